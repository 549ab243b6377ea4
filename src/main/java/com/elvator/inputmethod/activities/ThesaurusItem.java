/*
 * Plain mutable holder for one word-list entry; loadMore marks the last row that fetches the next
 * page instead of a list, and downloaded selects the status tag ThesaurusItemRow shows.
 */
package com.elvator.inputmethod.activities;

/**
 * 一个可下载的词库（或列表末尾的“加载更多”）
 */
public class ThesaurusItem {
	private String name;
	private String url;
	private boolean loadMore;
	private boolean downloaded;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isLoadMore() {
		return loadMore;
	}

	public void setLoadMore(boolean loadMore) {
		this.loadMore = loadMore;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}
}
