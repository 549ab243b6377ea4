/*
 * Keeps process-wide static state for browsing downloadable word lists. It holds the category map,
 * filled once in the static block, plus the loaded items and next page for each category, and a
 * shared current page and click counter.
 */
package com.elvator.inputmethod.activities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 词库浏览的共享数据：分类、每个分类已加载的词库与页码
 */
public class ThesaurusData {
	public static final String EXTRA_SOURCE = "source";
	public static final String SOURCE_SITE = "site";
	public static final String CATEGORY_FIRST = "category_first";
	public static final String CATEGORY_SECOND = "category_second";
	public static final String TITLE = "当前是词库列表，选中并点击下载词库，最后一项加载更多";

	/** 分类链接 → 分类名称 */
	public static final Map<String, String> typesByKey = new LinkedHashMap<String, String>();
	/** 分类链接 → 已加载的词库 */
	public static final Map<String, ArrayList<ThesaurusItem>> itemsByKey = new HashMap<String, ArrayList<ThesaurusItem>>();
	/** 分类链接 → 下一次要加载的页码 */
	public static final Map<String, Integer> pageByKey = new HashMap<String, Integer>();
	public static int currentPage = 1;
	public static int clickCount = 0;

	static {
		String[] names = {"城市信息", "自然科学", "社会科学", "工程应用", "农林渔畜", "医学医药",
				"电子游戏", "艺术设计", "生活百科", "运动休闲", "人文科学", "娱乐休闲"};
		// ids[i] pairs with names[i] and the loop runs over ids, so both arrays must keep the same
		// length and order; LinkedHashMap keeps that order for display.
		int[] ids = {167, 1, 76, 96, 127, 132, 436, 154, 389, 367, 31, 403};
		for (int i = 0; i < ids.length; i++) {
			typesByKey.put("https://pinyin.evrovan.com/dict/cate/index/" + ids[i], names[i]);
		}
	}
}
