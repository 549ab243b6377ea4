/*
 * Walks the companion MainActivity through three billing-record lists served by ScreensServers.
 * The model-panel list signs in through the account added to AccountManager, shows five records
 * with a load-more row, and grows to six records after that row is clicked. One voice-input list
 * shows a single record; the other has none, so the no-records prompt is spoken while the screen
 * stays on the voice-input page. Each test starts and ends with the auth token cleared.
 */
package com.elvator.inputmethod.activities;

import static com.elvator.inputmethod.activities.MainActivityTest.click;
import static com.elvator.support.TestSpeech.await;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.elvator.common.CommonItem;
import com.elvator.inputmethod.R;
import com.elvator.intelligentpanel.bean.RecognizeDeductRecord;
import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.phoneapp.account.DMAccountAuthenticator;
import com.elvator.support.TestSpeech;
import com.elvator.support.auth.NewDAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import screens.stubs.ScreensServers;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

/** Billing records after sign-in, page by page; an empty answer is spoken. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class BillingRecordsTest {
	/**
	 * Started fresh in setUp and stopped in tearDown, so every test gets its own servers.
	 */
	private ScreensServers servers;

	@Before
	public void setUp() throws Exception {
		servers = ScreensServers.start();
		// Clearing the token forces the first billing list to go through sign-in instead of
		// reusing an earlier session.
		NewDAuth.getInstance().setAuthToken(null);
	}

	@After
	public void tearDown() throws Exception {
		// NewDAuth is a singleton, so both the token and the account are reset to keep sign-in
		// state from reaching the next test.
		NewDAuth.getInstance().setAuthToken(null);
		NewDAuth.getInstance().setAuthAccount(null);
		servers.stop();
	}

	/**
	 * Counts only the two deduction record types, so load-more and other rows never add to the
	 * total.
	 */
	private static int records(MainActivity main) {
		int n = 0;
		for (CommonItem item : main.mItemList) {
			n += item instanceof RecognizeDeductRecord || item instanceof com.elvator.intelligentpanel.bean.InputVoiceDeductRecord ? 1 : 0;
		}
		return n;
	}

	@Test
	public void deepSeekPageByPageThenVoiceRecords() throws Exception {
		SpeakServiceForApp speech = TestSpeech.speech();
		// Registers the default login account so the sign-in path finds one.
		AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(
				new Account(DMAccountAuthenticator.DEFAULT_LOGIN_NAME, DMAccountAuthenticator.ACCOUNT_TYPE), null, null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.string.ai_panel_settings);
		click(main, 1); // Deepseek引擎使用计费记录: signs in, then loads page 1
		// Five records fill indices 0 to 4, which puts the load-more row at index 5.
		await(() -> records(main) == 5);
		assertEquals("加载更多", main.mItemList.get(5).getCommonTitle());
		click(main, 1); // 加载更多
		await(() -> records(main) == 6);
		// Six rows holding six records means the second page added one and the load-more row is
		// gone.
		assertEquals(6, main.mItemList.size());

		// Two backs return from the billing list and the panel settings to the root list.
		main.back();
		main.back();
		click(main, R.string.ime_voice_input_settings);
		click(main, 0); // 千问大模型语音输入计费记录
		await(() -> records(main) == 1);
		main.back();
		click(main, 1); // 豆包大模型语音输入计费记录: none
		await(() -> spoke(speech, "没有找到任何记录"));
		// The prompt is still the voice-input settings prompt, so an empty answer does not open a
		// list screen.
		assertEquals(main.getString(R.string.voice_input_w), main.getCurrentFragment().getPromptText());
	}
}
