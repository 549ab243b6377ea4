/*
 * Adds to CommonListView at construction: four fling action codes of its TouchActionObserver are
 * bound to the list's selection, click and back methods. The up, down, centre and enter keys are
 * acted on at key up. The theme read through ListTouchFormActivity sets the background, divider
 * and selected-row colour, and is written back to ListTouchFormActivity.LISTTOUCHFORMTHEME, which
 * setSelectedItemBgbyTheme reads. goBack uses the flag from setExtendsTouchFormActivity to choose
 * between the hosting Activity's back and a BACK key pair sent to the root view.
 */
package com.elvator.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.elvator.common.CommonItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.R;
import com.elvator.common.gesture.GestureTouchHandler;
import com.elvator.common.gesture.TouchActionObserver;
import com.elvator.common.gesture.TouchEventInfoTracker;

import java.util.List;

/**
 * The spoken list of the touch forms and menus. Beside CommonListView's touches it moves with
 * flings up and down (and the up/down keys), confirms the selected row with a right fling (or
 * the centre and enter keys) and goes back with a left fling.
 */
public class CommonGestureListView extends CommonListView {
	/**
	 * True by default, so a list in an Activity goes back through that Activity unless told
	 * otherwise.
	 */
	private boolean mExtendsTouchFormActivity = true;

	public CommonGestureListView(Context context) {
		this(context, null);
	}

