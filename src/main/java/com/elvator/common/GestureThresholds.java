/*
 * Aliases Util's helpers under newer names and mirrors Util's gesture thresholds into renamed
 * static fields. init stores the application context in context, defaultContext and
 * Util.currentContext. apply derives Util's thresholds from the screen size and copies them to the
 * mirrors, which otherwise hold the values read at class load. recognize runs Util's gesture check
 * against drawLimitY and records its latency. The remaining methods cover device checks, call and
 * message intents, time formatting, charset guessing and directory clearing.
 */
package com.elvator.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.elvator.common2.DeviceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Util under the member names of the newer code. The static members of Util are inherited, so
 * GestureThresholds.getBuildKey() and Util.getBuildKey() are the same call; the members below are
 * the renamed ones.
 */
public class GestureThresholds extends Util {
	/**
	 * Set by init; hasPhysicalKeys and hasFmRadio read context first and fall back to
	 * Util.currentContext.
	 */
	public static Context context = null;
	public static Context defaultContext = null;

	// The thresholds of Util under their newer names; init and apply keep both in step.
	public static long gestureDuration = 0;
	/**
	 * Copied from Util when the class loads; only apply copies them again, so a change made to
	 * Util's fields elsewhere is not seen here until then.
	 */
	public static long longPressDuration = mLongPressCheckTime;
	public static int minSwipeWidth = gestureCheckWidth;
	public static int minSwipeHeight = gestureCheckHeight;
	public static int maxLineHeight = errorForHorizontalCheck;
	public static int maxLineWidth = errorForVerticalCheck;
	public static int tapThreshold = gestureClickAreaWH;
	public static int longStrokeThreshold = mHalfScreenHeight;
	/** Top of the keyboard's input area: taps and strokes below it belong to the keys. */
	public static int drawLimitY = 0;
	public static int topAreaLimit = 0;
	public static int minTouchY = 0;
	public static int touchAreaTop = 0;
	public static int heightOffset = 0;

	/**
	 * These share Util's array objects, so an element changed through either name shows in both.
	 */
	public static String[] englishSymbols = strArrEn1;
	public static String[] englishSymbolNames = strArrEn1Name;
	public static String[] englishSymbolsAlt = strArrEn2;
	public static String[] englishSymbolNamesAlt = strArrEn2Name;
	public static String[] chineseSymbols = strArrCn1;
	public static String[] chineseSymbolNames = strArrCn1Name;
	public static String[] chineseSymbolsAlt = strArrCn2;
	public static String[] chineseSymbolNamesAlt = strArrCn2Name;

	public static void init(Context ctx) {
		// The application context is stored whenever there is one, so an Activity passed in is not
		// what the statics keep.
		Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		context = app;
		defaultContext = app;
		currentContext = app;
	}

