/*
 * Base class for the app's Robolectric tests. A class-level hook points the app at one local HTTP
 * backend shared by every test class, and a per-test hook gives each new application its own BLE
 * core. An after-test hook drops static singletons so state does not leak from one test to the
 * next. Subclasses call settle after any action that starts network work, and use the static
 * helpers to read what the backend or Room holds, or to sign in without the login screen.
 */
package com.daltafen.guitar_android;

import android.content.Context;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.ble.CSCBLEScan;
import com.daltafen.guitar_android.ble.ConnectionStateLiveData;
import com.daltafen.guitar_android.db.AppDatabase;
import com.daltafen.guitar_android.db.model.User;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the backend stand-in (one per sandbox, on a free local port) and clears the
 * app's process-wide singletons after each test, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        // The static field outlives a single test class in the same JVM, so the backend starts
        // once and is reused.
        if (backend == null) {
            backend = Backend.start(0);
        }
        // This is set again for every class, before app code reads it; MineFragmentTest reads the
        // same property to build its URLs.
        System.setProperty("guitar.base_url", backend.baseUrl());
    }

    @After
    public void endProcess() throws Exception {
        // Nulling these static instances means nothing created in this test is handed to the next
        // test through them.
        SPUtils.instance = null;
        SecureSPUtils.instance = null;
        clear(AppDatabase.class, "instance");
        clearBle();
        // FileProvider keeps its own static cache in the private sCache map, which is emptied by
        // reflection; if that field is renamed, every test fails here with NoSuchFieldException.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /**
     * Robolectric ends the previous test's app with CSCApp.onTerminate, which leaves a BLE core bound
     * to that old app; this test's app gets its own core and bridge.
     */
    @Before
    public void freshBle() throws Exception {
        // Order matters: stop and drop the old bridge, clear the BLE singletons, and only then
        // initialize, so the test sees the core and bridge that initialize creates. Clearing after
        // initialize would wipe them again.
        CSCApp app = (CSCApp) RuntimeEnvironment.getApplication();
        if (app.bleAppBridge != null) app.bleAppBridge.stop();
        app.bleAppBridge = null;
        clearBle();
        app.initialize();
    }

    private static void clearBle() throws Exception {
        clear(CSCBLECore.class, "mInstance");
        clear(CSCBLEScan.class, "mInstance");
        clear(ConnectionStateLiveData.class, "instance");
    }

    /**
     * Works only on static fields, because the value is set with a null target; a missing field
     * throws NoSuchFieldException and fails the test.
     */
    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper while the app's requests to the stand-in finish. */
    public static void settle() {
        // Thirty rounds of idling the main looper and sleeping 20 ms give background requests
        // about 600 ms of real time to finish and post their results.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user the app keeps in Room (read off the main thread, as Room requires). */
    public static User storedUser(Context context) throws Exception {
        // The query runs on a new single thread and get blocks until it returns; a failure inside
        // the query surfaces as ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(context).userDao().findLast()).get();
    }

    /** The verification code the stand-in last sent to a phone number or e-mail address. */
    public static String lastCode(String to) throws Exception {
        try (InputStream in = new URL(backend.baseUrl() + "stub/lastCode?to=" + to).openStream()) {
            // The whole body is read as UTF-8 and trimmed, so a trailing newline never ends up in
            // the returned code.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    /** Signs in at the stand-in with a password and keeps the token and login flag as the login screen does. */
    public static void loginAtStandIn(String user, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "api/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Sends the same loginType header and JSON body shape that MineFragmentTest.call uses for
        // its login.
        c.setRequestProperty("loginType", "2");
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException when the server answers with an error status, so a
        // rejected login fails the test before anything is stored.
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The token is taken from data.token of the response and kept in SecureSPUtils under
            // "token", while the login flag goes to plain SPUtils; MineFragmentTest performs the
            // same two writes by hand.
            SecureSPUtils.getInstance().putString("token",
                    JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
        }
        SPUtils.getInstance().putBoolean("isLogin", true);
    }
}
