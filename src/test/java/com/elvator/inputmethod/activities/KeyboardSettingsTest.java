/*
 * Sets keyboard sub-modes, double pinyin with full keyboard, and the candidate distance through
 * the launcher's rows, then reads them back from InputSettings: first the raw stored integers,
 * then the fields that loadSettings derives from them.
 */
package com.elvator.inputmethod.activities;

import static com.elvator.inputmethod.activities.MainActivityTest.click;
import static org.junit.Assert.assertEquals;

import com.elvator.inputmethod.R;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.support.TestSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

/** The input-method settings are stored and read back by the keyboard's InputSettings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class KeyboardSettingsTest {

	@Test
	public void subMethodsAndOptionsReachInputSettings() {
		TestSpeech.speech();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.string.ime_keyboard_settings);
		click(main, R.string.number_input_mode);
		click(main, R.string.hand_writing_number);
		click(main, R.string.alpha_input_mode);
		click(main, R.string.hand_writing_alpha);
		click(main, R.string.symbol_input_mode);
		click(main, R.string.hand_writing_puncture);
		click(main, R.string.extension_input_mode);
		click(main, R.string.hand_writing_mangwen);
		click(main, R.string.chinese_input_method);
		click(main, R.string.input_method_shuangpin);
		click(main, R.string.input_mode_full_keyboard);
		main.back(); // the sub-mode went back two levels, to the keyboard settings
		click(main, R.string.ime_other_settings);
		click(main, R.string.candidate_mode);
		click(main, R.string.character_select_distance);
		click(main, R.string.big_distance);

		InputSettings settings = InputSettings.getInstance();
		// Each read defaults to 2 and no expected value here is 2, so an assertion cannot pass
		// from a missing key.
		assertEquals(1, settings.getInt("Inputmode", 2));
		assertEquals(3, settings.getInt("AlphaInputmode", 2));
		assertEquals(1, settings.getInt("SymbolInputmode", 2));
		assertEquals(4, settings.getInt("ExtensionInputMode", 2));
		assertEquals(1, settings.getInt("CandidateSelectMode", 2));
		// loadSettings recomputes the fields from storage, so these checks cover what the keyboard
		// reads, not just what the screens wrote.
		settings.loadSettings(false);
		assertEquals(2, settings.inputMethod);
		assertEquals(2, settings.chineseInputMode);
		assertEquals(4, settings.characterSelectionDistance);
	}
}
