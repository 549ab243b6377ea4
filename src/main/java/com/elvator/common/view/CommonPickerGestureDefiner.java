/*
 * Turns touch gestures into CommonPicker movements. The base class collects the four listeners
 * from getDefinedListeners at construction, keyed by action code, for a TouchActionObserver to
 * call. Cursor gestures arrive through perfromCursorMovement, which tests them against the
 * SingtonSettings gesture checks. Single and double scroll share one anchor and timestamp; every
 * 90 units of vertical travel moves the picker by one step or by five.
 */
package com.elvator.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.elvator.common.SingtonSettings;
import com.elvator.common.Util2;
import com.elvator.common.gesture.TouchActionObserver;
import com.elvator.common.gesture.TouchEventInfoTracker;

public class CommonPickerGestureDefiner extends CommonViewGestureDefiner {
    private CommonPicker mPicker;

    public CommonPickerGestureDefiner(CommonPicker picker) {
        // The base constructor calls getDefinedListeners before mPicker is assigned. This works
        // because the listeners read mPicker only when a touch arrives, not when they are created.
        super();
        if (picker == null) {
            throw new IllegalArgumentException("You must provide a CommonPicker for gestures.");
        }
        mPicker = picker;
    }

    @Override
    protected SparseArray<TouchActionObserver.OnTouchActionListener> getDefinedListeners() {
        SparseArray<TouchActionObserver.OnTouchActionListener> rst =
                new SparseArray<TouchActionObserver.OnTouchActionListener>();
        // Codes 25 and 26 scroll by one and five steps per trigger; -11 and -10 call the picker's
        // double-fling moves up and down.
        rst.put(25, new OnSingleScrollListener());
        rst.put(26, new OnDoubleScrollListener());
        rst.put(-11, new OnDoubleFlingUListener());
        rst.put(-10, new OnDoubleFlingDListener());
        return rst;
    }

    @Override
    public boolean perfromCursorMovement(int gesture) {
        SingtonSettings settings = SingtonSettings.getInstance();
        boolean handled = false;
        // Checks run in this order, so a gesture that counts as back never moves the cursor. Back
        // is acted on only when the picker's context is an Activity; otherwise false is returned.
        if (settings.isBackGesture(gesture)) {
            Context context = mPicker.getContext();
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
                handled = true;
            }
        } else if(settings.isCursorBackwardGesture(gesture)){
            mPicker.moveUpAtSingleFling();
            // 播放光标移动提示音
            Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
            handled = true;
        } else if(settings.isCursorForwardGesture(gesture)){
            mPicker.moveDownAtSingleFling();
            // 播放光标移动提示音
            Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
            handled = true;
        }

        return handled;
    }


    private static final int TRIGGER_DISTANCE_LIMIT = 90;
    private static final int TRIGGER_TIME_INTERVAL_LIMIT = 250;
    private static final int HAS_NO_TRIGGER_POINT = Integer.MIN_VALUE;
    /**
     * Anchor Y for scroll steps. Integer.MIN_VALUE is exact as a float, so the equality check
     * below still detects the unset state.
     */
    private float mLastTriggerY = HAS_NO_TRIGGER_POINT;
    private long mLastTriggerTime = 0;

    private void scrollValues(final MotionEvent e, final TouchEventInfoTracker.TouchEventInfo info) {
        scrollValues(e, info, 1);
    }

    private void scrollValues(final MotionEvent e, final TouchEventInfoTracker.TouchEventInfo info, int valueFactor) {
        // 调整值
        long curTime = System.currentTimeMillis();
        // A gap of more than 250 ms since the previous call sets a fresh anchor at the finger
        // without moving, so a new stroke does not jump by its distance from an old one.
        if (mLastTriggerY == HAS_NO_TRIGGER_POINT ||
                curTime - mLastTriggerTime > TRIGGER_TIME_INTERVAL_LIMIT)
        {
            mLastTriggerY = info.getY();
        } else {
            int deltaY = (int) (mLastTriggerY - info.getY());
            if (Math.abs(deltaY) >= TRIGGER_DISTANCE_LIMIT) {
                // Example: anchor 500, finger at 290. deltaY is 210, which gives 2 steps and a
                // remainder of 30, and the anchor becomes 320. Upward travel gives a positive
                // deltaY and a negative move. Division truncates toward zero, so -200 gives -2
                // steps with remainder -20.
                int needMove = deltaY / TRIGGER_DISTANCE_LIMIT;
                int remain = deltaY % TRIGGER_DISTANCE_LIMIT;
                mLastTriggerY = info.getY() + remain;
                mPicker.move(-needMove * valueFactor);
            }
        }
        // Updated on every call, moving or not, so a slow continuous drag keeps its anchor as long
        // as calls come at most 250 ms apart.
        mLastTriggerTime = curTime;
    }

    private class OnSingleScrollListener implements TouchActionObserver.OnTouchActionListener {
        @Override
        public void onTouchActionPerformed(final MotionEvent e, final TouchEventInfoTracker.TouchEventInfo info) {
            scrollValues(e, info);
        }
    }

    /**
     * Same anchor logic as the single scroll, but each 90-unit step counts five: a deltaY of 210
     * gives move(-10).
     */
    private class OnDoubleScrollListener implements TouchActionObserver.OnTouchActionListener {
        @Override
        public void onTouchActionPerformed(final MotionEvent e, final TouchEventInfoTracker.TouchEventInfo info) {
            scrollValues(e, info, 5); // 5 times for move.
        }
    }

    private class OnDoubleFlingUListener implements TouchActionObserver.OnTouchActionListener {
        @Override
        public void onTouchActionPerformed(final MotionEvent e, final TouchEventInfoTracker.TouchEventInfo info) {
            mPicker.moveUpAtDoubleFling();
            Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
        }
    }

    private class OnDoubleFlingDListener implements TouchActionObserver.OnTouchActionListener {
        @Override
        public void onTouchActionPerformed(final MotionEvent e, final TouchEventInfoTracker.TouchEventInfo info) {
            mPicker.moveDownAtDoubleFling();
            Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
        }
    }

}
