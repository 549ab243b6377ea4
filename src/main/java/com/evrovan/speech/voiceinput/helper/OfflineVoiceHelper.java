/*
 * Manages the offline speech package: checks whether the versioned .awb file exists in the
 * download directory, downloads it in the background through DownloadController and
 * BackgroundService, deletes downloaded packages, and reads or writes the offline mode and switch
 * in SettingManager. The singleton keeps the download controller, a downloading flag and the
 * caller's listeners. downloadAPK wraps the caller's transfer and window listeners in its own,
 * which read the fields on every event, so listeners set after a download starts still get later
 * events. A completed download marks the file as downloaded and turns the offline switch on;
 * cancelDownload drops both listeners and the controller.
 */
package com.evrovan.speech.voiceinput.helper;

import android.content.Context;
import android.util.Log;

import com.evrovan.speech.R;
import com.evrovan.speech.module.download.DownloadController;
import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.HttpClients;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;
import com.sohu.inputmethod.util.FileOperator;

import java.io.File;
import java.io.FilenameFilter;

public class OfflineVoiceHelper {

    private static final String TAG = "OfflineVoiceHelper";
    private static final boolean DEBUG = false;

    /**
     * checkOfflineSpeechStatus returns only these two values.
     */
    public static final int STATUS_OFFLINE_NOT_DOWN = 0;
    public static final int STATUS_OFFLINE_SUCCESS = 2;
    
    /**
     * setOfflineMode accepts only values from MIXED_MODE to OFFLINE_MODE, that is 0 to 2.
     */
    public static final int MIXED_MODE = 0;
    public static final int ONLINE_MODE = 1;
    public static final int OFFLINE_MODE = 2;
    
    /**
     * Used both as the package filename ending and as the filter when listing and deleting; the
     * filters match with contains, so any name holding it counts.
     */
    private static final String LAST_SUFFIX = ".awb";
    // 离线语音包版本
    private static final String mOfflineVersion = "model_190814";
    // 离线语音包保存路径
    private static final String OFFLINE_VOICE_FILE_PATH = Environment.OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH + mOfflineVersion + LAST_SUFFIX;

    private static volatile OfflineVoiceHelper mHelper = null;
    /**
     * Static and assigned only when the singleton is first built, so every later call uses that
     * first context.
     */
    private static Context mContext = null;
    /**
     * Set by onStartTransfer, cleared by onFinishTransfer and by cancelDownload.
     */
    private boolean mIsDownloading;
    /**
     * Created lazily by downloadAPK and reused by later downloads until cancelDownload clears it.
     */
    private DownloadController mController = null;
    // 保存到本地的离线语音包文件名
    private String mFileName;
    // 离线语音包下载地址
    private String mDownloadUrl;
    /**
     * Caller listeners reached through the wrappers built in downloadAPK; while null, events are
     * dropped.
     */
    private HttpClients.Interfaces.TransferListener mTransferListener;
    private ForegroundWindowListener mForegroundWindowListener;
    

    private OfflineVoiceHelper(Context context) {
        mContext = context;
        // The local name matches the version checked elsewhere, for example model_190814.awb.
        mFileName = mOfflineVersion+LAST_SUFFIX;
        mDownloadUrl = mContext.getString(R.string.offline_speech_download_url);
    }

    /**
     * The first context wins; later calls return the same helper whatever context they pass.
     */
    public static OfflineVoiceHelper newInstance(Context context) {
        if (mHelper == null) {
            synchronized (OfflineVoiceHelper.class) {
                if (mHelper == null) {
                    mHelper = new OfflineVoiceHelper(context);
                }
            }
        }
        
        return mHelper;
    }

