/*
 * Drives the voice-correction page of MainActivity under Robolectric and checks the correction
 * list held by VoiceInputRevisionManager. The first test takes one entry through add, edit,
 * export, delete and import. It reads the results from that list, from the spoken texts and from
 * the exported file. The second test checks which rows the page lists as multi-select is turned on
 * and off. The static helpers answer the latest dialog with a right fling and then run the main
 * looper, so the page has reacted before the next click.
 */
package com.elvator.inputmethod.activities;

import static com.elvator.inputmethod.activities.MainActivityTest.click;
import static com.elvator.support.TestSpeech.await;
import static com.elvator.support.TestSpeech.idle;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elvator.inputmethod.R;
import com.elvator.inputmethod.VoiceInputRevisionManager;
import com.elvator.inputmethod.correction.CorrectionEntry;
import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.support.TestSpeech;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.InputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

/** The voice correction list: add, edit, delete, export and import a file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class VoiceCorrectTest {

	/**
	 * The latest dialog must be an InputDialog or the cast throws. After the fling, main-looper
	 * tasks due within 200 ms are run, so work the fling posts with a short delay is done before
	 * the next step.
	 */
	static void type(String text) {
		InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
		dialog.setInput(text);
		dialog.onFlingRight();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/**
	 * The latest dialog must be a ConfirmDialog; idling afterwards lets the accepted action run.
	 */
	static void yes() {
		((ConfirmDialog) ShadowDialog.getLatestDialog()).onFlingRight();
		idle();
	}

	/** A right fling on the correction row opens its menu. */
	static void menuOf(MainActivity main, CorrectionEntry entry) {
		// The row is found by the entry's index among the listed items, so the entry has to be
		// shown; a missing entry gives index -1.
		main.mListView.setSelectedPosition(main.mItemList.indexOf(entry));
		main.getCurrentFragment().onRightFling();
		idle();
	}

	@Test
	public void addEditExportImportDelete() throws Exception {
		SpeakServiceForApp speech = TestSpeech.speech();
		// The phone has a shared storage volume (Environment.isExternalStorageManager looks at it).
		ShadowEnvironment.addExternalDir("sdcard");
		// This is the list the manager keeps, so clearing it starts the page with no corrections,
		// and the asserts below see what the page saves.
		List<CorrectionEntry> store = VoiceInputRevisionManager.getInstance().getRevisions();
		store.clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.string.ime_voice_input_settings);
		click(main, R.string.voice_input_correct);

		click(main, 0); // 添加
		type("读屏");
		// Of the two inputs, the second becomes the correction, as the assert after saving shows.
		type("读屏输入法");
		click(main, 2); // 保存
		assertEquals(1, store.size());
		assertEquals("读屏输入法", store.get(0).getCorrection());

		menuOf(main, store.get(0));
		click(main, 0); // 编辑
		click(main, 1); // 用于替换的内容
		type("读屏安卓输入法");
		click(main, 2);
		assertEquals("读屏安卓输入法", store.get(0).getCorrection());
		assertEquals("语音输入修正管理", main.getCurrentFragment().getPromptText());

		click(main, 1); // 导入导出
		click(main, 1); // 导出
		click(main, 2); // 保存
		await(() -> spoke(speech, "导出成功"));
		// The export goes to the 语音修正备份 folder under the app's storage directory, and exactly one
		// file must be there.
		File[] exported = new File(com.elvator.common.GestureThresholds.getStorageDir(main), "语音修正备份").listFiles();
		assertEquals(1, exported.length);

		menuOf(main, store.get(0));
		click(main, 1); // 删除
		yes();
		assertEquals(0, store.size());

		click(main, 1); // 导入导出
		// Import starts an activity for a result; the test answers it directly with the exported
		// file's path in the FilePathName extra.
		click(main, 0); // 导入: the file explorer answers with the exported file
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("FilePathName", exported[0].getPath()));
		// The confirmation may appear only after work posted to the main looper, so the test waits
		// for a showing ConfirmDialog before accepting it.
		await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
		yes();
		assertTrue(spoke(speech, "导入完成，共导入1条"));
		assertEquals("读屏安卓输入法", store.get(0).getCorrection());
	}

	@Test
	public void leavingMultiSelectBringsBackTheCommandRows() {
		List<CorrectionEntry> store = VoiceInputRevisionManager.getInstance().getRevisions();
		store.clear();
		store.add(new CorrectionEntry("读屏", "读屏输入法", true));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.string.ime_voice_input_settings);
		click(main, R.string.voice_input_correct);
		VoiceCorrectFragment page = (VoiceCorrectFragment) main.getCurrentFragment();
		page.toggleMultiSelect();
		// The counts assume the single entry added above. Multi-select keeps only the head toggle
		// and that entry. Turning it off restores the three command rows ahead of the entry, which
		// puts the entry back at index 3.
		assertEquals(2, main.mItemList.size()); // the head toggle and the correction
		page.toggleMultiSelect();
		assertEquals(4, main.mItemList.size()); // switch, add, import/export and the correction
		assertEquals(store.get(0), main.mItemList.get(3));
	}
}
