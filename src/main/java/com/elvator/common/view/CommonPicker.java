package com.elvator.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.elvator.common.SessionManager;
import com.elvator.common.gesture.TouchActionObserver;

/**
 * A spoken number picker: CommonPickerGestureDefiner moves it with flings and drags, and every
 * move reads the new value.
 */
public class CommonPicker extends NumberPicker {
	/** A two-finger fling moves this many steps. */
	private static final int DOUBLE_FLING_STEPS = 10;

	public CommonPicker(Context context) {
		this(context, null);
	}

	public CommonPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		TouchActionObserver observer = new TouchActionObserver(context, this);
		CommonPickerGestureDefiner definer = new CommonPickerGestureDefiner(this);
		definer.registerAllDefinedTouchActions(observer);
		definer.registerCursorMovementActions(observer);
	}

	/** Moves by steps (negative: down), stopping at the ends, and reads the value. */
	public void move(int steps) {
		int value = Math.max(getMinValue(), Math.min(getMaxValue(), getValue() + steps));
		setValue(value);
		String[] shown = getDisplayedValues();
		int index = value - getMinValue();
		SessionManager.getInstance().speakNow(shown != null && index < shown.length ? shown[index] : String.valueOf(value));
	}

	public void moveUpAtSingleFling() {
		move(1);
	}

	public void moveDownAtSingleFling() {
		move(-1);
	}

	public void moveUpAtDoubleFling() {
		move(DOUBLE_FLING_STEPS);
	}

	public void moveDownAtDoubleFling() {
		move(-DOUBLE_FLING_STEPS);
	}
}
