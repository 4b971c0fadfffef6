/*
 * Lists saved song drafts, showing each draft's name, its number of content lines and an optional
 * cover picture. Values come from SongDetail's setting and content, and each one falls back to a
 * default when missing: a placeholder name, a count of zero, or a default image instead of the
 * cover.
 */
package com.daltafen.guitar_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.SongDetail;

@SuppressLint("SetTextI18n")
public class ComposeDraftAdapter extends BaseQuickAdapter<SongDetail, QuickViewHolder> {

    @Override
    public final void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable SongDetail item) {
        // A null item leaves the row unbound.
        if (item == null) return;

        // song name
        String songName = item.getSetting() != null ?
                item.getSetting().getSongName() : "";
        holder.setText(R.id.tv_song_name, TextUtils.isEmpty(songName) ?
                getContext().getString(R.string.unnamed) :
                songName);

        // line count
        int lineCount = 0;
        if (item.getContent() != null) {
            // The line count is the size of the content list, or 0 when content is null.
            lineCount = item.getContent().size();
        }
        // The count is passed as the format argument of the edited_lines_count string.
        holder.setText(R.id.tv_line_count,
                getContext().getString(R.string.edited_lines_count, lineCount));

        // Load and display the cover with Glide; without a cover, show the default image instead
        String coverPath = item.getSetting() != null ?
                item.getSetting().getCoverPath() :
                null;
        ImageView ivCover = holder.getView(R.id.iv_cover);
        if (!TextUtils.isEmpty(coverPath)) {
            // DiskCacheStrategy.NONE stops Glide from storing this cover in its disk cache, so
            // each bind reads from the path again. The logo is shown while loading and on error.
            Glide.with(ivCover.getContext())
                    .load(coverPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.logo)
                    .error(R.drawable.logo)
                    .into(ivCover);
            holder.getView(R.id.iv_default).setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
        } else {
            // Clearing cancels any load still pending on a recycled row, so a previous draft's
            // cover cannot arrive after the default image is shown.
            Glide.with(ivCover.getContext()).clear(ivCover);
            holder.getView(R.id.iv_default).setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public final QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_compose_draft, parent);
    }
}
