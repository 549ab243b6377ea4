/*
 * Keeps one selected row index, marks that row's on-screen view with a selected background, and
 * speaks rows as the selection moves. In the constructor, CommonListGestureDefiner registers touch
 * bindings with a TouchActionObserver, and those bindings lead to the *OnScreen methods. Those
 * methods go through selectItemOnScreen, which clamps the position, then calls
 * setSelectedPositionOnly to scroll and re-mark the row, then readSelectedItem to speak it.
 * mSelectedPosition and mSelectedView are the shared state: setToSelectedView marks a view and
 * unmark restores the previously marked one. A CommonListAdapter is also told of each row's
 * change.
 */
package com.elvator.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elvator.common.CommonListViewAttrs;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.R;
import com.elvator.common.SessionManager;
import com.elvator.common.StringResIds;
import com.elvator.common.Util2;
import com.elvator.common.gesture.TouchActionObserver;

/**
 * A list that is read aloud: one row is selected at a time, moving the selection speaks the row
 * (with its serial number when the companion's setting asks for it), and touches are turned into
 * actions by a TouchActionObserver with the CommonListGestureDefiner's bindings.
 */
public class CommonListView extends ListView {

	/**
	 * Told the position each time setSelectedPositionOnly selects a row, together with the current
	 * mFling value.
	 */
	public interface OnItemShowingListener {
		void onItemShowing(int position, boolean isFling);
	}

	protected TouchActionObserver mTouchActionObserver;
	protected CommonListGestureDefiner mGestureDefiner;
	/**
	 * Adapter index of the selected row; it starts at 0 even for an empty or missing adapter, so
	 * readers check it against getCount before using it.
	 */
	private int mSelectedPosition = 0;
	/**
	 * The view currently carrying the selected background, kept so it can be unmarked when another
	 * view takes over or the row leaves the screen.
	 */
	private View mSelectedView = null;
	/**
	 * True only while flingOnScreen's setSelection call runs.
	 */
	private boolean mFling = false;
	private OnItemShowingListener mOnItemShowingListener = null;
	/**
	 * From the selected_item_bg attribute; while null, getSelectedItemBackground builds a theme
	 * colour instead.
	 */
	private Drawable mSelectedItemBg = null;
	/**
	 * From the pressed_item_bg attribute; while null, a long press leaves the row's background as
	 * it is.
	 */
	private Drawable mPressedItemBg = null;

	public CommonListView(Context context) {
		this(context, null);
	}

