/*
 * Lists devices, writing each device's getRealName value into the device_text view of an
 * item_device row.
 */
package com.daltafen.guitar_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.CSCDevice;

@SuppressLint("MissingPermission")
public class CSCDeviceAdapter extends BaseQuickAdapter<CSCDevice, QuickViewHolder> {

    @Override
    public final void onBindViewHolder(QuickViewHolder holder, int position, @Nullable CSCDevice item) {
        // A null item leaves the row as it was rather than binding anything.
        if (item==null) return;
        holder.setText(R.id.device_text, item.getRealName());
    }

    @NonNull
    @Override
    public final QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_device, parent);
    }

}
