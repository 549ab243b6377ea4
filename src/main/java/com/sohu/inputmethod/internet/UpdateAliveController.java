/*
 * Runs the update-alive report as a request's work step. onWork takes the request's encryptor and
 * calls InternetConnection.updateAliveInfoWithSogouEncryptWall, then records the outcome in
 * SettingManager. A result of 200 marks the status true and stores the current time. Any other
 * result marks it false and leaves the last time unchanged, and applyEditor then saves the edits.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;

import com.evrovan.encryptwall.SogouUrlEncrypt;

import com.sohu.inputmethod.settings.SettingManager;

import java.net.HttpURLConnection;

public class UpdateAliveController extends BaseWorkProcessController {
    // Debug
    private static final String TAG = "UpdateAliveController";
    private static final boolean DEBUG = false;

    private void LOGD(String info) {
    }

    public UpdateAliveController(Context context) {
        super(context);
        mIC = new InternetConnection(mContext, Environment.MESSAGE_FILE_PATH);
    }

    private void updateAlive(SogouUrlEncrypt encrypt) {
        // When the encrypt wall is off, the call receives null instead of the request's encryptor.
        if (!HttpClients.useEncryptWall) {
            encrypt = null;
        }
        int result = mIC.updateAliveInfoWithSogouEncryptWall(encrypt);
        LOGD("update alive result is :" + result);
        if (result == 200) {
            SettingManager.getInstance(mContext).setUpdateAliveStatus(true, false, false);
            SettingManager.getInstance(mContext).setLastUpdateAliveTime(System.currentTimeMillis(), false, false);
        } else {
            SettingManager.getInstance(mContext).setUpdateAliveStatus(false, false, false);
        }
        SettingManager.getInstance(mContext).applyEditor();
    }

    @Override
    public void onWork(HttpURLConnection connection, Request request) {
        updateAlive(request.getSogouEncrypt());
    }
}
