package com.daltafen.guitar_android.page.user;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.ActivityUserMainBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.user.QueryUserInfoResponse;

/**
 * One observer class serves several LiveData sources. The action picks how obj is cast, so a
 * mismatched action fails with ClassCastException.
 */
public final class UserMainObserver implements Observer {
    public final int action;
    public final UserMainActivity activity;

    public UserMainObserver(UserMainActivity userMainActivity, int i) {
        this.action = i;
        this.activity = userMainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.action;
        UserMainActivity userMainActivity = this.activity;
        switch (i) {
            // Action 0 handles the user-info response. Only code 200 is treated as success.
            case 0:
                QueryUserInfoResponse response = (QueryUserInfoResponse) obj;
                int i2 = UserMainActivity.DEFAULT_VALUE;
                if (response.getCode() == 200) {
                    userMainActivity.userInfo = response.getData();
                    // A 200 response with null data leaves the page unfilled and shows no toast.
                    if (userMainActivity.userInfo != null) {
                        Glide.with(userMainActivity).load(userMainActivity.picUrl).placeholder(R.drawable.logo).into(userMainActivity.binding.ivAvatar);
                        userMainActivity.binding.tvNickname.setText(userMainActivity.userInfo.getDisplayName());
                        String str = userMainActivity.userNo;
                        // The number row stays in its layout visibility when userNo is null or
                        // empty.
                        if (str != null && !str.isEmpty()) {
                            userMainActivity.binding.tvId.setText(userMainActivity.getString(R.string.confidant_number_value, userMainActivity.userNo));
                            userMainActivity.binding.tvId.setVisibility(View.VISIBLE);
                        }
                        String bio = userMainActivity.userInfo.getSignature();
                        // An empty or null signature falls back to the prompt text.
                        if (bio != null && !bio.isEmpty()) {
                            userMainActivity.binding.tvSignature.setText(bio);
                        } else {
                            userMainActivity.binding.tvSignature.setText(userMainActivity.getString(R.string.signature_tip));
                        }
                        userMainActivity.binding.tvFollowNum.setText(String.valueOf(userMainActivity.userInfo.getLikeUserNum()));
                        userMainActivity.binding.tvFansNum.setText(String.valueOf(userMainActivity.userInfo.getBeingLikeUserNum()));
                        userMainActivity.binding.layFans.setOnClickListener(new UserMainClickListener(userMainActivity, 2));
                        userMainActivity.binding.layFollow.setOnClickListener(new UserMainClickListener(userMainActivity, 3));
                        // This runs after userInfo is set, because the button state is read from
                        // its flow status.
                        userMainActivity.updateFollowButton();
                    }
                } else {
                    // The server message is appended to the network-failed text.
                    userMainActivity.showToast(userMainActivity.getString(R.string.network_failed) + response.getMessage());
                }
                break;
            // Action 1 handles the follow result. Flow status 1 marks the user as followed.
            case 1:
                BaseResponse baseResponse = (BaseResponse) obj;
                int i3 = UserMainActivity.DEFAULT_VALUE;
                if (baseResponse.getCode() == 200) {
                    userMainActivity.showToast(userMainActivity.getString(R.string.follow_success));
                    QueryUserInfoResponse.DataBean dataBean = userMainActivity.userInfo;
                    if (dataBean != null) {
                        // The local status is updated without a re-query. A null userInfo skips
                        // it, but the toast still shows.
                        dataBean.setFlowStatus(1);
                        userMainActivity.updateFollowButton();
                    }
                } else {
                    userMainActivity.showToast(userMainActivity.getString(R.string.follow_failed));
                }
                break;
            // Action 2 handles the unfollow result and resets the flow status to 0.
            case 2:
                BaseResponse baseResponse2 = (BaseResponse) obj;
                int i4 = UserMainActivity.DEFAULT_VALUE;
                if (baseResponse2.getCode() == 200) {
                    userMainActivity.showToast(userMainActivity.getString(R.string.unfollow_success));
                    QueryUserInfoResponse.DataBean dataBean2 = userMainActivity.userInfo;
                    if (dataBean2 != null) {
                        dataBean2.setFlowStatus(0);
                        userMainActivity.updateFollowButton();
                    }
                } else {
                    userMainActivity.showToast(userMainActivity.getString(R.string.unfollow_failed));
                }
                break;
            // Any other action expects a BaseFailed. Only QUERY_USER_INFO failures are shown;
            // failures from other APIs are ignored.
            default:
                BaseFailed baseFailed = (BaseFailed) obj;
                int i5 = UserMainActivity.DEFAULT_VALUE;
                if (baseFailed.getApiType() == ApiType.QUERY_USER_INFO) {
                    userMainActivity.showToast(userMainActivity.getString(R.string.network_failed) + baseFailed.getMessage());
                    break;
                }
                break;
        }
    }
}
