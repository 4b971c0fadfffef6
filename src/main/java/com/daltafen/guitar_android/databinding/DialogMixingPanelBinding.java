/*
 * Inflates dialog_mixing_panel and checks that its LinearLayout root contains the cancel and
 * confirm TextViews. It also checks that each of bass, drum, master, piano and strum has one
 * SeekBar and one value TextView. The checks run in a fixed order inside a labeled block: each
 * success moves on, and the first failure breaks out with id set to that view. The code after the
 * block converts id into a readable resource name for the exception. The returned binding keeps
 * the root, exposed through rootLayout and getRoot.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogMixingPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public static @NonNull DialogMixingPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DialogMixingPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attach is false so the inflater returns the
        // layout root, and attachToParent true then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_mixing_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id keeps the first required child that is missing
        int id;
        // Twelve lookups guard the return path. For example, a layout with every SeekBar but no
        // tv_drum_value passes the first eight checks, up to tv_bass_value, and fails on the
        // ninth.
        missingId: {
            id = R.id.btn_mixing_cancel;
            TextView btnMixingCancel = ViewBindings.findChildViewById(root, id);
            if (btnMixingCancel == null) {
                break missingId;
            }

            id = R.id.btn_mixing_confirm;
            TextView btnMixingConfirm = ViewBindings.findChildViewById(root, id);
            if (btnMixingConfirm == null) {
                break missingId;
            }

            id = R.id.seekbar_bass;
            SeekBar seekbarBass = ViewBindings.findChildViewById(root, id);
            if (seekbarBass == null) {
                break missingId;
            }

            id = R.id.seekbar_drum;
            SeekBar seekbarDrum = ViewBindings.findChildViewById(root, id);
            if (seekbarDrum == null) {
                break missingId;
            }

            id = R.id.seekbar_master;
            SeekBar seekbarMaster = ViewBindings.findChildViewById(root, id);
            if (seekbarMaster == null) {
                break missingId;
            }

            id = R.id.seekbar_piano;
            SeekBar seekbarPiano = ViewBindings.findChildViewById(root, id);
            if (seekbarPiano == null) {
                break missingId;
            }

            id = R.id.seekbar_strum;
            SeekBar seekbarStrum = ViewBindings.findChildViewById(root, id);
            if (seekbarStrum == null) {
                break missingId;
            }

            id = R.id.tv_bass_value;
            TextView tvBassValue = ViewBindings.findChildViewById(root, id);
            if (tvBassValue == null) {
                break missingId;
            }

            id = R.id.tv_drum_value;
            TextView tvDrumValue = ViewBindings.findChildViewById(root, id);
            if (tvDrumValue == null) {
                break missingId;
            }

            id = R.id.tv_master_value;
            TextView tvMasterValue = ViewBindings.findChildViewById(root, id);
            if (tvMasterValue == null) {
                break missingId;
            }

            id = R.id.tv_piano_value;
            TextView tvPianoValue = ViewBindings.findChildViewById(root, id);
            if (tvPianoValue == null) {
                break missingId;
            }

            id = R.id.tv_strum_value;
            TextView tvStrumValue = ViewBindings.findChildViewById(root, id);
            if (tvStrumValue == null) {
                break missingId;
            }

            // The lookups do not test the root type, so the layout root must be a LinearLayout or
            // this line throws ClassCastException.
            return new DialogMixingPanelBinding((LinearLayout) root);
        }
        String missingId = root.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, not as an inflation exception, so
        // callers that guard inflation must expect this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DialogMixingPanelBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
