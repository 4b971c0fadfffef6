/*
 * Stand-in for the device that hosts the app (the start command, see README): under Robolectric it
 * creates the app's CSCApp from the manifest, launches the manifest's launcher activity, lets the
 * app run its own flow and saves a PNG of each screen it reaches under target/screens/, printing
 * which activity is showing. Like a person on a first start, it taps the views named in
 * -Dhost.tap (default: the agreement dialog's tv_agree) when they show. It first starts the
 * backend stand-in on a free local port and points the app at it (guitar.base_url). With
 * -Dhost.guitar=true a guitar stand-in (stubs/host/guitar) advertises, Bluetooth and location are
 * allowed, the guitar is the saved device and the host also taps the status strip's "connect device"
 * and the permission tip's confirm, so the scan page connects it; the screen left showing is saved
 * last.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.Backend;
import com.daltafen.guitar_android.utils.SPUtils;
import guitar.Guitar;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @BeforeClass
    public static void startBackend() {
        System.setProperty("guitar.base_url", Backend.start(0).baseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("host: application " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        boolean withGuitar = Boolean.getBoolean("host.guitar");
        if (withGuitar) {
            Guitar guitar = Guitar.install("Guitar N1", "A4:C1:38:00:00:01");
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            SPUtils.getInstance().putString("cached_device_mac", guitar.device.getAddress());
            System.out.println("host: guitar " + guitar.name + " advertising");
        }
        String[] taps = System.getProperty("host.tap", withGuitar ? "tv_agree,lay_connect_device,tv_confirm" : "tv_agree").split(",");
        int screen = 0;
        Activity shown = null;
        while (intent != null && screen < 12) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            System.out.println("host: showing " + activity.getClass().getName());
            save(activity, ++screen);
            for (String tap : taps) {
                View view = find(activity, app.getResources().getIdentifier(tap.trim(), "id", app.getPackageName()));
                if (view != null) {
                    System.out.println("host: tap " + tap);
                    view.performClick();
                    settle();
                }
            }
            if (!activity.isFinishing()) shown = activity;
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (withGuitar && shown != null) {
            settle();
            System.out.println("host: showing " + shown.getClass().getName());
            save(shown, ++screen);
        }
    }

    /** Lets the main looper and the app's background requests run for a while. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    static View find(Activity activity, int id) {
        if (id == 0) return null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    /** Draws the activity's window and, dimmed behind it, a showing dialog into one PNG. */
    static void save(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screens", String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("host: saved " + out.getPath());
    }
}
