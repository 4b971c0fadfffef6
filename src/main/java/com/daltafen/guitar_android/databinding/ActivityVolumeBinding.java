/*
 * Gives typed access to the views of activity_volume under its LinearLayout root. These are a
 * toolbar, eight SeekBars and eight TextViews whose names pair each bar with a value label. The
 * three-argument inflate builds the tree and checks seventeen IDs in alphabetical order. It throws
 * on the first missing one, and only then hands all seventeen views and the root to the
 * constructor. The binding sets no ranges, listeners or text, so nothing here ties a bar to its
 * label. The one-argument inflate delegates with no parent.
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
import com.google.android.material.appbar.MaterialToolbar;

/**
 * ViewBinding for {@code activity_volume.xml}.
 */
public final class ActivityVolumeBinding implements ViewBinding {

    /**
     * The layout's top view; inflate's cast requires it to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under R.id.materialToolbar, not under an ID named toolbar.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The eight SeekBars get no max, progress or listener here; whatever range they have comes
     * from the layout or from code using the binding.
     */
    @NonNull
    public final SeekBar seekbarBass;

    @NonNull
    public final SeekBar seekbarDrum;

    @NonNull
    public final SeekBar seekbarGuitarWood;

    @NonNull
    public final SeekBar seekbarOverloadedGuitar;

    @NonNull
    public final SeekBar seekbarPiano;

    @NonNull
    public final SeekBar seekbarPsychedelicGuitar;

    @NonNull
    public final SeekBar seekbarSweep;

    /**
     * seekbarTotal is found and stored like the other seven bars, and no value is derived from
     * them in this class.
     */
    @NonNull
    public final SeekBar seekbarTotal;

    /**
     * One value label per SeekBar, matched only by name, for example tvBassValue with seekbarBass;
     * no text is written to them here.
     */
    @NonNull
    public final TextView tvBassValue;

    @NonNull
    public final TextView tvDrumValue;

    @NonNull
    public final TextView tvGuitarWoodValue;

    @NonNull
    public final TextView tvOverloadedGuitarValue;

    @NonNull
    public final TextView tvPianoValue;

    @NonNull
    public final TextView tvPsychedelicGuitarValue;

    @NonNull
    public final TextView tvSweepValue;

    @NonNull
    public final TextView tvTotalValue;

