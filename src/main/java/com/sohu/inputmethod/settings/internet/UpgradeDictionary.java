/*
 * Runs a hot-dictionary update as background work: onWork calls upgrade, which has the connection
 * fetch words and a server message map and then acts on that map. Words streamed in during the
 * download go to the result listener and are learned into the input engine one by one, and the
 * user dictionary is saved after the last word. upgrade stores settings from the messages, treats
 * the dictionary as new when the "date" message differs from the stored one, and may queue a
 * cell-dictionary download and blacklist add/delete jobs. updateDone, mHasWordCome and mCanceled
 * together decide isOK, while cancel, onCancel and recycle tear the instance down.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;
import android.os.Bundle;

import com.evrovan.encryptwall.SogouUrlEncrypt;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.BaseXMLHandler;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.HttpClients;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.NetWorkSettingInfoManager;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.internet.WordDownloadListener;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.OnResultListener;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.util.CommonUtil;
import com.sohu.inputmethod.util.FileOperator;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements DictInfo so the shared settings-info manager can ask this instance for the previous
 * update times; the constructor registers it there.
 */
public class UpgradeDictionary extends BaseWorkProcessController implements NetWorkSettingInfoManager.DictInfo {
    private static final boolean DEBUG = false;
    private static final String TAG = "UpgradeDictionary";

    private OnResultListener mListener;

    /**
     * Set true only in onFinish and cleared by cancel and onCancel; it is one of the three
     * conditions in isOK.
     */
    private boolean updateDone = false;

    /**
     * Set only when a streamed word reaches a non-null listener, so words that arrive while no
     * listener is set do not count towards isOK.
     */
    private boolean mHasWordCome = false;

    /**
     * Status code of the last upgrade run, passed to onWindowStop.
     */
    private int result = 0;

    /**
     * Last download speed string reported by the connection's mobile-network test listener.
     */
    private String mHotdictDownVelocity;

    /**
     * Once set by cancel or onCancel it is never cleared in this class, so later words are dropped
     * and isOK stays false for this instance.
     */
    private boolean mCanceled;

