/*
 * Downloads one page of the dictionary list for a single category through an InternetConnection
 * bound to CELL_CATE_LIST_MESSAGE_FILE_PATH, then reports a status code to the foreground
 * listener. The category id and the start and end positions are fixed at construction and sent
 * with the request. onWork announces the start, downloads, maps the result and calls onWindowStop.
 * onError reports 61, and cancel detaches the listener, flags the request and disconnects.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;

public class CellDictCateListDownloadController extends BaseWorkProcessController{

    public static String TAG = "CellDictRecoDownloadController";
    public static boolean DEBUG = false;
    
    /**
     * Defaults of 0 are always overwritten by the constructor arguments.
     */
    private int startIndex = 0;
    private int endIndex = 0;
    private int mCateId = 0;
    
	public CellDictCateListDownloadController(Context context,int cateId,int startPos,int endPos) {
		super(context);
        mIC = new InternetConnection(mContext, Environment.CELL_CATE_LIST_MESSAGE_FILE_PATH);
        mCateId = cateId;
        startIndex = startPos;
        endIndex  = endPos;
	}
	
    private void LOGD(String msg){
        if (DEBUG){
            Log.d(TAG, msg);
        }
    }
    
    /**
     * Result mapping: 200 becomes 60, 32, 33 and 37 are returned as they are, and anything else,
     * for example 500, becomes 61.
     */
    private int updateCellRecoInfo(){
        int result = mIC.updateCellCateListlInfo(mCateId, startIndex, endIndex);
        LOGD("downlad result is :" + result);
        if ( result == 200){
            return 60;
        }else if(result == 32){
            return 32;
        }else if (result == 33){
            return 33;
        }else if (result == 37){
            return 37;
        }
        return 61;
    }
    

    /**
     * Nulling the listener before disconnecting stops onWork from reporting onWindowStop for a
     * cancelled download.
     */
    public void cancel(){
        mForegroundListener = null;
        if (mRequest != null){
            mRequest.setFlags(1);
        }
        if (mIC != null){
            mIC.disConnect();
        }
    }


    @Override
    public void onError(HttpURLConnection connection, Request request) {
        super.onError(connection, request);
        if (mForegroundListener != null){
            mForegroundListener.onWindowStop(61);
        }
    }

    @Override
    public void onWork(HttpURLConnection connection, Request request) {
        // The start callback is sent only in foreground mode; the stop callback is sent in either
        // mode if a listener remains.
        if (mForegroundListener != null && !mIsBackgroundMode){
            mForegroundListener.onWindowStart();
        }
        int result = updateCellRecoInfo();
        if (mForegroundListener != null){
            mForegroundListener.onWindowStop(result);
        }
    }
}
