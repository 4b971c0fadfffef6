/*
 * Shows the loading drawable and spins it by posting a runnable every 100 ms that rotates the
 * image matrix 30° about the bitmap's centre. The MATRIX scale type makes setImageMatrix take
 * effect. Attaching to the window creates the runnable if needed and posts its first step.
 * Detaching clears its running flag and drops the view's reference to it, which ends the chain of
 * reposts.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.daltafen.guitar_android.R;

import java.lang.ref.SoftReference;

/**
 * @description: 透明loading动画view
 */
public class LoadingView extends AppCompatImageView {
    public LoadingRunnable runnable;
    public final int centerX;
    public final int centerY;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attributeSet, int styleId) {
        super(context, attributeSet, styleId);
        setScaleType(ImageView.ScaleType.MATRIX);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_loading);
        setImageBitmap(bitmap);
        // The rotation pivot is the bitmap's own centre, not the view's centre, because the matrix
        // is applied to the bitmap.
        centerX = bitmap.getWidth() / 2;
        centerY = bitmap.getHeight() / 2;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (runnable == null)
            runnable = new LoadingRunnable(this);

        LoadingRunnable loadingRunnable = runnable;
        // The running flag stops a second attach from posting the same runnable again while its
        // chain of posts is still live.
        if (!loadingRunnable.running) {
            loadingRunnable.running = true;
            LoadingView loadingView = loadingRunnable.loadingView.get();
            if (loadingView.runnable != null)
                loadingRunnable.loadingView.get().postDelayed(loadingRunnable.loadingView.get().runnable, 100L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LoadingRunnable loadingRunnable = runnable;
        if (loadingRunnable != null)
            loadingRunnable.running = false;
        // With runnable null, a step already posted finds no runnable on the view, does nothing,
        // and does not repost.
        runnable = null;
    }

    public class LoadingRunnable implements Runnable {
        public final SoftReference<LoadingView> loadingView;
        public boolean running;
        public final Matrix matrix;
        public float rotationAngle = 0;

        public LoadingRunnable(LoadingView view) {
            loadingView = new SoftReference<>(view);
            matrix = new Matrix();
        }

        @Override
        public final void run() {
            // One step adds 30°, so a full turn takes 12 steps, or about 1.2 s at 100 ms per step.
            // The angle returns to 0 after reaching 360.
            SoftReference<LoadingView> loadingRef = loadingView;
            if (loadingRef.get().runnable != null) {
                rotationAngle += 30;
                matrix.setRotate(rotationAngle, centerX, centerY);
                loadingRef.get().setImageMatrix(matrix);
                if (rotationAngle == 360)
                    rotationAngle = 0;
                if (running)
                    loadingRef.get().postDelayed(loadingRef.get().runnable, 100L);
            }
        }
    }
}
