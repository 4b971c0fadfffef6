/*
 * Inflates the chord-editor compose step and binds its style-pack row, lyrics editor, toolbar,
 * next-step text and song-name text. inflate resolves five child IDs in order, casts the root to
 * LinearLayout and builds the binding. If any lookup returns null, it throws with that ID's
 * resource name instead.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.compose.LyricsEditView;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityComposeChordEditorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout stylePack;

  @NonNull
  public final LyricsEditView lyricsEdit;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView songName;

  /**
   * The constructor stores each view without checks; inflate is the path that guarantees none is
   * null.
   */
  public ActivityComposeChordEditorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stylePack, @NonNull LyricsEditView lyricsEdit,
      @NonNull MaterialToolbar toolbar, @NonNull TextView nextStep, @NonNull TextView songName) {
    this.rootView = rootView;
    this.stylePack = stylePack;
    this.lyricsEdit = lyricsEdit;
    this.toolbar = toolbar;
    this.nextStep = nextStep;
    this.songName = songName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeChordEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeChordEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params. Attaching
    // is done only on request.
    View root = inflater.inflate(R.layout.activity_compose_chord_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child view; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.lay_style_pack;
      LinearLayout stylePack = ViewBindings.findChildViewById(root, id);
      if (stylePack == null) {
        break missingId;
      }

      id = R.id.lyrics_edit;
      // Assigning to the app's own LyricsEditView casts the found view, so a lyrics_edit element
      // of another class throws ClassCastException rather than being reported as missing.
      LyricsEditView lyricsEdit = ViewBindings.findChildViewById(root, id);
      if (lyricsEdit == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView nextStep = ViewBindings.findChildViewById(root, id);
      if (nextStep == null) {
        break missingId;
      }

      // tv_song_name is the last lookup; passing it means every required view was found.
      id = R.id.tv_song_name;
      TextView songName = ViewBindings.findChildViewById(root, id);
      if (songName == null) {
        break missingId;
      }

      return new ActivityComposeChordEditorBinding((LinearLayout) root, stylePack, lyricsEdit,
          toolbar, nextStep, songName);
    }
    // id holds whichever lookup failed. For example, a missing tv_next_step stops before
    // tv_song_name is checked, and only tv_next_step is named.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
