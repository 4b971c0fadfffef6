/*
 * Inflates fragment_home_content and builds a binding over its LinearLayout root: a
 * BannerViewPager, eight included sub-layouts each wrapped in its own child binding, a tutorial
 * LinearLayout and a tutorial RecyclerView. inflate checks the eleven required children one by one
 * in the order listed in its body and throws NullPointerException naming the first absent id.
 * Several includes share a binding class: lay_chord_item and lay_durm_item both use
 * LayHomeSettingBinding, and the bpm, single tone, tone and volume includes all use
 * LayHomeSetting2Binding. Callers therefore tell those sections apart by field name, not by type.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.zhpan.bannerview.BannerViewPager;

@SuppressWarnings("unused")
public final class FragmentHomeContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final LayHomeSettingBinding layChordItem;

  @NonNull
  public final ItemStudyBinding layDefaultTutorial;

  @NonNull
  public final LayHomeSettingBinding layDurmItem;

  @NonNull
  public final LayHomeSetting2Binding layHomeBpm;

  @NonNull
  public final LayHomeSetting2Binding layHomeSingleTone;

  @NonNull
  public final LayHomeSetting2Binding layHomeTone;

  @NonNull
  public final LayHomeSetting2Binding layHomeVolume;

  @NonNull
  public final LaySongSearchBinding laySongSearch;

  @NonNull
  public final LinearLayout layTutorialZone;

  @NonNull
  public final RecyclerView rvTutorial;

  /**
   * Stores the twelve references as given without checking them; the inflate overloads are the
   * place where presence and types are enforced.
   */
  public FragmentHomeContentBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull LayHomeSettingBinding layChordItem,
      @NonNull ItemStudyBinding layDefaultTutorial, @NonNull LayHomeSettingBinding layDurmItem,
      @NonNull LayHomeSetting2Binding layHomeBpm,
      @NonNull LayHomeSetting2Binding layHomeSingleTone,
      @NonNull LayHomeSetting2Binding layHomeTone, @NonNull LayHomeSetting2Binding layHomeVolume,
      @NonNull LaySongSearchBinding laySongSearch, @NonNull LinearLayout layTutorialZone,
      @NonNull RecyclerView rvTutorial) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.layChordItem = layChordItem;
    this.layDefaultTutorial = layDefaultTutorial;
    this.layDurmItem = layDurmItem;
    this.layHomeBpm = layHomeBpm;
    this.layHomeSingleTone = layHomeSingleTone;
    this.layHomeTone = layHomeTone;
    this.layHomeVolume = layHomeVolume;
    this.laySongSearch = laySongSearch;
    this.layTutorialZone = layTutorialZone;
    this.rvTutorial = rvTutorial;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here because attachToRoot is false;
    // attaching happens below once, and a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.fragment_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child view is checked in turn; the first missing one is reported below.
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that failed; with
    // banner_view and rv_tutorial both missing, only banner_view is reported, since it is checked
    // first.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(root, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.lay_chord_item;
      View layChordItem = ViewBindings.findChildViewById(root, id);
      if (layChordItem == null) {
        break missingId;
      }
      // The include is bound only after the null check, so the child binding never gets a missing
      // view; a layout whose include does not match what LayHomeSettingBinding.bind expects fails
      // inside bind rather than here.
      LayHomeSettingBinding binding_layChordItem = LayHomeSettingBinding.bind(layChordItem);

      id = R.id.lay_default_tutorial;
      View layDefaultTutorial = ViewBindings.findChildViewById(root, id);
      if (layDefaultTutorial == null) {
        break missingId;
      }
      // lay_default_tutorial reuses the ItemStudyBinding type, so it is bound the same way any
      // other view with that layout is.
      ItemStudyBinding binding_layDefaultTutorial = ItemStudyBinding.bind(layDefaultTutorial);

      id = R.id.lay_durm_item;
      View layDurmItem = ViewBindings.findChildViewById(root, id);
      if (layDurmItem == null) {
        break missingId;
      }
      // Same binding class as lay_chord_item; the two sections share one structure and differ only
      // by the field that holds them.
      LayHomeSettingBinding binding_layDurmItem = LayHomeSettingBinding.bind(layDurmItem);

      id = R.id.lay_home_bpm;
      View layHomeBpm = ViewBindings.findChildViewById(root, id);
      if (layHomeBpm == null) {
        break missingId;
      }
      // The first of four includes bound with LayHomeSetting2Binding, along with single tone, tone
      // and volume; any of them missing stops inflation at that point.
      LayHomeSetting2Binding binding_layHomeBpm = LayHomeSetting2Binding.bind(layHomeBpm);

      id = R.id.lay_home_single_tone;
      View layHomeSingleTone = ViewBindings.findChildViewById(root, id);
      if (layHomeSingleTone == null) {
        break missingId;
      }
      LayHomeSetting2Binding binding_layHomeSingleTone = LayHomeSetting2Binding.bind(layHomeSingleTone);

      id = R.id.lay_home_tone;
      View layHomeTone = ViewBindings.findChildViewById(root, id);
      if (layHomeTone == null) {
        break missingId;
      }
      LayHomeSetting2Binding binding_layHomeTone = LayHomeSetting2Binding.bind(layHomeTone);

      id = R.id.lay_home_volume;
      View layHomeVolume = ViewBindings.findChildViewById(root, id);
      if (layHomeVolume == null) {
        break missingId;
      }
      LayHomeSetting2Binding binding_layHomeVolume = LayHomeSetting2Binding.bind(layHomeVolume);

      id = R.id.lay_song_search;
      View laySongSearch = ViewBindings.findChildViewById(root, id);
      if (laySongSearch == null) {
        break missingId;
      }
      LaySongSearchBinding binding_laySongSearch = LaySongSearchBinding.bind(laySongSearch);

      // Unlike the includes above, the tutorial zone is kept as a raw LinearLayout, so the layout
      // must declare that id on a LinearLayout-compatible view.
      id = R.id.lay_tutorial_zone;
      LinearLayout layTutorialZone = ViewBindings.findChildViewById(root, id);
      if (layTutorialZone == null) {
        break missingId;
      }

      id = R.id.rv_tutorial;
      RecyclerView rvTutorial = ViewBindings.findChildViewById(root, id);
      if (rvTutorial == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, because both
      // LayHomeSettingBinding values and all four LayHomeSetting2Binding values share a type, and
      // swapping two of them would still compile.
      return new FragmentHomeContentBinding((LinearLayout) root, bannerView,
          binding_layChordItem, binding_layDefaultTutorial, binding_layDurmItem,
          binding_layHomeBpm, binding_layHomeSingleTone, binding_layHomeTone,
          binding_layHomeVolume, binding_laySongSearch, layTutorialZone, rvTutorial);
    }
    // Reached only through a break, so id is always one of the ids checked above and
    // getResourceName can resolve it to a readable name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
