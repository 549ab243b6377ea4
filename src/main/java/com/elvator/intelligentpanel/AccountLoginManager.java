/*
 * Coordinates sign-in for the panel through Android's AccountManager. A caller asks for login, or
 * for an action gated on login, and the manager looks up accounts of the app's single account
 * type. It then either fetches an auth token for the first such account or prompts the user to
 * pick or add one. Tokens are fetched on a background thread, stored in NewDAuth and reported on
 * InputSettings.handler. Prompts use a ConfirmDialog when given an Activity and a ConfirmWindow
 * otherwise. It also shows a paid-model notice once, behind a preferences flag, and turns a
 * fetched server value into plaintext by XOR.
 */
package com.elvator.intelligentpanel;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import com.elvator.common.SystemInfo;
import com.elvator.inputmethod.ConfirmWindow;
import com.elvator.inputmethod.DMIMApplication;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.intelligentpanel.bean.DMAccount;
import com.elvator.push.DataResponse;
import com.elvator.support.Base64;
import com.elvator.support.Fusion;
import com.elvator.support.SecretUtil;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.auth.NewDAuth;
import com.elvator.support.net.HttpRequest;

public class AccountLoginManager {

    /**
     * Eagerly created singleton, so every caller shares it and its lazily opened preferences.
     */
    private static final AccountLoginManager INSTANCE = new AccountLoginManager();
    /**
     * Null until the first confirmDeepSeekUsage call opens it; reused after that.
     */
    private SharedPreferences sp;

    /**
     * Reports whether a token was obtained; some callers also use it to report a declined login
     * prompt with false.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    public static AccountLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the system account picker, limited to the app's account type. It is started without
     * asking for a result, so nothing here is called back when the user picks or adds an account;
     * a later login call finds the account.
     */
    private void chooseAccount(Context context) {
        Intent accountIntent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.elvator.dmaccount"},
                false, null, "com.elvator.dmaccount", null, new Bundle());
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as a service or the application.
        if (!(context instanceof Activity)) {
            accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(accountIntent);
    }

    /**
     * A null or empty message skips the prompt and opens the picker directly; otherwise the user
     * must confirm first.
     */
    private void ensureLogin(Context context, String confirmMessage, String cancelText, ResultCallback callback) {
        if (TextUtils.isEmpty(confirmMessage)) {
            chooseAccount(context);
        } else {
            showLoginConfirm(context, confirmMessage, cancelText, callback);
        }
    }

