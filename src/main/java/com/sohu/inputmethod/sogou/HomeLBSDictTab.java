/*
 * Shows a tab that downloads a province list for location dictionaries in the background, then
 * switches its root view among loading, error, no-SD-card and list pages. getTabView inflates the
 * layout once and, when the SD card is usable, shows the loading page and posts request type 105
 * through BackgroundService. If that request is already queued, the tab instead adopts the static
 * pending controller and registers itself as its listener. onWindowStop handles the outcome: it
 * either posts an error or parses the saved JSON file, and mHandler copies the result into
 * mLBSDictList and fills the list. onResume and onStop add visit counts and seconds to
 * StatisticsData counters, and onDestroy releases the views and drops the handler.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.CellDictProDownloadController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.sogou.HomeDictAdapter.DictBriefInfo;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Tab listing the location based cell dictionaries by province.
 *
 */
public class HomeLBSDictTab extends EntranceBaseTab implements ForegroundWindowListener {
    private static String TAG = "HomeLBSDictTab";
    private static final boolean DEBUG = false;
    // to store source activity's intent as it initialize tab
    private Intent mSourceIntent;
    // the controller for load pro_info
    private CellDictProDownloadController mCellDictProDownloadController;
    // the controller of the province request still pending, shared by every tab instance
    private static CellDictProDownloadController sPendingController;
    // the adapter for cell_info
    private HomeDictAdapter mAdapter;
    // the request for load pro_info
    private Request mRequest;
    // the root view
    private View mRootView;
    // the error page
    private SogouErrorPage mErrorPage;
    // the loading page
    private RelativeLayout mLoadingPage;
    // the normal layout
    private RelativeLayout mNormalLayout;
    // the listview for different cell info
    private ListView mProListView;
    // to store cell_info list
    private ArrayList<DictBriefInfo> mLBSDictList;
    // the time for enter tab
    private long mEnterTabTime;
    
