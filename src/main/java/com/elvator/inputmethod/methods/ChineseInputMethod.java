/*
 * Turns touches on a DrawView into pinyin letters, digits or recognised stroke shapes, feeds them
 * to the shared ChineseInputMethodData, and lets the user walk through, hear and commit candidates
 * with vibration and sound feedback. One OnTouchListener splits on isFixKeyboardInputmetod. On
 * fixed layouts it hit-tests the finger against the keyboard properties and announces each key. On
 * the gesture path it follows a stroke from its down point through a digit-pad state machine, or
 * passes the sampled points to native stroke recognition when the finger lifts. Swipes that start
 * near a screen edge above the keyboard enter candidate selection or cursor movement mode; move
 * events then drive handleCandidateSelection until up ends the mode. A shared
 * SinglePressCheckHandler holds back single taps and first strokes for 500 ms so a second tap or
 * stroke can be combined with them.
 */
package com.elvator.inputmethod.methods;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.SessionManager;
import com.elvator.common.TouchPoint;
import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyHandler;
import com.elvator.inputmethod.KeyboardManager;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.common.IMUtil;
import com.elvator.inputmethod.umeng.UmengManager;
import com.elvator.phoneapp.InputService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps per-stroke touch state in instance fields, so one instance must receive the down, move and
 * up events of a stroke in order.
 */
public class ChineseInputMethod extends BaseInputMethod {

	public ChineseInputMethod(Context context, SoftKeyboard softKeyboard,
			KeyboardManager keyboardManager) {
		super(context, softKeyboard, keyboardManager);
	}

	/**
	 * Reports only the candidate list and ignores the pending input string; candidateExists checks
	 * both.
	 */
	public boolean hasCandidatesOnLine()
	{
		return mInputData.mCandidateStringList.size() > 0;
	}
	
	@Override
	public String getInputMethodName()
	{
	    return ChineseInputMethodUtils.getInputMethodName();
	}
	
	@Override
	public int getInputMethodDrawMode()
	{
	    return ChineseInputMethodUtils.getInputMethodDrawMode(this);
	}

	/**
	 * Values compared against IMSessionManager.mInputMethod to choose the deletion voice, the
	 * drawing mode and the recognition path for each stroke.
	 */
	public static final int INPUT_METHOD_BANFANG = 0;
	public static final int INPUT_METHOD_QUANPIN = 1;
	public static final int INPUT_METHOD_SHUANGPIN = 2;
	public static final int INPUT_METHOD_TRIDIONAL_MANWEN = 3;
	public static final int INPUT_METHOD_ZHUYIN = 4;
	public static final int INPUT_METHOD_6P_MANWEN = 5;
    /**
     * When fewer than this many candidates lie beyond the selected index and the last fetched page
     * held 32 entries, getWords is called to load the next page. For example, with 32 candidates
     * and index 25, 7 remain, so a fetch is triggered.
     */
    private static final int CANDIDATE_REFRESH_THRESHHOLD = 10;
    
    /**
     * Row strings for the digit pad, indexed by digit minus one. Character 1 of each row is that
     * digit's default letter, and getLinearAlphaGesture picks other letters from the same row.
     */
    public String[] spKeyboardCharSet = null;
    
    /**
     * Digit the linear gesture state machine currently stands on; '5' is the start point and '\b'
     * blocks any further tracking or commit in the stroke.
     */
    private char lastConfirmedChar;
    
    /**
     * Anchor of the last counted horizontal step during candidate or cursor sliding; null means
     * the next slide or arrow press starts counting from zero.
     */
    private TouchPoint cornerPoint = null;
    
    /**
     * Net count of left and right steps since the anchor was set. Each step is added to the first
     * candidate index, or compared with mLastCursorPos.
     */
    private int moveOffset = 0;

    /**
     * Set when an arrow move tried to go past either end of the candidate list. The next press in
     * the same direction then re-announces the edge candidate instead of moving.
     */
    private boolean mCandidateReachEnd = false;
    
	@Override
	public void resetInput()
	{
	    // Clears the shared input data and the cursor movement state before the base class reset
	    // runs.
	    mInputData.resetInput(mSoftKeyboard);
	    resetCursorMovement();
		super.resetInput();
	}
    
	/**
	 * Maps a digit to its default letter. For example, '3' reads spKeyboardCharSet[2].charAt(1).
	 * Any character outside '1'..'9', or a missing char set, gives '\b'.
	 */
	private char getDefaultCharWithNumber(char charWithNumber)
	{
	    char tmpChar = '\b';
	    if(charWithNumber >= '1' && charWithNumber <= '9' && spKeyboardCharSet != null)
	    {
	        // Requires each row string to hold at least two characters.
	        tmpChar = spKeyboardCharSet[charWithNumber - '1'].charAt(1);
	    }
	    return tmpChar;
	}
	
	/**
	 * True when the last digit announced during this stroke was '5', so lifting on 5 does not
	 * speak it a second time.
	 */
	boolean justMentioned5 = false;
	/**
	 * Set once "无效字母" (invalid letter) has been spoken in this stroke. It suppresses repeats and
	 * makes the following up commit nothing.
	 */
	boolean reportedInvalidChar = false;
	/**
	 * Letter, apostrophe or punctuation mark the gesture currently points at; ACTION_UP commits
	 * it. The banfang and quick-select paths also reuse it for the recognised digit.
	 */
	private char alphaPossibleChar;
	/**
	 * Latest move coordinates handed to getLinearAlphaGesture.
	 */
	float eX;
	float eY;
	float sX;
	float sY;
	/**
	 * Position where the fixed keyboard last announced a key. A different key is accepted only
	 * after the finger moves more than 20 px away from it.
	 */
	private int lastFixedValidX;
	private int lastFixedValidY;
	/**
	 * Last digit announced by the banfang numeric and quick-select paths. On up, a digit is
	 * committed only if the final gesture still gives this digit.
	 */
	char lastValidChar;
	float lastValidX;
	float lastValidY;
	/**
	 * X coordinate of the last letter change. Letters along a row advance only after roughly one
	 * mAlphaSelectionDistance step beyond it.
	 */
	float lastValideX;
	/**
	 * Allowed two-character digit transitions, stored as pairs at even offsets. indexOf may match
	 * across a pair boundary, so the caller also requires an even index. For example, "14" sits at
	 * 0 and is accepted, while "42" is first found at 1 and is rejected.
	 */
	String possibleMovement = "142536475869415263748596552==2";
	
	/**
	 * Zero when no stroke is waiting. It is 1 while the first stroke of a manwen pair is held in
	 * tmpPoints for a possible second stroke.
	 */
	int gestureCount = 0;

    /**
     * Copy of the first stroke of a manwen pair. The timeout handler reads it when no second
     * stroke arrives.
     */
    private List<TouchPoint> tmpPoints = new ArrayList<TouchPoint>();
    
	@Override
	public View.OnTouchListener getListener() {
	  // Marks the keyboard properties as stale so the first touch reloads them through
	  // collectInfoForFirstTime.
	  mInputData.firstTime = true;
	  return chineseInputListener;
	}
	
	@Override
	public void initBeforeDraw() {
		// Recomputes the draw mode and keyboard layout eagerly, so the first touch does not need
		// to do it.
		lastAlphaObj = null;
		mInputData.mSubType = getInputMethodDrawMode();
		mKeyboardProperties = collectInfoForFirstTime(mInputData.mSubType);
		mInputData.firstTime = false;
	}

	/**
	 * Set when the finger leaves every key; nothing in this class reads it back.
	 */
	private boolean spokenInvalidChar = false;
	/**
	 * Set by a very short tap that ends beyond the input area start. A down arriving within 50 ms
	 * after that tap is swallowed, then the flag clears.
	 */
	private boolean toIgnoreNextActionDown = false;
	/**
	 * Key last announced while the finger moves. It prevents re-announcing the same key and is
	 * cleared when the finger leaves all keys.
	 */
	private AlphaObject lastAlphaObj = null;
	/**
	 * Key under the finger, acted on at ACTION_UP. Null means the finger lifted off any key, and
	 * the up then does nothing.
	 */
	private AlphaObject currentAlphaObj = null;
	/**
	 * Holds all composition state shared with ChineseInputMethodData methods: input string, parsed
	 * elements, candidate list, current and first candidate index, click count and page size.
	 */
	public ChineseInputMethodData mInputData = new ChineseInputMethodData(
			new ArrayList<>(), 0, "", "", false,
			new ArrayList<>(), null, 0, true, -1, 0);
	
	/**
	 * Empties the composition and candidates and clears the drawing when a view exists. Unlike
	 * resetInput, it leaves the base class and cursor movement state alone.
	 */
	public void resetInputState() {
		mInputData.mInputedStr = "";
		mInputData.mConvertedInputedStr = "";
		mInputData.mFailedForBFInput = false;
		mInputData.mCandidateStringList.clear();
		mInputData.mCurrentCandidateIndex = 0;
		mCandidateReachEnd = false;
        mInputData.lastCandidateCountInPage = 0;
		mInputData.mParsedResult = null;
		mInputData.mInputedElements.clear();
		if (mLatinKeyboardView != null && mLatinKeyboardView.getDrawView() != null) {
			DrawView drawView = mLatinKeyboardView.getDrawView();
			drawView.resetCandidateStr();
			drawView.cleanDraw();
		}
	}
	
