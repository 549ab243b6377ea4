/*
 * Splits the screen into five navigation zones: four corner triangles cut off by diagonals, and
 * the centre region that remains. Each down or move event tests the finger against the zones in
 * list order; entering a new zone announces its key with vibration and a sound and makes it the
 * selected zone. On lift, when lastEventTime exceeds downTime by more than 5, the selected zone's
 * key goes to NavigationMode.handleKey. Otherwise awaitingDoubleTap is set, and a following down
 * whose downTime is at most 5 past lastEventTime is swallowed. Zones are rebuilt on the next touch
 * after onShow marks them dirty, or at once by onReset.
 */
package com.elvator.inputmethod.candidate;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.EffectPlayer;
import com.elvator.common.GestureThresholds;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.pinyin.InputSettings;

import java.util.ArrayList;

public class NavigationMode2 extends BaseGestureHandler {
	private boolean zonesDirty = true;

	public NavigationMode2(Context ctx, SoftKeyboard keyboard,
			KeyboardController candidatesView) {
		super(ctx, keyboard, candidatesView);

	}

	@Override
	public int getLayoutType() {
		return 24;
	}

	@Override
	public String getName() {
		return "宇文导航模式";
	}

	public static class NavZone {
		char zoneCode;
		char keyCode;

		NavZone(Rect rect, char zone, char key, String upMessage,
				String downMessage) {
			this.zoneCode = zone;
			this.keyCode = key;
		}
	}
    /**
     * Sets bounds to the whole screen and appends the five zones to the given list, so callers
     * pass a fresh list. The corner size is half the shorter screen side.
     */
    public static void buildZones(ArrayList<NavZone> zones, Rect bounds) {
		int maxX = InputSettings.getInstance().getScreenWidth();
		int maxY = InputSettings.getInstance().getScreenHeight();
		bounds.set(0,0, maxX, maxY);
		int cornerSize = Math.min(maxX, maxY) / 2;
		Rect cornerRect;
		cornerRect = new Rect(0, 0, cornerSize, cornerSize);
		zones.add(new NavZone(cornerRect, '1', '4', null,null));
		cornerRect = new Rect(maxX - cornerSize, 0, maxX, cornerSize);
		zones.add(new NavZone(cornerRect, '2', '6', null, null));
		cornerRect = new Rect(0, maxY - cornerSize, cornerSize, maxY);
		zones.add(new NavZone(cornerRect, '3', '2', null, null));
		cornerRect = new Rect(maxX - cornerSize, maxY - cornerSize, maxX, maxY);
		zones.add(new NavZone(cornerRect, '4', '8', null, null));
		cornerRect = new Rect(0, 0, maxX, maxY);

		zones.add(new NavZone(cornerRect, '5', '5', null, null));
	}
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			DrawView drawView = (DrawView) v;
			if(onSwipeTouch(event)) return true;
			int mx = InputSettings.getInstance().getScreenWidth();
			int my = InputSettings.getInstance().getScreenHeight();
			int cornerSize = Math.min(mx, my) / 2;
			// Rebuilds lazily so screen-size changes after onShow are picked up on the first
			// touch.
			if (zonesDirty) {
				hoverZone = null;
				zones = new ArrayList<NavZone>();
				buildZones(zones, bounds);
			zonesDirty = false;}
			switch (event.getAction()) {
			// Down event, action to be executed if user presses the screen.
			case MotionEvent.ACTION_DOWN:
				recordTouchDown(event);
				// A down that comes within 5 of the previous short lift is swallowed, and the flag
				// is cleared.
				if (awaitingDoubleTap && downTime >= lastEventTime
						&& downTime - lastEventTime < 5) {
					awaitingDoubleTap = false;
					return true;
				}
				keyHandled = false;
				// With the last announce point reset and no hover zone, the first zone reached in
				// this touch is always announced.
				lastX2 = lastY2 = -1;
				hoverZone = null;
				awaitingDoubleTap = false;
				longPressHandler.start(drawView);
				recordTouch(event, false);
				break;
			// When user swipes screen up/down/etc.
			case MotionEvent.ACTION_MOVE:
				if (keyHandled) {
					return true;
				}
				recordTouch(event, false);
				if (onDrawEnd(drawView)) {
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				longPressHandler.cancel();
				if (keyHandled) {
					keyHandled = false;
					return true;
				}
				recordTouch(event, true);
				drawView.clearHint();
				drawView.clearPending();
				if (onDrawGesture(drawView, true)) {
					return true;
				}
				// Only a lift that comes more than 5 after the down triggers the selected key; a
				// lift outside every zone finds selectedZone null and does nothing.
				if (downTime < lastEventTime
						&& lastEventTime - downTime > 5) {
					if (selectedZone != null)
						NavigationMode.handleKey(
								selectedZone.keyCode, keyboard);
					return true;
				}
				awaitingDoubleTap = true;
				return true;
			default:
				return true;
			}
			// Reached only after down and move events. Example with a 1080×1920 screen: cornerSize
			// is 540, and point (100, 200) has x + y = 300 < 540, so zone '1' is hit and key '4'
			// is announced.
			boolean hitZone = false;
			if (bounds.contains(((int) lastX), (int) lastY)) {
				for (NavZone zone : zones) {
					if (!((zone.zoneCode == '1' && lastX + lastY < cornerSize)
							|| (zone.zoneCode == '2' && lastX - lastY > mx
									- cornerSize)
							|| (zone.zoneCode == '3' && lastY - lastX > my
									- cornerSize)
							|| (zone.zoneCode == '4' && lastX + lastY > Math
									.max(mx, my) + cornerSize) || (zone.zoneCode == '5' && isInCenterRegion(
							lastX, lastY, mx, my, cornerSize)))) {
						continue;
					}
					// Switching to another zone needs the finger more than 20 px in x or y from
					// the last announce point, which stops repeated announcements when it jitters
					// on a diagonal.
					if (hoverZone != zone
							&& (hoverZone == null
									|| Math.abs(lastX2 - ((int) lastX)) > 20 || Math
									.abs(lastY2 - ((int) lastY)) > 20)) {
						hoverZone = zone;
						selectedZone = hoverZone;
						lastX2 = (int) lastX;
						lastY2 = (int) lastY;
						NavigationMode.announceKey(
								selectedZone.keyCode, keyboard, false);
						GestureThresholds.vibrate(context);
						EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
					}
					hitZone = true;
					break;
				}
			}
			// Leaving all zones clears the selection, so a lift there triggers nothing.
			if (!hitZone) {
				hoverZone = selectedZone = null;
			}
			return true;
		}
	};
	@Override
	public View.OnTouchListener getTouchListener() {
		return touchListener;
	}
	/**
	 * True exactly when none of the four corner inequalities holds. Because they are all strict, a
	 * point lying on a diagonal, such as x + y equal to cornerSize, counts as centre.
	 */
	boolean isInCenterRegion(float x, float y, int width, int height, int cornerSize) {
		if(x+y<cornerSize)return false;
		if(x-y>width-cornerSize)return false;
		if(y-x>height-cornerSize)return false;
		if(x+y>Math.max(width, height)+cornerSize)return false;
		return true;
	}
	private Rect bounds = new Rect(1000, 1000, 0, 0);
	ArrayList<NavZone> zones = null;
	NavZone hoverZone = null;
	NavZone selectedZone = null;
	private int lastX2, lastY2;
	boolean awaitingDoubleTap = false;

	@Override
	public void onReset() {
		hoverZone = null;
		zones = new ArrayList<NavZone>();
		buildZones(zones, bounds);
		zonesDirty = false;
	}
	@Override
	public void onShow() {
		zonesDirty = true;
	}
}
