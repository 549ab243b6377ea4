/*
 * Runs one network fetch of server-controlled feature switches and writes each flag it gets back
 * into SettingManager. The work thread calls onWork. onWork wraps updateNetSwitch between the
 * foreground listener's start and stop callbacks and stores the returned code in mResult, and
 * onFinish tells the listener the window is finished. cancel marks the pending request, drops the
 * listener and disconnects the connection. getErrorMessage and getResultString read the message
 * map that the same connection parsed during the fetch.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;
import android.util.Log;

import com.sohu.inputmethod.engine.ErrorTrace;
import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;

import java.net.HttpURLConnection;
import java.util.HashMap;

public class NetSwitchController extends BaseWorkProcessController
{
    /**
     * LOGD writes to logcat only when DEBUG is true, so with false the cancel trace is never
     * printed.
     */
    private static boolean DEBUG = false;
    private static String TAG = "NetSwitchController";

    private static void LOGD(String msg)
    {
        if (DEBUG)
        {
            Log.d(TAG, msg);
        }
    }

    public NetSwitchController(Context context)
    {
        super(context);
        // The connection is built against the message file path, and every method here uses this
        // one instance: updateNetSwitch fills its message map, getErrorMessage reads that map and
        // cancel disconnects it.
        mIC = new InternetConnection(context, Environment.MESSAGE_FILE_PATH);
    }

    /**
     * The listener is cleared before the disconnect, so when onWork reads mForegroundListener a
     * second time it finds null and a cancelled run skips onWindowStop. Flag 1 is set on the
     * request only when one exists, and done is reset to false.
     */
    public void cancel()
    {
        done = false;
        mForegroundListener = null;
        if (mRequest != null)
        {
            LOGD("     cancel the pc merge controller process through set flag to canceled");
            mRequest.setFlags(1);
        }
        mIC.disConnect();
    }

    /**
     * Returns the trimmed value under the "error" key of the last parsed response. For example, "
     * timeout " comes back as "timeout". It returns null when there is no map or no such key.
     */
    public String getErrorMessage()
    {
        HashMap<String, String> messages = mIC.getMessages();
        String errorMes = null;
        if ((messages != null) && messages.containsKey("error"))
        {
            errorMes = messages.get("error").trim();
        }
        return errorMes;
    }

    @Override
    public String getResultString()
    {
        // The result string is the server's error text, so a run whose response has no "error"
        // entry yields null.
        return getErrorMessage();
    }

    @Override
    public void onFinish(HttpURLConnection connection, Request request)
    {
        // The field is read into a local so the null check and the call use the same reference,
        // even if cancel clears the field in between.
        ForegroundWindowListener listener = mForegroundListener;
        if (listener != null)
        {
            listener.onWindowDestory();
        }
    }

    @Override
    public void onWork(HttpURLConnection connection, Request request)
    {
        ForegroundWindowListener listener = mForegroundListener;
        if (listener != null)
        {
            listener.onWindowStart();
        }
        mResult = updateNetSwitch();

        // The field is read again instead of reusing the first copy, so a cancel during the fetch
        // stops onWindowStop from reporting the result.
        listener = mForegroundListener;
        if (listener != null)
        {
            listener.onWindowStop(mResult);
        }
    }

    /**
     * Fetches the switches and returns 8 when the server answered 200, 18 when the connection
     * returned 18, and 0 for any other code. The attempt time is recorded before the code is
     * checked, so failed tries are timestamped too. The success time and all flag writes happen
     * only on 200. Each flag block runs only when its key is present, so an absent key leaves its
     * stored setting untouched.
     */
    private int updateNetSwitch()
    {
        int result = 0;

        int responseCode = mIC.updateNetSwitch();
        SettingManager.getInstance(mContext).setLastTryUpdateNetSwitchTime(System.currentTimeMillis(), true, true);
        if (responseCode == 200)
        {
            SettingManager.getInstance(mContext).setLastSuccessUpdateNetSwitchTime(System.currentTimeMillis(), true, true);

            boolean needMessageUpdatePrefRefresh = false;

            // A 200 response with a null map still records the success time and returns 8, but it
            // writes no flags, never sets the changed marker and skips commitEditor.
            HashMap<String, String> messages = mIC.getMessages();
            if (messages != null)
            {
                // "lingxi"
                if (messages.containsKey("lingxi"))
                {
                    boolean newValue = false;
                    boolean oldValue = SettingManager.getInstance(mContext).isSmartSearchMode();
                    // Because newValue starts from the stored value, any text other than "1" or
                    // "0" leaves the mode as it is and does not count as a change.
                    newValue = oldValue;
                    if ((messages.get("lingxi") != null) && messages.get("lingxi").trim().equals("1"))
                    {
                        // turn on lingxi
                        newValue = true;
                        SettingManager.getInstance(mContext).setSmartSearchMode(true, false);
                        // Both the on and off branches raise a switch state of 0 to 1, and a
                        // nonzero state is kept as it is.
                        if (SettingManager.getInstance(mContext).getSmartSearchSwitchState() == 0)
                        {
                            SettingManager.getInstance(mContext).setSmartSearchSwitchState(1, false);
                        }
                    }
                    else if ((messages.get("lingxi") != null) && messages.get("lingxi").trim().equals("0"))
                    {
                        // turn off
                        newValue = false;
                        SettingManager.getInstance(mContext).setSmartSearchMode(newValue, false);
                        if (SettingManager.getInstance(mContext).getSmartSearchSwitchState() == 0)
                        {
                            SettingManager.getInstance(mContext).setSmartSearchSwitchState(1, false);
                        }
                    }
                    // Only a real change marks the refresh. For example, if the stored value is
                    // true and the server sends "1", old and new are equal and nothing is marked.
                    if (newValue != oldValue)
                    {
                        needMessageUpdatePrefRefresh = true;
                    }
                }
                // "lingxi_ping"
                if (messages.containsKey("lingxi_ping"))
                {
                    boolean newValue = false;
                    boolean oldValue = (SettingManager.getInstance(mContext)).getSendSmartSearchPingbackEnable();
                    newValue = oldValue;
                    if ((messages.get("lingxi_ping") != null) && messages.get("lingxi_ping").trim().equals("1"))
                    {
                        // turn on send pingback
                        newValue = true;
                        SettingManager.getInstance(mContext).setSendSmartSearchPingbackEnable(newValue, false);
                    }
                    else if ((messages.get("lingxi_ping") != null) && messages.get("lingxi_ping").trim().equals("0"))
                    {
                        // turn off
                        newValue = false;
                        SettingManager.getInstance(mContext).setSendSmartSearchPingbackEnable(newValue, false);
                    }
                    // The comparison is OR-ed into the flag so that a change found under an
                    // earlier key is not lost.
                    needMessageUpdatePrefRefresh = needMessageUpdatePrefRefresh || (newValue != oldValue);
                }
                // "fanlingxi"
                if (messages.containsKey("fanlingxi"))
                {
                    boolean newValue = false;
                    int newNetSwitchValue = 0;
                    boolean oldValue = (SettingManager.getInstance(mContext)).isFanlingxiMode();
                    int oldNetSwitchValue = (SettingManager.getInstance(mContext)).getFanlingxiPassiveNetSwitchMode();
                    newValue = oldValue;
                    // Two stored values are tracked here, the mode flag and the passive switch
                    // mode, and a change in either one counts.
                    newNetSwitchValue = oldNetSwitchValue;
                    // Codes map to (mode, passive switch) as follows: "0" gives (false, 0), "1"
                    // gives (true, 2), "2" gives (true, 0), "3" gives (false, 2), "4" gives
                    // (false, 1) and "5" gives (true, 1). Any other text keeps both stored values.
                    if ((messages.get("fanlingxi") != null) && messages.get("fanlingxi").trim().equals("0"))
                    {
                        // off
                        newValue = false;
                        newNetSwitchValue = 0;
                        SettingManager.getInstance(mContext).setFanlingxiMode(newValue, false);
                        SettingManager.getInstance(mContext).setFanlingxiPassiveNetSwitchMode(newNetSwitchValue, true, false);
                    }
                    else if ((messages.get("fanlingxi") != null) && messages.get("fanlingxi").trim().equals("1"))
                    {
                        // on
                        newValue = true;
                        newNetSwitchValue = 2;
                        SettingManager.getInstance(mContext).setFanlingxiMode(newValue, false);
                        SettingManager.getInstance(mContext).setFanlingxiPassiveNetSwitchMode(newNetSwitchValue, true, false);
                    }
                    else if ((messages.get("fanlingxi") != null) && messages.get("fanlingxi").trim().equals("2"))
                    {
                        // on
                        newValue = true;
                        newNetSwitchValue = 0;
                        SettingManager.getInstance(mContext).setFanlingxiMode(newValue, false);
                        SettingManager.getInstance(mContext).setFanlingxiPassiveNetSwitchMode(newNetSwitchValue, true, false);
                    }
                    else if ((messages.get("fanlingxi") != null) && messages.get("fanlingxi").trim().equals("3"))
                    {
                        // off
                        newValue = false;
                        newNetSwitchValue = 2;
                        SettingManager.getInstance(mContext).setFanlingxiMode(newValue, false);
                        SettingManager.getInstance(mContext).setFanlingxiPassiveNetSwitchMode(newNetSwitchValue, true, false);
                    }
                    else if ((messages.get("fanlingxi") != null) && messages.get("fanlingxi").trim().equals("4"))
                    {
                        // off
                        newValue = false;
                        newNetSwitchValue = 1;
                        SettingManager.getInstance(mContext).setFanlingxiMode(newValue, false);
                        SettingManager.getInstance(mContext).setFanlingxiPassiveNetSwitchMode(newNetSwitchValue, true, false);
                    }
                    else if ((messages.get("fanlingxi") != null) && messages.get("fanlingxi").trim().equals("5"))
                    {
                        // on
                        newValue = true;
                        newNetSwitchValue = 1;
                        SettingManager.getInstance(mContext).setFanlingxiMode(newValue, false);
                        SettingManager.getInstance(mContext).setFanlingxiPassiveNetSwitchMode(newNetSwitchValue, true, false);
                    }
                    // For example, if the stored pair is (true, 0) and the server sends "3", the
                    // pair becomes (false, 2). Both parts differ, so the refresh is marked.
                    needMessageUpdatePrefRefresh = needMessageUpdatePrefRefresh || (newValue != oldValue) || (newNetSwitchValue != oldNetSwitchValue);
                }
                // "fanlingxi_ping"
                if (messages.containsKey("fanlingxi_ping"))
                {
                    boolean newValue = false;
                    boolean oldValue = SettingManager.getInstance(mContext).getSendFanlingxiPingbackEnable();
                    newValue = oldValue;
                    if ((messages.get("fanlingxi_ping") != null) && messages.get("fanlingxi_ping").trim().equals("1"))
                    {
                        // turn on send pingback
                        newValue = true;
                        SettingManager.getInstance(mContext).setSendFanlingxiPingbackEnable(newValue, false);
                    }
                    else if ((messages.get("fanlingxi_ping") != null) && messages.get("fanlingxi_ping").trim().equals("0"))
                    {
                        // turn off
                        newValue = false;
                        SettingManager.getInstance(mContext).setSendFanlingxiPingbackEnable(newValue, false);
                    }
                    needMessageUpdatePrefRefresh = needMessageUpdatePrefRefresh || (newValue != oldValue);
                }
                // Unlike the blocks above, this block treats any non-null value other than "0" as
                // on, including unknown text. It also pushes the choice to ErrorTrace right away
                // through native switch 2. When the value is "0", the native switch follows
                // isSendCrashLogVersion instead of being forced off.
                if ((messages.containsKey("anr_collect_enable")) && (messages.get("anr_collect_enable") != null))
                {
                    if (messages.get("anr_collect_enable").trim().equals("0"))
                    {
                        SettingManager.getInstance(mContext).setAnrCollectEnabled(false, false);
                        ErrorTrace.setNativeCollectSwitch(
                                2,
                                SettingManager.getInstance(mContext).isSendCrashLogVersion()
                                        );
                    }
                    else
                    {
                        SettingManager.getInstance(mContext).setAnrCollectEnabled(true, false);
                        ErrorTrace.setNativeCollectSwitch(
                                2,
                                true
                                        );
                    }
                }
                // The same rule as the ANR block is applied here through native switch 1: "0"
                // defers to isSendCrashLogVersion and any other value forces it on.
                if ((messages.containsKey("native_crash_collect_enable")) && (messages.get("native_crash_collect_enable") != null))
                {
                    if (messages.get("native_crash_collect_enable").trim().equals("0"))
                    {
                        SettingManager.getInstance(mContext).setNativeCrashCollectEnabled(false, false);
                        ErrorTrace.setNativeCollectSwitch(
                                1,
                                SettingManager.getInstance(mContext).isSendCrashLogVersion()
                                        );
                    }
                    else
                    {
                        SettingManager.getInstance(mContext).setNativeCrashCollectEnabled(true, false);
                        ErrorTrace.setNativeCollectSwitch(
                                1,
                                true
                                        );
                    }
                }
                // Only the stored setting changes here, and no native switch is touched. Any value
                // except "0" turns it on.
                if ((messages.containsKey("core_log_collect_enable")) && (messages.get("core_log_collect_enable") != null))
                {

                    if (messages.get("core_log_collect_enable").trim().equals("0"))
                    {
                        SettingManager.getInstance(mContext).setCoreLogCollectEnabled(false, false);
                    }
                    else
                    {
                        SettingManager.getInstance(mContext).setCoreLogCollectEnabled(true, false);
                    }
                }
                // This switch and the next are written with true as the second argument, while the
                // other setters in this method pass false. Any value except "0" turns them on.
                if ((messages.containsKey("mac_address_switch")) && (messages.get("mac_address_switch") != null))
                {
                    if (messages.get("mac_address_switch").trim().equals("0"))
                    {
                        SettingManager.getInstance(mContext).setMacAddressSwitch(false, true);
                    }
                    else
                    {
                        SettingManager.getInstance(mContext).setMacAddressSwitch(true, true);
                    }
                }
                if ((messages.containsKey("imei_and_imsi_switch")) && (messages.get("imei_and_imsi_switch") != null))
                {
                    if (messages.get("imei_and_imsi_switch").trim().equals("0"))
                    {
                        SettingManager.getInstance(mContext).setIMEIAndIMSISwitch(false, true);
                    }
                    else
                    {
                        SettingManager.getInstance(mContext).setIMEIAndIMSISwitch(true, true);
                    }
                }
                // 如果新的flx_cat_timestamp与当前存储的值不同，那么证明云端CAT发生了变化，那么将新下发的flx_cat_url存储。
                // 若相同，则不管新下发的flx_cat_url是什么值，保持现有状态。
                if ((messages.containsKey("flx_cat_timestamp")) && (messages.containsKey("flx_cat_url")))
                {
                    String localCatTimeStamp = SettingManager.getInstance(mContext).getFanlingxiCatTimeStamp();
                    String newCatUrl = messages.get("flx_cat_url");
                    String newCatTimeStamp = messages.get("flx_cat_timestamp").trim();
                    // The timestamp and URL are saved together and only when the URL is non-null.
                    // A later response with the same timestamp is therefore skipped, and a null
                    // URL leaves the old timestamp stored, so the next response is compared
                    // against it again.
                    if (!localCatTimeStamp.equals(newCatTimeStamp))
                    {
                        if (newCatUrl != null)
                        {
                            SettingManager.getInstance(mContext).setStringValue(
                                    mContext.getString(R.string.pref_fanlingxi_latest_cat_timestamp),
                                    newCatTimeStamp,
                                    false);
                            SettingManager.getInstance(mContext).setStringValue(
                                    mContext.getString(R.string.pref_fanlingxi_cat_update_address),
                                    newCatUrl.trim(),
                                    false);
                        }
                    }
                }
                // Settings-changed is flagged only from the lingxi and fanlingxi keys. The
                // collection, device-id and CAT keys never set it.
                if (needMessageUpdatePrefRefresh)
                {
                    (SettingManager.getInstance(mContext)).setSettingsChangedPref(true, false);
                }
                (SettingManager.getInstance(mContext)).commitEditor();// store into shared preferences file
            }
            // 8 is returned for every 200 response, even when the map held no recognised key.
            result = 8;
        }
        else if (responseCode == 18)
        {
            // The code 18 is passed through as the result, and it writes no success time and no
            // flags.
            result = 18;
        }
        return result;
    }
}
