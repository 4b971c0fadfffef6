/*
 * Shows instruments as cards with a background image and Chinese and English names, and highlights
 * the card whose value equals selectedValue. Rows are inflated from item_musical, and the items
 * come from the BaseQuickAdapter list.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.Instrument;

public class MusicalAdapter extends BaseQuickAdapter<Instrument, QuickViewHolder> {

    public int selectedValue;

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Instrument item) {
        holder.setImageDrawable(R.id.imageView, ContextCompat.getDrawable(holder.itemView.getContext(), item.getBg()));
        holder.setText(R.id.tv_musical_name, item.getZh_name());
        holder.setText(R.id.tv_musical_en_name, item.getEn_name());
        // Both branches set a background, so a recycled row never keeps an old highlight. After
        // selectedValue changes, the caller must refresh the rows to redraw them.
        if (selectedValue == item.getValue()) {
            holder.itemView.setBackgroundResource(R.drawable.item_selected_big);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.item_unselected);
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_musical, viewGroup);
    }
}
