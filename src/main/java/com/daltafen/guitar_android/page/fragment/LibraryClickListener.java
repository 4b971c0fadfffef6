/*
 * Click handler shared by the library and home fragments, with the action chosen by caseId. Id 0
 * opens search and id 1 posts false to languageData. Any other id opens microphone settings when
 * the Bluetooth core reports a connection, and otherwise shows a toast. The fragment must be a
 * LibraryFragment for ids 0 and 1 and a HomeFragment for the rest, or the cast fails.
 */
package com.daltafen.guitar_android.page.fragment;

import android.view.View;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.page.device.MicSettingsActivity;
import com.daltafen.guitar_android.page.song.SearchActivity;

public final class LibraryClickListener implements View.OnClickListener {
    public final int caseId;
    public final NetworkFragment fragment;

    public LibraryClickListener(NetworkFragment basicFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = basicFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                ((LibraryFragment) this.fragment).startPage(SearchActivity.class);
                return;
            case 1:
                ((LibraryFragment) this.fragment).languageData.postValue(false);
                return;
            default: {
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                if (!CSCBLECore.getInstance(CSCApp.context).isConnected) {
                    homeFragment.showToast(homeFragment.getString(R.string.please_connect_device));
                } else {
                    homeFragment.startPage(MicSettingsActivity.class);
                }
                return;
            }
        }
    }
}
