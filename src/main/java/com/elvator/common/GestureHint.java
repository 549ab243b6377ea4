package com.elvator.common;

/**
 * Util.isElvatorKeyboardDevice under the name InputMethodSettingsFragment uses: on a keypad device the prompts leave out
 * the swipe hints ("右划").
 */
public class GestureHint {
	public static boolean isSuppressed() {
		return Util.isElvatorKeyboardDevice();
	}
}
