/*
 * Maps touch actions reported by the gesture framework to operations on one CommonListView. Taps
 * click or select rows, long presses press and release, scrolls move the list or reread the
 * selected row, and configured multi-touch gestures go back or step the cursor. The listeners
 * share three pieces of state. lastShowPressTime suppresses a single tap within 300 ms of a
 * show-press or two-finger scroll. lastTapExecuteTime limits clicks from single and double taps to
 * one per second. identifySingleScroll decides whether a one-finger scroll rereads the selected
 * row or selects the row under the finger.
 */
package com.elvator.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.SingtonSettings;
import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common.gesture.TouchActionObserver;
import com.elvator.common.gesture.TouchEventInfoTracker;

/**
 * A view gesture definer for CommonListView specifically.
 */
public class CommonListGestureDefiner extends CommonViewGestureDefiner {
	/**
	 * Target of every action; checked for null in the constructor so the listeners never test it.
	 */
	private CommonListView mListView;

	// 用于防止相同的动作在1秒内执行两遍
	private long lastTapExecuteTime = 0;
	/**
	 * Set by the show-press and two-finger scroll listeners; a single tap within 300 ms of it is
	 * ignored.
	 */
	private long lastShowPressTime = 0;
	
	// 标识是否要识别单点滑动的变量
	private boolean identifySingleScroll = true;
	
	public CommonListGestureDefiner(CommonListView listView) {
		if (listView == null) {
			throw new IllegalArgumentException("A CommonListView is needed for CommonListGestureDefiner constructors.");
		} else {
			mListView = listView;
		}
	}

	/**
	 * Keys are the action codes the base definer dispatches on; each call builds new listener
	 * objects that all share this definer's fields.
	 */
	@Override
	protected SparseArray<TouchActionObserver.OnTouchActionListener> getDefinedListeners() {
		SparseArray<TouchActionObserver.OnTouchActionListener> listeners = new SparseArray<TouchActionObserver.OnTouchActionListener>();
		// single-tap
		listeners.put(20, new OnSingleTapListener());
		// double-tap
		listeners.put(21, new OnDoubleTapListener());
		// single-tap-longpress
		listeners.put(22, new OnShowPressListener());
		// double-tap-longpress
		listeners.put(23, new OnLongPressListener());
		// double-tap-longpress-leaving
		listeners.put(24, new OnBreakLongPressListener());
		// single-scroll
		listeners.put(25, new OnSingleScrollListener());
		// double-scroll
		listeners.put(26, new OnDoubleScrollListener());
		//上两指触摸翻页
		listeners.put(-11, new OnDoubleFlingUListener());
		//下两指触摸翻页
		listeners.put(-10, new OnDoubleFlingDListener());
		
		// cancel current scrolling action
		listeners.put(27, new OnFlingLeavingListener());
		
		return listeners;
	}
	
	/**
	 * Define cursor movement mode here. If you override this method, make sure this method is executed,
	 * which means pass the super call at the beginning of method.
	 * @return true if the cursor movement is handled (processed) or discarded (blocked) by this method;
	 * 		   false is returned if the cursor movement is not handled.
	 */
	@Override
	public boolean perfromCursorMovement(int touches) {
		// Checked in the order back, backward, forward, so a touch count matching more than one
		// gesture takes the first. A back gesture is handled only when the list's context is an
		// Activity; otherwise control falls through and false is returned.
		if (SingtonSettings.getInstance().isBackGesture(touches)) {
			Context context = mListView.getContext();
			if (context instanceof Activity) {
				((Activity) context).onBackPressed();
				return true;
			}
		} else if(SingtonSettings.getInstance().isCursorBackwardGesture(touches)){
			mListView.selectLastItemOnScreen();
			return true;
		} else if(SingtonSettings.getInstance().isCursorForwardGesture(touches)){
			mListView.selectNextItemOnScreen();
			return true;
		}
		
		return false;
	}
	
