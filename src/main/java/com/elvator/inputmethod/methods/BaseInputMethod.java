/*
 * Provides the shared base for the keyboard's input methods: touch tracking, decoding of direction
 * strokes into keys, fixed-keyboard layout, long-press timing, editing actions and spoken
 * feedback. Subclasses feed MotionEvents through prepareForGesture, addForGesture and
 * commonMotionEventHandled, which fill the static points and point2s trails shared by all
 * instances. checkGesture, handleCursorMotion, the getNumberGesture family and
 * LongPressCheckHandler then read those trails. collectInfoForFirstTime turns screen size and
 * session settings into key rectangles inside a FixedKeyboardProperties object. Editing goes
 * through the SoftKeyboard service's current InputConnection, with a selection tracked in the
 * static copyStartPos and copyEndPos, and results are announced through IMSessionManager.speakNow.
 * setGestureParameter must run before gesture decoding and initSound before the sound helpers,
 * because both fill static state that those methods read.
 */
package com.elvator.inputmethod.methods;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.elvator.common.SessionManager;
import com.elvator.common.TouchPoint;
import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.ContextMenu;
import com.elvator.inputmethod.ContextMenuAgent;
import com.elvator.inputmethod.DMIMApplication;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.EmotionSelector;
import com.elvator.inputmethod.InputManager;
import com.elvator.inputmethod.InputServiceForApp;
import com.elvator.inputmethod.KeyHandler;
import com.elvator.inputmethod.KeyboardManager;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.SpecialShortCut;
import com.elvator.inputmethod.activities.PermissionActivity;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.common.IMUtil;
import com.elvator.inputmethod.umeng.UmengManager;
import com.elvator.phoneapp.ISpeakService;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作为输入法的基类，完成基本的输入识别，弹出辅助菜单等功能
 */
public abstract class BaseInputMethod {
    public static final int INPUT_MODE_TOUCH = 0;
    public static final int INPUT_MODE_WRITE = 1;
    public static final int INPUT_MODE_FIXED_KEYBOARD = 2;
    public static final int INPUT_MODE_WRITE_ALPHA = 3;
    public static final int INPUT_MODE_WRITE_MANGWEN = 4;
    public static final int INPUT_MODE_TOUCH_INTELLIGENT = 5;
    public static final int INPUT_MODE_OUYANG = 6;
    public static final int INPUT_MODE_FIXED_INTELLIGENT = 7;

    /**
     * Sentinel char returned by getLinearAlphaGesture and the getNumberGesture methods when a
     * point falls outside every recognised zone, so callers must compare against it before using
     * the result as a key.
     */
    public final static char INVALID_NUM = (char) 8;
    public static final int DIV_FACTOR_ONE_CIRCLE = 3;
    public static final int DIV_FACTOR_TWO_CIRCLE = 4;

    /**
     * Sentinel for mLastCursorPos meaning no baseline column has been recorded yet;
     * handleCursorMotion stores the first computed column in its place.
     */
    protected static final int INVALID_OFFSET = 256;

    /**
     * Trail of the second finger's positions. It is static, so all input method instances share
     * it, and prepareForGesture rebuilds it on each new press.
     */
    protected static List<TouchPoint> point2s = new ArrayList<>();

    /**
     * Trail of the primary finger's positions for the current touch. prepareForGesture and
     * addForGesture fill it, and the gesture, long-press and cursor-motion checks read it. Being
     * static, only one touch sequence is tracked across all instances at a time.
     */
    protected static List<TouchPoint> points = new ArrayList<>();
    /**
     * Wall-clock time of the first touch point, set in prepareForGesture; handleCursorMotion
     * compares it with endTime and requires a drag longer than 300 ms.
     */
    protected static long startTime;

    /**
     * Wall-clock time of the latest point added by addForGesture.
     */
    protected static long endTime;

    protected static boolean mGotValidDownEvent = false;
    protected static float startX;
    protected static float startY;
    protected static float endX;

    protected static float endY;
    public static boolean inFixedKeyboardSwitchMode = false;

    /**
     * Set while a drag is being treated as cursor movement. checkCandidateSelectionModeEnter, its
     * Again variant and handleCursorMotion set and clear it.
     */
    protected boolean mEnterIntoCursorMoveMode = false;
    protected int mLastCursorPos = INVALID_OFFSET;

    /**
     * Returns the cursor-movement state to its idle values, the same pair
     * checkCandidateSelectionModeEnter resets at its start.
     */
    protected void resetCursorMovement() {
        mEnterIntoCursorMoveMode = false;
        mLastCursorPos = INVALID_OFFSET;
    }

    /**
     * Static flag set through setNotToHandlerTouchEvent, so a change affects every input method at
     * once.
     */
    public static boolean mNotToHandlerTouchEvent = false;

    /**
     * Anchor of the active text selection, in chars from the start of the field. -1 means no
     * selection is in progress, which reportCurrentContent, toggleSelection and
     * handleLongPressTextCopy test, and resetCopyState puts it back to -1.
     */
    public static int copyStartPos = -1;
    /**
     * Other end of the selection used by setSelection. It only has meaning while copyStartPos is
     * not -1, and resetCopyState leaves it unchanged.
     */
    public static int copyEndPos = -1;

    /**
     * Time the voice input window was last opened. voiceInputGuard compares it with
     * MAX_VOICE_INPUT_TIME so that a session still marked unfinished stops blocking
     * popupVoiceInputWindow after one minute.
     */
    public static long lastVoiceInputTime = 0;
    public static boolean voiceInputFinished = true;
    /**
     * 60000 ms, the longest span voiceInputGuard lets a voice session stay marked unfinished.
     */
    public static final long MAX_VOICE_INPUT_TIME = 1 * 60 * 1000;

    protected Context mContext;
    protected SoftKeyboard mSoftKeyboard;
    protected KeyboardManager mLatinKeyboardView;

    /**
     * Layout of the fixed keyboard. While it is null, the cursor-mode checks use half the screen
     * height as the keyboard top, isClipboardAlphaEnable returns false and setClipboardAlphaEnable
     * does nothing.
     */
    public FixedKeyboardProperties mKeyboardProperties = null;

    /**
     * Forwards context-menu clicks to handleContextMenuById. The menu owner passed in must be a
     * BaseInputMethod, or the cast throws ClassCastException.
     */
    public ContextMenu.onMenuItemClickedListener onContentMenuItemClickedListener = new ContextMenu.onMenuItemClickedListener() {
        @Override
        public void onClicked(Object menuOwner, int id) {
            handleContextMenuById((BaseInputMethod) menuOwner, id);
        }
    };

    /**
     * Built without a Looper argument, so it posts to the thread that constructs the input method.
     * Besides delayed runnables, checkGesture uses it as a plain timer: a message with what 266 is
     * only probed with hasMessages, and the default handleMessage does nothing with it.
     */
    private final Handler mHandler = new Handler();

    /**
     * Maps raw resource ids to SoundPool sample ids. It stays null until initSound runs, so alert,
     * aiComplete and the fallback in submitEffect need initSound to have been called first.
     */
    private static Map<Integer, Integer> soundMap;

    public static SoundPool soundPool;

    /**
     * Set by collectInfoForFirstTime when a hide-keyboard key is drawn. In that case the delete
     * key is forced on and the left and right keys are left out.
     */
    protected boolean toDrawHideKeyboard = false;

    /**
     * True between prepareForGesture and a final addForGesture call, that is, while a press is in
     * progress.
     */
    protected boolean gotPressEvent = false;

    /**
     * About 0.383 and 0.924, the sines of 22.5 and 67.5 degrees. Comparing a stroke's sine with
     * them splits each quadrant into near-horizontal, diagonal and near-vertical bands, which
     * gives eight 45-degree sectors around the start point.
     */
    private final double sin22_5 = Math.sin(Math.PI / 8);
    private final double sin67_5 = Math.sin(Math.PI * 3 / 8);

    /**
     * Gesture ring radii in pixels. setGestureParameter derives all of them, and they stay zero
     * until it runs.
     */
    private static int mBaseRadius;

    private static int mFirstRadius;

    private static int mSecondRadius;

    private static int mThirdRadius;

    //距离平方：从中心键出发后换键使用,手势手机键盘全键
    private static int  mFirstRadiusSquare;
    /**
     * Squared radii, so distances can be compared without a square root; setGestureParameter shows
     * worked values.
     */
    private static int  mSecondRadiusSquare;
    private static int  mThirdRadiusSquare;

    //距离平方：向第四、六键良好移动微调
    private static int  mRadius46;
    /**
     * Square of the radius halfway between the first and second rings. getNumberGestureV2 keeps a
     * near-horizontal stroke shorter than this on key 5 instead of 4 or 6.
     */
    private static int  mSqareFor46;

    /**
     * Set by setIsInDirectDialActivity. While it is true, submitEffect broadcasts the typed text
     * instead of playing an input sound.
     */
    private static boolean isInDirectDialActivity = false;

    /**
     * Stores the context, service and keyboard view shared with subclasses, then creates the
     * long-press handler. Both handlers bind to the constructing thread's Looper, so the object
     * must be built on a thread that has one, or Handler's constructor throws.
     */
    protected BaseInputMethod(Context context, SoftKeyboard mInputMethodService, KeyboardManager inputView) {
        this.mContext = context;
        this.mSoftKeyboard = mInputMethodService;
        this.mLatinKeyboardView = inputView;

        mLongPressCheckHandler = new LongPressCheckHandler(this);
    }

    /**
     * One per instance. Subclasses start and cancel checks on it, and it calls back into this
     * instance to pop up the context menu or to repeat key actions.
     */
    protected final LongPressCheckHandler mLongPressCheckHandler;

    /**
     * Delayed-message timer for two kinds of long press. A hold on the screen opens the context
     * menu after 1.5 s. A held key, after 1.5 s, repeats delete or cursor moves every 100 ms until
     * the action reports it should stop or cancelLongPressCheck removes the messages.
     */
    public static class LongPressCheckHandler extends Handler {

        /**
         * Message codes: 1 for the context-menu hold and 2 for key repeat; handleMessage also
         * answers code 261.
         */
        private static final int LONG_PRESS_TIMEOUT_MSG = 1;
        private static final int LONG_KEY_PRESS_TIMEOUT_MSG = 2;
        /**
         * 1500 ms before either kind of long press takes effect.
         */
        private static final long LONG_PRESS_TIMEOUT = 1500L;

        /**
         * Set once the context-menu long press has fired, so checkLongPressForContextMenu does not
         * open the menu a second time for the same hold.
         */
        private boolean mDoneCheck = false;
        private final BaseInputMethod mInputMethod;

        private char mCharPressed = 0; // 用于记录长按哪一个键
        private boolean mToKeyPressContinue = false; // 是否继续长按
        private boolean mKeyPressEffected = false; // 长按事件是否生效

        /**
         * True from startKeyLongPressCheck until cancelLongPressCheck, so it reports a tracked key
         * hold even before the 1.5 s timeout.
         */
        private boolean mLongPressInProgress = false;

