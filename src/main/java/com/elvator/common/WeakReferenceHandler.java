package com.elvator.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 避免 Handler 导致的内存泄露。
 * <p>
 * <p>
 * 当处理消息时将弱引用传递的对象。
 * <p>
 * 如果弱引用对象为 null，则不会回调 {@link #handleMessage(Message, Object)} 。
 * <p>
 * 抽象类确保在子类中声明引用类型。
 */
public abstract class WeakReferenceHandler<T> extends Handler {

  private final WeakReference<T> mParentRef;

  /**
   * Without a Looper argument, Handler binds to the calling thread's looper, so that thread must
   * have one.
   */
  public WeakReferenceHandler(T parent) { mParentRef = new WeakReference<T>(parent); }

  public WeakReferenceHandler(T parent, Looper looper) {
    super(looper);
    mParentRef = new WeakReference<T>(parent);
  }

  /**
   * This is final so subclasses cannot skip the null check.
   */
  @Override
  public final void handleMessage(Message msg) {
    T parent = getParent();

    // Messages that arrive after the parent has been collected are dropped silently.
    if (parent == null) return;

    handleMessage(msg, parent);
  }

  protected T getParent() { return mParentRef.get(); }

  /**
   * @param msg    message.
   * @param parent The constructed object.
   */
  protected abstract void handleMessage(Message msg, T parent);
}
