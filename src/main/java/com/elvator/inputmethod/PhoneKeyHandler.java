/*
 * Turns taps, double taps and long presses of a phone's hardware keys into input-method editing
 * actions, spoken feedback, and intents or service starts aimed at companion packages. The
 * constructor registers keyListener with the base KeyEventObserver, which calls onKeyLongPress and
 * onKeyTap. Double taps are found through delayHandler: a first tap posts a delayed message whose
 * what is the keycode, and a second tap within TAP_TIMEOUT finds it still pending, removes it and
 * runs the double-tap action. If the message expires, handleMessage runs the single-tap action
 * instead. Handlers set consumeNextKey so that onKeyUp swallows the key-up that ends the gesture.
 */
package com.elvator.inputmethod;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.elvator.common2.DeviceUtil;
import com.elvator.common2.KeyEventObserver;

import com.elvator.common.Config;
import com.elvator.common.EffectPlayer;
import com.elvator.common.GestureThresholds;
import com.elvator.inputmethod.analytics.AnalyticsManager;
import com.elvator.inputmethod.candidate.BaseGestureHandler;
import com.elvator.inputmethod.candidate.IntelligentPanel;
import com.elvator.inputmethod.pinyin.InputSettings;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * Used as a process-wide singleton through getInstance; the constructor is private.
 */
public class PhoneKeyHandler extends KeyEventObserver {
    private Context context;
    /**
     * Created lazily by getInstance and never replaced, so it keeps the Context passed on the
     * first call.
     */
    private static PhoneKeyHandler instance;
    private final TelephonyManager telephonyManager;
    /**
     * Keys whose long press, on the handheld path with the keyboard hidden, is forwarded to
     * handleCallStateKey; it is filled once in the constructor.
     */
    private final Set<Integer> handledKeys = new HashSet<>();

    /**
     * Set by the first F2 tap in the two messaging apps on the normal path. It stays true until
     * resetDoublePress runs, so every further F2 tap inside that window sends type 2.
     */
    private boolean doublePressPending = false;

    /**
     * Set by long-press handling; read and cleared by onKeyUp so that the matching key-up is
     * reported as handled.
     */
    private boolean consumeNextKey = false;

    /**
     * Posted on delayHandler as a Runnable, not as a keycode message, so it does not affect the
     * hasMessages checks, which look only at keycode whats.
     */
    private Runnable resetDoublePress = new Runnable() {

        @Override
        public void run() {
            doublePressPending = false;
        }
    };

