/*
 * Inflates the first compose step, which collects the song and singer names and a choice between
 * two radio-button types. inflate resolves seven child IDs in order: the next button, two edit
 * texts, the toolbar, both radio buttons and their group. It then passes them to the constructor,
 * or throws naming the first ID not found. Every looked-up view becomes a field.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityComposeBasicInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final EditText singerName;

  @NonNull
  public final EditText songName;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RadioButton originalType;

  @NonNull
  public final RadioButton transcribeType;

  @NonNull
  public final RadioGroup typeSelector;

  /**
   * Fields are assigned straight from the arguments. The radio buttons and their group are kept
   * separately, so callers can read the group's checked ID or test either button.
   */
  public ActivityComposeBasicInfoBinding(ConstraintLayout rootView, @NonNull TextView nextButton,
      @NonNull EditText singerName, @NonNull EditText songName, @NonNull MaterialToolbar toolbar,
      @NonNull RadioButton originalType, @NonNull RadioButton transcribeType,
      @NonNull RadioGroup typeSelector) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.singerName = singerName;
    this.songName = songName;
    this.toolbar = toolbar;
    this.originalType = originalType;
    this.transcribeType = transcribeType;
    this.typeSelector = typeSelector;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given. The view joins that parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_compose_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child view; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup skip the return and fall through to the error path
    // below, with id naming that view.
    missingId: {
      id = R.id.btn_next;
      TextView nextButton = ViewBindings.findChildViewById(root, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.et_singer_name;
      EditText singerName = ViewBindings.findChildViewById(root, id);
      if (singerName == null) {
        break missingId;
      }

      id = R.id.et_song_name;
      EditText songName = ViewBindings.findChildViewById(root, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rb_type_original;
      // Both radio buttons are required alongside the group; a layout missing the transcribe
      // option fails here even if the group exists.
      RadioButton originalType = ViewBindings.findChildViewById(root, id);
      if (originalType == null) {
        break missingId;
      }

      id = R.id.rb_type_transcribe;
      RadioButton transcribeType = ViewBindings.findChildViewById(root, id);
      if (transcribeType == null) {
        break missingId;
      }

      id = R.id.rg_type_selector;
      RadioGroup typeSelector = ViewBindings.findChildViewById(root, id);
      if (typeSelector == null) {
        break missingId;
      }

      // Arguments are passed in lookup order, which matches the constructor's parameter order.
      return new ActivityComposeBasicInfoBinding((ConstraintLayout) root, nextButton,
          singerName, songName, toolbar, originalType, transcribeType, typeSelector);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the
    // exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
