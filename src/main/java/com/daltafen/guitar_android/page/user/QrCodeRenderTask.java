/*
 * Builds a QR code that uses the user's avatar, set in a white rounded frame, as its logo, then
 * hands the display step to the main thread. run draws the frame and the rounded avatar onto a new
 * bitmap and passes it to CodeUtils.createQRCode. It stores the result in the activity's qrBitmap
 * before posting a UiTaskRunnable with index 2. That field is written on the thread running this
 * task and read later on the UI thread.
 */
package com.daltafen.guitar_android.page.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.daltafen.guitar_android.R;
import com.king.zxing.util.CodeUtils;

// 生成以圆角头像为logo的二维码，完成后切回主线程显示
    public final class QrCodeRenderTask implements Runnable {
        public final UserQRCodeActivity.AvatarBitmapTarget owner;
        public final Bitmap avatar;
        public final String content;

        public QrCodeRenderTask(UserQRCodeActivity.AvatarBitmapTarget owner, Bitmap avatar, String content) {
            this.owner = owner;
            this.avatar = avatar;
            this.content = content;
        }

        @Override
        public void run() {
            // 1. 创建一个比头像宽高各大24px的背景Bitmap
            final UserQRCodeActivity activity = owner.activity;
            int bgSize = avatar.getWidth() + 24; // 背景每边比头像大12px
            // Example: a 100x80 avatar gives a 124x104 frame, and the avatar is drawn from (12,12)
            // to (112,92).
            int bgHeight = avatar.getHeight() + 24;
            Bitmap bgBitmap = Bitmap.createBitmap(bgSize, bgHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bgBitmap);

            // 2. 画白色圆角背景
            Paint bgPaint = new Paint();
            bgPaint.setColor(Color.WHITE);
            bgPaint.setStyle(Paint.Style.FILL);
            RectF bgRect = new RectF(0, 0, bgSize, bgHeight);
            // The frame uses corner radius 40 while the avatar uses 28, so the frame's corners
            // curve more widely than the avatar's.
            canvas.drawRoundRect(bgRect, 40, 40, bgPaint);

            // 3. 画圆角头像
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            int margin = 12; // 头像边距
            RectF dst = new RectF(margin, margin, margin + avatar.getWidth(), margin + avatar.getHeight());
            int radius = 28;
            Path path = new Path();
            path.addRoundRect(dst, radius, radius, Path.Direction.CW);
            // Clipping to the rounded path before drawBitmap is what rounds the avatar's corners;
            // nothing else is drawn on this canvas afterwards.
            canvas.clipPath(path);
            canvas.drawBitmap(avatar, margin, margin, paint);

            // 4. 生成二维码并叠加
            int codeColor = activity.getColor(R.color.qr_code_color);
            // Asks for a 600-pixel QR code drawn in the resource colour, with the framed avatar as
            // the logo.
            final Bitmap qrBitmap = CodeUtils.createQRCode(content, 600, bgBitmap, codeColor);
            // The bitmap is stored before the UI task is posted, so that task reads the new image.
            activity.qrBitmap = qrBitmap;
            // 5. 通过runOnUiThread将UI更新任务切回主线程
            activity.runOnUiThread(new UiTaskRunnable(owner, 2));
        }
    }
