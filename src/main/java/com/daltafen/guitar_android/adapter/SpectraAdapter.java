/*
 * Binds collection entries into item_spectral rows through BaseQuickAdapter: a cover loaded by
 * ImageLoader.loadLogo, the collection name, a song count formatted through spectra_song_num, and
 * an optional more icon.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.SpectralListResponse;
import com.daltafen.guitar_android.utils.ImageLoader;
import com.google.android.material.imageview.ShapeableImageView;

import org.jetbrains.annotations.NotNull;

/**
 * 乐谱适配器
 */
public class SpectraAdapter extends BaseQuickAdapter<SpectralListResponse.Data, QuickViewHolder> {
    /**
     * Applies to every row at bind time; rows already on screen keep the old visibility until they
     * are rebound.
     */
    public boolean showMoreIcon = true;

    @Override
    public QuickViewHolder onCreateViewHolder(@NotNull Context context, @NotNull ViewGroup parent, int viewType) {

        return  new QuickViewHolder(R.layout.item_spectral, parent);
    }

    @Override
    public void onBindViewHolder(@NotNull QuickViewHolder holder, int position, SpectralListResponse.Data bean) {
        ShapeableImageView coverImg = holder.getView(R.id.iv_cover);
        ImageLoader.loadLogo(holder.itemView.getContext(), bean.getCoverfileUrl(), coverImg);
        holder.setText(R.id.tv_name, bean.getCollectName());
        // getSongCount is the format argument of the spectra_song_num string.
        holder.setText(R.id.tv_num, holder.itemView.getContext().getString(R.string.spectra_song_num, bean.getSongCount()));
        holder.setVisible(R.id.iv_more, showMoreIcon);
    }
}