        public LongPressCheckHandler(BaseInputMethod mInputMethod) {
            this.mInputMethod = mInputMethod;
        }

        /**
         * True once a held key has fired its first repeat, which lets callers tell a tap from a
         * hold; cancelLongPressCheck clears it.
         */
        public boolean isKeyLongPressEffected() {
            return mKeyPressEffected;
        }

        public boolean hasDoneCheck() {
            return mDoneCheck;
        }

        /**
         * Runs on the handler's thread. The key-repeat branch re-posts itself 100 ms later after
         * every run. Once an action has returned false, the next run stops at the
         * mToKeyPressContinue check. A held char with no case in the switch keeps re-posting
         * without acting until cancelLongPressCheck removes it.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LONG_PRESS_TIMEOUT_MSG) {
                DrawView drawView = (DrawView) msg.obj;
                if (drawView == null) {
                    return;
                }
                // The hold only counts if Util.isInvalidLongPress still judges the shared points
                // trail a valid long press after 1.5 s. Otherwise nothing happens and no further
                // check is scheduled.
                if (Util.isInvalidLongPress(points) == false) {
                    mDoneCheck = true;
                    mInputMethod.mSoftKeyboard.popupContextMenu(mInputMethod, false);
                    // Makes the owning input method drop the rest of this touch sequence, so the
                    // release is not also taken as input.
                    mInputMethod.mIgnoreRemainEvent = true;
                    Util.notifyVibrate(mInputMethod.mContext);

                    drawView.cleanDraw();
                }
            } else if (msg.what == LONG_KEY_PRESS_TIMEOUT_MSG) {
                // Clears any other pending repeat, so only one chain of repeats runs at a time.
                removeMessages(LONG_KEY_PRESS_TIMEOUT_MSG);

                if (!mToKeyPressContinue) {
                    return;
                }

                mKeyPressEffected = true;
                SoftKeyboard inputService = mInputMethod.mSoftKeyboard;
                InputConnection ic = inputService.getCurrentInputConnection();

                // Each action returns whether it can go on. For example, delete returns false when
                // no text is left before the cursor, and that ends the repeat.
                switch (mCharPressed) {
                    // 删除键
                    case '\u0010':
                    case '\u1b00':
                        mToKeyPressContinue = mInputMethod.delFuncForLongPress(inputService);
                        break;

                    // 左移键
                    case '\u0013':
                    case '\u1b02':
                        mToKeyPressContinue = FiveWayNavigationInputMethod.moveCursorForLongPress(inputService, ic, true);
                        break;

                    // 右移键
                    case '\u0014':
                    case '\u1b03':
                        mToKeyPressContinue = FiveWayNavigationInputMethod.moveCursorForLongPress(inputService, ic, false);
                        break;

                    default:
                        break;

                }
                // Passes the same DrawView along, so every repeat carries it.
                sendMessageDelayed(obtainMessage(LONG_KEY_PRESS_TIMEOUT_MSG, (DrawView) msg.obj), 100);
            } else if (msg.what == 261) {
                // A message with what 261 reads the field content aloud through
                // reportCurrentContent.
                reportCurrentContent(mInputMethod.mSoftKeyboard);
            }
        }

        /**
         * Arms the context-menu long press. The DrawView travels in the message so the timeout can
         * clear its drawing.
         */
        public void startLongPressCheck(DrawView drawView) {
            mDoneCheck = false;
            sendMessageDelayed(obtainMessage(LONG_PRESS_TIMEOUT_MSG, drawView), LONG_PRESS_TIMEOUT);
        }

        /**
         * Schedules the same 1.5 s context-menu check as startLongPressCheck.
         */
        public void startLongPressCheckForFiveWayInInput(DrawView drawView, Rect keyRect) {
            mDoneCheck = false;
            sendMessageDelayed(obtainMessage(LONG_PRESS_TIMEOUT_MSG, drawView), LONG_PRESS_TIMEOUT);
        }

        /**
         * Arms the key-repeat long press for code; the switch in handleMessage recognises two
         * codes each for delete, left and right. The effected flag starts false and only turns
         * true when the first repeat fires.
         */
        public void startKeyLongPressCheck(DrawView drawView, char code) {
            mDoneCheck = false;
            mCharPressed = code;
            mToKeyPressContinue = true;
            mKeyPressEffected = false;
            mLongPressInProgress = true;
            sendMessageDelayed(obtainMessage(LONG_KEY_PRESS_TIMEOUT_MSG, drawView), LONG_PRESS_TIMEOUT);
        }

        public boolean isKeyLongPressing() {
            return mLongPressInProgress;
        }

        /**
         * Stops both kinds of pending long press and clears the state flags. If the context menu
         * is showing, it first rebinds the touch listener through the service.
         */
        public void cancelLongPressCheck() {
            mDoneCheck = false;
            mKeyPressEffected = false;
            mLongPressInProgress = false;

            if (mInputMethod.mSoftKeyboard.isContextMenuVisible())
                mInputMethod.mSoftKeyboard.bindTouchListener();

            removeMessages(LONG_PRESS_TIMEOUT_MSG);
            removeMessages(LONG_KEY_PRESS_TIMEOUT_MSG);
        }
    }

	/**
	 * No-op hook that subclasses may override.
	 */
	public void reinit() {
	};

    /**
     * Reports whether the clipboard key is shown. It is false whenever no layout or no clipboard
     * key has been built.
     */
    public boolean isClipboardAlphaEnable() {
        if (mKeyboardProperties != null && mKeyboardProperties.getClipboardAlphaObject() != null) {
            return mKeyboardProperties.getClipboardAlphaObject().mShow;

        }

        return false;
    }

    /**
     * The key can only be switched on when it has a non-empty map string, so enable set to true
     * with an empty string still keeps it hidden.
     */
    public void setClipboardAlphaEnable(boolean enable) {
        if (mKeyboardProperties != null) {
            AlphaObject clipboardAlphaObject = mKeyboardProperties.getClipboardAlphaObject();
            if (clipboardAlphaObject != null) {
                clipboardAlphaObject.mShow = enable && !TextUtils.isEmpty(clipboardAlphaObject.mMapString);
            }
        }
    }
    /**
     * No-op hook that subclasses may override.
     */
    public void initBeforeDraw() {

    }

