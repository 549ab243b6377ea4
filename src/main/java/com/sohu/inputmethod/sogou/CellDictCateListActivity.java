/*
 * Shows one category of cell dictionaries as a paged list loaded from the network, and lets the
 * user download entries and rebuild the set of installed dictionaries. onCreate, retries and
 * scrolling to the footer call loadProInfoFromInternet, which posts a background request for the
 * inclusive range mStartIndex..mEndIndex. When that request reports status 60 to onWindowStop,
 * parseResult reads the saved JSON file and posts MSG_LOAD_SUCCESS to mHandler, which appends the
 * rows and recomputes each row's status (1 not downloaded, 2 downloading, 3 installed) in
 * checkCellDictsStatus. Download callbacks change row status and post MSG_REFRESH_DOWNLOAD_STATUS,
 * and a finished download sets isCheckChange. onPause or a later load-more then runs submitCell,
 * whose BUILD_CELL_BIN job rewrites mLocalCellDictMap from the core's reply.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.inputmethod.engine.DictUtil;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.CellDictCateListDownloadController;
import com.sohu.inputmethod.internet.DictFileDownloadController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.util.CommonUtil;
import com.sohu.inputmethod.util.FingerTracker;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellDictCateListActivity extends Activity implements ForegroundWindowListener{
    
    private static final boolean DEBUG = false;
    
    private static String TAG = "CellDictCateListActivity";
    
    private static final int REFRESH_DELAY = 500;
    
    /**
     * Message codes handled by mHandler; codes 7 to 13 also select the toast text in
     * showWarningToast.
     */
    private static final int MSG_SHOW_LOADING_PAGE = 1;
    
    private static final int MSG_SHOW_ERROR_PAGE = 2;
    
    private static final int MSG_SHOW_NORMAL_PAGE = 3;
    
    private static final int MSG_DOWNLOAD_BUTTON_CLICK = 4;
    
    private static final int MSG_REFRESH_DOWNLOAD_STATUS = 5;
    
    private static final int BUILD_CELL_BIN = 6;
    
    private static final int MSG_CELL_STORAGE_NOT_ENOUGH = 7;
    
    private static final int MSG_CELL_SDCARD_NOT_FOUND = 8;
    
    private static final int MSG_CELL_STATUS_ERROR_NETWORK = 9;
    
    private static final int MSG_CELL_STATUS_ERROR_UNKNOWN = 10;
    
    private static final int MSG_CELL_ADD_TIP = 11;
    
    private static final int MSG_CELL_UNINSTALL = 12;
    
    private static final int MSG_CELL_INSTALL = 13;
    
    private static final int SHOW_MAX_NUM_TIP_DIALOG = 14;
    
    private static final int MSG_ON_LOADMORE = 15;
    
    private static final int MSG_DO_REPLY = 16;
    
    private static final int MSG_LOAD_FAIL = 17;
    
    private static final int MSG_LOAD_SUCCESS = 18;
    
    /**
     * Cap on the combined number of cell and LBS dictionaries: startDownload refuses a new
     * dictionary once the sum reaches 20, and submitCell skips the rebuild when the sum is above
     * 20.
     */
    private static final int MAX_CELL_NUMBER = 20;
    
    
    /**
     * Category id from the "id" intent extra, passed to the list request; it stays 0 when the
     * extra is absent, and Integer.parseInt throws on a non-numeric value.
     */
    private int cateId;
    
    /**
     * Title for the top bar; when null, onCreate uses the generic cell dictionary tab title
     * instead.
     */
    private String cateName;
    
    
    private Intent mSourceIntent;
    
    private RelativeLayout mNormalLayout;
    
    private RelativeLayout mErrorPage;
    
    private RelativeLayout mLoadingPage;
    
    private LinearLayout mRefreshLayout;
    
    private LinearLayout mSettingLayout;
    
    private TextView mRefreshTextView;
    
    private TextView mSettingTextView;
    
    private ListView mCateListView;
    
    /**
     * Rows gathered across all loaded pages; an adapter position indexes it directly, and download
     * callbacks find rows in it by URL.
     */
    private ArrayList<CellDictInfo> mCellDictInfos;
    
    private CellDictCateListAdapter mAdapter;
    
    private TextView mErrorTipTextView;
    
    /**
     * Set to true by each finished download; while it is true, onPause and a load-more scroll call
     * submitCell to rebuild the installed dictionaries.
     */
    boolean isCheckChange;
    
    /**
     * Maps a download URL to its running controller so cancelDownload can reach it; the finish,
     * error and cancel callbacks remove the entry.
     */
    private HashMap<String, DictFileDownloadController> mControllerMap;
    
    /**
     * Controller of the most recent page request, kept so onDestroy can cancel it.
     */
    private CellDictCateListDownloadController mCellDictProDownloadController;
    
    private DictInfoDialog mDictInfoDialog;

    /**
     * Single-thread executor for loadMore and the local reload in onResume; onStop shuts it down
     * and sets it to null, and both callers create it again when needed.
     */
    private ExecutorService mThreadPool;
    
    /**
     * A single reused toast, so a new message replaces the visible text instead of queueing
     * another toast behind it.
     */
    private Toast mToast;
    
    private Request mRequest;
    
    /* 分页机制*/
    private int mStartIndex = 0;
    
    /**
     * Inclusive end of the requested page. loadProInfoFromInternet sets it to mStartIndex +
     * mNumberRefresh - 1, and loadMore then starts at mEndIndex + 1: the first page is 1..12 and
     * the next is 13..24. Every failure path sets it to mStartIndex - 1, so the next start works
     * out to the same value and the same page is fetched again.
     */
    private int mEndIndex = 0;
    
    /**
     * Page size. A response whose item count differs from it is treated as the last page, and the
     * footer is removed.
     */
    private int mNumberRefresh = 12;
    
    /**
     * True while a load-more is pending, so the scroll listener does not queue a second one.
     * onWindowStop and the offline branch of loadProInfoFromInternet clear it.
     */
    private boolean mLoadingMore = false;
    
    /**
     * Names of locally installed dictionaries, each mapped to itself; a key is either a file name
     * without its extension or a cell id. It marks rows as installed (status 3) and counts toward
     * MAX_CELL_NUMBER.
     */
    private HashMap<String,String> mLocalCellDictMap; 
    
    /**
     * Number of installed LBS dictionaries, added to the cell dictionary count whenever the limit
     * is checked.
     */
    private int mLocalLBSDictCount;
    
    private LayoutInflater mInflater = null;

    /**
     * True only between onCreate and the first onResume, so that resume does not repeat the local
     * reload while the first page load is already running.
     */
    private boolean onResumeFirst = false;
    
    /**
     * 
     * 界面消息处理
     ***/
    public Handler mHandler = new Handler(){
 
        // Every UI change made by background work is posted here and runs on the thread that
        // created the activity, which is the main thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_SHOW_LOADING_PAGE:
                showLoadingPage();
                break;
            case MSG_SHOW_ERROR_PAGE:
                showErrorPage(msg.arg1);
                break;
            case MSG_SHOW_NORMAL_PAGE:
                showNormalPage();
                break;
            // arg1 carries the row's status at click time: 1 starts a download, 2 cancels the
            // running one, and 3 (installed) does nothing. arg2 is the row position and obj is the
            // download URL.
            case MSG_DOWNLOAD_BUTTON_CLICK:
                int buttonType = msg.arg1;
                if (buttonType == 1) { // 未下载，开始下载
                    String downloadUrl = (String) msg.obj;
                    startDownload(msg.arg2,downloadUrl);
                } else if(buttonType == 2){ // 下载中，取消下载
                    String downloadUrl = (String) msg.obj;
                    cancelDownload(msg.arg2,downloadUrl);
                } 
                break;
            case MSG_REFRESH_DOWNLOAD_STATUS:
                int position = msg.arg1;
                refreshListItemStatus(position);
                break;
 
            // Rebuild step: the installed keys are joined with a trailing ';' (keys a and b give
            // "a;b;", in HashMap order), saved to settings, and sent as a type 1 core job.
            case BUILD_CELL_BIN:
                
                StringBuilder cellBuffer = new StringBuilder();
                if (mLocalCellDictMap != null
                        && mLocalCellDictMap.size() > 0) {
                    Iterator iter = mLocalCellDictMap.keySet().iterator();
                    
                    while(iter.hasNext()){
                        String key = (String) iter.next();
                        cellBuffer.append(key);
                        cellBuffer.append(";");
                    }
                }
                
                SettingManager.getInstance(CellDictCateListActivity.this)
                        .setCellInstalledItem(cellBuffer.toString(), false, true);
                
                // The core reply is forwarded as MSG_DO_REPLY so that doReplyForeground runs on
                // the handler thread; a status of -1 is dropped and the local map stays unchanged.
                IMEInterface.ReplySheet sheet = new IMEInterface.ReplySheet() {
                    
                    @Override
                    public void onWorkFinishCallBack(int resStatus, byte[] outBuf,Context context) {
                        if (resStatus != -1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("ret", resStatus);
                            bundle.putByteArray("outBuf", outBuf);
                            
                            Message msg = mHandler.obtainMessage(MSG_DO_REPLY);
                            msg.setData(bundle);
                            
                            mHandler.sendMessage(msg);
                        }
                        
                    }
                };
                // The job receives the same keys that were saved to settings, and an empty list
                // when no dictionary is installed.
                ArrayList<String> paths = new ArrayList<String>(); 
                if (mLocalCellDictMap != null
                        && mLocalCellDictMap.size() > 0) {
                    
                    paths.addAll(mLocalCellDictMap.keySet());
                }
                Job job1 = new Job(1,sheet,paths); 
                IMEInterface.getInstance(CellDictCateListActivity.this).pushACoreJob(job1);
                
                
                
                break;
            case MSG_CELL_STORAGE_NOT_ENOUGH:
                showWarningToast(MSG_CELL_STORAGE_NOT_ENOUGH, null);
                break;
                
            case MSG_CELL_SDCARD_NOT_FOUND:
                showWarningToast(MSG_CELL_SDCARD_NOT_FOUND, null);
                break;
            
            case MSG_CELL_STATUS_ERROR_NETWORK:
                showWarningToast(MSG_CELL_STATUS_ERROR_NETWORK, null);
                break;
                
            case MSG_CELL_STATUS_ERROR_UNKNOWN:
                showWarningToast(MSG_CELL_STATUS_ERROR_UNKNOWN, null);
                break;
            case MSG_CELL_ADD_TIP:
                String name = (String) msg.obj;
                showWarningToast(MSG_CELL_ADD_TIP, name);
                break;
           
            case MSG_CELL_UNINSTALL:
                showWarningToast(MSG_CELL_UNINSTALL, null);
                break;
                
            case MSG_CELL_INSTALL:
                showWarningToast(MSG_CELL_INSTALL, null);
                break;
                
            case SHOW_MAX_NUM_TIP_DIALOG:
                showToastShort(getString(R.string.txt_max_celldict_selected));
                break;
                
           
            // Unpacks the status and byte buffer that the reply sheet put into the message bundle.
            case MSG_DO_REPLY:
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    byte[] buf = bundle.getByteArray("outBuf");
                    int ret = bundle.getInt("ret");
                    doReplyForeground(ret, buf);
                 }
                break;
           
            // Switches the footer back to its spinner before loading, because a retry may have
            // left it showing the retry button.
            case MSG_ON_LOADMORE://正常加载更多
                if(mCateListView != null && mAdapter != null){
                    mAdapter.mLoadMoreFail = false;
                    mAdapter.notifyDataSetChanged();
                }
                loadMore();
                break;
                
            // Removing queued duplicates makes one burst of failures or successes handled only
            // once.
            case MSG_LOAD_FAIL:
                this.removeMessages(MSG_LOAD_FAIL);
                handleLoadFail();
                break;
                
            // obj holds the list parsed by parseResult, which may be empty.
            case MSG_LOAD_SUCCESS:
                this.removeMessages(MSG_LOAD_SUCCESS);
                ArrayList<CellDictInfo> infos = null;
                if(msg.obj != null){
                    infos = (ArrayList<CellDictInfo>) msg.obj;
                }
                handleLoadSuccess(infos);
                break;
                
            }
        }
    };
    
    /**
     * 
     * 加载失败显示处理
     */
    private void handleLoadFail() {
        // With rows already shown, the footer turns into a retry button and a toast is shown. With
        // no rows, the full error page is shown with code 38. The next load asks for the failed
        // range again.
        mEndIndex = mStartIndex - 1;
        // A page that fails after earlier pages loaded keeps the rows on screen; only the footer
        // changes to a retry button.
        if(mCellDictInfos != null && mCellDictInfos.size() != 0){
            mAdapter.mLoadMoreFail = true;
            mAdapter.setHasMoreInfo(true);
            mAdapter.notifyDataSetChanged();
            showWarningToast(MSG_CELL_STATUS_ERROR_UNKNOWN, null);
        }else{
            showErrorPage(38);
        }
        
    }
    
    /**
     * 
     * 加载成功的结果处理
     * @param infos
     */
    private void handleLoadSuccess(ArrayList<CellDictInfo> infos) {
        // A null list is sent down the failure path.
        if(infos == null){
            handleLoadFail();
        }
        boolean isLoadAllDownload = false;
        try {
            // Example with page size 12: 7 returned items means the last page, so the footer goes
            // away. Exactly 12 keeps the footer, and if nothing remains, the next request returns
            // 0, which also differs from 12 and removes the footer.
            if(infos.size() != mNumberRefresh){ //返回的数目与请求的数目不一致
                isLoadAllDownload = true;
            }
            // New rows are appended to the end, so positions of rows already shown stay the same.
            if (infos.size() != 0) {

                if (mCellDictInfos != null) {
                    mCellDictInfos.addAll(infos);
                    if(mCateListView != null ){
                        if (isLoadAllDownload){//插入的个数与返回的不一致
                            mAdapter.setHasMoreInfo(false);
                        }else{
                            mAdapter.setHasMoreInfo(true);
                        }
                    }
                    
                }else{
                    //加载失败
                    mAdapter.mLoadMoreFail = true;
                    mAdapter.setHasMoreInfo(true);
                    
                    handleLoadFail();
                    return;
                }
                
            }else{ //如果加载的个数为0，则不显示更多
                // An empty page adds no rows; because 0 differs from the page size, the footer is
                // dropped.
                if(mCateListView != null ){
                    if (isLoadAllDownload){//插入的个数与返回的不一致
                        mAdapter.setHasMoreInfo(false);
                    }else{
                        mAdapter.setHasMoreInfo(true);
                    }
                }
            }
            // showNormalPage runs checkCellDictsStatus over every row, so the new rows get
            // statuses before they are drawn.
            showNormalPage();
        } catch (Exception e) {
            mAdapter.mLoadMoreFail = true;
            mAdapter.setHasMoreInfo(true);
            
            handleLoadFail();
            return;
        }
        
    }
    
    /**
     * 
     * 回到前台，更新页面
     * @param ret
     * @param outBuf
     */
    private void doReplyForeground(int ret, byte[] outBuf) {
        // The reply is a series of records, each one length byte followed by that many bytes; a
        // zero or negative length ends the parse. Bytes are signed, so a length above 127 reads as
        // negative and also stops it. Example: [3,'a','b','c',2,'x','y',0] gives "abc" and "xy".
        if (ret != -1) {
            String result = new String(outBuf);
            ArrayList<String> pathList = new ArrayList<String>();
            int offset = 0;
            int len = 0;
            for (offset = 0; offset < outBuf.length;) {
                len = outBuf[offset++];
                if (len <= 0) {
                    break;
                }
                // The record is copied into its own array before being turned into a String with
                // the platform default charset.
                byte[] item = new byte[len];
                for (int j = 0; j < len; j++) {
                    item[j] = 0;
                }
                for (int j = 0; j < len; j++) {
                    item[j] = outBuf[offset + j];
                }

                String tmp = new String(item);
                offset += len;
                pathList.add(tmp);
            }
            // The map is cleared and rebuilt from the reply, so afterwards it holds exactly what
            // the core reported.
            mLocalCellDictMap.clear();
            Iterator<String> ite = pathList.iterator();
            while (ite.hasNext()) {
                String path = (String) ite.next();
                // Each entry drops the CELL_DICT_PATH prefix and its last five characters:
                // CELL_DICT_PATH + "123.scel" becomes "123". A path shorter than the prefix plus
                // five characters makes substring throw.
                String fileName = path.substring(
                        Environment.CELL_DICT_PATH.length(),
                        path.length() - 5);
                mLocalCellDictMap.put(fileName, fileName);

            }
        }
    }

    /**
     * 
     * 加载更多
     */
    private void loadMore() {
        // Created on demand, because onStop shuts the executor down and sets it to null.
        if(mThreadPool == null){
            mThreadPool = Executors.newSingleThreadExecutor();
        }
        // The Thread object is only used as a Runnable; it is never started itself and runs on the
        // executor's thread.
        Thread thread = new Thread(){
            
            @Override
            public void run() {
              //从网络获取在线数据
                mStartIndex = mEndIndex + 1;

                loadProInfoFromInternet();
            }
            
        };
        
        // After shutdownNow the load-more is skipped without a message, and mLoadingMore stays
        // true.
        if(!mThreadPool.isShutdown()){
            mThreadPool.execute(thread);
        }
        
    }
    
    /**
     * Caches the child views of a normal row and is stored as that row's tag; footer views carry
     * no tag, which is how getView avoids reusing them.
     */
    class ViewHolder{
          public TextView cellName;
          public TextView cellDesc;
          public TextView cellItemCount;
          public ProgressBar celldownloadingProgressBar;
          public TextView cellDownloadingText;
          public RelativeLayout rootRl;
    }
    
    /**
     * Rows come from mCellDictInfos by position, with one extra footer row appended while more
     * pages may exist; the footer shows either a spinner or a retry button.
     */
    public class CellDictCateListAdapter extends BaseAdapter{
        
        private final int TYPE_NORMAL = 1;
        private final int TYPE_LOAD_MORE = 2;
        
        /**
         * Whether a footer row is appended; load results set it, and the scroll listener reads it.
         */
        public boolean mHasMoreInfo ;
        
        /**
         * When true, the footer shows the retry button instead of the spinner.
         */
        public boolean mLoadMoreFail ;
        
        /**
         * Row count computed by the latest getCount, including the footer; getItemViewType and the
         * scroll listener rely on it.
         */
        private int mRowCount;
        
        private int mTotalCount ;
        
        /**
         * Retry button handler shared by every footer view.
         */
        View.OnClickListener mMoreButtOnClickListener;
        
        
        
        
        public CellDictCateListAdapter() {
            super();
            mHasMoreInfo = false;
            mLoadMoreFail = false;
            mRowCount = 0;
            mTotalCount = 0;
            mMoreButtOnClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    mLoadMoreFail = false;
                    // Sets the range back so loadMore requests the failed page again, and marks a
                    // load as in progress so scrolling does not queue another.
                    getOuterActivity().mEndIndex = getOuterActivity().mStartIndex - 1;
                    getOuterActivity().mLoadingMore = true;
                    mHandler.removeMessages(MSG_ON_LOADMORE);
                    mHandler.sendEmptyMessageDelayed(MSG_ON_LOADMORE, 0);
                }
            };
        }
        
        /**
         * String转long型数值
         * @param s 要转换的字符串
         * @param defaultLong 转换失败时返回的默认值
         * @return 
         */
        private Long getLong(String s, Long defaultLong) {
            // Turns the size string from the server into a number; a null or non-numeric value
            // gives the default, so the dialog shows "0K".
            try {
                return Long.parseLong(s);
            } catch (Exception e) {
                return defaultLong;
            }
        }
        
        /**
         * Example: 12 rows with more pages gives 13, and 12 rows with no more gives 12. An empty
         * list gives 0 even when mHasMoreInfo is true, so a footer never shows alone.
         */
        public int getCount() {
            mRowCount = 0;
            if(mCellDictInfos != null){
                    mTotalCount = mCellDictInfos.size();
                    if(mTotalCount != 0){
                        mRowCount = mTotalCount;
                    }
            }
            
            if(mRowCount > 0 && mHasMoreInfo == true){
                mRowCount += 1;
            }
            
            return mRowCount;
        }
        
        public boolean getHasMoreInfo() {
            return mHasMoreInfo;
        }

        /**
         * Rows are bound by position straight from mCellDictInfos, so item and id lookups return
         * fixed values.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }
        
        /**
         * Only the last row is the footer, and only while mHasMoreInfo is true; this relies on
         * mRowCount having been updated by getCount.
         */
        public int getItemViewType(int position) {
            if (mHasMoreInfo == true) {
                if (position == mRowCount - 1) {
                    return TYPE_LOAD_MORE;
                }
            }
            return TYPE_NORMAL;
        }

        /**
         * getViewTypeCount is not overridden, so both row kinds share one recycling pool. The
         * footer is inflated new on each call, and a normal row reuses convertView only when it
         * carries a ViewHolder tag.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == TYPE_LOAD_MORE) {
                // load more view
                 RelativeLayout footerRl = (RelativeLayout)mInflater.inflate(R.layout.cell_search_list_footer, null);
                RelativeLayout progressRl = (RelativeLayout)footerRl.findViewById(R.id.cell_search_list_footer_progress_ly);
                 Button fetchMoreBtn = (Button)footerRl.findViewById(R.id.cell_search_list_footer_more_btn);
                 // After a failed load the footer offers a manual retry instead of loading again
                 // by itself.
                 if(mLoadMoreFail == true){
                     progressRl.setVisibility(View.GONE);
                     fetchMoreBtn.setVisibility(View.VISIBLE);
                     fetchMoreBtn.setOnClickListener(mMoreButtOnClickListener);
                 }else{
                     progressRl.setVisibility(View.VISIBLE);
                     fetchMoreBtn.setVisibility(View.GONE);
                     ProgressBar moreProgressBar = (ProgressBar)footerRl.findViewById(R.id.cell_search_list_footer_progressbar);

                     moreProgressBar.setVisibility(View.VISIBLE);

                     TextView moreText = (TextView)footerRl.findViewById(R.id.cell_search_list_footer_textview);

                     moreText.setText(getString(R.string.cu_loading));
                 }
               
                 return footerRl;
             }
            
            // normal view
            ViewHolder holder;
            // A recycled footer has no tag, so it fails this check and a fresh normal row is
            // inflated.
            if(convertView != null && convertView.getTag() != null){
                holder = (ViewHolder)convertView.getTag();
            }else{
               convertView = mInflater.inflate(R.layout.cell_dict_list_item, null);
               holder = new ViewHolder();
               holder.rootRl = (RelativeLayout)convertView.findViewById(R.id.rl_dict_item);
               holder.cellName = (TextView)convertView.findViewById(R.id.cell_name);
               holder.cellDesc = (TextView)convertView.findViewById(R.id.cell_decription);
               holder.cellItemCount = (TextView)convertView.findViewById(R.id.cell_count_decription);
               holder.celldownloadingProgressBar = (ProgressBar)convertView.findViewById(R.id.cell_downloading_progress_bar);
               holder.cellDownloadingText = (TextView)convertView.findViewById(R.id.cell_download_btn);
               
               convertView.setTag(holder);
            }
            
            // Normal rows run from 0 to size-1; the footer position is handled above and never
            // reaches this lookup.
            final CellDictInfo cellDictInfo = mCellDictInfos.get(position); 
            
            // The listener keeps the row object, not a copy, so the status it sends is the one
            // current at click time.
            holder.cellDownloadingText.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View view) {
                    // Usage counters are incremented here and in the other click paths before any
                    // action.
                    StatisticsData.getInstance(CellDictCateListActivity.this).pingbackB[1660]++;
                    StatisticsData.getInstance(CellDictCateListActivity.this).pingbackB[1662]++;
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_DOWNLOAD_BUTTON_CLICK;
                    msg.arg1 = cellDictInfo.status;
                    msg.arg2 = position;
                    msg.obj = cellDictInfo.downloadUrl;
                    mHandler.sendMessage(msg);
                }
            });
            
            // A row tap opens a details dialog that is created once and reused. A status 1 row
            // offers Download and Cancel; any other status shows only an acknowledge button and
            // closes on an outside tap.
            holder.rootRl.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View view) {
                    StatisticsData.getInstance(CellDictCateListActivity.this).pingbackB[1657]++;
                    if(mDictInfoDialog == null) mDictInfoDialog =  new DictInfoDialog(CellDictCateListActivity.this);
                    if (cellDictInfo.status == 1){ // 未下载
                        mDictInfoDialog.setButtonRightText(R.string.cu_download,new DictInfoDialog.OnButtonClickListener() {
                            
                            public void onClick(DictInfoDialog.DictShowInfo shownInfo) {
                                StatisticsData.getInstance(CellDictCateListActivity.this).pingbackB[1661]++;
                                StatisticsData.getInstance(CellDictCateListActivity.this).pingbackB[1662]++;
                                startDownload(position,cellDictInfo.downloadUrl);
                                mDictInfoDialog.dismiss();
                            }
                        });
                        mDictInfoDialog.setButtonLeftText(R.string.cancel, new DictInfoDialog.OnButtonClickListener() {
                            
                            public void onClick(DictInfoDialog.DictShowInfo shownInfo) {
                                mDictInfoDialog.dismiss();
                            }
                        });
                        
                        mDictInfoDialog.hideButtonLeft(false);
                        mDictInfoDialog.setIsClosedOnBlack(false);
                        StatisticsData.getInstance(CellDictCateListActivity.this).pingbackB[1658]++;
                    } else {
                        mDictInfoDialog.setButtonRightText(R.string.cu_iknew,new DictInfoDialog.OnButtonClickListener() {
                            
                            public void onClick(DictInfoDialog.DictShowInfo shownInfo) {
                                mDictInfoDialog.dismiss();
                            }
                        });
                        mDictInfoDialog.hideButtonLeft(true);
                        mDictInfoDialog.setIsClosedOnBlack(true);
                        StatisticsData.getInstance(CellDictCateListActivity.this).pingbackB[1659]++;
                    }
 
                    DictInfoDialog.DictShowInfo showInfo = new DictInfoDialog.DictShowInfo();
                    showInfo.name = cellDictInfo.name;
                    showInfo.category = cellDictInfo.cateName;
                    showInfo.count = cellDictInfo.count;
                    // Bytes are converted to whole kilobytes with integer division: "20480" shows
                    // as "20K" and "1500" as "1K".
                    Long size = getLong(cellDictInfo.size, 0L);
                    showInfo.size = String.valueOf(size / 1024) + "K";
                    showInfo.example = cellDictInfo.example;
                    showInfo.position = position;
                    mDictInfoDialog.showDictInfo(position, showInfo);
                }
            });
            
            holder.cellName.setText(cellDictInfo.name); 
            holder.cellDesc.setText(cellDictInfo.example); 
            holder.cellItemCount.setText(cellDictInfo.count + getString(R.string.cell_count_fix));
            
            // Must match refreshListItemStatus, which applies the same three looks to rows already
            // on screen.
            switch (cellDictInfo.status) {
            case 1: // 未下载
                holder.cellDownloadingText.setClickable(true);
                holder.celldownloadingProgressBar.setVisibility(View.GONE);
                holder.cellDownloadingText.setBackgroundDrawable( getResources().getDrawable( R.drawable.exp_download_btn ) );
                holder.cellDownloadingText.setText(getString(R.string.cu_download));
                holder.cellDownloadingText.setTextColor(getResources().getColor(R.color.home_tab_select));
                break;

            case 2: // 下载中
                holder.cellDownloadingText.setClickable(true);
                holder.celldownloadingProgressBar.setVisibility(View.VISIBLE);
                holder.celldownloadingProgressBar.setProgress(mCellDictInfos.get(position).progress);
                holder.cellDownloadingText.setBackgroundColor(getResources().getColor(R.color.transparent));
                holder.cellDownloadingText.setText(getString(R.string.btn_discard));
                holder.cellDownloadingText.setTextColor(getResources().getColor(R.color.white));
                break;
                
            case 3: // 已安装
                holder.cellDownloadingText.setClickable(false);
                holder.celldownloadingProgressBar.setVisibility(View.GONE);
                holder.cellDownloadingText.setBackgroundDrawable( getResources().getDrawable( R.drawable.button_disable ) );
                holder.cellDownloadingText.setText(getString(R.string.mycenter_expression_downloaded));
                holder.cellDownloadingText.setTextColor(getResources().getColor(R.color.button_text_disabled));
                break;
            }
            
            return convertView;
        }
        
        /**
         * 设置是否有更多
         * @param hasMoreInfo
         */
        public void setHasMoreInfo(boolean hasMoreInfo) {
            this.mHasMoreInfo = hasMoreInfo;
        }

        final CellDictCateListActivity getOuterActivity() {
            return CellDictCateListActivity.this;
        }
    }
    
    /**
     * Finishes the activity.
     */
    public void onClickBack(View view)
    {
        finish();
    }


    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this call has to come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pro_list_tab);

        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Lists, maps and paging state are created before any loading starts, because the load
        // callbacks and the adapter use them.
        mCellDictInfos = new ArrayList<CellDictInfo>();
        mControllerMap = new HashMap<String, DictFileDownloadController> ();
        isCheckChange = false;
        mAdapter = new CellDictCateListAdapter();
      //分页加载初始化变量
        mStartIndex = 0;
        mEndIndex = 0;
        mNumberRefresh = 12;
        mLoadingMore = false;
        
        mLocalCellDictMap = new HashMap<String,String>();
        mLocalLBSDictCount = 0;
        
        // Lets the first onResume skip its local reload.
        onResumeFirst = true;
        
        mSourceIntent = getIntent();
        if(mSourceIntent != null ){
            // The id arrives as a string extra and is parsed to int for the request.
            String id = getIntent().getStringExtra("id");
            if(id != null)
                cateId = Integer.parseInt(id);
            String name = getIntent().getStringExtra("name");
            if(name != null)
                cateName = name;
        }
        
        findViewById(R.id.layout_top_bar).setVisibility(View.VISIBLE);
        if(cateName != null)
        {
            ((TextView)findViewById(R.id.tv_title)).setText(cateName);
        }
        else
        {
            ((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.celldict_tab));
        }
        
        
        mCateListView = ((ListView)findViewById(R.id.cell_list));
        mNormalLayout = ((RelativeLayout)findViewById(R.id.cell_repo_list_ly));
        mErrorPage = ((RelativeLayout)findViewById(R.id.network_error_page));
        mLoadingPage = ((RelativeLayout)findViewById(R.id.loading_page));
        mErrorTipTextView = ((TextView)findViewById(R.id.error_tip));
        mRefreshLayout = ((LinearLayout)findViewById(R.id.error_button_refresh_ly));
        mRefreshTextView = ((TextView)findViewById(R.id.error_button_refresh_text));
        mSettingTextView = ((TextView)findViewById(R.id.error_button_setting_text));
        mSettingLayout = ((LinearLayout)findViewById(R.id.error_button_setting_ly));
        
        // The retry and settings buttons belong to the shared error page; the touch listener wraps
        // the same scroll listener.
        mRefreshLayout.setOnClickListener(mRefreshClickListener);
        mSettingLayout.setOnClickListener(mSettingClickListener);
        mCateListView.setOnScrollListener(mOnScrollListener);
        mCateListView.setOnTouchListener(mOnTouchListener);
        mCateListView.setAdapter(mAdapter);
        mCateListView.setDivider(null);
        
        // Without usable external storage no request is posted and only the no-SD-card page is
        // shown. Otherwise the first page starts at index 1, because mEndIndex is 0.
        if(Environment.isCanUseSdCard()){
            mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
            mStartIndex = mEndIndex + 1;
            loadProInfoFromInternet();
        }else{
            showNoSdcardPage();
        }
             
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if(mHandler != null){
            // Drops queued messages so that none runs against the views being torn down.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Setting the views to null makes the show*Page methods and refreshListItemStatus return
        // early if a callback arrives later.
        mCateListView = null;
        mNormalLayout = null;
        mErrorPage = null;
        mLoadingPage = null;
        mRefreshLayout = null;
        mSettingLayout = null;
        mRefreshTextView = null;
        mSettingTextView = null;
        mErrorTipTextView = null;
        
        // Cancels the page request so its result is not handled for a destroyed activity.
        if(mCellDictProDownloadController != null){
            mCellDictProDownloadController.cancel();
            mCellDictProDownloadController = null;
        }
        
        // The dialog is unbound and dismissed if still showing, then released.
        Environment.unbindPopupWindowAndRecyle(mDictInfoDialog);
        if(mDictInfoDialog != null){
            if(mDictInfoDialog.isShowing())
                mDictInfoDialog.dismiss();
            mDictInfoDialog = null;
        }
        
        
        
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        // Leaving the screen commits any downloads that finished since the last rebuild.
        if(isCheckChange){
            submitCell(); 
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // After coming back, installed dictionaries are reloaded on the executor, and then the
        // normal page is shown so checkCellDictsStatus recomputes every row.
        if (!onResumeFirst) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    loadLocalDict();
                    mHandler.sendEmptyMessage(MSG_SHOW_NORMAL_PAGE);
                }
                
            };
            

            // The executor may be null here after onStop, so it is created again.
            if (mThreadPool == null) {
                mThreadPool = Executors.newSingleThreadExecutor();
            }
            if (mThreadPool != null) {
                mThreadPool.execute(thread);
            }
        }
        onResumeFirst = false;
        
    }


    @Override
    protected void onStop() {
        super.onStop();
        // shutdownNow interrupts a running task and drops queued ones; the field is set to null so
        // the next use builds a new executor.
        if(mThreadPool != null && !mThreadPool.isShutdown()){
            mThreadPool.shutdownNow();
        }
        mThreadPool = null;
    }


    /**
     * 
     * 显示警告提示
     * @param type
     */
    public void showWarningToast(int type, String name){
        // A type not listed below shows a toast with empty text.
        String showMessage = "";
        switch (type) {
        case MSG_CELL_ADD_TIP:
            showMessage = getString(R.string.cell_toast_added, name);
            break;
        case MSG_CELL_SDCARD_NOT_FOUND:
            showMessage = getString(R.string.cell_no_sdcard_warning);
            break;
        case MSG_CELL_STATUS_ERROR_NETWORK:
            showMessage = getString(R.string.cell_toast_error_network);
            break;
        case MSG_CELL_STATUS_ERROR_UNKNOWN:
            showMessage = getString(R.string.cell_toast_error_unknown);
            break;
        case MSG_CELL_STORAGE_NOT_ENOUGH:
            showMessage = getString(R.string.cell_storage_not_enough_warning);
            break;
        case MSG_CELL_INSTALL:
            showMessage = getString(R.string.cell_excuted_install);
            break;
        case MSG_CELL_UNINSTALL:
            showMessage = getString(R.string.cell_excuted_uninstall);
            break;
        
        }
        
        showTips(showMessage);
    }
    
    /**
     * 
     * 提交本地已下载的词库列表并重建词库
     */
    public void submitCell() {
        // Does nothing unless a download has finished since the last rebuild.
        if (isCheckChange && mLocalCellDictMap != null && mHandler != null) {
            // Example: 18 cell plus 3 LBS dictionaries is 21, so the rebuild is skipped with a
            // limit toast; exactly 20 still rebuilds.
            if (mLocalCellDictMap.size() + mLocalLBSDictCount > 20) {
                Toast.makeText(CellDictCateListActivity.this,
                        R.string.txt_max_celldict_selected, Toast.LENGTH_SHORT)
                        .show();
            } else {
                mHandler.sendEmptyMessage(BUILD_CELL_BIN);
            }
        }
    }

    /**
     * 
     * 检查本地已有词库
     */
    private void loadLocalDict() {
        // Replaces the map object itself rather than filling it; callers run on the executor from
        // onResume and on whatever thread calls parseResult.
        mLocalCellDictMap = DictUtil.getUsefulCellDictMap(this);

        // Only the LBS count is kept, for the limit checks.
        HashMap<String, String> lbsBean = DictUtil.getUsefulLBSDictMap(this);
        mLocalLBSDictCount = lbsBean.size();
    }
    
    /**
     * 滚动监听->获取最后一行可见的View的位置
     */
    AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        /**
         * 当mCateListView滚动停止时检查mCateListView的最后一个可见元素的位置是否为“加载更多按钮”。
         * <br>如果是，说明此时应当后台加载更多内容
         */
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Loading is checked only when scrolling stops, so a fling fires at most one request.
            if (scrollState == SCROLL_STATE_IDLE && 
                    mCateListView != null &&
                    mAdapter != null) {
                if (mAdapter.mHasMoreInfo == true && mLoadingMore == false) {
                    final int seeLastPos = mCateListView.getLastVisiblePosition();
                    // The last visible position reaching mRowCount - 1 means the footer row is on
                    // screen.
                    if (seeLastPos >= mAdapter.mRowCount - 1) {
                        mAdapter.mLoadMoreFail = false;
                        mLoadingMore = true;
                        // Pending downloads are committed before the next page loads, and the flag
                        // is cleared so the rebuild is not queued again.
                        if(isCheckChange){
                            submitCell();
                            isCheckChange = false;
                        }
                        // Any earlier queued load-more is removed, and the new one waits 500 ms.
                        mHandler.removeMessages(MSG_ON_LOADMORE);
                        mHandler.sendEmptyMessageDelayed(MSG_ON_LOADMORE, 500);
                    }
                }
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
        }
    };
    
    View.OnTouchListener mOnTouchListener = new FingerTracker(mOnScrollListener);
    
    private View.OnClickListener mRefreshClickListener = new View.OnClickListener() {
        
        
        // Retry from the full error page shows the loading page first, then requests the page
        // again.
        public void onClick(View v) {
            if(mHandler != null){
                mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
            }
            // A retry requests the same page range again.
            mEndIndex = mStartIndex - 1;
            loadProInfoFromInternet();
        }
    };
    
    private View.OnClickListener mSettingClickListener = new View.OnClickListener() {
        
        public void onClick(View v) {
            // Opens the system settings screen in a new task so the user can fix the network.
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };
    
    /**
     * Called from the main thread by onCreate and retry, and from the executor by loadMore.
     * Online, it posts at most one list request at a time; offline, it posts either a toast with a
     * retry footer or the full error page.
     */
    private void loadProInfoFromInternet(){
            //网络可用时，直接从网络获取
            if(Environment.isNetworkAvailable(CellDictCateListActivity.this)){
                // Fixes the inclusive end of the page: a start of 13 with page size 12 requests
                // 13..24.
                mEndIndex = mStartIndex + mNumberRefresh - 1;
                
                
                // 106：词库分类列表请求类型
                if(BackgroundService.getInstance(CellDictCateListActivity.this).
                        findRequest(106) == -1){
                    // A new controller carries the category and range; this activity is passed to
                    // it as the ForegroundWindowListener, and onWindowStop then handles the
                    // result.
                    mCellDictProDownloadController = new CellDictCateListDownloadController(
                            CellDictCateListActivity.this,cateId,mStartIndex,mEndIndex);
                    //加入前台，可回调
                    mCellDictProDownloadController.setForegroundWindow(CellDictCateListActivity.this); 
                    //建立Request
                    mRequest = Request.Builder.build(106, null, null, null, mCellDictProDownloadController, null, false);
                    
                    // Controller and request reference each other before the request is posted to
                    // the background service.
                    mCellDictProDownloadController.bindRequest(mRequest);
                    //主动加入后台
                    if(BackgroundService.getInstance(CellDictCateListActivity.this).postRequest(mRequest) > 0){
                        LOGD("loadProInfoFromInternet: RequestQueueSize : " +  BackgroundService.getInstance(CellDictCateListActivity.this).getBackgroundRunningRequestType());
                    }
                        
                }else{
                    LOGD("has this request,ignore!! ");
                }
                
            }else{
                
                // Offline with rows already shown: a network toast plus a retry footer, and
                // mLoadingMore is cleared so the user can try again.
                if(mCellDictInfos != null && mCellDictInfos.size() > 0){
                    mHandler.sendEmptyMessage(MSG_CELL_STATUS_ERROR_NETWORK);
                    
                    mAdapter.mLoadMoreFail = true;
                    mLoadingMore = false;
                    mHandler.sendEmptyMessage(MSG_SHOW_NORMAL_PAGE);
                    
                }else{
                    // Offline with nothing loaded: the full error page with code 61, sent through
                    // the handler because this may run off the main thread.
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_SHOW_ERROR_PAGE;
                    msg.arg1 = 61;
                    mHandler.sendMessageDelayed(msg, 0);
                }
            }
    }
    
    /**
     * 
     * 解析返回数据
     */
    private void parseResult() {
         
        // Makes sure installed dictionaries are known before rows are shown, so
        // checkCellDictsStatus can mark installed ones.
        if(mLocalLBSDictCount == 0 
                || mLocalCellDictMap == null
                || mLocalCellDictMap.size() == 0){
            loadLocalDict();
        }
        
        ArrayList<CellDictInfo> infos = new ArrayList<CellDictInfo>();
        
        FileReader fReader = null;
        BufferedReader reader = null;
        try {
            // Reads the file the list request saved; a missing file counts as a failed load.
            File bindSpellFile = new File(Environment.CELL_CATE_LIST_MESSAGE_FILE_PATH);
            if(!bindSpellFile.exists()){ //读取文件失败

                if(mHandler != null)
                    mHandler.sendEmptyMessage(MSG_LOAD_FAIL);
                
                return;
            }else{ //读取词库列表文件
                fReader = new FileReader(bindSpellFile);
                reader = new BufferedReader(fReader);
                String mlineBuffer = new String();
                String temp;
                // Lines are joined with no separator before JSON parsing.
                while ((temp = reader.readLine()) != null) {
                    mlineBuffer += temp;
                }
                
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(mlineBuffer);
                    // The entries sit in the "info" array; a missing key or bad JSON throws and
                    // posts MSG_LOAD_FAIL.
                    JSONArray infosArray = jsonObj.getJSONArray("info");
                    if(infosArray != null){
                        int jsonInfoLength = infosArray.length();
                        for(int i = 0; i < jsonInfoLength; i++){
                            // Each entry is parsed on its own, so an entry missing a field is
                            // skipped and the rest still load.
                            try {
                                JSONObject tmpObj = infosArray.getJSONObject(i);
                                CellDictInfo cellDictInfo = new CellDictInfo();
                                
                                cellDictInfo.cellId = tmpObj.getString("id");
                                cellDictInfo.name = tmpObj.getString("name");
                                cellDictInfo.count = tmpObj.getString("word_count");
                                cellDictInfo.cateId = tmpObj.getString("cate_id");
                                cellDictInfo.cateName = tmpObj.getString("cate_name");
                                
                                
                                cellDictInfo.downloadUrl = tmpObj.getString("fileAdd");
                                // Only URLs ending in ".scel" that contain a path separator are
                                // kept; any other entry is dropped from the list.
                                int lastindex = cellDictInfo.downloadUrl.lastIndexOf(Environment.SYSTEM_PATH_SPLIT);
                                
                                if(cellDictInfo.downloadUrl.endsWith(".scel") && lastindex > -1){ 
                                    // The file name is the last path segment without its
                                    // five-character extension: ".../abc.scel" gives "abc".
                                    cellDictInfo.fileName = cellDictInfo.downloadUrl.substring(lastindex + 1);
                                    cellDictInfo.fileName = cellDictInfo.fileName.substring(0 , cellDictInfo.fileName.length() - 5);

                                    //可下载
                                    cellDictInfo.size = tmpObj.getString("size");
                                    // Entries missing size, author or example throw here and are
                                    // skipped, because they are only added after all fields are
                                    // read.
                                    cellDictInfo.author = tmpObj.getString("author");
                                    cellDictInfo.example = tmpObj.getString("example"); 
                                    infos.add(cellDictInfo);
                                }
                                
                            } catch (Exception e1) {
                                // 跳过无法解析的条目
                            }
                        }
                    }else{
                        if(mHandler != null)
                            mHandler.sendEmptyMessage(MSG_LOAD_FAIL);
                        
                        return;
                    }
                    
                } catch (Exception e) {
                    if(mHandler != null)
                        mHandler.sendEmptyMessage(MSG_LOAD_FAIL);
                    
                    return;
                }
            }
        } catch (Exception ex) {
            if(mHandler != null)
                mHandler.sendEmptyMessage(MSG_LOAD_FAIL);
            
            return;
        }
        finally {
            // Both readers are closed on every path, including the early returns above.
            StreamUtil.closeStream(reader);
            StreamUtil.closeStream(fReader);
        }
        
        // An empty list is still posted as success; handleLoadSuccess then removes the footer
        // because 0 differs from the page size.
        if(mHandler != null){
            Message msg = Message.obtain(mHandler, MSG_LOAD_SUCCESS);
            msg.obj = infos;
            mHandler.sendMessage(msg);
        }
                
    }
    
    
    /**
     * 
     * 检查下载的词库名字，更新列表状态
     */
    private void checkCellDictsStatus(){
        // Recomputes every row from scratch: 1 by default, 2 when a matching download request is
        // running, 3 when installed locally and not downloading.
        if(mCellDictInfos == null || mLocalCellDictMap == null){
            return;
        }
        int listSize = mCellDictInfos.size();
        String downloadUrl;
        Request request;
        boolean isDownload= false;
        DictFileDownloadController processWork = null;
        for(int i = 0; i < listSize; i++){
            mCellDictInfos.get(i).status = 1; // 未下载
            downloadUrl = mCellDictInfos.get(i).downloadUrl;
            isDownload = false;
            // Looks for a running background request whose URL matches this row.
            int result = BackgroundService.getInstance(CellDictCateListActivity.this).findRequestWithSpecificUrl(100, 13, downloadUrl);
            if (result != -1) {
                request = BackgroundService.getInstance(CellDictCateListActivity.this).getRequestWithSpecificUrl(100, 13, downloadUrl);
                if(request != null && request.getWorkProcess() != null){
                    processWork = (DictFileDownloadController) request.getWorkProcess();
                    if (processWork != null) {
                        mCellDictInfos.get(i).status = 2; // 下载中
                        mCellDictInfos.get(i).progress = processWork.getCurrentProgress();
                        // A download already running in the background is attached to this
                        // activity's listener, so its progress updates this row, and its
                        // controller is stored so it can be cancelled.
                        processWork.setDownloadListener(mDictFileDownloadListener);
                        if(mControllerMap == null){
                            mControllerMap = new HashMap<String, DictFileDownloadController> ();
                        }
                        mControllerMap.put(downloadUrl, processWork);
                        isDownload = true;
                    }
                }
            }
            if (!isDownload) {
                String fileName = mCellDictInfos.get(i).fileName;
                String cellId = mCellDictInfos.get(i).cellId;
                // A row counts as installed when its file name or its cell id is a key in the
                // local map, matching the two ways startDownload names the saved file.
                if(mLocalCellDictMap.containsKey(fileName) || mLocalCellDictMap.containsKey(cellId)){
                    mCellDictInfos.get(i).status = 3; // 已安装
                }
            }
            
        }
    }
    
    /**
     * 
     * 显示正常页面
     */
    private void showNormalPage() {
        // Returns early after onDestroy has set the views to null.
        if(mNormalLayout == null || mLoadingPage == null || mErrorPage == null || mAdapter == null){
            return;
        }
        mNormalLayout.setVisibility(View.VISIBLE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.GONE);
        // Row statuses are recomputed before the adapter redraws.
        checkCellDictsStatus();
        mAdapter.notifyDataSetChanged();
        
    }
    
    /**
     * 
     * 显示加载页面
     */
    private void showLoadingPage() {
        if(mNormalLayout == null || mLoadingPage == null || mErrorPage == null){
            return;
        }
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.VISIBLE);
        ImageView loadingImage =(ImageView) mLoadingPage.findViewById(R.id.sogou_loading_image);
        
        // The cast requires the loading image's drawable to be an AnimationDrawable.
        AnimationDrawable loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnim.start();
        mErrorPage.setVisibility(View.GONE);
        
    }
    
    /**
     * 显示错误页面
     * @param statusCode
     */
    private void showErrorPage(int statusCode) {
        if(mNormalLayout == null || mLoadingPage == null || mErrorPage == null){
            return;
        }
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);
        
        // The error page still becomes visible even if the button views are missing; only the text
        // and highlighting are skipped.
        if(mErrorTipTextView == null || mRefreshLayout == null || mSettingLayout == null || mRefreshTextView == null || mSettingTextView == null){
            return;
        }
        
        //显示错误到用户界面
        switch(statusCode){
        // Codes 32 and 33 highlight retry, 61 highlights settings, 38 highlights neither, and any
        // other code highlights retry.
        case 32: //请求超时
        case 33:
            mErrorTipTextView.setText(getString(R.string.error_msg_network_timeout_cell));
            mRefreshLayout.setSelected(true);
            mSettingLayout.setSelected(false);
            mRefreshTextView.setTextColor(getResources().getColor(R.color.error_tip_highlight));
            mSettingTextView.setTextColor(getResources().getColor(R.color.error_tip_normal));
            break;
        case 61: //网络中断
            mErrorTipTextView.setText(getString(R.string.error_msg_network_interrupt_cell));
            mRefreshLayout.setSelected(false);
            mSettingLayout.setSelected(true);
            mRefreshTextView.setTextColor(getResources().getColor(R.color.error_tip_normal));
            mSettingTextView.setTextColor(getResources().getColor(R.color.error_tip_highlight));
            break;
        case 38://无搜索结果
            mErrorTipTextView.setText(getString(R.string.error_msg_no_result_cell));
            mRefreshLayout.setSelected(false);
            mSettingLayout.setSelected(true);
            mRefreshTextView.setTextColor(getResources().getColor(R.color.error_tip_normal));
            mSettingTextView.setTextColor(getResources().getColor(R.color.error_tip_normal));
            break;
        default: 
            mErrorTipTextView.setText(getString(R.string.error_msg_no_result_cell));
            mRefreshLayout.setSelected(true);
            mSettingLayout.setSelected(false);
            mRefreshTextView.setTextColor(getResources().getColor(R.color.error_tip_highlight));
            mSettingTextView.setTextColor(getResources().getColor(R.color.error_tip_normal));
            break;
        }
    }
    
    /**
     * 没有sdcard显示
     */
    private void showNoSdcardPage(){
        if(mNormalLayout == null || mLoadingPage == null || mErrorPage == null || mErrorTipTextView == null
                || mRefreshLayout == null || mSettingLayout == null){
            return;
        }
        mNormalLayout.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);
        mErrorTipTextView.setText(getString(R.string.cell_no_sdcard));
        
        // Both buttons are hidden on this page, so neither retry nor settings is offered.
        mRefreshLayout.setVisibility(View.GONE);
        mSettingLayout.setVisibility(View.GONE);
    }
    /**
     * 刷新列表子项状态
     * @param position
     */
    private void refreshListItemStatus(int position){
        // Updates one row in place without a full adapter refresh; rows off screen get the right
        // look when getView binds them later.
        if(mCateListView == null  || mCellDictInfos == null){
            return;
        }
        int firstPosition = mCateListView.getFirstVisiblePosition();  
        int lastPosition = mCateListView.getLastVisiblePosition();  
        
        if((position >= firstPosition) && (position <= lastPosition)){  
            // The child index is counted from the first visible row: first visible 5 and position
            // 7 give child 2.
            View itemView = mCateListView.getChildAt(position-firstPosition);  
            // The footer has no tag, so its holder is null and it is left alone.
            ViewHolder viewHolder = (ViewHolder) itemView.getTag();
            
            if(viewHolder != null){
                
                // Must match the status switch in getView.
                switch(mCellDictInfos.get(position).status) {
                case 1: // 未下载
                    viewHolder.cellDownloadingText.setClickable(true);
                    viewHolder.celldownloadingProgressBar.setVisibility(View.GONE);
                    viewHolder.cellDownloadingText.setBackgroundDrawable( getResources().getDrawable( R.drawable.exp_download_btn ) );
                    viewHolder.cellDownloadingText.setText(getString(R.string.cu_download));
                    viewHolder.cellDownloadingText.setTextColor(getResources().getColor(R.color.home_tab_select));
                    break;
    
                case 2: // 下载中
                    viewHolder.cellDownloadingText.setClickable(true);
                    viewHolder.celldownloadingProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.celldownloadingProgressBar.setProgress(mCellDictInfos.get(position).progress);
                    viewHolder.cellDownloadingText.setBackgroundColor(getResources().getColor(R.color.transparent));
                    viewHolder.cellDownloadingText.setText(getString(R.string.btn_discard));
                    viewHolder.cellDownloadingText.setTextColor(getResources().getColor(R.color.white));
                    break;
                    
                case 3: // 已安装
                    viewHolder.cellDownloadingText.setClickable(false);
                    viewHolder.celldownloadingProgressBar.setVisibility(View.GONE);
                    viewHolder.cellDownloadingText.setBackgroundDrawable( getResources().getDrawable( R.drawable.button_disable ) );
                    viewHolder.cellDownloadingText.setText(getString(R.string.mycenter_expression_downloaded));
                    viewHolder.cellDownloadingText.setTextColor(getResources().getColor(R.color.button_text_disabled));
                    break;
                }
                
            }
        }
    }
    
    /**
     * 
     * 非正常返回情况处理
     */
    @Override
    public void onWindowStop(int StatusCode) {
        // Status 60 is the success path; any other code is a failure.
        mLoadingMore = false;
        // 60：请求成功完成
        if(mCellDictInfos.size() == 0){
            // With no rows loaded, a missing SD card takes priority over the request's status.
            if(!Environment.isCanUseSdCard()){
                showNoSdcardPage();
                return;
            }
            // A failure with no rows replaces the list with the error page for that code.
            if(StatusCode != 60){
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_SHOW_ERROR_PAGE;
                msg.arg1 = StatusCode;
                mHandler.sendMessageDelayed(msg, 0);
            }
        }else{
            // With rows loaded, failures show only toasts and the rows stay visible.
            if(!Environment.isCanUseSdCard()){
                mHandler.sendEmptyMessage(MSG_CELL_SDCARD_NOT_FOUND);
            }
            
            if(StatusCode != 60){
                // The next load-more asks for the failed range again.
                mEndIndex = mStartIndex - 1;
                mHandler.sendEmptyMessage(MSG_CELL_STATUS_ERROR_NETWORK);
            }
        }
        
        // Parsing runs on the thread that delivered this callback, and parseResult posts its
        // result back through mHandler.
        if(StatusCode == 60){
            parseResult();
        }
    }

    
    /**
     * 
     * 启动下载
     * @param position
     * @param downloadUrl
     */
    private void startDownload(int position,String downloadUrl){
        String filePath;
        //判断是否可联网
        if(!Environment.isNetworkAvailable(CellDictCateListActivity.this)){
            showToastShort(getString(R.string.cu_network_unavailable));
            return;
        }
        
        // Returns without a message if state has been released.
        if(mLocalCellDictMap == null || mCellDictInfos == null || mHandler == null){
            return ;
        }
        // Example: 15 cell plus 5 LBS is 20, so a new dictionary is refused with a toast. A row
        // already in the local map, by file name or cell id, may still be downloaded again.
        if(mLocalCellDictMap.size() + mLocalLBSDictCount >= MAX_CELL_NUMBER){
            if(!mLocalCellDictMap.containsKey(mCellDictInfos.get(position).fileName) &&
                    !mLocalCellDictMap.containsKey(mCellDictInfos.get(position).cellId)){
                mHandler.sendEmptyMessage(SHOW_MAX_NUM_TIP_DIALOG);
                return;
            }
            
        }
        
      //更新状态--》准备下载
        if(position < 0 || position >= mCellDictInfos.size()){
            return;
        }
        // Bounds are checked only after the limit check, which has already indexed the list by
        // position.
        CellDictInfo cellDictInfo = mCellDictInfos.get(position);
        if(cellDictInfo == null){
            return;
        }

        // The row shows as downloading at once, before any callback from the controller arrives.
        cellDictInfo.status = 2; // 下载中
        cellDictInfo.progress = 0;
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
        msg.arg1= position;
        mHandler.sendMessage(msg);

        // The saved file is named after the cell id when there is one, otherwise after the URL's
        // file name; onFinishDownload adds the same key to the local map.
        if(cellDictInfo.cellId != null){
            filePath = cellDictInfo.cellId + ".scel";
        }else{
            filePath = cellDictInfo.fileName + ".scel";
        }
        DictFileDownloadController downloadController = DictUtil.downloadDictFile(CellDictCateListActivity.this,cellDictInfo.downloadUrl, 
                filePath,Environment.CELL_DICT_PATH, 1, mDictFileDownloadListener);
        // The controller is stored by URL so cancelDownload can find it later.
        if(mControllerMap == null) mControllerMap = new HashMap<String, DictFileDownloadController> ();
        mControllerMap.put(cellDictInfo.downloadUrl,downloadController);
    
    }
    /**
     * 简单显示Toast提示
     * 
     * @param content
     */
    private void showToastShort(String content) {
        Toast.makeText(CellDictCateListActivity.this, content,
                Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 
     * 取消下载
     * @param position
     * @param downloadUrl
     */
    private void cancelDownload(int position,String downloadUrl){
        // The row is reset to not downloaded before the controller is told to cancel; the map
        // entry is removed later by onCancelDownload.
        if(downloadUrl == null ||mCellDictInfos == null || mHandler == null){
            return ;
        }
        
        //更新状态--》取消下载
        if(position < 0 || position >= mCellDictInfos.size()){
            return;
        }
        CellDictInfo cellDictInfo = mCellDictInfos.get(position);
        if(cellDictInfo == null){
            return;
        }
        cellDictInfo.status = 1; // 未下载
        cellDictInfo.progress = 0;
        
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
        msg.arg1= position;
        mHandler.sendMessage(msg);
        
        // A URL with no stored controller only changes the row's look.
        if(mControllerMap != null && mControllerMap.containsKey(downloadUrl)){
            DictFileDownloadController downloadController = mControllerMap.get(downloadUrl);
            downloadController.cancelDownload();
        }
    }
    
    /**
     * 
     * 显示消息
     * @param word
     */
    private void showTips(CharSequence word){
        // Long duration by default.
        showTips(word, Toast.LENGTH_LONG);
    }
    
    /**
     * 
     * 显示消息
     * @param word
     * @param duration
     */
    private void showTips(CharSequence word,int duration){
        // Reusing the toast replaces the text on screen rather than stacking toasts.
        if(mToast != null){
            mToast.setDuration(duration);
            mToast.setText(word);
        }else{
            mToast = Toast.makeText(CellDictCateListActivity.this, word, duration);
        }
        
        mToast.show();
    }
    
    /**
     * 
     * 取消之前的请求，或不处理
     */
    @Override 
    public void onWindowCreate() { 
    }

    /**
     * 
     * 请求销毁时，是否处理
     */
    @Override
    public void onWindowDestory() {
    }

    /**
     * 
     * 请求隐藏时，是否处理
     */
    @Override
    public void onWindowHide() {
    }

    /**
     * 
     * 请求恢复时，如何处理
     */
    @Override
    public void onWindowResume() {
    }

    /**
     * 
     * 请求开始时，如何处理
     */
    @Override
    public void onWindowStart() {
    }
    /**
     * 词库下载情况的回调
     */
    public DictFileDownloadController.DictFileDownloadListener mDictFileDownloadListener = new DictFileDownloadController.DictFileDownloadListener() {
        
        // Matches rows by URL and uses the first matching row to decide the result. If the
        // dictionary was not yet in the local map, it is added and every matching row becomes
        // installed (3). If it was already there, the rows go back to status 1.
        @Override
        public void onFinishDownload(int type, int fileSize, String downloadUrl) {
            // Set before any checks, so even a download with no matching row leads to a rebuild.
            isCheckChange = true;
            ArrayList<Integer> posList = getListDataIndexByDownloadUrl(downloadUrl, mCellDictInfos);
            CellDictInfo cellDictInfo = null;
            if(posList == null){
                // do NOTHING
                return;
            }
            boolean isLocalContain = false;
            // Only the first matching row gives the name for the toast and the key added to the
            // map.
            if(posList.size() > 0 && posList.get(0) >= 0 && posList.get(0) < mCellDictInfos.size()){
                cellDictInfo= mCellDictInfos.get(posList.get(0));
                if(cellDictInfo == null){
                    return;
                }
                if(mHandler != null){ //提示下载完成 
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_CELL_ADD_TIP;
                    msg.obj = cellDictInfo.name;
                    mHandler.sendMessage(msg);
                }
              //词库中文件转换生成  
                if(!mLocalCellDictMap.containsKey(cellDictInfo.fileName) &&
                        !mLocalCellDictMap.containsKey(cellDictInfo.cellId)){//本地没有，下载，更新列表
                    // The key follows startDownload's file naming: the cell id when present,
                    // otherwise the file name.
                    if(cellDictInfo.cellId != null){
                        if(!mLocalCellDictMap.containsKey(cellDictInfo.cellId)){
                            mLocalCellDictMap.put(cellDictInfo.cellId, cellDictInfo.cellId);
                        }
                        
                    }else if(!mLocalCellDictMap.containsKey(cellDictInfo.fileName)){
                        mLocalCellDictMap.put(cellDictInfo.fileName, cellDictInfo.fileName);
                    }
                    // True only when this download added a new key to the local map.
                    isLocalContain = true;
                }
                
            }
            // Every row sharing the URL gets the same new status, and the controller entry for
            // that URL is removed.
            for(int i = 0; i < posList.size(); i++){
                if(posList.get(i) >= 0 && posList.get(i) < mCellDictInfos.size()){
                    cellDictInfo = mCellDictInfos.get(posList.get(i));
                    if(cellDictInfo == null){
                        continue;
                    }
                    
                    if(!isLocalContain){
                        cellDictInfo.status = 1; // 未下载
                        cellDictInfo.progress = 0;
                        
                        if(mHandler != null){ 
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                            msg.arg1= posList.get(i);
                            mHandler.sendMessage(msg);
                        }
                         
                        if(mControllerMap != null && mControllerMap.containsKey(downloadUrl)){
                            mControllerMap.remove(downloadUrl);
                        }
                        
                    }else{
                        //统计下载完成
                        StatisticsData.getInstance(CellDictCateListActivity.this).pingbackB[1091]++;
                        // Counts a completed install before marking the row installed.
                        cellDictInfo.status = 3; // 已安装
                        cellDictInfo.progress = 0;
                        
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                        msg.arg1= posList.get(i);
                        mHandler.sendMessage(msg);
                        
                        if(mControllerMap != null && mControllerMap.containsKey(downloadUrl)){
                            mControllerMap.remove(downloadUrl);
                        }
                    }
                }
            }
            
        }
        
        /**
         * 更新相应index的下载进度到UI
         */
        public void onDownloading(int downloadedSize, int totalSize, String downloadUrl) {
            // Progress is a truncated percentage: 512 of 2048 bytes gives 25.
            ArrayList<Integer> posList = getListDataIndexByDownloadUrl(downloadUrl, mCellDictInfos);
            CellDictInfo cellDictInfo;
            if(posList == null){
                // do NOTHING
                return;
            }
            for(int i = 0; i < posList.size(); i++){
                if(posList.get(i) >= 0 && posList.get(i) < mCellDictInfos.size()){
                    cellDictInfo= mCellDictInfos.get(posList.get(i));
                    if(cellDictInfo == null){
                        return;
                    }
                    
                    cellDictInfo.status = 2; // 下载中
                    // Any callback sets the row back to downloading, so a row shown as not
                    // downloaded returns to status 2 if progress keeps coming.
                    cellDictInfo.progress = (int) (downloadedSize * 100.0f / totalSize);
                    
                    if(mHandler != null){
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                        msg.arg1= posList.get(i);
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }
        
        /**
         * 判断暂停下载的是否为对应item，更新该item下对应进度
         */
        public void onPauseDownload(int downloadedSize, int fileSize, String downloadUrl) {
            // A paused download stays in the downloading state with its partial progress shown.
            ArrayList<Integer> posList = getListDataIndexByDownloadUrl(downloadUrl, mCellDictInfos);
            CellDictInfo cellDictInfo;
            if(posList != null){
                for(int i = 0; i < posList.size(); i++){
                    if(posList.get(i) >= 0 && posList.get(i) < mCellDictInfos.size()){
                        cellDictInfo= mCellDictInfos.get(posList.get(i));
                        if(cellDictInfo == null){
                            return;
                        }
                        
                        cellDictInfo.status = 2; // 下载中
                        cellDictInfo.progress = (int) (downloadedSize * 100.0f / fileSize);
                        
                        if(mHandler != null){ 
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                            msg.arg1= posList.get(i);
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            }
            
        }

        @Override
        public void onPrepareDownload(String downloadUrl) {
            // Resets matching rows to downloading at 0 percent before any bytes arrive.
            CellDictCateListActivity.this.LOGD("onPrepareDownload");
            ArrayList<Integer> posList = getListDataIndexByDownloadUrl(downloadUrl, mCellDictInfos);
            CellDictInfo cellDictInfo;
            if(posList == null){
                // do NOTHING
                return;
            }
            for(int i = 0; i < posList.size(); i++){
                if(posList.get(i) >= 0 && posList.get(i) < mCellDictInfos.size()){
                    cellDictInfo= mCellDictInfos.get(posList.get(i));
                    if(cellDictInfo == null){
                        return;
                    }
                    
                    cellDictInfo.status = 2; // 下载中
                    cellDictInfo.progress = 0;
                    
                    if(mHandler != null){ 
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                        msg.arg1= posList.get(i);
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }
        


        @Override
        public int onStartDownload(int type, String downloadUrl) {
            // Returns 1 for every call.
            return 1;
        }

        @Override
        public void onDownloadError(String resourcePath, int errorCode) {
            // resourcePath is matched against the rows' download URLs in the same way as
            // downloadUrl elsewhere.
            ArrayList<Integer> posList = getListDataIndexByDownloadUrl(resourcePath, mCellDictInfos);
            CellDictInfo cellDictInfo;
            if(posList == null || mCellDictInfos == null){
                // do NOTHING
                return;
            }
            for(int i = 0; i < posList.size(); i++){
                if(posList.get(i) >= 0 && posList.get(i) < mCellDictInfos.size()){
                    cellDictInfo= mCellDictInfos.get(posList.get(i));
                    if(cellDictInfo == null){
                        return;
                    }
                    
                    //更新状态--》取消下载
                    cellDictInfo.status = 1; // 未下载
                    cellDictInfo.progress = 0;
                    
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                    msg.arg1= posList.get(i);
                    mHandler.sendMessage(msg);
                     
                    if(mControllerMap != null && mControllerMap.containsKey(resourcePath)){
                        mControllerMap.remove(resourcePath);
                    }
                }
            }
            // This error form always shows the unknown-error toast.
            mHandler.sendEmptyMessage(MSG_CELL_STATUS_ERROR_UNKNOWN);
        }

        @Override
        public void onDownloadError(int errorType, int errorCode,String resourcePath) {
            ArrayList<Integer> posList = getListDataIndexByDownloadUrl(resourcePath, mCellDictInfos);
            CellDictInfo cellDictInfo;
            if(posList == null || mCellDictInfos == null){
                // do NOTHING
                return;
            }
            for(int i = 0; i < posList.size(); i++){
                if(posList.get(i) >= 0 && posList.get(i) < mCellDictInfos.size()){
                    cellDictInfo= mCellDictInfos.get(posList.get(i));
                    if(cellDictInfo == null){
                        return;
                    }
                    
                    //更新状态--》取消下载
                    cellDictInfo.status = 1; // 未下载
                    cellDictInfo.progress = 0;
                    
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                    msg.arg1= posList.get(i);
                    mHandler.sendMessage(msg);
                     
                    if(mControllerMap != null && mControllerMap.containsKey(resourcePath)){
                        mControllerMap.remove(resourcePath);
                    }
                }
            }
            // errorType 0 shows the network toast; any other type shows the unknown-error toast.
            if(errorType == 0){
                mHandler.sendEmptyMessage(MSG_CELL_STATUS_ERROR_NETWORK);
            }else{
                mHandler.sendEmptyMessage(MSG_CELL_STATUS_ERROR_UNKNOWN);
            }
        }

        @Override
        public void onCancelDownload(String resourcePath) {
            // Reached after cancelDownload or a cancel started elsewhere; resets the rows and
            // removes the stored controller.
            ArrayList<Integer> posList = getListDataIndexByDownloadUrl(resourcePath, mCellDictInfos);
            CellDictInfo cellDictInfo;
            if(posList == null || mCellDictInfos == null){
                // do NOTHING
                return;
            }
            for(int i = 0; i < posList.size(); i++){
                if(posList.get(i) >= 0 && posList.get(i) < mCellDictInfos.size()){
                    cellDictInfo= mCellDictInfos.get(posList.get(i));
                    
                    //更新状态--》取消下载
                    cellDictInfo.status = 1; // 未下载
                    cellDictInfo.progress = 0;
                    
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_REFRESH_DOWNLOAD_STATUS;
                    msg.arg1= posList.get(i);
                    mHandler.sendMessage(msg);
                     
                    if(mControllerMap != null && mControllerMap.containsKey(resourcePath)){
                        mControllerMap.remove(resourcePath);
                    }
                }
            }
        }
    };
    
    
    
    /**
     * 
     * 根据下载url 得到列表index
     * @param downloadUrl
     * @param dictInfoList
     * @return
     */
    private ArrayList<Integer> getListDataIndexByDownloadUrl(String downloadUrl,List<CellDictInfo> dictInfoList){
        // Returns every index whose URL matches according to CommonUtil.urlEqualsIngoreParams,
        // since one URL can appear in several rows. A null URL or list gives an empty list rather
        // than null.
        ArrayList<Integer> result = new ArrayList<Integer>();
        if(downloadUrl == null || dictInfoList == null){
            return result;
        }
        CellDictInfo cellDictInfo;
        int size = dictInfoList.size();
        for(int i = 0; i < size; i++){
            cellDictInfo = dictInfoList.get(i);
            if(cellDictInfo == null){
                continue;
            }
            // Null rows are skipped so the comparison never receives a null entry.
            if(CommonUtil.urlEqualsIngoreParams(downloadUrl, cellDictInfo.downloadUrl)){
                result.add(i);
            }
        }
        return result;
    }
    
    /**
     * Debug logging hook; its body is empty, so messages passed to it are discarded.
     */
    private void LOGD(String msg) {
    }
}
