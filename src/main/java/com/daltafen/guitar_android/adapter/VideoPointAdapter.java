/*
 * Shows the timed points of a study video as a list in which at most one row is highlighted. Each
 * row shows the point's time and title and uses a start, middle or end background depending on
 * where it sits in the list. Each row also gets a VideoPointClickListener that reports the tap and
 * moves the highlight through setSelectedPosition.
 */
package com.daltafen.guitar_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ItemVideoPlayPointBinding;
import com.daltafen.guitar_android.model.StudyDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class VideoPointAdapter extends RecyclerView.Adapter<VideoPointAdapter.VideoPointHolder> {

    /**
     * The adapter reads the list it was given, and getItemCount treats a null list as zero items.
     */
    public final List<StudyDetailResponse.AppStudySub> items;

    public interface OnItemClickListener {
        void onItemClick(StudyDetailResponse.AppStudySub item, int index);
    }

    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition = -1;

    public VideoPointAdapter(ArrayList<StudyDetailResponse.AppStudySub> items) {
        this.items = items;
    }

    public OnItemClickListener listener;

    /**
     * Rebinds only the old and the new row, each only if it is a valid index, so passing -1 clears
     * the highlight without touching any other row.
     */
    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous >= 0 && previous < getItemCount()) notifyItemChanged(previous);
        if (selectedPosition >= 0 && selectedPosition < getItemCount())
            notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public VideoPointAdapter.VideoPointHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVideoPlayPointBinding binding = ItemVideoPlayPointBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        VideoPointHolder holder = new VideoPointHolder(binding.getRoot());
        // The binding is attached after construction, and onBindViewHolder relies on it being set.
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoPointAdapter.VideoPointHolder holder, int position) {
        StudyDetailResponse.AppStudySub item = items.get(position);
        holder.binding.tvTime.setText(item.getVideoSubTime());

        TextView title = holder.binding.tvName;
        View vFg = holder.binding.vFg;
        TextView time = holder.binding.tvTime;
        title.setText(item.getVideoSubTitle());

        // The highlighted row turns purple, enlarges the title from 12 to 14 and shows vFg. Other
        // rows are gray and hide vFg as INVISIBLE, which keeps its layout space.
        if (position == selectedPosition) {
            time.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.purple));
            title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.purple));
            time.setTextSize(10);
            title.setTextSize(14);
            vFg.setVisibility(View.VISIBLE);
        } else {
            time.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_2c));
            title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_2c));
            time.setTextSize(10);
            title.setTextSize(12);
            vFg.setVisibility(View.INVISIBLE);
        }
        // 设置背景的逻辑
        int bgRes = R.drawable.selector_point_center;
        // The first row gets the start background and the last row the end one. In a single-row
        // list, that row counts as the first.
        if (position == 0) {
            bgRes = R.drawable.selector_point_start;
        } else if (position == items.size() - 1) {
            bgRes = R.drawable.selector_point_end;
        }
        holder.binding.layLineBg.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), bgRes));


        // A new listener is set on every bind, holding the item and the position as of this bind.
        holder.itemView.setOnClickListener(new VideoPointClickListener(this, item, position));

    }

    public class VideoPointHolder extends RecyclerView.ViewHolder {

        public ItemVideoPlayPointBinding binding;

        public VideoPointHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
