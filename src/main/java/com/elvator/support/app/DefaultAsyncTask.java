package com.elvator.support.app;

/**
 * IAsyncTask whose results are left to the dialog's default messages.
 */
public abstract class DefaultAsyncTask implements IAsyncTask {

    public DefaultAsyncTask() {
    }

    @Override
    public boolean onSuccess() {
        return false;
    }

    @Override
    public boolean onFail(int status) {
        return false;
    }

    @Override
    public void onCanceled() {
    }
}
