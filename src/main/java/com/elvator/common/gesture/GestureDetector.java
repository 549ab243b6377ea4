/*
 * Turns one ordered stream of touch events into tap, press, scroll and fling callbacks. Between
 * calls it keeps the current down event, the previous up event and a count of quick taps. Press,
 * long press and tap confirmation are runnables posted with a delay on a main-looper handler; each
 * fires unless a later event removes it first. onTwoFingerTouchEvent keeps its own state for the
 * two-finger tap, double tap and long press. Subclasses tune the timeouts and the triple tap
 * through the protected hooks.
 */
package com.elvator.common.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * Detects taps, presses, scrolls and flings of one finger, and taps and presses of two fingers.
 * One-finger events go to onTouchEvent, events while two fingers are down to onTwoFingerTouchEvent.
 * A movement that starts within GESTURE_WINDOW of the touch is a drawn gesture (isGesturing);
 * a later one is a scroll.
 */
public class GestureDetector {
	/** Milliseconds after the touch within which a movement counts as a drawn gesture. */
	public static final int GESTURE_WINDOW = 450;

	/**
	 * The boolean results of these methods are ignored here; onTouchEvent and
	 * onTwoFingerTouchEvent return true whatever the listener answers.
	 */
	public interface OnGestureListener {
		boolean onDown(MotionEvent e);

		void onShowPress(MotionEvent e);

		boolean onSingleTapUp(MotionEvent e);

		boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

		void onLongPress(MotionEvent e);

		boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

		void onTwoFingerLongPress(MotionEvent e);
	}

	/**
	 * Used only when the constructor's listener also implements it; otherwise every call below
	 * that needs it is skipped behind a null check.
	 */
	public interface OnDoubleTapListener {
		boolean onSingleTapConfirmed(MotionEvent e);

		boolean onDoubleTap(MotionEvent e);

		boolean onDoubleTapEvent(MotionEvent e);

		void onTwoFingSingleTap(MotionEvent e);

		boolean onTwoFingerDoubleTap(MotionEvent e);
	}

	private final OnGestureListener listener;
	private final OnDoubleTapListener doubleTapListener;
	/**
	 * Every delayed runnable is posted and removed through this one handler, so the callbacks run
	 * on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int touchSlop;
	private final int minFlingVelocity;

	private boolean longPressEnabled = true;
	/**
	 * Default is the tap timeout plus the long-press timeout; the same delay also starts the
	 * two-finger long press.
	 */
	private int longPressDeadline = ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout();

	/**
	 * A copy made with MotionEvent.obtain and recycled when replaced; it stays null until the
	 * first DOWN, and MOVE and UP do nothing while it is null.
	 */
	private MotionEvent currentDown;
	private MotionEvent previousUp;
	/**
	 * Point of the last reported scroll, so each onScroll distance is measured from the previous
	 * report, not from the down.
	 */
	private float lastX, lastY;
	private long lastEventTime;
	/**
	 * Stays true until the finger leaves touchSlop around the down point; on UP it decides between
	 * a tap and a fling check.
	 */
	private boolean inTapRegion;
	private boolean longPressed;
	private boolean gesturing;
	/**
	 * Quick taps in the current series: 1 on a fresh down, 2 on a double, 3 on a triple when
	 * enabled, and 0 after leaving the tap region, a long press, a pointer down or a cancel.
	 */
	private int tapCount;
	/**
	 * Each entry is {x, y, ms since the down}; the list is reset on DOWN and read by velocity().
	 */
	private final ArrayList<float[]> samples = new ArrayList<float[]>();

	// two fingers
	private long twoDownTime;
	/**
	 * {x0, y0, x1, y1} of the first two pointers when the second finger went down.
	 */
	private float[] twoStart;
	private boolean twoInTap;
	private boolean twoFingerTapped;
	/**
	 * Time of the last two-finger tap still waiting for confirmation; 0 when none is pending.
	 */
	private long lastTwoTapTime;
	private MotionEvent twoEvent;

