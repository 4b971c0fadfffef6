/*
 * Runs a search with the watched field's current text: the text is trimmed, stored as the
 * fragment's keyword and a refresh is started, so the collection observer's empty-result handling,
 * which checks keyword, sees the new value.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

import android.text.Editable;

public final class MusicCollectionSearchRunnable implements Runnable {
    public final Editable editable;
    public final MusicCollectionFragment.SearchTextWatcher watcher;

    public MusicCollectionSearchRunnable(MusicCollectionFragment.SearchTextWatcher searchWatcher, Editable editable) {
        this.watcher = searchWatcher;
        this.editable = editable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String trim = this.editable.toString().trim();
        MusicCollectionFragment musicCollectionFragment = this.watcher.fragment;
        musicCollectionFragment.keyword = trim;
        musicCollectionFragment.refreshData();
    }
}
