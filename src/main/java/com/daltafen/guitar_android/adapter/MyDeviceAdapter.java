/*
 * Shows connected devices with a name, battery level, firmware version and an update-firmware
 * hint. The battery, firmware and update fields belong to the adapter rather than to each device,
 * so every row shows the same values. The rows change only after the caller sets these fields and
 * refreshes.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.CSCDevice;
import com.daltafen.guitar_android.view.BatteryView;

public class MyDeviceAdapter extends BaseQuickAdapter<CSCDevice, QuickViewHolder> {

    public int batteryLevel = 0;
    public int firmwareVersion = -1; // 设备固件版本
    public boolean updateFirmwareVisible = false; // 是否显示更新固件

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable CSCDevice device) {
        if (device == null) return;
        String deviceName = device.getRealName();
        // A null real name is replaced by the localized unnamed text.
        if (deviceName == null) {
            deviceName = holder.itemView.getContext().getString(R.string.unnamed);
        }
        holder.setText(R.id.tv_my_device_name, deviceName);

        // 设置BatteryView控件
        BatteryView batteryView = holder.getView(R.id.batteryView);
        // 0 is both the initial value and the hidden state; INVISIBLE keeps the view's layout
        // space.
        batteryView.setBatteryLevel(batteryLevel);
        // 根据电量值设置可见性（0时隐藏，其他值时显示）
        batteryView.setVisibility(batteryLevel == 0 ? View.INVISIBLE : View.VISIBLE);

        // 设置固件版本文本
        if (firmwareVersion > 0) {
            // Any version of 0 or below, including the initial -1, shows the unknown text instead;
            // a version of 12 is passed as the argument to the localized format string.
            String versionText = String.format(holder.itemView.getContext().getString(R.string.firmware_version_format), firmwareVersion);
            holder.setText(R.id.tv_firmware_version, versionText);
        } else {
            holder.setText(R.id.tv_firmware_version, holder.itemView.getContext().getString(R.string.firmware_version_unknown));
        }

        // 设置更新固件的可见性
        holder.setVisible(R.id.tv_update_firmware, updateFirmwareVisible);
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_my_device, viewGroup);
    }
}
