/*
 * Checks that InputSettings writes an int through to the companion's speech service while it is
 * bound, and falls back to local preferences after the connection reports a disconnect. The main
 * looper is idled first so the bind the app makes at start has finished before the service is
 * looked up.
 */
package com.elvator.inputmethod.pinyin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Looper;

import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.phoneapp.SpeakServiceForApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Settings live in the companion; without it the local preferences answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class RemoteSettingsTest {
	private static final String KEY = "CharacterSelectionDistance";

	@Test
	public void settingGoesToCompanionAndLocalPreferencesAnswerWithoutIt() {
		shadowOf(Looper.getMainLooper()).idle();
		SpeakServiceForApp speech = SpeakServiceForApp.installed();
		InputSettings settings = InputSettings.getInstance();

		settings.putInt(KEY, 3);
		assertEquals(3, speech.GInt(KEY, 0));
		assertEquals(3, settings.getInt(KEY, 2));
		assertEquals(3, settings.characterSelectionDistance);

		// The companion goes away; the app's own connection hears of it.
		for (ServiceConnection c : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
			// Every bound connection, the app's own among them, gets the disconnect. Reads then
			// give the default 2 instead of the companion's 3, and the later write of 4 stays
			// local.
			c.onServiceDisconnected(new ComponentName(SpeakServiceForApp.PACKAGE, SpeakServiceForApp.ACTION));
		}
		assertEquals(2, settings.getInt(KEY, 2));
		settings.putInt(KEY, 4);
		assertEquals(4, settings.getInt(KEY, 2));
		assertEquals(4, settings.characterSelectionDistance);
		assertEquals(3, speech.GInt(KEY, 0));
	}
}
