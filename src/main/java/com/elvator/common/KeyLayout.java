package com.elvator.common;

/**
 * The keypad layouts of the touch keyboard, and the characters of keys 1..9: a key's string holds
 * the digit first, then its characters, the primary one at index 1.
 */
public enum KeyLayout {
	DEFAULT, DOUBLE_PINYIN;

	public static final String[] letterGroups = { "1.,?", "2abc", "3def", "4ghi", "5jkl", "6mno", "7pqrs", "8tuv", "9wxyz" };
	public static final String[] LOWER_CASE_KEYS = letterGroups;
	public static final String[] UPPER_CASE_KEYS = { "1.,?", "2ABC", "3DEF", "4GHI", "5JKL", "6MNO", "7PQRS", "8TUV", "9WXYZ" };
	/** Pinyin spelling: key 1 gives the syllable separator. */
	public static final String[] LOWER_CASE_KEYS_APOSTROPHE = { "1'", "2abc", "3def", "4ghi", "5jkl", "6mno", "7pqrs", "8tuv", "9wxyz" };
}
