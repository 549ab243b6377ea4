/*
 * Static pools that reuse StringBuilder and ExtraCandidateInfo objects so that candidate text is
 * not allocated afresh each time. The alloc methods take an object from a pool, or make a new one
 * when the pool is empty, and the collectGarbage overloads put objects back and empty the caller's
 * lists. initStringPool must run before any other method, since both pools are null until then.
 * The char-array helpers read two layouts: a leading length char (compact) or a run that ends at a
 * 0 char (wide).
 */
package com.sohu.inputmethod.model;

import java.util.LinkedList;
import java.util.List;

public class StringPool {

	private static final String TAG = "StringPool";

	private static final boolean DEBUG = false;

	/**
	 * Only the starting capacity of new builders; they still grow past it.
	 */
	private static final int MAX_LENGTH = 32;
	private static LinkedList<CharSequence> mStringPool;
	private static LinkedList<ExtraCandidateInfo> mExtraCandidateInfoPool;
	private int mTotalExtra;

	// 私有化构造方法，防止实例化StringPool
	private StringPool() {
		throw new AssertionError("StringPool can not be created!!!");
	}

	/**
	 * Calling this again replaces both pools, and whatever they held is dropped.
	 */
	public static void initStringPool() {
		mStringPool = new LinkedList<CharSequence>();
		mExtraCandidateInfoPool = new LinkedList<ExtraCandidateInfo>();
	}

	/**
	 * Empties the string pool only; pooled ExtraCandidateInfo objects remain.
	 */
	public static void clear() {
		mStringPool.clear();
	}

	public static StringBuilder allocString() {
		StringBuilder temp;

		int size = mStringPool.size();
		if (size > 0) {
			// The cast holds because every path that adds to this pool checks instanceof
			// StringBuilder first; the length reset stops old text from showing up.
			temp = (StringBuilder) mStringPool.remove();
			temp.setLength(0);
		} else {
			temp = new StringBuilder(MAX_LENGTH);
		}

		return temp;
	}

	/**
	 * A null or empty str gives null, not an empty builder, so callers must check for null.
	 */
	public static StringBuilder allocString(String str) {
		StringBuilder temp;

		if (str != null && str.length() > 0) {
			temp = allocString();
			temp.append(str);
		} else {
			temp = null;
		}

		return temp;
	}

	public static ExtraCandidateInfo allocExtraCandidateInfo() {
		int size = mExtraCandidateInfoPool.size();
		if (size > 0) {
			// Returned as it is, so its fields keep the values from their last use.
			ExtraCandidateInfo extra = mExtraCandidateInfoPool.remove();
			return extra;
		} else {
			return new ExtraCandidateInfo();
		}
	}

	public static StringBuilder allocString(char[] array, int start, int len) {
		StringBuilder temp;

		// A len of 0 or less gives null; start and len must lie inside the array, or append
		// throws.
		if (len > 0) {
			temp = allocString();
			temp.append(array, start, len);
		} else {
			temp = null;
		}

		return temp;
	}

	/**
	 * Compact layout: the char at start holds the length and the text follows; {3,'a','b','c'}
	 * from 0 gives "abc".
	 */
	public static void getStringCompact(StringBuilder sb, char[] array, int start) {
		int len = array[start];
		sb.append(array, start + 1, len);
	}

	public static StringBuilder allocStringCompact(char[] array, int start) {
		int len = array[start];
		return allocString(array, start + 1, len);
	}

	public static void getStringWide(StringBuilder sb, char[] array, int start) {
		int len = 0;
		// Counts chars up to the first 0; with no 0 before the array ends this throws, and a 0 at
		// start makes allocStringWide return null.
		while (array[start + len] != 0) {
			len++;
		}

		sb.append(array, start, len);
	}

	public static StringBuilder allocStringWide(char[] array, int start) {
		int len = 0;
		while (array[start + len] != 0) {
			len++;
		}

		return allocString(array, start, len);
	}

