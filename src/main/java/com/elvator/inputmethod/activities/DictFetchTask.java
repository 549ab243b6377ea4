/*
 * Loads a dictionary listing page over the network in the background, then parses it on the UI
 * thread into entries or categories and hands them to a callback. The fetch factory builds the
 * page address, stores the callback and page number, and starts the task right away. Network or
 * parsing failures reach the user only as spoken messages; the callback is not invoked in those
 * cases.
 */
package com.elvator.inputmethod.activities;

import android.os.AsyncTask;

import com.elvator.common.GestureThresholds;
import com.elvator.inputmethod.pinyin.InputSettings;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DictFetchTask extends AsyncTask<String, Integer, Document> {

	public interface ResultCallback {
		/**
		 * hasMorePage is a guess based only on how many entries the current page returned.
		 */
		void onDictsLoaded(List<DictEntry> dicts, int page, boolean hasMorePage);
		void onCategoriesLoaded(List<DictCategory> categories);
	}
	
	private final String url;
	private ResultCallback listener;
	private boolean categoryMode;
	private int page;

	private DictFetchTask(String url) {
		this.url = url;
	}

	public static DictFetchTask fetch(String url, ResultCallback listener, int page) {
		DictFetchTask task = new DictFetchTask(url + "/default/" + page);
		task.listener = listener;
		task.categoryMode = false;
		task.page = page;
		
		task.execute();
		
		return task;
	}

	@Override
	protected Document doInBackground(String... params) {
		Document doc = null;

		try {
			GestureThresholds.log("Util_", "----------------url:" + url);
			// A 15 second timeout applies; any failure leaves doc null, and onPostExecute reports
			// that as a network error.
			doc = Jsoup.connect(url).timeout(15000).get();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return doc;
	}

	@Override
	protected void onPostExecute(Document doc) {

		if (doc != null) {
			try {
				if (categoryMode) {
					// handle category page
					List<DictCategory> categories = new ArrayList<DictCategory>();
					Elements links = doc.select("li > a");

					for (int i = 0; i < links.size(); ++i) {
						Element link = links.get(i);
						String url = link.absUrl("href");
						// Only links whose absolute URL contains "cate" count as categories; all
						// other list links are skipped.
						if (url.contains("cate")) {
							String categoryName = link.text();
							DictCategory category = new DictCategory();
							category.setUrl(url);
							category.setName(categoryName);
							categories.add(category);
						}
					}
					listener.onCategoriesLoaded(categories);
				} else {
					List<DictEntry> entries = new ArrayList<DictEntry>();
					boolean hasMorePage = false;
					Elements links = doc.select("div.dict_detail_block");
					
					for (int i = 0; i < links.size(); ++i){
						Element link = links.get(i);
						// The layout is assumed: the first child holds the title link, and the
						// second holds the description, with the download link as its last anchor.
						// A missing element throws, which falls through to the parse-failure
						// message.
						String title = link.child(0).select("a").first().text();
						Element detailElem = link.child(1);
						String description = detailElem.text();
						String downloadLink = detailElem.select("a").last().absUrl("href");
						
						DictEntry entry = new DictEntry();
						entry.setTitle(title);
						entry.setDescription(description);
						entry.setUrl(downloadLink);
						entries.add(entry);
					}
					
					// A full page is taken to be 10 entries; any other count, including 0, means
					// no further page is offered.
					if (entries.size() == 10) {
						hasMorePage = true;
					}
					
					listener.onDictsLoaded(entries, page, hasMorePage);
				}
			} catch (Exception e) {
				e.printStackTrace();
				InputSettings.getInstance().speak("加载失败，数据解析失败");
			}
		} else {
			InputSettings.getInstance().speak("加载失败，请检查网络");
		}
	}
}
