/*
 * Reacts to LiveData updates for HomeActiveFragment, choosing its reaction by the type given at
 * construction. Type 0 reads the value as an ActiveResponse and, on code 200, stores its data in
 * the fragment's list and submits it to the adapter. Any other type reads the value as a
 * BaseFailed and shows a network error toast when it is non-null.
 */
package com.daltafen.guitar_android.page.fragment;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.basic.BasicFragment;
import com.daltafen.guitar_android.model.ActiveResponse;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.utils.NetworkUtils;

public final class ActiveResponseObserver implements Observer {
    public final int type;
    public final HomeActiveFragment fragment;

    public ActiveResponseObserver(HomeActiveFragment fragment1, int type1) {
        type = type1;
        fragment = fragment1;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                ActiveResponse response = (ActiveResponse) value;
                if (response != null && response.getCode() == 200) {
                    // The data is kept on the fragment as well as submitted. A null or non-200
                    // response leaves both the list and the adapter as they were.
                    fragment.list = response.getData();
                    fragment.adapter.submitList(fragment.list);
                }
            }
            break;
            default: {
                BaseFailed baseFailed = (BaseFailed) value;
                BasicFragment fragment1 = this.fragment;
                if (baseFailed != null) {
                    NetworkUtils.showNetworkErrorToast(fragment1.activity);
                }
            }
        }
    }
}
