/*
 * Performs the main-thread step of the QR code screen. It reads the activity's shared qrBitmap
 * when run, so it should only be queued after that field has been assigned.
 */
package com.daltafen.guitar_android.page.user;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivityUserQrCodeBinding;

// 在主线程执行：mode为0时显示保存提示，否则把生成的二维码设置到ImageView
    public final class QrCodeUiTask implements Runnable {
        public final int mode;

        public QrCodeUiTask(UserQRCodeActivity activity, int mode) {
            this.mode = mode;
            this.activity = activity;
        }

        @Override
        public void run() {
            final UserQRCodeActivity activity = this.activity;
            switch (mode) {
                case 0 -> {
                    activity.showToast(activity.getString(R.string.qr_code_save_tip));
                }
                default -> {
                    //在主线程中将二维码设置到ImageView
                    ActivityUserQrCodeBinding binding = activity.binding;
                    binding.ivCode.setImageBitmap(activity.qrBitmap);
                }
            }
        }

        public final UserQRCodeActivity activity;
    }
