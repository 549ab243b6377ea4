/*
 * Exercises two paths into UniversalEditer. One presses the replace key in mode 7, builds the
 * activity from the intent the keyboard started, answers the find dialog, the replace dialog and
 * the confirmation by right flings, and checks the field. The other opens the editor straight from
 * an intent carrying the text, makes a leftward selection and copies it through the menu to the
 * system clipboard.
 */
package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elvator.inputmethod.activities.UniversalEditer;
import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.support.app.FullScreenDialog;
import com.elvator.support.app.InputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The universal editor opens on the field's text, replaces, and commits back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class UniversalEditorTest {

	@Test
	public void replacesAndCommitsBack() {
		KeyboardRun run = new KeyboardRun(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE,
				"com.example.notes", "hello world");
		KeyboardController.getInstance().switchToMode(7);
		run.press((char) 0x1B14); // replace
		// Robolectric records the started intent instead of launching it, so the activity is built
		// from that intent by hand.
		Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Robolectric.buildActivity(UniversalEditer.class, intent).setup();
		// Each step is the latest dialog shown; a right fling accepts its input and the next
		// dialog is then fetched the same way.
		InputDialog find = (InputDialog) ShadowDialog.getLatestDialog();
		find.setInput("world");
		find.onFlingRight();
		InputDialog replace = (InputDialog) ShadowDialog.getLatestDialog();
		replace.setInput("there");
		replace.onFlingRight();
		((FullScreenDialog) ShadowDialog.getLatestDialog()).onFlingRight(); // confirm
		// The result reaches the field only once the main looper runs, so it is advanced a second
		// before the check.
		KeyboardRun.idle(1000);
		assertEquals("hello there", run.text());
	}

	@Test
	public void copiesSelectionExtendedLeftward() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, UniversalEditer.class).putExtra("PARAM_ORIGINAL_TEXT", "hello world");
		UniversalEditer editor = Robolectric.buildActivity(UniversalEditer.class, intent).setup().get();
		EditText edit = editor.findViewById(R.id.name);
		edit.setSelection(10, 11); // a first selection; the field orders only this one
		// Start 11 lies past end 6, so the copy must take the smaller offset to the larger: 6 to
		// 11 of "hello world" is "world".
		edit.setSelection(11, 6); // then extended leftward: anchor after "world", cursor at its start
		editor.showMenu();
		editor.onItemClick(null, null, 2, 2); // 复制到剪贴板
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("world", clip.getText().toString());
	}
}
