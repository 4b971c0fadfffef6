/*
 * Opens a bottom sheet of more actions for a tapped child view in the owner song list. The tapped
 * record fills the sheet's cover, name and singer. The change-cover and delete rows each get a
 * SongMoreActionListener holding that same record and dialog, so either action can dismiss the
 * sheet. The sheet is shown through showBottomSheetSafely.
 */
package com.daltafen.guitar_android.page.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.DialogBottomComposeSongMoreBinding;
import com.daltafen.guitar_android.model.song.OwnerSongResponse;
import com.daltafen.guitar_android.page.song.BottomSheetShowListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MySheetMusicItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MySheetMusicListActivity activity;

    public MySheetMusicItemClickListener(MySheetMusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final MySheetMusicListActivity activity = this.activity;

        final OwnerSongResponse.Record item = (OwnerSongResponse.Record) activity.ownerSongAdapter.getItem(position);
        // A null item, for a position with no record, shows nothing.
        if (item != null) {
            BottomSheetDialog dialog = new BottomSheetDialog(activity,  R.style.BottomSheetDialogBg);
            DialogBottomComposeSongMoreBinding binding = DialogBottomComposeSongMoreBinding.inflate(LayoutInflater.from(activity));
            // A non-empty cover URL is loaded with the logo as placeholder and hides the default
            // image. An empty or null URL shows the default image instead.
            if (!TextUtils.isEmpty(item.getPicFileUrl())) {
                Glide.with(activity).load(item.getPicFileUrl()).placeholder(R.drawable.logo).into(binding.coverImage);
                binding.defaultImage.setVisibility(View.GONE);
            } else {
                binding.defaultImage.setVisibility(View.VISIBLE);
            }

            // The draft marker is always hidden here. Empty or null names and singers fall back to
            // the unnamed and unknown-singer strings.
            binding.draftText.setVisibility(View.GONE);
            binding.nameText.setText(TextUtils.isEmpty(item.getSongName()) ? activity.getString(R.string.unnamed) : item.getSongName());
            binding.singerText.setText(TextUtils.isEmpty(item.getSingerName()) ? activity.getString(R.string.unknown_singer) : item.getSingerName());
            // Type 0 selects the change-cover action and type 1 the delete action in
            // SongMoreActionListener.
            binding.changeCoverLayout.setOnClickListener(new SongMoreActionListener(activity, item, dialog, 0));
            binding.deleteLayout.setOnClickListener(new SongMoreActionListener(activity, item, dialog, 1));
            dialog.setContentView(binding.getRoot());
            dialog.setOnShowListener(new BottomSheetShowListener(10));
            activity.showBottomSheetSafely(dialog);
        }

    }
}
