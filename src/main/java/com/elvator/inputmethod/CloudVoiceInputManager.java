/*
 * Tracks the user's cloud voice-input balance and the credentials for the cloud recognizer
 * engines, and charges voice usage to a server. queryBalance fetches the balance on a background
 * thread. If any credential is missing, it also fetches and decrypts them, then reports through a
 * callback posted to the caller's main-thread handler. enqueueDeduct queues usage records for a
 * single worker thread, which posts each one until the server answers OK and refreshes the cached
 * balance from the reply. The balance and its timestamp are shared by these threads, and a balance
 * younger than one hour lets refreshBalance and queryBalance skip or shorten their network work.
 */
package com.elvator.inputmethod;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import com.elvator.inputmethod.candidate.BaseGestureHandler;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.intelligentpanel.AccountLoginManager;
import com.elvator.intelligentpanel.bean.DMAccount;
import com.elvator.intelligentpanel.bean.User;
import com.elvator.intelligentpanel.bean.UserResponse;
import com.elvator.intelligentpanel.bean.VoiceInputDedeut;
import com.elvator.push.DataResponse;
import com.elvator.support.Base64;
import com.elvator.support.Fusion;
import com.elvator.support.SecretUtil;
import com.elvator.support.auth.NewDAuth;
import com.elvator.support.net.HttpRequest;

import java.util.concurrent.ConcurrentLinkedQueue;

public class CloudVoiceInputManager {
    /**
     * Elapsed-realtime milliseconds of the last balance update; it stays 0 until the first update,
     * which queryBalance treats as no cached value.
     */
    private long lastBalanceTime;

    /**
     * Receives the fetched balance; queryBalance delivers it through the supplied main-thread
     * Handler in both places it calls back.
     */
    public interface BalanceCallback {
        void onResult(int balance);
    }

    private final static CloudVoiceInputManager INSTANCE = new CloudVoiceInputManager();
    private Thread deductThread;
    /**
     * Stores the balance together with its timestamp, so the one-hour freshness checks in
     * refreshBalance and queryBalance measure from this moment.
     */
    private void updateBalance(int balance) {
        this.balance = balance;
        this.lastBalanceTime = SystemClock.elapsedRealtime();
    }
    /**
     * Set by queryBalance from the decrypted settings reply, and only when all three credential
     * values in that reply are non-empty; null means they have not been fetched yet.
     */
    public String doubaoAppId = null;
    public String doubaoToken = null;
    public String qwenApiKey = null;
    /**
     * Starts at -1 before any fetch; the cached path of queryBalance answers from it only when it
     * is above zero.
     */
    private int balance = -1;
    public static CloudVoiceInputManager getInstance() {
        return INSTANCE;
    }

