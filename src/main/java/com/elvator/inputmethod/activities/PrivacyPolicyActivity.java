/*
 * Fetches the page named by the url extra while a loading dialog is shown, reduces it to plain
 * text, and forwards title and text to ContentDetailView before closing itself; on failure it just
 * closes. doInBackground returns 200 after a successful fetch and parse and -1 after any
 * exception.
 */
package com.elvator.inputmethod.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvator.common.ContentDetailView;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.DefaultAsyncTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 打开隐私条款、软件使用许可等网页：取回页面的文字，交给 ContentDetailView 朗读
 */
public class PrivacyPolicyActivity extends Activity {

	public static void start(Context context, String url) {
		Intent intent = new Intent(context, PrivacyPolicyActivity.class);
		intent.putExtra("url", url);
		// Starting an activity from a non-Activity context, such as a service, needs
		// FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String url = getIntent().getStringExtra("url");
		AsyncTaskDialog.open(this, null, "加载页面", new DefaultAsyncTask() {
			String title;
			StringBuilder text = new StringBuilder();

			@Override
			public Integer doInBackground(AsyncTaskDialog dialog) {
				try {
					Document doc = Jsoup.connect(url).timeout(15000).get();
					title = doc.title();
					for (Element e : doc.body().select("h1,h2,h3,h4,p,li")) {
						text.append(e.text()).append('\n');
					}
					// A page with no headings, paragraphs or list items would give empty text, so
					// the whole body text is used instead.
					if (text.length() == 0) {
						text.append(doc.body().text());
					}
					return 200;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return -1;
			}

			@Override
			public boolean onSuccess() {
				Intent intent = new Intent(PrivacyPolicyActivity.this, ContentDetailView.class);
				intent.putExtra("ContentDetail", text.toString());
				intent.putExtra("EnterString", title);
				startActivity(intent);
				finish();
				return true;
			}

			@Override
			public boolean onFail(int code) {
				finish();
				return false;
			}
		});
	}
}
