/*
 * Handles several LiveData streams of MineFragment in one observer class, with kind choosing how
 * each value is read. Kinds 0 and 1 fill the stats counters and the profile header, then cache the
 * whole response as JSON plus a write time in SPUtils. Kinds 2, 3 and 4 follow connection state,
 * battery level and firmware version, pushing them into the fragment's MyDeviceAdapter; a new
 * connection also asks VersionRepository for the latest firmware for the detected device type. The
 * default branch takes a LastFirmwareResponse, stores it as fragment.firmwareData for
 * FirmwareItemClickListener, and decides whether the adapter shows the firmware update entry.
 */
package com.daltafen.guitar_android.page.fragment;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.MyDeviceAdapter;
import com.daltafen.guitar_android.model.CSCDevice;
import com.daltafen.guitar_android.model.LastFirmwareResponse;
import com.daltafen.guitar_android.model.song.TotalNumResponse;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.repository.VersionRepository;
import com.daltafen.guitar_android.utils.AvatarLoader;
import com.daltafen.guitar_android.utils.ContentCacheManager;
import com.daltafen.guitar_android.utils.FirmwareCheckHelper;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;

import java.util.Collections;

public final class MineDataObserver implements Observer {
    /**
     * Value types by kind: 0 expects TotalNumResponse, 1 UserInfoResponse, 2 Boolean, 3 and 4
     * Integer, anything else LastFirmwareResponse. A stream of another type throws
     * ClassCastException on the cast.
     */
    public final int kind;
    public final MineFragment fragment;

    public MineDataObserver(MineFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                TotalNumResponse response = (TotalNumResponse) value;
                if (response != null && response.getData() != null) {
                    TotalNumResponse.DataBean data = response.getData();
                    // The counters are not matched by name: likeNum feeds the collection row,
                    // collectNum the playlist row, palyNum play records, videoNum works, and
                    // ownSongNum sheet music.
                    fragment.binding.layMyCollection.numText.setText(String.valueOf(data.getLikeNum()));
                    fragment.binding.layMyPlaylist.numText.setText(String.valueOf(data.getCollectNum()));
                    fragment.binding.layPlayRecord.numText.setText(String.valueOf(data.getPalyNum()));
                    fragment.binding.layMyWorks.numText.setText(String.valueOf(data.getVideoNum()));
                    fragment.binding.layMySheetMusic.numText.setText(String.valueOf(data.getOwnSongNum()));
                    ContentCacheManager cache = fragment.contentCache;
                    if (response.getData() != null) {
                        // The whole response, not just its data, is serialised with the cache's
                        // Gson and stored together with the time of writing.
                        SPUtils.getInstance().putString("total_num_data", cache.gson.toJson(response));
                        SPUtils.getInstance().putLong("total_num_time", System.currentTimeMillis());
                    }
                }
                return;
            }

            case 1: {
                UserInfoResponse response2 = (UserInfoResponse) value;
                // The response itself must be non-null here; only its data field is checked.
                UserInfoResponse.UserData data2 = response2.getData();
                if (data2 != null) {
                    AvatarLoader.load(fragment.getActivity(), fragment.binding.ivAvatar, data2.getPicFileId(), data2.getPicFileName());
                    String name = data2.getDisplayName();
                    // A null or empty name leaves the nickname already on screen unchanged.
                    if (name != null && !name.isEmpty()) {
                        fragment.binding.tvNickname.setText(name);
                    }
                    // userNo is replaced only by a non-empty value. It is also stored in
                    // SecureSPUtils under "user_no", and MineClickListener reads it for the QR
                    // code page.
                    if (data2.getUserNo() != null && !data2.getUserNo().isEmpty()) {
                        fragment.userNo = data2.getUserNo();
                        SecureSPUtils.getInstance().putString("user_no", fragment.userNo);
                        fragment.binding.tvId.setText(fragment.getString(R.string.confidant_number_value, new Object[]{fragment.userNo}));
                        fragment.binding.tvId.setVisibility(View.VISIBLE);
                    }
                    String signature = data2.getSignature();
                    // A blank signature falls back to the signature_tip string.
                    fragment.binding.tvSignature.setText(signature != null && !signature.isEmpty() ? signature : fragment.getString(R.string.signature_tip));
                    fragment.binding.tvFollowNum.setText(String.valueOf(data2.getLikeUserNum()));
                    fragment.binding.tvFansNum.setText(String.valueOf(data2.getBeingLikeUserNum()));
                    ContentCacheManager cache2 = fragment.contentCache;
                    if (response2.getData() != null) {
                        // Cached the same way as kind 0, under the user_info keys.
                        SPUtils.getInstance().putString("user_info_data", cache2.gson.toJson(response2));
                        SPUtils.getInstance().putLong("user_info_time", System.currentTimeMillis());
                    }
                }
                return;
            }

