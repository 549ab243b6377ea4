/*
 * Presents the saved common phrases as a context menu that is driven by swipes and hardware keys.
 * Moving the selection speaks the item's title, optionally with its position, and on target
 * devices also a digit-key hint. Confirming an item commits its title to the editor's input
 * connection, but confirming the last item opens the phrase settings screen instead. handleKey
 * reuses the base class's touch listeners, so keys and gestures go through the same paths. A left
 * fling, or DPAD left/right, closes the menu through the agent.
 */
package com.elvator.inputmethod;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputConnection;

import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common.gesture.TouchActionObserver;
import com.elvator.common.gesture.TouchEventInfoTracker;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.activities.CommonphrasesSettings;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.umeng.UmengManager;

/**
 * 常用语选择器。
 */

public class CommonphrasesSelector extends ContextMenu {

	/**
	 * 记录代理对象。
	 */
	private ContextMenuAgent mAgent = null;

	/**
	 * The agent is kept because both confirming and flinging left close the menu through it.
	 */
	public CommonphrasesSelector(SoftKeyboard softkeyboard, ContextMenuAgent mAgent) {
		super(softkeyboard);
		this.mAgent = mAgent;
		// 注册左右滑动事件。
		
		mTouchActionObserver.registerOnTouchActionListener(3, actionFlingLeftListener);
		mTouchActionObserver.registerOnTouchActionListener(4, actionFlingRightListener);
	}
	
	public void setListener() {
		// The click listener is installed only once; if one already exists, later calls leave it
		// in place.
		if(mListener == null) {
			super.setListener(null, new onMenuItemClickedListener() {

				@Override
				public void onClicked(Object object, int position) {
					// The position argument is ignored and mCurrentIndex decides, so the last
					// entry always acts as the settings shortcut rather than a phrase.
					if (mCurrentIndex == mMenuItems.size() - 1) {
                        CommonphrasesSettings.start(mAgent.getSoftKeyboard());
					} else {
					    //常用语统计上报
                        UmengManager.getInstance().onCommonphrasesEvent(mContext);

                        IMSessionManager.getInstance().speakNow("短语已插入");
						
						CharSequence cs = mMenuItems.get(mCurrentIndex).getTitle();
						InputConnection ic = mParentView.getSoftKeyboard().getCurrentInputConnection();
						// Commits the phrase title and passes its length, so a phrase such as "你好"
						// sends 2.
						SoftKeyboard.myCommitText(ic, null, cs,cs.length());
						
						// Closes with false, unlike the left fling, which passes true.
						mAgent.hideContextMenu(false);
					}
				}
			});
		} 
	}
	
	/**
	 * 具体执行当前选择动作，用于扩展目的。<br>
	 * 这个函数已经被基类实现了，默认的功能基本就是朗读，如果某些组件需要提供更复杂的功能，可以重写该函数。
	 */
	protected void actionOnMenuSelect() {
		String title = mMenuItems.get(mCurrentIndex).getTitle();

		StringBuilder speakText = new StringBuilder();
		// With 5 items and index 1, position-first gives "5之2" followed by the title, and
		// title-first gives the title, then ",5之2".
		if (mSerialNumberPromptEnabled) {
			if (mSerialNumberPromptFirst) {
				speakText.append(mMenuItems.size()).append("之");
				speakText.append(mCurrentIndex + 1);
				speakText.append(title);
			}
			else {
				speakText.append(title);
				speakText.append(",");
				speakText.append(mMenuItems.size()).append("之");
				speakText.append(mCurrentIndex + 1);
			}
		}
		else {
			speakText.append(title);
		}

        if (IMSessionManager.getInstance().GBool("AllowReportOperateTipInfo", true)){
            if (SpecialShortCut.getInstance(mContext).isTargetDevice()) {
                if (mCurrentIndex<10) {
                    // The hint maps the item to its digit key: index 2 gives "按3键打开", and index 9
                    // gives key 0. Items from the eleventh on get no hint.
                    int index = mCurrentIndex==9?0:mCurrentIndex+1;
                    // The bracketed marker is prepended to the hint unchanged.
                    String dowhat = "[p2000]";
                    dowhat+="按"+index+"键打开";
                    speakText.append(dowhat);
                }
            }
		}
        IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, speakText.toString());

		Util.notifyVibrate(mContext);
		Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);

		// Redraws so the view shows the new selection.
		mParentView.invalidate();
	}
	
	//非常简陋的实现，不够人性化，还需要改进。
	@Override
	public void handleKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			// Enter and the DPAD center key confirm through the double-tap listener, the same path
			// a tap-to-confirm takes.
			actionDoubleTapListener.onTouchActionPerformed(null,null);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			actionFlingUpListener.onTouchActionPerformed(null,null);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			actionFlingDownListener.onTouchActionPerformed(null,null);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Left and right both close the menu.
			actionFlingLeftListener.onTouchActionPerformed(null,null);
		default:
			break;
		}
		// Runs even after the first switch has handled a key; non-digit keys leave at the default
		// branch.
		if(SpecialShortCut.getInstance(mContext).isTargetDevice()){
			// 数字键1~9对应第1~9项，数字键0对应第10项
			int index;
			switch (keyCode) {
			case KeyEvent.KEYCODE_0:
				index =9;
				break;
			case KeyEvent.KEYCODE_1:
				index =0;
				break;
			case KeyEvent.KEYCODE_2:
				index =1;
				break;
			case KeyEvent.KEYCODE_3:
				index =2;
				break;
			case KeyEvent.KEYCODE_4:
				index =3;
				break;
			case KeyEvent.KEYCODE_5:
				index =4;
				break;
			case KeyEvent.KEYCODE_6:
				index =5;
				break;
			case KeyEvent.KEYCODE_7:
				index =6;
				break;
			case KeyEvent.KEYCODE_8:
				index =7;
				break;
			case KeyEvent.KEYCODE_9:
				index =8;
				break;
			default:
				return;
			}
			// Digits beyond the list are ignored: with 3 items, key 5 gives index 4, so nothing
			// happens. Otherwise the item is selected and confirmed at once.
			if (mMenuItems.size() > index) {
				mCurrentIndex = index;
				actionDoubleTapListener.onTouchActionPerformed(null,null);
			}
		}
	}

	private TouchActionObserver.OnTouchActionListener actionFlingLeftListener = new TouchActionObserver.OnTouchActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent evt,
				TouchEventInfoTracker.TouchEventInfo touchInfo) {
			mAgent.hideContextMenu(true);
		}
	};

	/**
	 * Right flings are registered to this listener, which does nothing with them.
	 */
	private TouchActionObserver.OnTouchActionListener actionFlingRightListener = new TouchActionObserver.OnTouchActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent evt,
				TouchEventInfoTracker.TouchEventInfo touchInfo) {
		}
	};
}
