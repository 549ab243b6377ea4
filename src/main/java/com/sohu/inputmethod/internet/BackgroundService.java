/*
 * Queues work requests by their numeric type and runs each request's mWork callbacks off the
 * caller's thread. realPostRequest routes a request to a list that is drained by a single
 * long-lived worker kept in an mWorkThread slot. postMultiRequest and postHotdictAdRequest route a
 * request to a list and submit one task per request to a fixed thread pool. Each runner drives
 * mWork through onPrepare, then onWork or onCancel, then onFinish or onError, and takes the
 * request off its list. The status bits on each Request are the state shared by posters, workers
 * and the lookup and cancel methods. A single instance comes from getInstance.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;

import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.util.CommonUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BackgroundService {

    /**
     * MIN_THREAD_INDEX and MAX_THREAD_INDEX bound every index argument accepted by the lookup,
     * cancel and size methods. They also bound the worker slots, so an index outside 0..19 makes
     * those methods return their empty result at once.
     */
    public final int MIN_THREAD_INDEX = 0;
    public final int MAX_THREAD_INDEX = 19;
    /**
     * Evaluates to 19 - 0 + 1 = 20, one mWorkThread slot for each index constant from 0 through
     * 19.
     */
    private final int THREAD_TOTAL_COUNT = (MAX_THREAD_INDEX - MIN_THREAD_INDEX + 1);

    /**
     * Each index names a mWorkThread slot and a queue. The switch in each lookup method maps only
     * some indexes to a queue, and the mapped set differs from method to method, so check the
     * switch before passing an index.
     */
    public final static int DICT_THREAD_INDEX = 0;
    public final static int LARGE_THREAD_INDEX = 1;
    public final static int LARGE_DOWNLOAD_THREAD_INDEX = 2;
    public final static int LARGE_UPLOAD_THREAD_INDEX = 3;
    public final static int CLOUDINPUT_THREAD_INDEX = 4;
    public final static int TESTMOBILENET_THREAD_INDEX = 5;
    public final static int BIGRAM_THREAD_INDEX = 6;
    public final static int EXPRESSION_THREAD_INDEX = 7;
    public final static int LBSDICT_THREAD_INDEX = 8;
    public final static int CHECK_PROVINCE_LBS_INDEX = 9;
    public final static int CHECK_SOFTWARE_UPDATE_INDEX = 10;
    public final static int QQ_EXPRESSION_THREAD_INDEX = 11;
    public final static int COMMIT_SEARCH_THREAD_INDEX = 12;
    public final static int CELLDICT_THREAD_INDEX = 13;
    public final static int OCR_THREAD_INDEX = 14;
    public final static int SHORTCUTPHRASES_THREAD_INDEX = 15;
    public final static int OBSTACLE_FREE_THREAD_INDEX = 16;
    public final static int HOTDICT_AD_INDEX = 17;
    public final static int QUICK_TYPE_INDEX = 18;
    public final static int UPGRADE_THREAD_INDEX = 19;
    /**
     * Pool sizes passed to Executors.newFixedThreadPool when the matching pool is first created.
     * THREAD_NUM_COMMITSEARCH is 1, so commit-search calls run one at a time.
     * THREAD_NUM_SMARTSEARCH allows up to 64 type-64 requests to run at once.
     */
    public final static int THREAD_NUM_EXPRESSION = 2;
    public final static int THREAD_NUM_SMARTSEARCH = 64;
    public final static int THREAD_NUM_CELL_DICT = 2;
    public final static int THREAD_NUM_SSCONFIG = 3;
    public final static int THREAD_NUM_COMMITSEARCH = 1;
    public final static int THREAD_NUM_SHORTCUTPHRASES = 3;
    public final static int THREAD_NUM_HOTDICTAD = 2;
    public final static int THREAD_NUM_UPGRADE = 2;
    /**
     * Head of the sliding window of smart-search request IDs used to count timeouts.
     * moveAsyncRequestTimeOutWindow moves it forward, and a tripped window moves it past the tail.
     */
    private int mCurHeadSmartSearchTimeOutRequestIndex = 0;
    /**
     * ID of the most recent type-64 request that timed out. It is compared with the head to decide
     * whether posting must pause.
     */
    private int mCurTailSmartSearchTimeOutRequestIndex = 0;
    /**
     * Milliseconds each type-64 request may run before it is cancelled. A positive value from
     * setSmartSearchRequestSettings replaces the default of 500, and
     * resetSmartSearchRequestSettings restores the default.
     */
    private int mAsyncRequestTimeOut = 500;
    /**
     * Width of the timeout window. With the default of 20, a head of 5 and a timeout on request
     * 24, the gap is 24 - 5 = 19, which is at least 20 - 1, so new type-64 posts are refused.
     */
    private int mAsyncTimeOutRequestQueueSize = 20;
    /**
     * While true, postMultiRequest drops type-64 requests. The timer thread started on a tripped
     * window clears it, and so does a post made while StatisticsData.requestID is 0.
     */
    private boolean mNeedWaitSocketTimeOutPost = false;

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile BackgroundService gBackgroundService = null;
    private static final boolean ENABLE_MULTI_THREAD_UPLOAD = true;

    /**
     * Shared by all type 1–199 requests without a dedicated branch and by types 221–249. Index 0
     * is the request the dict worker is running or is about to run. RequestIsRunning,
     * getRunningRequestType and cancelRequest depend on that.
     */
    private ArrayList<Request> mDictQueue = new ArrayList<Request>();
    private ArrayList<Request> mLargeQueue = new ArrayList<Request>();
    private ArrayList<Request> mDownloadMultiQueue = new ArrayList<Request>();
    private ArrayList<Request> mUploadMultiQueue = new ArrayList<Request>();
    private ArrayList<Request> mCloudInputQueue = new ArrayList<Request>();
    /**
     * A list of strings that grows with each saveDownloadURL call and is searched linearly by
     * findDownloadURL. No method in this class removes entries.
     */
    private ArrayList<String> mDownloadURLQueue = new ArrayList<String>();
    private ArrayList<Request> mTestMobileNetQueue = new ArrayList<Request>();
    /**
     * Holds requests whose 0x10 status bit was set when they finished. Posting a request of the
     * same type removes one such entry through removePauseRequest.
     */
    private ArrayList<Request> mPauseQueue = new ArrayList<Request>();
    private ArrayList<Request> mBigramQueue = new ArrayList<Request>();
    private ArrayList<Request> mExpressionQueue = new ArrayList<Request>();
    private ArrayList<Request> mHotdictAdQueue = new ArrayList<Request>();
    private ArrayList<Request> mQQExpressionQueue = new ArrayList<Request>();
    private ArrayList<Request> mSmartSearchQueue = new ArrayList<Request>();
    /**
     * Starts as null and is created on the first realPostRequest of its type. Lookups reach it
     * through a queue variable and return -1 or null while it is still null.
     */
    private ArrayList<Request> mLBSDictQueue = null;
    private ArrayList<Request> mLBSCheckProvincequeue = null;
    private ArrayList<Request> mCheckSoftwareUpdateQueue = null;
    private ArrayList<Request> mObstacleReuesetQueue = null;
    private ArrayList<Request> mSmartSearchConfigQueue = new ArrayList<Request>();
    private ArrayList<Request> mCommitSearchQueue = new ArrayList<Request>();
    private ArrayList<Request> mCellDictQueue = new ArrayList<Request>();
    private ArrayList<Request> mOCRQueue = new ArrayList<Request>();
    private ArrayList<Request> mShortcutPhrsesQueue = new ArrayList<Request>();
    private ArrayList<Request> mQuickTypeQueue = new ArrayList<Request>();
    private ArrayList<Request> mUpgradeQueue = new ArrayList<Request>();

    /**
     * Each pool is created on the first post that needs it and then reused for all later posts of
     * the matching types.
     */
    private ExecutorService mExpressionExecutorService = null;
    private ExecutorService mSmartSearchExecutorService = null;
    private ExecutorService mSSConfigExecutorService = null;
    private ExecutorService mCellDictExecutorService = null;
    private ExecutorService mShortctuPhrasesExecutorService = null;
    private ExecutorService mCommitSearchExecutorService = null;
    private ExecutorService mUpgradeExecutorService = null;

    /**
     * Drained in FIFO order by repostWaitingRequest or emptied by cancelWaitingRequest. Requests
     * are reposted through realPostRequest.
     */
    private ArrayList<Request> mWaitingQueue = new ArrayList<Request>();

    /**
     * A non-null slot means a worker owns that queue. A poster starts a worker only when the slot
     * is null, and a worker clears its own slot when its queue is empty. Both steps run under this
     * array's lock.
     */
    private Thread[] mWorkThread = new Thread[THREAD_TOTAL_COUNT];
    private ExecutorService mExecutorServiceHotdictAd = null;

    /**
     * Software update tip set through setHasSpecialTipsSoftware.
     */
    static class SpecialTips {
        /**
         * Written only by setHasSpecialTipsSoftware.
         */
        boolean hasSoftwareNeedUpdated;
        String softwareNeedUpdateTips;
    }

    private static final String TAG = "BackgroundService";
    private static final boolean DEBUG = false;
    private static final boolean DEBUG_DICT_QUEUE = false;

    /**
     * Empty body, so LOGD calls have no output, although their string arguments are still built.
     */
    private void LOGD(String msg) {
    }

    /**
     * Called after each BaseMultiThread task ends and after a BaseThread worker leaves its loop.
     */
    public interface BackgroundTraceListener {
        public void onBackgroundAllDone();
    }

    /**
     * Collects finished requests that had modifyDict set, keeping at most one per mType.
     * doModifyProcess later runs their mDictOperator.
     */
    public static class ModifyDictWork {
        private static ModifyDictWork gModifyDictWork = null;

        /**
         * Creates the instance on first call, with no lock taken.
         */
        public static ModifyDictWork getInstance() {
            if (null == gModifyDictWork) {
                gModifyDictWork = new ModifyDictWork();
            }

            return gModifyDictWork;
        }

        private ArrayList<Request> modifyDictWorkList = new ArrayList<Request>();

        private ModifyDictWork() {
        }

        /**
         * Keeps only the first request of each type. If a type-7 request is already listed, a
         * second type-7 request is ignored until doModifyProcess clears the list.
         */
        void addFinishWork(Request rq) {

            for (Request item : modifyDictWorkList) {
                if (item.mType == rq.mType) {
                    return;
                }
            }

            modifyDictWorkList.add(rq);
        }

        /**
         * Calls doWork on each listed request's operator in insertion order and skips requests
         * with no operator. It then empties the list and returns true in every case.
         */
        public boolean doModifyProcess() {
            Request.DictOperateInterface operator;
            for (Request item : modifyDictWorkList) {
                operator = item.mDictOperator;
                if (null != operator) {
                    operator.doWork(item);
                }
            }

            modifyDictWorkList.clear();

            return true;
        }

        /**
         * Returns the live list, so changes the caller makes show up here.
         */
        ArrayList<Request> getFinishWork() {
            return modifyDictWorkList;
        }

        /**
         * Counts the distinct request types waiting for doModifyProcess.
         */
        public int getModifyDictWorkSize() {
            return modifyDictWorkList.size();
        }
    }

    /**
     * Overwrites both fields of mSpecialTips and keeps no older value.
     */
    public void setHasSpecialTipsSoftware(boolean hasSpecialTipsSoftware,
            String specialSoftwareNeedUpdateTipsContent) {
        mSpecialTips.hasSoftwareNeedUpdated = hasSpecialTipsSoftware;
        mSpecialTips.softwareNeedUpdateTips = specialSoftwareNeedUpdateTipsContent;
    }

    private SpecialTips mSpecialTips = new SpecialTips();

    /**
     * Double-checked locking: the class lock is taken only while no instance exists. The context
     * argument matters only on the call that creates the instance, and later calls ignore it.
     */
    public static BackgroundService getInstance(Context context) {


        if (null == gBackgroundService) {
            synchronized (BackgroundService.class) {
                if (null == gBackgroundService) {
                    gBackgroundService = new BackgroundService(context);
                }
            }
        }

        return gBackgroundService;
    }

    /**
     * Drops the static reference, so the next getInstance builds a new instance with empty queues.
     * Workers already running keep using the instance they belong to.
     */
    public static void releaseInstance() {
        gBackgroundService = null;
    }

    /**
     * Moves a request that has not started (status bit 4 clear) to index 1, just behind the head
     * the worker holds. For example, [A, B, C] with rq = C becomes [A, C, B]. If rq was the only
     * entry, it goes back to index 0. onSwitchToForeground is called whether or not the request
     * moved.
     */
    void updateForegroundStatus(Request rq) {
        if (null != rq) {
            synchronized (mDictQueue) {
                if ((rq.mStatus & 4) == 0) {
                    mDictQueue.remove(rq);
                    if (mDictQueue.size() >= 1) {
                        mDictQueue.add(1, rq);
                    } else {
                        mDictQueue.add(0, rq);
                    }
                }
                rq.mWork.onSwitchToForeground(rq);
            }

        }

    }

    /**
     * Calls onSwitchToBackground and leaves the request's place in its queue as it was.
     */
    void updateBackgroundStatus(Request rq) {
        if (null != rq) {
            rq.mWork.onSwitchToBackground(rq);

            int old = rq.mStatus;
        }

    }

    /**
     * Maps only seven indexes to a queue. Every other valid index, including those whose queues
     * are created lazily, returns 0.
     */
    public int getQuqueSize(int index) {
        if (index < MIN_THREAD_INDEX || index > MAX_THREAD_INDEX) {
            return 0;
        }

        ArrayList<Request> queue = null;

        switch (index) {
            case DICT_THREAD_INDEX:
                queue = mDictQueue;

                break;

            case LARGE_THREAD_INDEX:
                queue = mLargeQueue;

                break;

            case LARGE_DOWNLOAD_THREAD_INDEX:
                queue = mDownloadMultiQueue;

                break;

            case LARGE_UPLOAD_THREAD_INDEX:
                queue = mUploadMultiQueue;

                break;

            case CLOUDINPUT_THREAD_INDEX:
                queue = mCloudInputQueue;
                break;

            case TESTMOBILENET_THREAD_INDEX:
                queue = mTestMobileNetQueue;
                break;
            case QQ_EXPRESSION_THREAD_INDEX:
                queue = mQQExpressionQueue;
        }

        if (null == queue) {
            return 0;
        } else {
            return queue.size();
        }
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void bindRuningRequest(Request rq) {

    }

    /**
     * Rejects null and otherwise hands the request to realPostRequest. Every path returns -1, so
     * callers cannot use the value as a status.
     */
    public synchronized int postRequest(Request rq) {

        if (null == rq) {
            return -1;
        }

        return realPostRequest(rq);
    }

    /**
     * A non-positive argument leaves the matching setting as it is, so (0, 800) changes only the
     * timeout.
     */
    public void setSmartSearchRequestSettings(int missLimitCount, int timeOutValue) {
        if (timeOutValue > 0) {
            mAsyncRequestTimeOut = timeOutValue;
        }
        if (missLimitCount > 0) {
            mAsyncTimeOutRequestQueueSize = missLimitCount;
        }
    }

    public int getSmartSearchRequestTimeOut() {
        return mAsyncRequestTimeOut;
    }

    public int getSmartSearchRequestMissLimit() {
        return mAsyncTimeOutRequestQueueSize;
    }

    /**
     * Restores both defaults and rewinds the window to 0. mNeedWaitSocketTimeOutPost is not
     * touched.
     */
    public void resetSmartSearchRequestSettings() {
        mAsyncRequestTimeOut = 500;
        mAsyncTimeOutRequestQueueSize = 20;
        mCurTailSmartSearchTimeOutRequestIndex = 0;
        mCurHeadSmartSearchTimeOutRequestIndex = 0;
    }

    /**
     * Moves the head just past the given ID only when the ID is not below it. With a head of 10,
     * ID 12 sets the head to 13, and ID 8 leaves it at 10. This shrinks the tail−head gap the
     * timeout check measures.
     */
    public void moveAsyncRequestTimeOutWindow(Request sRequest) {
        if (sRequest.getRequestID() >= mCurHeadSmartSearchTimeOutRequestIndex) {
            mCurHeadSmartSearchTimeOutRequestIndex = sRequest.getRequestID() + 1;
        }
    }

    /**
     * Routes by mType, with exclusive bounds. Types 1–199 go to a dedicated queue for a few values
     * and to mDictQueue otherwise. Types 221–249 go to mDictQueue, 251–274 each get their own
     * upload thread, 276–299 go to the download queue, 301–324 go to cloud input and 326–349 go to
     * the mobile-net test queue. The commit-search range admits only 356. Any other type, such as
     * 0, 250 or 400, is ignored, and the method still returns -1.
     */
    public synchronized int realPostRequest(Request rq) {

        if (null == rq) {
            return -1;
        }

        if (rq.mType > 0 && rq.mType < 200) {
            // Overwrites the whole status with 2, clearing any earlier cancel, running or done
            // bits. It also sets the back reference before any worker can see the request.
            rq.mStatus = 2;
            rq.mBgService = this;
            // Type 37 clears the queue first, so only the newest waiting type-37 request is kept.
            // Every branch below follows the same pattern: add under the queue lock, then start a
            // worker under the mWorkThread lock if the slot is empty. BaseThread takes the same
            // two locks in the same order when it frees its slot, so a request added here is never
            // left without a worker.
            if (rq.mType == 37) {
                synchronized (mExpressionQueue) {
                    mExpressionQueue.clear();
                    mExpressionQueue.add(rq);
                    removePauseRequest(rq.mType);
                    synchronized (mWorkThread) {
                        if (null == mWorkThread[EXPRESSION_THREAD_INDEX]) {
                            mWorkThread[EXPRESSION_THREAD_INDEX] = new DictThread(
                                    mExpressionQueue, EXPRESSION_THREAD_INDEX);
                            mWorkThread[EXPRESSION_THREAD_INDEX].start();
                        }
                    }
                }

                return -1;
            } else if (rq.mType == 51) {
                // The list is created outside any lock on the first type-51 post and then reused.
                if (mLBSDictQueue == null) {
                    mLBSDictQueue = new ArrayList<Request>();
                }
                synchronized (mLBSDictQueue) {
                    mLBSDictQueue.add(rq);
                    synchronized (mWorkThread) {
                        if (null == mWorkThread[LBSDICT_THREAD_INDEX]) {
                            mWorkThread[LBSDICT_THREAD_INDEX] = new DictThread(
                                    mLBSDictQueue, LBSDICT_THREAD_INDEX);
                            mWorkThread[LBSDICT_THREAD_INDEX].start();
                        }
                    }
                }

                return -1;
            } else if (rq.mType == 65) {
                if (mQQExpressionQueue == null) {
                    mQQExpressionQueue = new ArrayList<Request>();
                }
                synchronized (mQQExpressionQueue) {
                    mQQExpressionQueue.add(rq);
                    synchronized (mWorkThread) {
                        if (null == mWorkThread[QQ_EXPRESSION_THREAD_INDEX]) {
                            mWorkThread[QQ_EXPRESSION_THREAD_INDEX] = new DictThread(
                                    mQQExpressionQueue, QQ_EXPRESSION_THREAD_INDEX);
                            mWorkThread[QQ_EXPRESSION_THREAD_INDEX].start();
                        }
                    }
                }

                return -1;
            } else if (rq.mType == 53) {
                if (mLBSCheckProvincequeue == null) {
                    mLBSCheckProvincequeue = new ArrayList<Request>();
                }
                synchronized (mLBSCheckProvincequeue) {
                    // Clearing before adding keeps at most one waiting request of this kind. The
                    // same holds for the update-check, OCR and quick-type branches below.
                    mLBSCheckProvincequeue.clear();
                    mLBSCheckProvincequeue.add(rq);
                    synchronized (mWorkThread) {
                        if (null == mWorkThread[CHECK_PROVINCE_LBS_INDEX]) {
                            mWorkThread[CHECK_PROVINCE_LBS_INDEX] = new DictThread(
                                    mLBSCheckProvincequeue, CHECK_PROVINCE_LBS_INDEX);
                            mWorkThread[CHECK_PROVINCE_LBS_INDEX].start();
                        }
                    }
                }

                return -1;
            } else if (rq.mType == 54
                    || rq.mType == 113
                    || rq.mType == 114) {
                if (mCheckSoftwareUpdateQueue == null) {
                    mCheckSoftwareUpdateQueue = new ArrayList<Request>();
                }
                synchronized (mCheckSoftwareUpdateQueue) {
                    mCheckSoftwareUpdateQueue.clear();
                    mCheckSoftwareUpdateQueue.add(rq);
                    synchronized (mWorkThread) {
                        if (null == mWorkThread[CHECK_SOFTWARE_UPDATE_INDEX]) {
                            mWorkThread[CHECK_SOFTWARE_UPDATE_INDEX] = new DictThread(
                                    mCheckSoftwareUpdateQueue, CHECK_SOFTWARE_UPDATE_INDEX);
                            mWorkThread[CHECK_SOFTWARE_UPDATE_INDEX].start();
                        }
                    }
                }

                return -1;
            } else if (rq.mType == 101) {
                if (mOCRQueue == null) {
                    mOCRQueue = new ArrayList<Request>();
                }

                synchronized (mOCRQueue) {
                    mOCRQueue.clear();
                    mOCRQueue.add(rq);
                    synchronized (mWorkThread) {
                        if (null == mWorkThread[OCR_THREAD_INDEX]) {
                            mWorkThread[OCR_THREAD_INDEX] = new DictThread(mOCRQueue,
                                    OCR_THREAD_INDEX);
                            mWorkThread[OCR_THREAD_INDEX].start();
                        }
                    }
                }

                return -1;
            } else if (rq.mType == 125) {
                if (mQuickTypeQueue == null) {
                    mQuickTypeQueue = new ArrayList<Request>();
                }

                synchronized (mQuickTypeQueue) {
                    mQuickTypeQueue.clear();
                    mQuickTypeQueue.add(rq);
                    synchronized (mWorkThread) {
                        if (null == mWorkThread[QUICK_TYPE_INDEX]) {
                            mWorkThread[QUICK_TYPE_INDEX] = new DictThread(mQuickTypeQueue, QUICK_TYPE_INDEX);
                            mWorkThread[QUICK_TYPE_INDEX].start();
                        }
                    }
                }
                return -1;
            }


            // Every other type from 1 to 199 lands in the shared dict queue behind the earlier
            // posts.
            synchronized (mDictQueue) {
                mDictQueue.add(rq);
                // Drops one paused request of the same type, so the new post takes its place.
                removePauseRequest(rq.mType);
                // A type-14 request is prepared here on the posting thread. startUpRequest skips
                // onPrepare for type 14, so it runs once.
                if (rq.mType == 14) {
                    rq.mWork.onPrepare(null, rq);
                }

                synchronized (mWorkThread) {
                    if (null == mWorkThread[DICT_THREAD_INDEX]) {
                        mWorkThread[DICT_THREAD_INDEX] = new DictThread(mDictQueue, DICT_THREAD_INDEX);
                        mWorkThread[DICT_THREAD_INDEX].start();
                    }
                }

            }

        } else if (rq.mType > 220 && rq.mType < 250) {
            rq.mStatus = 2;
            rq.mBgService = this;
            synchronized (mDictQueue) {
                mDictQueue.add(rq);
                synchronized (mWorkThread) {
                    if (null == mWorkThread[DICT_THREAD_INDEX]) {
                        mWorkThread[DICT_THREAD_INDEX] = new DictThread(mDictQueue,
                                DICT_THREAD_INDEX);
                        mWorkThread[DICT_THREAD_INDEX].start();
                    }
                }

            }
        } else if (rq.mType > 250 && rq.mType < 275) { // 上传
            rq.mStatus = 2;
            rq.mBgService = this;

            // Each upload request gets its own thread and no queue or mWorkThread slot, so
            // queue-based lookups and cancels never see it.
            UploadMultiMediaThread uploadThread = new UploadMultiMediaThread(rq);
            uploadThread.start();
        } else if (rq.mType > 275 && rq.mType < 300) { // 下载
            rq.mStatus = 2;
            rq.mBgService = this;
            synchronized (mDownloadMultiQueue) {
                mDownloadMultiQueue.add(rq);
                synchronized (mWorkThread) {
                    if (null == mWorkThread[LARGE_DOWNLOAD_THREAD_INDEX]) {
                        // The download worker runs the same BaseThread loop as the dict worker.
                        mWorkThread[LARGE_DOWNLOAD_THREAD_INDEX] = new LargeDownloadThread(
                                mDownloadMultiQueue, LARGE_DOWNLOAD_THREAD_INDEX);
                        mWorkThread[LARGE_DOWNLOAD_THREAD_INDEX].start();
                    }
                }
            }
        } else if (rq.mType > 300 && rq.mType < 325) {
            rq.mStatus = 2;
            rq.mBgService = this;
            synchronized (mCloudInputQueue) {
                mCloudInputQueue.add(rq);
                synchronized (mWorkThread) {
                    if (null == mWorkThread[CLOUDINPUT_THREAD_INDEX]) {
                        mWorkThread[CLOUDINPUT_THREAD_INDEX] = new DictThread(mCloudInputQueue,
                                CLOUDINPUT_THREAD_INDEX);
                        mWorkThread[CLOUDINPUT_THREAD_INDEX].start();
                    }
                }
            }
        } else if (rq.mType > 325 && rq.mType < 350) {
            rq.mStatus = 2;
            rq.mBgService = this;
            synchronized (mTestMobileNetQueue) {
                mTestMobileNetQueue.add(rq);
                synchronized (mWorkThread) {
                    if (null == mWorkThread[TESTMOBILENET_THREAD_INDEX]) {
                        mWorkThread[TESTMOBILENET_THREAD_INDEX] = new DictThread(mTestMobileNetQueue,
                                TESTMOBILENET_THREAD_INDEX);
                        mWorkThread[TESTMOBILENET_THREAD_INDEX].start();
                    }
                }
            }
        } else if (rq.mType > 355 && rq.mType < 357) {
            rq.mStatus = 2;
            rq.mBgService = this;
            synchronized (mCommitSearchQueue) {
                mCommitSearchQueue.add(rq);
                synchronized (mWorkThread) {
                    if (null == mWorkThread[COMMIT_SEARCH_THREAD_INDEX]) {
                        mWorkThread[COMMIT_SEARCH_THREAD_INDEX] = new DictThread(mCommitSearchQueue,
                                COMMIT_SEARCH_THREAD_INDEX);
                        mWorkThread[COMMIT_SEARCH_THREAD_INDEX].start();
                    }
                }
            }
        }
        return -1;
    }

    public synchronized void cancelAllRequest(Request rq, int neeCancelAll) {
        if (neeCancelAll < MIN_THREAD_INDEX || neeCancelAll > MAX_THREAD_INDEX) {
            return;
        }
        ArrayList<Request> queue = null;
        switch (neeCancelAll) {
            case DICT_THREAD_INDEX:
                queue = mDictQueue;
                break;

            case LARGE_THREAD_INDEX:
                queue = mLargeQueue;

                break;

            case LARGE_DOWNLOAD_THREAD_INDEX:
                queue = mDownloadMultiQueue;
                break;

            case LARGE_UPLOAD_THREAD_INDEX:
                queue = mUploadMultiQueue;

                break;

            case CLOUDINPUT_THREAD_INDEX:
                queue = mCloudInputQueue;

                break;

            case TESTMOBILENET_THREAD_INDEX:
                queue = mTestMobileNetQueue;
                break;

            case QQ_EXPRESSION_THREAD_INDEX:
                queue = mQQExpressionQueue;
                break;

            case COMMIT_SEARCH_THREAD_INDEX:
                queue = mCommitSearchQueue;
                break;

            case OCR_THREAD_INDEX:
                queue = mOCRQueue;
                break;

            default:
                queue = null;
                break;
        }

        if (null == queue || null == rq) {
            return;
        }

        cancelAllRequest(rq, queue);

    }

    /**
     * Accepts only type 15. Every other type returns -1 without being queued. Each post submits
     * its own task to a pool of two threads, and the task runs that one request even though the
     * list is shared.
     */
    public synchronized int postHotdictAdRequest(Request rq) {
        if (null == rq) {
            return -1;
        }
        if (rq.mType == 15) {
            rq.mStatus = 2;
            rq.mBgService = this;
            synchronized (mHotdictAdQueue) {
                mHotdictAdQueue.add(rq);
                removePauseRequest(rq.mType);

                if (null == mExecutorServiceHotdictAd) {
                    mExecutorServiceHotdictAd = Executors.newFixedThreadPool(THREAD_NUM_HOTDICTAD);
                }
                BaseMultiThread multiThread = new BaseMultiThread(mHotdictAdQueue, rq);
                mExecutorServiceHotdictAd.submit(multiThread);
            }
        }
        return -1;
    }

    /**
     * Routes the pool-based types: 37 and 116 to expression, 100 and 108 to cell dict, 121 to
     * shortcut phrases, 60 to config, 64 to smart search and 138 to upgrade. Other types do
     * nothing, and every path returns -1.
     */
    public synchronized int postMultiRequest(Request rq) {
        if (null == rq) {
            return -1;
        }

        if (rq.mType > 0 && rq.mType < 200) {
            rq.mStatus = 2;
            rq.mBgService = this;
            // Type 37 posted here runs on the expression pool. The same type posted through
            // realPostRequest goes to the expression worker thread instead, and both paths use
            // mExpressionQueue.
            if (rq.mType == 37
                    || rq.mType == 116) {
                synchronized (mExpressionQueue) {
                    mExpressionQueue.add(rq);
                    removePauseRequest(rq.mType);

                    if (null == mExpressionExecutorService) {
                        mExpressionExecutorService = Executors.newFixedThreadPool(THREAD_NUM_EXPRESSION);
                    }

                    BaseMultiThread multiThread = new BaseMultiThread(mExpressionQueue, rq);
                    mExpressionExecutorService.submit(multiThread);
                }
            } else if (rq.mType == 100) {
                // Types 100 and 108 are handled the same way and share one queue and one pool.
                synchronized (mCellDictQueue) {
                    mCellDictQueue.add(rq);
                    removePauseRequest(rq.mType);

                    if (null == mCellDictExecutorService) {
                        mCellDictExecutorService = Executors.newFixedThreadPool(THREAD_NUM_CELL_DICT);
                    }

                    BaseMultiThread multiThread = new BaseMultiThread(mCellDictQueue, rq);
                    mCellDictExecutorService.submit(multiThread);
                }
            } else if (rq.mType == 108) {
                synchronized (mCellDictQueue) {
                    mCellDictQueue.add(rq);
                    removePauseRequest(rq.mType);

                    if (null == mCellDictExecutorService) {
                        mCellDictExecutorService = Executors.newFixedThreadPool(THREAD_NUM_CELL_DICT);
                    }

                    BaseMultiThread multiThread = new BaseMultiThread(mCellDictQueue, rq);
                    mCellDictExecutorService.submit(multiThread);
                }
            } else if (rq.mType == 121) {
                synchronized (mShortcutPhrsesQueue) {
                    mShortcutPhrsesQueue.add(rq);
                    removePauseRequest(rq.mType);

                    if (null == mShortctuPhrasesExecutorService) {
                        mShortctuPhrasesExecutorService = Executors.newFixedThreadPool(THREAD_NUM_SHORTCUTPHRASES);
                    }

                    BaseMultiThread multiThread = new BaseMultiThread(mShortcutPhrsesQueue, rq);
                    mShortctuPhrasesExecutorService.submit(multiThread);
                }
            } else if (rq.mType == 60) {
                synchronized (mSmartSearchConfigQueue) {
                    // Drops a duplicate of a waiting type-60 request. A new request named "a" is
                    // refused while a non-cancelled type-60 "a" is still queued, and it is
                    // accepted again once that one is cancelled or removed.
                    if (findRequestByName(rq, mSmartSearchConfigQueue) != -1) {
                        return -1;
                    }
                    mSmartSearchConfigQueue.add(rq);
                    removePauseRequest(rq.mType);

                    if (null == mSSConfigExecutorService) {
                        mSSConfigExecutorService = Executors.newFixedThreadPool(THREAD_NUM_SSCONFIG);
                    }

                    BaseMultiThread multiThread = new BaseMultiThread(mSmartSearchConfigQueue, rq);
                    mSSConfigExecutorService.submit(multiThread);
                }
            } else if (rq.mType == 64) {
                // A request ID of 0 is taken as a fresh start, so any earlier pause on
                // smart-search posts is lifted.
                if (StatisticsData.requestID == 0)
                    mNeedWaitSocketTimeOutPost = false;
                if (mNeedWaitSocketTimeOutPost) {
                    return -1;
                }
                synchronized (mSmartSearchQueue) {
                    mSmartSearchQueue.add(rq);
                    removePauseRequest(rq.mType);
                    if (null == mSmartSearchExecutorService) {
                        mSmartSearchExecutorService = Executors.newFixedThreadPool(THREAD_NUM_SMARTSEARCH);
                    }
                    // Increments the static counter before assigning it, so after a reset to 0 the
                    // first request gets ID 1. The window arithmetic compares these IDs.
                    rq.setRequestID(++StatisticsData.requestID);
                    // A plain thread waits on the future so the caller, which holds the instance
                    // lock, is not blocked. The actual work runs on the pool of 64.
                    new Thread(new Runnable() {
                        public void run() {
                            final BaseMultiThread multiThread = new BaseMultiThread(mSmartSearchQueue, rq);
                            Future<Request> future = mSmartSearchExecutorService.submit(new Callable<Request>() {
                                public Request call() {
                                    multiThread.run();
                                    return rq;
                                }
                            });
                            try {
                                @SuppressWarnings("unused")
                                Request rst = future.get(mAsyncRequestTimeOut, TimeUnit.MILLISECONDS);
                            } catch (InterruptedException | ExecutionException e) {
                            } catch (TimeoutException e) {
                                // On timeout the request is marked with flag 1 and its future is
                                // cancelled with interrupt. Its ID becomes the window tail.
                                rq.setFlags(1);
                                future.cancel(true);
                                mCurTailSmartSearchTimeOutRequestIndex = rq.getRequestID();
                                // Trips when the timeouts span the window. With the default size
                                // of 20, head 0 and tail 19 give 19 ≥ 19. The head is then moved
                                // to 20, and further type-64 posts are refused.
                                if (mCurTailSmartSearchTimeOutRequestIndex
                                        - mCurHeadSmartSearchTimeOutRequestIndex >= (mAsyncTimeOutRequestQueueSize - 1)) {
                                    mCurHeadSmartSearchTimeOutRequestIndex = mCurTailSmartSearchTimeOutRequestIndex + 1;
                                    mNeedWaitSocketTimeOutPost = true;
                                    // Increments one counter in StatisticsData.pingbackB each time
                                    // the window trips.
                                    StatisticsData.getInstance(mContext).pingbackB[822]++;
                                    // The TimerTask is used here only as a Runnable. The thread
                                    // sleeps for the network timeout from
                                    // NetWorkSettingInfoManager, then allows type-64 posts again.
                                    new Thread(new TimerTask() { // 读写超时
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(NetWorkSettingInfoManager.getInstance(mContext).getTimeOut());
                                            } catch (InterruptedException e) {
                                            }
                                            mNeedWaitSocketTimeOutPost = false;
                                        }
                                    }).start();
                                }
                                e.printStackTrace();
                            } finally {
                                // Cancelling here also runs after success. Cancelling a future
                                // that has already completed has no effect.
                                future.cancel(true);
                            }
                        }
                    }).start();
                }
            } else if (rq.mType == 138) {
                // Type 138 requests run on the upgrade pool of THREAD_NUM_UPGRADE threads.
                synchronized (mUpgradeQueue) {
                    mUpgradeQueue.add(rq);
                    removePauseRequest(rq.mType);

                    if (mUpgradeExecutorService == null) {
                        mUpgradeExecutorService = Executors.newFixedThreadPool(THREAD_NUM_UPGRADE);
                    }

                    BaseMultiThread multiThread = new BaseMultiThread(mUpgradeQueue, rq);
                    mUpgradeExecutorService.submit(multiThread);
                }
            }
        }

        return -1;
    }


    /**
     * Adds nothing to BaseThread. The queue-draining loop and the slot handling are all inherited.
     */
    private final class DictThread extends BaseThread {

        public DictThread(ArrayList<Request> queue, int id) {
            super(queue, id);
        }

    }

    private final class LargeUploadThread extends BaseThread {

        public LargeUploadThread(ArrayList<Request> queue, int id) {
            super(queue, id);
        }

    }

    private final class LargeDownloadThread extends BaseThread {
        public LargeDownloadThread(ArrayList<Request> queue, int id) {
            super(queue, id);
        }

    }

    /**
     * Runs one request on its own thread with no queue. A request already marked with bit 1 before
     * the thread starts gets no callbacks at all.
     */
    private class UploadMultiMediaThread extends Thread {

        Request mRequest;

        public UploadMultiMediaThread(Request rq) {
            mRequest = rq;
        }

        @Override
        public void run() {
            if ((null != mRequest) && (null != mRequest.mWork)
                    && ((mRequest.mStatus & 1) == 0)) {
                // Sets the running bit before onPrepare so status checks elsewhere see the request
                // as started.
                mRequest.mStatus |= 4;
                try {
                    mRequest.mWork.onPrepare(null, mRequest);

                    // Status is checked again after onPrepare, because a cancel can land during
                    // preparation. In that case onCancel replaces onWork and onFinish.
                    if ((mRequest.mStatus & 1) == 0) {
                        mRequest.mWork.onWork(null, mRequest);

                        mRequest.mWork.onFinish(null, mRequest);
                        // Only a background request whose work succeeded and that has modifyDict
                        // set is handed to ModifyDictWork.
                        if ((mRequest.modifyDict) && (mRequest.mWork.isOK()) && (mRequest.mIsBackground)) {
                            ModifyDictWork.getInstance().addFinishWork(mRequest);
                        }
                    } else {
                        mRequest.mWork.onCancel(null, mRequest);
                        // a canceled upload is not reported as finished
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mRequest.mWork.onError(null, mRequest);
                } finally {
                    // The finally block still runs when the cancel branch returns, so a cancelled
                    // upload also gets the done bit 8. Only the listener notification below is
                    // skipped.
                    mRequest.mStatus |= 8;
                }

                // The listener hears only about background requests whose mWork reports isOK after
                // a normal finish.
                if (null != mRequest && mRequest.isBackground()
                        && mRequest.mWork.isOK()) {
                    if (null != mRequest.mNotifyListener) {
                        mRequest.mNotifyListener.notifyRequestFinish(mRequest);
                    }
                }
            }
        }
    }

    /**
     * Follows the same prepare/work/finish sequence as UploadMultiMediaThread. It records no
     * ModifyDictWork entry and notifies no listener.
     */
    private class DownloadAPKThread extends Thread {

        Request mRequest;

        public DownloadAPKThread(Request rq) {
            mRequest = rq;
        }

        @Override
        public void run() {

            if ((null != mRequest) && (null != mRequest.mWork)
                    && ((mRequest.mStatus & 1) == 0)) {
                mRequest.mStatus |= 4;
                try {
                    mRequest.mWork.onPrepare(null, mRequest);
                    if ((mRequest.mStatus & 1) == 0) {
                        mRequest.mWork.onWork(null, mRequest);
                        mRequest.mWork.onFinish(null, mRequest);
                        if ((mRequest.modifyDict) && (mRequest.mWork.isOK())) {
                            // nothing further to do for modified dictionaries here
                        }
                    } else {
                        mRequest.mWork.onCancel(null, mRequest);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mRequest.mWork.onError(null, mRequest);
                } finally {

                    mRequest.mStatus |= 8;
                }

                if (null != mRequest && mRequest.isBackground()
                        && mRequest.mWork.isOK()) {
                    if (null != mRequest.mNotifyListener) {
                        // no finish notification is sent for APK downloads
                    }
                }
            }
        }
    }

    private BackgroundTraceListener mBackgroundTraceListener;

    /**
     * Only one listener is kept, and a later call replaces it. Passing null stops the callbacks.
     */
    public void setBackgroundTraceListener(BackgroundTraceListener listener) {
        mBackgroundTraceListener = listener;
    }

    /**
     * Returns the first request of the given type whose URL matches according to
     * CommonUtil.urlEqualsIngoreParams. A match has its cancel bit 1 cleared, so a found request
     * that was cancelled will be run by its worker again.
     */
    public Request getRequestWithSpecificUrl(int type, ArrayList<Request> queue, String url) {
        synchronized (queue) {
            for (Request item : queue) {
                if ((type == item.mType) && CommonUtil.urlEqualsIngoreParams(item.mUrl, url)) {
                    if ((item.mStatus & 1) != 0) {
                        item.mStatus &= ~1;
                    }
                    return item;
                }
            }

        }

        return null;
    }

    /**
     * A task that runs one request on a thread pool. It extends Thread but is only passed to
     * ExecutorService.submit, so only its run method is used and it is never started as a thread.
     */
    private class BaseMultiThread extends Thread {

        ArrayList<Request> mRequestQueue;
        Request mRequest;

        public BaseMultiThread(ArrayList<Request> queue, Request rq) {
            mRequestQueue = queue;
            mRequest = rq;
        }

        @Override
        public void run() {
            if (null == mRequest || mRequestQueue == null) {
                return;
            }

            // drop canceled requests from the queue
            synchronized (mRequestQueue) {
                ArrayList<Request> another = new ArrayList<Request>();
                for (Request item : mRequestQueue) {
                    if ((item.mStatus & 1) == 0) {
                        another.add(item);
                    }
                }
                mRequestQueue.clear();
                mRequestQueue.addAll(another);
            }

            mRequest.mStatus |= 4;
            if (mRequest.mWork != null) {
                try {
                    if (mRequest.mType != 14) {
                        mRequest.mWork.onPrepare(null, mRequest);
                    }

                    // Unlike BaseThread.startUpRequest, onFinish is called after onCancel as well
                    // as after onWork.
                    if ((mRequest.mStatus & 1) == 0) {
                        mRequest.mWork.onWork(null, mRequest);
                    } else {
                        mRequest.mWork.onCancel(null, mRequest);
                    }

                    mRequest.mWork.onFinish(null, mRequest);

                    if ((mRequest.modifyDict) && (mRequest.mWork.isOK())) {
                        if (mRequest.mIsBackground) {
                            ModifyDictWork.getInstance().addFinishWork(mRequest);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mRequest.mWork.onError(null, mRequest);
                } finally {
                    // Runs under the queue lock so lookups never see a request that is marked done
                    // but still listed. Bit 0x10 copies the request into mPauseQueue before it is
                    // removed.
                    synchronized (mRequestQueue) {
                        if ((mRequest.mStatus & 0x10) != 0) {
                            mPauseQueue.add(mRequest);
                        }

                        mRequest.mStatus |= 8;

                        // update queue
                        mRequestQueue.remove(mRequest);
                    }

                }
            }

            // Notifies only for a background request whose mWork reports isOK.
            if (null != mRequest && mRequest.isBackground()) {
                if (null != mRequest.mWork && mRequest.mWork.isOK()) {
                    if (null != mRequest.mNotifyListener) {
                        mRequest.mNotifyListener.notifyRequestFinish(mRequest);
                    }
                }
            }

            // Fires after each task, not only when the queue becomes empty.
            if (null != mBackgroundTraceListener) {
                mBackgroundTraceListener.onBackgroundAllDone();
            }
        }

    }

    /**
     * A long-lived worker that drains one queue head-first until the queue is empty or its slot is
     * taken from it. It then clears its slot and exits.
     */
    private class BaseThread extends Thread {

        ArrayList<Request> mRequestQueue;
        int mThreadIndex;

        public BaseThread(ArrayList<Request> queue, int id) {
            mRequestQueue = queue;
            mThreadIndex = id;
        }

        @Override
        public void run() {

            // A null queue ends the thread without touching its slot.
            if (mRequestQueue == null) {
                return;
            }

            if (mThreadIndex >= MIN_THREAD_INDEX && mThreadIndex <= MAX_THREAD_INDEX) {
                while (true) {
                    Request rq = null;
                    // Drops cancelled entries, keeping the others in order, before taking the
                    // head.
                    synchronized (mRequestQueue) {
                        ArrayList<Request> swapItem = new ArrayList<Request>();
                        for (Request item : mRequestQueue) {
                            if ((item.mStatus & 1) == 0) {
                                swapItem.add(item);
                            }
                        }

                        mRequestQueue.clear();
                        mRequestQueue.addAll(swapItem);

                        // The head is marked with bit 4 but stays in the queue until
                        // startUpRequest or startUpCommitSearchRequest removes it. That is why
                        // index 0 of a worker's queue is treated as the running request elsewhere.
                        // A worker whose slot was freed by cancelOCRAllRequest takes no more.
                        if (!mRequestQueue.isEmpty() && mWorkThread[mThreadIndex] == this) {
                            rq = mRequestQueue.get(0);
                            rq.mStatus |= 4;
                        } else {
                            // Frees the slot so a later post starts a new worker. Posts hold the
                            // queue lock too, so none can add a request unseen before this.
                            synchronized (mWorkThread) {
                                if (mWorkThread[mThreadIndex] == this) {
                                    mWorkThread[mThreadIndex] = null;
                                }
                            }
                            break;
                        }
                    }

                    // Type 356 is prepared here and then run on the commit-search pool with a 1.5
                    // s limit. Every other type runs directly on this thread.
                    if (rq != null && rq.mWork != null) {
                        if (rq.mType == 356) {
                            rq.mWork.onPrepare(null, rq);
                            startUpCommitSearchRequest(rq, null);
                        } else {
                            startUpRequest(rq, null);
                        }
                    }

                    // Notifies only for a background request whose work reports isOK. Cancelled or
                    // failed requests are not reported.
                    if (null != rq && rq.isBackground()) {
                        if (null != rq.mWork && rq.mWork.isOK()) {
                            if (null != rq.mNotifyListener) {
                                rq.mNotifyListener.notifyRequestFinish(rq);
                            }
                        }
                    }
                }

                // Called once the worker leaves its loop, after its slot has been freed.
                if (null != mBackgroundTraceListener) {
                    mBackgroundTraceListener.onBackgroundAllDone();
                }
            }
        }

        /**
         * Submits startUpRequest to the single-thread commit-search pool and waits up to 1500 ms,
         * so the worker moves on after at most about 1.5 s. Timeouts and other Exceptions call
         * onTimeOut and cancel the future with interrupt. Other Throwables call onTimeIn and are
         * rethrown. rq.mWork must be a BaseWorkProcessController, or the cast throws.
         */
        public void startUpCommitSearchRequest(final Request rq,
                final HttpURLConnection httpconnection) {
            Future future = null;
            try {
                if (null == mCommitSearchExecutorService) {
                    mCommitSearchExecutorService = Executors
                            .newFixedThreadPool(THREAD_NUM_COMMITSEARCH);
                }
                future = mCommitSearchExecutorService.submit(new Callable<String>() {
                    public String call() {
                        startUpRequest(rq, httpconnection);
                        return null;
                    }
                });
                @SuppressWarnings("unused")
                String rst = (String) future.get(1500L,
                        TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                ((BaseWorkProcessController) rq.mWork).onTimeOut(rq);
                // Marks the request done and removes it right away, even though the pooled task
                // can still be running. Removing it again later from startUpRequest's finally
                // finds nothing to remove and does no harm.
                rq.mStatus |= 8;
                if (future != null) {
                    future.cancel(true);
                }
                synchronized (mRequestQueue) {
                    mRequestQueue.remove(rq);
                }
                return;
            } catch (Throwable e) {
                ((BaseWorkProcessController) rq.mWork).onTimeIn(rq);
                rq.mStatus |= 8;
                if (future != null) {
                    future.cancel(true);
                }
                synchronized (mRequestQueue) {
                    mRequestQueue.remove(rq);
                }
                throw e;
            }
            ((BaseWorkProcessController) rq.mWork).onTimeIn(rq);
            rq.mStatus |= 8;
            if (future != null) {
                future.cancel(true);
            }
            synchronized (mRequestQueue) {
                mRequestQueue.remove(rq);
            }
        }

        /**
         * Runs one request to completion. It skips onPrepare for types 14 and 356, which were
         * prepared earlier. It then calls onWork and onFinish, or onCancel if bit 1 is set, and
         * reports exceptions through onError.
         */
        public void startUpRequest(Request rq, HttpURLConnection httpconnection) {
            try {
                // types 14 and 356 are prepared before they get here
                if (rq.mType != 14
                        && rq.mType != 356) {
                    rq.mWork.onPrepare(httpconnection, rq);
                }
                // Checked after onPrepare, so a cancel issued before or during preparation leads
                // to onCancel without onFinish.
                if ((rq.mStatus & 1) == 0) {
                    rq.mWork.onWork(httpconnection, rq);
                    rq.mWork.onFinish(httpconnection, rq);
                    if ((rq.modifyDict) && (rq.mWork.isOK()) && (rq.mIsBackground)) {
                        ModifyDictWork.getInstance().addFinishWork(rq);
                    }
                } else {
                    rq.mWork.onCancel(httpconnection, rq);
                }
            } catch (Exception e) {
                e.printStackTrace();
                rq.mWork.onError(httpconnection, rq);
            } finally {
                // Always runs, under the queue lock. It copies a paused request (0x10) to
                // mPauseQueue, sets done bit 8 and removes the request, which moves the next
                // request up to index 0.
                synchronized (mRequestQueue) {
                    if ((rq.mStatus & 0x10) != 0) {
                        mPauseQueue.add(rq);
                    }

                    rq.mStatus |= 8;

                    mRequestQueue.remove(rq);
                }
            }
        }
    }

    /**
     * Compares only the type of the dict queue's head. It ignores status bits, so a cancelled head
     * of the same type still returns true.
     */
    public boolean RequestIsRunning(Request rq) {
        if (rq == null) {
            return false;
        }
        synchronized (mDictQueue) {
            if (mDictQueue.size() == 0) {
                return false;
            }
            if (mDictQueue.get(0).mType == rq.mType) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Maps the index to a queue and returns the first request of that type from it. As in
     * getRequest(type, queue), a cancelled match has bit 1 cleared. Lazily created queues have no
     * case and give null.
     */
    public Request getRequest(int type, int neeFindAll) {
        if (neeFindAll < MIN_THREAD_INDEX || neeFindAll > MAX_THREAD_INDEX) {
            return null;
        }
        ArrayList<Request> queue = null;
        switch (neeFindAll) {
            case DICT_THREAD_INDEX:
                queue = mDictQueue;
                break;

            case LARGE_THREAD_INDEX:
                queue = mLargeQueue;
                break;

            case LARGE_DOWNLOAD_THREAD_INDEX:
                queue = mDownloadMultiQueue;
                break;

            case LARGE_UPLOAD_THREAD_INDEX:
                queue = mUploadMultiQueue;
                break;

            case CLOUDINPUT_THREAD_INDEX:
                queue = mCloudInputQueue;
                break;

            case TESTMOBILENET_THREAD_INDEX:
                queue = mTestMobileNetQueue;
                break;

            case QQ_EXPRESSION_THREAD_INDEX:
                queue = mQQExpressionQueue;
                break;

            case BIGRAM_THREAD_INDEX:
                queue = mBigramQueue;
                break;

            default:
                queue = null;
                break;
        }

        if (null == queue) {
            return null;
        }

        return getRequest(type, queue);
    }

    /**
     * Needs an exact, non-null URL match. Requests without a URL are skipped. Like the other
     * getters, it clears the cancel bit on the request it returns.
     */
    public Request getRequestWithCompleteSpecificUrl(int type, ArrayList<Request> queue, String url) {
        if (url == null) {
            return null;
        }
        synchronized (queue) {
            for (Request item : queue) {
                if ((type == item.mType) && (item.mUrl != null) && (item.mUrl.equals(url))) {
                    if ((item.mStatus & 1) != 0) {
                        item.mStatus &= ~1;
                    }
                    return item;
                }
            }

        }
        return null;
    }

    /**
     * The hot-dict-ad and shortcut-phrase indexes use exact URL equality. The expression,
     * cell-dict and upgrade indexes match URLs through urlEqualsIngoreParams. Any other index
     * returns null.
     */
    public Request getRequestWithSpecificUrl(int type, int neededFindAll, String url) {
        if (neededFindAll < MIN_THREAD_INDEX || neededFindAll > MAX_THREAD_INDEX) {
            return null;
        }
        ArrayList<Request> queue = null;
        switch (neededFindAll) {
            case EXPRESSION_THREAD_INDEX:
                queue = mExpressionQueue;
                break;

            case HOTDICT_AD_INDEX:
                queue = mHotdictAdQueue;

                return getRequestWithCompleteSpecificUrl(type, queue, url);
            case CELLDICT_THREAD_INDEX:
                queue = mCellDictQueue;
                break;
            case SHORTCUTPHRASES_THREAD_INDEX:
                queue = mShortcutPhrsesQueue;
                return getRequestWithCompleteSpecificUrl(type, queue, url);
            case UPGRADE_THREAD_INDEX:
                queue = mUpgradeQueue;
                break;

            default:
                queue = null;
                break;
        }

        if (null == queue) {
            return null;
        }

        return getRequestWithSpecificUrl(type, queue, url);
    }

    /**
     * Returns the position of the first non-cancelled paused request whose type and URL both
     * match, or -1 if none does.
     */
    public int findPauseRequestWithSpecificUrl(int type, String url) {
        synchronized (mPauseQueue) {
            if (mPauseQueue.size() == 0) {
                return -1;
            }
            for (Request rq : mPauseQueue) {
                if (type == rq.mType && (rq.mStatus & 1) == 0) {
                    if (rq.mUrl.equals(url)) {
                        return mPauseQueue.indexOf(rq);
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Matches on type alone and skips entries with cancel bit 1. The result is a position in
     * mPauseQueue.
     */
    public int findPauseRequest(int type) {
        synchronized (mPauseQueue) {
            if (mPauseQueue.size() == 0) {
                return -1;
            }
            for (Request rq : mPauseQueue) {
                if (type == rq.mType && (rq.mStatus & 1) == 0) {
                    return mPauseQueue.indexOf(rq);
                }
            }
        }
        return -1;
    }

    /**
     * Removes at most the first paused request of the type. Returning right after the remove keeps
     * the for-each loop from continuing over the changed list, which would throw
     * ConcurrentModificationException.
     */
    public boolean removePauseRequest(int type) {
        synchronized (mPauseQueue) {
            if (mPauseQueue.size() == 0) {
                return false;
            }
            for (Request item : mPauseQueue) {
                if (type == item.mType) {
                    return mPauseQueue.remove(item);
                }
            }
        }
        return false;
    }

    /**
     * Unlike the queue getters, the paused-request getters leave status bits unchanged.
     */
    public Request getPauseRequestWithSpecificUrl(int type, String url) {
        synchronized (mPauseQueue) {
            for (Request item : mPauseQueue) {
                if ((type == item.mType) && CommonUtil.urlEqualsIngoreParams(item.mUrl, url)) {
                    return item;
                }
            }
        }

        return null;
    }

    public Request getPauseRequestWithCompleteSpecificUrl(int type, String url) {
        if (url == null) {
            return null;
        }
        synchronized (mPauseQueue) {
            for (Request item : mPauseQueue) {
                if ((type == item.mType) && (item.mUrl != null) && (item.mUrl.equals(url))) {
                    return item;
                }
            }

        }

        return null;
    }

    /**
     * Returns the first request of the type whatever its status, and clears bit 1 on it. A caller
     * that finds a cancelled request therefore revives it.
     */
    public Request getRequest(int type, ArrayList<Request> queue) {
        synchronized (queue) {
            for (Request item : queue) {
                if (type == item.mType) {
                    if ((item.mStatus & 1) != 0) {
                        item.mStatus &= ~1;
                    }
                    return item;
                }
            }

        }

        return null;
    }

    /**
     * Same as getRequest(type, queue) applied to the dict queue.
     */
    public Request getRequest(int type) {
        synchronized (mDictQueue) {
            for (Request item : mDictQueue) {
                if (type == item.mType) {
                    if ((item.mStatus & 1) != 0) {
                        item.mStatus &= ~1;
                    }
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first paused request of the type, whether or not it is marked cancelled.
     */
    public Request getPauseRequest(int type) {
        synchronized (mPauseQueue) {
            for (Request item : mPauseQueue) {
                if (type == item.mType) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first dict-queue request of the type without checking status and without
     * clearing the cancel bit. It can be a waiting request and not the running one.
     */
    public Request getRunningRequest(int type) {
        synchronized (mDictQueue) {
            for (Request item : mDictQueue) {
                if (type == item.mType) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Appends even when the URL is already stored.
     */
    public void saveDownloadURL(String url) {
        mDownloadURLQueue.add(url);
    }

    /**
     * Uses exact string equality. A null argument never matches.
     */
    public boolean findDownloadURL(String url) {
        for (String s : mDownloadURLQueue) {
            if (s.equals(url)) {
                return true;
            }
        }

        return false;
    }

    /**
     * If the head has the same type, only the head is flagged, and waiting requests of that type
     * stay live. Otherwise every later request of that type is flagged. For [A(7), B(7), C(9)],
     * type 7 flags only A, and type 9 flags C.
     */
    public synchronized void cancelRequest(Request rq) {
        if (null == rq) {
            return;
        }
        synchronized (mDictQueue) {
            if (mDictQueue.size() != 0) {
                LOGD("[[cancelRequest]] mDictQueue 0 type = " + Request.getTypeString(mDictQueue.get(0).mType)
                        + " input request type = " + Request.getTypeString(rq.mType));
            }

            if (mDictQueue.size() != 0 && mDictQueue.get(0).mType == rq.mType) {
                mDictQueue.get(0).setFlags(1);
                return;
            }
            for (int i = 1; i < mDictQueue.size(); i++) {
                if (mDictQueue.get(i).mType == rq.mType) {
                    mDictQueue.get(i).setFlags(1);
                }
            }

        }

    }

    /**
     * Flags every request in the queue. rq is used only for the null check.
     */
    public synchronized void cancelAllRequest(Request rq, ArrayList<Request> queue) {
        if (rq == null || queue == null) {
            return;
        }

        synchronized (queue) {
            for (int i = 0; i < queue.size(); i++) {
                LOGD("Job is queue, make the running flag to cancel " + "index=" + i);
                queue.get(i).setFlags(1);
            }
        }
    }

    /**
     * Flags every OCR request, interrupts the worker and clears its slot. The old worker sees it
     * no longer owns the slot and stops taking requests, and the next OCR post starts a new
     * worker.
     */
    public synchronized void cancelOCRAllRequest() {
        if (mOCRQueue == null) {
            return;
        }

        synchronized (mOCRQueue) {
            for (int i = 0; i < mOCRQueue.size(); i++) {
                LOGD("Job is queue, make the running ocr flag to cancel " + "index=" + i);
                mOCRQueue.get(i).setFlags(1);
            }
            try {
                if (null != mWorkThread[OCR_THREAD_INDEX] && mWorkThread[OCR_THREAD_INDEX].isAlive()) {
                    mWorkThread[OCR_THREAD_INDEX].interrupt();
                }
                mWorkThread[OCR_THREAD_INDEX] = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Foreground requests other than types 5, 14, 19 and 23 get bit 1 and an immediate onCancel on
     * the calling thread. The exempt types, and requests already in the background, are switched
     * to background so they keep running.
     */
    public void cancelForeground() {

        synchronized (mDictQueue) {

            for (Request item : mDictQueue) {
                if (!item.isBackground() && (item.mType != 5)
                        && (item.mType != 14)
                        && (item.mType != 19)
                        && (item.mType != 23)) {
                    item.mStatus |= 1;
                    item.mWork.onCancel(null, item);
                } else {
                    item.setBackgroud(true);
                }
            }
        }
    }

    /**
     * Only type 5 is exempt here. The dict-queue lock is taken whether or not rq is in that queue.
     */
    public void cancelForeground(Request rq) {
        synchronized (mDictQueue) {
            if (!rq.isBackground() && (rq.mType != 5)) {
                rq.mStatus |= 1;
                rq.mWork.onCancel(null, rq);
            } else {
                rq.setBackgroud(true);
            }
        }
    }

    /**
     * Switches every dict-queue request, including cancelled ones, to background.
     */
    public void setAllRequestBackground() {
        synchronized (mDictQueue) {

            for (Request item : mDictQueue) {
                item.setBackgroud(true);
            }
        }
    }

    /**
     * Returns the head's type whatever its status, or -1 when the queue is empty.
     */
    public int getRunningRequestType() {
        synchronized (mDictQueue) {
            if (mDictQueue.size() > 0) {
                return mDictQueue.get(0).mType;
            }
        }
        return -1;
    }

    /**
     * Returns the head's type only while it is in the background, not cancelled, started (bit 4)
     * and not done (bit 8). Otherwise it returns -1.
     */
    public int getBackgroundRunningRequestType() {
        synchronized (mDictQueue) {
            if (mDictQueue.size() > 0) {
                Request rq = mDictQueue.get(0);
                LOGD("[[getBackgroundRunningRequestType]] rq index 0 type = "
                        + Request.getTypeString(rq));

                if (rq.mIsBackground && (rq.mStatus & 1) == 0
                        && (rq.mStatus & 4) != 0
                        && (rq.mStatus & 8) == 0) {
                    LOGD("[[getBackgroundRunningRequestType]] return the type = "
                            + Request.getTypeString(rq));
                    return rq.mType;
                }
            }
        }
        LOGD("[[getBackgroundRunningRequestType]] return -1");

        return -1;
    }

    /**
     * True as soon as one dict-queue request lacks cancel bit 1.
     */
    public boolean containDictRequest() {

        Request rq = null;

        synchronized (mDictQueue) {
            for (Request item : mDictQueue) {
                if ((item.mStatus & 1) == 0) {
                    rq = item;
                    break;
                }
            }
        }

        return (null == rq) ? false : true;
    }

    /**
     * Always returns -1 for type 14, even when such a request is queued. For other types it
     * returns the position of the first non-cancelled request with the same type.
     */
    public int findRequest(Request rq) {
        if (null == rq) {
            return -1;
        }

        synchronized (mDictQueue) {
            if (rq.mType == 14) {
                return -1;
            }
            if (mDictQueue.size() == 0) {
                return -1;
            }

            for (Request item : mDictQueue) {
                if ((item.mType == rq.mType) && ((item.mStatus & 1) == 0)) {
                    return mDictQueue.indexOf(item);
                }
            }
        }

        return -1;
    }

    /**
     * Matches on type only, not identity, and skips cancelled entries.
     */
    public int findRequest(Request rq, ArrayList<Request> queue) {
        if (null == rq || null == queue) {
            return -1;
        }

        synchronized (queue) {
            if (queue.size() == 0) {
                return -1;
            }

            for (Request item : queue) {
                if ((item.mType == rq.mType) && ((item.mStatus & 1) == 0)) {
                    return queue.indexOf(item);
                }
            }
        }

        return -1;
    }

    /**
     * Unlike the other finders, it matches the exact object and ignores status, so a cancelled
     * request is still found.
     */
    public int findLBSRequest(Request rq) {
        if (null == rq) {
            return -1;
        }

        ArrayList<Request> queue = mLBSDictQueue;
        if (null == queue) {
            return -1;
        }

        synchronized (queue) {
            if (mLBSDictQueue.size() == 0) {
                return -1;
            }

            for (Request item : mLBSDictQueue) {
                if (item == rq) {
                    return mLBSDictQueue.indexOf(item);
                }
            }
        }

        return -1;
    }

    /**
     * Needs a non-null URL that is exactly equal. Entries without a URL or with cancel bit 1 are
     * skipped.
     */
    public int findRequestWithCompleteSpecificUrl(int type, ArrayList<Request> queue, String url) {
        if (queue == null || url == null) {
            return -1;
        }

        synchronized (queue) {
            if (queue.size() == 0) {
                return -1;
            } else {
                for (Request item : queue) {
                    if ((item.mType == type) && ((item.mStatus & 1) == 0)
                            && (item.mUrl != null) && (item.mUrl.equals(url))) {
                        return queue.indexOf(item);
                    }
                }
                return -1;
            }
        }
    }

    /**
     * Uses the same index split as getRequestWithSpecificUrl: exact URL matching for hot-dict-ad
     * and shortcut phrases, parameter-insensitive matching for expression, cell-dict and upgrade.
     * Other indexes return -1.
     */
    public int findRequestWithSpecificUrl(int type, int neededFindAll, String url) {
        if (neededFindAll < MIN_THREAD_INDEX || neededFindAll > MAX_THREAD_INDEX) {
            return -1;
        }
        ArrayList<Request> queue = null;
        switch (neededFindAll) {
            case EXPRESSION_THREAD_INDEX:
                queue = mExpressionQueue;
                break;

            case HOTDICT_AD_INDEX:

                queue = mHotdictAdQueue;
                return findRequestWithCompleteSpecificUrl(type, queue, url);


            case CELLDICT_THREAD_INDEX:
                queue = mCellDictQueue;
                break;
            case SHORTCUTPHRASES_THREAD_INDEX:
                queue = mShortcutPhrsesQueue;
                return findRequestWithCompleteSpecificUrl(type, queue, url);
            case UPGRADE_THREAD_INDEX:
                queue = mUpgradeQueue;
                break;
            default:
                queue = null;
                break;
        }

        if (null == queue) {
            return -1;
        }

        return findRequestWithSpecificUrl(type, queue, url);
    }

    /**
     * URL comparison goes through CommonUtil.urlEqualsIngoreParams. Cancelled entries are skipped.
     */
    public int findRequestWithSpecificUrl(int type, ArrayList<Request> queue, String url) {
        if (queue == null) {
            return -1;
        }
        synchronized (queue) {
            if (queue.size() == 0) {
                return -1;
            } else {
                for (Request item : queue) {
                    if ((item.mType == type) && ((item.mStatus & 1) == 0)
                            && CommonUtil.urlEqualsIngoreParams(item.mUrl, url)) {
                        return queue.indexOf(item);
                    }
                }
                return -1;
            }
        }
    }

    /**
     * A request with a null name is never matched and gives -1. Only a non-cancelled entry with
     * the same type and an equal name counts.
     */
    public int findRequestByName(Request rq, ArrayList<Request> queue) {
        if (null == rq || null == queue || rq.mName == null) {
            return -1;
        }

        synchronized (queue) {
            if (queue.size() == 0) {
                return -1;
            }

            for (Request item : queue) {
                if ((item.mType == rq.mType) && rq.mName.equals(item.mName)
                        && ((item.mStatus & 1) == 0)) {
                    return queue.indexOf(item);
                }
            }
        }

        return -1;
    }


    /**
     * Set once in the constructor from the first getInstance call. It is used for the statistics
     * counter and the network-timeout lookup.
     */
    private Context mContext;

    /**
     * Returns the position of the first non-cancelled dict-queue request of the type, or -1.
     */
    public int findRequest(int type) {
        synchronized (mDictQueue) {
            if (mDictQueue.size() == 0) {
                return -1;
            }

            for (Request item : mDictQueue) {
                if ((item.mType == type) && ((item.mStatus & 1) == 0)) {
                    return mDictQueue.indexOf(item);
                }
            }
        }

        return -1;
    }

    /**
     * Maps more indexes than the other finders do. An index whose queue is still null, or that has
     * no case, returns -1.
     */
    public int findRequest(int type, int neededFindAll) {
        if (neededFindAll < MIN_THREAD_INDEX || neededFindAll > MAX_THREAD_INDEX) {
            return -1;
        }

        ArrayList<Request> queue = null;
        switch (neededFindAll) {
            case DICT_THREAD_INDEX:
                queue = mDictQueue;
                break;

            case LARGE_THREAD_INDEX:
                queue = mLargeQueue;
                break;

            case LARGE_DOWNLOAD_THREAD_INDEX:
                queue = mDownloadMultiQueue;
                break;

            case LARGE_UPLOAD_THREAD_INDEX:
                queue = mUploadMultiQueue;
                break;

            case CLOUDINPUT_THREAD_INDEX:
                queue = mCloudInputQueue;
                break;

            case TESTMOBILENET_THREAD_INDEX:
                queue = mTestMobileNetQueue;
                break;

            case BIGRAM_THREAD_INDEX:
                queue = mBigramQueue;
                break;

            case EXPRESSION_THREAD_INDEX:
                queue = mExpressionQueue;
                break;

            case CHECK_SOFTWARE_UPDATE_INDEX:
                queue = mCheckSoftwareUpdateQueue;
                break;

            case QQ_EXPRESSION_THREAD_INDEX:
                queue = mQQExpressionQueue;
                break;

            case OBSTACLE_FREE_THREAD_INDEX:
                queue = mObstacleReuesetQueue;
                break;
            case HOTDICT_AD_INDEX:
                queue = mHotdictAdQueue;

                break;

            case CELLDICT_THREAD_INDEX:
                queue = mCellDictQueue;

                break;

            case OCR_THREAD_INDEX:
                queue = mOCRQueue;
                break;

            case SHORTCUTPHRASES_THREAD_INDEX:
                queue = mShortcutPhrsesQueue;
                break;
            case UPGRADE_THREAD_INDEX:
                queue = mUpgradeQueue;
                break;


            default:
                break;
        }

        if (queue == null) {
            return -1;
        }

        return findRequest(type, queue);
    }

    /**
     * Scans under the queue lock and skips requests with cancel bit 1.
     */
    public int findRequest(int type, ArrayList<Request> queue) {
        if (null == queue) {
            return -1;
        }

        synchronized (queue) {
            if (queue.size() == 0) {
                return -1;
            }

            for (Request item : queue) {
                if ((item.mType == type) && ((item.mStatus & 1) == 0)) {
                    return queue.indexOf(item);
                }
            }
        }

        return -1;
    }

    /**
     * The lazily created province and update-check queues are reachable here, but only once they
     * exist. Otherwise the call returns -1.
     */
    public int findRequest(Request rq, int neeFindAll) {

        if (neeFindAll < MIN_THREAD_INDEX || neeFindAll > MAX_THREAD_INDEX) {
            return -1;
        }

        ArrayList<Request> queue = null;
        switch (neeFindAll) {
            case DICT_THREAD_INDEX:
                queue = mDictQueue;

                break;

            case LARGE_THREAD_INDEX:
                queue = mLargeQueue;

                break;

            case LARGE_DOWNLOAD_THREAD_INDEX:
                queue = mDownloadMultiQueue;

                break;

            case LARGE_UPLOAD_THREAD_INDEX:
                queue = mUploadMultiQueue;

                break;

            case CLOUDINPUT_THREAD_INDEX:
                queue = mCloudInputQueue;

                break;

            case TESTMOBILENET_THREAD_INDEX:
                queue = mTestMobileNetQueue;

                break;

            case CHECK_PROVINCE_LBS_INDEX:
                queue = mLBSCheckProvincequeue;
                break;

            case CHECK_SOFTWARE_UPDATE_INDEX:
                queue = mCheckSoftwareUpdateQueue;
                break;

            case QQ_EXPRESSION_THREAD_INDEX:
                queue = mQQExpressionQueue;
                break;
            case OCR_THREAD_INDEX:
                queue = mOCRQueue;
                break;

            default:
                queue = null;
                break;
        }

        if (rq == null || queue == null) {
            return -1;
        }

        return findRequest(rq, queue);
    }

    /**
     * Discards the waiting requests without setting flags or calling any callbacks.
     */
    public void cancelWaitingRequest() {
        synchronized (mWaitingQueue) {
            while (!mWaitingQueue.isEmpty()) {
                mWaitingQueue.remove(0);
            }
        }
    }

    /**
     * Reposts in FIFO order while holding the waiting-queue lock. Each realPostRequest call also
     * takes the instance lock.
     */
    public void repostWaitingRequest() {
        synchronized (mWaitingQueue) {
            while (!mWaitingQueue.isEmpty()) {
                Request rq = mWaitingQueue.remove(0);
                realPostRequest(rq);
            }
        }
    }

    /**
     * Reads the size without the queue lock, so the value is only a snapshot.
     */
    public int getBigramQueueSize() {
        return mBigramQueue.size();
    }

    public int getExpressionQueueSize() {
        return mExpressionQueue.size();
    }

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private BackgroundService(Context context) {
        mContext = context;
    }

}