	private final Runnable showPress = new Runnable() {
		@Override
		public void run() {
			if (currentDown != null) {
				listener.onShowPress(currentDown);
			}
		}
	};
	/**
	 * Sets longPressed so the rest of the stroke is ignored and its UP reports nothing; a held
	 * second or third tap goes to onDoubleTapHeld instead of onLongPress.
	 */
	private final Runnable longPress = new Runnable() {
		@Override
		public void run() {
			if (currentDown == null) {
				return;
			}
			longPressed = true;
			inTapRegion = false;
			if (tapCount >= 2) {
				tapCount = 0;
				onDoubleTapHeld(currentDown);
			} else {
				tapCount = 0;
				listener.onLongPress(currentDown);
			}
		}
	};
	/**
	 * Any DOWN before this runs removes it through cancelTaps, so a tap followed quickly by
	 * another touch is never confirmed as single.
	 */
	private final Runnable tapConfirm = new Runnable() {
		@Override
		public void run() {
			if (doubleTapListener != null && currentDown != null) {
				doubleTapListener.onSingleTapConfirmed(currentDown);
			}
		}
	};
	private final Runnable twoLongPress = new Runnable() {
		@Override
		public void run() {
			twoInTap = false;
			if (twoEvent != null) {
				listener.onTwoFingerLongPress(twoEvent);
			}
		}
	};
	private final Runnable twoTapConfirm = new Runnable() {
		@Override
		public void run() {
			// Clearing the time makes the next two-finger tap start a new series.
			lastTwoTapTime = 0;
			if (doubleTapListener != null && twoEvent != null) {
				doubleTapListener.onTwoFingSingleTap(twoEvent);
			}
		}
	};

	/**
	 * The slop and the fling velocity are in pixels, scaled to the screen density.
	 */
	public GestureDetector(Context context, OnGestureListener listener) {
		this.listener = listener;
		this.doubleTapListener = listener instanceof OnDoubleTapListener ? (OnDoubleTapListener) listener : null;
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
	}

	/** Wait after a tap before it is confirmed as a single tap. */
	protected int getTapConfirmTimeout() {
		return ViewConfiguration.getDoubleTapTimeout();
	}

	/** Longest pause between the taps of a double tap. */
	protected int getDoubleTapTimeout() {
		return ViewConfiguration.getDoubleTapTimeout();
	}

	/** Whether a third quick tap is reported (onTripleTapDetected) instead of starting anew. */
	protected boolean isTripleTapEnabled() {
		return false;
	}

	protected void onTripleTapDetected(MotionEvent e) {
	}

	/** The second tap of a double tap held down; the first-tap long press by default. */
	protected void onDoubleTapHeld(MotionEvent e) {
		listener.onLongPress(e);
	}

	public boolean isLongpressEnabled() {
		return longPressEnabled;
	}

	public void setIsLongpressEnabled(boolean isEnabled) {
		longPressEnabled = isEnabled;
	}

	/** deadline: milliseconds a finger rests before the long press. */
	public void setIsLongpressEnabled(boolean isEnabled, int deadline) {
		longPressEnabled = isEnabled;
		longPressDeadline = deadline;
	}

	/** True while the touch is too young to tell a drawn gesture from a press. */
	public boolean checkingPerform() {
		// lastEventTime is updated only by onTouchEvent, so the age is measured to the latest
		// one-finger event, not to the clock.
		return currentDown != null && !longPressed && lastEventTime - currentDown.getEventTime() < ViewConfiguration.getTapTimeout();
	}

	/**
	 * Set when the finger leaves the tap region within GESTURE_WINDOW; cleared on UP, DOWN,
	 * pointer down and cancel.
	 */
	public boolean isGesturing() {
		return gesturing;
	}

	/**
	 * True from a two-finger tap until the next one-finger DOWN or the next second-finger down.
	 */
	public boolean hasTwoFingerTapped() {
		return twoFingerTapped;
	}

