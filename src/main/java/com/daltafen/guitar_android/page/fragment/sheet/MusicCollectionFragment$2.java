package com.daltafen.guitar_android.page.fragment.sheet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.daltafen.guitar_android.databinding.FragmentMusicCollectionBinding;

/**
 * Watches the search box. It toggles the clear button and schedules a delayed search.
 */
class MusicCollectionFragment$2 implements TextWatcher {
    public final MusicCollectionFragment fragment;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public MusicCollectionFragment$2(MusicCollectionFragment musicCollectionFragment) {
        this.fragment = musicCollectionFragment;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean hasText;
        // The clear button shows only when there is text. 4 is INVISIBLE, which keeps the button's
        // space in the layout.
        if (charSequence.length() > 0) {
            hasText = true;
        } else {
            hasText = false;
        }
        this.fragment.binding.ivClearSearch.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // debounce the search while typing
        if (fragment.searchTask != null) {
            // Cancels the pending search so only the last edit runs. For example, three letters
            // typed 100 ms apart give one search, 250 ms after the last.
            fragment.handler.removeCallbacks(fragment.searchTask);
        }
        fragment.searchTask = new MusicCollectionSearchRunnable(this, editable);
        fragment.handler.postDelayed(fragment.searchTask, 250L);
    }
}
