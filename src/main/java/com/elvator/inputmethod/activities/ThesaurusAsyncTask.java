/*
 * Fetches one web page with Jsoup on a background thread and parses it on the UI thread into
 * either dictionary categories or one page of dictionaries, then hands the result to a
 * SyncCallback. The static factories set the mode, callback and page before execute, because the
 * later callbacks read them. A fetch or parse error is announced by speech, and the callback is
 * not called.
 */
package com.elvator.inputmethod.activities;

import android.os.AsyncTask;

import com.elvator.common.Util;
import com.elvator.common.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ThesaurusAsyncTask extends AsyncTask<String, Integer, Document> {

	public static final String BASE_URL = "https://pinyin.evrovan.com/dict/cate/index/";

	private final String url;
	private SyncCallback callback;
	private boolean isTheraurusTypes; 
	private int page;

	private ThesaurusAsyncTask(String url) {
		this.url = url;
	}

	/**
	 * The execute params are ignored; the URL comes from the factory. Any fetch exception gives
	 * null, which onPostExecute reports as a network failure.
	 */
	@Override
	protected Document doInBackground(String... params) {
		Document doc = null;
		try {
			Util.Log("Util_", "----------------url:" + url);
			doc = Jsoup.connect(url).timeout(15 * 1000).get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doc;
	}

	@Override
	protected void onPostExecute(Document doc) {
		if (doc != null) {
			if (isTheraurusTypes) {
				try {
					List<ThesaurusType> themes = new ArrayList<ThesaurusType>();
					// Category mode keeps only list-item links whose absolute href contains "cate"
					// and uses the link text as the name.
					Elements links = doc.select("li > a");
					for (int i = 0; i < links.size(); i++) {
						Element link = links.get(i);
						String url = link.absUrl("href");
						if (url.contains("cate")) {
							String name = link.text();
							ThesaurusType themeType = new ThesaurusType();
							themeType.setUrl(url);
							themeType.setName(name);
							themes.add(themeType);
						}
					}
					callback.onSuccess(themes);
				} catch (Exception e) {
					e.printStackTrace();
					SessionManager.getInstance().speakNowToEnd("加载失败，数据解析失败");
				}
			} else {
				try {
					List<Thesaurus> thesauruses = new ArrayList<Thesaurus>();
					// Each block needs a link in its first child and a link in its second child; a
					// missing one throws, and the whole page is reported as a parse failure. The
					// try also covers the callback, so its exceptions are announced the same way.
					Elements divs = doc.select("div.dict_detail_block");
					for (int i = 0; i < divs.size(); i++) {
						Element div = divs.get(i);
						String title = div.child(0).select("a").first().text();
						Element descElement = div.child(1);
						String des = descElement.text();
						String url = descElement.select("a").last().absUrl("href");
						Thesaurus thesaurus = new Thesaurus();
						thesaurus.setTitle(title);
						thesaurus.setDes(des);
						thesaurus.setDownloadURL(url);
						thesauruses.add(thesaurus);
					}
					// A full page of 10 entries is taken to mean more may follow, while 7 entries
					// gives hasNext false.
					callback.onSuccess(thesauruses, page, thesauruses.size() == 10 ? true : false);
				} catch (Exception e) {
					e.printStackTrace();
					SessionManager.getInstance().speakNowToEnd("加载失败，数据解析失败");
				}
			}
		} else {
			SessionManager.getInstance().speakNowToEnd("加载失败，请检查网络");
		}
	}

	public static ThesaurusAsyncTask syncThesaurusTypes(SyncCallback callback) {
		ThesaurusAsyncTask task = new ThesaurusAsyncTask(BASE_URL);
		task.callback = callback;
		task.isTheraurusTypes = true;
		task.execute();
		return task;
	}

	public static ThesaurusAsyncTask syncThesaurus(String typeURL,
			SyncCallback callback, int page) {
		// Page 2 fetches typeURL + "/default/2".
		String url = typeURL + "/default/" + page;
		ThesaurusAsyncTask task = new ThesaurusAsyncTask(url);
		task.callback = callback;
		task.isTheraurusTypes = false;
		task.page = page;
		task.execute();
		return task;
	}

	//同步词库集合接口
	public interface SyncCallback {
		void onSuccess(List<ThesaurusType> list);
		void onSuccess(List<Thesaurus> list, int page, boolean hasNext);
	}
}