	/**
	 * Only the one-finger runnables are removed; the two-finger ones are left alone.
	 */
	private void cancelTaps() {
		handler.removeCallbacks(showPress);
		handler.removeCallbacks(longPress);
		handler.removeCallbacks(tapConfirm);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		lastEventTime = ev.getEventTime();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			// A down counts as quick within the double-tap timeout of the last up and within four
			// slops of the last down; with touchSlop 8 that is under 32 px on each axis.
			boolean quick = previousUp != null && currentDown != null
					&& ev.getEventTime() - previousUp.getEventTime() <= getDoubleTapTimeout()
					&& Math.abs(ev.getX() - currentDown.getX()) < touchSlop * 4
					&& Math.abs(ev.getY() - currentDown.getY()) < touchSlop * 4;
			cancelTaps();
			// With the triple tap off the count goes 1, 2, then back to 1; with it on it goes 1,
			// 2, 3, then back to 1. A count of 0 also restarts at 1.
			if (quick && tapCount >= 1 && (tapCount < 2 || isTripleTapEnabled() && tapCount < 3)) {
				tapCount++;
			} else {
				tapCount = 1;
			}
			if (currentDown != null) {
				currentDown.recycle();
			}
			currentDown = MotionEvent.obtain(ev);
			lastX = ev.getX();
			lastY = ev.getY();
			inTapRegion = true;
			longPressed = false;
			gesturing = false;
			twoFingerTapped = false;
			samples.clear();
			samples.add(new float[] { ev.getX(), ev.getY(), ev.getEventTime() - currentDown.getEventTime() });
			handler.postDelayed(showPress, ViewConfiguration.getTapTimeout());
			if (longPressEnabled) {
				handler.postDelayed(longPress, longPressDeadline);
			}
			listener.onDown(ev);
			// The second down of a double, or the third of a triple, is passed to onDoubleTapEvent
			// as soon as it happens.
			if (tapCount >= 2 && doubleTapListener != null) {
				doubleTapListener.onDoubleTapEvent(ev);
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (currentDown == null || longPressed) {
				break;
			}
			samples.add(new float[] { ev.getX(), ev.getY(), ev.getEventTime() - currentDown.getEventTime() });
			// Previous minus current, so the distances are positive when the finger moves left or
			// up.
			float dx = lastX - ev.getX();
			float dy = lastY - ev.getY();
			if (inTapRegion) {
				if (Math.abs(ev.getX() - currentDown.getX()) > touchSlop || Math.abs(ev.getY() - currentDown.getY()) > touchSlop) {
					inTapRegion = false;
					tapCount = 0;
					cancelTaps();
					// Example: crossing the slop 300 ms after the down gives a drawn gesture;
					// crossing it at 600 ms gives a plain scroll.
					gesturing = ev.getEventTime() - currentDown.getEventTime() < GESTURE_WINDOW;
					listener.onScroll(currentDown, ev, dx, dy);
					lastX = ev.getX();
					lastY = ev.getY();
				}
			} else if (Math.abs(dx) >= 1 || Math.abs(dy) >= 1) {
				// Outside the tap region a scroll is reported only after at least 1 px of travel
				// since the last report; smaller moves leave lastX and lastY alone, so they add
				// up.
				listener.onScroll(currentDown, ev, dx, dy);
				lastX = ev.getX();
				lastY = ev.getY();
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			// tapConfirm is left in place; an older one was already removed by this touch's DOWN.
			handler.removeCallbacks(showPress);
			handler.removeCallbacks(longPress);
			if (currentDown == null) {
				break;
			}
			samples.add(new float[] { ev.getX(), ev.getY(), ev.getEventTime() - currentDown.getEventTime() });
			if (longPressed) {
				longPressed = false;
			} else if (inTapRegion) {
				// A count of 3 is reached only when isTripleTapEnabled allows it.
				if (tapCount == 3) {
					tapCount = 0;
					onTripleTapDetected(ev);
				} else if (tapCount == 2 && doubleTapListener != null) {
					// currentDown is the down of the second tap here, since each DOWN replaces it.
					doubleTapListener.onDoubleTap(currentDown);
					doubleTapListener.onDoubleTapEvent(ev);
				} else {
					listener.onSingleTapUp(ev);
					handler.postDelayed(tapConfirm, getTapConfirmTimeout());
				}
			} else {
				// A touch that left the tap region is a fling only if either velocity component is
				// above the minimum.
				float[] v = velocity();
				if (Math.abs(v[0]) > minFlingVelocity || Math.abs(v[1]) > minFlingVelocity) {
					listener.onFling(currentDown, ev, v[0], v[1]);
				}
			}
			if (previousUp != null) {
				previousUp.recycle();
			}
			// Every UP is kept, but after a scroll the count is 0, so the next quick down still
			// starts at 1.
			previousUp = MotionEvent.obtain(ev);
			gesturing = false;
			break;
		}
		// A second finger or a cancel clears the tap state, so the UP that ends this touch can
		// lead only to the fling check.
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_CANCEL:
			cancelTaps();
			inTapRegion = false;
			longPressed = false;
			gesturing = false;
			tapCount = 0;
			break;
		default:
			break;
		}
		return true;
	}

