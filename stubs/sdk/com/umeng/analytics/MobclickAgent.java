package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

/**
 * Stand-in for the Umeng analytics SDK's event API (vendor SDK, not served by a registry here):
 * events are written to the log once the SDK is initialised; nothing is sent anywhere.
 */
public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
		if (UMConfigure.isInit()) {
			Log.i("MobclickAgent", eventId);
		}
	}

	public static void onResume(Context context) {
	}

	public static void openActivityDurationTrack(boolean enabled) {
	}
}
