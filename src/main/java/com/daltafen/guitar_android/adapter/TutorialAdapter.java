/*
 * Shows tutorial cards from dataList in a RecyclerView: a level label, title, subtitle,
 * Glide-loaded cover, video time and a compact play count. formatCount shortens counts of ten
 * thousand and above before they fill the people_have_seen_it string. Each bind attaches a new
 * DispatchClickListener built from this adapter, the bound item, its bind-time position and the
 * constant 4.
 */
package com.daltafen.guitar_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ItemTutorialBinding;
import com.daltafen.guitar_android.model.StudyListResponse;
import com.daltafen.guitar_android.page.fragment.FragmentItemListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 指南列表适配器 (RecyclerView版本)
 */
public class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.TutorialHolder> {
    
    /**
     * Callers fill this list directly, since there is no setter, and must notify the adapter after
     * changing it.
     */
    public final ArrayList<StudyListResponse.DataBean> dataList = new ArrayList<>();
    public FragmentItemListener itemClickListener;
    private final HashMap<String, StudyListResponse.DataBean> itemsById = new HashMap<>();
    public interface OnItemClickListener {
    }
    
    @Override
    public int getItemCount() {
        return dataList.size();
    }
    
    @Override
    public TutorialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemTutorialBinding binding = ItemTutorialBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        TutorialHolder holder = new TutorialHolder(binding.getRoot()); // 使用根布局作为构造参数
        holder.binding = binding;
        return holder;
    }
    
    @Override
    public void onBindViewHolder(@NonNull TutorialHolder holder, int position) {

        // A studyType of "1" shows the introduction label and any other value the advanced label;
        // getStudyType() must not be null, because equals is called on it.
        StudyListResponse.DataBean item = dataList.get(position);
        ItemTutorialBinding binding = holder.binding;

        // Set study type
        binding.tvType.setText(item.getStudyType().equals("1") ? R.string.introduction : R.string.advanced);
        // Set study title
        binding.tvTitle.setText(item.getStudyTitle());
        
        // Set subtitle
        binding.tvSubTitle.setText(item.getStudyTitleSub());
        // The placeholder image shows while the cover URL loads.
        Glide.with(holder.itemView.getContext()).load(item.getCoverFileUrl())
                .placeholder(R.mipmap.ic_tutorial_one_bg)
                        .into(binding.ivImg);
        
        // Set video duration
        binding.tvTime.setText(item.getVideoTime());
        
        // Set play count
        binding.tvPeople.setText(holder.itemView.getContext().getString( R.string.people_have_seen_it,formatCount(item.getPlayCount())));
        
        // Set click listener
        holder.itemView.setOnClickListener(new DispatchClickListener(this, item, position, 4));
    }

    public class TutorialHolder extends RecyclerView.ViewHolder {
        public ItemTutorialBinding binding;

        public TutorialHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    // 播放次数格式化，万以上以w为单位
    private String formatCount(int count) {
        // Counts from 10000 up are divided by 10000 and suffixed with w: 20000 gives "2w", 15000
        // gives "1.5w", 12345 gives "1.2w", and 19999 gives "2.0w", because 1.9999 is not whole
        // and rounds up in formatting.
        if (count >= 10000) {
            double value = count / 10000.0;
            if (value == Math.floor(value)) {
                return (int) value + "w";
            } else {
                // String.format uses the default locale, so the decimal separator can be a comma
                // on some devices.
                return String.format("%.1fw", value);
            }
        }
        // Below 10000 the exact count is shown, such as "9999".
        return String.valueOf(count);
    }
}
