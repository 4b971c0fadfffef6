/*
 * Builds one child view per adapter item, in adapter order, and leaves placement and the line
 * limit to FlowLayout through maxLines. Every tag's click listener reads deleteMode at tap time,
 * so switching modes needs no rebuild; only the visibility of each tag's R.id.lay_delete_record
 * view is refreshed. setLimit switches maxLines between limitLineCount and no limit. isOverFlow
 * reads the overflow flag that FlowLayout set in its last measure.
 */
package com.daltafen.guitar_android.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.daltafen.guitar_android.R;

/**
 * Flow layout of tags from a {@link TagAdapter}. A tap on a tag reports it to the click listener,
 * or in delete mode to the delete listener. While limited only limitLineCount lines are shown.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagDeleteListener {
        void onTagDelete(View view, int position);
    }

    public TagAdapter tagAdapter;
    public OnTagClickListener onTagClickListener;
    public OnTagDeleteListener onTagDeleteListener;
    public boolean deleteMode;
    public boolean limit = true;
    public int limitLineCount = 2;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // maxLines takes limitLineCount only here and in setLimit, so assigning limitLineCount
        // alone changes nothing until setLimit is called.
        maxLines = limitLineCount;
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // The adapter must be non-null. Its context and back-reference are set before
        // changeAdapter, so getView can already use them.
        adapter.context = getContext();
        adapter.tagFlowLayout = this;
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    public final void changeAdapter() {
        // All old tag views are dropped and rebuilt. tagAdapter is dereferenced, so an adapter
        // must have been set.
        removeAllViews();
        TagAdapter adapter = tagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // The position is the item's index at build time and stays fixed until the next
            // rebuild.
            final int position = i;
            tagView.setOnClickListener(v -> {
                if (deleteMode) {
                    if (onTagDeleteListener != null) {
                        onTagDeleteListener.onTagDelete(v, position);
                    }
                } else if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tagView);
        }
        // New tags get delete buttons that match the current mode.
        showDeleteButtons();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        this.onTagDeleteListener = listener;
    }

    /** In delete mode every tag shows its delete button and a tap deletes it. */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        showDeleteButtons();
    }

    public final void showDeleteButtons() {
        for (int i = 0; i < getChildCount(); i++) {
            // Tags that have no view with this id are left unchanged.
            View deleteButton = getChildAt(i).findViewById(R.id.lay_delete_record);
            if (deleteButton != null) {
                deleteButton.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
        maxLines = limit ? limitLineCount : Integer.MAX_VALUE;
        // A new measure pass recomputes which tags fit and the overflow flag.
        requestLayout();
    }

    public boolean isLimit() {
        return limit;
    }

    /** True when the last layout pass left tags out because of the line limit. */
    public boolean isOverFlow() {
        return overflow;
    }
}
