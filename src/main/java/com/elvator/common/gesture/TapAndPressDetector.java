/*
 * Connects GestureDetector to a GestureTouchHandler. The constructor wraps the handler in an
 * Adapter, which forwards each one-finger callback under the same name and sends the confirmed
 * two-finger tap to onTwoFingerTap. The Adapter drops the two-finger long press and swallows the
 * two-finger double tap. The hook overrides send triple taps and held double taps straight to the
 * handler. tapMode chooses between confirming taps at once and waiting for a second or third tap.
 */
package com.elvator.common.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * GestureDetector under the names GestureTouchHandler uses, with the triple tap and the held
 * double tap reported. The three timeouts are shared by every instance: shortAsrListener is the
 * wait before a tap is confirmed, preprocessListener the longest pause inside a double tap, and
 * audioRecordListener the default of that pause.
 */
public class TapAndPressDetector extends GestureDetector {
	public static int audioRecordListener = ViewConfiguration.getDoubleTapTimeout();
	public static int shortAsrListener = ViewConfiguration.getDoubleTapTimeout();
	/**
	 * Copied once when the class loads, so a later change to audioRecordListener does not move
	 * preprocessListener.
	 */
	public static int preprocessListener = audioRecordListener;

	public interface MultiFingerListener {
		void onTripleTap(MotionEvent event);

		void onTwoFingerTap(MotionEvent event);

		boolean onDoubleTapLongPress(MotionEvent event);
	}

	public interface GestureCallbacks {
		boolean onDown(MotionEvent e);

		void onShowPress(MotionEvent e);

		boolean onSingleTapUp(MotionEvent e);

		boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

		void onLongPress(MotionEvent e);

		boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

		boolean onSingleTapConfirmed(MotionEvent e);

		boolean onDoubleTap(MotionEvent e);

		boolean onDoubleTapEvent(MotionEvent e);
	}

	private final GestureTouchHandler owner;
	private boolean tapMode = false;

	public TapAndPressDetector(Context context, GestureTouchHandler owner) {
		super(context, new Adapter(owner));
		this.owner = owner;
	}

	@Override
	protected int getTapConfirmTimeout() {
		// A delay of 0 still goes through the handler, so the confirmation arrives just after
		// onSingleTapUp has returned.
		return tapMode ? 0 : shortAsrListener;
	}

	@Override
	protected int getDoubleTapTimeout() {
		// The static value is read at each DOWN and each two-finger pointer up, so a change
		// applies from the next touch.
		return preprocessListener;
	}

	@Override
	protected boolean isTripleTapEnabled() {
		return !tapMode;
	}

	@Override
	protected void onTripleTapDetected(MotionEvent e) {
		owner.onTripleTap(e);
	}

	@Override
	protected void onDoubleTapHeld(MotionEvent e) {
		// Overrides the default, which would report a plain long press.
		owner.onDoubleTapLongPress(e);
	}

	public boolean onMultiTouchEvent(MotionEvent event) {
		return onTwoFingerTouchEvent(event);
	}

	public boolean isGestureSuppressed() {
		// True from a two-finger tap until the next one-finger DOWN or the next second-finger
		// down.
		return hasTwoFingerTapped();
	}

	public boolean isShowPressEnabled() {
		return isLongpressEnabled();
	}

	public void setLongPressEnabled(boolean enabled) {
		setIsLongpressEnabled(enabled);
	}

	/** In tap mode every tap is confirmed at once, with no wait for a second one. */
	public void setTapMode(boolean tapMode, int mode) {
		this.tapMode = tapMode;
	}

	public boolean shouldIgnoreScroll() {
		// True in the early part of a touch, before the tap timeout has passed and before any long
		// press.
		return checkingPerform();
	}

	public boolean isMoveSuppressed() {
		return isGesturing();
	}

	private static class Adapter implements OnGestureListener, OnDoubleTapListener {
		private final GestureTouchHandler h;

		Adapter(GestureTouchHandler h) {
			this.h = h;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return h.onDown(e);
		}

		@Override
		public void onShowPress(MotionEvent e) {
			h.onShowPress(e);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return h.onSingleTapUp(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return h.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			h.onLongPress(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return h.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public void onTwoFingerLongPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return h.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return h.onDoubleTap(e);
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return h.onDoubleTapEvent(e);
		}

		@Override
		public void onTwoFingSingleTap(MotionEvent e) {
			h.onTwoFingerTap(e);
		}

		@Override
		public boolean onTwoFingerDoubleTap(MotionEvent e) {
			return true;
		}
	}
}
