package com.elvator.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;

import com.elvator.common2.DeviceUtil;

import java.io.File;
import java.util.List;

/**
 * Static helpers shared by every screen: device keys, package checks, touch gesture
 * classification, spoken names of symbols and the gesture thresholds (mutable statics).
 * GestureThresholds is the same class under its newer member names.
 */
public class Util {
	/** Context of the running application, set by the first screen or service that starts. */
	public static Context currentContext = null;

	// Gesture thresholds in pixels and milliseconds; init(Context) scales them to the screen.
	public static int gestureCheckWidth = 80;
	public static int gestureCheckHeight = 80;
	public static int errorForHorizontalCheck = 100;
	public static int errorForVerticalCheck = 100;
	public static int gestureClickAreaWH = 30;
	public static int mHalfScreenHeight = 240;
	/** Taps count only above this line when the caller asks for the bound check. */
	public static int mInputAreaStartY = 0;
	public static long mLongPressCheckTime = 800;
	/** Duration of the stroke last classified. */
	public static long timeLatency = 0;

	// Symbol tables: the characters and their spoken names, index-aligned.
	public static String[] strArrEn1 = { ",", ".", "?", "!", ":", ";", "'", "\"", "@", "#", "$", "%", "&", "*", "(", ")" };
	public static String[] strArrEn1Name = { "逗号", "句号", "问号", "感叹号", "冒号", "分号", "单引号", "双引号", "艾特", "井号", "美元符号", "百分号", "和号", "星号", "左括号", "右括号" };
	public static String[] strArrEn2 = { "-", "_", "+", "=", "/", "\\", "|", "<", ">", "[", "]", "{", "}", "~", "^", "`" };
	public static String[] strArrEn2Name = { "减号", "下划线", "加号", "等号", "斜杠", "反斜杠", "竖线", "小于号", "大于号", "左方括号", "右方括号", "左花括号", "右花括号", "波浪号", "脱字符", "反引号" };
	public static String[] strArrCn1 = { "，", "。", "？", "！", "：", "；", "、", "“", "”", "‘", "’", "（", "）", "《", "》", "…" };
	public static String[] strArrCn1Name = { "逗号", "句号", "问号", "感叹号", "冒号", "分号", "顿号", "左双引号", "右双引号", "左单引号", "右单引号", "左括号", "右括号", "左书名号", "右书名号", "省略号" };
	public static String[] strArrCn2 = { "—", "·", "￥", "【", "】", "「", "」", "〔", "〕", "『", "』", "～", "×", "÷", "℃", "※" };
	public static String[] strArrCn2Name = { "破折号", "间隔号", "人民币符号", "左方头括号", "右方头括号", "左直角引号", "右直角引号", "左龟甲括号", "右龟甲括号", "左双直角引号", "右双直角引号", "波浪号", "乘号", "除号", "摄氏度", "参考号" };

	private static final String[] FACES = { "微笑", "大笑", "害羞", "流泪", "生气", "惊讶", "调皮", "难过", "得意", "再见", "握手", "胜利", "爱心", "玫瑰", "鼓掌", "晚安" };

	public static void Log(String tag, String msg) {
		android.util.Log.d(tag, msg == null ? "null" : msg);
	}

	/** MANUFACTURER_MODEL_PRODUCT, the key that device tables use. */
	public static String getBuildKey() {
		return Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.PRODUCT;
	}

	public static File getExternalStorageDirectory(Context context) {
		return DeviceUtil.getExternalStorageDirectory(context);
	}

