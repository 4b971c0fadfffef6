/*
 * Looks up views in a dialog's content by id through a cache of weak references, so repeated
 * lookups skip findViewById while cached views can still be garbage collected.
 */
package com.daltafen.guitar_android.view.dialog;

import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;

public class DialogViewHelper {
    public final SparseArray<WeakReference<View>> views = new SparseArray<>();
    public View contentView;

    public final View getView(int viewId) {

        WeakReference<View> viewWeakRef = views.get(viewId);
        View view = null;
        if (null != viewWeakRef) {
            view = viewWeakRef.get();
        }
        // A cache miss or a cleared reference falls back to searching contentView, which must be
        // set first. Ids that are not found return null and are not cached.
        if (null == view) {
            view = contentView.findViewById(viewId);
            if (null != view) {
                views.put(viewId, new WeakReference<>(view));
            }
        }
        return view;
    }

}
