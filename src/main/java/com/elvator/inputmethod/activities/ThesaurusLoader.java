/*
 * Fetches one page of a category on its own thread, building the request from the category link,
 * /default/ and the page number. Each detail block becomes a ThesaurusItem named by the first link
 * of its first child, with the absolute href of the last link of its second child as its url.
 */
package com.elvator.inputmethod.activities;

import android.os.Handler;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 在后台线程加载一个分类的一页词库，完成后向 handler 发送消息 0
 */
public class ThesaurusLoader extends Thread {
	private final String source;
	private final String key;
	private final int page;
	private final Handler handler;
	private final ArrayList<ThesaurusItem> items = new ArrayList<ThesaurusItem>();

	public ThesaurusLoader(String source, String key, int page, Handler handler) {
		this.source = source;
		this.key = key;
		this.page = page;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			Document doc = Jsoup.connect(key + "/default/" + page).timeout(15000).get();
			Elements blocks = doc.select("div.dict_detail_block");
			for (Element block : blocks) {
				ThesaurusItem item = new ThesaurusItem();
				item.setName(block.child(0).select("a").first().text());
				item.setUrl(block.child(1).select("a").last().absUrl("href"));
				items.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent after success and failure alike; an exception part-way through leaves the items
		// parsed so far in getItems.
		handler.sendEmptyMessage(0);
	}

	public ArrayList<ThesaurusItem> getItems() {
		return items;
	}

	public String getSource() {
		return source;
	}
}
