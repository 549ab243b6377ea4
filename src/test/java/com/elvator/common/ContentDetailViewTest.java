/*
 * Drives ContentDetailView with D-pad key events and checks what the installed speech stub says
 * after each step. key() sends a run of repeated downs and an up, then drains the looper. menu()
 * holds the centre key for ten repeats to open the option dialog and clicks a row by position.
 * said() strips the app prefix from the last utterance so the assertions compare only the text
 * read. Phone numbers, mail addresses and links are each read as one unit while moving by
 * character.
 */
package com.elvator.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.elvator.common.view.CommonGestureListView;
import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.phoneapp.SpeakServiceForApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The reader moves by character and line, finds a phone number, a mail and a link, copies and dials. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class ContentDetailViewTest {
	/**
	 * The repeat count of each down event is its loop index, so the n-th press carries repeat n-1.
	 * The single up event then ends the press, and the looper is drained so that speech posted by
	 * the handler is recorded before the assertion.
	 */
	private static void key(View v, int code, int repeats) {
		for (int i = 0; i < repeats; i++) {
			v.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, i));
		}
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String said(SpeakServiceForApp speech) {
		// Every utterance begins with the app prefix, which is removed here so the asserts compare
		// only the content.
		return speech.lastUtterance().text.replace(DMApkIds.getApkPrefix(), "");
	}

	/** Holds the centre key down (the 10th repeat opens the menu) and clicks a menu row. */
	private static void menu(View layout, int row) {
		key(layout, KeyEvent.KEYCODE_DPAD_CENTER, 10);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's list is found by the shared view id, then a row is selected and clicked the
		// way a user would on screen.
		CommonGestureListView list = (CommonGestureListView) dialog.findViewById(ViewIds.list);
		list.setSelectedPosition(row);
		list.clickItemOnScreen();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void readsByCharAndLineAndCopiesAndDialsNumber() {
		shadowOf(Looper.getMainLooper()).idle();
		SpeakServiceForApp speech = SpeakServiceForApp.installed();
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, ContentDetailView.class).putExtra("ContentDetail", "电话 13912345678\n第二行 a@b.cn http://a.cn");
		ContentDetailView view = Robolectric.buildActivity(ContentDetailView.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The opening announcement reads the whole text and its length. The text has 37 characters
		// because the spaces and the newline are counted: 14 in the first line, 1 newline, 22 in
		// the second line.
		assertEquals("电话 13912345678\n第二行 a@b.cn http://a.cn,共37个字符", said(speech));

		View layout = view.findViewById(ViewIds.linearlayout);
		key(layout, KeyEvent.KEYCODE_DPAD_RIGHT, 1); // reads the character under the cursor first
		assertEquals("电", said(speech));
		key(layout, KeyEvent.KEYCODE_DPAD_RIGHT, 1);
		assertEquals("话", said(speech));
		key(layout, KeyEvent.KEYCODE_DPAD_RIGHT, 1);
		key(layout, KeyEvent.KEYCODE_DPAD_RIGHT, 1);
		// The third press lands on the space and the fourth on the first digit, and the whole
		// eleven-digit number is spoken.
		assertEquals("13912345678", said(speech));

		menu(layout, 2); // 替换复制电话号码
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("13912345678", clip.getText().toString());
		menu(layout, 3); // 追加复制电话号码
		// The append copy joins the two copies with a newline.
		assertEquals("13912345678\n13912345678", clip.getText().toString());
		menu(layout, 0); // 拨打电话
		Intent dial = shadowOf(view).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13912345678", dial.getDataString());

		key(layout, KeyEvent.KEYCODE_DPAD_DOWN, 1);
		// Down moves to the next line and reads all of it.
		assertEquals("第二行 a@b.cn http://a.cn", said(speech));
		for (int i = 0; i < 4; i++) {
			key(layout, KeyEvent.KEYCODE_DPAD_RIGHT, 1);
		}
		assertEquals("a@b.cn", said(speech)); // the mail address is read as one unit

		for (int i = 0; i < 7; i++) {
			key(layout, KeyEvent.KEYCODE_DPAD_RIGHT, 1);
		}
		assertEquals("http://a.cn", said(speech)); // the link too, from its first character
	}

	@Test
	public void readsSpaceSeparatedNumberInsideTextAsOneUnit() {
		shadowOf(Looper.getMainLooper()).idle();
		SpeakServiceForApp speech = SpeakServiceForApp.installed();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailView.class)
				.putExtra("ContentDetail", "电话 138 1234 5678 谢谢");
		ContentDetailView view = Robolectric.buildActivity(ContentDetailView.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View layout = view.findViewById(ViewIds.linearlayout);
		for (int i = 0; i < 4; i++) {
			key(layout, KeyEvent.KEYCODE_DPAD_RIGHT, 1); // onto the first digit
		}
		// The presses read 电, 话 and the space, and the fourth reaches the number. The digits with
		// their inner spaces are read as one unit, not only the first group.
		assertEquals("138 1234 5678", said(speech));
	}
}
