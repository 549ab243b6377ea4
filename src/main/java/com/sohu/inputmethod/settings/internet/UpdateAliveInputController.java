/*
 * Reports the alive-input status to the server once and records the outcome in SettingManager.
 * onWork passes the request's encrypter to updateAliveInput. updateAliveInput calls the
 * connection, writes the status flag, writes the time on success, and then applies the editor.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;

import com.evrovan.encryptwall.SogouUrlEncrypt;

import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.HttpClients;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.settings.SettingManager;

import java.net.HttpURLConnection;

public class UpdateAliveInputController extends BaseWorkProcessController
{
    private static final String TAG = "UpdateAliveInputController";

    private static final boolean DEBUG = false;

    private void LOGD(String msg)
    {
    }

    public UpdateAliveInputController(Context context)
    {
        super(context);
        mIC = new InternetConnection(mContext, Environment.MESSAGE_FILE_PATH);
    }

    @Override
    public void onWork(HttpURLConnection connection, Request request)
    {
        updateAliveInput(request.getSogouEncrypt());
    }

    private void updateAliveInput(SogouUrlEncrypt encrypter)
    {
        int result;
        // the encrypter is only passed on when the encrypt wall is in use
        if (HttpClients.useEncryptWall)
        {
            result = mIC.updateAliveInputWithSogouEncryptWall(encrypter);
        }
        else
        {
            result = mIC.updateAliveInputWithSogouEncryptWall(null);
        }
        LOGD("=====================update alive input result is :" + result);
        // Only code 200 counts as success. On any other code the status is set to false and the
        // last update time keeps its earlier value.
        if (result == 200)
        {
            SettingManager.getInstance(mContext).setUpdateAliveInputStatus(true, false, false);
            SettingManager.getInstance(mContext).setLastUpdateAliveInputTime(System.currentTimeMillis(), false, false);
        }
        else
        {
            SettingManager.getInstance(mContext).setUpdateAliveInputStatus(false, false, false);
        }
        // The status and time setters above are followed by this single applyEditor call for the
        // whole update.
        SettingManager.getInstance(mContext).applyEditor();
    }

}
