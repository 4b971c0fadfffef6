/*
 * Holds one work's detail as plain fields: ids, title and description, video and cover URLs,
 * author identity, counters, flags, song credits and a like icon URL. Each field has a getter, and
 * most have a setter. No method computes or checks anything, so unset fields stay null, 0 or
 * false.
 */
package com.daltafen.guitar_android.model;

public class WorkDetail {
    private String workId;
    private String title;
    private String description;
    private String videoUrl;
    private String coverUrl;
    private String authorId;
    private String authorName;
    private String authorAvatar;
    private int viewCount;
    private int likeCount;
    /**
     * createTime is a String with no parsing here; its format is whatever the source supplies.
     */
    private String createTime;
    /**
     * As JavaBeans properties these booleans are named liked and followed, since the getters are
     * isLiked()/isFollowed() and the setters are setLiked/setFollowed. The field names keep the is
     * prefix.
     */
    private boolean isLiked;
    private boolean isFollowed;
    private String songName;
    private String composer;
    /**
     * isPublic follows the same pattern: the property name is public, reached through isPublic()
     * and setPublic(aPublic).
     */
    private boolean isPublic;
    /**
     * commentCount, shareCount and likeIconUrl have getters but no setter in this class. Through
     * these methods they keep their defaults, 0 or null.
     */
    private int commentCount;
    private int shareCount;
    private String likeIconUrl;

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getComposer() {
        return composer;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLikeIconUrl() {
        return likeIconUrl;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getSongName() {
        return songName;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getWorkId() {
        return workId;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
