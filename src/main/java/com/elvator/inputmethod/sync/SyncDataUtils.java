/*
 * Backs up and restores the input-method dictionary files through the Sync service. backup zips
 * the top-level entries of the "dict" folder under the app's files directory into
 * inputmethod_dict.zip on a background task shown by a dialog. It then checks the archive's size
 * and the network type before uploading, and it reports failures by speech. restore asks Sync for
 * a given version and unpacks the downloaded archive into the sync directory for "dict".
 */
package com.elvator.inputmethod.sync;

import android.app.Activity;

import com.elvator.common.SessionManager;
import com.elvator.support.Fusion;
import com.elvator.support.Zip;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.DefaultAsyncTask;
import com.elvator.support.app.FullScreenDialog;
import com.elvator.support.auth.sync.Sync;
import com.elvator.support.auth.sync.SyncType;
import com.elvator.support.auth.sync.SyncUtil;
import com.elvator.support.text.Formatter;

import java.io.File;
import java.io.IOException;

public class SyncDataUtils {

    public static void backup(Activity activity, String token) {
        final File dir = new File(activity.getFilesDir() + File.separator + "dict");
        // When there is no dictionary folder, the user hears a spoken notice and no task or dialog
        // is opened.
        if (dir.exists() && dir.isDirectory()) {
            final File zipFile = new File(activity.getFilesDir() + File.separator + "inputmethod_dict.zip");

            AsyncTaskDialog.open(activity, "点明输入法", "准备同步到云端的数据", new DefaultAsyncTask() {
                @Override
                public Integer doInBackground(AsyncTaskDialog dialog) {
                    int status = Fusion.getNetworkType(activity);
                    // A negative network type is reported as status -3, which onFail turns into
                    // the "no network" message.
                    if (status < 0) {
                        return -3;
                    }
                    try {
                        // Only the folder's direct children are passed to the zipper. A zip
                        // IOException falls through to -1, which onFail treats as the generic
                        // backup failure.
                        Zip.zipFiles(dir.listFiles(), zipFile);
                        return 200;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return -1;
                }

                @Override
                public boolean onSuccess() {
                    // The limit is 3 × 1024 × 1024 = 3,145,728 bytes. Above it, nothing is
                    // uploaded, and the dialog's listener speaks the cancellation text whichever
                    // button is pressed.
                    if (zipFile.length() > 3 * 1024 * 1024) {
                        ConfirmDialog.open(activity, "无法备份超过3兆的词库数据", new FullScreenDialog.onResultListener() {
                            @Override
                            public void onResult(boolean confirmed) {
                                Fusion.syncTTS("取消备份,无法备份超过3兆的词库数据");
                            }
                        });
                    } else {
                        // The network is checked again here because time has passed since the
                        // background check.
                        int status = Fusion.getNetworkType(activity);
                        if (status > -1) {
                            // Network type 0 first asks for confirmation, showing the archive size
                            // as the expected traffic. Any other non-negative type uploads
                            // immediately.
                            if (status == 0) {
                                ConfirmDialog.open(activity, "本次同步备份大概需要" + Formatter.formatSize(zipFile.length()) + "的流量,确定开始同步吗?", new FullScreenDialog.onResultListener() {
                                    @Override
                                    public void onResult(boolean confirmed) {
                                        if (confirmed) {
                                            Sync.upload(activity, token, SyncType.INPUT_WORD, zipFile);
                                        }
                                    }
                                });
                            } else {
                                Sync.upload(activity, token, SyncType.INPUT_WORD, zipFile);
                            }
                        } else {
                            Fusion.toast(activity, "请检查网络后再试！");
                        }
                    }
                    return true;
                }

                @Override
                public boolean onFail(int status) {
                    // Maps the failure status to a spoken message. Any status other than -2 or -3,
                    // including -1, gets the database-access message.
                    if (status == -2) {
                        Fusion.syncForceTTS("没有需要同步的数据");
                    } else if (status == -3) {
                        Fusion.syncForceTTS("当前没有可用的网络连接");
                    } else {
                        Fusion.syncForceTTS("备份失败,无法访问数据库");
                    }
                    return true;
                }
            });
        } else {
            SessionManager.getInstance().speakNow("暂时还没有可同步的词库数据！");
        }
    }

    public static void restore(final Activity activity, String token, int version) {
        final File dir = SyncUtil.syncDir(activity, "dict");

        // The archive is unpacked into dir only after Sync hands over the downloaded file.
        Sync.restore(activity, token, SyncType.INPUT_WORD, version, new Sync.IRestoreHandler() {
            @Override
            public boolean onDownload(File zipFile) {
                // Returns true after speaking the failure message if extraction throws, and false
                // when the archive unpacked without error.
                try {
                    Zip.upZipFile(zipFile, dir.getAbsolutePath());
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
