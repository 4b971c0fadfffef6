/*
 * Runs one of several deferred jobs, chosen by caseId, on a target whose type depends on that id.
 * Case 0 reloads the current library page for the fragment behind a load-more listener. Cases 1
 * and 2 ask the hosting MainActivity to refresh. Every other id copies the shared firmware result
 * into the device list. The caller must pass a target that matches the id, or the cast throws
 * ClassCastException.
 */
package com.daltafen.guitar_android.page.fragment;

import com.daltafen.guitar_android.adapter.MyDeviceAdapter;
import com.daltafen.guitar_android.model.LastFirmwareResponse;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.utils.FirmwareCheckHelper;

public final class FragmentTaskRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public FragmentTaskRunnable(Object target, int id) {
        this.caseId = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                LibraryFragment libraryFragment = ((LibraryFragment.LoadMoreListener) this.target).outer;
                libraryFragment.loadSongs(libraryFragment.page, true);
                return;
            }
            case 1:
                ((MainActivity) ((HomeFragment) this.target).getActivity()).refreshPage();
                return;
            case 2:
                ((MainActivity) ((LibraryFragment) this.target).getActivity()).refreshPage();
                return;
            default: {
                MineFragment mineFragment = (MineFragment) this.target;
                LastFirmwareResponse.DataBean firmware = FirmwareCheckHelper.firmwareInfo;
                // The device list is updated only when a firmware result is stored and the device
                // is connected; otherwise the adapter is left untouched.
                if (firmware != null && mineFragment.bleManager.isConnected) {
                    mineFragment.firmwareData = firmware;
                    mineFragment.deviceAdapter.notifyDataSetChanged();
                    MyDeviceAdapter deviceAdapter = mineFragment.deviceAdapter;
                    deviceAdapter.updateFirmwareVisible = true;
                    deviceAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
