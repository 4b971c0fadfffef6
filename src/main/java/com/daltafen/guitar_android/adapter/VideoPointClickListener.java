/*
 * Reports a tapped video point to the adapter's listener, if one is set, and then makes that row
 * the highlighted one whether or not a listener exists.
 */
package com.daltafen.guitar_android.adapter;

import android.view.View;

import com.daltafen.guitar_android.model.StudyDetailResponse;

public final class VideoPointClickListener implements View.OnClickListener {

    public final VideoPointAdapter adapter;

    public final StudyDetailResponse.AppStudySub sub;

    public final int position;

    public VideoPointClickListener(VideoPointAdapter adapter, StudyDetailResponse.AppStudySub sub, int position) {
        this.adapter = adapter;
        this.sub = sub;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(sub, position);
        }
        adapter.setSelectedPosition(position);
    }
}