	// 根据手势和不同的模式识别手法，删除重绘候选字
	public boolean handleDeleteGesture(DrawView drawView, int gesture) {
		// Acts only on gesture code 258 and returns false for any other code, so callers can test
		// it in a chain. It removes one unit of input and speaks what was removed. If input
		// remains, it recomputes candidates with a method-specific routine and returns early;
		// otherwise it clears candidates or, with nothing pending, defers to handleDeleteEvent.
		int inputMethod = IMSessionManager.getInstance().mInputMethod;
		// Clearing lastInputedChar keeps a later character from being compared with the one just
		// deleted.
		if (gesture == 258) {
			mInputData.lastInputedChar = '\0';
            if (mInputData.mInputedStr.length() > 0) {
				String deleteVoice = "删除";
				// Manwen input is stored as gesture elements, so one element, which may span
				// several characters, is removed and the string is rebuilt from the rest.
				if (inputMethod == INPUT_METHOD_TRIDIONAL_MANWEN) {
					String tmpStr = mInputData.mInputedStr;
					if (mInputData.mInputedElements.size() > 0) {
						mInputData.mInputedElements.remove(mInputData.mInputedElements.size() - 1);
						if (mInputData.mInputedElements.size() > 0) {
							mInputData.mInputedStr = ChineseInputMethodUtils.getInputedStrFromElements(mInputData.mInputedElements);							
							mInputData.lastCandidateCountInPage = 0;
							// The spoken suffix is the removed text. For example, if the elements
							// gave "abc" and now give "ab", substring(2) of the old string adds
							// "c".
							deleteVoice = "[n1]" + deleteVoice + tmpStr.substring(mInputData.mInputedStr.length());
							mInputData.handleCharInput(mSoftKeyboard, drawView, deleteVoice, false, mInputData.mInputedStr, null);
							return true;
						} else {
							// Last element removed: the whole old string is spoken and the
							// composition is cleared without looking up candidates.
							deleteVoice = "[n1]" + deleteVoice + tmpStr;
							IMSessionManager.getInstance().speakNow(deleteVoice);
							mInputData.mInputedStr = "";
							mInputData.mConvertedInputedStr = "";
							mInputData.mFailedForBFInput = false;
							mInputData.mCandidateStringList.clear();
							mInputData.mCurrentCandidateIndex = 0;
							mCandidateReachEnd = false;
					        mInputData.lastCandidateCountInPage = 0;
							drawView.resetCandidateStr();
							drawView.cleanDraw();
						}
					}
				} else {
					// Other methods delete one character, and the voice depends on it: the zhuyin
					// voice name, a shuangpin or generic separator message for an apostrophe, or
					// "删除" followed by the character.
					char lastChar = mInputData.mInputedStr.charAt(mInputData.mInputedStr.length() - 1);
					if (inputMethod == INPUT_METHOD_ZHUYIN) {
						deleteVoice += ChineseZYInputMethod.getZYCharVoice(mInputData.mInputedStr.charAt(mInputData.mInputedStr.length() - 1));
					} else if (inputMethod == INPUT_METHOD_SHUANGPIN && lastChar == '\'') {
						deleteVoice = "[n1]删除英";//双拼下删除分隔符
					} else if (lastChar == '\'') { 
						deleteVoice = "[n1]删除分隔符";
					} else {
						deleteVoice = "[n1]" + deleteVoice + lastChar;
					}
					mInputData.mInputedStr = mInputData.mInputedStr.substring(
							0, mInputData.mInputedStr.length() - 1);
					// The converted string is reset to match, so later lookups work from the
					// shortened raw input.
					mInputData.mConvertedInputedStr = mInputData.mInputedStr ;
					mInputData.lastCandidateCountInPage = 0;
					if (mInputData.mInputedStr.length() > 0) {
						if (inputMethod == INPUT_METHOD_BANFANG) {
							mInputData.mFailedForBFInput = false;
							// A banfang string starting with "8" is first tried as a symbol code.
							// BFSymbols returns a comma-separated list that fully replaces the
							// candidates, and each entry gets its position as its sogou index.
							if (mInputData.mInputedStr.startsWith("8")) {
								String matches = BFSymbols.getMatches(mInputData.mInputedStr);
								if (!"".equals(matches)) {
									mInputData.gotBFSymbols = true;
									mInputData.mCurrentCandidateIndex = 0;
									mCandidateReachEnd = false;
									mInputData.mCandidateStringList.clear();
		                            mInputData.sogouCandidateCount = 0;
									String[] strs = matches.split(",");
									for (int i = 0; i < strs.length; i++) {
										mInputData.mCandidateStringList.add(new ChineseCandidate(strs[i], mInputData.sogouCandidateCount));
		                                mInputData.sogouCandidateCount++;
									}
									if (mInputData.mCandidateStringList.size() > 0) {
		                                // The candidate voice is built first and then spoken after
		                                // the deletion prefix, so one utterance covers both.
		                                String candidatesVoice = mInputData.prepareAndSpeakCandidate(true);
		                                mInputData.speakCandidateWithPrefix(deleteVoice, candidatesVoice);
									}
									drawView.setChineseCandidateList(mInputData);
									drawView.setInputedAlphaStr(mInputData.mInputedStr);
									drawView.cleanDraw();
								} else								
									mInputData.actOnManWenElementBF(mSoftKeyboard, drawView, deleteVoice, mInputData.mInputedStr);
							} else {
								drawView.resetCandidateStr();
								mInputData.actOnManWenElementBF(mSoftKeyboard, drawView, deleteVoice, mInputData.mInputedStr);
							}
							return true;
						} else if (inputMethod == INPUT_METHOD_6P_MANWEN) {
							mInputData.actOnManWenElement(mSoftKeyboard, drawView, deleteVoice, mInputData.mInputedStr, null);
							return true;
						} else {
							mInputData.handleCharInput(mSoftKeyboard, drawView, deleteVoice, inputMethod == INPUT_METHOD_ZHUYIN, mInputData.mInputedStr, null);						
							return true;
						}
					} else {
						// The last character is gone: speak the deletion, drop candidates, then
						// fall through to the shared redraw below.
						IMSessionManager.getInstance().speakNow(deleteVoice);					
						mInputData.mCandidateStringList.clear();
						mInputData.mCurrentCandidateIndex = 0;
						mCandidateReachEnd = false;
						drawView.resetCandidateStr();
					}
				}
			} else {
				// Nothing left to delete: a first delete clears any visible candidates, and a
				// second goes to the base delete handling for the text field.
				if (mInputData.mCandidateStringList.size() > 0) {
					mInputData.mCandidateStringList.clear();
					IMSessionManager.getInstance().speakNow("清除侯选字");
					mInputData.mCurrentCandidateIndex = 0;
					mCandidateReachEnd = false;
					drawView.resetCandidateStr();
				} else {
					handleDeleteEvent(true);
				}
			}
			// Each branch that does not return early refreshes the candidate list, the typed
			// string and the drawing here.
			drawView.setChineseCandidateList(mInputData);
			drawView.setInputedAlphaStr(mInputData.mInputedStr);
			drawView.cleanDraw();
			return true;
		}
		return false;
	}
	
	/**
	 * Moves the selection by a relative offset and clamps negative targets to 0. Feedback plays
	 * only when the index actually changes. A target past the end leaves the index unchanged, but
	 * the prefetch check below still runs.
	 */
	private void selectCandidate(int movedOffset) {
		int tmpIndex = movedOffset + mInputData.mCurrentCandidateIndex;
		if (tmpIndex < 0) tmpIndex = 0;
		if (tmpIndex >= 0 && tmpIndex < mInputData.mCandidateStringList.size()&& tmpIndex != mInputData.mCurrentCandidateIndex) {
			mInputData.mCurrentCandidateIndex = tmpIndex;
			Util.notifyVibrate(mContext);
			Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
			mInputData.prepareAndSpeakCandidate(false);
		}
        // The prefetch test runs even when the index did not move, so resting near the end of a
        // full page still asks for more words.
        if (mInputData.mCandidateStringList.size() - tmpIndex < CANDIDATE_REFRESH_THRESHHOLD
                && mInputData.lastCandidateCountInPage == 32) {						
            mInputData.getWords(mSoftKeyboard, true, false);
        }
	}
	
	/**
	 * Moves one candidate left or right from a key press and redraws it at the horizontal centre,
	 * three quarters down the screen.
	 */
	public void handleCandidateSelectionByKey(DrawView drawView, boolean pre) {
		selectCandidate(pre ? -1 : 1);
		int inputMethod = IMSessionManager.getInstance().mInputMethod;
		// Fixed layouts draw the candidate as a sub-mode over the keyboard; the others switch the
		// whole view to draw mode 4.
		boolean isFixedKeyboard = (inputMethod == INPUT_METHOD_BANFANG && ChineseInputMethodUtils.isBFFixedKeyboard())
	                || ((inputMethod == INPUT_METHOD_SHUANGPIN||inputMethod==INPUT_METHOD_QUANPIN) && ChineseInputMethodUtils.isQSPFixedKeyboard())
	                || inputMethod == INPUT_METHOD_ZHUYIN
	                || inputMethod == INPUT_METHOD_6P_MANWEN;
		if(!isFixedKeyboard){
			drawView.setDrawMode(4);			
		} else {
			drawView.setSubDrawMode(20);
		}
		if (mInputData.mCurrentCandidateIndex >= 0
				&& mInputData.mCurrentCandidateIndex < mInputData.mCandidateStringList.size()) {
			// The bounds check protects against an empty list, where the index may still be 0.
			drawView.drawCandidateAt(SessionManager.getInstance().getScreenWidth()/2, IMSessionManager.getInstance().getScreenHeight()*3/4, mInputData.mCandidateStringList.get(mInputData.mCurrentCandidateIndex).mStr, mInputData.mCurrentCandidateIndex);
		}
	}

