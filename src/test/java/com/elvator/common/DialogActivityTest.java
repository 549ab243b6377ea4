/*
 * Opens DialogActivity with a prompt, a phone number and an optional MIME type. It checks how each
 * kind answers: a right fling gives RESULT_OK, a left fling gives RESULT_CANCELED, and the centre
 * key on a "Call" dialog starts a call. The flings reuse ListFormTest.stroke, so the timing of the
 * gesture matches the list tests.
 */
package com.elvator.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.phoneapp.SpeakServiceForApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The spoken confirm dialog answers OK and cancel from gestures and keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class DialogActivityTest {

	/**
	 * The intent type selects the dialog's kind, and null leaves the plain confirm dialog. The
	 * phone number extra is always set, but only the Call kind is checked to use it.
	 */
	private static DialogActivity open(String type, String prompt) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
				.putExtra("PromptString", prompt).putExtra("PhoneNumber", "10086");
		if (type != null) {
			intent.setType(type);
		}
		DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void confirmDialogAnswersByGestureAndKey() {
		shadowOf(Looper.getMainLooper()).idle(); // the app binds the speech service
		SpeakServiceForApp speech = SpeakServiceForApp.installed();

		DialogActivity delete = open(null, "删除这条记录？");
		// The spoken prompt adds the gesture instructions after the given text.
		assertTrue(speech.lastUtterance().text, speech.lastUtterance().text.endsWith("[n1]删除这条记录？右划确定,左划取消！"));
		View area = delete.findViewById(ViewIds.linearlayout);
		// 260 px across in 120 ms, fast enough to count as a fling.
		ListFormTest.stroke(area, 20, 200, 280, 200, 120); // right fling
		ShadowActivity shadow = shadowOf(delete);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertTrue(delete.isFinishing());

		DialogActivity alarm = open("Alarm", "闹钟");
		// An alarm dialog sets FLAG_SHOW_WHEN_LOCKED so that it can appear over the lock screen.
		assertTrue((alarm.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
		ListFormTest.stroke(alarm.findViewById(ViewIds.linearlayout), 280, 200, 20, 200, 120); // left fling
		assertEquals(Activity.RESULT_CANCELED, shadowOf(alarm).getResultCode());
		assertTrue(speech.lastUtterance().text, speech.lastUtterance().text.endsWith("取消,返回"));
		assertTrue(alarm.isFinishing());

		DialogActivity call = open("Call", "呼叫10086？");
		call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		// The call uses the PhoneNumber extra, 10086, as a tel: URI.
		assertEquals("tel:10086", dial.getDataString());
		assertTrue(call.isFinishing());
	}
}
