/*
 * Turns characters, sentences and touch strokes into spoken text or input symbols. The speak-name
 * methods first ask Util for a name, then fall back to a fixed string, a JNI prompt or the
 * character itself; session settings pick which variant is used. Stroke input goes through
 * getGesture, which sorts a point list into a numeric code: a tap, a swipe, a two-finger move, or
 * a shape found by getNextGesture (filter, then direction runs, then pattern tables).
 * checkInputGesture and checkPYInputGesture turn those codes into characters or GestureElements,
 * while getGestureElementFromString parses digit strings through mwHashMap. Recorded tap Y
 * positions, Util.timeLatency and typePointList are static state shared by every caller.
 */
package com.elvator.inputmethod.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.elvator.common.TouchPoint;
import com.elvator.common.Util;
import com.elvator.inputmethod.EmotionSelector;
import com.elvator.inputmethod.KeyHandler;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.phoneapp.InputService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static, so the click slots, the run list and the lookup map are shared by every
 * caller of this class.
 */
public class IMUtil {

    public static final int HAND_WRITING_MODE_NUMBER = 0;
    public static final int HAND_WRITING_MODE_ALPHA = 1;
    public static final int HAND_WRITING_MODE_PINYING = 2;
    private static final int VALUE_NOT_ZERO = 1;

    /**
     * allSpecialChars and allSpecialCharPromptStrings are parallel by index: the char at position
     * n is spoken as the string at position n. Both hold six entries, so a new char needs its
     * prompt inserted at the same position.
     */
    private static String allSpecialChars = "中数英标编语";
    private static String allSpecialCharPromptStrings[] = {"中文", "数字", "英文", "标点", "编辑", "语音输入"};

    /**
     * A char found in allSpecialChars returns its parallel prompt; for example, '英' sits at index
     * 2 and returns "英文". Otherwise the enter check runs, then the delete/touch name, with a
     * leading 中文 or 英文 prefix cut off.
     */
    public static String getSymbolSpeakNameForFixedKeyboard(Context context, char c) {
        int index = allSpecialChars.indexOf(c);
        if (index >= 0) {
            return allSpecialCharPromptStrings[index];
        }
        if (c == '\b') { // enter
            // The spoken text comes from KeyHandler.mCurrentAction, so the same key reads
            // differently depending on the editor action in force.
            return SoftKeyboard.getEnterKeyDescFromAction(KeyHandler.mCurrentAction);
        }
        String s = getSymbolSpeakNameForDeleteOrTouch(c);
        // substring(2) removes exactly the two-character prefix, so "中文X" becomes "X".
        if (s != null && (s.startsWith("中文") || s.startsWith("英文")))
            return s.substring(2);
        return s;
    }

    /**
     * Calls the five-argument form with isCalling and isTouching set and no detailed explanation,
     * so the result is Util's name or the bare character and never a JNI prompt.
     */
    public static String getSymbolSpeakNameConfirmed(char c) {
        return getSymbolSpeakName(c, false, true, false, true);
    }

    /**
     * Only isTouching is set; no prompt lookup takes place.
     */
    public static String getSymbolSpeakNameForDeleteOrTouch(char c) {
        return getSymbolSpeakName(c, false, false, false, true);
    }

    /**
     * Every flag is set, so a char that Util cannot name gets its JNI prompt. The five-argument
     * route passes withHex false, so no character prefix is added.
     */
    public static String getSymbolDetailedExplanation(char c) {
        return getSymbolSpeakName(c, true, true, true, true);
    }

    /**
     * Goes to getChineseSpeakName, which speaks ASCII letters as themselves and never asks the JNI
     * prompt.
     */
    public static String getSymbolDetailedExplanationNotCh(char c) {
        return getChineseSpeakName(c, true, true, true, true);
    }

    /**
     * The session setting "ExplanationChV1" (default 2) picks the form. With 0, a JNI prompt P for
     * char c comes back as "c,P". With 2, isCalling is off and P comes back alone. Any other value
     * uses the letter-as-itself form.
     */
    public static String getSymbolDetailedExplanationForMoveCursor(char c) {
        int style = IMSessionManager.getInstance().GInt("ExplanationChV1", 2);
        if (style == 0) {
            return getSymbolSpeakName(c, true, true, true, true, true);
        } else if (style == 2) {
            return getSymbolSpeakName(c, true, false, true, true, true);
        } else {
            return getSymbolDetailedExplanationNotCh(c);
        }
    }

    private static String getSymbolSpeakName(char c, boolean isDetailedExplanation, boolean isCalling, boolean isDeleting, boolean isTouching) {
        // Forwards with withHex false, so prompts are returned without the character prefix.
        return getSymbolSpeakName(c, isDetailedExplanation, false, isCalling, isDeleting, isTouching);
    }

    // caseSensitive / cnEnSensitive 为 false 时去掉“小写/大写”或“中文/英文”前缀
    private static String getSymbolSpeakName(char c, boolean isDetailedExplanation, boolean isCalling, boolean caseSensitive, boolean isDeleting, boolean isTouching, boolean cnEnSensitive) {
        // The case prefix is tested first; when it is removed, the result is returned at once, so
        // a 中文 or 英文 prefix is not checked for that name.
        String symbolSpeakName = Util.getSymbolSpeakName(c, isCalling, isDeleting, isTouching);
        if (symbolSpeakName != null) {
            if (!caseSensitive && (symbolSpeakName.startsWith("小写") || symbolSpeakName.startsWith("大写"))) {
                return symbolSpeakName.substring(2);
            }
            if (!cnEnSensitive && (symbolSpeakName.startsWith("中文") || symbolSpeakName.startsWith("英文"))) {
                return symbolSpeakName.substring(2);
            }
            return symbolSpeakName;
        }
        if (c == '\u0016') {
            return "收起键盘";
        }
        String keyText = "" + c;
        if (isDetailedExplanation) {
            // The prompt is looked up with the one-character text and length 1. A null prompt
            // falls through to the bare character.
            String prompt = InputService.JniGetPrompt(keyText, keyText.length());
            if (prompt != null) return prompt;
        }
        return keyText;
    }

    private static String getSymbolSpeakName(char c, boolean isDetailedExplanation, boolean withHex, boolean isCalling,
                                             boolean isDeleting, boolean isTouching) {
        String symbolSpeakName = Util.getSymbolSpeakName(c, isCalling, isDeleting, isTouching);
        // Unlike the seven-argument form, no prefix is removed here.
        if (symbolSpeakName != null) return symbolSpeakName;
        if (c == '\u0016') {
            return "收起键盘";
        }
        String keyText = "" + c;

        if (isDetailedExplanation) {
            String prompt = InputService.JniGetPrompt(keyText, keyText.length());
            if (prompt != null) {
                // With withHex set, the character and a comma come first: char X with prompt P
                // gives "X,P".
                if (withHex) return c + "," + prompt;
                return prompt;
            }
        }
        return keyText;
    }

    private static String getChineseSpeakName(char c, boolean isDetailedExplanation, boolean isCalling, boolean isDeleting, boolean isTouching) {
        // Only ASCII letters are caught here; any other char goes through Util and otherwise comes
        // back as itself.
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) { // 字母只说出本身
            return "" + c;
        }
        String symbolSpeakName = Util.getSymbolSpeakName(c, isCalling, isDeleting, isTouching);
        if (symbolSpeakName != null) return symbolSpeakName;

