/*
 * Shows the downloaded cell dictionaries and LBS hot-word dictionaries in a list and lets the user
 * delete them. Each time the tab view is requested, a background thread reads the installed-name
 * lists from shared preferences and deletes unlisted .scel files from disk. For each remaining
 * file it asks the input engine for header info, parses that into DictPreviewItem fields, sorts
 * the items by modification time and hands the list to mHandler for display. Deleting an item
 * updates the in-memory list at once and removes the file on a background thread. onPause then
 * writes the surviving names back to preferences and pushes engine jobs. DecodeUtils turns a file
 * path into the byte form the engine call takes.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.internet.StatisticsData;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeDownloadedDictTab extends EntranceBaseTab {

    /**
     * Size, in chars, of the buffer the engine fills in getCellInfo; header text longer than this
     * is cut off.
     */
    private static final int INFO_BUFFER_LENGTH = 2600;
    /**
     * Separator for the statistics name list built in setCurrentCellName. The preference lists use
     * CELL_INSTALLED_SPLITED instead.
     */
    private static final String CELL_INSTALLED_SPLITED_STATISTICS = "|";
    public static final String CELL_INSTALLED_SPLITED = ";";
    public static final String EMPTY_CELL_INSTALLED = "";
    /**
     * Message code the loader thread uses to hand its finished list to mHandler.
     */
    private static final int LOAD_DATA_FINISH = 0x4403;

    private ListView mListView;
    private DownloadDictAdapter mAdapter;
    private DownloadDictAdapter.DeleteItemListener mListener;
    private List<DictPreviewItem> mDictData;
    // 词库删除状态标记
    private volatile boolean mDeleteLBS = false;
    /**
     * Set by DictDeleteListener when a type 0 item is removed, read in onPause. onPause only
     * pushes the cell job and updates statistics when a cell item was deleted.
     */
    private volatile boolean mDeleteCell = false;
    private SharedPreferences mSharedPreferences;
    private SogouErrorPage mCellNullView = null;
    /**
     * One buffer is shared by every getCellInfo call, which is why that method is synchronized.
     */
    private char[] mCellInfoBuffer = null;
    private View mRootView;

    /**
     * Cell files whose names hold more than this many characters from the CJK range are filtered
     * out of the listing. They are neither shown nor deleted.
     */
    private static final int MAX_CHINESE_CHARACTOR_COUNT = 15;

    public HomeDownloadedDictTab(Activity activity, Intent intent) {
        super(activity, intent);
    }

    @Override
    public View getTabView(Intent intent) {
        // The view is inflated and initialised once and reused on later calls; init must run
        // before loadDictData, which reads mSharedPreferences.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_download_dict, null);
            init();
        }
        // Runs on every call, so returning to the tab rescans both folders.
        loadDictData();
        return mRootView;
    }

    @Override
    public void onDestroy(boolean incognito) {
        super.onDestroy(incognito);
        if (mAdapter != null) {
            mAdapter.recycle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // mDictData now holds only the items still shown, so files lists the cell dictionaries
        // that survived deletion.
        if (mDeleteCell) {
            ArrayList<String> files = new ArrayList<String>();
            for (DictPreviewItem item : mDictData) {
                if (item.type == 0) {
                    files.add(item.fileName);
                }
            }
            // The job carries the surviving cell file names, extension included.
            Job parseCellJob = new Job(1, null, files);
            IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).pushACoreJob(parseCellJob);
            setCurrentCellName(files);
        }

        if (mDeleteLBS) {
            StringBuilder builder = new StringBuilder();
            for (DictPreviewItem item : mDictData) {
                if (item.type == 1) {
                    String name = item.fileName;
                    // Drops the five-character ".scel" suffix, so "a.scel" is stored as "a". The
                    // list ends with a trailing ';', which split in loadDictData discards.
                    builder.append(name.substring(0, name.length() - 5));
                    builder.append(CELL_INSTALLED_SPLITED);
                }
            }
            mSharedPreferences.edit().putString(mContext.getString(R.string.pref_lbs_dict_installed), builder.toString())
                    .apply();
            Job lbsJob = new Job(2, null, null);
            IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).pushACoreJob(lbsJob);
        }
    }

    private void init() {
        // Allocated here, so getCellInfo can only run after the first getTabView.
        mCellInfoBuffer = new char[INFO_BUFFER_LENGTH];
        mCellNullView = (SogouErrorPage) mRootView.findViewById(R.id.cell_null);
        // Empty-state page, made visible whenever the dictionary list is empty.
        mCellNullView.showErrorNoButtonPage(1,
                mContext.getString(R.string.celldict_all_no_cell_download));
        mListView = (ListView) mRootView.findViewById(R.id.lv_download_dict);
        mDictData = new ArrayList<DictPreviewItem>();
        mAdapter = new DownloadDictAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        mListener = new DictDeleteListener();
        mAdapter.setDeleteListener(mListener);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    private void loadDictData() {
        if (null != mHandler) {
            // Discards a result from an earlier load that is still queued, so it can't be handled
            // after this load starts.
            mHandler.removeMessages(LOAD_DATA_FINISH);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                //搜狗细胞词库
                Map<String, String> installedCells = new HashMap<String, String>();
                // The preference holds extension-less names joined by ';'. For example "a;b" gives
                // the keys "a.scel" and "b.scel". The map is used as a set, with empty values.
                String cellString = mSharedPreferences.getString(mContext.getString(R.string.pref_cell_installed), null);
                if (null != cellString && !EMPTY_CELL_INSTALLED.equals(cellString)) {
                    String[] cellNames = cellString.split(CELL_INSTALLED_SPLITED);
                    int length = cellNames.length;
                    for (int i = 0; i < length; i++) {
                        installedCells.put(cellNames[i] + ".scel", "");
                    }
                }

                // LBS 热词库
                Map<String, String> installedLBSs = new HashMap<String, String>();
                cellString = mSharedPreferences.getString(mContext.getString(R.string.pref_lbs_dict_installed), null);
                if (cellString != null && !EMPTY_CELL_INSTALLED.equals(cellString)) {
                    String[] cellNames = cellString.split(CELL_INSTALLED_SPLITED);
                    int length = cellNames.length;
                    for (int i = 0; i < length; i++) {
                        installedLBSs.put(cellNames[i] + ".scel", "");
                    }
                }

                List<DictPreviewItem> dictionaries = new ArrayList<DictPreviewItem>();
                // 支持细胞词库
                File dir = new File(Environment.CELL_DICT_PATH);
                if (dir.exists() && dir.isDirectory()) {
                    String[] list = dir.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File file, String filename) {
                            // Only files with at most MAX_CHINESE_CHARACTOR_COUNT such characters
                            // are listed.
                            return filename.endsWith(".scel")
                                    && getChineseCharacterCount(filename) <= MAX_CHINESE_CHARACTOR_COUNT;
                        }
                    });
                    if (null != list) {
                        for (String name : list) {
                            // A file missing from the installed list is deleted from disk rather
                            // than shown.
                            if (null == installedCells.get(name)) {
                                File f = new File(dir, name);
                                if (f.exists()) {
                                    f.delete();
                                }
                            } else {
                                DictPreviewItem item = new DictPreviewItem(name, 0);
                                dictionaries.add(item);
                                List<String> infoList = getInfoList(Environment.CELL_DICT_PATH + name);
                                buildItemByInfo(item, infoList);
                            }
                        }
                    }
                } else {
                    // A missing folder is created and nothing is listed from it on this pass.
                    dir.mkdirs();
                }

                // 支持 LBS 热词
                dir = new File(Environment.HOT_CELL_DICT_PATH);
                if (dir.exists() && dir.isDirectory()) {
                    String[] list = dir.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File file, String filename) {
                            // privilege_dict and hotcell_dict files are excluded, so this cleanup
                            // never deletes them.
                            return filename != null && filename.endsWith(".scel")
                                    && !filename.contains("privilege_dict")
                                    && !filename.startsWith("hotcell_dict");
                        }
                    });
                    if (list != null) {
                        for (String dictName : list) {
                            if (null == installedLBSs.get(dictName)) {
                                File f = new File(dir, dictName);
                                if (f.exists()) {
                                    f.delete();
                                }
                            } else {
                                DictPreviewItem item = new DictPreviewItem(dictName, 1);
                                dictionaries.add(item);
                                List<String> infoList = getInfoList(Environment.HOT_CELL_DICT_PATH + dictName);
                                buildItemByInfo(item, infoList);
                            }
                        }
                    }
                } else {
                    dir.mkdirs();
                }

                // 按照修改时间排序
                Collections.sort(dictionaries, new Comparator<DictPreviewItem>() {
                    @Override
                    public int compare(DictPreviewItem obj1, DictPreviewItem obj2) {
                        // If either item is null, the pair compares as equal.
                        if (obj2 != null && obj1 != null && obj2.modifyTime > obj1.modifyTime) {
                            return 1;
                        } else if (obj2 != null && obj1 != null && obj2.modifyTime < obj1.modifyTime) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });

                // The list is handed to mHandler so views are only touched on the handler's
                // thread.
                if (null != mHandler) {
                    Message msg = Message.obtain();
                    msg.what = LOAD_DATA_FINISH;
                    msg.obj = dictionaries;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Counts characters in the basic CJK range. The pattern has no groups, so groupCount() is 0
     * and the inner loop adds exactly one per match. For example, two such characters followed by
     * "a.scel" give 2.
     */
    public int getChineseCharacterCount(String filename) {
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(filename);
        int i = 0;
        while (m.find()) {
            for (int j = 0; j <= m.groupCount(); j++) {
                i++;
            }
        }
        return i;
    }

    /**
     * Created when the tab object is constructed, so it runs on the looper of the thread that
     * built the tab.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_DATA_FINISH: {
                    // Replaces the list that DictDeleteListener and onPause later work on.
                    mDictData = (List<DictPreviewItem>) msg.obj;
                    if (mDictData == null || mDictData.size() == 0) {
                        mListView.setVisibility(View.GONE);
                        mCellNullView.setVisibility(View.VISIBLE);
                    } else {
                        mListView.setVisibility(View.VISIBLE);
                        mCellNullView.setVisibility(View.GONE);
                    }
                    mAdapter.setSource(mDictData);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reads fields by position. The indexes 4, 5 and 6 match the size, count and time that
     * getInfoList appends only when the engine header parses into exactly four fields.
     */
    private void buildItemByInfo(DictPreviewItem item, List<String> info) {
        if (null == item || null == info) {
            return;
        }
        int length = info.size();
        if (info.size() > 0) {
            item.title = info.get(0);
        } else {
            // This method runs on the loader thread, so the toast is posted to mHandler. The item
            // is still added with its default fields.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseInterfaceImpl.sBaseInterfaceImplContext, R.string.txt_error_celldict_parse,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Falls back to the "others" kind when fewer than three entries are present.
        item.kind = length > 2 ? info.get(1) : mContext.getString(R.string.title_cell_kind_others);
        if (length > 3) {
            item.brief = info.get(3).replaceAll("\r", "");
        }
        if (length > 4) {
            item.size = info.get(4);
        }
        if (length > 5) {
            item.itemNum = info.get(5);
        }
        if (length > 6) {
            // An unparsable time becomes Long.MAX_VALUE, which puts the item first in the sort.
            item.modifyTime = getTime(info.get(6), Long.MAX_VALUE);
        }
    }

    /**
     * Any parse failure, including a null or non-numeric string, returns defaultValue.
     */
    private long getTime(String string, long defaultValue) {
        try {
            return Long.valueOf(string);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Deletes off the calling thread. Null or empty names are ignored.
     */
    private void deleteFileInThread(final String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File f = new File(fileName);
                if (f.exists())
                    f.delete();
            }
        }).start();
    }

    /**
     * Result order is: the parsed header fields, then the size, the word count from the engine,
     * and the last-modified time.
     */
    private List<String> getInfoList(String fileName) {
        int[] dictCount = new int[1];
        File f = new File(fileName);
        long length = 0;
        if (f.exists()) {
            // Integer division, so 1500 bytes gives 1. Through Math.max below, 300 bytes also
            // gives "1K".
            length = f.length() / 1024;
        }
        ArrayList<String> result = getParsedInfo(getCellInfo(fileName, dictCount));
        // If nothing parsed, size, count and time are not appended, and buildItemByInfo shows the
        // parse-error toast.
        if (result.isEmpty()) {
            return result;
        }
        result.add(Math.max(length, 1) + "K");
        result.add("" + dictCount[0]);
        if (f.exists()) {
            // If the file has vanished, the time is not appended and buildItemByInfo leaves
            // modifyTime unchanged.
            result.add("" + f.lastModified());
        }
        return result;
    }

    private synchronized String getCellInfo(String fileName, int[] dictCount) {
        byte[] path = DecodeUtils.properPath(fileName);
        // Clears the buffer so text from an earlier, longer header is not read back after a
        // shorter one.
        for (int i = 0; i < INFO_BUFFER_LENGTH; i++) {
            mCellInfoBuffer[i] = '\0';
        }
        // The engine writes header text into the buffer. Its return value is kept as the word
        // count in dictCount[0].
        dictCount[0] = IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).getScelInfo(path,
                mCellInfoBuffer);
        StringBuilder res = new StringBuilder();
        // Copies up to the first '\0' or the buffer end.
        for (int i = 0; i < INFO_BUFFER_LENGTH; i++) {
            if (mCellInfoBuffer[i] == '\0') {
                break;
            }
            res.append(mCellInfoBuffer[i]);
        }
        return res.toString();
    }

    /**
     * 解析出细胞词库中的基本信息，每一段以其长度字符开头
     *
     * @param info 引擎返回的词库信息
     * @return 解析出的各段信息
     */
    private ArrayList<String> getParsedInfo(String info) {
        ArrayList<String> parsedList = new ArrayList<String>();
        if (info != null && info.length() > 0) {
            StringBuilder builder = new StringBuilder(info);
            int length = builder.length();
            int i = 0;
            // Each field is a length char followed by that many chars. For example, "\3abc\2de":
            // at i=0 the length is 3 and 4<=7, so "abc" is added and i becomes 4; then the length
            // is 2 and 7<=7, so "de" is added and i becomes 7, ending the loop.
            while (i < length && (i + 1 + builder.charAt(i)) <= length) {
                if (builder.charAt(i) != '\0') {
                    parsedList.add(builder.substring(i + 1, i + 1 + builder.charAt(i)));
                    i += builder.charAt(i) + 1;
                }
            }
        }
        return parsedList;
    }

    private class DictDeleteListener implements DownloadDictAdapter.DeleteItemListener {

        @Override
        public void deleteItem(DictPreviewItem item) {
            if (null == item) {
                return;
            }
            // Matches by file name and removes only the first match.
            for (int i = 0; i < mDictData.size(); i++) {
                if (mDictData.get(i).fileName.equals(item.fileName)) {
                    mDictData.remove(i);
                    break;
                }
            }
            mAdapter.setSource(mDictData);
            mAdapter.notifyDataSetChanged();
            // The type picks the folder; type 2 deletes a shortcut-phrase file and sets no flag,
            // so onPause does nothing for it.
            if (item.type == 0) {
                mDeleteCell = true;
                deleteFileInThread(Environment.CELL_DICT_PATH + item.fileName);
            } else if (item.type == 1) {
                mDeleteLBS = true;
                deleteFileInThread(Environment.HOT_CELL_DICT_PATH + item.fileName);
            } else if (item.type == 2) {
                deleteFileInThread(Environment.SHORTCUT_PHRASES_CACHED_PATH + item.fileName);
            }
            // Same empty-state switch as in mHandler.
            if (mDictData == null || mDictData.size() == 0) {
                mListView.setVisibility(View.GONE);
                mCellNullView.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.VISIBLE);
                mCellNullView.setVisibility(View.GONE);
            }
        }
    }

    private void setCurrentCellName(List<String> names) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String n : names) {
            // Cuts from the last ".scel", so "a.scel" becomes "a"; each name must contain ".scel".
            stringBuilder.append(n.substring(0, n.lastIndexOf(".scel")));
            stringBuilder.append(CELL_INSTALLED_SPLITED_STATISTICS);
        }
        if (names.size() == 0) {
            StatisticsData.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).curCellDictsName = "";
        }
        // Removes the trailing '|'. For example, ["a.scel","b.scel"] builds "a|b|", which becomes
        // "a|b".
        if (stringBuilder.length() > 1) {
            StatisticsData.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).curCellDictsName = stringBuilder
                    .deleteCharAt(stringBuilder.length() - 1).toString();
        }
    }

    /**
     * Normalizes a file path and converts it to the bytes passed to the engine.
     */
    public static class DecodeUtils {

        /**
         * First char of the platform separator, defaulting to '/'.
         */
        private static final char separatorChar = System.getProperty("file.separator", "/").charAt(0);
        private static final String defaultEncoding;

        static {
            // Encodes a probe string with the file.encoding charset. If that throws,
            // defaultEncoding becomes null and getBytes falls back to the platform default.
            String encoding = System.getProperty("file.encoding");
            if (null != encoding) {
                Throwable localThrowable = null;
                String str = "";
                try {
                    str.getBytes(encoding);
                } catch (Throwable localThrowable2) {
                    localThrowable = localThrowable2;
                }
                if (localThrowable != null) {
                    encoding = null;
                }
            }
            defaultEncoding = encoding;
        }

        /**
         * Fix slashes.
         *
         * @param src the src
         * @return the string
         */
        private static String fixSlashes(String src) {
            // k is the index where a second consecutive separator may still be kept. With '/' it
            // is 0, so every run of separators collapses; for example, "/sdcard//dict/" becomes
            // "/sdcard/dict".
            int n = src.length();
            int k = 0;
            if (separatorChar == '/') {
                k = 0;
            } else if (n > 2 && src.charAt(1) == ':') {
                k = 2;
            } else {
                k = 1;
            }
            char[] buf = src.toCharArray();
            boolean slash = false;
            int i = 0, j = 0;
            for (i = 0, j = 0; i < n; i++) {
                char c = buf[i];
                // Only the first separator of a run is written; later ones are skipped.
                if (((separatorChar == '\\') && (c == '\\')) || (c == '/')) {
                    if ((slash && (i == k)) || !slash) {
                        buf[j++] = separatorChar;
                        slash = true;
                    }
                } else {
                    // Only when the separator is not '/': a drive colon after a leading separator
                    // and one letter shifts the letter to the front. For example, "\C:" becomes
                    // "C:".
                    if ((k > 0) && (c == ':') && (j == 2 || (j == 3 && buf[1] == separatorChar))
                            && (buf[0] == separatorChar)) {
                        j--;
                        buf[0] = buf[j];
                        k = 2;
                        j = 1;
                    }
                    slash = false;
                    buf[j++] = c;
                }
            }

            // Drops a trailing separator unless the result is only the root.
            if (slash && ((j > k + 1) || ((j == 2) && (buf[0] != separatorChar)))) {
                j--;
            }
            return new String(buf, 0, j);
        }

        /**
         * Gets the bytes.
         *
         * @param path the path
         * @return the bytes
         */
        private static byte[] getBytes(String path) {
            if (null != defaultEncoding) {
                try {
                    return path.getBytes(defaultEncoding);
                } catch (UnsupportedEncodingException e) {
                }
            }
            // Reached when no usable encoding was found or the named charset is unsupported; uses
            // the platform default charset.
            return path.getBytes();
        }

        /**
         * Proper path.
         *
         * @param path the path
         * @return the byte[]
         */
        public static byte[] properPath(String path) {
            path = fixSlashes(path);
            // Only paths that start with the separator after normalising are converted; any other
            // path returns null.
            if ((path.length() > 0) && (path.charAt(0) == separatorChar)) {
                return getBytes(path);
            }
            return null;
        }
    }
}
