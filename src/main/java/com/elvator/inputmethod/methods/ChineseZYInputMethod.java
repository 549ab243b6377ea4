/*
 * Converts strings of the phonetic symbols listed in allZYChars into Latin spellings, and looks up
 * a voice string for each symbol. getZYSubSpell maps one symbol to its spelling through two
 * parallel tables. isZYSengmu tests whether a symbol is in a second set. convertToZYSpellString
 * uses both as it walks the input, rewriting each spelling according to the symbol before it and
 * whether a symbol from allZYSengmuStr has already appeared. getZYStringVoice joins the results of
 * getZYCharVoice, which reads the zyline and zylinevs tables of FixedCharacterInputMethod.
 */
package com.elvator.inputmethod.methods;

public class ChineseZYInputMethod {

	/**
	 * Parallel to allZYSpls: the symbol at index i is spelled allZYSpls[i], so both must keep the
	 * same length (41) and order. The four tone marks map to the digits 3, 4, 2 and 0.
	 */
	private static String allZYChars = "ㄅㄉˇˋㄓˊ˙ㄚㄞㄢㄦㄆㄊㄍㄐㄔㄗㄧㄛㄟㄣㄇㄋㄎㄑㄕㄘㄨㄜㄠㄤㄈㄌㄏㄒㄖㄙㄩㄝㄡㄥ";
	private static String allZYSengmuStr = "ㄅㄆㄇㄈㄉㄊㄋㄌㄍㄎㄏㄐㄑㄒㄓㄔㄕㄖㄗㄘㄙ";
	private static String[] allZYSpls = { "b", "d", "3", "4", "zh", "2", "0", "a", "ai", "an", "er", "p", "t", "g", "j", "ch", "z", "i", "o", "ei", "en", "m",
			"n", "k", "q", "sh", "c", "u", "e", "ao", "ang", "f", "l", "h", "x", "r", "s", "v", "ie", "ou", "eng" };

	/**
	 * Returns null for any char not in allZYChars; for example 'ㄓ' sits at index 4 and yields
	 * "zh".
	 */
	public static String getZYSubSpell(char subchar) {
		int ind = allZYChars.indexOf(subchar);
		if (ind >= 0) {
			return allZYSpls[ind];
		} else {
			return null;
		}
	}
	
	/**
	 * Scans rows 0 to 3 in order and returns the zylinevs entry at the row and column of the first
	 * match; a char found in no row gives the empty string.
	 */
	public static String getZYCharVoice(char zychar) {
		for (int i = 0; i < FixedCharacterInputMethod.zyline00.length; i++) {
			if (zychar == FixedCharacterInputMethod.zyline00[i]) {
				return FixedCharacterInputMethod.zylinevs[0][i];
			}
		}
		for (int i = 0; i < FixedCharacterInputMethod.zyline01.length; i++) {
			if (zychar == FixedCharacterInputMethod.zyline01[i]) {
				return FixedCharacterInputMethod.zylinevs[1][i];
			}
		}
		for (int i = 0; i < FixedCharacterInputMethod.zyline02.length; i++) {
			if (zychar == FixedCharacterInputMethod.zyline02[i]) {
				return FixedCharacterInputMethod.zylinevs[2][i];
			}
		}
		for (int i = 0; i < FixedCharacterInputMethod.zyline03.length; i++) {
			if (zychar == FixedCharacterInputMethod.zyline03[i]) {
				return FixedCharacterInputMethod.zylinevs[3][i];
			}
		}
		return "";
	}
	
	/**
	 * Unmatched chars add nothing, since getZYCharVoice returns an empty string for them.
	 */
	public static String getZYStringVoice(String zywords) {
		StringBuilder zyBuilder = new StringBuilder();
		for (int i = 0; i < zywords.length(); i++) {
			zyBuilder.append(getZYCharVoice(zywords.charAt(i)));
		}
		return zyBuilder.toString();
	}

	/**
	 * Membership in the 21-symbol set is what sets sfirst in convertToZYSpellString.
	 */
	public static boolean isZYSengmu(char sengmu) {
		int ind = allZYSengmuStr.indexOf(sengmu);
		return ind >= 0;
	}

