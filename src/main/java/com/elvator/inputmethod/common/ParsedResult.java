/*
 * Pairs a list of parsed gesture elements with the leftover unparsed string and returns both
 * exactly as they were passed in.
 */
package com.elvator.inputmethod.common;

import java.util.List;

public class ParsedResult {

	private List<IMUtil.GestureElement>	mElements;
	private String					mRemainStr;

	public ParsedResult(List<IMUtil.GestureElement> elements, String remainStr) {
		mElements = elements;
		mRemainStr = remainStr;
	}

	public List<IMUtil.GestureElement> getElements() {
		return mElements;
	}

	public String getRemainString() {
		return mRemainStr;
	}
}
