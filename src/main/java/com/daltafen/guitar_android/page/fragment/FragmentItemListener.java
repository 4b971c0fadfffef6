/*
 * Shared listener that holds a NetworkFragment and casts it to the concrete fragment each callback
 * needs. A selection on the horizontal selector switches HomeFragment's view pager. An adapter
 * item click on HomeActiveFragment opens the item's promo URL under its promo title. Each callback
 * works only when the listener was built with the matching fragment type; otherwise its cast
 * throws ClassCastException.
 */
package com.daltafen.guitar_android.page.fragment;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.adapter.TutorialAdapter;
import com.daltafen.guitar_android.basic.BasicFragment;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentHomeBinding;
import com.daltafen.guitar_android.model.ActiveResponse;
import com.daltafen.guitar_android.view.selected.HorizontalSelectorView;

public final class FragmentItemListener implements BaseQuickAdapter.OnItemClickListener, HorizontalSelectorView.OnItemSelectedListener, TutorialAdapter.OnItemClickListener {
    public final NetworkFragment fragment;

    public FragmentItemListener(NetworkFragment fragment1) {
        this.fragment = fragment1;
    }

    /**
     * The selector position is used directly as the pager index, so the selector's items must be
     * in the same order as the pager's pages. false switches pages without the smooth-scroll
     * animation.
     */
    @Override
    public void onItemSelected(int position) {
        ((FragmentHomeBinding) ((HomeFragment) fragment).binding).viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BasicFragment fragment1 = (HomeActiveFragment) this.fragment;
        ActiveResponse.DataBean item = (ActiveResponse.DataBean) baseQuickAdapter.getItem(i);
        // Clicks on items with no promo URL are ignored.
        if (item != null && item.getPromoUrl() != null && !item.getPromoUrl().isEmpty()) {
            fragment1.openWeb(item.getPromoTitle(), item.getPromoUrl());
        }
    }
}
