/*
 * Lists AreaCode entries, showing a code and a country on each row, and reports taps through the
 * shared OnItemClickListener. The list is used as given, and click handlers are attached during
 * binding rather than when holders are created.
 */
package com.daltafen.guitar_android.adapter_plus;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.adapter.OnItemClickListener;
import com.daltafen.guitar_android.databinding.ItemAreaCodeBinding;
import com.daltafen.guitar_android.model.AreaCode;

import java.util.List;

public class AreaCodeAdapter extends RecyclerView.Adapter<AreaCodeAdapter.AreaCodeViewHolder> {

    private List<AreaCode> areaCodeList;
    private OnItemClickListener listener;

    public AreaCodeAdapter(List<AreaCode> areaCodeList) {
        this.areaCodeList = areaCodeList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AreaCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAreaCodeBinding binding = ItemAreaCodeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new AreaCodeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaCodeViewHolder holder, int position) {
        AreaCode areaCode = areaCodeList.get(position);
        holder.binding.tvAreaCode.setText(areaCode.getCode());
        holder.binding.tvCountry.setText(areaCode.getCountry());

        // Each bind replaces the row's click handler with one that reports the position from this
        // bind.
        holder.itemView.setOnClickListener(v -> {
            // The listener field is read at click time, so a listener set after the rows are bound
            // still receives taps.
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return areaCodeList.size();
    }

    static class AreaCodeViewHolder extends RecyclerView.ViewHolder {
        ItemAreaCodeBinding binding;

        public AreaCodeViewHolder(@NonNull ItemAreaCodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