    /**
     * Message codes for mHandler, one per page switch, so page changes from onWindowStop and the
     * refresh button all go through the handler.
     */
    private final static int MSG_SHOW_LOADING_PAGE = 1;
    private final static int MSG_SHOW_ERROR_PAGE = 2;
    private final static int MSG_SHOW_NORMAL_PAGE = 3;
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the tab; recycle() sets it to null, after which onWindowStop returns without
     * posting.
     */
    public Handler mHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_NORMAL_PAGE:
                    // Drops any other queued normal-page message so an older list queued behind
                    // this one cannot repaint afterwards.
                    removeMessages(MSG_SHOW_NORMAL_PAGE);
                    ArrayList<DictBriefInfo> list = null;
                    if (msg.obj != null) {
                        list = (ArrayList<DictBriefInfo>)msg.obj;
                    }
                    // The list is refilled in place rather than replaced, because the adapter
                    // holds this same instance; for example, receiving 3 provinces leaves exactly
                    // those 3 and removes earlier entries. A null list means getTabView has not
                    // run or recycle has, so the result is discarded.
                    if (mLBSDictList != null) {
                        mLBSDictList.clear();
                        if (list != null) {
                            mLBSDictList.addAll(list);
                        }
                        showNormalPage();
                    }
                    break;
                case MSG_SHOW_ERROR_PAGE:
                    // arg1 is either the messageId from onWindowStop or 38 for a parse failure;
                    // showErrorPage shows the network error page with the refresh button for any
                    // value.
                    showErrorPage(msg.arg1);
                    break;
                case MSG_SHOW_LOADING_PAGE:
                    showLoadingPage();
                    break;
                default:
                    break;
            }
        }
    };
    
    public HomeLBSDictTab(Activity activity, Intent intent) {
        super(activity, intent);
    }

    /**
     * Used as the error page's retry button: shows the loading page again and re-requests the
     * province data.
     */
    private View.OnClickListener mRefreshClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
            loadProInfoFromInternet();
        }
    };
    // debug logging is disabled
    private void LOGD(String msg) {
    }

    /**
     * load the pro_info by background request
     */
    private void loadProInfoFromInternet() {
        BackgroundService bs = BackgroundService.getInstance(mContext);
        // findRequest returns -1 when no request of type 105 is queued; only then is a new
        // controller and request built, so at most one province download is queued at a time
        // across tab instances.
        if (bs.findRequest(105) == -1) {
            mCellDictProDownloadController = new CellDictProDownloadController(mContext);
            mCellDictProDownloadController.setForegroundWindowListener(this);
            mRequest = Request.Builder.build(
                    105, null, null, null,
                    mCellDictProDownloadController, false);
            // The controller is bound to its request before posting, and the static slot is filled
            // so a tab created while this request is pending can take over its callbacks.
            mCellDictProDownloadController.bindRequest(mRequest);
            sPendingController = mCellDictProDownloadController;
            BackgroundService.getInstance(mContext).postRequest(mRequest);
        } else {
            // With no recorded pending controller, nothing is re-registered and this tab does not
            // become the listener of the queued request.
            if (sPendingController != null) {
                mCellDictProDownloadController = sPendingController;
                sPendingController.setForegroundWindowListener(this);
            }
            LOGD("has this request,ignore!! ");
        }
    }
    
    /**
     * Parse the json which is the response of the request.
     */
    private ArrayList<DictBriefInfo> parseCellInfoFromJSON() {

        // Returns null when the file is missing, unreadable or not a JSON array, and otherwise a
        // list that may be empty. An element missing any of the four keys is skipped alone, so an
        // array of 3 objects where the second lacks "cnt" yields 2 entries.
        FileReader stream = null;
        BufferedReader br = null;
        try {
            File jsonFile = new File(Environment.CELL_PRO_MESSAGE_FILE_PATH);
            if (!jsonFile.exists()) {
                return null;
            }

            stream = new FileReader(jsonFile);
            br = new BufferedReader(stream);
            String line = null;
            String json = "";
            // readLine strips line terminators, so the text is joined and parsed as one line.
            while ((line = br.readLine()) != null) {
                json += line;
            }

            // The readers are closed before parsing; the finally block calls closeStream on the
            // same objects again on every exit path.
            StreamUtil.closeStream(br);
            StreamUtil.closeStream(stream);

            JSONArray jsonArray = null;
            JSONObject jsonObject = null;

            try {
                jsonArray = new JSONArray(json);
                ArrayList<DictBriefInfo> proInfo = new ArrayList<DictBriefInfo>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        DictBriefInfo info = new DictBriefInfo();
                        // getString throws JSONException for a missing key, caught per element
                        // below; non-string values such as a numeric cnt of 12 are converted to
                        // the string "12".
                        info.cateId = jsonObject.getString("cate_id");
                        info.cnt = jsonObject.getString("cnt");
                        info.showName = jsonObject.getString("province_cn");
                        info.province = jsonObject.getString("province");
                        proInfo.add(info);
                    } catch (Exception e) {
                    }

                }
                
                return proInfo;
                
            } catch (JSONException e) {
            }
            
            // Reached only when the joined text is not a valid JSON array.
            return null;
            
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtil.closeStream(br);
            StreamUtil.closeStream(stream);
        }
    }
    
    /**
     * Each view is passed to Environment.unbindDrawablesAndRecyle and its reference nulled, so the
     * show methods return early through their null guards afterwards.
     */
    private void recycle() {
        if (mErrorPage != null) {
            Environment.unbindDrawablesAndRecyle(mErrorPage);
            mErrorPage = null;
        }
        if (mLoadingPage != null) {
            Environment.unbindDrawablesAndRecyle(mLoadingPage);
            mLoadingPage = null;
        }
        if (mNormalLayout != null) {
            Environment.unbindDrawablesAndRecyle(mNormalLayout);
            mNormalLayout = null;
        }
        if (mProListView != null) {
            Environment.unbindDrawablesAndRecyle(mProListView);
            mProListView = null;
        }
        if (mRootView != null) {
            Environment.unbindDrawablesAndRecyle(mRootView);
            mRootView = null;
        }
        if (mLBSDictList != null) {
            mLBSDictList.clear();
            mLBSDictList = null;
        }
        
        if (mHandler != null) {
            // Queued messages are removed before the handler is nulled so none of them reaches the
            // released views.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
    
    /**
     * Show error page
     * @param errorType
     */
    private void showErrorPage(int errorType) {
        // The three views exist only between getTabView and recycle; outside that window the call
        // does nothing.
        if(mNormalLayout == null || mLoadingPage == null || mErrorPage == null) {
            return;
        }
        
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);
        mErrorPage.showNetworkErrorPage(mRefreshClickListener);
        
    }
    
    /**
     * Show loading page
     */
    private void showLoadingPage() {
        if(mNormalLayout == null || mLoadingPage == null || mErrorPage == null) {
            return;
        }
        
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.VISIBLE);
        mErrorPage.setVisibility(View.GONE);
        
        ImageView imageView = (ImageView)mLoadingPage.findViewById(R.id.sogou_loading_image);
        // The cast requires the loading image's drawable to be an AnimationDrawable and throws
        // otherwise; the animation restarts each time this page is shown.
        AnimationDrawable animationDrawable =(AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        
    }
    
    /**
     * Reached only from getTabView when the SD card cannot be used; no request is posted in that
     * case.
     */
    private void showNoSdcardPage() {
        if(mNormalLayout == null || mLoadingPage == null || mErrorPage == null) {
            return;
        }
        
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);
        mErrorPage.showNoSdCardPage();
    }
    
    /**
     * Show normal page
     */
    private void showNormalPage() {
        // A new adapter and click listener are built and set on the list each time the normal page
        // is shown.
        if (mNormalLayout != null && mLoadingPage != null && mErrorPage != null
                && mProListView != null) {

            mNormalLayout.setVisibility(View.VISIBLE);
            mLoadingPage.setVisibility(View.GONE);
            mErrorPage.setVisibility(View.GONE);
            
            mAdapter = new HomeDictAdapter(mContext);
            mAdapter.setOnItemClickListener(new HomeDictAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    // Ignores positions outside the adapter's current list; with 5 entries,
                    // position 5 returns without opening anything.
                    if (mAdapter.getDictList() == null || mAdapter.getDictList().size() <= position) {
                        return;
                    }
                    StatisticsData.getInstance(mContext);
                    StatisticsData.pingbackB[1656]++;
                    DictBriefInfo proInfo = mAdapter.getDictList().get(position);
                    Intent proIntent = new Intent(mContext, LBSDictProActivity.class);
                    proIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The province page receives the "province" field, not the display name held
                    // in showName.
                    proIntent.putExtra("province", proInfo.province);
                    mActivity.startActivity(proIntent);
                }
            });
            mProListView.setAdapter(mAdapter);
            mProListView.setDivider(null);
        }
        
        if (mAdapter != null) {
            mAdapter.setDictList(mLBSDictList);
        }
    }

    @Override
    public View getTabView(Intent intent) {
        // The view is built once; later calls return the cached root and do not store the new
        // intent or reload.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.entrance_hotdict_lbsdict, null);
            mLBSDictList = new ArrayList<DictBriefInfo>();
            mSourceIntent = intent;
            mProListView = (ListView)mRootView.findViewById(R.id.cell_list);
            mNormalLayout = (RelativeLayout)mRootView.findViewById(R.id.cell_repo_list_ly);
            mErrorPage = (SogouErrorPage)mRootView.findViewById(R.id.error_page);
            mLoadingPage = (RelativeLayout)mRootView.findViewById(R.id.loading_page);
            if(Environment.isCanUseSdCard()) {
                mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
                loadProInfoFromInternet();
            } else {
                showNoSdcardPage();
            }
        }
        
        return mRootView;
    }
    
    @Override
    public void onDestroy(boolean isChangeMode) {
        super.onDestroy(isChangeMode);
        recycle();
    }

    @Override
    public void onResume() {
        // Records the entry time and counts one visit; onStop turns the elapsed time into seconds.
        mEnterTabTime = System.currentTimeMillis();
        StatisticsData.getInstance(mContext);
        StatisticsData.pingbackB[1649]++;
    }

    @Override
    public void onStop(boolean isChangeMode) {
        
        // Only counts when onResume set a start time; integer division means 2999 ms adds 2
        // seconds and anything under 1000 ms adds nothing. Resetting to 0 keeps a second onStop
        // without onResume from counting twice.
        if (mEnterTabTime > 0) {
            long lengthLong = System.currentTimeMillis() - mEnterTabTime;
            lengthLong /= 1000;
            if (lengthLong > 0) {
                StatisticsData.getInstance(mContext);
                StatisticsData.pingbackB[1653] += (int) lengthLong;
            }
        }
        mEnterTabTime = 0;
    }
    
    @Override
    public void onWindowCreate() {
    }
    
    @Override
    public void onWindowDestory() {
    }

    @Override
    public void onWindowHide() {
    }

    @Override
    public void onWindowResume() {
    }

    @Override
    public void onWindowStart() {
    }

    @Override
    public void onWindowStop(int messageId) {
        // The static slot is cleared on every outcome, even when the tab has already been
        // recycled.
        sPendingController = null;
        if (mHandler == null) {
            return;
        }
        
        // Any messageId other than 60 is shown as an error carrying that id; 60 leads to parsing
        // the saved file.
        if (messageId != 60) {
            LOGD("InternetConnection.UPDATE_EXPRESSION_REPO_FAIL");
            final Message msg = mHandler.obtainMessage();
            msg.what = MSG_SHOW_ERROR_PAGE;
            msg.arg1 = messageId;
            mHandler.sendMessageDelayed(msg, 0);
        } else {
            // to parse cell_info to list
            final ArrayList<DictBriefInfo> cellInfolist = parseCellInfoFromJSON();
            if (cellInfolist != null) {
                Message okMsg = Message.obtain(mHandler, MSG_SHOW_NORMAL_PAGE);
                okMsg.obj = cellInfolist;
                okMsg.sendToTarget();
            } else {
                final Message errorMsg = Message.obtain(mHandler, MSG_SHOW_ERROR_PAGE);
                // A missing or unparsable file is reported to the error page as 38.
                errorMsg.arg1 = 38;
                errorMsg.sendToTarget();
            }
        }
    }
}
