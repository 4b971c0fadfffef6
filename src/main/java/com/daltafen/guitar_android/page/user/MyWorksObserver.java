/*
 * Feeds MyWorksActivity from three LiveData streams, chosen by type: 0 is a page of the user's
 * videos, 1 is a delete result, and any other type is a failure. The three share the adapter flags
 * enableCover and enableAvatar and the activity's pageNo. pageNo decides whether a page replaces
 * the list or extends it.
 */
package com.daltafen.guitar_android.page.user;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.MyVideoListResponse;

import java.util.List;

public final class MyWorksObserver implements Observer {
    public final int type;

    public final MyWorksActivity activity;

    public MyWorksObserver(MyWorksActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {

        switch (type) {
            case 0:
                MyVideoListResponse listResponse = (MyVideoListResponse) value;
                // enableCover (loading) is cleared before the null check, so a null response still
                // allows the next load.
                activity.workAdapter.enableCover = false;
                if (listResponse != null && listResponse.getData() != null) {
                    List records = listResponse.getData().getRecords();
                    // Page 1 replaces the whole list, so a refresh drops the old rows. Later pages
                    // append, and an empty or null later page marks the end.
                    if (activity.pageNo == 1) {

                        activity.workAdapter.submitList(records);
                    } else if (records != null && !records.isEmpty()) {
                        activity.workAdapter.addAll(records);
                    } else {
                        activity.workAdapter.enableAvatar = true;
                    }

                    // This is a second end condition. For example, current 3 with pages 3 sets
                    // enableAvatar (no more data) even when records came back.
                    if (listResponse.getData().getCurrent() >= listResponse.getData().getPages()) {
                        activity.workAdapter.enableAvatar = true;
                    }

                    // pageNo advances only when the response carried data, so a null response or
                    // null data leaves the next load on the same page. Example: with pageNo 2, ten
                    // records are appended and pageNo becomes 3.
                    ++activity.pageNo;
                }
                break;
            case 1:
                BaseResponse deleteResponse = (BaseResponse) value;
                // The loading dialog is closed before the code is checked, so it closes on both
                // outcomes.
                activity.dismissLoadingDialog();
                // A delete succeeds on code 200. Success reloads the works with loadWorks(true).
                if (deleteResponse != null && deleteResponse.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.delete_success));
                    activity.loadWorks(true);
                } else {
                    activity.showToast(activity.getString(R.string.delete_failed));
                }
                break;
            default:
                BaseFailed failed = (BaseFailed) value;
                // A failure also clears enableCover so loading can resume and closes the dialog.
                // It shows a toast with the message only when a failure object arrived.
                activity.workAdapter.enableCover = false;
                activity.dismissLoadingDialog();
                if (failed != null) {
                    activity.showToast(failed.getMessage());
                }
                break;
        }

    }
}
