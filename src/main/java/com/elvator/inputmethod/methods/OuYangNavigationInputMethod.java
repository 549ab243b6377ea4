/*
 * Turns a drag over the screen into one of five navigation keys: four corner triangles cut off by
 * diagonals, and a centre area covering everything else. The region list is built lazily on the
 * first touch, or by initBeforeDraw, and rebuilt on the next touch after reinit. The touch
 * listener tracks the region under the latest point and announces each region change with a key
 * prompt, a vibration and a sound effect. On release it sends the key of the region last announced
 * through FiveWayNavigationInputMethod.actionOnKey.
 */
package com.elvator.inputmethod.methods;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyboardManager;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.common.IMSessionManager;

import java.util.ArrayList;

public class OuYangNavigationInputMethod extends BaseInputMethod {

	public OuYangNavigationInputMethod(Context ctx, SoftKeyboard keyboard, KeyboardManager km) {
		super(ctx, keyboard, km);
	}

	@Override
	public View.OnTouchListener getListener() {
		return ouYangNavigationListener;
	}

	/**
	 * Set by reinit and cleared once the regions are built, so the list is rebuilt only on the
	 * first touch after a reinit.
	 */
	private boolean firstTime = true;
	ArrayList<AlphaObject> mAllAlphaObjects = null;
	/**
	 * The region last announced and the point where it was announced; together they give the
	 * 20-pixel hysteresis in the listener.
	 */
	AlphaObject lastAlphaObj = null;
	AlphaObject currentAlphaObj = null;
	private int lastFixedValidX;
	private int lastFixedValidY;
	/**
	 * Set when a release came too soon after its press, so that one press following within 5 time
	 * units is swallowed.
	 */
	boolean toIgnoreNextActionDown = false;

	/**
	 * One touch region: mAlpha ('1' to '5') selects the hit test used in the listener, and
	 * mAlphaValue is the key character sent for it.
	 */
	public static class AlphaObject {
		char mAlpha;	// 该区域的编号
		Rect mRect;		// 该字母对应的矩形框架区域
		char mAlphaValue;
		String mStringDisplayA;
		String mStringDisplayB;
		
		AlphaObject(Rect rect, char alpha) {
			mRect = rect;
			mAlpha = alpha;
			mAlphaValue = 0;
			mStringDisplayA = null;
			mStringDisplayB = null;
		}
		
		AlphaObject(Rect rect, char alpha, char alphaValue, String s1, String s2) {
			mRect = rect;
			mAlpha = alpha;
			mAlphaValue = alphaValue;
			mStringDisplayA = s1;
			mStringDisplayB = s2;
		}
	};
	
	/**
	 * Every point must lie inside these bounds before any region is tested;
	 * collectInfoForFirstTime replaces the starting value with the full screen.
	 */
	private Rect mAlphaArrayContainer = new Rect(1000, 1000, 0, 0);
	
	/**
	 * Adds the four corners and then the centre, in that order. Each corner square's side is half
	 * the shorter screen side, so on a 1080x1920 screen the top-right square spans x 540..1080 and
	 * y 0..540. The listener's hit test uses mAlpha and diagonals, not these rects.
	 */
	public static void collectInfoForFirstTime(ArrayList<AlphaObject> collector, Rect alphaArrayContainer) {
		
		int targetWidth = IMSessionManager.getInstance().getScreenWidth();
		int targetHeight = IMSessionManager.getInstance().getScreenHeight();
		alphaArrayContainer.set(0, 0, targetWidth, targetHeight);
		
		int theSmaller = (targetHeight > targetWidth) ? targetWidth : targetHeight;
		int maxRightDown = theSmaller / 2;
		Rect rect;
		
		rect = new Rect(0, 0, maxRightDown, maxRightDown);
		
		// 左上角区域, 对应键码是键盘数字键4。
		collector.add(new AlphaObject(rect, '1', '4', null, null));

		// 右上角区域，对应键码是键盘数字键6。
		rect = new Rect(targetWidth - maxRightDown,       0, targetWidth, maxRightDown);
		collector.add(new AlphaObject(rect, '2', '6', null, null));

		
		// 左下角区域, 对应键码是键盘数字键2。
		rect = new Rect(0, targetHeight-maxRightDown, maxRightDown, targetHeight);
		collector.add(new AlphaObject(rect, '3', '2', null, null));

		// 右下角区域，对应键码是键盘数字键8。
		rect = new Rect(targetWidth - maxRightDown, targetHeight - maxRightDown, targetWidth, targetHeight);
		collector.add(new AlphaObject(rect, '4', '8', null, null));

		
		// 中间区域, 对应键码是键盘数字键5。且该区域包括整个屏幕区域。
		rect = new Rect(0, 0, targetWidth, targetHeight);
		collector.add(new AlphaObject(rect, '5', '5', null, null));
	}
	
	/**
	 * Returns true only outside all four corner triangles, using the listener's own corner
	 * inequalities. With width 1080, height 1920 and theSmaller 540, the point (540, 960) gives
	 * x+y=1500, x-y=-420 and y-x=420, all within the limits 540, 540, 1380 and 2460, so it is
	 * central.
	 */
	boolean inCenterArea(float x, float y, int keyboardWidth,
			int keyboardHeight, int theSmaller) {
		if (((x+y) < theSmaller)
				|| (x-y > keyboardWidth - theSmaller)
				|| (y-x > keyboardHeight - theSmaller)
				|| (x+y > Math.max(keyboardWidth, keyboardHeight) + theSmaller)) {
			return false;
		}
		return true;
	}
	
