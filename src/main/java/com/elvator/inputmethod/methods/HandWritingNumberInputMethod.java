/*
 * Turns finger strokes drawn on a DrawView into single characters for the current text field, and
 * picks the recognizer by sub-type. The number, letter and punctuation sub-types use the native
 * InputService.JniStokeProcess; the two MANGWEN sub-types use IMUtil.checkInputGesture. The touch
 * listener collects points on each move and draws them. On lift it either commits the recognized
 * character through SoftKeyboard.handWriteCommitText with a spoken name, or speaks a fixed failure
 * message. SinglePressCheckHandler adds a 500 ms window, sharing gestureCount, mClickCount and
 * tmpPoints with the listener, and the shift and symbol-language flags are static fields shared
 * with AlphaInputMethod and SymbolInputMethod.
 */
package com.elvator.inputmethod.methods;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.elvator.common.TouchPoint;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyboardManager;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.common.IMUtil;
import com.elvator.phoneapp.InputService;

import java.util.ArrayList;
import java.util.List;

public class HandWritingNumberInputMethod extends BaseInputMethod {
	
	public static final int HAND_WRITING_NUMBER = 0;
	
	public static final int HAND_WRITING_ALPHA = 1;
	
	public static final int HAND_WRITING_PUNCTURE = 2;

	public static final int HAND_WRITING_ALPHA_MANGWEN = 3;
	
	public static final int HAND_WRITING_NUMBER_MANGWEN = 4;
	
	private int mSubType = HAND_WRITING_NUMBER;
	
	public static final String ALL_PUNCTURE = "?.,'`-_\":(){}[]<>;@#$%^&*!~+=\\|/ ";
	public static final String ALL_PUNCTURE_CN = "\uff1f\u3002\uff0c\u2018\u201d\uff0d\u2014\u201c\uff1a\uff08\uff09\uff5b\uff5d\uff3b\uff3d\u300a\u300b\uff1b\uff20\uff03\uffe5\uff05\u2026\uff06\uff0a\uff01\uff5e\uff0b\uff1d\u3001\uff5c\uff0f\u3000";
	
	/**
	 * No range check: any int is stored, and getInputMethodName gives unknown values the same
	 * label as the number sub-types.
	 */
	public void setSubType(int subType) {
		mSubType = subType;
	}

	public int getSubType() {
		return mSubType;
	}

	/**
	 * Writes the static AlphaInputMethod.isShift, so the case also changes for every other
	 * instance that reads that flag.
	 */
	public void setShiftState(boolean mIsShiftState) {
		AlphaInputMethod.isShift = mIsShiftState;
	}	

	@Override
	public void resetInput() {
		super.resetInput();
		// Cancelling first keeps a pending timeout from committing a letter out of the stale
		// tmpPoints, or reporting content, after the reset.
		mSinglePressCheckHandler.cancelSingleClickCheck();
		gestureCount = 0;
		mClickCount = 0;
	}

	/**
	 * In MANGWEN letter input this is 0 while no stroke is waiting and 1 once a first stroke is
	 * held in tmpPoints for a second stroke or the timeout.
	 */
	int gestureCount = 0;
	
	/**
	 * Counts 0x105 gestures in the letter and punctuation sub-types: 0 means none is pending, and
	 * 1 means one is waiting for a second within the timeout.
	 */
	private int mClickCount = 0;
	
	/**
	 * Copy of the first MANGWEN stroke, kept because points is cleared so the second stroke can be
	 * collected on its own; the timeout handler also reads it.
	 */
	private List<TouchPoint> tmpPoints = new ArrayList<TouchPoint>();
		
