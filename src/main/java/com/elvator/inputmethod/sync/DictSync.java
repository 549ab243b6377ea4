/*
 * Backs up and restores the input method's word dictionary through the cloud sync service. Upload
 * needs a dict folder in the app's files directory and hands zipping and sending to a
 * DictUploadTask inside a progress dialog. Restore downloads the chosen backup and unpacks it into
 * the folder SyncUtil.syncDir returns for "dict".
 */
package com.elvator.inputmethod.sync;

import android.app.Activity;

import com.elvator.common.Config;
import com.elvator.support.Fusion;
import com.elvator.support.Zip;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.auth.sync.Sync;
import com.elvator.support.auth.sync.SyncType;
import com.elvator.support.auth.sync.SyncUtil;

import java.io.File;

public class DictSync {
    
    public static void uploadDictToCloud(final Activity activity, final String token) {
        final File dictDir = new File(activity.getFilesDir() + File.separator + "dict");
        // With nothing to back up, a spoken notice is given and no dialog or archive is created.
        if (!dictDir.exists() || !dictDir.isDirectory()) {
            Config.getInstance().speak("暂时还没有可同步的词库数据！");
            return;
        }
        // PhraseSync writes an archive with the same name in the same directory.
        final File zipFile = new File(activity.getFilesDir() + File.separator + "inputmethod_dict.zip");

        AsyncTaskDialog.open(activity, "晨星输入法", "准备同步到云端的数据", new DictUploadTask(activity,
                dictDir, zipFile, token));
    }

    public static void restoreDictFromCloud(final Activity activity, final String token, final int id) {
        final File dictDir = SyncUtil.syncDir(activity, "dict");
        Sync.restore(activity, token, SyncType.INPUT_WORD, id, new Sync.IRestoreHandler() {

            @Override
            public boolean onDownload(File file) {
                try {
                    // If unpacking fails, the failure is spoken and true is returned; a clean
                    // unpack returns false.
                    Zip.upZipFile(file, dictDir.getAbsolutePath());
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    Fusion.syncForceTTS("恢复数据失败,请您稍后再试");
                    return true;
                }
                
                return false;
            }
        });
    }
}
