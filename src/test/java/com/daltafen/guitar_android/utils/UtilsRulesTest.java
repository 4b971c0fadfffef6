/*
 * Pins three sets of rules: the input rules of ValidatorUtils, the command bytes that ByteUtils
 * builds, and the lifetimes of the caches kept in SPUtils by ContentCacheManager and
 * RankCacheManager. Validator messages are compared with the app's string resources, so editing a
 * resource text keeps the test passing while changing a rule does not. The cache test writes the
 * _data and _time keys directly through SPUtils and then reads them through the managers.
 */
package com.daltafen.guitar_android.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the account forms, the guitar commands and the list caches rest on. */
public class UtilsRulesTest extends AppTestCase {
    /**
     * Cache ages below are written as multiples of one hour in milliseconds.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void formInputsAreCheckedWithTheirMessages() {
        Context c = RuntimeEnvironment.getApplication();
        // A blank input counts as empty, and "alice@example" is rejected as malformed. Forty
        // letters plus "@example.com" make 52 characters, which exceeds the length limit. The
        // padded address further down is valid, so surrounding spaces are trimmed before checking.
        assertEquals(c.getString(R.string.email_cannot_be_empty), ValidatorUtils.validateEmail(c, "  ").message);
        assertEquals(c.getString(R.string.email_invalid_format), ValidatorUtils.validateEmail(c, "alice@example").message);
        assertEquals(c.getString(R.string.email_too_long), ValidatorUtils.validateEmail(c, "a".repeat(40) + "@example.com").message);
        assertTrue(ValidatorUtils.validateEmail(c, " alice@example.com ").isValid);
        // Eight letters alone get the 8-to-18 message. Seven characters are refused, and nine
        // characters mixing letters and digits pass.
        assertEquals(c.getString(R.string.pwd_must_8_18), ValidatorUtils.validatePassword(c, "abcdefgh").message);
        assertFalse(ValidatorUtils.validatePassword(c, "abc1234").isValid);
        assertTrue(ValidatorUtils.validatePassword(c, "alice2024").isValid);
        // Both phone numbers are 11 digits; the one starting with 12 is refused and the one
        // starting with 13 is accepted.
        assertEquals(c.getString(R.string.please_enter_the_correct_mobile_phone_number), ValidatorUtils.validatePhone(c, "12800000001").message);
        assertTrue(ValidatorUtils.validatePhone(c, "13800000001").isValid);
        // SuperUser is refused for a sensitive word. A code containing a letter is refused, while
        // six digits with a leading zero pass.
        assertEquals(c.getString(R.string.username_contains_sensitive_words), ValidatorUtils.validateUsername(c, "SuperUser").message);
        assertTrue(ValidatorUtils.validateUsername(c, "alice").isValid);
        assertEquals(c.getString(R.string.please_enter_the_correct_verification_code), ValidatorUtils.validateVerifyCode(c, "12a4").message);
        assertTrue(ValidatorUtils.validateVerifyCode(c, "012345").isValid);
    }

    @Test
    public void guitarCommandsAreFramedAndBounded() {
        // Every command is three bytes, and the expected values are taken as given. A chord with a
        // suffix and one without both encode to a single third byte. The boolean picks the first
        // byte: 0xF0 for true and 0xF1 for false in these cases. A level of -1 comes out as 0x00,
        // and 127 stays 0x7F.
        assertArrayEquals(new byte[]{(byte) 0xF0, 0x09, 0x63}, ByteUtils.buildChordCommand("Am7"));
        assertArrayEquals(new byte[]{(byte) 0xF0, 0x09, 0x50}, ByteUtils.buildChordCommand("G"));
        assertArrayEquals(new byte[]{(byte) 0xF1, 0x03, 0x28}, ByteUtils.buildChannelCommand(128, false));
        assertArrayEquals(new byte[]{(byte) 0xF0, 0x03, 0x05}, ByteUtils.buildChannelCommand(5, true));
        assertArrayEquals(new byte[]{(byte) 0xF0, 0x02, 0x00}, ByteUtils.buildLevelCommand(-1, true));
        assertArrayEquals(new byte[]{(byte) 0xF1, 0x02, 0x7F}, ByteUtils.buildLevelCommand(127, false));
    }

    @Test
    public void cachedListsExpireAfterTheirLifetime() {
        SPUtils sp = SPUtils.getInstance();
        long now = System.currentTimeMillis();
        // Each key pair gets an age of 36 hours, so every manager's lifetime is judged against the
        // same age; the search week entry is set to 49 hours instead.
        for (String key : new String[]{"home_banner", "day_rank", "week_rank", "search_month"}) {
            sp.putString(key + "_data", "[{}]");
            sp.putLong(key + "_time", now - 36 * HOUR);
        }
        sp.putString("search_week_data", "[{}]");
        sp.putLong("search_week_time", now - 49 * HOUR);

        // Reading an expired home banner returns null and removes its data key in the same call,
        // as the next assertion shows. A time key that was never written counts as expired.
        assertNull(new ContentCacheManager().getCachedHomeBanner());
        assertNull(sp.getString("home_banner_data", null));
        assertTrue(ContentCacheManager.isExpired("user_info_time")); // never stored
        RankCacheManager ranks = new RankCacheManager();
        // At 36 hours the day rank has expired and been cleared, while the week rank and search
        // month caches still answer. The search week cache has already expired at 49 hours.
        assertNull(ranks.getDayRankCache());
        assertNull(sp.getString("day_rank_data", null));
        assertNotNull(ranks.getWeekRankCache());
        assertNull(ranks.getSearchWeekCache());
        assertNotNull(ranks.getSearchMonthCache());
        // At 23 hours the home study cache is still served, and its one-element JSON array yields
        // one item.
        sp.putLong("home_study_time", now - 23 * HOUR);
        sp.putString("home_study_data", "[{}]");
        assertEquals(1, new ContentCacheManager().getCachedHomeStudy().size());
    }
}