	/**
	 * Hit-tests each visible child's rectangle in window coordinates against the event point. The
	 * list position is the child index plus the first visible position, e.g. child 2 with first
	 * visible 10 is position 12. A hit on the already selected row without forcing leaves
	 * identifySingleScroll unchanged, and a miss on every child turns it back on.
	 */
	private void selectItem(MotionEvent e, boolean maintainCurrentItemSpeaking) {
		int x = (int) e.getX();
		int y = (int) e.getY();

		Rect viewRect = new Rect();
		int[] viewLocation = new int[2];
		int childCount = mListView.getChildCount();
		boolean isFlingCanceled = false;
		for (int i = 0; i < childCount; i++) {
			View v = mListView.getChildAt(i);
			v.getLocationInWindow(viewLocation);
			viewRect.left = viewLocation[0];
			viewRect.top = viewLocation[1];
			viewRect.right = viewLocation[0] + v.getWidth();
			viewRect.bottom = viewLocation[1] + v.getHeight();
			if (viewRect.contains(x, y)) {
				int pos = i + mListView.getFirstVisiblePosition();
				isFlingCanceled = true;
				if (maintainCurrentItemSpeaking || (pos != mListView.getSelectedPosition())) {
					// Select the touched item unless it is already selected
					// and re-selection is not forced.
					mListView.selectItemOnScreen(pos);
					identifySingleScroll = false;
					break;
				}
			}
		}
		if (!isFlingCanceled) {
			identifySingleScroll = true;
		}
	}
	
	/**
	 * Works in raw screen coordinates. It ignores points outside the list's vertical span, then
	 * picks the first child whose bottom edge is at or below y, so a point in a gap between rows
	 * goes to the row beneath. If y lies past the last child's bottom, no row is chosen and
	 * single-scroll recognition is turned back on.
	 */
	private void selectItemFromTop(float y, boolean maintainCurrentItemSpeaking){
		int[] location  = new int[2];
		mListView.getLocationOnScreen(location);
		// 触动在ListView外
		if(y < location[1] || y > location[1] + mListView.getHeight())
			return;
		
		int childCount = mListView.getChildCount();
		boolean isFlingCanceled = false;
		int itemBottom = 0;
		for (int i = 0; i < childCount; ++i) {
			View v = mListView.getChildAt(i);
			v.getLocationOnScreen(location);
			itemBottom = location[1] + v.getHeight();
			if(itemBottom >= y){
				int pos = i + mListView.getFirstVisiblePosition();
				if (maintainCurrentItemSpeaking || (pos != mListView.getSelectedPosition())) {
					mListView.selectItemOnScreen(pos);
					identifySingleScroll = false;
				}
				isFlingCanceled = true;
				break;
			}
		}
		if(!isFlingCanceled)
			identifySingleScroll = true;
	}
	
	/**
	 * 判断是否与当前单个选中item位置相同
	 * @return true単击选中，false从顶部导航
	 */
	private boolean isSingleTagSelectItem(float y){
		// A null selected view counts as not being on the selected row.
		View selectedView = mListView.getSelectedView();
		if(selectedView != null){
			int selectViewLocation[] = new int[2];
			selectedView.getLocationOnScreen(selectViewLocation);
			if(y >= selectViewLocation[1] && y <= selectViewLocation[1] + selectedView.getHeight()){
				return true;
			}
		}
		return false;
	}
	
	private class OnDoubleFlingUListener implements  TouchActionObserver.OnTouchActionListener{
		@Override
		public void onTouchActionPerformed(MotionEvent e, TouchEventInfoTracker.TouchEventInfo info) {
			
			mListView.flingOnScreen(info.getVelocityY());
		}
	}
	
	private class OnDoubleFlingDListener implements  TouchActionObserver.OnTouchActionListener{
		@Override
		public void onTouchActionPerformed(MotionEvent e, TouchEventInfoTracker.TouchEventInfo info) {
			
			mListView.flingOnScreen(info.getVelocityY());
		}
	}
	
	private class OnShowPressListener implements TouchActionObserver.OnTouchActionListener {
		@Override
		public void onTouchActionPerformed(MotionEvent e, TouchEventInfoTracker.TouchEventInfo info) {
			// Recorded before selecting, so a single tap that follows this press within 300 ms is
			// dropped by OnSingleTapListener.
			lastShowPressTime = System.currentTimeMillis();

			selectItemFromTop(e.getRawY(), false);
		}
	}

