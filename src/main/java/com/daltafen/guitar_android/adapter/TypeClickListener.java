/*
 * Handles taps in three selectable lists, with type choosing the branch and position fixed when
 * the listener is made. Type 0 toggles one selection per tab in a TypeAdapter and reports the
 * selected key as search text. Type 1 toggles the ranking choice in a TypeRankAdapter and starts
 * the matching rank request. Any other type selects a tab in a SideTabLayout. Selections use -1
 * for none, and only the rows whose state changed are rebound.
 */
package com.daltafen.guitar_android.adapter;

import android.view.View;

import com.daltafen.guitar_android.model.TypeResponse;
import com.daltafen.guitar_android.page.fragment.LibraryFragment;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.view.song.SideTabLayout;
import com.daltafen.guitar_android.viewmodel.MusicListViewModel;

import java.util.List;

public final class TypeClickListener implements View.OnClickListener {

    public final int type;
    public final int position;
    public final Object adapter;

    public TypeClickListener(int position, int type, Object adapter) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0 -> {
                TypeAdapter typeadapter = (TypeAdapter) this.adapter;
                // TypeAdapter keeps a separate selection for each tab: tabType 1 uses tab1Selected
                // and any other value uses tab2Selected.
                int prevSelected = typeadapter.tabType == 1 ? typeadapter.tab1Selected : typeadapter.tab2Selected;

                if (prevSelected == position) {
                    // 再次点击取消选中
                    if (typeadapter.tabType == 1) {
                        typeadapter.tab1Selected = -1;
                    } else {
                        typeadapter.tab2Selected = -1;
                    }
                    typeadapter.notifyItemChanged(position);

                    // 触发外部监听回调，通知取消选中
                    if (typeadapter.listener != null) {
                        typeadapter.listener.applySearchText(typeadapter.tabType, "");
                    }
                } else {
                    if (typeadapter.tabType == 1) {
                        typeadapter.tab1Selected = position;
                    } else {
                        typeadapter.tab2Selected = position;
                    }
                    // The old row is rebound only if there was one. For example, with tab1Selected
                    // at 2 and a tap on 5, rows 2 and 5 are redrawn and the listener gets (1, key
                    // of tab1Items[5]).
                    if (prevSelected != -1) {
                        typeadapter.notifyItemChanged(prevSelected);
                    }
                    typeadapter.notifyItemChanged(position);
                    if (typeadapter.listener != null) {
                        int current =
                                typeadapter.tabType == 1 ?
                                        typeadapter.tab1Selected :
                                        typeadapter.tab2Selected;
                        String currentText = "";
                        // The key lookup is bounds-checked, so a position outside the current
                        // tab's list sends empty text instead of throwing.
                        if (current >= 0) {
                            List<TypeResponse.DataBean> items =
                                    typeadapter.tabType == 1 ? typeadapter.tab1Items :
                                            typeadapter.tab2Items;
                            if (current < items.size()) {
                                currentText = items.get(current).getKey();
                            }
                        }
                        typeadapter.listener.applySearchText(typeadapter.tabType,
                                currentText);
                    }
                }
            }
            case 1 -> {
                TypeRankAdapter typeRankAdapter = (TypeRankAdapter) this.adapter;
                int prevRanking = typeRankAdapter.selectedPosition;
                // Tapping the chosen ranking clears it, and the listener is not called and no
                // request is sent.
                if (prevRanking == position) {
                    typeRankAdapter.selectedPosition = -1;
                    if (prevRanking != -1) {
                        typeRankAdapter.notifyItemChanged(prevRanking);
                    }
                } else {
                    // An out-of-range position leaves the selection unchanged and returns before
                    // any request.
                    if (position < 0 || position >= typeRankAdapter.items.size()) return;
                    typeRankAdapter.selectedPosition = position;
                    if (prevRanking != -1) {
                        typeRankAdapter.notifyItemChanged(prevRanking);
                    }
                    typeRankAdapter.notifyItemChanged(typeRankAdapter.selectedPosition);

                    if (typeRankAdapter.listener != null) {
                        String rankValue = typeRankAdapter.items.get(position);
                        LibraryFragment fragment = typeRankAdapter.listener.fragment;
                        // Posts true to the fragment's languageData, then picks the request by
                        // position: 0 soar, 1 new, 2 hot, 3 play, 4 like. Higher positions send no
                        // request. Every request delivers into the same view model's
                        // resultLiveData and errorResult.
                        fragment.languageData.postValue(true);
                        MusicListViewModel viewModel = fragment.musicListViewModel;

                        // 根据选择的排名类型发起不同的请求
                        if (position == 0) {
                            SongRepository.getRankSoar(viewModel.errorResult, viewModel.resultLiveData);
                        } else if (position == 1) {
                            SongRepository.getRankNew(viewModel.errorResult, viewModel.resultLiveData);
                        } else if (position == 2) {
                            SongRepository.getRankHot(viewModel.errorResult, viewModel.resultLiveData);
                        } else if (position == 3) {
                            SongRepository.getRankPlay(viewModel.errorResult, viewModel.resultLiveData);
                        } else if (position == 4) {
                            SongRepository.getRankLike(viewModel.errorResult, viewModel.resultLiveData);
                        }
                    }
                }
            }
            // Side tab: the position is handed to the layout as its selected index.
            default -> {
                ((SideTabLayout) this.adapter).setSelectedIndex(position);
            }
        }
    }
}
