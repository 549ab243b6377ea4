/*
 * Runs one form POST behind a spoken AsyncTaskDialog and lets an IAsyncPostTask turn the reply
 * into the dialog's status. Callers add name/value pairs with setHeader, in the order kept by the
 * LinkedHashMap, and those pairs become the form fields of the POST. On the worker thread a
 * rejected reply or any exception gives -1; otherwise handleResponse decides the status. The
 * dialog then calls the task's onSuccess for 200 and onFail for anything else.
 */
package com.elvator.support.app;

import android.content.Context;

import com.elvator.support.net.HttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POSTs the set fields as a form behind an AsyncTaskDialog and hands the body to the task:
 * handleResponse returning 200 means success; an HTTP or network error means failure.
 */
public class AsyncPostDialog {

    public interface IAsyncPostTask {
        int handleResponse(String body) throws Exception;

        boolean onSuccess();

        boolean onFail();
    }

    /**
     * Accepts any reply body and returns false from both callbacks, so the dialog speaks its
     * default success or failure word.
     */
    public static class DefaultAsyncPostTask implements IAsyncPostTask {

        public DefaultAsyncPostTask() {
        }

        @Override
        public int handleResponse(String body) throws Exception {
            return 200;
        }

        @Override
        public boolean onSuccess() {
            return false;
        }

        @Override
        public boolean onFail() {
            return false;
        }
    }

    private final Context mContext;
    private final String mTitle;
    private final String mActionName;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public AsyncPostDialog(Context context, String title, String actionName) {
        mContext = context;
        mTitle = title;
        mActionName = actionName;
    }

    public void setHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void request(final String url, final IAsyncPostTask task) {
        AsyncTaskDialog.open(mContext, mTitle, mActionName, new IAsyncTask() {
            @Override
            public Integer doInBackground(AsyncTaskDialog dialog) {
                try {
                    HttpRequest request = HttpRequest.post(url);
                    request.connectTimeout(15000);
                    request.readTimeout(15000);
                    request.form(mHeaders);
                    // A reply that ok() rejects ends as -1 before the body is read, so
                    // handleResponse only sees accepted replies.
                    if (!request.ok()) {
                        return -1;
                    }
                    return task.handleResponse(request.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }

            @Override
            public boolean onSuccess() {
                return task.onSuccess();
            }

            @Override
            public boolean onFail(int status) {
                return task.onFail();
            }

            // IAsyncPostTask has no cancel callback, so a cancel reaches the caller only as the
            // dialog's spoken word.
            @Override
            public void onCanceled() {
            }
        });
    }
}
