/*
 * Turns the library screen's filter interactions into query state on LibraryFragment and starts
 * loads. It handles pull-to-refresh, taps on the filter-type bar, and taps on tags and rank
 * entries. Each handler edits fields shared with the fragment, such as page, total, rangeMode, the
 * filter strings and the bpm bounds, and then calls loadSongs or a repository request. Choosing a
 * filter type decides which sub-panel is visible: the tag list, the rank list or the bpm seekbar.
 * Tag lists come from SharedPreferences when they were cached less than a day ago.
 */
package com.daltafen.guitar_android.page.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.adapter.FilterTypeAdapter;
import com.daltafen.guitar_android.adapter.TypeAdapter;
import com.daltafen.guitar_android.adapter.TypeRankAdapter;
import com.daltafen.guitar_android.databinding.FragmentLibraryBinding;
import com.daltafen.guitar_android.model.TypeResponse;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.viewmodel.MusicListViewModel;

public final class LibraryFragmentListener implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, TypeAdapter.OnItemClickListener, TypeRankAdapter.OnRankItemClickListener {
    public final LibraryFragment fragment;

    public LibraryFragmentListener(LibraryFragment libraryFragment) {
        this.fragment = libraryFragment;
    }

    /**
     * Mode 1 stores the key in filterStyle and mode 2 in filterRank; any other mode only posts
     * true to languageData. An empty key sets rangeMode back to 0 without clearing the stored
     * string. Both paths request page 1 again.
     */
    public void applySearchText(int mode, String text) {
        this.fragment.languageData.postValue(true);
        if (mode == 1) {
            if (text.isEmpty()) {
                this.fragment.rangeMode = 0;
                this.fragment.page = 1;
                this.fragment.loadSongs(1, true);
                return;
            }
            this.fragment.rangeMode = 1;
            this.fragment.page = 1;
            this.fragment.filterStyle = text;
            this.fragment.loadSongs(1, true);
            return;
        }
        if (mode == 2) {
            if (text.isEmpty()) {
                this.fragment.rangeMode = 0;
                this.fragment.page = 1;
                this.fragment.loadSongs(1, true);
                return;
            }
            this.fragment.rangeMode = 1;
            this.fragment.page = 1;
            this.fragment.filterRank = text;
            this.fragment.loadSongs(1, true);
        }
    }

    // 语种或风格标签点击，key 作为筛选值
    public void onItemClick(TypeResponse.DataBean item, int position) {
        // tabType is set to 1 or 2 by the filter-bar handler, so the current tab is passed as the
        // mode. For example, a tag tapped while the style panel is open arrives with tabType 2.
        applySearchText(this.fragment.typeAdapter.tabType, item.getKey());
    }

    // 排行榜点击，按位置请求对应榜单
    public void onItemClick(String rank, int position) {
        this.fragment.languageData.postValue(true);
        MusicListViewModel viewModel = this.fragment.musicListViewModel;
        // Positions 0 to 4 pick the five rank lists in order, and any other position sends no
        // request. Results go to the view model's resultLiveData rather than through loadSongs, so
        // page and total stay unchanged.
        if (position == 0) {
            SongRepository.getRankSoar(viewModel.errorResult, viewModel.resultLiveData);
        } else if (position == 1) {
            SongRepository.getRankHot(viewModel.errorResult, viewModel.resultLiveData);
        } else if (position == 2) {
            SongRepository.getRankNew(viewModel.errorResult, viewModel.resultLiveData);
        } else if (position == 3) {
            SongRepository.getRankPlay(viewModel.errorResult, viewModel.resultLiveData);
        } else if (position == 4) {
            SongRepository.getRankLike(viewModel.errorResult, viewModel.resultLiveData);
        }
    }

