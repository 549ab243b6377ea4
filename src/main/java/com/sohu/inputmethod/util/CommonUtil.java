/*
 * Static helpers that pull figures out of ping output with regular expressions, parse numbers and
 * times with null or default fallbacks, and check or compare URL strings. None of them keeps
 * state.
 */
package com.sohu.inputmethod.util;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
	public final static String VELOCITY_FOAMAT_0 = "0.000";
	public static final String DATE_FORMAT_0 = "yyyyMMdd"; // 到日
	public static final String DATE_FORMAT_3 = "ddHHmm"; // 到分
	public static final String DATE_FORMAT_4 = "yyyyMMdd_HH-mm-ss"; // 到秒
	public static final String DATE_FORMAT_1 = "yyyy-MM-dd HH:mm:ss"; // 到秒
	public static final String DATA_FORMAT_2 = "yyyy-MM-dd"; // 到日

	public static final long QUARTER_INTERVAL = 1000 * 60 * 15; // 15min
	public static final long HOUR_INTERVAL = 1000 * 60 * 60; // 一小时
	public static final long DAY_INTERVAL = 1000 * 60 * 60 * 24; //一天
	/**
	 * Uses 1000L so the product is computed as a long: a year is 31,536,000,000 ms, beyond the int
	 * limit of 2,147,483,647.
	 */
	public static final long WEEK_INTERVAL = 1000L * 60 * 60 * 24 * 7; //星期
	public static final long YEAR_INTERVAL = 1000L * 60 * 60 * 24 * 365; // 年

	public static final String COMMA = ",";

	public static String getPacketLoss(String info) {
		// Captures the number before "% packet loss"; e.g. "12.5% packet loss" gives "12.5". The
		// first match wins.
		String pattern = "(\\d*\\.?\\d*)\\%\\spacket\\sloss";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(info);
		if (m.find() && m.groupCount() == 1) {
			return m.group(1);
		} else {
			return null;
		}
	}

	public static String getPingAVG(String info) {
		// Takes the second of the four slash-separated values, so "rtt min/avg/max/mdev =
		// 1.2/3.4/5.6/0.7" gives "3.4".
		String patternAvg = "rtt\\smin/avg/max/mdev\\s=\\s\\d*\\.?\\d*/(\\d*\\.?\\d*)/\\d*\\.?\\d*/\\d*\\.?\\d*";
		Pattern pAvg = Pattern.compile(patternAvg);
		Matcher avgM = pAvg.matcher(info);
		if (avgM.find() && avgM.groupCount() == 1) {
			return avgM.group(1);
		} else {
			return null;
		}
	}

	public static String getPingIP(String info) {
		// Returns the first run of four dot-separated 1–3 digit numbers, without checking that
		// each is at most 255.
		String pattern = "(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(info);
		if (m.find()) {
			return m.group();
		} else {
			return null;
		}
	}

	public static int convertStringtoInt(String str, int defValue) {
		int returnValue = defValue;
		if (str == null) {
			return defValue;
		}
		try {
			// Any parse failure, such as "12a" or a value outside the int range, keeps defValue.
			returnValue = Integer.valueOf(str).intValue();
		} catch (Exception localException) {

		}
		return returnValue;
	}

	public static boolean isLegalUrl(String url) {
		if (url == null) {
			return false;
		}
		url = url.trim();
		// Checks the prefix only, case-sensitive, after trimming; the %3A%2F%2F forms accept
		// URL-encoded links.
		return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("http%3A%2F%2F") || url.startsWith("https%3A%2F%2F");
	}

	public static Long parseStringToLong (String numberStr) {
		Long number = null;
		try {
			// Long.valueOf throws NumberFormatException on null as well as on bad text, so both
			// give null.
			number = Long.valueOf(numberStr);
		} catch (NumberFormatException localNumber) {

		}
		return number;
	}

	/**
	 * Compares two URLs without their query part (from the first '?'). Two nulls are equal.
	 */
	public static boolean urlEqualsIngoreParams(String url1, String url2) {
		if (url1 == null || url2 == null) {
			return url1 == url2;
		}
		int i1 = url1.indexOf('?');
		int i2 = url2.indexOf('?');
		// For example, "a/b?x=1" and "a/b" are equal.
		return (i1 < 0 ? url1 : url1.substring(0, i1)).equals(i2 < 0 ? url2 : url2.substring(0, i2));
	}

	/**
	 * Parses the time with the given SimpleDateFormat pattern; null when it doesn't parse.
	 */
	public static Long convertTimeFromStringToLong(String format, String time) {
		try {
			// Uses the default time zone and locale; text with a valid date followed by extra
			// characters still parses.
			return new SimpleDateFormat(format).parse(time).getTime();
		} catch (Exception e) {
			return null;
		}
	}
}
