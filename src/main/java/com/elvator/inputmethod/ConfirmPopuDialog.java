/*
 * Shows a full-screen yes/no prompt, speaks it, and reports the choice to a result listener.
 * show() inflates the view, binds a right fling or Enter to OK and a left fling or Back to cancel,
 * and then attaches the view in one of two ways. If the keyboard popup is showing, it uses a
 * PopupWindow anchored to the keyboard view; otherwise it adds an overlay window through
 * WindowManager. The static INSTANCE is set once the view is attached and cleared by dismiss.
 * While INSTANCE is set, the static onKeyDown/onKeyUp forward keys to that dialog's
 * KeyEventObserver and consume them. keyEventObserver exists only after show(), so key forwarding
 * depends on show() having run.
 */
package com.elvator.inputmethod;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvator.common.SessionManager;
import com.elvator.common.gesture.TouchActionObserver;
import com.elvator.common2.KeyEventObserver;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.support.Log;
import com.elvator.support.app.FullScreenDialog;

public class ConfirmPopuDialog {
    private final Context context;
    private KeyEventObserver keyEventObserver;
    private View linearLayout;
    private String content;
    private String okText = "确定";
    private String cancelText = "取消";
    /**
     * Holds the one dialog that currently receives forwarded keys; it is null when no dialog is
     * showing.
     */
    private static ConfirmPopuDialog INSTANCE;

    private final FullScreenDialog.onResultListener listener;
    private String promptString;
    /**
     * Non-null only on the popup path, and dismiss checks it first to decide which window to
     * remove.
     */
    private PopupWindow mFloatingWindow;

    public void onFlingLeft() {
        Log.d("onFlingLeft");
        SessionManager.getInstance().speakNow(cancelText);
        // Speaks the cancel text and notifies the listener before the window is removed.
        listener.onResult(false);
        dismiss();
    }

    public void onFlingRight() {
        SessionManager.getInstance().speakNow(okText);
        listener.onResult(true);
        dismiss();
    }

    public void dismiss() {
        // Cleared first so that later key events are no longer routed to this dialog.
        INSTANCE = null;
        if (mFloatingWindow != null) {
            mFloatingWindow.dismiss();
            mFloatingWindow = null;
        } else if (linearLayout != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // On the overlay path the view was added with addView, so it has to be removed from
            // the same WindowManager.
            windowManager.removeView(linearLayout);
            linearLayout = null;
        }
    }

    public static boolean onKeyUp(int keyCode, KeyEvent event) {
        // Reads the static field once, so the null check and the call use the same object.
        ConfirmPopuDialog instance = INSTANCE;
        if (instance != null) {
            instance.keyEventObserver.onKeyUp(keyCode, event);
            // Returns true whatever the observer does, so every key is consumed while a dialog is
            // showing.
            return true;
        }
        return false;
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        ConfirmPopuDialog instance = INSTANCE;
        if (instance != null) {
            instance.keyEventObserver.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    public ConfirmPopuDialog(Context context, String content, FullScreenDialog.onResultListener listener) {
        this.context = context;
        this.content = content;
        this.listener = listener;
        // The gesture instructions are appended directly after the content, and the default OK and
        // cancel texts are used.
        promptString = content + "右划确定，左划取消";
    }

    public ConfirmPopuDialog(Context context, String content, String okText, String cancelText, String prompt, FullScreenDialog.onResultListener listener) {
        this.context = context;
        this.content = content;
        this.listener = listener;
        this.okText = okText;
        this.cancelText = cancelText;
        // A caller-supplied prompt goes on its own line after the content.
        promptString = content + "\n" + prompt;
    }

    public void show() {
        SessionManager.getInstance().speakNow(promptString);
        linearLayout = View.inflate(context, R.layout.dialog_activity, null);
        // linearLayout is the inflated root that gets attached to a window; the inner view found
        // here takes the background colour and the touch handling.
        View linearlayout = linearLayout.findViewById(R.id.linearlayout);
        linearlayout.setBackgroundColor(DrawView.getFfdddddd());
        TextView textView = linearLayout.findViewById(R.id.text);
        textView.setTextSize(18);
        textView.setText(promptString);
        TouchActionObserver touchActionObserver = new TouchActionObserver(context, linearlayout);
        touchActionObserver.setAdjustTouchActionListenerByCursorMovementMode(false);
        // Action 4 confirms, action 3 cancels, and action 20 repeats the spoken prompt.
        touchActionObserver.registerOnTouchActionListener(4, (evt, touchInfo) -> onFlingRight());
        touchActionObserver.registerOnTouchActionListener(3, (evt, touchInfo) -> onFlingLeft());
        touchActionObserver.registerOnTouchActionListener(20, (evt, touchInfo) -> SessionManager.getInstance().speakNow(promptString));

        keyEventObserver = new KeyEventObserver();
        keyEventObserver.setOnKeyLongPressedListener(new KeyEventObserver.OnKeyEventPressedListener() {
            @Override
            public boolean onKeyTap(int keyCode) {
                // Tapping Enter or DPAD center confirms and tapping Back cancels; every branch
                // returns false.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        onFlingRight();
                        return false;
                    case KeyEvent.KEYCODE_BACK:
                        onFlingLeft();
                }
                return false;
            }

            @Override
            public boolean onKeyLongPress(int keyCode, KeyEvent event) {
                return false;
            }
        });

        // While the keyboard popup is showing, the dialog becomes a PopupWindow anchored to the
        // keyboard view; otherwise it becomes an overlay window.
        if (KeyboardController.getInstance().isPopupShowing()) {
            mFloatingWindow = new PopupWindow(context);
            mFloatingWindow.setClippingEnabled(false);
            mFloatingWindow.setBackgroundDrawable(null);
            // The popup does not need input-method interaction, so it won't interfere with the
            // keyboard's own input.
            mFloatingWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            mFloatingWindow.setContentView(linearLayout);

            int screenWidth = InputSettings.getInstance().getScreenWidth();
            int screenHeight = InputSettings.getInstance().getScreenHeight();
            mFloatingWindow.setWidth(screenWidth);
            mFloatingWindow.setHeight(screenHeight);

            LatinKeyboardView latinKeyboardView = KeyboardController.getInstance().keyboardView;
            int[] location = new int[2];
            latinKeyboardView.getLocationOnScreen(location);
            // location[1] cancels out, so y = keyboard height − screen height. For a 800-pixel
            // keyboard on a 2000-pixel screen, that is −1200, which moves the full-screen popup up
            // from the keyboard's top.
            mFloatingWindow.showAtLocation(latinKeyboardView, Gravity.LEFT | Gravity.TOP, 0, location[1] + latinKeyboardView.getHeight() - InputSettings.getInstance().getScreenHeight() - location[1]);
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.format = PixelFormat.TRANSLUCENT;
            params.width = InputSettings.getInstance().getScreenWidth();
            params.height = InputSettings.getInstance().getScreenHeight();
            // Android O and later need the application-overlay type; older versions use the
            // system-alert type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Clears the bits in this mask from the default flags before the layout and
            // non-focusable flags are added.
            params.flags &= ~0x68218;
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.token = null;
            // Anchored at the bottom-left and sized to the whole screen, so the view covers the
            // display.
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            windowManager.addView(linearLayout, params);
        }
        // Published only after the window is attached, so key forwarding starts once the dialog is
        // visible.
        INSTANCE = this;
    }
}
