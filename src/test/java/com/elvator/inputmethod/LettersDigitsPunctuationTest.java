package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;

import android.text.InputType;

import com.elvator.phoneapp.CompanionTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Letters on the fixed layout (with the case key) and by swipe, digits on the pad
 * and by swipe, the phone pad, and the punctuation page in the English and the Chinese set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class LettersDigitsPunctuationTest {

	@Test
	public void lettersDigitsAndPunctuation() {
		KeyboardRun run = new KeyboardRun();
		KeyboardController controller = KeyboardController.getInstance();
		controller.switchToMode(4);
		run.press('a');
		run.press('\t'); // upper case
		run.press('b');
		run.press('\t');
		assertEquals("aB", run.text());

		run.setting("AlphaInputmode", 1, 4); // letters by swipe: up from the touch is "abc", slid to a
		run.swipe(240, 500, 240, 300, 20, 1200);
		assertEquals("aBa", run.text());

		run.restart(InputType.TYPE_CLASS_NUMBER);
		run.press('7');
		run.setting("ExtensionInputMode", 0, 2); // digits by swipe: up is 2
		run.swipe(240, 500, 240, 300, 20, 1200);
		assertEquals("72", run.text());

		run.setting("ExtensionInputMode", 2, 2);
		run.restart(InputType.TYPE_CLASS_PHONE);
		run.press('1');
		run.press('#');
		assertEquals("1#", run.text());

		run.restart(InputType.TYPE_CLASS_TEXT);
		controller.switchToMode(6); // after a letter: the English set
		run.press('，');
		SoftKeyboard.pendingSubmit = true; // after Chinese: the Chinese set
		controller.switchToMode(6);
		run.press('，');
		assertEquals(",，", run.text());
		SoftKeyboard.pendingSubmit = false;
		controller.switchToMode(6); // the English set; its set-switch key turns to the Chinese set
		run.press('\t');
		run.press('，');
		assertEquals(",，，", run.text());
	}

	/** Letters by taps (a letter is one tap or a pair): a long press after one tap keeps its letter. */
	@Test
	public void tapThenLongPressKeepsTheTapsLetter() {
		KeyboardRun run = new KeyboardRun();
		run.setting("AlphaInputmode", 4, 4);
		run.tap(240, 600); // one tap is "a" once 500 ms pass without a second
		run.hold(240, 600, 1600);
		assertEquals("a", run.text());
	}
}