	/**
	 * Writes the numeric value of each char, joined by apostrophes: {12,7,300} gives "12'7'300".
	 */
	public static StringBuilder allocLstrPysString(char[] array, int start, int len) {
		StringBuilder temp;

		if (len > 0) {
			temp = allocString();
			for (int i = 0; i < len; i++) {
				if (i != (len - 1))
					temp.append((int) array[start + i]).append("'");
				else
					temp.append((int) array[start + i]);
			}
		} else {
			temp = null;
		}

		return temp;
	}

	public static StringBuilder allocLstrPysStringCompact(char[] array, int start) {
		int len = array[start];
		return allocLstrPysString(array, start + 1, len);
	}

	/**
	 * Walks from the end, pools each StringBuilder and clears the list; len reaches 0, so the
	 * list's full starting size is returned, nulls and other types included.
	 */
	public static int collectGarbage(List<CharSequence> list) {
		int retVal;
		int len = list.size();
		retVal = len;

		while (len > 0) {
			CharSequence seq = list.get(len - 1);
			if (seq != null) {
				if (seq instanceof StringBuilder) {
					mStringPool.add(seq);
				}
			}
			len--;
		}
		list.clear();

		dumpInfo();

		retVal -= len;

		return retVal;
	}

	public static int collectGarbage(List<CharSequence> list, List<ExtraCandidateInfo> extras) {
		int retVal;
		int len = list.size();
		retVal = len;

		while (len > 0) {
			CharSequence seq = list.get(len - 1);
			if (seq != null) {
				if (seq instanceof StringBuilder) {
					mStringPool.add(seq);
				}
			}
			len--;
		}
		list.clear();

		// Each extra's lstrPys builder goes back to the string pool and is set to null before the
		// extra itself is pooled; a null extras list is skipped.
		if (extras != null) {
			int size = extras.size();
			while (size > 0) {
				ExtraCandidateInfo extra = extras.get(size - 1);
				if (extra != null) {
					if (extra instanceof ExtraCandidateInfo) {
						if (extra.lstrPys != null) {
							if (extra.lstrPys instanceof StringBuilder) {
								mStringPool.add(extra.lstrPys);
							}
						}
						extra.lstrPys = null;
						mExtraCandidateInfoPool.add(extra);
					}
				}
				size--;
			}
			extras.clear();
		}

		dumpInfo();

		retVal -= len;

		return retVal;
	}

	/**
	 * Takes out the range [start, end), or does nothing and returns 0 if the range is invalid;
	 * only the builders pooled are counted.
	 */
	public static int collectGarbage(List<CharSequence> list, int start, int end) {
		if (start < 0 || start >= end || end > list.size()) {
			return 0;
		}

		int retVal = 0;

		for (int i = start; i < end; i++) {
			// Index start is read each time because every removal moves the next element down:
			// start 1, end 3 on [a,b,c,d] leaves [a,d].
			CharSequence seq = list.get(start);
			if (seq != null) {
				if (seq instanceof StringBuilder) {
					mStringPool.add(seq);
					retVal++;
				}
			}

			list.remove(start);
		}

		dumpInfo();

		return retVal;
	}

	public static int collectGarbage(List<CharSequence> list, List<ExtraCandidateInfo> extras, int start, int end) {
		if (start < 0 || start >= end || end > list.size()) {
			return 0;
		}

		int retVal = 0;

		for (int i = start; i < end; i++) {
			CharSequence seq = list.get(start);
			if (seq != null) {
				if (seq instanceof StringBuilder) {
					mStringPool.add(seq);
					retVal++;
				}
			}
			list.remove(start);

			// The extra at the same index is pooled and removed while one exists there; its
			// lstrPys is not returned to the string pool here.
			if (extras != null && start < extras.size()) {
				ExtraCandidateInfo extra = extras.get(start);
				if (extra != null) {
					if (extra instanceof ExtraCandidateInfo) {
						mExtraCandidateInfoPool.add(extra);
					}
				}
				extras.remove(start);
			}

		}

		dumpInfo();

		return retVal;
	}

	/**
	 * Returns true only when seq was a StringBuilder and was added to the pool.
	 */
	public static boolean collectGarbage(CharSequence seq) {
		boolean ret = false;
		if (seq != null) {
			if (seq instanceof StringBuilder) {
				mStringPool.add(seq);
				ret = true;
			}
		}
		return ret;
	}


	private static void dumpInfo() {
	}
}
