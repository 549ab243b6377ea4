package com.elvator.common;

/**
 * Util.isElvatorKeyboardDevice under the name AccountLoginManager uses: on a keypad device the prompts leave out
 * the swipe hints ("右划").
 */
public class SystemInfo {
	public static boolean hidesGestureHints() {
		return Util.isElvatorKeyboardDevice();
	}
}
