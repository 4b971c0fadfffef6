/*
 * Shows a list of study tutorials as numbered cards, one per StudyListResponse.DataBean. The
 * caller must assign items before the list is attached, because getItemCount and every bind read
 * it directly. onCreateViewHolder stores the inflated ItemStudyBinding on the holder so that
 * binding can reach the views without lookups.
 */
package com.daltafen.guitar_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ItemStudyBinding;
import com.daltafen.guitar_android.model.StudyListResponse;

import java.util.ArrayList;

public class HomeStudyAdapter extends RecyclerView.Adapter<HomeStudyAdapter.HomeStudyHolder> {

    /**
     * Read on every bind and count, so it must be non-null once attached; each card's total shows
     * its current size.
     */
    public ArrayList<StudyListResponse.DataBean> items;
    public OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public HomeStudyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemStudyBinding itemStudyBinding = ItemStudyBinding.inflate(layoutInflater, parent, false);
        HomeStudyHolder teachingVideoHolder = new HomeStudyHolder(itemStudyBinding.getRoot());
        teachingVideoHolder.binding = itemStudyBinding;
        return teachingVideoHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeStudyHolder holder, int position) {
        StudyListResponse.DataBean item = items.get(position);
        ItemStudyBinding binding = holder.binding;

        // The play button colour depends only on the row position: row 0 is red, row 1 is blue and
        // every later row is purple, so an item that moves also changes colour.
        int drawable;
        if (position == 0) {
            drawable = R.mipmap.ic_red;
        } else if (position == 1) {
            drawable = R.mipmap.ic_blue;
        } else {
            drawable = R.mipmap.ic_purple;
        }
        binding.ivTutorialPlay.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), drawable));

        // Number and total are separate texts; the third of five items shows "3" and "/5".
        binding.tvTutorialNum.setText(String.valueOf(position + 1));
        binding.tvTotal.setText("/" + items.size());
        binding.tvTitle.setText(item.getStudyTitle());
        binding.tvSubTitle.setText(item.getStudyTitleSub());
        // The same image serves as placeholder and error image, so a slow or failed cover load
        // still shows a background; ALL caches both the original and the transformed image on
        // disk.
        Glide.with(holder.itemView.getContext())
                .load(item.getCoverFileUrl())
                .placeholder(R.mipmap.ic_tutorial_one_bg)
                .error(R.mipmap.ic_tutorial_one_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivImg);
        // The localized label and getVideoTime are joined with no separator added here.
        binding.tvTime.setText(holder.itemView.getContext().getString(R.string.video_duration) + item.getVideoTime());

        // The lambda captures the item bound here and reads onItemClickListener at click time, so
        // the listener can be assigned after binding.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public class HomeStudyHolder extends RecyclerView.ViewHolder {
        public ItemStudyBinding binding;

        public HomeStudyHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(StudyListResponse.DataBean item);
    }

}
