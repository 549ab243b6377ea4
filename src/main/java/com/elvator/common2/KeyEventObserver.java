/*
 * Classifies key presses as taps or long presses by timing work on a Handler that is bound to the
 * constructing thread's Looper. onKeyDown starts a tap timer and a delayed long-press task for a
 * new press. onKeyUp cancels the long-press task and reports a tap only while the tap timer is
 * still pending.
 */
package com.elvator.common2;

import android.os.Handler;
import android.view.KeyEvent;

/**
 * 本类用来捕捉按键的快按和长按操作
 */
public class KeyEventObserver {
	protected long mCurrentPressDownTime;
	protected int mCurrentPressKeyCode;
	protected Handler mHandler;
	protected Runnable mKeyLongPressRunnable;
	protected OnKeyEventPressedListener mOnKeyEventPressedListener;
	/**
	 * Guards mKeyLongPressRunnable between the clearing code and the delayed task itself.
	 */
	protected Object mKeyLongPressLock = new byte[0];
	private static final int KEY_CODE_NO_KEY = -1;
	public static int LONG_PRESS_TIMEOUT = 1000;
	public static int TAP_TIMEOUT = 230;
	
	private void clearKeyLongPressState() {
		synchronized (mKeyLongPressLock) {
			if (mKeyLongPressRunnable != null) {
				mHandler.removeCallbacks(mKeyLongPressRunnable);
				mKeyLongPressRunnable = null;
			}
		}
	}
	
	public interface OnKeyEventPressedListener {
		public boolean onKeyTap(int keyCode);
		public boolean onKeyLongPress(int keyCode, KeyEvent event);
	}
	
	public KeyEventObserver() {
		mCurrentPressKeyCode = KEY_CODE_NO_KEY;
		mHandler = new Handler();
	}
	
	// 根据消息的downTime判断是否为同一个键按下
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Tracking starts only for a press of a different key with a new down time. Repeated down
		// events of a held key are ignored until onKeyUp resets the key code.
		if (mCurrentPressKeyCode != keyCode && mCurrentPressDownTime != event.getDownTime()) {
			mCurrentPressDownTime = event.getDownTime();
			clearKeyLongPressState();
			mCurrentPressKeyCode = keyCode;
			if (mOnKeyEventPressedListener != null) {
				mKeyLongPressRunnable = new Runnable() {
					@Override
					public void run() {
						synchronized (mKeyLongPressLock) {
							// A task that a later press replaced or cleared no longer matches, so
							// it does nothing.
							if (mKeyLongPressRunnable == this) {
								if (mOnKeyEventPressedListener != null) {
									mOnKeyEventPressedListener.onKeyLongPress(keyCode, event);
								}
								mKeyLongPressRunnable = null;
							}
						}
					}
				};
				mHandler.postDelayed(mKeyLongPressRunnable, LONG_PRESS_TIMEOUT);
				// The key code serves as the message what. Releasing within 230 ms finds it
				// pending and gives a tap, while releasing between 230 and 1000 ms gives neither a
				// tap nor a long press.
				mHandler.sendEmptyMessageDelayed(keyCode, TAP_TIMEOUT);
			}
		}
		return false;
	}

	public boolean onKeyUp(final int KeyCode, final KeyEvent event) {
		clearKeyLongPressState();
		mCurrentPressKeyCode = KEY_CODE_NO_KEY;
		if (mHandler.hasMessages(KeyCode)) {
			mHandler.removeMessages(KeyCode);
			return mOnKeyEventPressedListener.onKeyTap(KeyCode);
		}
		return false;
	}
	
	public void setOnKeyLongPressedListener(OnKeyEventPressedListener listener){
		mOnKeyEventPressedListener = listener;
	}
}
