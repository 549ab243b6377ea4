package com.sohu.inputmethod.settings.internet;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import java.util.List;

public final class StatisticsData {
    /**
     * Sized so that indices 1 to 2009 fit. The loader never writes index 0.
     */
    public static int[] pingbackB = new int[2010];

    public String curCellDictsName = "";
    public int cnIMEType;
    public int pyKeyboardType;
    public boolean enPredictionStatusEnable;
    public String timeOfStayInSettingGuide;
    public String installedTime;
    public String inputMethodList;
    private Context mContext;

    private SharedPreferences.Editor mEditor;

    private SharedPreferences mSharedPreferences;

    /**
     * Each section has its own try, so a failure in one still lets the later sections run.
     */
    private StatisticsData(Context context) {
        initDailyAlarmManager(context);
        mContext = context;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mEditor = mSharedPreferences.edit();
        installedTime = SettingManager.getInstance(context).getFirstUseTime();

        try {
            statisticsDataInitA();
            String strA = mSharedPreferences.getString(
                    context.getString(R.string.ime_info_A), null);
            if (strA != null) {
                String strs[] = strA.split(";");
                if (strs != null) {
                    // Needs at least 34 fields. A shorter or non-numeric record throws, and the
                    // catch below keeps whatever was assigned before the failure.
                    cnIMEType = Integer.valueOf(strs[6]);
                    pyKeyboardType = Integer.valueOf(strs[7]);
                    enPredictionStatusEnable = Boolean.valueOf(strs[8]);
                    curCellDictsName = strs[11];
                    timeOfStayInSettingGuide = strs[33];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String strB = mSharedPreferences.getString(
                    context.getString(R.string.ime_info_B), null);
            if (strB != null) {
                String strs[] = strB.split(";");
                if (strs != null && strs.length > 0) {
                    LOGD("loading pingback b");
                    int offset = 0;
                    // Data without the leading marker is stored one position earlier.
                    if (!"PLACEHOLDER".equals(strs[0])) {
                        LOGD("loading old pingback b");
                        // Without the marker, field b1 sits at strs[0], so b1 at strs[1] becomes
                        // b1 at strs[0].
                        offset = -1;
                    }
                    for (int i = 1; i <= 2009; i++) {
                        int offsetIndex = i + offset;
                        // Stops at the first missing field, so later entries keep their earlier
                        // values.
                        if (offsetIndex < strs.length) {
                            // Keys in pingbackBNotInt are parsed to the type of the value already
                            // stored there. Any other type leaves the stored value as it is.
                            if (pingbackBNotInt.indexOfKey(i) >= 0) {
                                Object o = pingbackBNotInt.get(i);
                                if (o instanceof String) {
                                    pingbackBNotInt.put(i, strs[offsetIndex]);
                                } else if (o instanceof Number) {
                                    if (o instanceof Float) {
                                        pingbackBNotInt.put(i, Float.valueOf(strs[offsetIndex]));
                                    } else if (o instanceof Long) {
                                        pingbackBNotInt.put(i, Long.valueOf(strs[offsetIndex]));
                                    }
                                }
                                pingbackB[i] = i; // The value itself is held in pingbackBNotInt.
                                LOGD("&b" + i + "=" + String.valueOf(strs[offsetIndex]));
                            } else {
                                // A non-integer field throws, which ends loading at this index.
                                pingbackB[i] = Integer.valueOf(strs[offsetIndex]);
                                LOGD("&b" + i + "=" + String.valueOf(strs[offsetIndex]));
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    statisticsDataInitB();
                }
            } else {
                // A missing or empty record gets the default values.
                statisticsDataInitB();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            InputMethodManager ims = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ims != null) {
                List<InputMethodInfo> infos = ims.getInputMethodList();
                StringBuilder sb = new StringBuilder();
                PackageManager pm = mContext.getPackageManager();
                for (InputMethodInfo info : infos) {
                    sb.append(info.loadLabel(pm));
                    sb.append('|');
                }
                if (sb.length() > 0) {
                    // Drops the trailing '|'. For example, labels A and B give "A|B".
                    inputMethodList = sb.deleteCharAt(sb.length() - 1).toString();
                } else {
                    inputMethodList = "";
                }
            }
        } catch (Exception e) {
            // Any failure leaves an empty list instead of a partial one.
            inputMethodList = "";
        }
    }

    /**
     * Does nothing, so the log calls have no effect.
     */
    private void LOGD(String msg) {
    }

}
