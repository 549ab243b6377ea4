/*
 * Drives a ListTouchFormActivity through synthetic touch strokes and key presses and checks the
 * selected row and the speech after each step. stroke() and key() are package-visible helpers that
 * DialogActivityTest also uses. The test enters a level of three command rows and records each
 * clicked row's string id in a list. It then checks moving, the bottom-of-list message, selection
 * by tap, a double-tap click, confirming by right fling and the centre key, and closing by left
 * fling.
 */
package com.elvator.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.phoneapp.SpeakServiceForApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A list form speaks its rows and moves, selects and clicks by gesture and key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class ListFormTest {

	/** One finger from (x0,y0) to (x1,y1) in the given time, in steps of 10 ms. */
	static void stroke(View v, float x0, float y0, float x1, float y1, long millis) {
		// Each event shares the same down time t. Each move's event time stays in step with the
		// looper clock that idleFor advances, so the recognizer sees the real speed of the stroke.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (long d = 10; d < millis; d += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			// The fraction of the path already covered. For a 120 ms stroke, d = 60 puts the point
			// halfway along.
			float f = (float) d / millis;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x1, y1, 0));
		// The 400 ms wait lets timers run that wait for a possible second tap, so that a single
		// tap is acted on before the caller asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	static void key(ListTouchFormActivity a, int code) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String last(SpeakServiceForApp speech) {
		return speech.lastUtterance().text;
	}

	@Test
	public void listFormSpeaksMovesAndClicks() {
		SpeakServiceForApp speech = SpeakServiceForApp.installed();
		ActivityController<ListTouchFormActivity> controller = Robolectric.buildActivity(ListTouchFormActivity.class).setup();
		ListTouchFormActivity form = controller.get();
		final List<Integer> clicked = new ArrayList<Integer>();
		ListTouchFormActivity.Level level = new ListTouchFormActivity.Level(
				new int[] { R.string.ok, R.string.cancel, R.string.delete },
				(parent, view, position, id) -> clicked.add(((CmdListItem) form.mItemList.get(position)).cmdStrId), null, null);
		level.setStrings("测试列表", "帮助");
		form.notifyNewLevelEnter(form, level);
		shadowOf(Looper.getMainLooper()).idle();
		// Entering the level speaks the title and then the first row.
		assertTrue(last(speech), last(speech).matches(".*测试列表，.*确定.*"));

		View list = form.mListView;
		stroke(list, 100, 20, 100, 220, 120); // fling down
		assertEquals(1, form.mListView.getSelectedPosition());
		assertTrue(last(speech), last(speech).contains("取消"));
		key(form, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(2, form.mListView.getSelectedPosition());
		assertTrue(last(speech), last(speech).contains("删除"));
		key(form, KeyEvent.KEYCODE_DPAD_DOWN);
		// A press past the last row does not wrap around and announces the bottom of the list
		// instead.
		assertTrue(last(speech), last(speech).endsWith("已到列表底部"));
		stroke(list, 100, 220, 100, 20, 120); // fling up
		assertEquals(1, form.mListView.getSelectedPosition());

		// a tap on another row selects it and reads it; a double tap clicks the selected row
		View row0 = form.mListView.getChildAt(0);
		int[] at = new int[2];
		row0.getLocationOnScreen(at);
		// A 40 ms stroke with no movement at the vertical centre of the first row acts as a tap on
		// that row.
		stroke(list, 50, at[1] + row0.getHeight() / 2f, 50, at[1] + row0.getHeight() / 2f, 40);
		assertEquals(0, form.mListView.getSelectedPosition());
		assertTrue(last(speech), last(speech).contains("确定"));
		long t = SystemClock.uptimeMillis();
		float y = at[1] + row0.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, y, 0));
		// The gap between the two taps of the double tap is 60 ms of looper time plus the 40 ms
		// press, so the second tap starts 100 ms after the first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		list.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 50, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 140, MotionEvent.ACTION_UP, 50, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(List.of(R.string.ok), clicked);

		// right fling confirms, the centre key too; left fling goes back and closes the form
		key(form, KeyEvent.KEYCODE_DPAD_DOWN);
		stroke(list, 20, 100, 250, 100, 120);
		key(form, KeyEvent.KEYCODE_DPAD_CENTER);
		// Down moves to 取消. The right fling and the centre key each click it, so 取消 is recorded
		// twice after the earlier 确定.
		assertEquals(List.of(R.string.ok, R.string.cancel, R.string.cancel), clicked);
		stroke(list, 250, 100, 20, 100, 120);
		assertTrue(form.isFinishing());
	}
}
