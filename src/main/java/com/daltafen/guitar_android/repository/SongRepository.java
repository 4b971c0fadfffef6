/*
 * Sends the app's song, chart, favourite, collection and play-history requests to the backend and
 * reports each result through two MutableLiveData objects the caller supplies. Every request
 * method is static and follows one pattern: read the token with getToken() where needed, build the
 * call on NetworkApi.createService(ApiService.class) with buildCommonParams() as its first
 * argument, and pass a BaseObserver through NetworkApi.applySchedulers. onSuccess posts response
 * objects to successData, and a BaseFailed tagged with the method's ApiType and a message prefix
 * to failureData. onFailure routes the throwable through UserUtils into failureData and the log.
 * No state is shared between calls, so they can be made in any order.
 */
package com.daltafen.guitar_android.repository;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.ApiResponse;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.TypeResponse;
import com.daltafen.guitar_android.model.song.AddSearchLogRequest;
import com.daltafen.guitar_android.model.song.ApplySongRequest;
import com.daltafen.guitar_android.model.song.DuoweiLibSearchRequest;
import com.daltafen.guitar_android.model.song.LibSearchRequest;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.model.song.RandomSongResponse;
import com.daltafen.guitar_android.model.song.RankResponse;
import com.daltafen.guitar_android.model.song.RankSongResponse;
import com.daltafen.guitar_android.model.song.SearchRankResponse;
import com.daltafen.guitar_android.model.song.SongLikeInfoResponse;
import com.daltafen.guitar_android.model.song.SpectralListResponse;
import com.daltafen.guitar_android.model.song.TotalNumResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;
import com.quararex.library.network.NetworkApi;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Android lint's CheckResult check flags return values that are dropped. Every request chain below
 * ends in compose(...), and the stream it returns is never stored, so this annotation silences
 * that warning for the whole class rather than at each call site.
 */
@SuppressLint("CheckResult")
public class SongRepository extends BaseRepository {

    /**
     * Log tag handed to UserUtils.logErrorMessage in every onFailure handler, and to Log.d in
     * songPlay's early exit.
     */
    private static final String TAG = "SongRepository";

    // 单例模式的内部类实现
    public static final class SongRepositoryHolder {
        /**
         * Holder-class singleton: the JVM initializes SongRepositoryHolder only when it is first
         * touched, which happens in getInstance, so the instance is built lazily and exactly once
         * without explicit locking. Every method in the class is static, so callers can also reach
         * them without the instance.
         */
        public static final SongRepository instance = new SongRepository();
    }

    /**
     * Shorter entry point that forwards all three arguments unchanged to likeSong2. That method
     * makes the request and does all posting to successData and failureData.
     */
    public static void likeSong(MutableLiveData successData, MutableLiveData failureData, String songId) {
        likeSong2(successData, failureData, songId);
    }

    /**
     * Forwards unchanged to deleteLikeSong2; results and failures arrive exactly as that method
     * posts them.
     */
    public static void deleteLikeSong(MutableLiveData successData, MutableLiveData failureData, String songId) {
        deleteLikeSong2(successData, failureData, songId);
    }

    /**
     * Forwards to getTotalNum2, which sends the stored token as it is, with no mapping of an empty
     * token.
     */
    public static void getTotalNum(MutableLiveData successData, MutableLiveData failureData) {
        getTotalNum2(successData, failureData);
    }

    /**
     * Forwards to getPlayLog under another name. pageNum is sent as the page index, followed there
     * by the fixed value 30.
     */
    public static void loadPlayLog(MutableLiveData successData, MutableLiveData failureData, int pageNum) {
        getPlayLog(successData, failureData, pageNum);
    }

    // 获取实例的方法
    public static SongRepository getInstance() {
        // Returns the holder's instance. Repeated calls return the same object, and it is created
        // on the first call.
        return SongRepositoryHolder.instance;
    }

