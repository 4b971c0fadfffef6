/*
 * Follows the tutorial zone from the home page through search to a tutorial's detail and the start
 * of its video. The zone's first fragment lists two tutorials, and the keyword "strum" narrows it
 * to one. Tapping that row starts the detail with id 2, and the detail shows its title and two
 * play points. Tapping the second point puts the video player into the playing state, with the
 * page marked active.
 */
package com.daltafen.guitar_android.page.song;

import static com.daltafen.guitar_android.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.fragment.HomeContentFragment;
import com.daltafen.guitar_android.page.fragment.HomeFragment;
import com.daltafen.guitar_android.page.fragment.TutorialFragment;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TutorialActivityTest extends AppTestCase {

    @Test
    public void tutorialZoneSearchesAndADetailReportsItsPlayFromAChapter() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        // The first fragment of MainActivity is the HomeFragment, and that fragment's own first
        // fragment is the home content page holding the tutorial-zone entry.
        HomeContentFragment home = (HomeContentFragment) ((HomeFragment) main.fragments[0]).fragments[0];
        home.binding.layTutorialZone.performClick();
        TutorialActivity zone = Robolectric.buildActivity(TutorialActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        TutorialFragment all = (TutorialFragment) zone.fragments.get(0);
        assertEquals(2, all.tutorialAdapter.getItemCount());

        zone.binding.etTutorial.setText("strum");
        zone.binding.ivSearch.performClick();
        settle();
        assertEquals(1, all.tutorialAdapter.getItemCount());
        row(all.binding.recyclerView, 0).performClick();
        Intent detail = shadowOf(zone).getNextStartedActivity();
        assertEquals(2, detail.getIntExtra("id", 0));

        TutorialDetailActivity page = Robolectric.buildActivity(TutorialDetailActivity.class, detail).setup().get();
        settle();
        assertEquals("Strumming patterns", page.binding.tvTitle.getText().toString());
        assertEquals(2, page.pointAdapter.getItemCount());
        // Index 1 is the second of the two play points; its state is checked only after settle().
        row(page.binding.rvPlayPoint, 1).performClick();
        settle();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, page.binding.videoPlayer.getCurrentState());
        assertTrue(page.isActive);
    }
}
