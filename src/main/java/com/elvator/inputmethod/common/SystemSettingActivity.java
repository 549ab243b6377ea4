/*
 * Constants for the navigation-keyboard switch mode; 0 matches IMSessionManager's default.
 */
package com.elvator.inputmethod.common;

public class SystemSettingActivity {

	public static final int NAV_KEYBOARD_AUTO_SHOW_HIDE = 0;
	
	public static final int NAV_KEYBOARD_CAMERA_KEY_SWITCH = 1;
}
