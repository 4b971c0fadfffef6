/*
 * Confirm handler for the speed or tone sheet. When persist is set, it builds a three-byte packet,
 * saves the value through SPUtils and sends the packet with the fragment's bleManager; it always
 * dismisses the dialog afterwards. Index 0 handles speed from BottomDialogUtils.currentProgress,
 * and any other index handles tone from BottomDialogUtils.selectedChordIndex.
 */
package com.daltafen.guitar_android.utils;

import android.view.View;

import com.daltafen.guitar_android.page.fragment.BannerClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SpeedToneSendClickListener implements View.OnClickListener {
  public  final int index;
  public  final boolean persist;
public final Object target;
 public  final BottomSheetDialog dialog;
 public   SpeedToneSendClickListener(boolean persist, Object target, BottomSheetDialog dialog, int index) {
     this.index = index;
      this.persist = persist;
      this.target = target;
      this.dialog = dialog;
  
   }

 public final void onClick(View view) {
    // The cast runs on every click, even when persist is false, so target must be a
    // BannerClickListener.
    BannerClickListener bannerClickListener =(BannerClickListener) target;
    switch (index){
        case 0:
            if(this.persist) {
                int num = (int) BottomDialogUtils.currentProgress;
                // The packet is the same fixed first byte, then 0x07 here versus 0x06 for tone,
                // then the value cast to a byte; a progress of 200 goes out as -56 while "speed"
                // stores the full int.
                byte[] data = new byte[3];
                data[0] = -16;
                data[1] = 0x07;
                data[2] = (byte) num;
                SPUtils.getInstance().put("speed", num);
                bannerClickListener.fragment.bleManager.sendBLEData(data);
            }
            this.dialog.dismiss();
            break;
        default:
            if(this.persist) {
                // Tone is taken from BottomDialogUtils.selectedChordIndex and truncated to a byte the
                // same way.
                int num = BottomDialogUtils.selectedChordIndex;
                byte[] data = new byte[3];
                data[0] = -16;
                data[1] = 0x06;
                data[2] = (byte) num;
                SPUtils.getInstance().put("tone", num);
                bannerClickListener.fragment.bleManager.sendBLEData(data);
            }
            this.dialog.dismiss();
            break;
    }
   }
}
