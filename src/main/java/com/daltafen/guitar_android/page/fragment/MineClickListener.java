/*
 * Handles clicks for many buttons of MineFragment, with the action code passed at construction
 * choosing what a click does. Most codes open an activity through the fragment's startPage or
 * startPageWithExtras. Codes 2, 3 and 4 instead call back into the fragment or its MainActivity
 * host. Code 11 starts the QR scanner through the fragment's firmwareLauncher, so the outcome
 * comes back as an activity result rather than being handled here. Any code outside 0 to 11 opens
 * the settings page.
 */
package com.daltafen.guitar_android.page.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.setting.PersonalSignatureActivity;
import com.daltafen.guitar_android.page.setting.SettingActivity;
import com.daltafen.guitar_android.page.song.MySheetMusicActivity;
import com.daltafen.guitar_android.page.song.compose.ComposeSheetMusicActivity;
import com.daltafen.guitar_android.page.user.MySheetMusicListActivity;
import com.daltafen.guitar_android.page.user.MyWorksActivity;
import com.daltafen.guitar_android.page.user.ScanQRCodeActivity;
import com.daltafen.guitar_android.page.user.UserQRCodeActivity;
import com.quararex.library.network.NetworkApi;

public final class MineClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; it picks the branch in onClick and never changes.
     */
    public final int action;
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Reads the current user-info value once instead of observing it. Before user info
                // has loaded, data is null and the click does nothing.
                UserInfoResponse.UserData data = (fragment.userViewModel.userInfoLiveData.getValue() != null) ? fragment.userViewModel.userInfoLiveData.getValue().getData() : null;
                if (data != null) {
                    // With a picture id, the avatar URL is NetworkApi.AVAILABLE_URL followed by
                    // that id; with none, an empty string is passed.
                    String avatarUrl = (data.getPicFileId() != null) ?
                            NetworkApi.AVAILABLE_URL + data.getPicFileId() : "";
                    Bundle args = new Bundle();
                    args.putString("name", data.getDisplayName());
                    // The id comes from fragment.userNo, which MineDataObserver fills from user
                    // info, not from data itself.
                    args.putString("id", fragment.userNo);
                    args.putString("avatar_url", avatarUrl);
                    fragment.startPageWithExtras(UserQRCodeActivity.class, args);
                }
                return;

            case 1: this.fragment.startPage(PersonalSignatureActivity.class); return;
            // Codes 2 and 3 open the same follow page and differ only in the argument, 0 or 1.
            case 2: this.fragment.openFollowPage(0); return;
            case 3: this.fragment.openFollowPage(1); return;
            case 4: {
                Fragment fragment2 = this.fragment;
                // Only a MainActivity host can show device connection; under any other host the
                // click is ignored.
                if (fragment2.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment2.getActivity()).showConnectDevice();
                }
                return;
            }

            case 5: this.fragment.startPage(ComposeSheetMusicActivity.class); return;

            // Codes 6, 7 and 10 all open MySheetMusicActivity and differ only in the "type" extra:
            // 0, 1 and 2 respectively.
            case 6: {
                Bundle param = new Bundle();
                param.putInt("type", 0);
                this.fragment.startPageWithExtras(MySheetMusicActivity.class, param);
                return;
            }

            case 7: {
                Bundle param2 = new Bundle();
                param2.putInt("type", 1);
                this.fragment.startPageWithExtras(MySheetMusicActivity.class, param2);
                return;
            }

            case 8: this.fragment.startPage(MyWorksActivity.class); return;
            case 9: this.fragment.startPage(MySheetMusicListActivity.class); return;

            case 10: {
                Bundle param3 = new Bundle();
                param3.putInt("type", 2);
                this.fragment.startPageWithExtras(MySheetMusicActivity.class, param3);
                return;
            }

            case 11: {
                // The scanner goes through firmwareLauncher rather than a plain start, so its
                // result is delivered to the launcher's registered callback.
                Intent intent = new Intent(fragment.requireActivity(), ScanQRCodeActivity.class);
                fragment.firmwareLauncher.launch(intent);
                return;
            }

            // Every code not listed above lands here, including negative ones.
            default: this.fragment.startPage(SettingActivity.class); return;
        }
    }
}
