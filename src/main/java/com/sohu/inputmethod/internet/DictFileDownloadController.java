/*
 * Downloads a dictionary file into a ".temp" file under a configured directory, resuming from any
 * partial temp file already there. When the transfer finishes it renames the file to its final
 * name. For a type-2 ".scel" file it also records the name in preferences and queues an engine job
 * to load it. onWork drives downloadDictFile. An anonymous BreakTransferListener relays transfer
 * events to the DictFileDownloadListener and throttles progress updates. The request and the
 * download path must both be set before onWork runs. Pause, resume and cancel only set flags on
 * the shared Request.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;

import com.sohu.inputmethod.engine.DictUtil;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;
import com.sohu.inputmethod.util.FileOperator;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;

public class DictFileDownloadController implements Request.WorkProcessInterface {
    private static final boolean DEBUG = false;
    private static final String TAG = "DictFileDownloadController";
    private DictFileDownloadListener mDictFileDownloadListener;
    private InternetConnection mIC;
    private int mDictType;
    /**
     * Time of the last onDownloading report. Because it starts at 0, the first onTransfer call
     * always passes the ten-second test and reports.
     */
    private long lastUpdateProgressTime = 0;
    private Request mRequest;
    private HttpClients.BreakTransferListener mTransferListener;
    private String mDictDownloadPath;
    /**
     * Fraction between 0 and 1 at the last reported progress, not the latest transfer; it is
     * updated only when onDownloading fires.
     */
    private double mProgress;
    private Context mContext;

    public DictFileDownloadController(Context context) {
        this.mContext = context;
        // Both constructors give InternetConnection the same expression repository cache path.
        mIC = new InternetConnection(mContext, Environment.EXPRESSION_REPO_CACHED_PATH);
    }

    public DictFileDownloadController() {
        // Takes the context from a static field rather than from the caller.
        this.mContext = BaseInterfaceImpl.sBaseInterfaceImplContext;
        mIC = new InternetConnection(mContext, Environment.EXPRESSION_REPO_CACHED_PATH);
    }

    private void LOGD(String message) {
    }

    /**
     * 联网下载资源文件。
     * 
     * @return 下载结果
     */
    private int downloadDictFile() {
        // 开始下载文件。
        LOGD("downloadFile");

        // A fresh listener is built for each download and must be installed on mIC before
        // breakDownloadFile runs, so its callbacks see the current mRequest.
        initTransferListener();

        mIC.setBreakDownloadListener(mTransferListener);
        if (mDictFileDownloadListener != null) {
            // Runs before the URL null check, so a null URL still gets a prepare callback and then
            // a return of 0.
            mDictFileDownloadListener.onPrepareDownload(mRequest.getURL());
        }
        String urlOfFile = mRequest.getURL();
        final String fileName = mRequest.getName();
        FileOperator.createDirectory(mDictDownloadPath, false, false);
        // The path is joined as plain strings, so mDictDownloadPath must end with a separator:
        // "/sdcard/dict/" + "a.scel" gives "/sdcard/dict/a.scel.temp".
        String realDownloadPath = mDictDownloadPath + fileName + ".temp";
        LOGD("realDownloadPath : " + realDownloadPath);

        if (urlOfFile == null) {
            // onWork treats 0 as a failure and reports it through onDownloadError.
            return 0;
        }

        File file = new File(realDownloadPath);
        // A temp file left by an earlier run means a resumed transfer, starting at the number of
        // bytes already on disk.
        if (file.exists()) {
            mIC.setBreakTransferFlag(true);

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() on a fresh FileInputStream is used as the size of the partial file.
                // If opening it fails, the resume flag is cleared again.
                mIC.setBreakTransferStartOffset(fis.available());
            } catch (Exception e) {
                mIC.setBreakTransferFlag(false);
            }
            finally {
                StreamUtil.closeStream(fis);
            }
        }

        LOGD("start breakDownloadFile");
        // The result goes back to onWork, where 25, 0 and 63 count as failures. Other outcomes
        // surface through the transfer listener callbacks.
        int result = mIC.breakDownloadFile(urlOfFile, realDownloadPath, mRequest);

        LOGD("==result=" + result);
        return result;
    }

    private void initTransferListener() {
        mTransferListener = new HttpClients.BreakTransferListener() {

            @Override
            public void onCancelTransfer() {
                LOGD("onCancelTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
                if (mDictFileDownloadListener != null) {
                    mDictFileDownloadListener.onCancelDownload(mRequest.getURL());
                }
                // The partial file is deleted after a cancel, so the next download starts from
                // byte 0 instead of resuming.
                File destFile = new File(mDictDownloadPath + mRequest.getName() + ".temp");
                if (destFile.exists()) {
                    destFile.delete();
                }
            }

            @Override
            public void onErrorTransfer(int errorCode, int once) {
                LOGD("onErrorTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
                if (mDictFileDownloadListener != null) {
                    mDictFileDownloadListener.onDownloadError(errorCode, once, mRequest.getURL());
                }
            }

            @Override
            public void onFinishTransfer(int once, int total) {
                LOGD("onFinishTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
                // Completion only counts once the rename in loadDictFile succeeds. Otherwise the
                // error is reported with code 63, the same code onWork treats as a failure.
                if (loadDictFile()) {
                    if (mDictFileDownloadListener != null) {
                        mDictFileDownloadListener.onFinishDownload(once, total, mRequest.getURL());
                    }
                } else {
                    // 文件加载失败
                    if (mDictFileDownloadListener != null) {
                        mDictFileDownloadListener.onDownloadError(mRequest.getURL(), 63);
                    }
                }
            }

            @Override
            public void onPauseTransfer(int once, int total) {
                LOGD("onPauseTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
                if (mDictFileDownloadListener != null) {
                    mDictFileDownloadListener.onPauseDownload(once, total, mRequest.getURL());
                }
            }

            @Override
            public void onPrepareTransfer() {
                LOGD("onPrepareTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
            }

            @Override
            public int onStartTransfer(int total) {
                LOGD("onStartTransfer   mDictFileDownloadListener != null=" + (mDictFileDownloadListener != null));
                if (mDictFileDownloadListener != null) {
                    // The listener's value is passed back to the transfer layer. Without a
                    // listener, 1 is returned.
                    return mDictFileDownloadListener.onStartDownload(total, mRequest.getURL());
                } else {
                    return 1;
                }
            }

            @Override
            public void onTransfer(int once, int total) {
                double progress = once / (double) total;
                // 1.通知进度每超过5个百分点更新一次界面
                // 2.超过十秒不通知进度会通知一次界面
                if (progress > mProgress + 0.05 || System.currentTimeMillis() - lastUpdateProgressTime > 10000) {
                    if (mDictFileDownloadListener != null) {
                        mDictFileDownloadListener.onDownloading(once, total, mRequest.getURL());
                    }
                    // Both values are updated only when a report is sent, so the threshold is
                    // measured from the last report and not from every callback.
                    mProgress = progress;
                    lastUpdateProgressTime = System.currentTimeMillis();
                }

            }
        };
    }

    /**
     * Renames the temp file to its final name. Returns false only if that rename fails; for type 2
     * it also starts registering the dictionary.
     */
    private boolean loadDictFile() {
        final String fileName = mRequest.getName();
        // 原始名
        final String sourcePathTemp = mDictDownloadPath + fileName + ".temp";
        // 修改后的名字
        final String targetPath = mDictDownloadPath + fileName;

        LOGD("sourcePathTemp========================" + sourcePathTemp);
        LOGD("targetPath============================" + targetPath);

        if (FileOperator.renameFile(sourcePathTemp, targetPath)) {
            LOGD("=========rename=" + true);
        } else {
            LOGD("=========rename=" + false);
            return false;
        }

        // Only type 2 with a ".scel" name gets extra loading. Any other type or name returns true
        // once the rename succeeds.
        if (mDictType == 2) {
            if (fileName.endsWith(".scel")) {
                // 存入Preference中
                String LBSDictName = fileName.substring(0, fileName.length() - 5);
                DictUtil.addLBSDictToPref(mContext, LBSDictName);
                // 加载第三方词库
                IMEInterface.ReplySheet replySheet = new IMEInterface.ReplySheet() {
                    @Override
                    public void onWorkFinishCallBack(int operationCode, byte[] data, Context context) {
                        // 加载失败
                        if (operationCode != 1) {
                            // 删除tmp文件
                            FileOperator.deleteFile(sourcePathTemp);
                            // 删除已改名文件
                            FileOperator.deleteFile(targetPath);
                        }
                    }
                };
                // The job is queued and runs later, so this method returns true before the load
                // result is known, and onFinishDownload can fire for a file that is deleted
                // afterwards.
                IMEInterface.getInstance(mContext)
                        .pushACoreJob(new Job(2, replySheet, null));

            }
        } else if (mDictType == 1) {
            return true;
        }
        return true;
    }

    public void bindRequest(Request request) {
        mRequest = request;
    }

    public void cancelDownload() {
        LOGD("cancelDownload");
        if (mRequest != null) {
            // Flags 1, 16 and 4 (cancel, pause, resume) are only set on the Request. The transfer
            // code acts on them.
            mRequest.setFlags(1);
        }
    }

    public int getCurrentProgress() {
        // Truncates the last reported fraction, so 0.368 becomes 36.
        return (int) (mProgress * 100);
    }

    @Override
    public String getResultString() {
        return null;
    }

    @Override
    public boolean isOK() {
        return true;
    }

    @Override
    public void onCancel(HttpURLConnection connection, Request request) {

    }

    @Override
    public void onError(HttpURLConnection connection, Request request) {
    }

    @Override
    public void onFinish(HttpURLConnection connection, Request request) {
    }

    @Override
    public void onPrepare(HttpURLConnection connection, Request request) {
        // Going through the request pipeline binds the request here, making a separate bindRequest
        // call unnecessary.
        mRequest = request;
    }

    @Override
    public void onWork(HttpURLConnection connection, Request request) {
        int result = downloadDictFile();

        LOGD("on work   result=" + result);
        // Only these three codes are reported here. Other results are left to the transfer
        // listener's callbacks.
        if (result == 25 || result == 0 || result == 63) {
            if (mDictFileDownloadListener != null) {
                // 表示下载失败。
                mDictFileDownloadListener.onDownloadError(request.getURL(), result);
            }
        }
    }

    public void pauseDownload() {
        LOGD("pauseDownload");
        if (mRequest != null) {
            mRequest.setFlags(16);
        }
    }

    public void resumeDownload() {
        if (mRequest != null) {
            mRequest.setFlags(4);
        }
    }

    public void setDictDownloadPath(String dictDownloadPath) {
        mDictDownloadPath = dictDownloadPath;
    }

    public void setDictType(int dictType) {
        mDictType = dictType;
    }

    public void setDownloadListener(DictFileDownloadListener listener) {
        this.mDictFileDownloadListener = listener;
    }

    /**
     * Two onDownloadError overloads: one carries a transfer error and received byte count, the
     * other a URL and a code (63 on a failed rename, or the onWork result).
     */
    public interface DictFileDownloadListener {
        public void onCancelDownload(String urlOfFile);

        public void onDownloadError(int errorNumber, int numberOfReceivedByte, String urlOfFile);

        public void onDownloadError(String urlOfFile, int errorCode);

        public void onDownloading(int numberOfReceivedByte, int contentLength, String urlOfFile);

        public void onFinishDownload(int numberOfReceivedByte, int contentLength, String urlOfFile);

        public void onPauseDownload(int numberOfReceivedByte, int contentLength, String urlOfFile);

        public void onPrepareDownload(String urlOfFile);

        public int onStartDownload(int size, String urlOfFile);

    }

    @Override
    public void onSwitchToBackground(Request request) {
        
    }

    @Override
    public void onSwitchToForeground(Request request) {
        
    }

    @Override
    public void setForegroundWindowListener(ForegroundWindowListener l) {
        
    }

}