	/**
	 * 单指单击：点在当前选中项上时点击该项，否则选中触点处的项。
	 */
	private class OnSingleTapListener implements TouchActionObserver.OnTouchActionListener {
		@Override
		public void onTouchActionPerformed(MotionEvent e, TouchEventInfoTracker.TouchEventInfo info) {
			// Ignores any tap within 300 ms of the last show-press or two-finger scroll, both of
			// which set lastShowPressTime.
			if (Math.abs(System.currentTimeMillis() - lastShowPressTime) < 300) {
				return;
			}
			
			//判断是否为当前选中Item,是，点击当前Item,否，选中顶层Item
			if(isSingleTagSelectItem(e.getRawY())){
				// Do not execute for multiple times within 1 seconds
				if (Math.abs(System.currentTimeMillis() - lastTapExecuteTime) > 1000) {
					// The one-second window is shared with OnDoubleTapListener. A double tap at
					// 5000 ms followed by a single tap on the selected row at 5600 ms is 600 ms
					// apart, not over 1000, so the second click is skipped.
					lastTapExecuteTime = System.currentTimeMillis();
					mListView.clickItemOnScreen();
				}
			}else{
				// A tap off the selected row only moves the selection and never clicks.
				selectItemFromTop(e.getRawY(), false);
			}
		}
	}
	
	private class OnDoubleTapListener implements TouchActionObserver.OnTouchActionListener {
		@Override
		public void onTouchActionPerformed(MotionEvent e, TouchEventInfoTracker.TouchEventInfo info) {
			if (Math.abs(System.currentTimeMillis() - lastTapExecuteTime) > 1000) {
				lastTapExecuteTime = System.currentTimeMillis();
				mListView.clickItemOnScreen();
			}
		}
	}

	private class OnLongPressListener implements TouchActionObserver.OnTouchActionListener {
		@Override
		public void onTouchActionPerformed(MotionEvent e, TouchEventInfoTracker.TouchEventInfo info) {
			mListView.longPressItemOnScreen();
		}
	}

	private class OnBreakLongPressListener implements TouchActionObserver.OnTouchActionListener {
		@Override
		public void onTouchActionPerformed(MotionEvent e, TouchEventInfoTracker.TouchEventInfo info) {
			mListView.releaseItemOnScreen();
		}
	}
	
	/**
	 *	单指滑动
	 */
	private class OnSingleScrollListener implements TouchActionObserver.OnTouchActionListener {
		@Override
		public void onTouchActionPerformed(MotionEvent e, TouchEventInfoTracker.TouchEventInfo info) {
			//如果是触动当前列表
			if(isSingleTagSelectItem(e.getRawY()) &&  identifySingleScroll){
				// Only the first one-finger scroll over the selected row vibrates, plays the
				// line-switch effect and rereads it. The flag then stays false until a
				// fling-leaving action or a miss in selectItemFromTop turns it back on.
				Util.notifyVibrate(mListView.getContext());
				Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
				try {
					// Failures while reading are printed and swallowed, so the flag below is still
					// cleared.
					mListView.readSelectedItem();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				identifySingleScroll = false;
			}else{
				selectItemFromTop(e.getRawY(), false);
			}
		}
	}
	
	/**
	 * 双指滑动
	 */
	private class OnDoubleScrollListener implements TouchActionObserver.OnTouchActionListener {

		@Override
		public void onTouchActionPerformed(MotionEvent e, TouchEventInfoTracker.TouchEventInfo info) {
			// In a non-zero cursor movement mode, two-finger scrolls whose absolute X distance is at
			// least the absolute Y distance are dropped.
			if (SingtonSettings.getInstance().getCursorMovementMode() != 0
					&& Math.abs(info.getDistanceX()) >= Math.abs(info.getDistanceY())) {
				return;
			}
			// Marks the time so a tap landing right after the scroll is ignored by the single-tap
			// listener.
			lastShowPressTime = System.currentTimeMillis();
			// Distances are truncated to whole pixels before being passed on.
			mListView.scrollOnScreen((int) info.getDistanceX(), (int) info.getDistanceY());
		}
	}

	/**
	 * 重新开启单点滑动的识别。
	 */
	private class OnFlingLeavingListener implements TouchActionObserver.OnTouchActionListener {
		@Override
		public void onTouchActionPerformed(MotionEvent e, TouchEventInfoTracker.TouchEventInfo info) {
			// Lets the next one-finger scroll over the selected row reread it.
			identifySingleScroll = true;
		}
	}
}
