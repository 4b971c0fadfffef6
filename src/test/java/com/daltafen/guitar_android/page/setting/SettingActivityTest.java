/*
 * Covers the rows on the settings screen: app update, language, privacy switches, feedback, cache
 * clearing, about and the user agreement. Each test opens settings through
 * AccountSettingsTest.openSettings and follows started intents with open(). System services such
 * as the download manager, the package installer and the content resolver are driven through their
 * Robolectric shadows. The update test acts out a finished download by writing the file and
 * sending the completion broadcast itself. The feedback test answers the album and crop requests
 * the same way the avatar test does.
 */
package com.daltafen.guitar_android.page.setting;

import static com.daltafen.guitar_android.page.setting.AccountSettingsTest.open;
import static com.daltafen.guitar_android.page.setting.AccountSettingsTest.openSettings;
import static com.daltafen.guitar_android.page.setting.AccountSettingsTest.registerByPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.content.FileProvider;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class SettingActivityTest extends AppTestCase {

    @Test
    public void newerAppVersionIsOfferedDownloadedAndInstalled() throws Exception {
        SettingActivity settings = openSettings();
        // The version row reads 2.1.9 and the update link is visible, so a newer version must
        // already be on offer when settings open.
        assertEquals("2.1.9", settings.binding.tvVersion.getText().toString());
        assertEquals(View.VISIBLE, settings.binding.tvGoUpdate.getVisibility());
        settings.binding.layVersion.performClick();
        // Fast update shows the background-download toast and enqueues exactly one request;
        // pendingDownloadId holds the id that request was given.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_fast_update).performClick();
        assertEquals(settings.getString(R.string.bg_download_tip), ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(settings.pendingDownloadId);
        // the download finishes: the file arrives where the request names it
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, new File(settings.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Guitar-Android.apk").toPath());
        }
        // The status is set to successful before the broadcast is sent, so it is already in place
        // when the completion is handled; the broadcast carries pendingDownloadId so that it
        // matches the pending download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        settings.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, settings.pendingDownloadId));
        settle();
        // an install session was committed; Robolectric answers it at once (without a status), and the page closes
        assertEquals(1, settings.getPackageManager().getPackageInstaller().getAllSessions().size());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void languageChoiceIsStoredAndRestartsMainInThatLanguage() {
        SettingActivity settings = openSettings();
        settings.binding.tvLanguage.performClick();
        LanguageActivity language = open(settings, LanguageActivity.class);
        // Tapping the row labelled 简体中文 stores language 1 in preferences. MainActivity started
        // afterwards, and settings opened again, both read their strings from the Simplified
        // Chinese resources.
        language.binding.rvLanguage.findViewHolderForAdapterPosition(1).itemView.performClick(); // 简体中文
        assertEquals(1, SPUtils.getInstance().preferences.getInt("language", 0));
        MainActivity main = open(language, MainActivity.class);
        // The language screen finishes itself once it has started MainActivity.
        assertTrue(language.isFinishing());
        assertEquals("我的", main.getString(R.string.mine));
        settings = openSettings();
        assertEquals("语言", settings.binding.tvLanguage.getText().toString());

        settings.binding.tvLanguage.performClick();
        language = open(settings, LanguageActivity.class);
        // Row 0 follows the system locale, which is English here, so the mine label goes back to
        // "Me".
        language.binding.rvLanguage.findViewHolderForAdapterPosition(0).itemView.performClick(); // follow the (English) system
        assertEquals("Me", open(language, MainActivity.class).getString(R.string.mine));
    }

    @Test
    public void privacySwitchesAreSavedOnTheServer() throws Exception {
        registerByPhone("13900000044", "judy44");
        SettingActivity settings = openSettings();
        settings.binding.tvSettingPrivacy.performClick();
        PrivacySettingActivity privacy = open(settings, PrivacySettingActivity.class);
        // isChecked is a field of this switch; a single ACTION_UP at (5, 5) toggles it. After
        // settle(), the activity's interactionShowFlag holds the flipped value.
        boolean before = privacy.binding.switchFollow.isChecked;
        privacy.binding.switchFollow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
        assertEquals(!before, privacy.interactionShowFlag);
        // Opening privacy settings a second time must show the flipped switch, which is read back
        // as saved on the server.
        settings.binding.tvSettingPrivacy.performClick();
        PrivacySettingActivity again = open(settings, PrivacySettingActivity.class);
        assertEquals(!before, again.binding.switchFollow.isChecked);
    }

    @Test
    public void feedbackNeedsAQuestionThenIsSentWithAPicture() throws Exception {
        SettingActivity settings = openSettings();
        settings.binding.tvFeedback.performClick();
        FeedbackActivity feedback = open(settings, FeedbackActivity.class);
        // Submitting before any question is typed shows the please-feedback toast.
        feedback.binding.btnSubmit.performClick();
        assertEquals(feedback.getString(R.string.please_feedback_question), ShadowToast.getTextOfLatestToast());
        // one picture from the album, cropped, previewed
        feedback.binding.ivFileBg.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        // Same pick-and-crop exchange as the avatar test: answer the pick with a FileProvider Uri,
        // then back the crop's output Uri with the photo's bytes.
        File photo = new File(feedback.getCacheDir(), "shot.png");
        Files.copy(new File("stubs/host/backend/data/files/avatar.png").toPath(), photo.toPath());
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        Uri picked = FileProvider.getUriForFile(feedback, "com.daltafen.guitar_android.fileprovider", photo);
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback.getContentResolver()).registerInputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new FileInputStream(photo));
        shadowOf(feedback).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Once the crop result is handled, the picture preview becomes visible. Tapping it opens
        // PreviewActivity with a filePath extra equal to the activity's contactInfo field.
        assertEquals(View.VISIBLE, feedback.binding.ivSpectralPic.getVisibility());
        feedback.binding.ivSpectralPic.performClick();
        assertEquals(feedback.contactInfo, open(feedback, PreviewActivity.class).getIntent().getStringExtra("filePath"));

        ((RadioButton) feedback.findViewById(R.id.rb_suggested)).setChecked(true);
        feedback.binding.etFeedback.setText("Please add a metronome");
        feedback.binding.btnSubmit.performClick();
        settle();
        assertEquals(2, feedback.feedbackType);
        assertEquals(feedback.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        // A successful submit shows the success toast and finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void clearCacheAboutAndAgreement() throws Exception {
        SettingActivity settings = openSettings();
        // Clearing the song cache must remove song1.json and keep keep.mp3, so it deletes some
        // files rather than emptying filesDir.
        File song = new File(settings.getFilesDir(), "song1.json");
        File other = new File(settings.getFilesDir(), "keep.mp3");
        assertTrue(song.createNewFile() && other.createNewFile());
        settings.binding.layClearSongCache.performClick();
        assertFalse(song.exists());
        assertTrue(other.exists());
        assertEquals(settings.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());

        // The follow-us row opens AboutActivity, whose version text contains the same 2.1.9.
        settings.binding.tvFollowUs.performClick();
        AboutActivity about = open(settings, AboutActivity.class);
        assertTrue(about.binding.versionName.getText().toString().contains("2.1.9"));
        settings.binding.tvUserAgreement.performClick();
        WebActivity web = open(settings, WebActivity.class);
        // The agreement row opens WebActivity with a url extra that contains "public/".
        assertTrue(web.getIntent().getStringExtra("url").contains("public/"));
    }
}