	/** Scales the thresholds to the screen of ctx. */
	public static void apply(Context ctx) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
		// For a 1080 x 1920 screen at density 3: swipe minimum max(40, 270) = 270, line tolerance
		// max(60, 360) = 360, tap area max(20, 60) = 60, and long-stroke height 960.
		gestureCheckWidth = gestureCheckHeight = Math.max(40, shortSide / 4);
		errorForHorizontalCheck = errorForVerticalCheck = Math.max(60, shortSide / 3);
		gestureClickAreaWH = Math.max(20, (int) (20 * dm.density));
		mHalfScreenHeight = dm.heightPixels / 2;
		// The long-press time is copied as it is; apply does not scale it.
		longPressDuration = mLongPressCheckTime;
		minSwipeWidth = gestureCheckWidth;
		minSwipeHeight = gestureCheckHeight;
		maxLineHeight = errorForHorizontalCheck;
		maxLineWidth = errorForVerticalCheck;
		tapThreshold = gestureClickAreaWH;
		longStrokeThreshold = mHalfScreenHeight;
	}

	public static void log(String tag, String msg) {
		Log(tag, msg);
	}

	public static boolean isInstalled(Context ctx, String pkg) {
		return isAppInstalled(ctx, pkg);
	}

	public static boolean isAvailable(Context ctx, String pkg) {
		return isSignedByDMCertificate(ctx, pkg);
	}

	public static boolean isNetworkAvailable(Context ctx) {
		return isNetworkEnabled(ctx);
	}

	/**
	 * vibrate, feedback, playFeedback, playKeySound and refreshKeyLayout each make the same single
	 * notifyVibrate call.
	 */
	public static void vibrate(Context ctx) {
		notifyVibrate(ctx);
	}

	public static void feedback(Context ctx) {
		notifyVibrate(ctx);
	}

	public static void playFeedback(Context ctx) {
		notifyVibrate(ctx);
	}

	public static void playKeySound(Context ctx) {
		notifyVibrate(ctx);
	}

	public static void refreshKeyLayout(Context ctx) {
		notifyVibrate(ctx);
	}

	public static void installApk(Context ctx, File apk) {
		startInstall(ctx, apk);
	}

	public static File getStorageDir(Context ctx) {
		return getExternalStorageDirectory(ctx);
	}

	public static boolean isSpecialDevice() {
		return DeviceUtil.isSpecialDevice();
	}

	public static String getDeviceKey() {
		// getDeviceKey and getDeviceModel both return the build key.
		return getBuildKey();
	}

	public static String getDeviceModel() {
		return getBuildKey();
	}

	public static boolean isKeypadDevice() {
		return isElvatorKeyboardDevice();
	}

	public static boolean hasPhysicalKeys() {
		Context c = context != null ? context : currentContext;
		// Returns false when neither context is set; otherwise true for any keyboard type other
		// than KEYBOARD_NOKEYS.
		return c != null && c.getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS;
	}

	public static boolean hasFmRadio() {
		Context c = context != null ? context : currentContext;
		return c != null && isAppInstalled(c, "com.android.fmradio");
	}

	public static boolean isIntelligentSupported() {
		// isIntelligentSupported and isLegacyRom split at API 21, so exactly one of them is true.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isLegacyRom() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isSlowDevice() {
		// Two cores or fewer count as slow.
		return Runtime.getRuntime().availableProcessors() <= 2;
	}

	public static boolean isSwappedLayout() {
		return isElvator2018Device();
	}

	public static boolean usePopupMask() {
		return isKeypadDevice();
	}

	public static int recognize(List<TouchPoint> pts, List<TouchPoint> pts2) {
		return recognize(pts, pts2, false);
	}

	public static int recognize(List<TouchPoint> pts, List<TouchPoint> pts2, boolean needClickBoundCheck) {
		// Util's input-area top is replaced by drawLimitY only for the getGesture call and
		// restored afterwards, so Util's own callers keep their value. gestureDuration then takes
		// the latency that getGesture left in timeLatency.
		int saved = mInputAreaStartY;
		mInputAreaStartY = drawLimitY;
		int g = getGesture(pts, pts2, needClickBoundCheck);
		mInputAreaStartY = saved;
		gestureDuration = timeLatency;
		return g;
	}

	/**
	 * The multi-touch form is the plain two-list check without the click bound check.
	 */
	public static int recognizeMultiTouch(List<TouchPoint> pts, List<TouchPoint> pts2) {
		return recognize(pts, pts2, false);
	}

	public static int detectGesture(List<TouchPoint> pts, List<TouchPoint> pts2, boolean needClickBoundCheck) {
		return recognize(pts, pts2, needClickBoundCheck);
	}

	public static int classify(List<TouchPoint> pts, List<TouchPoint> pts2, boolean needClickBoundCheck) {
		return recognize(pts, pts2, needClickBoundCheck);
	}

	public static boolean hasMoved(List<TouchPoint> pts) {
		return isInvalidLongPress(pts);
	}

	public static String charName(char c) {
		return getSymbolSpeakName(c);
	}

	public static String describeChar(char c) {
		return getSymbolSpeakName(c);
	}

	public static String toKeyName(char c) {
		return getSymbolSpeakName(c);
	}

	public static String getKeyName(char c) {
		return getSymbolSpeakName(c);
	}

	public static String toSpokenText(char c) {
		return getSymbolSpeakName(c);
	}

	public static String mapChar(char c) {
		return getSymbolSpeakName(c);
	}

	public static String explainChar(char c, boolean calling, boolean deleting, boolean touching) {
		return getSymbolSpeakName(c, calling, deleting, touching);
	}

	public static String describeSymbol(char c, boolean calling, boolean deleting, boolean touching) {
		return getSymbolSpeakName(c, calling, deleting, touching);
	}

	public static String getCharDescription(char c, boolean calling, boolean deleting, boolean touching) {
		return getSymbolSpeakName(c, calling, deleting, touching);
	}

	/** One character is read by its name; longer text as it is. */
	public static String describeText(String text) {
		// Returns a null or empty text, or one of two or more characters, unchanged.
		if (text != null && text.length() == 1) {
			return getSymbolSpeakName(text.charAt(0));
		}
		return text;
	}

	/** Long text is cut to its start for speaking. */
	public static String shorten(String text) {
		// Twenty characters or fewer are kept whole; a 25-character text becomes its first 20
		// characters plus "……".
		if (text == null || text.length() <= 20) {
			return text;
		}
		return text.substring(0, 20) + "……";
	}

	public static void stopSpeech(Context ctx) {
		SessionManager.getInstance().requestAction(SessionManager.REQUEST_STOP_ALL, null);
	}

	/** Places a call; simSlot -1 lets the system choose the card. */
	public static void dial(Activity activity, Context ctx, String number, int simSlot) {
		// ACTION_CALL places the call rather than opening the dialer, and it needs the CALL_PHONE
		// permission. "simSlot" is added only for slot 0 or above.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
		if (simSlot >= 0) {
			intent.putExtra("simSlot", simSlot);
		}
		if (activity != null) {
			activity.startActivity(intent);
		} else {
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		}
	}

	public static void dialNumber(Context ctx, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	public static void sendTextMessage(Context ctx, String text) {
		// smsto: with no recipient asks a messaging app to compose a message with sms_body filled
		// in.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/** "今天 10:05", "昨天 10:05" or "3月2日"; detailed adds the year and the time. */
	public static String formatTime(Context ctx, long millis, boolean detailed) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(millis);
		String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
		// detailed returns before the day comparison, so it always carries the year and the time.
		if (detailed) {
			return new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA).format(new Date(millis));
		}
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			// Days are counted by day of year within one year. Now 2 March and then 1 March gives
			// 1, so the result is "昨天 10:05". 31 December seen on 1 January falls to the full date
			// with year, and a future time in the same year gets "M月d日".
			int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
			if (days == 0) {
				return "今天 " + time;
			} else if (days == 1) {
				return "昨天 " + time;
			}
			return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(millis));
		}
		return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date(millis));
	}

	/** "UTF-8" for a BOM or valid UTF-8 text, "UTF-16LE"/"UTF-16BE" by their BOM, else "GBK". */
	public static String detectCharset(File file) {
		byte[] buf = new byte[8192];
		int n = 0;
		try (InputStream in = new FileInputStream(file)) {
			int r;
			// At most the first 8192 bytes are judged, and a read error answers "UTF-8".
			while (n < buf.length && (r = in.read(buf, n, buf.length - n)) > 0) {
				n += r;
			}
		} catch (IOException e) {
			return "UTF-8";
		}
		if (n >= 2 && (buf[0] & 0xff) == 0xff && (buf[1] & 0xff) == 0xfe) {
			return "UTF-16LE";
		}
		if (n >= 2 && (buf[0] & 0xff) == 0xfe && (buf[1] & 0xff) == 0xff) {
			return "UTF-16BE";
		}
		// A sequence cut at the end of the buffer is not held against the text.
		int end = n;
		// Up to two trailing continuation bytes are dropped, then a final byte with the high bit
		// set. For example, a buffer ending in E4 B8 loses both, leaving only whole characters to
		// decode.
		while (end > 0 && end > n - 3 && (buf[end - 1] & 0xc0) == 0x80) {
			end--;
		}
		if (end > 0 && (buf[end - 1] & 0x80) != 0) {
			end--;
		}
		try {
			// The decoder reports malformed input by default, so any invalid sequence gives "GBK";
			// an empty file decodes without error and gives "UTF-8".
			StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(buf, 0, end));
			return "UTF-8";
		} catch (CharacterCodingException e) {
			return "GBK";
		}
	}

	/** Empties dir, or creates it. */
	public static boolean prepareDirectory(File dir) {
		// For an existing path the contents are deleted and the result says whether it is a
		// directory, so a plain file is kept and gives false.
		if (dir.exists()) {
			deleteChildren(dir);
			return dir.isDirectory();
		}
		return dir.mkdirs();
	}

	private static void deleteChildren(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Subfolders are emptied first because File.delete removes only an empty directory.
			if (f.isDirectory()) {
				deleteChildren(f);
			}
			f.delete();
		}
	}
}
