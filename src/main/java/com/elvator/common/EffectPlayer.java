package com.elvator.common;

import android.content.Context;

/**
 * Util2 under the member names of the newer code. Util2's statics and its EffectType and
 * VibrateType are inherited, so EffectPlayer.EffectType is Util2.EffectType.
 */
public class EffectPlayer extends Util2 {

	public static void play(EffectType effectType) {
		speakEffect(effectType);
	}

	/** Puts text on the clipboard. */
	public static void play(String text, Context context) {
		setClipboardContent(text, context);
	}

	public static void copyText(String text, Context context) {
		setClipboardContent(text, context);
	}

	public static void copyToClipboard(String text, Context context) {
		setClipboardContent(text, context);
	}

	public static void replaceWithCopy(String text, Context context) {
		setClipboardContent(text, context);
	}

	public static void copyWithAppend(String text, Context context) {
		appendClipboardContent(text, context);
	}

	public static void appendToClipboard(String text, Context context) {
		appendClipboardContent(text, context);
	}

	public static String getClipText(Context context) {
		return getClipboardContent(context);
	}

	public static int getVersionCode(Context context, String pkg) {
		return getAppVersionCode(context, pkg);
	}

	public static String getVersionName(Context context, String pkg) {
		return getAppVersionName(context, pkg);
	}

	/** This input method is the default one, so it speaks for itself. */
	public static boolean shouldSkipSoftInput(Context context) {
		return isDMInputMethodDefault(context);
	}

	public static boolean isBlindInputOn(Context context) {
		return isDMInputMethodDefault(context);
	}
}