    /**
     * Builds the fixed-keyboard layout for keyboardType from session settings and screen size. It
     * picks a char table, prepends a row of control keys, sizes cells so the widest row fits,
     * stacks the rows up from the bottom of the screen and creates one AlphaObject per char. As
     * side effects it resets FixedCharacterInputMethod.sixPMWLastObj, may set its mCenterKeyRect,
     * and writes Util.mInputAreaStartY.
     */
    public FixedKeyboardProperties collectInfoForFirstTime(int keyboardType) {
        FixedKeyboardProperties keyboardProperties = new FixedKeyboardProperties();

        // A hide-keyboard key only appears for fixed-keyboard methods whose CandidateSelectMode
        // setting is not 2, the default used when the setting is absent.
        toDrawHideKeyboard = isFixKeyboardInputmetod() && IMSessionManager.getInstance().GInt("CandidateSelectMode", 2) != 2;

        boolean toDrawBackSpaceRect = toDrawHideKeyboard || IMSessionManager.getInstance().GBool("DrawDelete", false);

        boolean toDrawLeftRightPanel = !toDrawHideKeyboard && IMSessionManager.getInstance().GBool("DrawLeftRight", true);
        // Each of the remaining control keys follows its own session setting and is on by default.
        boolean toDrawAiPanel = IMSessionManager.getInstance().GBool("DrawAiPanel", true);
        boolean spaceEnabled = IMSessionManager.getInstance().GBool("DrawSpace", true);
        boolean toDrawEnterRect = IMSessionManager.getInstance().GBool("DrawEnter", true);
        boolean toDrawEmotionRect = IMSessionManager.getInstance().GBool("DrawEmotion", true);

        boolean toDrawSpaceRect = false;
        boolean toDrawSpaceSpecialRect = false;

        char[][] linesToDraw;

        boolean toDrawOtherControlRect = true;

        boolean isAlpha = false;
        String[] alphaStrings = null;

        // Known types pick their own table, and any other value falls through to the shifted alpha
        // table with isAlpha set. The table also decides whether the control row gets a plain
        // space, a full-width space or neither.
        if (keyboardType == 27) { // 注音
            linesToDraw = FixedCharacterInputMethod.linesZhuyin;
            toDrawSpaceSpecialRect = spaceEnabled;
        } else if (keyboardType == 17) { // 中文标点
            linesToDraw = FixedCharacterInputMethod.linesBiaoDianCn;
        } else if (keyboardType == 31) { // 编辑面板
            linesToDraw = FixedCharacterInputMethod.linesEditPanel;
            toDrawOtherControlRect = false;
        } else if (keyboardType == 32) { // 智能面板
            linesToDraw = FixedCharacterInputMethod.linesIntelligentPanel;
            toDrawOtherControlRect = false;
        } else if (keyboardType == 18) { // 五向导航
            linesToDraw = FixedCharacterInputMethod.linesNavigation;
            toDrawOtherControlRect = false;
        } else if (keyboardType == 22) {
            linesToDraw = FixedCharacterInputMethod.linesPhoneNumberBF;
            toDrawSpaceSpecialRect = spaceEnabled;
        } else if (keyboardType == 19) {
            linesToDraw = FixedCharacterInputMethod.linesMW;
            toDrawSpaceSpecialRect = spaceEnabled;
        } else if (keyboardType == 14) {
            linesToDraw = FixedCharacterInputMethod.linesAlpha;
            // Type 14 gets the full-width space key when this object is the view's Chinese input
            // method, and a plain space otherwise.
            if (this == mLatinKeyboardView.mChineseInputMethod) {
                toDrawSpaceSpecialRect = spaceEnabled;
            } else {
                toDrawSpaceRect = spaceEnabled;
            }
        } else if (keyboardType == 28) {
            linesToDraw = FixedCharacterInputMethod.linesAlphaSP;
            toDrawSpaceSpecialRect = spaceEnabled;
        } else if (keyboardType == 15) {
            linesToDraw = FixedCharacterInputMethod.linesNumber;
            toDrawSpaceRect = spaceEnabled;
        } else if (keyboardType == 16) {
            linesToDraw = FixedCharacterInputMethod.linesPhoneNumber;
        } else if (keyboardType == 29) {
            // 手机输入短信的键盘
            linesToDraw = FixedCharacterInputMethod.linesPhoneNumberForMsg;
        } else if (keyboardType == 25) {
            linesToDraw = FixedCharacterInputMethod.linesPhoneNumberQSP;
            // Letter groups for digits 2 to 9. A key char c on this keyboard gets alphaStrings[c -
            // '2'], so '2' maps to abc and '9' to wxyz.
            alphaStrings = new String[]{"abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"};
            toDrawSpaceSpecialRect = spaceEnabled;
        } else {
            linesToDraw = FixedCharacterInputMethod.linesShiftAlpha;
            isAlpha = true;
            toDrawSpaceRect = spaceEnabled;
        }

        // 设置微信和QQ下的特殊控件
        String pkgName = IMSessionManager.getInstance().getCurrentPackageName();
        // The extra key with code 0x15 is only added inside two specific app packages, and only
        // when the DrawEmotion setting is on.
        boolean inQQWxApp = (pkgName != null && pkgName.equals("com.tencent.mobileqq")) || (pkgName != null && pkgName.equals("com.tencent.mm"));
        inQQWxApp &= toDrawEmotionRect;

        // 控制键单独组成第一行
        ArrayList<Character> arrTemp = new ArrayList<Character>();
        // Control keys are added in this order: hide, left, enter, full-width space, space, the
        // 0x15 key when the hide key is drawn, intelligent panel, delete, the 0x15 key when it is
        // not drawn, right. Types 31, 32 and 18 get no control row.
        if (toDrawOtherControlRect) {
            if (toDrawHideKeyboard) {
                arrTemp.add('\u0016'); // 隐藏键盘
            }
            if (toDrawLeftRightPanel) {
                arrTemp.add('\u0013'); // 左移
            }
            if (toDrawEnterRect) {
                arrTemp.add('\b'); // 回车
            }
            if (toDrawSpaceSpecialRect) {
                arrTemp.add('\u3000'); // 全角空格
            }
            if (toDrawSpaceRect) {
                arrTemp.add(' ');
            }
            // 添加QQ和微信的按钮
            if (toDrawHideKeyboard && inQQWxApp)
                arrTemp.add('\u0015');
            if (toDrawAiPanel) {
                arrTemp.add('\u2605'); // 智能面板
            }
            if (toDrawBackSpaceRect) {
                arrTemp.add('\u0010'); // 删除
            }
            if (!toDrawHideKeyboard && inQQWxApp) {
                arrTemp.add('\u0015');
            }
            if (toDrawLeftRightPanel) {
                arrTemp.add('\u0014'); // 右移
            }
        }

        char[] linesEx = null;
        // When any control key is enabled, a new table is built with the control row as row 0 and
        // every original row shifted down by one. linesEx remembers row 0 so that the sizing loop
        // can tell it apart from other long rows.
        if (arrTemp.size() > 0) {
            char[][] lines2 = new char[linesToDraw.length + 1][];
            lines2[0] = new char[arrTemp.size()];
            for (int i = 0; i < arrTemp.size(); ++i) {
                lines2[0][i] = arrTemp.get(i);
            }
            for (int i = 1; i < lines2.length; ++i) {
                lines2[i] = linesToDraw[i - 1];
            }

            linesEx = lines2[0];
            linesToDraw = lines2;
        }


        int screenWidth = IMSessionManager.getInstance().getScreenWidth();
        int screenHeight = IMSessionManager.getInstance().getScreenHeight();

        // Cleared before the layout loop; only a lineMW3 row sets it again.
        FixedCharacterInputMethod.sixPMWLastObj = null;

        // Row height starts at a tenth of the screen height. Five-way navigation rows use at least
        // 120 px, or 60 px on screens 320 px tall or less.
        int alphaHeight = screenHeight / 10;

        int fiveWayAlphaHeight = Math.max(alphaHeight, 120);

        if (screenHeight <= 320) {
            fiveWayAlphaHeight = 60;
        }

        int alphaWidth = 0;
        int maxColumn = linesToDraw[0].length;
        for (int i = 1; i < linesToDraw.length; ++i) {
            maxColumn = Math.max(maxColumn, linesToDraw[i].length);
        }

        // Cell width makes the longest row fit the screen width minus 4 px. Example: 1080 x 1920
        // with five rows, the longest holding ten keys, gives alphaWidth 1076 / 10 = 107 and
        // alphaHeight 192. Then 5 * 192 + 10 = 970 fits, and 4 * 192 = 768 is not above 960, so
        // the height stays 192.
        alphaWidth = (screenWidth - 4) / maxColumn;
        // Shrinks rows when they would not fit with 10 px to spare.
        if (linesToDraw.length * alphaHeight + 10 > screenHeight) {
            alphaHeight = (screenHeight - 10) / linesToDraw.length;
        }

        // Caps the height at an eighth of the screen whenever four rows would take more than half
        // of it.
        if (alphaHeight * 4 > screenHeight / 2) {
            alphaHeight = screenHeight / 8;
        }

        // Rows are stacked up from the bottom edge. In the example above, the top is 1920 - 5 *
        // 192 = 960, then 955 after the 5 px gap below. Five-way navigation uses its own height
        // for every row except the last.
        int keyboardTopY = 0;
        if (keyboardType == 18) {
            keyboardTopY = screenHeight - alphaHeight - (linesToDraw.length - 1) * fiveWayAlphaHeight;
        } else {
            keyboardTopY = screenHeight - alphaHeight * linesToDraw.length;
        }

        keyboardTopY -= 5;

        // These paints only measure text line heights as descent minus ascent: one 72 px line (48
        // px on 320 px screens) for the input area, and one 24 px line for the clipboard strip
        // above it.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setStrokeWidth(3);
        if (SessionManager.getInstance().getScreenHeight() == 320)
            p.setTextSize(48);
        else {
            p.setTextSize(72);
        }

        Paint p2 = new Paint();
        p2.setAntiAlias(true);
        p2.setTextSize(24);
        p2.setStrokeWidth(1);

        int inputTextTotalHeight = (int) (p.descent() - p.ascent());
        int clipTextTotalHeight = (int) (p2.descent() - p2.ascent());
        // Published for checkCandidateSelectionModeEnter and its Again variant, which only treat
        // touches at or above this line as candidates for cursor movement.
        Util.mInputAreaStartY = keyboardTopY - 5 - inputTextTotalHeight;

        int clipBoardRectStartY = Util.mInputAreaStartY - clipTextTotalHeight;
        String clipBoardContent = null;
        // Reads the first clipboard item's text only when the item has no URI. Any exception, such
        // as an item without text, is swallowed, and the strip is then created with null content.
        try {
            ClipboardManager mClipboard = (ClipboardManager) mSoftKeyboard
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (mClipboard.hasPrimaryClip()) {
                ClipData clip = mClipboard.getPrimaryClip();
                ClipData.Item item = clip.getItemAt(0);

                if (item.getUri() == null) {
                    clipBoardContent = item.getText().toString();
                }
            }
        } catch (Exception e) {
        }

        // The clipboard strip spans the full width, from its start line down to 5 px above the
        // keyboard top.
        keyboardProperties.setClipboardRectAndText(0, clipBoardRectStartY, screenWidth, keyboardTopY - 5, clipBoardContent);

        keyboardProperties.setAlphaHeight(alphaHeight);
        keyboardProperties.setAlphaWidth(alphaWidth);
        keyboardProperties.setFiveWayAlphaHeight(fiveWayAlphaHeight);

        keyboardProperties.setmKeyboardTopY(keyboardTopY);

        // Each row picks a cell count and width and centres itself by splitting the leftover
        // pixels. Rows longer than ITEM_COUNT_IN_SPECIAL_LINE (except the control row) use the
        // shared alphaWidth. line14 counts one cell fewer than its keys, lineMW3 uses six cells,
        // and other rows divide the full width evenly. Example: a five-key control row on 1080 px
        // gets 216 px cells with startX 0.
        for (int i = 0; i < linesToDraw.length; ++i) {
            int startX;
            int cellCount;
            int cellWidth;
            if (linesToDraw[i].length > FixedCharacterInputMethod.ITEM_COUNT_IN_SPECIAL_LINE && linesToDraw[i] != linesEx) {
                cellCount = linesToDraw[i].length;
                cellWidth = alphaWidth;
                startX = (screenWidth - cellWidth * cellCount) / 2;
            } else if (FixedCharacterInputMethod.line14 == linesToDraw[i]) {
                cellCount = linesToDraw[i].length - 1;
                cellWidth = screenWidth / cellCount;
                startX = (screenWidth - cellWidth * cellCount) / 2;
            } else if (FixedCharacterInputMethod.lineMW3 == linesToDraw[i]) {
                cellCount = 6;
                cellWidth = screenWidth / cellCount;
                startX = (screenWidth - cellWidth * cellCount) / 2;
            } else {
                cellCount = linesToDraw[i].length;
                cellWidth = screenWidth / cellCount;
                startX = (screenWidth - cellWidth * cellCount) / 2;
            }

            for (int j = 0; j < linesToDraw[i].length; ++j) {
                int left;
                int right;
                // On line14, keys 2 and 3 each take half of cell 2. With 216 px cells and startX
                // 0, key 2 spans 432 to 540 and key 3 spans 540 to 648.
                if (FixedCharacterInputMethod.line14 == linesToDraw[i] && (j == 2 || j == 3)) {
                    left = startX + cellWidth * 2 + (j - 2) * (cellWidth / 2);
                    right = left + cellWidth / 2;
                } else if (FixedCharacterInputMethod.lineMW3 == linesToDraw[i]) { // 第二个键占四格宽
                    if (j == 1) {
                        left = startX + cellWidth * j;
                        right = left + cellWidth * 4;
                    } else {
                        if (j > 1) {
                            left = startX + cellWidth * (j + 3);
                        } else {
                            left = startX + cellWidth * j;
                        }
                        right = left + cellWidth;
                    }
                } else {
                    left = startX + cellWidth * j;
                    right = left + cellWidth;
                }
                //五向导航键盘除最后一行外使用单独的行高
                int top;
                int bottom;
                if (keyboardType == 18) {
                    top = keyboardTopY + (i * fiveWayAlphaHeight);
                    bottom = (i < linesToDraw.length - 1) ? top + fiveWayAlphaHeight : top + alphaHeight;
                } else {
                    top = keyboardTopY + i * alphaHeight;
                    bottom = top + alphaHeight;
                }

                // Grows the layout's container rect to enclose each key's full rectangle. The
                // RectF below is inset by 1 px on every side, which leaves a gap between keys.
                Rect arrayRect = keyboardProperties.getAlphaArrayContainer();
                if (left < arrayRect.left) {
                    arrayRect.left = left;
                }
                if (right > arrayRect.right) {
                    arrayRect.right = right;
                }
                if (top < arrayRect.top) {
                    arrayRect.top = top;
                }
                if (bottom > arrayRect.bottom) {
                    arrayRect.bottom = bottom;
                }

                RectF rectF = new RectF(left + 1, top + 1, right - 1, bottom - 1);


                // Navigation keys get digit values from '1' to '9' by position: row i, column j
                // gives '1' + 3i + j. The centre cell's rectangle is stored in mCenterKeyRect.
                // With mJustShow24568Key on, the four corner keys are created hidden, so only 2,
                // 4, 5, 6 and 8 show.
                if (FixedCharacterInputMethod.linesNavigation == linesToDraw) {
                    if (i == 1 && j == 1) {
                        FixedCharacterInputMethod.mCenterKeyRect = new Rect(left, top, right, bottom);
                    }
                    boolean show = !IMSessionManager.getInstance().mJustShow24568Key
                            || !(i == 0 && (j == 0 || j == 2))
                            && !(i == 2 && (j == 0 || j == 2));
                    keyboardProperties.addAlphaObject(new AlphaObject(rectF, linesToDraw[i][j], (char) ('1' + i * 3 + j),
                            FixedCharacterInputMethod.linesNavStrArrsA[i][j], show));
                } else if (FixedCharacterInputMethod.linesEditPanel == linesToDraw) {
                    keyboardProperties.addAlphaObject(new AlphaObject(rectF, linesToDraw[i][j], (char) ('1' + i * 3 + j),
                            FixedCharacterInputMethod.linesEditPanelStrArrs[i][j], true));
                } else {

                    // Other keys are tried in this order: Zhuyin table rows, the wide lineMW3 key
                    // (also kept in sixPMWLastObj), punctuation rows, digit keys with letter
                    // groups, and finally a plain key, where the star key also gets a spoken
                    // label.
                    AlphaObject alphaObj = createAlphaObjectForZhuYinLine(linesToDraw[i], j, rectF);
                    if (alphaObj != null) {
                        keyboardProperties.addAlphaObject(alphaObj);
                    } else if (FixedCharacterInputMethod.lineMW3 == linesToDraw[i] && j == 1) {
                        FixedCharacterInputMethod.sixPMWLastObj = new AlphaObject(rectF, linesToDraw[i][j]);
                        keyboardProperties.addAlphaObject(FixedCharacterInputMethod.sixPMWLastObj);
                    } else {
                        alphaObj = createAlphaObjectForBiaoDiaoLine(linesToDraw[i], j, rectF);
                        if (alphaObj != null) {
                            keyboardProperties.addAlphaObject(alphaObj);
                        } else if (alphaStrings != null && linesToDraw[i][j] >= '2' && linesToDraw[i][j] <= '9') {
                            keyboardProperties.addAlphaObject(new AlphaObject(rectF, linesToDraw[i][j], alphaStrings[linesToDraw[i][j] - '2'], null));
                        } else {
                            AlphaObject obj = new AlphaObject(rectF, linesToDraw[i][j], isAlpha);
                            if (linesToDraw[i][j] == '\u2605') {
                                obj.mSpeakText = "智能面板";
                            }
                            keyboardProperties.addAlphaObject(obj);
                        }
                    }
                }
            }
        }

        return keyboardProperties;

    }

