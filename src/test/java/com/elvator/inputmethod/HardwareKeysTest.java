package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.elvator.phoneapp.CompanionTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Issue 7, job 7: hardware keys through SoftKeyboard.onKeyDown/onKeyUp (KeyEventHandler). */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class HardwareKeysTest {

	@Test
	public void longPressCopiesAndEnterSpeaksAndActs() {
		KeyboardRun run = new KeyboardRun();
		List<Integer> actions = new ArrayList<>();
		run.editor.setOnEditorActionListener((v, action, e) -> {
			actions.add(action);
			return true;
		});
		run.editor.setText("abc");
		run.takeSpoken();
		run.longKey(KeyEvent.KEYCODE_3, 1500); // long press of 3: copy all
		assertTrue(run.takeSpoken().endsWith("已复制:[n1]abc"));
		// Enter (centre) pressed twice quickly: the action's label is spoken and the action runs.
		run.key(KeyEvent.KEYCODE_ENTER);
		run.key(KeyEvent.KEYCODE_ENTER);
		assertEquals("[dm25]完成", run.takeSpoken());
		assertTrue(actions.contains(android.view.inputmethod.EditorInfo.IME_ACTION_DONE));
		assertEquals("abc", run.text());
	}
}
