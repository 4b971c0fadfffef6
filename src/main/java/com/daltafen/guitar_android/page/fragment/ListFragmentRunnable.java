/*
 * Deferred task for the list fragment: id 0 asks the hosting MainActivity to refresh, and any
 * other id asks the view model to load the rankings again.
 */
package com.daltafen.guitar_android.page.fragment;

import com.daltafen.guitar_android.page.MainActivity;

public final class ListFragmentRunnable implements Runnable {
    public final int caseId;
    public final ListFragment fragment;

    public ListFragmentRunnable(ListFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                ((MainActivity) this.fragment.getActivity()).refreshPage();
                return;
            default:
                fragment.musicListViewModel.loadRanks();
                return;
        }
    }
}