    /**
     * Usage records waiting to be charged: enqueueDeduct adds them and the worker thread polls
     * them off.
     */
    private final ConcurrentLinkedQueue<VoiceInputDedeut> deductQueue = new ConcurrentLinkedQueue<>();
    /**
     * Guards creation of deductThread, so concurrent enqueueDeduct calls cannot both see a dead
     * worker and start two.
     */
    private final Object lock = new Object();
    /**
     * Starts a worker unless one is still alive. The worker drains the queue and exits as soon as
     * poll returns null, so a later enqueue starts a fresh thread.
     */
    private void ensureDeductThread() {
        synchronized (lock) {
            if (deductThread != null && deductThread.isAlive()) {
                return;
            }
            deductThread = new Thread() {
                @Override
                public void run() {
                    while (true) {
                        VoiceInputDedeut deduct = deductQueue.poll();
                        if (deduct == null) {
                            break;
                        }
                        // 在此处执行自动扣费操作
                        while (true) {
                            try {
                                HttpRequest expand = HttpRequest
                                        .post("http://api.example:8080/dmlive//ocr/llmVoiceInputDeduct.do");
                                expand.form("cloudId", deduct.getCloudId());
                                expand.form("cloudToken", deduct.getCloudToken());
                                expand.form("model", String.valueOf(deduct.getModel()));
                                expand.form("duration", String.valueOf(deduct.getDuration()));
                                // Any OK reply ends the retry even when its body fails to parse,
                                // so a record is not posted again after an OK.
                                if (expand.ok()) {
                                    try {
                                        DataResponse<String> fromHttpResponse = JSON.parseObject(expand.body(), new TypeReference<DataResponse<String>>() {});

                                        // The reply carries its payload as a JSON string, so it is
                                        // parsed a second time to read the balance field.
                                        JSONObject dataObj = JSON.parseObject(fromHttpResponse.getObject());

                                        balance = dataObj.getIntValue("balance");

                                        updateBalance(balance);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            deductThread.start();
        }
    }

    /**
     * Reverses a byte-wise XOR: the Base64 input is decoded and each byte is XORed with the secret
     * byte at the same index and with the key argument. Returns null for empty input, and builds
     * the String from the result bytes with the platform default charset.
     */
    public String decrypt(String src, byte key) {
        if (Fusion.isEmpty(src)) {
            return null;
        }
        // Loads the secret bytes from the application context on first use, since the loop below
        // indexes into them.
        if (com.elvator.support.SecretUtil.secretBytes == null) {
            com.elvator.support.SecretUtil.getSecretBytes(DMIMApplication.appContext);
        }

        byte[] keyBytes = com.elvator.support.SecretUtil.secretBytes;
        byte[] passBytes = Base64.decode(src);

        byte[] dest = new byte[passBytes.length];
        // 对每个字节执行异或运算，然后导出string
        for (int i = 0, j = 0; i < passBytes.length;) {
            // 超出key长度时，重复取用key最后一个字节
            if (i <= keyBytes.length - 1) {
                j = i;
            } else {
                j = keyBytes.length - 1;
            }
            // XOR is its own inverse, so XORing the result again with the same secret byte and key
            // would give back the decoded input.
            dest[i] = (byte) (passBytes[i] ^ keyBytes[j] ^ key);
            i++;
        }
        // 返回处理后的字符串
        return new String(dest);
    }

    /**
     * Returns at once while the cached balance is under an hour old (3,600,000 ms). Otherwise, and
     * only for the two cloud engines, it runs a silent queryBalance under the logged-in account.
     * The null callback and handler mean no result is delivered and no network-error speech is
     * played.
     */
    public void refreshBalance() {
        if (SystemClock.elapsedRealtime() - lastBalanceTime < 3600000) {
            return;
        }
        Context context = DMIMApplication.appContext;
        VoiceEngine voiceEngine = VoiceEngineHelper.getVoiceEngine(context);
        if ((voiceEngine == VoiceEngine.DOUBAO || voiceEngine == VoiceEngine.QWEN)) {
            AccountLoginManager.getInstance().runWithAccount(context, () -> queryBalance(null, null, null));
        }
    }

    /**
     * Captures the account id and token at enqueue time, so each record carries the credentials
     * current when it was queued, then makes sure a worker is running.
     */
    public void enqueueDeduct(int model, int duration) {
        VoiceInputDedeut deduct = new VoiceInputDedeut(getCloudId(), getCloudToken(), model, duration);
        deductQueue.offer(deduct);
        ensureDeductThread();
    }

    /**
     * Does nothing unless logged in. If the balance was fetched within the last hour, a null
     * callback returns at once. If all credentials are also present and the balance is above zero,
     * the cached value goes to the callback and a background refetch follows, which schedules a
     * recharge-or-switch dialog when the new balance is zero or below. Any other case falls
     * through to the full fetch below. mainHandler must be non-null whenever balanceCallback is.
     */
    public void queryBalance(final BaseGestureHandler voiceHandler, final BalanceCallback balanceCallback, final Handler mainHandler) {
        if (!NewDAuth.isLogin()) {
            return;
        }

        if (lastBalanceTime > 0 && SystemClock.elapsedRealtime() - lastBalanceTime < 3600000) {
            if (balanceCallback == null) {
                return;
            }
            if (!TextUtils.isEmpty(doubaoAppId) && !TextUtils.isEmpty(this.doubaoToken) && !TextUtils.isEmpty(qwenApiKey) && balance > 0) {
                mainHandler.post(() -> balanceCallback.onResult(balance));
                // Built here so the refetch thread can post it later; it returns without showing
                // anything if BaseGestureHandler.voiceReady is set by then.
                final Runnable showFreeEngineDialog = () -> {
                    if (BaseGestureHandler.voiceReady) {
                        return;
                    }
                    KeyboardController.getInstance().stopInput();
                    Context context = DMIMApplication.appContext;
                    String label = "切换为" + VoiceEngine.IFLY.getLabel();
                    // A true result opens the recharge screen with the auth token as an extra;
                    // false switches the engine to VoiceEngine.IFLY and restarts voice input
                    // through voiceHandler.
                    new ConfirmPopuDialog(context, "点币余额不足。是否去充值？", "去充值", "", "右划去充值，左划" + label, result -> {
                        if (result) {
                            Intent intent = new Intent();
                            NewDAuth instance = NewDAuth.getInstance();
                            intent.putExtra("token", instance.getAuthToken());
                            intent.setClassName("com.elvator.phoneapp",
                                    "com.elvator.account.DianBiRechargeActivity");
                            // NEW_TASK is required to start an activity from a non-activity
                            // context such as the application context; CLEAR_TASK opens the screen
                            // in a fresh task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e2) {
                                Fusion.syncTTS("打开充值界面失败！");
                            }
                        } else {
                            VoiceEngineHelper.setVoiceEngine(VoiceEngine.IFLY.ordinal());
                            voiceHandler.startVoiceInput(voiceHandler);
                        }
                    }).show();
                };
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            HttpRequest expand = HttpRequest
                                    .post("http://api.example:8080/dmlive//ocr/getMyBalance.do");
                            expand.connectTimeout(2000);
                            expand.readTimeout(2000);
                            expand.form("cloudId", getCloudId());
                            expand.form("cloudToken", getCloudToken());
                            if (expand.ok()) {
                                User object = JSON.parseObject(expand.body(), UserResponse.class).getObject();
                                balance = object.getBalance();
                                updateBalance(balance);
                                // The dialog is posted on InputSettings.handler after a 1000 ms
                                // delay, not shown directly from this worker thread.
                                if (balance <= 0) {
                                    InputSettings.handler.postDelayed(showFreeEngineDialog, 1000);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                // Returning here skips the full fetch, since the callback has already been
                // answered from the cache.
                return;
            }
        }

        new Thread() {
            @Override
            public void run() {
                try {
                    // This local balance shadows the field; Integer.MIN_VALUE is kept when the
                    // balance request fails, and the check below tests for it.
                    int balance = Integer.MIN_VALUE;
                    HttpRequest expand = HttpRequest
                            .post("http://api.example:8080/dmlive//ocr/getMyBalance.do");
                    expand.connectTimeout(2000);
                    expand.readTimeout(2000);
                    expand.form("cloudId", getCloudId());
                    expand.form("cloudToken", getCloudToken());
                    if (expand.ok()) {
                        User object = JSON.parseObject(expand.body(), UserResponse.class).getObject();
                        balance = object.getBalance();
                        updateBalance(balance);
                    }

                    // Credentials are requested only when one is missing, decrypted with the salt
                    // from SecretUtil, and replaced only when all three are non-empty, so a
                    // partial reply does not overwrite the stored set.
                    if (TextUtils.isEmpty(doubaoAppId) || TextUtils.isEmpty(doubaoToken) || TextUtils.isEmpty(qwenApiKey)) {
                        HttpRequest recognizerSettings = HttpRequest.post(
                                "http://api.example:8080/dmlive//ocr/getRecognizerEngineSettingByLlmVoice.do");
                        recognizerSettings.connectTimeout(2000);
                        recognizerSettings.readTimeout(2000);
                        if (recognizerSettings.ok()) {
                            DataResponse<String> fromHttpResponse = JSON.parseObject(recognizerSettings.body(), new TypeReference<DataResponse<String>>() {});
                            JSONObject dataObj = JSON.parseObject(decrypt(fromHttpResponse.getObject(), SecretUtil.getSaltValue()));
                            String appId = dataObj.getString("doubaoAppId");
                            String token = dataObj.getString("doubaoToken");
                            String apiKey = dataObj.getString("qwenApiKey");
                            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(apiKey)) {
                                doubaoAppId = appId;
                                doubaoToken = token;
                                qwenApiKey = apiKey;
                            }
                        }
                    }

                    // The callback fires only with both a fetched balance and a full credential
                    // set; a fetched balance of 0 is still delivered as 0.
                    if (!TextUtils.isEmpty(doubaoAppId) && !TextUtils.isEmpty(doubaoToken)
                            && !TextUtils.isEmpty(qwenApiKey) && balance != Integer.MIN_VALUE
                            && balanceCallback != null) {
                        final int result = balance;
                        mainHandler.post(() -> balanceCallback.onResult(result));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached when the balance request failed, a credential is still missing, or an
                // exception was thrown; the network-error message is spoken only for callers that
                // passed a callback.
                if (balanceCallback != null) {
                    Fusion.syncForceTTS("网络未连接，请检查！");
                }
            }
        }.start();
    }

    /**
     * The auth token from NewDAuth, read fresh on every request.
     */
    public String getCloudToken() {
        return NewDAuth.getInstance().getAuthToken();
    }

    /**
     * Parses the stored auth account JSON as a DMAccount and returns its id as text; it is
     * evaluated on each call, so it reflects the account logged in at that time.
     */
    public String getCloudId() {
        return String.valueOf(JSON.parseObject(NewDAuth.getInstance().getAuthAccount(), DMAccount.class).getId());
    }
}
