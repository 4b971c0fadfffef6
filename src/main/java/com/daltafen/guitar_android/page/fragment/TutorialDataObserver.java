/*
 * Handles TutorialFragment's LiveData streams in one observer class, branching on kind. Kind 0
 * receives a selected key and calls loadTutorials with it and true. Kinds 1, 2 and every other
 * kind receive a StudyListResponse and handle it the same way. A non-empty list replaces the
 * adapter's rows, but only while the fragment is visible, its user-visible hint is set and the
 * adapter exists; a null or empty list clears the adapter.
 */
package com.daltafen.guitar_android.page.fragment;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.model.StudyListResponse;

import java.util.List;

public final class TutorialDataObserver implements Observer {
    public final int kind;
    public final TutorialFragment fragment;

    public TutorialDataObserver(TutorialFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                String selectedKey = (String) value;
                // A null key is ignored, so no reload happens.
                if (selectedKey != null) {
                    fragment.loadTutorials(selectedKey, true);
                }
                return;
            }

            case 1: {
                StudyListResponse response = (StudyListResponse) value;
                // The response must be non-null; only its data list is checked.
                List<StudyListResponse.DataBean> list = response.getData();
                if (list != null && !list.isEmpty()) {
                    // A non-empty list that arrives while the fragment is hidden is dropped, not
                    // queued. The adapter keeps its old rows until the stream emits again while
                    // visible.
                    if (fragment.isVisible() && fragment.getUserVisibleHint() && fragment.tutorialAdapter != null) {
                        fragment.tutorialAdapter.dataList.clear();
                        fragment.tutorialAdapter.dataList.addAll(list);
                        fragment.tutorialAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Clearing happens without the visibility check, so tutorialAdapter must
                    // already exist here.
                    fragment.tutorialAdapter.dataList.clear();
                    fragment.tutorialAdapter.notifyDataSetChanged();
                }
                return;
            }

            // Same handling as kind 1, applied to a value from a different stream.
            case 2: {
                StudyListResponse result = (StudyListResponse) value;
                List<StudyListResponse.DataBean> list2 = result.getData();
                if (list2 != null && !list2.isEmpty()) {
                    if (fragment.isVisible() && fragment.getUserVisibleHint() && fragment.tutorialAdapter != null) {
                        fragment.tutorialAdapter.dataList.clear();
                        fragment.tutorialAdapter.dataList.addAll(list2);
                        fragment.tutorialAdapter.notifyDataSetChanged();
                    }
                } else {
                    fragment.tutorialAdapter.dataList.clear();
                    fragment.tutorialAdapter.notifyDataSetChanged();
                }
                return;
            }

            // Every kind other than 0, 1 and 2 arrives here and is treated exactly like kind 1.
            default: {
                StudyListResponse response3 = (StudyListResponse) value;
                List<StudyListResponse.DataBean> data = response3.getData();
                if (data != null && !data.isEmpty()) {
                    if (fragment.isVisible() && fragment.getUserVisibleHint() && fragment.tutorialAdapter != null) {
                        fragment.tutorialAdapter.dataList.clear();
                        fragment.tutorialAdapter.dataList.addAll(data);
                        fragment.tutorialAdapter.notifyDataSetChanged();
                    }
                } else {
                    fragment.tutorialAdapter.dataList.clear();
                    fragment.tutorialAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
