/*
 * Holds a category's name and page link, set through the two setters.
 */
package com.elvator.inputmethod.activities;

/**
 * 词库分类：名称与分类页链接
 */
public class ThesaurusType {
	private String name;
	private String url;

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
