/*
 * On dismissal, clears the static BottomDialogUtils.currentBottomSheetRef, but only if it still
 * points at this listener's dialog.
 */
package com.daltafen.guitar_android.utils;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.Reference;

public final class DialogReferenceClearListener implements DialogInterface.OnDismissListener {
  public  final BottomSheetDialog dialog;
 public   DialogReferenceClearListener(BottomSheetDialog dialog) {
     this.dialog = dialog;
  
   }

 public final void onDismiss(DialogInterface dialogInterface) {
     Reference currentBottomSheetRef = BottomDialogUtils.currentBottomSheetRef;
     // The identity check keeps a newer sheet's reference alive when an older sheet is dismissed
     // after it; a null reference or one already cleared is left alone.
     if (currentBottomSheetRef != null && currentBottomSheetRef.get() == this.dialog)
       BottomDialogUtils.currentBottomSheetRef = null; 
   }
}
