package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's configuration entry (vendor SDK, not served by a
 * registry here): remembers that it was initialised; nothing is sent anywhere.
 */
public class UMConfigure {
	public static final int DEVICE_TYPE_PHONE = 1;
	private static boolean initialized;

	public static void init(Context context, int deviceType, String pushSecret) {
		initialized = true;
	}

	public static boolean isInit() {
		return initialized;
	}
}
