/*
 * Shows a scrollable list of menu items on the keyboard's draw view, lets the user move through it
 * by gestures or hardware keys, and speaks each selection. A GestureTouchHandler maps stroke ids
 * to listeners. Those listeners and handleKey share selectedIndex and scrollOffset, which draw
 * reads to paint at most fifteen rows starting at the offset. setItems must run before any
 * gesture, key or draw, because it supplies the list, clears the selection and computes the tap
 * bounds. show, or setItems with bindView true, attaches the dispatcher to the draw view.
 * Confirming an item passes its function id and the caller's tag to the callback.
 */
package com.elvator.inputmethod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.EffectPlayer;
import com.elvator.common.GestureThresholds;
import com.elvator.common.gesture.GestureRecognizer;
import com.elvator.common.gesture.GestureTouchHandler;
import com.elvator.inputmethod.pinyin.InputSettings;

import java.util.List;

public class PopupMenu {
	public interface MenuCallback {
		void onSelected(Object tag, int funId);
	}

	private Paint paint;
	/**
	 * Row height in pixels, fixed in the constructor from the font metrics; bounds, tap
	 * hit-testing and drawing all step by it.
	 */
	private int itemHeight = 0;
	protected Context context;
	protected DrawView drawView;
	/**
	 * -1 means nothing is selected; the first up or down step from -1 lands on item 0.
	 */
	protected int selectedIndex = -1;
	protected GestureTouchHandler gestureDispatcher = null;
	protected MenuCallback callback = null;
	private Object callbackTag = null;
	protected List<MenuItem> items = null;
	/**
	 * Tap hit-test rectangle, computed once by setItems; draw computes its own copy each frame
	 * from the same formula.
	 */
	private RectF bounds = null;
	// 是否报告序号
	protected boolean serialNumberPromptEnabled = false;
	// 是否序号在候选词之前
	protected boolean serialNumberPromptAtFirst = false;
	
