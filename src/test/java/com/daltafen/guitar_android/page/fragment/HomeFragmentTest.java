/*
 * Opens MainActivity against the local backend and checks the home tab. Its content page fills the
 * banner and the tutorial list from the server and caches the tutorials. The second selector tab
 * shows promotions whose rows open WebActivity with the promotion title and URL. The drum card
 * only shows a toast when no guitar is connected.
 */
package com.daltafen.guitar_android.page.fragment;

import static com.daltafen.guitar_android.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.setting.WebActivity;
import com.daltafen.guitar_android.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends AppTestCase {

    @Test
    public void homeShowsBannerAndTutorialsAndPromoOpensWebPage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        // main.fragments[0] is the home tab, and its own fragments[0] is the content page; both
        // arrays are read straight from the app's fields.
        HomeFragment home = (HomeFragment) main.fragments[0];
        HomeContentFragment content = (HomeContentFragment) home.fragments[0];
        // Two banner items and two tutorials come back, so the default tutorial placeholder is
        // hidden and the tutorial JSON is stored under "home_study_data".
        assertEquals(2, content.bannerView.getData().size());
        assertEquals(2, content.studyAdapter.getItemCount());
        assertEquals(View.GONE, content.binding.layDefaultTutorial.rootView.getVisibility());
        assertTrue(SPUtils.getInstance().preferences.getString("home_study_data", "").contains("Meet the guitar"));

        // Tapping the second child of the selector moves the pager to page 1, the promotions page.
        home.binding.horizontalSelector.getChildAt(1).performClick();
        settle();
        assertEquals(1, home.binding.viewPager.getCurrentItem());
        HomeActiveFragment active = (HomeActiveFragment) home.fragments[1];
        row(active.binding.rvActive, 0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The row's title travels as the "title" extra and becomes the toolbar title of the built
        // WebActivity.
        assertEquals("New songs", web.getStringExtra("title"));

        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("New songs", page.binding.toolbar.getTitle().toString());
        // The web view's last loaded URL contains the promotion path with id 1.
        assertTrue(shadowOf(page.binding.webView).getLastLoadedUrl().contains("public/promo?id=1"));
    }

    @Test
    public void drumCardWithoutDeviceOnlyAsksToConnect() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        HomeContentFragment content = (HomeContentFragment) ((HomeFragment) main.fragments[0]).fragments[0];
        content.binding.layDurmItem.rootView.performClick();
        assertEquals(main.getString(R.string.please_connect_device), ShadowToast.getTextOfLatestToast());
        // Only a toast appears; no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
