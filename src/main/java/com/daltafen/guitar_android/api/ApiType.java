package com.daltafen.guitar_android.api;

/**
 * These are tags for kinds of request, and they do not map one-to-one onto ApiService.
 * FILE_DOWNLOAD matches none of its paths, and methods such as getPicList have no constant named
 * for them, so a tag cannot be assumed to name a single endpoint. Adding new constants at the end
 * keeps the ordinal() of existing ones unchanged.
 */
public enum ApiType {

    // 文件相关接口
    FILE_DOWNLOAD, // 文件下载
    GET_SONGS, // 获取歌曲列表
    GET_SONG_RANK, // 获取歌曲排行榜
    GET_HOT_SONGS, // 获取热门歌曲
    SEARCH_SONGS, // 搜索歌曲
    SMS, // 短信验证码
    REGISTER, // 注册
    FORGOT,
    SAVE_USER,
    LOGIN_PWD, // 密码登录
    LOGIN_CODE, // 验证码登录
    DELETE_ACCOUNT, // 删除账户
    CHECK_UPDATE, // 检查更新
    CHECK_VERSION, // 检查固件版本更新
    CHECK_APP_VERSION, // 检查app版本更新
    GET_USER_INFO, // 获取用户信息
    EDIT_USER_INFO, // 编辑用户信息
    FEEDBACK, // 反馈
    SONG_PLAY, // 播放歌曲
    SEARCH_RANK, // 搜索排行榜
    ADD_SEARCH_LOG, // 添加搜索日志

    BANNER, // 获取Banner
    STUDY_LIST, // 研类列表
    STUDY_DETAIL, // 研类详情
    STUDY_PLAY, // 研类播放

    // 多维库接口
    SONG_TYPE, // 获取曲风列表
    RANDOM_SONG, // 随机歌曲
    LIB_SEARCH, // 库搜索
    DUOWEI_LIB_SEARCH, // 多维库搜索
    // 榜单接口
    RANK_SOAR, // 上升榜
    RANK_NEW, // 新歌榜
    RANK_HOT, // 热度榜
    RANK_PLAY, // 点播榜
    RANK_LIKE, // 喜欢榜

    // 曲谱接口
    TOTAL_NUM, // 点赞、收藏歌谱集总数
    LIKE_SONG, // 点赞歌曲
    LIKE_DELETE_SONG, // 删除喜欢歌曲
    LIKE_SONG_LIST, // 喜欢歌曲列表
    ADD_SPECTRAL, // 创建歌谱集
    DELETE_SPECTRAL, // 删除歌谱集
    EDIT_SPECTRAL, // 编辑歌谱集
    SPECTRAL_LIST, // 歌谱集列表
    ADD_SONG_SPECTRAL_LIST, // 添加歌谱集中的歌曲
    SPECTRAL_DETAIL, // 根据歌谱集查曲谱
    DELETE_SONG_SPECTRAL_LIST, // 删除歌谱集中的歌曲
    PLAY_LOG, // 获取播放记录
    DELETE_PLAY_LOG, // 删除播放记录
    SONG_INFO, // 获取歌曲信息

    //  广场接口
    SEARCH_USER, // 搜索用户
    GET_FANS_LIST, // 获取粉丝列表
    GET_FOLLOWING_LIST, // 获取关注列表
    FOLLOW_USER, // 关注用户
    UNFOLLOW_USER,// 取消关注
    QUERY_USER_INFO, // 查询个人信息
    GET_CONFIG, // 获取配置
    SET_CONFIG, // 设置配置
    ACTIVE, // 活动列表

    // 自创乐谱
    OWNER_SONG_LIST, // 获取自创乐谱列表
    OTHER_OWNER_SONG_LIST, // 获取他人自创乐谱列表
    OWNER_SAVE, // 新增编辑自创乐谱
    OWNER_DELETE, // 删除自创乐谱
    OWNER_DETAIL, // 查询自创乐谱详情
    OWNER_UPDATE_COVER, // 更新自创乐谱封面
    APPLY_SONG, // 申请上架
    CHECK_FIRMWARE_VERSION, // 检查固件版本更新

    // 个人视频
    VIDEO_UPLOAD, // 视频上传
    VIDEO_DETAIL, // 视频详情
    MY_VIDEO_LIST, // 我的视频列表
    OTHER_VIDEO_LIST, // 其他用户视频列表
    DELETE_VIDEO, // 删除视频
    LIKE_VIDEO, // 点赞视频
    UNLIKE_VIDEO, // 取消点赞视频
    PLAY_VIDEO, //  视频播放计数
}
