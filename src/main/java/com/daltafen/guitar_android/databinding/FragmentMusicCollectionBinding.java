/*
 * Wraps the views of the fragment_music_collection layout, whose top view is a FrameLayout: a
 * search row with an input, search and clear icons, an empty-state include, a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the layout and hands its root to bind. bind finds all seven
 * IDs in alphabetical order, wraps lay_empty in LayCollectionEmptyDataBinding and stores every
 * lookup in a field. A missing ID ends bind with a NullPointerException naming it.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class FragmentMusicCollectionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText etSong;

    @NonNull
    public final ImageView ivClearSearch;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Holds the binding of the empty-state include rather than the raw view, so its inner views
     * are reached through this object.
     */
    @NonNull
    public final LayCollectionEmptyDataBinding layEmpty;

    @NonNull
    public final LinearLayout llSearchContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Stores the references as given; bind verifies each view exists before calling here.
     */
    public FragmentMusicCollectionBinding(@NonNull FrameLayout rootView,
            @NonNull EditText etSong, @NonNull ImageView ivClearSearch,
            @NonNull ImageView ivSearch, @NonNull LayCollectionEmptyDataBinding layEmpty,
            @NonNull LinearLayout llSearchContainer, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.etSong = etSong;
        this.ivClearSearch = ivClearSearch;
        this.ivSearch = ivSearch;
        this.layEmpty = layEmpty;
        this.llSearchContainer = llSearchContainer;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout parameters declared on the root wait until the view
        // is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout parameters; attaching here would make inflate
        // return the parent instead of the layout root.
        View root = inflater.inflate(R.layout.fragment_music_collection, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps bind working on the layout root; a true flag needs a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicCollectionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is then reported below.
        int id;
        missingId: {
            // Each lookup first writes its ID into id, so a break leaves id naming the view that
            // was not found.
            id = R.id.et_song;
            EditText etSong = ViewBindings.findChildViewById(rootView, id);
            if (etSong == null) {
                break missingId;
            }

            id = R.id.iv_clear_search;
            ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivClearSearch == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.lay_empty;
            View layEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layEmpty == null) {
                break missingId;
            }
            // Created only after lay_empty was found, so the nested bind receives a real view.
            LayCollectionEmptyDataBinding binding_layEmpty = LayCollectionEmptyDataBinding.bind(layEmpty);

            id = R.id.ll_search_container;
            LinearLayout llSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSearchContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root type throws
            // ClassCastException after all lookups pass.
            return new FragmentMusicCollectionBinding((FrameLayout) rootView, etSong, ivClearSearch,
                    ivSearch, binding_layEmpty, llSearchContainer, recyclerView, swipeRefresh);
        }
        // Example: if only ll_search_container were absent, the four earlier lookups succeed, id
        // is R.id.ll_search_container at the break, and the message ends in
        // id/ll_search_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
