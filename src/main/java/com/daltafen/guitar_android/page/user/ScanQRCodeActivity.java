/*
 * Scans QR codes with the camera and returns the decoded text to the calling activity.
 */
package com.daltafen.guitar_android.page.user;

import android.content.Intent;

import com.daltafen.guitar_android.R;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.analyze.QRCodeAnalyzer;

/**
 * 扫描二维码. The decoded text goes back to the caller as the SCAN_RESULT extra with RESULT_OK.
 */
public class ScanQRCodeActivity extends BarcodeCameraScanActivity {

    @Override
    public int getLayoutId() {
        // The layout must contain the preview, flashlight and viewfinder views whose ids are
        // returned by the methods below.
        return R.layout.activity_qrcode_scan;
    }

    @Override
    public int getPreviewViewId() {
        return R.id.previewView;
    }

    @Override
    public int getFlashlightId() {
        return R.id.ivFlashlight;
    }

    @Override
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    @Override
    public Analyzer<Result> createAnalyzer() {
        // Only QR codes are decoded; other barcode formats are not recognised.
        return new QRCodeAnalyzer();
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<Result> result) {
        // Only the first result is handed back.
        getCameraScan().setAnalyzeImage(false);
        Intent intent = new Intent();
        // The caller reads the text under the CameraScan.SCAN_RESULT key.
        intent.putExtra(CameraScan.SCAN_RESULT, result.getResult().getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