    /**
     * Takes seventeen views plus the root and stores them unchecked; the parameters form two runs
     * of eight same-typed views, so the order of arguments is the only thing matching each field
     * to its widget.
     */
    public ActivityVolumeBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialToolbar toolbar,
            @NonNull SeekBar seekbarBass,
            @NonNull SeekBar seekbarDrum,
            @NonNull SeekBar seekbarGuitarWood,
            @NonNull SeekBar seekbarOverloadedGuitar,
            @NonNull SeekBar seekbarPiano,
            @NonNull SeekBar seekbarPsychedelicGuitar,
            @NonNull SeekBar seekbarSweep,
            @NonNull SeekBar seekbarTotal,
            @NonNull TextView tvBassValue,
            @NonNull TextView tvDrumValue,
            @NonNull TextView tvGuitarWoodValue,
            @NonNull TextView tvOverloadedGuitarValue,
            @NonNull TextView tvPianoValue,
            @NonNull TextView tvPsychedelicGuitarValue,
            @NonNull TextView tvSweepValue,
            @NonNull TextView tvTotalValue) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.seekbarBass = seekbarBass;
        this.seekbarDrum = seekbarDrum;
        this.seekbarGuitarWood = seekbarGuitarWood;
        this.seekbarOverloadedGuitar = seekbarOverloadedGuitar;
        this.seekbarPiano = seekbarPiano;
        this.seekbarPsychedelicGuitar = seekbarPsychedelicGuitar;
        this.seekbarSweep = seekbarSweep;
        this.seekbarTotal = seekbarTotal;
        this.tvBassValue = tvBassValue;
        this.tvDrumValue = tvDrumValue;
        this.tvGuitarWoodValue = tvGuitarWoodValue;
        this.tvOverloadedGuitarValue = tvOverloadedGuitarValue;
        this.tvPianoValue = tvPianoValue;
        this.tvPsychedelicGuitarValue = tvPsychedelicGuitarValue;
        this.tvSweepValue = tvSweepValue;
        this.tvTotalValue = tvTotalValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVolumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which the lookups
        // and the final cast need.
        View root = inflater.inflate(R.layout.activity_volume, parent, false);
        // A true flag needs a non-null parent; the tree is attached before any lookup, so it stays
        // attached if a lookup below throws.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Lookups run in alphabetical ID order: materialToolbar, then the eight seekbar_ IDs, then
        // the eight tv_ IDs. The first absent ID ends inflation and is the only one named in the
        // message.
        id = R.id.materialToolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.seekbar_bass;
        // findChildViewById returns null when no view beneath root has the ID; a non-SeekBar under
        // seekbar_bass fails with ClassCastException instead.
        SeekBar seekbarBass = ViewBindings.findChildViewById(root, id);
        if (seekbarBass == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.seekbar_drum;
        SeekBar seekbarDrum = ViewBindings.findChildViewById(root, id);
        if (seekbarDrum == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.seekbar_guitar_wood;
        SeekBar seekbarGuitarWood = ViewBindings.findChildViewById(root, id);
        if (seekbarGuitarWood == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.seekbar_overloaded_guitar;
        SeekBar seekbarOverloadedGuitar = ViewBindings.findChildViewById(root, id);
        if (seekbarOverloadedGuitar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.seekbar_piano;
        SeekBar seekbarPiano = ViewBindings.findChildViewById(root, id);
        if (seekbarPiano == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.seekbar_psychedelic_guitar;
        SeekBar seekbarPsychedelicGuitar = ViewBindings.findChildViewById(root, id);
        if (seekbarPsychedelicGuitar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.seekbar_sweep;
        SeekBar seekbarSweep = ViewBindings.findChildViewById(root, id);
        if (seekbarSweep == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.seekbar_total;
        // The last SeekBar checked; any missing tv_ label after this still fails the whole
        // inflate.
        SeekBar seekbarTotal = ViewBindings.findChildViewById(root, id);
        if (seekbarTotal == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_bass_value;
        // Label lookups mirror the bar lookups one for one, from tv_bass_value through
        // tv_total_value.
        TextView tvBassValue = ViewBindings.findChildViewById(root, id);
        if (tvBassValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_drum_value;
        TextView tvDrumValue = ViewBindings.findChildViewById(root, id);
        if (tvDrumValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_guitar_wood_value;
        TextView tvGuitarWoodValue = ViewBindings.findChildViewById(root, id);
        if (tvGuitarWoodValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_overloaded_guitar_value;
        TextView tvOverloadedGuitarValue = ViewBindings.findChildViewById(root, id);
        if (tvOverloadedGuitarValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_piano_value;
        TextView tvPianoValue = ViewBindings.findChildViewById(root, id);
        if (tvPianoValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_psychedelic_guitar_value;
        TextView tvPsychedelicGuitarValue = ViewBindings.findChildViewById(root, id);
        if (tvPsychedelicGuitarValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_sweep_value;
        TextView tvSweepValue = ViewBindings.findChildViewById(root, id);
        if (tvSweepValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_total_value;
        TextView tvTotalValue = ViewBindings.findChildViewById(root, id);
        if (tvTotalValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // The eight SeekBars and then the eight TextViews must follow the constructor's order,
        // since a swap within either group still compiles.
        return new ActivityVolumeBinding((LinearLayout) root,
                toolbar, seekbarBass, seekbarDrum, seekbarGuitarWood, seekbarOverloadedGuitar,
                seekbarPiano, seekbarPsychedelicGuitar, seekbarSweep, seekbarTotal,
                tvBassValue, tvDrumValue, tvGuitarWoodValue, tvOverloadedGuitarValue,
                tvPianoValue, tvPsychedelicGuitarValue, tvSweepValue, tvTotalValue);
    }
}
