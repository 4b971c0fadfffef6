/*
 * Starts a search in MusicCollectionFragment from the keyboard's search action, using the trimmed
 * input as keyword, then hides the soft keyboard.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.daltafen.guitar_android.databinding.FragmentMusicCollectionBinding;

public final class MusicCollectionEditorListener implements TextView.OnEditorActionListener {
    public final MusicCollectionFragment fragment;

    public MusicCollectionEditorListener(MusicCollectionFragment musicCollectionFragment) {
        this.fragment = musicCollectionFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is the IME search action
        if (i == 3) {
            fragment.keyword = fragment.binding.etSong.getText().toString().trim();
            fragment.refreshData();
            // The string is the input method service name; the null check covers a missing
            // service.
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.requireActivity().getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(fragment.binding.etSong.getWindowToken(), 0);
            }
            // Returning true consumes the action. Other actions return false, so the view's
            // default handling still runs.
            return true;
        }
        return false;
    }
}
