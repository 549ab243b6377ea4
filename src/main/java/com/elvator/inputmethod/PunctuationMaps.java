/*
 * Maps Chinese names of punctuation and symbols to the characters they stand for, with one table
 * for English punctuation and one for Chinese. Both are filled once in an instance initializer of
 * an anonymous HashMap subclass and stay mutable through the public fields.
 */
package com.elvator.inputmethod;

import java.util.HashMap;
import java.util.Map;

public class PunctuationMaps {
	public static final Map<String, String> EN_PUNCTUATION_MAP = new HashMap<String, String>() {
		{
			put("逗号", ",");
			put("问号", "?");
			put("下划线", "_");
			put("空格", " ");
			put("感叹号", "!");
			// Several names lead to the same symbol, such as both exclamation names here and 或号
			// and 托号 below; a name missing from a map gives null on get.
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
			put("人民币符", "¥");
			put("顿号", "`");
			put("加号", "+");
			put("右斜杠", "\\");
			put("竖线", "|");
			put("与号", "&");
			put("等号", "=");
			put("或号", "^");
			put("托号", "^");
			put("波浪号", "~");
			put("短横", "-");
			put("分号", ";");
			put("右中括号", "]");
			put("左中括号", "[");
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
			put("换行符", "\n");
			put("日元", "¥");
			put("非符号", "¬");
			put("断竖线", "¦");
			put("微符号", "µ");
			put("约等于", "≈");
			put("不等于", "≠");
			put("货币符号", "¤");
			put("章节符号", "§");
			put("向上箭头", "↑");
			put("向左箭头", "←");
			put("圆点", "·");
		}
	};

	/**
	 * Uses full-width or Chinese forms where one exists, and its key set differs from the English
	 * map, for example 横杠 here versus 短横 there.
	 */
	public static final Map<String, String> CN_PUNCTUATION_MAP = new HashMap<String, String>() {
		{
			put("逗号", "，");
			put("问号", "？");
			put("句号", "。");
			// Unlike 句号, which gives the ideographic full stop, 点号 stays an ASCII period here.
			put("点号", ".");
			put("感叹号", "！");
			put("叹号", "！");
			put("冒号", "：");
			put("左括号", "（");
			put("右括号", "）");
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
			put("省略号", "……");
			put("破折号", "——");
			put("下划线", "_");
			// The value is the full-width ideographic space, not an ASCII space.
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
			put("版权符号", "©");
			put("注册商标符号", "®");
			put("欧元符号", "€");
			put("通用货币符号", "¤");
			put("商标符号", "™");
			put("千分号", "‰");
			put("换行符", "\n");
			put("日元", "¥");
			put("非符号", "¬");
			put("断竖线", "¦");
			put("微符号", "µ");
			put("约等于", "≈");
			put("不等于", "≠");
			put("货币符号", "¤");
			put("章节符号", "§");
			put("向上箭头", "↑");
			put("向左箭头", "←");
			put("圆点", "·");
		}
	};
}
