/*
 * A mutable pair of candidate text and index, where index is MAX_INDEX when only text is given;
 * toString shows both fields.
 */
package com.elvator.inputmethod.candidate;

public class Candidate {
	public String text;
	public int index;
	static final int MAX_INDEX = 0x7fffffff;

	public Candidate(String str) {
		text = str;
		// Integer.MAX_VALUE marks a candidate created without an index.
		index = MAX_INDEX;
	}

	public Candidate(String str, int index) {
		text = str;
		this.index = index;
	}

	public String toString() {
		return "text:" + text + ", index:" + index;
	}
}
