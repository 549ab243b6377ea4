/*
 * Downloads a URL into a file while an AsyncTaskDialog is shown, then hands the outcome to a
 * DefaultAsyncDownloadTask or speaks a default message. doInBackground returns 200 when the file
 * is ready, -1 on failure and -2 after a cancel. The data go into a ".part" file beside the
 * target, which is renamed onto the target only once complete. onSuccess and onFail first offer
 * the result to the task and speak their default only when the task returns false or there is no
 * task.
 */
package com.elvator.support.app;

import android.content.Context;

import com.elvator.support.Fusion;
import com.elvator.support.net.HttpRequest;

import java.io.File;

/**
 * Downloads a URL into a file behind an AsyncTaskDialog, then hands the file to the task.
 */
public class AsyncDownloadDialog {

    /**
     * Override onSuccess or onFail and return true to replace the spoken default.
     */
    public static class DefaultAsyncDownloadTask {

        public DefaultAsyncDownloadTask() {
        }

        /** The file is complete; false lets the dialog speak its default message. */
        public boolean onSuccess(File file) {
            return false;
        }

        public boolean onFail() {
            return false;
        }
    }

    private final Context mContext;
    private final String mTitle;
    private final String mMessage;

    public AsyncDownloadDialog(Context context, String title, String message) {
        mContext = context;
        mTitle = title;
        mMessage = message;
    }

    /**
     * @param ext     the kind of file, as the server names it ("apk")
     * @param replace whether an existing target is replaced
     */
    public void download(final String url, final String ext, final File target,
                         final DefaultAsyncDownloadTask task, final boolean replace) {
        AsyncTaskDialog.open(mContext, mTitle, mMessage, new IAsyncTask() {
            @Override
            public Integer doInBackground(AsyncTaskDialog dialog) {
                // A non-empty existing file is reused without touching the network, unless replace
                // is set; an empty file counts as missing.
                if (!replace && target.isFile() && target.length() > 0) {
                    return 200;
                }
                File part = new File(target.getPath() + ".part");
                try {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        // The result of mkdirs is ignored, so a failure surfaces when the part
                        // file is written.
                        parent.mkdirs();
                    }
                    HttpRequest request = HttpRequest.get(url);
                    // Times are in milliseconds: 15 s to connect and 30 s per read.
                    request.connectTimeout(15000);
                    request.readTimeout(30000);
                    // A non-OK status returns -1 before anything is written.
                    if (!request.ok()) {
                        return -1;
                    }
                    request.receive(part);
                    // Cancel is checked only after receive finishes, so a cancelled download runs
                    // to the end and is then discarded.
                    if (dialog.isCanceled()) {
                        part.delete();
                        return -2;
                    }
                    // The old target is removed before the rename. If the rename then fails, the
                    // target is gone and -1 is returned.
                    target.delete();
                    return part.renameTo(target) ? 200 : -1;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The part file is removed after any exception, so the next attempt starts
                    // from nothing.
                    part.delete();
                    return -1;
                }
            }

            @Override
            public boolean onSuccess() {
                if (task != null && task.onSuccess(target)) {
                    return true;
                }
                Fusion.syncTTS("下载成功");
                return true;
            }

            @Override
            public boolean onFail(int status) {
                // The task is not told the status, only that the download failed.
                if (task != null && task.onFail()) {
                    return true;
                }
                Fusion.syncTTS("下载失败，请检查网络后再试");
                return true;
            }

            @Override
            public void onCanceled() {
            }
        });
    }
}
