/*
 * Routes a tap on one of the avatar sheet's options to the matching OnAvatarListener callback,
 * then dismisses the shared BottomDialogUtils.avatarDialog.
 */
package com.daltafen.guitar_android.utils;

import android.view.View;

public final class AvatarOptionClickListener implements View.OnClickListener {
  public  final int index;
  public  final BottomDialogUtils.OnAvatarListener listener;
 public   AvatarOptionClickListener(BottomDialogUtils.OnAvatarListener listener, int index) {
     this.index = index;
      this.listener = listener;
  
   }

 public final void onClick(View view) {
    // Only index 0 opens the album; every other index, not just 1, takes a picture, and the
    // callback runs before the dismiss.
    switch (index){
        case 0:
            this.listener.onSelectAlbum();
            BottomDialogUtils.avatarDialog.dismiss();
            break;
        default:
            this.listener.onTakePicture();
            BottomDialogUtils.avatarDialog.dismiss();
            break;
    }
   }
}
