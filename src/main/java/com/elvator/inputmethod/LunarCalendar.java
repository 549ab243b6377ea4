/*
 * Converts a Gregorian year, month and day into lunar year, month, day and leap flag by reading
 * fields of an ICU ChineseCalendar set to the same instant.
 */
package com.elvator.inputmethod;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

/**
 * 公历转农历（月、日），由系统的 ICU 农历计算
 */
public class LunarCalendar {

    public static class Solar {
        public int year;
        public int month;
        public int day;
    }

    public static class Lunar {
        public int year;
        public int month;
        public int day;
        public boolean isLeap;
    }

    public static Lunar solarToLunar(Solar solar) {
        // Solar.month is 1-based while the Gregorian constructor takes a 0-based month, so March
        // (3) is passed as 2.
        GregorianCalendar gregorian = new GregorianCalendar(solar.year, solar.month - 1, solar.day);
        ChineseCalendar chinese = new ChineseCalendar(gregorian.getTime());
        Lunar lunar = new Lunar();
        lunar.year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        // The ICU month field is 0-based, so adding 1 gives the lunar month number; a leap month
        // keeps the number of the month it repeats and is told apart only by isLeap.
        lunar.month = chinese.get(ChineseCalendar.MONTH) + 1;
        lunar.day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunar.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return lunar;
    }
}