	public CommonGestureListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The flings call the same methods as the keys in onKeyUp: up calls
		// selectLastItemOnScreen, down calls selectNextItemOnScreen and right calls
		// clickItemOnScreen.
		registerOnTouchActionListener(TouchActionObserver.TA_GES_FLING_UP, new TouchActionObserver.OnTouchActionListener() {
			@Override
			public void onTouchActionPerformed(MotionEvent event, TouchEventInfoTracker.TouchEventInfo info) {
				selectLastItemOnScreen();
			}
		});
		registerOnTouchActionListener(TouchActionObserver.TA_GES_FLING_DOWN, new TouchActionObserver.OnTouchActionListener() {
			@Override
			public void onTouchActionPerformed(MotionEvent event, TouchEventInfoTracker.TouchEventInfo info) {
				selectNextItemOnScreen();
			}
		});
		registerOnTouchActionListener(TouchActionObserver.TA_GES_FLING_RIGHT, new TouchActionObserver.OnTouchActionListener() {
			@Override
			public void onTouchActionPerformed(MotionEvent event, TouchEventInfoTracker.TouchEventInfo info) {
				clickItemOnScreen();
			}
		});
		registerOnTouchActionListener(TouchActionObserver.TA_GES_FLING_LEFT, new TouchActionObserver.OnTouchActionListener() {
			@Override
			public void onTouchActionPerformed(MotionEvent event, TouchEventInfoTracker.TouchEventInfo info) {
				goBack();
			}
		});
		// Run last, so the theme colours are set before the list is first shown.
		applyListTheme();
	}

	/**
	 * true: the list fills a touch form, and going back is the form's back; false: the list sits
	 * in a dialog or popup, which gets a back key.
	 */
	public void setExtendsTouchFormActivity(boolean extendsTouchFormActivity) {
		mExtendsTouchFormActivity = extendsTouchFormActivity;
	}

	protected void goBack() {
		Context context = getContext();
		// When the context is not an Activity, the key events below are used even with the flag
		// set.
		if (mExtendsTouchFormActivity && context instanceof Activity) {
			((Activity) context).onBackPressed();
			return;
		}
		// The down and up carry the same time stamps and are sent in that order, so the root view
		// sees one complete press of the back key.
		long now = SystemClock.uptimeMillis();
		View root = getRootView();
		root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
	}

	/** Shows the rows and selects the first. */
	@SuppressWarnings("unchecked")
	public void setItemsData(List<? extends CommonListDfItem> items) {
		setAdapter(new CommonListDfAdapter(getContext(), items));
		// An empty list leaves the selection as it was.
		if (!items.isEmpty()) {
			setSelectedPositionOnly(0);
		}
	}

	public void registerOnTouchActionListener(int action, TouchActionObserver.OnTouchActionListener listener) {
		mTouchActionObserver.registerOnTouchActionListener(action, listener);
	}

	/** Binds a GestureTouchHandler-style listener to an action code. */
	public void setGestureActionListener(int action, final GestureTouchHandler.GestureActionListener listener) {
		// A null listener is passed on as null; otherwise the wrapped listener gets the event but
		// null in place of the tracker info.
		registerOnTouchActionListener(action, listener == null ? null : new TouchActionObserver.OnTouchActionListener() {
			@Override
			public void onTouchActionPerformed(MotionEvent event, TouchEventInfoTracker.TouchEventInfo info) {
				listener.onTouchActionPerformed(event, null);
			}
		});
	}

	/**
	 * speak: read the row; focus: request focus for the list.
	 */
	public void setSelectedPosition(int position, boolean speak, boolean focus) {
		// Focus is requested before the selection changes.
		if (focus) {
			requestFocus();
		}
		if (speak) {
			selectItemOnScreen(position);
		} else {
			setSelectedPositionOnly(position);
		}
	}

	public void setSelectedPosition(int position) {
		setSelectedPosition(position, false, false);
	}

	public void focusItem(int position, boolean speak, boolean focus) {
		setSelectedPosition(position, speak, focus);
	}

	public View getMySelectedView() {
		return getSelectedView();
	}

	public CommonItem getSelectedListItem() {
		ListAdapter adapter = getAdapter();
		// Null when there is no adapter, no selection (a negative position), a position past the
		// end, or a row that is not a CommonItem.
		if (adapter == null || getSelectedPosition() < 0 || getSelectedPosition() >= adapter.getCount()) {
			return null;
		}
		Object item = adapter.getItem(getSelectedPosition());
		return item instanceof CommonItem ? (CommonItem) item : null;
	}

	public String getSelectedItemSpeakString() {
		return getItemSpeakString(getSelectedPosition());
	}

	/** The selected row takes the selected colour of the current list theme. */
	public void setSelectedItemBgbyTheme() {
		// Reads the static value that applyListTheme writes, so the colour follows the last theme
		// any list applied.
		int theme = ListTouchFormActivity.LISTTOUCHFORMTHEME;
		setSelectedItemBackground(new ColorDrawable(getResources().getColor(
				theme == ListTouchFormActivity.LISTTOUCHFORMTHEME_2 ? R.color.common_list_item_bg_selected_2 : R.color.common_list_item_bg_selected)));
		View v = getSelectedView();
		if (v != null) {
			// The visible selected row is repainted at once, not only at the next selection
			// change.
			setToSelectedView(v);
		}
	}

	/** Background, divider and selected row in the colours of the user's list theme. */
	public void applyListTheme() {
		int theme = ListTouchFormActivity.getListTheme(getContext());
		// The value is static and shared by every list and form that reads it.
		ListTouchFormActivity.LISTTOUCHFORMTHEME = theme;
		CommonListDfItem.resetDefBackground();
		Resources res = getResources();
		boolean second = theme == ListTouchFormActivity.LISTTOUCHFORMTHEME_2;
		setBackgroundResource(second ? R.color.common_list_bg_2 : R.color.common_list_bg);
		setDivider(new ColorDrawable(res.getColor(second ? R.color.common_list_divider_2 : R.color.common_list_divider)));
		// A one-pixel divider in the theme's colour.
		setDividerHeight(1);
		setSelectedItemBgbyTheme();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the down of these four keys keeps super.onKeyDown from acting on them; each
		// action then runs once, in onKeyUp.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			// The up and down keys select the same rows as the up and down flings.
			selectLastItemOnScreen();
			return true;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			selectNextItemOnScreen();
			return true;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			clickItemOnScreen();
			return true;
		default:
			return super.onKeyUp(keyCode, event);
		}
	}
}