	@Override
	public void initBeforeDraw() {
		lastAlphaObj = null;
		mAllAlphaObjects = new ArrayList<AlphaObject>();
		collectInfoForFirstTime(mAllAlphaObjects, mAlphaArrayContainer);
		firstTime = false;
	}
	
	
	View.OnTouchListener ouYangNavigationListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			DrawView v = (DrawView) view;
			if (commonMotionEventHandled(motionEvent)) {
				return true;
			}
			int keyboardWidth = IMSessionManager.getInstance().getScreenWidth();
			int keyboardHeight = IMSessionManager.getInstance().getScreenHeight();
			int theSmaller = (keyboardHeight > keyboardWidth) ? keyboardWidth : keyboardHeight;
			theSmaller /= 2;
			if (firstTime) {
				lastAlphaObj = null;
				mAllAlphaObjects = new ArrayList<AlphaObject>();
				collectInfoForFirstTime(mAllAlphaObjects, mAlphaArrayContainer);
				firstTime = false;
			}
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				prepareForGesture(motionEvent);
				// Drops this press if the previous release was flagged as too short, and clears
				// the flag so that only one press is lost.
				if (toIgnoreNextActionDown && (startTime >= endTime) && ((startTime - endTime) < 5)) {
					toIgnoreNextActionDown = false;
					return true;
				}
				mIgnoreRemainEvent = false;
				lastFixedValidX = -1;
				lastFixedValidY = -1;
				lastAlphaObj = null;
				toIgnoreNextActionDown = false;
				mLongPressCheckHandler.startLongPressCheck(v);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (mIgnoreRemainEvent) {
					return true;
				}
				addForGesture(motionEvent, false);
				if (checkLongPressForContextMenu(v)) {
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				mLongPressCheckHandler.cancelLongPressCheck();
				if (mIgnoreRemainEvent) {
					mIgnoreRemainEvent = false;
					return true;
				}
				// 处理手势
				addForGesture(motionEvent, true);
				v.resetPressedKeyStr();
				v.cleanDraw();  // 清除采点图形和被选中的键。
				if (checkGesture(v, true)) {
					return true;
				}
				// A release no more than 5 time units after its press sends nothing, and it arms
				// the skip for the next quick press.
				if ((startTime >= endTime) || ((endTime - startTime) <= 5)) {
					// 按下时间过短：忽略紧接着的下一次按下事件
					toIgnoreNextActionDown = true;
					return true;
				}
				// 抬起时输入当前区域对应的键
				if (currentAlphaObj != null) {
					// Sends the region last announced, which may differ from the region under the
					// release point if that point is within 20 pixels of the last announcement.
					FiveWayNavigationInputMethod.actionOnKey(currentAlphaObj.mAlphaValue, mSoftKeyboard);
				}
				return true;
			}
			default:
				return true;
			}
			if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
				addForGesture(motionEvent, false);
			}
			boolean hasFoundAlpha = false;
			// The first match in list order wins. For example, (100, 200) on a 1080x1920 screen
			// gives x+y=300<540, which is region '1' with key '4'.
			if (mAlphaArrayContainer.contains((int)endX, (int)endY)) {
				for (AlphaObject alphaObject : mAllAlphaObjects) {
					if (
							((alphaObject.mAlpha == '5') && (inCenterArea(endX, endY, keyboardWidth, keyboardHeight, theSmaller)))
							|| (((alphaObject.mAlpha == '1') && (endX + endY < theSmaller)))
							|| ((alphaObject.mAlpha == '2') && (endX - endY > keyboardWidth - theSmaller))
							|| ((alphaObject.mAlpha == '3') && (endY - endX > keyboardHeight - theSmaller))
							|| ((alphaObject.mAlpha == '4') && (endX + endY > Math.max(keyboardWidth, keyboardHeight) + theSmaller))
							){
						// Staying in the same region, or staying within 20 pixels of the last
						// announcement, keeps the current region and gives no new prompt. This
						// stops jitter along a diagonal border from flipping the region.
						if ((lastAlphaObj == alphaObject) || ((lastAlphaObj != null) && (Math.abs(lastFixedValidX - (int) endX) <= 20) && (Math.abs(lastFixedValidY-(int)endY) <= 20))) {
							hasFoundAlpha = true;
							break;
						}
						lastAlphaObj = alphaObject;
						currentAlphaObj = alphaObject;
						lastFixedValidX = (int) endX;
						lastFixedValidY = (int) endY;
						hasFoundAlpha = true;

						FiveWayNavigationInputMethod.promptOnKey(currentAlphaObj.mAlphaValue, mSoftKeyboard, false);
						
						Util.notifyVibrate(mContext);
						Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
						break;
					}
				}
			}
			// A point outside the container or outside every region clears the selection, so a
			// release there sends nothing.
			if (!hasFoundAlpha) {
				currentAlphaObj = null;
				lastAlphaObj = null;
			}

			return true;
		}
	};
	
	@Override
	public void reinit()
	{
		firstTime = true;
	}
	
	@Override
	public int getInputMethodDrawMode() {
		return 24;
	}

	@Override
	public String getInputMethodName() {
		return "欧阳导航模式";
	}

}
