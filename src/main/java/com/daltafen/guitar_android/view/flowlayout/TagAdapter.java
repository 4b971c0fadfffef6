/*
 * Holds the list behind a TagFlowLayout and builds one view per item through getView, which
 * subclasses supply. TagFlowLayout.setAdapter fills in context and tagFlowLayout, and
 * notifyDataChanged then asks that layout to rebuild all tag views.
 */
package com.daltafen.guitar_android.view.flowlayout;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}. {@link #context} is the layout's context,
 * set when the adapter is attached.
 */
public abstract class TagAdapter<T> {
    public List<T> tagDatas;
    public Context context;
    public TagFlowLayout tagFlowLayout;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    /**
     * Only swaps the list; the shown views change after notifyDataChanged.
     */
    public void setData(List<T> datas) {
        this.tagDatas = datas;
    }

    public int getCount() {
        // A null list counts as empty.
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /** Rebuilds the tag views of the attached layout. */
    public void notifyDataChanged() {
        // Before the adapter is attached by setAdapter, this does nothing.
        if (tagFlowLayout != null) {
            tagFlowLayout.changeAdapter();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