	/**
	 * Every event is consumed (returns true), including the ones that end in a spoken failure
	 * message.
	 */
	View.OnTouchListener handWritingInputListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent motionEvent) {
			final DrawView drawView = (DrawView) v;

			if (commonMotionEventHandled(motionEvent)) {
				return true;
			}
			
			final int motionAction = motionEvent.getAction();
			
			switch (motionAction) {
			case MotionEvent.ACTION_DOWN: {

				// A new touch clears the skip flag, so the rest of this touch is handled normally.
				mIgnoreRemainEvent = false;
				prepareForGesture(motionEvent);
				
				if (checkCandidateSelectionModeEnter(drawView, motionEvent)) {
					break;
				}
				
				// Uses the same mode value 12 that getInputMethodDrawMode reports.
				drawView.setDrawMode(12);
				mLongPressCheckHandler.startLongPressCheck(drawView);
				// In blind modes a new touch cancels the pending timeout, so in blind letter mode the one-stroke
				// decision waits and the next lift is read as the second stroke.
				if (mSubType == HAND_WRITING_ALPHA_MANGWEN || mSubType == HAND_WRITING_NUMBER_MANGWEN) {
					mSinglePressCheckHandler.cancelSingleClickCheck();
				}
				
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				if (mIgnoreRemainEvent) {
					break;
				}
				
				addForGesture(motionEvent, false);
				checkCandidateSelectionModeEnterAgain(drawView, points);
				
				// Cursor handling is checked before drawing, so a stroke taken as cursor motion is
				// never drawn as ink.
				if (handleCursorMotion(drawView, points, motionEvent)) {
					break;
				}
					
				// Once the long press for the context menu is detected, the ink is erased instead
				// of extended.
				if (checkLongPressForContextMenu(drawView)) {
					drawView.cleanDraw();
				} else {
					drawView.drawPoints(points);						
				}
				break;			
			}

			case MotionEvent.ACTION_UP: {
				// Cancelled before the skip check, so the long-press callback cannot fire after
				// the finger lifts, even for an ignored touch.
				mLongPressCheckHandler.cancelLongPressCheck();
				
				if (mIgnoreRemainEvent) {
					mIgnoreRemainEvent = false;
					break;
				}
				addForGesture(motionEvent, true);
				
				drawView.cleanDraw();
				
				// blind modes: a letter may take a second stroke before the timeout
				if ((mSubType == HAND_WRITING_ALPHA_MANGWEN || mSubType == HAND_WRITING_NUMBER_MANGWEN)) {
					if(gestureCount == 0) {
						// A control gesture recognized by checkGesture ends the lift here, and no
						// stroke is stored.
						if (checkGesture(drawView)) {	return true; }
						
						tmpPoints.clear();
						tmpPoints.addAll(points);
						points.clear();
						
						boolean handled = false;
						// Number MANGWEN input is decided from the single stroke at once and
						// starts no timer. Only digits, '*', '#' and '.' are committed; anything
						// else gets the failure message.
						if (mSubType == HAND_WRITING_NUMBER_MANGWEN) {
							char inputChar =  IMUtil.checkInputGesture(tmpPoints, null, 0);//level=0 number
							if ((inputChar <= '9' && inputChar >= '0') || inputChar == '*' || inputChar == '#' || inputChar == '.') {
								InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
								if (ic != null) {
									String value = "" + inputChar;
									SoftKeyboard.handWriteCommitText(ic, IMUtil.getSymbolSpeakNameConfirmed(inputChar), value.subSequence(0, 1), 1);
								}					
							} else {
								IMSessionManager.getInstance().speakNow("\u65e0\u6548\u624b\u52bf");
							}
							
							gestureCount = 0;
							
							handled = true;
						}

						// Only MANGWEN letter input reaches this step: the stroke waits in
						// tmpPoints, and the handler recognizes it alone if no second touch
						// cancels the timer within 500 ms.
						if (!handled) {
							gestureCount ++;
							mSinglePressCheckHandler.startSingleClickCheck();
						}					
					} else {
						gestureCount = 0;
						mSinglePressCheckHandler.cancelSingleClickCheck();
						
						if (mSubType == HAND_WRITING_ALPHA_MANGWEN) {
							// Second stroke: both strokes go to the recognizer together, at level
							// 1.
							int inputChar =  IMUtil.checkInputGesture(tmpPoints, points, 1);// level 1 english
							
							// This result toggles the shared case flag and announces the new state
							// instead of committing text.
							if (inputChar == 0x010d) {
								AlphaInputMethod.isShift = !AlphaInputMethod.isShift;
								IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "\u8f6c\u6362\u4e3a" + (AlphaInputMethod.isShift ? "\u5927\u5199\u5b57\u6bcd\u8f93\u5165" : "\u5c0f\u5199\u5b57\u6bcd\u8f93\u5165"));
							} else if (inputChar <= 'z' && inputChar >= 'a') {
								// This recognizer returns lowercase, so shift lowers the code by
								// 32, e.g. 'b' (98) becomes 'B' (66).
								if (AlphaInputMethod.isShift) inputChar -= 32;
								InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
								if (ic != null) {
									String value = "" + (char)inputChar;
									SoftKeyboard.handWriteCommitText(ic, IMUtil.getSymbolSpeakNameConfirmed((char)inputChar), value.subSequence(0, 1), 1, false);
								}															
							} else {
								IMSessionManager.getInstance().speakNow("\u65e0\u6548\u624b\u52bf");
							}							
						}					
					}					
					
					break;
				}
				
				if (mSubType == HAND_WRITING_ALPHA || mSubType == HAND_WRITING_PUNCTURE) {								
					int gesture = IMUtil.getGesture(points, point2s, true);
					
					// A first 0x105 starts the 500 ms timer. A second one before it fires cancels
					// it and toggles case (letters) or the English/CN symbol set (punctuation),
					// while a timeout calls reportCurrentContent instead; either way no character
					// is recognized.
					if (gesture == 0x105) {
						if(mClickCount == 0) {				
							mSinglePressCheckHandler.startSingleClickCheck();
							mClickCount ++;
						} else if (mClickCount >= 1) {
							mSinglePressCheckHandler.cancelSingleClickCheck();
							mClickCount = 0;

							if (mSubType == HAND_WRITING_ALPHA) {
								AlphaInputMethod.isShift = !AlphaInputMethod.isShift;
								
								IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, 
										"\u8f6c\u6362\u4e3a" + (AlphaInputMethod.isShift ? "\u5927\u5199\u5b57\u6bcd\u8f93\u5165" : "\u5c0f\u5199\u5b57\u6bcd\u8f93\u5165"));
							} else if (mSubType == HAND_WRITING_PUNCTURE) {
								SymbolInputMethod.isInputEnglishSymbol = !SymbolInputMethod.isInputEnglishSymbol;
								
								IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, 
										"\u8f6c\u6362\u4e3a" + (SymbolInputMethod.isInputEnglishSymbol ? "\u82f1\u6587\u7b26\u53f7\u8f93\u5165" 
												: "\u4e2d\u6587\u7b26\u53f7\u8f93\u5165"));
							}
						}
								
						break;
					}
				}
					
				// otherwise we check data in jni
				if (checkGesture(drawView)) {	break; }
				
				// A touch that moved the cursor ends here without recognition, and the mode flag
				// and stored cursor position are reset for the next touch.
				if (mEnterIntoCursorMoveMode) {
					mEnterIntoCursorMoveMode = false;
					mLastCursorPos = 256;
					break;
				}
														
				// Copies the points into parallel x and y arrays for the native call and tracks a
				// bounding box, e.g. (10,40) and (30,20) give x 10..30 and y 20..40. With no
				// points the box stays at MAX_VALUE/0.
				int[] xpos = new int[points.size()];
				int[] ypos = new int[points.size()];
				int xmin = Integer.MAX_VALUE;
				int xmax = 0;
				int ymin = Integer.MAX_VALUE;
				int ymax = 0;
				
				for (int i = 0; i < points.size(); i ++) {
					xpos[i] = points.get(i).getX();
					ypos[i] = points.get(i).getY();
					
					xmin = Math.min(xpos[i], xmin);
					xmax = Math.max(xpos[i], xmax);
					ymin = Math.min(ypos[i], ymin);
					ymax = Math.max(ypos[i], ymax);						
				}
				
				if (mSubType == HAND_WRITING_ALPHA) {
					// The native level 1 result is uppercase, so lowercase is made by adding 32
					// unless shift is on, e.g. 'A' (65) becomes 'a' (97).
					int inputChar =  InputService.JniStokeProcess(xpos, ypos, points.size(), 1);// level 1 english
					
					if (inputChar <= 'Z' && inputChar >= 'A') {
						if (!AlphaInputMethod.isShift) inputChar += 32;
						InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
						if (ic != null) {
							String value = "" + (char)inputChar;
							SoftKeyboard.handWriteCommitText(ic, IMUtil.getSymbolSpeakNameConfirmed((char)inputChar), value.subSequence(0, 1), 1, false);
						}					
					} else {
						IMSessionManager.getInstance().speakNow("\u65e0\u6548\u624b\u52bf");
					}						
				} else if (mSubType == HAND_WRITING_NUMBER) {
					char c =  InputService.JniStokeProcess(xpos, ypos, points.size(), 0);
					
					// digit recognized by jni
					if ((c <= '9' && c >= '0')) {
						InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
						if (ic != null) {
							String value = "" + c;
							// Digits are spoken by the digit itself rather than through
							// getSymbolSpeakNameConfirmed.
							SoftKeyboard.handWriteCommitText(ic, String.valueOf(c), value.subSequence(0, 1), 1);
						}		
					} else {
						// When native recognition gives no digit, the stroke's shape within half
						// the screen height and its bounding box is matched against the two codes
						// for '*' and '#'; gv stays 0 when neither matches.
						int oneScreenH = IMSessionManager.getInstance().getScreenHeight() / 2;
						int nextGesture =  IMUtil.getNextGesture(points, oneScreenH, xmin, xmax, ymin, ymax);
						char gv = 0;
						if (nextGesture == 0x36) { // *
							gv = 0x2a;
						}
						if (nextGesture == 0x1c) { // #
							gv = 0x23;
						}
						
						if (gv != 0) {
							InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
							if (ic != null) {
								String value = "" + gv;
								SoftKeyboard.handWriteCommitText(ic, IMUtil.getSymbolSpeakNameConfirmed(gv), value.subSequence(0, 1), 1);
							}								
						} else {
							IMSessionManager.getInstance().speakNow("\u65e0\u6548\u624b\u52bf");
						}
					}
				} else if (mSubType == HAND_WRITING_PUNCTURE) {
					// indexOf gives -1 for any result not in ALL_PUNCTURE. On a match, the same
					// index picks from ALL_PUNCTURE_CN when English symbols are off, so the two
					// strings must keep the same order and length.
					int index = ALL_PUNCTURE.indexOf(InputService.JniStokeProcess(xpos, ypos, points.size(), 2));
					if (index >= 0) {
						InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
						if (ic != null) {
							if (SymbolInputMethod.isInputEnglishSymbol) {
								SoftKeyboard.handWriteCommitText(ic, IMUtil.getSymbolSpeakNameConfirmed(ALL_PUNCTURE.charAt(index)), 
										ALL_PUNCTURE.subSequence(index, index+1), 1);    			
							} else {
								SoftKeyboard.handWriteCommitText(ic, IMUtil.getSymbolSpeakNameConfirmed(ALL_PUNCTURE_CN.charAt(index)), 
										ALL_PUNCTURE_CN.subSequence(index, index+1), 1);    										
							}
						}				
					} else {
						IMSessionManager.getInstance().speakNow("\u65e0\u6548\u624b\u52bf");
					}											
				}
				break;
			}
			
			}
						
			return true;
		}		
	};
	
	/**
	 * Handler's no-argument constructor binds it to the Looper of the constructing thread, so
	 * timeouts run on that thread.
	 */
	private final SinglePressCheckHandler mSinglePressCheckHandler = new SinglePressCheckHandler(this);

	/**
	 * Holds a strong reference to its input method and reads and resets that method's counters and
	 * tmpPoints when a timeout fires.
	 */
	private static class SinglePressCheckHandler extends Handler {
		private static final int SINGLE_PRESS_TIMEOUT_MSG = 1;
		private static final long SINGLE_PRESS_TIMEOUT = 500;

		final HandWritingNumberInputMethod mInputMethod;

		public SinglePressCheckHandler(HandWritingNumberInputMethod inputMethod) {
			this.mInputMethod = inputMethod;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SINGLE_PRESS_TIMEOUT_MSG) {
				// A timeout means "no second stroke" for MANGWEN letters, and "no second tap" for
				// the 0x105 click count in every other sub-type.
				if (mInputMethod.mSubType == HAND_WRITING_ALPHA_MANGWEN) {
					int inputChar =  IMUtil.checkInputGesture(mInputMethod.tmpPoints, null, 1);// level 1 english
					if (inputChar <= 'z' && inputChar >= 'a') {
						if (AlphaInputMethod.isShift) inputChar -= 32;
						InputConnection ic = mInputMethod.mSoftKeyboard.getCurrentInputConnection();
						if (ic != null) {
							String value = "" + (char)inputChar;
							SoftKeyboard.handWriteCommitText(ic, IMUtil.getSymbolSpeakNameConfirmed((char)inputChar), value.subSequence(0, 1), 1, false);
						}															
					} else {
						IMSessionManager.getInstance().speakNow("\u65e0\u6548\u624b\u52bf");
					}
					
					mInputMethod.gestureCount = 0;
				} else {
					BaseInputMethod.reportCurrentContent(mInputMethod.mSoftKeyboard);
					mInputMethod.mClickCount = 0;					
				}
			}
		}
		
		public void startSingleClickCheck() {
			// Each call queues one more message and does not remove earlier ones; the listener
			// starts it only while its counter is 0.
			sendMessageDelayed(obtainMessage(SINGLE_PRESS_TIMEOUT_MSG), SINGLE_PRESS_TIMEOUT);
		}
		
		public void cancelSingleClickCheck() {
			removeMessages(SINGLE_PRESS_TIMEOUT_MSG);
		}
	}
	
	public HandWritingNumberInputMethod(Context context, SoftKeyboard softKeyboard, KeyboardManager keyboardManager) {
		super (context, softKeyboard, keyboardManager);
	}

	@Override
	public String getInputMethodName() {
		// This default label also covers any sub-type value not matched by a case below.
		String resultString = "\u6570\u5b57\u8f93\u5165";
		switch (mSubType) {
		case HandWritingNumberInputMethod.HAND_WRITING_NUMBER_MANGWEN:
		case HandWritingNumberInputMethod.HAND_WRITING_NUMBER:
			break;
		
		case HandWritingNumberInputMethod.HAND_WRITING_ALPHA_MANGWEN:
		case HandWritingNumberInputMethod.HAND_WRITING_ALPHA:
			resultString = "\u5b57\u6bcd\u8f93\u5165";
			break;
			
		case HandWritingNumberInputMethod.HAND_WRITING_PUNCTURE:
			resultString = "\u6807\u70b9\u8f93\u5165";
			break;
		}
				
		return resultString;
	}

	@Override
	public View.OnTouchListener getListener() {
		return handWritingInputListener;
	}

	@Override
	public int getInputMethodDrawMode() {
		// Matches the mode the listener sets on each ACTION_DOWN.
		return 12;
	}
}
