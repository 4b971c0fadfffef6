/*
 * Holds typed references to the views of the fragment_library layout. Either inflate overload
 * builds that layout and passes its root to bind, which finds each required child by ID in
 * alphabetical order of the ID names. bind wraps the three included sub-layouts in their own
 * binding objects and hands everything to the constructor. The resulting holder never changes, and
 * getRoot returns its top LinearLayout. If any required ID is absent, bind throws
 * NullPointerException naming that ID and returns no partly filled binding.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.range.RangeSeekBar;

public final class FragmentLibraryBinding implements ViewBinding {
    /**
     * Top view of the inflated layout; bind can only produce an instance when that view is a
     * LinearLayout, because it casts to that type.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Wraps the view found under lay_device_status in that layout's own binding, so its inner
     * views are reached through this object rather than by new lookups.
     */
    @NonNull
    public final LayDeviceStatusBinding layDeviceStatus;

    @NonNull
    public final LayNetworkErrorBinding layNetworkError;

    @NonNull
    public final LaySongSearchBinding laySongSearch;

    @NonNull
    public final RangeSeekBar rangeSeekbar;

    @NonNull
    public final RecyclerView rvFilterType;

    @NonNull
    public final RecyclerView rvRank;

    @NonNull
    public final RecyclerView rvSong;

    @NonNull
    public final RecyclerView rvType;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvReset;

    /**
     * Stores each reference as given with no null or type checks; bind is the path that confirms
     * every view exists before calling this.
     */
    public FragmentLibraryBinding(@NonNull LinearLayout rootView,
            @NonNull LayDeviceStatusBinding layDeviceStatus,
            @NonNull LayNetworkErrorBinding layNetworkError,
            @NonNull LaySongSearchBinding laySongSearch, @NonNull RangeSeekBar rangeSeekbar,
            @NonNull RecyclerView rvFilterType, @NonNull RecyclerView rvRank,
            @NonNull RecyclerView rvSong, @NonNull RecyclerView rvType,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.layDeviceStatus = layDeviceStatus;
        this.layNetworkError = layNetworkError;
        this.laySongSearch = laySongSearch;
        this.rangeSeekbar = rangeSeekbar;
        this.rvFilterType = rvFilterType;
        this.rvRank = rvRank;
        this.rvSong = rvSong;
        this.rvType = rvType;
        this.swipeRefresh = swipeRefresh;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout parameters declared on the layout's root are not applied
        // until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are resolved against it.
        // Attach stays false because inflating with attach true would return the parent, not the
        // layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_library, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation so the binding still wraps the layout root; this
            // branch needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLibraryBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is then reported below.
        int id;
        missingId: {
            // Each step sets id before its lookup, so when a check fails id still holds exactly
            // the ID that was not found.
            id = R.id.lay_device_status;
            // Searches the views beneath rootView for this ID and yields null when none matches,
            // which triggers the break below.
            View layDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (layDeviceStatus == null) {
                break missingId;
            }
            // Reached only after the include was found, so the nested bind always receives a real
            // view.
            LayDeviceStatusBinding binding_layDeviceStatus = LayDeviceStatusBinding.bind(layDeviceStatus);

            id = R.id.lay_network_error;
            View layNetworkError = ViewBindings.findChildViewById(rootView, id);
            if (layNetworkError == null) {
                break missingId;
            }
            LayNetworkErrorBinding binding_layNetworkError = LayNetworkErrorBinding.bind(layNetworkError);

            id = R.id.lay_song_search;
            View laySongSearch = ViewBindings.findChildViewById(rootView, id);
            if (laySongSearch == null) {
                break missingId;
            }
            LaySongSearchBinding binding_laySongSearch = LaySongSearchBinding.bind(laySongSearch);

            // materialToolbar must exist for bind to succeed, although no field keeps it; tv_title
            // at the end works the same way.
            id = R.id.materialToolbar;
            LinearLayout materialToolbar = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbar == null) {
                break missingId;
            }

            id = R.id.range_seekbar;
            // The lookup result is cast to the declared local type, so a view of another class
            // under this ID would throw ClassCastException here rather than break out.
            RangeSeekBar rangeSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (rangeSeekbar == null) {
                break missingId;
            }

            id = R.id.rv_filter_type;
            RecyclerView rvFilterType = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterType == null) {
                break missingId;
            }

            id = R.id.rv_rank;
            RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
            if (rvRank == null) {
                break missingId;
            }

            id = R.id.rv_song;
            RecyclerView rvSong = ViewBindings.findChildViewById(rootView, id);
            if (rvSong == null) {
                break missingId;
            }

            id = R.id.rv_type;
            RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
            if (rvType == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast runs only after all twelve lookups pass; a root of any other type would
            // throw ClassCastException here.
            return new FragmentLibraryBinding((LinearLayout) rootView, binding_layDeviceStatus,
                    binding_layNetworkError, binding_laySongSearch, rangeSeekbar, rvFilterType,
                    rvRank, rvSong, rvType, swipeRefresh, tvReset);
        }
        // Example: if only rv_rank were absent, the lookups through rv_filter_type succeed and id
        // is left as R.id.rv_rank. getResourceName then gives its full name in package:id/entry
        // form, ending in id/rv_rank, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
