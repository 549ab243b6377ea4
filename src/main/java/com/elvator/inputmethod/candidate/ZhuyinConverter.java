/*
 * Converts Zhuyin strings into pinyin spellings. toPinyin walks the input one symbol at a time:
 * lookupPinyin gives each symbol's base spelling, isConsonant separates initials from finals, and
 * each final is rewritten according to the symbol just before it and whether an initial has been
 * seen. Tone marks go through the same table and come out as digits. spellSymbol instead maps a
 * single symbol through the TouchKeyboard row and tone tables.
 */
package com.elvator.inputmethod.candidate;

public class ZhuyinConverter {
	private static String CONSONANTS = "ㄅㄆㄇㄈㄉㄊㄋㄌㄍㄎㄏㄐㄑㄒㄓㄔㄕㄖㄗㄘㄙ";
	/**
	 * Parallel to PINYIN_SPELLINGS: the symbol at index n spells as entry n, so ㄓ at index 4 gives
	 * "zh", and the four tone marks give the digits 3, 4, 2 and 0.
	 */
	private static String ZHUYIN_SYMBOLS = "ㄅㄉˇˋㄓˊ˙ㄚㄞㄢㄦㄆㄊㄍㄐㄔㄗㄧㄛㄟㄣㄇㄋㄎㄑㄕㄘㄨㄜㄠㄤㄈㄌㄏㄒㄖㄙㄩㄝㄡㄥ";

	private static String[] PINYIN_SPELLINGS = { "b", "d", "3", "4", "zh",
			"2", "0", "a", "ai", "an", "er", "p", "t", "g", "j", "ch", "z",
			"i", "o", "ei", "en", "m", "n", "k", "q", "sh", "c", "u", "e",
			"ao", "ang", "f", "l", "h", "x", "r", "s", "v", "ie", "ou", "eng" };

	/**
	 * Searches the four TouchKeyboard rows in order and returns the table entry at the row and
	 * column of the first match, or an empty string if the symbol is on no row.
	 */
	public static String spellSymbol(char symbol) {
		for (int i = 0; i < TouchKeyboard.ZHUYIN_ROW_1.length; i++) {
			if (symbol == TouchKeyboard.ZHUYIN_ROW_1[i]) {
				return TouchKeyboard.PINYIN_TONE_TABLE[0][i];
			}
		}

		for (int i = 0; i < TouchKeyboard.ZHUYIN_ROW_2.length; i++) {
			if (symbol == TouchKeyboard.ZHUYIN_ROW_2[i]) {
				return TouchKeyboard.PINYIN_TONE_TABLE[1][i];
			}
		}

		for (int i = 0; i < TouchKeyboard.ZHUYIN_ROW_3.length; i++) {
			if (symbol == TouchKeyboard.ZHUYIN_ROW_3[i]) {
				return TouchKeyboard.PINYIN_TONE_TABLE[2][i];
			}
		}

		for (int i = 0; i < TouchKeyboard.ZHUYIN_ROW_4.length; i++) {
			if (symbol == TouchKeyboard.ZHUYIN_ROW_4[i]) {
				return TouchKeyboard.PINYIN_TONE_TABLE[3][i];
			}
		}
		return "";
	}

