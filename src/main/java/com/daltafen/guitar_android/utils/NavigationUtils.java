/*
 * Maps a list-section code to the page that shows it, adds the section title and starts that page
 * from the given activity; a null activity does nothing.
 */
package com.daltafen.guitar_android.utils;

import android.app.Activity;
import android.content.Intent;

import com.daltafen.guitar_android.page.song.HotSongActivity;
import com.daltafen.guitar_android.page.song.RandomSongActivity;
import com.daltafen.guitar_android.page.song.SearchActivity;

/**
 * Opens the detail page of a list section.
 */
public class NavigationUtils {

    /**
     * type 1: today's rank, 0: this week's rank (HotSongActivity reads "type" 0 as today and 1 as
     * week), 4: random songs, any other: search.
     */
    public static void toListDetailActivity(Activity activity, int type, String title) {
        if (activity == null) {
            return;
        }
        Intent intent;
        switch (type) {
            case 0:
            case 1:
                intent = new Intent(activity, HotSongActivity.class);
                // Today and week swap codes on the way in, e.g. a today tap (type 1) sends extra
                // type=0.
                intent.putExtra("type", type == 1 ? 0 : 1);
                break;
            case 4:
                intent = new Intent(activity, RandomSongActivity.class);
                break;
            default:
                // Every code other than 0, 1 and 4, including negative ones, ends up on the search
                // page.
                intent = new Intent(activity, SearchActivity.class);
                break;
        }
        // All three targets receive the same title extra, added after the switch so no branch can
        // skip it.
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
