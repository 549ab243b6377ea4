package com.elvator.common.gesture;

import android.view.MotionEvent;

/**
 * Follows the fingers of the current touch for the listeners of GestureTouchHandler: where it
 * started, where it is now and how many fingers took part.
 */
public class GestureRecognizer {
	private final GestureContext context = new GestureContext();

	public void reset() {
		context.started = false;
		context.maxPointerCount = 0;
	}

	public void addEvent(MotionEvent event) {
		if (!context.started) {
			context.started = true;
			context.downX = event.getX();
			context.downY = event.getY();
			context.downTime = event.getEventTime();
		}
		context.lastX = event.getX();
		context.lastY = event.getY();
		context.maxPointerCount = Math.max(context.maxPointerCount, event.getPointerCount());
	}

	public GestureContext getGestureContext() {
		return context;
	}

	public static class GestureContext {
		boolean started;
		public float downX;
		public float downY;
		public long downTime;
		public float lastX;
		public float lastY;
		public int maxPointerCount;
	}
}
