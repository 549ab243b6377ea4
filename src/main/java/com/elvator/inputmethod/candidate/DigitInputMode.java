/*
 * Turns one-finger swipes on a DrawView into digit, '*' and '#' key presses, and speaks each key
 * as the finger reaches it. Each event goes first to the swipe and drawing hooks of
 * BaseGestureHandler; only when those decline does the listener run its own DOWN, MOVE and UP
 * logic. DOWN centres the keypad on the touch at key '5'. MOVE announces the key under the swipe,
 * filtered by distance. UP sends a key only if it matches the last key announced, and it remembers
 * very short taps so that a touch right after one keeps the tracking state.
 */
package com.elvator.inputmethod.candidate;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.Config;
import com.elvator.common.GestureThresholds;
import com.elvator.common.speech.ControlType;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyEventHandler;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.pinyin.InputSettings;

public class DigitInputMode extends BaseGestureHandler {
	boolean suppressed = false;
	/**
	 * Point where the last key was announced. A new key is spoken only after the finger moves more
	 * than 20 px from here on either axis.
	 */
	float lastX3, lastY3;
	/**
	 * Key last spoken in the current swipe. UP sends a key only when the release key equals this
	 * one.
	 */
	char lastKey;
	/**
	 * Set on UP by a tap of fewer than 10 points and under 50 ms. The next DOWN then skips the
	 * state reset if it arrives within 50 ms of the last recorded event.
	 */
	boolean pendingDoubleTap = false;

	@Override
	public String getName() {
		return "\u6570\u5b57\u8f93\u5165";
	}

	public DigitInputMode(Context ctx, SoftKeyboard kb, KeyboardController ctrl) {
		super(ctx, kb, ctrl);
	}

	@Override
	public int getLayoutType() {
		return 1;
	}

	@Override
	public View.OnTouchListener getTouchListener() {
		return touchListener;
	}

	View.OnTouchListener touchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			DrawView drawView = (DrawView) v;

			// The base swipe handler gets first claim on every event. When it consumes one, none
			// of the key logic below runs.
			if (onSwipeTouch(event)) {
				return true;
			} else {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					recordTouchDown(event);
					longPressHandler.start(drawView);
					// Touches at or above GestureThresholds.drawLimitY never act as key input. The
					// key logic in MOVE and UP only runs while this is true.
					pendingCancel = downY > GestureThresholds.drawLimitY;
					if (pendingCancel) {
						drawView.setDrawMode(1);
						drawView.setSelectionAreaId(DrawView
								.indexOfKey('5'));
						drawView.setCenter(downX, downY);
					}
					// The reset runs unless a quick tap just ended and this DOWN follows it within
					// 50 ms. A downTime earlier than lastEventTime also counts as a fresh start.
					if (!pendingDoubleTap
							|| downTime < lastEventTime
							|| downTime - lastEventTime >= 50L) {
						// onDrawDown returning true means the drawing logic owns this touch, so
						// the key state and the '5' announcement are left untouched.
						if (!onDrawDown(drawView, event)) {
							keyHandled = false;
							suppressed = false;
							lastKey = '5';
							lastX3 = 0.0F;
							lastY3 = 0.0F;
							if (pendingCancel) {
								InputSettings.getInstance().speak(
										ControlType.EditText, "5");
								GestureThresholds.playFeedback(context);
							}
							pendingDoubleTap = false;
						}
					} else {
						pendingDoubleTap = false;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// Once keyHandled is set, the rest of the gesture is ignored until UP clears
					// it.
					if (keyHandled) {
						break;
					}
					recordTouch(event, false);
					checkStrokeArea(drawView, touchPoints);
					if (onDrawMove(drawView, touchPoints,
							event)) {
						break;
					}
					if (!onDrawEnd(drawView)) {
						if (!suppressed) {
							if (!pendingCancel) {
								break;
							}
							char ch = getKeyFromSwipe(
									downX, downY, lastX,
									lastY);
							// Speak only on a real change: a different key, not the step from no
							// key ('\b') back to '5', and more than 20 px from the last
							// announcement. Example: moving from (100,100) to (115,130) gives 15
							// and 30, so the y change qualifies.
							if (lastKey != ch
									&& (lastKey != '\b'
											|| ch != '5')
									&& (Math.abs(lastX
											- lastX3) > 20.0F
											|| Math.abs(lastY
													- lastY3) > 20.0F)) {
								lastKey = ch;
								lastX3 = lastX;
								lastY3 = lastY;
								// Digits, '*' and '#' are spoken and highlighted; any other result
								// speaks a fixed invalid message with no highlight.
								if (lastKey >= '0'
										&& lastKey <= '9'
										|| lastKey == '*'
										|| lastKey == '#') {
									Config.getInstance()
											.speak(
													ControlType.EditText,
													String.valueOf(ch));
									drawView.setSelectionAreaId(DrawView
											.indexOfKey(lastKey));
								} else {
									Config.getInstance()
											.speak("无效数字");
								}
								GestureThresholds.playFeedback(context);
							}
						}
					} else {
						drawView.clearPending();
					}
					break;
				case MotionEvent.ACTION_UP:
					longPressHandler.cancel();
					if (keyHandled) {
						keyHandled = false;
						break;
					}
					recordTouch(event, true);
					drawView.clearPending();
					// Fewer than 10 points within 50 ms counts as a tap. It sends nothing and arms
					// pendingDoubleTap for the next DOWN.
					if (touchPoints.size() < 10
							&& lastEventTime
									- downTime < 50L) {
						pendingDoubleTap = true;
						break;
					}
					if (onDrawStart(drawView)) {
						break;
					}
					if (suppressed) {
						break;
					}
					if (!pendingCancel) {
						break;
					}
					// A drawing that was active ends here. lastSwipeStep is reset to 256 and no
					// key is sent.
					if (drawActive) {
						drawActive = false;
						lastSwipeStep = 256;
						break;
					}
					char key = getKeyFromSwipe(downX,
							downY, lastX, lastY);
					// The release key must equal the last announced key, so a key never spoken,
					// for example one reached with under 20 px of travel, is not sent.
					if (key != '\b'
							&& key == lastKey) {
						if (key >= '0' && key <= '9') {
							InputSettings.getInstance()
									.speak(ControlType.EditText,
											String.valueOf(key));
							// Digits map linearly: '0' gives 7, '3' gives 7 + (51 - 48) = 10, and
							// '9' gives 16. '*' and '#' use 17 and 18 below.
							KeyEventHandler
									.sendSpecialKey(
											keyboard,
											7 + (key - 48));
						} else if (key == '*') {
							Config.getInstance().speak(
									ControlType.EditText,
									String.valueOf(key));
							KeyEventHandler
									.sendSpecialKey(
											keyboard,
											17);
						} else if (key == '#') {
							Config.getInstance().speak(
									ControlType.EditText,
									String.valueOf(key));
							KeyEventHandler
									.sendSpecialKey(
											keyboard,
											18);
						}
					}
					break;
				default:
				}
				return true;
			}
		}
	};
}