	public static String toPinyin(String zhuyin) {
		StringBuilder pinyin = new StringBuilder();//存放轉換后的拼音字符串
		int length = zhuyin.length();//注音字符串的長度，用于判斷整個字符串的長度，以決定是否按整字處理
		// Once set, it stays true for the rest of the string.
		boolean hasConsonant = false;//是否處理到某個聲母
		// Holds only the previous symbol's spelling, so later validity checks join two symbols,
		// such as "l" + "i".
		String prevSpelling = null;
		char lastChar = 0;//當前遇到的上一個注音符號
		for (int i = 0; i < length; i++) {
			char symbol = zhuyin.charAt(i);
			String spelling = lookupPinyin(symbol);
			if (isConsonant(symbol)) {
				hasConsonant = true;
				pinyin.append(spelling);
				// Applies when the whole input is this initial, optionally followed by one of the
				// four tone marks, so "ㄓ" gives "zhi" and "ㄓˋ" gives "zhi4".
				if ((length == 1 || (length == 2 && "ˇˋˊ˙".indexOf(zhuyin.charAt(1)) >= 0))
						&& ("zh".equals(spelling) || "ch".equals(spelling)
								|| "sh".equals(spelling)
								|| "z".equals(spelling)
								|| "c".equals(spelling)
								|| "s".equals(spelling) || "r".equals(spelling))) {	//對于單獨的zh/ch/sh/z/c/s/r，補上韻母i
					pinyin.append("i");
				}
			} else {
				// Finals are rewritten according to the symbol before them; the first symbol sees
				// lastChar 0 and falls to the default case.
				switch (lastChar) {
				case 'ㄧ': // y i
					if (!hasConsonant) {
						// With no initial, the "y" is already written, so "ㄧㄝ" gives "y" + "e" =
						// "ye" and "ㄧㄣ" gives "yin".
						if ("a".equals(spelling) || "o".equals(spelling)
								|| "ao".equals(spelling) || "an".equals(spelling)
								|| "ang".equals(spelling))
							pinyin.append(spelling);
						else if ("ie".equals(spelling))
							pinyin.append("e");
						else if ("ou".equals(spelling))
							pinyin.append("ou");
						else if ("en".equals(spelling))
							pinyin.append("in");
						else if ("eng".equals(spelling))
							pinyin.append("ing");
						else pinyin.append(spelling);
					} else {
						// After an initial, ㄡ, ㄣ and ㄥ drop their leading vowel and become "u",
						// "n" and "ng".
						if ("a".equals(spelling) || "o".equals(spelling)
								|| "ao".equals(spelling) || "an".equals(spelling)
								|| "ang".equals(spelling))
							pinyin.append(spelling);
						else if ("ie".equals(spelling))
							pinyin.append("e");
						else if ("ou".equals(spelling))
							pinyin.append("u");
						else if ("en".equals(spelling))
							pinyin.append("n");
						else if ("eng".equals(spelling))
							pinyin.append("ng");
						else pinyin.append(spelling);
					}
					break;

				case 'ㄨ': // w u
					if (!hasConsonant || "a".equals(spelling)
							|| "o".equals(spelling) || "ai".equals(spelling)
							|| "an".equals(spelling) || "ang".equals(spelling))
						pinyin.append(spelling);
					else if ("ei".equals(spelling))
						pinyin.append("i");
					else if ("en".equals(spelling))
						pinyin.append("n");
					else if ("eng".equals(spelling)) {
						// Removes the "u" or "w" written for ㄨ, so "ㄉㄨㄥ" gives "d" + "u", then
						// "dong".
						pinyin.deleteCharAt(pinyin.length() - 1);
						pinyin.append("ong");
					} else
						pinyin.append(spelling);
					break;

				case 'ㄩ': // y v
					boolean _ian = "an".equals(spelling);
					if (!hasConsonant) {
						if (_ian)
							pinyin.append(spelling);
						else if ("ie".equals(spelling))
							pinyin.append("e");
						else if ("en".equals(spelling))
							pinyin.append("n");
						else if ("eng".equals(spelling)) {
							// Removes the "u" of the "yu" written for ㄩ, so "ㄩㄥ" gives "yong".
							pinyin.deleteCharAt(pinyin.length() - 1);
							pinyin.append("ong");
						} else
							pinyin.append(spelling);
					} else {
						if (_ian)
							pinyin.append(spelling);
						else if ("ie".equals(spelling))
							pinyin.append("e");
						else if ("en".equals(spelling))
							pinyin.append("n");
						else if ("eng".equals(spelling)) {
							// Removes the last letter written for ㄩ and then appends "iong"; when
							// that letter was "v", "ㄐㄩㄥ" gives "jiong".
							pinyin.deleteCharAt(pinyin.length() - 1);
							pinyin.append("iong");
						} else
							pinyin.append(spelling);
					}
					break;

				default:
					// Without an initial, ㄧ or ㄨ becomes "yi" or "wu" only when it is the whole
					// input with at most a tone mark. Otherwise it becomes "y" or "w", and the
					// following final supplies the vowel.
					if (!hasConsonant) {
						if ("i".equals(spelling))
							pinyin.append((length == 1 || (length == 2 && "ˇˋˊ˙".indexOf(zhuyin.charAt(1)) >= 0)) ? "yi" : "y");
						else if ("u".equals(spelling))
							pinyin.append((length == 1 || (length == 2 && "ˇˋˊ˙".indexOf(zhuyin.charAt(1)) >= 0)) ? "wu" : "w");
						else if ("v".equals(spelling))
							pinyin.append("yu");
						else {
							pinyin.append(spelling);
						}
					} else {
						if ("i".equals(spelling)) {
							// After ㄓㄔㄕㄖㄗㄘㄙ this always writes "y". After any other symbol it
							// writes "i" only if PinyinInputHelper accepts the previous spelling
							// joined to "i".
							if (!"ㄓㄔㄕㄖㄗㄘㄙ".contains(String.valueOf( lastChar)) && PinyinInputHelper.isValidSyllable(prevSpelling+ spelling))
								pinyin.append("i");
							else pinyin.append("y");
						}
						else if ("u".equals(spelling)) {
							if (PinyinInputHelper.isValidSyllable(prevSpelling+ spelling))
								pinyin.append("u");
							else {
								pinyin.append("w");
							}
						}
						else if ("v".equals(spelling)) {
							if (PinyinInputHelper.isValidSyllable(prevSpelling+ spelling))
								pinyin.append("v");
							else {
								pinyin.append("yu");
							}
						}
						else pinyin.append(spelling);
					}
					break;
				}
			}

			// Both trackers are updated after every symbol, whether it is a consonant or not.
			lastChar = symbol;
			prevSpelling = spelling;
		}
		return pinyin.toString();
	}

	public static String lookupPinyin(char symbol) {
		// Returns null for any character not in ZHUYIN_SYMBOLS.
		int index = ZHUYIN_SYMBOLS.indexOf(symbol );
		if (index >= 0)
			return PINYIN_SPELLINGS[index];
		else
			return null;
	}

	public static boolean isConsonant(char symbol) {
		return CONSONANTS.indexOf(symbol ) >= 0;
	}
}
