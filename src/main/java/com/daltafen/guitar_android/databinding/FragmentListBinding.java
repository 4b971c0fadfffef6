/*
 * Gives typed access to the views of the fragment_list layout. inflate builds that layout and
 * passes its root to bind, which finds each required view by ID in alphabetical order of the ID
 * names. bind turns the included layouts into their own binding objects and constructs a holder
 * whose fields never change; getRoot returns the top LinearLayout. The ranking layout is included
 * twice, under lay_today_rank and lay_week_rank, and each include gets its own LayRankingBinding.
 * Any required ID that cannot be found stops bind with a NullPointerException naming it.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivLeTopBg;

    @NonNull
    public final LayDeviceStatusBinding layDeviceStatus;

    @NonNull
    public final LayNetworkErrorBinding layNetworkError;

    @NonNull
    public final RelativeLayout layRandom;

    @NonNull
    public final LaySongSearchBinding laySongSearch;

    /**
     * Bound from lay_today_rank; layWeekRank below has the same binding type over a different
     * include, so the two fields point at separate view subtrees.
     */
    @NonNull
    public final LayRankingBinding layTodayRank;

    @NonNull
    public final LayRankingBinding layWeekRank;

    /**
     * Keeps the references exactly as passed and checks nothing; callers going through bind get
     * views that were already verified.
     */
    public FragmentListBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView ivLeTopBg, @NonNull LayDeviceStatusBinding layDeviceStatus,
            @NonNull LayNetworkErrorBinding layNetworkError, @NonNull RelativeLayout layRandom,
            @NonNull LaySongSearchBinding laySongSearch, @NonNull LayRankingBinding layTodayRank,
            @NonNull LayRankingBinding layWeekRank) {
        this.rootView = rootView;
        this.ivLeTopBg = ivLeTopBg;
        this.layDeviceStatus = layDeviceStatus;
        this.layNetworkError = layNetworkError;
        this.layRandom = layRandom;
        this.laySongSearch = laySongSearch;
        this.layTodayRank = layTodayRank;
        this.layWeekRank = layWeekRank;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's declared layout parameters stay unapplied until
        // the caller places the view in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; with attach set to true, inflate would
        // return the parent instead of the layout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) {
            // Adding the view by hand keeps the returned binding rooted at the layout itself; a
            // true flag needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is then reported below.
        int id;
        missingId: {
            // Every step writes id before searching, so a break always leaves id holding the ID
            // that failed.
            id = R.id.iv_le_top_bg;
            ShapeableImageView ivLeTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivLeTopBg == null) {
                break missingId;
            }

            id = R.id.lay_device_status;
            View layDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (layDeviceStatus == null) {
                break missingId;
            }
            LayDeviceStatusBinding binding_layDeviceStatus = LayDeviceStatusBinding.bind(layDeviceStatus);

            id = R.id.lay_network_error;
            View layNetworkError = ViewBindings.findChildViewById(rootView, id);
            if (layNetworkError == null) {
                break missingId;
            }
            LayNetworkErrorBinding binding_layNetworkError = LayNetworkErrorBinding.bind(layNetworkError);

            id = R.id.lay_random;
            RelativeLayout layRandom = ViewBindings.findChildViewById(rootView, id);
            if (layRandom == null) {
                break missingId;
            }

            id = R.id.lay_song_search;
            View laySongSearch = ViewBindings.findChildViewById(rootView, id);
            if (laySongSearch == null) {
                break missingId;
            }
            LaySongSearchBinding binding_laySongSearch = LaySongSearchBinding.bind(laySongSearch);

            id = R.id.lay_today_rank;
            View layTodayRank = ViewBindings.findChildViewById(rootView, id);
            if (layTodayRank == null) {
                break missingId;
            }
            // Same binding type as layWeekRank below, but each bind call receives its own found
            // view, so the two objects never share a subtree.
            LayRankingBinding binding_layTodayRank = LayRankingBinding.bind(layTodayRank);

            id = R.id.lay_week_rank;
            View layWeekRank = ViewBindings.findChildViewById(rootView, id);
            if (layWeekRank == null) {
                break missingId;
            }
            LayRankingBinding binding_layWeekRank = LayRankingBinding.bind(layWeekRank);

            // materialToolbar and tv_title are checked but kept in no field; removing either from
            // the layout still makes bind fail.
            id = R.id.materialToolbar;
            LinearLayout materialToolbar = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all nine lookups succeed; a different root
            // type throws ClassCastException instead.
            return new FragmentListBinding((LinearLayout) rootView, ivLeTopBg, binding_layDeviceStatus,
                    binding_layNetworkError, layRandom, binding_laySongSearch, binding_layTodayRank,
                    binding_layWeekRank);
        }
        // Example: if only lay_week_rank were absent, the earlier includes are bound and then
        // dropped, id is R.id.lay_week_rank at the break, and the message ends in
        // id/lay_week_rank.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
