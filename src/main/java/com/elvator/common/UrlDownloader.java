/*
 * Downloads one URL into a file on its own thread and reports progress, completion and failure as
 * Handler messages. run opens a connection and writes the body to mPath/mFileName. It then posts
 * MSG_DL_FINISHED, or MSG_DL_FAILED carrying the status code or exception message. Redirect
 * statuses are retried against the same address up to three times. A socket timeout that follows
 * newly received bytes reconnects with a Range header and appends to the still-open output stream,
 * and progress arrives in tenths only when a content length was given to the constructor.
 */
package com.elvator.common;

import android.os.Handler;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Meant to be started as a thread; the network I/O in run would fail on the Android main thread.
 */
public class UrlDownloader extends Thread {
    public static final int MSG_DL_FINISHED = 1;
    public static final int MSG_DL_PROGRESS = 2;
    public static final int MSG_DL_FAILED = 3;

    private String mAddr;
    private String mPath;
    private String mFileName;
    private long mSize = 0;

    private boolean isSuccess = false;

    /**
     * Number of progress steps the expected length is split into.
     */
    final int mDlStatusReportPeriod = 10;

    /**
     * Stays -1 unless the second constructor sets it; without a positive length no progress
     * messages are sent.
     */
    private int mContentLength = -1;
    private int mContentDlReportSize = -1;
    private int mContentDlProgress = -1;

    private Handler mContentDlHandler = null;

    public UrlDownloader(String addr, String path, String fileName,
                         Handler contentDlHandler) {
        this.mAddr = addr;
        this.mPath = path;
        this.mFileName = fileName;
        this.mContentDlHandler = contentDlHandler;
    }

    public UrlDownloader(String addr, String path, String fileName,
                         Handler contentDlHandler, int length) {
        this(addr, path, fileName, contentDlHandler);
        this.mContentLength = length;
    }


    public void run() {
        byte[] buf = new byte[8192];
        boolean continueDl = false;
        long lastRecvedSize = -1;
        BufferedOutputStream bos = null;
        int retryCount = 0;
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        while (true) {
            try {
                while (true) {
                    conn = (HttpURLConnection) new URL(mAddr).openConnection();
                    if (conn == null) {
                        break;
                    }
                    conn.setConnectTimeout(5000);
                    conn.setUseCaches(false);
                    if (continueDl) {
                        // mSize counts bytes already written, so a resume asks for the rest: after
                        // 5000 bytes it sends bytes=5000-.
                        conn.setRequestProperty("Range", String.format("bytes=%d-", mSize));
                    }
                    int respCode = conn.getResponseCode();
                    Log.e("Util_", "=========respCode:" + respCode);

                    if (respCode == 200 || respCode == 206) {
                        File file = new File(mPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        if (mContentLength > 0) {
                            // Example: a length of 1000 gives a step of 100 bytes, so after 250
                            // bytes the step is 2 and arg1 is 20. A length under 10 gives a step
                            // of 0, which turns progress off.
                            mContentDlReportSize = mContentLength / mDlStatusReportPeriod;
                        }
                        bis = new BufferedInputStream(conn.getInputStream(), 8192);
                        // A new stream is opened on the first response, and also on any 200,
                        // because a 200 to a Range request carries the whole body: mSize resets
                        // and the file is truncated. A 206 keeps appending to the open stream.
                        if (bos == null || respCode == 200) {
                            if (bos != null) {
                                bos.close();
                            }
                            mSize = 0;
                            bos = new BufferedOutputStream(new FileOutputStream(new File(mPath, mFileName)));
                        }
                        int len = -1;
                        while ((len = bis.read(buf)) != -1) {
                            mSize += len;
                            bos.write(buf, 0, len);
                            int tmp = 0;
                            if (mContentDlReportSize > 0 &&
                                    (tmp = ((int) (mSize) / mContentDlReportSize)) != mContentDlProgress) {
                                mContentDlProgress = tmp;
                                notifyToClient(MSG_DL_PROGRESS, mContentDlProgress * 10, -1, null);
                            }
                        }

                        bis.close();
                        bos.close();

                        this.isSuccess = true;
                        // isSuccess was set just above, so arg1 is 1 here.
                        notifyToClient(MSG_DL_FINISHED, this.isSuccess ? 1 : 0, -1, "Success to download file as " + mPath + "/" + mFileName);
                    } else if ((respCode == HttpURLConnection.HTTP_MOVED_PERM
                            || respCode == HttpURLConnection.HTTP_MOVED_TEMP
                            || respCode == HttpURLConnection.HTTP_SEE_OTHER
                            || respCode == 307) && retryCount < 3) {
                        // retry the same address at most 3 times
                        retryCount++;
                        // The same mAddr is requested again, not the redirect target. retryCount
                        // is never reset, so after three redirects in total the status is reported
                        // as a failure.
                        conn.disconnect();
                        continue;
                    } else {
                        notifyToClient(MSG_DL_FAILED, -1, -1, "Error Code: " + respCode);
                    }
                    conn.disconnect();
                    break;
                }
                this.isSuccess = true;
                return;
            } catch (MalformedURLException e) {
                this.isSuccess = false;
                notifyToClient(MSG_DL_FAILED, -1, -1, e.getMessage());
            } catch (SocketTimeoutException e) {
                // bos stays open here, so a resumed response can keep appending to it.
                closeQuietly(bis);
                if (conn != null) {
                    conn.disconnect();
                }
                // 超时前收到了新数据，则用 Range 续传
                if (mSize > lastRecvedSize) {
                    // Example: a timeout at mSize 5000 (> -1) records 5000 and reconnects with a
                    // Range request. A second timeout still at 5000 closes the file and fails. A
                    // connect timeout before any data also gets one retry, since 0 > -1.
                    continueDl = true;
                    lastRecvedSize = mSize;
                    continue;
                }
                closeQuietly(bos);
                this.isSuccess = false;
                notifyToClient(MSG_DL_FAILED, -1, -1, e.getMessage());
            } catch (Exception e) {
                // Other failures, IOException included, close both streams and report the
                // exception message.
                this.isSuccess = false;
                closeQuietly(bis);
                closeQuietly(bos);
                if (conn != null) {
                    conn.disconnect();
                }
                notifyToClient(MSG_DL_FAILED, -1, -1, e.getMessage());
            }
            // Only the timeout branch loops back; every other path ends the thread here.
            return;
        }
    }

    void notifyToClient(int what, int arg1, int arg2, Object obj) {
        // With a null handler every report is dropped.
        if (mContentDlHandler != null) {
            mContentDlHandler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
        }
    }

    /**
     * Close errors are swallowed so cleanup in the catch blocks cannot throw over the failure
     * being reported.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
