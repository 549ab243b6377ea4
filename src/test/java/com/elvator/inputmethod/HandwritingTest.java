/*
 * Writes handwritten digits into a number field, a straight downward stroke and then a closed
 * loop, expecting "10"; then restarts on a text field and writes the same loop as a letter and a
 * horizontal stroke as punctuation, expecting "o-". Each stroke goes through KeyboardRun's swipe
 * or path helpers.
 */
package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.elvator.phoneapp.CompanionTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Strokes become digits, letters and punctuation through the companion's recogniser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class HandwritingTest {
	/**
	 * Five points round a diamond, clockwise from the top at (240,300) through right, bottom and
	 * left, ending 5 px short of the start so the loop nearly closes; read as 0 among digits and
	 * as o among letters.
	 */
	private static final float[][] LOOP = { { 240, 300 }, { 320, 380 }, { 240, 460 }, { 160, 380 }, { 235, 305 } };

	@Test
	public void strokesBecomeCharacters() {
		KeyboardRun run = new KeyboardRun(InputType.TYPE_CLASS_NUMBER, EditorInfo.IME_ACTION_DONE, "com.example.notes");
		run.keyCentre('1');
		run.setting("ExtensionInputMode", 1, 2); // handwritten digits
		// A vertical stroke 200 px long, read as 1.
		run.swipe(240, 300, 240, 500, 20, 1200);
		run.path(LOOP, 6, 1200);
		assertEquals("10", run.text());
		assertTrue(run.takeSpoken().endsWith("0"));

		run.restart(InputType.TYPE_CLASS_TEXT);
		run.setting("AlphaInputmode", 3, 4); // handwritten letters
		run.path(LOOP, 6, 1200);
		run.setting("SymbolInputmode", 1, 6); // handwritten punctuation
		run.swipe(150, 400, 350, 400, 20, 1200);
		assertEquals("o-", run.text());
	}
}
