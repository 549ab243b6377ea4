/*
 * Shows a ThesaurusItem as a list row whose shown and spoken text are the same: the name alone for
 * the load-more row, otherwise the name followed by a downloaded or not-downloaded tag.
 */
package com.elvator.inputmethod.activities;

import android.app.Activity;

import com.elvator.common.CommonItem;

/**
 * 词库列表的一行：词库名称与是否已下载
 */
public class ThesaurusItemRow extends CommonItem {
	private final ThesaurusItem item;

	public ThesaurusItemRow(Activity activity, ThesaurusItem item) {
		this.item = item;
	}

	public ThesaurusItem getThesaurusItem() {
		return item;
	}

	@Override
	protected String getItem() {
		if (item.isLoadMore()) {
			return item.getName();
		}
		return item.getName() + (item.isDownloaded() ? " [已下载]" : " [未下载]");
	}

	@Override
	protected String getSpeakString() {
		return getItem();
	}
}
