package com.elvator.common;

/**
 * SingtonSettings' cursor-movement gesture mode under the names GestureTouchHandler uses: an
 * action that maps to one moves the cursor backward (fling up), two forward (fling down), three
 * goes back (fling left).
 */
public class GestureMapping {
	private static final GestureMapping INSTANCE = new GestureMapping();

	public static GestureMapping getInstance() {
		return INSTANCE;
	}

	public int getMode() {
		return SingtonSettings.getInstance().getCursorMovementMode();
	}

	public boolean mapsToOne(int action) {
		return SingtonSettings.getInstance().isCursorBackwardGesture(action);
	}

	public boolean mapsToTwo(int action) {
		return SingtonSettings.getInstance().isCursorForwardGesture(action);
	}

	public boolean mapsToThree(int action) {
		return SingtonSettings.getInstance().isBackGesture(action);
	}
}
