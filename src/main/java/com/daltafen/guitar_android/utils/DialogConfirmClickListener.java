/*
 * Confirm-button handler for the shared BottomDialogUtils.tipDialog: it notifies the optional
 * OnDialogConfirmListener, then closes the dialog.
 */
package com.daltafen.guitar_android.utils;

import android.view.View;

public final class DialogConfirmClickListener implements View.OnClickListener {
  public  final int index;
  public  final BottomDialogUtils.OnDialogConfirmListener listener;
 public   DialogConfirmClickListener(BottomDialogUtils.OnDialogConfirmListener listener, int index) {
     this.index = index;
      this.listener = listener;
  
   }

 public final void onClick(View view) {
    switch (index){
        case 0:
            // A null listener is simply skipped and the tip dialog still closes; both branches act
            // the same for any index.
            if (this.listener != null)
                this.listener.onConfirm();
            BottomDialogUtils.tipDialog.dismiss();
            break;
        default:
            if (this.listener != null)
                this.listener.onConfirm();
            BottomDialogUtils.tipDialog.dismiss();
            break;
    }
   }
}
