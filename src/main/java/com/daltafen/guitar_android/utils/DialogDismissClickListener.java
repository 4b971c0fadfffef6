/*
 * Closes the shared BottomDialogUtils.tipDialog on click without notifying anyone; every index,
 * matched or defaulted, does the same.
 */
package com.daltafen.guitar_android.utils;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
  public  final int index;
  
 public   DialogDismissClickListener( int index) {
     this.index = index;
  
   }

 public final void onClick(View view) {
    switch (index){
        case 0:
            BottomDialogUtils.tipDialog.dismiss();
            break;
        default:
            BottomDialogUtils.tipDialog.dismiss();
            break;
    }
   }
}
