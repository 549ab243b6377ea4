package com.elvator.phoneapp;

import com.elvator.inputmethod.DMIMApplication;

/**
 * The host's part under Robolectric: the phone has the companion app installed before this app
 * starts. Use with {@code @Config(application = CompanionTestApplication.class)}; the app's own
 * start then binds the speech stand-in ({@link SpeakServiceForApp#installed()}).
 */
public class CompanionTestApplication extends DMIMApplication {
	@Override
	public void onCreate() {
		SpeakServiceForApp.install(this);
		super.onCreate();
	}
}
