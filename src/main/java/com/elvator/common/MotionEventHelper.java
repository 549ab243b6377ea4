/*
 * Turns hover events into touch events on a copy, setting the source and down time through
 * reflective calls to MotionEvent's setSource and setDownTime. A static lastDownTime carries the
 * down time from HOVER_ENTER across the hover moves and exit that follow.
 */
package com.elvator.common;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MotionEventHelper {
    private static final Class<?> motionEventClass = MotionEvent.class;

    static {
        ReflectionUtils.getMethod(motionEventClass, "getSource");
    }

    private static final Method setSourceMethod = ReflectionUtils.getMethod(
            motionEventClass, "setSource", int.class);
    private static final Method setDownTimeMethod = ReflectionUtils.getMethod(
            motionEventClass, "setDownTime", long.class);

    /**
     * 0 means no hover is in progress, so moves that arrive then get down time 0.
     */
    private static long lastDownTime = 0;

    /**
     * 将悬停事件转换为对应的触摸事件
     */
    public static MotionEvent toTouchEvent(MotionEvent motionEvent) {
        // A new event is obtained, so the input is left untouched and the caller owns the copy.
        MotionEvent event = MotionEvent.obtain(motionEvent);

        long downTime = lastDownTime;

        switch (event.getAction()) {
        case MotionEvent.ACTION_HOVER_ENTER:
            event.setAction(MotionEvent.ACTION_DOWN);
            lastDownTime = SystemClock.uptimeMillis();
            downTime = lastDownTime;
            break;

        case MotionEvent.ACTION_HOVER_EXIT:
            event.setAction(MotionEvent.ACTION_UP);
            // downTime was captured before the switch, so the UP still carries the enter time. For
            // example, an enter at 5000 ms gives DOWN, MOVEs and UP all with 5000.
            lastDownTime = 0;
            break;

        case MotionEvent.ACTION_HOVER_MOVE:
            event.setAction(MotionEvent.ACTION_MOVE);
            break;

        default:
            downTime = event.getDownTime();
            break;
        }

        invokeSetSource(event, InputDevice.SOURCE_MOUSE);
        invokeSetDownTime(event, downTime);
        return event;
    }

    public static void invokeSetSource(MotionEvent motionEvent, int source) {
        ReflectionUtils.invoke(motionEvent, null, setSourceMethod, source);
    }

    public static void invokeSetDownTime(MotionEvent motionEvent, long downTime) {
        ReflectionUtils.invoke(motionEvent, null, setDownTimeMethod, downTime);
    }
}
