/*
 * Blocks on a shared monitor until a caller-supplied condition holds; another thread must notify
 * the same lock.
 */
package com.evrovan.speech.utils;

import android.util.Log;

public class ConditionWaiter {

    private final Object lock;
    private final Condition condition;

    public ConditionWaiter(Object lock, Condition condition) {
        this.lock = lock;
        this.condition = condition;
    }

    /**
     * Caller must hold the lock's monitor; the loop rechecks after each wakeup, returning 0 when
     * satisfied or -2 if interrupted.
     */
    public int await() {
        while (!condition.isSatisfied()) {
            try {
                Log.d("speech_sdk", "wait");
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return -2;
            }
        }
        return 0;
    }

    public interface Condition {
        boolean isSatisfied();
    }
}
