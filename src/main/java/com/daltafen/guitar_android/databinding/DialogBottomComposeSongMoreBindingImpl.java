/*
 * Concrete binding for the compose-song "more" dialog. It hands its views straight to the abstract
 * parent and adds only a dirty-flag word guarded by the instance lock. invalidateAll marks the
 * binding dirty, hasPendingBindings reports whether it still is, and executeBindings clears it. So
 * after invalidateAll followed by executeBindings, hasPendingBindings returns false again.
 */
package com.daltafen.guitar_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;

public class DialogBottomComposeSongMoreBindingImpl extends DialogBottomComposeSongMoreBinding {

    /**
     * Filled once, when the class loads, with seven view IDs, each paired with an integer value.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_default, 2);
        sViewsWithIds.put(R.id.iv_cover, 3);
        sViewsWithIds.put(R.id.tv_draft, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_singer, 6);
        sViewsWithIds.put(R.id.lay_change_cover, 7);
        sViewsWithIds.put(R.id.lay_delete, 8);
    }

    /**
     * Zero means nothing is pending. invalidateAll sets it to 1 and executeBindings resets it to
     * 0; every write, and the read in hasPendingBindings, happens under synchronized(this).
     */
    public long mDirtyFlags;

    public DialogBottomComposeSongMoreBindingImpl(Object bindingComponent, View root,
            ShapeableImageView coverImage, ImageView defaultImage, LinearLayout changeCoverLayout,
            LinearLayout deleteLayout, TextView draftText, TextView nameText, TextView singerText) {
        super(bindingComponent, root, coverImage, defaultImage, changeCoverLayout, deleteLayout, draftText,
                nameText, singerText);
    }

    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only the flag read is done under the lock; false is returned after the lock is
            // released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any variableId and keeps nothing.
     */
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
