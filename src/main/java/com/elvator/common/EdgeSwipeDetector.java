/*
 * Detects swipes that start at the left or right screen edge and, on release past a trigger
 * distance, calls the listener or starts a service with a GO_BACK shortcut. ACTION_DOWN reads
 * sizes from Config and decides whether the touch began in an edge. ACTION_MOVE vibrates on each
 * threshold crossing, and ACTION_UP fires the action. Gesture state lives in fields, so events
 * must arrive in order, one gesture at a time.
 */
package com.elvator.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.elvator.common.gesture.GestureTouchHandler;

public class EdgeSwipeDetector {
    private final Context context;
    private final int screenWidth;
    private int edgeWidth;
    private int triggerDistance;
    private float downX;
    private float lastX = -1;
    private boolean swiping = false;
    private EdgeSwipeListener listener;

    public EdgeSwipeDetector(Context context) {
        int gameScreenWidth = Config.getInstance().getScreenWidth();
        // A width of 0 from Config falls back to the display width in pixels.
        screenWidth = gameScreenWidth == 0 ? context.getResources().getDisplayMetrics().widthPixels : gameScreenWidth;
        this.context = context;
    }

    private int dpToPx(Context context, int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public interface EdgeSwipeListener {
        public void onEdgeSwipe();
    }

    private boolean isInEdge(float x) {
        if (!GestureTouchHandler.isGesturesInteractionEnabled()) {
            return false;
        }
        return (x <= edgeWidth && Config.getInstance().getBoolean("EdgeSwipeFromLeft", true))
                || (x >= screenWidth - edgeWidth && Config.getInstance().getBoolean("EdgeSwipeFromRight", true));
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            edgeWidth = dpToPx(context, Config.getInstance().getInt("EdgeSwipeFromLRTriggerWidth", 16));
            triggerDistance = edgeWidth + dpToPx(context, Config.getInstance().getInt("EdgeSwipeFromLRTriggerDistance", 40));
            downX = event.getRawX();
            // Distance is measured from the edge the touch started on: from the left when downX is
            // inside the left strip, otherwise from the right.
            lastX = edgeWidth > downX ? downX : screenWidth - downX;
            swiping = isInEdge(downX);
            break;

        case MotionEvent.ACTION_MOVE:
            if (swiping) {
                float rawX = event.getRawX();
                float currentX = edgeWidth > downX ? rawX : screenWidth - rawX;
                // True when the distance crosses triggerDistance in either direction since the
                // last move. For example, a 32 px edge plus 80 px gives 112, so moving from 100 to
                // 120 vibrates, and so does going back to 100.
                boolean alertedThreshold = (lastX > triggerDistance) ? (currentX <= triggerDistance)
                        : (currentX > triggerDistance);
                if (alertedThreshold) {
                    if (Config.getInstance().getBoolean("EdgeSwipeFromLeftRightVibration", true)) {
                        GestureThresholds.vibrate(context);
                    }
                }
                lastX = currentX;
            }
            break;

        case MotionEvent.ACTION_UP:
            // Uses plain horizontal travel from downX, not the edge-relative distance.
            if (swiping && (Math.abs(event.getRawX() - downX) > triggerDistance)) {
                if (listener == null) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.elvator.phoneapp", "com.elvator.phoneapp.SpeakServiceForApp"));
                    intent.putExtra("ExtraCommand", "VoiceShortCut");
                    intent.putExtra("stFuntion", "GO_BACK");
                    context.startService(intent);
                } else {
                    listener.onEdgeSwipe();
                }
            }
            break;

        default:
            break;
        }

        // Stays true for the whole gesture that began in an edge, so the caller can consume it; it
        // is reset only on the next down.
        return swiping;
    }

}
