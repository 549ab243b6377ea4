package com.elvator.common.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elvator.editor.ContentDetailEditor;
import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.phoneapp.SpeakServiceForApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Issue 5, job 3: the teleprompter is sold only in the full edition. The companion answers
 * "evaluation", so the editor's two-finger fling right speaks the purchase prompt and starts
 * nothing. (In this package to reach the editor's gesture dispatch.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class FullEditionFeatureTest {

	@Test
	public void evaluationEditionSpeaksPurchasePromptInsteadOfTeleprompter() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailEditor.class);
		intent.putExtra("ContentDetail", "第一句。第二句。");
		intent.putExtra("EnterString", "文档编辑器界面");
		ContentDetailEditor editor = Robolectric.buildActivity(ContentDetailEditor.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View text = editor.findViewById(com.elvator.inputmethod.R.id.text);
		GestureTouchHandler handler = (GestureTouchHandler) shadowOf(text).getOnTouchListener();
		SpeakServiceForApp speech = SpeakServiceForApp.installed();
		speech.clearRecords();
		shadowOf(editor).clearNextStartedActivities();

		handler.dispatchAction(-8, null);

		assertTrue(String.valueOf(speech.getSpokenTexts()), speech.lastUtterance().text.contains("商业版"));
		assertNull(shadowOf(editor).getNextStartedActivity());
	}
}