	public static boolean isAppInstalled(Context context, String pkg) {
		if (context == null || pkg == null) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isNetworkEnabled(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Hands an APK file to the system installer. */
	public static void startInstall(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
		} else {
			uri = Uri.fromFile(apk);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	/**
	 * True when pkg is installed and signed with the same certificates as this app.
	 */
	public static boolean isSignedByDMCertificate(Context context, String pkg) {
		if (context == null || pkg == null) {
			return false;
		}
		try {
			return context.getPackageManager().checkSignatures(context.getPackageName(), pkg) == PackageManager.SIGNATURE_MATCH;
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isElvatorModel(String year) {
		return Build.MANUFACTURER.equalsIgnoreCase("ElvaTor") && Build.MODEL.contains(year);
	}

	public static boolean isElvator2018Device() {
		return isElvatorModel("2018");
	}

	public static boolean isElvator2019Device() {
		return isElvatorModel("2019");
	}

	public static boolean isElvator2022Device() {
		return isElvatorModel("2022");
	}

	/** A device driven by a phone keypad rather than the touch screen. */
	public static boolean isElvatorKeyboardDevice() {
		if (currentContext == null) {
			return false;
		}
		return currentContext.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_12KEY;
	}

	public static void notifyVibrate(Context context) {
		if (context == null) {
			return;
		}
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(30);
		}
	}

	public static int getGesture(List<TouchPoint> pts, List<TouchPoint> pts2) {
		return getGesture(pts, pts2, false);
	}

	/**
	 * Classifies a finished or running stroke. Returns 0 for no match, 261 tap, 267 hold,
	 * 257/258 swipe right/left, 260/259 swipe down/up; with a second finger 266 tap, 268 hold,
	 * 262/263 right/left and 265/264 down/up. Writes timeLatency.
	 */
	public static int getGesture(List<TouchPoint> pts, List<TouchPoint> pts2, boolean needClickBoundCheck) {
		if (pts == null || pts.size() < 2) {
			return 0;
		}
		TouchPoint first = pts.get(0);
		TouchPoint last = pts.get(pts.size() - 1);
		timeLatency = last.getTime() - first.getTime();
		int[] b = bounds(pts);
		int w = b[2] - b[0], h = b[3] - b[1];
		if (pts2 != null && !pts2.isEmpty()) {
			TouchPoint first2 = pts2.get(0);
			TouchPoint last2 = pts2.get(pts2.size() - 1);
			int[] b2 = bounds(pts2);
			int w2 = b2[2] - b2[0], h2 = b2[3] - b2[1];
			if (w < gestureClickAreaWH && h < gestureClickAreaWH && w2 < gestureClickAreaWH && h2 < gestureClickAreaWH) {
				return timeLatency > mLongPressCheckTime ? 268 : 266;
			}
			if (w > gestureCheckWidth && w2 > gestureCheckWidth && h < 150 && h2 < 150) {
				if (last.getX() > first.getX() && last2.getX() > first2.getX()) {
					return 262;
				} else if (last.getX() < first.getX() && last2.getX() < first2.getX()) {
					return 263;
				}
			}
			if (h > gestureCheckHeight && h2 > gestureCheckHeight && w < 150 && w2 < 150) {
				if (last.getY() > first.getY() && last2.getY() > first2.getY()) {
					return 265;
				} else if (last.getY() < first.getY() && last2.getY() < first2.getY()) {
					return 264;
				}
			}
			return 0;
		}
		if (w < gestureClickAreaWH && h < gestureClickAreaWH) {
			if (timeLatency > mLongPressCheckTime) {
				return 267;
			}
			if (!needClickBoundCheck || b[1] < mInputAreaStartY) {
				return 261;
			}
			return 0;
		}
		if (timeLatency < mLongPressCheckTime) {
			if (h < errorForHorizontalCheck && w > gestureCheckWidth) {
				return last.getX() > first.getX() ? 257 : 258;
			}
			if (h > gestureCheckHeight && w < errorForVerticalCheck) {
				return last.getY() > first.getY() ? 260 : 259;
			}
		}
		return 0;
	}

	private static int[] bounds(List<TouchPoint> pts) {
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
		for (TouchPoint p : pts) {
			minX = Math.min(minX, p.getX());
			minY = Math.min(minY, p.getY());
			maxX = Math.max(maxX, p.getX());
			maxY = Math.max(maxY, p.getY());
		}
		return new int[] { minX, minY, maxX, maxY };
	}

	/** True when the finger has left the tap area, so a hold no longer counts as a long press. */
	public static boolean isInvalidLongPress(List<TouchPoint> pts) {
		if (pts == null || pts.isEmpty()) {
			return true;
		}
		int[] b = bounds(pts);
		return b[2] - b[0] >= gestureClickAreaWH || b[3] - b[1] >= gestureClickAreaWH;
	}

	public static String getSymbolSpeakName(char c) {
		String name = getSymbolSpeakName(c, false, false, false);
		return name == null ? String.valueOf(c) : name;
	}

	/**
	 * The spoken name of a character that is not read as itself, or null. Letters say their case,
	 * punctuation says whether it is the Chinese or English form. Deleting and touching read a
	 * space or line break by name; calling (dialing) reads '*' and '#' as the keys.
	 */
	public static String getSymbolSpeakName(char c, boolean calling, boolean deleting, boolean touching) {
		if (c >= 'a' && c <= 'z') {
			return "小写" + c;
		}
		if (c >= 'A' && c <= 'Z') {
			return "大写" + c;
		}
		if (calling) {
			if (c == '*') {
				return "星";
			}
			if (c == '#') {
				return "井";
			}
		}
		switch (c) {
		case ' ':
			return "空格";
		case '\n':
			return "换行";
		case '\u3000':
			return "中文空格";
		default:
			break;
		}
		String s = String.valueOf(c);
		String name = find(s, strArrEn1, strArrEn1Name);
		if (name == null) {
			name = find(s, strArrEn2, strArrEn2Name);
		}
		if (name != null) {
			return "英文" + name;
		}
		name = find(s, strArrCn1, strArrCn1Name);
		if (name == null) {
			name = find(s, strArrCn2, strArrCn2Name);
		}
		return name == null ? null : "中文" + name;
	}

	private static String find(String s, String[] keys, String[] names) {
		for (int i = 0; i < keys.length && i < names.length; i++) {
			if (keys[i].equals(s)) {
				return names[i];
			}
		}
		return null;
	}

	public static String getFace(int index) {
		if (index < 0 || index >= FACES.length) {
			return "表情";
		}
		return FACES[index];
	}
}
