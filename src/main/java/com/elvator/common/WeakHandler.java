/*
 * Handler base that keeps only a weak reference to its parent, so the handler itself does not keep
 * the parent alive; once the parent is collected, messages are dropped.
 */
package com.elvator.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有父对象，父对象被回收后不再处理消息
 */
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> mParentRef;

    public WeakHandler(T parent) {
        super();
        mParentRef = new WeakReference<T>(parent);
    }

    public WeakHandler(T parent, Looper looper) {
        super(looper);
        mParentRef = new WeakReference<T>(parent);
    }

    protected T getParent() {
        return mParentRef.get();
    }

    @Override
    public final void handleMessage(Message msg) {
        T parent = getParent();
        if (parent == null) {
            return;
        }

        handleMessage(msg, parent);
    }

    /**
     * Receives a strong reference to the parent that is valid for this call.
     */
    protected abstract void handleMessage(Message msg, T parent);
}
