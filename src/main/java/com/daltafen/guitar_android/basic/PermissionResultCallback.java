/*
 * One callback type shared by several ActivityResult launchers and a bottom-dialog confirm button;
 * the int tag set at construction decides how onActivityResult reads its untyped result. Every
 * success path calls the activity's checkBluetoothAndLocation, so a granted permission or accepted
 * request resumes that check, while failures show a toast or do nothing. onConfirm only reruns
 * that check.
 */
package com.daltafen.guitar_android.basic;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

import java.util.Map;

/**
 * 权限申请、页面返回结果及确认对话框的统一回调处理类
 */
public final class PermissionResultCallback implements ActivityResultCallback, BottomDialogUtils.OnDialogConfirmListener {
    public final CSCBasicActivity activity;
    public final int type;
    
    // 权限相关常量
    private static final String ACCESS_COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final String ACCESS_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    
    public PermissionResultCallback(CSCBasicActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        activity.checkBluetoothAndLocation();
    }
    
    @Override
    public void onActivityResult(Object result) {
        // The tag must match the launcher's result type or the casts below throw
        // ClassCastException: 0 and default expect Boolean, 1 an ActivityResult, 2 a
        // permission-to-Boolean map, and 3 accepts anything.
        switch (type) {
            case 0:
                if ((Boolean) result) {
                    activity.checkBluetoothAndLocation();
                } else {
                    activity.showToast(activity.getString(R.string.bluetooth_cannot_be_turned_on_without_this_permission_in_android12));
                }
                break;
            case 1:
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    activity.checkBluetoothAndLocation();
                }
                break;
            case 2:
                Map<String, Boolean> resultList = (Map<String, Boolean>) result;
                // Boolean.TRUE.equals counts a missing or null entry as denied, e.g. a map with
                // coarse=true and no fine entry gives fine=false, so no recheck runs.
                boolean coarse = Boolean.TRUE.equals(resultList.get(ACCESS_COARSE_LOCATION));
                boolean fine = Boolean.TRUE.equals(resultList.get(ACCESS_FINE_LOCATION));
                if (coarse && fine) {
                    activity.checkBluetoothAndLocation();
                }
                break;
            case 3:
                activity.checkBluetoothAndLocation();
                break;
            default: 
                if ((Boolean) result) {
                    activity.checkBluetoothAndLocation();
                } else {
                    activity.showToast(activity.getString(R.string.android12_cannot_scan_bluetooth_without_granting_this_permission));
                }
                break;
        }
    }
}
