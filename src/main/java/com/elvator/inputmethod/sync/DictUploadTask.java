/*
 * Runs a dictionary upload inside an AsyncTaskDialog. doInBackground zips the entries of the dict
 * folder into one archive and returns a status. onFail turns that status into a spoken message,
 * and onSuccess uses it to decide how to send. The fields are set once and are also read by
 * UploadConfirmListener, which sends the archive after the user confirms.
 */
package com.elvator.inputmethod.sync;

import android.app.Activity;

import com.elvator.support.Fusion;
import com.elvator.support.Zip;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.DefaultAsyncTask;
import com.elvator.support.app.FullScreenDialog;
import com.elvator.support.auth.sync.Sync;
import com.elvator.support.auth.sync.SyncType;
import com.elvator.support.text.Formatter;

import java.io.File;
import java.io.IOException;

final class DictUploadTask extends DefaultAsyncTask {
    final Activity activity;
    final File zipFile;
    final File dictDir;
    final String token;

    DictUploadTask(Activity activity, File dictDir, File zipFile, String token) {
        this.activity = activity;
        this.dictDir = dictDir;
        this.zipFile = zipFile;
        this.token = token;
    }

    @Override
    public Integer doInBackground(AsyncTaskDialog dialog) {
        final int networkType = Fusion.getNetworkType(activity);
        // A negative network type means there is no connection, so nothing is zipped.
        if (networkType < 0) {
            return -3;
        } else {
            try {
                // Every entry of the folder listing is zipped, and an IOException falls through to
                // -1.
                Zip.zipFiles(dictDir.listFiles(), zipFile);
                return 200;
            } catch (IOException e) {
                e.printStackTrace();
            }

            return -1;
        }
    }

    @Override
    public boolean onFail(int status) {
        String msg;
        if (status == -2) {
            msg = "没有需要同步的数据";
        } else if (status == -3) {
            msg = "当前没有可用的网络连接";
        } else {
            msg = "备份失败,无法访问数据库";
        }
        Fusion.syncForceTTS(msg);
        return true;
    }

    @Override
    public boolean onSuccess() {
        // Backups larger than 3 MB are refused
        if (zipFile.length() > 3145728L) {
            // 3145728 is 3 × 1024 × 1024. The listener only speaks a cancel notice whatever the
            // answer, so nothing is sent.
            ConfirmDialog.open(activity, "无法备份超过3兆的词库数据",
                    new FullScreenDialog.onResultListener() {

                @Override
                public void onResult(boolean confirm) {
                    Fusion.syncTTS("取消备份,无法备份超过3兆的词库数据");
                }
            });
        } else {
            // The network is checked again after zipping. Type 0 asks first, quoting the archive
            // size as the data cost, and any other non-negative type uploads at once.
            final int networkType = Fusion.getNetworkType(activity);
            if (networkType > -1) {
                if(networkType == 0){
                    ConfirmDialog.open(activity, "本次同步备份大概需要" +
                            Formatter.formatSize(zipFile.length()) + "的流量,确定开始同步吗?", new UploadConfirmListener(this));
                } else {
                    Sync.upload(activity, token, SyncType.INPUT_WORD, zipFile);
                }
            } else {
                Fusion.toast(activity, "请检查网络后再试！");
            }
        }
        return true;
    }
}
