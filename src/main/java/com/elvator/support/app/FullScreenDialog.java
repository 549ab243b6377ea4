/*
 * Builds a black full-screen dialog with one white text view and turns gestures and keys into
 * callbacks that subclasses override. A GestureDetector on the root view maps taps to onTap and
 * flings to onFlingRight, onFlingLeft, onFlingUp or onFlingDown. Enter and the centre key call
 * onFlingRight, the arrow keys call onFlingUp and onFlingDown, and Back calls onFlingLeft. show()
 * speaks getEnteringText, and finishWithResult dismisses the dialog and then tells the listener.
 */
package com.elvator.support.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvator.support.Fusion;

/**
 * A full-screen spoken dialog. A right fling (or Enter / centre key) answers OK, a left fling (or
 * Back) cancels, a tap repeats the prompt. Opened from a service (no activity), it shows as an
 * application overlay, like ConfirmPopuDialog.
 */
public class FullScreenDialog extends Dialog {

    public interface onResultListener {
        void onResult(boolean ok);
    }

    protected final Context mContext;
    protected final LinearLayout mRootView;
    protected final TextView mTextView;
    private onResultListener mResultListener;
    private final GestureDetector mGestureDetector;

    public FullScreenDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        mContext = context;
        Window window = getWindow();
        // Without an Activity there is no app window token, so the dialog gets an overlay window
        // type: TYPE_APPLICATION_OVERLAY from API 26, and TYPE_SYSTEM_ALERT before that.
        if (!(context instanceof Activity) && window != null) {
            window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setGravity(Gravity.CENTER);
        mRootView.setBackgroundColor(Color.BLACK);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(20);
        mRootView.addView(mTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mRootView);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report taps and
                // flings for the same gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the detector has ruled out a double tap.
                onTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The start event is nullable in the platform API, so such a fling is ignored.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger axis decides, and a tie counts as horizontal: dx=-120, dy=40 gives
                // onFlingLeft, while dx=30, dy=-90 gives onFlingUp.
                if (Math.abs(dx) >= Math.abs(dy)) {
                    if (dx > 0) {
                        onFlingRight();
                    } else {
                        onFlingLeft();
                    }
                } else if (dy > 0) {
                    onFlingDown();
                } else {
                    onFlingUp();
                }
                return true;
            }
        });
        mRootView.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
    }

    public void setOnResultListener(onResultListener listener) {
        mResultListener = listener;
    }

    /** The text shown on the dialog. */
    protected void setText(CharSequence text) {
        mTextView.setText(text);
    }

    /** Spoken when the dialog appears. */
    protected String getEnteringText() {
        return mTextView.getText().toString();
    }

    @Override
    public void show() {
        super.show();
        String text = getEnteringText();
        // Speaks only after the window is shown, and only non-empty text.
        if (text != null && text.length() > 0) {
            Fusion.syncForceTTS(text);
        }
    }

    /** Ends the dialog with a result: dismisses it, then tells the listener. */
    protected void finishWithResult(boolean ok) {
        // The dialog is dismissed before the listener runs, so the listener already sees it
        // closed.
        dismiss();
        if (mResultListener != null) {
            mResultListener.onResult(ok);
        }
    }

    public void onFlingRight() {
        finishWithResult(true);
    }

    public void onFlingLeft() {
        finishWithResult(false);
    }

    public void onFlingUp() {
    }

    public void onFlingDown() {
    }

    protected void onTap() {
        String text = getEnteringText();
        // Unlike show, a tap also speaks an empty string; only null is skipped.
        if (text != null) {
            Fusion.syncForceTTS(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancel, so subclasses that override onFlingLeft handle Back as well.
        onFlingLeft();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Each mapped key acts once, on release; other keys go to Dialog's own handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                onFlingRight();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                onFlingUp();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                onFlingDown();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    protected View getRootView() {
        return mRootView;
    }
}
