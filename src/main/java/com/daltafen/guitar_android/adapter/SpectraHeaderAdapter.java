/*
 * Adapter that shows exactly one fixed row, built from a static layout, and ignores any item given
 * to it.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;

/**
 * The single "add spectral" row shown above the spectral list. It holds no data; clicks go to the
 * item click listener with position 0.
 */
public class SpectraHeaderAdapter extends BaseSingleItemAdapter<Object, QuickViewHolder> {

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_add_spectral, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, @Nullable Object item) {
    }
}
