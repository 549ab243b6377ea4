/*
 * Enters phone-number characters by dragging: a press inside the input area starts on '5', and
 * getNumberGesture maps the drag from the start point to the current point onto a digit, '*', '#'
 * or '\b'. During the move, each newly mapped character is spoken and highlighted. On release the
 * character is typed only if it still matches the last one announced. Long presses, cursor motion,
 * candidate selection and other gestures go to the base-class helpers first, and very short taps
 * make the press that follows them be ignored.
 */
package com.elvator.inputmethod.methods;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.SessionManager;
import com.elvator.common.Util;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyHandler;
import com.elvator.inputmethod.KeyboardManager;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.common.IMSessionManager;

public class PhoneNumberInputMethod extends BaseInputMethod {

	public PhoneNumberInputMethod(Context ctx, SoftKeyboard keyboard, KeyboardManager km) {
		super(ctx, keyboard, km);
	}

	@Override
	public View.OnTouchListener getListener() {
		return phoneNumberInputListener;
	}

	/**
	 * The last character announced during the drag and the point where it was announced;
	 * ACTION_DOWN resets them to '5' at (0, 0).
	 */
	char	lastValidChar;
	float	lastValidX;
	float	lastValidY;
	boolean	twoFingerDown = false;
	boolean toIgnoreNextActionDown = false;
	View.OnTouchListener phoneNumberInputListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			DrawView v = (DrawView) view;
			if (commonMotionEventHandled(event)) {
				return true;
			}
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				prepareForGesture(event);
				mLongPressCheckHandler.startLongPressCheck(v);

				// Only presses below Util.mInputAreaStartY are valid. Other presses still go
				// through the long-press and gesture checks but never speak or type a character.
				mGotValidDownEvent = startY > Util.mInputAreaStartY;
				if (mGotValidDownEvent) {
					v.setDrawMode(1);
					v.setSelectionAreaId(DrawView.getAreaIdFromCharacter('5'));
					v.drawAtCenter(startX, startY);
				}
				if (toIgnoreNextActionDown && (startTime >= endTime) && ((startTime - endTime) < 50)) {
					toIgnoreNextActionDown = false;
					return true;
				}
				if (checkCandidateSelectionModeEnter(v, event)) {
					return true;
				}
				mIgnoreRemainEvent = false;
				twoFingerDown = false;
				lastValidChar = '5';
				lastValidX = 0;
				lastValidY = 0;
				if (mGotValidDownEvent) {
					IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "5");
					Util.notifyVibrate(mContext);
				}
				toIgnoreNextActionDown = false;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (mIgnoreRemainEvent) {
					return true;
				}
				addForGesture(event, false);
				checkCandidateSelectionModeEnterAgain(v, points);
				if (handleCursorMotion(v, points, event)) {
					return true;
				}
				if (checkLongPressForContextMenu(v)) {
					v.cleanDraw();
					return true;
				}
				if (twoFingerDown) {
					return true;
				}
				if (!mGotValidDownEvent) {
					return true;
				}
				char tempChar;
				tempChar = getNumberGesture(startX, startY, endX, endY);
				// No new announcement when the mapped character is unchanged, when the drag
				// returns from '\b' to '5', or while the finger stays within 20 pixels of the last
				// announcement point.
				if (lastValidChar == tempChar
						|| (lastValidChar == '\b' && tempChar == '5')
						|| (Math.abs(endX - lastValidX) <= 20 && Math.abs(endY - lastValidY) <= 20)) {
					return true;
				}
				
				lastValidChar = tempChar;
				lastValidX = endX;
				lastValidY = endY;
				
				if ((lastValidChar >= '0' && lastValidChar <= '9') ||
						lastValidChar == '*' || lastValidChar == '#') {
					SessionManager.getInstance().speakNow(MainVoiceScene.EditText, String.valueOf(tempChar));
					v.setSelectionAreaId(DrawView.getAreaIdFromCharacter(lastValidChar));
				} else {
					SessionManager.getInstance().speakNow("无效数字");
				}
				Util.notifyVibrate(mContext);
				break;
			}
			case MotionEvent.ACTION_UP: {
				mLongPressCheckHandler.cancelLongPressCheck();
				if (mIgnoreRemainEvent) {
					mIgnoreRemainEvent = false;
					return true;
				}
				addForGesture(event, true);
				v.cleanDraw();
				// Fewer than 10 points within 50 time units counts as a tap. Nothing is typed, and
				// a press arriving within 50 units afterwards is ignored.
				if (points.size() < 10 && (endTime - startTime < 50)) {
					toIgnoreNextActionDown = true;
					return true;
				}
				if (checkGesture(v)) {
					return true;
				}
				if (twoFingerDown) {
					return true;
				}

				if (!mGotValidDownEvent) {
					return true;
				}
				
				if (mEnterIntoCursorMoveMode) {
					mEnterIntoCursorMoveMode = false;
					mLastCursorPos = 256;
					return true;
				}
				char tempChar;
				tempChar = getNumberGesture(startX, startY, endX, endY);
				// Types only if the release maps to the character last announced during the move,
				// so a character that was never spoken is never entered; '\b' always cancels.
				if ('\b' == tempChar || tempChar != lastValidChar) {
					return true;
				}
				
				if ((tempChar >= '0') && (tempChar <= '9')) {
					IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, String.valueOf(tempChar));
					// The digit key codes are contiguous from KEYCODE_0, so '7' gives KEYCODE_0 +
					// 7, which is KEYCODE_7.
					KeyHandler.keyDownUp(mSoftKeyboard, tempChar - '0' + KeyEvent.KEYCODE_0);
				} else if (tempChar == '*') {
					SessionManager.getInstance().speakNow(MainVoiceScene.EditText, String.valueOf(tempChar));
					KeyHandler.keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_STAR);
				} else if (tempChar == '#') {
					SessionManager.getInstance().speakNow(MainVoiceScene.EditText, String.valueOf(tempChar));
					KeyHandler.keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_POUND);
				}
				break;
			}
			default:
				break;
			}
			return true;
		}

	};

	@Override
	public int getInputMethodDrawMode() {
		return 1;
	}
	@Override
	public String getInputMethodName() {
		return "数字输入";
	}
}
