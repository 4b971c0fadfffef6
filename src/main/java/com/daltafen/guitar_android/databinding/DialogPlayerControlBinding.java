/*
 * Inflates dialog_player_control, checks ten required views below the LinearLayout root and
 * returns a binding that exposes nine of the looked-up views, plus the root, as public final
 * fields. The lookups cover a reset-font LinearLayout, two RadioButtons and their RadioGroup, two
 * Material Sliders, an AppleSwitch and three TextViews, in a fixed order that decides which ID an
 * error reports. The constructor only copies its arguments into the fields, so each field is the
 * same instance that lives inside the inflated root.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.AppleSwitch;
import com.google.android.material.slider.Slider;

public final class DialogPlayerControlBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Each view field is filled from the lookup with the matching ID in inflate; for example,
     * chordRadio comes from rb_chord and numRadio from rb_num.
     */
    @NonNull
    public final LinearLayout resetFontLayout;

    @NonNull
    public final RadioButton chordRadio;

    @NonNull
    public final RadioButton numRadio;

    @NonNull
    public final RadioGroup chordNotationGroup;

    @NonNull
    public final Slider slider;

    @NonNull
    public final Slider midiVolumeSlider;

    @NonNull
    public final AppleSwitch singleToneSwitch;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    public static @NonNull DialogPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DialogPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attach is false so the inflated root is
        // returned, and attachToParent true then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_player_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id keeps the first required child that is missing
        int id;
        missingId: {
            id = R.id.lay_reset_font;
            LinearLayout layResetFont = ViewBindings.findChildViewById(root, id);
            if (layResetFont == null) {
                break missingId;
            }

            id = R.id.rb_chord;
            RadioButton rbChord = ViewBindings.findChildViewById(root, id);
            if (rbChord == null) {
                break missingId;
            }

            id = R.id.rb_num;
            RadioButton rbNum = ViewBindings.findChildViewById(root, id);
            if (rbNum == null) {
                break missingId;
            }

            id = R.id.rg_chord_notation;
            // The group is looked up after its two buttons. The search covers the whole subtree
            // under root, so buttons nested inside the group are still found.
            RadioGroup rgChordNotation = ViewBindings.findChildViewById(root, id);
            if (rgChordNotation == null) {
                break missingId;
            }

            id = R.id.slider;
            Slider slider = ViewBindings.findChildViewById(root, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.slider_midi_volume;
            Slider sliderMidiVolume = ViewBindings.findChildViewById(root, id);
            if (sliderMidiVolume == null) {
                break missingId;
            }

            id = R.id.switch_single_tone;
            AppleSwitch switchSingleTone = ViewBindings.findChildViewById(root, id);
            if (switchSingleTone == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(root, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(root, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order must follow the constructor parameters. The two Slider parameters
            // share a type, as do the two TextViews and the two RadioButtons, so swapping either
            // pair would still compile.
            return new DialogPlayerControlBinding((LinearLayout) root, layResetFont, rbChord,
                    rbNum, rgChordNotation, slider, sliderMidiVolume, switchSingleTone, tvCancel,
                    tvConfirm);
        }
        // Reached only by a break. For example, with switch_single_tone missing, the first six
        // checks pass and the message names switch_single_tone.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores references as given, with no lookup or null check, so a direct call skips the
     * presence checks that inflate performs.
     */
    public DialogPlayerControlBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layResetFont, @NonNull RadioButton rbChord,
            @NonNull RadioButton rbNum, @NonNull RadioGroup rgChordNotation,
            @NonNull Slider slider, @NonNull Slider sliderMidiVolume,
            @NonNull AppleSwitch switchSingleTone, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm) {
        this.rootLayout = rootView;
        this.resetFontLayout = layResetFont;
        this.chordRadio = rbChord;
        this.numRadio = rbNum;
        this.chordNotationGroup = rgChordNotation;
        this.slider = slider;
        this.midiVolumeSlider = sliderMidiVolume;
        this.singleToneSwitch = switchSingleTone;
        this.cancelText = tvCancel;
        this.confirmText = tvConfirm;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
