/*
 * Sends addAccount and both getAuthToken forms for the com.elvator.dmaccount type straight to a
 * new DMAccountAuthenticator, which does the work on the calling thread, unlike Android, which
 * hands the request to the system account service.
 */
package com.elvator.phoneapp.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.concurrent.TimeUnit;

/**
 * Robolectric's AccountManager with the companion's authenticator plugged in: addAccount and
 * getAuthToken for the type com.elvator.dmaccount go to {@link DMAccountAuthenticator}, as the
 * system does on a phone; everything else is Robolectric's. Registered in robolectric.properties.
 */
@Implements(AccountManager.class)
public class ShadowDMAccountManager extends ShadowAccountManager {

    private static DMAccountAuthenticator authenticator() {
        return new DMAccountAuthenticator(RuntimeEnvironment.getApplication());
    }

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType,
                                                      String[] requiredFeatures, Bundle addAccountOptions,
                                                      Activity activity, AccountManagerCallback<Bundle> callback,
                                                      Handler handler) {
        if (!DMAccountAuthenticator.ACCOUNT_TYPE.equals(accountType)) {
            return super.addAccount(accountType, authTokenType, requiredFeatures, addAccountOptions, activity,
                    callback, handler);
        }
        return done(authenticator().addAccount(null, accountType, authTokenType, requiredFeatures,
                addAccountOptions), callback, handler);
    }

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
                                                        Activity activity, AccountManagerCallback<Bundle> callback,
                                                        Handler handler) {
        if (!DMAccountAuthenticator.ACCOUNT_TYPE.equals(account.type)) {
            return super.getAuthToken(account, authTokenType, options, activity, callback, handler);
        }
        return done(authenticator().getAuthToken(null, account, authTokenType, options), callback, handler);
    }

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
                                                        boolean notifyAuthFailure,
                                                        AccountManagerCallback<Bundle> callback, Handler handler) {
        if (!DMAccountAuthenticator.ACCOUNT_TYPE.equals(account.type)) {
            return super.getAuthToken(account, authTokenType, options, notifyAuthFailure, callback, handler);
        }
        return done(authenticator().getAuthToken(null, account, authTokenType, options), callback, handler);
    }

    /**
     * Unlike Android's future, this one is already done when returned: cancel gives false, and
     * both getResult forms return the bundle at once, ignore any timeout and never block or throw.
     */
    private static AccountManagerFuture<Bundle> done(final Bundle result, AccountManagerCallback<Bundle> callback,
                                                     Handler handler) {
        final AccountManagerFuture<Bundle> future = new AccountManagerFuture<Bundle>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public Bundle getResult() {
                return result;
            }

            @Override
            public Bundle getResult(long timeout, TimeUnit unit) {
                return result;
            }
        };
        if (callback != null) {
            Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
            target.post(() -> callback.run(future));
        }
        return future;
    }
}
