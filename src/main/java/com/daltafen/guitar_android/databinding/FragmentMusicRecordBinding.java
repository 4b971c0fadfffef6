/*
 * Wraps the views of the fragment_music_record layout: an empty-state include, a RecyclerView and
 * a SwipeRefreshLayout under a FrameLayout root. inflate builds the layout and passes its root to
 * bind. bind finds the three IDs in order, wraps lay_empty in LaySingingPlayEmptyDataBinding and
 * stores every result. A missing ID ends in a NullPointerException that names it.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class FragmentMusicRecordBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Binding of the empty-state include, built from the view found under lay_empty.
     */
    @NonNull
    public final LaySingingPlayEmptyDataBinding layEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Assigns the references without checking them; bind is the path that confirms they exist.
     */
    public FragmentMusicRecordBinding(@NonNull FrameLayout rootView,
            @NonNull LaySingingPlayEmptyDataBinding layEmpty, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.layEmpty = layEmpty;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching through inflate would return the
        // parent rather than the layout root.
        View root = inflater.inflate(R.layout.fragment_music_record, parent, false);
        if (attachToParent) {
            // A true flag needs a non-null parent, since the view is added to it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicRecordBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is then reported below.
        int id;
        missingId: {
            // id is set before each lookup, so a break reports exactly the missing ID.
            id = R.id.lay_empty;
            View layEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layEmpty == null) {
                break missingId;
            }
            LaySingingPlayEmptyDataBinding binding_layEmpty = LaySingingPlayEmptyDataBinding.bind(layEmpty);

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

            // The cast fails with ClassCastException if the layout's top view is not a
            // FrameLayout.
            return new FragmentMusicRecordBinding((FrameLayout) rootView, binding_layEmpty, recyclerView,
                    swipeRefresh);
        }
        // Example: if swipeRefresh alone were absent, the first two lookups pass, id is
        // R.id.swipeRefresh at the break, and the message ends in id/swipeRefresh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