	/**
	 * Applies a slide in selection or cursor mode. It needs more than two points and counts one
	 * step each time the finger moves more than the selection distance horizontally, and more
	 * horizontally than vertically, from the anchor. Movement that fails either test clears both
	 * modes.
	 */
	boolean handleCandidateSelection(DrawView drawView,	List<TouchPoint> points, MotionEvent event, boolean isGestureKeyboard) {
		if ((mInputData.mEnterIntoCandidateSelectMode || mEnterIntoCursorMoveMode) && points.size() > 2) {
			// The anchor starts at the first point of the stroke; ACTION_UP clears it for the next
			// stroke.
			if (cornerPoint == null) {
				cornerPoint = new TouchPoint(points.get(0));
				moveOffset = 0;
			}
			int pos = cornerPoint.getX();
			int pos2 = cornerPoint.getY();
			// For example, a selection distance setting of 3 needs a 60 px horizontal step.
			int selectionDis = IMSessionManager.getInstance().mCharacterSelectionDistance * 20;
			int candidateSelectionXDelta = (int) event.getX() - pos;
			int candidateSelectionYDelta = (int) event.getY() - pos2;
			
			// After a counted step the anchor jumps to the finger, so each further step needs
			// another full distance.
			if (Math.abs(candidateSelectionXDelta) > selectionDis && Math.abs(candidateSelectionXDelta) > Math.abs(candidateSelectionYDelta)) {
				if (candidateSelectionXDelta >= 0) {
					moveOffset++;
				} else {
					moveOffset--;
				}
				cornerPoint.setX((int) event.getX());
				cornerPoint.setY((int) event.getY());
				// Steps are counted from the start, but they act only after more than 10 points
				// and 300 ms, so a quick flick does not move the selection.
				if (points.size() > 10
						&& BaseInputMethod.endTime - BaseInputMethod.startTime > 300) {
					if (mInputData.mEnterIntoCandidateSelectMode) {
						// While the selection still sits on its first index, any count collapses
						// to one step, so a step counted before the delay elapsed moves just one
						// candidate.
						if (mInputData.mCurrentCandidateIndex== mInputData.mFirstCandidateIndex && moveOffset != 0) {
			                moveOffset = moveOffset > 0 ? 1 : -1;
			            }
			            // Converts the net count to a delta from the current index. For example,
			            // first 2, current 3 and moveOffset 2 gives a delta of 1, so the target is
			            // index 4.
			            selectCandidate(moveOffset - (mInputData.mCurrentCandidateIndex - mInputData.mFirstCandidateIndex));
						if (isGestureKeyboard) {
						    drawView.setDrawMode(4);			
						} else {
						    drawView.setSubDrawMode(20);
						}
						drawView.drawCandidateAt((int) event.getX(), (int) event.getY(), mInputData.mCandidateStringList.get(mInputData.mCurrentCandidateIndex).mStr, mInputData.mCurrentCandidateIndex);
					} else {
                        // 256表示光标尚未移动
                        if (mLastCursorPos == 256) {
                            // The first step only records the baseline; later steps send key 54 or
                            // 52 once per change in the count.
                            mLastCursorPos = moveOffset;
                            return true;
                        }						
						if (moveOffset > mLastCursorPos) {
							FiveWayNavigationInputMethod.actionOnKey(54, mSoftKeyboard);
							Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
							Util.notifyVibrate(mContext);
						} else if (moveOffset < mLastCursorPos) {
							FiveWayNavigationInputMethod.actionOnKey(52, mSoftKeyboard);
							Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
							Util.notifyVibrate(mContext);
						}
						mLastCursorPos = moveOffset;
					}
				}
				return true;
			} else {
				// Both modes end here; checkCandidateSelectionModeEnterAgain can restart them on a
				// later move.
				mInputData.mEnterIntoCandidateSelectMode = false;
                mEnterIntoCursorMoveMode = false;
			}
		}
		return false;
	}

