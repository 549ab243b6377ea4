package com.elvator.common.gesture;

import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Collects the first finger's positions of a touch into one stroke, to be matched against the
 * gesture library.
 */
public class GestureRecorder {
	private final ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();

	public void addEvent(MotionEvent event) {
		points.add(new GesturePoint(event.getX(0), event.getY(0), event.getEventTime()));
	}

	public void clear() {
		points.clear();
	}

	public boolean hasPoints() {
		return !points.isEmpty();
	}

	/** The recorded stroke, or null with fewer than two points. */
	public Gesture getGesture() {
		if (points.size() < 2) {
			return null;
		}
		Gesture gesture = new Gesture();
		gesture.addStroke(new GestureStroke(new ArrayList<GesturePoint>(points)));
		return gesture;
	}
}
