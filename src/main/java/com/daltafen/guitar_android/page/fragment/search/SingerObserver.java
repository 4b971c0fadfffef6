/*
 * Receives LiveData values for SingerSearchFragment and handles each one according to the type
 * fixed at construction. Type 0 merges one page of user search results into the fragment's singers
 * list, sets the load-more footer and advances pageNo. Types 1 and 2 report a follow or unfollow
 * response and update the selected user's row. Any other type handles a failure by stopping the
 * refresh spinner and putting the footer into an error state. It reads and writes the fragment's
 * public fields directly, so binding and adapter must already exist when a value arrives.
 */
package com.daltafen.guitar_android.page.fragment.search;

import androidx.lifecycle.Observer;

import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.user.UserListResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SingerObserver implements Observer {
    public static final int ALBUMS_RESULT = 0;
    public static final int PLAYLISTS_RESULT = 1;
    public static final int FAVORITES_RESULT = 2;
    public static final int RESULT_LIVE_DATA = 3;

    /**
     * Any value other than 0, 1 or 2 falls into the failure branch, which casts the value to
     * BaseFailed.
     */
    public final int type;
    public final SingerSearchFragment fragment;

    public SingerObserver(SingerSearchFragment singerSearchFragment, int i) {
        this.type = i;
        this.fragment = singerSearchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case ALBUMS_RESULT: {
                UserListResponse userListResponse = (UserListResponse) obj;
                ArrayList<UserListResponse.RecordsBean> singers = fragment.singers;
                fragment.binding.swipeRefresh.setRefreshing(false);
                UserListResponse.DataBean data = userListResponse.getData();
                // A response with no data empties the list and marks the footer as finished. It
                // returns before pageNo++, so pageNo does not move.
                if (data == null) {
                    singers.clear();
                    fragment.adapter.submitList(new ArrayList());
                    if (fragment.adapterHelper != null) {
                        fragment.adapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                        return;
                    }
                    return;
                }
                List<UserListResponse.RecordsBean> records = data.getRecords();
                fragment.total = data.getTotal();
                if (fragment.pageNo == 1) {
                    singers.clear();
                    if (records != null && !records.isEmpty()) {
                        singers.addAll(records);
                    }
                    // A separate copy is submitted, so later additions to singers do not reach the
                    // adapter until the next submit.
                    fragment.adapter.submitList(new ArrayList(singers));
                } else if (records != null && !records.isEmpty()) {
                    // 去掉已存在的用户
                    HashSet hashSet = new HashSet();
                    // Rows already loaded are skipped by userNo. For example, with A and B shown
                    // and a page containing B and C, only C is appended.
                    Iterator it = singers.iterator();
                    while (it.hasNext()) {
                        hashSet.add(((UserListResponse.RecordsBean) it.next()).getUserNo());
                    }
                    for (UserListResponse.RecordsBean recordsBean : records) {
                        if (!hashSet.contains(recordsBean.getUserNo())) {
                            singers.add(recordsBean);
                        }
                    }
                    fragment.adapter.submitList(new ArrayList(singers));
                }
                if (fragment.adapterHelper != null) {
                    // Compares against the total from the latest response. For example, 60 loaded
                    // of 60 ends paging, while 30 of 60 leaves the footer ready to request the
                    // next page.
                    if (singers.size() >= fragment.total) {
                        fragment.adapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                    } else {
                        fragment.adapterHelper.setTrailingLoadState(new LoadState.NotLoading(false));
                    }
                }
                // Runs after every response that has data, including a later page whose records
                // were empty or all duplicates, so the next request asks for the following page.
                fragment.pageNo++;
                return;
            }
            case 1: {
                BaseResponse baseResponse = (BaseResponse) obj;
                if (baseResponse.getCode() == 200) {
                    fragment.showToast(fragment.getString(R.string.follow_success));
                    // Applies the change to whichever user selectedUserNo names at the moment the
                    // response arrives.
                    fragment.updateFollowState(fragment.selectedUserNo, true);
                    return;
                }
                fragment.showToast(fragment.getString(R.string.follow_failed));
                return;
            }
            case 2: {
                BaseResponse baseResponse = (BaseResponse) obj;
                if (baseResponse.getCode() == 200) {
                    fragment.showToast(fragment.getString(R.string.unfollow_success));
                    fragment.updateFollowState(fragment.selectedUserNo, false);
                    return;
                }
                fragment.showToast(fragment.getString(R.string.unfollow_failed));
                return;
            }
            default: {
                BaseFailed baseFailed = (BaseFailed) obj;
                fragment.binding.swipeRefresh.setRefreshing(false);
                if (fragment.adapterHelper != null) {
                    fragment.adapterHelper.setTrailingLoadState(new LoadState.Error(new Exception(baseFailed.getMessage())));
                }
                fragment.showToast(baseFailed.getMessage());
                return;
            }
        }
    }
}
