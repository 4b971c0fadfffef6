/*
 * Steps the speed control in a DialogBottomSpeedBinding up or down and stores the resulting value
 * in BottomDialogUtils.currentProgress, which SpeedToneSendClickListener reads when sending speed.
 */
package com.daltafen.guitar_android.utils;

import android.view.View;

import com.daltafen.guitar_android.databinding.DialogBottomSpeedBinding;

public final class SpeedSelectClickListener implements View.OnClickListener {
  public  final int index;
  public  final DialogBottomSpeedBinding binding;
 public   SpeedSelectClickListener(DialogBottomSpeedBinding binding, int index) {
     this.index = index;
      this.binding = binding;
  
   }

 public final void onClick(View view) {
    // Indexes 0 and 2 decrease, while 1 and any other index increase; each click overwrites
    // currentProgress with the value the control returns.
    switch (index){
        case 0:
            BottomDialogUtils.currentProgress = this.binding.rpbSpeed.decrease();
            break;
        case 1:
            BottomDialogUtils.currentProgress = this.binding.rpbSpeed.increase();
            break;
        case 2:
            BottomDialogUtils.currentProgress = this.binding.rpbSpeed.decrease();
            break;
        default:
            BottomDialogUtils.currentProgress = this.binding.rpbSpeed.increase();
            break;
    }
   }
}
