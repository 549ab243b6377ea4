/*
 * Holds the process-wide sign-in state and fills it from Android's AccountManager. loginCloud
 * takes the first account of the type, or asks AccountManager to add one, and passes the account
 * to fetchToken. fetchToken gets the token on an AsyncTaskDialog worker thread, stores the token
 * and the account JSON, and runs the caller's runAfter there. The caller hears the outcome through
 * postTask: 200 on success, the runAfter status or -1 on failure, and -2 on cancel.
 */
package com.elvator.support.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.IAsyncTask;

/**
 * The cloud sign-in. The account (type com.elvator.dmaccount) and its token come from Android's
 * AccountManager, whose authenticator belongs to the companion app. The token and the account's
 * JSON (a bean.DMAccount) are held for the running process.
 */
public class NewDAuth {

    public static final String ACCOUNT_TYPE = "com.elvator.dmaccount";

    private static NewDAuth sInstance;

    /**
     * Volatile because fetchToken's worker thread writes these fields while other threads read
     * them.
     */
    private volatile String mAuthToken;
    private volatile String mAuthAccount;

    public static synchronized NewDAuth getInstance() {
        if (sInstance == null) {
            sInstance = new NewDAuth();
        }
        return sInstance;
    }

    public static boolean isLogin() {
        return !Fusion.isEmpty(getInstance().mAuthToken);
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public void setAuthToken(String authToken) {
        mAuthToken = authToken;
    }

    /** The signed-in account as JSON: {"id":..,"loginname":..}. */
    public String getAuthAccount() {
        return mAuthAccount;
    }

    public void setAuthAccount(String authAccount) {
        mAuthAccount = authAccount;
    }

    /**
     * Signs in with the first account of the type, or asks the companion's authenticator to add
     * one; then fetches its token for the applicant package and runs the task.
     */
    public void loginCloud(final Context context, final String applicant, final IDAuthTask task) {
        final AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        if (accounts != null && accounts.length > 0) {
            fetchToken(context, accountManager, accounts[0], applicant, task);
            return;
        }
        Bundle options = new Bundle();
        options.putString("applicant", applicant);
        // With an Activity, AccountManager starts the sign-in screen itself; with null it returns
        // that screen's Intent in the result, which the callback then starts.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        try {
            // With a null handler the callback runs on the main thread, where getResult does not
            // block because the future has already finished.
            accountManager.addAccount(ACCOUNT_TYPE, ACCOUNT_TYPE, null, options, activity, future -> {
                String name = null;
                try {
                    Bundle result = future.getResult();
                    name = result.getString(AccountManager.KEY_ACCOUNT_NAME);
                    Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
                    if (name == null && intent != null) {
                        // The sign-in screen of the companion: the user comes back and tries again.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // NEW_TASK lets a non-Activity context start the screen; the attempt still
                        // reports failure below, because no account name came back.
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (name == null) {
                    task.postTask(context, -1, "登录失败");
                    return;
                }
                fetchToken(context, accountManager, new Account(name, ACCOUNT_TYPE), applicant, task);
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
            Fusion.syncForceTTS("请安装最新版读屏后再试！");
            task.postTask(context, -1, "登录失败");
        }
    }

    private void fetchToken(final Context context, final AccountManager accountManager, final Account account,
                            final String applicant, final IDAuthTask task) {
        final Bundle options = new Bundle();
        options.putString("applicant", applicant);
        AsyncTaskDialog.open(context, null, "登录", new IAsyncTask() {
            private String errMsg;

            @Override
            public Integer doInBackground(AsyncTaskDialog dialog) {
                try {
                    // getResult blocks until the authenticator answers, so it must run on this
                    // worker thread rather than the main thread. With notifyAuthFailure true, an
                    // account that needs fresh credentials shows a notification instead of
                    // returning a token.
                    AccountManagerFuture<Bundle> future = accountManager.getAuthToken(account, ACCOUNT_TYPE,
                            options, true, null, null);
                    Bundle bundle = future.getResult();
                    String token = bundle.getString(AccountManager.KEY_AUTHTOKEN);
                    if (Fusion.isEmpty(token)) {
                        errMsg = "登录失败";
                        return -1;
                    }
                    // The token is stored before runAfter, so runAfter already sees isLogin() as
                    // true.
                    setAuthToken(token);
                    setAuthAccount(bundle.getString("account"));
                } catch (Exception e) {
                    e.printStackTrace();
                    errMsg = "登录失败";
                    return -1;
                }
                // runAfter's status becomes the dialog's: 200 goes to onSuccess, anything else
                // goes to onFail with errMsg still null.
                return task.runAfter(context, dialog, null);
            }

            @Override
            public boolean onSuccess() {
                task.postTask(context, 200, null);
                // Returning true keeps the dialog from speaking its default word.
                return true;
            }

            @Override
            public boolean onFail(int status) {
                task.postTask(context, status, errMsg);
                return true;
            }

            @Override
            public void onCanceled() {
                // After a cancel the dialog drops the worker's later result, so -2 is the only
                // status the task gets, even though the token may still be stored.
                task.postTask(context, -2, "已取消");
            }
        });
    }
}
