/*
 * Declares the client's HTTP endpoints as a Retrofit interface: songs, login and registration,
 * version checks, user profiles, song collections, follows, user-made sheets and practice videos.
 * Retrofit generates the implementation, and each method returns an RxJava Observable, so the
 * Retrofit builder needs an RxJava call adapter factory for these return types. Every method
 * except getLastFirmware sends an appinfo header, and calls tied to a signed-in user also send a
 * token header. Plain calls use query or path values or a JSON @Body object, while multipart calls
 * pair a @PartMap of text parts with file parts.
 */
package com.daltafen.guitar_android.api;

import com.daltafen.guitar_android.model.ActiveResponse;
import com.daltafen.guitar_android.model.ApiResponse;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.LastFirmwareResponse;
import com.daltafen.guitar_android.model.MyVideoListResponse;
import com.daltafen.guitar_android.model.PicListResponse;
import com.daltafen.guitar_android.model.StudyDetailResponse;
import com.daltafen.guitar_android.model.StudyListRequest;
import com.daltafen.guitar_android.model.StudyListResponse;
import com.daltafen.guitar_android.model.TypeResponse;
import com.daltafen.guitar_android.model.VersionAvailableResponse;
import com.daltafen.guitar_android.model.VersionCheckResponse;
import com.daltafen.guitar_android.model.VideoDetailResponse;
import com.daltafen.guitar_android.model.song.AddSearchLogRequest;
import com.daltafen.guitar_android.model.song.ApplySongRequest;
import com.daltafen.guitar_android.model.song.DuoweiLibSearchRequest;
import com.daltafen.guitar_android.model.song.HotResponse;
import com.daltafen.guitar_android.model.song.LibSearchRequest;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.model.song.OwnerSongDetailResponse;
import com.daltafen.guitar_android.model.song.OwnerSongResponse;
import com.daltafen.guitar_android.model.song.RandomSongResponse;
import com.daltafen.guitar_android.model.song.RankResponse;
import com.daltafen.guitar_android.model.song.RankSongResponse;
import com.daltafen.guitar_android.model.song.SearchRankResponse;
import com.daltafen.guitar_android.model.song.SongLikeInfoResponse;
import com.daltafen.guitar_android.model.song.SpectralListResponse;
import com.daltafen.guitar_android.model.song.TotalNumResponse;
import com.daltafen.guitar_android.model.user.DeleteAccountRequest;
import com.daltafen.guitar_android.model.user.ForgetEmailRequest;
import com.daltafen.guitar_android.model.user.GetConfigResponse;
import com.daltafen.guitar_android.model.user.LoginEmailCodeRequest;
import com.daltafen.guitar_android.model.user.LoginPhoneCodeRequest;
import com.daltafen.guitar_android.model.user.LoginPwdRequest;
import com.daltafen.guitar_android.model.user.LoginResponse;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;
import com.daltafen.guitar_android.model.user.OtherFollowListResponse;
import com.daltafen.guitar_android.model.user.QueryUserInfoResponse;
import com.daltafen.guitar_android.model.user.RegisterRequest;
import com.daltafen.guitar_android.model.user.SetConfigRequest;
import com.daltafen.guitar_android.model.user.SmsResponse;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.model.user.UserListRequest;
import com.daltafen.guitar_android.model.user.UserListResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    // ============================ 歌曲相关接口 ============================

    /**
     * 获取歌曲列表
     */
    @GET("file/getFileList")
    Observable<ApiResponse> getSongs(@Header("appinfo") String appinfo,
                                     @Header("token") String token,
                                     @Query("pageNum") int pageNum,
                                     @Query("pageSize") int pageSize);
    /**
     * 排行榜
     */
    @GET("api/song/rank")
    Observable<RankResponse> getSongRank(@Header("appinfo") String appinfo,
                                         @Header("token") String token,
                                         @Query("type") int type,
                                         @Query("limit") int limit);
    /**
     * 获取热门歌曲
     */
    @GET("file/hotSongs")
    Observable<HotResponse> getHotSongs(@Header("appinfo") String appinfo);
    /**
     * 搜索歌曲
     */
    @GET("file/searchByFileName")
    Observable<ApiResponse> search(@Header("appinfo") String appinfo,
                                   @Header("token") String token,
                                   @Query("fileName") String fileName,
                                   @Query("pageNum") int pageNum,
                                   @Query("pageSize") int pageSize);

    /**
     * 发送短信
     */
    @POST("api/sendSms")
    Observable<SmsResponse> getPhoneCode(@Header("appinfo") String appinfo,
                                         @Header("phone") String phone,
                                         @Header("type") String type);
    @POST("api/sendMail")
    Observable<SmsResponse> getEmailCode(@Header("appinfo") String appinfo,
                                    @Header("email") String email,
                                    @Header("type") String type,
                                    @Header("languageCode") String languageCode);

    /**
     * 短信注册
     */
    @POST("api/register")
    Observable<LoginResponse> register(@Header("appinfo") String appinfo,
                                       @Header("smsCode") String smsCode,
                                       @Body RegisterRequest registerRequest);
    /**
     * 邮箱注册
     */
    @Multipart
    @POST("api/register/mail")
    Observable<LoginResponse> registerEmail(@Header("appinfo") String appinfo,
                                   @Header("smsCode") String smsCode,
                                   @PartMap Map<String, RequestBody> params);

    /**
     * 短信重置密码
     */
    @POST("api/forgot")
    Observable<LoginResponse> forgotPhone(@Header("appinfo") String appinfo,
                                     @Header("smsCode") String smsCode,
                                     @Body RegisterRequest registerRequest);
    /**
     * 邮箱重置密码
     */
    @POST("api/forgotByMail")
    Observable<LoginResponse> forgotEmail(@Header("appinfo") String appinfo,
                                         @Header("smsCode") String smsCode,
                                         @Body ForgetEmailRequest request);

    /**
     * 注册（v1）
     */
    @Multipart
    @POST("api/register/v1")
    Observable<LoginResponse> registerV1(@Header("appinfo") String appinfo,
                                @Header("smsCode") String smsCode,
                                @PartMap Map<String, RequestBody> params);
    /**
     * 密码登录
     */
    @POST("api/login")  // 密码登录接口
    Observable<LoginResponse> loginPwd(
            @Header("appinfo") String appinfo,
            @Header("loginType") int loginType, // 登录类型
            @Body LoginPwdRequest loginPwdRequest);

    /**
     * 手机验证码登录
     */
    @POST("api/login")  // 手机验证码登录接口
    Observable<LoginResponse> loginPhoneCode(
            @Header("appinfo") String appinfo,
            @Header("loginType") int loginType, // 登录类型
            @Body LoginPhoneCodeRequest phoneCodeRequest);
    /**
     * 邮箱验证码登录
     */
    @POST("api/loginByMail")  // 邮箱验证码登录接口
    Observable<LoginResponse> loginEmailCode(
            @Header("appinfo") String appinfo,
            @Body LoginEmailCodeRequest emailCodeRequest);


    /**
     * 删除账户
     */
    @POST("api/deleteAccount")
    Observable<LoginResponse> deleteAccount(@Header("appinfo") String appinfo,
                                            @Header("token") String token,
                                            @Body DeleteAccountRequest request);

    /**
     * 检查固件更新
     */
    @GET("api/versions/lastGujian")
    Observable<LastFirmwareResponse> getLastFirmware(
            @Query("deviceModel") String deviceModel
    );

    /**
     * 检查APP更新新接口
     */
    @GET("api/versions/last")
    Observable<VersionCheckResponse> checkAppVersion(
            @Header("appinfo") String appinfo,
            @Header("deviceId") String deviceId,
            @Query("platform") String platform,
            @Query("currentVersion") String currentVersion // 当前版本号
    );
    /**
     * 检查APP版本是否可用
     */
    @GET("api/versions/check")
    Observable<VersionAvailableResponse> checkAppVersionAvailable(
            @Header("appinfo") String appinfo,
            @Query("platform") String platform,
            @Query("version") String version

    );
    /**
     * 获取图片列表
     */
    @GET("api/app/pic/list")
    Observable<PicListResponse> getPicList(
            @Header("appinfo") String appinfo,
            @Query("languageCode") String languageCode);

    /**
     * 获取个人信息
     */
    @POST("api/userInfo")
    Observable<UserInfoResponse> getUserInfo(@Header("appinfo") String appinfo,
                                             @Header("token") String token);
    @Multipart
    @POST("api/user/edit")
    Observable<BaseResponse> editUserInfo(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part userAvatarPart);
    /**
     * 反馈
     */
    @Multipart
    @POST("api/qussubmit")
    Observable<BaseResponse> feedback(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file
            );
    /**
     * 上传使用多维记谱上传视奏谱
     */
    @POST("api/song/applySong")
    Observable<BaseResponse> applySong(@Header("appinfo") String appinfo,
                                    @Header("token") String token,
                                    @Body ApplySongRequest applySongRequest);
    /**
     * 播放歌曲日志记录
     */
    @GET("api/song/play")
    Observable<BaseResponse> songPlay(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("fileId") String fileId);
    /**
     * 搜索排行榜
     */
    @GET("api/song/searchRank")
    Observable<SearchRankResponse> getSearchRank(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("type") int type,
            @Query("limit") int limit
    );
    /**
     * 添加搜索日志
     */
    @POST("api/song/addSearchLog")
    Observable<BaseResponse> addSearchLog(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Body AddSearchLogRequest request
    );

    /**
     * 获取Banner
     */
    @GET("api/app/promo/list")
    Observable<ActiveResponse> getActive(
            @Header("appinfo") String appinfo,
            @Query("languageCode") String languageCode
    );

    /**
     * 获取研类列表
     */
    @POST("api/app/study/list")
    Observable<StudyListResponse> getStudyList(
            @Header("appinfo") String appinfo,
            @Body StudyListRequest request
    );

    /**
     * 获取研类详情
     */
    @GET("api/app/study/detail")
    Observable<StudyDetailResponse> getStudyDetail(
            @Header("appinfo") String appinfo,
            @Query("id") int id
    );
    /**
     * 播放视频日志记录
     */
    @GET("api/app/study/play")
    Observable<BaseResponse> studyPlay(
            @Header("appinfo") String appinfo,
            @Query("id") int id);

    /**
     * 曲风
     */
    @GET("api/song/getLabel")
    Observable<TypeResponse> getType(
            @Header("appinfo") String appinfo,
            @Query("type") String type,
            @Query("languageCode") String languageCode
    );
    /**
     * 随机接口
     */
    @GET("api/song/getRandomSong")
    Observable<RandomSongResponse> getRandomSongs(
            @Header("appinfo") String appinfo);
    /**
     * 库搜索接口
     */
    @POST("api/song/pukuPageList")
    Observable<LibSearchResponse> pukuPageList(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Body LibSearchRequest request);
    /**
     * 多维库搜索接口
     */
    @POST("api/song/duoweiList")
    Observable<LibSearchResponse> duoweiList(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Body DuoweiLibSearchRequest request
    );

    /**
     * 排行接口
     */
    // 上升榜
    @GET("api/song/rankSoar")
    Observable<RankSongResponse> getRankSoar(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("limit") int limit);

    // 新歌榜
    @GET("api/song/rankNew")
    Observable<RankSongResponse> getRankNew(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("limit") int limit);

    // 热度榜
    @GET("api/song/rankHot")
    Observable<RankSongResponse> getRankHot(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("limit") int limit);

    // 点播榜
    @GET("api/song/rankPlay")
    Observable<RankSongResponse> getRankPlay(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("limit") int limit);

    // 喜欢榜
    @GET("api/song/rankLike")
    Observable<RankSongResponse> getRankLike(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("limit") int limit);

    /**
     * 曲谱相关接口
     */
    // 喜欢歌曲
    @POST("api/user/song/like/songadd")
    Observable<BaseResponse> likeSong(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("songId") String songId);
    // 删除喜欢歌曲
    @GET("api/user/song/like/songdel/{songId}")
    Observable<BaseResponse> deleteLikeSong(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Path("songId") String songId);
    // 喜欢列表
    @GET("api/user/song/like/song/list")
    Observable<LibSearchResponse> likeSongList(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("keyword") String keyword);
    // 创建歌谱集
    @Multipart
    @POST("api/user/song/collectadd")
    Observable<BaseResponse> addSpectral(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part coverImage);
    // 编辑歌谱集
    @Multipart
    @POST("api/user/song/collectedit")
    Observable<BaseResponse> editSpectral(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part coverImage);
    // 删除歌谱集
    @GET("api/user/song/collect/{collectId}")
    Observable<BaseResponse> deleteSpectral(
            @Header("appinfo") String appinfo,
            @Header("token") String token, @Path("collectId") int collectId);
    // 歌谱集列表
    @GET("api/user/song/collect/list")
    Observable<SpectralListResponse> getSpectralList(
            @Header("appinfo") String appinfo,
            @Header("token") String token);
    // 添加歌谱集中歌曲
    @GET("api/user/song/collect/songadd")
    Observable<BaseResponse> addSongToSpectral(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("collectId") int collectId,
            @Query("songId") String songId);
    // 删除歌谱集中歌曲
    @GET("api/user/song/collect/songdel")
    Observable<BaseResponse> deleteSongToSpectral(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("collectId") int collectId,
            @Query("songId") String songId);
    // 查询歌谱集详情
    @GET("api/user/song/collectDetail/{collectId}")
    Observable<LibSearchResponse> getCollectDetail(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Path("collectId") int collectId);
    // 根据歌谱集查询歌曲
    @GET("api/user/song/collect/song/list")
    Observable<LibSearchResponse> getCollectList(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("collectId") int collectId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );
    // 获取播放记录
    @GET("api/user/song/playLog")
    Observable<LibSearchResponse> playLog(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );
    // 删除播放记录
    @GET("api/user/song/playLogDel")
    Observable<BaseResponse> deletePlayLog(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("songId") String songId);
    // 根据歌曲id，获取歌曲喜欢和收藏信息
    @GET("api/user/song/song/info")
    Observable<SongLikeInfoResponse> getSongInfo(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("songId") String songId);
    // 点赞、收藏歌谱集总数
    @GET("api/user/song/totalNum")
    Observable<TotalNumResponse> getTotalNum(
            @Header("appinfo") String appinfo,
            @Header("token") String token);
    /**
     * 搜索用户
     */
    @POST("api/user/interact/userSearch")
    Observable<UserListResponse> searchUser(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Body UserListRequest request
    );
    /**
     * 我的粉丝
     */
    @GET("api/user/interact/myFansList")
    Observable<MyFollowListResponse> myFansList(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );
    /**
     * 我的关注
     */
    @GET("api/user/interact/myFollowList")
    Observable<MyFollowListResponse> myFollowList(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );
    /**
     * 粉丝
     */
    @GET("api/user/interact/user/fans")
    Observable<OtherFollowListResponse> userFansList(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("userNo") String userNo,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );
    /**
     * 关注
     */
    @GET("api/user/interact/user/follow")
    Observable<OtherFollowListResponse> userFollowList(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("userNo") String userNo,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );
    /**
     * 关注
     */
    @POST("api/user/interact/follow")
    Observable<BaseResponse> follow(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("userNo") String userNo
    );
    /**
     * 取消关注
     */
    @POST("api/user/interact/unfollow")
    Observable<BaseResponse> unfollow(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("userNo") String userNo
    );
    /**
     * 查询个人主页
     */
    @GET("api/user/interact/userInfo")
    Observable<QueryUserInfoResponse> queryUserInfo(@Header("appinfo") String appinfo,
                                             @Header("token") String token,
                                             @Query("userNo") String userNo);
    /**
     * 隐私设置获取
     */
    @GET("api/user/interact/getConfig")
    Observable<GetConfigResponse> getConfig(@Header("appinfo") String appinfo,
                                             @Header("token") String token);
    /**
     * 隐私设置
     */
    @POST("api/user/interact/setConfig")
    Observable<BaseResponse> setConfig(@Header("appinfo") String appinfo,
                                       @Header("token") String token,
                                       @Body SetConfigRequest SetConfigRequest);

    /**
     * 获取自己创作过的视奏谱列表
     */
    @GET("api/user/ownsong/myList")
    Observable<OwnerSongResponse> getOwnerSongList(@Header("appinfo") String appinfo,
                                                   @Header("token") String token,
                                                   @Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);
    /**
     * 获取他人创作过的视奏谱列表
     */
    @GET("api/user/ownsong/otherList")
    Observable<OwnerSongResponse> getOtherOwnerSongList(@Header("appinfo") String appinfo,
                                                   @Header("token") String token,
                                                        @Query("userNo") String userNo,
                                                   @Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);
    /**
     * 新增/编辑乐谱
     */
    @Multipart
    @POST("api/user/ownsong/save")
    Observable<BaseResponse> saveMusicSheet(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file);
    /**
     * 编辑封面修改封面
     */
    @Multipart
    @POST("api/user/ownsong/updateCover")
    Observable<BaseResponse> updateCover(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file);

    /**
     * 根据乐谱id删除乐谱
     */
    @POST("api/user/ownsong/delete")
    Observable<BaseResponse> deleteMusicSheet(@Header("appinfo") String appinfo,
                                              @Header("token") String token,
                                              @Query("id") String id);
    //查询乐谱详情
    @GET("api/user/ownsong/detail")
    Observable<OwnerSongDetailResponse> getOwnerSongDetail(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @Query("id") String id);
    /**
     * 练习室-上传作品
     */
    @Multipart
    @POST("api/user/video/upload")
    Observable<BaseResponse> uploadWorkVideo(
            @Header("appinfo") String appinfo,
            @Header("token") String token,
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part videoThumbnailPart); // 视频封面

    /**
     * 视频详情
     */
    @GET("api/user/video/detail")
    Observable<VideoDetailResponse> getVideoDetail(@Header("appinfo") String appinfo,
                                                   @Header("token") String token,
                                                   @Query("id") String id);
    /**
     * 获取我的视频列表
     */
    @GET("api/user/video/myList")
    Observable<MyVideoListResponse> getMyVideoList(@Header("appinfo") String appinfo,
                                                   @Header("token") String token,
                                                   @Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);
    /**
     * 获取其他用户视频列表
     */
    @GET("api/user/video/otherList")
    Observable<MyVideoListResponse> getOtherVideoList(@Header("appinfo") String appinfo,
                                                      @Header("token") String token,
                                                      @Query("userNo") String userNo,
                                                      @Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize);
    /**
     * 删除视频
     */
    @POST("api/user/video/delete")
    Observable<BaseResponse> deleteVideo(@Header("appinfo") String appinfo,
                                        @Header("token") String token,
                                        @Query("id") String id);
    /**
     * 视频点赞
     */
    @POST("api/user/video/like")
    Observable<BaseResponse> likeVideo(@Header("appinfo") String appinfo,
                                      @Header("token") String token,
                                      @Query("id") String id);
    /**
     * 视频取消点赞
     */
    @POST("api/user/video/unlike")
    Observable<BaseResponse> unlikeVideo(@Header("appinfo") String appinfo,
                                        @Header("token") String token,
                                        @Query("id") String id);
    /**
     * 视频播放
     */
    @POST("api/user/video/play")
    Observable<BaseResponse> playVideo(@Header("appinfo") String appinfo,
                                      @Header("token") String token,
                                      @Query("id") String id);
}
