/*
 * Shows one thesaurus source as a paged list, downloads a tapped entry as a .scel file into a
 * folder on external storage, and flags entries whose file already exists there. A reload sets
 * ThesaurusData.currentPage from pageByKey and posts message 0 to loadHandler, which appends any
 * loader results to the cached list, rebuilds the rows plus a trailing load-more row, and marks
 * downloads. Tapping load-more starts a ThesaurusLoader that reports back to loadHandler. Tapping
 * an entry starts a FileDownloadTask whose result reaches downloadHandler. Paging state lives in
 * static ThesaurusData fields, and onStop writes the page back.
 */
package com.elvator.inputmethod.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.FileDownloadTask;
import com.elvator.common.SessionManager;
import com.elvator.common.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ThesaurusActivity extends ListTouchFormActivity {
	ArrayList<ThesaurusItem> items = null;
	
	String title = "";
	String sourceKey = "";
	
	ThesaurusLoader loader = null;
	String link = "";
	Intent intent= null;
	
	Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0) {
				mItemList.clear();
				if(loader!=null) {
					items = loader.getItems();
					SessionManager.getInstance().speakNow("新数据加载成功");
				}
				// When a link was passed, results are filed under the link key, so a site category
				// keeps its pages under its own key.
				if(!link.equals(""))
					sourceKey = link;
				if(items!=null&&items.size()!=0) {
					for(int i = 0; i < items.size(); i++) {
						// The list for sourceKey must already be in itemsByKey; new items are
						// appended to that shared cached list.
						ThesaurusData.itemsByKey.get(sourceKey).add(items.get(i));
					}
					// The page advances only when items arrived, so an empty result requests the
					// same page again next time.
					ThesaurusData.currentPage++;
				}
				// Resetting the counter lets load-more be tapped again once a page has been
				// handled.
				ThesaurusData.clickCount=0;
				ArrayList<ThesaurusItem> data = ThesaurusData.itemsByKey.get(sourceKey);
				// An empty list gets no rows at all, not even the load-more row.
				if(data.size()!=0) {
					for(int i = 0; i < data.size() ; i++) {
						mItemList.add(new ThesaurusItemRow(ThesaurusActivity.this, data.get(i)));
					}
					// trailing entry that triggers loading of the next page
					ThesaurusItem ti = new ThesaurusItem();
					ti.setName("加载更多");
					ti.setLoadMore(true);
					mItemList.add(new ThesaurusItemRow(ThesaurusActivity.this, ti));
				}
				// This also sets scelDir, which the download path in the click listener reads.
				markDownloaded(data);				
				mListAdapter.notifyDataSetChanged();
			}
		}
	};
	
	ListTouchFormActivity.IdsPrepareInterface reloadListener = new ListTouchFormActivity.IdsPrepareInterface() {
			public void doSomethingWithItemList() {
				mItemList.clear();
				// Category keys read their page under sourceKey; site lists read it under the link
				// extra. With no loader yet, loadHandler only rebuilds from the cache.
				if(sourceKey.equals(ThesaurusData.CATEGORY_FIRST) || sourceKey.equals(ThesaurusData.CATEGORY_SECOND)) {
					ThesaurusData.currentPage = ThesaurusData.pageByKey.get(sourceKey);
					loadHandler.sendEmptyMessage(0);
				} else if(sourceKey.equals(ThesaurusData.SOURCE_SITE) || sourceKey.equals(link)) {
					link = intent.getExtras().getString("link");
					ThesaurusData.currentPage = ThesaurusData.pageByKey.get(link);
					loadHandler.sendEmptyMessage(0);
				}
			}
    };
    
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long arg3) {
			clickedPosition = arg2;
			ThesaurusItem ti = ((ThesaurusItemRow)mItemList.get(arg2)).getThesaurusItem();
			if(ti.isLoadMore()) {
				// only the first tap starts a load; reset once the page has arrived
				ThesaurusData.clickCount+=1;
				if(ThesaurusData.clickCount==1) {
					if(sourceKey.equals(ThesaurusData.CATEGORY_FIRST) || sourceKey.equals(ThesaurusData.CATEGORY_SECOND)) {
						startLoader(sourceKey,link,ThesaurusData.currentPage,loadHandler);
					} else {
						startLoader(ThesaurusData.SOURCE_SITE, link, ThesaurusData.currentPage, loadHandler);
					}
					SessionManager.getInstance().speakNow("正在加载新内容");					
				} else {
					SessionManager.getInstance().speakNow("您已经点击过加载更多，请勿重复点击");					
				}
			} else if(!((ThesaurusItemRow)mItemList.get(arg2)).getThesaurusItem().isDownloaded()) {
				if(Util.isNetworkEnabled(ThesaurusActivity.this)) {
    				String fileName = ((ThesaurusItemRow)mItemList.get(arg2)).getThesaurusItem().getName().replace("【官方推荐】","").replaceAll("\u00a0", "").trim()+".scel";
    				// A name such as "../x" resolves outside scelDir and is refused before any
    				// download starts.
    				if(!isInsideScelDir(fileName)) {
    					SessionManager.getInstance().speakNow("下载失败");
    					return;
    				}
    				FileDownloadTask d = new FileDownloadTask(((ThesaurusItemRow)mItemList.get(arg2)).getThesaurusItem().getUrl(),scelDir,fileName,downloadHandler);
    				d.start();
    				SessionManager.getInstance().speakNow("开始下载");
				} else {
					SessionManager.getInstance().speakNow("网络链接异常");
				}
			} else {
				SessionManager.getInstance().speakNow("该词库已经下载过了");
			}
		}
    };
    
    private boolean isInsideScelDir(String fileName) {
    	try {
    		String base = new File(scelDir).getCanonicalPath();
    		String target = new File(scelDir, fileName).getCanonicalPath();
    		// The trailing separator keeps a sibling folder like ".../scelX" from passing the
    		// prefix test; IOException counts as outside.
    		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    		return target.startsWith(prefix);
    	} catch (IOException e) {
    		return false;
    	}
    }
    
    /**
     * Same derivation as the click listener, so downloadHandler and markDownloaded match saved
     * files by the same name.
     */
    private static String scelFileName(ThesaurusItem item) {
    	return item.getName().replace("【官方推荐】","").replaceAll("\u00a0", "").trim()+".scel";
    }
    
    public final void startLoader(String sourceKey, String key, int page, Handler handler) {
    	loader = new ThesaurusLoader(sourceKey, key, page, handler);
    	loader.start();
    }
    
    String scelDir = "";
    
    Handler downloadHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		String result = msg.obj.toString();
    		if(result.contains("Success")) {
    			// The text after the last '/' is taken as the saved file name.
    			String[] results = result.split("/");
    			String fileName = results[results.length-1];
    			SessionManager.getInstance().speakNow(fileName+"下载完成");
    			// The finished file is matched to its item through the saved file name.
    			for(ThesaurusItem item : ThesaurusData.itemsByKey.get(sourceKey)) {
    				if(scelFileName(item).equals(fileName))
    					item.setDownloaded(true);
    			}
    		} else {
    			if(Util.isNetworkEnabled(ThesaurusActivity.this))
    				SessionManager.getInstance().speakNow("下载失败");
    			else
    				SessionManager.getInstance().speakNow("网络异常");
    		}
    	}
    };
    
    public final void markDownloaded(ArrayList<ThesaurusItem> items) {
    	scelDir = android.os.Environment.getExternalStorageDirectory().getPath() + "/sogou/scel/";
    	File scelFile = new File(scelDir);
    	if(!scelFile.exists())
    		scelFile.mkdirs();
    	// A null listing returns without flagging anything; otherwise each item is compared
    	// against every file name.
    	File[] files = scelFile.listFiles();
    	if(files==null)
    		return;
    	for(int i = 0; i < items.size(); i++) {
    		for(int j = 0; j < files.length; j++) {
    			if(scelFileName(items.get(i)).equals(files[j].getName())) {
    				items.get(i).setDownloaded(true);
    			}
    		}
    	}
    }
    int clickedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		sourceKey = intent.getExtras().getString(ThesaurusData.EXTRA_SOURCE);		
		
		ListTouchFormActivity.Level tplf = new ListTouchFormActivity.Level(itemClickListener, this.reloadListener, this.reloadListener);
		
		tplf.setStrings("数据加载成功", ThesaurusData.TITLE);
		
		notifyNewLevelEnter(this, tplf);		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		loader = null;
		// Saves the page under sourceKey, which loadHandler may have replaced with the link, so a
		// later reload resumes there.
		ThesaurusData.pageByKey.put(sourceKey, ThesaurusData.currentPage);
	}
}
