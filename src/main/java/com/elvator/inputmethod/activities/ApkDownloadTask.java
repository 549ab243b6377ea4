/*
 * Download task whose success hook announces through Fusion.syncForceTTS that installation is
 * starting. It then hands the saved file to GestureThresholds.installApk with the context kept at
 * construction, and returns true; the fragment argument is not stored.
 */
package com.elvator.inputmethod.activities;

import android.content.Context;

import com.elvator.common.GestureThresholds;
import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncDownloadDialog;

import java.io.File;

class ApkDownloadTask extends AsyncDownloadDialog.DefaultAsyncDownloadTask {

    final Context context;

    ApkDownloadTask(DownloadFragment downloadFragment, Context context) {
        this.context = context;
    }

    @Override
    public boolean onSuccess(File fileToSave) {
        Fusion.syncForceTTS("下载成功,开始安装...");
        GestureThresholds.installApk(this.context, fileToSave);

        return true;
    }

}
