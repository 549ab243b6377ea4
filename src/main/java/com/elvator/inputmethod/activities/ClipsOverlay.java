/*
 * Shows a full-screen list of saved clipboard entries over the keyboard, lets the user pick one to
 * paste into the current input field, and closes on back or on unhandled keys. One shared instance
 * holds all overlay state. show builds the view either as a popup anchored to the keyboard view or
 * as a system overlay window, fills the list from the clips query, and wires item clicks and a
 * touch action back into this class. Key events reach the list through onKeyEvent, while
 * onItemClick, handleBack and hideTransparentOverlay tear the view down.
 */
package com.elvator.inputmethod.activities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elvator.common.CmdListItem;
import com.elvator.common.ListItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.gesture.TouchActionObserver;
import com.elvator.common.gesture.TouchEventInfoTracker;
import com.elvator.common.view.CommonGestureListView;
import com.elvator.common.view.CommonListDfItem;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.LatinKeyboardView;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.pinyin.InputSettings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ClipsOverlay implements AdapterView.OnItemClickListener {

	private Context mContext;
	/**
	 * Bound to the Looper of the thread that creates the instance; it drives the timed repeats of
	 * held up and down keys.
	 */
	private final Handler sHandler = new Handler();
	private static ClipsOverlay INSTANCE = null;
	/**
	 * Holds the overlay windows added through WindowManager in the non-popup path. It stays empty
	 * while the popup path is in use, so isContextMenuVisible is false then.
	 */
	private final LinkedList<LinearLayout> layoutList = new LinkedList<LinearLayout>();
	/**
	 * Backing data for the list view. show hands this same object to the view and then clears and
	 * refills it, so onItemClick positions index it directly.
	 */
	private final List<ListItem> mItemList = new ArrayList<ListItem>();
	private CommonGestureListView mListView;
	private PopupWindow mFloatingWindow;

	private ClipsOverlay(){}

	/**
	 * Created on the first call, so all callers share one instance and its overlay state.
	 */
	public static ClipsOverlay getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ClipsOverlay();
		}
		return INSTANCE;
	}

	/**
	 * True only while a WindowManager overlay is held and its list view is set. The popup path
	 * never adds to layoutList, so this reports false there.
	 */
	public boolean isContextMenuVisible() {
		if (layoutList.size() > 0 && mListView != null) {
			return true;
		}
		return false;
	}

	public void show(Context context) {
		// Reset so that onKeyEvent ignores the key-up of the key that opened the overlay.
		isFirstKeyEvent = true;
		this.mContext = context;
		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		LinearLayout layout;
		// Removes any overlay left from an earlier call before building a new one, so repeated
		// calls do not stack windows.
		while ((layout = layoutList.poll()) != null) {
			windowManager.removeView(layout);
		}
		if (mFloatingWindow != null && mFloatingWindow.isShowing()) {
			mFloatingWindow.dismiss();
		}
		mFloatingWindow = null;
		layout = (LinearLayout) View.inflate(mContext, R.layout.list, null);
		// When the keyboard reports a popup showing, the list is shown as a PopupWindow anchored
		// to the keyboard view instead of a separate system window.
		if (KeyboardController.getInstance().isPopupShowing()) {
			mFloatingWindow = new PopupWindow(mContext);
			mFloatingWindow.setClippingEnabled(false);
			mFloatingWindow.setBackgroundDrawable(null);
			mFloatingWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
			mFloatingWindow.setContentView(layout);
			int width = InputSettings.getInstance().getScreenWidth();
			int height = InputSettings.getInstance().getScreenHeight();
			mFloatingWindow.setWidth(width);
			mFloatingWindow.setHeight(height);
			int[] keyboardLocation = new int[2];
			LatinKeyboardView keyboardView = KeyboardController.getInstance().keyboardView;
			keyboardView.getLocationOnScreen(keyboardLocation);
			// The keyboard's screen y cancels out, leaving keyboard height minus screen height. A
			// 600 px keyboard on a 1920 px screen gives a y offset of -1320; clipping is disabled
			// above, so the window may sit partly off screen.
			mFloatingWindow.showAtLocation(keyboardView, Gravity.TOP | Gravity.LEFT, 0, keyboardLocation[1] + keyboardView.getHeight() - InputSettings.getInstance().getScreenHeight() - keyboardLocation[1]);
		} else {
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				params.type = 2038; // WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
			} else {
				params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			}
			params.format = PixelFormat.TRANSLUCENT;
			// Not focusable, so the overlay does not take key focus and keys are fed to the list
			// through onKeyEvent. Width and height are the full display from the current display
			// metrics.
			params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
					| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params.token = null;
			params.gravity = Gravity.START | Gravity.TOP;
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			params.width = dm.widthPixels;
			params.height = dm.heightPixels;
			windowManager.addView(layout, params);
			synchronized (layoutList) {
				layoutList.add(layout);
			}
		}
		mListView = (CommonGestureListView) layout.findViewById(R.id.list);
		// The theme comes from a system setting and defaults to theme 1. It is written to the
		// shared static before the background calls below, and any other value keeps the list's
		// own colours.
		int theme = Settings.System.getInt(mContext.getContentResolver(), 
						"ListTouchFormSet", ListTouchFormActivity.LISTTOUCHFORMTHEME_1); 
		ListTouchFormActivity.LISTTOUCHFORMTHEME = theme;
		CommonListDfItem.resetDefBackground();
		mListView.setSelectedItemBgbyTheme();
		if (theme == ListTouchFormActivity.LISTTOUCHFORMTHEME_1) {
			mListView.setBackgroundResource(R.color.common_list_bg);
			mListView.setDivider(mContext.getResources().getDrawable(R.color.common_list_divider));
			mListView.setDividerHeight(1);
		} else if (theme == ListTouchFormActivity.LISTTOUCHFORMTHEME_2) {
			mListView.setBackgroundResource(R.color.opaque_black);
			mListView.setDivider(mContext.getResources().getDrawable(R.color.common_list_divider_2));
			mListView.setDividerHeight(1);
		}
		mListView.setExtendsTouchFormActivity(false);
		mListView.setItemsData(mItemList);
		mListView.setOnItemClickListener(this);
			
		// The registered touch action closes the overlay the same way as the back key.
		mListView.registerOnTouchActionListener(3,
				new TouchActionObserver.OnTouchActionListener() {

					@Override
					public void onTouchActionPerformed(MotionEvent me,
							TouchEventInfoTracker.TouchEventInfo tei) {
						handleBack();
					}
				});
		// Items are rebuilt on each show: one row per clip, with cursor column 0 as the id and
		// column 1 as the text to paste, kept in cmdStr under an empty label.
		mItemList.clear();
		Cursor cursor = CommonphrasesProvider.queryClips();
		while (cursor.moveToNext()) {
			int id = cursor.getInt(0);
			String content = cursor.getString(1);
			CmdListItem item = new CmdListItem(id, "");
			item.cmdStr = content;
			mItemList.add(item);
		}
		cursor.close();
		// -1 marks the entry that opens the clipboard settings
		mItemList.add(new CmdListItem(-1, "编辑剪切板"));
		InputSettings.getInstance().speakNow("剪切板列表界面");
	}

	/**
	 * Set by show and cleared by the first non-up event; while it is set, key-ups are left
	 * unhandled.
	 */
	private boolean isFirstKeyEvent = true;
	private KeyEvent mLastEvent;
	/**
	 * Replays the stored down event to keep moving through the list while an up or down key is
	 * held. It stops once the key-up clears mLastEvent or the overlay is gone.
	 */
	private final Runnable longPressKeyEventDispatcher = new Runnable() {
		public void run() {
			if (mLastEvent != null && isContextMenuVisible()) {
				onKeyEvent(mContext, mLastEvent);
			}
		}
	};

	public boolean onKeyEvent(Context context,
			KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			mLastEvent = null;
			sHandler.removeCallbacks(longPressKeyEventDispatcher);

			// An up that arrives before any down belongs to a key pressed before the overlay
			// opened, so it is passed on unhandled.
			if (isFirstKeyEvent) {
				return false;
			}
		} else {
			isFirstKeyEvent = false;
		}
		int keyCode = event.getKeyCode();
		boolean forwardToList = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DEL:
		case KeyEvent.KEYCODE_0:
		case KeyEvent.KEYCODE_1:
		case KeyEvent.KEYCODE_2:
		case KeyEvent.KEYCODE_3:
		case KeyEvent.KEYCODE_4:
		case KeyEvent.KEYCODE_5:
		case KeyEvent.KEYCODE_6:
		case KeyEvent.KEYCODE_7:
		case KeyEvent.KEYCODE_8:
		case KeyEvent.KEYCODE_9:
		case KeyEvent.KEYCODE_STAR:
			forwardToList = true;
			break;
		case KeyEvent.KEYCODE_BACK:
		default:
			forwardToList = false;
			break;
		}
		// DEL and STAR are listed but never forwarded, so, like unlisted keys, they fall through
		// and close the overlay.
		if (forwardToList && mListView != null) {
			if (keyCode == KeyEvent.KEYCODE_DEL
					|| keyCode == KeyEvent.KEYCODE_STAR) {
				;
			} else {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					mListView.onKeyDown(keyCode, event);
					// Holding up or down repeats. The first down schedules a copy of the event 500
					// ms later with repeat count plus one, and each replay then schedules the next
					// one 50 ms later, until the key-up removes the callback.
					if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
							|| keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						if (mLastEvent == null) {
							mLastEvent = KeyEvent.changeTimeRepeat(event,
									event.getEventTime() + 500, event.getRepeatCount() + 1);
							sHandler.postDelayed(longPressKeyEventDispatcher, 500);
						} else {
							mLastEvent = KeyEvent.changeTimeRepeat(event,
									event.getEventTime() + 50, event.getRepeatCount() + 1);
							sHandler.postDelayed(longPressKeyEventDispatcher, 50);
						}
					}
					return true;
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					mListView.onKeyUp(keyCode, event);
					return true;
				}
			}
		}
		// Any key not consumed above closes the overlay, including up events for unlisted keys.
		// Volume down is swallowed without closing.
		if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
			handleBack();
		}
		return true;
	}

	public void handleBack() {
		hideTransparentOverlay(mContext);
		InputSettings.getInstance().speakNow("返回");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position maps straight into mItemList because the list view shows that same list.
		CmdListItem item = (CmdListItem) mItemList.get(position);
		// The settings entry opens the clipboard settings, and any other entry commits its stored
		// text to the current input connection. Both paths close the overlay afterwards.
		if (item.cmdStrId == -1) {
			ClipsSettings.start(mContext);
		} else {
			InputSettings.getInstance().speakNow("已粘贴");
			CharSequence text = item.cmdStr;
			SoftKeyboard.commitWithEffect(InputSettings.getInstance().getSoftKeyboard().getCurrentInputConnection(), null, text, text.length());
		}
		hideTransparentOverlay(mContext);
	}

	public void hideTransparentOverlay(Context context) {
		// Only the WindowManager path resets mListView; the popup path just dismisses the popup.
		if (layoutList.size() > 0) {
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			LinearLayout layout;
			while (windowManager != null
					&& (layout = layoutList.poll()) != null) {
				windowManager.removeView(layout);
			}
			mListView = null;
		}
		if (mFloatingWindow != null && mFloatingWindow.isShowing()) {
			mFloatingWindow.dismiss();
		}
		mFloatingWindow = null;
	}
}
