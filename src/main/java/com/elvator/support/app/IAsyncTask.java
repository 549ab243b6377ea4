package com.elvator.support.app;

/**
 * Work behind an AsyncTaskDialog. doInBackground runs off the main thread and returns a status:
 * 200 calls onSuccess(), anything else onFail(status). A false return lets the dialog speak a
 * default message.
 */
public interface IAsyncTask {

    Integer doInBackground(AsyncTaskDialog dialog);

    boolean onSuccess();

    boolean onFail(int status);

    void onCanceled();
}