    /**
     * True for every FixedCharacterInputMethod. For a ChineseInputMethod it is true only in these
     * session modes: 0 with the BF fixed keyboard, 1 or 2 with the QSP fixed keyboard, and 4 or 5
     * in all cases.
     */
    protected boolean isFixKeyboardInputmetod() {
        if (this instanceof ChineseInputMethod) {
            int inputMode = IMSessionManager.getInstance().mInputMethod;
            if (inputMode == 0 && ChineseInputMethodUtils.isBFFixedKeyboard()
                    || (inputMode == 2 || inputMode == 1) && ChineseInputMethodUtils.isQSPFixedKeyboard()
                    || inputMode == 4
                    || inputMode == 5) {
                return true;
            }
        } else if (this instanceof FixedCharacterInputMethod) {
            return true;
        }

        return false;
    }

    /**
     * Matches line by identity against the four Zhuyin rows and pairs key j with the value at the
     * same index in zylinevs. Any other row gives null, so the caller tries its next case.
     */
    private AlphaObject createAlphaObjectForZhuYinLine(char[] line, int j,
                                                       RectF rectF) {
        if (line == FixedCharacterInputMethod.zyline00) {
            return new AlphaObject(rectF, line[j], FixedCharacterInputMethod.zylinevs[0][j]);
        } else if (line == FixedCharacterInputMethod.zyline01) {

            return new AlphaObject(rectF, line[j], FixedCharacterInputMethod.zylinevs[1][j]);
        } else if (line == FixedCharacterInputMethod.zyline02) {

            return new AlphaObject(rectF, line[j], FixedCharacterInputMethod.zylinevs[2][j]);
        } else if (line == FixedCharacterInputMethod.zyline03) {

            return new AlphaObject(rectF, line[j], FixedCharacterInputMethod.zylinevs[3][j]);
        } else {
            return null;
        }

    }

    /**
     * Matches line by identity against line24 to line27 and takes the key at the same index from
     * line20 to line23 to pair with it; any other row gives null.
     */
    private AlphaObject createAlphaObjectForBiaoDiaoLine(char[] line, int j,
                                                         RectF rectF) {
        if (FixedCharacterInputMethod.line24 == line) {
            return new AlphaObject(rectF, FixedCharacterInputMethod.line20[j], FixedCharacterInputMethod.line24[j]);
        } else if (FixedCharacterInputMethod.line25 == line) {
            return new AlphaObject(rectF, FixedCharacterInputMethod.line21[j], FixedCharacterInputMethod.line25[j]);
        } else if (FixedCharacterInputMethod.line26 == line) {
            return new AlphaObject(rectF, FixedCharacterInputMethod.line22[j], FixedCharacterInputMethod.line26[j]);
        } else if (FixedCharacterInputMethod.line27 == line) {
            return new AlphaObject(rectF, FixedCharacterInputMethod.line23[j], FixedCharacterInputMethod.line27[j]);
        } else {
            return null;
        }
    }

    /**
     * Resets cursor mode, then enters it and returns true only when the touch is above both the
     * keyboard top and Util.mInputAreaStartY. A keyboard top that is not positive skips the
     * keyboard test.
     */
    protected boolean checkCandidateSelectionModeEnter(DrawView drawView, MotionEvent evt) {
        mEnterIntoCursorMoveMode = false;
        mLastCursorPos = INVALID_OFFSET;
        int keyboardTopY = IMSessionManager.getInstance().getScreenHeight() / 2;
        if (mKeyboardProperties != null) {
            keyboardTopY = mKeyboardProperties.getmKeyboardTopY();
        }
        if ((keyboardTopY > 0 && evt.getY() > keyboardTopY) || evt.getY() > Util.mInputAreaStartY) {
            return false;
        }
        mEnterIntoCursorMoveMode = true;
        return true;
    }

    // 根据前15个触点中落在键盘和输入区之上的比例，再次判断是否进入光标移动模式
    protected void checkCandidateSelectionModeEnterAgain(DrawView drawView, List<TouchPoint> points) {
        // Gives cursor mode a second chance once more points exist, looking only at the first 15.
        // With fewer than 5 points every one must lie in the area; otherwise more than half of
        // min(size, 15) must. Example: 10 points with 6 above the keyboard gives 6 / 10 = 0.6 >
        // 0.5, so cursor mode is entered.
        if (!mEnterIntoCursorMoveMode) {
            int keyboardTopY = IMSessionManager.getInstance().getScreenHeight() / 2;
            if (mKeyboardProperties != null) {
                keyboardTopY = mKeyboardProperties.getmKeyboardTopY();
            }
            int sizeOfPointsInCandidateSelectionArea = 0;
            for (int i = 0; i < points.size() && i < 15; i++) {
                if ((keyboardTopY <= 0 || points.get(i).getY() <= keyboardTopY)
                        && points.get(i).getY() <= Util.mInputAreaStartY) {
                    sizeOfPointsInCandidateSelectionArea++;
                }
            }
            if (points.size() < 5 && sizeOfPointsInCandidateSelectionArea == points.size()
                    || points.size() >= 5 && (float) sizeOfPointsInCandidateSelectionArea / Math.min(points.size(), 15) > 0.5f) {
                mEnterIntoCursorMoveMode = true;
            }
        }
    }

    /**
     * Turns a horizontal drag into single-step cursor moves and returns true while it is doing so.
     * When the mode is off or there are too few points, it clears the mode and returns false.
     */
    protected boolean handleCursorMotion(DrawView drawView, List<TouchPoint> points, MotionEvent evt) {
        if (mEnterIntoCursorMoveMode && points.size() > 2) {
            int firstPointX = points.get(0).getX();
            int firstPointY = points.get(0).getY();

            // If the second point lies more than 10 px sideways from the first, the horizontal
            // distance is measured from the second point's x.
            if (Math.abs(points.get(1).getX() - points.get(0).getX()) > 10) {
                firstPointX = points.get(1).getX();
            }

            int cursorMotionStep = IMSessionManager.getInstance().mCharacterSelectionDistance * 20;
            int horizontalLength = (int) evt.getX() - firstPointX;
            int verticalLength = (int) evt.getY() - firstPointY;

            // The drag must have more than 10 points, last longer than 300 ms and be wider than it
            // is tall. Failing any of these clears cursor mode and returns false.
            if (points.size() <= 10 || endTime - startTime <= 300 || Math.abs(horizontalLength) <= Math.abs(verticalLength)) {
                mEnterIntoCursorMoveMode = false;
            } else {
                // The column is the horizontal offset divided by the step, truncated toward zero.
                // Example: a setting of 2 gives a 40 px step, and 95 px to the right gives column
                // 2. The first column only sets the baseline. Each later change sends one move
                // right ('6') or left ('4'), so a jump of two columns still moves the cursor only
                // once.
                int posX = horizontalLength / cursorMotionStep;
                if (mLastCursorPos == INVALID_OFFSET) {
                    mLastCursorPos = posX;
                } else {
                    if (posX > mLastCursorPos) {
                        FiveWayNavigationInputMethod.actionOnKey('6', mSoftKeyboard);
                        Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
                        Util.notifyVibrate(mContext);
                    } else if (posX < mLastCursorPos) {
                        FiveWayNavigationInputMethod.actionOnKey('4', mSoftKeyboard);
                        Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
                        Util.notifyVibrate(mContext);
                    }
                    mLastCursorPos = posX;
                }
                return true;
            }
        }
        mEnterIntoCursorMoveMode = false;
        return false;
    }

    /**
     * @param scale 缩小倍数，基准半径为 min(480, screenWidth, screenHeight) / scale
     */
    public static void setGestureParameter(int scale) {
        // Derives the three ring radii from a base radius, with integer division truncating each
        // value. Example: on a 1080 x 1920 screen with scale 3, base = 480 / 3 = 160. The radii
        // are then 106, 266 and 426 px (squares 11236, 70756 and 181476), and the 4/6 radius is
        // (106 + 266) / 2 = 186 (square 34596).
        mBaseRadius = Math.min(480, Math.min(IMSessionManager.getInstance().getScreenWidth(),
                IMSessionManager.getInstance().getScreenHeight())) / scale;

        mFirstRadius = mBaseRadius * 2 / 3;
        mFirstRadiusSquare = mFirstRadius * mFirstRadius;
        mSecondRadius = mBaseRadius * 5 / 3;
        mSecondRadiusSquare = mSecondRadius * mSecondRadius;
        mThirdRadius = mBaseRadius * 8 / 3;
        mThirdRadiusSquare = mThirdRadius * mThirdRadius;

        mRadius46 = (mFirstRadius + mSecondRadius) / 2;
        mSqareFor46 = mRadius46 * mRadius46;
    }

