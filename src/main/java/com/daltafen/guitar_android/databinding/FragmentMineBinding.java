/*
 * Collects typed references to the views of the fragment_mine layout, whose top view is a
 * ConstraintLayout. inflate builds the layout and hands its root to bind, which looks up 27 IDs
 * one by one in alphabetical order of their names. Five of those IDs are includes of the same card
 * layout, each wrapped in its own LayMineCardBinding. Twenty references go to the constructor. The
 * other seven views are only required to exist. The first ID not found stops bind with a
 * NullPointerException that names it, so no instance is ever built from a layout that is missing
 * any of the 27.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentMineBinding implements ViewBinding {
    /**
     * Top view of the layout; bind casts rootView to ConstraintLayout, so any other root type
     * fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Each view field holds the one view found under its ID in this layout; the ID's name matches
     * the field's name in snake case, e.g. tv_fans_num for tvFansNum.
     */
    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final LinearLayout layComposeSheetMusic;

    @NonNull
    public final LinearLayout layConnectDevice;

    @NonNull
    public final LinearLayout layFans;

    @NonNull
    public final LinearLayout layFollow;

    /**
     * First of five card fields that share LayMineCardBinding; each wraps a different include, so
     * code must pick the field, not the type, to reach the right card.
     */
    @NonNull
    public final LayMineCardBinding layMyCollection;

    @NonNull
    public final LayMineCardBinding layMyPlaylist;

    @NonNull
    public final LayMineCardBinding layMySheetMusic;

    @NonNull
    public final LayMineCardBinding layMyWorks;

    @NonNull
    public final LayMineCardBinding layPlayRecord;

    /**
     * A nested ConstraintLayout found by ID under the root, distinct from rootView itself.
     */
    @NonNull
    public final ConstraintLayout layTop;

    /**
     * Typed as RecyclerView because the lookup result is cast to that class in bind; a view of
     * another class under rv_my_device would throw ClassCastException there.
     */
    @NonNull
    public final RecyclerView rvMyDevice;

    @NonNull
    public final TextView tvFansNum;

    @NonNull
    public final TextView tvFollowNum;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvMyDeviceNum;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSignature;

    /**
     * Assigns all twenty references without checks; the argument order must match the call at the
     * end of bind, since several parameters share a type and a swap would still compile.
     */
    public FragmentMineBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivScan,
            @NonNull ImageView ivSettings, @NonNull LinearLayout layComposeSheetMusic,
            @NonNull LinearLayout layConnectDevice, @NonNull LinearLayout layFans,
            @NonNull LinearLayout layFollow, @NonNull LayMineCardBinding layMyCollection,
            @NonNull LayMineCardBinding layMyPlaylist, @NonNull LayMineCardBinding layMySheetMusic,
            @NonNull LayMineCardBinding layMyWorks, @NonNull LayMineCardBinding layPlayRecord,
            @NonNull ConstraintLayout layTop, @NonNull RecyclerView rvMyDevice,
            @NonNull TextView tvFansNum, @NonNull TextView tvFollowNum, @NonNull TextView tvId,
            @NonNull TextView tvMyDeviceNum, @NonNull TextView tvNickname,
            @NonNull TextView tvSignature) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivScan = ivScan;
        this.ivSettings = ivSettings;
        this.layComposeSheetMusic = layComposeSheetMusic;
        this.layConnectDevice = layConnectDevice;
        this.layFans = layFans;
        this.layFollow = layFollow;
        this.layMyCollection = layMyCollection;
        this.layMyPlaylist = layMyPlaylist;
        this.layMySheetMusic = layMySheetMusic;
        this.layMyWorks = layMyWorks;
        this.layPlayRecord = layPlayRecord;
        this.layTop = layTop;
        this.rvMyDevice = rvMyDevice;
        this.tvFansNum = tvFansNum;
        this.tvFollowNum = tvFollowNum;
        this.tvId = tvId;
        this.tvMyDeviceNum = tvMyDeviceNum;
        this.tvNickname = tvNickname;
        this.tvSignature = tvSignature;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout root, which is the view a caller displays or attaches.
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so layout parameters declared on the root are not applied until the view
        // is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching through inflate would make it
        // return the parent rather than the layout root.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            // Adding the view after inflation keeps bind working on the layout root; a true flag
            // requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is then reported below.
        int id;
        missingId: {
            // id is reassigned before every lookup, so on any break it names exactly the view that
            // was not found.
            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            // lay_be_collected is the first of seven views that bind demands but keeps in no
            // field; the others are lay_center, linearLayout3, materialToolbar, textView19,
            // tv_be_collected_num and tv_compose_sheet_music.
            id = R.id.lay_be_collected;
            LinearLayout layBeCollected = ViewBindings.findChildViewById(rootView, id);
            if (layBeCollected == null) {
                break missingId;
            }

            id = R.id.lay_center;
            LinearLayout layCenter = ViewBindings.findChildViewById(rootView, id);
            if (layCenter == null) {
                break missingId;
            }

            id = R.id.lay_compose_sheet_music;
            LinearLayout layComposeSheetMusic = ViewBindings.findChildViewById(rootView, id);
            if (layComposeSheetMusic == null) {
                break missingId;
            }

            id = R.id.lay_connect_device;
            LinearLayout layConnectDevice = ViewBindings.findChildViewById(rootView, id);
            if (layConnectDevice == null) {
                break missingId;
            }

            id = R.id.lay_fans;
            LinearLayout layFans = ViewBindings.findChildViewById(rootView, id);
            if (layFans == null) {
                break missingId;
            }

            id = R.id.lay_follow;
            LinearLayout layFollow = ViewBindings.findChildViewById(rootView, id);
            if (layFollow == null) {
                break missingId;
            }

            id = R.id.lay_my_collection;
            View layMyCollection = ViewBindings.findChildViewById(rootView, id);
            if (layMyCollection == null) {
                break missingId;
            }
            // Built only after the include was found, so the card binding always gets a real view
            // to search inside.
            LayMineCardBinding binding_layMyCollection = LayMineCardBinding.bind(layMyCollection);

            id = R.id.lay_my_playlist;
            View layMyPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (layMyPlaylist == null) {
                break missingId;
            }
            LayMineCardBinding binding_layMyPlaylist = LayMineCardBinding.bind(layMyPlaylist);

            id = R.id.lay_my_sheet_music;
            View layMySheetMusic = ViewBindings.findChildViewById(rootView, id);
            if (layMySheetMusic == null) {
                break missingId;
            }
            LayMineCardBinding binding_layMySheetMusic = LayMineCardBinding.bind(layMySheetMusic);

            id = R.id.lay_my_works;
            View layMyWorks = ViewBindings.findChildViewById(rootView, id);
            if (layMyWorks == null) {
                break missingId;
            }
            LayMineCardBinding binding_layMyWorks = LayMineCardBinding.bind(layMyWorks);

            id = R.id.lay_play_record;
            View layPlayRecord = ViewBindings.findChildViewById(rootView, id);
            if (layPlayRecord == null) {
                break missingId;
            }
            // Fifth and last card include; all five card bindings exist only if every earlier
            // lookup also succeeded.
            LayMineCardBinding binding_layPlayRecord = LayMineCardBinding.bind(layPlayRecord);

            id = R.id.lay_top;
            ConstraintLayout layTop = ViewBindings.findChildViewById(rootView, id);
            if (layTop == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.materialToolbar;
            // Here materialToolbar is cast to MaterialToolbar, so the view under this ID must be
            // of that class or a subclass, or the assignment throws ClassCastException.
            MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbar == null) {
                break missingId;
            }

            id = R.id.rv_my_device;
            RecyclerView rvMyDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvMyDevice == null) {
                break missingId;
            }

            // textView19 must be present for bind to succeed even though it is dropped afterwards.
            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.tv_be_collected_num;
            TextView tvBeCollectedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvBeCollectedNum == null) {
                break missingId;
            }

            id = R.id.tv_compose_sheet_music;
            TextView tvComposeSheetMusic = ViewBindings.findChildViewById(rootView, id);
            if (tvComposeSheetMusic == null) {
                break missingId;
            }

            id = R.id.tv_fans_num;
            TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFansNum == null) {
                break missingId;
            }

            id = R.id.tv_follow_num;
            TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowNum == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_my_device_num;
            TextView tvMyDeviceNum = ViewBindings.findChildViewById(rootView, id);
            if (tvMyDeviceNum == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_signature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            // Reached only when all 27 lookups succeed; the arguments follow the constructor's
            // order, not the lookup order.
            return new FragmentMineBinding((ConstraintLayout) rootView, ivAvatar, ivScan, ivSettings,
                    layComposeSheetMusic, layConnectDevice, layFans, layFollow, binding_layMyCollection,
                    binding_layMyPlaylist, binding_layMySheetMusic, binding_layMyWorks,
                    binding_layPlayRecord, layTop, rvMyDevice, tvFansNum, tvFollowNum, tvId,
                    tvMyDeviceNum, tvNickname, tvSignature);
        }
        // Example: if tv_id and tv_nickname were both absent, tv_id comes first alphabetically, so
        // the break leaves id as R.id.tv_id and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