    /**
     * Messages here use a keycode as what, and they stand for "first tap seen, waiting for a
     * second". Only ENDCALL, POWER and F3 have expiry actions; pending F1, F2 and CALL messages do
     * nothing when they expire and only mark the double-tap and combo window.
     */
    @SuppressLint("HandlerLeak")
    private Handler delayHandler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            // Runs only when no second tap removed the message first, so each case is the
            // single-tap outcome.
            switch (msg.what) {
                case KeyEvent.KEYCODE_ENDCALL:
                case KeyEvent.KEYCODE_POWER:
                    // A single power or end-call press during a call broadcasts the gesture with
                    // GestureId 3 to the phone package; outside a call the press does nothing
                    // here.
                    if (isInCall()) {
                        Intent intent = new Intent("com.elvator.action.special_gesture");
                        intent.setPackage("com.elvator.phonepackage");
                        intent.putExtra("GestureId", 3);
                        context.sendBroadcast(intent);
                    }
                    break;
                // A single F3 tap sends IM key type 1; a second F3 tap within the window sends
                // type 2 in onKeyTap instead.
                case KeyEvent.KEYCODE_F3:
                    sendImKey(context, msg.what, 1);
                    break;
            }
        }
    };


    /**
     * The event argument is never read, so onKeyTap can pass null when it replays media keys as
     * number long presses.
     */
    private KeyEventObserver.OnKeyEventPressedListener keyListener = new KeyEventObserver.OnKeyEventPressedListener() {

        @Override
        public boolean onKeyLongPress(int keycode, KeyEvent event) {
            // Handheld path: while the keyboard is hidden outside the calculator, every long press
            // is consumed, and only keys in handledKeys go on to handleCallStateKey.
            if (isImeKeyActive() && !KeyboardController.isKeyboardShown()
                    && !"com.elvator.calculator".equals(KeyEventHandler.getCurrentPackageName())) {
                // 通话方式按键（通话或输入法）
                if (handledKeys.contains(keycode)) {
                    handleCallStateKey(context, keycode);
                }
                // Returns true even for keys outside handledKeys or when handleCallStateKey bails
                // out on the lock screen, so the long press never reaches the app.
                return true;
            }
            SoftKeyboard softKeyboard = InputSettings.getInstance().getSoftKeyboard();
            // With the keyboard showing an enter key, a long press of 0 commits '.' and records it
            // as punctuation instead of any other 0 long-press action.
            if (keycode == KeyEvent.KEYCODE_0 && KeyEventHandler.isSpecialDevice()
                    && KeyboardController.isKeyboardShown() && KeyboardController.getInstance().isEnterKeyPresent()) {
                SoftKeyboard.commitKeyboardTextFlag(softKeyboard, GestureThresholds.mapChar('.'),
                        String.valueOf('.'), 1, false);
                AnalyticsManager.getInstance().onPunctuationEvent(softKeyboard, '.');
                consumeNextKey = true;
                return true;
            }
            // Editing shortcuts on common devices while the keyboard is shown. Without an input
            // connection the long press is not consumed.
            if (KeyEventHandler.commonDeviceFlag && KeyboardController.isKeyboardShown() && null != softKeyboard) {
                InputConnection inputConnection = softKeyboard.getCurrentInputConnection();
                if (null == inputConnection) {
                    return false;
                }
                // The actions of 6, 7 and F2 depend on isSwappedLayout: in the swapped layout, 6
                // does what F2 does in the normal layout and 7 does what 6 does.
                switch (keycode) {
                    case KeyEvent.KEYCODE_F2: {
                        if (!GestureThresholds.isSwappedLayout()) {
                            BaseGestureHandler keyboard = KeyboardController.getInstance().getCurrentKeyboard();
                            if (null != keyboard) keyboard.handleAction(keyboard, 20);
                        }
                        break;
                    }
                    case KeyEvent.KEYCODE_6: {
                        if (GestureThresholds.isSwappedLayout()) {
                            BaseGestureHandler keyboard = KeyboardController.getInstance().getCurrentKeyboard();
                            if (null != keyboard) keyboard.handleAction(keyboard, 20);
                        } else {
                            BaseGestureHandler keyboard = KeyboardController.getInstance().getCurrentKeyboard();
                            if (null != keyboard) keyboard.handleAction(keyboard, 0);
                        }
                        break;
                    }
                    case KeyEvent.KEYCODE_7: {
                        if (GestureThresholds.isSwappedLayout()) {
                            BaseGestureHandler keyboard1 = KeyboardController.getInstance().getCurrentKeyboard();
                            if (null != keyboard1) keyboard1.handleAction(keyboard1, 0);
                        } else {
                            ExtractedText exText = inputConnection.getExtractedText(new ExtractedTextRequest(), 0);
                            if (null != exText) {
                                CharSequence value = exText.text;
                                // Reads the field's whole extracted text aloud, or speaks a fixed
                                // prompt when it is empty.
                                Config.getInstance().speak(TextUtils.isEmpty(value) ? "编辑框没有内容" : value.toString());
                            }
                        }
                        break;
                    }
                    // Switches the keyboard to mode 8 and sets the panel's keyLocked flag.
                    case KeyEvent.KEYCODE_8:
                        KeyboardController.getInstance().switchToMode(8);
                        IntelligentPanel.keyLocked = true;
                        break;
                    case KeyEvent.KEYCODE_9: {
                        BaseGestureHandler keyboard1 = KeyboardController.getInstance().getCurrentKeyboard();
                        if (null != keyboard1) keyboard1.handleAction(keyboard1, 10);
                        break;
                    }
                    case KeyEvent.KEYCODE_3: {
                        ExtractedText exText = inputConnection.getExtractedText(new ExtractedTextRequest(), 0);
                        if (null != exText) {
                            CharSequence value = exText.text;
                            if (TextUtils.isEmpty(value)) {
                                Config.getInstance().speak("没有内容可复制");
                            } else {
                                // Copies the whole extracted text, not just a selection, then
                                // speaks it back.
                                EffectPlayer.copyText(value.toString(), softKeyboard);
                                Config.getInstance().speak("已复制:[n1]" + value);
                            }
                        }
                        break;
                    }
                    // Moves the cursor to the start of its line. The text before the cursor is
                    // requested with the full text length, so it reaches the field start and an
                    // offset into it is used as an absolute position.
                    case KeyEvent.KEYCODE_2: {
                        ExtractedText extractedText = inputConnection.getExtractedText(new ExtractedTextRequest(), 0);
                        if (extractedText != null) {
                            CharSequence charSequence = extractedText.text;
                            CharSequence before = inputConnection.getTextBeforeCursor(charSequence.length(), 0);
                            if (!TextUtils.isEmpty(before)) {
                                int i = before.length();
                                // Scans back from the cursor, counting i down once for each
                                // character until a newline. Example: before = "ab\ncd" gives i =
                                // 5, then 4 ('d'), then 3 ('c'), and the loop stops at '\n',
                                // leaving the cursor just after the newline.
                                for (int ix = before.length() - 1; ix >= 0; ix--) {
                                    char c = before.charAt(ix);
                                    if (c == '\n') {
                                        break;
                                    }
                                    i--;
                                }
                                // With no text before the cursor nothing moves, but the prompt is
                                // still spoken.
                                inputConnection.setSelection(i, i);
                            }
                            Config.getInstance().speak("到当前行首");
                        }
                        break;
                    }
                    // Moves the cursor to the end of its line, stopping before the next newline.
                    case KeyEvent.KEYCODE_5: {
                        ExtractedText extractedText = inputConnection.getExtractedText(new ExtractedTextRequest(), 0);
                        if (extractedText != null) {
                            CharSequence charSequence = extractedText.text;
                            CharSequence after = inputConnection.getTextAfterCursor(charSequence.length(), 0);
                            if (!TextUtils.isEmpty(after)) {
                                // Text length minus the length of the text after the cursor gives
                                // the cursor position. Example: "ab\ncd" with the cursor at 1
                                // gives after = "b\ncd" and i = 5 - 4 = 1; 'b' makes i = 2, then
                                // '\n' stops the loop, so the cursor lands before the newline.
                                int i = charSequence.length() - after.length();
                                for (int ix = 0; ix < after.length(); ix++) {
                                    char c = after.charAt(ix);
                                    if (c == '\n') {
                                        break;
                                    }
                                    i++;
                                }
                                inputConnection.setSelection(i, i);
                            }
                            Config.getInstance().speak("到当前行尾");
                        }
                        break;
                    }
                    // Unlike 5, this jumps to the end of the whole text, ignoring newlines.
                    case KeyEvent.KEYCODE_4: {
                        ExtractedText extractedText = inputConnection.getExtractedText(new ExtractedTextRequest(), 0);
                        if (extractedText != null) {
                            CharSequence charSequence = extractedText.text;
                            int length = charSequence.length();
                            inputConnection.setSelection(length, length);
                            Config.getInstance().speak("到行尾");
                        }
                        break;
                    }
                    // Jumps to the start of the whole text.
                    case KeyEvent.KEYCODE_1: {
                        inputConnection.setSelection(0, 0);
                        Config.getInstance().speak("到行首");
                        break;
                    }
                    case KeyEvent.KEYCODE_0: {
                        softKeyboard.clearHelper();
                        break;
                    }
                    // Any other key is not consumed and does not set consumeNextKey.
                    default:
                        return false;
                }
            } else {
                return false;
            }
            // Reached only after a handled case, so the key-up of this long press is swallowed by
            // onKeyUp.
            consumeNextKey = true;
            return true;
        }

        @Override
        public boolean onKeyTap(int keycode) {
            // The lock screen gets every tap unprocessed.
            if ("com.elvator.lockscreen".equals(KeyEventHandler.getCurrentPackageName())) {
                return false;
            }
            // This broadcast does not return early; the CALL tap still goes through the checks
            // below.
            if (keycode == KeyEvent.KEYCODE_CALL && KeyEventHandler.commonDeviceFlag
                    && "com.elvator.phonepackage".equals(KeyEventHandler.getCurrentPackageName())) {
                try {
                    Intent intent = new Intent("com.elvator.phonepackage.action.directdial");
                    intent.setPackage("com.elvator.phonepackage");
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Normal path when the device is not a handheld type or the keyboard is visible. Taps
            // are never consumed here; only F2 in the two messaging apps is tracked for a double
            // press.
            if (!isImeKeyActive() || KeyboardController.isKeyboardShown()) {
                // 普通按键
                if (KeyEventHandler.commonDeviceFlag
                        && keycode == KeyEvent.KEYCODE_F2
                        && ("com.tencent.mm".equals(KeyEventHandler.getCurrentPackageName())
                        || "com.tencent.mobileqq".equals(KeyEventHandler.getCurrentPackageName()))) {
                    if (doublePressPending) {
                        sendImKey(context, keycode, 2);
                    } else {
                        doublePressPending = true;
                        delayHandler.postDelayed(resetDoublePress,
                                KeyEventObserver.TAP_TIMEOUT);
                    }
                }
                return false;
            }

            // a pending message means the same key was tapped shortly before
            boolean wasPendingRec = delayHandler
                    .hasMessages(KeyEvent.KEYCODE_F3);
            // Taking and clearing every pending tap marker means any tap ends all open double-tap
            // windows. It also cancels their single-tap expiry actions, so a pending F3 followed
            // by a digit sends type 6 and never type 1.
            delayHandler.removeMessages(KeyEvent.KEYCODE_F3);
            boolean wasPendingAlt = delayHandler
                    .hasMessages(KeyEvent.KEYCODE_F1);
            delayHandler.removeMessages(KeyEvent.KEYCODE_F1);
            boolean wasPendingWeChat = delayHandler
                    .hasMessages(KeyEvent.KEYCODE_F2);
            delayHandler.removeMessages(KeyEvent.KEYCODE_F2);
            boolean wasPendingPower = delayHandler
                    .hasMessages(KeyEvent.KEYCODE_POWER);
            delayHandler.removeMessages(KeyEvent.KEYCODE_POWER);
            boolean wasPendingEndCall = delayHandler
                    .hasMessages(KeyEvent.KEYCODE_ENDCALL);
            delayHandler.removeMessages(KeyEvent.KEYCODE_ENDCALL);
            boolean wasPendingOpenRec = delayHandler.hasMessages(KeyEvent.KEYCODE_CALL);
            delayHandler.removeMessages(KeyEvent.KEYCODE_CALL);
            // Double CALL either sends type 5 on legacy devices or, on common devices when not in
            // a call, starts the recall activity. A single CALL only opens a window; its message
            // has no expiry action.
            if (keycode == KeyEvent.KEYCODE_CALL) {
                if (wasPendingOpenRec) {
                    if (KeyEventHandler.legacyKeyDevice) {
                        sendImKey(context, keycode, 5);
                    } else if (KeyEventHandler.commonDeviceFlag && !DeviceUtil.isCallState(context)) {
                        try {
                            Intent intent = new Intent("com.elvator.phonepackage.action.recall");
                            intent.setPackage("com.elvator.phonepackage");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // While this message is pending, onKeyDown reports key-downs as handled and a
                    // digit or direction key becomes a CALL combo.
                    delayHandler.sendEmptyMessageDelayed(keycode, KeyEventObserver.TAP_TIMEOUT);
                }
            } else if (keycode == KeyEvent.KEYCODE_F3) {
                // Double F3 sends type 2; a single F3 is handled when its message expires.
                if (wasPendingRec) {
                    sendImKey(context, keycode, 2);
                } else {
                    delayHandler.sendEmptyMessageDelayed(keycode, KeyEventObserver.TAP_TIMEOUT);
                }
            } else if (keycode == KeyEvent.KEYCODE_F1) {
                if (wasPendingAlt) {
                    // Double F1 starts the launcher activity set in launchAlipay.
                    launchAlipay();
                } else {
                    delayHandler.sendEmptyMessageDelayed(keycode, KeyEventObserver.TAP_TIMEOUT);
                }
            } else if (keycode == KeyEvent.KEYCODE_F2) {
                if (wasPendingWeChat) {
                    // Double F2 starts the launcher activity set in launchWeChat.
                    launchWeChat();
                } else {
                    // On this device model a single F2 also sends type 5 at once, while still
                    // opening the double-tap window.
                    if ("ElvaTor_DM2017_msm8909".equals(GestureThresholds.getDeviceModel())) {
                        sendImKey(context, keycode, 5);
                    }
                    delayHandler.sendEmptyMessageDelayed(keycode, KeyEventObserver.TAP_TIMEOUT);
                }
            } else if ((keycode >= KeyEvent.KEYCODE_0 && keycode <= KeyEvent.KEYCODE_9)
                    || keycode == KeyEvent.KEYCODE_STAR
                    || keycode == KeyEvent.KEYCODE_POUND
                    || keycode == KeyEvent.KEYCODE_DPAD_UP
                    || keycode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keycode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Prefix combos, checked in this order: a pending CALL gives type 5, F3 gives type
                // 6, F1 gives type 7 and F2 gives type 8. The first match wins, though the
                // clearing above leaves at most one pending.
                if (wasPendingOpenRec) {
                    sendImKey(context, keycode, 5);
                } else if (wasPendingRec) {
                    sendImKey(context, keycode, 6);
                } else if (wasPendingAlt) {
                    sendImKey(context, keycode, 7);
                } else if (wasPendingWeChat) {
                    sendImKey(context, keycode, 8);
                } else {
                    // Without a prefix these keys are not consumed; only pound on common devices
                    // may first ask the phone service to act on a ringing call.
                    if (keycode == KeyEvent.KEYCODE_POUND && KeyEventHandler.commonDeviceFlag) {
                        try {
                            // Per-slot call state is read by reflection for slots 0 and 1. Any
                            // failure, including a null result, falls through to the single-state
                            // check in the catch.
                            Method method = TelephonyManager.class.getDeclaredMethod("getCallStateForSlot", int.class);
                            for (int i = 0; i < 2; i++) {
                                Integer tCallState = (Integer) method.invoke(telephonyManager, i);
                                if (tCallState == TelephonyManager.CALL_STATE_RINGING) {
                                    Intent intent = new Intent("com.elvator.phonepackage.PhoneCallService");
                                    intent.setPackage("com.elvator.phonepackage");
                                    intent.putExtra("Command", 1);
                                    context.startService(intent);
                                    // Returns as soon as one ringing slot is found, so the service
                                    // is started at most once per tap.
                                    return false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Fallback that uses the overall call state when the per-slot method
                            // cannot be used.
                            if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
                                Intent intent = new Intent("com.elvator.phonepackage.PhoneCallService");
                                intent.setPackage("com.elvator.phonepackage");
                                intent.putExtra("Command", 1);
                                context.startService(intent);
                            }
                        }
                    }
                    return false;
                }
            } else if (keycode == KeyEvent.KEYCODE_POWER) {
                // A second power press within the window while ringing starts the
                // hang-up-and-message activity; otherwise the second press does nothing.
                if (wasPendingPower) {
                    if (isRinging()) {
                        try {
                            Intent intent = new Intent("com.elvator.phonepackage.action.hangupsms");
                            intent.setPackage("com.elvator.phonepackage");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // With the setting on (default true) and the phone ringing, the single-press
                    // action waits TAP_TIMEOUT so a second press can be caught. Otherwise the
                    // message is sent without delay, leaving no window for a double press.
                    if (Config.getInstance().getBoolean("hangup_sms_onoff", true)) {
                        if (isRinging()) {
                            delayHandler.sendEmptyMessageDelayed(keycode, KeyEventObserver.TAP_TIMEOUT);
                        } else {
                            delayHandler.sendEmptyMessage(keycode);
                        }
                    } else {
                        delayHandler.sendEmptyMessage(keycode);
                    }
                }
            } else if (keycode == KeyEvent.KEYCODE_ENDCALL) {
                // Same double-press and delay logic as POWER, for the end-call key.
                if (wasPendingEndCall) {
                    if (isRinging()) {
                        try {
                            Intent intent = new Intent("com.elvator.phonepackage.action.hangupsms");
                            intent.setPackage("com.elvator.phonepackage");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (Config.getInstance().getBoolean("hangup_sms_onoff", true)) {
                        if (isRinging()) {
                            delayHandler.sendEmptyMessageDelayed(keycode, KeyEventObserver.TAP_TIMEOUT);
                        } else {
                            delayHandler.sendEmptyMessage(keycode);
                        }
                    } else {
                        delayHandler.sendEmptyMessage(keycode);
                    }
                }
            } else if (KeyEventHandler.noainDevice
                    && (keycode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keycode == KeyEvent.KEYCODE_MEDIA_NEXT
                    || keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
                // media keys act as long presses of the number keys
                int n1DpadKey = -1;
                // Media keys stand in for long presses of 4, 6 and 5; any other key leaves
                // n1DpadKey at -1, but only these three reach this branch.
                if (keycode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                    n1DpadKey = KeyEvent.KEYCODE_4;
                } else if (keycode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                    n1DpadKey = KeyEvent.KEYCODE_6;
                } else if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    n1DpadKey = KeyEvent.KEYCODE_5;
                }
                // The result is ignored and the tap is consumed. On this path the keyboard is
                // hidden, so onKeyLongPress normally sends 4, 6 or 5 through handleCallStateKey as
                // type 3.
                onKeyLongPress(n1DpadKey, null);
            } else if (keycode == KeyEvent.KEYCODE_DEL && !KeyEventHandler.commonDeviceFlag) {
                // Sends special key 82 to the soft keyboard but still lets the delete key through.
                KeyEventHandler.sendSpecialKey(InputSettings.getInstance().getSoftKeyboard(), 82);
                return false;
            } else {
                return false;
            }
            // Reached only by CALL, F1, F2, F3, POWER, ENDCALL, digit combos and media keys, which
            // are all consumed.
            return true;
        }
    };

    /**
     * Together with lastKeyDownTime, remembers the key-up that was consumed, so a second key-up
     * with the same down time is consumed too.
     */
    private int lastKeyCode = -1;

    /**
     * -1 means nothing remembered; the value otherwise comes from KeyEvent.getDownTime.
     */
    private long lastKeyDownTime = -1L;

    /**
     * Builds the handler state. It must run on a thread with a Looper, because delayHandler is
     * created with the no-argument Handler constructor.
     */
    private PhoneKeyHandler(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Longer press and tap windows for slow devices, in milliseconds.
        if (GestureThresholds.isSlowDevice()) {
            // These are static fields of KeyEventObserver, so the longer timeouts apply to every
            // detector in the process, not only this one.
            KeyEventObserver.LONG_PRESS_TIMEOUT = 750;
            KeyEventObserver.TAP_TIMEOUT = 1500;
        }
        // Without this registration none of the long-press or tap logic above is called.
        setOnKeyLongPressedListener(keyListener);
        // BACK is in the set but is never passed to onKeyLongPress by onKeyTap; only a real long
        // press of BACK reaches handleCallStateKey.
        handledKeys.add(KeyEvent.KEYCODE_CALL);
        handledKeys.add(KeyEvent.KEYCODE_BACK);
        handledKeys.add(KeyEvent.KEYCODE_0);
        handledKeys.add(KeyEvent.KEYCODE_1);
        handledKeys.add(KeyEvent.KEYCODE_2);
        handledKeys.add(KeyEvent.KEYCODE_3);
        handledKeys.add(KeyEvent.KEYCODE_4);
        handledKeys.add(KeyEvent.KEYCODE_5);
        handledKeys.add(KeyEvent.KEYCODE_6);
        handledKeys.add(KeyEvent.KEYCODE_7);
        handledKeys.add(KeyEvent.KEYCODE_8);
        handledKeys.add(KeyEvent.KEYCODE_9);
        handledKeys.add(KeyEvent.KEYCODE_STAR);
        handledKeys.add(KeyEvent.KEYCODE_POUND);
        handledKeys.add(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        handledKeys.add(KeyEvent.KEYCODE_MEDIA_NEXT);
        handledKeys.add(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        handledKeys.add(KeyEvent.KEYCODE_F2);
        handledKeys.add(KeyEvent.KEYCODE_F3);
        handledKeys.add(KeyEvent.KEYCODE_F1);
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static PhoneKeyHandler getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneKeyHandler(context);
        }
        return instance;
    }

    /**
     * Long-press action for handheld devices. During an active call CALL and BACK have
     * call-specific actions; otherwise the key goes to the companion service as type 3.
     */
    private void handleCallStateKey(Context context, int keycode) {
        if ("com.elvator.lockscreen".equals(KeyEventHandler.getCurrentPackageName())) {
            return;
        }
        // Set before the call-state checks, so every branch below, including early returns,
        // swallows the key-up.
        consumeNextKey = true;
        // 通话中
        if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
            // In DTMF mode, CALL toggles the stored SENDDTMF_IN_SHORTCUT flag and speaks the new
            // mode, but only when a shortcut dial pad is set; otherwise it speaks a prompt to set
            // one up. Outside DTMF mode CALL falls through to type 3.
            if ((keycode == KeyEvent.KEYCODE_CALL) && KeyEventHandler.inCallDtmfMode) {
                if (KeyEventHandler.dialpadEnabled) {
                    boolean b = !InputSettings.getInstance().getBoolean("SENDDTMF_IN_SHORTCUT", false);
                    InputSettings.getInstance().putBoolean("SENDDTMF_IN_SHORTCUT", b);
                    InputSettings.getInstance().speak(b ? "切换到快拨分机号" : "切换到拨号盘");
                } else {
                    InputSettings.getInstance().speakPrompt("您还没有设置快拨分机号，请设置后再试！");
                }
                return;
            } else if (keycode == KeyEvent.KEYCODE_BACK) {
                // One device model toggles through a broadcast; all others start an activity in
                // the phone package with START_FOR set.
                if ("SPRD_NOAIN F2016_sp9830aef_5m_volte_cmcc".equals(GestureThresholds.getDeviceModel())) {
                    Intent intent = new Intent("com.elvator.phonepackage.toggle.speakphone");
                    context.sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClassName("com.elvator.phonepackage", "com.elvator.phonepackage.EmptyActivity");
                    // Legacy ROMs get only NEW_TASK; others also get TASK_ON_HOME.
                    intent.addFlags(GestureThresholds.isLegacyRom() ? Intent.FLAG_ACTIVITY_NEW_TASK : Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                    intent.putExtra("START_FOR", true);
                    context.startActivity(intent);
                }
                return;
            }
        }
        // Reached when not off-hook, or when off-hook with a key other than CALL in DTMF mode or
        // BACK.
        sendImKey(context, keycode, 3);
    }

    /**
     * Sends a key to the companion app's speech service as a started service, with the code and a
     * numeric type. Failures are printed and otherwise ignored, so callers get no result.
     */
    public static void sendImKey(Context context, int keyCode, int imkeyType) {
        try {
            Intent intent = new Intent("com.elvator.phoneapp.SpeakServiceForApp");
            intent.setPackage("com.elvator.phoneapp");
            intent.putExtra("ExtraCommand", "IMKey");
            intent.putExtra("IMKeyCode", keyCode);
            intent.putExtra("IMKeyType", imkeyType);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls isInCall on the telecom service by reflection. Any failure, such as a missing method,
     * a null service or a non-Boolean result, yields false.
     */
    private boolean isInCall() {
        try {
            Object objTelecomm = context.getSystemService(Context.TELECOM_SERVICE);

            Class<?> telecomClass = objTelecomm.getClass();
            // getDeclaredMethod finds only methods declared on the runtime class itself, not
            // inherited ones.
            Method m = telecomClass.getDeclaredMethod("isInCall");
            Object r = m.invoke(objTelecomm);
            return (Boolean) r;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same reflective lookup as isInCall, for isRinging; any failure reads as not ringing, which
     * turns off the delayed power and end-call handling.
     */
    private boolean isRinging() {
        try {
            Object objTelecomm = context.getSystemService(Context.TELECOM_SERVICE);

            Class<?> telecomClass = objTelecomm.getClass();
            Method m = telecomClass.getDeclaredMethod("isRinging");
            Object r = m.invoke(objTelecomm);
            return (Boolean) r;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts a fixed launcher activity of another package; if it cannot be started, the exception
     * is printed and nothing else happens.
     */
    private void launchAlipay() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClassName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts another package's launcher activity; SINGLE_TOP avoids stacking a new copy if it is
     * already on top.
     */
    private void launchWeChat() {
        try {
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断掌机号码按键是否有效
     */
    public boolean isImeKeyActive() {
        // True on any of the five handheld device types; it decides whether onKeyTap and
        // onKeyLongPress use the handheld path or the normal path.
        return KeyEventHandler.legacyKeyDevice
                || KeyEventHandler.noainDevice
                || KeyEventHandler.alpsHtF8FullDevice
                || KeyEventHandler.alpsHtF8Device
                || KeyEventHandler.n11Device;
    }

    /**
     * Consumes a key-down while a double-tap or combo window is open for F2, F1, CALL or F3. POWER
     * and ENDCALL are not listed, so their second press still reaches the system.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        return delayHandler.hasMessages(KeyEvent.KEYCODE_F2)
                || delayHandler.hasMessages(KeyEvent.KEYCODE_F1)
                || delayHandler.hasMessages(KeyEvent.KEYCODE_CALL)
                || delayHandler.hasMessages(KeyEvent.KEYCODE_F3);
    }

    /**
     * Decides whether a key-up is consumed, using consumeNextKey and the last consumed key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // After a power key-up with the screen off, the lock-screen package is told through a
        // broadcast; this runs before any consume decision.
        if (keyCode == KeyEvent.KEYCODE_POWER) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isScreenOn()) {
                Intent intent = new Intent("com.elvator.action.SCREEN_OFF");
                intent.setPackage("com.elvator.lockscreen");
                context.sendBroadcast(intent);
            }
        }
        boolean b = super.onKeyUp(keyCode, event);
        // A repeated key-up for the same press (same code and down time) as the last consumed one
        // is swallowed once more, and the memory is cleared.
        if (keyCode == lastKeyCode
                && lastKeyDownTime == event.getDownTime()) {
            lastKeyCode = -1;
            lastKeyDownTime = -1;
            return true;
        }
        // Consumes this key-up and remembers it, then clears the flag so only one gesture is
        // affected.
        if (consumeNextKey) {
            lastKeyCode = keyCode;
            lastKeyDownTime = event.getDownTime();
            consumeNextKey = false;
            return true;
        } else {
            // No consumption pending: forget the last key and return the base class result.
            lastKeyCode = -1;
            lastKeyDownTime = -1;
            return b;
        }
    }

}