    private void LOGD(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 取消后台下载
     */
    public void cancelDownload() {
        // Clearing the listeners first means no transfer or window event arriving after this point
        // is forwarded to the caller.
        mForegroundWindowListener = null;
        mTransferListener = null;
        if (mController != null) {
            mController.cancel();
            mController = null;
        }
        // Reset here too, so getDownloadState reports false right after cancelling.
        mIsDownloading = false;
    }

    /**
     * 检查离线语音状态
     * @return 返回状态分别为:未下载，已安装
     */
    public int checkOfflineSpeechStatus() {
        int status = STATUS_OFFLINE_NOT_DOWN;
        File file = new File(Environment.OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH);

        // A missing directory is created so a download has a target; the listing that follows then
        // finds nothing and the status stays not downloaded.
        if (!file.exists()) {
            FileOperator.createDirectory(Environment.OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH,
                    false);
        }

        String[] paths = file.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename != null && filename.contains(LAST_SUFFIX);
            }
        });
        if (paths != null && paths.length != 0) {
            for (String path : paths) {
                // Only the current version counts: a leftover .awb from an older model keeps the
                // status at 0.
                if ((mOfflineVersion + LAST_SUFFIX).equals(path)) {
                    status = STATUS_OFFLINE_SUCCESS;
                    break;
                }
            }
        }

        return status;
    }

    /**
     * 删除所有的离线语音包
     */
    public void deleteAllOfflineVoicePackage() {
        // The downloaded flag is not cleared here, but isOfflineVoiceInstalled clears it on its
        // next call because the file is then gone.
        deleteOfflineVoicePackagePath(Environment.OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH);
        SettingManager.getInstance(mContext).setOfflineSpeechSwitch(false, false, true);
    }

    /**
     * 获取当前下载状态
     * @return true:正在下载
     *         false:未下载
     */
    public boolean getDownloadState() {
        return mIsDownloading;
    }

    /**
     * 获取当前离线模式
     * @return MIXED_MODE 表示在线离线混合模式
     *          ONLINE_MODE 表示纯在线模式
     *          OFFLINE_MODE 表示纯离线模式
     * 
     */
    public int getOfflineMode() {
        return SettingManager.getInstance(mContext).getOfflineSpeechMode();
    }

    /**
     * 获取离线语音包总长度
     * @return 离线语音包总长度，没有下载控制器时返回值为-1
     */
    public long getPackageTotalSize() {
        if (mController != null) {
            return mController.getTotalSize();
        }

        // For example before the first download starts or after cancelDownload.
        return -1;
    }

    /**
     * 离线语音功能是否可用
     * @return true:离线语音功能已安装并开启
     *         false:离线语音功能未安装或者未已用
     *         
     */
    public boolean isOfflineVoiceEnable() {
        // The install check runs first and may clear a stale downloaded flag as a side effect.
        return isOfflineVoiceInstalled() && SettingManager.getInstance(mContext).getOfflineSpeechSwitch();
    }

    /**
     * 判断离线语音是否已安装
     * @return true:已安装
     *         false:未安装
     */
    public boolean isOfflineVoiceInstalled() {
        boolean isOfflineVoiceInstalled = false;
        SettingManager settingManager = SettingManager.getInstance(mContext);
        // The stored flag is checked first; only when it is set is the versioned file looked up,
        // and a missing file resets the flag so later calls skip the lookup.
        if (settingManager.isVoiceOfflineFileDownloaded()) {
            isOfflineVoiceInstalled = Environment.isFileExits(OFFLINE_VOICE_FILE_PATH);
            if (!isOfflineVoiceInstalled) {
                //保存离线语音文件不存在设置到配置文件
                settingManager.setVoiceOfflineFileDownloaded(false, false, true);
            }
        }

        return isOfflineVoiceInstalled;
    }

    /**
     * 设置下载窗口监听器
     * @param listener: 窗口监听器
     */
    public void setForegroundWindowListener(ForegroundWindowListener listener) {
        mForegroundWindowListener = listener;
    }

    /**
     * 设置当前离线语音模式
     * @param mode: 模式
     *        MIXED_MODE 表示在线离线混合模式
     *        ONLINE_MODE 表示纯在线模式 
     *        OFFLINE_MODE 表示纯离线模式
     */
    public void setOfflineMode(int mode) {
        // Out-of-range values such as -1 or 3 are ignored, leaving the stored mode unchanged.
        if (mode >= MIXED_MODE && mode <= OFFLINE_MODE) {
            SettingManager.getInstance(mContext).setOfflineSpeechMode(mode, false, true);
        }
    }

    /**
     * 设置下载文件监听器
     * @param listener: 下载文件监听器
     */
    public void setTransferListener(HttpClients.Interfaces.TransferListener listener) {
        mTransferListener = listener;
    }

    /**
     * 开始下载离线语音包
     */
    public void startDownLoadOfflineVoicePackage() {
        // When the package is already installed no download is started.
        if (!isOfflineVoiceInstalled()) {
            downloadAPK();
        }
    }

    /**
     * 删除键盘已下载的离线语音包文件
     */
    private boolean deleteOfflineVoicePackagePath(String filePath) {
        boolean isSuccess = false;
        
        File file = new File(filePath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename != null && filename.contains(LAST_SUFFIX);
                }
            });
            // Success means at least one matching file was found, whatever each delete returns; a
            // missing directory or no match gives false.
            if (files != null && files.length != 0) {
                for (File f : files) {
                    if (f != null && f.exists()) {
                        f.delete();
                    }
                }
                isSuccess = true;
            }
        }
        
        return isSuccess;
    }

    private void doWhenFileDownSuccess() {
        // 下载离线语音文件成功
        SettingManager.getInstance(mContext).setVoiceOfflineFileDownloaded(true, false, false);
        SettingManager.getInstance(mContext).setOfflineSpeechSwitch(true, false,
                true);
    }

    /**
     * 新建DownloadController对象, 从网络下载离线语音包
     */
    private void downloadAPK() {
        // Request id 71 marks this download in BackgroundService; while such a request is present,
        // no second one is posted.
        if (BackgroundService.getInstance(mContext).findRequest(71) != -1) {
            return;
        }
        if (mController == null) {
            mController = new DownloadController(mContext, mDownloadUrl,
                    Environment.OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH, mFileName);
        }

        // The same id 71 is checked above, so this id must stay in step with that lookup.
        Request req = Request.Builder.build(71,
                null, null, null, mController, null, false);

        // The wrapper is replaced on every call, so only the latest download's callbacks update
        // the flag.
        mController.setTransferListener(new HttpClients.Interfaces.TransferListener() {
            @Override
            public void onFinishTransfer(final int status, int length) {
                mIsDownloading = false;
                if (mTransferListener != null) {
                    mTransferListener.onFinishTransfer(status, length);
                }

                // A transfer counts as complete only when status equals length, for example 1000
                // and 1000; the caller is notified before the settings change, so
                // isOfflineVoiceInstalled still returns false inside its onFinishTransfer.
                if (status != length) {
                    return;
                }

                doWhenFileDownSuccess();
            }

            @Override
            public void onStartTransfer(int length) {
                if (mTransferListener != null) {
                    mTransferListener.onStartTransfer(length);
                }

                // The flag is set after the caller's onStartTransfer, so getDownloadState called
                // inside that callback still returns false.
                mIsDownloading = true;
            }

            @Override
            public void onTransfer(int length, int file_length) {
                if (mTransferListener != null) {
                    mTransferListener.onTransfer(length, file_length);
                }
            }
        });
        // The request is bound to the controller and marked as background before it is posted
        // below.
        mController.bindRequest(req);
        req.setBackgroud(true);
        // Window events are forwarded through the field, so a listener cleared by cancelDownload
        // stops receiving them.
        mController.setForegroundWindowListener(new ForegroundWindowListener() {

            @Override
            public void onWindowCreate() {
                if (mForegroundWindowListener != null) {
                    mForegroundWindowListener.onWindowCreate();
                }
            }

            @Override
            public void onWindowDestory() {
                if (mForegroundWindowListener != null) {
                    mForegroundWindowListener.onWindowDestory();
                }
            }

            @Override
            public void onWindowHide() {
                if (mForegroundWindowListener != null) {
                    mForegroundWindowListener.onWindowHide();
                }
            }

            @Override
            public void onWindowResume() {
                if (mForegroundWindowListener != null) {
                    mForegroundWindowListener.onWindowResume();
                }
            }

            @Override
            public void onWindowStart() {
                if (mForegroundWindowListener != null) {
                    mForegroundWindowListener.onWindowStart();
                }
            }

            @Override
            public void onWindowStop(int errorCode) {
                if (mForegroundWindowListener != null) {
                    mForegroundWindowListener.onWindowStop(errorCode);
                }
            }
        });
        BackgroundService.getInstance(mContext).postRequest(req);
    }
}
