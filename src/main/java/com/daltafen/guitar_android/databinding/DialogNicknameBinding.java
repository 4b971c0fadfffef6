/*
 * Inflates dialog_nickname and confirms that the EditText et_nickname and the TextViews tv_cancel,
 * tv_confirm and tv_title exist below the root. It then returns a binding that keeps the root
 * LinearLayout and the EditText, the latter as nicknameInput. The first missing ID, checked in
 * that order, stops inflation with a NullPointerException naming it.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogNicknameBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * When built through inflate, this comes from the et_nickname lookup, which cannot be null
     * here because inflate throws before constructing.
     */
    @NonNull
    public final EditText nicknameInput;

    public static @NonNull DialogNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DialogNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params; the root is added to it manually when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id keeps the first required child that is missing
        int id;
        missingId: {
            id = R.id.et_nickname;
            EditText etNickname = ViewBindings.findChildViewById(root, id);
            if (etNickname == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(root, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(root, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            // etNickname is passed on exactly as found, so nicknameInput refers to the same
            // EditText instance that lives inside the returned root.
            return new DialogNicknameBinding((LinearLayout) root, etNickname);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DialogNicknameBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickname) {
        this.rootLayout = rootView;
        this.nicknameInput = etNickname;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
