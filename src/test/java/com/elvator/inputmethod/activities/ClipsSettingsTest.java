/*
 * Checks clipboard recording into CommonphrasesProvider and the screens that read it. Each test
 * registers the provider, sets clips through the system ClipboardManager and reads counts and rows
 * back through the provider's static helpers. A clip that extends the newest replaces it,
 * recording can be switched off, a single clip can be deleted by its URI, and ClipsSettings lists
 * clips newest first and deletes after confirmation. Lowering the maximum count in the launcher's
 * other settings then trims the oldest clips.
 */
package com.elvator.inputmethod.activities;

import static com.elvator.support.TestSpeech.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elvator.common.CommandListItem;
import com.elvator.common.CommonItem;
import com.elvator.inputmethod.R;
import com.elvator.support.TestSpeech;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.InputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

/** Copied text is recorded, ClipsSettings lists and deletes it, the maximum count trims the oldest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class ClipsSettingsTest {

	/**
	 * Selects the row, clicks it and runs posted main-looper work, so the next step sees the
	 * screen the click opened.
	 */
	static void click(com.elvator.common.ListTouchFormActivity screen, int position) {
		screen.mListView.setSelectedPosition(position);
		screen.mListView.clickItemOnScreen();
		idle();
	}

	/**
	 * Looks rows up by string id rather than position; a missing row fails with an AssertionError
	 * instead of clicking the wrong item.
	 */
	static int rowOf(com.elvator.common.ListTouchFormActivity screen, int cmdStrId) {
		for (int i = 0; i < screen.mItemList.size(); i++) {
			CommonItem item = screen.mItemList.get(i);
			if (item instanceof com.elvator.common.CmdListItem && ((com.elvator.common.CmdListItem) item).cmdStrId == cmdStrId) {
				return i;
			}
		}
		throw new AssertionError("no row " + cmdStrId);
	}

	@Test
	public void aClipThatExtendsTheNewestReplacesItAndRecordingCanBeOff() {
		TestSpeech.speech();
		// Each test registers the provider under this authority so clipboard recording and the
		// static queries reach the same instance.
		Robolectric.setupContentProvider(CommonphrasesProvider.class, "com.elvator.inputmethod");
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, "明天"));
		// 明天见 starts with the newest clip 明天, so it replaces it: the count stays 1 and the kept
		// text is the longer one.
		clipboard.setPrimaryClip(ClipData.newPlainText(null, "明天见"));
		assertEquals(1, CommonphrasesProvider.getClipsCount());
		// With recording off, the third clip is not stored; it is switched back on so later tests
		// record again.
		com.elvator.inputmethod.pinyin.InputSettings.getInstance().putBoolean("AutoAddClipboardHistory", false);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, "不记录"));
		assertEquals(1, CommonphrasesProvider.getClipsCount());
		com.elvator.inputmethod.pinyin.InputSettings.getInstance().putBoolean("AutoAddClipboardHistory", true);
		// queryClips returns the newest clip first; column 0 is the row id and column 1 the text.
		android.database.Cursor clip = CommonphrasesProvider.queryClips();
		clip.moveToFirst();
		assertEquals("明天见", clip.getString(1));
		clip.close();
	}

	@Test
	public void deletingOneClipByItsUriKeepsTheOthers() {
		TestSpeech.speech();
		Robolectric.setupContentProvider(CommonphrasesProvider.class, "com.elvator.inputmethod");
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, "留下"));
		clipboard.setPrimaryClip(ClipData.newPlainText(null, "删掉"));
		android.database.Cursor newest = CommonphrasesProvider.queryClips();
		newest.moveToFirst();
		// The newest clip 删掉 is addressed by appending its row id to the provider's clips URI.
		android.net.Uri uri = android.content.ContentUris.withAppendedId(CommonphrasesProvider.clipsUri, newest.getLong(0));
		newest.close();
		// delete reports one row removed, and the older clip 留下 becomes the newest.
		assertEquals(1, RuntimeEnvironment.getApplication().getContentResolver().delete(uri, null, null));
		android.database.Cursor left = CommonphrasesProvider.queryClips();
		left.moveToFirst();
		assertEquals("留下", left.getString(1));
		left.close();
	}

	@Test
	public void clipsAreRecordedListedDeletedAndTrimmed() {
		TestSpeech.speech();
		Robolectric.setupContentProvider(CommonphrasesProvider.class, "com.elvator.inputmethod");
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// No clip extends the one before it, so all four are stored.
		for (String text : new String[] {"第一条", "第二条", "第三条", "第四条"}) {
			clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
		}
		assertEquals(4, CommonphrasesProvider.getClipsCount());

		ClipsSettings clips = Robolectric.buildActivity(ClipsSettings.class).setup().get();
		// One command row plus four clips; clips are listed newest first from index 1.
		assertEquals(5, clips.mItemList.size());
		assertEquals("第四条", ((CommandListItem) clips.mItemList.get(1)).cmdStr);
		// Row 2 is the second-newest clip; on its detail list, row 0 is delete.
		click(clips, 2);            // 第三条
		click(clips, 0);            // 删除
		// Deletion waits for a confirmation activity; answering RESULT_OK is what removes the
		// clip.
		ShadowActivity.IntentForResult confirm = shadowOf(clips).getNextStartedActivityForResult();
		shadowOf(clips).receiveResult(confirm.intent, Activity.RESULT_OK, null);
		idle();
		assertEquals(3, CommonphrasesProvider.getClipsCount());
		// Rows are now command, 第四条, 第二条, 第一条, so 第二条 sits at index 2.
		assertEquals("第二条", ((CommandListItem) clips.mItemList.get(2)).cmdStr);

		// The launcher's other settings set the maximum to 2: the oldest clip goes.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, rowOf(main, R.string.ime_other_settings));
		click(main, rowOf(main, R.string.clipboard_history_max_count));
		// The max-count row opens an InputDialog; its right fling submits 2, and the following
		// ConfirmDialog accepts the trim.
		InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
		input.setInput("2");
		input.onFlingRight();
		idle();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).onFlingRight();
		idle();
		assertEquals(2, CommonphrasesProvider.getClipsCount());
		android.database.Cursor left = CommonphrasesProvider.queryClips();
		// The oldest remaining clip is last: of 第四条, 第二条 and 第一条 the trim to 2 removed 第一条.
		left.moveToLast();
		assertEquals("第二条", left.getString(1));
		left.close();
	}
}
