/*
 * Fetches LBS dictionary information for one province. It sends "&pro=" plus the province pinyin
 * through InternetConnection, and on HTTP 200 parses the response saved at MESSAGE_FILE_PATH into
 * a JSONObject. onWork passes the result code to the foreground window listener. On code 7 it also
 * hands the parsed object to the JSON listener. mIC, mContext, mRequest, done and both listeners
 * are inherited from BaseWorkProcessController.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;
import com.sohu.inputmethod.util.FileOperator;

import java.io.File;
import java.net.HttpURLConnection;

import org.json.JSONObject;

public class LBSDictProController extends BaseWorkProcessController {
    private static final boolean DEBUG = false;
    private static final String TAG = "LBSDictProController";
    private String mProvincePinyin;
    private JSONObject mRootJsonObject;

    public LBSDictProController(Context context) {
        super(context);
        // The response file path given here is the same file later read back for parsing.
        mIC = new InternetConnection(mContext, Environment.MESSAGE_FILE_PATH);
    }

    private void LOGD(String msg) {
    }

    /**
     * 获取LBS更新信息
     */
    private int getLBSDictProInfo() {
        // A null or empty province returns 0 without any network call.
        if (TextUtils.isEmpty(mProvincePinyin)) {
            return 0;
        }
        String url = "&pro=" + mProvincePinyin;
        int result = mIC.getLBSDictProInfo(url);
        LOGD("getLBSDictProInfo result is :" + result);
        // 当请求返回200时解析
        if (result == 200) {
            LOGD("getLBSDictProInfo success!!");
            // On 200 the body has been written to MESSAGE_FILE_PATH, so it is read back from that
            // file instead of from the connection.
            String json = FileOperator.readFileToString(new File(Environment.MESSAGE_FILE_PATH));
            LOGD("getLBSDictProInfo json :" + json);
            try {
                mRootJsonObject = new JSONObject(json);
                // 7 marks a successful parse. onWork then forwards mRootJsonObject.
                return 7;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        // Any non-200 status is returned unchanged for onWork to report.
        return result;
    }

    @Override
    public void onCancel(HttpURLConnection connection, Request request) {
        if (mRequest != null) {
            mRequest.setFlags(1);
        }
        if (mIC != null) {
            mIC.cancelDownload();
            mIC.disConnect();
        }
        // Clears the inherited done flag after the request is flagged and the connection is shut
        // down.
        done = false;
    }

    @Override
    public void onWork(HttpURLConnection connection, Request request) {
        int result = getLBSDictProInfo();
        if (mForegroundListener != null) {
            mForegroundListener.onWindowStop(result);
            // The JSON listener is reached only when a foreground listener is also set.
            if (result == 7) {
                if (mJsonObjectListener != null) {
                    mJsonObjectListener.onJsonObjectSuccess(mRootJsonObject);
                }
            }
        }
    }

    public void setProvincePinyin(String provincePinyin) {
        mProvincePinyin = provincePinyin;
    }
}
