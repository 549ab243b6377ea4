/*
 * Opens the voice-engine page while the test servers run and checks that the QWEN row's
 * description carries the per-minute price. It then clicks DOUBAO and reads the stored engine back
 * through VoiceEngineHelper. The servers are started before and stopped after each test, so every
 * test gets its own.
 */
package com.elvator.inputmethod.activities;

import static com.elvator.inputmethod.activities.MainActivityTest.click;
import static com.elvator.support.TestSpeech.await;
import static org.junit.Assert.assertEquals;

import com.elvator.common.CmdListItem;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.VoiceEngine;
import com.elvator.inputmethod.VoiceEngineHelper;
import com.elvator.support.TestSpeech;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import screens.stubs.ScreensServers;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

/** The voice engine row: the price rules from the server label the paid engines, and the choice is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class VoiceEngineSettingsTest {
	private ScreensServers servers;

	@Before
	public void setUp() throws Exception {
		servers = ScreensServers.start();
	}

	@After
	public void tearDown() throws Exception {
		servers.stop();
	}

	@Test
	public void priceRulesLabelTheEnginesAndTheChoiceIsStored() throws Exception {
		TestSpeech.speech();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.string.ime_voice_input_settings);
		click(main, R.string.voice_input_method);
		// Waiting for the engine page's prompt makes sure that page is current before its rows are
		// read.
		await(() -> "语音引擎设置界面".equals(main.getCurrentFragment().getPromptText()));
		int qwen = -1;
		// Rows are matched on cmdStrId, which here holds an engine ordinal; with no match, qwen
		// stays -1 and the get below throws.
		for (int i = 0; i < main.mItemList.size(); i++) {
			if (((CmdListItem) main.mItemList.get(i)).cmdStrId == VoiceEngine.QWEN.ordinal()) {
				qwen = i;
			}
		}
		assertEquals("每分钟消耗1点币。", ((CmdListItem) main.mItemList.get(qwen)).cmdDes);
		click(main, VoiceEngine.DOUBAO.ordinal());
		assertEquals(VoiceEngine.DOUBAO, VoiceEngineHelper.getVoiceEngine(main));
	}
}
