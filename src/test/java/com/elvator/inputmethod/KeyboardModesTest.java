package com.elvator.inputmethod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.elvator.phoneapp.CompanionTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The keyboard opens over an editor, says its mode and switches modes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class KeyboardModesTest {

	@Test
	public void opensSpeaksAndSwitchesModes() {
		KeyboardRun run = new KeyboardRun();
		String s = run.takeSpoken();
		assertTrue(s, s.contains("中文输入"));
		run.keyCentre('英'); // lays the keys out
		run.takeSpoken();
		run.swipe(240, 140, 240, 10, 12, 300); // up: the next mode of the list
		s = run.takeSpoken();
		assertTrue(s, s.contains("标点"));
		run.press('英');
		s = run.takeSpoken();
		assertTrue(s, s.contains("字母输入"));
		run.press('编');
		assertTrue(run.takeSpoken().contains("编辑面板"));
		run.press('英');
		run.press('★'); // the AI panel
		s = run.takeSpoken();
		assertTrue(s, KeyboardController.getInstance().getCurrentKeyboard() == KeyboardController.getInstance().gestureKeyboard);
		// The mode list follows the field: numbers, then letters; a phone field has only its pad.
		run.restart(InputType.TYPE_CLASS_NUMBER);
		s = run.takeSpoken();
		assertTrue(s, s.contains("数字"));
		run.swipe(240, 140, 240, 10, 12, 300);
		s = run.takeSpoken();
		assertTrue(s, s.contains("字母输入"));
		run.restart(InputType.TYPE_CLASS_PHONE);
		s = run.takeSpoken();
		assertTrue(s, s.contains("数字"));
		run.swipe(240, 140, 240, 10, 12, 300);
		s = run.takeSpoken();
		assertTrue(s, s.equals("[dm25]数字输入"));
	}

	/** The switch to mode 2, 3 or 4 (gesture 1) in a phone field, whose list has none, stays on its pad. */
	@Test
	public void gestureOneSwitchInAPhoneFieldEnds() throws Exception {
		new KeyboardRun(InputType.TYPE_CLASS_PHONE, EditorInfo.IME_ACTION_DONE, "com.example.notes");
		KeyboardController controller = KeyboardController.getInstance();
		// On another thread, so that a switch that never ends fails the test instead of hanging it.
		Thread t = new Thread(() -> controller.switchMode(true, 1));
		t.setDaemon(true);
		t.start();
		t.join(5000);
		assertFalse(t.isAlive());
		assertTrue(controller.isCurrentMode(1));
	}
}
