/*
 * Holds user, follow and fan state as LiveData and loads the current user's following list.
 * loadFollowingList reads the token from UserRepository and calls ApiService.myFollowList with the
 * common parameters. It hands the call to an ApiCallback, which gets followingListLiveData for
 * data and failureLiveData for failures. userInfo and followers are also written by the default
 * branches of ModelSuccessAction and ModelErrorConsumer.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;
import com.daltafen.guitar_android.model.user.OtherFollowListResponse;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.quararex.library.network.NetworkApi;

/**
 * 用户Model
 */
public class UserViewModel extends BaseViewModel {
    // 数据请求回调
    public final MutableLiveData<Boolean> userInfo = new MutableLiveData<>();
    /**
     * ModelSuccessAction's default branch sets followers to null. ModelErrorConsumer's default
     * branch sets it to the formatted delete failure text.
     */
    public final MutableLiveData<String> followers = new MutableLiveData<>();
    public final MutableLiveData<Integer> followingCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> followUserResult = new MutableLiveData<>();
    /**
     * Filled by loadFollowingList, which asks for page pageNum with 30 entries per page using the
     * current token. ApiCallback receives this field, failureLiveData and GET_FOLLOWING_LIST.
     */
    public final MutableLiveData<MyFollowListResponse> followingListLiveData = new MutableLiveData<>();
    // 粉丝列表、他人关注/粉丝列表
    public final MutableLiveData<MyFollowListResponse> fansLiveData = new MutableLiveData<>();
    public final MutableLiveData<OtherFollowListResponse> otherFansLiveData = new MutableLiveData<>();
    public final MutableLiveData<OtherFollowListResponse> otherFollowingLiveData = new MutableLiveData<>();
    // 请求失败
    public final MutableLiveData<BaseFailed> failureLiveData = new MutableLiveData<>();
    /**
     * failedLiveData is failureLiveData itself, the channel ApiCallback reports to. errorData
     * below is the inherited resultLiveData, a different object.
     */
    public final MutableLiveData<BaseFailed> failedLiveData = failureLiveData;
    public final MutableLiveData errorData = resultLiveData;
    // 关注/取消关注结果（写入与观察为同一对象）
    public final MutableLiveData<BaseResponse> followResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseResponse> followLiveData = followResultLiveData;
    public final MutableLiveData<BaseResponse> unfollowResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseResponse> unfollowLiveData = unfollowResultLiveData;
    // 个人信息
    public final MutableLiveData<UserInfoResponse> userInfoLiveData = new MutableLiveData<>();
    /**
     * unfollowResult is a Boolean LiveData separate from unfollowResultLiveData and its alias
     * unfollowLiveData, so a write to one is not seen through the others.
     */
    public final MutableLiveData<Boolean> unfollowResult = new MutableLiveData<>();
    public final MutableLiveData userInfoResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> editResult = new MutableLiveData<>();
    public final MutableLiveData errorResult = new MutableLiveData<>();
    public final UserRepository userRepository;

    public UserViewModel() {
        new MutableLiveData<>();
        // loadFollowingList calls UserRepository.getInstance() again for the token instead of
        // reading this field.
        this.userRepository = UserRepository.getInstance();
    }

    // 获取关注列表
    public final void loadFollowingList(int pageNum) {
        // 获取用户token
        String token = UserRepository.getInstance().getToken();

        // 使用NetworkApi获取关注列表
       NetworkApi.createService(ApiService.class)
                .myFollowList(BaseRepository.buildCommonParams(), token,pageNum,30)
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(followingListLiveData, failureLiveData, ApiType.GET_FOLLOWING_LIST, "获取关注列表")));
    }
}
