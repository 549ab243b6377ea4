package com.elvator.inputmethod.methods;

public class ChineseCandidate {
	public String mStr;
	int mIndex;
	static final int MAX_INDEX = 0x7fffffff;

	public ChineseCandidate(String str) {
		mStr = str;
		// Integer.MAX_VALUE marks a candidate created without an index.
		mIndex = MAX_INDEX;
	}

	public ChineseCandidate(String str, int index) {
		mStr = str;
		mIndex = index;
	}

	public String toString() {
		return "mStr:" + mStr + ", mIndex:" + mIndex;
	}
}
