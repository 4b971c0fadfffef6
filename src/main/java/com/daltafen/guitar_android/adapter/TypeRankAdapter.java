/*
 * Shows a list of rank labels as selectable chips with one highlighted index. setRank sets the
 * highlight from outside. A click sets it to the clicked row, redraws every row and passes the
 * label and position to listener.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ItemTypeBinding;
import com.daltafen.guitar_android.page.fragment.LibraryFragmentListener;

import java.util.List;

public class TypeRankAdapter extends RecyclerView.Adapter<TypeRankAdapter.TypeRankViewHolder> {

    /**
     * Must be set before the list is laid out, since getItemCount calls items.size() without a
     * null check.
     */
    public List<String> items;
    /**
     * Starts at 0 by Java default, so the first label is highlighted until setRank or a click
     * changes it; -1 matches no row.
     */
    public int selectedPosition;
    public LibraryFragmentListener listener;
    public Context context;

    public interface OnRankItemClickListener {
    }

    /**
     * Highlights the rank at position, -1 for none.
     */
    public void setRank(int position) {
        selectedPosition = position;
        // A full refresh is needed because the position of the previous highlight is not kept.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TypeRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTypeBinding binding = ItemTypeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        TypeRankViewHolder holder = new TypeRankViewHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TypeRankViewHolder holder, int position) {
        String item = items.get(position);
        ItemTypeBinding binding = holder.binding;

        // Set item text
        binding.textView.setText(item);
        TextView tv = binding.textView;

        // Set selected state
        if (position == selectedPosition) {
            tv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.purple));
            tv.setBackgroundResource(R.drawable.shape_border_type_select);
        } else {
            tv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_8F));
            tv.setBackgroundResource(R.drawable.shape_border_type_unselect);
        }

        // Set click listener
        holder.itemView.setOnClickListener(v -> {
            // The captured bind-time position becomes the selection, and the full refresh clears
            // the old highlight before the listener is told.
            selectedPosition = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });
    }

    public static class TypeRankViewHolder extends RecyclerView.ViewHolder {
        public ItemTypeBinding binding;
        public TypeRankViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
