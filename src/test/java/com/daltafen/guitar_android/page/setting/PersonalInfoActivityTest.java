/*
 * Exercises the personal info and signature screens, reached from settings and from the Mine tab.
 * It reuses the AccountSettingsTest helpers to register a fresh phone account and to open each
 * screen from its launch intent. Edits go through the dialogs that each row opens, found with
 * ShadowDialog.getLatestDialog, so each lookup must come right after the click that shows its
 * dialog. Results are checked on the edited screen, on a newly built Mine tab and in the stored
 * user. The avatar test also answers the album and crop requests itself, returning results as the
 * system would.
 */
package com.daltafen.guitar_android.page.setting;

import static com.daltafen.guitar_android.page.setting.AccountSettingsTest.mineTab;
import static com.daltafen.guitar_android.page.setting.AccountSettingsTest.open;
import static com.daltafen.guitar_android.page.setting.AccountSettingsTest.openSettings;
import static com.daltafen.guitar_android.page.setting.AccountSettingsTest.registerByPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.fragment.MineFragment;
import com.daltafen.guitar_android.view.NumberPickerView;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonalInfoActivityTest extends AppTestCase {

    @Test
    public void nicknameGenderAndBirthdayAreSavedAndShownOnMine() throws Exception {
        registerByPhone("13900000066", "henry66");
        SettingActivity settings = openSettings();
        settings.binding.tvPersonInfo.performClick();
        PersonalInfoActivity info = open(settings, PersonalInfoActivity.class);

        info.binding.nicknameLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("  ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(info.getString(R.string.please_enter_your_nickname), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("Henry");
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("Henry", info.binding.nicknameText.getText().toString());

        info.binding.genderLayout.performClick();
        Dialog gender = ShadowDialog.getLatestDialog();
        ((NumberPickerView) gender.findViewById(R.id.genderPicker)).setPickedIndexRelativeToMin(1);
        gender.findViewById(R.id.iv_confirm).performClick();
        settle();
        assertEquals(info.getString(R.string.women), info.binding.genderText.getText().toString());

        info.binding.birthdayLayout.performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // Confirming the date dialog without moving it saves the dialog's starting value, which
        // must be today's date in the yyyy-MM-dd form that LocalDate.toString gives.
        date.findViewById(R.id.iv_confirm).performClick();
        settle();
        assertEquals(java.time.LocalDate.now().toString(), info.binding.birthdayText.getText().toString());

        // A newly built Mine tab shows the new nickname, so the edit is kept beyond the info
        // screen.
        MineFragment mine = mineTab();
        assertEquals("Henry", mine.binding.tvNickname.getText().toString());
    }

    @Test
    public void signatureFromMineIsSavedWithCounter() throws Exception {
        registerByPhone("13900000055", "iris55");
        MineFragment mine = mineTab();
        mine.binding.tvSignature.performClick();
        PersonalSignatureActivity sign = open(mine.requireActivity(), PersonalSignatureActivity.class);
        sign.binding.etSignature.setText("Strings and songs");
        // The counter shows the characters left: "Strings and songs" has 17 characters and the
        // counter reads 33, which fits a 50-character limit (50 - 17 = 33).
        assertEquals("33", sign.binding.tvNum.getText().toString());
        sign.binding.tvComplete.performClick();
        settle();
        // -1 is Activity.RESULT_OK, so the signature screen returns a success result to its
        // caller.
        assertEquals(-1, shadowOf(sign).getResultCode());
        assertEquals("Strings and songs", storedUser(sign).getSignature());
        assertEquals("Strings and songs", mineTab().binding.tvSignature.getText().toString());
    }

    @Test
    public void avatarFromAlbumIsCroppedAndUploadedAndCameraAsksPermission() throws Exception {
        registerByPhone("13900000033", "kate33");
        SettingActivity settings = openSettings();
        settings.binding.tvPersonInfo.performClick();
        PersonalInfoActivity info = open(settings, PersonalInfoActivity.class);

        info.binding.avatarLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // Choosing the album starts an image-pick request, and the shadow returns that request so
        // the test can answer it.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.getAction());
        File photo = new File(info.getCacheDir(), "photo.png");
        // The sample image is copied into the cache dir and turned into a content Uri through the
        // app's FileProvider authority, the kind of Uri a picker returns; png is added to the MIME
        // map so the Uri resolves to an image type.
        Files.copy(new File("stubs/host/backend/data/files/avatar.png").toPath(), photo.toPath());
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        Uri picked = FileProvider.getUriForFile(info, "com.daltafen.guitar_android.fileprovider", photo);
        // Answering the pick with RESULT_OK and the Uri makes the screen start a crop request on
        // that same Uri.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // the crop screen writes its square image where the app asked
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registering the photo's bytes behind the crop's output Uri lets the screen read the
        // cropped image when the crop result arrives.
        shadowOf(info.getContentResolver()).registerInputStream(cropped, new FileInputStream(photo));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
        // After the upload, the success toast and a non-null picture file id on userData show that
        // the avatar was stored.
        assertEquals(info.getString(R.string.modification_successful), ShadowToast.getTextOfLatestToast());
        assertNotNull(info.userData.getPicFileId());

        // Choosing the camera first shows a permission explanation dialog whose title is the
        // camera-permission text.
        info.binding.avatarLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_picture).performClick();
        assertEquals(info.getString(R.string.camera_permission),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