    /**
     * Picks a letter from charArr[key - '1'] by how far posX lies from the key's centre, taking
     * (x, y) as the centre of key 5. The horizontal step is the alpha selection setting times 20,
     * plus 10 for keys other than 5. It returns INVALID_NUM when key is outside 1 to 9, or when
     * posY is too far from the centre: 80 px for key 5, 100 px for the others.
     */
    protected char getLinearAlphaGesture(String[] charArr, char key, float x, float y, float posX, float posY) {
        float centerX = getNumberCenterX(x, y, key);
        float centerY = getNumberCenterY(x, y, key);

        int mAlphaSelectionDistance = IMSessionManager.getInstance().mAlphaSelectionDistance;
        mAlphaSelectionDistance *= 20;

        int distance = (int) (posX - centerX);

        int iAlpha;
        if (key != '5') {
            iAlpha = distance / (mAlphaSelectionDistance + 10);
        } else {
            iAlpha = distance / mAlphaSelectionDistance;
        }

        // The +1 makes a zero offset choose index 1, and adding length * 10 keeps the modulus
        // non-negative. Example with step 50 and an entry abc: offset 0 gives 'b'; -60 px gives
        // iAlpha -1 and 'a'; +120 px gives iAlpha 2, and (2 + 1 + 30) % 3 = 0 wraps to 'a'.
        if (key >= '1' && key <= '9') {
            if (key == '5') {
                if (Math.abs(centerY - posY) < 80) {
                    // On key 5 only the direction counts: any non-zero offset becomes -1 or +1.
                    if (iAlpha != 0)
                        iAlpha /= Math.abs(iAlpha);

                    String charPossible = charArr[key - '1'];
                    iAlpha = (iAlpha + 1 + charPossible.length() * 10)
                            % charPossible.length();
                    return charPossible.charAt(iAlpha);
                }
            } else {
                if (Math.abs(centerY - posY) < 100) {
                    String charPossible = charArr[key - '1'];
                    iAlpha = (iAlpha + 1 + charPossible.length() * 10)
                            % charPossible.length();
                    return charPossible.charAt(iAlpha);
                }
            }
        }

        return INVALID_NUM;
    }

    // 为手势输入准备
    public void prepareForGesture(MotionEvent event) {
        // Starts a new touch: records the first point of each finger and clears both shared
        // trails, which discards any earlier sequence.
        startX = event.getX(0);
        startY = event.getY(0);
        startTime = System.currentTimeMillis();

        points.clear();
        points.add(new TouchPoint((int) startX, (int) startY, startTime));

        gotPressEvent = true;

        point2s.clear();
        if (event.getPointerCount() > 1) {
            point2s.add(new TouchPoint((int) event.getX(1),
                    (int) event.getY(1), startTime));
        }
    }

    /**
     * Appends the current positions to the trails. With a single pointer, the ACTION_UP point is
     * skipped when a second-finger trail exists, so lifting after a two-finger stroke adds no
     * point. isFinal marks the end of the press.
     */
    public void addForGesture(MotionEvent event, boolean isFinal) {
        endX = event.getX(0);
        endY = event.getY(0);
        endTime = System.currentTimeMillis();

        if (event.getPointerCount() == 1) {
            if (event.getAction() != MotionEvent.ACTION_UP
                    || point2s.isEmpty()) {
                points.add(new TouchPoint((int) endX, (int) endY, endTime));
            }
        } else {
            points.add(new TouchPoint((int) endX, (int) endY, endTime));
            if (event.getPointerCount() >= 2) {
                point2s.add(new TouchPoint((int) event.getX(1),
                        (int) event.getY(1), event.getEventTime()));
            }
        }

        if (isFinal) {
            gotPressEvent = false;
        }
    }

    /**
     * Set to true by the long-press, context-menu and copy paths after they have consumed a touch,
     * so the rest of that touch sequence is not taken as input.
     */
    protected boolean mIgnoreRemainEvent = false;

    /**
     * Delegates to the keyboard view's resetView.
     */
    public void resetInput() {
        mLatinKeyboardView.resetView();
    }

