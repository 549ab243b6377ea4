/*
 * Two lookup tables from Chinese spoken names of punctuation and symbols to the text to insert.
 * The first yields ASCII or other half-width symbols; the second yields full-width forms used in
 * Chinese text. Both are static, mutable HashMaps filled in anonymous-subclass initializer blocks.
 * A lookup matches the whole name exactly, and a miss returns null.
 */
package com.elvator.inputmethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps spoken punctuation names to the characters they stand for.
 *
 */
public class PunctuationMap {
    /* Map from Chinese punctuation names to the corresponding half-width symbol. */
    public static final Map<String, String> CHINESE_TO_ASCII =
            new HashMap<String, String>() {
        {
            // Several names share one value: 感叹号 and 叹号 both give !, and 或号 and 托号 both give ^.
            // The map therefore cannot be inverted into a symbol-to-name table.
            put("逗号", ",");
            put("问号", "?");
            put("下划线", "_");
            put("空格", " ");
            put("感叹号", "!");
            put("叹号", "!");
            put("点号", ".");
            put("句号", ".");
            put("艾特", "@");
            put("百分号", "%");
            put("冒号", ":");
            put("右括号", ")");
            put("左括号", "(");
            put("星号", "*");
            put("双引号", "\"");
            put("单引号", "'");
            put("井号", "#");
            put("左大括号", "{");
            put("右大括号", "}");
            // 人民币符 and 日元 both yield ¥ in this table.
            put("人民币符", "¥");
            // 顿号 maps to a backtick in this table, while the full-width table maps it to 、.
            put("顿号", "`");
            put("加号", "+");
            put("右斜杠", "\\");
            put("竖线", "|");
            put("与号", "&");
            put("等号", "=");
            put("或号", "^");
            put("托号", "^"); // 表示符号的“^”
            put("波浪号", "~");
            put("短横", "-"); // Ascii short line -
            put("分号", ";");
            put("右中括号", "]");
            put("左中括号", "[");
            // Keys are whole phrases, so this entry matches only the full 左尖括号小于号, not 左尖括号 or 小于号
            // alone.
            put("左尖括号小于号", "<");
            put("美元符", "$");
            put("左斜杠", "/");
            put("右尖括号大于号", ">");

            put("省略号", "…");
            put("版权符号", "©");
            put("注册商标符号", "®");
            put("欧元符号", "€");
            put("通用货币符号", "¤");
            put("商标符号", "™");
            put("千分号", "‰");
            // 换行符 yields a newline character, so inserting it breaks the line rather than adding a
            // visible symbol.
            put("换行符", "\n");
            put("日元", "¥");  // Yen

            put("非符号", "¬");
            put("断竖线", "¦");
            put("微符号", "µ");
            put("约等于", "≈");
            put("不等于", "≠");            // not equal to
            put("货币符号", "¤");
            put("章节符号", "§");

            put("向上箭头", "↑");
            put("向左箭头", "←");
            put("圆点", "·");
        }
    };

    /* Map from Chinese punctuation names to the corresponding full-width character. */
    public static final Map<String, String> CHINESE_TO_FULLWIDTH =
            new HashMap<String, String>() {
        {
            // Names that exist only in the ASCII table, such as 右斜杠, 美元符 or 问号's neighbours 单引号
            // and 双引号, have no entry here, so a lookup in this table returns null for them.
            put("逗号", "，");
            put("问号", "？");
            put("句号", "。");
            // 点号 stays an ASCII period here, while 句号 gives the ideographic full stop.
            put("点号", ".");  // point
            put("感叹号", "！");
            put("叹号", "！");
            put("冒号", "：");
            put("左括号", "（");
            put("右括号", "）");
            // Quotes are split into separate left and right names here.
            put("左双引号", "“");
            put("右双引号", "”");
            put("左单引号", "‘");
            put("右单引号", "’");
            put("左中括号", "【");
            put("右中括号", "】");
            put("左大括号", "｛");
            put("右大括号", "｝");
            put("左书名号", "《");
            put("右书名号", "》");
            put("顿号", "、");
            // 省略号 and 破折号 map to two-character strings, so callers must not assume one character
            // per value.
            put("省略号", "……");
            put("破折号", "——");
            put("下划线", "_");
            // 空格 maps to the full-width ideographic space, not the ASCII space.
            put("空格", "　");
            put("艾特", "@");
            put("百分号", "％");
            put("星号", "＊");
            put("井号", "＃");
            put("加号", "＋");
            put("乘号", "×");
            put("与号", "＆");
            put("等号", "＝");
            put("除号", "÷");
            put("波浪号", "～");
            put("竖线", "｜");
            put("横杠", "－");
            put("分号", "；");
            put("人民币符", "￥");
            put("左斜杠", "／");

            // The entries from here to the end repeat the ASCII table's values unchanged.
            put("版权符号", "©");
            put("注册商标符号", "®");
            put("欧元符号", "€");
            put("通用货币符号", "¤");
            put("商标符号", "™");
            put("千分号", "‰");
            put("换行符", "\n");
            put("日元", "¥");  // Yen

            put("非符号", "¬");
            put("断竖线", "¦");
            put("微符号", "µ");
            put("约等于", "≈");
            put("不等于", "≠");            // not equal to
            put("货币符号", "¤");
            put("章节符号", "§");

            put("向上箭头", "↑");
            put("向左箭头", "←");
            put("圆点", "·");

        }
    };

}
