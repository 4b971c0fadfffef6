/*
 * A Robolectric test logs in, opens the QR code screen from the Mine tab and decodes its bitmap
 * with CodeUtils. The text must be "type=userInfo&userNo=" followed by the stored user_no. It then
 * taps scan, feeds that same text to ScanQRCodeActivity's result callback and passes the scan's
 * result back to the QR screen, which must open UserMainActivity for that userNo. A second QR
 * screen, given an avatar link that does not load, must still give the same decoded text.
 */
package com.daltafen.guitar_android.page.user;

import static com.daltafen.guitar_android.page.setting.AccountSettingsTest.login;
import static com.daltafen.guitar_android.page.setting.AccountSettingsTest.mineTab;
import static com.daltafen.guitar_android.page.setting.AccountSettingsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.page.fragment.MineFragment;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.zxing.util.CodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class UserQRCodeActivityTest extends AppTestCase {

    @Test
    public void myCodeCarriesUserNoAndItsScanOpensTheProfile() {
        login("alice", "alice2024");
        MineFragment mine = mineTab();
        mine.binding.tvId.performClick();
        UserQRCodeActivity qr = open(mine.requireActivity(), UserQRCodeActivity.class);
        settle();
        // The expected userNo is read from the same secure preferences key the code should embed.
        String userNo = SecureSPUtils.getInstance().preferences.getString("user_no", null);
        String text = CodeUtils.parseQRCode(qr.qrBitmap);
        assertEquals("type=userInfo&userNo=" + userNo, text);

        qr.binding.layScan.performClick();
        // The scan screen is started for a result, so its answer comes back to the QR screen.
        ShadowActivity.IntentForResult forResult = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(ScanQRCodeActivity.class.getName(), forResult.intent.getComponent().getClassName());
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, forResult.intent).setup().get();
        // The decoded text goes straight into the scan callback as a QR_CODE Result, so no camera
        // frame is analysed.
        scan.onScanResultCallback(new AnalyzeResult<>(new byte[0], 0, null, new Result(text, null, null, BarcodeFormat.QR_CODE)));
        assertTrue(scan.isFinishing());
        // The scan's result code and intent are passed back by hand, as the framework would on
        // return.
        shadowOf(qr).receiveResult(forResult.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Intent profile = shadowOf(qr).getNextStartedActivity();
        assertEquals(UserMainActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(userNo, profile.getStringExtra("userNo"));

        // An avatar link that does not load still gives the code, with no avatar in it.
        UserQRCodeActivity broken = Robolectric.buildActivity(UserQRCodeActivity.class, new Intent()
                .putExtra("id", userNo).putExtra("avatar_url", "file:///no/such/avatar.png")).setup().get();
        settle();
        // An avatar that fails to load changes nothing in the encoded text.
        assertEquals(text, CodeUtils.parseQRCode(broken.qrBitmap));
    }
}
