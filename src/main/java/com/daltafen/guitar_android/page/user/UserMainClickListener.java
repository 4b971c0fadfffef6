/*
 * Handles clicks on the user profile page, choosing a branch by the action code fixed when the
 * listener is built. Code 0 closes the page. Code 1 sends a logged-out user to LoginActivity, or
 * follows or unfollows the shown user through UserRepository, with results arriving on the
 * activity's LibraryViewModel. Code 2 and every other code open OtherUserFollowActivity on tab 0
 * or 1. Each branch reads the activity's userInfo, userNo and viewModel as they stand at click
 * time, so userInfo must be loaded first.
 */
package com.daltafen.guitar_android.page.user;

import android.os.Bundle;
import android.view.View;

import com.daltafen.guitar_android.model.user.QueryUserInfoResponse;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.viewmodel.LibraryViewModel;

public final class UserMainClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 back, 1 follow toggle, 2 the fans row (layFans), anything else the follow
     * row (layFollow, built with 3 in UserMainObserver).
     */
    public final int action;
    public final UserMainActivity activity;

    public UserMainClickListener(UserMainActivity userMainActivity, int i) {
        this.action = i;
        this.activity = userMainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int i2 = UserMainActivity.DEFAULT_VALUE;
                activity.finish();
                break;
            case 1:
                int i3 = UserMainActivity.DEFAULT_VALUE;
                // A missing "isLogin" preference counts as logged out, so a fresh install always
                // goes to LoginActivity.
                if (!SPUtils.getInstance().preferences.getBoolean("isLogin", false)) {
                    activity.openActivity(LoginActivity.class);
                    break;
                } else {
                    QueryUserInfoResponse.DataBean dataBean = activity.userInfo;
                    // Before the profile response arrives, userInfo is null and the click does
                    // nothing, since the current follow state is unknown.
                    if (dataBean != null) {
                        // Flow status 1 means already followed, so a click unfollows. Unfollow
                        // posts to favoritesResult and follow to playlistsResult; both share
                        // resultLiveData.
                        if (dataBean.getFlowStatus() == 1) {
                            LibraryViewModel libraryViewModel = activity.viewModel;
                            String str = activity.userNo;
                            // The returned instance is not used; followUser and unfollowUser are
                            // called statically.
                            UserRepository.getInstance();
                            UserRepository.unfollowUser(libraryViewModel.favoritesResult, libraryViewModel.resultLiveData, str);
                            break;
                        } else {
                            LibraryViewModel libraryViewModel2 = activity.viewModel;
                            String str2 = activity.userNo;
                            UserRepository.getInstance();
                            UserRepository.followUser(libraryViewModel2.playlistsResult, libraryViewModel2.resultLiveData, str2);
                            break;
                        }
                    }
                }
                break;
            case 2:
                // Both list branches need userInfo for the counts, so clicks before the profile
                // loads are ignored.
                if (activity.userInfo != null) {
                    // The bundle carries both counts along with the user number, and the fans
                    // branch sends tab_index 0.
                    Bundle bundle = new Bundle();
                    bundle.putString("user_no", activity.userNo);
                    bundle.putInt("tab_index", 0);
                    // Fans map to getBeingLikeUserNum and following to getLikeUserNum, the same
                    // mapping UserMainObserver uses for the on-screen numbers.
                    bundle.putInt("fans_count", activity.userInfo.getBeingLikeUserNum());
                    bundle.putInt("following_count", activity.userInfo.getLikeUserNum());
                    activity.openActivityWithExtras(OtherUserFollowActivity.class, bundle);
                    break;
                }
                break;
            // Reached by code 3 from layFollow and by any other unknown code; it differs from case
            // 2 only in tab_index 1.
            default:
                if (activity.userInfo != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("user_no", activity.userNo);
                    bundle2.putInt("tab_index", 1);
                    bundle2.putInt("fans_count", activity.userInfo.getBeingLikeUserNum());
                    bundle2.putInt("following_count", activity.userInfo.getLikeUserNum());
                    activity.openActivityWithExtras(OtherUserFollowActivity.class, bundle2);
                    break;
                }
                break;
        }
    }
}