    @Override
    protected boolean checkCandidateSelectionModeEnter(DrawView drawView, MotionEvent event) {
        mInputData.mEnterIntoCandidateSelectMode = false;
        resetCursorMovement();
        // Strip width is at most 80 px. For example, a 1080 px screen gives min(80, 180), which is
        // 80.
        int leftPos = Math.min(80, IMSessionManager.getInstance().getScreenWidth()/6);
        int startY = IMSessionManager.getInstance().getScreenHeight() / 2;
        if(mKeyboardProperties != null){
            startY = mKeyboardProperties.getmKeyboardTopY();
        }
        // A top value of 0 or less skips the keyboard test, leaving only the input area test.
        if (startY > 0 && event.getY() > startY) return false;
        if (event.getY() > Util.mInputAreaStartY) return false;        
        // The mode chosen depends on whether candidates exist at that moment.
        if (startX < leftPos || startX > SessionManager.getInstance().getScreenWidth() - leftPos) {
            if (mInputData.mCandidateStringList.size() > 0) {
                mInputData.mEnterIntoCandidateSelectMode = true;
            } else {
                // 无候选时进入光标移动模式
                mEnterIntoCursorMoveMode = true;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void checkCandidateSelectionModeEnterAgain(DrawView drawView, List<TouchPoint> points) {
        // Lets a stroke that began elsewhere become a slide when most of its first 15 points lie
        // above the keyboard and input area.
        if (!mInputData.mEnterIntoCandidateSelectMode && !mEnterIntoCursorMoveMode) {// 已经进入侯选滑动模式则不检测
            int startY = IMSessionManager.getInstance().getScreenHeight() / 2;
            int cnt = 0;
            if (mKeyboardProperties != null) {
                startY = mKeyboardProperties.getmKeyboardTopY();
            }
            // Only the first 15 points are counted, so later movement cannot change the outcome.
            for(int index = 0; index < points.size() && index < 15; index++){
                if ((startY <= 0 || points.get(index).getY() <= startY) && points.get(index).getY() <= Util.mInputAreaStartY){
                    // 统计位于键盘与输入区上方的点
                    cnt++;
                }
            }
            // Short strokes need every point above; longer ones need more than half. For example,
            // 7 of 12 gives 0.58, which passes.
            if ((points.size() < 5 && cnt == points.size()) ||
                    (points.size() >= 5 && (float)cnt / Math.min(points.size(), 15) > 0.5f)) {
                if (mInputData.mCandidateStringList.size() > 0) {
                    mInputData.mEnterIntoCandidateSelectMode = true;
                } else {
                    // 无候选时进入光标移动模式
                    mEnterIntoCursorMoveMode = true;
                }
            }
        }
    }

    /**
     * Returns true when the down starts a slide, which makes the listener skip its own down
     * handling.
     */
    public boolean actOnActionDown(DrawView drawView, MotionEvent event) {
        if(checkCandidateSelectionModeEnter(drawView, event)){
            return true;
        }
        return false;
    }
    
    /**
     * Runs the re-entry check before applying movement, so a mode entered here acts on the same
     * event.
     */
    public boolean actOnActionMove(DrawView drawView, List<TouchPoint> points, MotionEvent event, boolean isGestureKeyboard) {
        // 在侯选选择模式中调整当前选择的词组（左右滑动）
        checkCandidateSelectionModeEnterAgain(drawView, points);
        if (handleCandidateSelection(drawView, points, event, isGestureKeyboard)) {
            return true;
        }
        return false;
    }
    
    /**
     * Clears the pressed key drawing on every up. If a slide was active, it ends the slide and
     * consumes the up so no character is committed.
     */
    public boolean actOnActionUp(DrawView drawView, MotionEvent event) {
        drawView.resetPressedKeyStr();
        if (mInputData.mEnterIntoCandidateSelectMode || mEnterIntoCursorMoveMode) {// 如果滑动选词已经开始，则不响应up，直接结束滑动
            mInputData.mEnterIntoCandidateSelectMode = false;
            resetCursorMovement();
            return true;
        }
        return false;
    }

	@Override
	public void reinit() {
		// Forces the layout to be reloaded on the next touch.
		mInputData.firstTime = true;
	}
	
    @Override
    protected boolean checkGestureForChineseIM(DrawView drawView) {
        // Runs only while the keyboard is hidden; otherwise it goes straight to the base class
        // check.
        if (toDrawHideKeyboard == true) {
            int gesture = Util.getGesture(points, point2s, true);
            // 258 moves backward and 257 forward, through candidateMoveCursorByAlpha, anchored at
            // screen centre. Feedback plays only when a candidate was selected.
            if (gesture == 258
                    || gesture == 257) {
                if (candidateMoveCursorByAlpha(drawView, IMSessionManager.getInstance().getScreenWidth() / 2, IMSessionManager
                        .getInstance().getScreenHeight() / 2, gesture == 258 ? '\u0013' : '\u0014')) {
                    Util.notifyVibrate(mContext);
                    Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
                }
                return true;
            } else if (gesture == 262) {
                doInputDone();
                return true;
            } else if (gesture == 263) {
                handleDeleteGesture(drawView, 258);
                return true;
            }
        } 
        return super.checkGestureForChineseIM(drawView);
    }

    /**
     * True when there is pending input or any candidate; arrow keys then walk candidates instead
     * of moving the text cursor.
     */
    private boolean candidateExists() {
        return  mInputData.mInputedStr.length() > 0 || mInputData.mCandidateStringList.size() > 0;
    }

    private boolean candidateMoveCursorByAlpha(DrawView drawView, int startX, int startY, char lastAlpha) {
        // cornerPoint is null after every up, so each tap restarts the count at zero and targets
        // the first index plus or minus one.
        if (cornerPoint == null)
            moveOffset = 0;
        if (lastAlpha == '\u0013') {
            --moveOffset;
        } else {
            ++moveOffset;
        }
        if (candidateExists()) {
            // At an edge the count is set to 0, so the target equals the current index.
            // mCandidateReachEnd still lets the branch below run, which re-announces the edge
            // candidate and clears the flag. For example, at index 9 of 10, a forward press sets
            // the flag, and the next forward press speaks index 9 again.
            if (mCandidateReachEnd) {
                // 上一次已经到头或者到尾，继续向同一方向移动时保持不动
                if (moveOffset < 0
                        && mInputData.mCurrentCandidateIndex == 0
                        ||
                        moveOffset > 0
                        && mInputData.mCurrentCandidateIndex == 
                           mInputData.mCandidateStringList.size() - 1) {
                    moveOffset = 0;
                } else {
                    mCandidateReachEnd = false;
                }
            }
            // Counts from mFirstCandidateIndex, which ACTION_UP sets to the current index.
            int tmpIndex = moveOffset + mInputData.mFirstCandidateIndex; 
            if (tmpIndex < 0) tmpIndex = 0;
            // A target past the end fails this test and falls to the reach-end feedback.
            if (tmpIndex >= 0 && tmpIndex < mInputData.mCandidateStringList.size()
                    && (tmpIndex != mInputData.mCurrentCandidateIndex || mCandidateReachEnd)) {
                mCandidateReachEnd = false;
                mInputData.mCurrentCandidateIndex = tmpIndex;
                mInputData.prepareAndSpeakCandidate(false);
                // 剩余候选不多时提前取下一页
                if (mInputData.mCandidateStringList.size() - tmpIndex < CANDIDATE_REFRESH_THRESHHOLD
                        && mInputData.lastCandidateCountInPage == 32) {             
                    mInputData.getWords(mSoftKeyboard, true, false);
                }
                if(mInputData.mCandidateStringList.size() > 0){
                    drawView.setSubDrawMode(20); 
                    drawView.drawCandidateAt(startX, startY, mInputData.mCandidateStringList.get(mInputData.mCurrentCandidateIndex).mStr, mInputData.mCurrentCandidateIndex);
                }
                return true;
            } else {
                // First attempt past an edge: set the flag and play the edge effect without
                // changing the selection.
                mCandidateReachEnd = true;
                Util.notifyVibrate(mContext);
                Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_REACH_HEADER_OR_END);
            }
        } else {
            // With no candidates the edge state is stale, so it is cleared before the cursor is
            // moved.
            mCandidateReachEnd = false;
            if (lastAlpha == '\u0013') {
                if(!mLongPressCheckHandler.isKeyLongPressEffected()){
                    Util.notifyVibrate(mContext);
                    Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
                    FiveWayNavigationInputMethod.actionOnKey(52, mSoftKeyboard);
                }
            } else {
                if(!mLongPressCheckHandler.isKeyLongPressEffected()){
                    Util.notifyVibrate(mContext);
                    Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
                    FiveWayNavigationInputMethod.actionOnKey(54, mSoftKeyboard);
                }
            }
        }
        return false;
    }
    
	/**
	 * Single listener for both keyboard styles. Every path returns true, so the view never passes
	 * a touch on.
	 */
	View.OnTouchListener chineseInputListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			DrawView drawView = ((DrawView) arg0);
			// Events consumed by shared base handling stop here before any state is touched.
			if (commonMotionEventHandled(event)) return true;
			// The draw mode is recomputed per event, so a settings change applies to the next
			// touch.
			mInputData.mSubType = getInputMethodDrawMode();
			final boolean isBFHandWriting = ChineseInputMethodUtils.isBFHandWriting();
			int inputMethod = IMSessionManager.getInstance().mInputMethod;
			final int qspInputMode = ChineseInputMethodUtils.getQSPInputMode();
		    // Fixed-key branch: down and move hit-test keys and announce them, and up acts on the
		    // last key under the finger.
		    boolean isFixedKeyboard = isFixKeyboardInputmetod();
		    if(isFixedKeyboard){
		      // Layout data is loaded lazily once after getListener or reinit marks it stale.
		      if (mInputData.firstTime) {
	            lastAlphaObj = null;
	            mKeyboardProperties = collectInfoForFirstTime(mInputData.mSubType);
	            mInputData.firstTime = false;
	          }
		      if (commonMotionEventHandled(event)) return true;
		      switch (event.getAction()) {
		      case MotionEvent.ACTION_DOWN: {
		        prepareForGesture(event);
                // Swallows the down that follows within 50 ms of a short tap flagged by the up
                // handler, and clears the flag so only one down is skipped.
                if (BaseInputMethod.startY > Util.mInputAreaStartY && toIgnoreNextActionDown
                        && BaseInputMethod.startTime >= BaseInputMethod.endTime
                        && BaseInputMethod.startTime - BaseInputMethod.endTime < 50) {
                    toIgnoreNextActionDown = false;
                    return true;
                }
                // Per-stroke state is reset before the slide check, so a slide starts clean.
                mIgnoreRemainEvent = false;
                lastFixedValidX = -1;
                lastFixedValidY = -1;
                lastAlphaObj = null;
                spokenInvalidChar = false;
                toIgnoreNextActionDown = false;
                mLongPressCheckHandler.startLongPressCheck(drawView);
                if (actOnActionDown(drawView, event)) {
                    return true;
                }
	          }
	          break;
              case MotionEvent.ACTION_UP: {
                // Clearing the anchor and copying the current candidate into mFirstCandidateIndex
                // makes the next arrow press or slide count from here.
                cornerPoint = null;
                mInputData.mFirstCandidateIndex = mInputData.mCurrentCandidateIndex;
                // Read before cancelLongPressCheck clears it.
                boolean keyLongPressEffected = mLongPressCheckHandler.isKeyLongPressEffected();
                // Cancelled before the early returns, so no pending long press outlives the
                // stroke.
                mLongPressCheckHandler.cancelLongPressCheck();
                if (mIgnoreRemainEvent) {
                    mIgnoreRemainEvent = false;
                    return true;
                }
                addForGesture(event, true);
                drawView.cleanDraw();
                // A tap shorter than 50 ms with fewer than 10 points, ending beyond the input area
                // start, is dropped and arms the skip of the next down.
                if (endY > Util.mInputAreaStartY
                        && points.size() < 10
                        && endTime - startTime < 50) {
                    toIgnoreNextActionDown = true;
                    return true;
                }
                // Order matters: the tap gesture is tested first, then hidden-keyboard gestures,
                // then deletion, then slide end. Only after these does the key under the finger
                // act.
                int gesture = IMUtil.getGesture(points, point2s, true);
                if (gesture == 261) {
                    // With a valid candidate, the first tap starts the 500 ms check and a second
                    // tap inside it commits the candidate. The timeout instead reports the content
                    // and resets the count.
                    if (mInputData.mCandidateStringList.size() > 0
                            && mInputData.mCurrentCandidateIndex >= 0
                            && mInputData.mCurrentCandidateIndex < mInputData.mCandidateStringList.size()
                            ) {
                        if (mInputData.mClickCount == 0) {
                            SinglePressCheckHandler.getInstance(mSoftKeyboard, ChineseInputMethod.this).startSingleClickCheck(drawView);
                            ++mInputData.mClickCount;
                        } else if (mInputData.mClickCount >= 1) {
                            SinglePressCheckHandler.getInstance(mSoftKeyboard, ChineseInputMethod.this).cancelSingleClickCheck();
                            mInputData.mClickCount = 0;
                            mInputData.selectCandidate(mSoftKeyboard, drawView);
                        }                
                    } else {
                        // Without candidates no single-click timer may stay pending. A double tap
                        // within 300 ms, detected by message 261 still queued, finishes input when
                        // the keyboard is hidden.
                        SinglePressCheckHandler.getInstance(mSoftKeyboard, ChineseInputMethod.this).cancelSingleClickCheck();
                        if (!candidateExists()) {
                            if (toDrawHideKeyboard) {
                                // 没有候选且不绘制键盘时，双击完成输入
                                if (mLongPressCheckHandler.hasMessages(261)) {
                                    mLongPressCheckHandler.removeMessages(261);
                                    doInputDone();
                                } else {
                                    mLongPressCheckHandler.sendEmptyMessageDelayed(
                                            261, 300);
                                }
                            } else {
                                // With the keyboard shown, a tap with nothing pending reads out
                                // the current content.
                                BaseInputMethod.reportCurrentContent(mSoftKeyboard);
                            }
                        }
                    }
                    return true;
                } else if (checkGestureForChineseIM(drawView)) {
                    return true;
                } else if (handleDeleteGesture(drawView, gesture)) {
                    return true;
                } else if (actOnActionUp(drawView, event)) {
                    return true;
                }
                // Clipboard key mode is turned off before any key acts.
                if (currentAlphaObj != null) {
                    setClipboardAlphaEnable(false);
                    if (currentAlphaObj.mAlpha == '\u0010') {
                        if (!keyLongPressEffected
                                && handleDeleteGesture(drawView, 258)) {
                            return true;
                        }
                        if (!keyLongPressEffected) {
                            delFunc(mSoftKeyboard, true);
                        }
                        return true;
                    } else if (currentAlphaObj.mAlpha == '\u0013'
                            || currentAlphaObj.mAlpha == '\u0014') {
                        candidateMoveCursorByAlpha(drawView, (int)event.getX(), (int)event.getY(), currentAlphaObj.mAlpha);
                        return true;
                    } else if (currentAlphaObj.mAlpha == '\u3000') {
                        // 有候选或者输入串不空时按空格表示选择候选，否则直接上屏空格
                        if (mInputData.mInputedStr.length() > 0 || mInputData.mCandidateStringList.size() > 0) {
                            mInputData.selectCandidate(mSoftKeyboard, drawView);
                        } else {
                            SoftKeyboard.commitChineseChar(mSoftKeyboard, "空格", currentAlphaObj.mAlpha);
                        }
                        return true;
                    } else if (currentAlphaObj.mAlpha == '\b') {
                        // '\b' sends Enter only on sub types 22, 27 and 19, and only when an input
                        // connection exists. On other sub types it falls through to the checks
                        // below.
                        if (mInputData.mSubType == 22
                                || mInputData.mSubType == 27
                                || mInputData.mSubType == 19) {
                            if (mSoftKeyboard.getCurrentInputConnection() != null) {
                                KeyHandler.keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_ENTER);
                            }
                            return true;
                        }
                    } else if (currentAlphaObj.mAlpha == '\u0015') {
                        mSoftKeyboard.popupEmotionSelector();
                        return true;
                    } else if (currentAlphaObj.mAlpha == '\u0016') {
                        doInputDone();
                        return true;
                    } else if (currentAlphaObj.mAlpha == '\u1b16') {
                        insertClipboardTextAtCursor();
                        return true;
                    }
                    // Number and symbol keys are offered to the fixed number handler before being
                    // treated as composition input.
                    if (mLatinKeyboardView != null
                            && mLatinKeyboardView.mFixedNumberIM.
                                    handleSpecialCharacter(currentAlphaObj.mAlpha, mSoftKeyboard)) {
                        return true;
                    }

                    // Each sub type feeds its own ChineseInputMethodData entry point; unknown sub
                    // types consume the key without input.
                    if (mInputData.mSubType == 22) {
                        mInputData.actOnBFChar(mSoftKeyboard, drawView, currentAlphaObj.mAlpha);
                        return true;
                    } else if (mInputData.mSubType == 14) {
                        mInputData.actOnChar(mSoftKeyboard, drawView, currentAlphaObj.mAlpha);
                        return true;
                    } else if (mInputData.mSubType == 28) {
                        mInputData.actOnChar(mSoftKeyboard, drawView, currentAlphaObj.mAlpha);
                        return true;
                    } else if (mInputData.mSubType == 25) {
                        mInputData.actOnChar(mSoftKeyboard, drawView, currentAlphaObj.mAlpha);
                        return true;
                    } else if (mInputData.mSubType == 27) {
                        mInputData.actOnZYChar(mSoftKeyboard, drawView, currentAlphaObj.mAlpha);
                        return true;
                    } else if (mInputData.mSubType == 19) {
                        // The punctuation test reads lastAlphaObj while committing
                        // currentAlphaObj. It is null if the finger left every key during the
                        // stroke.
                        if ("，。？、".indexOf(lastAlphaObj.mAlpha) >= 0) {
                            SoftKeyboard.commitChineseChar(mSoftKeyboard, Util.getSymbolSpeakName(currentAlphaObj.mAlpha), currentAlphaObj.mAlpha);
                        } else
                            mInputData.actOn6PChar(mSoftKeyboard, drawView, currentAlphaObj.mAlpha);
                        return true;
                    }
                    return true;
                } else
                    return true;
		      }
              case MotionEvent.ACTION_MOVE:
                break;
              default:
                return true;
              }
              // ACTION_DOWN also reaches this point after its break, so a key is announced as soon
              // as it is touched, not only after movement.
              if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (mIgnoreRemainEvent) return true;
                addForGesture(event, false);
                // 检查长按弹出菜单
                if (checkLongPressForContextMenu(drawView)) {
                  return true;
                }
                if (actOnActionMove(drawView, points, event, false)) {
                  return true;
                }
              } else
                addForGesture(event, false);
              // Hit test at the latest point; null means the finger is between or outside keys.
              AlphaObject tmpAlphaObj =
                  mKeyboardProperties.getAlphaObject((int) endX, (int) endY);
              if (tmpAlphaObj != null) {
                spokenInvalidChar = false;
                // Stays quiet while on the same key, and needs a 20 px move before a new key
                // counts, to avoid chatter at key borders.
                if (lastAlphaObj != tmpAlphaObj) {
                  // 与上一次位置相差超过20像素才算进入新的按键，避免重复报字
                  if (lastAlphaObj == null
                      || Math.abs(lastFixedValidX - (int) endX) > 20
                      || Math.abs(lastFixedValidY - (int) endY) > 20) {
                    lastAlphaObj = tmpAlphaObj;
                    String pressedAlpha = "" + lastAlphaObj.mAlpha;
                    currentAlphaObj = tmpAlphaObj;
                    char ch = (currentAlphaObj.mAlpha + "").charAt(0);
                    // Only these keys start key long press detection; moving onto any other key
                    // cancels a pending one.
                    if (ch == '\u0010' 
                        || ch == '\u0013'
                        || ch == '\u0014'
                        || ch == '\u1b00'
                        || ch == '\u1b02'
                        || ch == '\u1b03') {
                        // An already running long press is not restarted, so sliding between
                        // repeatable keys keeps one check.
                        if(!mLongPressCheckHandler.isKeyLongPressing()){
                            mLongPressCheckHandler.startKeyLongPressCheck(drawView, ch);
                        }
                    } else {
                        mLongPressCheckHandler.cancelLongPressCheck();
                    }
                    lastFixedValidX = (int) endX;
                    lastFixedValidY = (int) endY;
                    drawView.setSubDrawMode(21);
                    if (lastAlphaObj.mAlpha == '\u1b16') {
                      drawView.drawPressedKeyAtCenter(lastAlphaObj.mStringDisplayA);
                    } else
                      drawView.drawPressedKeyAtCenter(pressedAlpha);
                    // 振动、音效并播报按键
                    if (lastAlphaObj.mSpeakText != null) {
                        Util.notifyVibrate(mContext);
                        Util2.speakEffect(Util2.EffectType.EFFECT_KEYBOARD);
                        IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, lastAlphaObj.mSpeakText);
                    } else if ("数中英标编语".indexOf(lastAlphaObj.mAlpha) >= 0) {
                        if (!voiceInputFinished) {
                            voiceInputGuard();
                        } else {
                            Util.notifyVibrate(mContext);
                            Util2.speakEffect(Util2.EffectType.EFFECT_KEYBOARD);
                            IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText,
                                    IMUtil.getSymbolSpeakNameForFixedKeyboard(mContext, lastAlphaObj.mAlpha));
                        }
                    } else {
                        Util.notifyVibrate(mContext);
                        Util2.speakEffect(Util2.EffectType.EFFECT_KEYBOARD);

                        // Announcement priority: punctuation, then banfang digit prompts, then the
                        // quanpin '1' key spoken as "分隔符" (separator), then space, then a generic
                        // character prompt.
                        if ("，。？、".indexOf(lastAlphaObj.mAlpha) >= 0) {
                            IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText,
                                    IMUtil.getSymbolSpeakNameForFixedKeyboard(mContext, lastAlphaObj.mAlpha));
                        } else if (inputMethod == INPUT_METHOD_BANFANG)
                            ChineseInputMethodUtils.promptOnBFChar(mContext, lastAlphaObj.mAlpha);
                        else if (inputMethod == INPUT_METHOD_QUANPIN
                                && lastAlphaObj.mAlpha == '1')
                            IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "分隔符");
                        else if(lastAlphaObj.mAlpha == '\u3000') {
                            IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "空格");
                        } else
                            ChineseInputMethodUtils.promptOnChar(mContext, lastAlphaObj.mAlpha);
                    }
                  }
                }
              } else {
                // Leaving all keys clears both references, so lifting here commits nothing and the
                // next key announces fresh.
                currentAlphaObj = null;
                lastAlphaObj = null;
                if (spokenInvalidChar == false) {
                  spokenInvalidChar = true;
                }
              }
                return true;
			}
			if (commonMotionEventHandled(event))
				return true;
			// Gesture branch: strokes are tracked relative to their down point instead of fixed
			// key positions.
			switch (event.getAction()) {
			    case MotionEvent.ACTION_DOWN:
					prepareForGesture(event);
		            mLongPressCheckHandler.startLongPressCheck(drawView);
					// Only strokes starting beyond the input area start drive digit and letter
					// selection; others may still be slides or tap gestures.
					mGotValidDownEvent = (startY > Util.mInputAreaStartY);
					if (mGotValidDownEvent) {
						// The pad selection starts on '5', the centre the state machine begins
						// from.
						drawView.setSelectionAreaId(DrawView
								.getAreaIdFromCharacter('5'));
						// Handwriting and stroke recognition modes draw nothing at down; they draw
						// the trail after the skip check.
						if (!(isBFHandWriting && inputMethod == INPUT_METHOD_BANFANG)) {
							if (inputMethod == INPUT_METHOD_QUANPIN
									&& qspInputMode == 3) {}
							else if (inputMethod == INPUT_METHOD_SHUANGPIN
									&& qspInputMode == 3) {}															
							else if (inputMethod == INPUT_METHOD_TRIDIONAL_MANWEN) {}														
							else if (inputMethod == INPUT_METHOD_BANFANG) {
								drawView.setDrawMode(11);
								drawView.drawAtCenter(startX, startY);
							} else {
								if (qspInputMode == 5) {
									drawView.setDrawMode(23);
								}
								else {
									// 部分双拼方案使用单字绘制模式
									boolean spSPDraw = false;
									if (inputMethod == INPUT_METHOD_SHUANGPIN){
										int spSolution = IMSessionManager.getInstance().mSPSolution;
										if(spSolution == 6 || spSolution == 2){
											drawView.setDrawMode(30);
											spSPDraw = true;
										}
									}
									if (!spSPDraw) {
										drawView.setDrawMode(10);
									}
								}
								drawView.drawAtCenter(startX, startY,
										'5', 1);
							}
						}
					}
					// The skip check runs after the start prompt has been drawn, so a skipped down
					// still leaves that drawing until the next clean.
					if (startY > Util.mInputAreaStartY && toIgnoreNextActionDown
							&& BaseInputMethod.startTime >= BaseInputMethod.endTime
							&& BaseInputMethod.startTime - BaseInputMethod.endTime < 50) {
						toIgnoreNextActionDown  = false;
						return true;
					}
					// Any pending single-click timeout is cancelled, so a new stroke is not also
					// reported as a tap.
					SinglePressCheckHandler.getInstance(mSoftKeyboard, ChineseInputMethod.this).cancelSingleClickCheck();
					mIgnoreRemainEvent = false;
					if (actOnActionDown(drawView, event)) {
					    return true;
					}
				// Recognition modes show the raw trail; the pad modes speak the starting digit or
				// its default letter.
				if (isBFHandWriting && inputMethod == INPUT_METHOD_BANFANG) {
							drawView.setDrawMode(12);
							drawView.drawPoints(points);
						} else if (inputMethod == INPUT_METHOD_QUANPIN
								&& qspInputMode == 3) {
							drawView.setDrawMode(12);
							drawView.drawPoints(points);
						} else if (inputMethod == INPUT_METHOD_SHUANGPIN
								&& qspInputMode == 3) {
							drawView.setDrawMode(12);
							drawView.drawPoints(points);
						}  else if (inputMethod == INPUT_METHOD_TRIDIONAL_MANWEN) {
							drawView.setDrawMode(12);
							drawView.drawPoints(points);
						}else if (!mGotValidDownEvent) {
						} else {
							// Banfang starts numeric entry on '5' with lastValidX/Y at 0, so the
							// first move beyond 20 px can announce.
							if (inputMethod == INPUT_METHOD_BANFANG) {
							    // 开始数字输入
								justMentioned5 = false;
								lastValidChar = '5';
								ChineseInputMethodUtils.promptOnBFChar(mContext, lastValidChar);
								lastValidX = 0;
								lastValidY = 0;
								Util.notifyVibrate(mContext);
							} else {
							    // Linear letter mode starts on '5'. Quick-select mode speaks the
							    // digit itself, and the other modes speak its default letter.
							    lastConfirmedChar = '5';
						        lastValidChar = '5';
						        justMentioned5 = false;
						        if (qspInputMode == 5) {
						        	IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, ""+lastConfirmedChar);
						        } else {
						        	// With spKeyboardCharSet missing this gives '\b', and
						        	// committing it later falls through every branch at up.
						        	alphaPossibleChar = getDefaultCharWithNumber(lastConfirmedChar);
						        	ChineseInputMethodUtils.promptOnChar(mContext, alphaPossibleChar);
						        }
						        Util.notifyVibrate(mContext);
							}
						}
					break;
					
				// Move events update the trail, check for a context menu long press and slides,
				// then run the mode-specific tracker.
				case MotionEvent.ACTION_MOVE:
					if (mIgnoreRemainEvent) return true;
					addForGesture(event, false);
					// 检查长按弹出菜单
					if (checkLongPressForContextMenu(drawView)) {
						drawView.cleanDraw();
						break;
					}
					if (actOnActionMove(drawView, points, event, true)) {
					    return true;
					}
					// Banfang numeric: the direction from the down point picks a digit; anything
					// outside '0'..'9' becomes '\b'.
					if (inputMethod == INPUT_METHOD_BANFANG) {
						if (isBFHandWriting) {
						    drawView.drawPoints(points);
						} else {
						  // Strokes that began outside the valid area are ignored for digit
						  // tracking.
						  if (!mGotValidDownEvent) return true;
						  // The digit always comes from the down point to the current point, not
						  // from the previous move.
						  char tmpChar = getNumberGesture(startX, startY, endX, endY);
						  drawView.setSelectionAreaId(DrawView.getAreaIdFromCharacter(tmpChar));
						  // Announces a new digit only if it differs from the last, the move is
						  // not back from invalid to 5, and the finger moved over 20 px since the
						  // last announcement.
						  if(!(tmpChar >= '0' && tmpChar <= '9'))  tmpChar = '\b';
						  //只有非重复的、跳跃超过20个像素以上的才播报数字。
						  if (lastValidChar != tmpChar
                            && (lastValidChar != '\b' || tmpChar != '5')
                            && (Math.abs(endX - lastValidX) > 20 || Math.abs(endY
                                  - lastValidY) > 20)) {
						    lastValidChar = tmpChar;
						    lastValidX = endX;
						    lastValidY = endY;
						    // Remembers whether 5 was just spoken, so lifting on 5 does not speak
						    // it twice.
						    justMentioned5 = (lastValidChar == '5'); 
		                      if(lastValidChar >= '0' && lastValidChar <= '9')
		                          ChineseInputMethodUtils.promptOnBFChar(mContext, lastValidChar);
		                      else
		                          IMSessionManager.getInstance().speakNow("无效数字");
	                          Util.notifyVibrate(mContext);
	                      }
						}
					} else if (inputMethod == INPUT_METHOD_TRIDIONAL_MANWEN) {
						drawView.drawPoints(points);
					}
					else if (qspInputMode == 3) {
					  drawView.drawPoints(points);
					} else if (lastConfirmedChar == '\b') {
					} else if (!mGotValidDownEvent) {
					} else if (qspInputMode == 5) {
                        // 快速选择模式
                        char tmpChar = getNumberGesture(startX, startY, endX, endY);
                        // Quick-select mode works like banfang numeric but excludes '0', since
                        // only '1'..'9' are accepted.
                        drawView.setSelectionAreaId(DrawView.getAreaIdFromCharacter(tmpChar));
                        if(!(tmpChar > '0' && tmpChar <= '9'))  tmpChar = '\b';
                        // The same three conditions as banfang limit repeated announcements.
                        if (lastValidChar != tmpChar
                            && (lastValidChar != '\b' || tmpChar != '5')
                            && (Math.abs(endX - lastValidX) > 20 || Math.abs(endY
                                  - lastValidY) > 20)) {
                          lastValidChar = tmpChar;
                          lastValidX = endX;
                          lastValidY = endY;
                          justMentioned5 = (lastValidChar == '5'); 
                          if(lastValidChar > '0' && lastValidChar <= '9') {
                              if (inputMethod == INPUT_METHOD_QUANPIN && lastValidChar == '1')
                                  IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "分隔符");
                              else 
                                  IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "" + lastValidChar);
                          } else {
                              IMSessionManager.getInstance().speakNow("无效数字");
                          }
                          Util.notifyVibrate(mContext);
                        }
					} else {
					  // Linear letter mode: a digit is confirmed first, then letters on its row
					  // are walked by horizontal movement.
					  eX = endX;
					  eY = endY;
					  char tmpChar;
					  // From the centre the V2 direction test is used; from other digits the
					  // normal one. Both reduce results outside '1'..'9' to '\b'.
					  if (lastConfirmedChar == '5') 
					  {
					    tmpChar = getNumberGestureV2(startX, startY, endX, endY);
					    if(!(tmpChar >= '1' && tmpChar <= '9'))
	                          tmpChar = '\b';
					  }
                      else
                        tmpChar = getNumberGesture(startX, startY, endX, endY);
                      if(!(tmpChar >= '1' && tmpChar <= '9'))
                          tmpChar = '\b';
					  // After an invalid letter, returning to the confirmed digit drops back to
					  // '5', so the next move can pick a digit again.
					  if (reportedInvalidChar
					      && lastConfirmedChar == tmpChar
					      && lastConfirmedChar != '5') {
					    // 报过无效字母后又回到同一数字时，切换到5再选择
					    lastConfirmedChar = '5';
					  }
					  // The pair (current digit, new digit) is looked up in possibleMovement to
					  // decide whether the stroke moved to another digit.
					  String gesture = "" + lastConfirmedChar + tmpChar;
					  int targetIndex = possibleMovement.indexOf(gesture);
					  // On '5', any other result, including '\b', becomes the confirmed digit. A
					  // '\b' result then stops tracking and blocks commit for the rest of the
					  // stroke.
					  if (lastConfirmedChar == '5') {
						if (tmpChar != '5') {
							// 选择数字
			                lastConfirmedChar = tmpChar;
			                drawView.redrawWithPrompt(lastConfirmedChar, 1);
			                alphaPossibleChar = getDefaultCharWithNumber(lastConfirmedChar);
			                ChineseInputMethodUtils.promptOnChar(mContext, alphaPossibleChar);
			                reportedInvalidChar = false;
			                sX = endX;
			                lastValideX = endX;
			                sY = endY;
			                Util.notifyVibrate (mContext);
						} else {
							// 快速选择模式
				        	if (spKeyboardCharSet != null) {
				        		// Staying on 5 walks letters of the '5' row directly, with no step
				        		// distance check.
				        		char newAlphaPossible = getLinearAlphaGesture(spKeyboardCharSet, lastConfirmedChar, startX, startY, eX, eY);
				        		if (newAlphaPossible != '\b' 
				        				&& alphaPossibleChar != newAlphaPossible) {
				        			drawView.redrawWithPrompt(lastConfirmedChar,
				        					spKeyboardCharSet[lastConfirmedChar - '1'].indexOf(newAlphaPossible));
			                    	ChineseInputMethodUtils.promptOnChar(mContext, newAlphaPossible);
			                    	reportedInvalidChar = false;
			                    	alphaPossibleChar = newAlphaPossible;
				                    Util.notifyVibrate(mContext);
				        		}					                    
				        	}
						}
					  } else if (targetIndex >= 0 && targetIndex % 2 == 0) {
		                lastConfirmedChar = tmpChar;
		                drawView.redrawWithPrompt(lastConfirmedChar, 1);
		                alphaPossibleChar = getDefaultCharWithNumber(lastConfirmedChar);
		                ChineseInputMethodUtils.promptOnChar(mContext, alphaPossibleChar);
		                reportedInvalidChar = false;
		                sX = endX;
		                lastValideX = endX;
		                sY = endY;
		                Util.notifyVibrate (mContext);
					  } else {
					    // 选择字母
					    if (spKeyboardCharSet != null) {
					        // Step width for letters. For example, a setting of 2 gives 40 px, and
					        // a change needs at least 38 px from the last change.
					        int eachMoveX = IMSessionManager.getInstance().mAlphaSelectionDistance * 20; 
                            char newAlphaPossible = getLinearAlphaGesture(spKeyboardCharSet, lastConfirmedChar, startX, startY, eX, eY);
			                        // An invalid letter is spoken once per stroke and marks the
			                        // drawing with index -1.
			                        if (newAlphaPossible == '\b') {
                                        if (!reportedInvalidChar) {
                                            reportedInvalidChar = true;
			                    	        drawView.redrawWithPrompt(lastConfirmedChar, -1);
			                    	        IMSessionManager.getInstance().speakNow("无效字母");
                                        }
                                    }
			                    	else if(alphaPossibleChar != newAlphaPossible 
                                            && Math.abs(lastValideX - eX) >= (eachMoveX - 2)) {
			                    	    // The position is updated only when the letter changes, so
			                    	    // the next step is measured from here.
			                    	    lastValideX = eX;
                                        drawView.redrawWithPrompt(lastConfirmedChar,
                                                 spKeyboardCharSet[lastConfirmedChar - '1'].indexOf(newAlphaPossible));
                                        ChineseInputMethodUtils.promptOnChar(mContext, newAlphaPossible);
                                        reportedInvalidChar = false;
                                        alphaPossibleChar = newAlphaPossible;
                                        Util.notifyVibrate(mContext);
			                        }
					    }
					  }
					}
					break;
				// Gesture branch up: after the anchor reset and short tap filter, it tests the tap
				// gesture, then deletion, then method-specific recognition.
				case MotionEvent.ACTION_UP:
					cornerPoint = null;
			      // Like the fixed branch, the next arrow press or slide counts from the current
			      // candidate.
			      mInputData.mFirstCandidateIndex = mInputData.mCurrentCandidateIndex;
			      mLongPressCheckHandler.cancelLongPressCheck();
					if (mIgnoreRemainEvent) {
						mIgnoreRemainEvent = false;
						return true;
					}				
					addForGesture(event, true);
					drawView.cleanDraw();
					// Same short tap filter as the fixed branch: the stroke is dropped and the
					// next quick down is skipped.
					if (endY > Util.mInputAreaStartY && points.size() < 10
							&& BaseInputMethod.endTime - BaseInputMethod.startTime < 50) {
						toIgnoreNextActionDown = true;
						return true;
					}
					int gesture = IMUtil.getGesture(points, point2s, true);
					// With a valid candidate, two taps inside 500 ms commit it. Without one, the
					// tap reads out the content at once.
					if (gesture == 261) {
						if (mInputData.mCandidateStringList.size() > 0
								&& mInputData.mCurrentCandidateIndex >= 0
								&& mInputData.mCurrentCandidateIndex < mInputData.mCandidateStringList.size()
								) {
							if (mInputData.mClickCount == 0) {
								SinglePressCheckHandler.getInstance(mSoftKeyboard, ChineseInputMethod.this).startSingleClickCheck(drawView);
								++mInputData.mClickCount;
							} else if (mInputData.mClickCount >= 1) {
								SinglePressCheckHandler.getInstance(mSoftKeyboard, ChineseInputMethod.this).cancelSingleClickCheck();
								mInputData.mClickCount = 0;
								mInputData.selectCandidate(mSoftKeyboard, drawView);
							}								
						} else {
							BaseInputMethod.reportCurrentContent(mSoftKeyboard);
							SinglePressCheckHandler.getInstance(mSoftKeyboard, ChineseInputMethod.this).cancelSingleClickCheck();
						}
						return true;
					} else if (handleDeleteGesture(drawView, gesture)) {
						return true;
					} else if (inputMethod == INPUT_METHOD_BANFANG) {
						if (checkGestureForChineseIM(drawView)) {
							return true;
						} else if(actOnActionUp(drawView, event)) {
					        return true;
					    } else if (isBFHandWriting) {
									// The trail is copied into coordinate arrays for native
									// recognition; mode 0 is expected to return a digit.
									int[] xs = new int[points.size()];
									int[] ys = new int[points.size()];
									for (int i = 0; i < points.size(); i++) {
										xs[i] = points.get(i).getX();
										ys[i] = points.get(i).getY();
									}
							char retChar = InputService.JniStokeProcess(xs, ys, points.size(), 0);
									// Any result outside '0'..'9' is treated as unrecognised and
									// spoken as "无效手势" (invalid gesture).
									if(!(retChar >= '0' && retChar <= '9'))
										retChar = '\b';
									if (retChar != '\b') {
						            ChineseInputMethodUtils.promptOnBFChar(mContext, retChar, true);
									mInputData.actOnBFChar(mSoftKeyboard, drawView, retChar);
									} else {
						            IMSessionManager.getInstance().speakNow("无效手势");												
									}
								} else {
							  // Numeric input commits only for strokes that began in the valid
							  // area.
							  if (!mGotValidDownEvent) {
								  return true;
								}
								  // Recomputed from the full stroke. It is committed only when it
								  // matches the last announced digit, so a digit never spoken is
								  // never entered.
								  alphaPossibleChar = getNumberGesture(
										  startX, startY, endX, endY);
					              if (!(alphaPossibleChar >= '0' && alphaPossibleChar <= '9'))
					                alphaPossibleChar = '\b';
                                  if (alphaPossibleChar != '\b'
                                          && alphaPossibleChar == lastValidChar) {
						  // Lifting on 5 without having announced it speaks it now, so every
						  // committed digit is heard.
						  if (alphaPossibleChar == '5' && !justMentioned5)
						    ChineseInputMethodUtils.promptOnBFChar(mContext, '5');
											mInputData.actOnBFChar(mSoftKeyboard, drawView, alphaPossibleChar);
				                  }
							}
						} else if (inputMethod == INPUT_METHOD_TRIDIONAL_MANWEN) {
							// Manwen input is built from stroke pairs: the first stroke is stored
							// and a 500 ms timer started; a second stroke in time is combined with
							// it.
							if (checkGestureForChineseIM(drawView)) {
								return true;
							} else if(actOnActionUp(drawView, event)) {
			                    return true;
							}
							// The stored stroke moves to tmpPoints and the live list is emptied,
							// so the second stroke's points start fresh.
							if (gestureCount == 0) {
								++gestureCount;
								SinglePressCheckHandler.getInstance(mSoftKeyboard, ChineseInputMethod.this).startSingleClickCheck(drawView);
								tmpPoints.clear();
								tmpPoints.addAll(points);
								points.clear();
							} else {
								// Second stroke: the pending timeout is cancelled and both strokes
								// are matched together.
								gestureCount = 0;
								SinglePressCheckHandler.getInstance(mSoftKeyboard, ChineseInputMethod.this).cancelSingleClickCheck();
								// A "dbclick" result commits the current candidate, and any other
								// element is added to the manwen composition.
								IMUtil.GestureElement tmpElement = IMUtil.checkPYInputGesture(tmpPoints, points);
								if (tmpElement != null) {
									if ("dbclick".equals(tmpElement.mapStr)) {
										if (mInputData.mCandidateStringList.size() > 0
												&& mInputData.mCurrentCandidateIndex >= 0
												&& mInputData.mCurrentCandidateIndex < mInputData.mCandidateStringList.size()
												) {
											mInputData.selectCandidate(mSoftKeyboard, drawView);
										}
									}
									else {
										mInputData.actOnManWenElement(mSoftKeyboard, drawView, tmpElement);
									}
								}
								else {
									IMSessionManager.getInstance().speakNow("无效手势");
								}
							}
						} else if (checkGestureForChineseIM(drawView)) {
							return true;
						} else if(actOnActionUp(drawView, event)) {
		                    return true;
						} else if (qspInputMode == 3) {
							// Stroke recognition mode 3 sends the trail to native mode 1 and
							// accepts only 'A'..'Z'.
							int[] xs = new int[points.size()];
							int[] ys = new int[points.size()];
							for (int i = 0; i < points.size(); i++) {
								xs[i] = points.get(i).getX();
								ys[i] = points.get(i).getY();
							}
							// For example, 'C' maps to 'a' + 2, which is 'c'. The lowercase letter
							// is spoken and added to the composition.
							int retChar = InputService.JniStokeProcess(xs, ys,
									points.size(), 1);
							if (retChar < 'A' || retChar > 'Z') {
								retChar = '\b';
							}
							// For shuangpin schemes 6 and 2, an unrecognised letter stroke is
							// tried in native mode 2; a ':' result enters an apostrophe, spoken as
							// "英".
							if (inputMethod == INPUT_METHOD_SHUANGPIN
									&& retChar == '\b') {
								int spSolution = IMSessionManager.getInstance().mSPSolution;
								if ((spSolution == 6 || spSolution == 2)
										&& InputService.JniStokeProcess(xs, ys, points.size(), 2) == ':') {
									IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "英");
									mInputData.actOnChar(mSoftKeyboard, drawView, '\'');
									return true;
								}
							}
							if (retChar != '\b') {
								ChineseInputMethodUtils.promptOnChar(mContext, (char) ('a' + retChar - 'A'));
								mInputData.actOnChar(mSoftKeyboard, drawView, (char) ('a' + retChar - 'A'));
							} else {
								IMSessionManager.getInstance().speakNow("无效手势");												
							}
						} else if (qspInputMode == 5) { // 快速选择模式
							// Quick-select mode commits a digit '1'..'9' only when it equals the
							// last announced digit and the stroke began in the valid area.
							if (!mGotValidDownEvent) {
								return true;
							}
							alphaPossibleChar = getNumberGesture(startX, startY, endX, endY);
				            if (!(alphaPossibleChar > '0' && alphaPossibleChar <= '9'))
				                alphaPossibleChar = '\b';
							// 5 is spoken at lift only if it was not announced during the move.
							if (alphaPossibleChar != '\b' && alphaPossibleChar == lastValidChar) {
								if (alphaPossibleChar == '5' && !justMentioned5) {
									IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "5");
								}
								mInputData.actOnChar(mSoftKeyboard, drawView,
										alphaPossibleChar);
							}
						} else {
		                    // A stroke that produced an invalid letter is abandoned at lift.
		                    if(reportedInvalidChar) {
		                    	// 报告过无效字母后，此时抬起手指，不进行任何输入 
		                    	break;
		                    }
						  if (!mGotValidDownEvent) {
							  return true;
						  }
							  // The final digit is recomputed as in the move handler; here it only
							  // feeds the condition below.
							  char tmpChar;
							  if (lastConfirmedChar == '5') {
							    tmpChar = getNumberGestureV2(startX, startY, endX, endY);
							    if(!(tmpChar >= '1' && tmpChar <= '9'))
			                          tmpChar = '\b';
							  } else {
								  tmpChar = getNumberGesture(startX, startY, endX, endY);
							      if(!(tmpChar >= '1' && tmpChar <= '9'))
		                              tmpChar = '\b';
							  }
						      // Commits when a digit or the centre is still confirmed. The '2' and
						      // '=' pair with candidates present is excluded.
						      if ((lastConfirmedChar != '2'
										|| tmpChar != '='
										|| mInputData.mCandidateStringList.size() <= 0)
						    		  && lastConfirmedChar != '\b') {
		                          if (alphaPossibleChar <= 'z' && alphaPossibleChar >= 'a' 
		                              || alphaPossibleChar == '\'') {
		                              mInputData.actOnChar(mSoftKeyboard, drawView,
		                                  alphaPossibleChar);
		                          } else if (alphaPossibleChar == ',') {
		                              SoftKeyboard.commitChineseChar(mSoftKeyboard,
	                                      null, '，');
						          } else if (alphaPossibleChar == '.') {
						              SoftKeyboard.commitChineseChar(mSoftKeyboard,
	                                      null, '。');
						          } else if (alphaPossibleChar == '?') {
                                      SoftKeyboard.commitChineseChar(mSoftKeyboard,
                                          null, '？');
						          } else if (alphaPossibleChar == '_') {
                                      SoftKeyboard.commitChineseChar(mSoftKeyboard,
                                          null, '\u3000');
						          }
		                      }
						}
						break;
				default :
				    break;
			}
			return true;
		}
	};
	
	/**
	 * Main-thread timer that separates a single tap or stroke from a double one. Callers start it
	 * on the first tap and cancel it on the second; when it fires it handles the first alone.
	 */
	static class SinglePressCheckHandler extends Handler {
		/**
		 * Only message code used; cancel removes every pending one.
		 */
		private static final int SINGLE_PRESS_TIMEOUT_MSG = 1;
		/**
		 * Created once on first use and kept for the process, bound to the SoftKeyboard and
		 * ChineseInputMethod of that first call.
		 */
		private static SinglePressCheckHandler mInstance;
		/**
		 * Delay in milliseconds before a lone tap or stroke is handled on its own.
		 */
		private static final long SINGLE_PRESS_TIMEOUT = 500;
		private final SoftKeyboard mSoftKeyboard;
		private final ChineseInputMethod mChineseInputMethod;
		
		/**
		 * Later calls return the existing instance and ignore their arguments.
		 */
		public static SinglePressCheckHandler getInstance(final SoftKeyboard softKeyboard, final ChineseInputMethod chineseInputMethod) {
			if (mInstance == null) {
				mInstance = new SinglePressCheckHandler(softKeyboard, chineseInputMethod);
			}
			return mInstance;
		}

		private SinglePressCheckHandler(final SoftKeyboard softKeyboard, final ChineseInputMethod chineseInputMethod) {
			mSoftKeyboard = softKeyboard;
			mChineseInputMethod = chineseInputMethod;
		}

		@Override
		public void handleMessage(Message msg) {
			// Priority: a counted tap with no stroke pending reads the content. Otherwise a held
			// manwen stroke is decoded alone, or a quanpin or shuangpin mode 4 stroke becomes a
			// letter. Anything else reads the content.
			if (msg.what == SINGLE_PRESS_TIMEOUT_MSG) {
				int inputMethod = IMSessionManager.getInstance().mInputMethod;
				int qspInputMode = ChineseInputMethodUtils.getQSPInputMode();
				if (mChineseInputMethod.mInputData.mClickCount > 0
						&& mChineseInputMethod.gestureCount == 0) {
					// 单击候选报字
					BaseInputMethod.reportCurrentContent(mSoftKeyboard);
					mChineseInputMethod.mInputData.mClickCount = 0;
				} else if (inputMethod == INPUT_METHOD_TRIDIONAL_MANWEN) {
					// 0 stays the default when the element has no map string, so it falls to the
					// default branch.
					char tmpChar = 0;
					// A null second stroke makes the check interpret the stored first stroke
					// alone; a "dbclick" result is invalid without a second tap.
					IMUtil.GestureElement tmpElement = IMUtil.checkPYInputGesture(mChineseInputMethod.tmpPoints, null);
					if (tmpElement != null) {
						if ("dbclick".equals(tmpElement.mapStr)) {
							IMSessionManager.getInstance().speakNow("无效手势");
						}
						else
						{
							// The first mapped character decides whether the stroke is
							// punctuation, committed directly, or a manwen element for the
							// composition.
							if (tmpElement.mapStr != null)
								tmpChar = tmpElement.mapStr.charAt(0);
							switch (tmpChar) {
							case '，':
							case '。':
							case '？':
							case '！':
							case '\n':
							case '\u3000':
								// Punctuation is committed with its spoken name and also reported
								// as an analytics event.
								SoftKeyboard.commitChineseChar(mSoftKeyboard, Util.getSymbolSpeakName(tmpChar), tmpChar);
								UmengManager.getInstance().onInputpunctuationEvent(mSoftKeyboard, tmpChar);
								break;
							default:
								// The DrawView comes from the message object set by
								// startSingleClickCheck.
								DrawView drawView = (DrawView) msg.obj;
								mChineseInputMethod.mInputData.actOnManWenElement(mSoftKeyboard, drawView, tmpElement);
								break;
							}
						}
					}
					else {
						IMSessionManager.getInstance().speakNow("无效手势");
					}
					mChineseInputMethod.gestureCount = 0;
				} else if
						((inputMethod == INPUT_METHOD_QUANPIN
						|| inputMethod == INPUT_METHOD_SHUANGPIN)
						&& qspInputMode == 4) { // 全拼、双拼单击手势输入字母
                    // Mode 4 reads one stroke from tmpPoints as a letter. An 'a' whose first point
                    // lies above the input area start reads out the content.
                    char tmpChar = IMUtil.checkInputGesture(mChineseInputMethod.tmpPoints, null, 1);
                    if (tmpChar == 'a'
                            && mChineseInputMethod.tmpPoints.get(0).getY() < Util.mInputAreaStartY) {
                        BaseInputMethod.reportCurrentContent(mSoftKeyboard);
                    } else if (tmpChar <= 'z' && tmpChar >= 'a') {
						IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText,IMUtil.getSymbolSpeakNameForDeleteOrTouch(tmpChar));
	                    DrawView drawView = (DrawView) msg.obj;
						mChineseInputMethod.mInputData.actOnChar(mSoftKeyboard, drawView, tmpChar);
					} else {
						IMSessionManager.getInstance().speakNow("无效手势");
					}
					mChineseInputMethod.gestureCount = 0;
				}
				else {
					// 单击报字
					BaseInputMethod.reportCurrentContent(mSoftKeyboard);
					// Resetting mClickCount lets the next tap start a fresh count.
					mChineseInputMethod.mInputData.mClickCount = 0;
				}
			}
		}

		/**
		 * Schedules the timeout with the view attached, so handleMessage can redraw without its
		 * own reference.
		 */
		public void startSingleClickCheck(DrawView drawView) {
			Message msg = obtainMessage(SINGLE_PRESS_TIMEOUT_MSG);
			msg.obj = drawView;
			sendMessageDelayed(msg, SINGLE_PRESS_TIMEOUT);
		}

		/**
		 * Removes any pending timeout, so a second tap or new stroke stops the single-tap action.
		 */
		public void cancelSingleClickCheck() {
			removeMessages(SINGLE_PRESS_TIMEOUT_MSG);
		}
	}
}
