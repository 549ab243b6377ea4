/*
 * Uploads collected native crash logs as the work step of a Request, only on Wi-Fi and only when
 * native crash collection is enabled in SettingManager. onWork takes the encryptor from the
 * Request and passes it to the InternetConnection built in the constructor, treating HTTP status
 * 200 as success. The outcome goes only to the empty LOGD.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;

import com.evrovan.encryptwall.SogouUrlEncrypt;

import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.settings.SettingManager;

import java.net.HttpURLConnection;

public class ErrorLogUploadController extends BaseWorkProcessController {
    private static final boolean DEBUG = false;
    private static final String TAG = "ErrorLogUploadController";

    public ErrorLogUploadController(Context context) {
        super(context);
        // Sets the inherited connection that onWork sends through.
        this.mIC = new InternetConnection(this.mContext, Environment.MESSAGE_FILE_PATH);
    }

    @Override // com.sohu.inputmethod.internet.BaseWorkProcessController, com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public void onError(HttpURLConnection httpURLConnection, Request request) {
        super.onError(httpURLConnection, request);
    }

    @Override // com.sohu.inputmethod.internet.BaseWorkProcessController, com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public void onWork(HttpURLConnection httpURLConnection, Request request) {
        // Without Wi-Fi this work step returns without sending, and nothing here keeps the log for
        // a later try.
        if (!Environment.isWifiNetworkAvailable(this.mContext)) {
            return;
        }
        SogouUrlEncrypt encrypter = request.getSogouEncrypt();
        if (SettingManager.getInstance(this.mContext).getNativeCrashCollectEnabled()) {
            LOGD(this.mIC.sendNativeCrashLogWithSogouEncryptWall(encrypter) == 200 ? "=====================send native log success===================" : "=====================send native log fail===================");
        }
    }

    private void LOGD(String str) {
    }
}