    /**
     * session is the prompt message and stringBuffer is the cancel label, with null falling back
     * to a default label. Confirming opens the picker without calling callback; only a decline
     * reports false.
     */
    private void showLoginConfirm(Context context, String session, String stringBuffer, ResultCallback callback) {
        final String cancelText = stringBuffer == null ? "取消" : stringBuffer;
        if (context instanceof Activity) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context, session) {
                @Override
                protected String onOkText() {
                    return "去登录";
                }

                @Override
                public String optEnteringText() {
                    return optPromptText();
                }

                @Override
                public String optOkText() {
                    // With gesture hints shown, the labels add swipe directions: right to log in,
                    // left to cancel.
                    return SystemInfo.hidesGestureHints() ? "去登录" : "右划去登录";
                }

                @Override
                public String optPromptText() {
                    // The spoken prompt is the message followed by both labels, e.g. message +
                    // "右划去登录" + "," + "左划取消" when hints are shown and the default cancel label is
                    // used.
                    return session + optOkText() + "," + optCancelText();
                }

                @Override
                public String optCancelText() {
                    return SystemInfo.hidesGestureHints() ? cancelText : "左划" + cancelText;
                }
            };
            confirmDialog.setOnResultListener(confirmed -> {
                if (confirmed) {
                    chooseAccount(context);
                } else if (callback != null) {
                    callback.onResult(false);
                }
            });
            confirmDialog.show();
        } else {
            // Without an Activity a ConfirmWindow is used, and its hint text includes swipe
            // directions whether or not gesture hints are hidden.
            new ConfirmWindow(context, session, "去登录", cancelText, "右划去登录，左划" + cancelText, confirmed -> {
                if (confirmed) {
                    chooseAccount(context);
                } else if (callback != null) {
                    callback.onResult(false);
                }
            }).show();
        }
    }

    /**
     * getAuthToken returns a future at once, and the callback passed to it does nothing. The
     * result is read by blocking on the future in a new thread, because getResult must not run on
     * the main thread. callback is always invoked on InputSettings.handler, with false on any
     * exception or an empty token.
     */
    private void fetchAuthToken(Context context, Account account, ResultCallback callback) {
        AccountManager accountManager = AccountManager.get(context);
        Bundle options = new Bundle();
        options.putString("applicant", context.getPackageName());
        final AccountManagerFuture<Bundle> future = accountManager.getAuthToken(account, "com.elvator.dmaccount",
                options, true, new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> arg0) {
                    }
                }, null);
        (new Thread() {
            public void run() {
                boolean success = false;
                try {
                    Bundle bundle = future.getResult();
                    String authToken = bundle.getString("authtoken");
                    String authAccount = bundle.getString("account");
                    bundle.getString("result");
                    // Only a non-empty token counts as success; the account string is stored
                    // alongside it, and isLoggedIn parses NewDAuth's auth account as DMAccount
                    // JSON.
                    if (!Fusion.isEmpty(authToken)) {
                        NewDAuth.getInstance().setAuthToken(authToken);
                        NewDAuth.getInstance().setAuthAccount(authAccount);
                        success = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied to a final local so the posted Runnable can capture it.
                final boolean result = success;
                InputSettings.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    //Fetch the auth token of the existing account, or ask the user to log in
    public void requireLogin(Context context, String confirmMessage, ResultCallback callback) {
        // callback receives only the token result; a declined prompt is not reported because the
        // cancel callback is null.
        this.login(context, confirmMessage, null, null, callback);
    }

    //If the user is not logged in, ask the user to log in, and run the action after the user logs in
    public void runWhenLoggedIn(Context context, String confirmMessage, Runnable runnable) {
        // A failed token fetch makes the user hear a spoken network-error message; a declined
        // prompt produces neither the action nor the message.
        if (!isLoggedIn()) {
            this.requireLogin(context, confirmMessage, new AccountLoginManager.ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        runnable.run();
                    } else {
                        Fusion.syncTTS("网络未连接，请检查网络");
                    }
                }
            });
        } else {
            runnable.run();
        }
    }

    //Fetch the auth token of the existing account, or ask the user to log in
    public void login(Context context, String confirmMessage, String cancelText, ResultCallback cancelCallback, ResultCallback authCallback) {
        // Only the first account of the type is used. When no account exists, authCallback is not
        // called, even after the user adds one through the picker.
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType("com.elvator.dmaccount");
        if (accounts != null && accounts.length > 0) {
            this.fetchAuthToken(context, accounts[0], authCallback);
        } else {
            ensureLogin(context, confirmMessage, cancelText, cancelCallback);
        }
    }

    //Log in and run the action after the user logs in
    public void loginThenRun(Context context, String confirmMessage, String cancelText, ResultCallback cancelCallback, Runnable runnable) {
        // A failed token fetch is silent here; only cancelCallback hears about a declined prompt.
        if (!isLoggedIn()) {
            login(context, confirmMessage, cancelText, cancelCallback, new ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        runnable.run();
                    }
                }
            });
        } else {
            runnable.run();
        }
    }

    //Run the action, fetching the auth token of the existing account first if not logged in
    public void runWithAccount(Context context, Runnable runnable) {
        // Never prompts: with no stored account, or when the token fetch fails, the action simply
        // does not run.
        if (!isLoggedIn()) {
            AccountManager accountManager = AccountManager.get(context);
            Account[] accounts = accountManager.getAccountsByType("com.elvator.dmaccount");
            if (accounts != null && accounts.length > 0) {
                this.fetchAuthToken(context, accounts[0], new AccountLoginManager.ResultCallback() {
                    @Override
                    public void onResult(boolean arg0) {
                        if (arg0) {
                            runnable.run();
                        }
                    }
                });
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Logged in means NewDAuth reports a login and the stored account's login name equals the name
     * of the first system account of the type. A removed or switched system account therefore
     * counts as logged out. It uses the application instance, so it needs no Context.
     */
    public boolean isLoggedIn() {
        if (NewDAuth.isLogin()) {
            DMIMApplication app = DMIMApplication.instance;
            DMAccount dmAccount = JSON.parseObject(NewDAuth.getInstance().getAuthAccount(), DMAccount.class);
            AccountManager accountManager = AccountManager.get(app);
            Account[] accounts = accountManager.getAccountsByType("com.elvator.dmaccount");
            if (accounts != null && accounts.length > 0) {
                return TextUtils.equals(accounts[0].name, dmAccount.getLoginname());
            }
        }
        return false;
    }

    /**
     * The notice appears only while the flag is true. Any dialog result, confirmed or not, clears
     * the flag and runs the action, so the action runs on every path. It uses the same preferences
     * file as ChatSessionStore.
     */
    public void confirmDeepSeekUsage(Context context, Runnable runnable) {
        if (sp == null) {
            sp = context.getSharedPreferences("intelligentpanel", Context.MODE_PRIVATE);
        }
        if (sp.getBoolean("showDeepSeekPrompt", true)) {
            if (context instanceof Activity) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context, "DeepSeek 为付费大模型，提供了更加强大的文本处理能力，更拟人化的内容生成，使用需扣除一定点币。") {
                    @Override
                    protected String onOkText() {
                        return "";
                    }

                    @Override
                    public String optCancelText() {
                        return "";
                    }

                    @Override
                    public String optEnteringText() {
                        return optPromptText();
                    }

                    // With an empty cancel label, the prompt ends in a trailing comma, e.g. notice
                    // + "右划确定" + ",".
                    @Override
                    public String optPromptText() {
                        return "DeepSeek 为付费大模型，提供了更加强大的文本处理能力，更拟人化的内容生成，使用需扣除一定点币。" + optOkText() + "," + optCancelText();
                    }

                    @Override
                    public String optOkText() {
                        return SystemInfo.hidesGestureHints() ? "确定" : "右划" + "确定";
                    }
                };
                confirmDialog.setOnResultListener(arg0 -> {
                    // commit writes synchronously, so the flag is stored before the action runs.
                    sp.edit().putBoolean("showDeepSeekPrompt", false).commit();
                    runnable.run();
                });
                confirmDialog.show();
            } else {
                new ConfirmWindow(context,
                        "DeepSeek 为付费大模型，提供了更加强大的文本处理能力，更拟人化的内容生成，使用需扣除一定点币。",
                        "确定", "", "右划" + "确定", arg0 -> {
                    sp.edit().putBoolean("showDeepSeekPrompt", false).commit();
                    runnable.run();
                }).show();
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Fetches an encoded value from the service, Base64-decodes it, and XORs each byte with the
     * same-index byte of SecretUtil.secretBytes and with the single salt byte. For example, 0x41
     * with key byte 0x12 and salt 0x03 gives 0x41^0x12^0x03 = 0x50. secretBytes must hold at least
     * as many bytes as the decoded value.
     */
    public String decodeSecret(Context context) {
        HttpRequest request = HttpRequest.get("http://life.service.example:8080/live/ocr/getRecognizerEngineSettingByDeepSeek.do");
        request.ok();
        DataResponse<String> result = JSON.parseObject(request.body(), new TypeReference<DataResponse<String>>() {
        });
        String secret = result.getObject();
        byte salt = SecretUtil.getSaltValue();
        // Loads the key bytes once; later calls reuse the static array.
        if (SecretUtil.secretBytes == null) {
            SecretUtil.getSecretBytes(context);
        }
        byte[] cypertext = Base64.decode(secret);
        byte[] plaintext = new byte[cypertext.length];
        for (int i = 0; i < cypertext.length; i++) {
            plaintext[i] = (byte) (cypertext[i] ^ SecretUtil.secretBytes[i] ^ salt);
        }
        // new String(byte[]) decodes with the platform default charset.
        return new String(plaintext);
    }
}