	public static String convertToZYSpellString(String phonetictext) {
		StringBuilder stringBuilder = new StringBuilder();
		int length = phonetictext.length();
		// chTemp and lastStr hold the previous symbol and its spelling. chTemp starts at 0, so the
		// first symbol never enters the three branches keyed on a preceding ㄧ, ㄨ or ㄩ.
		char chTemp = 0;
		// Set once any allZYSengmuStr symbol is read and never cleared, so it stays true for the
		// rest of the string.
		boolean sfirst = false;
		String lastStr = null;
		for (int i = 0; i < length; i++) {
			char char1 = phonetictext.charAt(i);
			String spell = getZYSubSpell(char1);
			if (isZYSengmu(char1)) {
				stringBuilder.append(spell);
				// A lone symbol, optionally followed by one tone mark, gets a trailing "i" for
				// these seven spellings. For example, "ㄓˇ" gives "zh" + "i", then the tone mark
				// appends "3" in the final branch, giving "zhi3".
				if (length == 1 || (length == 2 && "ˇˋˊ˙".indexOf(phonetictext.charAt(1)) >= 0)) {
					if ("zh".equals(spell) || "ch".equals(spell) || "sh".equals(spell)) {
						stringBuilder.append("i");
					} else if ("z".equals(spell) || "c".equals(spell) || "s".equals(spell) || "r".equals(spell)) {
						stringBuilder.append("i");
					}
				}
				sfirst = true;
			} else if (chTemp == 'ㄧ') {// 声母判断
				if (sfirst) {
					if ("a".equals(spell) || "o".equals(spell) || "ao".equals(spell) 
							|| "an".equals(spell) || "ang".equals(spell)) {
						stringBuilder.append(spell);
					} else if ("ie".equals(spell)) {
						stringBuilder.append("e");
					} else if ("ou".equals(spell)) {
						stringBuilder.append("u");
					} else if ("en".equals(spell)) {
						stringBuilder.append("n");
					} else if ("eng".equals(spell)) {
						stringBuilder.append("ng");
					} else {
						stringBuilder.append(spell);
					}
				} else {
					if ("a".equals(spell) || "o".equals(spell) || "ao".equals(spell) || "an".equals(spell)
							|| "ang".equals(spell)) {
						stringBuilder.append(spell);
					} else if ("ie".equals(spell)) {
						stringBuilder.append("e");
					} else if ("ou".equals(spell)) {
						stringBuilder.append("ou");
					} else if ("en".equals(spell)) {
						stringBuilder.append("in");
					} else if ("eng".equals(spell)) {
						stringBuilder.append("ing");
					} else {
						stringBuilder.append(spell);
					}
				}
			} else if (chTemp == 'ㄨ') {// 声母判断
				if (sfirst) {
					if ("a".equals(spell) || "o".equals(spell) || "ai".equals(spell)
							|| "an".equals(spell) || "ang".equals(spell)) {
						stringBuilder.append(spell);
					} else if ("ei".equals(spell)) {
						stringBuilder.append("i");
					} else if ("en".equals(spell)) {
						stringBuilder.append("n");
					} else if ("eng".equals(spell)) {
						// Removes the single letter written for the preceding ㄨ before appending
						// "ong", so "ㄉㄨㄥ" gives "dong" whether that letter was "u" or "w".
						stringBuilder.deleteCharAt(stringBuilder.length() - 1);
						stringBuilder.append("ong");
					} else {
						stringBuilder.append(spell);
					}
				} else {
					stringBuilder.append(spell);
				}
			} else if (chTemp == 'ㄩ') {// 声母判断
				if (sfirst) {
					if ("an".equals(spell)) {
						stringBuilder.append(spell);
					} else if ("ie".equals(spell)) {
						stringBuilder.append("e");
					} else if ("en".equals(spell)) {
						stringBuilder.append("n");
					} else if ("eng".equals(spell)) {
						stringBuilder.deleteCharAt(stringBuilder.length() - 1);
						stringBuilder.append("iong");
					} else {
						stringBuilder.append(spell);
					}
				} else {
					if ("an".equals(spell)) {
						stringBuilder.append(spell);
					} else if ("ie".equals(spell)) {
						stringBuilder.append("e");
					} else if ("en".equals(spell)) {
						stringBuilder.append("n");
					} else if ("eng".equals(spell)) {
						// With no earlier allZYSengmuStr symbol, ㄩ was written as "yu"; deleting
						// its "u" and appending "ong" turns "ㄩㄥ" into "yong".
						stringBuilder.deleteCharAt(stringBuilder.length() - 1);
						stringBuilder.append("ong");
					} else {
						stringBuilder.append(spell);
					}
				}
			} else {// 结合 声母判断
				if (sfirst) {
					if ("i".equals(spell)) {
						// After one of these seven symbols, ㄧ becomes "y". After any other symbol,
						// the choice depends on whether isValidPY accepts the previous spelling
						// plus "i".
						if ("ㄓㄔㄕㄖㄗㄘㄙ".indexOf(chTemp) >= 0) {
							stringBuilder.append("y");
						} else if (ChineseInputMethodUtils.isValidPY(lastStr + spell)) {
							stringBuilder.append("i");
						} else {
							stringBuilder.append("y");
						}
					} else if ("u".equals(spell)) {
						if (ChineseInputMethodUtils.isValidPY(lastStr + spell)) {
							stringBuilder.append("u");
						} else {
							stringBuilder.append("w");
						}
					} else if ("v".equals(spell)) {
						if (ChineseInputMethodUtils.isValidPY(lastStr + spell)) {
							stringBuilder.append("v");
						} else {
							stringBuilder.append("yu");
						}
					} else {
						stringBuilder.append(spell);
					}
				} else {
					// With no initial, a lone vowel becomes a full syllable ("yi", "wu", "yu").
					// Otherwise it becomes the onset of what follows, e.g. "ㄧㄚ" gives "ya".
					if ("i".equals(spell)) {
						if (length == 1 || (length == 2 && "ˇˋˊ˙".indexOf(phonetictext.charAt(1)) >= 0)) {
							stringBuilder.append("yi");
						} else {
							stringBuilder.append("y");
						}
					} else if ("u".equals(spell)) {
						if (length == 1 || (length == 2 && "ˇˋˊ˙".indexOf(phonetictext.charAt(1)) >= 0)) {
							stringBuilder.append("wu");
						} else {
							stringBuilder.append("w");
						}
					} else if ("v".equals(spell)) {
						if (length == 1 || (length == 2 && "ˇˋˊ˙".indexOf(phonetictext.charAt(1)) >= 0)) {
							stringBuilder.append("yu");
						} else {
							stringBuilder.append("yu");
						}
					} else {
						stringBuilder.append(spell);
					}
				}
			}
			// Updated after every symbol, tone marks included, so a tone mark becomes the
			// preceding symbol for whatever follows it.
			chTemp = char1;
			lastStr = spell;
		}
		return stringBuilder.toString();
	}

}
