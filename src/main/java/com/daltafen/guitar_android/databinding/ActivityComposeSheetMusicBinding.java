/*
 * Binds the views of the activity_compose_sheet_music layout: a ConstraintLayout root holding two
 * recycler lists, a nested scroll view, a toolbar, a start button and an included empty-state
 * layout. inflate builds the view tree, then looks up every required child in turn. It returns a
 * binding only when all of them are present; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityComposeSheetMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStartCompose;

  /**
   * Binding for the included empty-state layout. It is built by calling the constructor directly
   * on the found view, not through a bind call.
   */
  @NonNull
  public final LayoutComposeEmptyBinding layEmptyData;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final RecyclerView rvDrafts;

  @NonNull
  public final RecyclerView rvServerSongs;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores the references only. All lookups and checks live in inflate.
   */
  public ActivityComposeSheetMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStartCompose, @NonNull LayoutComposeEmptyBinding layEmptyData,
      @NonNull MaterialToolbar materialToolbar, @NonNull RecyclerView rvDrafts,
      @NonNull RecyclerView rvServerSongs, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnStartCompose = btnStartCompose;
    this.layEmptyData = layEmptyData;
    this.materialToolbar = materialToolbar;
    this.rvDrafts = rvDrafts;
    this.rvServerSongs = rvServerSongs;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeSheetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeSheetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_compose_sheet_music, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The first null lookup breaks to the throw after the block, with id still set to that view's
    // id. Reaching the return means all six children were found.
    missingId: {
      id = R.id.btn_start_compose;
      TextView btnStartCompose = ViewBindings.findChildViewById(root, id);
      if (btnStartCompose == null) {
        break missingId;
      }

      id = R.id.lay_empty_data;
      View layEmptyData = ViewBindings.findChildViewById(root, id);
      if (layEmptyData == null) {
        break missingId;
      }
      // The found view is cast to LinearLayout and passed straight to the constructor. If the
      // included layout has another root type, this fails with ClassCastException rather than the
      // missing-view error.
      LayoutComposeEmptyBinding binding_layEmptyData =
          new LayoutComposeEmptyBinding((LinearLayout) layEmptyData);

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(root, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.rv_drafts;
      RecyclerView rvDrafts = ViewBindings.findChildViewById(root, id);
      if (rvDrafts == null) {
        break missingId;
      }

      id = R.id.rv_server_songs;
      RecyclerView rvServerSongs = ViewBindings.findChildViewById(root, id);
      if (rvServerSongs == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout.
      return new ActivityComposeSheetMusicBinding((ConstraintLayout) root, btnStartCompose,
          binding_layEmptyData, materialToolbar, rvDrafts, rvServerSongs, scrollView);
    }
    // For example, a missing rv_drafts leaves id equal to R.id.rv_drafts, and the message shows
    // its resource name instead of the raw number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
