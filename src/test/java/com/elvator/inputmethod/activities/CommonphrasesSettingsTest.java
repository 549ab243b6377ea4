/*
 * Drives CommonphrasesSettings, opened from the launcher, through add, modify and delete of common
 * phrases. Each edit clicks a row, builds the CommonphrasesInput activity from the intent the
 * settings started, types text and flings right to save; only an input screen that finishes hands
 * its result back. A blank phrase is refused with a spoken message and leaves the list unchanged.
 */
package com.elvator.inputmethod.activities;

import static com.elvator.support.TestSpeech.idle;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.elvator.common.CommandListItem;
import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.support.TestSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

import java.time.Duration;

/** Common phrases are added, modified and deleted; an empty phrase is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class CommonphrasesSettingsTest {

	/**
	 * Same select, click and idle sequence as the other tests' helpers, typed to this screen.
	 */
	static void click(CommonphrasesSettings screen, int position) {
		screen.mListView.setSelectedPosition(position);
		screen.mListView.clickItemOnScreen();
		idle();
	}

	/** A right fling of one finger across the middle of the window, in steps of 10 ms. */
	static void flingRight(Activity activity) {
		idle(); // the window is laid out
		// Down at x 20, then moves every 10 ms to 20 + 260·d/120; at d = 60 that is 150, and the
		// up at 120 ms lands on 280.
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 300, 0));
		for (int d = 10; d < 120; d += 10) {
			// Advancing the looper clock by 10 ms before each move keeps real time in step with
			// the event times, so the gesture's speed is computed from matching values.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, 20 + 260 * d / 120f, 300, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 280, 300, 0));
		// The 400 ms after the up lets the fling handler and any work it posts run, including a
		// finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/** Types the text into the input screen that the settings started, flings right to save, and hands the result back. */
	static void answer(CommonphrasesSettings screen, String text) {
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		CommonphrasesInput input = Robolectric.buildActivity(CommonphrasesInput.class, request.intent).setup().get();
		((EditText) input.findViewById(com.elvator.inputmethod.R.id.name)).setText(text);
		flingRight(input);
		// On a refused save the input screen stays open and no result is delivered, so the list
		// keeps its rows.
		if (input.isFinishing()) {
			shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
			idle();
		}
	}

	@Test
	public void addModifyDeleteAndRefuseEmpty() throws Exception {
		SpeakServiceForApp speech = TestSpeech.speech();
		Robolectric.setupContentProvider(CommonphrasesProvider.class, "com.elvator.inputmethod");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivityTest.click(main, com.elvator.inputmethod.R.string.ime_commonphrases_settings);
		CommonphrasesSettings screen = Robolectric.buildActivity(CommonphrasesSettings.class,
				MainActivityTest.started(main, CommonphrasesSettings.class)).setup().get();
		assertEquals(6, screen.mItemList.size()); // 添加常用短语 and the five phrases it ships with

		click(screen, 0);
		// Three spaces count as empty: the add prompt and the refusal are both spoken and the list
		// stays at 6.
		answer(screen, "   ");
		assertTrue(spoke(speech, "添加常用短语，输入完成后右划保存，左划取消"));
		assertTrue(spoke(speech, "常用短语不能为空"));
		assertEquals(6, screen.mItemList.size());

		click(screen, 0);
		answer(screen, "我在开会，稍后回电");
		// A new phrase is listed first, right below the add row.
		assertEquals("我在开会，稍后回电", ((CommandListItem) screen.mItemList.get(1)).cmdStr);

		// Clicking a phrase opens its action list, where row 0 modifies and row 1 deletes.
		click(screen, 1);
		click(screen, 0); // 修改
		answer(screen, "我在路上");
		assertEquals("我在路上", ((CommandListItem) screen.mItemList.get(1)).cmdStr);
		assertTrue(spoke(speech, "修改成功"));

		click(screen, 1);
		click(screen, 1); // 删除
		ShadowActivity.IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(confirm.intent, Activity.RESULT_OK, null);
		idle();
		// After the delete the count is back to 6 and the first shipped phrase returns to index 1.
		assertEquals(6, screen.mItemList.size());
		assertEquals("好的，非常感谢您。", ((CommandListItem) screen.mItemList.get(1)).cmdStr);
	}
}
