package com.elvator.common.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.Prediction;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.elvator.common.R;
import com.elvator.common.SessionManager;
import com.elvator.common.SingtonSettings;
import com.elvator.phoneapp.ISpeakService;

import java.util.ArrayList;

/**
 * TouchActionObserver is an user gesture listener and observer.It listens the touch events of a view.The user gesture will be
 * matched with the gesture defined in library.The name of a recognized gesture is a string of number that will be translated into a
 * {@link Integer} value.The value is used to {@link #triggerTouchActionEvent(int, MotionEvent) trigger} the action listener.These kinds of gesture value is shown in the
 * static field of this class starting with "TA_GES_".Besides,we provide the gesture value of single tap,double tap,long press,and etc.
 */
public class TouchActionObserver implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
	/**
	 * Gesture perform,not found
	 */
	public static final int TA_GES_NOT_FOUND = -1;
	/**
	 * Gesture perform,fling up
	 */
	public static final int TA_GES_FLING_UP = 1;
	/**
	 * Gesture perform,fling down
	 */
	public static final int TA_GES_FLING_DOWN = 2;
	/**
	 * Gesture perform,fling left
	 */
	public static final int TA_GES_FLING_LEFT = 3;
	/**
	 * Gesture perform,fling right
	 */
	public static final int TA_GES_FLING_RIGHT = 4;
	/**
	 * Gesture perform,draw gesture left to right
	 */
	public static final int TA_GES_LEFT_RIGHT = 5;
	/**
	 * Gesture perform,draw gesture right to left
	 */
	public static final int TA_GES_RIGHT_LEFT = 6;
	/**
	 * Gesture perform,draw gesture up to down
	 */
	public static final int TA_GES_UP_DOWN = 7;
	/**
	 * Gesture perform,draw gesture down to up
	 */
	public static final int TA_GES_DOWN_UP = 8;
	/**
	 * Gesture perform,draw gesture left to up
	 */
	public static final int TA_GES_LEFT_UP = 9;
	/**
	 * Gesture perform,draw gesture left to down
	 */
	public static final int TA_GES_LEFT_DOWN = 10;
	/**
	 * Gesture perform,draw gesture right to up
	 */
	public static final int TA_GES_RIGHT_UP = 11;
	/**
	 * Gesture perform,draw gesture right to down
	 */
	public static final int TA_GES_RIGHT_DOWN = 12;
	/**
	 * Gesture perform,draw gesture up to left
	 */
	public static final int TA_GES_UP_LEFT = 13;
	/**
	 * Gesture perform,draw gesture up to right
	 */
	public static final int TA_GES_UP_RIGHT = 14;
	/**
	 * Gesture perform,draw gesture down to left
	 */
	public static final int TA_GES_DOWN_LEFT = 15;
	/**
	 * Gesture perform,draw gesture down to right
	 */
	public static final int TA_GES_DOWN_RIGHT = 16;
	/**
	 * Gesture performs,single tap
	 * {@link GestureDetector.OnDoubleTapListener#onSingleTapConfirmed(MotionEvent)}
	 */
	public static final int TA_SINGLE_TAP = 20;
	/**
	 * Gesture performs,double tap {@link GestureDetector.OnDoubleTapListener#onDoubleTap(MotionEvent)}
	 */
	public static final int TA_DOUBLE_TAP = 21;
	/**
	 * Touch performs,single press {@link GestureDetector.OnGestureListener#onShowPress(MotionEvent)}
	 */
	public static final int TA_SHOW_PRESS = 22;
	/**
	 * Touch performs,long press {@link GestureDetector.OnGestureListener#onLongPress(MotionEvent)}
	 */
	public static final int TA_LONG_PRESS = 23;
	/**
	 * Touch performs,break the press shown by TA_SHOW_PRESS
	 */
	public static final int TA_BREAK_LONG_PRESS = 24;
	/**
	 * Touch performs,scroll {@link GestureDetector.OnGestureListener#onScroll(MotionEvent, MotionEvent, float, float)}
	 */
	public static final int TA_SINGLE_SCROLL = 25;
	/**
	 * Touch performs,the finger leaves the screen
	 */
	public static final int TA_FINGER_LEAVING = 27;
	/**
	 * Touch performs with two finger,fling up
	 */
	public static final int TA_DOUBLE_FLING_U = -11;
	/**
	 * Touch performs with two finger,fling down
	 */
	public static final int TA_DOUBLE_FLING_D = -10;
	/**
	 * Touch performs with two finger,fling left
	 */
	public static final int TA_DOUBLE_FLING_L = -9;
	/**
	 * Touch performs with two finger,fling right
	 */
	public static final int TA_DOUBLE_FLING_R = -8;
	/**
	 * Gesture performs,two fingers scroll
	 */
	public static final int TA_DOUBLE_SCROLL = 26;
	/**
	 * Gesture performs,single tap with two fingers
	 */
	public static final int TA_TWO_FINGER_SINGLE_TAP = -12;
	/**
	 * Gesture performs,long press with two fingers
	 */
	public static final int TA_TWO_FINGER_LONG_PRESS = -13;
	/**
	 * Gesture performs,double tap with two fingers
	 */
	public static final int TA_TWO_FINGER_DOUBLE_TAP = -14;
	/**
	 * Milliseconds. Two uses: the delay before a still single finger gets a TA_SINGLE_SCROLL when
	 * long press is off, and the window after the pointer count last changed in which two-finger
	 * movement is drawn as a gesture.
	 */
	public static final int GES_TIME_LIMIT = 450;

	/**
	 * States of mHasFirstScrollPerformed. TO_DO arms the delayed scroll. PREPARED means it is
	 * pending. PERFORMED means a real scroll or a pointer change already happened, so it must not
	 * fire.
	 */
	private static final int MANU_SCROLL_TO_DO = 0;
	private static final int MANU_SCROLL_PREPARED = 1;
	private static final int MANU_SCROLL_PERFORMED = 2;
	/**
	 * Pixels, measured as |dx| + |dy|. After a long press, moving from (100,100) to (108,106)
	 * gives 14 and emits a scroll; moving to (105,105) gives 10 and does not.
	 */
	private static final int MANU_SCROLL_DISTANCE_SHRESHOLD = 13;
	/**
	 * Milliseconds after two fingers lift during which a lone remaining finger still counts as
	 * part of the two-finger gesture.
	 */
	private static final int TWO_FINGER_DELAY = 100;

	private SparseArray<OnTouchActionListener> mGesListeners;
	private GestureDetector mGesDetector;
	private GestureGenerator mGesGenerator;
	private GestureLibrary mGesLibrary;
	private View mObserver;
	/**
	 * Pointer count this observer is handling. It can lag mRealPointerCount, which comes from the
	 * latest event.
	 */
	private int mPointerCount = 0;
	private int mRealPointerCount = 0;
	private long mTouchTimer = 0;
	private long mTwoFingerReleaseTimer = 0;

	private boolean mIsGesturing = true;
	private boolean mPressShowed = false;
	private boolean mIsAfterLongPress = false;

	private TouchEventInfoTracker mTouchTracker;
	private float mLastX;
	private float mLastY;
	private int mHasFirstScrollPerformed = MANU_SCROLL_TO_DO;
	private onCursorMovementListener mCursorMovementListener;
	private long twoFingerUpTime = 0;//双指抬起时间
	private boolean adjustTouchActionListenerByCursorMovementMode = true;
	private boolean dispatchTaDoubleScrollOnDrawGesture = true;

	/**
	 * Attaches no view, so the caller must forward events to onTouch.
	 */
	public TouchActionObserver(Context context) {
		mGesDetector = new GestureDetector(context, this);
		mGesGenerator = new GestureGenerator();
		mGesListeners = new SparseArray<OnTouchActionListener>();
		mGesLibrary = GestureLibraries.fromRawResource(context, R.raw.gestures);
		mGesLibrary.setOrientationStyle(8);
		mGesLibrary.setSequenceType(2);
		mGesLibrary.load();
		mTouchTracker = new TouchEventInfoTracker();
	}

	public TouchActionObserver(Context context, View observer) {
		this(context, observer, true);
	}

	public TouchActionObserver(Context context, View observer, boolean useHover) {
		if(observer != null) {
			mObserver = observer;
			mGesDetector = new GestureDetector(context, this);
			mGesGenerator = new GestureGenerator();
			mGesListeners = new SparseArray<OnTouchActionListener>();
			mGesLibrary = GestureLibraries.fromRawResource(context, R.raw.gestures);
			mGesLibrary.setOrientationStyle(8);
			mGesLibrary.setSequenceType(2);
			mGesLibrary.load();
			mTouchTracker = new TouchEventInfoTracker();
			mObserver.setOnTouchListener(this);
			// Long press follows the view's long-clickable flag. When it is off, holding still
			// produces a delayed TA_SINGLE_SCROLL instead.
			setIsLongPressEnabled(mObserver.isLongClickable());
			// Hover events take the same path as touch. convertMotionEventForIceCream drops them
			// above API 15, so only 14 and 15 act on them.
			if(Build.VERSION.SDK_INT >= 14 && useHover) {
				mObserver.setOnHoverListener(new View.OnHoverListener() {
					@Override
					public boolean onHover(View v, MotionEvent event) {
						return onTouch(v, event);
					}
				});
			}
		}
	}

	private boolean isHoverEffectLasting = false;// 父节点hover event的状态
	private boolean ignoreRestEvents = false;// 需要忽略touch event
	private boolean isRealPointerCount = false;

	/**
	 * 处理ice cream sandwich hover and touch events
	 * 获取了真正的手指数量(hover事件中不是真正的手指数)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A null result means the event is swallowed.
		MotionEvent newEvent = convertMotionEventForIceCream(v, event);
		if(newEvent != null) {
			dealWithTouchEvent(v, newEvent);
			// Only events obtained here are recycled; the incoming one belongs to the framework.
			if(newEvent != event) {
				newEvent.recycle();
			}
		}
		// Every event is consumed, including swallowed ones.
		return true;
	}

	/**
	 * SDK版本为14和15时，如果开启触摸浏览，将hover事件转换为相应的touch事件
	 */
	private MotionEvent convertMotionEventForIceCream(View v, MotionEvent event) {
		MotionEvent newEvent = event;
		int sdkVersion = Build.VERSION.SDK_INT;
		int action = event.getAction();
		if(sdkVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
				&& (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_EXIT)) {
			return null;
		}
		// 处理ice cream sandwich hover event
		boolean isTouchExplorationEnabled = SessionManager.getInstance().isTouchExplorationEnabled(v.getContext());
		if(isTouchExplorationEnabled && (sdkVersion == Build.VERSION_CODES.ICE_CREAM_SANDWICH || sdkVersion == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {
			long eventTime = SystemClock.uptimeMillis();
			switch(action) {
			case MotionEvent.ACTION_DOWN:
				// A down with pointer id 0 starts a hover-backed touch. Any other id leaves
				// isRealPointerCount false, so the count set below is one more than the event's
				// pointers.
				if(event.getPointerId(0) == 0) {
					isHoverEffectLasting = true;
					isRealPointerCount = true;
					newEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getMetaState());
					
				} else {
					isRealPointerCount = false;
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				isRealPointerCount = true;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Once any finger lifts, events up to the final ACTION_UP are dropped. ACTION_UP
				// clears the flag before the check below, so it still gets through.
				ignoreRestEvents = true;
				break;
			case MotionEvent.ACTION_UP:
				if(isHoverEffectLasting) {
					newEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_UP, event.getX(), event.getY(), event.getMetaState());
				}
				isHoverEffectLasting = false;
				ignoreRestEvents = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_HOVER_ENTER:// hover enter
				isRealPointerCount = true;
				newEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getMetaState());
				break;
			case MotionEvent.ACTION_HOVER_MOVE:// hover move
				newEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_MOVE, event.getX(), event.getY(), event.getMetaState());
				break;
			case MotionEvent.ACTION_HOVER_EXIT:// hover exit
				newEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_UP, event.getX(), event.getY(), event.getMetaState());
				break;
			}
			if(ignoreRestEvents) {
				return null;
			} else {
				// A converted hover event has one pointer, so this gives 1, or 2 when
				// isRealPointerCount is false.
				mRealPointerCount = newEvent.getPointerCount();
				if(!isRealPointerCount) {
					mRealPointerCount++;
				}
				
				return newEvent;
			}
		} else {
			mRealPointerCount = event.getPointerCount();
			return event;
		}
	}

	private boolean dealWithTouchEvent(View v, MotionEvent event) {
		long newTime = System.currentTimeMillis();
		// Records when the second of two tracked fingers lifts. The check below uses it to keep
		// the two-finger state for TWO_FINGER_DELAY.
		if(event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && mPointerCount == 2) {
			mTwoFingerReleaseTimer = newTime;
		}
		// A new first finger after a long press clears what that sequence left before this touch
		// is counted.
		if(mIsAfterLongPress && event.getAction() == MotionEvent.ACTION_DOWN) {
			mHasFirstScrollPerformed = 0;
			mHandler.removeCallbacks(scrollRunnable);
			breakLongPress(event);
			mPointerCount = 0;
			mGesGenerator.clearGesture();
			mTouchTracker.reset();
		}
		// Leaving single-finger mode closes any press feedback and lets the detector see this
		// event. Marking the scroll performed stops the delayed scroll from firing.
		if(mPointerCount != mRealPointerCount) {// 更新手指个数
			if(mPointerCount == 1) {
				breakLongPress(event);
				mGesDetector.onTouchEvent(event);
				mHasFirstScrollPerformed = MANU_SCROLL_PERFORMED;
			}
			
			// Going from two fingers to one within TWO_FINGER_DELAY of the release keeps
			// mPointerCount at 2, so the trailing finger's ACTION_UP ends the two-finger gesture.
			// If the release is at t, an event at t+60 stays two-finger. At t+150 a fresh
			// single-finger touch starts with a new timer and an empty gesture.
			if(mPointerCount != 2 || mRealPointerCount != 1 || newTime - mTwoFingerReleaseTimer > TWO_FINGER_DELAY) {
				mIsAfterLongPress = false;
				mTwoFingerReleaseTimer = 0;
				mPointerCount = mRealPointerCount;
				mTouchTimer = System.currentTimeMillis();
				mGesGenerator.clearGesture();
				mTouchTracker.reset();
			}
		}
		// Tracked after any reset above, so the tracker's history starts with this event.
		mTouchTracker.trackMotionEvent(event);
		if(mPointerCount == 1) {
			/*
			 * 如果1个手指，距双指抬起的时间差不超过100ms时不处理，避免单指误识别。
			 */
			if(Math.abs(newTime - twoFingerUpTime) > TWO_FINGER_DELAY) {
				mGesDetector.onTouchEvent(event);
			}
		} else if(mPointerCount == 2) {
			handleTwoFingerTouchEvent(event);
		}
		// Runs for every event, before the ACTION_UP reset below.
		specialActionsForLongPress(event);
		// Matches only the last finger lifting; ACTION_POINTER_UP has a different action value.
		if(event.getAction() == MotionEvent.ACTION_UP) {
			mHasFirstScrollPerformed = 0;
			mHandler.removeCallbacks(scrollRunnable); // 防止抬手后再次触发
			breakLongPress(event);
			mPointerCount = 0;
			mGesGenerator.clearGesture();
			// reset caches the touch info before releasing the events, so TA_FINGER_LEAVING
			// listeners still get this gesture's info.
			mTouchTracker.reset();
			triggerTouchActionEvent(TA_FINGER_LEAVING, event);
		}
		return true;
	}

	private MotionEvent mEvent;
	private Handler mHandler = new Handler();
	private Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			// Fires only if nothing moved the state past PREPARED within GES_TIME_LIMIT.
			if(mHasFirstScrollPerformed == MANU_SCROLL_PREPARED && mEvent != null) {
				triggerTouchActionEvent(TA_SINGLE_SCROLL, mEvent);
			}
		}
	};

	private void specialActionsForLongPress(MotionEvent event) {
		// After a long press, each move past the threshold emits a scroll and becomes the new
		// anchor.
		if(mIsAfterLongPress) {
			float dis = Math.abs(event.getX() - mLastX) + Math.abs(event.getY() - mLastY);
			if(dis > MANU_SCROLL_DISTANCE_SHRESHOLD) {
				mLastX = event.getX();
				mLastY = event.getY();
				triggerTouchActionEvent(TA_SINGLE_SCROLL, event);
			}
		} else if(!mGesDetector.isLongpressEnabled() && mPointerCount == 1 && mHasFirstScrollPerformed == MANU_SCROLL_TO_DO) {
			mHasFirstScrollPerformed = MANU_SCROLL_PREPARED;
			mHandler.removeCallbacks(scrollRunnable);
			if(mEvent != null) {
				mEvent.recycle();
			}
			mEvent = MotionEvent.obtain(event);
			mHandler.postDelayed(scrollRunnable, GES_TIME_LIMIT);
		}
	}

	/**
	 * Enable or disable the long press callback for all touch
	 * 
	 * @param isEnabled
	 *        determine whether the long press event is enable
	 */
	public void setIsLongPressEnabled(boolean isEnabled) {
		mGesDetector.setIsLongpressEnabled(isEnabled);
	}

	/**
	 * Enable or disable the long press callback.And set a longpress deadline to stop the event listener
	 * 
	 * @param isEnabled
	 *        determine whether the long press event is enable
	 * @param deadline
	 *        set a deadline to stop lister the long press event
	 */
	public void setIsLongPressEnabled(boolean isEnabled, int deadline) {
		mGesDetector.setIsLongpressEnabled(isEnabled, deadline);
	}

	// ------------------------------------------------------------------------------------------------------------------
	// implements of GestureDetector.OnDoubleTapListener
	// ------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		triggerTouchActionEvent(TA_SINGLE_TAP, e);
		return true;
	}

	@Override
	public void onTwoFingSingleTap(MotionEvent e) {
		triggerTouchActionEvent(TA_TWO_FINGER_SINGLE_TAP, e);
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		triggerTouchActionEvent(TA_DOUBLE_TAP, e);
		return true;
	}

	@Override
	public boolean onTwoFingerDoubleTap(MotionEvent e) {
		triggerTouchActionEvent(TA_TWO_FINGER_DOUBLE_TAP, e);
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return true;
	}

	// ------------------------------------------------------------------------------------------------------------------
	// implements of GestureDetector.OnGestureListener
	// ------------------------------------------------------------------------------------------------------------------

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		// Press feedback is given only when long press is on. mPressShowed lets breakLongPress
		// emit TA_BREAK_LONG_PRESS once.
		if(mGesDetector.isLongpressEnabled()) {
			mPressShowed = true;
			triggerTouchActionEvent(TA_SHOW_PRESS, e);
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
		mIsAfterLongPress = true;
		mPressShowed = false;
		// Anchor for the post-long-press scroll threshold.
		mLastX = e.getX();
		mLastY = e.getY();
		triggerTouchActionEvent(TA_LONG_PRESS, e);
	}
	
	@Override
	public void onTwoFingerLongPress(MotionEvent e) {
		triggerTouchActionEvent(TA_TWO_FINGER_LONG_PRESS, e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Any scroll stops the delayed manual scroll.
		mHasFirstScrollPerformed = MANU_SCROLL_PERFORMED;
		// Every scroll point is drawn, even while the detector is still checking, so a later fling
		// is matched against the whole path.
		mGesGenerator.drawGesture(e2);
		// While the detector is still checking, press feedback is kept and no scroll is emitted.
		if(mGesDetector.checkingPerform()) {
			return false;
		}
		breakLongPress(e2);
		// TA_SINGLE_SCROLL is sent only when the detector is not treating the movement as a drawn
		// gesture.
		if(!mGesDetector.isGesturing()) {
			triggerTouchActionEvent(TA_SINGLE_SCROLL, e2);
		}
		return true;
	}

	/**
	 * 描绘手势Scroll时是否分发TA_DOUBLE_SCROLL事件，默认为分发（true）
	 */
	public void setDispatchTaDoubleScrollOnDrawGesture(boolean dispatchTaDoubleScrollOnDrawGesture) {
		this.dispatchTaDoubleScrollOnDrawGesture = dispatchTaDoubleScrollOnDrawGesture;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// An unrecognised path is sent as TA_GES_NOT_FOUND (-1). Only a listener registered for -1
		// gets it, because the fallback covers only 1 to 16.
		triggerTouchActionEvent(retrieveGestureType(), e2);
		return true;
	}

	// ------------------------------------------------------------------------------------------------------------------
	// two finger gesture
	// ------------------------------------------------------------------------------------------------------------------
	private boolean handleTwoFingerTouchEvent(MotionEvent event) {
		mGesDetector.onTwoFingerTouchEvent(event);
		// drawGestureWithinTime is evaluated in each condition and draws the event whenever it
		// returns true.
		if(mRealPointerCount == 2 && drawGestureWithinTime(event) && dispatchTaDoubleScrollOnDrawGesture) {
			triggerTouchActionEvent(TA_DOUBLE_SCROLL, event);
		}
		// Past GES_TIME_LIMIT the event is not drawn and is sent as a two-finger scroll.
		if(mRealPointerCount == 2 && !drawGestureWithinTime(event)) {
			triggerTouchActionEvent(TA_DOUBLE_SCROLL, event);
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
				// The final ACTION_UP has one pointer, so it always lands here. The recorded time
				// blocks single-finger handling for TWO_FINGER_DELAY.
				twoFingerUpTime = System.currentTimeMillis();
			int gesType = retrieveGestureType();
			// A two-finger tap already reported by the detector suppresses the drawn gesture.
			if(gesType != TA_GES_NOT_FOUND && !this.mGesDetector.hasTwoFingerTapped()) {
				// Maps fling codes to two-finger codes: 1 to -11 (U), 2 to -10 (D), 3 to -9 (L), 4
				// to -8 (R). Types 5 to 16 land on -7 to 4, so TA_GES_DOWN_RIGHT (16) arrives as
				// 4.
				gesType = gesType - 12;
				triggerTouchActionEvent(gesType, event);
			}
		}
		return true;
	}

	private boolean drawGestureWithinTime(MotionEvent event) {
		long timer = System.currentTimeMillis();
		// mIsGesturing never changes in this class, so this is a pure time check against
		// mTouchTimer, which is set when the pointer count last changed. Fingers placed at t are
		// drawn until t+450.
		if(mIsGesturing && (timer - mTouchTimer) > GES_TIME_LIMIT) {
			if(mGesGenerator.isGesturing()) {
				mTouchTracker.reset();
				mGesGenerator.clearGesture();
			}
			return false;
		} else {
			mGesGenerator.drawGesture(event);
			return true;
		}
	}

	/**
	 * 将识别出的手势名称转化为相应手势的int值。
	 */
	private int retrieveGestureType() {
		int resultType = TA_GES_NOT_FOUND;
		Gesture gesture = mGesGenerator.getGesture();
		if(gesture != null) {
			ArrayList<Prediction> predictions = mGesLibrary.recognize(gesture);
			if(!predictions.isEmpty()) {
				Prediction p = predictions.get(0);
				// The top prediction must score above 3; otherwise the result is TA_GES_NOT_FOUND.
				if(p.score > 3) {
					// Library gesture names must be decimal integers matching the TA_GES_ codes.
					// Any other name throws NumberFormatException here.
					resultType = Integer.valueOf(p.name).intValue();
				}
			}
		}
		return resultType;
	}

	/**
	 * 打断长按
	 * 
	 * @param e
	 *        MotionEvent
	 */
	private void breakLongPress(MotionEvent e) {
		// Emits at most once per shown press.
		if(mPressShowed) {
			triggerTouchActionEvent(TA_BREAK_LONG_PRESS, e);
		}
		mPressShowed = false;
	}

	/**
	 * Trigger the specific touch action listener with touch MotionEvent.This method simply find the action listener with the touch action,then fire up the
	 * corresponding action listener with MotionEvent info
	 */
	protected void triggerTouchActionEvent(final int gestureType, final MotionEvent event) {
		//如果语音服务打断了通知播报，则直接返回
		if(gestureType >= TA_GES_FLING_UP && gestureType <= TA_GES_DOWN_RIGHT) {
			// For codes 1 to 16 the speech service may take the gesture to stop a notification,
			// and then nothing else sees it. Any exception from it is ignored and dispatch
			// continues.
			try {
				ISpeakService ss = SessionManager.getInstance().getISpeakService();
				if(ss != null && ss.stopNotificationSpeak(gestureType)) {
					return;
				}
			} catch (Exception ignored) {
			}
		}
		OnTouchActionListener listener = getTouchActionListenerByGesture(gestureType);
		if(listener != null) {
			listener.onTouchActionPerformed(event, mTouchTracker.getTouchEventInfo());
		} else if(gestureType >= TA_GES_FLING_UP && gestureType <= TA_GES_DOWN_RIGHT) {
			// With no listener, only codes 1 to 16 fall back: first to the cursor movement
			// listener, then to the speech service. Taps, scrolls and two-finger codes are
			// dropped.
			if(mCursorMovementListener != null) {
				if(mCursorMovementListener.perfromCursorMovement(gestureType)) {
					return;
				}
			}
			// Needs mObserver, which only the view-taking constructors set.
			Context context = mObserver.getContext();
			if(gestureType == TA_GES_UP_RIGHT && context instanceof Activity) {
				// At most once per 1500 ms: the status bar is shown at 100 ms and the gesture is
				// sent at 300 ms.
				if(Math.abs(System.currentTimeMillis() - gestureUpRight) > 1500) {
					gestureUpRight = System.currentTimeMillis();
					mHandler.postDelayed(showStatusBarRunnable, 100);
					mHandler.postDelayed(sendUpRightGestureRunnable, 300);
				}
			} else {
				sendGestureToApp(context, gestureType);
			}
		}
	}

	/**
	 * 向语音服务发送Intent进行整个App范围的触摸事件处理
	 */
	public static void sendGestureToApp(Context context, int gestureType) {
		// GestureId carries the raw TA_ code.
		Intent intent = SessionManager.getIntentOfSpeakService();
		intent.putExtra("ExtraCommand", "onGesture");
		intent.putExtra("GestureId", gestureType);
		context.startService(intent);
	}

	private long gestureUpRight = 0;
	private Runnable showStatusBarRunnable = new Runnable() {
		@Override
		public void run() {
			// The cast holds because this is posted only when the context was an Activity.
			Activity activity = (Activity)mObserver.getContext();
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	};

	private Runnable sendUpRightGestureRunnable = new Runnable() {
		@Override
		public void run() {
			sendGestureToApp(mObserver.getContext(), TA_GES_UP_RIGHT);
		}
	};

	public void setAdjustTouchActionListenerByCursorMovementMode(boolean adjustTouchActionListenerByCursorMovementMode) {
		this.adjustTouchActionListenerByCursorMovementMode = adjustTouchActionListenerByCursorMovementMode;
	}

	private OnTouchActionListener getTouchActionListenerByGesture(int gestureType) {
		// With remapping off or cursor movement mode 0, the type is looked up unchanged. Otherwise
		// the first matching rule applies once, and the settings-defined back and cursor gestures
		// come first.
		if(!adjustTouchActionListenerByCursorMovementMode || SingtonSettings.getInstance().getCursorMovementMode() == 0) {

		} else if(SingtonSettings.getInstance().isBackGesture(gestureType)) {
			gestureType = TA_GES_FLING_LEFT;
		} else if(SingtonSettings.getInstance().isCursorBackwardGesture(gestureType)) {
			gestureType = TA_GES_FLING_UP;
		} else if(SingtonSettings.getInstance().isCursorForwardGesture(gestureType)) {
			gestureType = TA_GES_FLING_DOWN;
		} else if(gestureType == TA_DOUBLE_FLING_D && mGesListeners.get(gestureType) == null) {
			// Falls back to the double-right listener only when none is registered for
			// double-down. It is not remapped further.
			gestureType = TA_DOUBLE_FLING_R;
		} else if(gestureType == TA_DOUBLE_FLING_L) {
			gestureType = TA_GES_FLING_LEFT;
		} else if(gestureType == TA_DOUBLE_FLING_R) {
			gestureType = TA_GES_FLING_RIGHT;
		} else if(gestureType == TA_DOUBLE_FLING_U && mGesListeners.get(gestureType) == null) {
			// Falls back to double-left and stops there, not at TA_GES_FLING_LEFT.
			gestureType = TA_DOUBLE_FLING_L;
		} else if(gestureType == TA_GES_FLING_DOWN) {

		} else if(gestureType == TA_GES_FLING_LEFT) {
			// In cursor movement mode, horizontal flings drive the vertical listeners.
			gestureType = TA_GES_FLING_UP;
		} else if(gestureType == TA_GES_FLING_RIGHT) {
			gestureType = TA_GES_FLING_DOWN;
		}

		return mGesListeners.get(gestureType);
	}

	/**
	 * Register a special listener with a corresponding touch action
	 * 
	 * @param gestureType
	 *        a Integer which define the action type
	 * @param listener
	 *        a listener which should implement the special {@link OnTouchActionListener}
	 */
	public void registerOnTouchActionListener(int gestureType, OnTouchActionListener listener) {
		// One listener per type; registering again replaces it.
		mGesListeners.put(gestureType, listener);
	}

	/**
	 * 光标移动模式监听
	 */
	public interface onCursorMovementListener {
		boolean perfromCursorMovement(int gestureType);
	}

	/**
	 * 注册光标移动模式监听
	 */
	public void registerOnCursorMovementListener(onCursorMovementListener cursorListener) {
		mCursorMovementListener = cursorListener;
	}

	/**
	 * Clear all of the touch action listeners
	 */
	public void clearAllTouchActionListeners() {
		mGesListeners.clear();
	}

	/**
	 * OnTouchActionListener is a listener,which reacts to specific user
	 * gesture.
	 */
	public interface OnTouchActionListener {
		/**
		 * Action performed when the action is triggered by touch event gesture
		 * 
		 * @param event
		 *        the specific touch(motion) event with the action occurs
		 * @param trackerInfo
		 *        the parts of the specific touch(motion) event information
		 */
		public void onTouchActionPerformed(MotionEvent event, TouchEventInfoTracker.TouchEventInfo trackerInfo);
	}

}