	public CommonListView(Context context, AttributeSet attrs) {
		// Passing listViewStyle as the default style keeps the platform list styling for lists
		// built from code or XML.
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public CommonListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// attrs is null when built from code, and both backgrounds then stay null.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, CommonListViewAttrs.CommonListView);
			mPressedItemBg = a.getDrawable(CommonListViewAttrs.CommonListView_pressed_item_bg);
			mSelectedItemBg = a.getDrawable(CommonListViewAttrs.CommonListView_selected_item_bg);
			a.recycle();
		}
		// The observer is built before the definer so both registration calls below can attach
		// their gesture and cursor-movement bindings to it.
		mTouchActionObserver = new TouchActionObserver(context, this);
		mGestureDefiner = new CommonListGestureDefiner(this);
		mGestureDefiner.registerAllDefinedTouchActions(mTouchActionObserver);
		mGestureDefiner.registerCursorMovementActions(mTouchActionObserver);
		// Focusable even in touch mode so the list can hold focus while it is driven by gestures.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public int getSelectedPosition() {
		return mSelectedPosition;
	}

	public boolean isFling() {
		return mFling;
	}

	public OnItemShowingListener getOnItemShowingListener() {
		return mOnItemShowingListener;
	}

	public void setOnItemShowingListener(OnItemShowingListener listener) {
		mOnItemShowingListener = listener;
	}

	/** The background of the selected row; by default the theme's selected colour. */
	protected Drawable getSelectedItemBackground() {
		if (mSelectedItemBg != null) {
			return mSelectedItemBg;
		}
		// A new ColorDrawable on every call, so no two rows share one drawable; theme 2 picks the
		// _2 colour, any other theme the plain one.
		return new ColorDrawable(getResources().getColor(
				ListTouchFormActivity.LISTTOUCHFORMTHEME == ListTouchFormActivity.LISTTOUCHFORMTHEME_2
						? R.color.common_list_item_bg_selected_2 : R.color.common_list_item_bg_selected));
	}

	protected void setSelectedItemBackground(Drawable bg) {
		mSelectedItemBg = bg;
	}

	/** Called by the adapter with the row it has just built for the selected position. */
	public void setToSelectedView(View v) {
		// The old view is unmarked only when it differs, so a recycled view handed back for the
		// same row is not reset and then marked again.
		if (mSelectedView != null && mSelectedView != v) {
			unmark(mSelectedView);
		}
		mSelectedView = v;
		ListAdapter current = getAdapter();
		// After the adapter shrinks below the stored index, the view is remembered but gets no
		// selected look.
		if (v != null && current != null && mSelectedPosition < current.getCount()) {
			v.setBackgroundDrawable(getSelectedItemBackground());
			if (current instanceof CommonListAdapter) {
				((CommonListAdapter) current).setToSelectedRow(getContext(), mSelectedPosition, v);
			}
		}
	}

	private void unmark(View v) {
		ListAdapter adapter = getAdapter();
		// A view that is no longer a child gives INVALID_POSITION, so no item is looked up and the
		// default background is used.
		int pos = getPositionForView(v);
		Object item = pos != INVALID_POSITION && adapter != null && pos < adapter.getCount() ? adapter.getItem(pos) : null;
		// A CommonListDfItem's own background wins; a null one falls back to the shared default.
		Drawable bg = item instanceof CommonListDfItem ? ((CommonListDfItem) item).getBackground(getContext()) : null;
		v.setBackgroundDrawable(bg != null ? bg : CommonListDfItem.getDefBackground(getContext()));
		if (adapter instanceof CommonListAdapter) {
			((CommonListAdapter) adapter).setToUnselectedRow(getContext(), pos, v);
		}
	}

	/** The selected row's view, or null when it is not on screen or the list is empty. */
	@Override
	public View getSelectedView() {
		ListAdapter adapter = getAdapter();
		if (adapter == null || mSelectedPosition >= adapter.getCount()) {
			return null;
		}
		// Converts the adapter index to a child index, e.g. selected 12 with first visible 10
		// gives child 2; anything outside the laid-out children gives null.
		int index = mSelectedPosition - getFirstVisiblePosition();
		if (index >= 0 && index < getChildCount()) {
			return getChildAt(index);
		}
		return null;
	}

	/** The text a row is read with. */
	public String getItemSpeakString(int position) {
		Adapter adapter = getAdapter();
		if (adapter == null || position < 0 || position >= adapter.getCount()) {
			return "";
		}
		Object item = adapter.getItem(position);
		String text;
		if (item instanceof CommonListItem) {
			text = ((CommonListItem) item).getCommonSpeakString(getContext());
		} else {
			// Rows that are not CommonListItem are read with String.valueOf, so a null item reads
			// as "null".
			text = String.valueOf(item);
		}
		SessionManager sm = SessionManager.getInstance();
		// Example: position 2 in 5 rows formats the serial text with 3 and 5; the prompt-at-first
		// setting puts it before the row text, otherwise after, joined by a full-width comma.
		boolean noSerial = item instanceof CommonListItem && ((CommonListItem) item).notToReportSerialNum();
		if (!noSerial && sm.getConfigSerialPromptEnabled()) {
			String serial = getContext().getString(StringResIds.clv_serial_num_report, position + 1, adapter.getCount());
			text = sm.getConfigPromptAtFirst() ? serial + "，" + text : text + "，" + serial;
		}
		return text;
	}

	protected void speak(String text) {
		SessionManager.getInstance().speakNow(text);
	}

	/** Selects a row, brings it on screen and reads it. */
	public void selectItemOnScreen(int position) {
		Adapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() == 0) {
			speak(getContext().getString(StringResIds.clv_ntf_empty_list));
			return;
		}
		// Clamps to a valid row, e.g. 7 with 5 rows becomes 4 and -1 becomes 0.
		position = Math.max(0, Math.min(position, adapter.getCount() - 1));
		setSelectedPositionOnly(position);
		readSelectedItem();
	}

	/** Selects a row without reading it. */
	protected void setSelectedPositionOnly(int position) {
		mSelectedPosition = position;
		// Scrolls only when the row is off screen or nothing is laid out yet, so moving within the
		// visible rows does not make the list jump.
		if (position < getFirstVisiblePosition() || position > getLastVisiblePosition() || getChildCount() == 0) {
			setSelection(position);
		}
		View v = getSelectedView();
		if (v != null) {
			setToSelectedView(v);
		} else if (mSelectedView != null) {
			unmark(mSelectedView);
			mSelectedView = null;
		}
		if (mOnItemShowingListener != null) {
			mOnItemShowingListener.onItemShowing(position, mFling);
		}
	}

	/** Moves to the previous row; at the top it says so. */
	public void selectLastItemOnScreen() {
		Adapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() == 0) {
			speak(getContext().getString(StringResIds.clv_ntf_empty_list));
		} else if (mSelectedPosition <= 0) {
			Util2.speakEffect(Util2.EffectType.EFFECT_REACH_HEADER);
			speak(getContext().getString(StringResIds.clv_ntf_has_to_top));
		} else {
			Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
			selectItemOnScreen(mSelectedPosition - 1);
		}
	}

	/** Moves to the next row; at the bottom it says so. */
	public void selectNextItemOnScreen() {
		Adapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() == 0) {
			speak(getContext().getString(StringResIds.clv_ntf_empty_list));
		} else if (mSelectedPosition >= adapter.getCount() - 1) {
			Util2.speakEffect(Util2.EffectType.EFFECT_REACH_END);
			speak(getContext().getString(StringResIds.clv_ntf_has_to_bottom));
		} else {
			Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
			selectItemOnScreen(mSelectedPosition + 1);
		}
	}

	public void readSelectedItem() {
		Adapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() == 0) {
			speak(getContext().getString(StringResIds.clv_ntf_empty_list));
			return;
		}
		speak(getItemSpeakString(mSelectedPosition));
	}

	/** Clicks the selected row, as the item click listener sees it. */
	public void clickItemOnScreen() {
		Adapter adapter = getAdapter();
		if (adapter == null || mSelectedPosition < 0 || mSelectedPosition >= adapter.getCount()) {
			return;
		}
		Object item = adapter.getItem(mSelectedPosition);
		// Rows whose CommonListDfItem says they are not clickable are ignored without any sound.
		if (item instanceof CommonListDfItem && !((CommonListDfItem) item).isClickable()) {
			return;
		}
		Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_CLICK_OR_DOUBLE_CLICK);
		// The view is null when the selected row is off screen and is passed on as such.
		performItemClick(getSelectedView(), mSelectedPosition, adapter.getItemId(mSelectedPosition));
	}

	/** Long-presses the selected row, as the item long-click listener sees it. */
	public void longPressItemOnScreen() {
		Adapter adapter = getAdapter();
		AdapterView.OnItemLongClickListener l = getOnItemLongClickListener();
		if (l == null || adapter == null || mSelectedPosition < 0 || mSelectedPosition >= adapter.getCount()) {
			return;
		}
		View v = getSelectedView();
		// The pressed look is set only when both a view and a pressed background exist;
		// releaseItemOnScreen later restores the selected look.
		if (v != null && mPressedItemBg != null) {
			v.setBackgroundDrawable(mPressedItemBg);
		}
		l.onItemLongClick(this, v, mSelectedPosition, adapter.getItemId(mSelectedPosition));
	}

	/** Ends a long press: the selected row gets its selected look back. */
	public void releaseItemOnScreen() {
		View v = getSelectedView();
		if (v != null) {
			setToSelectedView(v);
		}
	}

	/** A two-finger fling turns a page: up (negative velocity) forward, down back. */
	public void flingOnScreen(float velocityY) {
		Adapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() == 0) {
			speak(getContext().getString(StringResIds.clv_ntf_empty_list));
			return;
		}
		// One page is the visible row count, at least 1, e.g. rows 10 to 17 on screen give 8.
		int page = Math.max(1, getLastVisiblePosition() - getFirstVisiblePosition() + 1);
		boolean next = velocityY < 0;
		int target = mSelectedPosition + (next ? page : -page);
		// The end test uses the current selection, not the target, so a partial page still moves:
		// selected 3 going back by 8 aims at -5, clamped to 0.
		if (next && mSelectedPosition >= adapter.getCount() - 1 || !next && mSelectedPosition <= 0) {
			speak(getContext().getString(next ? StringResIds.clv_ntf_has_to_bottom : StringResIds.clv_ntf_has_to_top));
			return;
		}
		Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_PAGE_SWITCH);
		// mFling is set only around the scroll; it is false again before selectItemOnScreen
		// notifies the listener.
		mFling = true;
		setSelection(Math.max(0, Math.min(target, adapter.getCount() - 1)));
		mFling = false;
		speak(getContext().getString(next ? StringResIds.st_list_scroll_next_page : StringResIds.st_list_scroll_last_page));
		// The unclamped target is passed; selectItemOnScreen clamps it again, then reads the row
		// after the page notice.
		selectItemOnScreen(target);
	}

	/** A two-finger drag scrolls the rows. */
	public void scrollOnScreen(int dx, int dy) {
		// Only the vertical distance is used; dx is ignored.
		scrollListBy(dy);
	}
}
