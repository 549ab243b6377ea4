package com.elvator.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the spoken full-screen forms. It registers itself with SessionManager while shown,
 * collects the tracks of the first and second finger for gesture classification
 * (GestureThresholds.recognize) and names the device's navigation keys.
 */
public class TouchFormActivity extends Activity {
	/** Whether the companion app is an evaluation edition; SessionManager sets it on binding. */
	public static boolean mStaticIsEvaluation = true;

	protected Context mContext = null;
	/** Help text of the form. */
	protected String mContextHelpString = null;
	/** Spoken name of the form, passed as extra "EnterString" by some starters. */
	protected String mEnterString = null;
	/** Track of the first finger since the last ACTION_DOWN. */
	protected List<TouchPoint> points = new ArrayList<TouchPoint>();
	/** Track of the second finger, empty for a one-finger stroke. */
	protected List<TouchPoint> point2s = new ArrayList<TouchPoint>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		if (Util.currentContext == null) {
			Util.currentContext = getApplicationContext();
		}
		SessionManager.getInstance().registerCurrentTouchFormActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SessionManager.getInstance().registerCurrentTouchFormActivity(this);
	}

	@Override
	protected void onDestroy() {
		if (SessionManager.getInstance().getCurrentTouchFormActivity() == this) {
			SessionManager.getInstance().registerCurrentTouchFormActivity(null);
		}
		super.onDestroy();
	}

	/**
	 * Handles the events of a second finger going down or up and a cancelled touch, which the
	 * forms' own ACTION_DOWN/MOVE/UP handling does not expect. Returns true when it took the event.
	 */
	public boolean commonMotionEventHandled(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			if (event.getPointerCount() > 1) {
				point2s.add(new TouchPoint((int) event.getX(1), (int) event.getY(1), event.getEventTime()));
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			points.clear();
			point2s.clear();
			return true;
		default:
			return false;
		}
	}

	/** Starts new tracks at ACTION_DOWN. */
	public void prepareForGesture(MotionEvent event) {
		points.clear();
		point2s.clear();
		points.add(new TouchPoint((int) event.getX(), (int) event.getY(), event.getEventTime()));
	}

	/** Adds the event's position to the tracks; isUp marks the last event of the stroke. */
	public void addForGesture(MotionEvent event, boolean isUp) {
		points.add(new TouchPoint((int) event.getX(0), (int) event.getY(0), event.getEventTime()));
		if (event.getPointerCount() > 1) {
			point2s.add(new TouchPoint((int) event.getX(1), (int) event.getY(1), event.getEventTime()));
		}
	}

	public int getCenterKeyCode() {
		return KeyEvent.KEYCODE_DPAD_CENTER;
	}

	public int getEnterKeyCode() {
		return KeyEvent.KEYCODE_ENTER;
	}

	public int getLeftKeyCode() {
		return KeyEvent.KEYCODE_DPAD_LEFT;
	}

	public int getRightKeyCode() {
		return KeyEvent.KEYCODE_DPAD_RIGHT;
	}

	public int getUpKeyCode() {
		return KeyEvent.KEYCODE_DPAD_UP;
	}

	public int getDownKeyCode() {
		return KeyEvent.KEYCODE_DPAD_DOWN;
	}
}
