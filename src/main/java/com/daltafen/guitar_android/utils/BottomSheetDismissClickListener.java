/*
 * Click handler that closes the BottomSheetDialog it was built with.
 */
package com.daltafen.guitar_android.utils;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissClickListener implements View.OnClickListener {
  public  final int index;
  public  final BottomSheetDialog dialog;
 public   BottomSheetDismissClickListener(BottomSheetDialog dialog, int index) {
     this.index = index;
      this.dialog = dialog;
  
   }

 public final void onClick(View view) {
    // Every branch, including the default for indexes outside 0 to 4, performs the same dismiss,
    // so the index never changes the outcome and dialog must be non-null.
    switch (index){
        case 0:
            dialog.dismiss();
            break;
        case 1:
            dialog.dismiss();
            break;
        case 2:
            dialog.dismiss();
            break;
        case 3:
            dialog.dismiss();
            break;
        case 4:
            dialog.dismiss();
            break;
        default:
            dialog.dismiss();
            break;
    }
   }
}
