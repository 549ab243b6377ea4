/*
 * Backs up and restores phrase and user-dictionary data through the syncv1 service. Upload zips
 * whichever of these exist: the common-phrases database, the voice revision file, cpdb with its
 * -shm and -wal companions, and a user dictionary bin. It then applies a size limit and network
 * checks. Restore unpacks a download into a cache folder, copies each recognised file back to its
 * live place, reloads revisions and passes the bin to the input engine.
 */
package com.elvator.inputmethod.syncv1;

import android.app.Activity;

import com.elvator.common.GestureThresholds;
import com.elvator.inputmethod.VoiceInputRevisionManager;
import com.elvator.support.Fusion;
import com.elvator.support.Zip;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.DefaultAsyncTask;
import com.elvator.support.auth.syncv1.Sync;
import com.elvator.support.auth.syncv1.SyncType;
import com.elvator.support.text.Formatter;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class PhraseSync {
    
    public static void uploadPhrasesToCloud(final Activity activity, final String token) {
        final File zipFile = new File(activity.getFilesDir() + File.separator + "inputmethod_dict.zip");
        AsyncTaskDialog.open(activity, "晨星输入法", "准备同步到云端的数据", new DefaultAsyncTask() {

            @Override
            public Integer doInBackground(AsyncTaskDialog dialog) {
                final int networkType = Fusion.getNetworkType(activity);
                if (networkType < 0) {
                    return -3;
                } else {
                    try {
                        List<File> files = new ArrayList<>();

                        File dbCommonPhrases = activity.getDatabasePath("db_commonphrases");
                        if (dbCommonPhrases.exists()) {
                            files.add(dbCommonPhrases);
                        }

                        File revisionFile = VoiceInputRevisionManager.getInstance().getRevisionFile();
                        if (revisionFile.exists()) {
                            files.add(revisionFile);
                        }

                        // The parent of the files directory is the app data directory. cpdb and
                        // its companions are looked for in its databases folder, and the bin
                        // inside the dict folder.
                        File root = activity.getFilesDir().getParentFile();
                        File cpdb = new File(root, "databases/cpdb");
                        File cpdbShm = new File(root, "databases/cpdb-shm");
                        File cpdbWal = new File(root, "databases/cpdb-wal");
                        File bin = new File(activity.getFilesDir(), "dict/sgim_gd_usr.bin");
                        // Unlike exists above, isFile also skips a directory with the same name.
                        if (cpdb.isFile()) {
                            files.add(cpdb);
                        }
                        if (cpdbShm.isFile()) {
                            files.add(cpdbShm);
                        }
                        if (cpdbWal.isFile()) {
                            files.add(cpdbWal);
                        }
                        if (bin.isFile()) {
                            files.add(bin);
                        }
                        
                        // When none of the six sources is present, -2 reports that there is
                        // nothing to sync and no archive is written.
                        if (files.isEmpty()) {
                            return -2;
                        }
                        // The archive from an earlier run is removed first; the result of delete
                        // is ignored, so a missing file does not matter.
                        zipFile.delete();
                        Zip.zipFiles(files, zipFile);
                        
                        return 200;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return -1;
                }
            }

            @Override
            public boolean onFail(int status) {
                // -2 and -3 get their own messages; -1 from an IOException, or any other status,
                // gets the database-access message.
                String msg = status == -2 ? "没有需要同步的数据" : (status == -3 ? "当前没有可用的网络连接" : "备份失败,无法访问数据库");
                Fusion.syncForceTTS(msg);
                return true;
            }

            @Override
            public boolean onSuccess() {
                // Backups larger than 3 MB are refused
                if (zipFile.length() > 3145728L) {
                    ConfirmDialog.open(activity, "无法备份超过3兆的词库数据", confirm -> Fusion.syncTTS("取消备份,无法备份超过3兆的词库数据"));
                } else {
                    // The network is checked again before sending. Type 0 prompts with the archive
                    // size and uploads only on confirm, other non-negative types upload directly,
                    // and a negative type shows a toast.
                    final int networkType = Fusion.getNetworkType(activity);
                    if (networkType > -1) {
                        if(networkType == 0){
                            ConfirmDialog.open(activity, "本次同步备份大概需要" +
                                    Formatter.formatSize(zipFile.length()) + "的流量,确定开始同步吗?", confirm -> {
                                if (confirm) {
                                    Sync.upload(activity, token, SyncType.INPUT_WORD, zipFile);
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
        });
    }

    public static void restorePhrasesFromCloud(final Activity activity, final String token, final int id) {
        // Returns false when every step succeeds. Any exception from unzipping or copying is
        // spoken as a failure and answered with true, and files already copied before it stay in
        // place.
        Sync.restore(activity, token, SyncType.INPUT_WORD, id, file -> {
            try {
                File root = new File(activity.getCacheDir(), "restore");
                // The archive is unpacked into cache/restore rather than over live data, and the
                // files are then picked out of it by name.
                GestureThresholds.prepareDirectory(root);
                Zip.upZipFile(file, root.getAbsolutePath());

                File dbCommonPhrases = new File(root, "db_commonphrases");
                if (dbCommonPhrases.exists()) {
                    copyFile(dbCommonPhrases, activity.getDatabasePath("db_commonphrases"));
                    dbCommonPhrases.delete();
                }

                File revisionFile = new File(root, "voiceInputRevision.txt");
                if (revisionFile.exists()) {
                    copyFile(revisionFile, VoiceInputRevisionManager.getInstance().getRevisionFile());
                    // Reloads after the copy so that the in-memory revisions match the restored
                    // file.
                    VoiceInputRevisionManager.getInstance().reloadRevisions();
                    revisionFile.delete();
                }

                // root2 is the app data directory, the same place the upload took cpdb and its
                // companions from, while root holds the unpacked archive.
                File root2 = activity.getFilesDir().getParentFile();
                File cpdb = new File(root2, "databases/cpdb");
                File cpdbShm = new File(root2, "databases/cpdb-shm");
                File cpdbWal = new File(root2, "databases/cpdb-wal");
                File cpdbRestore = new File(root, "cpdb");
                File cpdbShmRestore = new File(root, "cpdb-shm");
                File cpdbWalRestore = new File(root, "cpdb-wal");
                File binRestore = new File(root, "sgim_gd_usr.bin");
                // The WAL companions are copied right after cpdb, each only when the archive holds
                // it; a restored cpdb without a -wal drops the device's old one.
                if (cpdbRestore.isFile()) {
                    copyFile(cpdbRestore, cpdb);
                }
                if (cpdbShmRestore.isFile()) {
                    copyFile(cpdbShmRestore, cpdbShm);
                }
                if (cpdbWalRestore.isFile()) {
                    copyFile(cpdbWalRestore, cpdbWal);
                } else if (cpdbRestore.isFile()) {
                    cpdbWal.delete();
                }
                if (binRestore.isFile()) {
                    String binAbsPath = binRestore.getAbsolutePath();
                    // The engine receives the path of the unpacked bin as bytes in the platform
                    // default charset, not the file's contents.
                    BaseInterfaceImpl.getInstance(activity).changeBin2UsrDict(binAbsPath.getBytes(), true);
                }
                
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                Fusion.syncForceTTS("恢复数据失败,请您稍后再试");
                return true;
            }
        });
    }

    /**
     * Overwrites dst. Transfer errors are printed and reach the caller, as do failures to open or
     * close the files.
     */
    private static void copyFile(File src, File dst) throws IOException {
        // The source is opened before the try, so if opening dst fails, finally still closes
        // srcChannel. FileOutputStream truncates dst or creates it.
        FileChannel srcChannel = new FileInputStream(src).getChannel();
        FileChannel dstChannel = null;

        try {
            dstChannel = new FileOutputStream(dst).getChannel();
            srcChannel.transferTo(0, srcChannel.size(), dstChannel);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (srcChannel != null) {
                srcChannel.close();
            }
            if (dstChannel != null) {
                dstChannel.close();
            }
        }
    }
}
