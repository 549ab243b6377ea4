package com.elvator.common;

/**
 * Util.isElvatorKeyboardDevice under the name EditConfirmDialog uses: on a keypad device the prompts leave out
 * the swipe hints ("右划").
 */
public class DeviceUtil {
	public static boolean isNonTouchMode() {
		return Util.isElvatorKeyboardDevice();
	}
}
