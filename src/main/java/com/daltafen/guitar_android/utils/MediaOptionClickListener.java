/*
 * Dispatches a tap in the media sheet to OnMediaListener: index 0 stops, 1 resets and any other
 * index starts, and each path then dismisses the shared BottomDialogUtils.pendingDialog.
 */
package com.daltafen.guitar_android.utils;

import android.view.View;

public final class MediaOptionClickListener implements View.OnClickListener {
  public  final int index;
  public  final BottomDialogUtils.OnMediaListener listener;
 public   MediaOptionClickListener(BottomDialogUtils.OnMediaListener listener, int index) {
     this.index = index;
      this.listener = listener;
  
   }

 public final void onClick(View view) {
    switch (index){
        case 0:
            // The callback runs before the dismiss, and listener has no null check here, so it
            // must be supplied.
            this.listener.onStop();
            BottomDialogUtils.pendingDialog.dismiss();
            break;
        case 1:
            this.listener.onReset();
            BottomDialogUtils.pendingDialog.dismiss();
            break;
        default:
            this.listener.onStart();
            BottomDialogUtils.pendingDialog.dismiss();
            break;
    }
   }
}
