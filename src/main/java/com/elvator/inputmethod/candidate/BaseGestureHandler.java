/*
 * Lays out the on-screen key panel of a soft keyboard, maps finger strokes on a virtual phone pad
 * to characters, and carries out editing actions (reading text aloud, copy, paste, delete,
 * selection, voice input) through the current InputConnection. A stroke begins in recordTouchDown
 * and grows through recordTouch and onSwipeTouch; dispatchGesture, checkStrokeArea and the
 * LongPressHandler timers then read those samples. The touch lists, selection anchors, sounds and
 * swipe radii are static, so every subclass instance shares them. setKeySize has to run before the
 * swipe-mapping and key-centre methods, because every radius stays zero until it does. Popup menu
 * choices reach handleAction through stateListener.
 */
package com.elvator.inputmethod.candidate;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.elvator.common.Config;
import com.elvator.common.EffectPlayer;
import com.elvator.common.GestureThresholds;
import com.elvator.common.Speech.MessageType;
import com.elvator.common.TouchPoint;
import com.elvator.inputmethod.CloudVoiceInputManager;
import com.elvator.inputmethod.ConfirmPopuDialog;
import com.elvator.inputmethod.DMIMApplication;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.EmojiMatcher;
import com.elvator.inputmethod.InputServiceForApp;
import com.elvator.inputmethod.KeyEventHandler;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.PhoneKeyHandler;
import com.elvator.inputmethod.PopupMenu;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.ToolbarController;
import com.elvator.inputmethod.UndoHistory;
import com.elvator.inputmethod.VoiceEngine;
import com.elvator.inputmethod.VoiceEngineHelper;
import com.elvator.inputmethod.activities.PermissionActivity;
import com.elvator.inputmethod.analytics.AnalyticsManager;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.inputmethod.pinyin.PinyinHelper;
import com.elvator.intelligentpanel.AccountLoginManager;
import com.elvator.phoneapp.ISpeakService;
import com.elvator.support.Fusion;
import com.elvator.support.auth.NewDAuth;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for gesture handlers; subclasses supply the layout type, name and touch listener,
 * and they inherit panel building, stroke bookkeeping and the shared editing actions.
 */
@SuppressLint("NewApi")
public abstract class BaseGestureHandler {
    /**
     * Context used for sounds, permissions, clipboard helpers and starting activities; set once by
     * the constructor.
     */
    protected Context context;
    /**
     * The input method service whose current InputConnection every editing action reads and
     * writes.
     */
    protected SoftKeyboard keyboard;
    /**
     * Controller used to switch keyboards and clear the drawing view.
     */
    protected KeyboardController imeService;
    /**
     * Samples of the first pointer for the current stroke. recordTouchDown clears and seeds the
     * list, and recordTouch appends to it. Because the list is static, LongPressHandler reads the
     * same data when it checks whether the finger has moved.
     */
    protected static List<TouchPoint> touchPoints = new ArrayList<TouchPoint>();
    /**
     * Samples of the second pointer, filled only while two or more pointers are down; recordTouch
     * also uses its emptiness to decide whether to keep the final up sample.
     */
    protected static List<TouchPoint> secondTouchPoints = new ArrayList<TouchPoint>();
    /**
     * Chosen by checkPhoneApp and cleared by resetPhoneFlag; when set, submitInput broadcasts the
     * text instead of playing a feedback sound.
     */
    private static boolean numSubmitMode;
    /**
     * Coordinates of pointer 0 at touch-down and at the latest recorded event.
     */
    protected static float downX, downY, lastX, lastY;
    /**
     * Wall-clock milliseconds of touch-down and the latest sample; onDrawMove waits until their
     * difference exceeds 300 ms before it starts horizontal scrubbing.
     */
    protected static long downTime, lastEventTime;
    protected static boolean pendingCancel;

    /**
     * Whether the current stroke counts as a drawing stroke. onDrawDown or checkStrokeArea set it,
     * and onDrawMove and resetDrawState clear it.
     */
    protected boolean drawActive = false;
    /**
     * Step index from the last horizontal scrub. The value 256 means no baseline yet, so the first
     * qualifying move only records its step and sends no key.
     */
    protected int lastSwipeStep = 256;
    /**
     * Set when a long press, multi-touch tap or selection toggle has already consumed the touch.
     */
    protected boolean keyHandled = false;

    // sin(pi/8) and sin(3pi/8): boundaries of the swipe direction sectors
    private final double sinLowAngle = Math.sin(0.39269908169872414);
    private final double sinHighAngle = Math.sin(1.1780972450961724);

    public abstract int getLayoutType();
    public abstract String getName();
    public abstract View.OnTouchListener getTouchListener();

    /**
     * When non-null, its getIndex() replaces half the screen height as the lowest y a drawing
     * stroke may start at or mostly stay above.
     */
    public TouchRegionManager panel = null;
    public static boolean swipeEnabled = false;
    /**
     * Swipe geometry, all derived in setKeySize from unitSize. The *Sq fields hold squared pixel
     * radii, so the getKeyFromSwipe methods compare squared distances and never take a square root
     * for the ring test.
     */
    private static int unitSize = 0;
    private static int smallStep = 0;
    private static int mediumStep = 0;
    private static int largeStep = 0;
    private static int centerRadiusSq = 0;
    private static int innerRadiusSq = 0;
    private static int outerRadiusSq = 0;
    private static int midRadius = 0;
    private static int midRadiusSq = 0;
    /**
     * Created once by initSounds; the play methods below depend on initSounds having run, because
     * soundIds is also created only there.
     */
    public static SoundPool soundPool;
    /**
     * Maps a raw resource id to the sample id SoundPool.load returned for it.
     */
    private static Map<Integer, Integer> soundIds;
    /**
     * Recomputed on every buildPanel call; it decides which toolbar keys are placed.
     */
    protected boolean candidateMode = false;
    /**
     * Selection anchor. The value -1 means selection mode is off, and this field alone serves as
     * the mode flag. toggleSelection and toggleSelectionMode set it to the cursor offset, and
     * endSelection resets it.
     */
    public static int selectionStart = -1;
    /**
     * Second anchor paired with selectionStart; endSelection leaves it unchanged, so it is read
     * only while selectionStart is not -1.
     */
    public static int selectionEnd = -1;
    /**
     * Time voice input last started, or 0 if it never has; checkVoiceTimeout measures the 60 s
     * re-enable window from it.
     */
    public static long lastVoiceTimeValue = 0;
    /**
     * Gate for startVoiceInput. It is cleared when voice input starts and set again by
     * checkVoiceTimeout once 60 s have passed.
     */
    public static boolean voiceReady = true;

    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so handlers must
     * be created on such a thread. It serves delayed posts and, through message code 266, the
     * three-second window in dispatchGesture.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler();

    /**
     * Builds the long-press helper bound to this instance so its timers can reach keyboard,
     * context and keyHandled.
     */
    protected BaseGestureHandler(Context c, SoftKeyboard sk, KeyboardController controller) {
        context = c; keyboard = sk; imeService = controller;
        longPressHandler = new LongPressHandler(this);
    }

    /**
     * Matches the row array by identity (==) against the four full-width tables. On a match the
     * key gets the ASCII character at the same index of the paired table plus the full-width
     * character. Any other row returns null, so buildPanel moves on to its next key kind.
     */
    private AlphaKey createSecondaryKey(char[] layout, int index, RectF rect) {
        if (TouchKeyboard.FULLWIDTH_PUNCT == layout) {
            return new AlphaKey(rect, TouchKeyboard.ASCII_PUNCT[index], TouchKeyboard.FULLWIDTH_PUNCT[index]);
        } else if (TouchKeyboard.FULLWIDTH_QUOTES == layout) {
            return new AlphaKey(rect, TouchKeyboard.ASCII_BRACKETS[index], TouchKeyboard.FULLWIDTH_QUOTES[index]);
        } else if (TouchKeyboard.FULLWIDTH_SYMBOLS == layout) {
            return new AlphaKey(rect, TouchKeyboard.ASCII_SYMBOLS[index], TouchKeyboard.FULLWIDTH_SYMBOLS[index]);
        } else if (TouchKeyboard.FULLWIDTH_MISC == layout) {
            return new AlphaKey(rect, TouchKeyboard.ASCII_MISC[index], TouchKeyboard.FULLWIDTH_MISC[index]);
        }
        return null;
    }

    @SuppressLint("UseSparseArrays")
    public static void initSounds(Context context) {
        if(soundPool == null) {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            soundIds = new HashMap<Integer, Integer>();
            soundIds.put(R.raw.speak_prompt, soundPool.load(context, R.raw.speak_prompt, 1));
            soundIds.put(R.raw.input_effect, soundPool.load(context, R.raw.input_effect, 1));
            soundIds.put(R.raw.aicomplete, soundPool.load(context, R.raw.aicomplete, 1));
        }
    }

    /**
     * Clears numSubmitMode first, so each editor switch starts from normal mode. It is set again
     * only when the editor package, the last recorded screen name in settings and an installed
     * version code above the fixed threshold all match.
     */
    public static void checkPhoneApp(Context context, String packageName){
        numSubmitMode = false;
        if(TextUtils.equals(packageName, "com.elvator.phonepackage")){
            String screenName = InputSettings.getInstance().getString("com.elvator.phoneapp.lastscreen.screenname","");
            if(TextUtils.equals(screenName, "com.elvator.phonepackage.DirectDialActivity")) {
                if(EffectPlayer.getVersionCode(context, "com.elvator.phonepackage")>4560)
                    numSubmitMode = true;
            }
        }

    }

