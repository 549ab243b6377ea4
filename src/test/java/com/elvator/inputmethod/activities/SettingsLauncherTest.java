/*
 * Runs SettingsLauncher while a KeyboardRun is active, so the keyboard's InputSettings and IME
 * interface see each change. It toggles pinyin options, picks a double-pinyin scheme, adds a user
 * word and imports contacts, downloads a cell dictionary and unloads and reloads it, checking
 * stored values and spoken messages at each step. It ends by opening one setting by name through
 * the search extra.
 */
package com.elvator.inputmethod.activities;

import static com.elvator.inputmethod.activities.MainActivityTest.click;
import static com.elvator.support.TestSpeech.await;
import static com.elvator.support.TestSpeech.idle;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.elvator.inputmethod.KeyboardRun;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.phoneapp.SpeakServiceForApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import engine.stubs.ShadowIMEInterface;
import screens.stubs.ScreensServers;

/** The engine settings of SettingsLauncher, with the keyboard running. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class SettingsLauncherTest {
	/**
	 * Started per test for the dictionary downloads and stopped in tearDown.
	 */
	private ScreensServers servers;

	@Before
	public void setUp() throws Exception {
		servers = ScreensServers.start();
	}

	@After
	public void tearDown() throws Exception {
		servers.stop();
	}

	/**
	 * Answers the most recent for-result request with the given code and data, then idles; a
	 * request must have been started first.
	 */
	private static void answer(SettingsLauncher screen, int resultCode, Intent data) {
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(request.intent, resultCode, data);
		idle();
	}

	@Test
	public void engineSettingsWithTheKeyboardRunning() throws Exception {
		// Adds an external storage dir so downloaded dictionaries have somewhere to be written.
		ShadowEnvironment.addExternalDir("sdcard");
		KeyboardRun run = new KeyboardRun(InputType.TYPE_CLASS_TEXT, 0, "com.example.notes");
		SpeakServiceForApp speech = run.speech;
		InputSettings settings = InputSettings.getInstance();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.string.ime_sougou_settings);
		SettingsLauncher screen = Robolectric.buildActivity(SettingsLauncher.class,
				MainActivityTest.started(main, SettingsLauncher.class)).setup().get();
		assertEquals(screen.getString(R.string.individuation_settings_view), screen.getCurrentFragment().getPromptText());

		click(screen, R.string.fuzzy_set);
		screen.mListView.setSelectedPosition(1); // zh=z
		screen.mListView.clickItemOnScreen();
		assertEquals(0x01, settings.getInt("fuzzySet", 0));
		// Leaves the fuzzy list so the next row lookup runs on the settings list.
		screen.back();
		click(screen, R.string.rare_word);
		// Each option click toggles its value; these three start at 1, 1 and true by the reads'
		// defaults and flip.
		assertEquals(1, settings.getInt("showRarewordSet", 0));
		click(screen, R.string.jiefang);
		assertEquals(1, settings.getInt("jianfanSet", 0));
		click(screen, R.string.chinese_associate_input);
		assertFalse(settings.getBoolean("AssociatingEnabled", true));
		click(screen, R.string.double_input);
		click(screen, R.string.double_input_xiaohe);
		// The default 6 differs from 8, so this shows the xiaohe choice was stored.
		assertEquals(8, settings.getInt("doubleinput", 6));

		click(screen, R.string.user_dict);
		click(screen, R.string.add_new_word);
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		WordAddActivity wordAdd = Robolectric.buildActivity(WordAddActivity.class, request.intent).setup().get();
		// The first fling has an empty name and is refused, so the activity stays open for the
		// second try.
		CommonphrasesSettingsTest.flingRight(wordAdd);
		assertTrue(spoke(speech, "自造词不能为空"));
		((EditText) wordAdd.findViewById(R.id.name)).setText("晚霞");
		CommonphrasesSettingsTest.flingRight(wordAdd);
		assertTrue(wordAdd.isFinishing());
		shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(wordAdd).getResultIntent());
		idle();
		assertTrue(spoke(speech, "自造词添加成功"));
		// ShadowIMEInterface records engine calls; the message lists them if learnWord was not
		// sent.
		assertTrue(ShadowIMEInterface.calls.toString(), ShadowIMEInterface.called("learnWord 晚霞"));
		click(screen, R.string.user_dict);
		click(screen, R.string.import_contact_dict);
		answer(screen, Activity.RESULT_OK, null);
		assertTrue(spoke(speech, "导入通讯录词库成功"));

		click(screen, R.string.cell_dict);
		click(screen, R.string.cell_network);
		// Twelve categories from the dictionary server.
		assertEquals(12, screen.mItemList.size());
		screen.mListView.setSelectedPosition(0); // 城市信息
		screen.mListView.clickItemOnScreen();
		// Category rows load asynchronously; two rows means its entries arrived.
		await(() -> screen.mItemList.size() == 2);
		screen.mListView.setSelectedPosition(0);
		screen.mListView.clickItemOnScreen();
		await(() -> spoke(speech, "北京地名.scel下载完成"));
		DictEntry entry = (DictEntry) screen.mItemList.get(0);
		// The entry's file must exist with content, not just be listed.
		assertTrue(new File(entry.getPath()).length() > 0);

		// The downloaded dictionary is loaded; the local list unloads and loads it again.
		screen.back();
		// Two backs leave the download lists for the cell dictionary menu.
		screen.back();
		click(screen, R.string.cell_downloaded);
		assertEquals("北京地名", screen.mItemList.get(0).getCommonTitle());
		assertTrue(screen.mItemList.get(0).getCommonDescription().toString().endsWith("已加载"));
		screen.mListView.setSelectedPosition(0);
		screen.mListView.clickItemOnScreen();
		click(screen, R.string.scel_unload);
		answer(screen, Activity.RESULT_OK, null);
		assertTrue(screen.mItemList.get(0).getCommonDescription().toString().endsWith("未加载"));
		// Unloading leaves an empty string, not a missing key, in the installed-dictionary
		// setting.
		assertEquals("", settings.getString("celldicetinstalled", null));
		screen.mListView.setSelectedPosition(0);
		screen.mListView.clickItemOnScreen();
		click(screen, R.string.scel_load);
		answer(screen, Activity.RESULT_OK, null);
		// Loading again stores the file name with its .scel extension.
		assertEquals("北京地名.scel", settings.getString("celldicetinstalled", null));

		// The settings search opens one setting by its SettingsItem name and closes again.
		Intent search = new Intent(screen, SettingsLauncher.class).putExtra("setting_name", "SOGOU_DOUBLE_PINYIN");
		SettingsLauncher direct = Robolectric.buildActivity(SettingsLauncher.class, search).setup().get();
		// doubleinput was 8 after the xiaohe choice, so reading 2 shows the search entry applied
		// its own value before finishing.
		assertEquals(2, settings.getInt("doubleinput", 6));
		assertTrue(direct.isFinishing());
	}
}
