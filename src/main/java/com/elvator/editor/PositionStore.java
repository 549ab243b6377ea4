/*
 * Keeps the editor's list of opened files and each file's reading position, persisted as JSON
 * strings through SessionManager under two keys. The constructor loads both. Every mutating method
 * rewrites both through save. openFile either sends a path to ContentDetailEditor, recording it in
 * the history, or hands it to another app's activity.
 */
package com.elvator.editor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elvator.common.SessionManager;
import com.elvator.common.ToolBoxUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 打开文件历史记录
 */
public class PositionStore {
    /**
     * Paths, most recent first, at most 50, each listed once.
     */
    private final List<String> historys;
    /**
     * Absolute path mapped to the "pos,line,focus" text written by savePosition.
     */
    private final Map<String, String> readRecords;

    private final String PRE_OPEN_HISTORY = "supperedit_open_history";
    private final String PRE_READ_RECORD = "supperedit_read_record";

    public PositionStore() {
        String history = SessionManager.getInstance().GString(PRE_OPEN_HISTORY, null);
        if (TextUtils.isEmpty(history)) {
            historys = new ArrayList();
        } else {
            historys = JSON.parseArray(history, String.class);
        }
        history = SessionManager.getInstance().GString(PRE_READ_RECORD, null);
        if (TextUtils.isEmpty(history)) {
            readRecords = new HashMap();
        } else {
            readRecords = JSON.parseObject(history, new TypeReference<HashMap<String, String>>() {
            });
        }
    }

    public boolean isEmpty() {
        return historys.isEmpty();
    }

    /**
     * Moves or inserts path at the front; when that makes 51 entries, the oldest is dropped along
     * with any reading record stored under it.
     */
    public void addHistory(String path) {
        historys.remove(path);
        historys.add(0, path);
        if (historys.size() > 50) {
            String temp = historys.remove(historys.size() - 1);
            readRecords.remove(temp);
        }
        save();
    }

    public void removeHistory(String path) {
        // 移除pdf文件同时移除pdf文件解析后生成的文件夹
        removePdfDir(path);
        historys.remove(path);
        readRecords.remove(path);
        save();
    }

    /**
     * 保存文件的阅读记录，以逗号分隔的三个数值
     */
    public void savePosition(File file, int currentPos, int currentLine, int windFocus) {
        String path = file.getAbsolutePath();
        StringBuilder sb = new StringBuilder();
        sb.append(currentPos)
                .append(",")
                .append(currentLine)
                .append(",")
                .append(windFocus);
        readRecords.put(path, sb.toString());
        save();
    }

    /**
     * Parses the record back into {pos, line, focus}; a missing record, a non-number or fewer than
     * three fields throws inside the try and yields null.
     */
    public int[] getPosition(File file) {
        String path = file.getAbsolutePath();
        String record = readRecords.get(path);
        try {
            String[] temp = record.split(",");
            int[] result = new int[]{Integer.valueOf(temp[0]),
                    Integer.valueOf(temp[1]),
                    Integer.valueOf(temp[2])};
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Writes both collections each time, so after any mutating method the stored state equals the
     * in-memory state.
     */
    private void save() {
        SessionManager.getInstance().PString(PRE_OPEN_HISTORY, JSON.toJSONString(historys));
        SessionManager.getInstance().PString(PRE_READ_RECORD, JSON.toJSONString(readRecords));
    }

    /**
     * Returns the live list; changing it directly is not persisted until the next mutating call.
     */
    public List<String> getHistorys() {
        return historys;
    }

    public void clearHistory() {
        for (String temp : historys) {
            removePdfDir(temp);
        }
        historys.clear();
        readRecords.clear();
        save();
    }

    /**
     * 删除pdf文件对应的同名文件夹及其中的文件
     *
     * @param pdfPath
     */
    private void removePdfDir(String pdfPath) {
        // For "/x/book.pdf" the folder is "/x/book"; only its direct files are deleted before the
        // folder itself.
        if (pdfPath.toLowerCase(Locale.ENGLISH).endsWith(".pdf")) {
            File pdfDirF = new File(pdfPath.substring(0, pdfPath.length() - 4));
            if (pdfDirF.isDirectory()) {
                File[] files = pdfDirF.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
                pdfDirF.delete();
            }
        }
    }

    /**
     * Returns false only when a path that is not .txt finds no package to open it; a .txt path
     * goes to the history and the editor, and its parent folder is stored as the last folder.
     */
    public boolean openFile(Activity activity, String path) {
        if (path.toLowerCase(Locale.ENGLISH).endsWith(".txt")) {
            File f = new File(path);

            //保存上次打开的文件夹
            SessionManager.getInstance().PString("super_editor_last_folder", f.getParent());

            PositionStore.this.addHistory(path);
            ContentDetailEditor.openFile(activity, f);
        } else {
            String dmPackageName = ToolBoxUtil.getPackageName(activity, "com.elvator.notepad",
                    4120, true);
            if (dmPackageName == null) {
                return false;
            }

            ComponentName comp = new ComponentName(dmPackageName, "com.elvator.notepad.Notepad");
            Intent i = new Intent("android.intent.action.VIEW");
            i.putExtra("BookPathName", path);
            i.setComponent(comp);
            activity.startActivity(i);
        }
        return true;
    }
}
