package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.elvator.phoneapp.CompanionTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Hardware keys through SoftKeyboard.onKeyDown/onKeyUp (KeyEventHandler). */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class HardwareKeysTest {

	private static List<Integer> editorActions(KeyboardRun run) {
		List<Integer> actions = new ArrayList<>();
		run.editor.setOnEditorActionListener((v, action, e) -> {
			actions.add(action);
			return true;
		});
		return actions;
	}

	/** On a touch phone one Enter speaks the field's action and performs it. */
	@Test
	public void enterSpeaksAndPerformsTheEditorAction() {
		KeyboardRun run = new KeyboardRun();
		List<Integer> actions = editorActions(run);
		run.editor.setText("abc");
		run.takeSpoken();
		run.key(KeyEvent.KEYCODE_ENTER);
		assertTrue(run.takeSpoken().startsWith("[dm25]完成"));
		assertTrue(actions.contains(EditorInfo.IME_ACTION_DONE));
		assertEquals("abc", run.text());
	}

	/**
	 * A keypad phone (12-key keyboard): two digits type a letter, long presses run their
	 * shortcuts, one press of the centre key reads the text and two press Enter.
	 */
	@Test
	@Config(qualifiers = "w480dp-h854dp-12key")
	public void keypadPhoneLettersLongPressesAndCentreKey() {
		KeyboardRun run = new KeyboardRun();
		List<Integer> actions = editorActions(run);
		run.keyCentre('英');
		run.press('英');
		run.takeSpoken();
		run.key(KeyEvent.KEYCODE_2); // group abc ...
		run.key(KeyEvent.KEYCODE_3); // ... its third letter
		assertEquals("c", run.text());
		run.longKey(KeyEvent.KEYCODE_3, 1500);
		assertTrue(run.takeSpoken().endsWith("已复制:[n1]c"));
		run.longKey(KeyEvent.KEYCODE_1, 1500);
		assertTrue(run.takeSpoken().endsWith("到行首"));
		assertEquals(0, run.editor.getSelectionStart());
		run.key(KeyEvent.KEYCODE_ENTER);
		KeyboardRun.idle(600);
		assertTrue(run.takeSpoken().endsWith("[n1]小写c,1个字符"));
		assertTrue(actions.isEmpty());
		run.key(KeyEvent.KEYCODE_ENTER);
		run.key(KeyEvent.KEYCODE_ENTER);
		assertTrue(run.takeSpoken().startsWith("[dm25]完成"));
		assertTrue(actions.contains(EditorInfo.IME_ACTION_DONE));
		// Holding # (the key repeats while held) starts voice input.
		shadowOf(run.activity.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
		long down = SystemClock.uptimeMillis();
		for (int repeat = 0; repeat < 12; repeat++) {
			run.keyboard.onKeyDown(KeyEvent.KEYCODE_POUND, new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POUND, repeat));
			KeyboardRun.idle(50);
		}
		assertTrue(run.takeSpoken().contains("语音输入界面"));
	}

	/** With the keyboard put away, F1 pressed twice quickly on a keypad phone opens Alipay. */
	@Test
	@Config(qualifiers = "w480dp-h854dp-12key")
	public void keypadShortcutDoubleF1OpensAlipay() {
		KeyboardRun run = new KeyboardRun();
		KeyboardController.getInstance().hideKeyboard();
		KeyboardRun.idle(500);
		shadowOf(run.activity.getApplication()).clearNextStartedActivities();
		for (int i = 0; i < 2; i++) {
			long down = SystemClock.uptimeMillis();
			run.keyboard.onKeyDown(KeyEvent.KEYCODE_F1, new KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1, 0));
			KeyboardRun.idle(40);
			run.keyboard.onKeyUp(KeyEvent.KEYCODE_F1, new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F1, 0));
			KeyboardRun.idle(40);
		}
		Intent started = shadowOf(run.activity.getApplication()).getNextStartedActivity();
		assertEquals("com.eg.android.AlipayGphone", started.getComponent().getPackageName());
	}
}
