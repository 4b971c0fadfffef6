/*
 * Receives every LiveData result for the user profile page through one Observer class, cast by the
 * action code given at construction. Code 0 takes the user info response: it fills the header,
 * shows the counts and wires the fans and follow rows. Codes 1 and 2 take the follow and unfollow
 * results and flip flowStatus on the cached userInfo instead of refetching. Any other code takes a
 * BaseFailed and reacts only to user-info failures. Each branch casts obj to its expected type, so
 * an observer registered with the wrong code on a stream throws ClassCastException.
 */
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

public final class UserMainObserver implements Observer {
    public final int action;
    public final UserMainActivity activity;

    public UserMainObserver(UserMainActivity userMainActivity, int i) {
        this.action = i;
        this.activity = userMainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0:
                QueryUserInfoResponse response = (QueryUserInfoResponse) obj;
                int i2 = UserMainActivity.DEFAULT_VALUE;
                // On code 200, userInfo is replaced even when getData is null; the header is then
                // left as it was.
                if (response.getCode() == 200) {
                    activity.userInfo = response.getData();
                    if (activity.userInfo != null) {
                        // The avatar comes from the activity's picUrl, not from the response, and
                        // logo shows while it loads or if it is missing.
                        Glide.with(activity).load(activity.picUrl).placeholder(R.drawable.logo).into(activity.binding.ivAvatar);
                        activity.binding.tvNickname.setText(activity.userInfo.getDisplayName());
                        String str = activity.userNo;
                        // The number row stays in its layout visibility when userNo is null or
                        // empty.
                        if (str != null && !str.isEmpty()) {
                            activity.binding.tvId.setText(activity.getString(R.string.confidant_number_value, activity.userNo));
                            activity.binding.tvId.setVisibility(View.VISIBLE);
                        }
                        String bio = activity.userInfo.getSignature();
                        if (bio != null && !bio.isEmpty()) {
                            activity.binding.tvSignature.setText(bio);
                        } else {
                            activity.binding.tvSignature.setText(activity.getString(R.string.signature_tip));
                        }
                        // Following count comes from getLikeUserNum and fans from
                        // getBeingLikeUserNum, the same fields passed in the click listener
                        // bundles.
                        activity.binding.tvFollowNum.setText(String.valueOf(activity.userInfo.getLikeUserNum()));
                        activity.binding.tvFansNum.setText(String.valueOf(activity.userInfo.getBeingLikeUserNum()));
                        // The rows are wired again on each successful response, and each new
                        // listener replaces the previous one.
                        activity.binding.layFans.setOnClickListener(new UserMainClickListener(activity, 2));
                        activity.binding.layFollow.setOnClickListener(new UserMainClickListener(activity, 3));
                        // The follow button is refreshed last so it reflects flowStatus from this
                        // response.
                        activity.updateFollowButton();
                    }
                } else {
                    // On a non-200 code, userInfo keeps its previous value and only a toast shows,
                    // with the server message appended.
                    activity.showToast(activity.getString(R.string.network_failed) + response.getMessage());
                }
                break;
            case 1:
                BaseResponse baseResponse = (BaseResponse) obj;
                int i3 = UserMainActivity.DEFAULT_VALUE;
                if (baseResponse.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.follow_success));
                    QueryUserInfoResponse.DataBean dataBean = activity.userInfo;
                    if (dataBean != null) {
                        // Setting status 1 locally makes the next click in UserMainClickListener
                        // unfollow, with no new request for user info.
                        dataBean.setFlowStatus(1);
                        activity.updateFollowButton();
                    }
                } else {
                    activity.showToast(activity.getString(R.string.follow_failed));
                }
                break;
            case 2:
                BaseResponse baseResponse2 = (BaseResponse) obj;
                int i4 = UserMainActivity.DEFAULT_VALUE;
                if (baseResponse2.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.unfollow_success));
                    QueryUserInfoResponse.DataBean dataBean2 = activity.userInfo;
                    if (dataBean2 != null) {
                        // Back to 0, so the next click follows again; if userInfo is null, only
                        // the toast shows.
                        dataBean2.setFlowStatus(0);
                        activity.updateFollowButton();
                    }
                } else {
                    activity.showToast(activity.getString(R.string.unfollow_failed));
                }
                break;
            default:
                BaseFailed baseFailed = (BaseFailed) obj;
                int i5 = UserMainActivity.DEFAULT_VALUE;
                // Failures from any other ApiType are dropped here without a message.
                if (baseFailed.getApiType() == ApiType.QUERY_USER_INFO) {
                    activity.showToast(activity.getString(R.string.network_failed) + baseFailed.getMessage());
                    break;
                }
                break;
        }
    }
}
