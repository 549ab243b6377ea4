package com.elvator.common;

/**
 * Util.isElvatorKeyboardDevice under the name ContentDetailEditor uses: on a keypad device the prompts leave out
 * the swipe hints ("右划").
 */
public class DeviceType {
	public static boolean isKeyboardDevice() {
		return Util.isElvatorKeyboardDevice();
	}
}
