package com.elvator.support.auth;

import android.content.Context;

import com.elvator.support.app.AsyncTaskDialog;

/**
 * What runs after a cloud sign-in: runAfter on the worker thread once a token is held (its status,
 * 200 for success, goes on to postTask), postTask on the main thread with the final status.
 */
public interface IDAuthTask {

    int runAfter(Context context, AsyncTaskDialog dialog, String errMsg);

    void postTask(Context context, int status, String errMsg);
}
