/*
 * Implements a gesture-driven symbol keyboard. A touch below the input area starts on the centre
 * key '5', dragging selects another character, and lifting commits the symbol mapped to that
 * character. The static language flag and the page index together pick one of four symbol tables,
 * their spoken names and the draw mode through setCurrentCharCodeMap, which must run after either
 * of them changes. While the finger moves, the listener speaks and vibrates for each newly reached
 * character. On release it acts only if the released character equals the last one announced: '0'
 * flips the page, '=' flips between English and Chinese, and any other character commits one
 * symbol.
 */
package com.elvator.inputmethod.methods;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.elvator.common.SessionManager;
import com.elvator.common.Util;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyboardManager;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.common.IMSessionManager;

public class SymbolInputMethod extends BaseInputMethod {
    /**
     * Static, so the English/Chinese choice is shared by every instance and lasts until resetInput
     * sets it back to English.
     */
    public static boolean isInputEnglishSymbol = true;

    /**
     * The position of a gesture character in this string is its index into the symbol and name
     * arrays, e.g. '5' gives 0, '0' gives 10 and '=' gives 14; indexOf returns -1 for any other
     * character, so callers must pass only characters from this string.
     */
    String valueStr = "569874123c0d*a=b#";

    // 当前符号页，0是第一页，1是第二页
    int mCurrentPage = 0;
    String mSpeakPrefix = "英文";
    String[] mSymbolArr = Util.strArrEn1;
    String[] mSpeakNameArr = Util.strArrEn1Name;
    /**
     * Draw modes 6 to 9 tell DrawView which of the four layouts to paint, and are kept in step
     * with the arrays by setCurrentCharCodeMap.
     */
    int mDrawMode = 6;

    public SymbolInputMethod(Context context, SoftKeyboard softKeyboard, KeyboardManager keyboardManager) {
        super(context, softKeyboard, keyboardManager);
    }

    @Override
    public void resetInput() {
        isInputEnglishSymbol = true;
        mCurrentPage = 0;
        setCurrentCharCodeMap();
        super.resetInput();
    }

    /**
     * English page 0 gives mode 6, English page 1 gives 7, Chinese page 0 gives 8 and Chinese page
     * 1 gives 9.
     */
    void setCurrentCharCodeMap() {
        if (isInputEnglishSymbol) {
            mSpeakPrefix = "英文";
            if (mCurrentPage == 0) {
                mSymbolArr = Util.strArrEn1;
                mSpeakNameArr = Util.strArrEn1Name;
                mDrawMode = 6;
            } else {
                mSymbolArr = Util.strArrEn2;
                mSpeakNameArr = Util.strArrEn2Name;
                mDrawMode = 7;
            }
        } else {
            mSpeakPrefix = "中文";
            if (mCurrentPage == 0) {
                mSymbolArr = Util.strArrCn1;
                mSpeakNameArr = Util.strArrCn1Name;
                mDrawMode = 8;
            } else {
                mSymbolArr = Util.strArrCn2;
                mSpeakNameArr = Util.strArrCn2Name;
                mDrawMode = 9;
            }
        }
    }

    /**
     * '=' is answered before the table lookup because it switches tables instead of entering a
     * symbol, so it announces the target language.
     */
    String getSpeakName(char code) {
        int nResultCode = valueStr.indexOf(code);

        if (code == '=') {
            if (isInputEnglishSymbol) {
                return "转换为中文符号输入";
            } else {
                return "转换为英文符号输入";
            }
        }

        return mSpeakPrefix + mSpeakNameArr[nResultCode];
    }

    /**
     * Returns the whole table entry; the commit path uses only its first character.
     */
    String getSymbol(char code) {
        int nResultCode = valueStr.indexOf(code);

        return mSymbolArr[nResultCode];
    }

    /**
     * Set when a release was a very short tap, so that a down arriving within 50 ms after it is
     * skipped once.
     */
    boolean toIgnoreNextActionDown = false;

    /**
     * (char) 0x8 marks "no valid character yet"; the X/Y fields hold where the last announcement
     * happened.
     */
    char lastValidChar;
    float lastValidX;
    float lastValidY;

    View.OnTouchListener symbolInputListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            DrawView drawView = (DrawView) view;

            if (commonMotionEventHandled(motionEvent)) {
                return true;
            }

            int nAction = motionEvent.getAction();