        String keyText = "" + c;
        return keyText;
    }

    /**
     * Builds one spoken string from content. At each index EmotionSelector is asked for an
     * emotion; a hit consumes getCodeLen() chars and appends its description. A comma comes before
     * the first emotion, and a comma follows each description unless the emotion ends the content.
     * Plain chars are appended with no separator.
     */
    public static String reportContent(CharSequence content) {
        StringBuilder sb = new StringBuilder();
        boolean firstEmotion = true;
        int i = 0;
        while (i < content.length()) {
            EmotionSelector.Emotion emotion = EmotionSelector.getEmotionByCharSequenceAfter(content, i);
            if (emotion != null) {
                if (firstEmotion) {
                    sb.append(",");
                    firstEmotion = false;
                }
                i += emotion.getCodeLen();
                if (i < content.length()) {
                    sb.append(emotion.getDesc() + ",");
                } else {
                    sb.append(emotion.getDesc());
                }
                continue;
            }
            // The seven-argument form gets isCalling true. The session fields
            // caseSensitiveForAlpha, addOrderForAlpha, explainSymbol and symbolCnEnSensitive fill
            // the caseSensitive, isDeleting, isTouching and cnEnSensitive parameters, in that
            // order.
            sb.append(getSymbolSpeakName(content.charAt(i), false, true,
                    IMSessionManager.getInstance().caseSensitiveForAlpha,
                    IMSessionManager.getInstance().addOrderForAlpha,
                    IMSessionManager.getInstance().explainSymbol,
                    IMSessionManager.getInstance().symbolCnEnSensitive));
            i++;
        }
        return sb.toString();
    }

    /**
     * Uses the six-argument form with withHex true, so with detailed explanation each prompted
     * char comes out as "c,prompt"; chars are joined with no separator.
     */
    public static String getSentenceSpeakString(String sentence, boolean isDetailedExplanation) {
        int length = sentence.length();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < length) {
            if (sentence.charAt(i) != '\u0014') {
                sb.append(getSymbolSpeakName(sentence.charAt(i), isDetailedExplanation, true, false, false, false));
                i++;
                continue;
            }
            // 表情占三个字符，第二个字符为表情序号
            if (i + 2 >= length) {
                // Stops once the third char of the marker would lie past the end: with length 5
                // and a marker at index 3, 3 + 2 >= 5 ends the loop and drops that partial marker.
                break;
            }
            // The face index is the second char minus 'A', so 'C' selects face 2; the third char
            // is skipped by i += 3.
            sb.append(Util.getFace(sentence.charAt(i + 1) - 'A'));
            i += 3;
        }
        return sb.toString();
    }

    /**
     * Returns null when an unknown group is followed by more parts. When only the last group is
     * unknown, the result holds the elements parsed so far plus that group's text; a fully parsed
     * input gives an empty rest string.
     */
    public static ParsedResult getGestureElementFromString(String input) {
        // 点位不再递增时插入分隔符 0，便于按组切分
        StringBuilder sb = new StringBuilder();
        // Starting at '0' means the first digit 1-6 never gets a separator, because each is
        // greater than '0'.
        char last = '0';
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch >= '1' && ch <= '6') {
                // A digit no greater than the previous one starts a new group, so "31" becomes
                // "301". After '9' no separator is added, so 9 joins the digits that follow it, as
                // in "945" or "95".
                if (ch <= last && last != '9') {
                    sb.append('0');
                }
                sb.append(ch);
                last = ch;
            } else if (ch == '9') {
                // '9' always opens a new group because of the "0" written before it.
                sb.append("09");
                last = '9';
            } else {
                if (ch == '\'') {
                    // An apostrophe becomes a group of its own. Any other char just splits groups
                    // and resets last, so the next digit joins no earlier run.
                    sb.append("0'0");
                } else {
                    sb.append('0');
                }
                last = '0';
            }
        }
        // String.split drops trailing empty strings; empty strings between adjacent separators are
        // skipped in the loop below.
        String[] parts = sb.toString().split("0");
        ArrayList<GestureElement> elements = new ArrayList<GestureElement>();
        int i = 0;
        // Leading empty parts and apostrophes are skipped, so the element list never begins with a
        // separator element.
        while (i < parts.length && (parts[i].length() == 0 || parts[i].equals("'"))) {
            i++;
        }
        // Empty parts do not reset lastIsSeparator, so "12''" (parts "12", "'", "", "'") gives b
        // and a single separator element.
        boolean lastIsSeparator = false;
        for (; i < parts.length; i++) {
            if (parts[i].length() == 0) {
                continue;
            }
            GestureElement element;
            if (parts[i].equals("'")) {
                if (lastIsSeparator) {
                    continue;
                }
                // An apostrophe maps to the element stored under key "0", the entry whose value is
                // 0.
                element = mwHashMap.get("0");
                lastIsSeparator = true;
            } else {
                element = mwHashMap.get(parts[i]);
                lastIsSeparator = false;
            }
            // Example: "12'2" becomes "120'02", giving parts "12", "'" and "2". b and the
            // separator are added, "2" has no entry and is last, so the result holds those two
            // elements with rest "2". By contrast, "31" has "3" unknown before another part and
            // returns null.
            if (element == null) {
                if (i < parts.length - 1) {
                    return null;
                }
                StringBuilder rest = new StringBuilder();
                for (; i < parts.length; i++) {
                    rest.append(parts[i]);
                }
                return new ParsedResult(elements, rest.toString());
            }
            elements.add(element);
        }
        return new ParsedResult(elements, "");
    }


    /**
     * One run of movement in a single direction. type is a getType code, and sumX/sumY collect the
     * deltas of the merged segments.
     */
    private static class typePoint {
        int type = -1;
        int sumX;   // 所有Point的同类的 dx ，用于连续的相同手势
        int sumY;   // 所有Point的同类的 dy，用于连续的相同手势

        public typePoint(int t, int dx, int dy) {
            type = t;
            sumX = dx;
            sumY = dy;
        }

        /**
         * Copies a held run, so the committed entry is a separate object from the one held in
         * getNextGesture.
         */
        public typePoint(typePoint pt) {
            type = pt.type;
            sumX = pt.sumX;
            sumY = pt.sumY;
        }
    }

    /**
     * In getType, a move counts as a pure axis direction only when its minor component is less
     * than its major component times this value. This splits the plane into eight 45° sectors.
     */
    private static double tan225 = 0.414213562; // tan(22.5°)

    /**
     * A lookup entry. value is the key: a digit code in mwMapArray, a getGesture result in
     * mapArray, or 1 for the two-finger elements. mapStr is the output text. fullStr is set only
     * by the three-string-argument constructor and is null otherwise. isSengmu and needToAppendI
     * default to false.
     */
    public static class GestureElement {
        public int value;
        public String mapStr;
        public String fullStr;
        public boolean isSengmu;
        public boolean needToAppendI;

        public GestureElement(int num, String str, boolean isSengmu, boolean needToAppendI)
        {
            value = num;
            mapStr = str;
            fullStr = null;
            this.isSengmu = isSengmu;
            this.needToAppendI = needToAppendI;
        }

        public GestureElement(int num, String str, boolean isSengmu)
        {
            value = num;
            mapStr = str;
            fullStr = null;
            this.isSengmu = isSengmu;
            needToAppendI = false;
        }

        public GestureElement(int num, String str) {
            value = num;
            mapStr = str;
            fullStr = null;
            isSengmu = false;
            needToAppendI = false;
        }

        public GestureElement(int num, String str, String full) {
            value = num;
            mapStr = str;
            fullStr = full;
            isSengmu = false;
            needToAppendI = false;
        }
    }

    /**
     * Keyed by the decimal string of each value, such as "945". The static block below fills it
     * once.
     */
    public static HashMap<String, GestureElement> mwHashMap = null;
    /**
     * Every key is either "0" or a run of digits from 1-6 in rising order, with an optional
     * leading 9. These are the only groups getGestureElementFromString produces, so an entry whose
     * digits do not rise could never be found.
     */
    private static final GestureElement[] mwMapArray = { // 点位组合映射表
            new GestureElement(12, "b", true),
            new GestureElement(1234, "p", true),
            new GestureElement(134, "m", true),
            new GestureElement(124, "f", true),

            new GestureElement(145, "d", true),
            new GestureElement(2345, "t", true),
            new GestureElement(1345, "n", true),
            new GestureElement(123, "l", true),

            new GestureElement(1245, "g", true),
            new GestureElement(13, "k", true),
            new GestureElement(125, "h", true),
            new GestureElement(945, "j", true),
            new GestureElement(9, "q", true),
            new GestureElement(95, "x", true),
            new GestureElement(34, "zh", true, true),
            new GestureElement(12345, "ch", true, true),
            new GestureElement(156, "sh", true, true),
            new GestureElement(245, "r", true, true),
            new GestureElement(1356, "z", true, true),
            new GestureElement(14, "c", true, true),
            new GestureElement(234, "s", true, true),
            new GestureElement(0, "'", "i"),
            new GestureElement(35, "a"),
            new GestureElement(26, "e"),
            new GestureElement(24, "i", "yi"),
            new GestureElement(136, "u", "wu"),
            new GestureElement(346, "v", "yu"),
            new GestureElement(1235, "er"),
            new GestureElement(246, "ai"),
            new GestureElement(235, "ao"),
            new GestureElement(2346, "ei"),
            new GestureElement(12356, "ou"),
            new GestureElement(1246, "ia", "ya"),
            new GestureElement(345, "iao", "yao"),
            new GestureElement(15, "ie", "ye"),
            new GestureElement(1256, "iu", "you"),
            new GestureElement(123456, "ua", "wa"),
            new GestureElement(13456, "uai", "wai"),
            new GestureElement(2456, "ui", "wei"),
            new GestureElement(135, "uo", "wo"),
            new GestureElement(23456, "ve", "yue"),
            new GestureElement(1236, "an"),
            new GestureElement(236, "ang"),
            new GestureElement(356, "en"),
            new GestureElement(3456, "eng"),
            new GestureElement(146, "ian", "yan"),
            new GestureElement(1346, "iang", "yang"),
            new GestureElement(126, "in", "yin"),
            new GestureElement(16, "ing", "ying"),
            new GestureElement(12456, "uan", "wan"),
            new GestureElement(2356, "uang", "wang"),
            new GestureElement(25, "un", "wen"),
            new GestureElement(256, "ong", "weng"),
            new GestureElement(12346, "van", "yuan"),
            new GestureElement(456, "vn", "yun"),
            new GestureElement(1456, "iong", "yong")
    };

    static {
        // This block must stay below mwMapArray, because static initializers run in text order;
        // the earlier "= null" initializer has already run, so the null check passes.
        if (mwHashMap == null) {
            mwHashMap = new HashMap<String, GestureElement>();

            for (GestureElement ce : mwMapArray) {
                mwHashMap.put("" + ce.value, ce);
            }
        }
    }

    /**
     * Keyed by the codes returned from getGesture. checkPYInputGesture searches it in order and
     * the first match wins. Several codes share one mapStr, for example 16 and 260 both give "l".
     */
    private static final GestureElement[] mapArray = { // 拼音手势映射表
            new GestureElement(1, "b", true),
            new GestureElement(12, "p", true),
            new GestureElement(5, "f", true),

            new GestureElement(3, "d", true),
            new GestureElement(14, "t", true),
            new GestureElement(9, "n", true),
            new GestureElement(16, "l", true),
            new GestureElement(260, "l", true),
            new GestureElement(6, "h", true),
            new GestureElement(32, "zh", true, true),
            new GestureElement(25, "ch", true, true),
            new GestureElement(36, "sh", true, true),
            new GestureElement(8, "r", true, true),

            new GestureElement(18, "z", true, true),
            new GestureElement(2, "c", true, true),
            new GestureElement(29, "s", true, true),

            new GestureElement(34, "a"),
            new GestureElement(35, "e"),
            new GestureElement(7, "i", "yi"),
            new GestureElement(19, "ai"),
            new GestureElement(38, "ao"),
            new GestureElement(20, "ei"),
            new GestureElement(10, "ou"),
            new GestureElement(39, "ia", "ya"),
            new GestureElement(40, "iao", "yao"),
            new GestureElement(4, "ie", "ye"),
            new GestureElement(41, "iu", "you"),
            new GestureElement(30, "uai", "wai"),
            new GestureElement(64, "uai", "wai"),
            new GestureElement(42, "uo", "wo"),
            new GestureElement(43, "ve", "yue"),

            new GestureElement(15, "an"),
            new GestureElement(44, "ang"),
            new GestureElement(45, "en"),
            new GestureElement(46, "eng"),

            new GestureElement(47, "in", "yin"),
            new GestureElement(33, "ing", "ying"),
            new GestureElement(51, "van", "yuan"),
            new GestureElement(28, "un", "wen"),
            new GestureElement(50, "ong", "weng"),
            new GestureElement(48, "uan", "wan"),
            new GestureElement(49, "vn", "yun"),
            new GestureElement(259, "vn", "yun"),
            new GestureElement(17, "iong", "yong"),

            new GestureElement(31, "\n"), // 回车
            new GestureElement(55, "，"),
            new GestureElement(56, "！"),
            new GestureElement(57, "？"),
            new GestureElement(58, "　"),
            new GestureElement(59, "。"),
    };

    /**
     * mPingpong indexes the two slots of clickYPositions and flips between 0 and 1 each time a tap
     * Y is stored. Two taps recorded back to back therefore fill both slots, whichever slot was
     * first.
     */
    private static int mPingpong = 0;
    private static int clickYPositions[] = new int[2];

    /**
     * Returns 0 when both components are under 5 px. Otherwise it returns 1-8 going
     * counterclockwise on screen from right: 1 right, 2 up-right, 3 up, 4 up-left, 5 left, 6
     * down-left, 7 down, 8 down-right. Screen y grows downward, so dy > 0 means down.
     */
    private static int getType(int dx, int dy) {
        if (Math.abs(dx) < 5 && Math.abs(dy) < 5) {
            return 0;
        }
        if (Math.abs(dx) < 5) {
            if (dy > 0) {  // 向下
                return 7;
            }
            return 3;  // 向上
        }
        if (Math.abs(dy) < 5) {
            if (dx > 0) {  // 向右
                return 1;
            }
            return 5;  //向左
        }

        // Example: dx=20, dy=6 gives 20*0.414 = 8.28 > 6, so 1 (right); dy=10 exceeds 8.28, so 8
        // (down-right).
        if (dx > 0) { // 向右运动
            if (dy > 0) {// 向右下运动
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) * tan225 > Math.abs(dy)) {
                        return 1;
                    } else {
                        return 8;
                    }
                } else {
                    if (Math.abs(dy) * tan225 > Math.abs(dx)) {
                        return 7;
                    } else {
                        return 8;
                    }
                }
            } else { // 向右上运动
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) * tan225 > Math.abs(dy)) {
                        return 1;
                    } else {
                        return 2;
                    }
                } else {
                    if (Math.abs(dy) * tan225 > Math.abs(dx)) {
                        return 3;
                    } else {
                        return 2;
                    }
                }
            }
        } else { // 向左运动
            if (dy > 0) { // 向左下运动
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) * tan225 > Math.abs(dy)) {
                        return 5;
                    } else {
                        return 6;
                    }
                } else {
                    if (Math.abs(dy) * tan225 > Math.abs(dx)) {
                        return 7;
                    } else {
                        return 6;
                    }
                }
            } else { // 向左上运动
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) * tan225 > Math.abs(dy)) {
                        return 5;
                    } else {
                        return 4;
                    }
                } else {
                    if (Math.abs(dy) * tan225 > Math.abs(dx)) {
                        return 3;
                    } else {
                        return 4;
                    }
                }
            }
        }
    }

    /**
     * Halves and rounds odd values toward positive: 7 gives 4, 6 gives 3, and -3 gives -1.
     */
    private static int DivideBy2(int inVal) {
        if ((inVal & 1) != 0) {
            return (inVal >> 1) + 1;
        } else {
            return inVal >> 1;
        }
    }

    /**
     * Grows rect to cover the point. With the inverted rect used by DetermineEndPoint, the first
     * point sets all four sides.
     */
    private static void ExpandRectToIncludePoint(Rect rect, TouchPoint point) {
        if (point.getX() < rect.left) {
            rect.left = point.getX();
        }
        if (point.getX() > rect.right) {
            rect.right = point.getX();
        }
        if (point.getY() < rect.top) {
            rect.top = point.getY();
        }

        if (point.getY() > rect.bottom) {
            rect.bottom = point.getY();
        }
    }

    /**
     * Walks from one end of the stroke, growing a bounding box until its width passes xLimit or
     * its height passes yLimit. It then returns the index of the jitter-cluster point on the side
     * opposite to where the stroke leaves, so filter starts or ends there. If the whole list stays
     * inside the limits, it returns iStart (0 or the last index).
     */
    private static int DetermineEndPoint(List<TouchPoint> ptList, boolean fromBegin, int xLimit, int yLimit) {
        int i, iStart, iEnd = -1, iIncrement, bound;
        boolean boundValueRepeated;
        // Inverted sentinel rectangles let the first point set every side.
        Rect rect = new Rect(0x7fff, 0x7fff, -0x7fff, -0x7fff);
        Rect lastRect = new Rect(0x7fff, 0x7fff, -0x7fff, -0x7fff);

        if (fromBegin) {
            iEnd = ptList.size();
            iStart = 0;
            iIncrement = 1;
        } else {
            iStart = ptList.size() - 1;
            // For the backward walk, iEnd keeps its initial -1, so the loop stops after index 0.
            iIncrement = -1;
        }
        for (i = iStart; i != iEnd; i += iIncrement) {
            ExpandRectToIncludePoint(rect, ptList.get(i));
            if ((rect.right - rect.left) > xLimit || (rect.bottom - rect.top) > yLimit) {
                break;
            }
            lastRect.set(rect);
        }

        if (i == iEnd) {
            return iStart;
        }
        // iEnd now points one step past the breaking point, so the scans below include it.
        iEnd = i + iIncrement;
        int result = iStart;

        // When both limits are passed, the horizontal case is used.
        if ((rect.right - rect.left) > xLimit) {
            // If the breaking point pushed the left edge out, the stroke leaves leftward and the
            // rightmost x is the bound; otherwise the leftmost x is. The bound always belongs to
            // some point in range, so at least one match exists.
            if (rect.left < lastRect.left) {
                bound = rect.right;
            } else {
                bound = rect.left;
            }
            int countOfBoundValue = 0;
            for (int j = iStart; j != iEnd; j += iIncrement) {
                if (ptList.get(j).getX() == bound) {
                    countOfBoundValue++;
                }
            }
            // Several points on the bound give the first one in walk order; a single one gives its
            // own index.
            boundValueRepeated = countOfBoundValue > 1;
            for (i = iStart; i != iEnd; i += iIncrement) {
                if (ptList.get(i).getX() == bound) {
                    if (boundValueRepeated) {
                        return i;
                    }
                    result = i;
                }
            }
        } else {
            if (rect.top < lastRect.top) {
                bound = rect.bottom;
            } else {
                bound = rect.top;
            }
            int countOfBoundValue = 0;
            for (int j = iStart; j != iEnd; j += iIncrement) {
                if (ptList.get(j).getY() == bound) {
                    countOfBoundValue++;
                }
            }
            boundValueRepeated = countOfBoundValue > 1;
            for (i = iStart; i != iEnd; i += iIncrement) {
                if (ptList.get(i).getY() == bound) {
                    if (boundValueRepeated) {
                        return i;
                    }
                    result = i;
                }
            }
        }
        return result;
    }

    /**
     * Cleared and refilled on every getNextGesture call, so one list is shared by all callers.
     */
    static ArrayList<typePoint> typePointList = new ArrayList<typePoint>();

    /**
     * Shifts every point in ptList in place so that the bounding box starts at (0,0). It trims
     * jitter at both ends with DetermineEndPoint, then keeps a point only where the path turns or
     * moves enough. Returns new TouchPoint copies.
     */
    private static List<TouchPoint> filter(List<TouchPoint> ptList, int min_X, int max_X, int min_Y, int max_Y) {
        int strokeWidth = Math.max(max_X - min_X, max_Y - min_Y);

        for (int i = 0; i < ptList.size(); i++) {
            ptList.get(i).setX(ptList.get(i).getX() - min_X);
            ptList.get(i).setY(ptList.get(i).getY() - min_Y);
        }

        // Example: a side of 160 gives shortStrokeLen 20, veryShortStrokeLen 30 and errorTolerance
        // 10.
        int shortStrokeLen = strokeWidth / 8;
        int veryShortStrokeLen = DivideBy2(Math.max(shortStrokeLen, shortStrokeLen) * 3);
        int errorTolerance = strokeWidth >> 4;
        int iStart = DetermineEndPoint(ptList, true, errorTolerance, errorTolerance);
        int iEnd = DetermineEndPoint(ptList, false, errorTolerance, errorTolerance);
        List<TouchPoint> finalPoints = new ArrayList<TouchPoint>();
        // currentPoint is the list's own element at the start index, so the set() calls below
        // overwrite that element in the caller's list. The walk only reads later indices and is
        // not affected.
        TouchPoint currentPoint = ptList.get(iStart);
        finalPoints.add(new TouchPoint(currentPoint));
        TouchPoint pt = new TouchPoint(currentPoint);
        boolean veryShortDelta;
        // Needs at least one point after the start index; getGesture guarantees at least two
        // points overall.
        TouchPoint tmp = ptList.get(++iStart);
        while (iStart < iEnd) {
            currentPoint.set(tmp);
            tmp = ptList.get(++iStart);
            // A candidate equal to the last kept point is skipped and pt stays unchanged.
            if (currentPoint.getX() == pt.getX() && //identical points
                    currentPoint.getY() == pt.getY()) {
                continue;
            }
            // The candidate may be dropped when the next point lies within shortStrokeLen of the
            // last kept point on both axes and their summed offset is under veryShortStrokeLen.
            // Example: pt=(0,0), candidate (5,5), next (10,10): offsets 10 and 10 sum to 20 < 30.
            veryShortDelta =
                    Math.abs(pt.getY() - tmp.getY()) < shortStrokeLen &&
                    Math.abs(pt.getX() - tmp.getX()) < shortStrokeLen &&
                    Math.abs(pt.getX() - tmp.getX()) + Math.abs(pt.getY() - tmp.getY()) < veryShortStrokeLen;
            // A candidate that is a peak in x or y, beyond both neighbours, is always kept. For
            // instance (5,15) between (0,0) and (10,10) survives.
            if (veryShortDelta &&
                    (currentPoint.getY() > pt.getY() && currentPoint.getY() > tmp.getY() ||
                    currentPoint.getY() < pt.getY() && currentPoint.getY() < tmp.getY() ||
                    currentPoint.getX() > pt.getX() && currentPoint.getX() > tmp.getX() ||
                    currentPoint.getX() < pt.getX() && currentPoint.getX() < tmp.getX())) veryShortDelta = false;
            if (!veryShortDelta) {
                pt.set(currentPoint);
                finalPoints.add(new TouchPoint(currentPoint));
            }
        }
        // The final point is added only when the walk lands exactly on iEnd.
        if (iStart == iEnd) {
            finalPoints.add(new TouchPoint(tmp));
        }
        return finalPoints;
    }

    /**
     * Turns the filtered stroke into segment deltas, then direction runs, and matches the run
     * sequence against fixed tables. Returns a shape code or -1. h is the length threshold that
     * splits long and short versions of some shapes.
     */
    public static int getNextGesture(List<TouchPoint> ptList, int h, int min_X, int max_X, int min_Y, int max_Y) {
        List<TouchPoint> finalPoints = filter(ptList, min_X, max_X, min_Y, max_Y);
        // There is one delta per pair of consecutive filtered points, so a single filtered point
        // yields no segments.
        int[] a_x = new int[finalPoints.size() - 1];
        int[] a_y = new int[finalPoints.size() - 1];
        TouchPoint tp = null;
        int i = 0;
        for (TouchPoint pt : finalPoints) {
            if (i == 0) {
                tp = pt;
                i++;
                continue;
            }
            a_x[i - 1] = pt.getX() - tp.getX();
            a_y[i - 1] = pt.getY() - tp.getY();
            i++;
            tp = pt;
        }
        typePointList.clear();
        int type = -1;
        typePoint tPoint = null;
        for (i = 0; i < a_x.length; i++) { // 统计出线段的个数、长度和方向
            int t = getType(a_x[i], a_y[i]);
            // Zero-length segments are ignored and do not break a run.
            if (t != 0) {
                // A direction is only kept when it repeats in consecutive segments: the first
                // segment of a new direction is held in tPoint and committed only when the next
                // segment matches. In A,B,A nothing is committed; in A,A both segments are.
                if (t == type) {
                    if (tPoint != null) {
                        typePointList.add(new typePoint(tPoint));
                        tPoint = null;
                    }
                    typePointList.add(new typePoint(t, a_x[i], a_y[i]));
                } else { // 新接触点
                    tPoint = new typePoint(t, a_x[i], a_y[i]);
                    type = t;
                }
            }
        }
        ArrayList<typePoint> ptArray = new ArrayList<typePoint>();
        if (typePointList.size() > 0) {
            tPoint = typePointList.get(0);
            // Adjacent runs of the same type merge by adding their deltas. This mutates the
            // entries in typePointList.
            for (i = 1; i < typePointList.size(); i++) { // 连续的线段合并
                typePoint cPoint = typePointList.get(i);
                if (tPoint.type == cPoint.type) {
                    tPoint.sumX += cPoint.sumX;
                    tPoint.sumY += cPoint.sumY;
                } else {
                    ptArray.add(tPoint);
                    tPoint = cPoint;
                }
            }
            ptArray.add(tPoint);
        }
        // A single run maps straight to a code; for down, down-right and down-left, sumY against h
        // chooses the long or short code, e.g. a down run of 700 with h=600 gives 16.
        if (ptArray.size() == 1) {
            tPoint = ptArray.get(0);
            if (tPoint.type == 7) { // 向下
                if (tPoint.sumY > h) // 大滑动
                {
                    return 16;
                } else { // 短滑动
                    return 1;
                }
            } else if (tPoint.type == 1) { // 向右
                return 2;
            } else if (tPoint.type == 8) { // 向右下
                if (tPoint.sumY > h) // 大滑动
                {
                    return 33;
                } else { // 短滑动
                    return 4;
                }
            } else if (tPoint.type == 6) { // 向左下
                if (tPoint.sumY > h) // 大滑动
                {
                    return 32;
                } else { // 短滑动
                    return 7;
                }
            } else if (tPoint.type == 0) { // 单击
                clickYPositions[mPingpong] = finalPoints.get(0).getY();
                mPingpong = (mPingpong + 1) & 1;
                return 22;
            } else if (tPoint.type == 5) { // 向左
                return 37;
            } else if (tPoint.type == 3) { // 向上
                return 49;
            }
        } else if (ptArray.size() == 2) {
            // With two runs, the first direction chooses the branch and the second chooses the
            // code. In some pairs a sumY against h chooses between two codes: right then a long
            // down gives 17, a short one 3.
            tPoint = ptArray.get(0);
            typePoint tPoint2 = ptArray.get(1);
            if (tPoint.type == 1) { // 第一个线段向右
                if (tPoint2.type == 7) { //向下连线
                    if (tPoint2.sumY > h) // 大滑动
                    {
                        return 17;
                    } else { // 短滑动
                        return 3;
                    }
                } else if (tPoint2.type == 6) {// 向左下
                    return 9;
                } else if (tPoint2.type == 5) { // 向左
                    return 28;
                }
            } else if (tPoint.type == 5) { // 第一个线段向左
                if (tPoint2.type == 7) { // 第二个线段向下
                    if (tPoint2.sumY > h) // 大滑动
                    {
                        return 12;
                    } else { // 短滑动
                        return 5;
                    }
                } else if (tPoint2.type == 8) { // 第二个线段向右下
                    return 39;
                } else if (tPoint2.type == 1) // 第二个线段向右
                {
                    return 54;
                }
            } else if (tPoint.type == 7) { // 第一个线段向下
                if (tPoint2.type == 1) { // 第二个线段向右
                    // Here the first run's sumY is measured, not the second's.
                    if (tPoint.sumY > h) // 大滑动
                    {
                        return 15;
                    } else { // 短滑动
                        return 6;
                    }
                } else if (tPoint2.type == 5) { // 第二个线段向左
                    if (tPoint.sumY > h) { // 大滑动
                        return 46;
                    } else { // 短滑动
                        return 8;
                    }
                } else if (tPoint2.type == 3) { // 第二个线段向上
                    return 11;
                } else if (tPoint2.type == 2) { // 第二个线段向右上
                    return 10;
                } else if (tPoint2.type == 8) { // 第二个线段向右下
                    return 47;
                } else if (tPoint2.type == 6) { // 第二个线段向左下
                    return 40;
                } else if (tPoint2.type == 4) { // 第二个线段向左上
                    return 43;
                }
            } else if (tPoint.type == 6) {  // 第一个线段向左下
                if (tPoint2.type == 7) {//向下连线
                    if (tPoint2.sumY > h) // 大滑动
                    {
                        return 13;
                    } else { // 短滑动
                        return 29;
                    }
                } else if (tPoint2.type == 8) { // 第二个线段向右下
                    return 19;
                } else if (tPoint2.type == 1) { // 第二个线段向右
                    return 20;
                } else if (tPoint2.type == 2) { // 第二个线段向右上
                    return 34;
                }
            } else if (tPoint.type == 8) { // 第一个线段向右下
                if (tPoint2.type == 5) { // 向左连线
                    return 18;
                } else if (tPoint2.type == 2) { // 第二个线段向右上
                    return 21;
                } else if (tPoint2.type == 4) { // 第二个线段向左上
                    return 35;
                } else if (tPoint2.type == 7) { // 第二个线段向下
                    return 36;
                } else if (tPoint2.type == 6) { // 第二个线段向左下
                    return 42;
                }
            } else if (tPoint.type == 2) { // 第一个线段向右上
                if (tPoint2.type == 8) { // 向右下连线
                    return 23;
                } else if (tPoint2.type == 7) { // 第二个线段向下
                    return 48;
                }
            } else if (tPoint.type == 3) { // 第一个线段向上
                if (tPoint2.type == 7) { //向下连线
                    return 24;
                } else if (tPoint2.type == 8) { // 第二个线段向右下
                    return 25;
                } else if (tPoint2.type == 1) { // 第二个线段向右
                    return 27;
                }
            }
        } else if (ptArray.size() == 3) {  // 三笔连线
            // Three runs are tested in order and the first matching rule wins.
            tPoint = ptArray.get(0);
            typePoint tPoint2 = ptArray.get(1);
            typePoint tPoint3 = ptArray.get(2);
            // Accepts either down or down-left for the outer runs and left or down-left for the
            // middle one; for example, 7,5,7 and 6,5,6 both give 14.
            if ((tPoint.type == 7 || tPoint.type == 6) && (tPoint2.type == 5 || tPoint2.type == 6) && (tPoint3.type == 7 || tPoint3.type == 6)) {
                return 14;
            } else if (tPoint.type == 1 && tPoint2.type == 7 && tPoint3.type == 5) {
                return 30;
            } else if (tPoint.type == 7 && tPoint2.type == 1 && tPoint3.type == 7) {
                return 41;
            } else if (tPoint.type == 7 && tPoint2.type == 1 && tPoint3.type == 5) {
                return 44;
            } else if (tPoint.type == 7 && tPoint2.type == 5 && tPoint3.type == 1) {
                return 45;
            } else if (tPoint.type == 1 && tPoint2.type == 7 && tPoint3.type == 3) {
                return 50;
            } else if (tPoint.type == 5 && tPoint2.type == 7 && tPoint3.type == 1) {
                return 51;
            } else if (tPoint.type == 5 && tPoint2.type == 7 && tPoint3.type == 3) {
                return 38;
            } else if (tPoint.type == 6 && tPoint2.type == 7 && tPoint3.type == 8) {
                return 31;
            } else if (tPoint.type == 8 && tPoint2.type == 7 && tPoint3.type == 6) {
                return 55;
            } else if (tPoint.type == 8 && tPoint2.type == 1 && tPoint3.type == 2) {
                return 56;
            } else if (tPoint.type == 2 && tPoint2.type == 1 && tPoint3.type == 8) {
                return 57;
            } else if (tPoint.type == 7 && tPoint2.type == 1 && tPoint3.type == 3) {
                return 58;
            } else if (tPoint.type == 5 && tPoint2.type == 1 && tPoint3.type == 5) {
                return 60;
            } else if (tPoint.type == 1 && tPoint2.type == 5 && tPoint3.type == 1) {
                return 61;
            } else if (tPoint.type == 3 && tPoint2.type == 7 && tPoint3.type == 3) {
                return 62;
            } else if (tPoint.type == 7 && tPoint2.type == 3 && tPoint3.type == 7) {
                return 63;
            } else if (tPoint.type == 1 && tPoint2.type == 7 && tPoint3.type == 5) {
                return 64;
            } else if (tPoint.type == 7 && tPoint2.type == 2 && tPoint3.type == 7) {
                return 65;
            }
        } else if (ptArray.size() == 4) { // 四笔连线
            tPoint = ptArray.get(0);
            typePoint tPoint2 = ptArray.get(1);
            typePoint tPoint3 = ptArray.get(2);
            typePoint tPoint4 = ptArray.get(3);

            // Four- and five-run rules give the codes of some three-run shapes (31, 55, 56, 57)
            // when the same path has an extra run at the start or end.
            if (tPoint.type == 6 && tPoint2.type == 7 && tPoint3.type == 8 && tPoint4.type == 1) {
                return 31;
            } else if (tPoint.type == 5 && tPoint2.type == 6 && tPoint3.type == 7 && tPoint4.type == 8) {
                return 31;
            } else if (tPoint.type == 1 && tPoint2.type == 8 && tPoint3.type == 7 && tPoint4.type == 6) {
                return 55;
            } else if (tPoint.type == 8 && tPoint2.type == 7 && tPoint3.type == 6 && tPoint4.type == 5) {
                return 55;
            } else if (tPoint.type == 7 && tPoint2.type == 8 && tPoint3.type == 1 && tPoint4.type == 2) {
                return 56;
            } else if (tPoint.type == 8 && tPoint2.type == 1 && tPoint3.type == 2 && tPoint4.type == 3) {
                return 56;
            } else if (tPoint.type == 3 && tPoint2.type == 2 && tPoint3.type == 1 && tPoint4.type == 8) {
                return 57;
            } else if (tPoint.type == 2 && tPoint2.type == 1 && tPoint3.type == 8 && tPoint4.type == 7) {
                return 57;
            }
        } else if (ptArray.size() == 5) { // 五笔连线
            tPoint = ptArray.get(0);
            typePoint tPoint2 = ptArray.get(1);
            typePoint tPoint3 = ptArray.get(2);
            typePoint tPoint4 = ptArray.get(3);
            typePoint tPoint5 = ptArray.get(4);

            if (tPoint.type == 5 && tPoint2.type == 6 && tPoint3.type == 7 && tPoint4.type == 8 && tPoint5.type == 1) {
                return 31;
            } else if (tPoint.type == 1 && tPoint2.type == 8 && tPoint3.type == 7 && tPoint4.type == 6 && tPoint5.type == 5) {
                return 55;
            } else if (tPoint.type == 7 && tPoint2.type == 8 && tPoint3.type == 1 && tPoint4.type == 2 && tPoint5.type == 3) {
                return 56;
            } else if (tPoint.type == 3 && tPoint2.type == 2 && tPoint3.type == 1 && tPoint4.type == 8 && tPoint5.type == 7)
            {
                return 57;
            }
        } else if (isCircleGesture(ptArray)) {
            return 59;
        }
        // 判断不在八个基本方向上的手势
        if (ptArray.size() >= 3 && gestureContains(ptArray, new int[]{2, 3}, new int[]{7, 8})) {
            return 23;
        }

        // -1 tells getGesture to go on to its long-press check.
        return -1;
    }

    /**
     * True when there are at least 7 runs and each step between adjacent run types is the same mod
     * 8. Types 1..7 step by 1, 8 to 1 also steps by 1 ((1-8+8)%8), and 1,3,5,7,1,3,5 steps by 2.
     */
    static boolean isCircleGesture(ArrayList<typePoint> points) {
        if (points.size() >= 7) {
            typePoint point = points.get(0);
            int mod = 8;
            int delta = (points.get(1).type - point.type + mod) % mod;
            for (int i = 2; i < points.size(); i++) {
                if ((points.get(i).type - points.get(i - 1).type + mod) % mod != delta) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True only when the runs are one or more outer types followed by one or more inner types and
     * nothing else. Example with outer {2,3} and inner {7,8}: 3,2,8 passes; 2,8,2 fails because an
     * outer follows an inner; 8,2,3 fails because it starts with an inner.
     */
    private static boolean gestureContains(ArrayList<typePoint> ptArray, int[] outer, int[] inner) {
        boolean outerPresented = false, innerPresented = false;
        for (typePoint point : ptArray) {
            boolean outerPoint = false;
            for (int i : outer) {
                if (point.type == i) {
                    if (innerPresented) {
                        return false;
                    }
                    outerPresented = true;
                    outerPoint = true;
                    break;
                }
            }
            if (!outerPresented) {
                return false;
            }
            if (!outerPoint) {
                boolean innerPoint = false;
                for (int i : inner) {
                    if (point.type == i) {
                        innerPresented = true;
                        innerPoint = true;
                        break;
                    }
                }
                if (!innerPoint) {
                    return false;
                }
            }
        }
        return outerPresented && innerPresented;
    }

    public static int getGesture(List<TouchPoint> ptLists, List<TouchPoint> ptListl, boolean needClickBoundCheck) {
        // Shape recognition is off and the swipe bound check is on.
        return getGesture(ptLists, ptListl, needClickBoundCheck, false);
    }

    public static int getGesture(List<TouchPoint> ptLists, List<TouchPoint> ptListl, boolean needClickBoundCheck, boolean needShapeGesture) {
        // The swipe bound check is on.
        return getGesture(ptLists, ptListl, needClickBoundCheck, needShapeGesture, true);
    }

    /**
     * ptLists is the first finger and ptListl an optional second one. Returns 0 for fewer than two
     * first-finger points or no match. It writes Util.timeLatency, may record a tap Y, and, when
     * shape recognition runs, shifts ptLists coordinates in place through filter.
     */
    public static int getGesture(List<TouchPoint> ptLists, List<TouchPoint> ptListl, boolean needClickBoundCheck, boolean needShapeGesture, boolean needBoundCheck) {
        int size = ptLists.size();
        if (size < 2) {
            return 0;
        }

        int xBeg, xEnd, yBeg, yEnd;
        int xDelta;

        int maxX = 0, minX = Integer.MAX_VALUE, maxY = 0, minY = Integer.MAX_VALUE;

        int maxXl = 0, minXl = Integer.MAX_VALUE, maxYl = 0, minYl = Integer.MAX_VALUE;

        int x, y;
        if (ptListl != null && ptListl.size() != 0) //双指手势
        {
            // After the decrement, size is the last index and the latency spans the first finger's
            // whole stroke.
            size--;
            Util.timeLatency = ptLists.get(size).getTime() - ptLists.get(0).getTime();
            for (TouchPoint pt : ptLists) {
                if (pt.getX() < minX)
                    minX = pt.getX();
                if (pt.getY() < minY)
                    minY = pt.getY();
                if (pt.getX() > maxX)
                    maxX = pt.getX();
                if (pt.getY() > maxY)
                    maxY = pt.getY();
            }

            for (TouchPoint pt : ptListl) {
                if (pt.getX() < minXl)
                    minXl = pt.getX();
                if (pt.getY() < minYl)
                    minYl = pt.getY();
                if (pt.getX() > maxXl)
                    maxXl = pt.getX();
                if (pt.getY() > maxYl)
                    maxYl = pt.getY();
            }

            xDelta = maxX - minX;
            // Both fingers must stay inside the tap area; the duration then separates 268 from
            // 266.
            if (xDelta < Util.gestureClickAreaWH && maxY - minY < Util.gestureClickAreaWH
                    && maxXl - minXl < Util.gestureClickAreaWH && maxYl - minYl < Util.gestureClickAreaWH)
            {
                if (Util.timeLatency > Util.mLongPressCheckTime)
                    return 268; // 双指长按
                else
                    return 266; // 双指单击
            }

            TouchPoint first = ptLists.get(0);
            TouchPoint last = ptLists.get(ptLists.size() - 1);


            TouchPoint firstl = ptListl.get(0);
            TouchPoint lastl = ptListl.get(ptListl.size() - 1);

            // A horizontal two-finger swipe needs both x spans above gestureCheckWidth and both y
            // spans under a fixed 150 px.
            if ((xDelta > Util.gestureCheckWidth && maxXl - minXl > Util.gestureCheckWidth)
                    && (maxY - minY < 150 && maxYl - minYl < 150))
            {
                // Only the first and last points are compared. Fingers moving in opposite
                // directions match neither case.
                if (last.getX() > first.getX() &&
                        lastl.getX() > firstl.getX())
                { //向右移动
                    return 262;
                }
                else if (last.getX() < first.getX() &&
                        lastl.getX() < firstl.getX())
                { //向左移动
                    return 263;
                }
            }

            if ((maxY - minY > Util.gestureCheckHeight && maxYl - minYl > Util.gestureCheckHeight)
                    && (xDelta < 150 && maxXl - minXl < 150))  //如果两指都垂直滑动的话
            {
                if (last.getY() > first.getY() &&
                        lastl.getY() > firstl.getY())
                { // 向下移动
                    return 265;
                }
                else if (last.getY() < first.getY() &&
                        lastl.getY() < firstl.getY())
                { //向上移动
                    // Sends a menu key down/up to the keyboard before returning 264.
                    KeyHandler.keyDownUp(IMSessionManager.getInstance().getKeyboard(), KeyEvent.KEYCODE_MENU);
                    return 264;
                }
            }
            // An unmatched two-finger stroke never reaches shape recognition.
            return 0;
        }

        xBeg = ptLists.get(0).getX();
        xEnd = ptLists.get(size - 1).getX();
        yBeg = ptLists.get(0).getY();
        yEnd = ptLists.get(size - 1).getY();
        Util.timeLatency = ptLists.get(size - 1).getTime() - ptLists.get(0).getTime();
        for (int i = 0; i < size; i++) {
            TouchPoint pt = ptLists.get(i);
            minX = Math.min(pt.getX(), minX);
            maxX = Math.max(pt.getX(), maxX);
            minY = Math.min(pt.getY(), minY);
            maxY = Math.max(pt.getY(), maxY);
        }
        // A tap is a stroke whose x and y spans are both under gestureClickAreaWH.
        if (maxY - minY < Util.gestureClickAreaWH && maxX - minX < Util.gestureClickAreaWH) {
            if (!needClickBoundCheck) {
                // Only the unchecked path stores the start Y for checkPYInputGesture's two-tap
                // test.
                clickYPositions[mPingpong] = yBeg;
                mPingpong = (mPingpong + 1) & 1;

                return 261;
            }
            else if (minY < Util.mInputAreaStartY) {
                return 261;
            }
        }
        // Straight swipes are detected only for strokes shorter than the long-press time; slower
        // strokes go on to shape recognition.
        if (Util.timeLatency < Util.mLongPressCheckTime) {
            if (maxY - minY < Util.errorForHorizontalCheck && maxX - minX > Util.gestureCheckWidth) {
                // x < 0 means the stroke ended to the right of its start (257); x >= 0 gives 258,
                // including a stroke that returns to its start x.
                x = xBeg - xEnd;

                if (!needBoundCheck) {
                    if (x < 0)
                        return 257;
                    else
                        return 258;
                }
                else if (minY < Util.mInputAreaStartY) {
                    if (x < 0)
                        return 257;
                    else
                        return 258;
                }
            }
            if (maxY - minY > Util.gestureCheckHeight && maxX - minX < Util.errorForVerticalCheck) {
                // y < 0 means the stroke ended lower on screen (260); otherwise 259.
                y = yBeg - yEnd;
                if (y < 0)
                    return 260;
                else
                    return 259;
            }
        }
        if (needShapeGesture) {
            // Half the screen height is the long/short threshold. filter shifts the ptLists
            // coordinates by minX and minY here.
            int type = getNextGesture(ptLists, Util.mHalfScreenHeight, minX, maxX, minY, maxY);
            if (type != -1) {
                return type;
            }
        }

        // Reached when no shape matched or recognition is off: a slow stroke that stayed inside
        // the tap area counts as a hold.
        if (Util.timeLatency > Util.mLongPressCheckTime && maxY - minY < Util.gestureClickAreaWH
                && maxX - minX < Util.gestureClickAreaWH) { //手指按住屏幕不动
            return 267;
        }

        return 0; // 未匹配,忽略
    }

    /**
     * Returns the change between the last two samples along one axis, or 0 when the stroke looks
     * like a quick swipe, stays too small, or type is not recognized.
     */
    public static int getSlideDistance(List<TouchPoint> Point, String type) { //滑动单指滚轮

        int size = Point.size();
        if (size < 2) {
            return 0;
        }
        int maxX = 0, maxY = 0, minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;

        Util.timeLatency = Point.get(size - 1).getTime() - Point.get(0).getTime();
        for (int i = 0; i < size; i++) {
            TouchPoint pt = Point.get(i);
            minX = Math.min(pt.getX(), minX);
            maxX = Math.max(pt.getX(), maxX);
            minY = Math.min(pt.getY(), minY);
            maxY = Math.max(pt.getY(), maxY);

        }
        int scrollval1 = 0;
        int scrollval2 = 0;
        // type is compared by reference, so only a String identical to the literal "V" or "H"
        // picks a branch; Java interns literals, so passing the literal works.
        if (type == "V") {//垂直滚轮
            // For "V" the x coordinates of the last two points are used, and the y span must stay
            // under 150 px.
            scrollval1 = Point.get(size - 2).getX();
            scrollval2 = Point.get(size - 1).getX();
            // A stroke under 500 ms whose x span passes gestureCheckWidth returns 0, treated as a
            // swipe.
            if (Util.timeLatency < 500 && (maxX - minX) > Util.gestureCheckWidth) {
                return 0;
            }
            else if (maxY - minY < 150) {
                // An x span of 10 px or less gives 0.
                if (maxX - minX > 10) {
                    return scrollval2 - scrollval1;
                }
                else {return 0;}
            }
        }
        else if (type == "H") {//水平滚轮
            // For "H" the y coordinates are used, and the x span must stay under 150 px.
            scrollval1 = Point.get(size - 2).getY();
            scrollval2 = Point.get(size - 1).getY();
            if (Util.timeLatency < 500 && (maxY - minY) > Util.gestureCheckHeight) {
                return 0;
            }
            else if (maxX - minX < 150) {
                if (maxY - minY > 10)
                {return scrollval2 - scrollval1;}
                else {return 0;}

            }

        }
        return 0;
    }



    /**
     * Turns one- or two-finger input into a pinyin GestureElement, or returns null.
     */
    public static GestureElement checkPYInputGesture(List<TouchPoint> ptLists, List<TouchPoint> ptListl) {
        if (ptLists == null) {
            return null;
        }
        // Taps are recorded without a bound check and shape recognition is on, so the result can
        // be any code found in mapArray.
        int result = getGesture(ptLists, null, false, true);
        if (ptListl == null || ptListl.size() <= 0) {
            // Single finger: for example, result 16 finds "l". Result 0 matches no entry and gives
            // null.
            for (int i = 0; i < mapArray.length; i++) {
                if (mapArray[i].value == result) {
                    return mapArray[i]; // 对应的手势字母
                }
            }
            return null;
        }
        // Each finger is classified on its own. Two taps in a row fill both clickYPositions slots
        // with the two fingers' start Y.
        int resultll = getGesture(ptListl, null, false, true);

        boolean isVertical = result == 1 || result == 16 || result == 260;
        boolean isVerticall = resultll == 1 || resultll == 16 || resultll == 260;

        boolean isClick = result == 22 || result == 261;
        boolean isClickl = resultll == 22 || resultll == 261;

        // Long-down pairs are tested first; a mix of code 1 and a long-down code matches neither
        // rule and no later one.
        if ((result == 16 || result == 260) &&
                (resultll == 16 || resultll == 260)) { //两指向下同时长滑动
            // Each two-finger match builds a new element with value 1.
            return new GestureElement(1, "ua", "wa");
        }
        if (result == 1 && resultll == 1) { //两指向下同时滑动
            return new GestureElement(1, "g", true);
        }
        if (isClick && isClickl) {
            // A Y gap over 200 gives "k" and under 50 gives "dbclick". A gap from 50 to 200
            // matches no later rule and returns null.
            if (Math.abs(clickYPositions[0] - clickYPositions[1]) > 200) {
                return new GestureElement(1, "k", true);
            } else if (Math.abs(clickYPositions[0] - clickYPositions[1]) < 50) {
                return new GestureElement(1, "dbclick");
            }
        }
        if ((result == 2 || result == 257) && isClickl) {
            return new GestureElement(1, "m", true);
        }
        if (isVertical && isClickl) {
            return new GestureElement(1, "er");
        }
        if (isClick && isVerticall) {
            return new GestureElement(1, "ui", "wei");
        }
        if (isClick && (resultll == 2 || resultll == 257)) {
            return new GestureElement(1, "u", "wu");
        }
        if ((result == 2 || result == 257) &&
                (resultll == 2 || resultll == 257)) {
            return new GestureElement(1, "iang", "yang");
        }
        if (isClick && resultll == 37) {
            return new GestureElement(1, "v", "yu");
        }
        if (isClickl && result == 37) {
            return new GestureElement(1, "ian", "yan");
        }
        if ((result == 49 || result == 259) && (resultll == 49 || resultll == 259)) {
            return new GestureElement(1, "uang", "wang");
        }

        return null;
    }

    /**
     * Returns the char 0 for no match. inputType 1 gives letters and inputType 0 gives digits; any
     * other value returns 0.
     */
    public static char checkInputGesture(List<TouchPoint> ptLists, List<TouchPoint> ptListl, int inputType) {
        if (ptLists == null) {
            return 0;
        }
        int result = getGesture(ptLists, null, false, true);
        if (inputType == 1) {
            if (ptListl != null && ptListl.size() > 0) {
                int resultll = getGesture(ptListl, null, false, true);

                boolean isVertical = result == 1 || result == 16 || result == 260;
                boolean isVerticall = resultll == 1 || resultll == 16 || resultll == 260;

                boolean isClick = result == 22 || result == 261;
                boolean isClickl = resultll == 22 || resultll == 261;
                // Here any mix of short and long down strokes on both fingers gives 'g'.
                if (isVertical && isVerticall) { // 两指向下同时滑动
                    return 'g';
                }
                if (isClick && isClickl) {
                    if (Math.abs(clickYPositions[0] - clickYPositions[1]) > 50) {
                        return 'k';
                    } else if (Math.abs(clickYPositions[0] - clickYPositions[1]) < 50) {
                        return '\u010d';
                    }
                }
                if ((result == 2 || result == 257) && isClickl) {
                    return 'm';
                }
                if (isVertical && isClickl) {
                    return 'r';
                }
                if (isClick && isVerticall) {
                    return 'w';
                }
                if (isClick && (resultll == 2 || resultll == 257)) {
                    return 'u';
                }
                if ((result == 2 || result == 257) &&
                        (resultll == 2 || resultll == 257)) {
                    return 'x';
                }
            } else {
                boolean isClick = result == 22 || result == 261;
                // Code 25 is tested before the tap check; each other code maps to a single letter,
                // with some letters shared by two or three codes.
                if (result == 25) {
                    return 'q';
                } else if (isClick) {
                    return 'a';
                } else if (result == 1) {
                    return 'b';
                } else if (result == 2) {
                    return 'c';
                } else if (result == 3) {
                    return 'd';
                } else if (result == 4) {
                    return 'e';
                } else if (result == 5) {
                    return 'f';
                } else if (result == 6) {
                    return 'h';
                } else if (result == 7) {
                    return 'i';
                } else if (result == 8) {
                    return 'j';
                } else if (result == 9 || result == 28) {
                    return 'n';
                } else if (result == 42 || result == 10 || result == 11) {
                    return 'o';
                } else if (result == 12 || result == 13) {
                    return 'p';
                } else if (result == 14) {
                    return 't';
                } else if (result == 15 || result == 21) {
                    return 'v';
                } else if (result == 16 || result == 260) {
                    return 'l';
                } else if (result == 17) {
                    return 'y';
                } else if (result == 18) {
                    return 'z';
                } else if (result == 29) {
                    return 's';
                }
            }
            return 0;
        } else if (inputType == 0) {
            // Digit mode: a tap gives '1', codes 1 or 16 give '2', 54 gives '*', and the circle
            // code 59 gives '.'.
            boolean isClick = result == 22 || result == 261;
            if (isClick) return '1';
            else if (result == 1 || result == 16) return '2';
            else if (result == 2) return '3';
            else if (result == 3 || result == 17) return '4';
            else if (result == 4 || result == 33) return '5';
            else if (result == 5 || result == 12) return '6';
            else if (result == 41 || result == 65 || result == 63) return '7';
            else if (result == 6) return '8';
            else if (result == 7 || result == 32) return '9';
            else if (result == 8) return '0';
            else if (result == 54) return '*';
            else if (result == 28) return '#';
            else if (result == 59) return '.';
            return 0;
        }
        return 0;

    }

}
