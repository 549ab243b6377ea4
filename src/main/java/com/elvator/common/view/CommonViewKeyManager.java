/*
 * Forwards key down and up events to an optional View.OnKeyListener and detects long presses from
 * them. The first down of a key schedules a callback 1200 ms later, and a key up or a down of a
 * different key cancels it. The pending Runnable, the saved key code and the Handler form the
 * shared state. The lock and the identity check inside the Runnable stop a cleared or replaced
 * callback from firing the listener.
 */
package com.elvator.common.view;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

/**
 * 本类需要管理keyDown和keyUp传导的的按键事件，外部页面只需要利用系统事件传入即可。
 */
public class CommonViewKeyManager {
    private static final int KEY_CODE_NO_KEY = -1;

    private int mSaveLongPressKeyCode = KEY_CODE_NO_KEY;
    private Runnable mKeyLongPressRunnable;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object must
     * be created on a thread that has one.
     */
    private Handler mKeyLongPressHandler = new Handler();
    private Object mKeyLongPressLock = new byte[0];
    private OnKeyLongPressedListener mKeyLongPressListener;
    private View.OnKeyListener mKeyListener;

    private void clearKeyLongPressState() {
        synchronized (mKeyLongPressLock) {
            if (mKeyLongPressRunnable != null) {
                mKeyLongPressHandler.removeCallbacks(mKeyLongPressRunnable);
                mKeyLongPressRunnable = null;
            }
        }
    }

    public boolean onKeyDown(View view, int keyCode, KeyEvent event) {
        // Auto-repeated downs of the same key fail this check, so holding a key does not restart
        // the timer. After a long press fires, the code stays saved until onKeyUp, so one hold
        // fires only once.
        if (mSaveLongPressKeyCode != keyCode) {
            // Long key event switched.
            clearKeyLongPressState();
            mSaveLongPressKeyCode = keyCode;
            // The long-press listener is checked only at this point: a listener set after the key
            // went down gets no callback for that press.
            if (mKeyLongPressListener != null) {
                mKeyLongPressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mKeyLongPressLock) {
                            if (mKeyLongPressRunnable == this) {
                                if (mKeyLongPressListener != null) {
                                    mKeyLongPressListener.onKeyLongPress(keyCode, event);
                                }
                                mKeyLongPressRunnable = null;
                            }
                        }
                    }
                };
                mKeyLongPressHandler.postDelayed(mKeyLongPressRunnable, 1200);
            }
        }

        return mKeyListener != null && mKeyListener.onKey(view, keyCode, event);
    }

    public boolean onKeyUp(View view, int keyCode, KeyEvent event) {
        // Any key up, whatever its code, cancels the pending long press and clears the saved code.
        clearKeyLongPressState();
        mSaveLongPressKeyCode = KEY_CODE_NO_KEY;
        return mKeyListener != null && mKeyListener.onKey(view, keyCode, event);
    }

    public void setOnKeyListener(View.OnKeyListener listener) {
        mKeyListener = listener;
    }

    public void setOnKeyLongPressedListener(OnKeyLongPressedListener l) {
        mKeyLongPressListener = l;
    }

    public static interface OnKeyLongPressedListener {
        boolean onKeyLongPress(int keyCode, KeyEvent event);
    }
}
