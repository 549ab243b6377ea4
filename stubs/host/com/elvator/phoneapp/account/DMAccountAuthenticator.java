package com.elvator.phoneapp.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for the companion app's account authenticator (account type com.elvator.dmaccount).
 * Sign-in is not rebuilt: addAccount signs in at once under the name given in the options
 * ("loginname", else {@link #DEFAULT_LOGIN_NAME}); getAuthToken hands out a random token per
 * account (kept by the AccountManager) with the account as JSON {"id":..,"loginname":..} under
 * "account", as the app reads it. Robolectric reaches it through {@link ShadowDMAccountManager}.
 */
public class DMAccountAuthenticator extends AbstractAccountAuthenticator {
    public static final String ACCOUNT_TYPE = "com.elvator.dmaccount";
    public static final String DEFAULT_LOGIN_NAME = "user@elvator.example";

    private final Context context;

    public DMAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        String name = options != null && options.getString("loginname") != null
                ? options.getString("loginname") : DEFAULT_LOGIN_NAME;
        AccountManager accountManager = AccountManager.get(context);
        Account account = new Account(name, ACCOUNT_TYPE);
        accountManager.addAccountExplicitly(account, null, null);
        accountId(accountManager, account);
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE);
        return result;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        AccountManager accountManager = AccountManager.get(context);
        String token = accountManager.peekAuthToken(account, authTokenType);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            accountManager.setAuthToken(account, authTokenType, token);
        }
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        result.putString("account", "{\"id\":" + accountId(accountManager, account)
                + ",\"loginname\":\"" + account.name.replace("\"", "") + "\"}");
        result.putString("result", "200");
        return result;
    }

    /** The account's number, given in the order accounts are first seen. */
    private static int accountId(AccountManager accountManager, Account account) {
        String id = accountManager.getUserData(account, "id");
        if (id == null) {
            int next = accountManager.getAccountsByType(ACCOUNT_TYPE).length;
            id = String.valueOf(next);
            accountManager.setUserData(account, "id", id);
        }
        return Integer.parseInt(id);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return "读屏账户";
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
