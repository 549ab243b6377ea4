/*
 * A category list row whose shown and spoken text is the category name, while the public key field
 * keeps the category link for whoever handles the selection.
 */
package com.elvator.inputmethod.activities;

import android.app.Activity;

import com.elvator.common.CommonItem;

/**
 * 词库分类列表的一行：key 为分类链接，显示分类名称
 */
public class ThesaurusTypeRow extends CommonItem {
	public final String key;
	private final String name;

	public ThesaurusTypeRow(Activity activity, String key, String name) {
		this.key = key;
		this.name = name;
	}

	@Override
	protected String getItem() {
		return name;
	}

	@Override
	protected String getSpeakString() {
		return getItem();
	}
}
