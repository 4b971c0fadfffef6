/*
 * Signs in against the local backend over HTTP, fetches the user's song counters with the returned
 * token, and stores the token and login flag. It then checks that the mine tab shows the profile
 * and those same counters. Finally it checks that the fans entry and the settings button start the
 * right screens.
 */
package com.daltafen.guitar_android.page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.setting.SettingActivity;
import com.daltafen.guitar_android.page.user.UserFollowActivity;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MineFragmentTest extends AppTestCase {

    /**
     * Sends one request to the backend whose base URL AppTestCase put in the system property; the
     * loginType and token headers go with every call, and the token is empty for login.
     */
    private static JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("guitar.base_url") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("loginType", "2");
        c.setRequestProperty("token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The body is read only on success; an error status makes getInputStream throw
        // IOException, which fails the test.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void loggedInMineShowsProfileAndCountersAndOpensItsScreens() throws Exception {
        String token = call("POST", "api/login", "", "{\"username\":\"alice\",\"password\":\"alice2024\"}")
                .getAsJsonObject("data").get("token").getAsString();
        // The expected counter values are fetched with the same token before the app runs, so the
        // assertions follow the backend's data rather than fixed numbers.
        JsonObject counts = call("GET", "api/user/song/totalNum", token, null).getAsJsonObject("data");
        // These are the same storage steps that AppTestCase.loginAtStandIn performs.
        SecureSPUtils.getInstance().putString("token", token);
        SPUtils.getInstance().putBoolean("isLogin", true);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        main.binding.bnvMainBottom.setSelectedItemId(R.id.menu_mine);
        settle();
        MineFragment mine = (MineFragment) main.fragments[3];
        assertEquals("Alice", mine.binding.tvNickname.getText().toString());
        // The id text only has to contain the fragment's userNo.
        assertTrue(mine.binding.tvId.getText().toString().contains(mine.userNo));
        assertEquals(counts.get("likeNum").getAsString(), mine.binding.layMyCollection.numText.getText().toString());
        // "palyNum" is the response key as written, and its value must match the play record
        // counter.
        assertEquals(counts.get("palyNum").getAsString(), mine.binding.layPlayRecord.numText.getText().toString());

        mine.binding.layFans.performClick();
        Intent fans = shadowOf(main).getNextStartedActivity();
        assertEquals(UserFollowActivity.class.getName(), fans.getComponent().getClassName());
        // The fans entry opens UserFollowActivity on tab 0.
        assertEquals(0, fans.getIntExtra("tab_index", -1));
        mine.binding.ivSettings.performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
