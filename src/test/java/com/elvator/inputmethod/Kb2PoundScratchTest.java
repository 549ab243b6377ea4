package com.elvator.inputmethod;

import android.os.SystemClock;
import android.view.KeyEvent;
import com.elvator.phoneapp.CompanionTestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp-12key")
public class Kb2PoundScratchTest {
	@Test
	public void pound() {
		org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
		KeyboardRun run = new KeyboardRun();
		run.takeSpoken();
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < 12; i++) {
			run.keyboard.onKeyDown(KeyEvent.KEYCODE_POUND, new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POUND, i));
			KeyboardRun.idle(50);
		}
		run.keyboard.onKeyUp(KeyEvent.KEYCODE_POUND, new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_POUND, 0));
		org.junit.Assert.assertTrue("SPOKEN " + run.takeSpoken() + " eff=" + run.speech.getEffects() + " intent=" + org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity(), false);
	}
}
