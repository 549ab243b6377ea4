/*
 * Turns hardware key presses from keypad phones into input-method actions: committing characters,
 * feeding the voice and pinyin composition, moving through symbol tables and navigation modes, and
 * forwarding keys to PhoneKeyHandler.sendImKey with an operation and a mode number. onKeyDown and
 * onKeyUp work as a pair. Each passes the event through a fixed chain of early handlers
 * (suppression checks, popups, the phone key handler, DTMF) and then through per-mode branches,
 * and many keys are only consumed on down so that their action runs on up. Press counters,
 * long-press flags, the last released key and its time, and a pending first digit are carried
 * between the two calls, so both edges of a key must reach this class for long presses, double
 * clicks and two-key letter entry to work. A model key read in the constructor sets static device
 * flags that choose per-device key layouts and repeat filtering, and static helpers inject keys
 * into the current input connection.
 */
package com.elvator.inputmethod;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.elvator.common.Config;
import com.elvator.common.GestureThresholds;
import com.elvator.inputmethod.analytics.AnalyticsManager;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.inputmethod.candidate.LetterInputMode;
import com.elvator.inputmethod.candidate.BaseGestureHandler;
import com.elvator.phoneapp.ISpeakService;

import java.text.MessageFormat;
import java.util.Random;

/**
 * One instance is built per SoftKeyboard, but the device flags, editor fields and package name are
 * static, so the last constructor run and the last setter calls apply to every instance.
 */
public class KeyEventHandler {

    /**
     * Set by setDialpadFlags; while it is true, handleDtmfKey takes digits, star and pound during
     * an off-hook call, and it turns itself off once the call is no longer off-hook.
     */
    static boolean inCallDtmfMode = false;
    /**
     * Stored together with inCallDtmfMode by setDialpadFlags.
     */
    static boolean dialpadEnabled = true;
    /**
     * Intent actions broadcast through the SoftKeyboard: the volume-down one on a double click
     * during a call, the volume-up one on a volume-up release while ringing on a special device,
     * and the soft-right one whenever sendSpecialKey sends KEYCODE_SOFT_RIGHT.
     */
    public static String volumeDownDoubleClickAction = "com.elvator.action.volumedown_dbclick";
    public static String volumeUpPressedAction = "com.elvator.action.volumeup_pressed";
    public static String softRightKeyAction = "com.elvator.action.keycode_soft_right";

    // ---- Device flags ----
    private static boolean gioneeGn600Device = false;
    /**
     * Each device flag is set once by initDeviceFlags from the model key or Build.MODEL;
     * isSpecialDevice ORs most of them to choose the keypad branch in onKeyDown and onKeyUp.
     */
    private static boolean gioneeW800Device = false;
    private static boolean philipsT939Device = false;
    private static boolean changhongA9800Device = false;
    private static boolean desayTs928Device = false;
    private static boolean u2013Device = false;
    private static boolean schW2013Device = false;
    private static boolean w2014Device = false;
    private static boolean m678aDevice = false;
    private static boolean w601Device = false;
    private static boolean w789Device = false;
    private static boolean tm1Device = false;
    private static boolean alpsRatech72Device = false;
    private static boolean alpsUnistarQ168Device = false;
    private static boolean gioneeW808Device = false;
    private static boolean bowayF3Device = false;
    private static boolean alpsW9388Device = false;
    private static boolean htcChachaDevice = false;

    private static boolean lenovoA588tDevice = false;
    private static boolean niaoK13Device = false;
    private static boolean uniscopW2015Device = false;
    private static boolean gioneeW900Device = false;
    private static boolean gioneeW900sDevice = false;
    private static boolean tangweiTw2015Device = false;
    private static boolean samsungSmW2015Device = false;
    private static boolean xiangmiW518Device = false;
    private static boolean samsungGtB5510Device = false;
    private static boolean samsungSmW2015PrefixDevice = false;
    private static boolean konkaK77Device = false;
    /**
     * True for two fixed model keys or when either of the two flags that initDeviceFlags ORs into
     * it is set; it turns off the touch-routing block and makes MENU act on the keyboard instead
     * of hiding it.
     */
    public static boolean legacyKeyDevice = false;
    private static boolean oukiT77Device = false;
    private static boolean gioneeW909Device = false;
    public static boolean alpsHtF8FullDevice = false;
    private static boolean jklA28Device = false;
    /**
     * Includes commonDeviceFlag, so every device that GestureThresholds.isKeypadDevice reports
     * also counts as special and skips the touch-routing block.
     */
    public static boolean noainDevice = false;
    public static boolean n11Device = false;
    public static boolean alpsHtF8Device = false;
    public static boolean samsungSmW2016Device = false;
    public static boolean samsungSmG1600Device = false;
    public static boolean coobeX909Device = false;
    public static boolean alpsHc15Device = false;
    /**
     * When set, the media keys seen while PhoneKeyHandler's IME key is active are passed on
     * instead of consumed; CALL is still consumed.
     */
    public static boolean commonDeviceFlag = false;
    public static boolean samsungSmW2017Device = false;
    public static boolean sgmsV5Device = false;
    public static boolean samsungSmG1650Device = false;
    public static boolean samsungSmW2018Device = false;
    public static boolean samsungSmW2019Device = false;
    public static boolean philipsS351fDevice = false;
    public static boolean samsungSmG9298Device = false;
    public static boolean rockchipBoxDevice = false;
    private static boolean samsungGtB5330Device = false;

    private static boolean sonyEricssonSk17iDevice = false;

    // ---- Current state ----
    public static int editorActionId = 0;
    /**
     * imeFlagsA is tested for IME_FLAG_NO_ENTER_ACTION and imeFlagsB for
     * TYPE_TEXT_FLAG_MULTI_LINE; either one makes ENTER insert a newline unless the action id is
     * SEND, SEARCH, NEXT, PREVIOUS or GO.
     */
    public static int imeFlagsA = 0;
    public static int imeFlagsB = 0;
    /**
     * Set through setCurrentPackageName; null turns off touch routing in isTouchExplorationActive
     * and counts as outside com.elvator. apps when ENTER is released.
     */
    private static String currentPackageName = null;

    // ---- Key timing tracking ----
    private static long lastKeyDownTime;
    /**
     * Last down and up accepted by isRepeatedKeyDown and isRepeatedKeyUp, with their event times;
     * a repeat is measured from the last accepted event, not from a dropped one.
     */
    private int lastDownKeyCode = 0;
    private int lastUpKeyCode = 0;
    private long lastDownEventTime = 0;
    private long lastUpEventTime = 0;

    /**
     * Owning service: source of the input connection and system services, and the sender of
     * injected key events and broadcasts.
     */
    private final SoftKeyboard inputMethodSoftKeyboard;
    /**
     * Default shared preferences; here they only hold the one-time long-press prompt flag.
     */
    private final SharedPreferences prefs;

    /**
     * Spoken labels for the three media keys; a hit makes both onKeyDown and onKeyUp speak the
     * label and pass the key on.
     */
    private SparseArray<String> mediaKeyLabels = new SparseArray<>();
    /**
     * Keys listed here are swallowed: the down silently, the up after speaking the stored label.
     */
    private SparseArray<String> mutedKeyLabels = new SparseArray<>();
    /**
     * Key code to character maps filled by initDeviceFlags; a key missing from a map reads as 0
     * from SparseIntArray.get, which commitMappedChar treats as no character.
     */
    private SparseIntArray unshiftedKeyMap = new SparseIntArray();
    private SparseIntArray shiftedKeyMap = new SparseIntArray();
    /**
     * Minimum milliseconds between two accepted downs or ups of the same key, filled only by
     * initRepeatIntervals; a key absent from it reads as 0 and is never filtered.
     */
    private SparseIntArray keyRepeatIntervals = new SparseIntArray();

    /**
     * Letter groups of a phone keypad indexed by digit; two-key entry takes the group from the
     * first digit and the letter from the second, so 7 then 4 gives index 3 of "pqrs", 's'.
     */
    private static String[] keypadLetters = {
        " ", "@,.?", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"
    };
    /**
     * Nine characters for keys 1 to 9 in symbol mode, with the full-width string below used
     * outside english mode; the '\n' for key 9 is sent as ENTER instead of committed.
     */
    private static String asciiPunctuation = " ,.?:;!@\n";
    private static String fullWidthPunctuation = "\u3000\uff0c\u3002\uff1f\uff1a\uff1b\uff01\uffe5\n";

    /**
     * Paired by index with fullWidthSymbols, 32 characters each: commitMappedChar replaces an
     * ASCII symbol with the character at the same index when english mode is off or full width is
     * forced.
     */
    private String asciiSymbols = "`~!@#$%^&*()-_=+[{]}\\|;:'\",<.>/?";
    private String fullWidthSymbols = "\u00b7~\uff01\uff20\uff03\uffe5\uff05\u2026\uff06\uff0a\uff08\uff09-\u2014\uff1d\uff0b\u3010\uff5b\u3011\uff5d\u3001\uff5c\uff1b\uff1a\u2018\u201c\uff0c\u300a\u3002\u300b\u3001\uff1f";

    /**
     * 26-character tables indexed by keyCode - KEYCODE_A for the symbol keyboards of the numeric
     * and phone layouts; each ASCII string pairs with the full-width string below it, chosen by
     * PunctuationInputMode.englishMode.
     */
    private String shiftAsciiSymbols = "!$_=[-+*^#();\":&<]{\\~/>%|}";
    private String shiftFullWidthSymbols = "\uff01\uffe5_\uff1d\u2019\uff0d\uff0b\uff0a\u00d7\uff03\uff08\uff09\uff1b\u201c\uff1a\uff06\u300a\u201d\uff5b\u3001\uff5e\uff0f\u300b\uff05\uff5c\uff5d";

    /**
     * Same shape as the shift pair; two device branches share it.
     */
    private String altAsciiSymbols = "_#}[<]%@^&;:'~()/>-=\u00a5\"+{$*";
    private String altFullWidthSymbols = "_\uff03\uff5d\u201c\u300a\u201d\uff05\uff20|\uff06\uff1b\uff1a\u2018\uff5e\uff08\uff09\uff0f\u300b\uff0d\uff1d\uffe5\u2019\uff0b\uff5b\uff04\uff0a";

    /**
     * Same shape again, used by one more device branch.
     */
    private String ctrlAsciiSymbols = ")\"|>]^/_%-+=;:&~(#<!$'[}@{";
    private String ctrlFullWidthSymbols = "\uff09\u201c\u201d\u300b\u3011\u2018\u2019\uff0d%\u2014\uff0b\uff1d\uff1b\uff1a\uff06\uff5e\uff08\uff03\u300a\uff01\uffe5\u2026\u3010\uff5d\uff20\uff5b";

    // ---- Volume key state ----
    private long lastVolumeUpTime = -1;
    /**
     * Release time of the previous lone volume click, or -1 once a double click used it; a release
     * less than 300 ms later counts as a double click.
     */
    private long lastVolumeDownTime = -1;
    /**
     * Downs seen since the last release of each volume key, auto-repeats included; the eleventh
     * down starts a long press, and every release clears the count.
     */
    private int volumeUpCount = 0;
    private int volumeDownCount = 0;
    /**
     * Set once a long press has started, so it starts only once per hold and the release posts no
     * delayed single click.
     */
    private boolean volumeUpLongPressed = false;
    private boolean volumeDownLongPressed = false;

    /**
     * Posted 300 ms after a lone volume-up release and removed by the next release, so only a
     * click with no second click after it sends the plain volume key.
     */
    private Runnable volumeUpClickTask = new Runnable() {
        @Override
        public void run() {
            KeyEventHandler.sendSpecialKey(inputMethodSoftKeyboard, KeyEvent.KEYCODE_VOLUME_UP);
        }
    };

