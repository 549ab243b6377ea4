package com.elvator.common;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MotionEventCompatUtils {

	/**
	 * Action constant: Hover event. Represents a cursor move within the hover
	 * range of an input device.
	 */
	public static final int ACTION_HOVER_MOVE = 7;

	/**
	 * Action constant: Hover enter event. Represents a cursor entering the
	 * touchable region of an element.
	 */
	public static final int ACTION_HOVER_ENTER = 9;

	/**
	 * Action constant: Hover exit event. Represents a cursor exiting the
	 * touchable region of an element.
	 */
	public static final int ACTION_HOVER_EXIT = 10;

	private static final Class<?> CLASS_MotionEvent = MotionEvent.class;
	/**
	 * Resolved once, when the class loads. Calls go through CompatUtils.invoke.
	 */
	private static final Method METHOD_getSource = CompatUtils.getMethod(CLASS_MotionEvent,
			"getSource");
	private static final Method METHOD_setSource = CompatUtils.getMethod(CLASS_MotionEvent,
			"setSource", int.class);

	private static final Method METHOD_setDownTime = CompatUtils.getMethod(CLASS_MotionEvent,
			"setDownTime", long.class); 

	private static long sPreviousDownTime = 0;

	private MotionEventCompatUtils() {
	}

	/**
	 * Gets the source of the event.
	 * 
	 * @return The event source or
	 *         {@link InputDeviceCompatUtils#SOURCE_UNKNOWN} if no
	 *         source information is available.
	 */
	public static int getSource(MotionEvent event) {
		// SOURCE_UNKNOWN is passed as the fallback result. The value is cast to Integer and
		// unboxed.
		return (Integer) CompatUtils.invoke(event, InputDeviceCompatUtils.SOURCE_UNKNOWN,
				METHOD_getSource);
	}

	public static void setSource(MotionEvent event, int source) {
		CompatUtils.invoke(event, null, METHOD_setSource, source);
	}
	
	public static void setDownTime(MotionEvent event, long downTime) { 
		CompatUtils.invoke(event, null, METHOD_setDownTime, downTime); 
	}

	/**
	 * 将盲操作模式下的悬停事件转换成touch事件
	 * 
	 * @param event
	 */
	public static MotionEvent convertHoverToTouch(MotionEvent event) {
		// Works on a copy, so the caller's event is left unchanged. The caller owns the returned
		// event.
		event = MotionEvent.obtain(event);
		// The stored time is read before the switch, so HOVER_EXIT still gets the enter time even
		// though it then clears it. For example, enter at uptime 5000 gives DOWN with downTime
		// 5000, moves give MOVE with 5000, and exit gives UP with 5000, after which 0 is stored. A
		// move with no earlier enter gets downTime 0.
		long downTime = sPreviousDownTime;
		switch (event.getAction()) {
		case MotionEventCompatUtils.ACTION_HOVER_MOVE:
			event.setAction(MotionEvent.ACTION_MOVE);
			break;
		case MotionEventCompatUtils.ACTION_HOVER_ENTER:
			event.setAction(MotionEvent.ACTION_DOWN);
			// TODO 是窗口显示的时刻，还是播报开始的时刻，还是盲操作激活的时刻？
			sPreviousDownTime = SystemClock.uptimeMillis();
			downTime = sPreviousDownTime;
			break;
		case MotionEventCompatUtils.ACTION_HOVER_EXIT:
			event.setAction(MotionEvent.ACTION_UP);
			sPreviousDownTime = 0;
			break;
		default:
			// Non-hover actions keep their own down time.
			downTime = event.getDownTime();
		}
		// Every converted event is marked as coming from the mouse source.
		setSource(event, InputDeviceCompatUtils.SOURCE_MOUSE);
		setDownTime(event, downTime); 
		return event;
	}

}
