/*
 * Shows a vertical list of menu items drawn on the keyboard's DrawView, and lets the user move a
 * highlight through it by gestures, hover, D-pad keys or, on devices that SpecialShortCut reports
 * as targets, digit shortcuts. setMenuItems stores the list, resets the selection and bounding
 * rectangle, and can attach the shared TouchActionObserver to the parent view, which then
 * dispatches gesture codes to the listener fields. Every selection change goes through
 * actionOnMenuSelect, which speaks the item, vibrates and invalidates the view so drawMenu
 * repaints the highlight. Confirming an item passes its function id and the stored user data to
 * the onMenuItemClickedListener. setMenuItems must run before any of these paths, since they all
 * read mMenuItems and mBoundingRect.
 */
package com.elvator.inputmethod;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common.gesture.TouchActionObserver;
import com.elvator.common.gesture.TouchEventInfoTracker;
import com.elvator.inputmethod.common.IMSessionManager;

import java.util.Iterator;
import java.util.List;

public class ContextMenu {
	private static final boolean centerContextMenu = false;
	private static final int X_MARGIN = 3;
	private static final int Y_MARGIN = 3;
	/**
	 * Height in pixels of one row, set once in the constructor from the text size; the tap and
	 * scroll handlers divide by it to turn a y coordinate into a row.
	 */
	private int mMenuItemHeight = 0;
	protected Context mContext;
	protected DrawView mParentView;
	/**
	 * Index into mMenuItems of the highlighted item, or -1 while nothing is selected; setMenuItems
	 * resets it to -1.
	 */
	protected int mCurrentIndex = -1;
	protected TouchActionObserver mTouchActionObserver = null;
	protected onMenuItemClickedListener mListener = null;
	private Object mUserData = null;
	protected List<ContextMenuItem> mMenuItems = null;
	private Paint mPaint;
	/**
	 * Screen area of the menu, recomputed in setMenuItems; touch handlers ignore points outside
	 * it.
	 */
	private RectF mBoundingRect = null;
	/**
	 * When enabled, the spoken prompt adds the item count and 1-based position, before the title
	 * if mSerialNumberPromptFirst is set, otherwise after it.
	 */
	protected boolean mSerialNumberPromptEnabled = false;
	protected boolean mSerialNumberPromptFirst = false;

	public interface onMenuItemClickedListener {
		public void onClicked(Object userData, int functionId);
	}