    /**
     * Volume-down counterpart of volumeUpClickTask, with the same 300 ms timing.
     */
    private Runnable volumeDownClickTask = new Runnable() {
        @Override
        public void run() {
            KeyEventHandler.sendSpecialKey(inputMethodSoftKeyboard, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
    };

    /**
     * Posted 500 ms after a lone center tap on a special device; if no second tap removes it
     * first, it clears the tap count and calls BaseGestureHandler.copyText.
     */
    private Runnable clearShiftTask = new Runnable() {
        @Override
        public void run() {
            centerTapCount = 0;
            BaseGestureHandler.copyText(inputMethodSoftKeyboard);
        }
    };

    // ---- Input state ----
    private int previousKeyCode = 0;
    /**
     * Last released key and its event time, recorded near the end of onKeyUp; after an ALT-type
     * release, a SPACE or center press within 3000 ms is handled as a pair.
     */
    private long previousKeyTime = 0;
    /**
     * Set on the down of a paired key and read on its up, so the up acts as a pair only when its
     * down was consumed as one.
     */
    private boolean pendingDoubleKey = false;
    /**
     * True only after a SHIFT_LEFT down with no other down since; the SHIFT_LEFT release then acts
     * as a shift pressed alone. altKeyHeld does the same for SHIFT_RIGHT.
     */
    private boolean shiftKeyHeld = false;
    private boolean altKeyHeld = false;
    /**
     * Last character produced by commitMappedChar, 0 included, used to alternate paired quotes.
     */
    private char lastCommittedChar = 0;

    // ---- Navigation state ----
    private int pendingNumberKey = -1;
    /**
     * pendingNumberKey above holds the first digit of two-key letter entry or -1 and is shared by
     * punctuation mode and the voice keyboard's letter entry; candidateColumn and candidateRow
     * track the cell chosen with the arrows in symbol mode.
     */
    private int candidateColumn = 0;
    private int candidateRow = 0;

    // ---- Symbol state ----
    private char currentSymbolChar = 0;

    // ---- Misc state ----
    private int altPressCount = 0;
    /**
     * Down counters for pound (altPressCount above), star and center, auto-repeats included; more
     * than 10 runs the key's long action once, and a down of any other key resets the counter and
     * its handled flag.
     */
    private int ctrlPressCount = 0;
    private int centerPressCount = 0;
    /**
     * Set when a long action ran, so the release skips the short action; the star and pound
     * releases clear their flags again.
     */
    private boolean altLongPressHandled = false;
    private boolean ctrlLongPressHandled = false;
    private boolean centerLongPressHandled = false;
    /**
     * Center taps since the last Enter or timeout on special devices; the second tap sends Enter.
     */
    private int centerTapCount = 0;

    /**
     * Key and parameter that beginLongPress stores and the next onKeyUp sends once through
     * dispatchMenuKey.
     */
    private int pendingLongPressKey = -1;
    private int pendingLongPressParam = -1;
    private boolean longPressPending = false;

    /**
     * Cached TouchExplorationState setting and whether it must be read again.
     */
    private int touchExplorationState = 0;
    private boolean touchStateStale = true;

    /**
     * Obtained in initDeviceFlags and read for the call state by the DTMF, volume and ringing
     * checks.
     */
    private TelephonyManager telephonyManager = null;
    /**
     * Start of the current 5000 ms window opened by a key down while ringing; see
     * isPhoneKeyWithinWindow.
     */
    private long lastPhoneKeyTime = 0;

    /**
     * Set when a BACK or MENU down outside com.elvator. apps was consumed, so its up hides the
     * keyboard; cleared by each down that gets past the repeat filter.
     */
    private boolean backKeyConsumed = false;
    /**
     * Center downs counted toward the speak-button sequence in one package; reset on the routed
     * release.
     */
    private int wechatKeyCount = 0;
    /**
     * Cleared by every down that gets past the DTMF check; set when a voice-mode 0 release fed the
     * composition.
     */
    private boolean zeroKeyCommitted = false;
    /**
     * Keeps a routed center or TAB down from dispatching again on auto-repeat; every up that gets
     * past the DTMF check clears it.
     */
    private boolean speakKeyPressed = false;
    /**
     * 0 when idle, 1 after StartSearchKey was set, 2 while raw center downs are forwarded; the
     * routed center release and any release past the routing block reset it to 0.
     */
    private int wechatSpeakState = 0;

    /**
     * initDeviceFlags needs the SoftKeyboard already stored, since it asks it for the telephony
     * service.
     */
    public KeyEventHandler(SoftKeyboard softKeyboard) {
    	inputMethodSoftKeyboard = softKeyboard;
        prefs = PreferenceManager.getDefaultSharedPreferences(softKeyboard);
        initDeviceFlags();
    }

    /**
     * Records the key and parameter that the next onKeyUp sends, and resets the stored
     * CustomLongClickEffectKey to -1. When both volume keys have downs counted, both long-press
     * flags are set and the fixed code 419430400 replaces the key, so holding both keys yields one
     * combined action instead of two.
     */
    private void beginLongPress(int keyCode, int param) {
    	pendingLongPressKey = keyCode;

        if (volumeDownCount > 0 && volumeUpCount > 0) {
        	volumeUpLongPressed = true;
        	volumeDownLongPressed = true;
        	pendingLongPressKey = 419430400;
        }

        pendingLongPressParam = param;
        longPressPending = true;

        InputSettings.getInstance().setInt("CustomLongClickEffectKey", -1);
        // The spoken hint plays until LONG_PRESSED_PROMPT is stored false; commit writes that flag
        // synchronously before the method returns.
        if (prefs.getBoolean("LONG_PRESSED_PROMPT", true)) {
            InputSettings.getInstance().announce("请松手执行长[=chang2]按操作");
            prefs.edit().putBoolean("LONG_PRESSED_PROMPT", false).commit();
        }
    }

    /**
     * Deletes one unit before the cursor: the whole emoticon code EmojiMatcher finds at the end of
     * the last 10 characters, or a single character when there is none. A null or empty text also
     * deletes one character.
     */
    public static void deleteBeforeCursor(InputConnection inputConnection) {
    	CharSequence charSequence = inputConnection.getTextBeforeCursor(10, 0);
        EmojiMatcher.EmojiMatch match;
        int i;
        if (charSequence != null && charSequence.length() > 0
                && (match = EmojiMatcher.matchEnd(charSequence)) != null) {
        	i = match.getLength();
        } else {
        	i = 1;
        }
        // Only text before the cursor is removed; the second argument 0 leaves text after it
        // alone.
        inputConnection.deleteSurroundingText(i, 0);
    }

    /**
     * Injects one editing key into the current editor and does nothing without a connection. DEL
     * deletes one unit and saves an undo snapshot; ENTER speaks the action label and then inserts
     * a newline or performs the editor action; any other key goes out as a down/up pair. Paths
     * that reach the end reset BaseGestureHandler.selectionStart to -1, while the newline and
     * search returns leave it as it is.
     */
    public static void sendSpecialKey(SoftKeyboard softKeyboard, int keyCode) {
    	InputConnection inputConnection = softKeyboard.getCurrentInputConnection();
        if (inputConnection == null) {
        	return;
        }

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteBeforeCursor(inputConnection);
            // The snapshot is taken after the deletion, so it holds the text as it is now.
            UndoHistory.getInstance().saveSnapshot();
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
        	String actionLabel = SoftKeyboard.getEditorActionLabel(editorActionId);
            InputSettings.getInstance().speak(actionLabel);

            // Multi-line or no-enter-action fields get a newline unless the action is an explicit one
            if ((imeFlagsA & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == EditorInfo.IME_FLAG_NO_ENTER_ACTION
                    || (imeFlagsB & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
                // NONE, DONE, UNSPECIFIED and any other id get the newline; SEND, SEARCH, NEXT,
                // PREVIOUS and GO still perform their action even in multi-line fields.
                if (editorActionId != EditorInfo.IME_ACTION_SEND
                        && editorActionId != EditorInfo.IME_ACTION_SEARCH
                        && editorActionId != EditorInfo.IME_ACTION_NEXT
                        && editorActionId != EditorInfo.IME_ACTION_PREVIOUS
                        && editorActionId != EditorInfo.IME_ACTION_GO) {
                    // For one package the newline goes out as a raw ENTER key event instead of
                    // committed text.
                    if (TextUtils.equals("com.eg.android.AlipayGphone", currentPackageName)) {
                        softKeyboard.sendDownUpKeyEvents(keyCode);
                    } else {
                        SoftKeyboard.commitToConnection(inputConnection, null, "\n", 1);
                    }
                    return;
                }
            }

            // For SEND, a bound phone service plays an effect with fixed parameters first; a
            // RemoteException is only printed and the action still runs.
            if (editorActionId == EditorInfo.IME_ACTION_SEND) {
            	ISpeakService phoneService = InputSettings.getInstance().getPhoneService();
                if (phoneService != null) {
                	try {
						phoneService.SpeakEffectWithMoreParameters(50, 1.0f, 1.0f, false);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
            }

            // performEditorAction runs for every action id that reaches here; after a successful
            // SEARCH the keyboard is hidden and nothing more is sent.
            if (inputConnection.performEditorAction(editorActionId)
                    && EditorInfo.IME_ACTION_SEARCH == editorActionId) {
            	KeyboardController.getInstance().hideKeyboard();
            	return;
            }
            // Explicit actions only refresh the voice keyboard afterwards; NONE, DONE and
            // UNSPECIFIED also get a raw ENTER down/up, so the editor receives the key in addition
            // to the action.
            if (editorActionId != EditorInfo.IME_ACTION_NONE
            	    && editorActionId != EditorInfo.IME_ACTION_DONE
            	    && editorActionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
            	KeyboardController keyboardController = KeyboardController.getInstance();
            	if (keyboardController != null && keyboardController.voiceKeyboard != null) {
            		keyboardController.voiceKeyboard.refresh();
            	}
            } else {
                softKeyboard.sendDownUpKeyEvents(keyCode);
            }
        } else {
            softKeyboard.sendDownUpKeyEvents(keyCode);
            // A HEADSETHOOK is followed by a CALL down/up.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
                softKeyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_CALL);
            }
        }

        // The broadcast follows the SOFT_RIGHT key events sent just above.
        if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT) {
        	softKeyboard.sendBroadcast(new Intent(softRightKeyAction));
        }

        // Resets BaseGestureHandler.selectionStart to -1 after each injected key that gets this
        // far.
        BaseGestureHandler.selectionStart = -1;
    }

    /**
     * Stored statically and shared by every instance; it affects touch routing, what ENTER speaks
     * and one package's ENTER handling.
     */
    public static void setCurrentPackageName(String name) {
    	KeyEventHandler.currentPackageName = name;
    }

    /**
     * inPhoneCall turns on DTMF interception in handleDtmfKey; hasDialpad is stored in
     * dialpadEnabled.
     */
    public static void setDialpadFlags(boolean inPhoneCall, boolean hasDialpad) {
    	KeyEventHandler.inCallDtmfMode = inPhoneCall;
    	KeyEventHandler.dialpadEnabled = hasDialpad;
    }

    /**
     * Returns true and restarts the 5000 ms window when force is set (the phone is ringing) or the
     * key comes less than 5000 ms after the stored start; otherwise the stored time stays. With a
     * ring at t=20000 the window runs to 25000, and a key at 24000 extends it to 29000. keyCode is
     * not read.
     */
    private boolean isPhoneKeyWithinWindow(int keyCode, KeyEvent event, boolean force) {
        if (force || event.getEventTime() - lastPhoneKeyTime < 5000L) {
        	lastPhoneKeyTime = event.getEventTime();
            return true;
        }
        return false;
    }

    /**
     * Maps and commits under the english-mode symbol rule; commitKeyCharFiltered passes fullWidth
     * so the full-width symbol swap always happens.
     */
    private boolean commitKeyChar(InputConnection inputConnection, boolean shift, int keyCode) {
        return commitMappedChar(inputConnection, shift, keyCode, false, false);
    }

    private boolean commitKeyCharFiltered(InputConnection inputConnection, boolean shift, int keyCode, boolean fullWidth) {
        return commitMappedChar(inputConnection, shift, keyCode, false, fullWidth);
    }

    /**
     * Looks up the character in the shifted or unshifted map, falls back to the letter itself for
     * A to Z, swaps ASCII symbols for their full-width partner when english mode is off or
     * fullWidth is set, alternates paired quotes, then commits the character with its key name and
     * records a punctuation event. Returns false only when there is no character or no connection;
     * with digitsOnly set it speaks a prompt instead of committing and still returns true.
     */
    private boolean commitMappedChar(InputConnection inputConnection, boolean shift, int keyCode, boolean digitsOnly, boolean fullWidth) {
    	char ch;

        int letterCode;
        if (shift) {
            ch = getShiftedChar(keyCode);
            if (ch == 0 && keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                // With shift the letter is 'A' + (keyCode - KEYCODE_A): KEYCODE_A (29) gives 29 +
                // 65 - 29 = 65, 'A'.
                letterCode = keyCode + 65;
                ch = (char) (letterCode - KeyEvent.KEYCODE_A);
            }
        } else {
            ch = getUnshiftedChar(keyCode);
            if (ch == 0 && keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                // Without shift the same arithmetic from 97 gives lowercase, e.g. KEYCODE_C (31)
                // gives 31 + 97 - 29 = 99, 'c'.
                letterCode = keyCode + 97;
                ch = (char) (letterCode - KeyEvent.KEYCODE_A);
            }
        }

        // The index pairs the two symbol strings; a character not in asciiSymbols, such as a
        // letter or digit, is kept. For example '?' at index 31 becomes the escape at index 31 of
        // fullWidthSymbols.
        int symbolIndex = asciiSymbols.indexOf(ch);
        if (symbolIndex >= 0) {
            if (!com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode || fullWidth) {
                ch = fullWidthSymbols.charAt(symbolIndex);
            }
        }

        // Alternate opening and closing quotes
        if (ch == '\u2018' && lastCommittedChar == '\u2018') {
            ch = '\u2019';
        }
        if (ch == '\u201C' && lastCommittedChar == '\u201C') {
            ch = '\u201D';
        }

        // Stored before the null checks, so a key with no character also breaks a quote pair.
        lastCommittedChar = ch;
        if (ch == 0 || inputConnection == null) {
            return false;
        }

        if (digitsOnly) {
            InputSettings.getInstance().speak("\u6b64\u6a21\u5f0f\u4e0b\u53ea\u80fd\u8f93\u5165\u6570\u5b57\uff0c\u661f\u53f7\uff0c\u4e95\u53f7");
        } else {
        	SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName(ch), String.valueOf(ch), 1);
            AnalyticsManager.getInstance().onPunctuationEvent(inputMethodSoftKeyboard, ch);
        }
        return true;
    }

    /**
     * Every forwarded key goes through PhoneKeyHandler.sendImKey; the modes used in this class are
     * 1 for pending-state keys and ordinary routed releases, 2 for volume double clicks, 3 for
     * long presses, 4 on routed downs and 5 on routed releases.
     */
    private void dispatchMenuKey(int operation, int mode) {
    	PhoneKeyHandler.sendImKey(inputMethodSoftKeyboard, operation, mode);
    }

    /**
     * Uses one uptime as both down time and event time and keeps it in the static lastKeyDownTime,
     * which sendKeyUpEvent reuses as the down time, so a down must be sent before its up for the
     * pair to match. Nothing is sent without a connection.
     */
    public static void sendKeyDownEvent(SoftKeyboard softKeyboard, int keyCode) {
    	InputConnection inputConnection = softKeyboard.getCurrentInputConnection();
        if (inputConnection != null) {
        	lastKeyDownTime = SystemClock.uptimeMillis();
            inputConnection.sendKeyEvent(new KeyEvent(lastKeyDownTime, lastKeyDownTime,
                    KeyEvent.ACTION_DOWN, keyCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD));
        }
    }

    /**
     * Passes -1, so the CALL exception in isScreenBlockingKey never applies to downs.
     */
    private boolean isKeyHandlingBlocked() {
        return isScreenBlockingKey(-1);
    }

    public static String getCurrentPackageName() {
        return currentPackageName;
    }

    /**
     * The down time comes from the last sendKeyDownEvent, whichever key that was for.
     */
    public static void sendKeyUpEvent(SoftKeyboard softKeyboard, int keyCode) {
    	InputConnection inputConnection = softKeyboard.getCurrentInputConnection();
        if (inputConnection != null) {
            inputConnection.sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), lastKeyDownTime,
                    KeyEvent.ACTION_UP, keyCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD));
        }
    }

    /**
     * Refills the label and character maps, then sets every device flag from
     * GestureThresholds.getDeviceKey or Build.MODEL, most by exact match and some by prefix or
     * substring. Flags that combine others, legacyKeyDevice and noainDevice, are assigned after
     * the flags they read. Repeat intervals are loaded only for the devices that isRepeatedKeyDown
     * and isRepeatedKeyUp check.
     */
    private void initDeviceFlags() {
    	mediaKeyLabels.clear();
        mediaKeyLabels.put(KeyEvent.KEYCODE_MEDIA_PREVIOUS, "\u524d\u4e00\u9996\u6b4c");
        mediaKeyLabels.put(KeyEvent.KEYCODE_MEDIA_NEXT, "\u540e\u4e00\u9996\u6b4c");
        mediaKeyLabels.put(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "\u6b4c\u66f2\u64ad\u653e\u6682\u505c");

    	mutedKeyLabels.clear();
        mutedKeyLabels.put(KeyEvent.KEYCODE_MUTE, "\u9759\u97f3\uff0c\u4e3a\u9632\u6b62\u8bef\u64cd\u4f5c\uff0c\u6b64\u952e\u5df2\u5c4f\u853d\u6389");

    	unshiftedKeyMap.clear();
        // Digits and ASCII punctuation map to themselves; letters are not listed and are derived
        // in commitMappedChar.
        unshiftedKeyMap.put(KeyEvent.KEYCODE_0, '0');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_1, '1');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_2, '2');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_3, '3');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_4, '4');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_5, '5');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_6, '6');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_7, '7');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_8, '8');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_9, '9');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_GRAVE, '`');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_MINUS, '-');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, '[');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, ']');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_BACKSLASH, '\\');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_APOSTROPHE, '\'');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_COMMA, ',');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_PERIOD, '.');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_SLASH, '/');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_SEMICOLON, ';');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_EQUALS, '=');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_SPACE, ' ');
        unshiftedKeyMap.put(KeyEvent.KEYCODE_TAB, '\t');

    	shiftedKeyMap.clear();
        // SPACE and TAB have no shifted entry, so with shift they produce no character and
        // commitMappedChar returns false.
        shiftedKeyMap.put(KeyEvent.KEYCODE_0, ')');
        shiftedKeyMap.put(KeyEvent.KEYCODE_1, '!');
        shiftedKeyMap.put(KeyEvent.KEYCODE_2, '@');
        shiftedKeyMap.put(KeyEvent.KEYCODE_3, '#');
        shiftedKeyMap.put(KeyEvent.KEYCODE_4, '$');
        shiftedKeyMap.put(KeyEvent.KEYCODE_5, '%');
        shiftedKeyMap.put(KeyEvent.KEYCODE_6, '^');
        shiftedKeyMap.put(KeyEvent.KEYCODE_7, '&');
        shiftedKeyMap.put(KeyEvent.KEYCODE_8, '*');
        shiftedKeyMap.put(KeyEvent.KEYCODE_9, '(');
        shiftedKeyMap.put(KeyEvent.KEYCODE_GRAVE, '~');
        shiftedKeyMap.put(KeyEvent.KEYCODE_MINUS, '_');
        shiftedKeyMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, '{');
        shiftedKeyMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, '}');
        shiftedKeyMap.put(KeyEvent.KEYCODE_BACKSLASH, '|');
        shiftedKeyMap.put(KeyEvent.KEYCODE_APOSTROPHE, '"');
        shiftedKeyMap.put(KeyEvent.KEYCODE_COMMA, '<');
        shiftedKeyMap.put(KeyEvent.KEYCODE_PERIOD, '>');
        shiftedKeyMap.put(KeyEvent.KEYCODE_SLASH, '?');
        shiftedKeyMap.put(KeyEvent.KEYCODE_SEMICOLON, ':');
        shiftedKeyMap.put(KeyEvent.KEYCODE_EQUALS, '+');

        String modelKey = GestureThresholds.getDeviceKey();
        GestureThresholds.log("Util_", "key:" + modelKey);

        samsungGtB5510Device = modelKey.equals("samsung_GT-B5510_GT-B5510");
        sonyEricssonSk17iDevice = modelKey.equals("Sony Ericsson_SK17i_SK17i_1250-2205");
        samsungGtB5330Device = modelKey.startsWith("samsung_GT-B5330_");
        htcChachaDevice = modelKey.equals("HTC_HTC A810e_htc_chacha");
        gioneeGn600Device = modelKey.startsWith("GiONEE_GiONEE GN600_");
        gioneeW800Device = modelKey.equals("GiONEE_W800_GiONEE");
        philipsT939Device = modelKey.startsWith("Philips_Philips T939_");
        changhongA9800Device = modelKey.startsWith("Changhong_Changhong A9800");
        // These flags test Build.MODEL directly; contains() also matches any model name that
        // includes the text anywhere.
        u2013Device = "U2013".equals(Build.MODEL);
        schW2013Device = "SCH-W2013".equals(Build.MODEL);
        desayTs928Device = modelKey.startsWith("Spreadtrum_DESAY TS928") || "DESAY TS928".equals(Build.MODEL);
        w2014Device = Build.MODEL.contains("W2014");
        m678aDevice = Build.MODEL.contains("M678A");
        w601Device = Build.MODEL.contains("W601");
        w789Device = Build.MODEL.contains("W789");
        tm1Device = "TM1".equals(Build.MODEL);
        alpsRatech72Device = "alps_ratech72_wet_rlk_jb3_ratech72_wet_rlk_jb3".equals(modelKey);
        gioneeW808Device = "GiONEE_W808_GiONEE".equals(modelKey);
        bowayF3Device = "BOWAY_BOWAY F3_boway72_t_jb3".equals(modelKey);
        alpsUnistarQ168Device = "alps_UNISTAR Q168_kpt72_wet_jb3".equals(modelKey);
        lenovoA588tDevice = "Lenovo_LenovoA588t_LenovoA588t".equals(modelKey);
        niaoK13Device = "NIAO_K13_Z5".equals(modelKey);
        uniscopW2015Device = "U W2015_U W2015_U W2015".equals(modelKey) || "Uniscop_U W2015_U W2015".equals(modelKey);
        gioneeW900Device = "GiONEE_W900_GiONEE".equals(modelKey);
        gioneeW900sDevice = "GiONEE_W900S_W900S".equals(modelKey);
        tangweiTw2015Device = "Tangwei_TW2015_MSM8612".equals(modelKey) || "Tangwei_TW2015_msm8212".equals(modelKey);
        samsungSmW2015Device = "Samsung_SM_W2015_MSM8612".equals(modelKey);
        xiangmiW518Device = "xiangmi_W518_xiangmi".equals(modelKey);
        samsungSmW2015PrefixDevice = modelKey.startsWith("samsung_SM-W2015_");
        konkaK77Device = "KJ_KONKA K77_msm8x25q_n378_k77".equals(modelKey);
        oukiT77Device = "OUKI_T77_T77".equals(modelKey);
        gioneeW909Device = "GiONEE_W909_W909".equals(modelKey);
        alpsHtF8FullDevice = "alps_HT-F8_full_nx35asm".equals(modelKey);
        jklA28Device = "JKL_JKL A28_JKL A28".equals(modelKey);
        coobeX909Device = modelKey.equals("Coobe X909_Coobe X909_Coobe X909");
        alpsHc15Device = modelKey.equals("alps_HC15_HC15");
        // Assigned after the two flags it includes, since it reads their values.
        legacyKeyDevice = modelKey.equals("alps_MY-2016_MY-2016")
        		|| modelKey.equals("alps_DM-2016_DM-2016")
        		|| coobeX909Device
        		|| alpsHc15Device;
        commonDeviceFlag = GestureThresholds.isKeypadDevice();
        // Includes commonDeviceFlag, so it is assigned after it.
        noainDevice = modelKey.equals("NOAIN_NOAIN X7-C_NOAIN_X7-C")
        		|| modelKey.equals("SPRD_NOAIN F2016_sp9830aef_5m_volte_cmcc")
        		|| commonDeviceFlag;
        n11Device = modelKey.equals("N11_N11_N11");
        alpsHtF8Device = modelKey.equals("alps_HT-F8_HT-F8");
        samsungSmW2016Device = modelKey.equals("samsung_SM-W2016_royceltectc");
        samsungSmG1600Device = modelKey.equals("samsung_SM-G1600_eliteltezc");
        samsungSmW2017Device = modelKey.equals("samsung_SM-W2017_veyronltectc");
        sgmsV5Device = modelKey.equals("SGMSGMS_V5+_V5+");
        samsungSmG1650Device = modelKey.equals("samsung_SM-G1650_elitexltezc");
        samsungSmW2018Device = modelKey.equals("samsung_SM-W2018_kellyltezc");
        samsungSmW2019Device = modelKey.equals("samsung_SM-W2019_lykanltezc") || modelKey.equals("samsung_SM-W2019_W2019");
        philipsS351fDevice = modelKey.equals("Philips_Philips S351F_S351F_CN");
        samsungSmG9298Device = modelKey.equals("samsung_SM-G9298_venenoltezc");
        rockchipBoxDevice = modelKey.equals("rockchip_rk322x-box_rk322x_box");
        alpsW9388Device = modelKey.equals("alps_W9388_W9388");

        // Same device list as isRepeatedKeyDown and isRepeatedKeyUp; on other devices the interval
        // map stays empty.
        if (u2013Device || schW2013Device || w2014Device || tangweiTw2015Device
        		|| samsungSmW2015Device || uniscopW2015Device || coobeX909Device) {
            initRepeatIntervals();
        }
        telephonyManager = (TelephonyManager) inputMethodSoftKeyboard
        		.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * True when any listed flag is set, legacyKeyDevice and noainDevice bringing in the flags they
     * combine. The four flags absent from the list, directly and through those two, take their own
     * letter-key branches in the handlers instead.
     */
    public static boolean isSpecialDevice() {
        return gioneeGn600Device || gioneeW800Device || philipsT939Device
        		|| u2013Device || schW2013Device || changhongA9800Device
        		|| desayTs928Device || m678aDevice || w2014Device || alpsW9388Device
        		|| w601Device || w789Device || tm1Device || alpsRatech72Device
        		|| gioneeW808Device || bowayF3Device || alpsUnistarQ168Device
        		|| lenovoA588tDevice || niaoK13Device || uniscopW2015Device
        		|| gioneeW900Device || gioneeW900sDevice || tangweiTw2015Device
        		|| samsungSmW2015Device || xiangmiW518Device || konkaK77Device
        		|| legacyKeyDevice || noainDevice || samsungSmW2015PrefixDevice
        		|| oukiT77Device || gioneeW909Device || alpsHtF8FullDevice
        		|| jklA28Device || n11Device || alpsHtF8Device || samsungSmW2016Device
        		|| samsungSmG1600Device || alpsHc15Device
        		|| samsungSmW2017Device || sgmsV5Device || samsungSmG1650Device
        		|| samsungSmW2018Device || samsungSmW2019Device || philipsS351fDevice
        		|| samsungSmG9298Device || rockchipBoxDevice;
    }

    /**
     * Counts POUND downs, auto-repeats included; the eleventh down outside empty mode calls
     * handleAction with 11 on the current keyboard once and marks the long press handled, so the
     * POUND release skips its short action. Every POUND down returns true; other keys return false
     * and leave the counter alone.
     */
    private boolean handleAltKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_POUND) {
        	altPressCount++;
            if (altPressCount > 10 && !altLongPressHandled && !KeyboardController.getInstance().isEmptyMode()) {
            	BaseGestureHandler elvatorKeyboard = KeyboardController.getInstance().getCurrentKeyboard();
                if (elvatorKeyboard != null) {
                	elvatorKeyboard.handleAction(elvatorKeyboard, 11);
                }
            	altPressCount = 0;
            	altLongPressHandled = true;
            }
            return true;
        }
        return false;
    }

    /**
     * BACK from input device 3 on the one flagged device; the plain BACK checks exclude that
     * device, so there only this variant acts as back, while BACK from input device 1
     * (isBackKeyDevice1) acts as delete.
     */
    private boolean isAlpsBackKey(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && alpsW9388Device && event.getDeviceId() == 3;
    }

    /**
     * True while the last screen is the teleprompter activity, the last package is one fixed
     * package, or the system setting dm.keyboard.guide is 1; both key handlers then return false
     * at once and the key goes to the app untouched.
     */
    private boolean isKeyInputSuppressed() {
        if (TextUtils.equals("com.elvator.editor.TeleprompterActivity",
        		InputSettings.getInstance().getString("com.elvator.phoneapp.lastscreen.screenname", (String) null))) {
            return true;
        }
        if (TextUtils.equals("com.qti.factory",
        		InputSettings.getInstance().getString("com.elvator.phoneapp.lastscreen.packagename", (String) null))) {
            return true;
        }
        return Settings.System.getInt(inputMethodSoftKeyboard.getContentResolver(),
        		"dm.keyboard.guide", 0) == 1;
    }

    /**
     * STAR counterpart of handleAltKey: the eleventh down refreshes the draw view once instead.
     */
    private boolean handleCtrlKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_STAR) {
        	ctrlPressCount++;
        	if (ctrlPressCount > 10 && !ctrlLongPressHandled && !KeyboardController.getInstance().isEmptyMode()) {
        		inputMethodSoftKeyboard.refreshDrawView();
        		ctrlPressCount = 0;
        		ctrlLongPressHandled = true;
            }
            return true;
        }
        return false;
    }

    private boolean isBackKeyDevice1(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && alpsW9388Device && event.getDeviceId() == 1;
    }

    /**
     * True only when the recorded touch exploration state is 1, the foreground package is known
     * and outside com.elvator., suppressed mode is off, and the API level is 16 or higher. The
     * state is read once and cached until the next key up marks it stale, so a press and its
     * repeats see one value.
     */
    private boolean isTouchExplorationActive() {
        if (!Config.getInstance().getBoolean("ShouldHandleKey", true)) {
            return false;
        }
        // On one device routing is also off while one launcher package is in front.
        if (gioneeW800Device && "com.gionee.launcher".equals(currentPackageName)) {
            return false;
        }
        if (currentPackageName != null && !currentPackageName.startsWith("com.elvator.")
        		&& !KeyboardController.hasMaskViews() && Build.VERSION.SDK_INT >= 16) {
            if (touchStateStale) {
            	touchExplorationState = InputSettings.getInstance().getInt("TouchExplorationState", 0);
            	touchStateStale = false;
            }
            switch (touchExplorationState) {
            case 1:
                return true;
            case 0:
            case 2:
            default:
                return false;
            }
        }
        return false;
    }

    /**
     * A first down (count 0) clears the long-press flag left from the last hold; the eleventh down
     * starts one long press with parameter 3. Returns true only for VOLUME_DOWN.
     */
    private boolean handleVolumeDownKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (volumeDownCount == 0) {
            	volumeDownLongPressed = false;
            }
            volumeDownCount++;
            if (volumeDownCount > 10 && !volumeDownLongPressed) {
            	volumeDownLongPressed = true;
            	beginLongPress(keyCode, 3);
            }
            return true;
        }
        return false;
    }

    /**
     * While a call is off-hook, digits, star and pound are consumed on both down and up, and sent
     * only on up. With SENDDTMF_IN_SHORTCUT on and a preset stored for the key's label, each
     * preset character is sent in place of the key, 200 to 299 ms after the previous one, through
     * the handler. If the call is no longer off-hook, the mode stays off until setDialpadFlags turns it
     * on again.
     */
    private boolean handleDtmfKey(int keyCode, KeyEvent event) {
        if (inCallDtmfMode) {
            if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9
                		|| keyCode == KeyEvent.KEYCODE_STAR || keyCode == KeyEvent.KEYCODE_POUND) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                    	// MessageFormat builds "dialpad_preset_" + the key's display label +
                    	// "_new_value", e.g. dialpad_preset_5_new_value for the 5 key.
                    	String presetKey = MessageFormat.format("dialpad_preset_{0}{1}", Character.valueOf(event.getDisplayLabel()), "_new_value");

                    	String presetValue = InputSettings.getInstance().readString(presetKey, "");
                        if (InputSettings.getInstance().readBoolean("SENDDTMF_IN_SHORTCUT", false) && !TextUtils.isEmpty(presetValue)) {
                            long delay = 0;
                            for (int i = 0; i < presetValue.length(); i++) {
                                // Delays add up: each character waits a random 200 to 299 ms more
                                // than the one before, so a three-character preset goes out at
                                // about 200-299, 400-598 and 600-897 ms.
                                Random random = new Random();
                                delay += random.nextInt(100) + 200;
                                final char c = presetValue.charAt(i);
                                InputSettings.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The character becomes a key code through
                                        // InputServiceForApp.keyCodeForChar and is sent through
                                        // the service's SoftKeyboard as it is when the task runs.
                                        sendSpecialKey(InputSettings.getInstance().getSoftKeyboard(), InputServiceForApp.keyCodeForChar(c));
                                    }
                                }, delay);
                            }
                        } else {
                            // Without a preset, or with shortcut sending off, the pressed key
                            // itself is sent as a down/up pair on release.
                            sendSpecialKey(InputSettings.getInstance().getSoftKeyboard(), keyCode);
                        }
                    }
                    return true;
                }
            } else {
                inCallDtmfMode = false;
            }
        }
        return false;
    }

    /**
     * VOLUME_UP counterpart of handleVolumeDownKey; when the other volume key also has downs
     * counted, beginLongPress turns the hold into the combined action.
     */
    private boolean handleVolumeUpKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (volumeUpCount == 0) {
            	volumeUpLongPressed = false;
            }
            volumeUpCount++;
            if (volumeUpCount > 10 && !volumeUpLongPressed) {
            	volumeUpLongPressed = true;
            	beginLongPress(keyCode, 3);
            }
            return true;
        }
        return false;
    }

    /**
     * Active only while BaseGestureHandler.voiceReady is false. POUND (unless its long press
     * already ran) and center or ENTER are consumed on both edges and toggle speech on release,
     * with true for POUND and false for the center keys. onKeyUp calls it for every release,
     * onKeyDown only in the special-device branch.
     */
    private boolean handleShortcutKey(int keyCode, KeyEvent event) {
        if (!BaseGestureHandler.voiceReady) {
            if (keyCode == KeyEvent.KEYCODE_POUND && !altLongPressHandled) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                	KeyboardController.getInstance().handleSpeechToggle(true);
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                	KeyboardController.getInstance().handleSpeechToggle(false);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True when the stored dispatchKeyEventClassName text contains the last screen name as a
     * substring, e.g. "a.B;c.D" blocks when the last screen is "c.D". An empty value in either
     * setting never blocks, and CALL on the controller layout screen is let through.
     */
    private boolean isScreenBlockingKey(int keyCode) {
    	String inputClassName = InputSettings.getInstance().getString("dispatchKeyEventClassName", (String) null);
        if (TextUtils.isEmpty(inputClassName)) {
            return false;
        }
        String lastScreenName = InputSettings.getInstance().getString("com.elvator.phoneapp.lastscreen.screenname", (String) null);
        if (TextUtils.isEmpty(lastScreenName)) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_CALL
        		&& TextUtils.equals("com.elvator.rc.KooControllerLayoutActivity", lastScreenName)) {
            return false;
        }
        return inputClassName.contains(lastScreenName);
    }

    /**
     * ENTER and DPAD_CENTER count as the same center key throughout both handlers.
     */
    private boolean isCenterKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
    }

    private boolean isNavOrCenterKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER;
    }

    private boolean isDpadKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    /**
     * On legacy devices MENU is taken by the keyboard (a delete, or code 258 to the voice
     * keyboard) instead of hiding it.
     */
    private static boolean isMenuKeyBlocked(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MENU && legacyKeyDevice;
    }

    public String getMediaKeyLabel(int keyCode) {
        return mediaKeyLabels.get(keyCode);
    }

    /**
     * Delete and arrows 150 ms; digits, star and pound 250 ms; back and center 50 ms. The filters
     * still check their device list before reading the map, so filling it elsewhere has no effect.
     */
    public void initRepeatIntervals() {
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_DEL, 150);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_DPAD_UP, 150);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_DPAD_DOWN, 150);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_DPAD_LEFT, 150);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_DPAD_RIGHT, 150);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_0, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_1, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_2, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_3, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_4, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_5, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_6, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_7, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_8, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_9, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_STAR, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_POUND, 250);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_BACK, 50);
    	keyRepeatIntervals.put(KeyEvent.KEYCODE_DPAD_CENTER, 50);
    }

    /**
     * On the listed devices, drops a down of the same key that comes less than its interval after
     * the last accepted down; another key with an interval in between starts a new comparison. For
     * DEL (150 ms), downs at 1000, 1100 and 1160 are accepted, dropped and accepted, since the
     * dropped one does not move the reference time.
     */
    public boolean isRepeatedKeyDown(int keyCode, KeyEvent event) {
        if (u2013Device || schW2013Device || w2014Device || tangweiTw2015Device
        		|| samsungSmW2015Device || uniscopW2015Device || coobeX909Device) {
        	int interval = keyRepeatIntervals.get(keyCode);
            if (interval > 0) {
                if (keyCode == lastDownKeyCode && event.getEventTime() - lastDownEventTime < interval) {
                    return true;
                }
                lastDownKeyCode = keyCode;
                lastDownEventTime = event.getEventTime();
            }
        }
        return false;
    }

    /**
     * Returns char 0 for keys not in the map.
     */
    public char getUnshiftedChar(int keyCode) {
        return (char) unshiftedKeyMap.get(keyCode);
    }

    /**
     * Same filter for releases with its own record, so a dropped down does not by itself cause its
     * up to be dropped.
     */
    public boolean isRepeatedKeyUp(int keyCode, KeyEvent event) {
        if (u2013Device || schW2013Device || w2014Device || tangweiTw2015Device
        		|| samsungSmW2015Device || uniscopW2015Device || coobeX909Device) {
        	int interval = keyRepeatIntervals.get(keyCode);
            if (interval > 0) {
                if (keyCode == lastUpKeyCode && event.getEventTime() - lastUpEventTime < interval) {
                    return true;
                }
                lastUpKeyCode = keyCode;
                lastUpEventTime = event.getEventTime();
            }
        }
        return false;
    }

    public String getMutedKeyLabel(int keyCode) {
        return mutedKeyLabels.get(keyCode);
    }

    /**
     * Handles a key press and returns true when the key is consumed. Checks run in a fixed order
     * and the first match returns: suppression, popup and panel handlers, PhoneKeyHandler, DTMF,
     * the touch-routing block, the repeat filter, media and muted keys, volume counting, the ALT
     * pairing, back and menu, the special-device branch, then layout-specific character commits.
     * Many keys are only consumed here so that onKeyUp performs their action.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false lets the app see the key; these checks run before every other handler.
        if (isKeyInputSuppressed() || isKeyHandlingBlocked()) {
            return false;
        }

        if (ConfirmPopuDialog.onKeyDown(keyCode, event)) {
            return true;
        }
        if (com.elvator.inputmethod.candidate.IntelligentPanel.dispatchKeyDown(keyCode, event)) {
            return true;
        }
        if (PhoneKeyHandler.getInstance(inputMethodSoftKeyboard).onKeyDown(keyCode, event)) {
            return true;
        }

        // With PhoneKeyHandler's IME key active these keys are consumed, except that keypad
        // devices pass the media keys on and consume only CALL.
        if (PhoneKeyHandler.getInstance(inputMethodSoftKeyboard).isImeKeyActive()
        		&& (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
        		|| keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
        		|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
        		|| keyCode == KeyEvent.KEYCODE_CALL)) {
            return !commonDeviceFlag || keyCode == KeyEvent.KEYCODE_CALL;
        }

        if (handleDtmfKey(keyCode, event)) {
            return true;
        }

        // On these devices ENTER is treated as DPAD_CENTER from here on, in onKeyUp too, so both
        // keys share the center logic.
        if (tangweiTw2015Device || samsungSmW2015Device || coobeX909Device
        		|| alpsHc15Device || rockchipBoxDevice) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
            }
        }

        zeroKeyCommitted = false;

        KeyboardController keyboardController = KeyboardController.getInstance();
        // BACK during recognition is consumed here; its release cancels the recognition in
        // onKeyUp.
        if (keyboardController != null && keyCode == KeyEvent.KEYCODE_BACK && keyboardController.isRecognizing()) {
            return true;
        }

        if (com.elvator.inputmethod.activities.ClipsOverlay.getInstance().isContextMenuVisible()) {
        	com.elvator.inputmethod.activities.ClipsOverlay.getInstance().onKeyEvent(inputMethodSoftKeyboard, event);
            return true;
        }
        // While the helper is showing, arrows move its selection on down; center, BACK and MENU
        // are consumed and act on release.
        if (inputMethodSoftKeyboard.isHelperShowing()) {
            if (isDpadKey(keyCode)) {
            	inputMethodSoftKeyboard.handleCandidateIndex(keyCode);
                return true;
            }
            if (isCenterKey(keyCode) || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            }
        }

        // While a pending state is set, arrows are forwarded with mode 1 at once; center, BACK and
        // MENU wait for their release.
        if (InputSettings.getInstance().getPending()) {
            if (isDpadKey(keyCode)) {
            	dispatchMenuKey(keyCode, 1);
                return true;
            }
            if (isCenterKey(keyCode) || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            }
        }

        // Routing block, skipped on legacy and keypad devices. TAB and key 221 always enter it,
        // arrows and center only while isTouchExplorationActive holds; every key that enters it is
        // consumed.
        if (!legacyKeyDevice && !noainDevice) {
            if (isNavOrCenterKey(keyCode) || keyCode == KeyEvent.KEYCODE_TAB || keyCode == 221) {
                if (keyCode == KeyEvent.KEYCODE_TAB || keyCode == 221 || isTouchExplorationActive()) {
                    // On one device TAB and center take the else branch and are dispatched once
                    // with mode 4; on every other device this condition holds.
                    if ((keyCode != KeyEvent.KEYCODE_TAB && !isCenterKey(keyCode)) || !lenovoA588tDevice) {
                        // Each device-specific center case dispatches mode 4; the three using
                        // speakKeyPressed dispatch only once per hold.
                        if (keyCode == 221 && konkaK77Device) {
                        	dispatchMenuKey(KeyEvent.KEYCODE_TAB, 4);
                            return true;
                        }
                        if (isCenterKey(keyCode) && konkaK77Device) {
                        	dispatchMenuKey(keyCode, 4);
                            return true;
                        }
                        if (isCenterKey(keyCode) && "alps_TM1_ratech72_wet_rlk_lca".equals(GestureThresholds.getDeviceKey())) {
                            if (!speakKeyPressed) {
                            	dispatchMenuKey(keyCode, 4);
                                speakKeyPressed = true;
                            }
                            return true;
                        }
                        if (isCenterKey(keyCode) && "U W2015_U W2015_U W2015".equals(GestureThresholds.getDeviceKey())) {
                            if (!speakKeyPressed) {
                            	dispatchMenuKey(keyCode, 4);
                                speakKeyPressed = true;
                            }
                            return true;
                        }
                        if (isCenterKey(keyCode) && GestureThresholds.getDeviceKey().startsWith("Tangwei_TW2015_")) {
                            if (!speakKeyPressed) {
                            	dispatchMenuKey(KeyEvent.KEYCODE_DPAD_CENTER, 4);
                                speakKeyPressed = true;
                            }
                            return true;
                        }
                        // In one package center downs are counted, and from the fourth on
                        // (auto-repeats included) they drive the speak state: state 0 sets
                        // StartSearchKey once GotSpeakButton is true and moves to 1; state 1 sends
                        // a raw center down once GotTrueSpeakButton is true and moves to 2; state
                        // 2 keeps sending raw center downs. Other center and arrow downs here are
                        // only consumed and act on release.
                        if (isCenterKey(keyCode) && "com.tencent.mm".equals(currentPackageName)) {
                        	wechatKeyCount++;
                            if (wechatKeyCount > 3) {
                                if (wechatSpeakState == 1) {
                                    if (Config.getInstance().readBoolean("GotTrueSpeakButton", false)) {
                                    	sendKeyDownEvent(inputMethodSoftKeyboard, KeyEvent.KEYCODE_DPAD_CENTER);
                                        wechatSpeakState = 2;
                                        return true;
                                    }
                                } else if (wechatSpeakState == 2) {
                                	sendKeyDownEvent(inputMethodSoftKeyboard, KeyEvent.KEYCODE_DPAD_CENTER);
                                    return true;
                                } else if (Config.getInstance().readBoolean("GotSpeakButton", false)) {
                                	InputSettings.getInstance().setBoolean("StartSearchKey", true);
                                	wechatSpeakState = 1;
                                }
                            }
                        }
                    } else {
                        if (!speakKeyPressed) {
                        	dispatchMenuKey(keyCode, 4);
                        	speakKeyPressed = true;
                        }
                    }
                    return true;
                }
            }
        }

        // Placed after the routing block, so routed keys are never filtered.
        if (isRepeatedKeyDown(keyCode, event)) {
            return true;
        }

        // Cleared on each down that reaches here; only the BACK and MENU branch below sets it
        // again.
        backKeyConsumed = false;

        // A different key interrupts a star, pound or center hold, so that key's counter and
        // handled flag start over.
        if (keyCode != KeyEvent.KEYCODE_STAR) {
        	ctrlPressCount = 0;
        	ctrlLongPressHandled = false;
        }
        if (keyCode != KeyEvent.KEYCODE_POUND) {
        	altPressCount = 0;
        	altLongPressHandled = false;
        }
        if (!isCenterKey(keyCode)) {
        	centerPressCount = 0;
        	centerLongPressHandled = false;
        }

        keyboardController = KeyboardController.getInstance();
        // Without a controller the key goes to the app.
        if (keyboardController == null) {
            return false;
        }

        // On one device ALT_LEFT and key 127 downs are swallowed; onKeyUp uses ALT_LEFT as that
        // device's keyboard-switch key and swallows 127 too.
        if (htcChachaDevice && keyCode == KeyEvent.KEYCODE_ALT_LEFT) {
            return true;
        }
        if (htcChachaDevice && keyCode == 127) {
            return true;
        }

        // Recomputed on each down that reaches here: a SHIFT_LEFT down sets shiftKeyHeld and
        // clears altKeyHeld, a SHIFT_RIGHT down does the reverse, and any other down clears both.
        shiftKeyHeld = keyCode == KeyEvent.KEYCODE_SHIFT_LEFT;
        altKeyHeld = keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT;

        boolean shiftPressed = event.isShiftPressed();

        // Media keys are announced and still passed on, so the player receives them.
        String mediaKeyMsg = getMediaKeyLabel(keyCode);
        if (mediaKeyMsg != null) {
            InputSettings.getInstance().speak(mediaKeyMsg);
            return false;
        }

        String mutedKeyMsg = getMutedKeyLabel(keyCode);
        // Muted keys are swallowed silently on down; the label is spoken on release.
        if (mutedKeyMsg != null) {
            return true;
        }

        String currentApp = InputSettings.getInstance().getHint();
        // For one app the volume keys are left to the app in both handlers.
        boolean skipVolumeKeys = currentApp != null && currentApp.equals("com.lenwotion.travel");

        // Volume downs count toward a long press unless the phone is ringing or a ringing window
        // is open; every volume down is consumed here, and the click or double click happens on
        // release.
        if (!skipVolumeKeys) {
            boolean ringing = telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING;
            if (!isPhoneKeyWithinWindow(keyCode, event, ringing)) {
            	handleVolumeUpKey(keyCode);
            	handleVolumeDownKey(keyCode);
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                return true;
            }
        }

        // From here on the keyboard must be active with a current keyboard and a draw view.
        if (!InputSettings.getInstance().isKeyboardActive()
        		|| keyboardController == null || keyboardController.getCurrentKeyboard() == null
        		|| keyboardController.getDrawView() == null) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
            return true;
        }
        // With the helper showing, every key that gets here is consumed.
        if (inputMethodSoftKeyboard.isHelperShowing()) {
            return true;
        }
        // Cleared on each down that reaches here; only the two cases below set it.
        pendingDoubleKey = false;
        // Space or center shortly after an Alt key is handled on key up
        if ((previousKeyCode == KeyEvent.KEYCODE_ALT_LEFT
        		|| previousKeyCode == KeyEvent.KEYCODE_ALT_RIGHT
        		|| previousKeyCode == 218)
        		&& event.getEventTime() - previousKeyTime < 3000L
        		&& !keyboardController.isEmptyMode()) {

            // previousKeyCode is set on release, so the 3000 ms count from the ALT up: ALT
            // released at t=10000 and SPACE pressed at 12500 form a pair, while SPACE at 13500 is
            // handled normally.
            if (keyCode == KeyEvent.KEYCODE_SPACE) {
            	pendingDoubleKey = true;
                return true;
            }
            if (isCenterKey(keyCode)) {
            	pendingDoubleKey = true;
                return true;
            }
        }

        // In empty mode every remaining key goes to the app.
        if (keyboardController.isEmptyMode()) {
            return false;
        }

        // Back, the variant back on device id 3, or MENU outside legacy devices. When the hint is
        // not a com.elvator. package, the down is consumed and onKeyUp hides the keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK && !alpsW9388Device || isAlpsBackKey(keyCode, event)
        		|| keyCode == KeyEvent.KEYCODE_MENU && !legacyKeyDevice) {
            String hint = InputSettings.getInstance().getHint();
            if (hint == null || !hint.startsWith("com.elvator.")) {
                backKeyConsumed = true;
                return true;
            }
            // Inside com.elvator. apps the device-id-3 back is consumed without hiding the
            // keyboard.
            if (isAlpsBackKey(keyCode, event)) {
                return true;
            }
            // On API 36 and above for one manufacturer, or from API 37 on any device, BACK (and
            // under the second test also MENU and the variant back) hides the keyboard and sends
            // BACK right on the down.
            if (Build.VERSION.SDK_INT >= 36 && keyCode == KeyEvent.KEYCODE_BACK
            		&& TextUtils.equals("HONOR", Build.MANUFACTURER)
            		|| Build.VERSION.SDK_INT >= 37) {
            	keyboardController.hideKeyboard();
                sendSpecialKey(inputMethodSoftKeyboard, KeyEvent.KEYCODE_BACK);
                return true;
            }
        }

        // ENTER downs that get here are consumed; the action runs in onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }

        // KeyEvent.getNumber gives the digit or symbol the key carries on a number keypad, which
        // the number branches commit.
        char numberChar = event.getNumber();
        InputConnection inputConnection = inputMethodSoftKeyboard.getCurrentInputConnection();

        // Special-device branch: keys whose action runs on release are consumed here, and arrows,
        // center and counters are handled.
        if (isSpecialDevice()) {
            if (isMenuKeyBlocked(keyCode) && KeyboardController.isKeyboardShown()) {
            	// Code 258 goes to the voice keyboard through handleKey; the MENU release is then
            	// consumed in onKeyUp.
            	keyboardController.voiceKeyboard.handleKey(keyboardController.getDrawView(), 258);
                return true;
            }
            // Digits are consumed when voice mode or a space or enter key is present; onKeyUp
            // commits them or feeds the voice composition.
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9
            		&& (keyboardController.isVoiceMode()
            		|| keyboardController.isSpaceKeyPresent()
            		|| keyboardController.isEnterKeyPresent())) {
                return true;
            }
            if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9
            		&& (keyboardController.isSymbolMode() || keyboardController.isPunctuationMode())) {
                return true;
            }
            // 0 without space and enter keys is consumed for its release action: a case toggle, a
            // voice-keyboard entry or a symbol-language toggle.
            if (keyCode == KeyEvent.KEYCODE_0
            		&& !keyboardController.isSpaceKeyPresent() && !keyboardController.isEnterKeyPresent()) {
                return true;
            }
            // Short-circuit order: star is counted first, then pound, then the speech shortcut.
            if (handleCtrlKey(keyCode) || handleAltKey(keyCode) || handleShortcutKey(keyCode, event)) {
                return true;
            }

            if (keyboardController.isSymbolMode()) {
                if (isNavOrCenterKey(keyCode)) {
                    if (!isCenterKey(keyCode)) {
                        // Move through the symbol table with the arrow keys
                        if (currentSymbolChar == 0) {
                        	// While no symbol has been picked, the first arrow press starts at row
                        	// 0, column 0 without moving.
                        	candidateColumn = 0;
                        	candidateRow = 0;
                        } else {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            	candidateColumn--;
                            }
                            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            	candidateColumn++;
                            }
                            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            	candidateRow--;
                            }
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            	candidateRow++;
                            }
                        }
                        // Rows are clamped to 0..length-2, so the table's last row is never
                        // reached; on row length-2 column 0 is skipped, and the column is finally
                        // clamped to the row's last index. With a 6-row table, Down from row 4
                        // stays at row 4, and Left there stops at column 1.
                        if (candidateRow < 0) {
                        	candidateRow = 0;
                        }
                        if (candidateColumn < 0) {
                        	candidateColumn = 0;
                        }
                        char[] selectedLine;
                        if (com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode) {
                            if (candidateRow >= com.elvator.inputmethod.candidate.TouchKeyboard.SYMBOL_TABLE.length - 1) {
                            	candidateRow = com.elvator.inputmethod.candidate.TouchKeyboard.SYMBOL_TABLE.length - 2;
                            }
                            if (candidateRow == com.elvator.inputmethod.candidate.TouchKeyboard.SYMBOL_TABLE.length - 2 && candidateColumn == 0) {
                            	candidateColumn = 1;
                            }
                            selectedLine = com.elvator.inputmethod.candidate.TouchKeyboard.SYMBOL_TABLE[candidateRow];
                        } else {
                            if (candidateRow >= com.elvator.inputmethod.candidate.TouchKeyboard.PUNCT_TABLE.length - 1) {
                            	candidateRow = com.elvator.inputmethod.candidate.TouchKeyboard.PUNCT_TABLE.length - 2;
                            }
                            if (candidateRow == com.elvator.inputmethod.candidate.TouchKeyboard.PUNCT_TABLE.length - 2 && candidateColumn == 0) {
                            	candidateColumn = 1;
                            }
                            selectedLine = com.elvator.inputmethod.candidate.TouchKeyboard.PUNCT_TABLE[candidateRow];
                        }
                        if (candidateColumn > selectedLine.length - 1) {
                        	candidateColumn = selectedLine.length - 1;
                        }
                        // Shows the chosen symbol as a hint, speaks its name and plays the
                        // line-switch effect; the center release commits it.
                        keyboardController.getDrawView().setSubDrawMode(21);
                        currentSymbolChar = selectedLine[candidateColumn];
                        keyboardController.getDrawView().showHint("" + currentSymbolChar);
                        InputSettings.getInstance().speak(GestureThresholds.toKeyName(currentSymbolChar));
                        GestureThresholds.refreshKeyLayout(inputMethodSoftKeyboard);
                        com.elvator.common.EffectPlayer.play(com.elvator.common.EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
                    }
                    // Center in symbol mode is consumed here and commits on release.
                    return true;
                }
            } else if (isNavOrCenterKey(keyCode)) {
                // Unless the voice keyboard is current and active (its keys are handled further
                // down), center counts toward a long press that toggles selection on the eleventh
                // down, and its tap runs on release.
                if (keyboardController.getCurrentKeyboard() != keyboardController.voiceKeyboard
                		|| !keyboardController.voiceKeyboard.isActive()) {
                    if (isCenterKey(keyCode)) {
                    	centerPressCount++;
                        if (centerPressCount > 10 && !centerLongPressHandled && !keyboardController.isEmptyMode()) {
                        	BaseGestureHandler currentKeyboard = keyboardController.getCurrentKeyboard();
                            if (currentKeyboard != null) {
                            	currentKeyboard.toggleSelection(keyboardController.getDrawView());
                            }
                            centerLongPressHandled = true;
                        }
                        return true;
                    }
                    // LEFT and RIGHT are offered to NavigationMode as 52 and 54; when it takes the
                    // key, false is returned and the app also receives it. UP and DOWN get 0 and
                    // are consumed.
                    int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? 52 : 0;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        direction = 54;
                    }
                    return direction == 0 || !com.elvator.inputmethod.candidate.NavigationMode.dispatchKey(direction, inputMethodSoftKeyboard, true);
                }
            }
        }

        char displayChar = event.getDisplayLabel();
        boolean skipNumberCommit;

        // Number entry where a space or enter key is present: two devices map letter keys to
        // digits, other devices commit digits, '#' and '*' directly, and a key that commits
        // nothing leaves skipNumberCommit true so the default case further down consumes it.
        if (!keyboardController.isSpaceKeyPresent() && !keyboardController.isEnterKeyPresent()) {
            skipNumberCommit = false;
        } else {
            if (samsungGtB5330Device) {
                // Display labels 0 E R T D F G X C V give digits 0 to 9 by index, Z gives '*' or
                // '-' and B gives '#' or '.', depending on whether a space key is present; D is at
                // index 4 and commits '4'.
                int letterIndex = "0ERTDFGXCVZB".indexOf(displayChar);
                if (letterIndex >= 0) {
                    char outChar;
                    if (letterIndex == 10) {
                    	outChar = keyboardController.isSpaceKeyPresent() ? '*' : '-';
                    } else if (letterIndex == 11) {
                    	outChar = keyboardController.isSpaceKeyPresent() ? '#' : '.';
                    } else {
                    	outChar = (char) (letterIndex + '0');
                    }
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName(outChar), String.valueOf(outChar), 1);
                    return true;
                }
            } else if (htcChachaDevice) {
                char outChar;
                if (numberChar == '*') {
                    outChar = keyboardController.isSpaceKeyPresent() ? '*' : '-';
                } else if (numberChar == '0') {
                    outChar = '0';
                } else {
                    // W E R S D F Z X C give 1 to 9 as index plus '1', so S at index 3 commits
                    // '4'; the comma gives '#' or '.'.
                    int letterIndex = "WERSDFZXC,".indexOf(displayChar);
                    if (letterIndex >= 0) {
                        if (displayChar == ',') {
                            outChar = keyboardController.isSpaceKeyPresent() ? '#' : '.';
                        } else {
                            outChar = (char) (letterIndex + '1');
                        }
                    } else {
                        outChar = 0;
                    }
                }
                if (outChar > 0) {
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, String.valueOf(outChar), String.valueOf(outChar), 1);
                    return true;
                }
            } else {
                // Shift with 3 or 8 commits '#' or '*' before the plain digit check could commit
                // the digit.
                if (numberChar == '3' && shiftPressed) {
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, "#", String.valueOf('#'), 1);
                    return true;
                }
                if (numberChar == '8' && shiftPressed) {
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, "*", String.valueOf('*'), 1);
                    return true;
                }
                if (numberChar <= '9' && numberChar >= '0' || numberChar == '#' || numberChar == '*') {
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, String.valueOf(numberChar), String.valueOf(numberChar), 1);
                    return true;
                }
                // Other keys go through the character map with full width forced.
                if (commitKeyCharFiltered(inputConnection, shiftPressed, keyCode, true)) {
                    return true;
                }
            }
            skipNumberCommit = true;
        }

        // Punctuation mode: letter keys commit their letter in the current case through the pinyin
        // keyboard; other keys use a per-device table or the character map, and a key with no
        // output sets skipNumberCommit and continues.
        if (keyboardController.isPunctuationMode()) {
            if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            	// keyCode + 97 - KEYCODE_A gives the lowercase letter, e.g. KEYCODE_Z (54) gives
            	// 122, 'z'.
            	char c = (char) (keyCode + 97 - KeyEvent.KEYCODE_A);
                if (LetterInputMode.upperCase) {
                    c = Character.toUpperCase(c);
                }
                keyboardController.pinyinKeyboard.commitChar(c);
                return true;
            }

            int outChar;
            // The per-device tables hold the output as a character code; 0 means the key has no
            // punctuation output.
            if (sonyEricssonSk17iDevice) {
                if (keyCode == KeyEvent.KEYCODE_COMMA) {
                	outChar = 44;
                } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                	outChar = 46;
                } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                	outChar = 32;
                } else if (keyCode == KeyEvent.KEYCODE_GRAVE) {
                	outChar = 63;
                } else if (keyCode == KeyEvent.KEYCODE_AT) {
                	outChar = 64;
                } else {
                	outChar = 0;
                }
            } else if (samsungGtB5510Device) {
                if (keyCode == KeyEvent.KEYCODE_0) {
                	outChar = 63;
                } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                	outChar = 32;
                } else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
                	outChar = 33;
                } else if (keyCode == KeyEvent.KEYCODE_COMMA) {
                	outChar = 44;
                } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                	outChar = 46;
                } else {
                	outChar = 0;
                }
            } else if (samsungGtB5330Device) {
                if (keyCode == KeyEvent.KEYCODE_0) {
                	outChar = 63;
                } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                	outChar = 32;
                } else if (keyCode == 304) {
                	outChar = 33;
                } else if (keyCode == KeyEvent.KEYCODE_COMMA) {
                	outChar = 44;
                } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                	outChar = 46;
                } else {
                	outChar = 0;
                }
            } else if (htcChachaDevice) {
                if (keyCode == KeyEvent.KEYCODE_COMMA) {
                	outChar = 44;
                } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                	outChar = 46;
                } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                	outChar = 32;
                } else if (keyCode == 118) {
                	outChar = 42;
                } else if (keyCode == 124) {
                	outChar = 63;
                } else {
                	outChar = 0;
                }
            } else {
                if (commitKeyChar(inputConnection, shiftPressed, keyCode)) {
                    return true;
                }
                outChar = 0;
            }

            if (outChar != 0) {
                SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName((char) outChar), String.valueOf((char) outChar), 1);
                return true;
            }
            skipNumberCommit = true;
        }

        // Symbol keyboards of the numeric and phone layouts: on four devices letter keys index a
        // 26-character table and a few keys have fixed outputs, each commit followed by
        // switchMode(true, 3); other devices use the character map and stay in the mode.
        if ((keyboardController.isNumericLayout() || keyboardController.isPhoneLayout())
        		&& (keyboardController.getCurrentKeyboard() == keyboardController.symbolKeyboard
        		|| keyboardController.getCurrentKeyboard() == keyboardController.symbolPageKeyboard) && inputConnection != null) {
        	char c;
            if (sonyEricssonSk17iDevice) {
                if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                	// The index is keyCode - KEYCODE_A, so KEYCODE_A takes position 0; english
                	// mode picks the ASCII string, otherwise the full-width one.
                	c = (com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode
                			? shiftAsciiSymbols : shiftFullWidthSymbols).charAt(keyCode - KeyEvent.KEYCODE_A);
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName(c), String.valueOf(c), 1);
                    keyboardController.switchMode(true, 3);
                    return true;
                }

                int outChar = 0;
                if (com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode) {
                    if (keyCode == KeyEvent.KEYCODE_COMMA) {
                    	outChar = 44;
                    } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                    	outChar = 46;
                    } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                    	outChar = 32;
                    } else if (keyCode == KeyEvent.KEYCODE_GRAVE) {
                    	outChar = 63;
                    } else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
                    	outChar = 39;
                    } else if (keyCode == KeyEvent.KEYCODE_AT) {
                    	outChar = 64;
                    }
                } else {
                    if (keyCode == KeyEvent.KEYCODE_COMMA) {
                    	outChar = 65292;
                    } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                    	outChar = 12290;
                    } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                    	outChar = 12288;
                    } else if (keyCode == KeyEvent.KEYCODE_GRAVE) {
                    	outChar = 65311;
                    } else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
                    	outChar = 8216;
                    } else if (keyCode == KeyEvent.KEYCODE_AT) {
                    	outChar = 65312;
                    }
                }
                if (outChar != 0 && inputConnection != null) {
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName((char) outChar), String.valueOf((char) outChar), 1);
                    keyboardController.switchMode(true, 3);
                    return true;
                }
            } else if (samsungGtB5510Device) {
                if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                	c = (com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode
                			? altAsciiSymbols : altFullWidthSymbols).charAt(keyCode - KeyEvent.KEYCODE_A);
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName(c), String.valueOf(c), 1);
                    keyboardController.switchMode(true, 3);
                    return true;
                }

                int outChar = 0;
                if (com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode) {
                    if (keyCode == KeyEvent.KEYCODE_0) {
                    	outChar = 63;
                    } else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
                    	outChar = 33;
                    } else if (keyCode == KeyEvent.KEYCODE_COMMA) {
                    	outChar = 44;
                    } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                    	outChar = 46;
                    } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                    	outChar = 32;
                    } else if (keyCode == KeyEvent.KEYCODE_SYM) {
                    	outChar = 92;
                    }
                } else {
                    if (keyCode == KeyEvent.KEYCODE_0) {
                    	outChar = 65311;
                    } else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
                    	outChar = 65281;
                    } else if (keyCode == KeyEvent.KEYCODE_COMMA) {
                    	outChar = 65292;
                    } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                    	outChar = 12290;
                    } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                    	outChar = 12288;
                    } else if (keyCode == KeyEvent.KEYCODE_SYM) {
                    	outChar = 12289;
                    }
                }
                if (outChar != 0 && inputConnection != null) {
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName((char) outChar), String.valueOf((char) outChar), 1);
                    keyboardController.switchMode(true, 3);
                    return true;
                }
            } else if (samsungGtB5330Device) {
                if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                	c = (com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode
                			? altAsciiSymbols : altFullWidthSymbols).charAt(keyCode - KeyEvent.KEYCODE_A);
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName(c), String.valueOf(c), 1);
                    keyboardController.switchMode(true, 3);
                    return true;
                }

                int outChar = 0;
                if (com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode) {
                    if (keyCode == KeyEvent.KEYCODE_0) {
                    	outChar = 63;
                    } else if (keyCode == 304) {
                    	outChar = 33;
                    } else if (keyCode == KeyEvent.KEYCODE_COMMA) {
                    	outChar = 44;
                    } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                    	outChar = 46;
                    } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                    	outChar = 32;
                    } else if (keyCode == KeyEvent.KEYCODE_SYM) {
                    	outChar = 92;
                    }
                } else {
                    if (keyCode == KeyEvent.KEYCODE_0) {
                    	outChar = 65311;
                    } else if (keyCode == 304) {
                    	outChar = 65281;
                    } else if (keyCode == KeyEvent.KEYCODE_COMMA) {
                    	outChar = 65292;
                    } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                    	outChar = 12290;
                    } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                    	outChar = 12288;
                    } else if (keyCode == KeyEvent.KEYCODE_SYM) {
                    	outChar = 12289;
                    }
                }
                if (outChar != 0 && inputConnection != null) {
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName((char) outChar), String.valueOf((char) outChar), 1);
                    keyboardController.switchMode(true, 3);
                    return true;
                }
            } else if (htcChachaDevice) {
                if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                	c = (com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode
                			? ctrlAsciiSymbols : ctrlFullWidthSymbols).charAt(keyCode - KeyEvent.KEYCODE_A);
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName(c), String.valueOf(c), 1);
                    keyboardController.switchMode(true, 3);
                    return true;
                }

                char outChar;
                if (com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode) {
                    if (keyCode == KeyEvent.KEYCODE_COMMA) {
                    	outChar = ',';
                    } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                    	outChar = '.';
                    } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                    	outChar = ' ';
                    } else if (keyCode == 118) {
                    	outChar = '*';
                    } else if (keyCode == 127) {
                    	outChar = '?';
                    } else {
                    	outChar = 0;
                    }
                } else {
                    if (keyCode == KeyEvent.KEYCODE_COMMA) {
                    	outChar = '\uff0c';
                    } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                    	outChar = '\u3002';
                    } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                    	outChar = ' ';
                    } else if (keyCode == 118) {
                    	outChar = '\uff0a';
                    } else if (keyCode == 127) {
                    	outChar = '\uff1f';
                    } else {
                    	outChar = 0;
                    }
                }
                if (outChar != 0 && inputConnection != null) {
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName(outChar), String.valueOf(outChar), 1);
                    keyboardController.switchMode(true, 3);
                    return true;
                }
            } else {
                if (commitKeyChar(inputConnection, shiftPressed, keyCode)) {
                    return true;
                }
            }
        }

        if (keyboardController.getCurrentKeyboard() == keyboardController.voiceKeyboard) {
        	int currentInputMode = InputSettings.getInstance().inputMethod;
            if (keyCode == KeyEvent.KEYCODE_SPACE) {
            	if (keyboardController.voiceKeyboard.isActive()) {
            		keyboardController.voiceKeyboard.composition
            				.commitCandidate(inputMethodSoftKeyboard, keyboardController.getDrawView());
                    return true;
                }
                SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName('\u3000'), String.valueOf('\u3000'), 1);
                return true;
            }
            // Input method 0: on two devices the letters of a 3x3 block feed digits 1 to 9 to
            // handleNumberKey, e.g. 'd' is index 3 of "ertdfgxcv" and feeds '4'; elsewhere digit
            // keys 1 to 9 are consumed and fed on release.
            if (currentInputMode == 0) {
                if (samsungGtB5330Device && keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                    int himeKeyIndex = "ertdfgxcv".indexOf((char) (keyCode + 97 - KeyEvent.KEYCODE_A));
                    if (himeKeyIndex != -1) {
                        char digitChar = "123456789".charAt(himeKeyIndex);
                        keyboardController.voiceKeyboard.composition
                        		.handleNumberKey(inputMethodSoftKeyboard, keyboardController.getDrawView(), digitChar);
                        return true;
                    }
                }
                if (htcChachaDevice && keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                    int himeKeyIndex = "wersdfzxc".indexOf((char) (keyCode + 97 - KeyEvent.KEYCODE_A));
                    if (himeKeyIndex != -1) {
                        char digitChar = "123456789".charAt(himeKeyIndex);
                        keyboardController.voiceKeyboard.composition
                        		.handleNumberKey(inputMethodSoftKeyboard, keyboardController.getDrawView(), digitChar);
                        return true;
                    }
                }
                if (numberChar <= '9' && numberChar >= '1') {
                    return true;
                }
                if (commitKeyCharFiltered(inputConnection, shiftPressed, keyCode, true)) {
                    return true;
                }
            } else if (currentInputMode != 1 && currentInputMode != 2) {
                if (currentInputMode == 3 && keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                    return true;
                }
            } else {
            	// Methods 1 and 2: schemes other than 7 and 5 take letters directly, or on special
            	// devices consume digits for their release; schemes 7 and 5 feed digit characters
            	// to handleLetterKey, from the letter block on two devices and on release
            	// elsewhere.
            	int selectedInputScheme = InputSettings.getInstance().chineseInputMode;
                if (selectedInputScheme != 7 && selectedInputScheme != 5) {
                    if (isSpecialDevice()) {
                        if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9) {
                            return true;
                        }
                    } else {
                        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                            keyboardController.voiceKeyboard.composition
                            		.handleLetterKey(inputMethodSoftKeyboard, keyboardController.getDrawView(),
                            				(char) (keyCode + 97 - KeyEvent.KEYCODE_A));
                            return true;
                        }
                        if (commitKeyCharFiltered(inputConnection, shiftPressed, keyCode, true)) {
                            return true;
                        }
                    }
                } else if (samsungGtB5330Device) {
                    int letterIndex = "ERTDFGXCV".indexOf(displayChar);
                    if (letterIndex >= 0) {
                    	keyboardController.voiceKeyboard.composition
                    			.handleLetterKey(inputMethodSoftKeyboard, keyboardController.getDrawView(),
                    					(char) (letterIndex + '1'));
                        // In method 1 the first key of the block also speaks a prompt.
                        if (displayChar == 'E' && currentInputMode == 1) {
                            InputSettings.getInstance().speak("\u5206\u9694\u7b26");
                        }
                        return true;
                    }
                    if (commitKeyCharFiltered(inputConnection, shiftPressed, keyCode, true)) {
                        return true;
                    }
                } else if (htcChachaDevice) {
                    int himeKeyIndex = "WERSDFZXC".indexOf(displayChar);
                    if (himeKeyIndex >= 0) {
                    	keyboardController.voiceKeyboard.composition
                    			.handleLetterKey(inputMethodSoftKeyboard, keyboardController.getDrawView(),
                    					(char) (himeKeyIndex + '1'));
                        if (displayChar == 'W' && currentInputMode == 1) {
                            InputSettings.getInstance().speak("\u5206\u9694\u7b26");
                        }
                        return true;
                    }
                    if (commitKeyCharFiltered(inputConnection, shiftPressed, keyCode, true)) {
                        return true;
                    }
                } else {
                    if (numberChar <= '9' && numberChar >= '1') {
                        return true;
                    }
                    if (commitKeyCharFiltered(inputConnection, shiftPressed, keyCode, true)) {
                        return true;
                    }
                }
            }

            // Fixed punctuation outputs as character codes, with a separate table on one device; 0
            // means none.
            int specialKeyOutput;
            if (htcChachaDevice) {
                if (keyCode == KeyEvent.KEYCODE_COMMA) {
                	specialKeyOutput = 65292;
                } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
                	specialKeyOutput = 12290;
                } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                	specialKeyOutput = 12288;
                } else if (keyCode == 124) {
                	specialKeyOutput = 65311;
                } else {
                	specialKeyOutput = 0;
                }
            } else if (keyCode == KeyEvent.KEYCODE_0) {
            	specialKeyOutput = 65311;
            } else if (keyCode == KeyEvent.KEYCODE_SYM) {
            	specialKeyOutput = 12289;
            } else if (keyCode == KeyEvent.KEYCODE_GRAVE) {
            	specialKeyOutput = 65311;
            } else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
            	specialKeyOutput = 65281;
            } else if (keyCode == KeyEvent.KEYCODE_COMMA) {
            	specialKeyOutput = 65292;
            } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
            	specialKeyOutput = 12290;
            } else {
            	specialKeyOutput = 0;
            }

            if (specialKeyOutput != 0) {
                SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName((char) specialKeyOutput), String.valueOf((char) specialKeyOutput), 1);
                return true;
            }
            // Center commits the active candidate and marks the center long press handled, so the
            // special-device release does not count it as a tap.
            if (isCenterKey(keyCode) && keyboardController.voiceKeyboard.isActive()) {
            	keyboardController.voiceKeyboard.composition
            			.commitCandidate(inputMethodSoftKeyboard, keyboardController.getDrawView());
            	centerLongPressHandled = true;
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            	keyboardController.voiceKeyboard.moveSelection(keyboardController.getDrawView(), true);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            	keyboardController.voiceKeyboard.moveSelection(keyboardController.getDrawView(), false);
                return true;
            }
            // DEL, or BACK from input device 1 on the flagged device, sends code 258 to the voice
            // keyboard.
            if (keyCode == KeyEvent.KEYCODE_DEL || isBackKeyDevice1(keyCode, event)) {
            	keyboardController.voiceKeyboard.handleKey(keyboardController.getDrawView(), 258);
                return true;
            }
            // Keys not handled on the voice keyboard are consumed by the default case below.
            skipNumberCommit = true;
        }

        // Keyboards other than english, nav and emoji. In com.elvator. apps Up and Down are
        // consumed here and sent as SOFT_LEFT and SOFT_RIGHT on key up. Other navigation keys go
        // to the app. DEL deletes on the keyboard and is still passed on.
        if (keyboardController.getCurrentKeyboard() != keyboardController.englishKeyboard
        		&& keyboardController.getCurrentKeyboard() != keyboardController.navKeyboard
        		&& keyboardController.getCurrentKeyboard() != keyboardController.emojiKeyboard) {
            // LastPackageName defaults to empty, so an unset value counts as outside com.elvator.
            // apps.
            if (InputSettings.getInstance().getString("LastPackageName", "").startsWith("com.elvator.")
            		&& (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                return true;
            }
            if (isNavOrCenterKey(keyCode)) {
                return false;
            }
            // On legacy devices MENU with the keyboard shown deletes and is still passed on.
            if (isMenuKeyBlocked(keyCode) && KeyboardController.isKeyboardShown()) {
            	keyboardController.getCurrentKeyboard().deleteCharacters(false);
                return false;
            }
            switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_ENDCALL:
            	return false;
            case KeyEvent.KEYCODE_BACK:
                // BACK from input device 1 on the flagged device deletes; BACK is passed on either
                // way.
                if (isBackKeyDevice1(keyCode, event)) {
                	keyboardController.getCurrentKeyboard().deleteCharacters(false);
                }
                return false;
            case KeyEvent.KEYCODE_DEL:
            	keyboardController.getCurrentKeyboard().deleteCharacters(false);
                return false;
            default:
                // Any other key is consumed only when an earlier branch set skipNumberCommit.
                return skipNumberCommit;
            }
        }

        // With a navigation mode set, arrows and center are consumed here and handled on release
        // by NavigationMode.
        if (keyboardController.getMode() != 0 && isNavOrCenterKey(keyCode)) {
            return true;
        }
        // English, nav and emoji keyboards consume every remaining key except navigation and
        // center, BACK (apart from the flagged device), the device-id-3 back, HOME, MENU off
        // legacy devices and ENTER; onKeyUp ends with the same rule so both edges agree.
        return !isNavOrCenterKey(keyCode) && (keyCode != KeyEvent.KEYCODE_BACK || alpsW9388Device)
        		&& !isAlpsBackKey(keyCode, event) && keyCode != KeyEvent.KEYCODE_HOME
        		&& (keyCode != KeyEvent.KEYCODE_MENU || legacyKeyDevice) && keyCode != KeyEvent.KEYCODE_ENTER;
    }

    public char getShiftedChar(int keyCode) {
        return (char) shiftedKeyMap.get(keyCode);
    }

    /**
     * Runs the release half of each key, where most actions happen after onKeyDown consumed the
     * press. Order: suppression and popup handlers, the speech shortcut, PhoneKeyHandler, DTMF, a
     * pending long press, recognition and overlay, helper and pending states, the routing block,
     * the repeat filter, volume click timing, back and menu hiding, special-device keypad actions,
     * voice composition, shift toggles, ENTER and navigation mode. It also records the released
     * key and time used for ALT pairing.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        GestureThresholds.log("Util_", "Enter into onKeyUp with keyCode:" + keyCode + ", event:" + event);

        // Unlike onKeyDown the real key code is passed, so a CALL release on the controller layout
        // screen is not blocked.
        if (isKeyInputSuppressed() || isScreenBlockingKey(keyCode)) {
            return false;
        }

        if (ConfirmPopuDialog.onKeyUp(keyCode, event)) {
            return true;
        }
        if (com.elvator.inputmethod.candidate.IntelligentPanel.dispatchKeyUp(keyCode, event)) {
            return true;
        }
        // Runs before PhoneKeyHandler, so the speech toggle takes the release on every device.
        if (handleShortcutKey(keyCode, event)) {
            return true;
        }
        if (PhoneKeyHandler.getInstance(inputMethodSoftKeyboard).onKeyUp(keyCode, event)) {
            return true;
        }

        if (PhoneKeyHandler.getInstance(inputMethodSoftKeyboard).isImeKeyActive()
        		&& (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
        		|| keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
        		|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
        		|| keyCode == KeyEvent.KEYCODE_CALL)) {
            return !commonDeviceFlag || keyCode == KeyEvent.KEYCODE_CALL;
        }

        if (handleDtmfKey(keyCode, event)) {
            return true;
        }

        // Every release past the DTMF check re-arms the once-per-hold routed dispatch.
        speakKeyPressed = false;
        if (tangweiTw2015Device || samsungSmW2015Device || coobeX909Device
        		|| alpsHc15Device || rockchipBoxDevice) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
            }
        }

        // The first release of any key after a long press started sends the stored key and
        // parameter once.
        if (longPressPending) {
        	longPressPending = false;
        	dispatchMenuKey(pendingLongPressKey, pendingLongPressParam);
        }

        KeyboardController keyboardController = KeyboardController.getInstance();
        if (keyboardController == null) {
            return false;
        }

        // BACK released during recognition stops input and InputSettings and speaks a notice.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardController.isRecognizing()) {
        	keyboardController.stopInput();
        	InputSettings.getInstance().stop();
        	InputSettings.getInstance().speak("取消语音输入");
            return true;
        }
        if (com.elvator.inputmethod.activities.ClipsOverlay.getInstance().isContextMenuVisible()) {
        	com.elvator.inputmethod.activities.ClipsOverlay.getInstance().onKeyEvent(inputMethodSoftKeyboard, event);
            return true;
        }
        // Helper showing: digits and center pick a candidate on release, BACK calls
        // setHelperEnabled(true), and MENU refreshes the helper and then goes on through the
        // checks below.
        if (inputMethodSoftKeyboard.isHelperShowing()) {
            if (isDpadKey(keyCode)) {
                return true;
            }
            if (isCenterKey(keyCode) || keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            	inputMethodSoftKeyboard.handleCandidateIndex(keyCode);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
            	inputMethodSoftKeyboard.setHelperEnabled(true);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MENU) {
            	inputMethodSoftKeyboard.refreshHelper();
            }
        }

        // Pending state: center, BACK and MENU are forwarded with mode 1 on release; arrows were
        // already sent on down.
        if (InputSettings.getInstance().getPending()) {
            if (isDpadKey(keyCode)) {
                return true;
            }
            if (isCenterKey(keyCode) || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            	dispatchMenuKey(keyCode, 1);
                return true;
            }
        }

        // Key code 302 broadcasts com.elvator.simaction to the phone package only.
        if (keyCode == 302) {
            Intent intent = new Intent("com.elvator.simaction");
            intent.setPackage("com.elvator.phonepackage");
            inputMethodSoftKeyboard.sendBroadcast(intent);
            return true;
        }

        // Release side of the routing block: device-specific center keys dispatch mode 5, a center
        // release after the speak state reached 2 becomes a raw center up and resets the state,
        // and other keys dispatch with mode 1, center always as DPAD_CENTER.
        if (!legacyKeyDevice && !noainDevice) {
            if (isNavOrCenterKey(keyCode) || keyCode == KeyEvent.KEYCODE_TAB || keyCode == 221) {
                if (keyCode == KeyEvent.KEYCODE_TAB || keyCode == 221 || isTouchExplorationActive()) {
                    if ((keyCode != KeyEvent.KEYCODE_TAB && !isCenterKey(keyCode)) || !lenovoA588tDevice) {
                        if (keyCode == 221 && konkaK77Device) {
                        	dispatchMenuKey(KeyEvent.KEYCODE_TAB, 5);
                            return true;
                        }
                        if (isCenterKey(keyCode) && konkaK77Device) {
                        	dispatchMenuKey(keyCode, 5);
                            return true;
                        }
                        if (isCenterKey(keyCode) && "alps_TM1_ratech72_wet_rlk_lca".equals(GestureThresholds.getDeviceKey())) {
                        	dispatchMenuKey(keyCode, 5);
                            return true;
                        }
                        if (isCenterKey(keyCode) && "U W2015_U W2015_U W2015".equals(GestureThresholds.getDeviceKey())) {
                        	dispatchMenuKey(keyCode, 5);
                            return true;
                        }
                        if (isCenterKey(keyCode) && GestureThresholds.getDeviceKey().startsWith("Tangwei_TW2015_")) {
                        	dispatchMenuKey(KeyEvent.KEYCODE_DPAD_CENTER, 5);
                            return true;
                        }
                        if (isCenterKey(keyCode)) {
                            if ("com.tencent.mm".equals(currentPackageName) && wechatSpeakState == 2) {
                            	sendKeyUpEvent(inputMethodSoftKeyboard, KeyEvent.KEYCODE_DPAD_CENTER);
                            	wechatSpeakState = 0;
                            } else {
                            	dispatchMenuKey(KeyEvent.KEYCODE_DPAD_CENTER, 1);
                            }
                        } else {
                        	dispatchMenuKey(keyCode, 1);
                        }
                        wechatKeyCount = 0;
                    } else {
                    	dispatchMenuKey(keyCode, 5);
                    }
                    return true;
                }
            }
        }

        // Reached only by keys that skip the routing block: the next isTouchExplorationActive call
        // rereads the setting, and the center sequence starts over.
        touchStateStale = true;
        wechatSpeakState = 0;
        wechatKeyCount = 0;

        if (isRepeatedKeyUp(keyCode, event)) {
            return true;
        }

        // While ringing on special devices, a volume-up release also broadcasts
        // volumeUpPressedAction; the click handling below still runs.
        if (telephonyManager != null && isSpecialDevice()
        		&& keyCode == KeyEvent.KEYCODE_VOLUME_UP
        		&& telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
            Intent intent = new Intent(volumeUpPressedAction);
            inputMethodSoftKeyboard.sendBroadcast(intent);
        }

        keyboardController = KeyboardController.getInstance();
        if (keyboardController == null) {
            return false;
        }

        // Keyboard-switch key for devices outside isSpecialDevice: SHIFT_RIGHT by default,
        // replaced on four devices.
        int superKey = KeyEvent.KEYCODE_SHIFT_RIGHT;

        if (samsungGtB5510Device) {
            superKey = 116;
        }
        if (sonyEricssonSk17iDevice) {
            superKey = 95;
        }
        if (samsungGtB5330Device) {
            superKey = 305;
        }
        if (htcChachaDevice) {
            superKey = KeyEvent.KEYCODE_ALT_LEFT;
        }

        if (htcChachaDevice && keyCode == 127) {
            return true;
        }

        String mediaKeyMsg = getMediaKeyLabel(keyCode);
        if (mediaKeyMsg != null) {
            InputSettings.getInstance().speak(mediaKeyMsg);
            return false;
        }

        String mutedKeyMsg = getMutedKeyLabel(keyCode);
        if (mutedKeyMsg != null) {
            InputSettings.getInstance().speak(mutedKeyMsg);
            return true;
        }

        // Completes a pairing begun on down: SPACE refreshes the draw view and center calls
        // copyText; both record the key as the last one, which ends the pairing.
        if ((previousKeyCode == KeyEvent.KEYCODE_ALT_LEFT
        		|| previousKeyCode == KeyEvent.KEYCODE_ALT_RIGHT
        		|| previousKeyCode == 218)
        		&& pendingDoubleKey && !KeyboardController.getInstance().isEmptyMode()) {
            if (keyCode == KeyEvent.KEYCODE_SPACE) {
            	previousKeyCode = keyCode;
            	previousKeyTime = event.getEventTime();
            	inputMethodSoftKeyboard.refreshDrawView();
                return true;
            }
            if (isCenterKey(keyCode)) {
            	previousKeyCode = keyCode;
            	previousKeyTime = event.getEventTime();
                BaseGestureHandler.copyText(inputMethodSoftKeyboard);
                return true;
            }
        }

        // Recorded for every release that gets here, volume keys included.
        previousKeyCode = keyCode;
        previousKeyTime = event.getEventTime();

        boolean skipVolumeKeys = false;
        String currentApp = InputSettings.getInstance().getHint();
        if (currentApp != null && currentApp.equals("com.lenwotion.travel")) {
        	skipVolumeKeys = true;
        }

        // A second press within 300 ms counts as a double click
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && !skipVolumeKeys) {
            InputSettings.handler.removeCallbacks(volumeUpClickTask);
            long now = event.getEventTime();
            // Releases at 5000 and 5200 make a double click dispatched with mode 2 and reset the
            // time to -1; a later lone release posts the single click about 300 ms ahead unless
            // another release cancels it, and none is posted after a long press.
            if (lastVolumeUpTime != -1 && now - lastVolumeUpTime < 300L) {
            	lastVolumeUpTime = -1;
            	volumeUpLongPressed = false;
            	dispatchMenuKey(keyCode, 2);
            } else {
            	lastVolumeUpTime = now;
                if (!volumeUpLongPressed) {
                	InputSettings.handler.postDelayed(volumeUpClickTask, 300L);
                }
            }
            // Count and flag reset on every volume release, so the next hold starts from zero.
            volumeUpCount = 0;
            volumeUpLongPressed = false;
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && !skipVolumeKeys) {
            InputSettings.handler.removeCallbacks(volumeDownClickTask);
            long now = event.getEventTime();
            if (lastVolumeDownTime != -1 && now - lastVolumeDownTime < 300L) {
            	lastVolumeDownTime = -1;
                // In a call, with the phone package installed, the double click goes
                // out as a broadcast.
                if (com.elvator.common2.DeviceUtil.isCallState(inputMethodSoftKeyboard)
                		&& GestureThresholds.isAppInstalled(inputMethodSoftKeyboard, "com.elvator.phonepackage")) {
                    Intent intent = new Intent(volumeDownDoubleClickAction);
                    inputMethodSoftKeyboard.sendBroadcast(intent);
                } else {
                	dispatchMenuKey(keyCode, 2);
                }
            } else {
            	lastVolumeDownTime = now;
                if (!volumeDownLongPressed) {
                	InputSettings.handler.postDelayed(volumeDownClickTask, 300L);
                }
            }
            volumeDownCount = 0;
            volumeDownLongPressed = false;
            return true;
        }

        // SYM releases are swallowed on the two devices whose symbol branches give SYM an output
        // on down.
        if (samsungGtB5510Device && keyCode == KeyEvent.KEYCODE_SYM) {
            return true;
        }
        if (samsungGtB5330Device && keyCode == KeyEvent.KEYCODE_SYM) {
            return true;
        }

        if (!InputSettings.getInstance().isKeyboardActive()
        		|| keyboardController == null || keyboardController.getCurrentKeyboard() == null
        		|| keyboardController.getDrawView() == null) {
            return false;
        }

        // A back or menu down that was consumed outside com.elvator. apps hides the keyboard
        // here.
        if (((keyCode == KeyEvent.KEYCODE_BACK && !alpsW9388Device)
        		|| isAlpsBackKey(keyCode, event)
        		|| keyCode == KeyEvent.KEYCODE_MENU && !legacyKeyDevice)
        		&& backKeyConsumed) {
            // The announcement plays only when the keyboard was shown; hiding runs either way.
            if (KeyboardController.isKeyboardShown()) {
                InputSettings.getInstance().announce("收起键盘");
            }
            keyboardController.hideKeyboard();
            return true;
        }

        if (keyboardController.isEmptyMode()) {
            return false;
        }

        // In com.elvator. apps on API 36 and above, the back down already hid the keyboard and
        // sent BACK, so the release is consumed.
        if (Build.VERSION.SDK_INT >= 36 && keyCode == KeyEvent.KEYCODE_BACK
        		&& TextUtils.equals("HONOR", Build.MANUFACTURER)) {
        	String hint = InputSettings.getInstance().getHint();
            if (hint != null && hint.startsWith("com.elvator.")) {
                return true;
            }
        }

        // Special-device keypad actions on release.
        if (isSpecialDevice()) {
            if (isMenuKeyBlocked(keyCode) && KeyboardController.isKeyboardShown()) {
                return true;
            }

            InputConnection inputConnection = inputMethodSoftKeyboard.getCurrentInputConnection();

            // STAR release: unless its long press ran, switches to mode 1, or in URL and email
            // layouts commits '*' or, for email, '-'; it also drops a half-entered two-key letter.
            if (keyCode == KeyEvent.KEYCODE_STAR) {
                if (!ctrlLongPressHandled) {
                    if (!keyboardController.isUrlLayout() && !keyboardController.isEmailLayout()) {
                    	keyboardController.switchMode(true, 1);
                    } else if (inputConnection != null) {
                    	String s = keyboardController.isEmailLayout() ? "-" : "*";
                    	SoftKeyboard.commitText(inputMethodSoftKeyboard, s, s, 1);
                    }
                }
                ctrlLongPressHandled = false;
                pendingNumberKey = -1;
                return true;
            }
            if (isNavOrCenterKey(keyCode)) {
                if (keyboardController.isSymbolMode()) {
                    // Center commits the symbol picked with the arrows, records it as punctuation,
                    // clears the hint and pending state and returns to mode 3; arrows do nothing
                    // more on release.
                    if (currentSymbolChar != 0 && isCenterKey(keyCode)) {
                        SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName(currentSymbolChar), String.valueOf(currentSymbolChar), 1);
                        AnalyticsManager.getInstance().onPunctuationEvent(inputMethodSoftKeyboard, currentSymbolChar);
                        keyboardController.getDrawView().clearHint();
                        keyboardController.getDrawView().clearPending();
                        keyboardController.switchMode(true, 3);
                    }
                    return true;
                }
                // A release after a long press only clears the flag; a tap first cancels any
                // pending clearShiftTask, then counts, so the second tap sends Enter when a
                // connection exists and a lone tap waits for the task.
                if (isCenterKey(keyCode)) {
                	centerPressCount = 0;
                    InputSettings.handler.removeCallbacks(clearShiftTask);
                    if (!centerLongPressHandled) {
                        // Two taps within 500 ms send Enter
                        centerTapCount++;
                        if (centerTapCount == 2) {
                        	centerTapCount = 0;
                            if (inputConnection != null) {
                            	sendSpecialKey(inputMethodSoftKeyboard, KeyEvent.KEYCODE_ENTER);
                            }
                        } else {
                        	InputSettings.handler.postDelayed(clearShiftTask, 500L);
                        }
                        return true;
                    }
                    centerLongPressHandled = false;
                    return true;
                }
            }

            // Digits commit directly when a space or enter key is present. In voice mode keys 3, 6
            // and 9 commit fixed punctuation, 0 adds the pad's special entry when composing text
            // exists, and the others feed a digit from "0140250360" by key index, so key 2 feeds
            // '4' and key 4 feeds '2'.
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                if (keyboardController.isEnterKeyPresent() || keyboardController.isSpaceKeyPresent()) {
                	char digitChar = (char) (keyCode + '0' - KeyEvent.KEYCODE_0);
                    SoftKeyboard.commitText(inputMethodSoftKeyboard, String.valueOf(digitChar), String.valueOf(digitChar), 1);
                    return true;
                }
                if (keyboardController.isVoiceMode()) {
                	int keyIndex = keyCode - KeyEvent.KEYCODE_0;
                	char outChar = "012\uff1f45\uff0c78\u3002".charAt(keyIndex);
                    if ("\uff1f\uff0c\u3002".indexOf(outChar) >= 0) {
                        SoftKeyboard.commitChar(inputMethodSoftKeyboard, GestureThresholds.toKeyName(outChar), outChar);
                    } else if (outChar == '0') {
                        if (!"".equals(keyboardController.voiceKeyboard.composition.composingText)) {
                            com.elvator.inputmethod.candidate.PinyinInputHelper.announceChar(inputMethodSoftKeyboard,
                            		com.elvator.inputmethod.candidate.TouchKeyboard.PAD_COLUMN_4_SPECIAL[0]);
                            keyboardController.voiceKeyboard.composition.handleDigitKey(
                            		inputMethodSoftKeyboard, keyboardController.getDrawView(),
                            		com.elvator.inputmethod.candidate.TouchKeyboard.PAD_COLUMN_4_SPECIAL[0]);
                            zeroKeyCommitted = true;
                        }
                    } else {
                    	char digitChar = "0140250360".charAt(keyIndex);
                        keyboardController.voiceKeyboard.composition.handleDigitKey(inputMethodSoftKeyboard, keyboardController.getDrawView(), digitChar);
                    }
                    return true;
                }
            }

            // Keys 1 to 9: in symbol mode they commit their punctuation and return to mode 3; in
            // punctuation mode two presses pick a letter; on the voice keyboard with methods 1 or
            // 2 and schemes other than 7 and 5, the same two-key entry feeds letters to the
            // composition.
            if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9) {
                if (keyboardController.isSymbolMode()) {
                	// The index is keyCode - KEYCODE_1, so key 1 takes the first character and key
                	// 9 the ninth, which is sent as ENTER.
                	char outChar = (com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode
                			? asciiPunctuation : fullWidthPunctuation).charAt(keyCode - KeyEvent.KEYCODE_1);
                    if (outChar == '\n') {
                    	sendSpecialKey(inputMethodSoftKeyboard, KeyEvent.KEYCODE_ENTER);
                    } else {
                    	SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName(outChar), String.valueOf(outChar), 1);
                    }
                    keyboardController.switchMode(true, 3);
                    return true;
                }
                if (keyboardController.isPunctuationMode()) {
                    // First key picks the letter group, second key picks the letter
                    if (pendingNumberKey == -1) {
                    	pendingNumberKey = keyCode;
                        InputSettings.getInstance().speak(String.valueOf((char) (keyCode + '0' - KeyEvent.KEYCODE_0)));
                    } else {
                    	// 2 then 3 gives index 2 of "abc", 'c', uppercased when
                    	// LetterInputMode.upperCase is set; 1 then 1 gives '@'; 2 then 4 is out of
                    	// range and plays the error effect. The pending digit is cleared either
                    	// way.
                    	String outStr = keypadLetters[pendingNumberKey - KeyEvent.KEYCODE_0];
                        int selIndex = keyCode - KeyEvent.KEYCODE_1;
                        if (selIndex < outStr.length() && selIndex >= 0) {
                        	char out = outStr.charAt(selIndex);
                        	if (LetterInputMode.upperCase) {
                        		out = Character.toUpperCase(out);
                            }
                            SoftKeyboard.commitText(inputMethodSoftKeyboard, GestureThresholds.toKeyName(out), String.valueOf(out), 1, false);
                        } else {
                            com.elvator.common.EffectPlayer.play(com.elvator.common.EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
                        }
                        pendingNumberKey = -1;
                    }
                    return true;
                }
                if (keyboardController.getCurrentKeyboard() == keyboardController.voiceKeyboard) {
                	int currentInputMode = InputSettings.getInstance().inputMethod;
                	int selectedInputScheme = InputSettings.getInstance().chineseInputMode;
                    if ((currentInputMode == 1 || currentInputMode == 2)
                    		&& selectedInputScheme != 7 && selectedInputScheme != 5) {
                        int num = pendingNumberKey;
                        if (num == -1) {
                            // Key 1 is not a letter group here: it enters the separator when voice
                            // mode is active and doubleInput is 6 or 2, and plays the error effect
                            // otherwise.
                            if (keyCode == KeyEvent.KEYCODE_1) {
                                boolean separatorEntered = false;
                                if (keyboardController.isVoiceModeActive()) {
                                	int doubleInput = InputSettings.getInstance().doubleInput;
                                    if (doubleInput == 6 || doubleInput == 2) {
                                        InputSettings.getInstance().speak("\u82f1");
                                        keyboardController.voiceKeyboard.composition.handleLetterKey(
                                        		inputMethodSoftKeyboard, keyboardController.getDrawView(), '\'');
                                        separatorEntered = true;
                                    }
                                }
                                if (!separatorEntered) {
                                    com.elvator.common.EffectPlayer.play(com.elvator.common.EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
                                }
                            } else {
                            	pendingNumberKey = keyCode;
                                InputSettings.getInstance().speak(String.valueOf((char) (keyCode + '0' - KeyEvent.KEYCODE_0)));
                            }
                        } else {
                        	String selc = keypadLetters[num - KeyEvent.KEYCODE_0];
                        	int selIndex = keyCode - KeyEvent.KEYCODE_1;
                            if (selIndex < selc.length() && selIndex >= 0) {
                            	char selectedChar = selc.charAt(selIndex);
                                // Only a to z are fed to the composition; other characters are
                                // dropped silently.
                                if (selectedChar >= 'a' && selectedChar <= 'z') {
                                    keyboardController.voiceKeyboard.composition.handleLetterKey(
                                    		inputMethodSoftKeyboard, keyboardController.getDrawView(), selectedChar);
                                }
                            } else {
                                com.elvator.common.EffectPlayer.play(com.elvator.common.EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
                            }
                            pendingNumberKey = -1;
                        }
                        return true;
                    }
                }
            }

            if (keyCode == KeyEvent.KEYCODE_0) {
                if (!keyboardController.isEnterKeyPresent() && !keyboardController.isSpaceKeyPresent()) {
                    if (keyboardController.isPunctuationMode()) {
                        InputSettings.getInstance().speak("\u8f6c\u6362\u4e3a"
                        		+ (LetterInputMode.upperCase ? "\u5c0f\u5199\u5b57\u6bcd\u8f93\u5165" : "\u5927\u5199\u5b57\u6bcd\u8f93\u5165"));
                        LetterInputMode.upperCase ^= true;
                        keyboardController.getDrawView().refresh(LetterInputMode.upperCase);
                    } else if (!keyboardController.isNumericLayout() && !keyboardController.isPhoneLayout()
                    		|| (keyboardController.getCurrentKeyboard() != keyboardController.symbolKeyboard
                    		&& keyboardController.getCurrentKeyboard() != keyboardController.symbolPageKeyboard)) {
                        if (keyboardController.isVoiceKeyboard() && !zeroKeyCommitted) {
                            if (InputSettings.getInstance().inputMethod == 0) {
                                com.elvator.inputmethod.candidate.PinyinInputHelper.inputCharMaybeCommit(inputMethodSoftKeyboard, '0', true);
                                keyboardController.voiceKeyboard.composition.handleNumberKey(
                                		inputMethodSoftKeyboard, keyboardController.getDrawView(), '0');
                            } else {
                                SoftKeyboard.commitChar(inputMethodSoftKeyboard, GestureThresholds.toKeyName('\u3000'), '\u3000');
                            }
                        }
                    } else {
                    	keyboardController.getDrawView().clearHint();
                    	keyboardController.getDrawView().clearPending();
                    	com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode ^= true;
                        InputSettings.getInstance().speak(com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode
                        		? "\u8f6c\u6362\u4e3a\u82f1\u6587\u7b26\u53f7\u8f93\u5165"
                        		: "\u8f6c\u6362\u4e3a\u4e2d\u6587\u7b26\u53f7\u8f93\u5165");
                        keyboardController.getDrawView().invalidate();
                    }
                }
                pendingNumberKey = -1;
                return true;
            }
            // POUND release: unless its long press ran, turns on BaseGestureHandler.swipeEnabled
            // and selects mode 6, undoing the flag and speaking a notice when selectMode refuses;
            // an already enabled flag changes nothing. URL and email layouts commit '#' or, for
            // email, '.'.
            if (keyCode == KeyEvent.KEYCODE_POUND) {
                if (!altLongPressHandled) {
                    if (!keyboardController.isUrlLayout() && !keyboardController.isEmailLayout()) {
                        if (!BaseGestureHandler.swipeEnabled) {
                        	BaseGestureHandler.swipeEnabled = true;
                            if (!keyboardController.selectMode(6, true)) {
                            	BaseGestureHandler.swipeEnabled = false;
                                InputSettings.getInstance().speak("\u6b64\u6a21\u5f0f\u4e0b\u4e0d\u5141\u8bb8\u8f6c\u6362");
                            }
                        }
                    } else if (inputConnection != null) {
                    	String s = keyboardController.isEmailLayout() ? "." : "#";
                    	SoftKeyboard.commitText(inputMethodSoftKeyboard, s, s, 1);
                    }
                }
                altLongPressHandled = false;
                pendingNumberKey = -1;
                return true;
            }
        } else if (keyCode == superKey) {
            // SHIFT_RIGHT switches keyboards only when pressed alone; the per-device switch keys
            // switch on every release.
            if (keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
                if (altKeyHeld) {
                	keyboardController.switchKeyboard(true);
                }
                return true;
            }
            keyboardController.switchKeyboard(true);
            return true;
        }

        // Release side of the voice keyboard's digit entry: method 0 feeds digits 1 to 9 as
        // numbers, schemes 7 and 5 feed them as letters, except on two devices whose letter block
        // already did so on down; digit 1 in method 1 also speaks a prompt.
        if (keyboardController.getCurrentKeyboard() == keyboardController.voiceKeyboard) {
        	int currentInputMode = InputSettings.getInstance().inputMethod;
            if (currentInputMode == 0) {
                char numberChar = event.getNumber();
                if (numberChar <= '9' && numberChar >= '1') {
                	keyboardController.voiceKeyboard.composition
                			.handleNumberKey(inputMethodSoftKeyboard, keyboardController.getDrawView(), numberChar);
                    return true;
                }
            } else if (currentInputMode == 1 || currentInputMode == 2) {
            	int selectedInputScheme = InputSettings.getInstance().chineseInputMode;
                if (selectedInputScheme == 7 || selectedInputScheme == 5) {
                    char numberChar = event.getNumber();
                    if (!samsungGtB5330Device && !htcChachaDevice && numberChar <= '9' && numberChar >= '1') {
                    	keyboardController.voiceKeyboard.composition
                    			.handleLetterKey(inputMethodSoftKeyboard, keyboardController.getDrawView(), numberChar);
                        if (numberChar == '1' && currentInputMode == 1) {
                            InputSettings.getInstance().speak("\u5206\u9694\u7b26");
                        }
                        return true;
                    }
                }
            }
        }

        // SHIFT_LEFT pressed alone, checked in this order: punctuation mode toggles letter case,
        // active voice mode enters the separator when doubleInput is 6 or 2 and is consumed either
        // way, and numeric or phone symbol keyboards toggle english symbols.
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT && shiftKeyHeld && keyboardController.isPunctuationMode()) {
            InputSettings.getInstance().speak("\u8f6c\u6362\u4e3a"
            		+ (LetterInputMode.upperCase ? "\u5c0f\u5199\u5b57\u6bcd\u8f93\u5165" : "\u5927\u5199\u5b57\u6bcd\u8f93\u5165"));
            LetterInputMode.upperCase ^= true;
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT && shiftKeyHeld && keyboardController.isVoiceModeActive()) {
        	int doubleInput = InputSettings.getInstance().doubleInput;
            if (doubleInput == 6 || doubleInput == 2) {
                InputSettings.getInstance().speak("\u82f1");
                keyboardController.voiceKeyboard.composition
                		.handleLetterKey(inputMethodSoftKeyboard, keyboardController.getDrawView(), '\'');
            }
            return true;
        }
        if ((keyboardController.isNumericLayout() || keyboardController.isPhoneLayout())
        		&& (keyboardController.getCurrentKeyboard() == keyboardController.symbolKeyboard
        		|| keyboardController.getCurrentKeyboard() == keyboardController.symbolPageKeyboard)
        		&& shiftKeyHeld && keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
            com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode ^= true;
            InputSettings.getInstance().speak(com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode
            		? "\u8f6c\u6362\u4e3a\u82f1\u6587\u7b26\u53f7\u8f93\u5165"
            		: "\u8f6c\u6362\u4e3a\u4e2d\u6587\u7b26\u53f7\u8f93\u5165");
            return true;
        }
        // Inside com.elvator. apps no label is spoken, and without a connection the key is
        // dropped.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (currentPackageName != null && currentPackageName.startsWith("com.elvator.")) {
                if (inputMethodSoftKeyboard.getCurrentInputConnection() == null) {
                    return true;
                }
            } else {
                String actionLabel = SoftKeyboard.getEditorActionLabel(editorActionId);
                InputSettings.getInstance().speak(actionLabel);
            }
            sendSpecialKey(inputMethodSoftKeyboard, KeyEvent.KEYCODE_ENTER);
            return true;
        }

        // On one device the keys of its letter block are swallowed on release in email and URL
        // layouts, since their down may already have committed a digit.
        char displayChar = event.getDisplayLabel();
        if ((keyboardController.isEmailLayout() || keyboardController.isUrlLayout())
        		&& samsungGtB5330Device && "0ERTDFGXCVZB".indexOf(displayChar) >= 0) {
            return true;
        }
        // Non-english keyboards: in com.elvator. apps UP sends SOFT_LEFT and DOWN sends
        // SOFT_RIGHT, which also broadcasts softRightKeyAction; the device-id-3 back clears the
        // keyboard with deleteAll and sends BACK. Other keys go to the app.
        if (keyboardController.getCurrentKeyboard() != keyboardController.englishKeyboard
        		&& keyboardController.getCurrentKeyboard() != keyboardController.navKeyboard
        		&& keyboardController.getCurrentKeyboard() != keyboardController.emojiKeyboard) {
            String lastPackage = InputSettings.getInstance().getString("LastPackageName", "");
            if (lastPackage.startsWith("com.elvator.")) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                	sendSpecialKey(inputMethodSoftKeyboard, KeyEvent.KEYCODE_SOFT_LEFT);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                	sendSpecialKey(inputMethodSoftKeyboard, KeyEvent.KEYCODE_SOFT_RIGHT);
                    return true;
                }
            }
            if (isAlpsBackKey(keyCode, event)) {
            	BaseGestureHandler currentKeyboard = keyboardController.getCurrentKeyboard();
                if (currentKeyboard != null) {
                	currentKeyboard.deleteAll();
                }
                sendSpecialKey(inputMethodSoftKeyboard, KeyEvent.KEYCODE_BACK);
                return true;
            }
            return false;
        }

        // Navigation mode: arrows and center (or ENTER) go to NavigationMode.handleKey as 50, 56,
        // 52, 54 and 53 for up, down, left, right and center; on one device the letters R, C, D, G
        // and F stand in for them in the same order.
        if (keyboardController.getMode() != 0) {
            if (!samsungGtB5330Device) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                	com.elvator.inputmethod.candidate.NavigationMode.handleKey(53, inputMethodSoftKeyboard);
                    return true;
                }
                switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                	com.elvator.inputmethod.candidate.NavigationMode.handleKey(50, inputMethodSoftKeyboard);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                	com.elvator.inputmethod.candidate.NavigationMode.handleKey(56, inputMethodSoftKeyboard);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                	com.elvator.inputmethod.candidate.NavigationMode.handleKey(52, inputMethodSoftKeyboard);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                	com.elvator.inputmethod.candidate.NavigationMode.handleKey(54, inputMethodSoftKeyboard);
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                	com.elvator.inputmethod.candidate.NavigationMode.handleKey(53, inputMethodSoftKeyboard);
                    return true;
                default:
                    break;
                }
            } else {
                if (keyCode == KeyEvent.KEYCODE_C) {
                	com.elvator.inputmethod.candidate.NavigationMode.handleKey(56, inputMethodSoftKeyboard);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_D) {
                	com.elvator.inputmethod.candidate.NavigationMode.handleKey(52, inputMethodSoftKeyboard);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_F) {
                	com.elvator.inputmethod.candidate.NavigationMode.handleKey(53, inputMethodSoftKeyboard);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_G) {
                	com.elvator.inputmethod.candidate.NavigationMode.handleKey(54, inputMethodSoftKeyboard);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_R) {
                	com.elvator.inputmethod.candidate.NavigationMode.handleKey(50, inputMethodSoftKeyboard);
                    return true;
                }
            }
        }

        // Same consumption rule as the end of onKeyDown.
        if (!isNavOrCenterKey(keyCode) && (keyCode != KeyEvent.KEYCODE_BACK || alpsW9388Device)
        		&& !isAlpsBackKey(keyCode, event) && keyCode != KeyEvent.KEYCODE_HOME
        		&& (keyCode != KeyEvent.KEYCODE_MENU || legacyKeyDevice) && keyCode != KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }
}
