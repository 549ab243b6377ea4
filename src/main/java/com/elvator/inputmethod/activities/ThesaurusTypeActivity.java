/*
 * Lists thesaurus categories from ThesaurusData.typesByKey and opens ThesaurusActivity for the
 * tapped one. onCreate binds a speech service whose connection callbacks hand it to
 * SessionManager. A category with no cached items is fetched first: loaderHandler caches the first
 * page in itemsByKey, stores the next page number in pageByKey, and starts ThesaurusActivity with
 * the category as "link"; a cached category opens directly.
 */
package com.elvator.inputmethod.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.SessionManager;
import com.elvator.common.Util;

import java.util.ArrayList;
import java.util.Set;

public class ThesaurusTypeActivity extends ListTouchFormActivity {
	
	/**
	 * Static, so every instance shares it; set and cleared only by serviceConnection.
	 */
	public static com.elvator.phoneapp.ISpeakService speakService = null;
	
	public static ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			speakService = com.elvator.phoneapp.ISpeakService.Stub.asInterface(service);
			SessionManager.getInstance().setSpeakService(speakService, Util.currentContext, serviceConnection);
		}
		@Override
		public void onServiceDisconnected(ComponentName name) {
			speakService = null;
			SessionManager.getInstance().setSpeakService(speakService, Util.currentContext, serviceConnection);
		}
	};
	
	ThesaurusLoader loader = null;
	String selectedKey = "";
	
	Handler typesHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0) {
				// Rows follow keySet order; clearing is left to reloadListener, which empties the
				// list before posting.
				Set<String> types = ThesaurusData.typesByKey.keySet();
				for(String key : types) {
					mItemList.add(new ThesaurusTypeRow(ThesaurusTypeActivity.this, key,ThesaurusData.typesByKey.get(key)));
				}
				SessionManager.getInstance().speakNow("加载完成");
				mListAdapter.notifyDataSetChanged();
			}
		}
	};
	
	ListTouchFormActivity.IdsPrepareInterface reloadListener = new ListTouchFormActivity.IdsPrepareInterface() {
		public void doSomethingWithItemList() {
			mItemList.clear();
			typesHandler.sendEmptyMessage(0);
		}
    };
    
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long arg3) {
			ThesaurusTypeRow typeRow = (ThesaurusTypeRow)mItemList.get(arg2);
			selectedKey = typeRow.key;
			// load the first page of this category unless it is cached already
			if(ThesaurusData.itemsByKey.get(selectedKey)==null) {
				// currentPage is reset to 1 only when no page is stored; otherwise its current
				// global value is used.
				if(ThesaurusData.pageByKey.get(selectedKey)==null)
					ThesaurusData.currentPage=1;
				loader = new ThesaurusLoader(ThesaurusData.SOURCE_SITE, selectedKey, ThesaurusData.currentPage, loaderHandler);
				loader.start();
				SessionManager.getInstance().speakNow("正在加载内容");
			} else {
				Intent intent = new Intent(ThesaurusTypeActivity.this,ThesaurusActivity.class);
				intent.putExtra(ThesaurusData.EXTRA_SOURCE, ThesaurusData.SOURCE_SITE);
				intent.putExtra("link", selectedKey);
				startActivity(intent);
			}
		}
    };
    
    Handler loaderHandler = new Handler() {
	    	public void handleMessage(Message msg) {
	    		// A null loader means the result was already handled, so the message is ignored.
	    		if(msg.what==0 && loader!=null) {
	    			if(loader.getSource().equals(ThesaurusData.SOURCE_SITE)) {
	    				ArrayList<ThesaurusItem> items = loader.getItems();
	    				// On an empty result nothing is cached and no screen opens.
	    				if(items.size()==0) {
	    					SessionManager.getInstance().speakNow("没有加载到数据");
	    				} else {
	    					ThesaurusData.itemsByKey.put(selectedKey, items);
	    					// Storing currentPage+1, e.g. 2 after page 1, makes
	    					// ThesaurusActivity's load-more ask for the following page.
	    					ThesaurusData.pageByKey.put(selectedKey, ThesaurusData.currentPage+1);
	    					Intent intent = new Intent(ThesaurusTypeActivity.this,ThesaurusActivity.class);
	    					intent.putExtra(ThesaurusData.EXTRA_SOURCE, ThesaurusData.SOURCE_SITE);
	    					intent.putExtra("link",selectedKey);
	    					startActivity(intent);
	    					loader = null;
	    				}
	    			}
	    		}
	    	}
	    };
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindService(new Intent("com.elvator.phoneapp.SpeakServiceForApp").setPackage("com.elvator.phoneapp"), serviceConnection, Context.BIND_AUTO_CREATE);
		
		ListTouchFormActivity.Level tplf = new ListTouchFormActivity.Level(null, this.itemClickListener, this.reloadListener, null);
		
		tplf.setStrings("当前是分类列表", "当前是分类列表");
		
		notifyNewLevelEnter(this, tplf);		
	}
}
