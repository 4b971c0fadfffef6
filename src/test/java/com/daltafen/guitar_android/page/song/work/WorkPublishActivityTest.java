/*
 * Checks publishing a recorded work. open() logs in, writes a short video file into the cache
 * directory, and starts WorkPublishActivity with its path and a song name. A filled form with the
 * agreement ticked saves, finishes, and shows up as the single entry in MyWorksActivity with its
 * title and description. A blank title, an unticked agreement, or a missing video path are each
 * refused with their own toast.
 */
package com.daltafen.guitar_android.page.song.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.user.MyWorksActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.nio.file.Files;

public class WorkPublishActivityTest extends AppTestCase {

    /**
     * The video file is written before the activity starts, so the videoFilePath extra points to
     * an existing file.
     */
    static WorkPublishActivity open(String user, String password) throws Exception {
        loginAtStandIn(user, password);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record_1.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkPublishActivity.class)
                .putExtra("videoFilePath", video.getAbsolutePath()).putExtra("songName", "Twinkle");
        return Robolectric.buildActivity(WorkPublishActivity.class, intent).setup().get();
    }

    @Test
    public void publishedWorkUploadsAndShowsInMyWorks() throws Exception {
        WorkPublishActivity publish = open("carol", "carol2024");
        publish.binding.titleInput.setText("My first work");
        publish.binding.descriptionInput.setText("Played on the N1");
        publish.binding.privacyLayout.performClick();
        publish.binding.agreeCheckBox.setChecked(true);
        publish.binding.publishButton.performClick();
        settle();
        assertEquals(publish.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // Publishing shows the save toast and finishes the activity; the works list then holds
        // exactly this one work.
        assertTrue(publish.isFinishing());

        MyWorksActivity works = Robolectric.setupActivity(MyWorksActivity.class);
        settle();
        assertEquals(1, works.workAdapter.getItemCount());
        assertEquals("My first work", works.workAdapter.getItem(0).getVideoTitle());
        assertEquals("Played on the N1", works.workAdapter.getItem(0).getVideoContent());
    }

    @Test
    public void blankTitleUncheckedAgreementOrNoVideoIsRefused() throws Exception {
        WorkPublishActivity publish = open("bob", "bob2024pass");
        // A whitespace-only title is refused like an empty one.
        publish.binding.titleInput.setText("   ");
        publish.binding.agreeCheckBox.setChecked(true);
        publish.binding.publishButton.performClick();
        assertEquals(publish.getString(R.string.please_input_title), ShadowToast.getTextOfLatestToast());

        publish.binding.titleInput.setText("Title");
        publish.binding.agreeCheckBox.setChecked(false);
        publish.binding.publishButton.performClick();
        assertEquals(publish.getString(R.string.please_agree_upload_agreement), ShadowToast.getTextOfLatestToast());
        // A refused publish leaves the publish button enabled.
        assertTrue(publish.binding.publishButton.isEnabled());

        // This activity is built without the videoFilePath extra, so publishing is refused with
        // the file-path error.
        WorkPublishActivity noVideo = Robolectric.setupActivity(WorkPublishActivity.class);
        noVideo.binding.titleInput.setText("Title");
        noVideo.binding.agreeCheckBox.setChecked(true);
        noVideo.binding.publishButton.performClick();
        assertEquals(publish.getString(R.string.file_path_error), ShadowToast.getTextOfLatestToast());
        // Three toasts in all means each of the three refused attempts showed exactly one.
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
