/*
 * Reacts to the outcome of a publish request: type 0 receives a BaseResponse and any other type
 * receives a BaseFailed. Both paths first hide the loading dialog and re-enable the publish
 * button, undoing what the publish click set up. Only a response whose code is 200 counts as
 * success; it reports RESULT_OK and closes the screen, and every other outcome shows a toast with
 * a reason.
 */
package com.daltafen.guitar_android.page.song.work;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;

// 处理各种观察者
public final class WorkPublishObserver implements Observer {
    // 标识哪个观察者
    public final int observerType;
    // 外部类的引用
    public final WorkPublishActivity outer;
    
    public WorkPublishObserver(WorkPublishActivity outer, int observerType) {
        this.observerType = observerType;
        this.outer = outer;
    }
    
    @Override
    public final void onChanged(Object data) {
        switch (observerType) {
            case 0: // 发布结果观察者
                BaseResponse response = (BaseResponse) data;
                outer.dismissLoadingDialog();
                outer.binding.publishButton.setEnabled(true);
                // A null response, or any other code such as 500, goes to the error toast with the
                // server message, or unknown_error when there is no response.
                if (response != null && response.getCode() == 200) {
                    outer.showToast(outer.getString(R.string.save_success));
                    outer.setResult(Activity.RESULT_OK);
                    outer.finish();
                } else {
                    String errorMessage = response != null ? response.getMessage() : outer.getString(R.string.unknown_error);
                    outer.showToast(outer.getString(R.string.publish_failed_with_reason, errorMessage));
                }
                break;
                
            default: // 错误信息观察者
                BaseFailed error = (BaseFailed) data;
                outer.dismissLoadingDialog();
                outer.binding.publishButton.setEnabled(true);
                // A null failure still needs a reason for the toast, so it falls back to
                // unknown_error.
                String errorMessage = error != null ? error.getMessage() : outer.getString(R.string.unknown_error);
                outer.showToast(outer.getString(R.string.publish_failed_with_reason, errorMessage));
                break;
        }
    }
}
