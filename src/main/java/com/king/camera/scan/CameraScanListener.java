/*
 * Passes camera callbacks to one BaseCameraScan. A pinch zoom step changes the camera's zoom
 * ratio, ambient-light readings show or hide the flashlight view, and each CameraX analysis frame
 * goes to the scanner's analyzer. All three read the scanner's public fields directly, so the
 * effect depends on the camera, view, analyzer and flags the scanner holds when the callback runs.
 */
package com.king.camera.scan;

import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ZoomState;

import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.internal.ZoomGestureDetector;
import com.king.camera.scan.manager.AmbientLightManager;

public final class CameraScanListener implements
        ZoomGestureDetector.OnZoomGestureListener,
        AmbientLightManager.OnLightSensorEventListener,
        ImageAnalysis.Analyzer {

    public final BaseCameraScan scanner;

    public CameraScanListener(BaseCameraScan scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onZoomEvent(ZoomGestureDetector.ZoomEvent event) {
        // Only Move events carry a scale, so Begin and End leave the zoom unchanged.
        if (event instanceof ZoomGestureDetector.ZoomEvent.Move) {
            float scale = ((ZoomGestureDetector.ZoomEvent.Move) event).scale;
            Camera camera = scanner.camera;
            ZoomState zoomState = camera != null ? camera.getCameraInfo().getZoomState().getValue() : null;
            if (zoomState != null) {
                float newZoomRatio = zoomState.getZoomRatio() * scale;
                camera = scanner.camera;
                ZoomState state2 = camera != null ? camera.getCameraInfo().getZoomState().getValue() : null;
                if (state2 != null) {
                    float maxZoom = state2.getMaxZoomRatio();
                    float minZoom = state2.getMinZoomRatio();
                    // The pinch factor multiplies the current ratio and the result is clamped to
                    // the camera's range. For example, ratio 2.0 with scale 1.5 gives 3.0, which
                    // becomes 2.5 if the maximum is 2.5.
                    float targetZoom = Math.max(Math.min(newZoomRatio, maxZoom), minZoom);
                    scanner.camera.getCameraControl().setZoomRatio(targetZoom);
                }
            }
        }
    }

    @Override
    public void updateTorchVisibility(boolean isDarkEnv) {
        View btnTorch = scanner.flashlightView;
        if (btnTorch == null) return;

        if (isDarkEnv) {
            if (btnTorch.getVisibility() != View.VISIBLE) {
                scanner.flashlightView.setVisibility(View.VISIBLE);
                scanner.flashlightView.setSelected(scanner.isTorchEnabled());
            }
        } else if (btnTorch.getVisibility() == View.VISIBLE && !scanner.isTorchEnabled()) {
            // In bright light the button is hidden only while the torch is off, so a lit torch can
            // still be switched off from it.
            scanner.flashlightView.setVisibility(View.INVISIBLE);
            scanner.flashlightView.setSelected(false);
        }
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        if (scanner.analyzeEnabled && !this.scanner.analyzePaused) {
            Analyzer analyzer = scanner.analyzer;
            if (analyzer != null) {
                analyzer.analyze(imageProxy, scanner.analyzeListener);
            }
        }
        // The frame is closed on every path, even when analysis is off, because CameraX delivers
        // no further frames until the current one is released. The analyzer therefore gets the
        // frame only for the length of its call.
        imageProxy.close();
    }
}
