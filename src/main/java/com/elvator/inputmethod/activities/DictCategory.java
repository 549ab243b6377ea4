/*
 * Holds one dictionary category as a display name and the link to its page; the name is used both
 * as the shown item text and as the spoken text.
 */
package com.elvator.inputmethod.activities;

import com.elvator.common.CommonItem;

public class DictCategory extends CommonItem {

	private String name;
	private String url;

	@Override
	protected String getItem() {
		return name;
	}

	@Override
	protected String getSpeakString() {
		return getItem();
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String cellPatternUrl) {
		url = cellPatternUrl;
	}

}
