/*
 * Dialog that shows a dictionary's name as the title and its category, size, entry count and
 * example as body text. The data comes either from a caller-built DictShowInfo or from a file read
 * through the engine's getScelInfo, whose output is split into length-prefixed fields. Both
 * showDictInfo overloads store the info before calling show(), and the button wrappers pass that
 * stored object to the caller's listener when clicked, so a listener always sees the most recently
 * shown info.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sohu.inputmethod.engine.DecodeUtils;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.R;

import java.io.File;
import java.util.ArrayList;

public class DictInfoDialog extends SogouDialog {

    /**
     * position is overwritten by showDictInfo with the caller's index, so any value set beforehand
     * is lost.
     */
    public static class DictShowInfo {
        public String name;
        public String category;
        public String example;
        public String count;
        public String size;
        public int position;
    }

    private static final boolean DEBUG = false;
    private static final String TAG = "DictInfoDialog";
 
    private OnButtonClickListener mLeftButtonClickListener;
    private OnButtonClickListener mRightButtonClickListener;
    private DictShowInfo mDictShowInfo;
    /**
     * Holds the constructor's context, which is used to obtain the engine instance when reading
     * dictionary files.
     */
    private Context mAppContext;

    public interface OnButtonClickListener {
        void onClick(DictShowInfo info);
    }
 
    private void LOGD(String message) {
        if (DEBUG) {
            Log.v(TAG, message);
        }
    };
    
    /**
     * Middle ellipsizing keeps both the start and the end of long dictionary names visible on the
     * single title line.
     */
    public DictInfoDialog(Context context) {
        super(context);
        mAppContext = context;
        mTvTitle.setSingleLine();
        mTvTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }
    
    /**
     * Category, size and count lines are added only when non-empty, each ending in a newline. The
     * example label is always added last, with carriage returns removed from the example. For
     * example, category "A" and count "10" give the category label + "A\n", then the
     * title_cell_size label + "10\n", then the example label alone.
     */
    private String getDiagContentText(DictShowInfo info) {
        if (info == null) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        
        if (!TextUtils.isEmpty(info.category)) {
            content.append(getContext().getString(R.string.title_cell_category));
            content.append(info.category);
            content.append('\n');
        }
        if (!TextUtils.isEmpty(info.size)) {
            content.append(getContext().getString(R.string.title_cell_length));
            content.append(info.size);
            content.append("\n");
        }
        if (!TextUtils.isEmpty(info.count)) {
            content.append(getContext().getString(R.string.title_cell_size));
            content.append(info.count);
            content.append('\n');
        }
        if (!TextUtils.isEmpty(info.example)) {
            String cell = info.example.replaceAll("\r", "");
            content.append(getContext().getString(R.string.title_cell_example)).append(cell);
        } else {
            content.append(getContext().getString(R.string.title_cell_example));
        }
        return content.toString();
    }

    /**
     * info must be non-null, because its position field is written before anything else. The
     * caller's object is modified and kept, not copied.
     */
    public void showDictInfo(int position, DictShowInfo info) {

        mDictShowInfo = info;
        mDictShowInfo.position = position;
        // 显示
        setTitle(mDictShowInfo.name);
        setContentText(getDiagContentText(info));
        setHomeStyle();
        
        setWindowParam();
        show();
    }
    
    /**
     * path and conf are joined with no separator, so path must end with one.
     */
    public void showDictInfo(int position, String path, String conf) {
        DictShowInfo info = readNormalDictShowInfo(path, conf);
        
        showDictInfo(position, info);
    }

    /**
     * Passing a null listener removes the click handler. Otherwise the click reports whatever
     * mDictShowInfo holds at click time.
     */
    public void setButtonLeftText(int resId, final OnButtonClickListener clickListener) {
        super.setButtonLeftText(resId);
        mLeftButtonClickListener = clickListener;
        setOnClickButtonLeftListener((clickListener == null) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mLeftButtonClickListener.onClick(mDictShowInfo);
            }
        });
    }

    public void setButtonRightText(int resId, final OnButtonClickListener clickListener) {
        super.setButtonRightText(resId);
        mRightButtonClickListener = clickListener;
        setOnClickButtonRightListener((clickListener == null) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mRightButtonClickListener.onClick(mDictShowInfo);
            }
        });
        
    }

    /**
     * The engine fills a NUL-filled 2600-char buffer and returns the entry total, which is stored
     * in total[0]. The text is then read up to the first NUL, or to the full buffer length if no
     * NUL appears.
     */
    private String getNormalDictInfo(String path, int[] total) {
        String info = null;
        LOGD("[[getCellInfo]] source = " + path);
        final int INFO_BUF_LEN = 2600;
        char [] cell = new char[INFO_BUF_LEN]; 
        byte[] byUN = DecodeUtils.properPath(path);
        
        for (int i = 0; i < INFO_BUF_LEN; i++) {
            cell[i] = 0;
        }
        total[0] = IMEInterface.getInstance(mAppContext).getScelInfo(byUN, cell);
        LOGD(" total size = " + total[0]);
        StringBuilder infoBuilder = new StringBuilder();
        for (int i = 0; i < INFO_BUF_LEN; i++) {
            if (cell[i] != '\0') {
                infoBuilder.append(cell[i]);
            } else {
                break;
            }
        }
        info = infoBuilder.toString();
        LOGD("[[getCellInfo]] info = " + info);
        return info;
    }

    /**
     * Each field starts with one char whose value is the field's length, followed by that many
     * chars. The substring is clamped to the end of the text, and a NUL length char stops parsing.
     * For example, chars 3,'a','b','c',2,'x','y' give ["abc", "xy"]. Empty or null input gives an
     * empty list.
     */
    private ArrayList<String> getNormalDictParsedInfo(String unparsedInfo) {
        ArrayList<String> parsedInfo = new ArrayList<String>();

        if (null != unparsedInfo && unparsedInfo.length() > 0) {
            StringBuilder info = new StringBuilder(unparsedInfo);
            // 每项以长度字符开头
            int infoLen = info.length();
            for (int i = 0; i < infoLen;) {
                if (info.charAt(i) != '\0') {
                    parsedInfo.add(info.substring(i + 1, Math.min(i + info.charAt(i) + 1, infoLen)));
                    i += info.charAt(i) + 1;
                } else {
                    // finished
                    break;
                }
            }
        }

        return parsedInfo;
    }

    /**
     * The file size is in whole kilobytes using integer division, so 2560 bytes shows as "2K", and
     * a missing file shows as "0K". Parsed field 0 is the name, field 1 the category and field 3
     * the example; field 2 is skipped, and any missing field leaves null.
     */
    private DictShowInfo readNormalDictShowInfo(String dictPath, String fileName) {
        final int intNum = 1;
        StringBuilder path = new StringBuilder();
        path.append(dictPath);
        path.append(fileName);
        
        int[] total = new int[intNum];
        
        File file = new File(path.toString());
        long size = file.exists() ? file.length() / 1024 : 0;
        String unparsedInfo = getNormalDictInfo(path.toString(), total);
        ArrayList<String> parsedInfo = getNormalDictParsedInfo(unparsedInfo);
        final int CELL_NAME_IDX = 0;
        final int CELL_TYPE_IDX = 1;
        final int CELL_EXAMPLE_IDX = 3;

        DictShowInfo dictInfo = new DictShowInfo();
        final int parsedInfoSize = parsedInfo.size();
        dictInfo.name = (parsedInfoSize > CELL_NAME_IDX) ? parsedInfo.get(CELL_NAME_IDX) : null;
        dictInfo.category = (parsedInfoSize > CELL_TYPE_IDX) ? parsedInfo.get(CELL_TYPE_IDX) : null;

        dictInfo.example = (parsedInfoSize > CELL_EXAMPLE_IDX) ? parsedInfo.get(CELL_EXAMPLE_IDX)
                : null;
        dictInfo.size = size + "K";
        dictInfo.count = total[0] + "";
        // This value is replaced by showDictInfo's position argument before display.
        dictInfo.position = 1;
        
        return dictInfo;
    }

    
}
