/*
 * Drives a chip list that switches between two category lists: tab1Items when tabType is 1 and
 * tab2Items for any other value, each with its own selected index. setTab1Items and
 * setLanguageList fill the first list, setTab2Items and setStyleList the second, and only a change
 * to the visible list triggers a refresh. A click stores the position as the visible tab's
 * selection, redraws all rows and passes the item and position to listener.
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
import com.daltafen.guitar_android.databinding.ItemTypeBinding;
import com.daltafen.guitar_android.model.TypeResponse;
import com.daltafen.guitar_android.page.fragment.LibraryFragmentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲类型适配器 (RecyclerView版本)
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeHolder> {

    /**
     * Null until set; getItemCount treats a null list as empty, and the setters replace null with
     * a new empty list.
     */
    public List<TypeResponse.DataBean> tab1Items;
    public List<TypeResponse.DataBean> tab2Items;
    public LibraryFragmentListener listener;
    public int tabType;
    /**
     * -1 means no selection.
     */
    public int tab1Selected;
    /**
     * Both selection fields start at 0 by Java default, so the first row of each tab is
     * highlighted until clearSelection or a click changes it.
     */
    public int tab2Selected;

    public interface OnItemClickListener {
    }

    public void clearSelection() {
        // Both tabs are reset, but only the visible tab's old row is redrawn; the hidden tab is
        // redrawn in full when setTabType switches to it.
        int oldSelected1 = tab1Selected;
        int oldSelected2 = tab2Selected;
        tab1Selected = -1;
        tab2Selected = -1;
        
        // Only notify changes for the currently visible tab
        if (tabType == 1 && oldSelected1 != -1) {
            notifyItemChanged(oldSelected1);
        } else if (tabType != 1 && oldSelected2 != -1) {
            notifyItemChanged(oldSelected2);
        }
    }


    /**
     * Shows tab 1 (language) for 1, tab 2 (style) for any other value.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
        notifyDataSetChanged();
    }

    public void setTab1Items(List<TypeResponse.DataBean> items) {
        // A null list becomes an empty list, and the refresh is skipped while tab 2 is showing,
        // because these rows are not on screen.
        this.tab1Items = items != null ? items : new ArrayList<>();
        if (tabType == 1) {
            notifyDataSetChanged();
        }
    }

    public void setLanguageList(List<TypeResponse.DataBean> items) {
        setTab1Items(items);
    }

    public void setStyleList(List<TypeResponse.DataBean> items) {
        setTab2Items(items);
    }

    public void setTab2Items(List<TypeResponse.DataBean> items) {
        this.tab2Items = items != null ? items : new ArrayList<>();
        if (tabType != 1) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        List<TypeResponse.DataBean> items = tabType == 1 ? tab1Items : tab2Items;
        return items == null ? 0 : items.size();
    }

    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTypeBinding binding = ItemTypeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        TypeHolder holder = new TypeHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        List<TypeResponse.DataBean> currentItems = tabType == 1 ? tab1Items : tab2Items;
        // A position past the current list stops binding early, so the row keeps its previous
        // text.
        if (position >= currentItems.size()) {
            return;
        }

        TypeResponse.DataBean item = currentItems.get(position);
        ItemTypeBinding binding = holder.binding;
        
        // Set real data - use only the value property
        binding.textView.setText(item.getValue());
        TextView tv = binding.textView;
        // Set selected state
        int currentSelected = tabType == 1 ? tab1Selected : tab2Selected;
        if (currentSelected == position) {
            tv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.purple));
            tv.setBackgroundResource(R.drawable.shape_border_type_select);
        } else {
            tv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_8F));
            tv.setBackgroundResource(R.drawable.shape_border_type_unselect);
        }

        // Set click listener
        holder.itemView.setOnClickListener(v -> {
            // position is the bind-time value captured by the lambda; notifyDataSetChanged rebinds
            // every row, so the previous highlight clears before the listener runs.
            if (tabType == 1){
                tab1Selected = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(item,position);
                }
            }else {
                tab2Selected = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(item,position);
                }
            }

        });
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        public ItemTypeBinding binding;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
