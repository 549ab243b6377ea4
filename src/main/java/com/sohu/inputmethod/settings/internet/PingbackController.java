/*
 * Sends one pingback request through an InternetConnection bound to the recommend data path. The
 * request is identified by an integer ID and a parameter string, and may carry form fields or raw
 * body bytes. Every constructor passes its arguments on to the five-argument one, which stores
 * them. onWork sends the stored inputs with the request's encrypter and then calls the base
 * onWork.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;

import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;

import java.net.HttpURLConnection;
import java.util.Map;

public class PingbackController extends BaseWorkProcessController
{

    private static final String TAG = "PingbackController";

    private static final boolean DEBUG = false;

    private InternetConnection mIC = null;

    private int ID;

    private String PARAMS;

    private Map<String, String> postParams;

    private byte postDataArray[];

    private Context mContext = null;

    public PingbackController(Context context, int ID, String params)
    {
        this(context, ID, params, null, null);
    }

    public PingbackController(Context context, int ID, String params, Map<String, String> postParams)
    {
        this(context, ID, params, postParams, null);
    }

    public PingbackController(Context context, int ID, String params, byte[] postDataArray)
    {
        this(context, ID, params, null, postDataArray);
    }

    public PingbackController(Context context, int ID, String params, Map<String, String> postParams, byte[] postDataArray)
    {
        super(context);
        mIC = new InternetConnection(context, Environment.RECOMMEND_DATA_PATH);
        mContext = context;
        this.ID = ID;
        this.PARAMS = params;
        this.postParams = postParams;
        // The bytes are copied, so later changes to the caller's array do not alter what is sent.
        // A null or empty array leaves postDataArray null.
        if ((postDataArray != null) && (postDataArray.length > 0))
        {
            this.postDataArray = new byte[postDataArray.length];
            System.arraycopy(postDataArray, 0, this.postDataArray, 0, postDataArray.length);
        }
    }

    @Override
    public void onWork(HttpURLConnection connection, Request request)
    {
        mIC.sendPingback(ID, PARAMS, postParams, postDataArray, request.getSogouEncrypt());
        // The base onWork runs only after sendPingback has returned.
        super.onWork(connection, request);
    }

}
