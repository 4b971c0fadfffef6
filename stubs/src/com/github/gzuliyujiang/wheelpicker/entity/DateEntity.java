// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), written for this
// project from the app's calls (not the library's code).
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/**
 * A calendar date; month and day count from 1.
 */
public class DateEntity {
    /**
     * The fields here are fixed once the date is created; the library's DateEntity can also be
     * changed through setters, which this class lacks.
     */
    private final int year;
    private final int month;
    private final int day;

    private DateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static DateEntity target(int year, int month, int day) {
        return new DateEntity(year, month, day);
    }

    public static DateEntity today() {
        Calendar calendar = Calendar.getInstance();
        return new DateEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
