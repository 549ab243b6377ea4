/*
 * Keeps the editor's reading settings and uses them to find or cut pieces of text. The constructor
 * loads the split modes, skip-empty-line flag, text size, current mode index and teleprompter
 * delay level from SessionManager, and each setter writes its value back straight away. A static
 * block sets up the shared InVoicePreference key names and converts an older numeric engine
 * setting when no engine ordinal is stored yet. The location methods take a DMEditText and a caret
 * position and return {start, end} arrays, or {-1, -1} when nothing is found, scanning at most 500
 * characters from the caret; split turns the whole text into CommandItem pieces, on a dialog's
 * background task from 20000 characters.
 */
package com.elvator.editor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.elvator.common.CommandItem;
import com.elvator.common.SessionManager;
import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.IAsyncTask;
import com.elvator.support.tts.InVoiceEngine;
import com.elvator.support.tts.InVoicePreference;
import com.elvator.support.ui.CommonListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextReader {
    private final boolean forSettings;
    /**
     * Holds the JSON array of SplitItem objects that saveSpiltModes writes and init reads back.
     */
    private final String PRE_ALL_CUSTOM_SPLIT_MODES = "supperedit_all_custom_split_modes";
    private final String PRE_CURRENT_SPLIT_MODES = "supperedit_current_split_mode";
    private final String PRE_SKIP_EMPTY_LINE = "supperedit_skip_empty_line";
    private final String PRE_TEXT_SIZE = "supperedit_text_size";
    public static String PRE_PACKAGE = "teleprompter_tts_engine_package";
    public static String PRE_NUMBER = "teleprompter_number";
    public static String PRE_WORD = "teleprompter_word";
    public static String PRE_ROLE = "teleprompter_role";
    public static String PRE_PITCH = "teleprompter_pitch";
    public static String PRE_STYLE = "teleprompter_style";
    public static String PRE_EFFECT = "teleprompter_effect";
    public static String PRE_INVOICE_ORDINAL = "teleprompter_InVoice_Ordinal";
    public static String PRE_SEED = "teleprompter_speed";
    public static String PRE_VOLUME = "teleprompter_volume";
    public static String PRE_CN_NUMBER = "teleprompter_cn_number";
    public static String PRE_CN_WORD = "teleprompter_cn_word";
    public static String PRE_CN_ROLE = "teleprompter_cn_role";
    public static String PRE_CN_PITCH = "teleprompter_cn_pitch";
    public static String PRE_CN_SEED = "teleprompter_cn_speed";
    public static String PRE_CN_VOLUME = "teleprompter_cn_volume";
    public static String PRE_CN_STYLE = "teleprompter_cn_style";
    public static String PRE_CN_EFFECT = "teleprompter_cn_effect";
    public static String PRE_EN_NUMBER = "teleprompter_en_number";
    public static String PRE_EN_WORD = "teleprompter_en_word";
    public static String PRE_EN_ROLE = "teleprompter_en_role";
    public static String PRE_EN_PITCH = "teleprompter_en_pitch";
    public static String PRE_EN_SEED = "teleprompter_en_speed";
    public static String PRE_EN_VOLUME = "teleprompter_en_volume";
    public static String PRE_EN_STYLE = "teleprompter_en_style";
    public static String PRE_EN_EFFECT = "teleprompter_en_effect";
    public static String PRE_BD_ROLE = "teleprompter_bd_engine_role";
    public static String PRE_BD_SPEED = "teleprompter_bd_engine_speed";
    public static String PRE_BD_VOLUME = "teleprompter_bd_engine_volume";
    public static String PRE_BD_PITCH = "teleprompter_bd_engine_pitch";
    /**
     * One instance for the whole class, built with no SharedPreferences; the static block below
     * only gives it the key names it works with.
     */
    public static final InVoicePreference inVoicePreference;
    static {
        inVoicePreference = new InVoicePreference((SharedPreferences) null);
        inVoicePreference.setPRE_INVOICE_ORDINAL(PRE_INVOICE_ORDINAL);
        inVoicePreference.setPRE_PACKAGE(PRE_PACKAGE);
        inVoicePreference.setSingleVoiceKeys(PRE_ROLE, PRE_SEED, PRE_VOLUME, PRE_PITCH,
                PRE_NUMBER, PRE_WORD, PRE_STYLE, PRE_EFFECT);
        inVoicePreference.setDoubleCNVoiceKeys(PRE_CN_ROLE, PRE_CN_SEED, PRE_CN_VOLUME, PRE_CN_PITCH,
                PRE_CN_NUMBER, PRE_CN_WORD, PRE_CN_STYLE, PRE_CN_EFFECT);
        inVoicePreference.setDoubleENVoiceKeys(PRE_EN_ROLE, PRE_EN_SEED, PRE_EN_VOLUME, PRE_EN_PITCH,
                PRE_EN_NUMBER, PRE_EN_WORD, PRE_EN_STYLE, PRE_EN_EFFECT);
        inVoicePreference.setByteDanceVoiceKeys(PRE_BD_ROLE, PRE_BD_SPEED, PRE_BD_VOLUME, PRE_BD_PITCH);

        // 初始化之前的版本的语音引擎设置
        if (SessionManager.getInstance().GInt(PRE_INVOICE_ORDINAL, -1) == -1) {
            int tts = SessionManager.getInstance().GInt("supperedit_teleprompter_tts", 1);
            InVoiceEngine engine = InVoiceEngine.SingleVoice;
            if (tts == 0) {
                engine = InVoiceEngine.Off;
            } else if (tts == 2) {
                engine = InVoiceEngine.ThirdVoice;
            }
            inVoicePreference.setInVoiceEngine(engine);
        }
    }

    private int textSize;
    private boolean skipEmptyLine;
    private int curSplitModeIndex = 0;
    private List<SplitItem> spiltModes;

    private final String PRE_TELEPROMPTER_DELAY_LEVEL = "supperedit_teleprompter_delay";
    private int teleprompterDelayLevel;

    /**
     * With forSettings, the two fixed modes (by sentence, by line) are left out; otherwise they
     * take indices 0 and 1, ahead of the stored list or the four defaults.
     */
    private void init() {
        String json = SessionManager.getInstance().GString(PRE_ALL_CUSTOM_SPLIT_MODES, null);

        // Each separator string is a set of single characters that isSeperatorChar tests one by
        // one, so order and repeats inside it do not matter.
        SplitItem theDefaultByJv = new SplitItem("按句", "。.！!？?；;\n…", true);
        SplitItem theDefaultByLine = new SplitItem("按航", "\n", true);
        SplitItem theDefault1 = new SplitItem("方案1", "，,、。.！!？?；;：:—\n…", false);
        SplitItem theDefault2 = new SplitItem("方案2", "，,、。.！!？?；;：:—“”\"《》<>\n…", false);
        SplitItem theDefault3 = new SplitItem("方案3", "，,、。.！!？?；;：:—“”\"《》<>·`（）()【】[]{}\n…", false);
        SplitItem theDefault4 = new SplitItem("方案4", "，,、。.！!？?；;：:—“”\"《》<>·`（）()【】[]{}~@#$￥%^&*/\\_=\n \u3000+-©…", false);
        // A null or empty JSON string falls back to the four built-in schemes.
        if (TextUtils.isEmpty(json)) {
            spiltModes = new ArrayList<>();
            if (!forSettings) {
                spiltModes.add(theDefaultByJv);
                spiltModes.add(theDefaultByLine);
            }
            spiltModes.add(theDefault1);
            spiltModes.add(theDefault2);
            spiltModes.add(theDefault3);
            spiltModes.add(theDefault4);
        } else {
            // A stored list replaces the four built-in schemes entirely.
            spiltModes = JSON.parseArray(json, SplitItem.class);
            if (!forSettings) {
                spiltModes.add(0, theDefaultByJv);
                spiltModes.add(1, theDefaultByLine);
            }
        }

        // Defaults when nothing is stored: skip empty lines on, size 14, mode 0, delay level 10
        // (3000 ms through getTeleprompterDelay).
        skipEmptyLine = SessionManager.getInstance().GBool(PRE_SKIP_EMPTY_LINE, true);
        textSize = SessionManager.getInstance().GInt(PRE_TEXT_SIZE, 14);
        curSplitModeIndex = SessionManager.getInstance().GInt(PRE_CURRENT_SPLIT_MODES, 0);
        teleprompterDelayLevel = SessionManager.getInstance().GInt(PRE_TELEPROMPTER_DELAY_LEVEL, 10);
    }

    public TextReader(boolean forSettings) {
        this.forSettings = forSettings;
        init();
    }

    public List<SplitItem> getSplits() {
        return spiltModes;
    }

    public void saveSpiltModes() {
        // PROPERTY_FILTER decides which SplitItem properties reach the JSON; the result goes under
        // the same key that init parses.
        String json = JSON.toJSONString(spiltModes, SplitItem.PROPERTY_FILTER, new SerializerFeature[0]);
        SessionManager.getInstance().PString(PRE_ALL_CUSTOM_SPLIT_MODES, json);
    }

    public boolean isSkipEmptyLine() {
        return skipEmptyLine;
    }

    /**
     * Flips the flag, persists it at once and returns the new value.
     */
    public boolean toggleSkipEmptyLine() {
        skipEmptyLine = !skipEmptyLine;
        SessionManager.getInstance().PBool(PRE_SKIP_EMPTY_LINE, skipEmptyLine);
        return skipEmptyLine;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        SessionManager.getInstance().PInt(PRE_TEXT_SIZE, textSize);
    }

    /**
     * An invalid stored mode falls back to entry 0, and 0 is persisted so the next call starts
     * from it.
     */
    public SplitItem getCurrentSplit() {
        SplitItem splitMode = spiltModes.get(curSplitModeIndex);
        if (!splitMode.isValid()) {
            splitMode = spiltModes.get(0);
            selectSplit(0);
        }
        return splitMode;
    }

    public void selectSplit(int pos) {
        curSplitModeIndex = pos;
        SessionManager.getInstance().PInt(PRE_CURRENT_SPLIT_MODES, curSplitModeIndex);
    }

    /**
     * Steps by offset and wraps to the other end, not by the remainder: with 6 modes, index 4 and
     * offset 3 gives 7, which becomes 0. The step repeats until a valid mode is reached, and that
     * mode's name is then passed to Fusion.syncTTS.
     */
    public void adjustLevel(int offset) {
        SplitItem curMode;
        do {
            curSplitModeIndex += offset;
            if (curSplitModeIndex >= spiltModes.size()) {
                curSplitModeIndex = 0;
            } else if (curSplitModeIndex < 0) {
                curSplitModeIndex = spiltModes.size() - 1;
            }
            curMode = spiltModes.get(curSplitModeIndex);
        } while (!curMode.isValid());
        SessionManager.getInstance().PInt(PRE_CURRENT_SPLIT_MODES, curSplitModeIndex);
        Fusion.syncTTS(curMode.getName());
    }

    /**
     * Returns the sentence around pos under the current split mode, or an empty string when the
     * editor text is empty.
     */
    public CharSequence getRestText(DMEditText editText, int pos) {
        int[] se = findSentence(editText, pos);
        if (se[0] == -1) return "";
        else return editText.getText().subSequence(se[0], se[1]);
    }

    /**
     * Looks only inside the newline-delimited line that holds pos and returns the first pattern
     * match covering pos, or {-1, -1}.
     */
    public int[] findWord(DMEditText editText, int pos) {
        int[] se = {-1, -1};
        int[] seEnter = getCurrentSentenceLoc(editText, pos, "\n");
        if (seEnter[0] != -1) {
            CharSequence cs = editText.getText().subSequence(seEnter[0], seEnter[1]);
            // The alternatives are tried in this order: web address or .com/.cn domain, e-mail,
            // 18-character ID with a birth date, long digit run, mobile or landline number, then a
            // 5–6 digit run.
            String regUrl = "((((http://|https://|www\\.)([\\w-]+\\.)+[\\w-]+" +
                    "(/[\\w-./?%#&=+_]*)?)|(([A-Za-z0-9_]+\\.)+(com|cn)(/[\\w-./?%#&=+_]*)?))" +
                    "|([a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)*@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+)" +
                    "|([1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])" +
                    "(0[1-9]|[12][0-9]|3[01])\\d{3}[0-9xX])" +
                    "|(([1-9]{1})(\\d{18}|\\d{15}))" +
                    "|(((1[3-9][0-9])\\d{8})|((\\(?(\\d{3,4})\\)?[- ]?)?" +
                    "(\\d{3,4})[- ]?(\\d{4,5}))|(\\d{5,6})))";
            Pattern patUrl = Pattern.compile(regUrl);
            Matcher urlMatcher = patUrl.matcher(cs);
            while (urlMatcher.find()) {
                // Matcher offsets are relative to the line, so the line's start is added to get
                // positions in the whole text.
                int start = seEnter[0] + urlMatcher.start();
                int end = seEnter[0] + urlMatcher.end();
                // The end is exclusive: a caret on the first character of a match counts, while a
                // caret just after its last character does not.
                if (start <= pos && pos < end) {
                    se[0] = start;
                    se[1] = end;
                    break;
                }
            }
        }
        return se;
    }

    public int[] findSentence(DMEditText editText, int pos) {
        return getCurrentSentenceLoc(editText, pos, getCurrentSplit().getSeperator());
    }

    private boolean isSeperatorChar(CharSequence ss, String reg, int index) {
        // The string is used as a character set through indexOf, not as a regex.
        return reg.indexOf(ss.charAt(index)) != -1;
    }

    /**
     * Returns [start, end): start is just after the previous separator, end is just after the next
     * one, so the closing separator belongs to the piece. With no separator on either side, the
     * result is the whole text, 0 to length.
     */
    public int[] getCurrentSentenceLoc(DMEditText editText, int pos, String reg) {
        int[] ss = {-1, -1};
        Editable editable = editText.getText();
        if (editable.length() == 0) return ss;
        // A caret on a separator is moved back one so that the separator closes the sentence
        // before it. For "ab。cd" with pos 2 ('。'), pos becomes 1, start 0 and end 3, giving "ab。".
        if (pos > 0 && pos < editable.length() && isSeperatorChar(editable, reg, pos)) pos--;
        int start = 0;
        int end = editable.length();
        // Clamps to the last character, so a caret at the end of the text falls in the final
        // sentence.
        int l = Math.max(0, Math.min(pos, editable.length() - 1));
        pos = l;
        while (l >= 0) {
            if (isSeperatorChar(editable, reg, l)) {
                // The min covers a separator on the last character, where l + 1 would equal the
                // length.
                start = Math.min(editable.length() - 1, l + 1);
                break;
            } else if (pos - l >= 500) {
                start = pos;
                break;
            }
            l--;
        }

        for (int i = pos + 1; i < editable.length(); i++) {
            boolean isSepars = isSeperatorChar(editable, reg, i);
            if (isSepars) {
                end = i + 1;
                break;
            } else if (i - pos >= 500) {
                // With no separator within 500 characters forward, the piece is cut there,
                // exclusive.
                end = i;
                break;
            }
        }
        ss[0] = start;
        ss[1] = end;
        return ss;
    }

    /**
     * With offset < 0 this gives the piece before the one holding pos, otherwise the piece after
     * it; pieces include their closing separator, and {-1, -1} means there is none.
     */
    public int[] findLine(DMEditText editText, int pos, int offset) {
        int[] se = {-1, -1};
        Editable editable = editText.getText();
        if (editable.length() == 0) return se;
        String reg = getCurrentSplit().getSeperator();
        int p = Math.max(0, Math.min(pos, editable.length() - 1));
        if (offset < 0) {
            int s = -1;
            // The first separator found going back (e) ends the previous piece, and the second (s)
            // ends the one before it. For "ab。cd。ef" with pos 7, e is 5 and s is 2, giving [3, 6]
            // = "cd。".
            int l = p - 1;
            p = l;
            int e = -1;
            while (l >= 0) {
                // p is reset to e once e is found, so the 500 limit counts from the previous
                // piece's end; hitting it yields a 500-character window ending at p inclusive.
                if (p - l >= 500) {
                    s = p - 500;
                    e = p;
                    break;
                }
                boolean isSepars = isSeperatorChar(editable, reg, l);
                if (isSepars) {
                    if (e == -1) {
                        e = l;
                        p = l;
                    } else {
                        s = l;
                        break;
                    }
                }
                l--;
            }

            // No separator before pos leaves {-1, -1}: there is no previous piece.
            if (e != -1) {
                // Only one separator was found, so the previous piece starts at the beginning of
                // the text.
                if (s == -1) {
                    se[0] = 0;
                    se[1] = e + 1;
                } else if (s != -1) {
                    se[0] = s + 1;
                    se[1] = e + 1;
                }
            }
        } else {
            // The first separator at or after p ends the current piece (ok), the next character
            // starts the next piece, and the following separator ends it. For "ab。cd。ef" with pos
            // 0, the result is [3, 6] = "cd。".
            int s = -1;
            int e = -1;
            boolean ok = false;
            for (int i = p; i < editable.length(); i++) {
                boolean isSepars = isSeperatorChar(editable, reg, i);
                if (isSepars || i - p >= 500) {
                    if (!ok) {
                        // When the 500 limit cuts instead of a separator, the cut character itself
                        // opens the next piece.
                        if (!isSepars) {
                            s = i;
                        }
                        ok = true;
                        p = i;
                        continue;
                    } else {
                        // A separator directly after the closing one makes the next piece just
                        // that separator (s = e = i).
                        if (s == -1) {
                            s = i;
                        }
                        e = i;
                        break;
                    }
                }
                if (ok && s == -1) {
                    s = i;
                }
            }

            // Nothing after the current piece leaves {-1, -1}.
            if (s != -1) {
                // The next piece has no closing separator, so it runs to the end of the text.
                if (e == -1 && s < editable.length()) {
                    se[0] = s;
                    se[1] = editable.length();
                } else if (e != -1) {
                    se[0] = s;
                    se[1] = e + 1;
                }
            }
        }

        return se;
    }

    public int getTeleprompterDelayLevel() {
        return teleprompterDelayLevel;
    }

    /**
     * Each level is 300 ms: level 10 gives 3000 ms, and level 0 gives 0, which
     * getTeleprompterDelayDes describes as the normal punctuation pause.
     */
    public int getTeleprompterDelay() {
        return teleprompterDelayLevel * 300;
    }

    public String getTeleprompterDelayDes(int level) {
        if (level == 0) return "以正常标点停顿的时间为听读间隔";
        return "等级 " + level;
    }

    public void setTeleprompterDelayLevel(int teleprompterDelayLevel) {
        this.teleprompterDelayLevel = teleprompterDelayLevel;
        SessionManager.getInstance().PInt(PRE_TELEPROMPTER_DELAY_LEVEL, teleprompterDelayLevel);
    }

    /**
     * Here reg is a regex, as built by SplitItem.getPattern(). Pieces end just after each match. A
     * piece of one character is dropped, but st still advances past it.
     */
    private List<CommandItem> getSplitItems(CharSequence editable, String reg) {
        List<CommandItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(editable)) {
            int st = 0;
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(editable);
            while (matcher.find()) {
                int ed = matcher.end();
                if (ed - st > 1)
                    items.addAll(getSplitItems(editable.subSequence(st, ed), st));
                st = ed;
            }
            // The text after the last match becomes the final piece even when it is one character
            // long.
            if (st < editable.length())
                items.addAll(getSplitItems(editable.subSequence(st, editable.length()), st));
        }
        return items;
    }

    /**
     * Cuts a piece into chunks of at most 500 characters; cmdStrId is the chunk's offset in the
     * whole text. For example, a 1200-character piece starting at 1000 gives ids 1000, 1500 and
     * 2000.
     */
    private List<CommandItem> getSplitItems(CharSequence editable, int startIndex) {
        List<CommandItem> items = new ArrayList<>();
        int pos = 0;
        while (pos < editable.length()) {
            int end = Math.min(editable.length(), pos + 500);
            CharSequence sub = editable.subSequence(pos, end);
            if (!isSkippable(sub)) {
                CommandItem clip = new CommandItem() {
                    @Override
                    protected String getItem() {
                        // In multi-select state the label carries the selection mark, and
                        // getSpeakString returns the same label.
                        if (isMultiSelectable())
                            return cmdStr + " [" + (isMultiSelected() ? "已选中" : "未选中") + "]";
                        return super.getItem();
                    }

                    @Override
                    protected String getSpeakString() {
                        return getItem();
                    }
                };
                clip.cmdStrId = pos + startIndex;
                clip.cmdStr = sub.toString();
                items.add(clip);
            }
            pos = end;
        }
        return items;
    }

    /**
     * Only with skipEmptyLine on, a chunk made up solely of punctuation, the listed symbols,
     * spaces, ideographic spaces and line breaks is dropped.
     */
    public boolean isSkippable(CharSequence sub) {
        return isSkipEmptyLine() &&
                Pattern.matches("^[\\p{P}<>`~\\$￥\\^= \u3000\\r\\n]*$", sub);
    }

    public void split(Activity activity,
                                  final CharSequence editable,
                                  final String reg,
                                  final CommonListFragment.RefreshRequestHandler handler) {
        // Text under 20000 characters is split on the calling thread; longer text is split in
        // doInBackground and handed to the handler from onSuccess through the splItems field.
        if (editable.length() < 20000) {
            handler.onRefreshRequest(getSplitItems(editable, reg));
        } else {
            AsyncTaskDialog.open(activity, null, "拆分", new IAsyncTask() {
                private List<CommandItem> splItems;

                @Override
                public boolean onSuccess() {
                    handler.onRefreshRequest(splItems);
                    return true;
                }

                @Override
                public void onCanceled() {

                }

                @Override
                public Integer doInBackground(AsyncTaskDialog asyncTaskDialog) {
                    splItems = TextReader.this.getSplitItems(editable, reg);
                    return 200;
                }

                @Override
                public boolean onFail(int i) {
                    return false;
                }
            });
        }
    }

    /**
     * Takes the first run that begins with a letter, digit or CJK character, or else the first 500
     * characters, then strips spaces, file-name-forbidden characters and line breaks or tabs.
     */
    public String getDefaultTitle(DMEditText editText) {
        Editable editable = editText.getText();
        // '.' does not match line terminators, so group 1 stops at the end of the first line that
        // holds such a character.
        Pattern titlePat = Pattern.compile("([0-9a-zA-Z\u4E00-\u9FA5].*)[\r\n]?");
        Matcher matcher = titlePat.matcher(editable);
        String des;
        if (matcher.find()) des = matcher.group(1);
        else des = editable.subSequence(0, Math.min(500, editable.length())).toString();

        String title = des
                .replaceAll("[ \\\\\\/\\:\\*\\?\\\"\\<\\>\\|]", "")
                .replaceAll("[\n\r\t]", "");
        // Titles are capped at 70 characters.
        if (title.length() > 70)
            title = title.substring(0, 70);
        return title;
    }
}
