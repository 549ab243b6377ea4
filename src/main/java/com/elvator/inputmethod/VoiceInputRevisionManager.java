package com.elvator.inputmethod;

import android.text.TextUtils;

import com.elvator.inputmethod.correction.CorrectionEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoiceInputRevisionManager {
    private final static VoiceInputRevisionManager INSTANCE = new VoiceInputRevisionManager();

    public static VoiceInputRevisionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Filled only by loadBuiltinRevisions, and every entry is created enabled.
     */
    private final List<CorrectionEntry> builtinRevisions = new ArrayList<>();

    /**
     * Newest first, because addRevision and addRevisions insert at index 0.
     */
    private final List<CorrectionEntry> revisions = new ArrayList<>();
    /**
     * Deletes and rewrites the file from revisions in list order. A newline precedes every 1===
     * after the first, and the last flag line has no trailing newline. A write error is only
     * printed, so the file can lag behind the list.
     */
    private void saveRevisions() {
        try {
            File destFile = getRevisionFile();
            destFile.delete();
            FileWriter writer = new FileWriter(destFile);
            for (int i = 0; i < revisions.size(); i++) {
                CorrectionEntry revision = revisions.get(i);
                if (i > 0) {
                    writer.append("\n");
                }
                writer.append("1===").append("\n");
                writer.append(revision.getSource()).append("\n");
                writer.append("2===").append("\n");
                writer.append(revision.getCorrection()).append("\n");
                writer.append("3===").append("\n");
                writer.append(revision.isEnabled() ? "1" : "0");
            }
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public synchronized void clearRevisions() {
        revisions.clear();
        saveRevisions();
    }
    public synchronized void addRevision(CorrectionEntry revision) {
        revisions.add(0, revision);
        saveRevisions();
    }
    /**
     * Writes an instruction block and then the entries in the same format as saveRevisions.
     * parseRevisions skips the instruction lines because no marker has been seen before them.
     * Parent folders are created, and write errors reach the caller as IOException.
     */
    public synchronized void exportRevisions(File destFile) throws IOException {
        destFile.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(destFile);
        writer.append("语音输入修正编辑说明：\n").append("1、语音输入修正的替换内容支持多行文本、空格及 Emoji 表情。\n")
                .append("2、每条修正内容最多支持 5000 个汉字，修正条目数量无限制。\n")
                .append("3、除用于纠正常见的输入错误外，语音输入修正还可快速输入常用内容，例如手机号、邮箱、地址、短文本等，可按需灵活设置。\n")
                .append("4、手动编辑语音输入修正的格式如下：\n")
                .append("数字1加三个等于号，换行后填写要修正的内容；\n")
                .append("数字2加三个等于号，换行后填写用于修正的内容，支持多行；\n")
                .append("数字3加三个等于号，换行后填写数字1表示启用本条修正，填写数字0表示停用本条修正。\n")
                .append("好啦，请在下方书写编辑你的语音输入修正吧！\n");
        for (int i = 0; i < revisions.size(); i++) {
            CorrectionEntry revision = revisions.get(i);
            if (i > 0) {
                writer.append("\n");
            }
            writer.append("1===").append("\n");
            writer.append(revision.getSource()).append("\n");
            writer.append("2===").append("\n");
            writer.append(revision.getCorrection()).append("\n");
            writer.append("3===").append("\n");
            writer.append(revision.isEnabled() ? "1" : "0");
        }
        writer.flush();
        writer.close();
    }
    public synchronized void addRevisions(List<CorrectionEntry> newRevs) {
        revisions.addAll(0, newRevs);
        saveRevisions();
    }
    /**
     * Exact text match on the source, whether or not the rule is enabled.
     */
    public synchronized boolean hasRevision(String from) {
        for (CorrectionEntry r : revisions) {
            if (TextUtils.equals(r.getSource(), from)) {
                return true;
            }
        }
        return false;
    }
    public File getRevisionFile() {
        return new File(DMIMApplication.appContext.getFilesDir(), "voiceInputRevision.txt");
    }
    /**
     * Built-in rules run first, in file order. Enabled user rules then run with the longest source
     * first, each on the output of the previous one, so a longer phrase wins over a shorter one
     * inside it. For example, with ab→X and a→Y, the text abc becomes Xc, not Ybc.
     */
    public synchronized String applyRevisions(String content) {
        for (CorrectionEntry builtinRevision : builtinRevisions) {
            content = content.replace(builtinRevision.getSource(), builtinRevision.getCorrection());
        }
        List<CorrectionEntry> sorted = new ArrayList<>(revisions);
        Collections.sort(sorted, (o1, o2) -> Integer.compare(o2.getSource().length(), o1.getSource().length()));
        for (CorrectionEntry revision : sorted) {
            if (revision.isEnabled()) { // 只应用启用的修订
                content = content.replace(revision.getSource(), revision.getCorrection());
            }
        }
        return content;
    }
    /**
     * Reads the file as a line state machine in which type says which field the following lines
     * belong to. 1=== starts a new entry with an empty source and replacement, 2=== switches to
     * the replacement, and 3=== expects the flag. Lines in a field are joined with \n. An entry is
     * kept only when both source and replacement are non-empty, and any flag number other than 1
     * disables it. Returns null, not an empty list, when no entry was read or the file could not
     * be opened.
     */
    public List<CorrectionEntry> parseRevisions(File file) {
        List<CorrectionEntry> newRevs = null;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            int type = -1; // 0-from 1-to 2-enabled
            StringBuilder from = null;
            StringBuilder to = null;
            boolean enabled;
            while ((line = reader.readLine()) != null) {
                int t = -1;
                switch (line) {
                    case "1===":
                        t = 0;
                        break;
                    case "2===":
                        t = 1;
                        break;
                    case "3===":
                        t = 2;
                        break;
                }
                switch (t) {
                    case 0:
                        from = new StringBuilder();
                        to = new StringBuilder();
                        type = 0;
                        break;
                    case 1:
                        type = 1;
                        break;
                    case 2:
                        type = 2;
                        break;
                    default:
                        switch (type) {
                            case 0:
                                // from is non-null here because type becomes 0 only right after it
                                // is created.
                                if (from.length() > 0) {
                                    from.append("\n");
                                }
                                from.append(line);
                                break;
                            case 1:
                                if (to != null) {
                                    if (to.length() > 0) {
                                        to.append("\n");
                                    }
                                    to.append(line);
                                }
                                break;
                            case 2:
                                try {
                                    // A non-numeric line throws before type is reset, so it is
                                    // skipped and the next line is tried as the flag.
                                    enabled = Integer.parseInt(line) == 1;
                                    // Reset so that lines after the flag and before the next 1===
                                    // are ignored.
                                    type = -1;
                                    if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
                                        continue;
                                    }
                                    if (newRevs == null) {
                                        newRevs = new ArrayList<>();
                                    }
                                    newRevs.add(new CorrectionEntry(from.toString(), to.toString(), enabled));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRevs;
    }

    public synchronized void removeRevision(CorrectionEntry revision) {
        revisions.remove(revision);
        saveRevisions();
    }

    public synchronized void removeRevisions(List<CorrectionEntry> toDelete) {
        revisions.removeAll(toDelete);
        saveRevisions();
    }

    /**
     * Returns the live list rather than a copy; in-place edits to an entry reach the file only
     * through updateRevision.
     */
    public List<CorrectionEntry> getRevisions() {
        return revisions;
    }

    /**
     * Rewrites the file from the current list contents.
     */
    public synchronized void updateRevision(CorrectionEntry revision) {
        saveRevisions();
    }

    /**
     * Reads asset lines of the form source，replacement. Because the first group is greedy, the
     * split falls at the last full-width comma: a，b，c gives source a，b and replacement c. Lines
     * without that comma are skipped, and a read error keeps whatever was loaded before it.
     */
    public void loadBuiltinRevisions() {
        new Thread() {
            @Override
            public void run() {
                List<CorrectionEntry> loadedBuiltins = new ArrayList<>();
                try {
                    InputStream is = DMIMApplication.appContext.getAssets().open("voiceinputrevision.txt");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    Pattern pattern = Pattern.compile("^(.+)，(.+)$");
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Matcher matcher = pattern.matcher(line);
                        if (matcher.matches()) {
                            CorrectionEntry revision = new CorrectionEntry(matcher.group(1),
                                matcher.group(2), true);
                            loadedBuiltins.add(revision);
                        }
                    }
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both lists are replaced in one hold of the lock, so the synchronized
                // applyRevisions never sees them half filled.
                synchronized (VoiceInputRevisionManager.this) {
                    builtinRevisions.clear();
                    builtinRevisions.addAll(loadedBuiltins);
                    List<CorrectionEntry> newRevisions = parseRevisions(getRevisionFile());
                    revisions.clear();
                    if (newRevisions != null) {
                        revisions.addAll(newRevisions);
                    }
                }
            }
        }.start();
    }

    /**
     * Replaces the in-memory rules with the file contents; a missing or unreadable file leaves the
     * list empty.
     */
    public synchronized void reloadRevisions() {
        List<CorrectionEntry> newRevisions = parseRevisions(getRevisionFile());
        revisions.clear();
        if (newRevisions != null) {
            revisions.addAll(newRevisions);
        }
    }
}