    /**
     * 搜索歌曲
     *
     * @param page        页数
     * @param successData 成功回调
     * @param failureData 失败回调
     * @param searchText  搜索内容
     */
    public static void searchSongs(int page, MutableLiveData successData, MutableLiveData failureData, String searchText) {
        // The token is read once per call, so a token that changes after this line does not affect
        // the request already being built.
        String token = getToken();
        ApiType apiType = ApiType.SEARCH_SONGS;

        // Arguments, in order: common parameters, the token, the search text, the page index and
        // the fixed value 30. An empty token is replaced by null here. searchLibrary,
        // getDuoweiList and the chart methods send an empty string instead, and most other methods
        // send the token unchanged. Keep each method's choice when editing, because ApiService
        // decides what each form means.
        NetworkApi.createService(ApiService.class).search(
                        buildCommonParams(),
                        token.isEmpty() ? null : token,
                        searchText, page, 30)
                .compose(NetworkApi.applySchedulers(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse responseBody) {
                        successData.postValue(responseBody);
                        // A null body is reported to failureData with SEARCH_SONGS and a fixed
                        // message. The handler returns before reading the code, because calling
                        // getCode on null would throw.
                        if (responseBody == null) {
                            failureData.postValue(new BaseFailed(apiType, "搜索歌曲为null"));
                            return;
                        }
                        // The code is compared as text, and "200".equals(...) accepts a null code,
                        // which then falls to the failure branch. Example: a code of "404" posts
                        // BaseFailed(SEARCH_SONGS, "搜索歌曲-->404").
                        if ("200".equals(responseBody.getCode())) {
                            successData.postValue(responseBody);
                        } else {
                            failureData.postValue(new BaseFailed(apiType, "搜索歌曲-->" + responseBody.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The message starts as a StringBuilder holding this request's prefix, and
                        // UserUtils.appendErrorMessage adds details taken from the throwable.
                        BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("搜索歌曲-->")));
                        // UserUtils.postFailure receives failureData, the BaseFailed and the
                        // "onFailure: " label. Whatever it returns is logged together with the
                        // throwable under TAG. Every onFailure handler below repeats these two
                        // steps with its own prefix.
                        UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
                    }
                }));
    }

    /**
     * 排行歌曲列表
     *
     * @param page        页数
     * @param successData 成功回调
     * @param failureData 失败回调
     */
    public static void getSongRank2(MutableLiveData successData, MutableLiveData failureData, int page) {
        // The token is read and mapped the same way as in searchSongs: an empty token becomes null
        // in the call below.
        String token = getToken();
        ApiType apiType = ApiType.GET_SONG_RANK;
        // Sends common parameters, the token or null, the caller's page index and the fixed value
        // 20, where searchSongs sends 30.
        NetworkApi.createService(ApiService.class).getSongRank(
                buildCommonParams(), token.isEmpty() ? null : token, page, 20
        ).compose(NetworkApi.applySchedulers(new BaseObserver<RankResponse>() {
            @Override
            public void onSuccess(RankResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "获取排行歌曲列表为null"));
                    return;
                }
                // Unlike searchSongs, the code is compared as a number, and only exactly 200
                // counts as success. Example: a code of 500 posts a BaseFailed tagged
                // GET_SONG_RANK with the message "获取排行歌曲列表-->500".
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "获取排行歌曲列表-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("获取排行歌曲列表-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }


    /**
     * 搜索排名列表
     *
     * @param page
     * @param successData
     * @param failureData
     */
    public static void getSearchRank2(MutableLiveData successData, MutableLiveData failureData, int page) {
        // Same flow as getSongRank2 against the search-ranking call: the page index is followed by
        // the fixed value 20, and null replaces an empty token.
        String token = getToken();
        // Failures carry SEARCH_RANK, so observers that share one failureData with getSongRank2
        // can tell the two rankings apart.
        ApiType apiType = ApiType.SEARCH_RANK;
        NetworkApi.createService(ApiService.class).getSearchRank(
                buildCommonParams(), token.isEmpty() ? null : token, page, 20
        ).compose(NetworkApi.applySchedulers(new BaseObserver<SearchRankResponse>() {
            @Override
            public void onSuccess(SearchRankResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "获取搜索排名列表为null"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "获取搜索排名列表-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("获取搜索排名列表-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 随机歌曲
     */
    public static void getRandomSongs2(MutableLiveData successData, MutableLiveData failureData) {
        // No token is read or sent. The random-song call takes only the common parameters, so the
        // same request goes out whether or not a token is stored.
        ApiType apiType = ApiType.RANDOM_SONG;
        NetworkApi.createService(ApiService.class).getRandomSongs(buildCommonParams()
        ).compose(NetworkApi.applySchedulers(new BaseObserver<RandomSongResponse>() {
            @Override
            public void onSuccess(RandomSongResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "获取随机歌曲为null"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "获取随机歌曲-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("获取随机歌曲-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 按语言，曲风，bpm查询
     */
    public static void searchLibrary(MutableLiveData successData, MutableLiveData failureData, LibSearchRequest request) {
        // For the library query an empty token is sent as an empty string, not as null as in
        // searchSongs.
        String token = getToken();
        ApiType apiType = ApiType.LIB_SEARCH;
        // The caller-built LibSearchRequest is passed through unchanged. Unlike the other list
        // methods, this one adds no page index or fixed value of its own; everything the query
        // needs comes from that object.
        NetworkApi.createService(ApiService.class)
                .pukuPageList(buildCommonParams(), token.isEmpty() ? "" : token, request)
                .compose(NetworkApi.applySchedulers(new BaseObserver<LibSearchResponse>() {
                    @Override
                    public void onSuccess(LibSearchResponse response) {
                        successData.postValue(response);
                        if (response == null) {
                            failureData.postValue(new BaseFailed(apiType, "按语言，曲风，bpm查询 为null"));
                            return;
                        }
                        // A response whose code is 200 goes to successData. Any other code becomes
                        // a LIB_SEARCH BaseFailed whose message ends in that code.
                        if (response.getCode() == 200) {
                            successData.postValue(response);
                        } else {
                            failureData.postValue(new BaseFailed(apiType, "按语言，曲风，bpm查询-->" + response.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("按语言，曲风，bpm查询-->")));
                        UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
                    }
                }));
    }

    /**
     * 多维曲库查询
     */
    public static void getDuoweiList(MutableLiveData successData, MutableLiveData failureData, int startId) {
        // Token handling matches searchLibrary: an empty token is sent as an empty string.
        String token = getToken();
        // This shares LIB_SEARCH with searchLibrary, so a failure's apiType cannot tell the two
        // apart; only the message prefix can.
        ApiType apiType = ApiType.LIB_SEARCH;
        // Paging here is by startId rather than by page number. DuoweiLibSearchRequest is built
        // from the caller's startId and the fixed value 30, and both travel in the request object.
        // The method keeps no cursor between calls, so the caller supplies every startId itself.
        NetworkApi.createService(ApiService.class)
                .duoweiList(buildCommonParams(), token.isEmpty() ? "" : token, new DuoweiLibSearchRequest(startId, 30))
                .compose(NetworkApi.applySchedulers(new BaseObserver<LibSearchResponse>() {
                    @Override
                    public void onSuccess(LibSearchResponse response) {
                        successData.postValue(response);
                        if (response == null) {
                            failureData.postValue(new BaseFailed(apiType, "多维曲库查询 为null"));
                            return;
                        }
                        if (response.getCode() == 200) {
                            successData.postValue(response);
                        } else {
                            failureData.postValue(new BaseFailed(apiType, "多维曲库查询-->" + response.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("多维曲库查询-->")));
                        UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
                    }
                }));
    }

    /**
     * 飙升榜
     *
     * @param successData
     * @param failureData
     */
    public static void getRankSoar(MutableLiveData successData, MutableLiveData failureData) {
        // Chart request with three arguments: common parameters, the token or an empty string, and
        // the fixed value 20. There is no page argument, so repeated calls send identical requests
        // until the token changes.
        String token = getToken();
        // RANK_SOAR tells this chart's failures apart from the four sibling chart methods. All of
        // them share RankSongResponse and the same request shape.
        ApiType apiType = ApiType.RANK_SOAR;
        NetworkApi.createService(ApiService.class).getRankSoar(buildCommonParams(),
                token.isEmpty() ? "" : token, 20
        ).compose(NetworkApi.applySchedulers(new BaseObserver<RankSongResponse>() {
            @Override
            public void onSuccess(RankSongResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "飙升榜为null"));
                    return;
                }
                // Only code 200 counts as success. Otherwise failureData gets a message ending in
                // the code, for example "飙升榜->403" for code 403.
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "飙升榜->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // The chart prefixes end in a single "->", while the list methods use "-->". Log
                // searches over failure messages need to match both forms.
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("飙升榜->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 最新榜
     *
     * @param successData
     * @param failureData
     */
    public static void getRankNew(MutableLiveData successData, MutableLiveData failureData) {
        // Same request shape as getRankSoar, sent to getRankNew: common parameters, the token or
        // an empty string, and the fixed value 20.
        String token = getToken();
        // Failures from this chart are tagged RANK_NEW. Observers should match on that tag rather
        // than on the message text.
        ApiType apiType = ApiType.RANK_NEW;
        NetworkApi.createService(ApiService.class).getRankNew(buildCommonParams(),
                token.isEmpty() ? "" : token, 20
        ).compose(NetworkApi.applySchedulers(new BaseObserver<RankSongResponse>() {
            @Override
            public void onSuccess(RankSongResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "\u98d9\u5347\ufffd?\u4e3anull"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "\u98d9\u5347\ufffd?->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("\u98d9\u5347\ufffd?->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 热歌榜
     *
     * @param successData
     * @param failureData
     */
    public static void getRankHot(MutableLiveData successData, MutableLiveData failureData) {
        // Same request shape as the other charts, sent to getRankHot with the fixed value 20 and
        // no page argument.
        String token = getToken();
        // RANK_HOT lets a shared failureData tell this chart's failures apart from the other four
        // charts.
        ApiType apiType = ApiType.RANK_HOT;
        NetworkApi.createService(ApiService.class).getRankHot(buildCommonParams(),
                token.isEmpty() ? "" : token, 20
        ).compose(NetworkApi.applySchedulers(new BaseObserver<RankSongResponse>() {
            @Override
            public void onSuccess(RankSongResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "\u70ed\u6b4c\ufffd?\u4e3anull"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "\u70ed\u6b4c\ufffd?->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("\u70ed\u6b4c\ufffd?->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 播放榜
     *
     * @param successData
     * @param failureData
     */
    public static void getRankPlay(MutableLiveData successData, MutableLiveData failureData) {
        // Play chart: same three arguments as the other charts, and the same RankSongResponse type
        // on success.
        String token = getToken();
        // Failures here are tagged RANK_PLAY.
        ApiType apiType = ApiType.RANK_PLAY;
        NetworkApi.createService(ApiService.class).getRankPlay(buildCommonParams(),
                token.isEmpty() ? "" : token, 20
        ).compose(NetworkApi.applySchedulers(new BaseObserver<RankSongResponse>() {
            @Override
            public void onSuccess(RankSongResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "播放榜为null"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "播放榜->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("播放榜->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 收藏榜
     *
     * @param successData
     * @param failureData
     */
    public static void getRankLike(MutableLiveData successData, MutableLiveData failureData) {
        // Favourite chart: same three arguments and reply type as the other charts, with failures
        // tagged RANK_LIKE.
        String token = getToken();
        ApiType apiType = ApiType.RANK_LIKE;
        NetworkApi.createService(ApiService.class).getRankLike(buildCommonParams(),
                token.isEmpty() ? "" : token, 20
        ).compose(NetworkApi.applySchedulers(new BaseObserver<RankSongResponse>() {
            @Override
            public void onSuccess(RankSongResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "收藏榜为null"));
                    return;
                }
                // A 200 response is posted to successData; any other code is appended to "收藏榜->"
                // in the failure message.
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "收藏榜->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("收藏榜->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 获取总数
     *
     * @param successData
     * @param failureData
     */
    public static void getTotalNum2(MutableLiveData successData, MutableLiveData failureData) {
        // The token is passed exactly as getToken() returns it, with no null or empty-string
        // mapping. The same holds for the favourite, collection, play-log, song-info, play and
        // applySong methods below.
        String token = getToken();
        ApiType apiType = ApiType.TOTAL_NUM;
        // Only the common parameters and the token are sent; the reply is parsed as
        // TotalNumResponse.
        NetworkApi.createService(ApiService.class).getTotalNum(buildCommonParams(),
                token
        ).compose(NetworkApi.applySchedulers(new BaseObserver<TotalNumResponse>() {
            @Override
            public void onSuccess(TotalNumResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "获取总数 为null"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "获取总数-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("获取总数-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 收藏
     *
     * @param songId      歌曲id
     * @param successData
     * @param failureData
     */
    public static void likeSong2(MutableLiveData successData, MutableLiveData failureData, String songId) {
        String token = getToken();
        ApiType apiType = ApiType.LIKE_SONG;
        // Sends the song id with the unchanged token. The reply is a plain BaseResponse, so
        // observers learn only whether the request succeeded, not any updated song data.
        NetworkApi.createService(ApiService.class).likeSong(buildCommonParams(),
                token,
                songId
        ).compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "用户收藏歌曲 为null"));
                    return;
                }
                // Only code 200 counts as a completed request. Any other code becomes a LIKE_SONG
                // failure that ends in that code.
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "用户收藏歌曲-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("用户收藏歌曲-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 取消收藏
     *
     * @param songId      歌曲id
     * @param successData
     * @param failureData
     */
    public static void deleteLikeSong2(MutableLiveData successData, MutableLiveData failureData, String songId) {
        String token = getToken();
        // The null and error messages reuse likeSong2's text. When both methods share one
        // failureData, only the LIKE_DELETE_SONG ApiType tells a failed removal from a failed add.
        ApiType apiType = ApiType.LIKE_DELETE_SONG;
        NetworkApi.createService(ApiService.class).deleteLikeSong(buildCommonParams(),
                token,
                songId
        ).compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "用户收藏歌曲 为null"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "用户收藏歌曲-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("用户收藏歌曲-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 收藏歌曲列表
     *
     * @param page        分页
     * @param successData
     * @param failureData
     * @param songName    歌名
     */
    public static void loadCollectionList(int page, MutableLiveData successData, MutableLiveData failureData, String songName) {
        String token = getToken();
        ApiType apiType = ApiType.LIKE_SONG_LIST;
        // Sends the token unchanged, then the page index, the fixed value 10 and songName as the
        // last argument.
        NetworkApi.createService(ApiService.class).likeSongList(buildCommonParams(),
                token,
                page, 10, songName
        ).compose(NetworkApi.applySchedulers(new BaseObserver<LibSearchResponse>() {
            @Override
            public void onSuccess(LibSearchResponse response) {
                // Here the null check runs before anything is posted. successData receives only
                // responses whose code is 200, and a null or non-200 response reaches failureData
                // alone.
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "收藏歌曲列表 为null"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "收藏歌曲列表-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("收藏歌曲列表-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 添加用户谱集
     *
     * @param collectName 谱集名
     * @param imageUrl    图片
     * @param successData
     * @param failureData
     */
    public static void addSpectral(MutableLiveData successData, MutableLiveData failureData, String collectName, String imageUrl) {
        // Builds the multipart form for a new collection: one text part keyed "collectName" in the
        // map, plus an optional image part.
        HashMap<String, RequestBody> mapBody = new HashMap<>();
        // collectName is wrapped as a text/plain request body through OkHttp's
        // RequestBody.create(MediaType, String).
        RequestBody collectNameBody = RequestBody.create(
                MediaType.parse("text/plain"),
                collectName
        );
        mapBody.put("collectName", collectNameBody);
        MultipartBody.Part filePart = null;
        // The image part is built only when imageUrl is non-null, non-empty and names an existing
        // file. Otherwise filePart stays null and is passed as null. Example: an existing path
        // ending in cover.png yields a part named "file" with the filename "cover.png".
        if (imageUrl != null) {
            if (!imageUrl.isEmpty()) {
                File file = new File(imageUrl);
                if (file.exists()) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The form field is always "file", and the uploaded filename is only the last
                    // path segment from file.getName(), not the full path.
                    filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                }
            }
        }
        String token = getToken();
        ApiType apiType = ApiType.ADD_SPECTRAL;
        // The map and the possibly null part both go to ApiService.addSpectral, with the token
        // unchanged.
        NetworkApi.createService(ApiService.class).addSpectral(buildCommonParams(),
                token,
                mapBody,
                filePart
        ).compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "添加用户谱集 为null"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "添加用户谱集 -->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("添加用户谱集 -->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 删除用户谱集
     *
     * @param spectralId  谱集ID
     * @param successData
     * @param failureData
     */
    public static void deleteSpectral(MutableLiveData successData, MutableLiveData failureData, int spectralId) {
        // The collection is addressed by an int id here, while editSpectral takes its collectId as
        // a String.
        String token = getToken();
        ApiType apiType = ApiType.DELETE_SPECTRAL;
        NetworkApi.createService(ApiService.class).deleteSpectral(
                buildCommonParams(),
                token,
                spectralId
        ).compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "删除谱集 为null"));
                    return;
                }
                // Code 200 posts to successData. Any other code becomes a DELETE_SPECTRAL failure
                // whose message ends in that code.
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "删除谱集-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("删除谱集-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 修改用户谱集
     *
     * @param successData
     * @param failureData
     * @param collectId   谱集ID
     * @param collectName 谱集名
     */
    public static void editSpectral(MutableLiveData successData, MutableLiveData failureData, String collectId, String collectName, String imageUrl) {
        // Multipart edit: text parts go into this map keyed by form field name, and it is sent
        // together with the optional image part.
        HashMap<String, RequestBody> mapBody = new HashMap<>();
        // collectId and collectName are added together, and only when collectName is non-null.
        // With a null collectName the map stays empty and no collectId is sent at all; only an
        // image part goes out, if one was built. Example: editSpectral(s, f, "7", null, path)
        // sends no text parts.
        if (collectName != null) {
            // The id travels as a text/plain part under the key "collectId", next to the name
            // part.
            RequestBody collectId2 = RequestBody.create(
                    MediaType.parse("text/plain"),
                    collectId
            );
            mapBody.put("collectId", collectId2);
            RequestBody collectNameBody = RequestBody.create(
                    MediaType.parse("text/plain"),
                    collectName
            );
            mapBody.put("collectName", collectNameBody);
        }
        // The image handling is the same as in addSpectral: a path that is missing, empty or
        // points to no file leaves filePart null.
        MultipartBody.Part filePart = null;
        if (imageUrl != null) {
            if (!imageUrl.isEmpty()) {
                File file = new File(imageUrl);
                if (file.exists()) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                }
            }
        }
        String token = getToken();
        ApiType apiType = ApiType.EDIT_SPECTRAL;
        // Sends the map and the possibly null image part with the unchanged token; failures are
        // tagged EDIT_SPECTRAL.
        NetworkApi.createService(ApiService.class).editSpectral(
                buildCommonParams(),
                token,
                mapBody,
                filePart
        ).compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "修改用户谱集 为null"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "修改用户谱集 -->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("修改用户谱集 -->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 用户谱集列表
     *
     * @param successData
     * @param failureData
     */
    public static void getSpectralList2(MutableLiveData successData, MutableLiveData failureData) {
        String token = getToken();
        ApiType apiType = ApiType.SPECTRAL_LIST;
        // Sends only the common parameters and the token. There is no paging argument, and the
        // reply is parsed as SpectralListResponse.
        NetworkApi.createService(ApiService.class).getSpectralList(
                buildCommonParams(),
                token
        ).compose(NetworkApi.applySchedulers(new BaseObserver<SpectralListResponse>() {
            @Override
            public void onSuccess(SpectralListResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "用户谱集列表 为null"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "用户谱集列表-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("用户谱集列表-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 添加收藏歌曲到谱集
     *
     * @param collectId   谱集ID
     * @param successData
     * @param failureData
     * @param songId      歌曲id
     */
    public static void addSongToSpectral(int collectId, MutableLiveData successData, MutableLiveData failureData, String songId) {
        String token = getToken();
        ApiType apiType = ApiType.ADD_SONG_SPECTRAL_LIST;
        // Takes the collection id first and the song id last, both sent with the unchanged token.
        // deleteSongToSpectral2 uses the same argument order.
        NetworkApi.createService(ApiService.class).addSongToSpectral(buildCommonParams(),
                token,
                collectId,
                songId
        ).compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "\u6dfb\u52a0\u6b4c\u66f2\u5230\u8c31\ufffd?\u4e3anull"));
                    return;
                }
                // Only code 200 counts as success; other codes go to failureData tagged
                // ADD_SONG_SPECTRAL_LIST.
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "\u6dfb\u52a0\u6b4c\u66f2\u5230\u8c31\ufffd?->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("\u6dfb\u52a0\u6b4c\u66f2\u5230\u8c31\ufffd?->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 删除收藏歌曲从谱集
     *
     * @param collectId   谱集ID
     * @param successData
     * @param failureData
     * @param songId      歌曲id
     */
    public static void deleteSongToSpectral2(int collectId, MutableLiveData successData, MutableLiveData failureData, String songId) {
        // This takes the same arguments as addSongToSpectral, but failures are tagged
        // DELETE_SONG_SPECTRAL_LIST.
        String token = getToken();
        ApiType apiType = ApiType.DELETE_SONG_SPECTRAL_LIST;
        // Sends the same common parameters, token, collectId and songId as addSongToSpectral, to
        // deleteSongToSpectral.
        NetworkApi.createService(ApiService.class).deleteSongToSpectral(buildCommonParams(),
                token,
                collectId,
                songId
        ).compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "\u5220\u9664\u6b4c\u66f2\u4ece\u8c31\ufffd?\u4e3anull"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "\u5220\u9664\u6b4c\u66f2\u4ece\u8c31\ufffd?->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("\u5220\u9664\u6b4c\u66f2\u4ece\u8c31\ufffd?->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 获取谱集中歌曲列表
     *
     * @param collectId
     */
    public static void getCollectList2(MutableLiveData successData, MutableLiveData failureData, int collectId, int page) {
        String token = getToken();
        ApiType apiType = ApiType.SPECTRAL_DETAIL;
        // Lists the songs inside one collection. The collection id, the page index and the fixed
        // value 30 are sent, and the reply is a LibSearchResponse, the same type used by the
        // library, favourite and play-log lists.
        NetworkApi.createService(ApiService.class).getCollectList(
                buildCommonParams(),
                token,
                collectId,
                page,
                30
        ).compose(NetworkApi.applySchedulers(new BaseObserver<LibSearchResponse>() {
            @Override
            public void onSuccess(LibSearchResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "获取谱集中的歌曲列表 为null"));
                    return;
                }
                // A 200 reply goes to successData. Other codes produce a SPECTRAL_DETAIL failure
                // ending in the code.
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "获取谱集中的歌曲列表-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("获取谱集中的歌曲列表-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 弹唱记录
     *
     * @param successData
     * @param failureData
     */
    public static void getPlayLog(MutableLiveData successData, MutableLiveData failureData, int pageNum) {
        String token = getToken();
        ApiType apiType = ApiType.PLAY_LOG;
        // Play history is requested by page index, followed by the fixed value 30. loadPlayLog
        // reaches this method with its pageNum unchanged.
        NetworkApi.createService(ApiService.class).playLog(buildCommonParams(),
                token,
                pageNum, 30
        ).compose(NetworkApi.applySchedulers(new BaseObserver<LibSearchResponse>() {
            @Override
            public void onSuccess(LibSearchResponse libSearchResponse) {
                successData.postValue(libSearchResponse);
                if (libSearchResponse == null) {
                    failureData.postValue(new BaseFailed(apiType, "弹唱记录 为null"));
                    return;
                }
                // Code 200 is posted to successData; any other code is appended to "弹唱记录-->" and
                // posted as a PLAY_LOG failure.
                if (libSearchResponse.getCode() == 200) {
                    successData.postValue(libSearchResponse);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "弹唱记录-->" + libSearchResponse.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("弹唱记录-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 删除弹唱记录
     *
     * @param songId      歌曲ID
     * @param successData
     * @param failureData
     */
    public static void deletePlayLog2(MutableLiveData successData, MutableLiveData failureData, String songId) {
        String token = getToken();
        ApiType apiType = ApiType.DELETE_PLAY_LOG;
        // Removes the entry identified by songId. Nothing here requests getPlayLog again, so a
        // caller showing play-log results must reload them to see the change.
        NetworkApi.createService(ApiService.class).deletePlayLog(buildCommonParams(),
                token,
                songId
        ).compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "删除弹唱记录 为null"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "删除弹唱记录-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("删除弹唱记录-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 查询歌曲信息
     *
     * @param songId      歌曲id
     * @param successData
     * @param failureData
     */
    public static void getSongInfo(MutableLiveData successData, MutableLiveData failureData, String songId) {
        String token = getToken();
        ApiType apiType = ApiType.SONG_INFO;
        // Looks up one song by songId with the unchanged token; the reply is parsed as
        // SongLikeInfoResponse.
        NetworkApi.createService(ApiService.class).getSongInfo(buildCommonParams(),
                token,
                songId
        ).compose(NetworkApi.applySchedulers(new BaseObserver<SongLikeInfoResponse>() {
            @Override
            public void onSuccess(SongLikeInfoResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "查询歌曲信息 为null"));
                    return;
                }
                // Only code 200 counts as success; other codes go to failureData tagged SONG_INFO.
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "查询歌曲信息-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("查询歌曲信息-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 歌曲播放
     *
     * @param songId      歌曲id
     * @param successData
     * @param failureData
     */
    public static void songPlay(MutableLiveData successData, MutableLiveData failureData, String songId) {
        String token = getToken();
        // A play is reported only when a token exists and songId is non-null and non-empty.
        // Otherwise the method logs at debug level and returns, so neither successData nor
        // failureData receives anything, and observers must not wait for a value.
        if (token.isEmpty() || songId == null || songId.isEmpty()) {
            // The same debug line is written whichever of the three conditions stopped the call.
            Log.d(TAG, "songPlay: token为空，不调用接口");
            return;
        }
        ApiType apiType = ApiType.SONG_PLAY;
        // Both the token and songId are non-empty by this point, and both are sent with the common
        // parameters.
        NetworkApi.createService(ApiService.class).songPlay(buildCommonParams(),
                token,
                songId
        ).compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "上传歌曲播放为null"));
                    return;
                }
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "上传歌曲播放-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("上传歌曲播放-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 添加搜索日志
     *
     * @param searchText  搜索的歌名
     * @param successData
     * @param failureData
     */
    public static void addSearchLog(MutableLiveData successData, MutableLiveData failureData, String searchText) {
        String token = getToken();
        // The search text goes into AddSearchLogRequest with the fixed value 1 as its second
        // argument.
        AddSearchLogRequest request = new AddSearchLogRequest(searchText, 1);
        ApiType apiType = ApiType.ADD_SEARCH_LOG;
        // As in searchSongs, an empty token becomes null, so the call is still made when no token
        // is stored.
        NetworkApi.createService(ApiService.class).addSearchLog(buildCommonParams(),
                token.isEmpty() ? null : token,
                request
        ).compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "添加搜索日志 为null"));
                    return;
                }
                // Only code 200 is treated as success; other codes post an ADD_SEARCH_LOG failure
                // that ends in the code.
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "添加搜索日志-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("添加搜索日志-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * Wraps the song id in an ApplySongRequest body and sends it with the unchanged token.
     * Failures are tagged APPLY_SONG, and messages use the "一键求歌" prefix.
     */
    public static void applySong(MutableLiveData successData, MutableLiveData failureData, String songId) {
        String token = getToken();
        ApplySongRequest request = new ApplySongRequest(songId);
        ApiType apiType = ApiType.APPLY_SONG;
        NetworkApi.createService(ApiService.class).applySong(buildCommonParams(),
                token,
                request
        ).compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "一键求歌 为null"));
                    return;
                }
                // A 200 reply goes to successData. Any other code becomes a BaseFailed whose
                // message is "一键求歌-->" followed by that code.
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "一键求歌-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("一键求歌-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }

    /**
     * 查询歌的type
     *
     * @param successData
     * @param failureData
     * @param type        歌的类型
     */
    public static void getSongType(MutableLiveData successData, MutableLiveData failureData, String type) {
        // No token is read here. The request sends the type and the language code from
        // getLanguageCode(), so what it asks for depends on the current language code rather than
        // on the user.
        String languageCode = getLanguageCode();
        ApiType apiType = ApiType.SONG_TYPE;
        // The type string is passed through unchanged after the common parameters, and the
        // language code follows it.
        NetworkApi.createService(ApiService.class).getType(buildCommonParams(),
                type, languageCode
        ).compose(NetworkApi.applySchedulers(new BaseObserver<TypeResponse>() {
            @Override
            public void onSuccess(TypeResponse response) {
                successData.postValue(response);
                if (response == null) {
                    failureData.postValue(new BaseFailed(apiType, "获取类别为null"));
                    return;
                }
                // As elsewhere, only code 200 is treated as success. Any other code is appended to
                // "获取类别-->" in the SONG_TYPE failure message.
                if (response.getCode() == 200) {
                    successData.postValue(response);
                } else {
                    failureData.postValue(new BaseFailed(apiType, "获取类别-->" + response.getCode()));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                BaseFailed failure = new BaseFailed(apiType, UserUtils.appendErrorMessage(e, new StringBuilder("获取类别-->")));
                UserUtils.logErrorMessage(UserUtils.postFailure(failureData, failure, "onFailure: "), e, TAG);
            }
        }));
    }
}
