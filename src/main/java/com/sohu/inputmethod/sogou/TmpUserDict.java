/*
 * Keeps one process-wide helper around a temporary user-dictionary file named "usrdict3" in the
 * app's files directory, opened for appending when the helper is built. learnAllWord replays
 * fixed-size records into the input engine, first from an older "usrdict2" file, which it then
 * deletes, and then from "usrdict3", and saves the user dictionary once if any record was read.
 * deleteAllWord empties the file by deleting and recreating it and reopens the append stream.
 * releaseInstance closes the stream, deletes the file and drops the singleton, so the next
 * getInstance starts over with a fresh empty file.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TmpUserDict {
    
    private static final String TAG = "TmpUserDict";

    /**
     * Size in bytes of one record, 816 in total; every read fills a buffer of exactly this size
     * before it goes to the engine.
     */
    public static final int TMPUserWordSize = 35 + 5 + 256 + 520;

    private static final int CAPACITY_TMP_USER_DICT = 2000 * 1000;

    private Context mContext = null;

    private String mTmpUserDictFilePath = null;

    private File mTmpUserDictFile = null;

    private byte[] mWordData = null;

    private FileOutputStream mFileOutputStream = null;

    private static TmpUserDict sTmpUserDict = null;

    /**
     * Synchronized so concurrent first calls cannot build two instances; the Context from the
     * first call is the one kept.
     */
    public synchronized static TmpUserDict getInstance(Context context) {
        if (sTmpUserDict == null) {
            sTmpUserDict = new TmpUserDict(context);
        }
        return sTmpUserDict;
    }

    private TmpUserDict(Context context) {
        mContext = context;
        mTmpUserDictFilePath = mContext.getFilesDir() + "/usrdict3";
        mTmpUserDictFile = new File(mTmpUserDictFilePath);
        mWordData = new byte[TMPUserWordSize];
        if (!mTmpUserDictFile.exists()) {
            try {
                mTmpUserDictFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Append mode keeps existing records; if opening fails the stream stays null, and
            // later close calls skip it.
            mFileOutputStream = new FileOutputStream(mTmpUserDictFile, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the stream before deleting the file it writes to, then clears the fields.
     */
    private void release() {

        mContext = null;

        try {
            if (mFileOutputStream != null)
                mFileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (mTmpUserDictFile != null)
            mTmpUserDictFile.delete();

        mTmpUserDictFile = null;

        mWordData = null;
    }

    public synchronized static void releaseInstance() {
        if (sTmpUserDict != null)
            sTmpUserDict.release();

        sTmpUserDict = null;
    }

    public void writePinyinWord(byte[] data) {
    }

    /**
     * Returns false if closing, deleting, creating or reopening fails; the &= keeps any earlier
     * failure from being overwritten by a later success.
     */
    public boolean deleteAllWord() {

        boolean flag = true;

        try {
            if (mFileOutputStream != null)
                mFileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        }

        if (mTmpUserDictFile != null) {
            flag &= mTmpUserDictFile.delete();
        }

        // Rebuilt from the stored path, which stays valid because only release clears the file
        // fields.
        mTmpUserDictFile = new File(mTmpUserDictFilePath);

        try {
            mTmpUserDictFile.createNewFile();
            mFileOutputStream = new FileOutputStream(mTmpUserDictFile, true);
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        }

        return flag;
    }

    /**
     * Each loop pass reads the next chunk of the file into the shared mWordData buffer and hands
     * the whole buffer to the engine, until read reports end of stream.
     */
    public void learnAllWord() {

        boolean needSaveFlag = false;
        // The older file holds records in a previous format and is read with learnOldVersionWord
        // rather than learnBaseFormatWord.
        File tmpUserDictFile = new File(mContext.getFilesDir() + "/usrdict2");

        if (tmpUserDictFile.exists()) {
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(tmpUserDictFile);
                while (fin.read(mWordData) != -1) {
                    IMEInterface.getInstance(mContext).learnOldVersionWord(mWordData);
                    if (!needSaveFlag) {
                        needSaveFlag = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception clears the flag, so an error while reading the second file also
                // cancels the save for words learned from the first.
                needSaveFlag = false;
            } finally {
                StreamUtil.closeStream(fin);
                // The old file is deleted in the finally block, whether or not reading succeeded.
                tmpUserDictFile.delete();
            }

        }

        // Unlike the old file, "usrdict3" is left in place after its records are learned.
        if (mTmpUserDictFile != null) {
            if (mTmpUserDictFile.exists()) {
                FileInputStream fin = null;
                try {
                    fin = new FileInputStream(mTmpUserDictFile);
                    while (fin.read(mWordData) != -1) {
                        IMEInterface.getInstance(mContext).learnBaseFormatWord(mWordData);
                        if (!needSaveFlag) {
                            needSaveFlag = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    needSaveFlag = false;
                } finally {
                    StreamUtil.closeStream(fin);
                }
            }
        }

        if (needSaveFlag) {
            // One save covers both files, and runs only when at least one read returned data.
            IMEInterface.getInstance(mContext).SaveUserDict("TmpUserDict:learnAllWord", false);
        }
    }

    /**
     * Static and independent of the singleton; it removes a file named "usrdict" under
     * Environment.FILES_DIR if one exists.
     */
    public static void deleteOldTmpUsrDictFile() {
        File tmpUsrDictFile = new File(Environment.FILES_DIR + "/usrdict");
        if (tmpUsrDictFile.exists()) {
            tmpUsrDictFile.delete();
        }
    }
}
