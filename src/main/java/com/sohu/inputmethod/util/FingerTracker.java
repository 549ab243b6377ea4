/*
 * Turns a finger lift or cancelled touch on a list into a fling-then-idle pair of scroll-state
 * calls on the wrapped listener. It returns false, so the touch is not consumed and the list still
 * handles it.
 */
package com.sohu.inputmethod.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public class FingerTracker implements OnTouchListener {

	private OnScrollListener myOnScrollListener;

	public FingerTracker(OnScrollListener myOnScrollListener) {
		this.myOnScrollListener = myOnScrollListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		boolean fingerUp = event.getAction() == MotionEvent.ACTION_UP ||
				event.getAction() == MotionEvent.ACTION_CANCEL;

		if (fingerUp) {
			// The view is cast to AbsListView, so this listener must only be attached to list
			// views.
			myOnScrollListener.onScrollStateChanged((AbsListView) v, OnScrollListener.SCROLL_STATE_FLING);
			myOnScrollListener.onScrollStateChanged((AbsListView) v, OnScrollListener.SCROLL_STATE_IDLE);
		}

		return false;

	}

}
