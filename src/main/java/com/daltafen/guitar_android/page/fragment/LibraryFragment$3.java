package com.daltafen.guitar_android.page.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Infinite scroll for the library list.
 */
class LibraryFragment$3 extends RecyclerView.OnScrollListener {
    public final LibraryFragment outer;

    public LibraryFragment$3(LibraryFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Mode 3 loads without paging, so scrolling never asks for more.
        if (this.outer.rangeMode == 3) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Loads more only when idle, with no end marker, the last item visible, and fewer
            // items than total. Example: 60 of 75 loaded, so page 3.
            if (!this.outer.loading && !this.outer.songAdapter.endVisible && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount < this.outer.total) {
                this.outer.page++;
                // The follow-up work is posted so it runs after this scroll callback returns.
                this.outer.binding.rvSong.post(new FragmentTaskRunnable(this, 0));
            }
        }
    }
}
