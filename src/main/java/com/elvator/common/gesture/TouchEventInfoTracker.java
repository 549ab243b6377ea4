/*
 * Turns a stream of touch events into a cached snapshot of position, velocity and last-step
 * movement. trackMotionEvent feeds each event to a VelocityTracker and keeps copies of the two
 * most recent events. getTouchEventInfo builds a TouchEventInfo once and caches it until the next
 * tracked event. reset computes that snapshot before releasing the tracker and events, so it stays
 * readable after the gesture ends.
 */
package com.elvator.common.gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * TouchEventInfoTracker is an tool to retrieve the simple info from a touch(motion) event for evaluating and recognizing gesture.
 * 
 */
public class TouchEventInfoTracker {

	private VelocityTracker velTracker;
	private MotionEvent lastEvent;
	private MotionEvent curEvent;
	/**
	 * Cached result of getTouchEventInfo, cleared on each tracked event and kept across reset.
	 */
	private TouchEventInfo mInfo;

	// ------------------------------------------------------------------------------------------------------------------
	// public api
	// ------------------------------------------------------------------------------------------------------------------
	public void trackMotionEvent(MotionEvent event) {
		if(event != null) {
			tellVelocityTracker(event);
			recycleMotionEvent(lastEvent);
			lastEvent = curEvent;
			// Copied because the caller's event may be recycled after dispatch; this copy is
			// recycled two events later or on reset.
			curEvent = MotionEvent.obtain(event);
			mInfo = null;
		}
	}

	private void tellVelocityTracker(MotionEvent event) {
		if(velTracker == null) {
			velTracker = VelocityTracker.obtain();
		}
		velTracker.addMovement(event);
	}

	public void reset() {
		if(velTracker != null) {
			// Builds the snapshot while curEvent and the tracker still exist; a non-null tracker
			// means at least one event was tracked.
			getTouchEventInfo();
		}
		releaseVelocityTracker();
		recycleMotionEvent(lastEvent);
		lastEvent = null;
		recycleMotionEvent(curEvent);
		curEvent = null;
	}

	private void releaseVelocityTracker() {
		if(velTracker != null) {
			velTracker.clear();
			velTracker.recycle();
			velTracker = null;
		}
	}

	private void recycleMotionEvent(MotionEvent event) {
		if(event != null) {
			event.recycle();
		}
	}

	// ------------------------------------------------------------------------------------------------------------------
	// touch event info
	// ------------------------------------------------------------------------------------------------------------------
	public TouchEventInfo getTouchEventInfo() {
		if(mInfo == null) {
			TouchEventInfo info = new TouchEventInfo(curEvent.getX(), curEvent.getY());
			retrieveVelocity(info);
			retrieveDistance(info);
			mInfo = info;
		}
		return mInfo;
	}

	private void retrieveVelocity(TouchEventInfo info) {
		int actId = curEvent.getPointerId(0);
		// A unit of 1000 ms gives pixels per second, so 50 px moved over 100 ms reports 500.
		velTracker.computeCurrentVelocity(1000); // so v unit is pixel per 1000ms
		info.velocityX = velTracker.getXVelocity(actId);
		info.velocityY = velTracker.getYVelocity(actId);
	}

	private void retrieveDistance(TouchEventInfo info) {
		// With one event tracked, distance stays 0; otherwise it is the last step, e.g. x 100 then
		// 130 gives distanceX 30.
		if(lastEvent != null) {
			info.distanceX = curEvent.getX() - lastEvent.getX();
			info.distanceY = curEvent.getY() - lastEvent.getY();
		}
	}

	// ------------------------------------------------------------------------------------------------------------------
	// touch event info object
	// ------------------------------------------------------------------------------------------------------------------
	/**
	 * TouchEventInfoTracker.TouchEventInfo is an touch(motion) event object for containing some parts of the info of a touch(motion) event
	 *
	 */
	public static class TouchEventInfo {
		private float x = 0;
		private float y = 0;
		private float velocityX = 0;
		private float velocityY = 0;
		private float distanceX = 0;
		private float distanceY = 0;

		/**
		 * Private so only the tracker fills the velocity and distance fields.
		 */
		private TouchEventInfo(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public float getDistanceX() {
			return distanceX;
		}

		public float getDistanceY() {
			return distanceY;
		}

		public float getVelocityX() {
			return velocityX;
		}

		public float getVelocityY() {
			return velocityY;
		}

	}
}
