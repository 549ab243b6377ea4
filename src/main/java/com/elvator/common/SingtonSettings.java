/*
 * A process-wide singleton holding two settings: whether the app runs for a normal user, which
 * gates toasts, and the gesture lists for back and cursor movement. initCursorMovementGestures
 * reads a JSON string from SessionManager under CursorMovementMode. It replaces all three lists
 * only when the stored mode number differs from the one held. Until that happens, each is-gesture
 * check falls back to one fixed gesture code.
 */
package com.elvator.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class SingtonSettings {

	private static SingtonSettings mInstance = null;
	private boolean mForNormalUser = false;
	
	// 光标移动方式的gesture设置
	private int currentCursorMovementMode = 0;
	private static final String CURSOR_MOVEMENT_MODE_SETTING_KEY = "CursorMovementMode";
	private List<Integer> backGestures;
	private List<Integer> cursorForwardGestures;
	private List<Integer> cursorBackwardGestures;
	

	private SingtonSettings() {
		super();
	}

	public static SingtonSettings getInstance() {
		if (null == mInstance) {
			mInstance = new SingtonSettings();
		}
		return mInstance;
	}

	public static boolean hasSetValue() {
		return (mInstance != null);
	}
	
	public void setForNormalUser(boolean forNormalUser) {
		mForNormalUser = forNormalUser;
	}
	
	/**
	 * Returns false when no instance exists yet, so toasts stay hidden until
	 * setForNormalUser(true) runs on the instance.
	 */
	public static boolean isForNormalUser() {
		SingtonSettings settings = SingtonSettings.mInstance;
		return settings != null ? settings.mForNormalUser : false;
	}
	
	// 仅对普通用户显示
	public static void toastShow(Context context, String text) {
		if (isForNormalUser()) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
	
	public void initCursorMovementGestures() {
		String cursorMovementModeString = SessionManager.getInstance().GString(CURSOR_MOVEMENT_MODE_SETTING_KEY, null);
		if (!TextUtils.isEmpty(cursorMovementModeString)) {
			JSONObject cursorMovementMode = JSONObject.parseObject(cursorMovementModeString);
			int newMode = cursorMovementMode.getIntValue("currentCursorMovementMode");
			
			// The held mode starts at 0, so a stored mode of 0 never loads its lists and the
			// defaults stay in effect.
			if (newMode != this.currentCursorMovementMode) {
				this.currentCursorMovementMode = newMode;
				// A key missing from the JSON leaves that list null, so its check falls back to
				// the default gesture.
				backGestures = JSON.parseArray(cursorMovementMode.getString("backGestures"), Integer.class);
				cursorForwardGestures = JSON.parseArray(cursorMovementMode.getString("cursorForwardGestures"), Integer.class);
				cursorBackwardGestures = JSON.parseArray(cursorMovementMode.getString("cursorBackwardGestures"), Integer.class);
			}
		}
	}
	
	public int getCursorMovementMode() {
		return currentCursorMovementMode;
	}

	// 未设置时使用默认手势
	public boolean isBackGesture(int gesture) {
		// The back default is gesture 3 alone; forward and backward default to 2 and 1.
		if (backGestures == null) {
			return gesture == 3;
		} else {
			return backGestures.contains(gesture);
		}
	}

	public boolean isCursorForwardGesture(int gesture) {
		if (cursorForwardGestures == null) {
			return gesture == 2;
		} else {
			return cursorForwardGestures.contains(gesture);
		}
	}
		
	public boolean isCursorBackwardGesture(int gesture) {
		if (cursorBackwardGestures == null) {
			return gesture == 1;
		} else {
			return cursorBackwardGestures.contains(gesture);
		}
	}
}
