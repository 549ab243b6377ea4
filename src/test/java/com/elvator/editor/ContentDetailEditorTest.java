/*
 * Robolectric tests of ContentDetailEditor, sent hardware keys through the window's decor view as
 * a phone would. Long centre presses open a MenuDialog, whose commands are clicked by their
 * cmdStrId. InputDialogs are answered by setting text and flinging right. Features guarded by the
 * full-edition check are reached by calling the private menu builders through reflection. The
 * first test reads a file, moves by sentence and line, edits and replaces text, saves, opens a PDF
 * and reopens to find the cursor restored. The second works on clipboard text: copying,
 * extraction, removing spaces and line breaks, and splitting.
 */
package com.elvator.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.ListAdapter;

import com.elvator.common.CommandItem;
import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.support.app.InputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class ContentDetailEditorTest {
	private Application app;
	private SpeakServiceForApp speech;

	@Before
	public void setUp() {
		// The looper must be drained before the stub is fetched, because binding the speech
		// service is posted work that only runs when the looper idles.
		app = RuntimeEnvironment.getApplication();
		idle(); // the app binds the speech service
		speech = SpeakServiceForApp.installed();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ActivityController<ContentDetailEditor> open(Intent intent) throws Exception {
		ActivityController<ContentDetailEditor> controller = Robolectric.buildActivity(ContentDetailEditor.class, intent).setup();
		// The text appears only some time after setup, so this sleeps and drains the looper up to
		// 500 times, about five seconds, until the text is non-empty. If it is still empty after
		// that, the test's own assertions fail instead.
		for (int i = 0; i < 500 && controller.get().editText.length() == 0; i++) {
			Thread.sleep(10);
			idle();
		}
		return controller;
	}

	/** A hardware key, sent through the window as the phone does. */
	private static void key(ContentDetailEditor editor, int code, boolean longPress) {
		// Advances the clock 50 ms before each press so that consecutive presses are spaced apart
		// in time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		long t = SystemClock.uptimeMillis();
		editor.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
		if (longPress) {
			// Holding 1100 ms of looper time between down and up lets the editor's long-press
			// timer fire. The up event reuses the same down time t.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		}
		editor.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
		idle();
	}

	private static MenuDialog menu() {
		return (MenuDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(MenuDialog menu, int cmdStrId) {
		ListAdapter adapter = menu.mListView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Menu rows are matched by cmdStrId, not by position. Besides string resource ids, the
			// tests pass plain numbers such as 0, 7 and text offsets, which the menus' generated
			// items carry as their ids.
			if (item instanceof CommandItem && ((CommandItem) item).cmdStrId == cmdStrId) {
				menu.onItemClick(null, null, i, i);
				idle();
				return;
			}
		}
		// Fails with the missing id, which is clearer than an index error if a menu's content
		// changes.
		fail("no menu item " + cmdStrId);
	}

	private static void input(String text) {
		InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
		dialog.setInput(text);
		// A right fling confirms the dialog with the text just set.
		dialog.onFlingRight();
		idle();
	}

	private static void behindTheCheck(ContentDetailEditor editor, String name, MenuDialog menu) throws Exception {
		Method method = ContentDetailEditor.class.getDeclaredMethod(name, MenuDialog.class);
		// The named method is private and takes the open MenuDialog. Calling it directly fills the
		// menu, bypassing the edition check that the normal menu path applies.
		method.setAccessible(true);
		method.invoke(editor, menu);
		idle();
	}

	private String spoken() {
		// Joins the whole speech history, so asserts can check both earlier announcements with
		// contains and the latest one with endsWith.
		return String.join("|", speech.getSpokenTexts());
	}

	@Test
	public void opensMovesEditsFindsSavesAndRemembersThePosition() throws Exception {
		File file = new File(app.getFilesDir(), "note.txt");
		Files.write(file.toPath(), "你好。再见！\n第二行。".getBytes(StandardCharsets.UTF_8));
		Intent intent = new Intent(app, ContentDetailEditor.class).putExtra("ContentFile", file.getAbsolutePath())
				.putExtra("EnterString", "文档编辑器界面");
		ActivityController<ContentDetailEditor> controller = open(intent);
		ContentDetailEditor editor = controller.get();
		assertEquals("你好。再见！\n第二行。", editor.editText.getText().toString());
		assertTrue(spoken(), spoken().contains("文档编辑器界面：你好。再见！"));

		key(editor, KeyEvent.KEYCODE_DPAD_RIGHT, false);
		key(editor, KeyEvent.KEYCODE_DPAD_RIGHT, false);
		// The offsets are "你0 好1 。2 再3 见4 ！5 \n6 第7", so two rights land on 。 at 2, which is
		// spoken as its name.
		assertEquals(2, editor.editText.getSelectionStart());
		assertTrue(spoken(), spoken().endsWith("中文句号"));
		key(editor, KeyEvent.KEYCODE_DPAD_LEFT, false);
		assertEquals(1, editor.editText.getSelectionStart());
		key(editor, KeyEvent.KEYCODE_DPAD_DOWN, false);
		// Down in sentence mode jumps to 3, the start of the next sentence 再见！.
		assertEquals(3, editor.editText.getSelectionStart());
		assertTrue(spoken(), spoken().endsWith("再见！"));
		// a long press switches from sentences to lines
		key(editor, KeyEvent.KEYCODE_DPAD_DOWN, true);
		key(editor, KeyEvent.KEYCODE_DPAD_DOWN, false);
		assertEquals(7, editor.editText.getSelectionStart());
		assertTrue(spoken(), spoken().endsWith("第二行。"));
		key(editor, KeyEvent.KEYCODE_DPAD_UP, true);
		key(editor, KeyEvent.KEYCODE_DPAD_UP, false);
		// From 7, the result 3 is a sentence start, not the line start 0, so the long press on up
		// switched back to sentences.
		assertEquals(3, editor.editText.getSelectionStart());

		// select "再见" and delete it
		key(editor, KeyEvent.KEYCODE_DPAD_CENTER, true);
		// selection_start anchors a selection at the cursor, and the next move extends it before
		// DEL removes it.
		click(menu(), R.string.selection_start);
		key(editor, KeyEvent.KEYCODE_DPAD_RIGHT, false);
		key(editor, KeyEvent.KEYCODE_DEL, false);
		assertEquals("你好。！\n第二行。", editor.editText.getText().toString());

		// select "！" and edit it into "啊！"
		key(editor, KeyEvent.KEYCODE_DPAD_CENTER, true);
		click(menu(), R.string.selection_start);
		key(editor, KeyEvent.KEYCODE_DPAD_RIGHT, false);
		key(editor, KeyEvent.KEYCODE_DPAD_CENTER, true);
		click(menu(), R.string.edit_selection);
		input("啊！");
		assertEquals("你好。啊！\n第二行。", editor.editText.getText().toString());

		// find and replace sit behind the full-edition check: the test begins behind it
		key(editor, KeyEvent.KEYCODE_DPAD_CENTER, true);
		MenuDialog menu = menu();
		behindTheCheck(editor, "showEditMenu", menu);
		click(menu, R.string.replace);
		input("二");
		// The first input is the search text and the second the replacement. The spoken count says
		// one match for 二 was found.
		input("三");
		assertTrue(spoken(), spoken().contains("共找到1条结果"));
		// Picks command 7 in the result menu, then the current fragment's confirm applies the
		// replacement.
		click(menu, 7);
		current(menu).onConfirmPressed();
		idle();
		assertEquals("你好。啊！\n第三行。", editor.editText.getText().toString());

		// save, then reopen: the text is in the file and the cursor where it was left
		key(editor, KeyEvent.KEYCODE_DPAD_CENTER, true);
		click(menu(), R.string.save);
		assertEquals("你好。啊！\n第三行。", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		// a .pdf chosen to open goes to the companion through the file provider
		File pdf = new File(app.getFilesDir(), "a.pdf");
		Files.write(pdf.toPath(), "%PDF".getBytes(StandardCharsets.UTF_8));
		key(editor, KeyEvent.KEYCODE_DPAD_CENTER, true);
		click(menu(), R.string.open_file);
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		// The picker's result is simulated with a FilePathName extra. A .pdf path is not loaded
		// into the editor but passed on through the file provider of the package shown in the next
		// assert.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("FilePathName", pdf.getPath()));
		Intent shared = shadowOf(editor).getNextStartedActivity();
		assertEquals("com.elvator.inputmethod.fileprovider", shared.getData().getAuthority());
		try (InputStream in = app.getContentResolver().openInputStream(shared.getData())) {
			assertEquals("%PDF", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		int position = editor.editText.getSelectionStart();
		assertTrue(position > 0);
		// Destroying the activity and opening the same intent again checks that the cursor offset
		// was saved when it closed and restored on the next open.
		controller.pause().stop().destroy();
		ContentDetailEditor again = open(intent).get();
		assertEquals(position, again.editText.getSelectionStart());
		// editing (the centre key twice) and back to reading keep the cursor; neither that nor opening
		// the file is an edit, so back leaves without asking to save
		key(again, KeyEvent.KEYCODE_DPAD_CENTER, false);
		key(again, KeyEvent.KEYCODE_DPAD_CENTER, false);
		assertTrue(spoken(), spoken().endsWith("进入编辑状态。"));
		key(again, KeyEvent.KEYCODE_BACK, false);
		assertEquals(position, again.editText.getSelectionStart());
		// One second of looper time passes between the two back presses.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		key(again, KeyEvent.KEYCODE_BACK, false);
		assertTrue(spoken(), again.isFinishing());
	}

	@Test
	public void menusCopyExtractCleanAndSplitAndTheFullEditionPrompt() throws Exception {
		String text = "电话13812345678， 网址 www.example.com 邮箱 me@example.cn\n\n第二段。第三段";
		Intent intent = new Intent(app, ContentDetailEditor.class).putExtra("ContentDetail", text)
				.putExtra("EnterString", "剪贴板编辑器界面");
		ContentDetailEditor editor = open(intent).get();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

		key(editor, KeyEvent.KEYCODE_DPAD_CENTER, true);
		click(menu(), R.string.copy_all);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// a full-edition feature speaks the purchase prompt under the evaluation edition
		key(editor, KeyEvent.KEYCODE_DPAD_CENTER, true);
		MenuDialog menu = menu();
		click(menu, R.string.split_edit);
		assertTrue(spoken(), spoken().contains("此功能需商业版"));

		// behind that check: extract the phone number and the link and copy them, mail the address
		behindTheCheck(editor, "showExtractMenu", menu);
		click(menu, R.string.extract_tel);
		// Extracted numbers are listed with their text offset as cmdStrId. text.indexOf("138") is
		// 2, right after 电话, and command 0 then copies the chosen item.
		click(menu, text.indexOf("138"));
		click(menu, 0);
		assertEquals("13812345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		menu.onBackPressed();
		// Two back presses return from the item's actions and the result list to the extract menu,
		// so the next extract command can be clicked on the same dialog.
		menu.onBackPressed();
		click(menu, R.string.extract_url);
		click(menu, text.indexOf("www"));
		click(menu, 0);
		assertEquals("www.example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		menu.onBackPressed();
		menu.onBackPressed();
		click(menu, R.string.extract_email);
		click(menu, text.indexOf("me@"));
		// Command 7 on the address is expected to start a chooser, and the mail ACTION_SEND Intent
		// is unwrapped from its EXTRA_INTENT.
		click(menu, 7);
		Intent mail = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("me@example.cn", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		menu.dismiss();

		// remove spaces, then line breaks
		key(editor, KeyEvent.KEYCODE_DPAD_CENTER, true);
		// Each edit command closes the menu, so the menu is reopened and refilled through the
		// private builder before the next command.
		behindTheCheck(editor, "showEditMenu", menu());
		click(menu(), R.string.rm_spaces);
		key(editor, KeyEvent.KEYCODE_DPAD_CENTER, true);
		behindTheCheck(editor, "showEditMenu", menu());
		click(menu(), R.string.rm_all_wrap);
		// Both passes together remove every space, including the one after ，, and both blank-line
		// breaks.
		assertEquals("电话13812345678，网址www.example.com邮箱me@example.cn第二段。第三段", editor.editText.getText().toString());

		// split by sentence, keep the first piece only
		key(editor, KeyEvent.KEYCODE_DPAD_CENTER, true);
		menu = menu();
		behindTheCheck(editor, "showSplitMenu", menu);
		click(menu, 0);
		// Row 0 is chosen, the fragment's switch button is pressed and row 0 is chosen again
		// before confirming. Only the first piece remains, ending in a newline.
		current(menu).onSwitchPressed();
		click(menu, 0);
		current(menu).onConfirmPressed();
		idle();
		assertEquals("电话13812345678，网址www.\n", editor.editText.getText().toString());
	}

	private static MenuDialog.Callbacks current(MenuDialog menu) throws Exception {
		// mFragment is private in MenuDialog and holds the screen shown at the moment, whose
		// switch and confirm buttons the tests press.
		Field field = MenuDialog.class.getDeclaredField("mFragment");
		field.setAccessible(true);
		return (MenuDialog.Callbacks) field.get(menu);
	}
}
