/*
 * Runs the cloud-input download for a request of type 301 and reports its outcome through an
 * OnResultListener. onWork takes the pending request info from the IMEInterface singleton and
 * downloads the server reply through an InternetConnection into a ServerResponseBody. It then
 * hands that reply back to IMEInterface and sends the resulting words and info in a Bundle.
 * onError and cancel stop the download and report RESPONSE_CANCELD, while onCancel stops it
 * without reporting. setOnResultListener must be called before any of these, because the listener
 * is used without a null check.
 */
package com.sohu.inputmethod.settings;

import android.content.Context;
import android.os.Bundle;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.OnResultListener;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class CloudInputUploadController extends BaseWorkProcessController {
    private final static String TAG = "CloudInputUploadController";
    private final static boolean DEBUG = false;

    /**
     * Receives every outcome, always with REQUEST_TYPE.REQUEST_CLOUD; the bundle is null except on
     * a successful download.
     */
    private OnResultListener mOnResultListener;
    private String mCloudHostIp = null;

    public CloudInputUploadController(Context context) {
        super(context);
        mIC = new InternetConnection(mContext, null);
        // Read from the string resources once, when the controller is built.
        mCloudHostIp = mContext.getString(R.string.sogou_cloudinput_host_ip);
    }

    @Override
    public void onCancel(HttpURLConnection hc, Request r) {
        // Unlike cancel(), this only stops the connection and clears done; it neither flags the
        // request nor calls the listener.
        if (null != mIC)
            mIC.cancelDownload();
        done = false;
    }

    @Override
    public void onError(HttpURLConnection hc, Request r) {
        // Errors reach the listener as a cancellation, not as RESPONSE_DOWNLOAD_FAIL.
        cancel();
    }

    @Override
    public void onWork(HttpURLConnection hc, Request r) {
        int type = r.getType();
        switch (type) {
            // 云输入下载请求
            case 301:
                // done is cleared at the start of every type-301 request, whatever its outcome.
                done = false;
                // Without request info nothing is sent and the listener gets RESPONSE_NO_SEND.
                if (IMEInterface.getInstance(mContext).getmCloudRequestInfo() == null) {
                    mOnResultListener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_CLOUD,
                            null, BaseCommons.RESPONSE_CODE.RESPONSE_NO_SEND);
                } else {
                    CloudAssocData.ServerResponseBody body = new CloudAssocData.ServerResponseBody();

                    // The request's parameters go in as a cloned Bundle, the reply is written into
                    // body, and the returned status code is kept in mResult.
                    mResult = mIC.downloadCloudInputDate(IMEInterface.getInstance(mContext)
                            .getmCloudRequestInfo(),(Bundle) mRequest
                                    .getClonedParam(), body, null);

                    // 35 表示下载成功
                    if (mResult == 35) {
                        // 处理云输入服务回复
                        IMEInterface.getInstance(mContext).setmCloudOutputResponse(body);
                        // The response is stored before getCloudResult runs and before the words
                        // and info are read back; getCloudResult's return value is not used here.
                        IMEInterface.getInstance(mContext).getCloudResult();

                        Bundle outputBundle = new Bundle();
                        ArrayList result = (ArrayList) IMEInterface.getInstance(
                                mContext).getCloudWord();
                        // The words go under the key "result" and the info list under "info"; the
                        // raw ArrayList casts throw ClassCastException if getCloudWord or
                        // getCloudInfo return another List type.
                        outputBundle.putCharSequenceArrayList("result", result);
                        ArrayList info = (ArrayList) IMEInterface.getInstance(
                                mContext).getCloudInfo();
                        outputBundle.putParcelableArrayList("info", info);

                        mOnResultListener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_CLOUD,
                                outputBundle, BaseCommons.RESPONSE_CODE.RESPONSE_DOWNLOAD_SUCCESS);
                    } else {
                        mOnResultListener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_CLOUD,
                                null, BaseCommons.RESPONSE_CODE.RESPONSE_DOWNLOAD_FAIL);
                    }
                }
                break;

            // Any other request type is ignored and no result is reported.
            default:
                break;
        }
    }

    /**
     * Clears done, flags the pending request, stops the connection and then reports
     * RESPONSE_CANCELD. The null checks let it run before any request or connection exists, but
     * the listener must already be set.
     */
    public void cancel() {
        done = false;
        if (null != mRequest)
            mRequest.setFlags(1);
        if (null != mIC)
            mIC.cancelDownload();

        mOnResultListener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_CLOUD,
                null, BaseCommons.RESPONSE_CODE.RESPONSE_CANCELD);
    }

    /**
     * Discards its message, so nothing is logged.
     */
    private void LOGD(String message) {
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }

}
