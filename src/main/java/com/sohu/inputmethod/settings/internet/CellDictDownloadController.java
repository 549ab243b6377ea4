/*
 * Downloads a cell dictionary file into the hot-cell directory as the work step of a Request,
 * resuming a partial download, and installs it once its MD5 matches. onWork runs downloadFile,
 * which writes to mLocalPath plus '.temp' through InternetConnection, and calls installCellDict on
 * result 24. Installation checks the temp file's MD5, renames the file to hotcell_dict plus the
 * file type, lists the .scel and .patch files in the directory, and queues a core engine job. The
 * other WorkProcessInterface callbacks are empty. onDownloadError removes the temp file, so the
 * next attempt starts from zero.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.util.CoreString;
import com.sohu.inputmethod.util.FileOperator;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.net.HttpURLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class CellDictDownloadController implements Request.WorkProcessInterface {
    private static final boolean DEBUG = false;
    private static final int DEFAULT_OFFSET_SIZE = 512000;
    private static final String TAG = "CellDictDownloadController";
    private int mBuildBufferSize;
    /**
     * Replaced as a whole in installCellDict by the result of the directory scan.
     */
    private List<String> mBuildCellList;
    private Context mContext;
    private String mDownloadURL;
    private String mFileMD5;
    private String mFileName;
    private String mFileType;
    private InternetConnection mIC;
    private int mMaxCellBinSize;
    /**
     * Fixed in the constructor from the file type as passed, before '.xdelta' is mapped, so it can
     * differ from the install target.
     */
    private String mLocalPath = "";

    @Override // com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public boolean isOK() {
        return false;
    }

    @Override // com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public void onCancel(HttpURLConnection httpURLConnection, Request request) {
    }

    @Override // com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public void onError(HttpURLConnection httpURLConnection, Request request) {
    }

    @Override // com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public void onFinish(HttpURLConnection httpURLConnection, Request request) {
    }

    @Override // com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public void onPrepare(HttpURLConnection httpURLConnection, Request request) {
    }

    @Override // com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public void onSwitchToBackground(Request request) {
    }

    @Override // com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public void onSwitchToForeground(Request request) {
    }

    @Override // com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public void setForegroundWindowListener(ForegroundWindowListener foregroundWindowListener) {
    }

    /**
     * mLocalPath is built before the type mapping. For fileType '.xdelta' the download goes to
     * HOT_CELL_DICT_PATH + 'hotcell_dict.xdelta.temp', and installCellDict later renames it to
     * 'hotcell_dict.patch'.
     */
    public CellDictDownloadController(Context context, String downloadUrl, String fileMd5, String fileName, String fileType) {
        this.mContext = context;
        this.mDownloadURL = downloadUrl;
        this.mFileMD5 = fileMd5;
        this.mFileName = fileName;
        this.mFileType = fileType;
        this.mIC = new InternetConnection(this.mContext, Environment.MESSAGE_FILE_PATH);
        this.mLocalPath = Environment.HOT_CELL_DICT_PATH + "hotcell_dict" + this.mFileType;
        this.mBuildCellList = new ArrayList();
        // Creates the dictionary directory up front so the temp file can be written there.
        File file = new File(Environment.HOT_CELL_DICT_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        String type = this.mFileType;
        if (type != null && type.equals(".xdelta")) {
            this.mFileType = ".patch";
        }
    }

    @Override // com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public void onWork(HttpURLConnection httpURLConnection, Request request) {
        LOGD("========onWork==========");
        int result = downloadFile(request);
        LOGD("=================result=" + result);
        // 24 is the success code from downloadFile. On any other result the temp file stays in
        // place and a later run resumes from it.
        if (result == 24) {
            installCellDict();
        }
    }

    private int downloadFile(Request request) {
        LOGD("更新扩展词库中...");
        LOGD("mDownloadURL=" + this.mDownloadURL);
        File file = new File(this.mLocalPath + ".temp");
        // Resume from the end of an existing partial download
        if (file.exists()) {
            this.mIC.setBreakTransferFlag(true);
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                // For a file stream, available() gives the bytes left to read. Here that is the
                // length of the partial file, used as the offset to resume from.
                this.mIC.setBreakTransferStartOffset(fileInputStream.available());
            } catch (Exception e) {
                // If the partial file cannot be read, fall back to a full download from the start.
                this.mIC.setBreakTransferFlag(false);
            } finally {
                StreamUtil.closeStream(fileInputStream);
            }
        }
        // Maps the connection result: 24 stays 24, 0 stays 0, and any other code becomes 25.
        int result = this.mIC.breakDownloadFile(this.mDownloadURL, this.mLocalPath + ".temp", request);
        if (result != 24) {
            if (result != 0) {
                return 25;
            }
            return 0;
        }
        LOGD("DOWNLOAD_FILE_SUCCESS");
        return 24;
    }

    private void LOGD(String str) {
    }

    /**
     * Collects every .scel or .patch file in HOT_CELL_DICT_PATH, not only the one just installed,
     * and returns null when the directory is missing. The filter adds matches to the list as a
     * side effect and rejects every name, so the array from list() is not used.
     */
    private List<String> checkCellDictList(String path) {
        final ArrayList arrayList = new ArrayList();
        File file = new File(Environment.HOT_CELL_DICT_PATH);
        if (!file.exists()) {
            return null;
        }
        file.list(new FilenameFilter() {
            @Override // java.io.FilenameFilter
            public boolean accept(File dir, String name) {
                if (name != null && (name.endsWith(".scel") || name.endsWith(".patch"))) {
                    arrayList.add(Environment.HOT_CELL_DICT_PATH + name);
                    return false;
                }
                return false;
            }
        });
        return arrayList;
    }

    /**
     * Returns quietly when no temp file exists.
     */
    public void installCellDict() {
        File file = new File(this.mLocalPath + ".temp");
        if (!file.exists()) {
            return;
        }
        try {
            String md5 = CoreString.getMD5(file);
            LOGD("=====mFileMD5=" + this.mFileMD5 + ",  cellDictMD5=" + md5);
            // A null expected MD5 counts as a mismatch. The bad temp file is deleted so the next
            // download starts fresh instead of resuming.
            if (this.mFileMD5 == null || !this.mFileMD5.equals(md5)) {
                file.delete();
                return;
            }
            // The target name uses the mapped type, e.g. '.patch' for an '.xdelta' download.
            String str = Environment.HOT_CELL_DICT_PATH + "hotcell_dict" + this.mFileType;
            boolean renamed = FileOperator.renameFile(this.mLocalPath + ".temp", str);
            LOGD("renameFile=" + renamed);
            // On a failed rename the temp file is kept.
            if (!renamed) {
                return;
            }
            this.mBuildCellList.clear();
            this.mBuildCellList = checkCellDictList(str);
            // When no dictionary file is found, a '.patch' target returns at once; other types
            // delete the temp path first.
            if (this.mBuildCellList == null || this.mBuildCellList.size() <= 0) {
                if (str != null && str.endsWith(".patch")) {
                    return;
                }
                file.delete();
                return;
            }
            LOGD("mBuildCellList.size=" + this.mBuildCellList.size());
            IMEInterface.ReplySheet replySheet = new IMEInterface.ReplySheet() {
                @Override // com.sohu.inputmethod.engine.IMEInterface.ReplySheet
                public void onWorkFinishCallBack(int resultCode, byte[] result, Context context) {
                    if (resultCode == 1) {
                        byte byte3 = result[3];
                        byte byte2 = result[2];
                        byte byte1 = result[1];
                        byte byte0 = result[0];
                    }
                }
            };
            // Queued on the IMEInterface instance for this context, with replySheet receiving the
            // result.
            Job job = new Job(2, replySheet, null);
            IMEInterface.getInstance(this.mContext).pushACoreJob(job);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deleting the partial file stops downloadFile from resuming a broken transfer on the next
     * run.
     */
    public void onDownloadError(String url, int type, int code, int extra) {
        File file = new File(this.mLocalPath + ".temp");
        if (file.exists()) {
            file.delete();
        }
    }

    @Override // com.sohu.inputmethod.internet.Request.WorkProcessInterface
    public String getResultString() {
        return null;
    }
}
