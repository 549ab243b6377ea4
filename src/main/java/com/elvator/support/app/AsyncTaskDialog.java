/*
 * Shows a full-screen message, starts the task's doInBackground on a new thread as soon as the
 * dialog is shown, and posts the status back to the main looper. There, 200 calls onSuccess and
 * any other status calls onFail, and a false return makes the dialog speak its message with a
 * success or failure word. A left fling, or Back through the base class, marks the dialog canceled
 * so the later result is dropped. The worker thread itself keeps running and can poll isCanceled.
 */
package com.elvator.support.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elvator.support.Fusion;

/**
 * A spoken progress dialog: it speaks its message, runs the task's doInBackground on a worker
 * thread and hands the status back on the main thread. Left fling or Back cancels the wait.
 */
public class AsyncTaskDialog extends FullScreenDialog {

    private final String mMessage;
    private final IAsyncTask mTask;
    /**
     * Volatile because doInBackground may read it through isCanceled on the worker thread while
     * the main thread sets it.
     */
    private volatile boolean mCanceled;

    public AsyncTaskDialog(Context context, String title, String message, IAsyncTask task) {
        super(context);
        mMessage = message;
        mTask = task;
        setText(TextUtils.isEmpty(title) ? message : title + "\n" + message);
    }

    public static AsyncTaskDialog open(Context context, String title, String message, IAsyncTask task) {
        AsyncTaskDialog dialog = new AsyncTaskDialog(context, title, message, task);
        dialog.start();
        return dialog;
    }

    @Override
    protected String getEnteringText() {
        return "正在" + mMessage + "，请稍候";
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void start() {
        show();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int status;
            try {
                Integer result = mTask.doInBackground(this);
                // A null status counts as a failure, -1.
                status = result == null ? -1 : result;
            } catch (Exception e) {
                e.printStackTrace();
                status = -1;
            }
            final int code = status;
            main.post(() -> finish(code));
        }, "AsyncTaskDialog").start();
    }

    private void finish(int status) {
        // After a cancel the result is dropped: no dismiss, no callback and no spoken word.
        if (mCanceled) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }
        if (status == 200) {
            if (!mTask.onSuccess()) {
                Fusion.syncTTS(mMessage + "成功");
            }
        } else if (!mTask.onFail(status)) {
            Fusion.syncTTS(mMessage + "失败");
        }
    }

    @Override
    public void onFlingRight() {
        Fusion.syncForceTTS(getEnteringText());
    }

    @Override
    public void onFlingLeft() {
        if (mCanceled) {
            return;
        }
        mCanceled = true;
        dismiss();
        Fusion.syncForceTTS("已取消");
        mTask.onCanceled();
    }
}
