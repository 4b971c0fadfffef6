/*
 * Mirrors two Boolean LiveData values onto HomeFragment's ivMic button, choosing by type. Type 0
 * shows the button for true and removes it (GONE) otherwise. Any other type uses the disabled icon
 * for true and the enabled icon otherwise.
 */
package com.daltafen.guitar_android.page.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.FragmentHomeBinding;

public final class HomeToggleObserver implements Observer {
    public final int type;
    public final HomeFragment fragment;

    public HomeToggleObserver(HomeFragment fragment1, int type1) {
        this.type = type1;
        this.fragment = fragment1;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                // Boolean.TRUE.equals treats a null value as false.
                fragment.binding.ivMic.setVisibility(Boolean.TRUE.equals((Boolean) value) ? View.VISIBLE : View.GONE);
            }
            break;
            default: {
                fragment.binding.ivMic.setImageResource(Boolean.TRUE.equals((Boolean) value) ? R.mipmap.mic_disabled : R.mipmap.mic_enabled);
            }
        }
    }
}
