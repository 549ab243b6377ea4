/*
 * Counts three- and four-finger taps and classifies swipes when a touch ends. onTouchEvent feeds
 * each event into the touch's TouchSample and, on the final UP, reads the finger count and mean
 * movement from it. A touch that stays still raises a tap counter. The count is reported after a
 * double-tap timeout unless another tap with the same finger count arrives first. A touch that
 * moved is reported at once as a swipe in its main direction. Ids in the service-detected set are
 * not reported, and nothing is tracked until setEnabled(true).
 */
package com.elvator.common.multitouch.detector;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.elvator.common.multitouch.TouchSamplePool;

import java.util.Collection;

/**
 * Recognises taps (single, double, triple) and swipes of three and four fingers and reports them
 * with the ids of AccessibilityService.GESTURE_*, leaving out the gestures that the speech service
 * detects itself.
 */
public class MultiFingerGestureDetector {
	public interface Listener {
		void onGestureStarted(int gestureId);

		void onGestureCancelled(int gestureId);

		void onGestureDetected(int gestureId);
	}

	private final Listener listener;
	/**
	 * Checked against the decimal string of each id; when the argument is not a Collection this is
	 * null and nothing is filtered.
	 */
	private final Collection<?> serviceDetected;
	private final int touchSlop;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean enabled = false;
	private boolean autoReset = false;
	private int taps = 0;
	private int tapFingers = 0;
	/**
	 * Id of the tap count so far; 0 until the first tap, and report skips 0.
	 */
	private int pendingId = 0;

	/**
	 * Reports the latest count and starts a new series; tapFingers is kept.
	 */
	private final Runnable reportTaps = new Runnable() {
		@Override
		public void run() {
			report(pendingId);
			taps = 0;
		}
	};

	public MultiFingerGestureDetector(Context context, Listener listener, int flags, Object serviceDetectedGestures) {
		this.listener = listener;
		this.serviceDetected = serviceDetectedGestures instanceof Collection ? (Collection<?>) serviceDetectedGestures : null;
		// Twice the scaled slop, so several fingers may drift more than one before the touch stops
		// counting as a tap.
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setAutoReset(boolean autoReset) {
		this.autoReset = autoReset;
	}

	public void reset() {
		handler.removeCallbacks(reportTaps);
		taps = 0;
		tapFingers = 0;
	}

	private void report(int id) {
		if (id == 0 || serviceDetected != null && serviceDetected.contains(String.valueOf(id))) {
			return;
		}
		listener.onGestureDetected(id);
	}

	public void onTouchEvent(TouchSamplePool.TouchSample sample, MotionEvent event) {
		if (!enabled) {
			return;
		}
		sample.track(event);
		// Only the final UP ends the touch; a pointer up just feeds the sample.
		if (event.getActionMasked() != MotionEvent.ACTION_UP) {
			return;
		}
		int fingers = sample.getMaxPointers();
		// Touches with one, two or more than four fingers report nothing and only reach the
		// autoReset clear.
		if (fingers >= 3 && fingers <= 4) {
			float[] move = sample.getMeanMove();
			// Example with a slop of 16: a mean move of (5, -10) is a tap, and (40, 10) is a swipe
			// right.
			if (Math.abs(move[0]) < touchSlop && Math.abs(move[1]) < touchSlop) {
				if (tapFingers != fingers) {
					taps = 0;
				}
				tapFingers = fingers;
				// Capped at 3, so a fourth quick tap reports a triple tap again. Each tap calls
				// onGestureStarted with the count so far and pushes the report back by one
				// double-tap timeout, so only the last count is reported.
				taps = Math.min(taps + 1, 3);
				pendingId = tapId(fingers, taps);
				listener.onGestureStarted(pendingId);
				handler.removeCallbacks(reportTaps);
				handler.postDelayed(reportTaps, ViewConfiguration.getDoubleTapTimeout());
			} else {
				report(swipeId(fingers, move));
			}
		}
		// Clears the sample's positions and finger count after the UP, so the same sample starts
		// empty for the next touch.
		if (autoReset) {
			sample.clear();
		}
	}

	private static int tapId(int fingers, int taps) {
		if (fingers == 3) {
			return taps == 1 ? AccessibilityService.GESTURE_3_FINGER_SINGLE_TAP
					: taps == 2 ? AccessibilityService.GESTURE_3_FINGER_DOUBLE_TAP : AccessibilityService.GESTURE_3_FINGER_TRIPLE_TAP;
		}
		// Anything that is not three fingers here is four, and three or more taps give the triple
		// id.
		return taps == 1 ? AccessibilityService.GESTURE_4_FINGER_SINGLE_TAP
				: taps == 2 ? AccessibilityService.GESTURE_4_FINGER_DOUBLE_TAP : AccessibilityService.GESTURE_4_FINGER_TRIPLE_TAP;
	}

	private static int swipeId(int fingers, float[] move) {
		// Ties go to the vertical axis; screen y grows downward, so a move of (30, -30) is a swipe
		// up.
		boolean horizontal = Math.abs(move[0]) > Math.abs(move[1]);
		if (fingers == 3) {
			return horizontal ? (move[0] > 0 ? AccessibilityService.GESTURE_3_FINGER_SWIPE_RIGHT : AccessibilityService.GESTURE_3_FINGER_SWIPE_LEFT)
					: (move[1] > 0 ? AccessibilityService.GESTURE_3_FINGER_SWIPE_DOWN : AccessibilityService.GESTURE_3_FINGER_SWIPE_UP);
		}
		return horizontal ? (move[0] > 0 ? AccessibilityService.GESTURE_4_FINGER_SWIPE_RIGHT : AccessibilityService.GESTURE_4_FINGER_SWIPE_LEFT)
				: (move[1] > 0 ? AccessibilityService.GESTURE_4_FINGER_SWIPE_DOWN : AccessibilityService.GESTURE_4_FINGER_SWIPE_UP);
	}
}
