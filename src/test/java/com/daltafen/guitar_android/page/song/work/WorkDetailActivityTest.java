/*
 * Opens WorkDetailActivity for workId "w1" and checks the loaded title, the like count of 128 and
 * an attached video view. It then taps like and follow and expects the icon to be selected, the
 * count to read 129 and the button to read following. The main looper is idled for fixed spans
 * instead of using settle(): 600 ms for the detail to load and 400 ms after the two taps.
 */
package com.daltafen.guitar_android.page.song.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class WorkDetailActivityTest extends AppTestCase {

    @Test
    public void detailShowsAndLikeAndFollowToggle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class).putExtra("workId", "w1");
        WorkDetailActivity detail = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("Mock 演奏作品", detail.binding.title.getText().toString());
        assertEquals("128", detail.binding.likeCount.getText().toString());
        assertTrue(detail.binding.videoContainer.getChildCount() > 0);

        detail.binding.likeIcon.performClick();
        detail.binding.followButton.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(detail.binding.likeIcon.isSelected());
        assertEquals("129", detail.binding.likeCount.getText().toString());
        assertEquals(detail.getString(R.string.following), detail.binding.followButton.getText().toString());
    }
}