    /**
     * In submit mode the text travels as the "content" extra of a package-bound broadcast.
     * Otherwise cs is not sent anywhere and only a feedback sound plays: the bound phone service
     * effect if present, else the local sample. The return after a successful remote call stops
     * both sounds from playing, and a RemoteException falls through to the local sample.
     */
    public static void submitInput(CharSequence cs){
        if(numSubmitMode){
            Intent intent = new Intent("com.elvator.phonepackage.action.numsubmit");
            intent.setPackage("com.elvator.phonepackage");
            intent.putExtra("content", cs);
            DMIMApplication.instance.sendBroadcast(intent);
        }else{
            ISpeakService mPhoneApp = InputSettings.getInstance().getPhoneService();
            if (mPhoneApp != null) {
                try {
                    mPhoneApp.SpeakEffectWithMoreParameters(33, 0.3f, 1f, false);
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            Integer soundId = soundIds.get(R.raw.input_effect);
            if(soundId != null) {
                soundPool.play(soundId, 0.3f, 0.3f, 1, 0, 1f);
            }
        }
    }

    /**
     * Rows ZHUYIN_ROW_1 to ZHUYIN_ROW_4, matched by identity, choose rows 0 to 3 of
     * PINYIN_TONE_TABLE; the key shows layout[index] with the tone-table entry at the same index.
     * Any other row gives null.
     */
    private AlphaKey createZhuyinKey(char[] layout, int index, RectF rect) {
        if (TouchKeyboard.ZHUYIN_ROW_1 == layout) {
            return new AlphaKey(rect, layout[index], TouchKeyboard.PINYIN_TONE_TABLE[0][index]);
        } else if (TouchKeyboard.ZHUYIN_ROW_2 == layout) {
            return new AlphaKey(rect, layout[index], TouchKeyboard.PINYIN_TONE_TABLE[1][index]);
        } else if (TouchKeyboard.ZHUYIN_ROW_3 == layout) {
            return new AlphaKey(rect, layout[index], TouchKeyboard.PINYIN_TONE_TABLE[2][index]);
        } else if (TouchKeyboard.ZHUYIN_ROW_4 == layout) {
            return new AlphaKey(rect, layout[index], TouchKeyboard.PINYIN_TONE_TABLE[3][index]);
        }
        return null;
    }

    /**
     * Returns "" when the editor supplies no extracted text; dispatchGesture uses this to decide
     * whether to arm its double-gesture window.
     */
    private static String getEditorText(SoftKeyboard softKeyboard) {
        InputConnection inputconnection = softKeyboard.getCurrentInputConnection();
        ExtractedText senderEt = inputconnection.getExtractedText(new ExtractedTextRequest(), 0);
        return senderEt != null ? senderEt.text.toString(): "";
    }

    /**
     * size must be non-zero. The unit is the smaller screen side capped at 480, divided by size.
     * Example: a 720x1280 screen with size 4 gives unit 480/4 = 120, small step 80 (centre radius²
     * 6400), medium step 200 (inner radius² 40000), large step 320 (outer radius² 102400), mid
     * radius 140 (mid radius² 19600). All steps use integer arithmetic, so fractions are
     * truncated.
     */
    public static void setKeySize(int size) {
        unitSize = Math.min(480, Math.min(InputSettings.getInstance().getScreenWidth(), InputSettings.getInstance().getScreenHeight())) / size;
        smallStep = unitSize * 2 / 3;
        centerRadiusSq = smallStep * smallStep;
        mediumStep = unitSize * 5 / 3;
        innerRadiusSq = mediumStep * mediumStep;
        largeStep = unitSize * 8 / 3;
        outerRadiusSq = largeStep * largeStep;
        midRadius = (smallStep + mediumStep) / 2;
        midRadiusSq = midRadius * midRadius;
    }

    /**
     * Speaks text rather than putting it on the clipboard. Outside selection mode it reads the
     * whole extracted text; in selection mode it reads only the selected text and marks it as a
     * selection. A missing connection or null result speaks nothing.
     */
    public static void copyText(SoftKeyboard softKeyboard) {
        InputConnection inputconnection = softKeyboard.getCurrentInputConnection();
        if (inputconnection == null) {
            return;
        }
        if (selectionStart == -1){
            ExtractedText senderEt = inputconnection.getExtractedText(new ExtractedTextRequest(), 0);
            if (senderEt != null) {
                announceText(senderEt.text.toString(), false);
            }
        }else{
            CharSequence selected = inputconnection.getSelectedText(0);
            if(selected != null){
                announceText(selected.toString(), true);
            }
        }
    }

    /**
     * Appends the character count to the spoken text, e.g. "abc" is followed by ",3" and the unit
     * word. For an empty editor string it falls back to TextBuffer's pending text. Only a null
     * there gives the empty-input notice; an empty buffer string is still read with a count of 0.
     */
    private static void announceText(String s, boolean selected) {
        if (!s.isEmpty()) {
            String suffix = "," + s.length() + "个字符";
            if (selected) {
                InputSettings.getInstance().speak(MessageType.EditText, "已选中：[n1]" + PinyinHelper.toReadable(s) + suffix);
            } else {
                InputSettings.getInstance().speak(MessageType.EditText, "[n1]" + PinyinHelper.toReadable(s) + suffix);
            }
        } else {
            String text = TextBuffer.instance.getText();
            if (text != null) {
                String suffix = "," + text.length() + "个字符";
                InputSettings.getInstance().speak(MessageType.EditText, "[n1]" + PinyinHelper.toReadable(text) + suffix);
            } else {
                InputSettings.getInstance().speak("未输入内容");
            }
        }
    }

    /**
     * Treats the stroke start as the centre key '5' of a phone pad and picks a key from the
     * stroke's length and angle. Android screen y grows downward, so movingUp means the finger
     * moved down the screen, which is why that branch yields '8' and then '0'. '\b' marks a stroke
     * outside every sector. With the setKeySize example: (0,0)→(0,150) gives '8', →(0,250) gives
     * '0', →(150,0) gives '6', →(300,0) gives '#', →(400,0) gives '\b', and the diagonal
     * →(200,200) (distance² 80000) also gives '\b'.
     */
    public char getKeyFromSwipe(float startX, float startY, float endX, float endY) {
        float dx = Math.abs(endX - startX);
        float dy = Math.abs(endY - startY);
        float distSq = dx * dx + dy * dy;
        // dy/distance is the sine of the angle from horizontal. For a zero-length stroke it is
        // NaN, but once setKeySize has run the centre test below returns before sinVal is used.
        double sinVal = dy / (float) Math.sqrt(distSq);

        if (distSq < centerRadiusSq) return '5';

        boolean movingUp = endY > startY;
        boolean movingRight = endX > startX;

        if (movingUp) {
            if (movingRight) {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '8' : '0';
                if (sinVal > sinLowAngle && distSq < innerRadiusSq) return '9';
                if (distSq < innerRadiusSq) return '6';
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '#';
            } else {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '8' : '0';
                if (sinVal > sinLowAngle && distSq < innerRadiusSq) return '7';
                if (distSq < innerRadiusSq) return '4';
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '*';
            }
        } else {
            if (movingRight) {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '2' : '=';
                if (sinVal > sinLowAngle && distSq < innerRadiusSq) return '3';
                if (distSq < innerRadiusSq) return '6';
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '#';
            } else {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '2' : '=';
                if (sinVal > sinLowAngle && distSq < innerRadiusSq) return '1';
                if (distSq < innerRadiusSq) return '4';
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '*';
            }
        }

        return '\b';
    }

    /**
     * With isClearSelection, collapses the editor selection to a cursor at the anchor. In every
     * case it turns selection mode off by resetting selectionStart; selectionEnd keeps its old
     * value.
     */
    public static void endSelection(boolean isClearSelection) {
        if(isClearSelection){
            InputConnection ic = InputSettings.getInstance().getSoftKeyboard().getCurrentInputConnection();
            if(selectionStart != -1)
                ic.setSelection(selectionStart, selectionStart);
        }
        selectionStart = -1;
    }
    /**
     * Plays the completion sample at full volume, once, at normal rate; initSounds must have run
     * first.
     */
    public static void playAiComplete(){
        Integer soundId = soundIds.get(R.raw.aicomplete);
        if(soundId != null) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    /**
     * Installed version codes from 6751 up use the shared EffectPlayer cue, and lower ones play
     * the local sample at full volume.
     */
    public static void playSpeakPrompt() {
        boolean isminui = EffectPlayer.getVersionCode(DMIMApplication.instance, "com.elvator.phoneapp")>=6751?true:false;
        if(isminui){
            EffectPlayer.play(EffectPlayer.EffectType.EFFECT_VOICE_INPUT_START);
        }else{
            Integer soundId = soundIds.get(R.raw.speak_prompt);
            if(soundId != null) {
                soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
            }
        }

    }

    /**
     * Picks one letter of a swiped key's candidate string from how far right or left of that key's
     * virtual centre the finger now is. candidates is indexed by keyCode - '1', so it needs
     * entries for '1' to '9', and alphaSelectionDistance must be positive or the division fails.
     * Example: distance 2 gives step 40, and a non-'5' key adds 10 for a granularity of 50. On
     * "abc", an offset of 120 gives index 2 and then 'a', an offset of 0 gives 'b', and an offset
     * of -60 gives index -1 and then 'a' again.
     */
    protected char getKeyFromCandidate(String[] candidates, char keyCode,
                                       float gridX, float gridY, float touchX, float touchY) {
        float centerX = getKeyCenterX(gridX, gridY, keyCode);
        float centerY = getKeyCenterY(gridX, gridY, keyCode);
        int horizontalStep = InputSettings.getInstance().alphaSelectionDistance * 20;
        int granularity = keyCode != '5' ? horizontalStep + 10 : horizontalStep;
        // The cast applies to the difference before the integer division, which truncates toward
        // zero, so offsets from -49 to 49 at granularity 50 all give 0. The middle band is
        // therefore twice as wide as the others.
        int horizontalIndex = (int) (touchX - centerX) / granularity;

        if (keyCode < '1' || keyCode > '9') {
            return '\b';
        }

        // Key '5' accepts a smaller vertical drift (80 px instead of 100) and clamps the index to
        // -1, 0 or 1, so it can select only three positions around the centre.
        if (keyCode == '5') {
            if (!(Math.abs(centerY - touchY) < 80)) return '\b';
            if (horizontalIndex != 0) horizontalIndex /= Math.abs(horizontalIndex);
        } else {
            if (!(Math.abs(centerY - touchY) < 100)) return '\b';
        }

        // Adding ten times the length keeps the sum positive for indexes down to -10·length - 1,
        // and the +1 makes a zero offset pick the middle character of a three-letter string.
        String candidate = candidates[keyCode - 49];
        // jave中负数取模为负，必须用下面的方式确保结果为正（也能处理正数）
        int charIndex = (horizontalIndex + 1 + candidate.length() * 10) % candidate.length();
        return candidate.charAt(charIndex);
    }
    public static void endSelectionMode(){
        endSelection(true);
    }
    public static void resetPhoneFlag(){
        numSubmitMode = false;
    }
    /**
     * Expected centre x of each pad key relative to the stroke origin gx. Side keys sit halfway
     * between the small and medium rings. Diagonal keys use 0.3535, which is 0.5·cos 45°, so they
     * sit on the same circle at 45°. '*' and '#' sit halfway between the medium and large rings.
     * With the setKeySize example this gives 140 for '4'/'6', about 99 for the diagonals and 260
     * for '*'/'#'.
     */
    float getKeyCenterX(float gx, float gy, char k) {
        if (k == '#') {
            return gx + (largeStep + mediumStep) / 2;
        } else if (k == '*') {
            return gx - (largeStep + mediumStep) / 2;
        } else if (k == '1' || k == '7') {
            return gx - (mediumStep + smallStep) * 0.3535f;
        } else if (k == '9' || k == '3') {
            return gx + (mediumStep + smallStep) * 0.3535f;
        } else if (k == '4') {
            return gx - (mediumStep + smallStep) / 2;
        } else if (k == '6') {
            return gx + (mediumStep + smallStep) / 2;
        } else {
            return gx;
        }
    }

    /**
     * Builds the key panel for keyboardType. It chooses a content table, optionally puts a toolbar
     * row of control characters in front, sizes rows and columns from the screen, and creates one
     * touch region per cell. Side effects: it resets TouchKeyboard.SHARED_KEY, may set
     * TOUCH_BOUNDS, sets GestureThresholds.drawLimitY and the shared TouchRegionManager bounds,
     * and recomputes candidateMode. The new panel is returned and not stored in this.panel here.
     */
    public TouchRegionManager buildPanel(int keyboardType) {
        final TouchRegionManager panel = new TouchRegionManager();
        // Candidate mode needs both an input method that allows it and a CandidateSelectMode
        // setting other than 2; an unset setting reads as 2, which means off.
        candidateMode = isCandidateModeAvailable() && InputSettings.getInstance().getInt("CandidateSelectMode", 2) != 2;
        // Candidate mode always adds a delete key and removes the left/right move keys, whatever
        // the DrawDelete and DrawLeftRight settings say.
        boolean drawDeleteKey = candidateMode || InputSettings.getInstance().getBoolean("DrawDelete", false);
        boolean drawMoveKeys = !candidateMode && InputSettings.getInstance().getBoolean("DrawLeftRight", true);
        boolean drawAiPanel = InputSettings.getInstance().getBoolean("DrawAiPanel", true);
        boolean drawSpaceKey = InputSettings.getInstance().getBoolean("DrawSpace", true);
        boolean drawEnterKey = InputSettings.getInstance().getBoolean("DrawEnter", true);
        boolean drawEmotionKey = InputSettings.getInstance().getBoolean("DrawEmotion", true);

        // For each type: keys is the content table; keyFilter decides whether a toolbar row is
        // built at all; horizontalSpace adds an ASCII ' ' key and drawSpaceKey adds an ideographic
        // U+3000 key. Several branches move the space setting from one flag to the other so at
        // most one space key appears. Types 31, 32 and 18 build no toolbar row.
        char[][] keys;
        boolean keyFilter;
        boolean horizontalSpace;
        String[] multiLetterKeys = null;
        boolean muteUnits = false;

        if (keyboardType == 27) {
            keys = TouchKeyboard.ZHUYIN_ROWS;
            keyFilter = true;
            horizontalSpace = false;
        } else if (keyboardType == 17) {
            keys = TouchKeyboard.PUNCT_TABLE;
            keyFilter = true;
            horizontalSpace = false;
            drawSpaceKey = false;
        } else if (keyboardType == 31) {
            keys = TouchKeyboard.EDIT_CODE_TABLE;
            keyFilter = false;
            horizontalSpace = drawSpaceKey;
        } else if (keyboardType == 32) {
            keys = TouchKeyboard.ARROW_GLYPH_TABLE;
            keyFilter = false;
            horizontalSpace = drawSpaceKey;
        } else if (keyboardType == 18) {
            keys = TouchKeyboard.ARROW_TABLE;
            keyFilter = false;
            horizontalSpace = drawSpaceKey;
        } else if (keyboardType == 22) {
            keys = TouchKeyboard.NUMPAD_ROWS_FULLWIDTH;
            keyFilter = true;
            horizontalSpace = false;
        } else if (keyboardType == 19) {
            keys = TouchKeyboard.PAD_COLUMNS;
            keyFilter = true;
            horizontalSpace = false;
        } else if (keyboardType == 14) {
            keys = TouchKeyboard.LETTER_LAYOUTS_CJK;
            keyFilter = true;
            // Type 14 keeps the ideographic space when this handler is the current keyboard, and
            // otherwise switches to the ASCII space.
            if (this == imeService.getCurrentKeyboard()) {
                horizontalSpace = false;
            } else {
                horizontalSpace = drawSpaceKey;
                drawSpaceKey = false;
            }
        } else if (keyboardType == 28) {
            keys = TouchKeyboard.LETTER_LAYOUTS_ALT;
            keyFilter = true;
            horizontalSpace = false;
        } else if (keyboardType == 16) {
            keys = TouchKeyboard.NUMPAD_ROWS;
            keyFilter = true;
            horizontalSpace = false;
            drawSpaceKey = false;
        } else if (keyboardType == 29) {
            keys = TouchKeyboard.NUMPAD_ROWS_SEMI;
            keyFilter = true;
            horizontalSpace = false;
            drawSpaceKey = false;
        } else if (keyboardType == 25) {
            keys = TouchKeyboard.NUMPAD_ROWS_PUNCT;
            keyFilter = true;
            horizontalSpace = false;
            // Letters for digits '2' to '9', looked up later with digit - '2'; '0' and '1' get
            // plain keys.
            multiLetterKeys = new String[] {"abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"};
        } else if (keyboardType == 15) {
            keys = TouchKeyboard.NUMPAD_ROWS_DASH;
            keyFilter = true;
            horizontalSpace = drawSpaceKey;
            drawSpaceKey = false;
        } else {
            keys = TouchKeyboard.LETTER_LAYOUTS;
            keyFilter = true;
            // Only the default letter layout marks its plain keys with muteUnits.
            muteUnits = true;
            horizontalSpace = drawSpaceKey;
            drawSpaceKey = false;
        }

        String pkgName = InputSettings.getInstance().getEditorPackage();
        // True for two fixed editor package names. It only affects whether the emoticon key is
        // placed, and where.
        boolean skipConfirmOverlay = (pkgName != null && pkgName.equals("com.tencent.mobileqq"))
                | (pkgName != null && pkgName.equals("com.tencent.mm"));

        // Build the special bottom toolbar key list
        List<Character> specialKeys = new ArrayList<Character>();
        // Toolbar order, left to right: candidate key, left move, '\b' (added by drawEnterKey),
        // ideographic space, ASCII space, AI panel star, delete, right move. The emoticon key
        // comes before the star in candidate mode and after delete otherwise, so it appears at
        // most once.
        if (keyFilter) {
            if (candidateMode) specialKeys.add('\u0016');
            if (drawMoveKeys) specialKeys.add('\u0013');
            if (drawEnterKey) specialKeys.add('\b');
            if (drawSpaceKey) specialKeys.add('\u3000');
            if (horizontalSpace) specialKeys.add(' ');
            if (candidateMode && skipConfirmOverlay && drawEmotionKey) specialKeys.add('\u0015');
            if (drawAiPanel) specialKeys.add('\u2605');
            if (drawDeleteKey) specialKeys.add('\u0010');
            if (!candidateMode && skipConfirmOverlay && drawEmotionKey) specialKeys.add('\u0015');
            if (drawMoveKeys) specialKeys.add('\u0014');
        }

        // Combine special keys row with content rows
        char[][] allRows;
        char[] toolbarRow;
        // The toolbar becomes row 0 and the content rows follow. Rows are copied as references,
        // which keeps the identity checks against TouchKeyboard row constants below working.
        if (specialKeys.size() > 0) {
            allRows = new char[keys.length + 1][];
            toolbarRow = new char[specialKeys.size()];
            allRows[0] = toolbarRow;
            for (int i = 0; i < specialKeys.size(); ++i)
                allRows[0][i] = specialKeys.get(i);
            for (int i = 1; i < allRows.length; ++i)
                allRows[i] = keys[i - 1];
        } else {
            allRows = keys;
            toolbarRow = null;
        }

        // Screen size is refreshed before it is read. SHARED_KEY is cleared so a key from an
        // earlier panel is not carried over when this layout has no shared-key row.
        KeyboardController controller = KeyboardController.getInstance();
        controller.updateScreenSize();
        int width = InputSettings.getInstance().getScreenWidth();
        int height = InputSettings.getInstance().getScreenHeight();
        TouchKeyboard.SHARED_KEY = null;

        // Calculate cell dimensions
        int cellWidth = height / 10;
        int phoneRowHeight = Math.max(cellWidth, 120);
        if (height <= 320) phoneRowHeight = 60;
        int maxColumns = allRows[0].length;
        for (int i = 1; i < allRows.length; ++i) {
            maxColumns = Math.max(maxColumns, allRows[i].length);
        }
        int keyWidth = (width - 4) / maxColumns;

        // Shrinks rows so that all rows plus a 10 px margin fit the screen, then caps row height
        // at an eighth of the screen when four rows would take more than half of it.
        if (allRows.length * cellWidth + 10 > height) {
            cellWidth = (height - 10) / allRows.length;
        }
        if (cellWidth * 4 > height / 2) {
            cellWidth = height / 8;
        }

        // Type 18 takes one row height off the usable height and sizes all rows except the last at
        // phone-row height; the last row gets the normal height in the placement loop.
        int panelHeight;
        if (keyboardType == 18) {
            height -= cellWidth;
            panelHeight = (allRows.length - 1) * phoneRowHeight;
        } else {
            panelHeight = allRows.length * cellWidth;
        }

        // The panel is anchored to the bottom with a 5 px margin. Example: height 1280 with five
        // 128 px rows gives panel height 640 and top 635.
        int panelTop = height - panelHeight - 5;
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(3);
        // The large paint's line height sets how far above the panel drawing may go, and the small
        // paint's height adds a strip above that for the shared region.
        textPaint.setTextSize(Config.getInstance().getScreenHeight() == 320 ? 48f : 72f);
        Paint smallPaint = new Paint();
        smallPaint.setAntiAlias(true);
        smallPaint.setTextSize(24);
        smallPaint.setStrokeWidth(1);
        int textHeight = (int) (textPaint.descent() - textPaint.ascent());
        int smallTextHeight = (int) (smallPaint.descent() - smallPaint.ascent());

        // drawLimitY sits one large text line above the panel's 5 px gap. The shared bounds cover
        // the full width from one small text line above that limit down to the gap. onDrawDown
        // rejects touches below drawLimitY.
        int sharedBottom = panelTop - 5;
        GestureThresholds.drawLimitY = sharedBottom - textHeight;
        TouchRegionManager.setSharedBounds(0.0f, GestureThresholds.drawLimitY - smallTextHeight, width, sharedBottom);
        TouchRegionManager.restoreVerification();
        // Hands row height, key width, phone-row height and the panel top to the new panel before
        // any region is added.
        panel.onEnter(cellWidth);
        panel.onExit(keyWidth);
        panel.onUpdate(phoneRowHeight);
        panel.setIndex(panelTop);

        // Place keys on the panel
        for (int row = 0; row < allRows.length; ++row) {
            int startX;
            int endX = keyWidth;

            // The toolbar and short rows (at most MODE_LABEL_COUNT keys) are stretched across the
            // full width and centred on the remainder. Example: seven toolbar keys on width 720
            // give cells 102 wide and a start of (720 - 714) / 2 = 3. DIGITS_ROW_4_SEMI is divided
            // into one cell fewer than its keys, and PAD_COLUMN_4_SPECIAL into six cells.
            if (allRows[row].length <= TouchKeyboard.MODE_LABEL_COUNT || allRows[row] == toolbarRow) {
                if (TouchKeyboard.DIGITS_ROW_4_SEMI == allRows[row]) {
                    endX = width / (allRows[row].length - 1);
                    startX = width - (allRows[row].length - 1) * endX;
                } else if (TouchKeyboard.PAD_COLUMN_4_SPECIAL == allRows[row]) {
                    endX = width / 6;
                    startX = width - 6 * endX;
                } else {
                    endX = width / allRows[row].length;
                    startX = width - allRows[row].length * endX;
                }
                startX /= 2;
            } else {
                // Longer rows keep the fixed key width and are centred. Example: 10 keys of 71 px
                // on width 720 start at (720 - 710) / 2 = 5.
                startX = (width - allRows[row].length * endX) / 2;
            }

            for (int col = 0; col < allRows[row].length; ++col) {
                int left;
                int right;

                if (TouchKeyboard.DIGITS_ROW_4_SEMI == allRows[row] && (col == 2 || col == 3)) {
                    // the third and fourth keys of this row share one cell
                    left = 2 * endX + startX + (col - 2) * (endX / 2);
                    right = left + endX / 2;
                } else if (TouchKeyboard.PAD_COLUMN_4_SPECIAL == allRows[row]) {
                    // Key 1 spans four cells and the keys after it shift three cells right; a
                    // three-key row therefore fills exactly the six cells.
                    if (col == 1) {
                        left = col * endX + startX;
                        right = left + endX * 4;
                    } else {
                        left = ((col > 1) ? (col + 3) * endX : col * endX) + startX;
                        right = left + endX;
                    }
                } else {
                    left = col * endX + startX;
                    right = left + endX;
                }

                int top;
                int bottom;

                // Type 18 stacks rows at phone-row height, and only its last row uses the normal
                // row height.
                if (keyboardType == 18) {
                    top = panelTop + row * phoneRowHeight;
                    bottom = (row < allRows.length - 1) ? (top + phoneRowHeight) : (top + cellWidth);
                } else {
                    top = panelTop + row * cellWidth;
                    bottom = top + cellWidth;
                }

                // Grows the Rect returned by panel.getBounds() so that it encloses every cell
                // placed so far.
                Rect bounds = panel.getBounds();
                if (left < bounds.left) bounds.left = left;
                if (right > bounds.right) bounds.right = right;
                if (top < bounds.top) bounds.top = top;
                if (bottom > bounds.bottom) bounds.bottom = bottom;

                // A 1 px inset on every side leaves a 2 px gap between neighbouring keys.
                RectF keyBounds = new RectF(left + 1, top + 1, right - 1, bottom - 1);
                AlphaKey alphaKey = null;

                // The identity test on the whole table holds only when no toolbar row was added,
                // which is the case for type 18 because it builds no toolbar. row*3+col+'1'
                // numbers the 3x3 grid '1' to '9', and the centre cell (row 1, col 1) becomes '5'
                // and TOUCH_BOUNDS.
                if (TouchKeyboard.ARROW_TABLE == allRows) {
                    if (row == 1 && col == 1) {
                        TouchKeyboard.TOUCH_BOUNDS = new Rect(left, top, right, bottom);
                    }
                    // When justShow24568Key is set, the four corner cells are created disabled
                    // rather than left out.
                    boolean enabled = !(InputSettings.getInstance().justShow24568Key
                            && ((row == 0 && (col == 0 || col == 2)) || (row == 2 && (col == 0 || col == 2))));
                    alphaKey = new AlphaKey(keyBounds, allRows[row][col], (char) (row * 3 + col + 49),
                            TouchKeyboard.NAV_LABEL_TABLE[row][col], enabled);
                } else if (TouchKeyboard.EDIT_CODE_TABLE == allRows) {
                    alphaKey = new AlphaKey(keyBounds, allRows[row][col], (char) (row * 3 + col + 49),
                            TouchKeyboard.EDIT_LABEL_TABLE[row][col], true);
                } else {
                    // Key kinds are tried in order: tone-table row, shared wide key, full-width
                    // pair, multi-letter digit, plain key. Each kind after the first adds its own
                    // region and continues, so only arrow, edit and tone-table keys reach the
                    // addRegion call at the end of the loop.
                    alphaKey = createZhuyinKey(allRows[row], col, keyBounds);
                    if (alphaKey == null) {
                        if (TouchKeyboard.PAD_COLUMN_4_SPECIAL == allRows[row] && col == 1) {
                            TouchKeyboard.SHARED_KEY = new AlphaKey(keyBounds, allRows[row][col]);
                            panel.addRegion(TouchKeyboard.SHARED_KEY);
                        } else {
                            AlphaKey layoutKey = createSecondaryKey(allRows[row], col, keyBounds);
                            if (layoutKey == null) {
                                if (multiLetterKeys != null && allRows[row][col] >= '2' && allRows[row][col] <= '9') {
                                    // The key's label is its digit and its letters come from
                                    // multiLetterKeys; for example '2' gets "abc" and '9' gets
                                    // "wxyz".
                                    panel.addRegion(new AlphaKey(keyBounds, allRows[row][col], multiLetterKeys[allRows[row][col] - 50], null));
                                } else {
                                    alphaKey = new AlphaKey(keyBounds, allRows[row][col], muteUnits);
                                    if (allRows[row][col] == '\u2605') {
                                        // Gives the star key a spoken description.
                                        alphaKey.description = "智能面板";
                                    }
                                    panel.addRegion(alphaKey);
                                }
                            } else {
                                panel.addRegion(layoutKey);
                            }
                        }
                        continue;
                    }
                }
                panel.addRegion(alphaKey);
            }
        }
        return panel;
    }

    /**
     * Selects the whole text, deletes the read-back selection length on both sides of it, then
     * sends one DEL key event. An empty or unavailable editor only gets a spoken notice.
     */
    public void deleteAll() {
        String content = getEditorContent();
        if(TextUtils.isEmpty(content)) {
            InputSettings.getInstance().speak(MessageType.EditText, "编辑框为空");
        } else {
            InputConnection ic = keyboard.getCurrentInputConnection();
            ic.setSelection(0, content.length());
            CharSequence cs = ic.getSelectedText(0);
            if(cs != null) {
                ic.deleteSurroundingText(cs.length(), cs.length());
            }
            keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
            if(!TextUtils.isEmpty(content)) {
                // The undo snapshot is posted 200 ms later rather than taken at once, giving the
                // editor time to apply the deletion first.
                handler.postDelayed(()->{UndoHistory.getInstance().saveSnapshot();}, 200);
            }
        }
    }


    /**
     * Appends the current position of pointer 0, and of pointer 1 when present, to the static
     * stroke lists. With a single pointer, an ACTION_UP that follows a two-finger phase is not
     * recorded, so the last finger's lift point does not extend the path. isUp is not read.
     */
    public void recordTouch(MotionEvent e, boolean isUp) {
        lastX = e.getX(0);
        lastY = e.getY(0);
        lastEventTime = System.currentTimeMillis();
        if (e.getPointerCount() == 1) {
            if(e.getAction() != MotionEvent.ACTION_UP || secondTouchPoints.isEmpty()) {
                touchPoints.add(new TouchPoint((int) lastX, (int) lastY, lastEventTime));
            }
        } else {
            touchPoints.add(new TouchPoint((int) lastX, (int) lastY, lastEventTime));
            if (e.getPointerCount() >= 2) {
                // Second-pointer samples use the event's own timestamp, while first-pointer
                // samples use wall-clock time.
                secondTouchPoints.add(new TouchPoint((int) e.getX(1), (int) e.getY(1), e.getEventTime()));
            }
        }
    }
    /**
     * Turns the anchor pair into an editor selection that always includes the character before
     * selectionStart. For example, with the cursor at 5, both toggle paths select [4, 5).
     * With the cursor at 0, the selection is empty.
     */
    public static void updateSelectionRange(){

        // Reads the static anchors and applies them to the current editor; a null connection is
        // not handled here.
        InputConnection ic = InputSettings.getInstance().getSoftKeyboard().getCurrentInputConnection();
        int start = selectionEnd;
        int end = selectionStart;
        if(start >= end){
            start = Math.max(0, selectionStart - 1);
            end = selectionEnd;
        }
        ic.setSelection(start, end);
    }
    /**
     * Lets a stroke that did not qualify at touch-down become a drawing stroke later. It counts
     * how many of the first 15 samples lie above both the panel limit and drawLimitY. Paths under
     * 5 samples need all of them inside; longer paths need more than half. Example: 10 samples
     * with 6 inside gives 0.6 and activates, but 5 inside gives exactly 0.5 and does not. A
     * non-positive panel limit skips that test.
     */
    protected void checkStrokeArea(DrawView dv, List<TouchPoint> Points) {
        if (!drawActive) {
            int maxDistance = InputSettings.getInstance().getScreenHeight() / 2;
            if (panel != null) maxDistance = panel.getIndex();
            int insideCount = 0;
            for (int i = 0; i < Points.size() && i < 15; ++i) {
                if (maxDistance > 0 && Points.get(i).getY() > maxDistance) continue;
                if (Points.get(i).getY() > GestureThresholds.drawLimitY) continue;
                insideCount++;
            }
            if (Points.size() < 5 && insideCount == Points.size()
                    || Points.size() >= 5 && insideCount / (float) Math.min(Points.size(), 15) > 0.5f) {
                drawActive = true;
            }
        }
    }

    /**
     * Re-enables voice input once more than 60 s have passed since it last started; a stamp of 0
     * means it never started and leaves voiceReady unchanged.
     */
    public static void checkVoiceTimeout(){
        if(lastVoiceTimeValue != 0
                && System.currentTimeMillis() - lastVoiceTimeValue > 60*1000){
            voiceReady = true;
        }
    }

    /**
     * Announces what a backspace will remove. isDraw decides whether this method also sends the
     * DEL key; with false it only speaks, except that a non-empty selection is always deleted with
     * a DEL event. The phone service effect plays before any branch, and finally turns selection
     * mode off on every return path, including early ones.
     */
    public void deleteBackward(SoftKeyboard softKeyboard, boolean isDraw) {
        try {
            InputConnection inputconnection = softKeyboard.getCurrentInputConnection();
            if (inputconnection == null) return;
            String selectedText = getSelectedText2();
            ISpeakService sP = InputSettings.getInstance().getPhoneService();
            if (sP != null) {
                try {
                    sP.SpeakEffectWithMoreParameters(49, 1f, 1f, false);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(selectedText)) {
                InputSettings.getInstance().speak(MessageType.EditText, "删除" + selectedText);
                softKeyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
                return;
            }

            // Ten characters before the cursor are enough for EmojiMatcher to find a
            // multi-character emoji at its end.
            CharSequence cs = inputconnection.getTextBeforeCursor(10, 0);
            if (cs == null || cs.length() <= 0) {
                InputSettings.getInstance().speak("已到行首");
                return;
            }

            EmojiMatcher.EmojiMatch em = EmojiMatcher.match(cs);
            if (em != null) {
                String emojiText = em.getDescription();
                InputSettings.getInstance().speak(MessageType.EditText, "删除" + emojiText);
                if (isDraw) KeyEventHandler.sendSpecialKey(softKeyboard, KeyEvent.KEYCODE_DEL);
                return;
            }

            char lastChar = cs.charAt(cs.length() - 1);
            if (lastChar == '\u0015') {
                inputconnection.performContextMenuAction(android.R.id.selectAll);
                InputSettings.getInstance().speak("密码已清除，请重新输入");
            } else {
                String charText = PinyinHelper.describeChar(lastChar);
                InputSettings.getInstance().speak(MessageType.EditText, "删除" + charText);
            }

            if (isDraw) KeyEventHandler.sendSpecialKey(softKeyboard, KeyEvent.KEYCODE_DEL);

        } finally {
            endSelectionMode();
        }
    }

    @SuppressWarnings({ "rawtypes", "unchecked", "deprecation" })
    public void startVoiceInput(BaseGestureHandler gestureHandler) {
        if(voiceReady){
            if(context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED){
                Intent permissionIntent = new Intent(context, PermissionActivity.class);
                permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(permissionIntent);
                return;
            }
            InputServiceForApp.setVoiceInputActive(context, true);
            voiceReady = false;
            lastVoiceTimeValue = System.currentTimeMillis();
            InputSettings.getInstance().stopSpeaking();
            final KeyboardController controller = KeyboardController.getInstance();
            if(controller != null){//这里可能为空！！！
                controller.clearBuffer();
                controller.setResultCallback(gestureHandler);
                controller.showMscLayout();
                // requestShowSelf is looked up by reflection and any failure is only logged, so
                // the voice flow continues even when the call is unavailable.
                try {
                    Class[] argsClass = new Class[]{int.class};
                    Method mShowHideImeMethod = InputMethodService.class.getMethod("requestShowSelf", argsClass);
                    mShowHideImeMethod.invoke(keyboard, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The first use plays a spoken guide and runs recognizer start, prompt sound and
                // start message only after the speech ends. Later uses run them at once, in the
                // same order.
                if(BaseInterfaceImpl.getInstance(context).getBoolean("isFirstTimeToUseVoiceInput", true)){
                    BaseInterfaceImpl.getInstance(keyboard).setBoolean("isFirstTimeToUseVoiceInput", false, true);
                    String promtStr = GestureThresholds.isKeypadDevice() ? "语音输入界面，按确定键结束说话"
                            + "，按井号键重新开始说话。请听到提示音后开始讲话[p1000]"
                            : "语音输入界面，点击上半屏结束说话，点击下半屏重新开始说话。请听到提示音后开始讲话[p1000]";
                    InputSettings.getInstance().speakThen(promtStr,
                            ()->{controller.initRecognizer(); playSpeakPrompt(); controller.messageHandler.obtainMessage().sendToTarget();});
                }else{
                    controller.initRecognizer();
                    playSpeakPrompt();
                    controller.messageHandler.obtainMessage().sendToTarget();
                }
            }
            endSelectionMode();
        }
    }
    /**
     * Runs one popup menu action after reporting it to analytics. Actions 9, 12 and 13 return
     * early and skip the final setHelperEnabled(false); every other action, including unknown
     * codes, reaches it. Actions 1, 2, 3 and 5 copy the whole text, the text before the cursor,
     * the text after it, or the selection. Action 6 appends the selection to the clipboard, and 4
     * and 7 toggle selection mode.
     */
    public void handleAction(BaseGestureHandler gestureHandler, int action) {
        AnalyticsManager.getInstance().onPmEvent(keyboard, action);
        switch (action) {
            case 0:
                copyText(keyboard);
                break;
            case 1:
                copyOrCut(getEditorContent(), false);
                endSelectionMode();
                break;
            case 2:
                copyOrCut(getTextBeforeCursor2(), false);
                endSelectionMode();
                break;
            case 3:
                copyOrCut(getTextAfterCursor2(), false);
                endSelectionMode();
                break;
            case 4:
                toggleSelectionMode();
                break;
            case 5:
                copyOrCut(getSelectedText2(), false);
                endSelectionMode();
                break;
            case 6:
                copySelection(true);
                break;
            case 7:
                toggleSelectionMode();
                break;
            case 8:// 粘贴
                pasteClipboard();
                break;
            case 9:
                keyboard.clearHelper();
                return;
            case 10://删除
                // Emptiness is read before deleteAll empties the editor. endSelection(false) then
                // clears the anchor without moving the cursor.
                boolean hadText = !TextUtils.isEmpty(getEditorContent());
                deleteAll();
                if (hadText) {
                    InputSettings.getInstance().speak("已删除");
                }
                endSelection(false);
                break;
            case 11:
                VoiceEngine voiceEngine = VoiceEngineHelper.getVoiceEngine(keyboard);
                // Engines other than DOUBAO and QWEN start at once. Those two need a logged-in
                // account and a positive balance. A balance of 0 or less opens a confirm dialog:
                // confirming opens the recharge activity with the auth token, and declining
                // switches to the IFLY engine and starts voice input.
                if(voiceEngine != VoiceEngine.DOUBAO && voiceEngine != VoiceEngine.QWEN) {
                    startVoiceInput(gestureHandler);
                    break;
                }
                final Context appContext = DMIMApplication.instance;
                AccountLoginManager loginManager = AccountLoginManager.getInstance();
                if(loginManager.isLoggedIn()) {
                    CloudVoiceInputManager.getInstance().queryBalance(this, balance -> {
                        if(balance <= 0) {
                            String switchToIFlyVoice = "切换为" + VoiceEngine.IFLY.getLabel();
                            ConfirmPopuDialog dialog = new ConfirmPopuDialog(appContext, "点币余额不足。是否去充值？",
                                    "去充值", "",
                                    "右划去充值，左划" + switchToIFlyVoice, flag -> {
                                if(flag) {
                                    Intent intent = new Intent();
                                    String token = NewDAuth.getInstance().getAuthToken();
                                    intent.putExtra("token", token);
                                    intent.setClassName("com.elvator.phoneapp", "com.elvator.account.DianBiRechargeActivity");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    try {
                                        appContext.startActivity(intent);
                                    } catch (Exception e) {
                                        Fusion.syncTTS("打开充值界面失败！");
                                    }
                                } else {
                                    VoiceEngineHelper.setVoiceEngine(VoiceEngine.IFLY.ordinal());
                                    startVoiceInput(gestureHandler);
                                }
                            });
                            dialog.show();
                        } else {
                            startVoiceInput(gestureHandler);
                        }
                    }, handler);
                } else {
                    // If not logged in, the first callback switches to IFLY and starts voice
                    // input. The second callback, when passed true, runs the same balance check
                    // posted on handler, and when passed false speaks a network notice.
                    loginManager.login(appContext,
                            "使用" + voiceEngine.getLabel() + "需登录晨星账号！",
                            "切换为" + VoiceEngine.IFLY.getLabel(),
                            result -> {
                                VoiceEngineHelper.setVoiceEngine(VoiceEngine.IFLY.ordinal());
                                startVoiceInput(gestureHandler);
                            },
                            cancel -> {
                                if(cancel) {
                                    handler.post(() -> {
                                        CloudVoiceInputManager.getInstance().queryBalance(gestureHandler, balance -> {
                                            if(balance <= 0) {
                                                String switchToIFlyVoice = "切换为" + VoiceEngine.IFLY.getLabel();
                                                ConfirmPopuDialog dialog = new ConfirmPopuDialog(appContext, "点币余额不足。是否去充值？",
                                                        "去充值", "",
                                                        "右划去充值，左划" + switchToIFlyVoice, dialogSelect-> {
                                                    if(dialogSelect) {
                                                        Intent intent = new Intent();
                                                        String token = NewDAuth.getInstance().getAuthToken();
                                                        intent.putExtra("token", token);
                                                        intent.setClassName("com.elvator.phoneapp", "com.elvator.account.DianBiRechargeActivity");
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        try {
                                                            appContext.startActivity(intent);
                                                        } catch (Exception e) {
                                                            Fusion.syncTTS("打开充值界面失败！");
                                                        }
                                                    } else {
                                                        VoiceEngineHelper.setVoiceEngine(VoiceEngine.IFLY.ordinal());
                                                        startVoiceInput(gestureHandler);
                                                    }
                                                });
                                                dialog.show();
                                            } else {
                                                startVoiceInput(gestureHandler);
                                            }
                                        }, handler);
                                    });
                                } else {
                                    Fusion.syncForceTTS("网络未连接，请检查！");
                                }
                            });
                }
                break;
            case 12:
                keyboard.showEmoticons(EmojiMatcher.EmojiKind.QQEmotion);
                return;
            case 13:
                keyboard.showEmoticons(EmojiMatcher.EmojiKind.WXEmotion);
                return;
            case 14:
                // These actions pass the character codes '7', '1', '9' and '3' to NavigationMode.
                NavigationMode.handleKey(55, keyboard);
                break;
            case 15:
                NavigationMode.handleKey(49, keyboard);
                break;
            case 16:
                NavigationMode.handleKey(57, keyboard);
                break;
            case 17:
                NavigationMode.handleKey(51, keyboard);
                break;
            case 18:
                KeyEventHandler.sendSpecialKey(keyboard, 1);
                break;
            case 19:
                keyboard.hideWindow();
                // The window is hidden first, and the special key is sent 100 ms later on handler.
                handler.postDelayed(() -> KeyEventHandler.sendSpecialKey(keyboard, 4), 100);
                InputSettings.getInstance().speak("返回");
                break;
            case 20:
                String text = UndoHistory.getInstance().getClipboardText(context);
                if(text != null && text.length()>0) {
                    InputSettings.getInstance().speak(text);
                } else {
                    InputSettings.getInstance().speak("剪切板内容为空");
                }
                break;
            case 21:
                // Types the code one character every 500 ms on a background thread, then announces
                // completion; the loop does not stop early on interruption.
                new Thread() {
                    public void run() {
                        for (int i = 0; i < ToolbarController.verificationCode.length(); ++i) {
                            String text = ToolbarController.verificationCode.substring(i, i + 1);
                            inputText(text);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        InputSettings.getInstance().announce("已插入");
                    }
                }.start();
                break;
            case 22: {
                try {
                    Intent i = new Intent();
                    i.setClassName("com.elvator.phoneapp", "com.elvator.account.CloudClipboardActivity");
                    i.putExtra("patse_pos", getCursorOffset());
                    i.putExtra("launch_mode", 1);
                    String packageName = InputSettings.getInstance().getEditorPackage();
                    // The clear-task flag is left out when the editor belongs to the target
                    // activity's own package. Any failure to launch speaks an install prompt.
                    if(TextUtils.equals(packageName, "com.elvator.phoneapp")) {
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    keyboard.startActivity(i);
                } catch (Exception e) {
                    InputSettings.getInstance().speak("请安装新版晨星安卓后再试");
                }
                break;
            }
        }
        keyboard.setHelperEnabled(false);
    }

    /**
     * Commits through the replacing path with no text to replace.
     */
    public void inputText(String text) {
        commitText(text, false);
    }

    /**
     * remove does not cut: true appends to the clipboard and false replaces it, and the editor
     * text is left unchanged either way. A null or empty text only speaks a prompt to select
     * something.
     */
    protected void copyOrCut(String text, boolean remove) {
        if (!TextUtils.isEmpty(text)) {
            if (remove) {
                EffectPlayer.appendToClipboard(text, context);
                InputSettings.getInstance().speak("已追加复制:[n1]" + text);
            } else {
                EffectPlayer.copyToClipboard(text, context);
                InputSettings.getInstance().speak("已复制:[n1]" + text);
            }
        } else {
            InputSettings.getInstance().speak("请选择要复制的内容");
        }
    }

    /**
     * Ends selection mode after copying, which collapses the editor selection to its anchor.
     */
    protected void copySelection(boolean remove) {
        copyOrCut(getSelectedText2(), remove);
        endSelectionMode();
    }

    /**
     * Handles only multi-touch transitions and returns false for everything else, leaving
     * single-pointer events to the caller. ACTION_POINTER_UP without index bits is pointer 0
     * lifting. In that case the newest sample of each list is dropped (as long as one would
     * remain) and replaced by the current position.
     */
    boolean onSwipeTouch(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_POINTER_2_DOWN:
                recordTouch(e, false);
                return true;
            case MotionEvent.ACTION_POINTER_2_UP:
                recordTouch(e, false);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if(touchPoints.size() > 1) {
                    touchPoints.remove(touchPoints.size() - 1);
                }
                if(secondTouchPoints.size() > 1) {
                    secondTouchPoints.remove(secondTouchPoints.size() - 1);
                }
                recordTouch(e, true);
                return true;
        }
        return false;
    }

    protected boolean onDrawStart(DrawView dv) {
        // Runs gesture dispatch as a drawn stroke, so gesture 261 is not handled there.
        return onDrawGesture(dv, false);
    }

    /**
     * Starts each stroke as not drawing, with no scrub baseline. It accepts the touch only above
     * both the panel limit (half the screen when there is no panel) and drawLimitY.
     */
    protected boolean onDrawDown(DrawView dv, MotionEvent e) {
        drawActive = false;
        lastSwipeStep = 256;

        int maxDistance = InputSettings.getInstance().getScreenHeight() / 2;
        if (panel != null) maxDistance = panel.getIndex();
        if (maxDistance > 0 && e.getY() > maxDistance) return false;
        if (e.getY() > GestureThresholds.drawLimitY) return false;

        drawActive = true;
        return true;
    }

    /**
     * Horizontal scrubbing. Once the path has more than 10 samples, more than 300 ms have passed
     * since touch-down and the motion is mostly horizontal, each change of step index sends one
     * right ('6') or left ('4') key. Example: characterSelectionDistance 3 gives 60 px steps;
     * diffX 130 is step 2, and going from step 1 to step 2 sends one right key. A call that does
     * not scrub, including early calls with 3 to 10 samples, clears drawActive, so later calls
     * scrub only if checkStrokeArea sets it again.
     */
    protected boolean onDrawMove(DrawView dv, List<TouchPoint> path, MotionEvent e) {
        if (drawActive && path.size() > 2) {
            int startX = path.get(0).getX();
            int startY = path.get(0).getY();
            int secondX = startX;

            // The origin x moves to the second sample when that sample is more than 10 px from the
            // first.
            if (Math.abs(path.get(1).getX() - startX) > 10) {
                secondX = path.get(1).getX();
            }

            int stepSize = InputSettings.getInstance().characterSelectionDistance * 20;
            int diffX = (int) e.getX() - secondX;
            int diffY = (int) e.getY() - startY;

            if (path.size() > 10 && lastEventTime - downTime > 300 && Math.abs(diffX) > Math.abs(diffY)) {
                // Integer division truncates toward zero, so at 60 px offsets from -59 to 59 are
                // all step 0, and the first step from the origin in either direction is twice as
                // wide.
                int currentStep = diffX / stepSize;
                if (lastSwipeStep != 256) {
                    if (currentStep > lastSwipeStep) {
                        NavigationMode.handleKey(54, keyboard);
                        EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
                        GestureThresholds.playFeedback(context);
                    } else if (currentStep < lastSwipeStep) {
                        NavigationMode.handleKey(52, keyboard);
                        EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
                        GestureThresholds.playFeedback(context);
                    }
                }
                lastSwipeStep = currentStep;
                return true;
            }
        }
        drawActive = false;
        return false;
    }

    /**
     * Runs dispatch as a path stroke, so gesture 258 deletes; see onDrawTap for the tap variant.
     */
    protected boolean onDrawGesture(DrawView dv, boolean draw) {
        return dispatchGesture(dv, draw, false, true);
    }

    /**
     * Acts on the code returned by GestureThresholds.recognize and returns true when the gesture
     * was consumed. longPress stops keyboard switching, draw stops text reading, and only a path
     * stroke (swipePath) deletes.
     */
    protected boolean dispatchGesture(DrawView dv, boolean draw, boolean longPress, boolean swipePath) {
        int gesture = GestureThresholds.recognize(touchPoints, secondTouchPoints, true);

        // handler has no message callback, so message 266 only marks an open three-second window.
        // The window opens only when the editor has text.
        if (gesture == 266) {
            // a second identical gesture within 3 seconds triggers the key event
            if (handler.hasMessages(gesture)) {
                handler.removeMessages(gesture);
                PhoneKeyHandler.sendImKey(keyboard, 132, 2);
            } else if (!TextUtils.isEmpty(getEditorText(keyboard))) {
                handler.sendEmptyMessageDelayed(gesture, 3000);
            }
            return true;
        }
        // Any other gesture closes an open window, so the two matching gestures must come one
        // right after the other.
        handler.removeMessages(266);

        if (gesture == 260) {
            if (!longPress) {
                imeService.switchKeyboard(false);
                return true;
            }
            return false;
        }
        if (gesture == 259) {
            if (!longPress) {
                imeService.switchKeyboard(true);
                return true;
            }
            return false;
        }
        if (gesture == 258 && swipePath) {
            deleteCharacters(true);
            return true;
        }
        if (gesture == 257) {
            closeKeyboard();
            return true;
        }
        if (gesture == 263) {
            KeyEventHandler.sendSpecialKey(keyboard, 21);
            return true;
        }
        if (gesture == 262) {
            KeyEventHandler.sendSpecialKey(keyboard, 22);
            return true;
        }
        if (gesture == 261) {
            if (!draw) {
                copyText(keyboard);
                return true;
            }
            return false;
        }
        if (gesture == 265) {
            KeyEventHandler.sendSpecialKey(keyboard, 20);
            return true;
        }
        if (gesture == 264) {
            KeyEventHandler.sendSpecialKey(keyboard, 19);
            return true;
        }
        return false;
    }

    /**
     * Speaks what one backspace removes (an emoji description or the described last character) and
     * then sends DEL. It returns true when something was there to delete and false at the start of
     * the text or without a connection, which ends LongPressHandler's repeat loop.
     */
    public boolean deleteLastWord(SoftKeyboard keyboard) {
        InputConnection ic = keyboard.getCurrentInputConnection();
        if (ic != null) {
            CharSequence lastChars = ic.getTextBeforeCursor(10, 0);
            if (lastChars == null || lastChars.length() <= 0) {
                InputSettings.getInstance().speak("已到行首");
                return false;
            }

            String deleted;
            EmojiMatcher.EmojiMatch em = EmojiMatcher.match(lastChars);
            if (em != null) {
                deleted = em.getDescription();
                InputSettings.getInstance().speak(MessageType.EditText, "删除" + deleted);
            } else {
                deleted = PinyinHelper.describeChar(lastChars.charAt(lastChars.length() - 1));
                InputSettings.getInstance().speak(MessageType.EditText, "删除" + deleted);
            }
            KeyEventHandler.sendSpecialKey(keyboard, KeyEvent.KEYCODE_DEL);
            return true;
        }
        return false;
    }

    /**
     * Same sectors as getKeyFromSwipe, except that diagonal strokes past the inner ring give 'a'
     * to 'd' at any length instead of '\b'. Example with the setKeySize radii: (0,0)→(200,200) has
     * distance² 80000, and since it moves down the screen and right it gives 'c'.
     */
    public char getKeyFromSwipeAlt(float startX, float startY, float endX, float endY) {
        float dx = Math.abs(endX - startX);
        float dy = Math.abs(endY - startY);
        float distSq = dx * dx + dy * dy;
        double sinVal = dy / (float) Math.sqrt(distSq);

        if (distSq < centerRadiusSq) return '5';

        boolean movingUp = endY > startY;
        boolean movingRight = endX > startX;

        if (movingUp) {
            if (movingRight) {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '8' : '0';
                if (sinVal > sinLowAngle) return (distSq < innerRadiusSq) ? '9' : 'c';
                if (distSq < innerRadiusSq) return '6';
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '#';
            } else {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '8' : '0';
                if (sinVal > sinLowAngle) return (distSq < innerRadiusSq) ? '7' : 'd';
                if (distSq < innerRadiusSq) return '4';
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '*';
            }
        } else {
            if (movingRight) {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '2' : '=';
                if (sinVal > sinLowAngle) return (distSq < innerRadiusSq) ? '3' : 'b';
                if (distSq < innerRadiusSq) return '6';
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '#';
            } else {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '2' : '=';
                if (sinVal > sinLowAngle) return (distSq < innerRadiusSq) ? '1' : 'a';
                if (distSq < innerRadiusSq) return '4';
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '*';
            }
        }
        return '\b';
    }

    /**
     * Vertical counterpart of getKeyCenterX: '2' and '=' lie above the origin (smaller y) and '8'
     * and '0' below it, matching the directions in getKeyFromSwipe.
     */
    float getKeyCenterY(float gx, float gy, char k) {
        if (k == '=') {
            return gy - (largeStep + mediumStep) / 2;
        } else if (k == '0') {
            return gy + (largeStep + mediumStep) / 2;
        } else if (k == '1' || k == '3') {
            return gy - (mediumStep + smallStep) * 0.3535f;
        } else if (k == '2') {
            return gy - (mediumStep + smallStep) / 2;
        } else if (k == '7' || k == '9') {
            return gy + (mediumStep + smallStep) * 0.3535f;
        } else if (k == '8') {
            return gy + (mediumStep + smallStep) / 2;
        } else {
            return gy;
        }
    }

    /**
     * In one browser package with a password field, it only collapses the keyboard. Elsewhere it
     * collapses the keyboard unless the top package carries the app's own namespace prefix, and it
     * always sends special key 2.
     */
    protected void closeKeyboard() {
        String packageName = InputSettings.getInstance().getTopPackage();
        boolean diamingSetting = packageName != null && packageName.startsWith("com.elvator.");
        if("com.elvator.browser".equals(packageName) && keyboard.passwordInput) {
            keyboard.collapseKeyboard();
        } else {
            if(!diamingSetting) {
                keyboard.collapseKeyboard();
            }
            KeyEventHandler.sendSpecialKey(keyboard, 2);
        }
    }

    /**
     * Starts a new stroke: both sample lists are cleared, and the second list is seeded only when
     * two pointers are already down.
     */
    public void recordTouchDown(MotionEvent e) {
        downX = e.getX(0);
        downY = e.getY(0);
        downTime = System.currentTimeMillis();
        touchPoints.clear();
        touchPoints.add(new TouchPoint((int) downX, (int) downY, downTime));
        secondTouchPoints.clear();
        if (e.getPointerCount() > 1) {
            secondTouchPoints.add(new TouchPoint((int) e.getX(1), (int) e.getY(1), downTime));
        }
    }

    /**
     * Ignores null or empty text. viaKey2 chooses a plain commit over the replacing commit.
     */
    public void commitText(String s, boolean viaKey2) {
        if (s != null && s.length() > 0) {
            InputConnection inputconnection = keyboard.getCurrentInputConnection();
            if (viaKey2) {
                SoftKeyboard.commitText(inputconnection, s, 1);
            } else {
                SoftKeyboard.commitTextReplacing(inputconnection, null, s, 1);
            }
        }
    }

    /**
     * Deletes from TextBuffer first and reaches the editor only when the buffer had nothing to
     * delete. The editor path runs only for editors with a non-zero inputType. playEffect is
     * passed on as deleteBackward's isDraw, so it decides whether DEL is actually sent.
     */
    public void deleteCharacters(boolean playEffect) {
        if(!TextBuffer.instance.deleteLast()) {
            EditorInfo editorinfo = keyboard.getCurrentInputEditorInfo();
            if (editorinfo != null && editorinfo.inputType != 0) {
                deleteBackward(keyboard, playEffect);
            }
        }
    }

    protected boolean onDrawTap(DrawView dv) {
        // Runs dispatch as a tap, with swipePath false, so gesture 258 does not delete.
        return dispatchGesture(dv, false, false, false);
    }

    /**
     * Same as getKeyFromSwipe, except that short mostly-horizontal strokes inside the mid radius
     * still count as '5'. Example with the setKeySize radii: →(120,0) has distance² 14400 < 19600
     * and gives '5' here but '6' in getKeyFromSwipe, while →(150,0) at 22500 gives '6' in both.
     * Vertical and diagonal sectors are unchanged.
     */
    public char getKeyFromSwipeExt(float startX, float startY, float endX, float endY) {
        float dx = Math.abs(endX - startX);
        float dy = Math.abs(endY - startY);
        float distSq = dx * dx + dy * dy;
        double sinVal = dy / (float) Math.sqrt(distSq);

        if (distSq < centerRadiusSq) return '5';

        boolean movingUp = endY > startY;
        boolean movingRight = endX > startX;

        if (movingUp) {
            if (movingRight) {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '8' : '0';
                if (sinVal > sinLowAngle && distSq < innerRadiusSq) return '9';
                if (distSq < innerRadiusSq) {
                    return (distSq < midRadiusSq) ? '5' : '6';
                }
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '#';
            } else {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '8' : '0';
                if (sinVal > sinLowAngle && distSq < innerRadiusSq) return '7';
                if (distSq < innerRadiusSq) {
                    return (distSq < midRadiusSq) ? '5' : '4';
                }
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '*';
            }
        } else {
            if (movingRight) {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '2' : '=';
                if (sinVal > sinLowAngle && distSq < innerRadiusSq) return '3';
                if (distSq < innerRadiusSq) {
                    return (distSq < midRadiusSq) ? '5' : '6';
                }
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '#';
            } else {
                if (sinVal > sinHighAngle) return (distSq < innerRadiusSq) ? '2' : '=';
                if (sinVal > sinLowAngle && distSq < innerRadiusSq) return '1';
                if (distSq < innerRadiusSq) {
                    return (distSq < midRadiusSq) ? '5' : '4';
                }
                if (sinVal < sinLowAngle && distSq < outerRadiusSq) return '*';
            }
        }
        return '\b';
    }

    /**
     * Returns null both for an empty editor and when no text could be extracted; callers test it
     * with TextUtils.isEmpty.
     */
    String getEditorContent() {
        InputConnection inputconnection = keyboard.getCurrentInputConnection();
        ExtractedText senderEt = inputconnection.getExtractedText(new ExtractedTextRequest(), 0);
        if(senderEt != null) {
            String s = senderEt.text.toString();
            if(s.length() > 0) {
                return s;
            }
        }
        return null;
    }

    /**
     * For a tap that neither moved nor triggered the long-press timer, multi-touch codes 267 or
     * 268 open the panel at once, the same way the long-press timer does, and consume the event.
     */
    public boolean onDrawEnd(DrawView dv) {
        if(!longPressHandler.isFired() && !GestureThresholds.hasMoved(touchPoints)) {
            int gesture = GestureThresholds.recognizeMultiTouch(touchPoints, secondTouchPoints);
            if(gesture == 267 || gesture == 268) {
                longPressHandler.cancel();
                keyboard.showPanel(this, false);
                keyHandled = true;
                GestureThresholds.playFeedback(context);
                return true;
            }
        }
        return false;
    }

    /**
     * Counts at most 50000 characters before the cursor, so larger offsets are reported as 50000.
     * A null or empty result gives 0.
     */
    int getCursorOffset() {
        InputConnection inputconnection = keyboard.getCurrentInputConnection();
        CharSequence cs = inputconnection.getTextBeforeCursor(50000, 0);
        if (cs != null && cs.length() > 0)
            return cs.length();
        return 0;
    }

    /**
     * Acts only when the editor has text. In selection mode it copies the selection and ends the
     * mode; the text is read before endSelectionMode, because that call collapses the selection.
     * Otherwise it anchors both ends at the cursor, which updateSelectionRange turns into a
     * one-character selection. Only the text path marks the touch handled.
     */
    public void toggleSelection(DrawView view) {
        if (Build.VERSION.SDK_INT >= 9) {
            InputConnection ic = keyboard.getCurrentInputConnection();
            if (ic == null) {
                return;
            }
            ExtractedText senderEt = ic.getExtractedText(new ExtractedTextRequest(), 0);
            if (senderEt != null && senderEt.text.toString().length() > 0) {
                if (selectionStart != -1) {
                    String text = getSelectedText2();
                    endSelectionMode();
                    EffectPlayer.copyToClipboard(text, context);
                    InputSettings.getInstance().speak("已复制:[n1]" + text);
                } else {
                    selectionStart = getCursorOffset();
                    selectionEnd = selectionStart;
                    updateSelectionRange();
                    InputSettings.getInstance().speak("开始选择");
                }
                keyHandled = true;
                view.clearPending();
            }
        }
    }

    public void onShow() {}
    /**
     * Same reset as the start of onDrawDown, without the area check.
     */
    protected void resetDrawState() {
        drawActive = false;
        lastSwipeStep = 256;
    }

    /**
     * Opens the panel with true where the timer and multi-touch paths pass false. It also cancels
     * pending long-press timers.
     */
    public void onLongPressDraw(DrawView dv) {
        longPressHandler.cancel();
        keyboard.showPanel(this, true);
        keyHandled = true;
        GestureThresholds.playFeedback(context);
    }

    /**
     * Routes popup menu choices to handleAction; target must be a BaseGestureHandler.
     */
    public PopupMenu.MenuCallback stateListener = new PopupMenu.MenuCallback() {
        @Override
        public void onSelected(Object target, int state) {
            handleAction((BaseGestureHandler) target, state);
        }
    };

    public void onDestroy() {
        imeService.clearDrawView();
    }

    /**
     * Only delegates to onDestroy, which clears the drawing view.
     */
    public void release() {
        onDestroy();
    }

    public void onReset() {}

    /**
     * A second call cancels selection mode. The empty check uses UndoHistory's copy of the text,
     * not the editor. Setting the end one below the cursor, clamped at 0, gives a one-character
     * selection behind the cursor.
     */
    protected void toggleSelectionMode() {
        if(selectionStart != -1){
            InputSettings.getInstance().speak("已取消选择");
            endSelectionMode();
            return ;
        }
        CharSequence content = UndoHistory.getInstance().getCurrentText();
        if(TextUtils.isEmpty(content)){
            InputSettings.getInstance().speak("编辑框为空！");
            return ;
        }

        selectionStart = getCursorOffset();
        selectionEnd = selectionStart - 1;
        selectionEnd = Math.max(selectionEnd, 0);
        updateSelectionRange();
        InputSettings.getInstance().speak("已选择" + getSelectedText2());
    }

    /**
     * For the Chinese mode this depends on the input method: 0 needs the primary option, 1 or 2 the
     * secondary option, and 4 and 5 are always allowed. TouchKeyboard always allows candidate
     * mode.
     */
    protected boolean isCandidateModeAvailable() {
        if(this instanceof CandidatePanel) {
            int keyType = InputSettings.getInstance().inputMethod;
            return (keyType == 0 && PinyinInputHelper.isPhoneticMode())
                    || ((keyType == 2 || keyType == 1) && PinyinInputHelper.isNineKeyMode())
                    || keyType == 4 || keyType == 5;
        } else if(this instanceof TouchKeyboard) {
            return true;
        }
        return false;
    }

    @SuppressLint("NewApi")
    String getSelectedText2() {
        InputConnection inputconnection = keyboard.getCurrentInputConnection();
        CharSequence selectedText = inputconnection.getSelectedText(0);
        if (selectedText != null) {
            return selectedText.toString();
        }
        return null;
    }

    /**
     * Reads at most 50000 characters after the cursor and returns null when there are none.
     */
    String getTextAfterCursor2() {
        InputConnection inputconnection = keyboard.getCurrentInputConnection();
        CharSequence cs = inputconnection.getTextAfterCursor(50000, 0);
        if (cs != null && cs.length() > 0) {
            return cs.toString();
        }
        return null;
    }

    /**
     * Reads at most 50000 characters before the cursor and returns null when there are none.
     */
    String getTextBeforeCursor2() {
        InputConnection inputconnection = keyboard.getCurrentInputConnection();
        CharSequence cs = inputconnection.getTextBeforeCursor(50000, 0);
        if (cs != null && cs.length() > 0) {
            return cs.toString();
        }
        return null;
    }


    /**
     * Uses only the first clip item. A URI item goes through the editor's own paste action; a text
     * item is committed directly and ends selection mode. An empty clip stays silent, and any
     * exception speaks a failure notice.
     */
    public void pasteClipboard() {
        try {
            ClipboardManager cb = (ClipboardManager) keyboard
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = cb.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                ClipData.Item item = clip.getItemAt(0);
                if (item == null) {
                    return;
                }
                if (item.getUri() != null) {
                    keyboard.getCurrentInputConnection().performContextMenuAction(android.R.id.paste);
                } else {
                    CharSequence text = item.getText();
                    if (!TextUtils.isEmpty(text)) {
                        SoftKeyboard.commitTextReplacing(keyboard.getCurrentInputConnection(), null, text, 1);
                        InputSettings.getInstance().speak("已粘贴");
                        endSelectionMode();
                    } else {
                        InputSettings.getInstance().speak("剪切板中没有内容");
                    }
                }
            }
        } catch (Exception e) {
            InputSettings.getInstance().speak("粘贴失败");
        }
    }

    /**
     * Types TouchRegionManager.verifyCode one character every 500 ms on a background thread,
     * reading the field once when the thread starts.
     */
    public void insertPendingText() {
        new Thread() {
            @Override
            public void run() {
                String pending = TouchRegionManager.verifyCode;
                for (int i = 0; i < pending.length(); ++i) {
                    String text = pending.substring(i, i + 1);
                    inputText(text);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                InputSettings.getInstance().announce("已插入");
            }
        }.start();
    }

    /**
     * Runs the timers for one handler. Message 1 opens the panel 1500 ms after scheduling if the
     * finger has not moved. Message 2 starts key repeat after 1500 ms. cancel removes both
     * kinds of message and hides the panel.
     */
    public static class LongPressHandler extends Handler {
        /**
         * Set when message 1 opens the panel; onDrawEnd reads it to tell a tap from a long press.
         */
        private boolean longPressFired = false;
        /**
         * Toolbar key for message 2 to repeat. hasPendingKey is replaced by each repeat's result,
         * so a failed delete or move ends the loop.
         */
        private char pendingKey = (char)0;
        private boolean hasPendingKey = false;
        /**
         * repeating becomes true on the first repeat, and isPending reports it. active is set by
         * armKey and cleared by cancel.
         */
        private boolean repeating = false;
        private boolean active = false;
        private final BaseGestureHandler outer;

        public LongPressHandler(BaseGestureHandler outer) {
            this.outer = outer;
        }

        /**
         * Stops both timers and hides the panel if it is showing. pendingKey and hasPendingKey
         * keep their values; armKey sets them again.
         */
        public void cancel() {
            longPressFired = false;
            repeating = false;
            active = false;
            if (outer.keyboard.isPanelShown()) {
                outer.keyboard.hidePanel();
            }
            removeMessages(1);
            removeMessages(2);
        }

        public void start(DrawView dv) {
            longPressFired = false;
            // The view rides in the message so that handleMessage can refresh it.
            sendMessageDelayed(obtainMessage(1, dv), 1500);
        }

        public void arm(DrawView dv) {
            start(dv);
        }

        /**
         * bounds is not used; this schedules the same message as start.
         */
        public void arm(DrawView dv, Rect bounds) {
            longPressFired = false;
            sendMessageDelayed(obtainMessage(1, dv), 1500);
        }

        /**
         * Arms key repeat for keyCode; the first repeat comes after 1500 ms and later ones every
         * 100 ms.
         */
        public void armKey(DrawView dv, char keyCode) {
            longPressFired = false;
            pendingKey = keyCode;
            hasPendingKey = true;
            repeating = false;
            active = true;
            sendMessageDelayed(obtainMessage(2, dv), 1500);
        }

        public boolean isFired() { return longPressFired; }
        public boolean isPending() { return repeating; }
        public boolean isArmed() { return active; }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                DrawView dv = (DrawView) msg.obj;
                // The movement check reads the shared static stroke samples at the moment the
                // timer fires, so moving within 1500 ms stops the panel from opening.
                if (dv != null && !GestureThresholds.hasMoved(touchPoints)) {
                    longPressFired = true;
                    BaseGestureHandler gh = outer;
                    gh.keyboard.showPanel(gh, false);
                    gh.keyHandled = true;
                    GestureThresholds.playFeedback(gh.context);
                    dv.refresh(true);
                }
            } else if (msg.what == 2) {
                // Clearing queued repeats first keeps a single repeat chain running. Each toolbar
                // control character is paired with a second code that repeats the same way. Any
                // other pendingKey keeps rescheduling without action until cancel removes it.
                removeMessages(2);
                if (hasPendingKey) {
                    repeating = true;
                    SoftKeyboard sk = outer.keyboard;
                    InputConnection ic = sk.getCurrentInputConnection();
                    // repeat the held toolbar key every 100 ms
                    switch (pendingKey) {
                        case '\u0010':
                        case '\u1b00':
                            hasPendingKey = outer.deleteLastWord(sk);
                            break;
                        case '\u0013':
                        case '\u1b02':
                            hasPendingKey = NavigationMode.moveByToken(sk, ic, true);
                            break;
                        case '\u0014':
                        case '\u1b03':
                            hasPendingKey = NavigationMode.moveByToken(sk, ic, false);
                            break;
                    }
                    sendMessageDelayed(obtainMessage(2, (DrawView) msg.obj), 100);
                }
            } else if (msg.what == 261) {
                copyText(outer.keyboard);
            }
        }
    }

    /**
     * Created in the constructor and tied to this instance for its whole life.
     */
    protected final LongPressHandler longPressHandler;
}
