/*
 * Handles two user actions for HomeContentFragment. A tap on a banner page opens that item's link
 * as a web page with an empty title. A confirmed speed is saved under "speed" and sent to the
 * device. Both act through the fragment's fields: bannerView for the page data and bleManager for
 * sending.
 */
package com.daltafen.guitar_android.page.fragment;

import android.view.View;

import com.daltafen.guitar_android.model.PicListResponse;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.zhpan.bannerview.BannerViewPager;

public final class BannerClickListener implements BannerViewPager.OnPageClickListener, BottomDialogUtils.OnToneConfirmListener, BottomDialogUtils.OnSpeedConfirmListener {
    public final HomeContentFragment fragment;

    public BannerClickListener(HomeContentFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void onPageClick(View view, int position) {
        // position indexes the banner's own data list, and the cast expects every entry to be a
        // PicListResponse.DataBean.
        PicListResponse.DataBean dataBean = (PicListResponse.DataBean) fragment.bannerView.getData().get(position);
        // Tapping an item whose link is null or empty does nothing.
        if (dataBean.getLinkAddress() != null && !dataBean.getLinkAddress().isEmpty()) {
            fragment.openWeb("", dataBean.getLinkAddress());
        }
    }

    /**
     * BPM sheet confirm. connected is the state taken when the sheet opened; only then is the speed
     * saved and sent (F0 07 bpm).
     */
    public void onDispatchPlay(int bpm, boolean connected) {
        if (connected) {
            SPUtils.getInstance().putInt("speed", bpm);
            // The cast keeps only the low 8 bits, so a bpm of 300 goes out as 44.
            this.fragment.bleManager.sendBLEData(new byte[]{(byte) 0xF0, 0x07, (byte) bpm});
        }
    }
}
