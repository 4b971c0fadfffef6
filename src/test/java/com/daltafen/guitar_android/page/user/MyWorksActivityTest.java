/*
 * Checks that swiping a work in the user's works list asks for confirmation, keeps the work on
 * cancel and deletes it on confirm. The test first publishes a small video through WorkRepository
 * while signed in. It then calls the list's ItemTouchHelper callback directly rather than
 * simulating a drag.
 */
package com.daltafen.guitar_android.page.user;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.song.work.WorkPublishActivityTest;
import com.daltafen.guitar_android.repository.WorkRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

public class MyWorksActivityTest extends AppTestCase {

    /** Swipes the row left as ItemTouchHelper reports it, then answers the confirm dialog. */
    private static void swipeAndAnswer(MyWorksActivity works, int which) throws Exception {
        // Measuring and laying out the list creates the row views; without them
        // findViewHolderForAdapterPosition(0) finds no holder.
        works.binding.worksList.measure(1080, 1920);
        works.binding.worksList.layout(0, 0, 1080, 1920);
        // The helper is the list's first item decoration, because ItemTouchHelper adds itself as
        // one when attached.
        ItemTouchHelper helper = (ItemTouchHelper) works.binding.worksList.getItemDecorationAt(0);
        // The callback sits in a private field of ItemTouchHelper and is read by reflection, so
        // onSwiped can be called with a left swipe as the helper would call it.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(
                works.binding.worksList.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    @Test
    public void swipeCancelKeepsTheWorkAndConfirmDeletesIt() throws Exception {
        loginAtStandIn("alice", "alice2024");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record_2.mp4");
        // Four bytes are enough for the publish to go through, and the list shows the resulting
        // record.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        WorkRepository.publishWork(new MutableLiveData<>(), new MutableLiveData<>(), "To delete", "", true, video.getPath(), null);
        settle();

        MyWorksActivity works = Robolectric.setupActivity(MyWorksActivity.class);
        settle();
        assertEquals("To delete", works.workAdapter.getItem(0).getVideoTitle());
        swipeAndAnswer(works, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling leaves the single work in place.
        assertEquals(1, works.workAdapter.getItemCount());

        swipeAndAnswer(works, DialogInterface.BUTTON_POSITIVE);
        assertEquals(works.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, works.workAdapter.getItems().size());
    }
}
