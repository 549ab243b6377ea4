/*
 * Static helpers for an Android app: they play sound effects through the shared SessionManager,
 * read, set and append clipboard text, detect which input method and launcher are the defaults,
 * look up installed package versions, download a URL into a file, and delete files. Appending to
 * the clipboard either hands the text to the com.elvator.inputmethod service or merges it locally,
 * using getClipboardContent, which falls back to the default input method's clips provider. The
 * two enums give fixed numbers for vibration effects and effect phrases.
 */
package com.elvator.common;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Util2 {


	/**
	 * Same as the two-argument overload with isOnTime set to true.
	 */
	public static void speakEffect(EffectType effectType){speakEffect(effectType, true);}
	public static void speakEffect(EffectType effectType, boolean isOnTime){
		SessionManager.getInstance().soundNow(effectType, isOnTime);
	}
	public static void speakEffectByIndex(String oldStr, int start){
		SessionManager.getInstance().speakEffectByIndex(oldStr, start);
	}

	/**
	 * Replaces the whole clipboard text using the legacy android.text.ClipboardManager; nothing is
	 * merged.
	 */
	public static void setClipboardContent(String text, Context cont)
	{
		android.text.ClipboardManager clip = (android.text.ClipboardManager) cont
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(text);
	}

	/**
	 * Empty or null text is ignored. Otherwise the text either goes to the input method service or
	 * is joined to the current clipboard with a newline.
	 */
	public static void appendClipboardContent(String text, Context cont)
	{
		if (TextUtils.isEmpty(text)) return;

		// The service path needs all of these: Android 10 (API 29) or later, a caller that is not
		// com.elvator.inputmethod itself, that input method set as default, and its installed
		// version code above 3222. A missing package gives version code 0, which fails the last
		// test.
		if (android.os.Build.VERSION.SDK_INT >= 29 && !TextUtils.equals(cont.getPackageName(), "com.elvator.inputmethod")
				&& isDMInputMethodDefault(cont) && getAppVersionCode(cont, "com.elvator.inputmethod") > 3222)
		{
			Intent intent = new Intent("com.elvator.inputmethod.InputServiceForApp");
			intent.putExtra("InputServiceCmd", "COPY_WITH_APPEND");
			intent.putExtra("content", text);
			intent.setPackage("com.elvator.inputmethod");
			cont.startService(intent);
		}
		else
		{
			// getClipboardContent never returns null, so the isEmpty test below only decides
			// whether to prepend.
			String clipboardContent = getClipboardContent(cont);

			android.text.ClipboardManager clip = (android.text.ClipboardManager) cont
					.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clip != null)
			{
				// Example: clipboard holds "a" and text is "b", so the stored text becomes "a\nb".
				if (!TextUtils.isEmpty(clipboardContent)) text = clipboardContent + "\n" + text;

				if (Util2.isZhijianInputMethodDefault(cont))
				{
					Uri URI_CLIPS = Uri.parse("content://com.dm.ime/clips");
					ContentValues cv = new ContentValues();
					cv.put("text", text);
					cont.getContentResolver().delete(URI_CLIPS, "text=?", new String[]{clipboardContent});
				}
				clip.setText(text);
			}
		}
	}

	/**
	 * True when the default input method id contains either com.elvator package name; a null
	 * setting gives false.
	 */
	public static boolean isDMInputMethodDefault(Context context)
	{
		String defaultImi = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		return defaultImi != null && (defaultImi.contains("com.elvator.inputmethod") || defaultImi.contains("com.elvator.phoneapp"));
	}

	public static boolean isZhijianInputMethodDefault(Context context)
	{
		String defaultImi = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		return defaultImi != null && defaultImi.contains("com.dm.ime");
	}

	/**
	 * Returns 0 when the lookup throws, for example when the package is not installed; callers
	 * comparing against a threshold then treat it as too old.
	 */
	public static int getAppVersionCode(Context context, String pkgName)
	{
		int versionCode = 0;
		try
		{
			versionCode = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).versionCode;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Returns null instead of 0 when the lookup throws.
	 */
	public static String getAppVersionName(Context context, String pkgName)
	{
		String versionName = null;
		try
		{
			versionName = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).versionName;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Reads the system clipboard first. Any exception there, such as getText() returning null, is
	 * swallowed and leads to the fallback.
	 */
	public static String getClipboardContent(final Context cont)
	{
		String clipboardContent = null;
		android.text.ClipboardManager clip = (android.text.ClipboardManager) cont
				.getSystemService(Context.CLIPBOARD_SERVICE);
		try
		{
			clipboardContent = clip.getText().toString();
		}
		catch (Exception e)
		{
		}

		// Fallback: query the clips provider of the default input method, newest row first ("id
		// desc"), and take column 1 of the first row.
		if (TextUtils.isEmpty(clipboardContent))
		{
			try
			{
				Cursor cursor = null;
				Uri uri;
				if (isZhijianInputMethodDefault(cont))
				{
					uri = Uri.parse("content://com.dm.ime/clips");
					cursor = cont.getContentResolver().query(uri, new String[]{"id", "text"}, null, null, "id desc");
					if (cursor != null)
					{
						if (cursor.moveToNext()) clipboardContent = cursor.getString(1);
						cursor.close();
					}
				}
				else
				{
					uri = Uri.parse("content://com.elvator.inputmethod/clips");
					cursor = cont.getContentResolver().query(uri, null, null, null, "id desc");
					if (cursor != null)
					{
						if (cursor.moveToNext()) clipboardContent = cursor.getString(1);
						cursor.close();
					}
				}
			}
			catch (Exception e)
			{
			}
		}

		// Always returns a non-null string; "" when both sources fail or are empty.
		return clipboardContent == null ? "" : clipboardContent;
	}

	/**
	 * Returns true only when the server answers HTTP 200 and at least one byte was written. A
	 * non-200 reply creates no file, while an empty 200 body leaves an empty file and returns
	 * false.
	 */
	public static boolean downloadXmlToFilesDir(String xmlurl, String fileFullName)
	{
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		byte[] buf = new byte[8192];
		boolean result = false;
		try
		{
			URL url = new URL(xmlurl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null)
			{
				// Only the connect phase has a timeout (5000 ms); reads have none set here.
				conn.setConnectTimeout(5000);
				conn.setUseCaches(false);
				try
				{
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
				{
					in = new BufferedInputStream(conn.getInputStream(), 8192);
					out = new BufferedOutputStream(new FileOutputStream(new File(fileFullName)));
					int num = 0, size = 0;
					while ((num = in.read(buf)) != -1)
					{
						out.write(buf, 0, num);
						size += num;
					}
					if (size > 0) result = true;
				}
				}
				finally
				{
				try { if (in != null) in.close(); } catch (Exception e) { e.printStackTrace(); }
				try { if (out != null) out.close(); } catch (Exception e) { e.printStackTrace(); }
				conn.disconnect();
				}
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (SocketTimeoutException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same download as downloadXmlToFilesDir, but the target is built from the external storage
	 * directory.
	 */
	public static boolean downloadXmlTo(Context context, String xmlurl, String newFile)
	{
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		byte[] buf = new byte[8192];
		boolean result = false;
		try
		{
			URL url = new URL(xmlurl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null)
			{
				conn.setConnectTimeout(5000);
				conn.setUseCaches(false);
				try
				{
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
				{
					in = new BufferedInputStream(conn.getInputStream(), 8192);
					// newFile is appended as-is with no separator added, so it must begin with "/"
					// (for example "/x.xml").
					String newPath = Util.getExternalStorageDirectory(context).getAbsolutePath() + newFile;
					out = new BufferedOutputStream(new FileOutputStream(new File(newPath)));
					int num = 0, size = 0;
					while ((num = in.read(buf)) != -1)
					{
						out.write(buf, 0, num);
						size += num;
					}
					if (size > 0) result = true;
				}
				}
				finally
				{
				try { if (in != null) in.close(); } catch (Exception e) { e.printStackTrace(); }
				try { if (out != null) out.close(); } catch (Exception e) { e.printStackTrace(); }
				conn.disconnect();
				}
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (SocketTimeoutException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A null path or a missing file is ignored, and the result of delete() is discarded.
	 */
	public static void deleteFile(String xmlpath)
	{
		if (xmlpath != null)
		{
			File mFile = new File(xmlpath);
			if (mFile.exists()) mFile.delete();
		}
	}


	/**
	 * 是否设置本应用为默认桌面
	 */
	public static boolean isDefaultDesktopApp(Context cont)
	{
		// Takes the first HOME launcher whose package has any preferred activity registered and
		// compares it with this app's package. If no launcher has one, packageName stays null and
		// the result is false.
		PackageManager pm = cont.getPackageManager();
		List<IntentFilter> localList = new ArrayList<IntentFilter>();
		List<ComponentName> preferredActivities = new ArrayList<ComponentName>();
		Intent it = new Intent("android.intent.action.MAIN");
		it.addCategory("android.intent.category.HOME");
		List<ResolveInfo> launchers = pm.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY);
		String packageName = null;
		for (int i = 0; i < launchers.size(); i++)
		{
			ResolveInfo launcher = launchers.get(i);
			// Both lists are reused for each launcher, so they are cleared before each query to
			// avoid counting the previous package's entries.
			localList.clear();
			preferredActivities.clear();

			pm.getPreferredActivities(localList, preferredActivities, launcher.activityInfo.packageName);
			if (preferredActivities.size() > 0)
			{
				packageName = launcher.activityInfo.packageName;
				break;
			}
		}
		if (cont.getPackageName().equals(packageName)) return true;
		else return false;
	}

	public static void preLoadAllEffects(Context context) {
	}

	/**
	 * 震动类型：四种预定义效果
	 */
	public enum VibrateType {

		/**
		 * 参数值为对应的 VibrationEffect 预定义效果编号
		 */
		EFFECT_HEAVY_CLICK(5),
		EFFECT_TICK(2),
		EFFECT_CLICK(0),
		EFFECT_DOUBLE_CLICK(1)
		;

		/**
		 * Predefined effect number passed to the constructor of each constant.
		 */
		public int effectType;

		private VibrateType(int vibrateType) {
			this.effectType = vibrateType;
		}
	}

	/**
	 * 短语序号
	 */
	public enum EffectType {

		EFFECT_TYPE_BACK_TO_PREVIOUS_LEVEL(0), EFFECT_TYPE_CLICK_OR_DOUBLE_CLICK(1), EFFECT_TYPE_LAST_5_AND_1_MIN(
				2), EFFECT_TYPE_LINE_SWITCH(3), EFFECT_TYPE_NAV_DOWN(4), EFFECT_TYPE_NAV_LEFT(
				5), EFFECT_TYPE_NAV_RIGHT(6), EFFECT_TYPE_NAV_UP(7), EFFECT_TYPE_ON_INTERVAL_TIME(8), EFFECT_TYPE_ON_TIME(
				9), EFFECT_TYPE_PAGE_SWITCH(10), EFFECT_TYPE_REACH_HEADER_OR_END(
				11), EFFECT_TYPE_SPEAK_PROMPT(12), EFFECT_TYPE_TB_CHIME_DOWN(
				13), EFFECT_TYPE_TB_CHIME_UP(14), EFFECT_TYPE_TB_COMPLETE(
				15), EFFECT_TYPE_TB_GESTURE_BEGIN(16), EFFECT_TYPE_TB_GESTURE_END(
				17), EFFECT_TYPE_TB_NOTIFICATION_STATE_CHANGED(
				18), EFFECT_TYPE_TB_READY(19), EFFECT_TYPE_TB_VIEW_CLICKED(
				20), EFFECT_TYPE_TB_VIEW_FOCUSED(21), EFFECT_TYPE_TB_VIEW_HOVER_ENTER(
				22), EFFECT_TYPE_TB_VIEW_ENTER_ACTIONABLE(23), EFFECT_TYPE_TB_VIEW_SCROLLED_TONE(
				24), EFFECT_TYPE_TB_VIEW_TEXT_CHANGED(25), EFFECT_TYPE_QQ_GLOBAL(
				26), EFFECT_TYPE_QQ_MSG(27), EFFECT_TYPE_QQ_SYSTEM(
				28), EFFECT_TYPE_ERROR(29), EFFECT_TYPE_LOCK(30), EFFECT_TYPE_UNLOCK(
				31), EFFECT_TYPE_SCROLL_TO_BORDER_SELECTION(32), EFFECT_TYPE_INPUT(
				33), EFFECT_SHOW_MENU(34), EFFECT_REACH_END(35), EFFECT_REACH_HEADER(
				36), EFFECT_CHARGING_COMPLETED(37), EFFECT_CHARGING_STARTS(38), EFFECT_KEYBOARD(39), EFFECT_FOLDER_OPEN(40), EFFECT_FOLDER_CLOSE(41), EFFECT_KEYBOARD_SHOW(42), EFFECT_KEYBOARD_HIDE(43), EFFECT_VOICE_INPUT_START(44), EFFECT_VOICE_INPUT_END(45), EFFECT_VOICE_DISTINGUISH_START(46), EFFECT_VOICE_DISTINGUISH_END(47), EFFECT_BACK(48);

		/**
		 * Runs 0 to 48 in declaration order, so it equals the constant's ordinal; reordering or
		 * inserting constants breaks that match.
		 */
		public int mIndexValue;

		private EffectType(int mIndexValue) {
			this.mIndexValue = mIndexValue;
		}
	}
}
