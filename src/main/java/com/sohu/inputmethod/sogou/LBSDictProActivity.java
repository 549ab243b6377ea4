/*
 * Shows a province's regional dictionaries, fetched from a server, as a list where each row can be
 * downloaded or cancelled and shows its download progress. Data flows from loadLBSDictProData
 * through a BackgroundService request whose JSON callback parses, reorders and marks each
 * CityDictInfo, then posts MSG_SHOW_MAIN_PAGE to mHandler, which hands the list to
 * LBSDcitProListAdapter. Row clicks reach startDownload or cancelDownload as handler messages or
 * direct calls. DictFileDownloadController callbacks then change mDictStatus and mProgress on the
 * shared CityDictInfo objects and post a row refresh. The adapter's list, mDictControllerMap and
 * mLocalLBSDictMap are the shared state, and recycle in onDestroy clears them and nulls mHandler.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.inputmethod.engine.DictUtil;
import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.DictFileDownloadController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.JsonObjectListener;
import com.sohu.inputmethod.internet.LBSDictProController;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LBSDictProActivity extends Activity implements ForegroundWindowListener{

    /**
     * Because this is false, LOGD never writes to the log.
     */
    private static final boolean DEBUG = false;
    private static final String TAG = "LBSDictProActivity";

    /**
     * Codes handled by mHandler. The download listener, the JSON callback and the onResume worker
     * thread all reach the views only by posting one of these, so view changes run on the
     * handler's thread.
     */
    private static final int MSG_SHOW_LOADING_PAGE = 0;  // 显示Loading 页面
    private static final int MSG_SHOW_ERROR_PAGE = 1;  // 显示错误提示页面
    private static final int MSG_SHOW_MAIN_PAGE = 2;  // 显示主页面
    private static final int MSG_DICT_DOWNLOAD_BUTTON_CLICK = 3;  // 开始下载按钮被点击
    private static final int MSG_REFRESH_DICT_DOWNLOAD_STATUS = 4;  // 刷新下载列表数据
    private static final int MSG_SHOW_TOAST = 5;  // 显示Toast
    /**
     * Handled by logging alone; nothing in this class posts it.
     */
    private static final int MSG_EXP_DOWNLOAD_BUTTON_CLICK = 6;
    private static final int MSG_REFRESH_EXP_DOWNLOAD_STATUS = 7; // 刷新表情下载状态
    /**
     * Posted by startDownload when the dictionary limit is reached. The handler shows a short
     * toast for it.
     */
    private static final int SHOW_MAX_NUM_TIP_DIALOG = 8;

    /**
     * Stored in mStartFrom. A notification start adds an extra statistics count each time a
     * download is started through a handler message.
     */
    public static final int START_FROM_DEFAULT = 0;  // 默认从常规方式启动  
    public static final int START_FROM_NOTIFICATION = 1;  // 从通知栏启动

    /**
     * Intent extra keys read in initEnv. The province is sent with the server request, and
     * sortDictProData combines province and city into the file name of the user's own city.
     */
    public static final String INTENT_PROVINCE_TAG = "province";
    public static final String INTENT_CITY_TAG = "city";
    public static final String INTENT_START_FROM_TAG = "startFrom";

    private RelativeLayout mLoadingPage = null;
    private RelativeLayout mErrorPage = null;
    private TextView mErrorTipTextView = null;
    private TextView mRefreshTextView = null;
    private TextView mSettingTextView = null;
    private LinearLayout mRefreshLayout = null;
    private LinearLayout mSettingLayout = null;
    private ListView mLBSDictProListView = null;
    /**
     * Created once in initView and nulled by recycle. Every download callback and refresh checks
     * it for null first.
     */
    private LBSDcitProListAdapter mLBSDictProListAdapter = null;
    /**
     * Set by MSG_SHOW_MAIN_PAGE and passed to the adapter in showMainPage, so after a load both
     * refer to the same list object. The onResume reload re-marks this same list.
     */
    private ArrayList<CityDictInfo> mCityDictInfoList;
    /**
     * Replaced as a whole by loadLocalDict and extended by onFinishDownload. Its size, plus
     * mLocalCellDictCount, is checked against MAX_CELL_NUMBER.
     */
    private HashMap<String, String> mLocalLBSDictMap;  // 本地地域词库Map，key为文件名
    /**
     * Keyed by download URL and created lazily. Entries are added when startDownload begins a task
     * or checkDictProDataStatus adopts a running one. They are removed by the finish, cancel and
     * error callbacks, so cancelDownload can only stop tasks that are still listed.
     */
    private HashMap<String, DictFileDownloadController> mDictControllerMap;  //用于停止下载任务
    /**
     * Size of DictUtil.getUsefulCellDictMap at the last loadLocalDict. It stays zero until that
     * runs.
     */
    private int mLocalCellDictCount;
    private LayoutInflater mInflater;
    public Context mContext;
    /**
     * Filled from the JSON "province" field by parseLBSDictProData and shown as the title by
     * showMainPage.
     */
    private String mTitle;
    private String mProvincePinyin = null;
    private String mCityPinyin = null;
    private int mStartFrom = 0;

    private TextView mTitleTextView;
    private RelativeLayout mBackLayout;
    private ImageView mBackImageView;

    /**
     * One dialog is reused for every row. It is created on the first row tap and dismissed and
     * dropped in recycle.
     */
    private DictInfoDialog mDictInfoDialog;

    /**
     * startDownload refuses a new download once the local regional count plus the cell count
     * reaches this. For example, 15 + 5 = 20 is refused, while 15 + 4 = 19 is allowed.
     */
    private static final int MAX_CELL_NUMBER = 20;

    /**
     * True while an onResume reload thread is working, so overlapping resumes do not start a
     * second reload.
     */
    private boolean mIsLoadData = false;

    /**
     * Set at the end of onCreate so that the first onResume skips the reload, because initView has
     * already started the network load. onResume clears it on every call.
     */
    private boolean onResumeFirst = false;
    
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the activity. Messages from worker threads and download callbacks are
     * handled there.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_SHOW_LOADING_PAGE:
                    showLoadingPage();
                    break;
                case MSG_SHOW_ERROR_PAGE:
                    showErrorPage(msg.arg1);
                    break;
                case MSG_SHOW_MAIN_PAGE: {

                    // A null obj sets the list to null. showMainPage then passes null to the
                    // adapter, whose getCount becomes 0.
                    Object object = msg.obj;
                    ArrayList<CityDictInfo> data = null;
                    if (object != null) {
                        data = (ArrayList<CityDictInfo>) object;
                    }
                    mCityDictInfoList = data;
                    showMainPage();
                    break;
                }
                case MSG_DICT_DOWNLOAD_BUTTON_CLICK:
                {
                    LOGD("download index = " + msg.arg2);
                    // arg1 carries the row status read when the button was clicked, and arg2 the
                    // row position. Status 2 cancels and status 1 starts. Status 3 does nothing,
                    // which matches the button being unclickable in that state.
                    int downloadStatus = msg.arg1;
                    if (downloadStatus == 2) {
                        // 取消下载
                        cancelDownload(msg.arg2, (String) msg.obj);
                    } else if (downloadStatus == 1) {
                        // Counts download starts only for sessions launched from the notification.
                        // Downloads started from the detail dialog bypass this message and are not
                        // counted here.
                        if (mStartFrom == START_FROM_NOTIFICATION) {
                            StatisticsData.getInstance(mContext).pingbackB[1054]++;
                        }
                        // 开始下载
                        startDownload(msg.arg2, (String) msg.obj);
                    }
                    break;
                }
                case MSG_REFRESH_DICT_DOWNLOAD_STATUS:
                {
                    int position = msg.arg1;
                    refreshListItemStatus(position);
                    break;
                }
                case MSG_SHOW_TOAST:
                {
                    String tip = (String) msg.obj;
                    showToastShort(tip);
                    break; 
                }
                case MSG_EXP_DOWNLOAD_BUTTON_CLICK:
                {
                    LOGD("download index = " + msg.arg2);
                    break;
                }
                case MSG_REFRESH_EXP_DOWNLOAD_STATUS:
                    // Goes to refreshExpListItemStatus, which checks visibility and reads the item
                    // but changes no view.
                    refreshExpListItemStatus(msg.arg1);
                    break;
                case SHOW_MAX_NUM_TIP_DIALOG:
                    showToastShort(getString(R.string.txt_max_celldict_selected));
                    break;
                default:
                    break;
            }

        }

    };
    
    /**
     * One listener is shared by every download this activity starts or adopts. Each callback finds
     * its row by URL with getListDataIndexByDownloadUrl, so a callback for a URL that is no longer
     * listed is dropped. Each callback then changes the CityDictInfo and posts
     * MSG_REFRESH_DICT_DOWNLOAD_STATUS, so the view work happens on the handler's thread.
     */
    public DictFileDownloadController.DictFileDownloadListener mDictFileDownloadListener = new DictFileDownloadController.DictFileDownloadListener() {

        @Override
        public void onPrepareDownload(String url) {
            
            LOGD("onPrepareDownload");
            
            // The adapter or its list is missing before the first load finishes and after recycle.
            // In that case there is no row to update.
            if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
                return;
            }

            int dataIndex = getListDataIndexByDownloadUrl(url, mLBSDictProListAdapter.mCityDictInfoList);
            if (dataIndex < 0 || dataIndex >= mLBSDictProListAdapter.mCityDictInfoList.size()) {
                return;
            }
            
            CityDictInfo dataItem = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(dataIndex);
            
            // Status 2 with progress 0 shows the row as downloading with an empty bar before any
            // bytes arrive.
            dataItem.mDictStatus = 2;
            dataItem.mProgress = 0;

            // update
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REFRESH_DICT_DOWNLOAD_STATUS;
            msg.arg1 = dataIndex;
            mHandler.sendMessage(msg);
            
        }

        @Override
        public int onStartDownload(int fileSize, String url) {
            // Returns the constant 1 to the controller for every size and URL. No row state
            // changes here.
            return 1;
        }

        @Override
        public void onPauseDownload(int downloadedSize, int fileSize, String url) {

            if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
                return;
            }

            int dataIndex = getListDataIndexByDownloadUrl(url, mLBSDictProListAdapter.mCityDictInfoList);
            if (dataIndex < 0 || dataIndex >= mLBSDictProListAdapter.mCityDictInfoList.size()) {
                return;
            }
            
            CityDictInfo dataItem = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(dataIndex);
            
            dataItem.mDictStatus = 2;
            // Converts bytes to a whole percentage. For example, 512 of 2048 bytes gives 51200 /
            // 2048 = 25.
            dataItem.mProgress = (int)(downloadedSize * 100.0f / fileSize);
            LOGD("progress============================" + dataItem.mProgress );
            
            // update
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REFRESH_DICT_DOWNLOAD_STATUS;
            msg.arg1 = dataIndex;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDownloading(int downloadedSize, int fileSize, String url) {
            
            if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
                return;
            }

            int dataIndex = getListDataIndexByDownloadUrl(url, mLBSDictProListAdapter.mCityDictInfoList);
            if (dataIndex < 0 || dataIndex >= mLBSDictProListAdapter.mCityDictInfoList.size()) {
                return;
            }
            
            CityDictInfo dataItem = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(dataIndex);
            
            // This repeats the pause update, so a paused download and an active one look the same
            // in the row.
            dataItem.mDictStatus = 2;
            dataItem.mProgress = (int)(downloadedSize * 100.0f / fileSize);
            LOGD("progress============================" + dataItem.mProgress );
            
            // update
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REFRESH_DICT_DOWNLOAD_STATUS;
            msg.arg1 = dataIndex;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onFinishDownload(int downloadedSize, int fileSize, String url) {
            
            if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
                return;
            }

            int dataIndex = getListDataIndexByDownloadUrl(url, mLBSDictProListAdapter.mCityDictInfoList);
            if (dataIndex < 0 || dataIndex >= mLBSDictProListAdapter.mCityDictInfoList.size()) {
                return;
            }
            
            // The statistics count is only incremented when the finished URL matches a listed row.
            StatisticsData.getInstance(LBSDictProActivity.this).pingbackB[1091]++;
            
            CityDictInfo dataItem = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(dataIndex);
            // Status 3 makes the button unclickable in both refreshListItemStatus and getView, so
            // a finished row cannot be started again from the list.
            dataItem.mDictStatus = 3;
            dataItem.mProgress = 0;
            
            // update
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REFRESH_DICT_DOWNLOAD_STATUS;
            msg.arg1 = dataIndex;
            mHandler.sendMessage(msg);
            
            // remove
            if (mDictControllerMap != null && mDictControllerMap.containsKey(url)) {
                DictFileDownloadController downloadController = mDictControllerMap.get(url);
                mDictControllerMap.remove(url);
            }

            // 更新已下载的本地map
            String fileName = dataItem.mDictDownloadUrl.substring(dataItem.mDictDownloadUrl.lastIndexOf("/") + 1);
            if (mLocalLBSDictMap != null && !mLocalLBSDictMap.containsKey(fileName)) {
                mLocalLBSDictMap.put(fileName, fileName);
            }
        }

        @Override
        public void onCancelDownload(String url) {
            
            if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
                return;
            }

            int dataIndex = getListDataIndexByDownloadUrl(url, mLBSDictProListAdapter.mCityDictInfoList);
            if (dataIndex < 0 || dataIndex >= mLBSDictProListAdapter.mCityDictInfoList.size()) {
                return;
            }
            
            CityDictInfo dataItem = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(dataIndex);
            
            // Returning the row to status 1 lets the user start it again.
            dataItem.mDictStatus = 1;
            dataItem.mProgress = 0;
            
            // update
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REFRESH_DICT_DOWNLOAD_STATUS;
            msg.arg1 = dataIndex;
            mHandler.sendMessage(msg);
            
            // remove
            if (mDictControllerMap != null && mDictControllerMap.containsKey(url)) {
                DictFileDownloadController downloadController = mDictControllerMap.get(url);
                mDictControllerMap.remove(url);
            }

        }

        @Override
        public void onDownloadError(String url, int errorCode) {

            if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
                return;
            }

            int dataIndex = getListDataIndexByDownloadUrl(url, mLBSDictProListAdapter.mCityDictInfoList);
            if (dataIndex < 0 || dataIndex >= mLBSDictProListAdapter.mCityDictInfoList.size()) {
                return;
            }
            
            CityDictInfo dataItem = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(dataIndex);
            
            // This error variant ignores errorCode and always posts the generic download-failure
            // toast after resetting the row.
            dataItem.mDictStatus = 1;
            dataItem.mProgress = 0;
            
            // update
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REFRESH_DICT_DOWNLOAD_STATUS;
            msg.arg1 = dataIndex;
            mHandler.sendMessage(msg);
            
            // Toast
            msg = mHandler.obtainMessage();
            msg.what = MSG_SHOW_TOAST;
            msg.obj = mContext.getString(R.string.cu_download_fail);
            mHandler.sendMessage(msg);
            
            // remove
            if (mDictControllerMap != null && mDictControllerMap.containsKey(url)) {
                DictFileDownloadController downloadController = mDictControllerMap.get(url);
                mDictControllerMap.remove(url);
            }
        }

        @Override
        public void onDownloadError(int errorType, int errorSource, String url) {
            
            if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
                return;
            }

            int dataIndex = getListDataIndexByDownloadUrl(url, mLBSDictProListAdapter.mCityDictInfoList);
            if (dataIndex < 0 || dataIndex >= mLBSDictProListAdapter.mCityDictInfoList.size()) {
                return;
            }
            
            CityDictInfo dataItem = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(dataIndex);
            
            dataItem.mDictStatus = 1;
            dataItem.mProgress = 0;
            
            // update
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REFRESH_DICT_DOWNLOAD_STATUS;
            msg.arg1 = dataIndex;
            mHandler.sendMessage(msg);
            
            // Toast
            msg = mHandler.obtainMessage();
            msg.what = MSG_SHOW_TOAST;
            // errorType 0 selects the network-unavailable text. Any other value selects the
            // generic failure text.
            if (errorType == 0) {
                String tip = mContext.getString(R.string.cu_network_unavailable);
                msg.obj = tip;
            } else {
                String tip = mContext.getString(R.string.cu_download_fail);
                msg.obj = tip;
            }
            mHandler.sendMessage(msg);
            
            // remove
            if (mDictControllerMap != null && mDictControllerMap.containsKey(url)) {
                DictFileDownloadController downloadController = mDictControllerMap.get(url);
                mDictControllerMap.remove(url);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lbsdictpro_main);

        // initEnv must run first, because initView sends the load with mProvincePinyin and the
        // adapter inflates rows with mInflater.
        initEnv();
        initView();
        
        onResumeFirst = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases handler messages, lists, the dialog and view drawables once the activity is
        // gone.
        recycle();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // The first resume after onCreate is skipped. Later resumes, such as returning from system
        // settings, re-read local dictionaries on a worker thread and re-mark the existing list.
        if (!onResumeFirst) {
            // Checking here avoids creating a thread while a reload is running. The worker checks
            // again before it starts.
            if (!mIsLoadData) {
                new Thread() {
                    @Override
                    public void run() {
                        // mIsLoadData keeps a second resume from starting another reload while one
                        // is running. A null mCityDictInfoList, before the first load completes,
                        // makes checkDictProDataStatus return and the current page is kept.
                        if (mIsLoadData) {
                            return;
                        }
                        mIsLoadData = true;
                        loadLocalDict();
                        checkDictProDataStatus(mCityDictInfoList);

                        // mHandler is null after recycle, and the list is null if the first load
                        // never succeeded. In either case nothing is posted and the current page
                        // stays.
                        if (mHandler != null && mCityDictInfoList != null) {
                            Message msg = Message.obtain(mHandler, MSG_SHOW_MAIN_PAGE);
                            msg.obj = mCityDictInfoList;
                            mHandler.sendMessage(msg);
                        }
                        mIsLoadData = false;
                    }
                }.start();
            }
        }
        onResumeFirst = false;
    
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mLBSDictProListAdapter != null) {
            mLBSDictProListAdapter.interrupt();
        }
    }

    @Override
    public void onWindowStart() {
    }

    @Override
    public void onWindowCreate() {
    }

    @Override
    public void onWindowResume() {
    }

    /**
     * Called through the listener that loadLBSDictProData registers on LBSDictProController. Any
     * result other than 7 switches to the error page, with the result passed on as the error code.
     * A result of 7 leaves the page to the JSON success callback.
     */
    @Override
    public void onWindowStop(int result) {
        LOGD("+++++++++++++++onWindowStop++++++++ result : " + result);
        if (result != 7) {// 成功需要解析所获取的数据
            LOGD("++++++fail+++");
            if (mHandler == null) {
                return;
            }
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_SHOW_ERROR_PAGE;
            msg.arg1 = result;
            // A delay of 0 still queues the message behind messages already posted, such as the
            // loading-page message from initView.
            mHandler.sendMessageDelayed(msg, 0);
            return;
        }
    }

    @Override
    public void onWindowHide() {
    }

    @Override
    public void onWindowDestory() {
    }

    /**
     * Sets mContext and the inflater. It starts mLocalLBSDictMap empty, so the first JSON success
     * sees size 0 and calls loadLocalDict.
     */
    private void initEnv() {
        mContext = this;
        mInflater = LayoutInflater.from(mContext);
        mLocalLBSDictMap = new HashMap<String, String>();
        if (getIntent() != null) {
            mProvincePinyin = getIntent().getStringExtra(INTENT_PROVINCE_TAG);
            mCityPinyin = getIntent().getStringExtra(INTENT_CITY_TAG);
            // With no startFrom extra, the default START_FROM_DEFAULT is kept.
            mStartFrom = getIntent().getIntExtra(INTENT_START_FROM_TAG, START_FROM_DEFAULT);
        }
        // A separate "from" extra whose exact value "notifcation", spelled as in the code, also
        // marks a notification start and adds a statistics count. It overrides the startFrom
        // extra.
        if (getIntent() != null && getIntent().getStringExtra("from") != null){          
            if (getIntent().getStringExtra("from").equals("notifcation")) {
                StatisticsData.getInstance(mContext).pingbackB[1052]++;
                mStartFrom = START_FROM_NOTIFICATION;
            }
        }
    }

    /**
     * Finds the title, loading, error and list views, wires their listeners and attaches an empty
     * adapter, then starts the first load.
     */
    private void initView() {
        // Title view
        mTitleTextView = (TextView) this.findViewById(R.id.tv_title);
        mBackLayout = (RelativeLayout) this.findViewById(R.id.iv_back);
        mBackImageView = (ImageView) this.findViewById(R.id.iv_back_img);
        mBackImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Loading page
        mLoadingPage = (RelativeLayout) this
                .findViewById(R.id.loading_page_running_dog);

        //Error page
        mErrorPage = (RelativeLayout) this.findViewById(R.id.error_page);
        mErrorTipTextView = (TextView) this.findViewById(R.id.error_tip);
        mRefreshLayout = (LinearLayout) this
                .findViewById(R.id.error_button_refresh_ly);
        mRefreshTextView = (TextView) this
                .findViewById(R.id.error_button_refresh_text);
        mSettingLayout = (LinearLayout) this
                .findViewById(R.id.error_button_setting_ly);
        mSettingTextView = (TextView) this
                .findViewById(R.id.error_button_setting_text);
        // Refresh shows the loading page and requests the data again. loadLBSDictProData ignores
        // the call if the earlier request is still pending in BackgroundService.
        mRefreshLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
                loadLBSDictProData(mProvincePinyin);
            }
        });
        // Opens the system settings screen in a new task.
        mSettingLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        //List page
        mLBSDictProListView = (ListView) this.findViewById(R.id.lbs_dict_pro_list);
        mLBSDictProListAdapter = new LBSDcitProListAdapter();
        mLBSDictProListView.setAdapter(mLBSDictProListAdapter);
        
        //load data
        loadLBSDictProData(mProvincePinyin);
        mHandler.sendEmptyMessage(MSG_SHOW_LOADING_PAGE);
    }

    /**
     * Posts one background request for the province's dictionary list. Success arrives in
     * onJsonObjectSuccess, and other outcomes arrive in onWindowStop.
     */
    private void loadLBSDictProData(String provincePinyin) {

        // Only one request with code 99 may be pending in BackgroundService. A repeated call
        // returns without showing anything.
        if (BackgroundService.getInstance(this).findRequest(99) != -1) {
            LOGD("has this request,ignore!! ");
    		return;
    	}
        
        LBSDictProController controller = new LBSDictProController(mContext);         
        controller.setProvincePinyin(provincePinyin);
        // Registers this activity so that onWindowStop receives the request result and can show
        // the error page.
        controller.setForegroundWindowListener(this);
        controller.setJsonObjectListener(new JsonObjectListener() {

            @Override
            public void onJsonObjectSuccess(JSONObject result) {

                LOGD("++++++++++++loadLBSDictProData success++++");
                ArrayList<CityDictInfo> list = null;
                // Parsing must come before sorting, because sortDictProData matches on the
                // mDictDownloadUrl values that parsing fills in.
                list = parseLBSDictProData(result);
                sortDictProData(list);
                
                // Local dictionaries are read only when nothing has been loaded yet. The check
                // uses either count, so a zero cell count alone also triggers a reload.
                if (mLocalCellDictCount == 0 || mLocalLBSDictMap == null || mLocalLBSDictMap.size() == 0) {
                    loadLocalDict();
                }
                
                // Statuses are marked before the list is handed to the UI, so the first render
                // already shows the correct button for each row.
                checkDictProDataStatus(list);
                if (mHandler != null) {
                    Message msg = Message.obtain(mHandler, MSG_SHOW_MAIN_PAGE);
                    msg.obj = list;
                    // The parsed list reaches mCityDictInfoList and the adapter only through this
                    // message, on the handler's thread.
                    mHandler.sendMessage(msg);
                }

            }
        });

        // Builds the request under code 99, the same code checked at the top, and binds it to the
        // controller before posting.
        Request request = Request.Builder.build(
                99, null, null, null,
                controller, null, false);
        controller.bindRequest(request);
        BackgroundService.getInstance(this).postRequest(request);

    }
    
    /**
     * Called from the JSON callback and the onResume worker thread. It replaces mLocalLBSDictMap
     * with the map DictUtil returns, instead of merging into it.
     */
    private void loadLocalDict() {
        mLocalCellDictCount = DictUtil.getUsefulCellDictMap(this).size();
        mLocalLBSDictMap = DictUtil.getUsefulLBSDictMap(this);
    }
    
    private void handleExpressionItemClick(String language) {
    
        
    }

    /**
     * Moves the row for the user's city to second place. It compares province_city.scel with the
     * last URL segment of each row and stops at the first match.
     */
    private void sortDictProData(ArrayList<CityDictInfo> list) {

        // With no city extra, or an empty list, the server order is kept.
        if (list == null || list.isEmpty() || TextUtils.isEmpty(mCityPinyin)) {
            return;
        }

        int size = list.size();
        int position = -1;
        String fileName = mProvincePinyin + "_" + mCityPinyin + ".scel";

        for (int i = 0; i < size; i++) {
            CityDictInfo dictProInfo = list.get(i);
            String url = dictProInfo.mDictDownloadUrl;
            String name = url.substring(url.lastIndexOf("/") + 1);
            if (fileName.equals(name)) {
                position = i;
                break;
            }
        }

        // Matches at index 0 or 1 are left alone, so the first row never moves. For example, in
        // five rows with the match at 3, remove(3) leaves four rows, and add(1, item) shifts old
        // rows 1 and 2 to positions 2 and 3.
        if (position >= 2) {
            CityDictInfo item = list.get(position);
            list.remove(position);
            list.add(1, item);
        }

    }
    
    /**
     * Gives each row a status. A download already running in BackgroundService for the same URL is
     * adopted as status 2 with its current progress. Otherwise the row is 3 if its file name is in
     * mLocalLBSDictMap, and 1 if not.
     */
    private void checkDictProDataStatus(ArrayList<CityDictInfo> list) {

        if (list == null || list.isEmpty()) {
            return;
        }

        int size = list.size();
        for (int i = 0; i < size; i++) {
            CityDictInfo dictProInfo = list.get(i);
            String url = dictProInfo.mDictDownloadUrl;

            // 若后台已有该地址的下载任务，则沿用该任务并更新状态
            boolean isInBackgroundService = BackgroundService.getInstance(mContext).findRequestWithSpecificUrl(100, 13,url) != -1;
            if (isInBackgroundService) 
            {
                Request request = BackgroundService.getInstance(mContext).getRequestWithSpecificUrl(100, 13,url);
                if (request != null && request.getWorkProcess() != null) {
                    DictFileDownloadController downloadController = (DictFileDownloadController) request.getWorkProcess();
                    if (downloadController != null ) {
                        dictProInfo.mDictStatus = 2;
                        dictProInfo.mProgress = downloadController.getCurrentProgress(); 
                        // Attaching this activity's listener makes the adopted task's later
                        // callbacks update these rows. Registering it in mDictControllerMap lets
                        // cancelDownload stop it.
                        downloadController.setDownloadListener(mDictFileDownloadListener);
                        
                        if (mDictControllerMap == null) {
                            mDictControllerMap = new HashMap<String, DictFileDownloadController>();
                        }
                        mDictControllerMap.put(url, downloadController);
                        
                        // Adopted rows skip the local-file check, so they stay in status 2 even if
                        // a file of that name is already present.
                        continue ;
                    }
                }
                
            }
            
            // 去掉".scel"后缀得到文件名
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length() - 5);
            if (mLocalLBSDictMap != null && mLocalLBSDictMap.containsKey(fileName)) {
                dictProInfo.mDictStatus = 3;
            } else {
                dictProInfo.mDictStatus = 1;
            }
        }

    }

    /**
     * Builds one CityDictInfo for each non-null object in the "city" array. It returns an empty
     * list, never null, when the array is missing or empty. optString turns missing keys into
     * empty strings. mType becomes TYPE_HAS_EXP only for a non-empty exp_list. It also sets mTitle
     * as a side effect.
     */
    private ArrayList<CityDictInfo> parseLBSDictProData(JSONObject json) {

        ArrayList<CityDictInfo> pro_data = new ArrayList<CityDictInfo>();
        mTitle = json.optString("province");

        JSONArray city_dict_data = json.optJSONArray("city");
        if (city_dict_data != null && city_dict_data.length() > 0) {
            for (int i = 0; i < city_dict_data.length(); i++) {
                JSONObject obj = city_dict_data.optJSONObject(i);
                if (obj != null) {
                    CityDictInfo dictProInfo = new CityDictInfo();
                    dictProInfo.mDictId = obj.optString("id");
                    dictProInfo.mName = obj.optString("name");
                    dictProInfo.mSize = obj.optString("size");
                    dictProInfo.mWordCount = obj.optString("word_count");
                    dictProInfo.mDictDownloadUrl = obj.optString("fileAdd");
                    dictProInfo.mExample = obj.optString("example");
                    dictProInfo.mCategory = obj.optString("cate_name");
                    dictProInfo.mType = CityDictInfo.TYPE_NO_EXP;
                    JSONArray expArray = obj.optJSONArray("exp_list");
                    if (expArray != null && expArray.length() > 0) {
                        dictProInfo.mType = CityDictInfo.TYPE_HAS_EXP;
                    }
                    pro_data.add(dictProInfo);
                }
            }
        }

        return pro_data;
    }

    /**
     * Handler messages are removed and the handler is nulled first, so no queued refresh, toast or
     * page message reaches views that are being released. The JSON callback, onWindowStop and the
     * onResume thread check mHandler for null.
     */
    private void recycle() {

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLBSDictProListAdapter != null) {
            mLBSDictProListAdapter.recycle();
            mLBSDictProListAdapter = null;
        }
        // The list is cleared in place, and the adapter holds the same object, so the adapter also
        // sees it empty.
        if (mCityDictInfoList != null) {
            mCityDictInfoList.clear();
            mCityDictInfoList = null;
        }
        if (mLocalLBSDictMap != null) {
            mLocalLBSDictMap.clear();
            mLocalLBSDictMap = null;
        }
       
        // The dialog is dismissed before it is released.
        if (mDictInfoDialog != null) {
            if (mDictInfoDialog.isShowing()) 
                mDictInfoDialog.dismiss();
            mDictInfoDialog = null;
        }
  
        // Each view and the dialog are handed to Environment helpers to unbind and release their
        // drawables.
        Environment.unbindDrawablesAndRecyle(mLBSDictProListView);
        Environment.unbindDrawablesAndRecyle(mTitleTextView);
        Environment.unbindDrawablesAndRecyle(mBackLayout);
        Environment.unbindDrawablesAndRecyle(mBackImageView);
        Environment.unbindDrawablesAndRecyle(mLoadingPage);
        Environment.unbindDrawablesAndRecyle(mErrorPage);
        Environment.unbindDrawablesAndRecyle(mErrorTipTextView);
        Environment.unbindDrawablesAndRecyle(mRefreshTextView);
        Environment.unbindDrawablesAndRecyle(mSettingTextView);
        Environment.unbindDrawablesAndRecyle(mRefreshLayout);
        Environment.unbindDrawablesAndRecyle(mSettingLayout);
        Environment.unbindPopupWindowAndRecyle(mDictInfoDialog);
    }

    /**
     * Checks run in this order: adapter list present, network available (with a toast if not),
     * local limit, then a valid index. It then marks the row as downloading, refreshes it, starts
     * the file download through DictUtil into HOT_CELL_DICT_PATH, and records the controller under
     * the row's URL.
     */
    private void startDownload(int dataIndex, String url) {
        
        LOGD("startDownload dataIndex = " + dataIndex + ", url = " + url);
        
        if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
            return;
        }
        
        if (!Environment.isNetworkAvailable(mContext)) {
            String tip = getString(R.string.cu_network_unavailable);
            showToastShort(tip);
            return;
        }
        
        // The limit counts only dictionaries already stored locally, not downloads in progress.
        // With 19 stored, this check passes. After that download finishes, the map reaches 20 and
        // the next start is refused.
        if (mLocalLBSDictMap != null && mLocalLBSDictMap.size() + mLocalCellDictCount >= MAX_CELL_NUMBER) {
            mHandler.sendEmptyMessage(SHOW_MAX_NUM_TIP_DIALOG);
            return;
        }
        
        if (dataIndex < 0 || dataIndex >= mLBSDictProListAdapter.mCityDictInfoList.size()) {
            return;
        }
        
        CityDictInfo dataItem = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(dataIndex);
        
        // 开始下载，状态置为downloading
        dataItem.mDictStatus = 2;
        dataItem.mProgress = 0;
        
       // update
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_REFRESH_DICT_DOWNLOAD_STATUS;
        msg.arg1 = dataIndex;
        mHandler.sendMessage(msg);
        
        // The url parameter is only logged. The download uses the row's own URL, and its last path
        // segment becomes the filter passed to DictUtil.
        String downloadUrl = dataItem.mDictDownloadUrl;
        String filter = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        
        // 开始下载任务
        DictFileDownloadController downloadController  = DictUtil.downloadDictFile(mContext, downloadUrl, filter, Environment.HOT_CELL_DICT_PATH, 2, mDictFileDownloadListener);
        if (mDictControllerMap == null) {
            mDictControllerMap = new HashMap<String, DictFileDownloadController>();
        }
        // HashMap.put replaces any earlier controller recorded for the same URL.
        mDictControllerMap.put(downloadUrl, downloadController);
        
    }
    
    /**
     * Checks, in order, the adapter list, SD card availability (returning silently), network
     * availability (with a toast) and the index range before reading the row.
     */
    private void startExpDownload(int dataIndex, String url) {
        LOGD("startExpDownload dataIndex = " + dataIndex + ", url = " + url);       
        if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
            return;
        }
        if (!Environment.isCanUseSdCard()) {
            return;
        }
        
        if (!Environment.isNetworkAvailable(mContext)) {
            String tip = getString(R.string.cu_network_unavailable);
            showToastShort(tip);
            return;
        }

        if (dataIndex < 0 || dataIndex >= mLBSDictProListAdapter.mCityDictInfoList.size()) {
            return;
        }
        
        CityDictInfo dataItem = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(dataIndex);       
    }
    
    

    /**
     * Returns on a null URL, a missing list or a bad index, then reads the row.
     */
    private void cancelExpDownload(int dataIndex, String url) {
        
        if (url == null) {
            return;
        }
        
        if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
            return ;
        }
        
        LOGD("download url =" + url + " , dataIndex = " + dataIndex);
        
        if (dataIndex < 0 || dataIndex >= mLBSDictProListAdapter.mCityDictInfoList.size()) {
            return;
        }
        
        CityDictInfo dataItem = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(dataIndex);
       
    }

    /**
     * Sets the row back to status 1 and refreshes it immediately, then asks the recorded
     * controller to cancel. The map entry is removed by the listener's cancel, finish or error
     * callbacks, not here. If no controller is recorded for the URL, only the row is reset.
     */
    private void cancelDownload(int dataIndex, String url) {
        
        if (url == null) {
            return;
        }
        
        if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
            return ;
        }
        
        LOGD("download url =" + url + " , dataIndex = " + dataIndex);
        
        if (dataIndex < 0 || dataIndex >= mLBSDictProListAdapter.mCityDictInfoList.size()) {
            return;
        }
        
        CityDictInfo dataItem = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(dataIndex);
        
        dataItem.mDictStatus = 1;
        dataItem.mProgress = 0;
        
        // update
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_REFRESH_DICT_DOWNLOAD_STATUS;
        msg.arg1 = dataIndex;
        mHandler.sendMessage(msg);
        
        if (mDictControllerMap != null && mDictControllerMap.containsKey(url)) {
            DictFileDownloadController downloadController = mDictControllerMap.get(url);
            // 取消下载
            downloadController.cancelDownload();
        }

    }

    /**
     * Linear search that returns the first row whose URL matches according to
     * CommonUtil.urlEqualsIngoreParams. It returns -1 for a null argument or no match, and callers
     * check the range before using the result.
     */
    private int getListDataIndexByDownloadUrl(String url, List<CityDictInfo> dataList) {
        if (url == null || dataList == null) {
            return -1;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            CityDictInfo dataItem = dataList.get(i);
            
            if (CommonUtil.urlEqualsIngoreParams(url, dataItem.mDictDownloadUrl)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Returns -1 for every input.
     */
    private int getExpDataIndexByDownloadUrl(String url, List<CityDictInfo> dataList) {
        if (url == null || dataList == null) {
            return -1;
        }
        int size = dataList.size();
        return -1;
    }

    /**
     * Hides the list and error page and shows the loading page. It starts the loading image's
     * frame animation, which requires that image's drawable to be an AnimationDrawable.
     */
    private void showLoadingPage() {

        if (mLBSDictProListView == null || mLoadingPage == null || mErrorPage == null) {
            return;
        }
        
        mLBSDictProListView.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) mLoadingPage.findViewById(R.id.sogou_loading_image);
        AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
        anim.start();
        mErrorPage.setVisibility(View.GONE);
    }

    /**
     * Codes 32 and 33 show the network-timeout text with Refresh highlighted. Code 38 shows the
     * no-result text with Settings highlighted. Any other code shows the no-result text with
     * Refresh highlighted.
     */
    private void showErrorPage(int ErrorCode) {

        if (mLBSDictProListView == null || mLoadingPage == null || mErrorPage == null) {
            return;
        }
        
        mLBSDictProListView.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);

        switch (ErrorCode) {
            // 网络超时或网络错误
            case 32:
            case 33:
                mErrorTipTextView
                        .setText(getString(R.string.error_msg_network_timeout_dict));
                mRefreshLayout.setSelected(true);
                mSettingLayout.setSelected(false);
                mRefreshTextView.setTextColor(getResources()
                        .getColor(R.color.error_tip_highlight));
                mSettingTextView.setTextColor(getResources()
                        .getColor(R.color.error_tip_normal));
                break;
            // 突出显示设置按钮
            case 38:
                mErrorTipTextView
                        .setText(getString(R.string.error_msg_no_result_dict));
                mRefreshLayout.setSelected(false);
                mSettingLayout.setSelected(true);
                mRefreshTextView.setTextColor(getResources()
                        .getColor(R.color.error_tip_normal));
                mSettingTextView.setTextColor(getResources()
                        .getColor(R.color.error_tip_highlight));
                break;

            default:
                mErrorTipTextView
                        .setText(getString(R.string.error_msg_no_result_dict));
                mRefreshLayout.setSelected(true);
                mSettingLayout.setSelected(false);
                mRefreshTextView.setTextColor(getResources()
                        .getColor(R.color.error_tip_highlight));
                mSettingTextView.setTextColor(getResources()
                        .getColor(R.color.error_tip_normal));
                break;
        }

    }

    /**
     * Shows the list and sets the title from the last parse. Handing mCityDictInfoList to the
     * adapter triggers notifyDataSetChanged, which redraws every row from its current status.
     */
    private void showMainPage() {
        if (mTitleTextView == null || mLBSDictProListView == null) {
            return;
        }
           
        mLBSDictProListView.setVisibility(View.VISIBLE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.GONE);
        mTitleTextView.setText(mTitle);     
        if (mLBSDictProListAdapter != null) {
            mLBSDictProListAdapter.setData(mCityDictInfoList);
        }
        
    }
    
    /**
     * Updates only a visible row in place. Rows off screen get their state from getView when they
     * are bound next, because both read mDictStatus and mProgress.
     */
    private void refreshListItemStatus(int position) {
        
        if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
            return;
        }
        
        int firstPosition = mLBSDictProListView.getFirstVisiblePosition();
        int lastPosition = mLBSDictProListView.getLastVisiblePosition();
        if (position < firstPosition || position > lastPosition) {
            return;
        }
        // The child index is relative to the first visible row. For example, with first visible
        // row 4 and position 6, child 2 is updated.
        View itemView = mLBSDictProListView.getChildAt(position - firstPosition);
        ViewHolder holder = (ViewHolder) itemView.getTag();
        if (holder == null) {
            return;
        }
        CityDictInfo item = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(position);
        
        switch (item.mDictStatus) {
            case 1: // 未下载
            {
                holder.downloadButton.setClickable(true);
                holder.downloadingProgressBar.setVisibility(View.GONE);
                holder.downloadButton.setText(mContext.getString(R.string.cu_download));
                holder.downloadButton.setTextColor(mContext.getResources().getColor(
                        R.color.home_tab_select));
                holder.downloadButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.exp_download_btn));

                break;
            }
            case 2: // 下载中
            {
                holder.downloadButton.setClickable(true);
                holder.downloadingProgressBar.setVisibility(View.VISIBLE);
                holder.downloadButton.setText(mContext.getString(R.string.btn_discard));
                holder.downloadButton.setTextColor(mContext.getResources().getColor(
                        R.color.white));
                // Only this refresh path sets the button's view id to the row position.
                holder.downloadButton.setId(position);
                holder.downloadButton.setBackgroundColor(mContext.getResources().getColor(
                        R.color.transparent));
                holder.downloadingProgressBar.setProgress(item.mProgress);
                break;
            }
            case 3: // 已下载
            {
                holder.downloadButton.setClickable(false);
                holder.downloadingProgressBar.setVisibility(View.GONE);
                holder.downloadButton.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(R.drawable.button_disable));
                holder.downloadButton.setText(mContext.getString(R.string.mycenter_expression_downloaded));
                holder.downloadButton.setTextColor(mContext.getResources().getColor(
                        R.color.button_text_disabled));
                break;
            }
            
        }
        
    }
    
    /**
     * Performs the same visibility and tag checks as refreshListItemStatus and reads the item, but
     * changes no view.
     */
    private void refreshExpListItemStatus(int position) {

        if (mLBSDictProListAdapter == null || mLBSDictProListAdapter.mCityDictInfoList == null) {
            return;
        }

        int firstPosition = mLBSDictProListView.getFirstVisiblePosition();
        int lastPosition = mLBSDictProListView.getLastVisiblePosition();
        if (position < firstPosition || position > lastPosition) {
            return;
        }
        View itemView = mLBSDictProListView.getChildAt(position - firstPosition);
        ViewHolder holder = (ViewHolder) itemView.getTag();
        if (holder == null) {
            return;
        }
        CityDictInfo item = (CityDictInfo) mLBSDictProListAdapter.mCityDictInfoList.get(position);
    }
    
    private void LOGD(String msg) {
        if (DEBUG) {
            android.util.Log.d(TAG, msg);
        }
    }
    
    /**
     * Uses mContext, so it works only after initEnv has run.
     */
    private void showToastShort(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
    
    private void showToastLong(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Cached in each row's tag. The type field records the layout the holder was built for, so
     * getView reuses only rows marked TYPE_NO_EXP.
     */
    private class ViewHolder {
        
        public static final int TYPE_NO_EXP = 0;
        public static final int TYPE_HAS_EXP = 1;
        
        public RelativeLayout dictLayout;
        public ProgressBar downloadingProgressBar; 
        public TextView downloadButton;
        public TextView cityName;
        public ImageView locationIcon;
        public RelativeLayout expListLayout;
        public TextView exampleText;
        public TextView countText;
        public View bottomDividerLayout;
        public TextView expressionDesc;
        public TextView expressionDownloadingText;
        public ImageView expressionGifMark;
        public ImageView expressionIcon;
        public TextView expressionName;
        public ProgressBar expressiondownloadingProgressBar;
    
        public int type = TYPE_NO_EXP;
    }
    
        
    /**
     * One server dictionary row. The string fields come straight from JSON, while mDictStatus and
     * mProgress are changed by the download listener, by start and cancel, and by
     * checkDictProDataStatus.
     */
    private static class CityDictInfo {
        
        /**
         * parseLBSDictProData sets mType to one of these two values, and the adapter uses it as
         * the view type.
         */
        public static int TYPE_NO_EXP = 0;
        public static int TYPE_HAS_EXP = 1;
        
        public String mDictId;  // 词库ID
        public String mName;  // 词库名
        public String mSize; // 词库大小
        public String mWordCount;  // 词数量
        public String mDictDownloadUrl;  // 下载地址
        public String mExample;  // 举例
        public String mCategory;  // 分类
        
        public int mType;  // 类型
        public int mDictStatus;  // 词库状态: 1未下载, 2下载中, 3已下载
        public int mProgress;  // 下载进度 0~100
        
    }

    /**
     * Binds the shared CityDictInfo list to rows. It builds the click handlers that post download
     * clicks to mHandler or open the detail dialog.
     */
    public class LBSDcitProListAdapter extends BaseAdapter {

        final int VIEW_TYPE_COUNT = 2;

        final int VIEW_TYPE_NO_EXP = 0;
        final int VIEW_TYPE_HAS_EXP = 1;

        private ArrayList<CityDictInfo> mCityDictInfoList;

        public LBSDcitProListAdapter() {

        }
        
        /**
         * Returns the parsed value, or defaultValue on any exception such as null, non-numeric
         * text or overflow. For example, "2048" gives 2048 and "abc" gives the default.
         */
        private Long getLong(String data, Long defaultValue) {
            try {
                return Long.parseLong(data);
            } catch (Exception e) {
                return defaultValue;
            }
        }

        /**
         * Keeps the reference instead of copying it, so status changes made later to the items
         * show up whenever a row is bound or refreshed.
         */
        public void setData(ArrayList<CityDictInfo> dataList) {
            mCityDictInfoList = dataList;
            notifyDataSetChanged();
        }

        private void recycle() {
        }

        private void interrupt() {
        }

        @Override
        public int getCount() {
            // Returns 0 when no list is set.
            return (mCityDictInfoList == null || mCityDictInfoList.size() < 0) ? 0
                    : mCityDictInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0. The activity works with positions and
            // its own list instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        /**
         * mType is 0 or 1 as set by parseLBSDictProData, which matches the two view types reported
         * by getViewTypeCount.
         */
        @Override
        public int getItemViewType(int position) {
            if (mCityDictInfoList != null) {
                return mCityDictInfoList.get(position).mType;
            }
            return VIEW_TYPE_NO_EXP;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder; 
            int viewType = getItemViewType(position);
            // getView reads the list directly. ListView only asks for positions below getCount,
            // which is 0 while the list is null.
            final CityDictInfo showItem = mCityDictInfoList.get(position);

            switch (viewType) {
                case VIEW_TYPE_HAS_EXP:
                case VIEW_TYPE_NO_EXP: {
                    // Recycle View
                    if (convertView == null || convertView.getTag() == null ||
                            ((ViewHolder)convertView.getTag()).type != ViewHolder.TYPE_NO_EXP) {
                        convertView = mInflater.inflate(R.layout.lbsdictpro_item, null);
                        holder = new ViewHolder();
                        holder.type = ViewHolder.TYPE_NO_EXP;
                        // new View
                        holder.dictLayout = (RelativeLayout) convertView.findViewById(R.id.lbsdictpro_dict_ly);
                        holder.downloadingProgressBar = (ProgressBar) convertView.findViewById(R.id.lbsdictpro_progress_bar);
                        holder.downloadButton = (TextView) convertView.findViewById(R.id.lbsdictpro_download_btn);   
                        holder.cityName = (TextView) convertView.findViewById(R.id.lbsdictpro_city_name);
                        holder.locationIcon = (ImageView) convertView.findViewById(R.id.lbsdictpro_location_icon);
                        holder.exampleText = (TextView) convertView.findViewById(R.id.lbsdictpro_city_example);
                        holder.countText = (TextView) convertView.findViewById(R.id.lbsdictpro_city_count); 
                        holder.expListLayout = (RelativeLayout) convertView.findViewById(R.id.lbsdictpro_exp_list_layout);
                        holder.bottomDividerLayout = convertView.findViewById(R.id.bottom_divider_ly);
                        // set View
                        holder.expListLayout.setVisibility(View.GONE);                       
                        holder.locationIcon.setVisibility(View.GONE);
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }
                    break;
                }
                // Not reached for parsed data, because mType only takes the two values handled
                // above.
                default: {
                    // Expression Item
                    holder = new ViewHolder();
                    break;
                }
            }

            //set data
            holder.cityName.setText(showItem.mName);      
            holder.exampleText.setText(showItem.mExample);
            // The word count is inserted into the lbs_item_size_end format string.
            holder.countText.setText(mContext.getString(R.string.lbs_item_size_end, String.valueOf(showItem.mWordCount)));            
            // A new listener is created on every bind, capturing the current position and item, so
            // a recycled row acts on the item it now shows. The status is read when the click
            // happens, not when the row is bound.
            holder.downloadButton.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    StatisticsData.getInstance(LBSDictProActivity.this).pingbackB[1666]++;
                    StatisticsData.getInstance(LBSDictProActivity.this).pingbackB[1668]++;
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_DICT_DOWNLOAD_BUTTON_CLICK;

                    CityDictInfo dataItem = showItem;
                    
                    msg.arg1 = dataItem.mDictStatus;
                    msg.arg2 = position;
                    msg.obj = dataItem.mDictDownloadUrl;
                    mHandler.sendMessage(msg);
                }
            });
            // Tapping the row body opens the shared detail dialog, configured for the row's
            // current status.
            holder.dictLayout.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    StatisticsData.getInstance(LBSDictProActivity.this).pingbackB[1663]++;
                    if (mDictInfoDialog == null) {
                        mDictInfoDialog = new DictInfoDialog(LBSDictProActivity.this);
                    } 
                    
                    // A not-downloaded row gets a download button and a cancel button, with
                    // setIsClosedOnBlack(false). Any other status gets a single acknowledgement
                    // button, with the left button hidden and setIsClosedOnBlack(true).
                    if (showItem.mDictStatus == 1) {
                        
                        StatisticsData.getInstance(LBSDictProActivity.this).pingbackB[1664]++;
                        
                        mDictInfoDialog.setButtonRightText(R.string.cu_download, new DictInfoDialog.OnButtonClickListener() {
                            
                            @Override
                            public void onClick(DictInfoDialog.DictShowInfo weakReferenceObj) {
                                StatisticsData.getInstance(LBSDictProActivity.this).pingbackB[1667]++;
                                StatisticsData.getInstance(LBSDictProActivity.this).pingbackB[1668]++;
                                // Calls startDownload directly instead of posting a message, so
                                // the notification-start statistic in mHandler is not counted for
                                // downloads started here.
                                startDownload(position, showItem.mDictDownloadUrl);
                                
                                mDictInfoDialog.dismiss();
                            }
                        });
                        
                        mDictInfoDialog.setButtonLeftText(R.string.cancel, new DictInfoDialog.OnButtonClickListener() {
                            
                            @Override
                            public void onClick(DictInfoDialog.DictShowInfo weakReferenceObj) {
                                mDictInfoDialog.dismiss();
                                
                            }
                        });
                        mDictInfoDialog.hideButtonLeft(false);
                        mDictInfoDialog.setIsClosedOnBlack(false);
                    } else {
                        StatisticsData.getInstance(LBSDictProActivity.this).pingbackB[1665]++;
                        
                        mDictInfoDialog.setButtonRightText(R.string.cu_iknew, new DictInfoDialog.OnButtonClickListener() {
                            
                            @Override
                            public void onClick(DictInfoDialog.DictShowInfo weakReferenceObj) {
                                mDictInfoDialog.dismiss();
                                
                            }
                        });
                        mDictInfoDialog.hideButtonLeft(true);
                        mDictInfoDialog.setIsClosedOnBlack(true);
                    }
                   //get info
                    DictInfoDialog.DictShowInfo data = new DictInfoDialog.DictShowInfo();
                    data.name = showItem.mName;
                    data.category = showItem.mCategory;
                    data.count = showItem.mWordCount;
                    // Converts bytes to whole kilobytes. For example, "204800" gives 200K, and a
                    // size that does not parse gives 0K.
                    data.size = getLong(showItem.mSize, 0L) / 1024 + "K";
                    data.example = showItem.mExample;
                    data.position = position;
                    mDictInfoDialog.showDictInfo(position, data);
                    
                }
            });
            
            // Uses the same three status looks as refreshListItemStatus, so a full bind and an
            // in-place refresh show a row the same way.
            switch (showItem.mDictStatus) {
                case 1: // 未下载
                {
                    holder.downloadButton.setClickable(true);
                    holder.downloadingProgressBar.setVisibility(View.GONE);
                    holder.downloadButton.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.exp_download_btn));
                    holder.downloadButton.setText(mContext.getString(R.string.cu_download));
                    holder.downloadButton.setTextColor(mContext.getResources().getColor(
                            R.color.home_tab_select));
                    break;
                }
                case 2: // 下载中
                {
                    holder.downloadButton.setClickable(true);
                    holder.downloadingProgressBar.setVisibility(View.VISIBLE);
                    holder.downloadingProgressBar.setProgress(showItem.mProgress);
                    holder.downloadButton.setBackgroundColor(mContext.getResources().getColor(
                            R.color.transparent));
                    holder.downloadButton.setText(mContext.getString(R.string.btn_discard));
                    holder.downloadButton.setTextColor(mContext.getResources().getColor(
                            R.color.white));
                    break;
                }
                case 3: // 已下载
                {
                    holder.downloadButton.setClickable(false);
                    holder.downloadingProgressBar.setVisibility(View.GONE);
                    holder.downloadButton.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.button_disable));
                    holder.downloadButton.setText(mContext.getString(R.string.mycenter_expression_downloaded));
                    holder.downloadButton.setTextColor(mContext.getResources().getColor(
                            R.color.button_text_disabled));
                    break;
                }
            }
            
            // Returns the reused or newly inflated row with its holder already in the tag.
            return convertView;
        }
    }
    
  
}
