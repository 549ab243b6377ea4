/*
 * Base for gesture definers. A subclass supplies a table of touch-action listeners keyed by action
 * code, and the public methods register those listeners, or this object as cursor-movement
 * listener, on a given TouchActionObserver, or pass null in their place.
 */
package com.elvator.common.view;

import android.util.SparseArray;

import com.elvator.common.gesture.TouchActionObserver;

abstract class CommonViewGestureDefiner implements TouchActionObserver.onCursorMovementListener {
    private SparseArray<TouchActionObserver.OnTouchActionListener> mActionListeners;

    public CommonViewGestureDefiner() {
        // Runs before subclass fields are assigned, so getDefinedListeners must not depend on
        // subclass state. A null table makes the register methods throw NullPointerException.
        mActionListeners = getDefinedListeners();
    }

    public void registerDefinedTouchAction(TouchActionObserver tao, int actionCode) {
        // Codes the subclass did not define are ignored.
        TouchActionObserver.OnTouchActionListener listener = mActionListeners.get(actionCode);
        if (listener != null) {
            tao.registerOnTouchActionListener(actionCode, listener);
        }
    }

    public void registerAllDefinedTouchActions(TouchActionObserver tao) {
        int size = mActionListeners.size();
        for (int i = 0; i < size; i++) {
            tao.registerOnTouchActionListener(mActionListeners.keyAt(i), mActionListeners.valueAt(i));
        }
    }

    public void disableAllDefinedTouchActions(TouchActionObserver tao) {
        int size = mActionListeners.size();
        for (int i = 0; i < size; i++) {
            // Passes null only for the codes in this table; codes registered by others are not
            // part of this call.
            tao.registerOnTouchActionListener(mActionListeners.keyAt(i), null);
        }
    }

    public void registerCursorMovementActions(TouchActionObserver tao) {
        tao.registerOnCursorMovementListener(this);
    }

    public void disableCursorMovementActions(TouchActionObserver tao) {
        tao.registerOnCursorMovementListener(null);
    }

    protected abstract SparseArray<TouchActionObserver.OnTouchActionListener> getDefinedListeners();
}
