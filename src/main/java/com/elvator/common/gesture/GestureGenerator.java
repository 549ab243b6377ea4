/*
 * Forwards touch events to GestureRecorder; isGesturing is true once any point has been recorded
 * since the last clear.
 */
package com.elvator.common.gesture;

import android.view.MotionEvent;

/**
 * GestureRecorder under the names TouchActionObserver uses.
 */
public class GestureGenerator extends GestureRecorder {

	public void drawGesture(MotionEvent event) {
		addEvent(event);
	}

	public void clearGesture() {
		clear();
	}

	public boolean isGesturing() {
		return hasPoints();
	}
}
