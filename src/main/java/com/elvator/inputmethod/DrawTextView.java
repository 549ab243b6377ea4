/*
 * Paints a two-band screen with a centred line of text in each band and forwards raw touches to an
 * outside listener. Drawing reads the text fields on each pass, while touches never depend on what
 * is drawn.
 */
package com.elvator.inputmethod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The voice input screen (layout msc_layout): the upper half shows one prompt, the lower half the
 * other; touches go to the listener.
 */
public class DrawTextView extends View {
	private String topText = "";
	private String bottomText = "";
	private OnTouchListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DrawTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The size is in pixels, so the text does not scale with screen density.
		paint.setTextSize(48);
		// Centre alignment makes the x passed to drawText the middle of the text rather than its
		// left edge.
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * The view is not invalidated here, so the new texts appear on the next draw.
	 */
	public void setPromptTexts(String top, String bottom) {
		topText = top;
		bottomText = bottom;
	}

	public void setListener(OnTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		paint.setColor(Color.rgb(40, 40, 40));
		canvas.drawRect(0, 0, w, h / 2f, paint);
		paint.setColor(Color.rgb(20, 70, 120));
		canvas.drawRect(0, h / 2f, w, h, paint);
		paint.setColor(Color.WHITE);
		// The y values are baselines at a quarter and three quarters of the height; for h = 800
		// the bands are 0–400 and 400–800, with texts at y = 200 and 600.
		canvas.drawText(topText, w / 2f, h / 4f, paint);
		canvas.drawText(bottomText, w / 2f, h * 3 / 4f, paint);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When a listener is set, its return value decides whether the touch is consumed, and the
		// view's own handling is skipped entirely.
		return listener != null ? listener.onTouch(this, event) : super.onTouchEvent(event);
	}
}