    @Override
    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // getItem can yield null for a position that is no longer in the adapter's data; the tap
        // is then ignored.
        FilterTypeAdapter.FilterTypeItem filterTypeItemOrNull = (FilterTypeAdapter.FilterTypeItem) baseQuickAdapter.getItem(i);
        if (filterTypeItemOrNull == null) {
            return;
        }
        // Tapping the type that is already selected deselects it, hides all three sub-panels,
        // clears any rank highlight and reloads the unfiltered list from page 1.
        if (this.fragment.filterTypeAdapter.selectedPosition == i) {
            this.fragment.filterTypeAdapter.setSelectedPosition(-1);
            this.fragment.binding.rvType.setVisibility(View.GONE);
            this.fragment.binding.rvRank.setVisibility(View.GONE);
            this.fragment.binding.rangeSeekbar.setVisibility(View.GONE);
            TypeRankAdapter typeRankAdapter = this.fragment.typeRankAdapter;
            int selected = typeRankAdapter.selectedPosition;
            // -1 means no rank is highlighted; only the previously highlighted row is redrawn.
            if (selected != -1) {
                typeRankAdapter.selectedPosition = -1;
                typeRankAdapter.notifyItemChanged(selected);
            }
            this.fragment.rangeMode = 0;
            this.fragment.page = 1;
            this.fragment.total = 0;
            this.fragment.songAdapter.setNoMoreData(false);
            this.fragment.loadSongs(this.fragment.page, false);
            return;
        }
        // A different type starts from a clean state. Tag and rank selections are cleared, both
        // filter strings are emptied, and the bpm bounds return to 40–240 in both the fields and
        // the seekbar.
        this.fragment.filterTypeAdapter.setSelectedPosition(i);
        this.fragment.typeAdapter.clearSelection();
        TypeRankAdapter typeRankAdapter = this.fragment.typeRankAdapter;
        int selected = typeRankAdapter.selectedPosition;
        if (selected != -1) {
            typeRankAdapter.selectedPosition = -1;
            typeRankAdapter.notifyItemChanged(selected);
        }
        this.fragment.filterStyle = "";
        this.fragment.filterRank = "";
        this.fragment.minBpm = 40.0f;
        this.fragment.maxBpm = 240.0f;
        this.fragment.binding.rangeSeekbar.setRange(40.0f, 240.0f);
        // Types 0 to 4 map to language tags, style tags, the rank list, the bpm range and an
        // immediate rangeMode 2 load. Any other type gets only the reset above.
        int i2 = filterTypeItemOrNull.type;
        if (i2 == 0) {
            this.fragment.rangeMode = 1;
            this.fragment.loadType = 1;
            this.fragment.binding.rvType.setVisibility(View.VISIBLE);
            this.fragment.binding.rvRank.setVisibility(View.GONE);
            this.fragment.binding.rangeSeekbar.setVisibility(View.GONE);
            this.fragment.typeAdapter.tabType = 1;
            this.fragment.typeAdapter.notifyDataSetChanged();
            // Cached type lists expire after one day
            long j = SPUtils.getInstance().preferences.getLong("songTypeLanguageTime", 0L);
            // 86400000 ms is 24 hours. A missing timestamp reads as 0, so a first visit fetches
            // from the network.
            if (System.currentTimeMillis() - j > 86400000) {
                this.fragment.musicListViewModel.getLanguageTypes();
                return;
            }
            // A fresh timestamp with an empty or unparsable cached string still falls through to
            // the network fetch below.
            String string = SPUtils.getInstance().preferences.getString("songTypeLanguage", "");
            if (!string.isEmpty()) {
                TypeResponse typeResponseParseTypeResponse = LibraryFragment.parseTypeResponse(string);
                if (typeResponseParseTypeResponse != null) {
                    this.fragment.typeAdapter.setLanguageList(typeResponseParseTypeResponse.getData());
                    return;
                }
            }
            this.fragment.musicListViewModel.getLanguageTypes();
            return;
        }
        if (i2 == 1) {
            this.fragment.rangeMode = 1;
            this.fragment.loadType = 2;
            this.fragment.binding.rvType.setVisibility(View.VISIBLE);
            this.fragment.binding.rvRank.setVisibility(View.GONE);
            this.fragment.binding.rangeSeekbar.setVisibility(View.GONE);
            this.fragment.typeAdapter.tabType = 2;
            this.fragment.typeAdapter.notifyDataSetChanged();
            // Same cache-or-fetch logic as the language branch, using the style keys.
            long j2 = SPUtils.getInstance().preferences.getLong("songTypeStyleTime", 0L);
            if (System.currentTimeMillis() - j2 > 86400000) {
                this.fragment.musicListViewModel.getStyleTypes();
                return;
            }
            String string2 = SPUtils.getInstance().preferences.getString("songTypeStyle", "");
            if (!string2.isEmpty()) {
                TypeResponse typeResponseParseTypeResponse2 = LibraryFragment.parseTypeResponse(string2);
                if (typeResponseParseTypeResponse2 != null) {
                    this.fragment.typeAdapter.setStyleList(typeResponseParseTypeResponse2.getData());
                    return;
                }
            }
            this.fragment.musicListViewModel.getStyleTypes();
            return;
        }
        if (i2 == 2) {
            // Only the rank list is revealed; nothing loads until a rank entry is tapped.
            this.fragment.rangeMode = 3;
            this.fragment.binding.rvType.setVisibility(View.GONE);
            this.fragment.binding.rvRank.setVisibility(View.VISIBLE);
            this.fragment.binding.rangeSeekbar.setVisibility(View.GONE);
            return;
        }
        if (i2 == 3) {
            // Shows only the seekbar and sets rangeMode; no load starts here.
            this.fragment.rangeMode = 1;
            this.fragment.binding.rvType.setVisibility(View.GONE);
            this.fragment.binding.rvRank.setVisibility(View.GONE);
            this.fragment.binding.rangeSeekbar.setVisibility(View.VISIBLE);
            return;
        }
        if (i2 == 4) {
            this.fragment.rangeMode = 2;
            this.fragment.page = 1;
            this.fragment.total = 0;
            this.fragment.songAdapter.setNoMoreData(false);
            this.fragment.binding.rvType.setVisibility(View.GONE);
            this.fragment.binding.rvRank.setVisibility(View.GONE);
            this.fragment.binding.rangeSeekbar.setVisibility(View.GONE);
            this.fragment.loadSongs(this.fragment.page, true);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging and clears the no-more-data flag, so load-more works
        // again.
        this.fragment.page = 1;
        this.fragment.total = 0;
        this.fragment.songAdapter.setNoMoreData(false);
        this.fragment.loadSongs(this.fragment.page, true);
    }
}
