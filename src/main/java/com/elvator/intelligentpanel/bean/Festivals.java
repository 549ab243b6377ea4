/*
 * Decides whether today falls inside a window around a festival date. The date is held as "MM-dd"
 * on either the lunar or the Gregorian calendar. match() walks each day of the window and builds
 * the same "MM-dd" key for that day to compare.
 */
package com.elvator.intelligentpanel.bean;

import android.text.TextUtils;

import com.elvator.inputmethod.LunarCalendar;
import com.elvator.support.Log;

import java.util.Calendar;

public class Festivals {
    // 节日名称
    private String name = "";
    /**
     * Compared as text against keys built as two-digit month, a dash and two-digit day, such as
     * "01-05" or "10-01".
     */
    private String date = "";
    //是否农历，否则就是阳历
    private boolean lunar = false;
    /**
     * Window starts this many days before today; with the defaults of 3 and 0, match() checks four
     * days, today-3 through today.
     */
    private int beforeDays = 3;
    private int afterays = 0;
    private String question = "";

    public int getAfterays() {
        return afterays;
    }

    public int getBeforeDays() {
        return beforeDays;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isLunar() {
        return lunar;
    }

    public void setAfterays(int afterays) {
        this.afterays = afterays;
    }

    public void setBeforeDays(int beforeDays) {
        this.beforeDays = beforeDays;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLunar(boolean lunar) {
        this.lunar = lunar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public boolean match() {
        Log.d("Util_", "Festivals match =============" + name + ", " + lunar + ", " + date);
        // The range is inclusive at both ends; if -beforeDays is greater than afterays the loop
        // never runs and the result is false.
        for (int i = -beforeDays; i <= afterays; i++) {
            // A new Calendar for each offset means each day is counted from the current time, not
            // from the previous iteration.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, i);

            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to get the 1–12 month used in the key.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);

            if (lunar) {
                LunarCalendar.Solar solar = new LunarCalendar.Solar();
                solar.year = year;
                solar.month = month;
                solar.day = day;

                // Converts the Gregorian day to a lunar month and day, so lunar festival dates are
                // compared on the lunar calendar.
                LunarCalendar.Lunar solarResult = LunarCalendar.solarToLunar(solar);

                int lunarMonth = solarResult.month;
                int lunarDay = solarResult.day;

                String lunarKey = String.format("%02d-%02d", lunarMonth, lunarDay);
                Log.d("Util_", "lunarKey: " + lunarKey);

                if (TextUtils.equals(date, lunarKey)) {
                    return true;
                }

            } else {
                String solarKey = String.format("%02d-%02d", month, day);
                Log.d("Util_", "solarKey: " + solarKey);
                if (TextUtils.equals(date, solarKey)) {
                    return true;
                }
            }
        }

        return false;
    }
}
