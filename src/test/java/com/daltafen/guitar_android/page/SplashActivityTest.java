/*
 * Drives the first-start agreement dialog of SplashActivity. Agreeing stores the choice and opens
 * MainActivity, and a second splash in the same test then skips the dialog. Refusing three times
 * shows an exit tip and finishes the splash.
 */
package com.daltafen.guitar_android.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.SPUtils;

import com.daltafen.guitar_android.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


public class SplashActivityTest extends AppTestCase {

    @Test
    public void firstStartAgreementLeadsToMainAndIsRemembered() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.agreementDialog.isShowing());

        splash.agreementDialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(SPUtils.getInstance().preferences.getBoolean("agree", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the captured intent, because Robolectric does not start it on
        // its own; after settle, its bottom bar has four items.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        assertEquals(4, main.binding.bnvMainBottom.getMenu().size());

        // This is still the same test, so the stored agreement is kept: the new splash creates no
        // dialog and goes straight to MainActivity.
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        assertNull(again.agreementDialog);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirdRefusalShowsExitTipAndCloses() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.agreementDialog.findViewById(R.id.tv_no_used).performClick();
        // The first refusal shows only the plain tip; the exit tip appears on the third.
        assertEquals(splash.getString(R.string.not_agree_tip), ShadowToast.getTextOfLatestToast());
        splash.agreementDialog.findViewById(R.id.tv_no_used).performClick();
        splash.agreementDialog.findViewById(R.id.tv_no_used).performClick();
        assertEquals(splash.getString(R.string.not_agree_exit_tip), ShadowToast.getTextOfLatestToast());
        // Advancing the main looper by 1.5 s runs the delayed close, after which the activity is
        // finishing.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
    }
}