    /**
     * Maps a stroke from (fx, fy) to (x, y) onto a phone-pad ring. Inside the first ring it gives
     * 5. Within the second ring, the eight 45-degree sectors give 1 to 9 around 5. Beyond it,
     * straight down gives 0 and straight up '='. Near-horizontal strokes out to the third ring
     * give '*' on the left and '#' on the right. Outer diagonals and anything past the third ring
     * give INVALID_NUM. Example with the 160 px base: a 150 px downward stroke has square 22500
     * and sine 1, so it returns 8.
     */
    public char getNumberGesture(float fx, float fy, float x, float y) {
        float distX = Math.abs(x - fx);
        float distY = Math.abs(y - fy);
        float distXY = distX * distX + distY * distY;
        // The angle is taken from the sine of the vertical part. Screen y grows downward, so y >
        // fy means the stroke went down.
        float sin = distY / (float) Math.sqrt(distXY);

        if (distXY < mFirstRadiusSquare) {
            return '5';
        }

        if (y > fy) {
            if (x > fx) {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '8';
                    } else {
                        return '0';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '9';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        return '6';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '#';
                    }
                }
            } else {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '8';
                    } else {
                        return '0';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '7';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        return '4';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '*';
                    }
                }
            }
        } else {
            if (x > fx) {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '2';
                    } else {
                        return '=';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '3';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        return '6';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '#';
                    }
                }
            } else {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '2';
                    } else {
                        return '=';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '1';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        return '4';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '*';
                    }
                }
            }
        }

        return INVALID_NUM;
    }

    /**
     * Uses the same rings as getNumberGesture, except that near-horizontal strokes shorter than
     * the 4/6 radius stay on 5. Example with the 160 px base: a 150 px stroke to the right has
     * square 22500, below 34596, so V2 returns 5 where getNumberGesture returns 6.
     */
    public char getNumberGestureV2(float fx, float fy, float x, float y) {
        float distX = Math.abs(x - fx);
        float distY = Math.abs(y - fy);
        float distXY = distX * distX + distY * distY;
        float sin = distY / (float) Math.sqrt(distXY);

        if (distXY < mFirstRadiusSquare) {
            return '5';
        }

        if (y > fy) {
            if (x > fx) {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '8';
                    } else {
                        return '0';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '9';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        if (distXY < mSqareFor46) {
                            return '5';
                        }
                        return '6';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '#';
                    }
                }
            } else {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '8';
                    } else {
                        return '0';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '7';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        if (distXY < mSqareFor46) {
                            return '5';
                        }
                        return '4';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '*';
                    }
                }
            }
        } else {
            if (x > fx) {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '2';
                    } else {
                        return '=';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '3';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        if (distXY < mSqareFor46) {
                            return '5';
                        }
                        return '6';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '#';
                    }
                }
            } else {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '2';
                    } else {
                        return '=';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '1';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        if (distXY < mSqareFor46) {
                            return '5';
                        }
                        return '4';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '*';
                    }
                }
            }
        }

        return INVALID_NUM;
    }

    /**
     * X of a key's centre when (x, y) is the centre of key 5. Side keys sit midway between the
     * first and second rings, and '*' and '#' midway between the second and third. Diagonal keys
     * use 0.3535 times the sum, about half the sum times cos 45 degrees, so they sit the same
     * mid-ring distance away. Example with radii 106 and 266: key 4 is 186 px left, and key 1 is
     * about 131 px left.
     */
    float getNumberCenterX(float x, float y, char key) {
        switch (key) {
            case '1':
            case '7':
                return x - (mFirstRadius + mSecondRadius) * 0.3535f;
            case '3':
            case '9':
                return x + (mFirstRadius + mSecondRadius) * 0.3535f;
            case '4':
                return x - (mFirstRadius + mSecondRadius) / 2;
            case '6':
                return x + (mFirstRadius + mSecondRadius) / 2;
            case '*':
                return x - (mSecondRadius + mThirdRadius) / 2;
            case '#':
                return x + (mSecondRadius + mThirdRadius) / 2;
            default:
                return x;
        }
    }

    /**
     * Y counterpart of getNumberCenterX: 2 and '=' lie above and 8 and 0 below, matching the zones
     * in getNumberGesture. Keys with no vertical offset return y unchanged.
     */
    float getNumberCenterY(float x, float y, char key) {
        switch (key) {
            case '2':
                return y - (mFirstRadius + mSecondRadius) / 2;
            case '8':
                return y + (mFirstRadius + mSecondRadius) / 2;
            case '1':
            case '3':
                return y - (mFirstRadius + mSecondRadius) * 0.3535f;
            case '7':
            case '9':
                return y + (mFirstRadius + mSecondRadius) * 0.3535f;
            case '0':
                return y + (mSecondRadius + mThirdRadius) / 2;
            case '=':
                return y - (mSecondRadius + mThirdRadius) / 2;
            default:
                return y;
        }
    }

    /**
     * Full-ring variant of getNumberGesture with the same zones, except that a diagonal stroke
     * past the second ring gives a letter instead of INVALID_NUM: 'a' up-left, 'b' up-right, 'c'
     * down-right and 'd' down-left, at any distance.
     */
    public char getNumberGestureFull(float fx, float fy, float x, float y) {
        float distX = Math.abs(x - fx);
        float distY = Math.abs(y - fy);
        float distXY = distX * distX + distY * distY;
        float sin = distY / (float) Math.sqrt(distXY);

        if (distXY < mFirstRadiusSquare) {
            return '5';
        }

        if (y > fy) {
            if (x > fx) {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '8';
                    } else {
                        return '0';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '9';
                    } else {
                        return 'c';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        return '6';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '#';
                    }
                }
            } else {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '8';
                    } else {
                        return '0';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '7';
                    } else {
                        return 'd';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        return '4';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '*';
                    }
                }
            }
        } else {
            if (x > fx) {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '2';
                    } else {
                        return '=';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '3';
                    } else {
                        return 'b';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        return '6';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '#';
                    }
                }
            } else {
                if (sin > sin67_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '2';
                    } else {
                        return '=';
                    }
                } else if (sin > sin22_5) {
                    if (distXY < mSecondRadiusSquare) {
                        return '1';
                    } else {
                        return 'a';
                    }
                } else {
                    if (distXY < mSecondRadiusSquare) {
                        return '4';
                    } else if (sin < sin22_5 && distXY < mThirdRadiusSquare) {
                        return '*';
                    }
                }
            }
        }

        return INVALID_NUM;
    }

    /**
     * One repeat step of a held delete key. It speaks the item about to go and sends a single
     * delete, returning true so the repeat continues. It returns false when nothing is before the
     * cursor or there is no connection, which stops the repeat. The last 10 chars are passed to
     * EmotionSelector to check whether an emotion ends at the cursor.
     */
    public boolean delFuncForLongPress(SoftKeyboard inputService) {
        InputConnection ic = inputService.getCurrentInputConnection();

        if (ic != null) {
            int textLen = 10;
            CharSequence cs = ic.getTextBeforeCursor(textLen, 0);

            if (cs != null && cs.length() > 0) {
                EmotionSelector.Emotion emotion = EmotionSelector.getEmotionByCharSequenceBefore(cs);
                if (emotion != null) {
                    String speakContent = emotion.getDesc();
                    IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "删除" + speakContent);
                    KeyHandler.keyDownUp(inputService, KeyEvent.KEYCODE_DEL);
                    return true;
                }

                char charBeforeCursor = cs.charAt(cs.length() - 1);
                String strToSpeak = IMUtil.getSymbolSpeakNameForDeleteOrTouch(charBeforeCursor);
                IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "删除" + strToSpeak);

                KeyHandler.keyDownUp(inputService, KeyEvent.KEYCODE_DEL);
                return true;
            } else {
                IMSessionManager.getInstance().speakNow("已到行首");
            }
        }
        return false;
    }

    /**
     * Deletes before the cursor with spoken feedback. A non-empty selection is spoken and removed
     * with one delete key. Otherwise it looks at up to 10 chars before the cursor. An emotion
     * ending there is spoken by its description; a char with code 21 selects all and speaks a
     * password-cleared prompt; any other char is spoken by its symbol name. The delete key is only
     * sent when toDeleteChar is true, so false just announces what would go.
     */
    public void delFunc(SoftKeyboard inputService, boolean toDeleteChar) {
        try {
            InputConnection ic = inputService.getCurrentInputConnection();
            if (ic == null) {
                return;
            }

            String selectedText = getSelectedText();
            ISpeakService speakService = IMSessionManager.getInstance().getISpeakService();
            if (speakService != null) {
                try {
                    // Plays effect 49 through the speak service before any branch is taken. A
                    // RemoteException is only printed.
                    speakService.SpeakEffectWithMoreParameters(49, 1, 1, false);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(selectedText)) {
                IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "删除" + selectedText);
                inputService.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
                return;
            }

            int textLen = 10;
            CharSequence cs = ic.getTextBeforeCursor(textLen, 0);

            if (cs != null && cs.length() > 0) {
                EmotionSelector.Emotion emotion = EmotionSelector.getEmotionByCharSequenceBefore(cs);
                if (emotion != null) {
                    String speakContent = emotion.getDesc();
                    IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "删除" + speakContent);
                    if (toDeleteChar) {
                        KeyHandler.keyDownUp(inputService, KeyEvent.KEYCODE_DEL);
                    }
                    return;
                }

                char charBeforeCursor = cs.charAt(cs.length() - 1);
                if (charBeforeCursor == 21) {
                    // After select-all, the delete sent below, when toDeleteChar is true, acts on
                    // the whole selection instead of one char.
                    ic.performContextMenuAction(android.R.id.selectAll);
                    IMSessionManager.getInstance().speakNow("密码已清除，请重新输入");
                } else {
                    String strToSpeak = IMUtil.getSymbolSpeakNameForDeleteOrTouch(charBeforeCursor);
                    IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "删除" + strToSpeak);
                }

                if (toDeleteChar) {
                    KeyHandler.keyDownUp(inputService, KeyEvent.KEYCODE_DEL);
                }
            } else {
                IMSessionManager.getInstance().speakNow("已到行首");
            }
        } finally {
            resetCopyState();
        }
    }

    /**
     * First offers the delete to the singleton's delInput and stops if that reports it used the
     * delete. Fields with no EditorInfo or with TYPE_NULL input are then ignored.
     */
    public void handleDeleteEvent(boolean toDeleteChar) {
        boolean used = TaobaoSpasswordInput.INSTANCE.delInput();
        if (used)
            return;

        EditorInfo attribute = mSoftKeyboard.getCurrentInputEditorInfo();
        if (attribute == null || attribute.inputType == InputType.TYPE_NULL) {
            return;
        }

        delFunc(mSoftKeyboard, toDeleteChar);
    }

    public static void setNotToHandlerTouchEvent(boolean notToHandlerTouchEvent) {
        BaseInputMethod.mNotToHandlerTouchEvent = notToHandlerTouchEvent;
    }

    /**
     * Applies the selection between copyStartPos and copyEndPos and expects a current input
     * connection. When the end is before the start, the range runs from end to start. Otherwise it
     * starts one char before the start, clamped to 0. Example: start 5 with end 4 selects 4 to 5,
     * and start 5 with end 5 also selects 4 to 5, the char before the cursor.
     */
    public static void setSelection() {
        InputConnection ic = IMSessionManager.getInstance().getKeyboard().getCurrentInputConnection();

        if (copyEndPos < copyStartPos) {
            ic.setSelection(copyEndPos, copyStartPos);
        } else {
            ic.setSelection(Math.max(0, copyStartPos - 1), copyEndPos);
        }
    }

    public static void resetCopyState() {
        resetCopyState(true);
    }

    /**
     * Ends selection mode. With needRecover set and a selection active, it collapses the selection
     * to a cursor at copyStartPos. copyStartPos is reset to -1 in every case. Menu id 10 passes
     * false right after clearing the field, so no cursor is placed there.
     */
    public static void resetCopyState(boolean needRecover) {
        if (needRecover) {
            InputConnection ic = IMSessionManager.getInstance().getKeyboard().getCurrentInputConnection();

            if (copyStartPos != -1) {
                ic.setSelection(copyStartPos, copyStartPos);
            }
        }

        copyStartPos = -1;
    }

    /**
     * Full field text from getExtractedText, or null when extraction returns null or the text is
     * empty.
     */
    String getCurrentEditText() {
        InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
        ExtractedTextRequest req = new ExtractedTextRequest();
        ExtractedText et = ic.getExtractedText(req, 0);
        String text = null;
        if (et != null) {
            text = et.text.toString();
            if (text.length() > 0) {
                return text;
            }
        }
        return null;
    }

    /**
     * Selected text, or null when the connection reports no selection text.
     */
    String getSelectedText() {
        InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
        CharSequence cs = ic.getSelectedText(0);

        if (cs != null) {
            return cs.toString();
        }

        return null;
    }

    /**
     * Cursor offset, measured as the length of up to 50000 chars before it, so positions past
     * 50000 read as 50000. It returns 0 when nothing precedes the cursor.
     */
    int getCursorPos() {
        InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
        CharSequence cs = ic.getTextBeforeCursor(50000, 0);
        if (cs != null && cs.length() > 0) {
            return cs.length();
        }
        return 0;
    }

    /**
     * Up to 50000 chars after the cursor, or null when there are none.
     */
    String getTextAfterCursor() {
        InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
        CharSequence cs = ic.getTextAfterCursor(50000, 0);
        if (cs != null && cs.length() > 0) {
            return cs.toString();
        }

        return null;
    }

    /**
     * Up to 50000 chars before the cursor, or null when there are none.
     */
    String getTextBeforeCursor() {
        InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
        CharSequence cs = ic.getTextBeforeCursor(50000, 0);
        if (cs != null && cs.length() > 0) {
            return cs.toString();
        }

        return null;
    }

    /**
     * Pastes the first clipboard item. Plain text is committed at the cursor and ends any
     * selection; an item with a URI goes through the editor's own paste action. With no primary
     * clip nothing happens and nothing is spoken. Any exception is announced as a failed paste.
     */
    public void insertClipboardTextAtCursor() {
        try {
            ClipboardManager mClipboard;
            mClipboard = (ClipboardManager) mSoftKeyboard.getSystemService(Context.CLIPBOARD_SERVICE);
            if (mClipboard.hasPrimaryClip()) {
                ClipData cd = mClipboard.getPrimaryClip();
                ClipData.Item item = cd.getItemAt(0);

                if (item.getUri() == null) {
                    String text = item.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        SoftKeyboard.myCommitText(mSoftKeyboard.getCurrentInputConnection(), null, text, 1);
                        IMSessionManager.getInstance().speakNow("已粘贴");
                        BaseInputMethod.resetCopyState();
                    } else {
                        IMSessionManager.getInstance().speakNow("剪切板中没有内容");
                    }
                } else {
                    mSoftKeyboard.getCurrentInputConnection().performContextMenuAction(android.R.id.paste);
                }
            }
        } catch (Exception e) {
            IMSessionManager.getInstance().speakNow("粘贴失败");
        }
    }

    public void insertText(String text) {
        insertText(text, false);
    }

    /**
     * Commits non-empty text at the cursor, with voice input taking its own commit path; null or
     * empty text is ignored.
     */
    public void insertText(String text, boolean isVoiceInput) {
        if (text != null && text.length() > 0) {
            InputConnection ic = mSoftKeyboard.getCurrentInputConnection();

            if (isVoiceInput) {
                SoftKeyboard.voiceInputCommit(ic, text, 1);
            } else {
                SoftKeyboard.myCommitText(ic, null, text, 1);
            }
        }

    }

    /**
     * Clears the field: selects the whole extracted text, deletes surrounding text of the selected
     * length on both sides, then sends a delete key. 200 ms later it asks InputManager to refresh
     * its input state.
     */
    public void deleteAllText() {
        // 处理输入框中无内容时
        String content = getCurrentEditText();
        if (TextUtils.isEmpty(content)) {
            IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "编辑框为空");
            return;
        }

        InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
        ic.setSelection(0, content.length());
        CharSequence cs = ic.getSelectedText(0);
        if (cs != null) {
            ic.deleteSurroundingText(cs.length(), cs.length());
        }

        mSoftKeyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);

        // 延迟刷新编辑框状态
        if (!TextUtils.isEmpty(content))
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputManager.getInstance().onInputAction();
                }
            }, 200);
    }

    /**
     * Speaks content with its char count, with a prefix when it is a selection. Empty content
     * falls back to the singleton's getInputTemp text, and only when that is null does it say
     * nothing was entered.
     */
    private static void reportContent(String content, boolean selected) {
        if (content.length() > 0) {
            String str = "," + content.length() + "个字符";
            if (selected) {
                IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "已选中："
                        + "[n1]" + IMUtil.reportContent(content) + str);
            } else {
                IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "[n1]" + IMUtil.reportContent(content) + str);
            }
        } else {
            String unwrittenRecord = TaobaoSpasswordInput.INSTANCE.getInputTemp();
            if (unwrittenRecord != null) {
                String str = "," + unwrittenRecord.length() + "个字符";
                IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "[n1]" + IMUtil.reportContent(unwrittenRecord) + str);
            } else {
                IMSessionManager.getInstance().speakNow("未输入内容");
            }
        }
    }

    /**
     * Extracted field text, or an empty string when extraction returns null; checkGesture uses it
     * to test whether the field has content.
     */
    private static String getCurrentContent(SoftKeyboard inputService) {
        InputConnection ic = inputService.getCurrentInputConnection();
        ExtractedTextRequest req = new ExtractedTextRequest();
        ExtractedText et = ic.getExtractedText(req, 0);

        return et != null ? et.text.toString() : "";
    }

    /**
     * Reads out the whole field when no selection is active, and only the selected text otherwise.
     * Nothing is spoken when the connection, the extraction or the selection is null.
     */
    public static void reportCurrentContent(SoftKeyboard inputService) {
        InputConnection ic = inputService.getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        if (copyStartPos == -1) {
            ExtractedTextRequest req = new ExtractedTextRequest();
            ExtractedText et = ic.getExtractedText(req, 0);
            if (et != null) {
                reportContent(et.text.toString(), false);
            }
        } else {
            CharSequence cs = ic.getSelectedText(0);
            if (cs != null) {
                reportContent(cs.toString(), true);
            }
        }
    }

    /**
     * A long press on text toggles copy mode. The first call anchors a selection at the cursor and
     * selects the char before it; the next call copies that selection to the clipboard and ends
     * selection mode. It needs SDK 9 or newer and a non-empty field. Both paths set
     * mIgnoreRemainEvent and clear the drawing, so the press is not also taken as input.
     */
    public void handleLongPressTextCopy(DrawView drawView) {
        if (Build.VERSION.SDK_INT < 9) {
            return;
        }

        InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        ExtractedTextRequest req = new ExtractedTextRequest();
        ExtractedText et = ic.getExtractedText(req, 0);
        if (et == null || et.text.toString().length() == 0) {
            return;
        }

        if (copyStartPos != -1) {
            String str = getSelectedText();
            resetCopyState();
            Util2.setClipboardContent(str, mContext);
            IMSessionManager.getInstance().speakNow("已复制:" + "[n1]" + str);
        } else {
            copyStartPos = getCursorPos();
            copyEndPos = copyStartPos;
            setSelection();

            IMSessionManager.getInstance().speakNow("开始选择");
        }
        mIgnoreRemainEvent = true;
        drawView.resetPressedKeyStr();
        drawView.cleanDraw();
    }

    /**
     * Opens the context menu straight away. The pending check is cancelled first so the 1.5 s
     * timer cannot open it again.
     */
    public void showContextMenuFromKeyboard(DrawView drawView) {
        mLongPressCheckHandler.cancelLongPressCheck();
        mSoftKeyboard.popupContextMenu(this, true);
        mIgnoreRemainEvent = true;
        Util.notifyVibrate(mContext);
    }

    /**
     * Opens the context menu before the timer fires when the trail still counts as a valid long
     * press and Util.getGesture reports code 267 or 268. It returns true when it opened the menu.
     */
    public boolean checkLongPressForContextMenu(DrawView drawView) {
        if (!mLongPressCheckHandler.hasDoneCheck() && !Util.isInvalidLongPress(points)) {
            int gesture = Util.getGesture(points, point2s);
            if (gesture == 267 || gesture == 268) {
                mLongPressCheckHandler.cancelLongPressCheck();
                mSoftKeyboard.popupContextMenu(this, false);
                mIgnoreRemainEvent = true;
                Util.notifyVibrate(mContext);
                return true;
            }
        }

        return false;
    }

    private static void dumpViewGroup(ViewGroup vg, String prefix) {
        //有几个子View
        for (int i = 0; i < vg.getChildCount(); i++) {
            //取得子view
            View childView = vg.getChildAt(i);
            // Debug helper that logs each child view's top, width and class, recursing with an
            // extra >>> per nesting level. Text is logged only for views whose class is exactly
            // TextView, because the class name is compared instead of using instanceof.
            Util.Log("UtilDebug", prefix + "[" + i + "]:" + childView.getTop() + ", " + childView.getWidth() + ", " + childView.getClass().getName());
            if ("android.widget.TextView".equals(childView.getClass().getName())) {
                Util.Log("UtilDebug", prefix + ((TextView) childView).getText());
            }
            if (childView instanceof ViewGroup) {
                dumpViewGroup((ViewGroup) childView, prefix + ">>>");
            }
        }
    }

    /**
     * Releases the voice-input lock once more than a minute has passed since the window was last
     * opened. It does nothing while lastVoiceInputTime is 0.
     */
    public static void voiceInputGuard() {
        if (lastVoiceInputTime != 0 && System.currentTimeMillis() - lastVoiceInputTime > MAX_VOICE_INPUT_TIME) {
            voiceInputFinished = true;
        }
    }

    /**
     * Opens the voice input window unless a session is still marked unfinished. Without the
     * RECORD_AUDIO permission it launches PermissionActivity in a new, cleared task and stops.
     * Otherwise it starts the input service, marks the session unfinished with a time stamp,
     * prepares KeyboardManager, and asks the service to show itself through requestShowSelf called
     * by reflection, with failures only printed. On first use it speaks a prompt and only starts
     * the engine, start sound and prompt handler once the prompt ends; later uses start them at
     * once.
     */
    private void popupVoiceInputWindow(final BaseInputMethod inputMethod) {
        if (!voiceInputFinished) {
            return;
        }

        if (mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(mContext, PermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
            return;
        }

        InputServiceForApp.start(mContext, true);
        voiceInputFinished = false;
        lastVoiceInputTime = System.currentTimeMillis();

        IMSessionManager.getInstance().clearRemainSpeakItems();
        final KeyboardManager keyboardManager = KeyboardManager.getInstance();
        if (null != keyboardManager) {
            keyboardManager.resetVoiceInput();
            keyboardManager.registerVoiceInputMethod(inputMethod);
            keyboardManager.showMscWindow();

            try {
                InputMethodService.class.getMethod("requestShowSelf", int.class).invoke(mSoftKeyboard, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The first-use flag is read through mContext and cleared through mSoftKeyboard, so
            // the spoken instructions play only while the stored flag is still true.
            if (BaseInterfaceImpl.getInstance(mContext).getBoolean("isFirstTimeToUseVoiceInput", true)) {
                BaseInterfaceImpl.getInstance(mSoftKeyboard).setBoolean("isFirstTimeToUseVoiceInput", false, true);
                String prompt;
                if (Util.isElvator2018Device()) {
                    prompt = "语音输入界面，按确定键结束说话，按井号键重新开始说话。请听到提示音后开始讲话[p1000]";
                } else {
                    prompt = "语音输入界面，点击上半屏结束说话，点击下半屏重新开始说话。请听到提示音后开始讲话[p1000]";
                }
                IMSessionManager.getInstance().speakNowToEndWithRunnable(prompt, new Runnable() {
                    @Override
                    public void run() {
                        keyboardManager.initVoiceInputEngine();
                        alert();
                        keyboardManager.mVoicePromptHanlder.obtainMessage().sendToTarget();
                    }
                });
            } else {
                keyboardManager.initVoiceInputEngine();
                alert();
                keyboardManager.mVoicePromptHanlder.obtainMessage().sendToTarget();
            }
        }

        resetCopyState();
    }

    /**
     * Runs context-menu command id, first passing it to onPopuMenuEvent of the event manager
     * singleton. Ids 9, 12 and 13 return without hiding the context menu because they open another
     * selector. Every other id, including unknown ones, ends by hiding the menu. Ids 4 and 7 both
     * toggle selection.
     */
    public void handleContextMenuById(BaseInputMethod inputMethod, int id) {
        UmengManager.getInstance().onPopuMenuEvent(mSoftKeyboard, id);

        switch (id) {
            case 0: // 朗读当前内容
                reportCurrentContent(mSoftKeyboard);
                break;

            case 1: { // 复制全部
                copy(getCurrentEditText(), false);
                resetCopyState();
                break;
            }

            case 2: { // 复制光标前内容
                copy(getTextBeforeCursor(), false);
                resetCopyState();
                break;
            }

            case 3: { // 复制光标后内容
                copy(getTextAfterCursor(), false);
                resetCopyState();
                break;
            }

            case 4:
                toggleSelection();
                break;

            case 5: // 复制选中内容
                copy(getSelectedText(), false);
                resetCopyState();
                break;

            case 6: // 追加复制选中内容
                copy(getSelectedText(), true);
                resetCopyState();
                break;

            case 7:
                toggleSelection();
                break;

            case 8: { // 在光标处粘贴
                insertClipboardTextAtCursor();
                break;
            }

            case 9: { // 常用语
                mSoftKeyboard.popupCommonphrasesSelector();
                return;
            }

            case 10: { // 清空内容
                // The check runs before deleting, so the confirmation is only spoken when the
                // field held text.
                boolean hadContent = !TextUtils.isEmpty(getCurrentEditText());
                deleteAllText();

                if (hadContent)
                    IMSessionManager.getInstance().speakNow("已删除");
                resetCopyState(false);
                break;
            }

            case 11: { // 语音输入
                popupVoiceInputWindow(inputMethod);
                break;
            }

            case 12: { // QQ表情
                mSoftKeyboard.popupEmotionSelector(EmotionSelector.EmotionType.QQEmotion);
                return;
            }

            case 13: { // 微信表情
                mSoftKeyboard.popupEmotionSelector(EmotionSelector.EmotionType.WXEmotion);
                return;
            }

            // Ids 14 to 17 replay five-way navigation keys 7, 1, 9 and 3, and id 18 sends key code
            // 1 through KeyHandler.
            case 14:
                FiveWayNavigationInputMethod.actionOnKey('7', mSoftKeyboard);
                break;

            case 15:
                FiveWayNavigationInputMethod.actionOnKey('1', mSoftKeyboard);
                break;

            case 16:
                FiveWayNavigationInputMethod.actionOnKey('9', mSoftKeyboard);
                break;

            case 17:
                FiveWayNavigationInputMethod.actionOnKey('3', mSoftKeyboard);
                break;

            case 18:
                KeyHandler.keyDownUp(mSoftKeyboard, 1);
                break;

            case 19: { // 返回
                // Hides the keyboard window first and sends BACK 100 ms later on mHandler, so the
                // key is delivered after the hide request.
                mSoftKeyboard.hideWindow();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyHandler.keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_BACK);
                    }
                }, 100);
                IMSessionManager.getInstance().speakNow("返回");
                break;
            }

            case 20: { // 朗读剪切板
                String clipboardString = InputManager.getInstance().getClipboardContent(mContext);
                if (clipboardString != null && clipboardString.length() > 0) {
                    IMSessionManager.getInstance().speakNow(clipboardString);
                } else {
                    IMSessionManager.getInstance().speakNow("剪切板内容为空");
                }
                break;
            }
            case 21: { // 逐字插入验证码
                // Types the code held in ContextMenuAgent.sVerificationCode one char at a time on
                // a background thread, pausing 500 ms after each, then speaks a completion prompt.
                // The loop reads the static string again on every pass.
                new Thread() {
                    public void run() {
                        for (int i = 0; i < ContextMenuAgent.sVerificationCode.length(); i++) {
                            String singleCode = ContextMenuAgent.sVerificationCode.substring(i, i + 1);
                            insertText(singleCode);

                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        IMSessionManager.getInstance().speakNowToEnd("已插入");
                    }
                }.start();
                break;
            }

            case 22: { // 云剪切板
                try {
                    // Opens a clipboard activity in another package, passing the cursor position
                    // as an extra. A new task is always requested, and the existing task is also
                    // cleared unless the current app is that same package. Any failure, such as
                    // the activity not being found, is announced instead.
                    Intent intent = new Intent();
                    intent.setClassName("com.elvator.phoneapp", "com.elvator.account.CloudClipboardActivity");
                    intent.putExtra("patse_pos", getCursorPos());
                    intent.putExtra("launch_mode", 1);
                    String packageName = IMSessionManager.getInstance().getCurrentPackageName();
                    if (TextUtils.equals(packageName, "com.elvator.phoneapp")) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    mSoftKeyboard.startActivity(intent);
                } catch (Exception e) {
                    IMSessionManager.getInstance().speakNow("请安装新版点明安卓后再试");
                }
                break;
            }
        }

        mSoftKeyboard.hideContextMenu(false);
    }

    /**
     * Starts or cancels selection mode. Starting needs a non-empty field: the anchor is the cursor
     * and the other end is one char before it, so setSelection selects that one char, which is
     * then spoken. Example: a cursor at 5 gives start 5, end 4 and the selection 4 to 5.
     */
    protected void toggleSelection() {
        if (copyStartPos == -1) {
            if (TextUtils.isEmpty(InputManager.getInstance().getCurrentEditorText())) {
                IMSessionManager.getInstance().speakNow("编辑框为空！");
                return;
            }

            copyStartPos = getCursorPos();
            copyEndPos = Math.max(copyStartPos - 1, 0);
            setSelection();

            IMSessionManager.getInstance().speakNow("已选择" + getSelectedText());
        } else {
            IMSessionManager.getInstance().speakNow("已取消选择");
            resetCopyState();
        }
    }

    /**
     * Copies the current selection, replacing or appending to the clipboard, then ends selection
     * mode.
     */
    protected void copySelection(boolean append) {
        copy(getSelectedText(), append);
        resetCopyState();
    }

    /**
     * Copies content to the clipboard and speaks it, appending to the existing clip when append is
     * true. Null or empty content only prompts the user to choose something to copy.
     */
    protected void copy(String content, boolean append) {
        if (!TextUtils.isEmpty(content)) {
            if (append) {
                Util2.appendClipboardContent(content, mContext);
                IMSessionManager.getInstance().speakNow("已追加复制:" + "[n1]" + content);
            } else {
                Util2.setClipboardContent(content, mContext);
                IMSessionManager.getInstance().speakNow("已复制:" + "[n1]" + content);
            }
        } else {
            IMSessionManager.getInstance().speakNow("请选择要复制的内容");
        }
    }

    /**
     * Default check: not in edit mode, method-switch gestures handled here and the delete gesture
     * enabled.
     */
    protected boolean checkGesture(DrawView drawView) {
        return checkGesture(drawView, false);
    }

    /**
     * Variant for the Chinese method that leaves delete gesture 258 to the caller.
     */
    protected boolean checkGestureForChineseIM(DrawView drawView) {
        return checkGesture(drawView, false, false, false);
    }

    // 返回手势是否已被处理
    protected boolean checkGesture(DrawView drawView, boolean inEditMode) {
        // A caller in edit mode gets false back for read-out gesture 261 instead of having it
        // handled.
        return checkGesture(drawView, inEditMode, false, true);
    }

    /**
     * Classifies the shared trails with Util.getGesture, runs the matching action and returns true
     * when it handled the gesture. Codes 260 and 259 switch input method unless checkAllTouch is
     * set, in which case they return false. 258 deletes only with checkDelete set, and 257
     * finishes input. 263, 262, 265 and 264 send left, right, down and up keys. 261 reads the
     * field unless inEditMode.
     */
    protected boolean checkGesture(DrawView drawView, boolean inEditMode, boolean checkAllTouch, boolean checkDelete) {
        int gesture = Util.getGesture(points, point2s, true);

        // 在3秒内连续两次该手势时发送按键信息
        if (gesture == 266) {
            // Gesture 266 acts only on its second occurrence within 3 s. The first, on a non-empty
            // field, leaves a delayed message with what 266 as a marker. A second one while the
            // marker is pending removes it and sends shortcut 132 with argument 2. Any other
            // gesture removes the marker, so the two must come in a row.
            if (mHandler.hasMessages(gesture)) {
                mHandler.removeMessages(gesture);
                SpecialShortCut.sendKeyInfo(mSoftKeyboard, 132, 2);
            } else {
                String val = getCurrentContent(mSoftKeyboard);
                if (!TextUtils.isEmpty(val)) {
                    mHandler.sendEmptyMessageDelayed(gesture, 3000);
                }
            }

            return true;
        } else {
            mHandler.removeMessages(266);
        }

        if (gesture == 260) {
            if (!checkAllTouch) {
                mLatinKeyboardView.switchInputMethod(false);
                return true;
            } else {
                return false;
            }
        } else if (gesture == 259) {
            if (!checkAllTouch) {
                mLatinKeyboardView.switchInputMethod(true);
                return true;
            } else {
                return false;
            }
        } else if (gesture == 258 && checkDelete) {
            handleDeleteEvent(true);
            return true;
        } else if (gesture == 257) {
            doInputDone();
            return true;
        } else if (gesture == 263) {
            KeyHandler.keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_DPAD_LEFT);
            return true;
        } else if (gesture == 262) {
            KeyHandler.keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_DPAD_RIGHT);
            return true;
        } else if (gesture == 261) {
            if (!inEditMode) {
                reportCurrentContent(mSoftKeyboard);
                return true;
            }
        } else if (gesture == 265) {
            KeyHandler.keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_DPAD_DOWN);
            return true;
        } else if (gesture == 264) {
            KeyHandler.keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_DPAD_UP);
            return true;
        }
        return false;
    }

    /**
     * Finishes input in the target app. For the specific browser package named here with input in
     * a web page, it only dismisses the keyboard. Otherwise it dismisses the keyboard only when
     * the last package lacks the com.elvator. prefix, then sends key code 2 through KeyHandler.
     */
    protected void doInputDone() {
        String pkg = IMSessionManager.getInstance().getLastPackageName();
        boolean accessibility = (pkg != null && pkg.startsWith("com.elvator."));

        if ("com.elvator.browser".equals(pkg) && mSoftKeyboard.mIsInputInWebPage) {
            mSoftKeyboard.dismissKeyboard();
        } else {
            if (!accessibility) {
                mSoftKeyboard.dismissKeyboard();
            }

            KeyHandler.keyDownUp(mSoftKeyboard, 2);
        }
    }

    /**
     * Loads the three raw sounds into a four-stream SoundPool once; later calls do nothing while
     * soundPool is set. SoundPool loads samples asynchronously, so a play issued right after this
     * may be silent.
     */
    public static void initSound(Context context) {
        if (soundPool == null) {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            soundMap = new HashMap<Integer, Integer>();
            soundMap.put(R.raw.speak_prompt, soundPool.load(context, R.raw.speak_prompt, 1));
            soundMap.put(R.raw.input_effect, soundPool.load(context, R.raw.input_effect, 1));
            soundMap.put(R.raw.aicomplete, soundPool.load(context,
                    R.raw.aicomplete, 1));
        }
    }

    /**
     * Signals the start of voice input: through the speech effect when the package named here has
     * version code 6751 or higher, and with the local speak_prompt sample otherwise. It needs
     * initSound first, because soundMap is read directly.
     */
    public static void alert() {
        int appVersion = Util2.getAppVersionCode(DMIMApplication.mAppContxet, "com.elvator.phoneapp");
        if (appVersion >= 6751) {
            Util2.speakEffect(Util2.EffectType.EFFECT_VOICE_INPUT_START);
        } else {
            Integer integer = soundMap.get(R.raw.speak_prompt);
            if (integer != null)
                soundPool.play(integer.intValue(), 1, 1, 1, 0, 1);
        }
    }

    /**
     * Plays the aicomplete sample at full volume; it needs initSound to have run first.
     */
    public static void aiComplete() {
        Integer integer = soundMap.get(R.raw.aicomplete);
        if (integer != null)
            soundPool.play(integer.intValue(), 1, 1, 1, 0, 1);
    }

    public static void resetInDirectDialActivity() {
        isInDirectDialActivity = false;
    }

    /**
     * Sets direct-dial mode only when the package matches the phone package named here, the
     * remembered last screen is its DirectDialActivity and that package's version code is above
     * 4560. Any other case leaves it cleared.
     */
    public static void setIsInDirectDialActivity(Context context, String pkgName) {
        isInDirectDialActivity = false;
        // 判断 是否是拨号界面的输入
        if (TextUtils.equals(pkgName, "com.elvator.phonepackage")
                && TextUtils.equals(IMSessionManager
                .getInstance()
                .GMemString("com.elvator.phoneapp.lastscreen.screenname", ""),
                "com.elvator.phonepackage.DirectDialActivity")) {
            if (Util2.getAppVersionCode(context, "com.elvator.phonepackage") > 4560) {
                isInDirectDialActivity = true;
            }
        }
    }

    /**
     * Reacts to newly typed text. In direct-dial mode the text is broadcast to that package and no
     * sound plays. Otherwise effect 33 plays through the speak service at volume 0.3, falling back
     * to the local input_effect sample at 0.3 when there is no service or the call throws
     * RemoteException.
     */
    public static void submitEffect(CharSequence newText) {
        //拨号界面中，将输入内容通过广播交给拨号应用处理
        if (isInDirectDialActivity) {
            Intent intent = new Intent("com.elvator.phonepackage.action.numsubmit");
            intent.setPackage("com.elvator.phonepackage");
            intent.putExtra("content", newText);
            DMIMApplication.mAppContxet.sendBroadcast(intent);
            return;
        }

        ISpeakService speakService = IMSessionManager.getInstance().getISpeakService();
        if (speakService != null) {
            try {
                speakService.SpeakEffectWithMoreParameters(33, 0.3f, 1, false);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Integer integer = soundMap.get(R.raw.input_effect);
        if (integer != null)
            soundPool.play(integer.intValue(), 0.3f, 0.3f, 1, 0, 1);
    }

    /**
     * Handles secondary-pointer events and reports whether it consumed the event. getAction keeps
     * the pointer index bits, so ACTION_POINTER_UP matches only when pointer 0 lifts, while 0x105
     * and 0x106 are pointer down and pointer up for pointer index 1.
     */
    boolean commonMotionEventHandled(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_UP: {
                // Drops the last point of each trail while keeping at least one, then appends the
                // final position and ends the press.
                if (points.size() > 1) {
                    points.remove(points.size() - 1);
                }
                if (point2s.size() > 1) {
                    point2s.remove(point2s.size() - 1);
                }
                addForGesture(event, true);
                return true;
            }
            case 0x105:
            case 0x106:
                addForGesture(event, false);
                return true;
            default:
                return false;
        }
    }

    /**
     * Implemented by each concrete input method; this and the two methods below are the only
     * abstract members a subclass must provide.
     */
    public abstract int getInputMethodDrawMode();

    public abstract String getInputMethodName();

    public abstract View.OnTouchListener getListener();
}
