/*
 * Applies home content responses to HomeContentFragment and caches them in shared preferences,
 * choosing the branch by the constructor's type. Type 0 handles a PicListResponse: it refills
 * cardList, rebuilds the banner from it, and caches the items under home_banner_data with the time
 * under home_banner_time. Any other type handles a StudyListResponse: it refills bannerList,
 * refreshes the study adapter and hides the default tutorial placeholder, caching under
 * home_study_data and home_study_time. A non-200 study response shows the placeholder instead.
 * Both branches serialize with the Gson of the fragment's ContentCacheManager.
 */
package com.daltafen.guitar_android.page.fragment;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.databinding.FragmentHomeContentBinding;
import com.daltafen.guitar_android.model.PicListResponse;
import com.daltafen.guitar_android.model.StudyListResponse;
import com.daltafen.guitar_android.utils.ContentCacheManager;
import com.daltafen.guitar_android.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public final class HomeListObserver implements Observer {
    public final int type;

    public final HomeContentFragment fragment;

    public HomeListObserver(HomeContentFragment fragment1, int type1) {
        type = type1;
        fragment = fragment1;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                PicListResponse response = (PicListResponse) value;
                ArrayList arrayList = fragment.cardList;
                if (response.getCode() == 200) {
                    // Clearing before adding makes each update replace the items instead of
                    // appending to them. A 200 response with null data leaves the banner empty.
                    arrayList.clear();
                    if (response.getData() != null) {
                        arrayList.addAll(response.getData());
                    }
                    fragment.bannerView.create(arrayList);
                    Log.d("HomeContentFragment", "bannerImages: " + arrayList.size());

                    ContentCacheManager cacheManager = fragment.cacheManager;
                    List<PicListResponse.DataBean> data = response.getData();
                    // Only non-empty data is cached. An empty result neither overwrites an earlier
                    // cached copy nor renews its timestamp.
                    if (data != null && !data.isEmpty()) {
                        SPUtils.getInstance().putString("home_banner_data", cacheManager.gson.toJson(data));
                        SPUtils.getInstance().putLong("home_banner_time", System.currentTimeMillis());
                    }
                }
            }
            break;
            default: {
                StudyListResponse response = (StudyListResponse) value;
                ArrayList arrayList = fragment.bannerList;
                if (response.getCode() == 200) {
                    arrayList.clear();
                    if (response.getData() != null) {
                        arrayList.addAll(response.getData());
                    }
                    fragment.studyAdapter.notifyDataSetChanged();
                    // Any 200 response hides the placeholder, even one with empty data, because
                    // visibility depends only on the code.
                    fragment.binding.layDefaultTutorial.rootView.setVisibility(View.GONE);

                    ContentCacheManager cacheManager = fragment.cacheManager;
                    List<StudyListResponse.DataBean> data = response.getData();
                    if (data != null && !data.isEmpty()) {
                        SPUtils.getInstance().putString("home_study_data", cacheManager.gson.toJson(data));
                        SPUtils.getInstance().putLong("home_study_time", System.currentTimeMillis());
                    }
                } else {
                    // Only the study branch shows a fallback on failure. A non-200 banner response
                    // leaves the banner unchanged.
                    fragment.binding.layDefaultTutorial.rootView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
