/*
 * Lists selectable app languages, marks the current one with a check icon and passes each row
 * click to listener.onLanguageSelected with that row's Language. The adapter never changes
 * selectedPosition itself, so the caller must update it and refresh the rows to move the check
 * mark.
 */
package com.daltafen.guitar_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ItemLanguageBinding;
import com.daltafen.guitar_android.model.Language;
import com.daltafen.guitar_android.page.setting.AccountDeleteConfirmListener;

import java.util.List;

/**
 * Language picker. languages must be set before the list is attached, and the row whose id equals
 * selectedPosition shows the check mark.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Read on every bind and count; it must be non-null before the list is attached.
     */
    public List<Language> languages;
    public AccountDeleteConfirmListener listener;
    public int selectedPosition;

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLanguageBinding binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        LanguageViewHolder languageViewHolder = new LanguageViewHolder(binding.getRoot());
        languageViewHolder.binding = binding;
        return languageViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {

        Language language = languages.get(position);
        // Row 0 always shows the follow-system text rather than its own name.
        if (position == 0) {
            holder.binding.tvLanguage.setText(R.string.follow_the_system);
        } else {
            holder.binding.tvLanguage.setText(language.getName());
        }
        // selectedPosition is compared with the language id, not with the row index. INVISIBLE
        // keeps the icon's space, so the text stays aligned whether or not a row is checked.
        holder.binding.ivCheck.setVisibility(language.getId() == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLanguageSelected(language);
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ItemLanguageBinding binding;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public interface OnLanguageSelectedListener {
        // 选择语言的回调接口
    }
}