            case 2: {
                // Unboxing means a null value would throw NullPointerException.
                boolean connected = (Boolean) value;
                if (connected) {
                    // A connection always lists exactly one device, the one bleManager currently
                    // holds.
                    fragment.binding.tvMyDeviceNum.setText("(" + "1" + ")");
                    fragment.binding.tvMyDeviceNum.setVisibility(View.VISIBLE);
                    fragment.binding.layConnectDevice.setVisibility(View.GONE);
                    fragment.deviceAdapter.submitList(Collections.singletonList(fragment.bleManager.getDevice()));

                    CSCDevice currentDevice = fragment.bleManager.getDevice();
                    // The type defaults to N1 and becomes N2 only when the device's real name
                    // contains "N2" in any case. For example, "guitar-n2x" uppercases to
                    // "GUITAR-N2X" and selects N2.
                    String deviceType = "N1";
                    if (currentDevice != null) {
                        String deviceName = fragment.bleManager.getDevice().getRealName();
                        if (deviceName != null && !deviceName.isEmpty() && deviceName.toUpperCase().contains("N2")) {
                            deviceType = "N2";
                        }
                    }
                    VersionRepository.loadLastFirmware(fragment.deviceEventLiveData, fragment.pendingLiveData, deviceType);
                } else {
                    fragment.binding.tvMyDeviceNum.setVisibility(View.GONE);
                    fragment.binding.layConnectDevice.setVisibility(View.VISIBLE);
                    // On disconnect the list is emptied, the adapter's firmware version reset to
                    // -1 and the update entry hidden, so the next device does not inherit these
                    // values.
                    fragment.deviceAdapter.submitList(Collections.EMPTY_LIST);
                    MyDeviceAdapter deviceAdapter = fragment.deviceAdapter;
                    deviceAdapter.firmwareVersion = -1;
                    deviceAdapter.notifyDataSetChanged();
                    fragment.deviceAdapter.notifyDataSetChanged();
                    deviceAdapter.updateFirmwareVisible = false;
                    deviceAdapter.notifyDataSetChanged();
                    // firmwareUpgraded is cleared before posting, so one check schedules the
                    // delayed task at most once. The task runs 6000 ms later with the last known
                    // device.
                    if (fragment.firmwareUpgraded) {
                        fragment.firmwareUpgraded = false;
                        CSCDevice lastDevice = fragment.bleManager.getDevice();
                        // With no device left in bleManager, nothing is scheduled, and the flag
                        // stays cleared anyway.
                        if (lastDevice != null) {
                            new Handler().postDelayed(
                                new androidx.camera.core.impl.utils.b_2(19, fragment, lastDevice),
                                6000L);
                        }
                    }
                }
                return;
            }

            case 3: {
                Integer batteryLevel = (Integer) value;
                // Only levels 1 to 20 inclusive raise the low-battery toast: 20 does, 21 and 0 do
                // not. The level is stored in the adapter in every case.
                if (batteryLevel > 0 && batteryLevel <= 20) {
                    fragment.showToast(fragment.getString(R.string.battery_tip));
                }
                MyDeviceAdapter batteryAdapter = fragment.deviceAdapter;
                batteryAdapter.batteryLevel = batteryLevel;
                batteryAdapter.notifyDataSetChanged();
                return;
            }

            case 4: {
                Integer firmwareVersion = (Integer) value;
                MyDeviceAdapter adapter = this.fragment.deviceAdapter;
                // The adapter redraws with the device's reported firmware version.
                adapter.firmwareVersion = firmwareVersion;
                adapter.notifyDataSetChanged();
                return;
            }

            default: {
                LastFirmwareResponse response3 = (LastFirmwareResponse) value;
                // A null response or null data leaves the previous firmwareData and update entry
                // as they were.
                if (response3 != null && response3.getData() != null) {
                    LastFirmwareResponse.DataBean data3 = response3.getData();
                    fragment.firmwareData = data3;
                    fragment.deviceAdapter.notifyDataSetChanged();
                    // The server's updateFlag is only a starting point; the checks below can still
                    // clear it.
                    boolean shouldShowUpdate = fragment.firmwareData.isUpdateFlag();
                    if (shouldShowUpdate) {
                        String firmwareVersion = fragment.firmwareData.getVersion();
                        Integer currentVersion = (Integer) fragment.bleManager.getFirmwareVersion().getValue();
                        // The entry survives only when the device reports a version of 0 or more,
                        // the server version parses as an integer after trimming, is greater than
                        // the device's, and the device is at 3 or above. With server "5": device 4
                        // shows the entry, device 2 hides it (below 3), and device 5 hides it. A
                        // server version of "v5" fails to parse and hides it.
                        if (currentVersion != null && currentVersion >= 0) {
                            try {
                                int version = Integer.parseInt(firmwareVersion.trim());
                                if (version > currentVersion) {
                                    Integer currentVersion2 = (Integer) fragment.bleManager.getFirmwareVersion().getValue();
                                    if (currentVersion2 == null || currentVersion2 < 3) {
                                        shouldShowUpdate = false;
                                    }
                                } else {
                                    shouldShowUpdate = false;
                                }
                            } catch (NumberFormatException e) {
                                shouldShowUpdate = false;
                            }
                        } else {
                            shouldShowUpdate = false;
                        }
                    }
                    // A pending firmware check result also shows the update entry
                    if (!shouldShowUpdate && FirmwareCheckHelper.firmwareInfo != null) {
                        shouldShowUpdate = true;
                    }
                    MyDeviceAdapter adapter2 = fragment.deviceAdapter;
                    // The adapter reads this flag on redraw to show or hide the update entry.
                    adapter2.updateFirmwareVisible = shouldShowUpdate;
                    adapter2.notifyDataSetChanged();
                }
            }
        }
    }
}