            switch (nAction) {
                case MotionEvent.ACTION_DOWN: {
                    prepareForGesture(motionEvent);

                    // Touches at or above Util.mInputAreaStartY are not valid downs, but they
                    // still go through the tap, candidate and gesture checks.
                    mGotValidDownEvent = startY > Util.mInputAreaStartY;

                    if (mGotValidDownEvent) {
                        drawView.setDrawMode(mDrawMode);
                        drawView.setSelectionAreaId(DrawView.getAreaIdFromCharacter('5'));
                        drawView.drawAtCenter(startX, startY);
                    }

                    // A down starting less than 50 ms after the previous short tap's end time is
                    // swallowed once, e.g. endTime 1000 and startTime 1030 gives 30, so the rest
                    // is skipped; the startTime >= endTime test keeps the duration from being
                    // negative.
                    if (toIgnoreNextActionDown) {
                        if (startTime >= endTime) {
                            long lDuration = startTime - endTime;
                            if (lDuration < 50) {
                                toIgnoreNextActionDown = false;
                                break;
                            }
                        }
                    }

                    // 判断是否进入候选词选择模式
                    if (checkCandidateSelectionModeEnter(drawView, motionEvent)) {
                        break;
                    }

                    // Tracking is reset to the sentinel only once the down is accepted.
                    mIgnoreRemainEvent = false;

                    lastValidChar = (char) 0x8;
                    lastValidX = 0;
                    lastValidY = 0;

                    // Every valid gesture starts on '5', which is announced and vibrated at once.
                    if (mGotValidDownEvent) {
                        drawView.setDrawMode(mDrawMode);
                        drawView.drawAtCenter(startX, startY);
                        IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, getSpeakName('5'));
                        Util.notifyVibrate(mContext);
                        lastValidChar = '5';
                        lastValidX = startX;
                        lastValidY = startY;
                    }

                    toIgnoreNextActionDown = false;

                    // ACTION_UP cancels this check.
                    mLongPressCheckHandler.startLongPressCheck(drawView);
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    // 取消长按检测
                    mLongPressCheckHandler.cancelLongPressCheck();

                    if (mIgnoreRemainEvent) {
                        mIgnoreRemainEvent = false;
                        break;
                    }

                    addForGesture(motionEvent, true);

                    drawView.cleanDraw();

                    // Fewer than 10 points within under 50 ms counts as a tap: nothing is entered,
                    // and the next quick down is ignored.
                    if (points.size() < 10) {
                        if ((endTime - startTime) < 50) {
                            toIgnoreNextActionDown = true;
                            break;
                        }
                    }

                    // The base class's gesture checks take priority over symbol lookup.
                    if (checkGesture(drawView)) {
                        break;
                    }

                    if (!mGotValidDownEvent) {
                        break;
                    }

                    // Leaving cursor-move mode resets mLastCursorPos to 256 and commits nothing.
                    if (mEnterIntoCursorMoveMode) {
                        mEnterIntoCursorMoveMode = false;
                        mLastCursorPos = 256;
                        break;
                    }

                    char chUpCharacter = getNumberGestureFull(startX, startY, endX, endY);

                    if (chUpCharacter == (char) 0x8) {
                        break;
                    }

                    // Only the character the user last heard announced is accepted, so a release
                    // on a character that was never spoken, such as one reached within the 20 px
                    // threshold, does nothing.
                    if (chUpCharacter != lastValidChar) {
                        break;
                    }

                    if (chUpCharacter == '0') {
                        IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, getSpeakName(chUpCharacter));

                        // 1 - page toggles between 0 and 1.
                        mCurrentPage = 1 - mCurrentPage;
                        setCurrentCharCodeMap();
                        break;
                    } else if (chUpCharacter == '=') {
                        IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, getSpeakName(chUpCharacter));

                        isInputEnglishSymbol = !isInputEnglishSymbol;
                        setCurrentCharCodeMap();
                        break;
                    } else {
                        InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
                        if(ic == null) {
                            break;
                        }

                        String key = getSymbol(chUpCharacter);
                        // Commits only the first character of the entry with cursor position 1,
                        // passing the spoken name along.
                        SoftKeyboard.myCommitText(ic, getSpeakName(chUpCharacter), key.subSequence(0, 1), 1);
                    }

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (mIgnoreRemainEvent) {
                        break;
                    }

                    addForGesture(motionEvent, false);

                    checkCandidateSelectionModeEnterAgain(drawView, points); //画手势过程中,检测候选项区域的手势是否为进入候选项状态

                    // Cursor motion and the long-press context menu consume the move before any
                    // character tracking happens.
                    if (handleCursorMotion(drawView, points, motionEvent)) {
                        break;
                    }

                    if (checkLongPressForContextMenu(drawView)) {
                        drawView.cleanDraw();
                        break;
                    }

                    if (!mGotValidDownEvent) {
                        break;
                    }

                    char ch = getNumberGestureFull(startX, startY, endX, endY);
                    drawView.setSelectionAreaId(DrawView.getAreaIdFromCharacter(ch));

                    if (lastValidChar != ch) {
                        // Moves on unless nothing valid has been announced yet and the finger is
                        // still on '5'.
                        if (lastValidChar != (char) 0x8 || ch != '5') {
                            // 20 px hysteresis: a change is announced only after moving more than
                            // 20 px in x or y from the last announced point, e.g. last at
                            // (100,200) and now at (115,210) gives no change.
                            if (Math.abs(endX - lastValidX) > 20 || Math.abs(endY - lastValidY) > 20) {
                                lastValidChar = ch;
                                lastValidX = endX;
                                lastValidY = endY;
                                if (lastValidChar == (char) 0x8) {
                                    IMSessionManager.getInstance().speakNow("无效符号");
                                } else {
                                    SessionManager.getInstance().speakNow(MainVoiceScene.EditText, getSpeakName(ch));
                                    Util.notifyVibrate(mContext);
                                }
                            }
                        }
                    }

                    break;
                }
            }
            // The event is always reported as consumed.
            return true;
        }
    };

    @Override
    public View.OnTouchListener getListener() {
        return symbolInputListener;
    }

    @Override
    public int getInputMethodDrawMode() {
        return mDrawMode;
    }

    @Override
    public String getInputMethodName() {
        return "标点输入";
    }
}