    public UpgradeDictionary(Context context) {
        super(context);
        mIC = new InternetConnection(mContext, Environment.MESSAGE_FILE_PATH);
        mCanceled = false;
        // The registration is undone in recycle, and only while the manager still holds this same
        // instance.
        NetWorkSettingInfoManager.getInstance(context).setDictInfoInterface(this);
        mIC.addDownloadListener(new WordDownloadListener() {
            @Override
            public void onWordComing(BaseXMLHandler.WordPair wp) {
                if (mCanceled) {
                    return;
                }
                if (mListener != null) {
                    mHasWordCome = true;
                    Bundle b = new Bundle();
                    b.putString("word", wp.word);
                    mListener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_UPGRADE_HOT_DICT, b, BaseCommons.RESPONSE_CODE.RESPONSE_SUCCESS);
                    IMEInterface.getInstance(mContext).learnWord(wp.word, wp.pinyin, wp.index);
                }
            }

            @Override
            public void onDownload(InternetConnection.DownloadEvent e) {
                LOGD("onDownloadListener:" + e.getSize());
            }

            @Override
            public void onFirstWord() {
                LOGD("Before fist word coming");
                LOGD("learn first word finished");
            }

            @Override
            public void onLastWord() {
                LOGD("After last word comes");
                // The user dictionary is saved once after the last word rather than once per
                // learned word.
                IMEInterface.getInstance(mContext).SaveUserDict("UpgradeDictionary:WordDownloadListener:onLastWord", false);
            }
        });
        mIC.addTestMobileNetDownListener(new HttpClients.TestMobileNetDownListener() {
            @Override
            public void setDownVelocity(String dvString) {
                mHotdictDownVelocity = dvString;
            }
        });
    }

    /**
     * Replaces mRequest with the new background request, so a later cancel puts its flag on this
     * cell-dictionary request rather than on the earlier one.
     */
    private void downloadCellDict(String url, String md5, String celldictname, String celldicttype) {
        CellDictDownloadController ctrl = new CellDictDownloadController(mContext, url, md5, celldictname, celldicttype);
        int cmd = 27;
        BackgroundService.getInstance(mContext).findRequest(cmd);
        mRequest = Request.Builder.build(cmd, null, null, null, ctrl, null, false);
        BackgroundService.getInstance(mContext).postRequest(mRequest);
    }

    /**
     * Returns 5 when there is no connection or the HTTP status is anything other than 200, 32, 33
     * or 37; the last three are passed through unchanged. On 200 the result is 1 if the messages
     * contain "updateurl", otherwise 4 or 30 from the "date" branch (or 5 if the cache copy
     * fails), and 4 when there is no "date" at all.
     */
    private int upgrade(SogouUrlEncrypt enc) {
        if (mIC == null) {
            return 5;
        }
        // The four counters are read before updateWords, which receives the statistics data, and
        // read again after it. After resetData, any counter that changed during the request is
        // written back: if counter 707 went from 3 to 5, setB puts 5 back. Counter 702 is not
        // restored; it is only incremented by one if it rose.
        long B702 = StatisticsData.pingbackB[702];
        long B707 = ((Number) StatisticsData.getInstance(mContext).getB(707)).longValue();
        long B708 = ((Number) StatisticsData.getInstance(mContext).getB(708)).longValue();
        long B709 = ((Number) StatisticsData.getInstance(mContext).getB(709)).longValue();
        // The encryption object is passed only when HttpClients.useEncryptWall is set.
        int status = mIC.updateWords(HttpClients.useEncryptWall ? enc : null, StatisticsData.getInstance(mContext).getData());
        if (status == HttpURLConnection.HTTP_OK) {
            //Update last successfully update time
            SettingManager.getInstance(mContext).setHotDictLatestUpgradeTime(System.currentTimeMillis(), false, true);

            long B702New = StatisticsData.pingbackB[702];
            long B707New = ((Number) StatisticsData.getInstance(mContext).getB(707)).longValue();
            long B708New = ((Number) StatisticsData.getInstance(mContext).getB(708)).longValue();
            long B709New = ((Number) StatisticsData.getInstance(mContext).getB(709)).longValue();
            StatisticsData.getInstance(mContext).resetData();
            if (B702New > B702) {
                StatisticsData.pingbackB[702]++;
            }
            if (B707 != B707New) {
                StatisticsData.getInstance(mContext).setB(707, B707New);
            }
            if (B708 != B708New) {
                StatisticsData.getInstance(mContext).setB(708, B708New);
            }
            if (B709 != B709New) {
                StatisticsData.getInstance(mContext).setB(709, B709New);
            }
            StatisticsData.getInstance(mContext).save(true);

            //Update success
            HashMap<String, String> messages = mIC.getMessages();

            // Blacklist words are handled on every successful response, before the status
            // branches, including when "updateurl" is present.
            tryParseAndLearnBlackWordList(messages);
            if (messages != null && messages.containsKey("updateurl")) {
                status = 1;
            } else if (messages != null && messages.containsKey("date")) {
                if (messages.containsKey("html")) {
                    SettingManager.getInstance(mContext).setHotdictWebUrl(messages.get("html"), false, false);
                }

                if (messages.containsKey("open")) {
                    SettingManager.getInstance(mContext).setVoiceCollectorEnable(true, false, false);
                }
                if (messages.containsKey("ping_for_test_mobile_net")
                        && "on".equals(messages.get("ping_for_test_mobile_net"))) {
                    SettingManager.getInstance(mContext).setPingEnabledOfTestMobileNet(true, false);
                }

                SettingManager.getInstance(mContext).applyEditor();
                final String lastDate = SettingManager.getInstance(mContext).getLastUpgradeDicTime();
                final String date = messages.get("date");

                nexttime(messages);//无论是否真正更新，都需要自动定时下一次定时更新
                // A missing stored date or a different one counts as a new dictionary: the cache
                // directories are cleared and the downloaded message file is copied into the
                // cache. An equal date yields 30 without touching the cache.
                if (lastDate == null || !lastDate.equals(date)) {
                    FileOperator.deleteDir(new File(Environment.HOTDICT_CACHED_PATH));
                    FileOperator.deleteDir(new File(Environment.IMAGE_SHARE_STORE_PATH));
                    // On copy failure the date is not stored, so the next run again sees the
                    // dictionary as new and retries.
                    if (FileOperator.copyFile(Environment.MESSAGE_FILE_PATH, Environment.HOTDICT_CACHED_PATH, Environment.HOTDICT_XML_NAME) == false) {
                        return 5;
                    } else {
                        SettingManager.getInstance(mContext).setLastUpgradeDicTime(date, false, false);
                    }
                    String str;
                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other value, or a missing key, stores false.
                    if (messages.containsKey("show_recommend")
                            && (str = messages.get("show_recommend")) != null) {
                        boolean showRecommend = Boolean.parseBoolean(str);
                        SettingManager.getInstance(mContext).setHotdictShowRecommendTip(showRecommend, false, false);
                    } else {
                        SettingManager.getInstance(mContext).setHotdictShowRecommendTip(false, false, false);
                    }
                    SettingManager.getInstance(mContext).setDownloadHotdictTime(Long.toString(System.currentTimeMillis()), false, false);
                    SettingManager.getInstance(mContext).setIsHasNewTipsInPlatform(true, false, false);
                    SettingManager.getInstance(mContext).applyEditor();
                    // URL, md5 and type are required, but celldictname is not checked and may be
                    // passed as null.
                    if (messages.containsKey("celldictURL") && messages.containsKey("celldictmd5")
                            && messages.containsKey("celldicttype")) {
                        downloadCellDict(messages.get("celldictURL"),
                                messages.get("celldictmd5"),
                                messages.get("celldictname"),
                                messages.get("celldicttype"));
                    }
                    status = 4;
                } else {
                    status = 30;
                    if (messages.containsKey("celldictURL") && messages.containsKey("celldictmd5")
                            && messages.containsKey("celldicttype")) {

                        downloadCellDict(messages.get("celldictURL"),
                                messages.get("celldictmd5"),
                                messages.get("celldictname"),
                                messages.get("celldicttype"));
                    }
                }
            } else {
                status = 4;
            }
            return status;
        } else if (status == 32) {
            return status;
        } else if (status == 33) {
            return status;
        } else if (status == 37) {
            return status;
        } else {
            return 5;
        }
    }

    /**
     * Leaves mIC in place, so the message getters still work afterwards; only recycle drops the
     * connection object.
     */
    public void cancel() {
        updateDone = false;
        mCanceled = true;
        mForegroundListener = null;
        if (mRequest != null) {
            // Puts flag 1 on the pending request; the connection is then dropped as well.
            mRequest.setFlags(1);
        }
        if (mIC != null) {
            mIC.disConnect();
        }
    }

    @Override
    public String getDictName() {
        return "";
    }

    @Override
    public String getDictSize() {
        return "";
    }

    @Override
    public String getDictTotalSize() {
        return "";
    }

    @Override
    public String getDictMaxSize() {
        return "";
    }

    @Override
    public String getDictStartOffset() {
        return "";
    }

    @Override
    public String getPreHotDictTime() {
        return SettingManager.getInstance(mContext).getLastUpgradeDicTime();
    }

    @Override
    public String getPreUpdateTime() {
        return String.valueOf(SettingManager.getInstance(mContext).getHotDictLatestUpgradeTime());
    }

    /**
     * Reads the message map from the most recent update; returns null when "hotdictid" is absent.
     */
    public String getHotDictId() {
        HashMap<String, String> messages = mIC.getMessages();
        if (messages != null && messages.containsKey("hotdictid")) {
            return messages.get("hotdictid");
        }

        return null;
    }

    /**
     * Returns the "text" list from the connection's updated word list, or null when that key is
     * absent.
     */
    public ArrayList getResultList() {
        HashMap<String, ArrayList<String>> wordList = mIC.getUpdatedWordList();
        if (wordList != null && wordList.containsKey("text")) {
            return wordList.get("text");
        }
        return null;
    }

    @Override
    public String getResultString() {
        if (mIC == null) {
            return null;
        }
        HashMap<String, String> messages = mIC.getMessages();
        if (messages != null && messages.containsKey("text")) {
            return messages.get("text");
        }

        return null;
    }

    @Override
    public boolean isOK() {
        // True only if onFinish ran, at least one word reached the listener, and no cancel
        // happened. A finished run that delivered no words is not OK.
        return updateDone && mHasWordCome && !mCanceled;
    }

    @Override
    public void onCancel(HttpURLConnection conn, Request req) {
        if (mIC != null) {
            mIC.disConnect();
        }
        updateDone = false;
        mCanceled = true;
        if (mForegroundListener != null) {
            // In background mode the foreground listener is neither notified nor released here.
            if (!mIsBackgroundMode) {
                mForegroundListener.onWindowHide();
                mForegroundListener = null;
            }
        }
    }

    @Override
    public void onFinish(HttpURLConnection conn, Request req) {
        if (mForegroundListener != null) {
            if (!mIsBackgroundMode) {
                mForegroundListener.onWindowDestory();
            }
        }
        // Set even after a cancel, but isOK still fails because mCanceled stays true.
        updateDone = true;
    }

    @Override
    public void onWork(HttpURLConnection conn, Request req) {
        if (mForegroundListener != null && !mIsBackgroundMode) {
            mForegroundListener.onWindowStart();
        }
        // upgrade runs even if the connection was recycled; in that case it returns 5 and the null
        // check below skips the rest.
        result = upgrade(req.getSogouEncrypt());
        if (mIC == null) {
            return;
        }
        HashMap messages = mIC.getMessages();
        // if "date" is empty, no update
        if (messages != null && messages.containsKey("date")) {
            // The new-date branch of upgrade already stored this date. It is written again here
            // with a different final flag, and this happens even when the date was unchanged or
            // the cache copy failed.
            if (!mCanceled) {
                LOGD("setLastUpgradeTime," + (String) messages.get("date"));
                SettingManager.getInstance(mContext).setLastUpgradeDicTime((String) messages.get("date"), false, true);
            }
        }
        // onWindowStop receives the status code from upgrade, but only in foreground mode and only
        // if the work was not cancelled.
        if (mForegroundListener != null && !mIsBackgroundMode && !mCanceled) {
            mForegroundListener.onWindowStop(result);
        }

    }

    private void LOGD(String msg) {
    }

    /**
     * Stops any download and releases the context and listeners, so this instance should not be
     * used afterwards.
     */
    public void recycle() {
        if (mIC != null) {
            mIC.cancelDownload();
        }
        // The check is by identity, so only this instance's own registration is cleared.
        if (NetWorkSettingInfoManager.getInstance(mContext).getDictInfoInterface() == this) {
            NetWorkSettingInfoManager.getInstance(mContext).setDictInfoInterface(null);
        }
        mIC = null;
        mContext = null;
        mRequest = null;
        mForegroundListener = null;
        mListener = null;
    }

    /**
     * Does nothing if no "blacklist_version" message arrives or it equals the stored version. Job
     * 10 adds and job 11 deletes words, and the new version is saved only from a callback that
     * reports result code 1.
     */
    private void tryParseAndLearnBlackWordList(final HashMap<String, String> messages) {
        if (messages != null && messages.containsKey("blacklist_version")) {
            final String newVersion = messages.get("blacklist_version");
            String oldVersion = SettingManager.getInstance(mContext).getBlackWordListVersion();
            if (oldVersion != null
                    && oldVersion.equals(newVersion)) {
                return;
            }
            final HashMap<String, ArrayList<String>> words = mIC.getUpdatedWordList();
            if (words == null) {
                return;
            }
            // post decides whether the delete job carries the version-saving callback. If addword
            // is present and non-empty, only the add job saves the version. If addword is missing,
            // empty or null, the delete job's callback also saves it; an empty addword list still
            // pushes the add job with its callback.
            boolean post = !words.containsKey("addword");
            if (words.containsKey("addword")) {
                IMEInterface.ByteArrayReplySheet sheet = new IMEInterface.ByteArrayReplySheet() {
                    @Override
                    public void onWorkFinishCallBack(int resultCode, byte[] payloads, Context context) {
                        if (resultCode == 1) {
                            SettingManager.getInstance(mContext).setBlackWordListVersion(newVersion, false, true);
                        }
                    }
                };
                ArrayList<String> addwords = words.get("addword");
                if (addwords == null || addwords.size() == 0) {
                    post = true;
                }
                Job job = new Job(10, sheet, addwords);
                IMEInterface.getInstance(mContext).pushACoreJob(job);
            }
            if (words.containsKey("delword")) {
                IMEInterface.ByteArrayReplySheet sheet = null;
                if (post) {
                    sheet = new IMEInterface.ByteArrayReplySheet() {
                        @Override
                        public void onWorkFinishCallBack(int resultCode, byte[] payloads, Context context) {
                            if (resultCode == 1) {
                                SettingManager.getInstance(mContext).setBlackWordListVersion(newVersion, false, true);
                            }
                        }
                    };
                }
                ArrayList<String> delwords = words.get("delword");
                Job job = new Job(11, sheet, delwords);
                IMEInterface.getInstance(mContext).pushACoreJob(job);
            }
        }
    }

    /**
     * Only runs when automatic hot-dictionary updates are enabled.
     */
    private void nexttime(HashMap<String, String> messages) {
        if (!SettingManager.getInstance(mContext).isAutoHotDictUpgrade()) {
            return;
        }

        String nextStr = null;
        long now = System.currentTimeMillis();
        Long nextTime;
        // Wi-Fi and mobile schedules are handled independently. A time that fails to parse (null)
        // leaves that schedule unchanged. A time at or before now is replaced by now plus 3 ×
        // 3600000 = 10,800,000 ms, so a past "nexttime_wifi" schedules the next run three hours
        // from now.
        if (messages.containsKey("nexttime_wifi")) {
            nextStr = messages.get("nexttime_wifi");
            nextTime = CommonUtil.convertTimeFromStringToLong("yyyy-MM-dd HH:mm:ss", nextStr);
            if (nextTime != null) {
                if (nextTime > now) {
                    SettingManager.getInstance(mContext).autoUpdateHotdictNextTimeWifi(nextTime);
                } else {
                    SettingManager.getInstance(mContext).autoUpdateHotdictNextTimeWifi(now + 3 * 3600000);//设置为3小时后
                }
            }
        }
        if (messages.containsKey("nexttime_mobile")) {
            nextStr = messages.get("nexttime_mobile");
            nextTime = CommonUtil.convertTimeFromStringToLong("yyyy-MM-dd HH:mm:ss", nextStr);
            if (nextTime != null) {
                if (nextTime > now) {
                    SettingManager.getInstance(mContext).autoUpdateHotdictNextTimeMobile(nextTime);
                } else {
                    SettingManager.getInstance(mContext).autoUpdateHotdictNextTimeMobile(now + 3 * 3600000);
                }
            }

        }
    }

    /**
     * Words are learned only while a listener is set, so it must be set before the update runs for
     * downloaded words to reach the engine.
     */
    public void setOnResultListener(OnResultListener l) {
        mListener = l;
    }
}