	/**
	 * Registered for the remaining gesture codes so that each of them maps to a listener with no
	 * effect.
	 */
	private TouchActionObserver.OnTouchActionListener actionDoNothing = new TouchActionObserver.OnTouchActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent ev,
				TouchEventInfoTracker.TouchEventInfo touchEventInfo) {
		}
	};

	/**
	 * Closes the menu through the owning SoftKeyboard and then speaks a fixed prompt; the cast
	 * holds because the constructor takes a SoftKeyboard as mContext.
	 */
	private TouchActionObserver.OnTouchActionListener actionFlingLeftListener = new TouchActionObserver.OnTouchActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent ev,
				TouchEventInfoTracker.TouchEventInfo touchEventInfo) {
			((SoftKeyboard) mContext).hideContextMenu(false);
			IMSessionManager.getInstance().speakNow("返回");
		}
	};

	private TouchActionObserver.OnTouchActionListener actionFlingRightListener = new TouchActionObserver.OnTouchActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent ev,
				TouchEventInfoTracker.TouchEventInfo touchEventInfo) {
		}
	};

	protected TouchActionObserver.OnTouchActionListener actionFlingUpListener = new TouchActionObserver.OnTouchActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent ev,
				TouchEventInfoTracker.TouchEventInfo touchEventInfo) {
			if (mCurrentIndex >= 0) {
				// Moves up one row and wraps from the first item to the last; adding size before
				// subtracting keeps the result non-negative, e.g. index 0 of 5 items gives
				// (0+5-1)%5 = 4. With nothing selected, the first move picks item 0 instead.
				mCurrentIndex = (mCurrentIndex + mMenuItems.size() - 1)
						% mMenuItems.size();
				adjustItemOnscreenStart();
			} else {
				mCurrentIndex = 0;
			}

			actionOnMenuSelect();
		}
	};

	/**
	 * Shifts the visible window of itemOnscreenMaxlen rows just enough to include mCurrentIndex.
	 * Example: start 0, max 15, index 15 gives 15-15 >= 0, so start becomes 1 and rows 1 to 15
	 * show; a wrap back to index 0 gives 0 < start, so start returns to 0.
	 */
	private void adjustItemOnscreenStart() {
		if (itemOnscreenStart > mCurrentIndex) {
			itemOnscreenStart = mCurrentIndex;
		} else if (mCurrentIndex - itemOnscreenMaxlen >= itemOnscreenStart) {
			itemOnscreenStart = mCurrentIndex - itemOnscreenMaxlen + 1;
		}
	}

	protected TouchActionObserver.OnTouchActionListener actionFlingDownListener = new TouchActionObserver.OnTouchActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent ev,
				TouchEventInfoTracker.TouchEventInfo touchEventInfo) {
			if (mCurrentIndex >= 0) {
				// Wraps from the last item to the first, e.g. index 4 of 5 items gives 0.
				mCurrentIndex = (mCurrentIndex + 1) % mMenuItems.size();
				adjustItemOnscreenStart();
			} else {
				mCurrentIndex = 0;
			}
			actionOnMenuSelect();
		}
	};

	private TouchActionObserver.OnTouchActionListener actionSingleTapListener = new TouchActionObserver.OnTouchActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent ev,
				TouchEventInfoTracker.TouchEventInfo touchEventInfo) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			if (!mBoundingRect.contains(x, y)) {
				return;
			}
			// Row index relative to the visible window: with top 80, row height 60 and start 2, y
			// = 200 gives (200-80)/60 + 2 = 4.
			int idx = (y - (int) mBoundingRect.top) / mMenuItemHeight
					+ itemOnscreenStart;
			if (idx < 0 || idx >= mMenuItems.size()) {
				return;
			}

			// A tap on a different row only selects and announces it; a second tap on the row
			// already selected confirms it to the listener.
			if (idx != mCurrentIndex) {
				mCurrentIndex = idx;
				actionOnMenuSelect();
			} else {
				if (mListener != null) {
					mListener.onClicked(mUserData,
							mMenuItems.get(mCurrentIndex).getFuncId());
				}
			}

		}
	};

	/**
	 * Confirms the current item, or speaks a fixed hint when nothing is selected. handleKey calls
	 * this with null arguments, which works because neither argument is read.
	 */
	protected TouchActionObserver.OnTouchActionListener actionDoubleTapListener = new TouchActionObserver.OnTouchActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent ev,
				TouchEventInfoTracker.TouchEventInfo touchEventInfo) {
			if (mListener != null) {
				if (mCurrentIndex >= 0) {
					mListener.onClicked(mUserData,
							mMenuItems.get(mCurrentIndex).getFuncId());
				} else {
					IMSessionManager.getInstance().speakNow("请触摸或者上下划动选择菜单项");
				}
			}
		}
	};

	/**
	 * Uses the same row mapping as the single tap but only moves the selection, so dragging across
	 * rows announces each new row without confirming one.
	 */
	private TouchActionObserver.OnTouchActionListener actionSingleScrollListener = new TouchActionObserver.OnTouchActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent ev,
				TouchEventInfoTracker.TouchEventInfo touchEventInfo) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			if (!mBoundingRect.contains(x, y)) {
				return;
			}
			int idx = (y - (int) mBoundingRect.top) / mMenuItemHeight
					+ itemOnscreenStart;
			if (idx < 0 || idx >= mMenuItems.size()) {
				return;
			}

			if (idx != mCurrentIndex) {
				mCurrentIndex = idx;
				actionOnMenuSelect();
			}
		}
	};

	private int itemOnscreenStart = 0;
	/**
	 * Maximum rows shown at once; getContextMenuRect and drawMenu both cap the list at this.
	 */
	private final int itemOnscreenMaxlen = 15;

	public ContextMenu(SoftKeyboard parentImeService) {
		mContext = parentImeService;

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setStrokeWidth(3);

		// Text size and row gap are picked by exact screen height; any height other than 240, 320
		// or 480 gets the largest settings.
		int lineInterval = 0;
		int screenHeight = IMSessionManager.getInstance().getScreenHeight();
		if (screenHeight == 240) {
			mPaint.setTextSize(32);
			lineInterval = 4;
		} else if (screenHeight == 320) {
			mPaint.setTextSize(48);
			lineInterval = 5;
		} else if (screenHeight == 480) {
			mPaint.setTextSize(56);
			lineInterval = 6;
		} else {
			mPaint.setTextSize(72);
			lineInterval = 10;
		}
		// ascent() is negative, so descent minus ascent is the full text height, to which the gap
		// is added.
		mMenuItemHeight = (int) (mPaint.descent() - mPaint.ascent() + lineInterval);

		// Each registration maps a gesture code from TouchActionObserver to one of the listeners
		// above.
		mTouchActionObserver = new TouchActionObserver(mContext);
		mTouchActionObserver.registerOnTouchActionListener(3, actionFlingLeftListener);
		mTouchActionObserver.registerOnTouchActionListener(4, actionFlingRightListener);
		mTouchActionObserver.registerOnTouchActionListener(1, actionFlingUpListener);
		mTouchActionObserver.registerOnTouchActionListener(2, actionFlingDownListener);
		mTouchActionObserver.registerOnTouchActionListener(25, actionSingleScrollListener);
		mTouchActionObserver.registerOnTouchActionListener(20, actionSingleTapListener);
		mTouchActionObserver.registerOnTouchActionListener(21, actionDoubleTapListener);
		mTouchActionObserver.registerOnTouchActionListener(16, actionDoNothing);
		mTouchActionObserver.registerOnTouchActionListener(15, actionDoNothing);
		mTouchActionObserver.registerOnTouchActionListener(14, actionDoNothing);
		mTouchActionObserver.registerOnTouchActionListener(13, actionDoNothing);
		mTouchActionObserver.registerOnTouchActionListener(6, actionDoNothing);
		mTouchActionObserver.registerOnTouchActionListener(5, actionDoNothing);
		mTouchActionObserver.registerOnTouchActionListener(7, actionDoNothing);
		mTouchActionObserver.registerOnTouchActionListener(8, actionDoNothing);
		mTouchActionObserver.registerOnTouchActionListener(10, actionDoNothing);
		mTouchActionObserver.registerOnTouchActionListener(9, actionDoNothing);
		mTouchActionObserver.registerOnTouchActionListener(12, actionDoNothing);
		mTouchActionObserver.registerOnTouchActionListener(11, actionDoNothing);
	}

	public void setSerialNumberReportOption(boolean speakSerialNumber,
			boolean speakSerialNumberFirst) {
		mSerialNumberPromptEnabled = speakSerialNumber;
		mSerialNumberPromptFirst = speakSerialNumberFirst;
	}

	/**
	 * Replaces the list and resets selection and scroll to the top. The bounding rectangle depends
	 * on the item count, so it is recomputed here before any tap can read it. Binding is optional
	 * so that a caller can bind later through bindTouchListener.
	 */
	public void setMenuItems(List<ContextMenuItem> menuItems,
			boolean doBindTouchListener) {
		mMenuItems = menuItems;
		mCurrentIndex = -1;
		itemOnscreenStart = 0;
		mBoundingRect = getContextMenuRect();

		if (doBindTouchListener) {
			setOnTouchListener();
		}
	}

	public void bindTouchListener() {
		setOnTouchListener();
	}

	public void setListener(Object userData, onMenuItemClickedListener listener) {
		mUserData = userData;
		mListener = listener;
	}

	/**
	 * Builds the spoken prompt for mCurrentIndex, which must be a valid index. Items with function
	 * id 21 get a "[n1]" prefix. With the serial prompt enabled, the count, a fixed separator and
	 * the 1-based position go before or after the title, e.g. the third of 7 items gives 7,
	 * separator, 3.
	 */
	protected void actionOnMenuSelect() {
		String title = mMenuItems.get(mCurrentIndex).getTitle();
		StringBuilder stringBuilder = new StringBuilder();
		int funcId = mMenuItems.get(mCurrentIndex).getFuncId();
		if (funcId == 21) {
			stringBuilder.append("[n1]");
		}
		if (mSerialNumberPromptEnabled) {
			if (mSerialNumberPromptFirst) {
				stringBuilder.append(mMenuItems.size()).append("之")
						.append(mCurrentIndex + 1).append(title);
			} else {
				stringBuilder.append(title).append(",").append(mMenuItems.size())
						.append("之").append(mCurrentIndex + 1);
			}
		} else {
			stringBuilder.append(title);
		}

		// Digit key that opens this menu item directly, -1 if none
		int keyCodeMap = KeyEvent.KEYCODE_6;
		if (funcId == 18) {
			keyCodeMap = KeyEvent.KEYCODE_0;
		} else if (funcId == 9) {
			keyCodeMap = KeyEvent.KEYCODE_1;
		} else if (funcId == 21) {
			keyCodeMap = KeyEvent.KEYCODE_2;
		} else if (funcId == 12) {
			keyCodeMap = KeyEvent.KEYCODE_3;
		} else if (funcId == 13) {
			keyCodeMap = KeyEvent.KEYCODE_4;
		} else if (funcId == 1) {
			keyCodeMap = KeyEvent.KEYCODE_5;
		} else if (funcId == 2) {
			keyCodeMap = KeyEvent.KEYCODE_6;
		} else if (funcId == 3) {
			keyCodeMap = KeyEvent.KEYCODE_7;
		} else if (funcId == 20) {
			keyCodeMap = KeyEvent.KEYCODE_8;
		} else if (funcId == 8) {
			keyCodeMap = KeyEvent.KEYCODE_9;
		} else {
			keyCodeMap = -1;
		}
		// The key hint is added only when the AllowReportOperateTipInfo setting is on (default
		// true), the item has a shortcut and the device is a target. Digit key codes are
		// consecutive, so the key code minus KEYCODE_0 gives the digit, e.g. KEYCODE_5 yields 5.
		if (IMSessionManager.getInstance().GBool(
				"AllowReportOperateTipInfo", true)
				&& keyCodeMap != -1
				&& SpecialShortCut.getInstance(mContext).isTargetDevice()) {
			stringBuilder.append("[p2000]按").append(
					keyCodeMap - KeyEvent.KEYCODE_0).append("键打开");
		}
		IMSessionManager.getInstance().speakNow(stringBuilder.toString());
		Util.notifyVibrate(mContext);
		Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);

		// mParentView is assigned only in setOnTouchListener, so the touch listener must have been
		// bound before any selection change.
		mParentView.invalidate();
	}

	/**
	 * Attaches the observer to the keyboard's DrawView. On API 14 and later, where hover listeners
	 * exist, hover events are forwarded to the same observer so they drive the same gestures as
	 * touches.
	 */
	private void setOnTouchListener() {
		mParentView = IMSessionManager.getInstance().getKeyboard()
				.getDrawView();
		if (null != mParentView) {
			mParentView.setOnTouchListener(mTouchActionObserver);
			if (Build.VERSION.SDK_INT >= 14)
				mParentView.setOnHoverListener(new View.OnHoverListener() {
					@Override
					public boolean onHover(View v, MotionEvent event) {
						return mTouchActionObserver.onTouch(v, event);
					}
				});
		}
	}

	private RectF getContextMenuRect() {
		// The height covers at most itemOnscreenMaxlen rows, with the box starting one row plus
		// margin below the top. Example: row height 60 and 20 items gives top 63 and bottom 63 +
		// 60*15 + 3 = 966.
		int halfItems = Math.min(itemOnscreenMaxlen, mMenuItems.size());

		int top = mMenuItemHeight + Y_MARGIN;
		int left = X_MARGIN;

		int right = IMSessionManager.getInstance().getScreenWidth() - X_MARGIN;
		int bottom = top + mMenuItemHeight * halfItems + Y_MARGIN;

		RectF rectF = new RectF(left, top, right, bottom);
		return rectF;
	}

	public void drawMenu(Canvas c) {
		RectF rectF = getContextMenuRect();
		int left = (int) rectF.left;
		int top = (int) rectF.top;

		// Draws the rounded background, then switches the paint colour only around the highlighted
		// row and restores it afterwards, so every other row keeps the default text colour.
		mPaint.setColor(DrawView.getFf555555());
		c.drawRoundRect(rectF, 5, 5, mPaint);
		mPaint.setColor(DrawView.getFfffffff());

		for (int i = itemOnscreenStart; i < mMenuItems.size()
				&& (i - itemOnscreenStart) < itemOnscreenMaxlen; ++i) {
			if (i == mCurrentIndex) {
				mPaint.setColor(DrawView.getFf996600());
			}

			// The baseline is the row top minus ascent plus a 5 pixel pad, which keeps the text
			// inside its row.
			c.drawText(mMenuItems.get(i).getTitle(), left + 5, top
					- mPaint.ascent() + 5, mPaint);

			if (i == mCurrentIndex) {
				mPaint.setColor(DrawView.getFfffffff());
			}
			top += mMenuItemHeight;
		}
	}

	/**
	 * Sends D-pad keys to the same listeners as the gestures, so keys and touches share one
	 * selection state; left and right both close the menu.
	 */
	public void handleKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			actionFlingUpListener.onTouchActionPerformed(null, null);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			actionFlingDownListener.onTouchActionPerformed(null, null);
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			actionDoubleTapListener.onTouchActionPerformed(null, null);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			actionFlingLeftListener.onTouchActionPerformed(null, null);
			break;
		}

		// On target devices, a digit key selects the first item with the matching function id and
		// confirms it at once, and nothing happens if no item has that id. Any other key returns
		// here, after the switch above has already handled it.
		if (SpecialShortCut.getInstance(mContext).isTargetDevice()) {
			// Digit keys open the matching menu item directly
			int funId;
			switch (keyCode) {
			case KeyEvent.KEYCODE_0:
				funId = 18;
				break;
			case KeyEvent.KEYCODE_1:
				funId = 9;
				break;
			case KeyEvent.KEYCODE_2:
				funId = 21;
				break;
			case KeyEvent.KEYCODE_3:
				funId = 12;
				break;
			case KeyEvent.KEYCODE_4:
				funId = 13;
				break;
			case KeyEvent.KEYCODE_5:
				funId = 1;
				break;
			case KeyEvent.KEYCODE_6:
				funId = 2;
				break;
			case KeyEvent.KEYCODE_7:
				funId = 3;
				break;
			case KeyEvent.KEYCODE_8:
				funId = 20;
				break;
			case KeyEvent.KEYCODE_9:
				funId = 8;
				break;
			default:
				return;
			}
			Util.Log("Util_", "------------funId :" + funId);
			Iterator<ContextMenuItem> it = mMenuItems.iterator();
			while (it.hasNext()) {
				ContextMenuItem item = it.next();
				if (funId == item.getFuncId()) {
					mCurrentIndex = mMenuItems.indexOf(item);
					actionDoubleTapListener.onTouchActionPerformed(null, null);
					break;
				}
			}
		}
	}
}
