package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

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

/** Issue 7, job 8: the universal editor opens on the field's text, replaces, and commits back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class UniversalEditorTest {

	@Test
	public void replacesAndCommitsBack() {
		KeyboardRun run = new KeyboardRun(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE,
				"com.example.notes", "hello world");
		KeyboardController.getInstance().switchToMode(7);
		run.press((char) 0x1B14); // replace
		Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Robolectric.buildActivity(UniversalEditer.class, intent).setup();
		InputDialog find = (InputDialog) ShadowDialog.getLatestDialog();
		find.setInput("world");
		find.onFlingRight();
		InputDialog replace = (InputDialog) ShadowDialog.getLatestDialog();
		replace.setInput("there");
		replace.onFlingRight();
		((FullScreenDialog) ShadowDialog.getLatestDialog()).onFlingRight(); // confirm
		KeyboardRun.idle(1000);
		assertEquals("hello there", run.text());
	}
}
