/*
 * Shows a tab that lists cell dictionary categories, which are downloaded by a background request
 * and then read back from a local JSON file. getTabView inflates the layout once. If the SD card
 * is usable it shows the loading page and posts the download request; otherwise it shows the
 * no-SD-card page. The request's controller reports back through onWindowStop, which posts
 * messages to mHandler. The handler switches between the loading, error and normal pages and fills
 * the shared mCellDictBriefList that the adapter displays. recycle, called from onDestroy, clears
 * the handler and views, so later callbacks find nulls and do nothing.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.CellDictCateDownloadController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.sogou.HomeDictAdapter.DictBriefInfo;
import com.sohu.inputmethod.sogou.HomeDictAdapter.OnItemClickListener;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeCellDictTab extends EntranceBaseTab implements ForegroundWindowListener {
    private final static boolean DEBUG = false;
    private static String TAG = "HomeCellDictTab";
    /**
     * Message codes handled by mHandler. Only onWindowStop, getTabView and the refresh listener
     * post them, so page switches happen through the handler rather than by direct calls.
     */
    private static final int MSG_SHOW_LOADING_PAGE = 1;
    private static final int MSG_SHOW_ERROR_PAGE = 2;
    private static final int MSG_SHOW_NORMAL_PAGE = 3;
    private View mCateTabView;
    /**
     * The same list object is handed to every adapter built by showNormalPage, so its contents are
     * refilled in place rather than the reference being replaced.
     */
    private ArrayList<DictBriefInfo> mCellDictBriefList;
    private HomeDictAdapter mAdapter;
    private ListView mCellCateListView;
    private CellDictCateDownloadController mCellDictCateDownloadController;
    private Request mRequest;
    private LayoutInflater mInflater = null;

    private SogouErrorPage mErrorPage = null;

    private RelativeLayout mNormalLayout;

    private RelativeLayout mLoadingPage = null;

    /**
     * Time the tab was entered, in milliseconds. A value of 0 means no visit is open, and onStop
     * then adds no time.
     */
    private long mEnterTabTime;

    public HomeCellDictTab(Activity ctx, Intent intent) {
        super(ctx, intent);
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCellDictBriefList = new ArrayList<DictBriefInfo>();
    }

    private void LOGD(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    @Override
    public View getTabView(Intent i) {
        // The view is built and the load is started only on the first call. Later calls return the
        // cached view without fetching again.
        if (mCateTabView == null) {
            mCateTabView = mInflater.inflate(R.layout.entrance_hotdict_celldict, null);
            mCellCateListView = (ListView)mCateTabView.findViewById(R.id.expression_list);
            mNormalLayout = (RelativeLayout)mCateTabView.findViewById(R.id.exp_repo_list_ly);
            mErrorPage = (SogouErrorPage)mCateTabView.findViewById(R.id.error_page);
            mLoadingPage = (RelativeLayout)mCateTabView.findViewById(R.id.loading_page);

            // With no usable SD card no request is posted, and the no-SD-card page stays visible
            // until the tab is rebuilt.
            if (Environment.isCanUseSdCard()) {
                mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
                loadCellInfoFromInternet();
            } else {
                showNoSdcardPage();
            }

        }

        return mCateTabView;
    }
    
    @Override
    public void onDestroy(boolean debug){
        super.onDestroy(debug);
        recycle();
    }

    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_LOADING_PAGE:
                    showLoadingPage();
                    break;
                case MSG_SHOW_ERROR_PAGE:
                    showErrorPage(msg.arg1);
                    break;

                case MSG_SHOW_NORMAL_PAGE: {
                    ArrayList<DictBriefInfo> list = null;
                    if (msg.obj != null) {
                        list = (ArrayList<DictBriefInfo>)msg.obj;
                    }
                    // The list is cleared and refilled instead of being reassigned, so the adapter
                    // holding this same list sees the new rows. A null msg.obj leaves it empty,
                    // and the normal page then shows no rows.
                    if (mCellDictBriefList != null) {
                        mCellDictBriefList.clear();
                        if (list != null) {
                            mCellDictBriefList.addAll(list);
                        }
                        HomeCellDictTab.this.showNormalPage();
                    }
                }
                break;
            }

        }
    };

    @Override
    public void onResume() {
        mEnterTabTime = System.currentTimeMillis();

        // Counts one entry into the tab per resume.
        StatisticsData.getInstance(mContext).pingbackB[1648]++;
    };
    
	@Override
	public void onStop(boolean debug) {
		if (mEnterTabTime > 0) {
            // Elapsed whole seconds. For example, 125400 ms gives 125. A stay under one second
            // gives 0 and adds nothing.
            int time = (int) ((System.currentTimeMillis() - mEnterTabTime) / 1000);
            
            if (time > 0) {
                StatisticsData.getInstance(mContext).pingbackB[1652] += time;
            }
        }
		
		// Reset so that a second onStop without a resume in between cannot count the same visit
		// twice.
		mEnterTabTime = 0;
	}
	
    @Override
    public void onWindowStart() {

    }

    @Override
    public void onWindowStop(int statusCode) {
        // mHandler is set to null by recycle, so a download that finishes after the tab is
        // destroyed is dropped here.
        Handler handler = this.mHandler;
        if (handler == null) {
            return;
        }
        // Any status other than 60 shows the error page, with the code carried in arg1. Status 60
        // parses the downloaded file, and a null parse result is reported as error code 38.
        if (statusCode != 60) {

            Message msg = handler.obtainMessage();
            msg.what = MSG_SHOW_ERROR_PAGE;
            msg.arg1 = statusCode;
            handler.sendMessageDelayed(msg, 0);

        } else {
            ArrayList<DictBriefInfo> cellCateList = parseCellInfoFromJSON();
            if (cellCateList != null) {
                Message msg = Message.obtain(handler, MSG_SHOW_NORMAL_PAGE);
                msg.obj = cellCateList;
                msg.sendToTarget();
            } else {
                Message m = Message.obtain(handler, MSG_SHOW_ERROR_PAGE);
                m.arg1 = 38;
                m.sendToTarget();
            }

        }
    }

    @Override
    public void onWindowDestory() {

    }

    @Override
    public void onWindowCreate() {

    }

    @Override
    public void onWindowHide() {

    }

    @Override
    public void onWindowResume() {
    }

    private void loadCellInfoFromInternet() {
        BackgroundService bgService = BackgroundService.getInstance(mContext);
        // findRequest returns -1 when no request with id 104 is pending. Otherwise a new request
        // would duplicate the running one, so nothing is posted and that request's own listener
        // gets the result.
        if (bgService.findRequest(104) == -1) {
            mCellDictCateDownloadController = new CellDictCateDownloadController(mContext);
            // The controller calls back into this tab's ForegroundWindowListener methods, and
            // onWindowStop is the one that drives the page switch.
            mCellDictCateDownloadController.setForegroundWindowListener(this);
            mRequest = Request.Builder.build(104, null, null, null,
                    mCellDictCateDownloadController, false);
            mCellDictCateDownloadController.bindRequest(mRequest);
            bgService.postRequest(mRequest);
        } else {
            LOGD("has this request,ignore!! ");
        }
    }

    public void recycle() {
        // The handler is cleared first, so queued page switches never run against the views nulled
        // below.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mCellDictCateDownloadController != null) {
            mCellDictCateDownloadController.cancel();
            mCellDictCateDownloadController = null;
        }
        if (mCellCateListView != null) {
            mCellCateListView.setOnItemClickListener(null);
            mCellCateListView.setAdapter(null);
            Environment.unbindDrawablesAndRecyle(mCellCateListView);
        }
        mContext = null;
        mInflater = null;
        mAdapter = null;
        mActivity = null;
        mNormalLayout = null;
        mErrorPage = null;
        mLoadingPage = null;
        Environment.unbindDrawablesAndRecyle(mCateTabView);
        mCateTabView = null;
    }

    /**
     * Reads the whole file into one string, joining lines with no separator, and parses it as a
     * JSON array. It returns null if the file is missing, the text is not a JSON array, or reading
     * fails. An empty array yields an empty list rather than null.
     */
    private ArrayList<DictBriefInfo> parseCellInfoFromJSON() {
        BufferedReader bReader = null;
        try {
            File jsonFile = new File(Environment.CELL_CATE_MESSAGE_FILE_PATH);
            if (!jsonFile.exists()) {
                return null;
            }

            bReader = new BufferedReader(new FileReader(jsonFile));
            String line;
            String data = "";
            while ((line = bReader.readLine()) != null) {
                data += line;
            }
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(data);
            } catch (JSONException e) {
                return null;
            }
            int length = jsonArray.length();
            ArrayList<DictBriefInfo> cellCateList = new ArrayList<DictBriefInfo>();

            for (int i = 0; i < length; i++) {
                JSONObject jObj;
                try {
                    jObj = jsonArray.getJSONObject(i);
                    // A missing has_subcate defaults to -1, so such entries are kept. Only a value
                    // of exactly 1 is skipped.
                    int hasSubCate = jObj.optInt("has_subcate", -1);
                    if (hasSubCate == 1) {
                        continue;
                    }
                    DictBriefInfo info = new DictBriefInfo();
                    info.cateId = jObj.getString("cate_id");
                    info.showName = jObj.getString("cate_name");
                    info.cnt = jObj.getString("cnt");
                    cellCateList.add(info);
                } catch (Exception e) {
                    // skip malformed entries
                }
            }
            return cellCateList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path after the reader is opened, including the early return on bad
            // JSON.
            StreamUtil.closeStream(bReader);
        }
        return null;
    }

    private void showErrorPage(int type) {
        // Each page switch requires all three views. After recycle they are null and the call does
        // nothing.
        if (mNormalLayout != null && mLoadingPage != null && mErrorPage != null) {
            mNormalLayout.setVisibility(View.GONE);
            mLoadingPage.setVisibility(View.GONE);
            mErrorPage.setVisibility(View.VISIBLE);
            mErrorPage.showNetworkErrorPage(mRefreshClickListener);
        }
    }

    private void showLoadingPage() {
        if (mNormalLayout != null && mLoadingPage != null && mErrorPage != null) {
            mNormalLayout.setVisibility(View.GONE);
            mLoadingPage.setVisibility(View.VISIBLE);
            mErrorPage.setVisibility(View.GONE);
            // The loading image's drawable must be an AnimationDrawable, and it is restarted every
            // time the loading page is shown.
            ImageView frameImg = (ImageView)mLoadingPage.findViewById(R.id.sogou_loading_image);
            AnimationDrawable drawable = (AnimationDrawable)frameImg.getDrawable();
            drawable.start();
        }
    }
    
    private void showNoSdcardPage(){
        if (mNormalLayout != null && mLoadingPage != null && mErrorPage != null) {
            mNormalLayout.setVisibility(View.GONE);
            mLoadingPage.setVisibility(View.GONE);
            mErrorPage.setVisibility(View.VISIBLE);
            mErrorPage.showNoSdCardPage();
        }
    }
    private void showNormalPage() {
        // Each call builds a fresh adapter and click listener and attaches them to the list view.
        if (mNormalLayout != null && mLoadingPage != null && mErrorPage != null && mCellCateListView != null) {
            mNormalLayout.setVisibility(View.VISIBLE);
            mLoadingPage.setVisibility(View.GONE);
            mErrorPage.setVisibility(View.GONE);
            mAdapter = new HomeDictAdapter(mContext);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    ArrayList<DictBriefInfo> dictList = mAdapter.getDictList();
                    // Ignores clicks whose position is past the end of the current list.
                    if (dictList == null || dictList.size() <= position) {
                        return;
                    }
                    DictBriefInfo currentList = dictList.get(position);
                    if (currentList != null) {
                    	
                    	StatisticsData.getInstance(mContext).pingbackB[1655]++;
                    	
                        Intent intent = new Intent();
                        intent.setClass(mContext, CellDictCateListActivity.class);
                        intent.putExtra(HomeDictAdapter.ID, currentList.cateId);
                        intent.putExtra(HomeDictAdapter.NAME, currentList.showName);
                        // Needed when mContext is not an Activity context, because starting an
                        // activity from such a context requires a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }
                }
            });
            mCellCateListView.setAdapter(mAdapter);
            mCellCateListView.setDivider(null);
        }
        // Passes the shared list and triggers a redraw, so the rows reflect what the handler just
        // copied in.
        if (mAdapter != null) {
            mAdapter.setDictList(mCellDictBriefList);
        }
    }

    private View.OnClickListener mRefreshClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        // Taps do nothing unless SettingManager reports auto update as alive. Otherwise the error
        // page stays as it is.
        if (!SettingManager.getInstance(mContext).isAutoUpdateAlive()) { 
                return;
            } 
            mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
            HomeCellDictTab.this.loadCellInfoFromInternet();
        }

    };

}
