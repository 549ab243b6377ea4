package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.elvator.inputmethod.candidate.CandidatePanel;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.phoneapp.CompanionTestApplication;
import com.sohu.inputmethod.engine.IMEInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import engine.stubs.ShadowIMEInterface;

/**
 * Each Chinese sub-method turns keys and gestures into what it hands on; the
 * engine refuses under Robolectric (licence check) and the mode says so; code 81 is a punctuation
 * code. Through SoftKeyboard's engine wrapper the pinyin keys and the association
 * setting reach the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class ChineseInputTest {

	private static String composing() {
		return ((CandidatePanel) KeyboardController.getInstance().getCurrentKeyboard()).composition.composingText;
	}

	@Test
	public void subMethodsHandOnWhatTheyRead() {
		ShadowIMEInterface.calls.clear();
		KeyboardRun run = new KeyboardRun();
		InputSettings.getInstance().putInt("ChineseInputmode", 2);
		String refused = run.activity.getString(R.string.check_apk_validity);

		run.setting("Inputmethod", 1, 3); // full pinyin, qwerty
		assertTrue(run.takeSpoken().contains(refused));
		run.press('n');
		run.press('i');
		assertEquals("ni", composing());
		// Each touch says the key under the finger, not the one touched before.
		assertEquals("[dm25]你 | [dm25]爱", run.takeSpoken());
		assertTrue(ShadowIMEInterface.calls.toString(), ShadowIMEInterface.called("handleInput n")
				&& ShadowIMEInterface.called("handleInput i"));
		InputSettings.getInstance().putBoolean("AssociatingEnabled", false);
		assertTrue(ShadowIMEInterface.called("setParameter " + IMEInterface.IME_PARAM_PREDICTION + " 0"));
		InputSettings.getInstance().putBoolean("AssociatingEnabled", true);

		run.setting("Inputmethod", 2, 3); // double pinyin
		run.press('n');
		run.press('i');
		assertEquals("ni", composing());

		run.setting("Inputmethod", 4, 3); // zhuyin
		run.press('ㄋ');
		assertEquals("ㄋ", composing());
		assertTrue(run.takeSpoken().contains("讷"));

		run.setting("Inputmethod", 5, 3); // six-dot keypad
		run.press('1');
		run.press('4');
		assertEquals("14", composing());

		run.setting("Inputmethod", 3, 3); // braille gestures: a stroke down is l
		run.swipe(240, 100, 240, 300, 12, 300);
		assertEquals("l", composing());

		run.setting("Inputmethod", 0, 3); // code digits: 8... are punctuation codes
		run.press('8');
		run.press('1');
		run.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("、", run.text());
	}
}