	/** Pixels per second over the last 100 ms of the stroke. */
	private float[] velocity() {
		// Walks back from the newest sample to the first one at least 100 ms older, or to the
		// oldest. Example: samples at 0, 50, 120 and 180 ms stop at 50, giving dt 130; 260 px of
		// travel then gives 2000 px/s. UP adds a sample just before this is called, so the list is
		// never empty.
		float[] last = samples.get(samples.size() - 1);
		float[] first = samples.get(0);
		for (int i = samples.size() - 2; i >= 0; i--) {
			first = samples.get(i);
			if (last[2] - first[2] >= 100) {
				break;
			}
		}
		float dt = last[2] - first[2];
		// dt is 0 when the chosen samples share a timestamp, and the velocity is then 0.
		if (dt <= 0) {
			return new float[] { 0, 0 };
		}
		return new float[] { (last[0] - first[0]) * 1000 / dt, (last[1] - first[1]) * 1000 / dt };
	}

	public boolean onTwoFingerTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the second finger's down starts the two-finger touch; a third finger does not
			// restart it.
			if (ev.getPointerCount() == 2) {
				twoDownTime = ev.getEventTime();
				twoStart = new float[] { ev.getX(0), ev.getY(0), ev.getX(1), ev.getY(1) };
				twoInTap = true;
				twoFingerTapped = false;
				if (twoEvent != null) {
					twoEvent.recycle();
				}
				twoEvent = MotionEvent.obtain(ev);
				handler.removeCallbacks(twoLongPress);
				handler.postDelayed(twoLongPress, longPressDeadline);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving either of the first two pointers more than touchSlop from its start ends the
			// tap and the long press.
			if (twoInTap && twoStart != null && ev.getPointerCount() >= 2
					&& (Math.abs(ev.getX(0) - twoStart[0]) > touchSlop || Math.abs(ev.getY(0) - twoStart[1]) > touchSlop
							|| Math.abs(ev.getX(1) - twoStart[2]) > touchSlop || Math.abs(ev.getY(1) - twoStart[3]) > touchSlop)) {
				twoInTap = false;
				handler.removeCallbacks(twoLongPress);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			handler.removeCallbacks(twoLongPress);
			// The first finger lifting while still within the slop counts as a two-finger tap.
			if (twoInTap) {
				twoInTap = false;
				twoFingerTapped = true;
				// A second tap within the double-tap timeout of the first is a double, and the
				// pending single confirmation is removed; otherwise this tap waits for
				// confirmation.
				if (lastTwoTapTime != 0 && ev.getEventTime() - lastTwoTapTime <= getDoubleTapTimeout()) {
					handler.removeCallbacks(twoTapConfirm);
					lastTwoTapTime = 0;
					if (doubleTapListener != null) {
						doubleTapListener.onTwoFingerDoubleTap(twoEvent);
					}
				} else {
					lastTwoTapTime = ev.getEventTime();
					handler.postDelayed(twoTapConfirm, getTapConfirmTimeout());
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Lifting the last finger or a cancel stops a pending long press; a tap already
			// waiting for confirmation stays posted.
			handler.removeCallbacks(twoLongPress);
			twoInTap = false;
			break;
		default:
			break;
		}
		return true;
	}
}
