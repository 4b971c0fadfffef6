/*
 * Closes the hosting screen when a back or close control is tapped, with one listener class shared
 * by several activities in this package. type names which activity the stored NetworkActivity must
 * be: 0 CodeActivity, 1 LoginActivity, 2 MySheetMusicListActivity, 3 MyWorksActivity, 4
 * OtherUserFollowActivity, and any other value UserFollowActivity.
 */
package com.daltafen.guitar_android.page.user;

import android.view.View;

import com.daltafen.guitar_android.basic.NetworkActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    public final int type;
    public final NetworkActivity activity;

    public FinishOnClickListener(NetworkActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each branch casts before finishing, so a type that does not match the real activity
        // throws ClassCastException. UserFollowActivity passes 5 to reach the default branch.
        switch (type) {
            case 0:
                CodeActivity codeActivity = (CodeActivity) this.activity;
                int mode = CodeActivity.MODE;
                codeActivity.finish();
                break;
            case 1:
                LoginActivity loginActivity = (LoginActivity) activity;
                int loginActivity_mode = LoginActivity.MODE;
                loginActivity.finish();
                break;
            case 2:
                MySheetMusicListActivity mySheetMusicListActivity = (MySheetMusicListActivity) activity;
                mySheetMusicListActivity.finish();
                break;
            case 3:
                MyWorksActivity myWorksActivity = (MyWorksActivity) activity;
                myWorksActivity.finish();
                break;
            case 4:
                OtherUserFollowActivity otherUserFollowActivity = (OtherUserFollowActivity) activity;
                otherUserFollowActivity.finish();
                break;
            default:
                UserFollowActivity userFollowActivity = (UserFollowActivity) activity;
                int follow_mode = UserFollowActivity.DEFAULT_VALUE;
                userFollowActivity.finish();

        }
    }
}
