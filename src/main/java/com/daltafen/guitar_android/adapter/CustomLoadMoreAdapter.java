/*
 * Draws the trailing footer of a paged list. It shows the loading view, the failed view or the end
 * view according to the list's LoadState, and hides all three while idle. onCreateViewHolder
 * inflates the footer through view binding and keeps the binding on the holder for
 * onBindViewHolder to use. A click listener is attached to the failed view when the holder is
 * created.
 */
package com.daltafen.guitar_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.daltafen.guitar_android.databinding.ViewLoadMoreBinding;

public class CustomLoadMoreAdapter extends TrailingLoadStateAdapter<CustomLoadMoreAdapter.CustomVH> {
    @Override
    public final void onBindViewHolder(@NonNull CustomVH customVH, @NonNull LoadState loadState) {
        // The mapping is: NotLoading with the end reached shows only the end view, NotLoading
        // otherwise hides all three, Loading shows only the loading view, Error shows only the
        // failed view, and None hides all three.
        if (loadState instanceof LoadState.NotLoading) {
            boolean endOfPaginationReached = ((LoadState.NotLoading) loadState).getEndOfPaginationReached();
            if (endOfPaginationReached) {
                customVH.binding.loadMoreLoadingView.setVisibility(View.GONE);
                customVH.binding.loadMoreLoadFailView.setVisibility(View.GONE);
                customVH.binding.loadMoreLoadEndView.setVisibility(View.VISIBLE);
            } else {
                customVH.binding.loadMoreLoadingView.setVisibility(View.GONE);
                customVH.binding.loadMoreLoadFailView.setVisibility(View.GONE);
                customVH.binding.loadMoreLoadEndView.setVisibility(View.GONE);
            }
        } else if (loadState instanceof LoadState.Loading) {
            customVH.binding.loadMoreLoadingView.setVisibility(View.VISIBLE);
            customVH.binding.loadMoreLoadFailView.setVisibility(View.GONE);
            customVH.binding.loadMoreLoadEndView.setVisibility(View.GONE);
        } else if (loadState instanceof LoadState.Error) {
            customVH.binding.loadMoreLoadingView.setVisibility(View.GONE);
            customVH.binding.loadMoreLoadFailView.setVisibility(View.VISIBLE);
            customVH.binding.loadMoreLoadEndView.setVisibility(View.GONE);
        } else if (loadState instanceof LoadState.None) {
            customVH.binding.loadMoreLoadingView.setVisibility(View.GONE);
            customVH.binding.loadMoreLoadFailView.setVisibility(View.GONE);
            customVH.binding.loadMoreLoadEndView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public final CustomVH onCreateViewHolder(@NonNull ViewGroup viewGroup, @NonNull LoadState loadState) {
        ViewLoadMoreBinding bind = ViewLoadMoreBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                viewGroup,
                false);
        CustomVH customVH = new CustomVH(bind.getRoot());
        // The holder's constructor takes only the root view, so the binding is assigned right
        // after; onBindViewHolder reads it through this field.
        customVH.binding = bind;
        // The listener is attached once when the holder is created, so rebinding for a new state
        // never adds another one.
        bind.loadMoreLoadFailView.setOnClickListener(new SongItemClickListener(this, 2));
        return customVH;
    }
    public static class CustomVH extends RecyclerView.ViewHolder {
        /**
         * Null until onCreateViewHolder assigns it.
         */
        public ViewLoadMoreBinding binding;
        public CustomVH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