	/**
	 * Registered for many stroke ids, so those strokes do nothing while this menu's dispatcher is
	 * bound.
	 */
	private GestureTouchHandler.GestureActionListener noOpListener = new GestureTouchHandler.GestureActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent event,
				GestureRecognizer.GestureContext gestureCtx) {
		}
	};
	/**
	 * Turns off the keyboard helper and speaks a back prompt; the cast holds because the
	 * constructor stores a SoftKeyboard in context.
	 */
	private GestureTouchHandler.GestureActionListener backListener = new GestureTouchHandler.GestureActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent event,
				GestureRecognizer.GestureContext gestureCtx) {
			((SoftKeyboard)context).setHelperEnabled(false);
			InputSettings.getInstance().speak("返回");
		}
	};
	private GestureTouchHandler.GestureActionListener noOpListener2 = new GestureTouchHandler.GestureActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent event,
				GestureRecognizer.GestureContext gestureCtx) {
		}
	};
	protected GestureTouchHandler.GestureActionListener upListener = new GestureTouchHandler.GestureActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent event,
				GestureRecognizer.GestureContext gestureCtx) {
			if (selectedIndex >= 0) {
				// Adding size before subtracting keeps the result non-negative, so with 5 items
				// index 0 wraps to 4.
				selectedIndex = (selectedIndex + items.size() - 1) % items.size();
				ensureSelectionVisible();
			}
			else {
				selectedIndex = 0;
			}
			
			announceSelected();
		}
	};
	protected GestureTouchHandler.GestureActionListener downListener = new GestureTouchHandler.GestureActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent event,
				GestureRecognizer.GestureContext gestureCtx) {
			if (selectedIndex >= 0) {
				// With 5 items, index 4 wraps to 0 and ensureSelectionVisible then scrolls back to
				// the top.
				selectedIndex = (selectedIndex + 1) % items.size();
				ensureSelectionVisible();
			}
			else {
				selectedIndex = 0;
			}
			announceSelected();
		}
	};
	private GestureTouchHandler.GestureActionListener tapSelectListener = new GestureTouchHandler.GestureActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent event,
				GestureRecognizer.GestureContext gestureCtx) {
			int pressedX = (int) event.getX();
			int pressedY = (int) event.getY();
			
			if (bounds.contains(pressedX, pressedY)) {
				// The row is the pixel distance from the box top divided by the row height, plus
				// the scroll offset: with top 63, height 60, a tap at y 250 and offset 2, (187 /
				// 60) + 2 gives 5.
				int index = (pressedY - (int) bounds.top) / itemHeight + scrollOffset;
				if (index < 0 || index >= items.size())
					return;
				
				// A first tap on an item selects and announces it, and a second tap on the same
				// item confirms it.
				if (index != selectedIndex) {
					selectedIndex = index;
					announceSelected();
				} else {
					if (callback != null)
						callback.onSelected(callbackTag, items.get(selectedIndex).getFunId());
				}
			}
			
		}
	};
	protected GestureTouchHandler.GestureActionListener confirmListener = new GestureTouchHandler.GestureActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent event,
				GestureRecognizer.GestureContext gestureCtx) {
			if (callback != null) {
				// Without a selection, the user is prompted to pick an item; without a callback,
				// confirming does nothing.
				if (selectedIndex >= 0) {
					callback.onSelected(callbackTag, items.get(selectedIndex).getFunId());
				}
				else {
					InputSettings.getInstance().speak("请触摸或者上下划动选择菜单项");
				}
			}
		}
	};
	/**
	 * Like tapSelectListener but never confirms, so a repeated tap on the selected row has no
	 * effect.
	 */
	private GestureTouchHandler.GestureActionListener tapScrollListener = new GestureTouchHandler.GestureActionListener() {
		@Override
		public void onTouchActionPerformed(MotionEvent event,
				GestureRecognizer.GestureContext gestureCtx) {
			int pressedX = (int) event.getX();
			int pressedY = (int) event.getY();
			
			if (bounds.contains(pressedX, pressedY)) {
				int index = (pressedY - (int) bounds.top) / itemHeight + scrollOffset;
				if (index < 0 || index >= items.size())
					return;
				
				if (index != selectedIndex) {
					selectedIndex = index;
					announceSelected();
				}
			}
			
		}
	};
	
	/**
	 * Index of the first visible row; ensureSelectionVisible keeps selectedIndex within offset to
	 * offset plus 14.
	 */
	private int scrollOffset = 0;
	private static final int maxDisplayItemCount = 15;
	
	public PopupMenu(SoftKeyboard keyboard) {
		context = keyboard;
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(3);
		
		// Only the exact densities 240, 320 and 480 get their own sizes; every other density falls
		// to the largest text and padding.
		int dpi = InputSettings.getInstance().getDpi();
		
		int itemPadding = 0;
		if (dpi == 240) {
			paint.setTextSize(32);
			itemPadding = 4;
		}
		else if (dpi == 320) {
			paint.setTextSize(48);
			itemPadding = 5;
		}
		else if (dpi == 480) {
			paint.setTextSize(56);
			itemPadding = 6;
		}
		else {
			paint.setTextSize(72);
			itemPadding = 10;
		}
		
		// Font height (descent minus the negative ascent) plus the padding for the density.
		itemHeight = (int)(paint.descent() - paint.ascent() + itemPadding);
		
		// Each stroke id is bound to one listener; ids not registered here get no menu action.
		gestureDispatcher = new GestureTouchHandler(context);
		gestureDispatcher.putStroke(3, backListener);
		gestureDispatcher.putStroke(4, noOpListener2);

		gestureDispatcher.putStroke(1, upListener);
		gestureDispatcher.putStroke(2, downListener);

		gestureDispatcher.putStroke(25, tapScrollListener);
		gestureDispatcher.putStroke(20, tapSelectListener);
		gestureDispatcher.putStroke(21, confirmListener);

		gestureDispatcher.putStroke(16, noOpListener);
		gestureDispatcher.putStroke(15, noOpListener);
		gestureDispatcher.putStroke(14, noOpListener);
		gestureDispatcher.putStroke(13, noOpListener);

		gestureDispatcher.putStroke(6, noOpListener);
		gestureDispatcher.putStroke(5, noOpListener);
		gestureDispatcher.putStroke(7, noOpListener);
		gestureDispatcher.putStroke(8, noOpListener);

		gestureDispatcher.putStroke(10, noOpListener);
		gestureDispatcher.putStroke(9, noOpListener);
		gestureDispatcher.putStroke(12, noOpListener);
		gestureDispatcher.putStroke(11, noOpListener);
	}
	
	private void ensureSelectionVisible() {
		// Scrolls up so the selection becomes the top row, or down so it becomes the fifteenth:
		// selected 20 with offset 0 gives 20 - 14 = 6, showing rows 6 to 20.
		if (scrollOffset > selectedIndex) {
			scrollOffset = selectedIndex;
		}
		else if (selectedIndex - (maxDisplayItemCount - 1) >= scrollOffset) {
			scrollOffset = selectedIndex - (maxDisplayItemCount - 1);
		}
	}
	
	private RectF computeBounds() {
		// The box spans the screen width less 3 pixels on each side and starts one row height plus
		// 3 below the view top, tall enough for up to fifteen rows.
		int length = Math.min(maxDisplayItemCount, items.size());
		int left = 3;
		int top = itemHeight + 3;
		int right = InputSettings.getInstance().getScreenWidth() - 3;
		int bottom = top + itemHeight * length + 3;
		
		return new RectF(left, top, right, bottom);
	}
	
	@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
	private void bindDrawView() {
		// The view comes from the keyboard held by InputSettings, not from context; when it is
		// null, no listeners are attached.
		drawView = InputSettings.getInstance().getSoftKeyboard().getDrawView();
		if (drawView != null) {
			drawView.setOnTouchListener(gestureDispatcher);

			// Hover events go to the same dispatcher as touches; hover listeners exist only from
			// API 14.
			if (android.os.Build.VERSION.SDK_INT >= 14) {
				drawView.setOnHoverListener(new View.OnHoverListener() {
					
					@Override
					public boolean onHover(View v, MotionEvent event) {
						return gestureDispatcher.onTouch(v, event);
					}
				});
			}
		}
	}

	/**
	 * Builds the spoken text for the current selection, speaks it with feedback and a sound, then
	 * redraws; selectedIndex must be a valid index here.
	 */
	protected void announceSelected() {
		String label = items.get(selectedIndex).getLabel();
		StringBuilder builder = new StringBuilder();
		int actionID = items.get(selectedIndex).getFunId();
		if (actionID == 21)
		{
			builder.append("[n1]");
		}
		if (serialNumberPromptEnabled) {
			if (!serialNumberPromptAtFirst) {
				// With 5 items, index 2 and label L this yields "L,5之3", or "5之3L" when the number
				// comes first.
				builder.append(label).append(",").append(items.size()).append("之").append(selectedIndex + 1);
			}
			else {
				builder.append(items.size()).append("之").append(selectedIndex + 1).append(label);
			}
		}
		else {
			builder.append(label);
		}
		

		// 可直接用数字键打开的菜单项
		int keyNo = -1;
		// Function-id-to-digit table; it must stay the mirror of the digit table in handleKey, or
		// the spoken hint names the wrong key.
		if (actionID == 18)
			keyNo = KeyEvent.KEYCODE_0;
		else if (actionID == 9)
			keyNo = KeyEvent.KEYCODE_1;
		else if (actionID == 21)
			keyNo = KeyEvent.KEYCODE_2;
		else if (actionID == 12)
			keyNo = KeyEvent.KEYCODE_3;
		else if (actionID == 13)
			keyNo = KeyEvent.KEYCODE_4;
		else if (actionID == 1)
			keyNo = KeyEvent.KEYCODE_5;
		else if (actionID == 2)
			keyNo = KeyEvent.KEYCODE_6;
		else if (actionID == 3)
			keyNo = KeyEvent.KEYCODE_7;
		else if (actionID == 20)
			keyNo = KeyEvent.KEYCODE_8;
		else if (actionID == 8)
			keyNo = KeyEvent.KEYCODE_9;

		// The hint is added only when the setting is on (default true), the item has a digit and
		// the IME key is active; KEYCODE_0 to KEYCODE_9 are consecutive, so id 9 maps to KEYCODE_1
		// and is spoken as 1.
		if (InputSettings.getInstance().getBoolean("AllowReportOperateTipInfo", true) && keyNo != -1 && PhoneKeyHandler.getInstance(context).isImeKeyActive())
			builder.append("[p2000]按").append(keyNo - KeyEvent.KEYCODE_0).append("键打开");
		InputSettings.getInstance().speak(builder.toString());
		GestureThresholds.playFeedback(context);
		EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);

		// Redraw so the highlight follows the new selection.
		drawView.invalidate();
	}
	

	/**
	 * Navigation keys reuse the gesture listeners with null arguments, which those listeners never
	 * read; left and right both act as back.
	 */
	public void handleKey(int keyCode)
	{
		GestureTouchHandler.GestureActionListener listener = null;
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				listener = backListener;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				listener = upListener;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
					listener = downListener;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				listener = confirmListener;
				break;
		}
		if (listener != null)
			listener.onTouchActionPerformed(null, null);

		// Digit keys run an item directly only while the IME key is active, and only if the
		// current list holds that function id; the item is selected and confirmed without being
		// announced.
		if(PhoneKeyHandler.getInstance(context).isImeKeyActive()) {
			// 数字键直接运行对应的菜单项
			int nID;
			switch(keyCode) {
				case KeyEvent.KEYCODE_0:
					nID = 18;
					break;
				case KeyEvent.KEYCODE_1:
					nID = 9;
					break;
				case KeyEvent.KEYCODE_2:
					nID = 21;
					break;
				case KeyEvent.KEYCODE_3:
					nID = 12;
					break;
				case KeyEvent.KEYCODE_4:
					nID = 13;
					break;
				case KeyEvent.KEYCODE_5:
					nID = 1;
					break;
				case KeyEvent.KEYCODE_6:
					nID = 2;
					break;
				case KeyEvent.KEYCODE_7:
					nID = 3;
					break;
				case KeyEvent.KEYCODE_8:
					nID = 20;
					break;
				case KeyEvent.KEYCODE_9:
					nID = 8;
					break;
				default:
					return;
			}

			GestureThresholds.log("Util_","------------funId :"+nID);
			// The first item with the matching id wins; if none matches, nothing happens.
			for (MenuItem item : items) {
				if (nID == item.getFunId()) {
					selectedIndex = items.indexOf(item);
					confirmListener.onTouchActionPerformed(null, null);
					break;
				}
			}
		}
	}

	/**
	 * Paints the box, then each visible label from scrollOffset; the selected row switches to the
	 * highlight color and switches back so the rows after it keep the normal color.
	 */
	public void draw(Canvas canvas) {
		RectF bounds = computeBounds();
		int baseLeft = (int) bounds.left;
		int baseTop = (int) bounds.top;
		
		paint.setColor(DrawView.getFf555555());
		canvas.drawRoundRect(bounds, 5, 5, paint);
		paint.setColor(DrawView.getFfffffff());
		for (int i = scrollOffset; i < items.size() && (i - scrollOffset) < maxDisplayItemCount; i++) {
			if (i == selectedIndex)
				paint.setColor(DrawView.getFf996600());
			// The baseline is the row top minus the negative ascent, plus 5 pixels of inset.
			canvas.drawText(items.get(i).getLabel(), baseLeft + 5, baseTop - paint.ascent() + 5, paint);
			if (i == selectedIndex)
				paint.setColor(DrawView.getFfffffff());
			baseTop += itemHeight;
		}
	}

	public void setCallback(Object tag, MenuCallback cb)
	{
		this.callbackTag = tag;
		callback = cb;
	}
	
	/**
	 * Resets selection and scroll for the new list and recomputes the tap bounds; binding the view
	 * is optional.
	 */
	public void setItems(List<MenuItem> items, boolean bindView) {
		this.items = items;
		selectedIndex = -1;
		scrollOffset = 0;
		bounds = computeBounds();
		if (bindView)
			bindDrawView();
	}

	public void setSerialNumberPrompt(boolean serialNumberPromptEnabled,
			boolean serialNumberPromptAtFirst) {
		this.serialNumberPromptEnabled = serialNumberPromptEnabled;
		this.serialNumberPromptAtFirst = serialNumberPromptAtFirst;
	}
	
	/**
	 * Reattaches this menu's touch and hover listeners to the draw view.
	 */
	public void show() {
		bindDrawView();
	}
}
