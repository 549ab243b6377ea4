/*
 * Runs the input method's server requests over one HttpClients instance (mHc) and turns each
 * outcome into an int result code. Each public method picks a method ID, gets its URL and
 * query/body parameters from NetWorkSettingInfoManager, opens a connection, and usually passes the
 * status to a check* method. When a SogouUrlEncrypt coder is given, the target URL, query and body
 * are encoded into one request, sent to the URL for method ID 107, and the reply is decoded. The
 * check* methods detect cancellation through mConnectFlag, save the body to mReceiveXMLTempFile,
 * disconnect, and for XML replies SAX-parse it with the shared BaseXMLHandler into the message,
 * word-list, theme-widget and URL-message fields that the getters return. File downloads stream to
 * local paths, can resume from mStartOffset, and report size progress to the registered
 * WordDownloadListeners.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;

import app.http.client.HttpResponse;
import app.http.client.ResponseHandler;
import com.evrovan.encryptwall.SogouUrlEncrypt;

import com.sohu.inputmethod.cloud.CloudRequestInfo;
import com.sohu.inputmethod.engine.ErrorTrace;
import com.sohu.inputmethod.internet.flx.AthenaHttpBodyProtocol;
import com.sohu.inputmethod.internet.flx.AthenaProtobufInterface;
import com.sohu.inputmethod.internet.flx.FlxAdWhiteListController;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.sogou.cloud.CloudInputProtocolParser;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData;
import com.sohu.inputmethod.util.FileOperator;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class InternetConnection {

	/**
	 * Result codes returned by the request methods. They share one int space with raw HTTP status
	 * codes, because many methods return the server status (for example 200 or 404) unchanged when
	 * it is not 200 or when no parsing is asked for. Callers therefore compare against both these
	 * constants and plain HTTP numbers.
	 */
	public static final int INTERNET_CONNECTION_FAIL = 0;

	public static final int INTERNET_CONNECTION_SUCCESS = 7;

	public static final int DOWNLOADING = 6;

	public static final int INTERNET_CONNECTION_INVALID = -1;
	public static final int CONN_TIMEOUT = 33;

	// from software upgrade information
	public static final int NEED_UPGRADE_SOFTWARE = 1;

	public static final int UPGRADE_SOFTWARE_SUCCESS = 2;

	public static final int UPGRADE_SOFTWARE_FAIL = 3;

	public static final int UPGRADE_DICTIONARY_SUCCESS = 4;

	public static final int UPGRADE_DICTIONARY_FAIL = 5;

	public static final int UPGRADE_DICTIONARY_VAIN = 30;
	public static final int NO_NEED_TO_UPGRADE_SOFTWARE = 19;


	public static final int SERVER_BUSY = 32;
	
	public static final int REGISTER_SUCCESS = 8;

	public static final int REGISTER_FAIL = 9;

	public static final int LOGIN_SUCCESS = 10;

	public static final int LOGIN_FAIL = 11;

	public static final int UPLOAD_SUCCESS = 12;

	public static final int UPLOAD_FAIL = 13;

	public static final int UPLOAD_PARTIAL = 14;

	// Download Personal Dictionary
	public static final int DOWNLOAD_USER_DICT_SUCCESS = 17;

	public static final int DOWNLOAD_USER_DICT_FAIL = 16;

	// Close Connection
	public static final int INTERNET_CONNECTION_CANCELED = 18;


	// single userDic to merge with PC userdic
	public static final int USER_PC_DICT_MERGE_SUCCESS = 22;

	public static final int USER_PC_DICT_MERGE_ERROR = 21;

	public static final int USER_DICIONARY_ERROR = 20;

	public static final int USER_DICTIONARY_UPLOADED = 15;

	public static final int USER_MULTIMEDIA_ERROR = 33;

	public static final int USER_MULTIMEDIA_NO_EXIST = 34;

	public static final int USER_DICT_NO_EXIST = 23;

	public static final int DOWNLOAD_FILE_FAIL = 25;

	public static final int DOWNLOAD_FILE_SUCCESS = 24;

	public static final int NEED_DOWNLOAD_THEME = 26;

	public static final int NO_NEED_DOWNLOAD_THEME = 27;

	public static final int NEED_DOWNLOAD_THEME_ADVERTISEMENT = 28;

	public static final int NO_NEED_DOWNLOAD_THEME_ADVERTISEMENT = 29;

	public static final int NO_NEW_THEME_WIDGET_RES = 31;
	
	//downloadByte
	public static final int DOWNLOAD_DATA_SUCCESS = 35;
	public static final int DOWNLOAD_DATA_FAIL = 36;
	public static final int PARSE_XML_ERROR = 37;
	public static final int UNKNOWNHOST_ERROR = 38;
	
	public static final int RECOMMEND_DATA_NOT_EXIST = 66;
	public static final int WITHOUT_SDCARD = 65;
	public static final int PATCH_APKFILE_FAIL = 64;
	public static final int SAVE_FILE_FAIL = 63;
	public static final int DOWNLOAD_FILE_INTERRUPT = 62;
    
    // Open platform
	public static final int UPDATE_RECOMMEND_APP_INFO_SUCCESS = 39;

	public static final int UPDATE_RECOMMEND_APP_INFO_FAIL = 40;

	public static final int DOWNLOAD_RECOMMEND_APP_SUCCESS = 41;

	public static final int DOWNLOAD_RECOMMEND_APP_FAIL = 42;

	public static final int DOWNLOAD_RECOMMEND_AD_SUCCESS = 43;

	public static final int DOWNLOAD_RECOMMEND_AD_FAIL = 44;

	public static final int NO_NEED_UPDATE_OPEN_PLATFORM_DATA = 45;

	public static final int UPDATE_OPEN_PLATFORM_DATA_SUCCESS = 46;

	public static final int UPDATE_OPEN_PLATFORM_DATA_FAIL = 47;

	// Upload UserInput
	public static final int USER_INPUT_ERROR = 45;

	// update platformappinfo
	public static final int UPDATE_PLATFORM_APP_INFO_SUCCESS = 48;

	public static final int UPDATE_PLATFORM_APP_INFO_FAIL = 49;

	public static final int DOWNLOAD_PLATFORM_APP_SUCCESS = 50;

	public static final int DOWNLOAD_PLATFORM_APP_FAIL = 51;

	public static final int DOWNLOAD_PLATFORM_AD_SUCCESS = 52;

	public static final int DOWNLOAD_PLATFROM_AD_FAIL = 53;

	// uploading data of diminputproduct
	public static final int ERROR_DIMPRODUCTPK = 71;

	public static final int DOWNLOAD_BIGRAM_SUCCESS = 54;

	public static final int DOWNLOAD_BIGRAM_FAIL = 55;

	public static final int DOWNLOAD_BIGRAM_CANCEL = 56;

	public static final int NEW_THEME_INFO = 57;

	public static final int NEW_THEME_KEYWORDS = 58;

	public static final int NO_NEW_THEME_KEYWORDS = 59;

	// update expression repository
	public static final int UPDATE_EXPRESSION_REPO_SUCCESS = 60;

	public static final int GET_PRODUCTINFO_SUCCESS = 70;

	public static final int UPDATE_EXPRESSION_REPO_FAIL = 61;

	public static final int NEW_EXPRESSION_KEYWORDS = 69;
	public static final int NO_NEW_EXPRESSION_KEYWORDS = 68;

	public static final int NEW_EXPRESSION_SEARCH_INFO = 67;

	public static final int GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO_SUCCESS = 72;

	public static final int GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO_FAIL = 73;

	public static final int GET_QQ_EXPRESSION_INFO_SUCCESS = 74;

	public static final int GET_QQ_EXPRESSION_INFO_FAIL = 75;
	
	public static final int GET_QQ_EXPRESSION_PACKAGE_SUCCESS = 76;
	
	public static final int GET_QQ_EXPRESSION_PACKAGE_FAIL = 77;
	
	public static final int GET_PERSONCENTER_INFO_SUCCESS = 78;

	public static final int GET_PERSONCENTER_INFO_FAIL = 79;
	
	//sogou wallpaper 
	
	public static final int NEED_DOWNLOAD_SOGOU_WALLPAPER = 90;
	
	public static final int NO_NEED_DOWNLOAD_SOGOU_WALLPAPER = 100;
		
	public static final int SYNC_DICT_SUCCESS = 80;

	public static final int SYNC_DICT_FAIL = 81;

	public static final int SYNC_DICT_VAIN = 82;
	
	public static final int GET_QQ_FRIEND_INFO_RE_AUTHORISE = 83;

	public static final int GET_QQ_FRIEND_INFO_FAIL = 84;

		public static final int SMART_SEARCH_REQUEST_BLOCKED_BY_WHITE_LIST = 85;

		public static final int SMART_SEARCH_REQUEST_NO_RESULT = 86;

		public static final int SMART_SEARCH_REQUEST_SUCCESS = 87;

		public static final int SMART_SEARCH_REQUEST_ERROR = 88;
		
		public static final int UPDATE_ENTRANCE_RECOMMEND_SUCCESS = 101;
		
		public static final int UPDATE_ENTRANCE_RECOMMEND_FAILED = 102;
		
		public static final int GET_SKIN_DOWNLOAD_RANK_INFO_SUCCESS = 103;
		
		public static final int GET_SKIN_DOWNLOAD_RANK_INFO_FAIL = 104;
		
		public static final int GET_SKIN_DOWNLOAD_RANK_INFO_VAIN = 105;
		
		public static final int UPDATE_EXPRESSION_RECOMMEND_XML_SUCCESS = 106;
		
		public static final int UPDATE_EXPRESSION_RECOMMEND_XML_FAIL = 107;
		
		public static final int UPDATE_EXPRESSION_SPECIALTY_XML_SUCCESS = 108;
		
		public static final int UPDATE_EXPRESSION_SPECIALTY_XML_FAIL = 109;
		
		public static final int GET_EXPRESSION_DETAIL_XML_SUCCESS = 110;
		
		public static final int GET_EXPRESSION_DETAIL_XML_FAIL = 111;
		
		public static final int GET_EXPRESSION_AUTHOR_INFO_XML_SUCCESS = 112;
		
		public static final int GET_EXPRESSION_AUTHOR_INFO_XML_FAIL = 113;
		
		public static final int NO_RESULT = 114;
        public static final int GET_WEB_THEME_INFO_FAIL = 115;
        
        public static final int UPDATE_EXPRESSION_KEYBOARD_RECOMMEND_INFO_SUCCESS = 116;
        public static final int UPDATE_EXPRESSION_KEYBOARD_RECOMMEND_INFO_FAIL = 117;
        
        public static final int GET_MCD_COOPER_INFO_SUCCESS = 118;
        public static final int GET_MCD_COOPER_INFO_FAIL = 119;
        public static final int NEED_UPGRADE_PATCH = 120;
        public static final int NO_NEED_UPGRADE_PATCH = 121;
        public static final int DOWNLOAD_PATCH_SUCCESS = 122;
        public static final int DOWNLOAD_PATCH_FAIL = 123;
        public static final int UPDATE_SYMBOL_PREVIEW_SUCCESS = 124;
        public static final int UPDATE_SYMBOL_PREVIEW_FAIL = 125;
        public static final int UPDATE_SYMBOL_LIST_SUCCESS = 124;
        public static final int UPDATE_SYMBOL_LIST_FAIL = 125;
        public static final int PARSE_JSON_ERROR = 126;
        
        public static final int INSUFFICIENT_STORAGE =127;//磁盘空间不足
        
        // 表情商店Emoji推荐
        public static final int UPDATE_EMOJI_UPDATE_SUCCESS = 128;
        public static final int UPDATE_EMOJI_UPDATE_FAIL = 129;
        public static final  int SGID_OUT_OF_VALIDITY = 130;// sgid 过期
	/**
	 * Selectors for uploadContext(String, String, int). XML saves and SAX-parses the reply, JSON
	 * only saves it to the temp file, and NO_CONTENT returns the status without reading the body.
	 * Any other value returns INTERNET_CONNECTION_INVALID after the request has been sent.
	 */
	public final static int RESPONSE_TYPE_XML = 1001;
	public final static int RESPONSE_TYPE_JSON = 1002;
	public final static int RESPONSE_TYPE_NO_CONTENT = 1003;
	/**
	 * Passed to the BaseXMLHandler constructor. The constructor builds the handler before anything
	 * assigns this field, so the handler always receives the field's default of 0.
	 */
	protected int mCategory;
	/**
	 * Words parsed from the latest XML reply by checkResponse or checkResponseWithDecode.
	 * getUpdatedWordList returns this same map reference, not a copy.
	 */
	private HashMap<String, ArrayList<String>> wordList;
	private ArrayList<BaseXMLHandler.ThemeWidget> themeWidgetList;
	private BaseXMLHandler.URLMessage urlMessage;

	private Context mContext;
	/**
	 * One SAX handler reused for every parse. parseThemeWidgetXml and parseURLMessageXML call
	 * reset() before parsing; checkResponse and checkResponseWithDecode parse without a reset.
	 */
	private BaseXMLHandler mHandler;

	public static boolean isWriteDBWordList = false;
	/**
	 * The single HTTP client behind every request. URL, connection and response code are held
	 * inside it, so each method sets the URL, opens, reads getResponseCode() and disconnects in
	 * that order on this one object.
	 */
	protected HttpClients mHc;
	/**
	 * Path given by the caller where check* methods and receiveXMLFile store the response body
	 * before it is parsed. Every request on this instance overwrites the same file.
	 */
	protected String mReceiveXMLTempFile;
	/**
	 * Built once in the constructor with external entities turned off. It stays null if creation
	 * fails, and each later parse then throws into the catch blocks that return PARSE_XML_ERROR or
	 * null.
	 */
	protected SAXParser mSaxparser;

	/**
	 * Set true at the start of each request. disConnect() and cancelDownload() clear it, and a
	 * successful check* call clears it too. When a check* method finds it false, the request was
	 * cancelled while open and INTERNET_CONNECTION_CANCELED (18) is returned.
	 */
	protected boolean mConnectFlag;
	/**
	 * Key/value messages from the latest XML parse, returned by reference through getMessages().
	 */
	protected HashMap<String, String> message;
	/**
	 * When true, download methods open the connection at mStartOffset instead of 0, and the flag
	 * is passed on to mHc so it can resume into the existing local file.
	 */
	private boolean mUsingBreakTransfer;

	/**
	 * Byte offset used for resumed downloads; it only takes effect while mUsingBreakTransfer is
	 * true.
	 */
	private int mStartOffset;
	/**
	 * Raw set of WordDownloadListener objects, guarded by synchronizing on the set itself. It is a
	 * HashSet, so adding the same listener twice keeps one entry.
	 */
	private Set mDownloadListeners;

	/**
	 * Written and read through DownloadEvent.setSize and getSize. The value lives on the outer
	 * object rather than on each event, so every event shows the latest size set.
	 */
	private int mDownLoadSize;

	/**
	 * Set only by downloadSpeechOfflineFile, from the response Content-Length (0 when the length
	 * is unknown).
	 */
	private int mFileTotalSize;

	public int getFileTotalSize() {
		return mFileTotalSize;
	}

	public ArrayList<BaseXMLHandler.ThemeWidget> getThemeWidgetList() {
		return themeWidgetList;
	}

	public HashMap<String, ArrayList<String>> getUpdatedWordList() {
		return wordList;
	}

	public BaseXMLHandler.URLMessage getURLMessage() {
		return urlMessage;
	}

	public HashMap<String, String> getMessages() {
		return message;
	}

	public boolean getConnectFlag() {
		return mConnectFlag;
	}

	/**
	 * Returns the value stored by setBreakTransferStartOffset; nothing in this class updates it
	 * while downloading.
	 */
	public int getBreakTransferStartOffset() {
		return mStartOffset;
	}

	/**
	 * Progress event sent to WordDownloadListener.onDownload. The size methods use the enclosing
	 * mDownLoadSize field, while the total size is kept per event.
	 */
	public class DownloadEvent extends EventObject {
		private int mTotalSize;

		public DownloadEvent(Object source) {
			super(source);
		}

		public int getSize() {
			return mDownLoadSize;
		}

		public void setSize(int size) {
			mDownLoadSize = size;
		}

		public void setTotalSize(int totalSize) {
			mTotalSize = totalSize;
		}

		public int getTotalSize() {
			return mTotalSize;
		}

	}

	/**
	 * Registration is synchronized with the snapshot taken in each dispatch, so a listener added
	 * during a dispatch is only called from the next event on.
	 */
	public void addDownloadListener(WordDownloadListener downloadListener) {
		synchronized (mDownloadListeners) {
			mDownloadListeners.add(downloadListener);
		}
	}

	/**
	 * Forwarded straight to mHc; this class keeps no reference to the listener.
	 */
	public void addTestMobileNetDownListener(final HttpClients.TestMobileNetDownListener listener){
		mHc.setTestMobileNetDownListener(listener);
	}
	public void addTestMobileNetUpListener(HttpClients.TestMobileNetUpListener listener){
		mHc.setTestMobileNetUpListener(listener);
	}
	/**
	 * Fan-out listener given to mHandler and to the size listener. Every callback forwards to all
	 * registered WordDownloadListeners.
	 */
	private WordDownloadListener mWordDownloadLister = new WordDownloadListener() {
		@Override
		public void onWordComing(BaseXMLHandler.WordPair word) {
			// The listener set is copied under the lock and iterated outside it. Callbacks
			// therefore run without holding the lock, and a listener that adds another listener
			// during the loop does not raise ConcurrentModificationException.
			Set lset;
			synchronized (mDownloadListeners) {
				lset = new HashSet(mDownloadListeners);
			}
			Iterator iterator = lset.iterator();
			while (iterator.hasNext()) {
				((WordDownloadListener) iterator.next()).onWordComing(word);
				}

		}

		@Override
		public void onFirstWord() {
			Set lset;
			synchronized (mDownloadListeners) {
				lset = new HashSet(mDownloadListeners);
			}
			Iterator iterator = lset.iterator();
			while (iterator.hasNext()) {
				((WordDownloadListener) iterator.next()).onFirstWord();
			}
		}

		@Override
		public void onLastWord() {
			Set lset;
			synchronized (mDownloadListeners) {
				lset = new HashSet(mDownloadListeners);
			}
			Iterator iterator = lset.iterator();
			while (iterator.hasNext()) {
				((WordDownloadListener) iterator.next()).onLastWord();
			}
		}

		// Not called by BaseXMLHandler here. The HttpClients size listener in the constructor
		// calls it for each size change, and it uses the same copy-then-iterate dispatch.
		public void onDownload(final DownloadEvent event) {
			Set lset;
			synchronized (mDownloadListeners) {
				lset = new HashSet(mDownloadListeners);
			}
			Iterator iterator = lset.iterator();
			while (iterator.hasNext()) {
				((WordDownloadListener) iterator.next()).onDownload(event);
			}
		}
	};

	/**
	 * Creates the HTTP client and the shared XML handler and wires progress. The XML handler
	 * pushes word events into mWordDownloadLister, and mHc size changes are converted into
	 * DownloadEvents for the same listener.
	 */
	public InternetConnection(Context context,
			String receiveXMLTempFile) {
		mContext = context;
		mHc = new HttpClients(mContext);
		mHandler = new BaseXMLHandler(
				InternetConnection.this.mCategory);
		mHandler.setWordDownloadListener(mWordDownloadLister);

		mReceiveXMLTempFile = receiveXMLTempFile;
		mDownloadListeners = new HashSet();
		// Bridges transport progress to the word listeners. Each HttpClients.SizeEvent becomes a
		// DownloadEvent carrying the current and total sizes, so listeners get download progress
		// and parsed words through one interface.
		mHc.addSizeListener(new HttpClients.SizeListener() {
			public void onSizeChanged(final HttpClients.SizeEvent event) {
				DownloadEvent downloadEvent = new DownloadEvent(this);
				downloadEvent.setSize(event.getSize());
				downloadEvent.setTotalSize(event.getTotalSize());
				mWordDownloadLister.onDownload(downloadEvent);
				// LOGD prints nothing while DEBUG is false, but its string argument is still built
				// on every size change.
				LOGD("ssss");
				LOGD(String.valueOf(event.getSize()));
			}
        });
		// Any failure here is only printed, so construction always completes; later parses then
		// fail inside their own catch blocks.
		try {
			mSaxparser = SAXParserFactory.newInstance().newSAXParser();
			// server responses must not pull in external entities
			mSaxparser.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
			mSaxparser.getXMLReader().setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Fetches the user dictionary through obtainUserDictByte and writes the bytes to localPath. It
     * returns DOWNLOAD_FILE_SUCCESS only when bytes arrived and the file write reported success,
     * and DOWNLOAD_FILE_FAIL for a null body or a failed write.
     */
    public int downloadUserDictBySEW(SogouUrlEncrypt coder, String dataLink,String localPath){
		byte[] result = null;
    	result = obtainUserDictByte(coder,dataLink);
    	
    	if (result == null) {
			return DOWNLOAD_FILE_FAIL;
		}
    	// The parsed object is not kept and any exception is swallowed, so the bytes are written
    	// whether or not they form JSON.
    	try {
			new JSONObject(new String(result));
		} catch (Exception e) {
		}
		if (FileOperator.writeByteToFile(result, localPath)) {
    		return DOWNLOAD_FILE_SUCCESS;
		}
    	
    	return DOWNLOAD_FILE_FAIL;
    }
    /**
     * Compile-time switch for LOGD; with false, Log.d is never reached.
     */
    private static final boolean DEBUG = false;
    private static final String TAG = "InternetConnection";
    private void LOGD(String info) {
        if (DEBUG) {
            Log.d(TAG, info);
        }
    }
//*****************************************************user dic	
	/**
	 * 获得云词库数据
	 * @param coder
	 * @param linkUrl
	 */
	public byte[] obtainUserDictByte(SogouUrlEncrypt coder, String linkUrl) {
       // A null or empty link returns null before any network work, so callers treat it like a
       // failed download.
       if(TextUtils.isEmpty(linkUrl)){
    	   return null;
       }
		// POST parameters for method ID 152. The encoded path uses this value; the plain path
		// below builds the same parameters again.
		String postBody = NetWorkSettingInfoManager.getInstance(this.mContext).jointPostParams(
				152);
		byte[] recieveByte = null;
		String uriStr = linkUrl;
		String getBody = "";
		if (uriStr.contains("?")) {
			String[] splits = uriStr.split("\\?");
			if (splits != null) {
				if(splits.length > 0 ){
					uriStr = splits[0];
				}
				if (splits.length > 1) {
					getBody = splits[1];
				}
			}
		}
		HttpResponse hr;
        // With a coder, the path, query and body are encoded into one request string sent to the
        // URL for method ID 107, and the reply bytes must be decoded before use. A null reply body
        // leaves the result null.
        if (coder != null) {
            mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(107));
            hr = mHc.openConnectionWithSogouEncryptWall(coder.encode(uriStr, getBody, postBody.getBytes()), null);
            byte[] respBody = mHc.getResponseByteArray(hr);
            if (respBody != null) {
                //收到服务器返回，其返回须要解密
                recieveByte = coder.decode(respBody);
            }
        } else {
            // Without a coder, the full original link, including its query, is requested directly
            // and the raw reply bytes are returned.
            mHc.setURL(linkUrl);
            hr = mHc.openConnection(NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(152));

            recieveByte = mHc.getResponseByteArray(hr);
        }
		return recieveByte;
	}	
//*****************************************************user dic 

	/**
	 * register offer operate
	 * 
	 * @param keywordMap
	 * @return connection result
	 */
	public int register(Map<String, String> keywordMap) {
		// Posts the keyword map to the URL for method ID 0 and returns checkResponse's code. On
		// 200 the XML reply is parsed into the message fields; otherwise the status or a
		// cancel/invalid code comes back.
		int serverConnectionStatusCode = uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext)
						.getURL(0),
				keywordMap);
		return serverConnectionStatusCode;
	}

	public int login(Map<String, String> keywordMap) {
		int serverConnectionStatusCode = uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext)
						.getURL(1),
				keywordMap);
		return serverConnectionStatusCode;
	}


	public int feedBack(Map<String, String> keywordMap) {
		int serverConnectionStatusCode = uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext)
						.getURL(2),
				keywordMap);
		return serverConnectionStatusCode;
	}

	/**
	 * Uses the boolean overload of uploadContext, which passes false to mHc.openConnection
	 * together with the body; the reply is still saved and parsed as XML.
	 */
	public int getWordNotation(String uploadBody) {
		int serverConnectionStatusCode = uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext)
						.getURL(78),
				uploadBody, false);
		return serverConnectionStatusCode;
	}

	/**
	 * Unlike the body-posting LBS calls below, this one puts uploadBody into the URL through
	 * getURL(57, uploadBody, 0, 0) and opens from start offset 0 without a body.
	 */
	public int checkProvinceLBSInfo(String uploadBody) {

		mConnectFlag = true;

		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(
				57,
				uploadBody, 0, 0));

		mHc.openConnection(0);

		final int status_code = mHc.getResponseCode();

		return checkResponse(status_code);
	}

	/**
	 * Posts uploadBody to the URL for method ID 83 and parses the XML reply through checkResponse.
	 */
	public int checkCurrentLBSInfo(String uploadBody) {

		mConnectFlag = true;
		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(
				83));

		mHc.openConnection(uploadBody);

		final int status_code = mHc.getResponseCode();

		return checkResponse(status_code);
	}

	public int checkCurrentLocationLBSDict(String uploadBody) {
		mConnectFlag = true;
		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(
				53));

		mHc.openConnection(uploadBody);
		int status_code = mHc.getResponseCode();
		return checkResponse(status_code);
	}

	/**
	 * Appends uploadBody to the URL for type 103 and uses checkJsonResponse, so on success the
	 * JSON body is only saved to mReceiveXMLTempFile for the caller to read.
	 */
	public int getLBSDictProInfo(String uploadBody) {
		return processJsonInternetByType(103, uploadBody);
	}

	/**
	 * The XML reply is parsed into the message fields, which callers read through getMessages()
	 * after a 200.
	 */
	public int updateSoftware() {

		return processInternetByType(4);
	}

	public int updateSoftwareManually() {
		return processInternetByType(21);
	}

	/**
	 * Uploads the file at userDictionaryPath to the URL for method ID 5. A missing file returns
	 * USER_DICIONARY_ERROR without contacting the server.
	 */
	public int uploadUserDictionary(String userDictionaryPath) {
		int serverConnectionStatusCode = uploadUserDictionary(
				userDictionaryPath, NetWorkSettingInfoManager.getInstance(
						mContext).getURL(
						5));

		return serverConnectionStatusCode;
	}

	public int showHotdictPage(String uploadBody) {

		int serverConnectionStatusCode = uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext).getURL(
						17),
				uploadBody);
		return serverConnectionStatusCode;
	}

	/**
	 * Non-strict request: returns the raw status after disconnecting, without saving or parsing
	 * the body.
	 */
	public int showRecommendAppsPage() {
		return processInternetByTypeWithParam(
				26, null, false);
	}

	/**
	 * Encoded upload for ID 155; the inputs become POST parameters and the decoded reply goes
	 * through checkResponseWithDecode.
	 */
	public int sendContactWithSogouEncryptWall(SogouUrlEncrypt coder, String... inputs) {
		int serverConnectionStatusCode = uploadContextWithSogouEncryptWall(155,coder, inputs);

		return serverConnectionStatusCode;
	}
	/**
	 * Only the status matters here; RESPONSE_TYPE_NO_CONTENT disconnects without reading the
	 * reply.
	 */
	public int sendDefakeInfo(String uploadBody) {
        int serverConnectionStatusCode = uploadContext(
                NetWorkSettingInfoManager.getInstance(mContext).getURL(
                        99),
                        uploadBody, RESPONSE_TYPE_NO_CONTENT);

        return serverConnectionStatusCode;
    }

	public int updateSoftwareStatisticWithSogouEncryptWall(SogouUrlEncrypt encrypter, String... inputs) {
	    int serverConnectionStatusCode = uploadContextWithSogouEncryptWall(7,encrypter, inputs);
        return serverConnectionStatusCode;
    }
	/**
	 * Reads a dictionary file into memory behind a cookie header line. It returns null for an
	 * empty path, a missing file or any I/O exception.
	 */
	private byte[] getUserDictByte(String dictLocation){
		if(TextUtils.isEmpty(dictLocation)){
			return null;
		}
		File dict = null;
		if(!TextUtils.isEmpty(dictLocation)){
			dict = new File(dictLocation);
			if(!dict.exists()){
				return null;
			}
		}
		if (dict == null) {
			return null;
		}
		ByteArrayOutputStream bs = null;
		InputStream fileInput = null;
		try{
			fileInput = new BufferedInputStream(new FileInputStream(dict));
			bs = new ByteArrayOutputStream();

		            /*
		             * cookies
		             */
			bs.write(((NetWorkSettingInfoManager.getInstance(mContext).getS_COOKIEWhetherEncrypt(false) + "\r\n").getBytes()));

			byte[] buffer = new byte[1024];
			int i = -1;
			// Reads until read() returns 0 or less, in 1024-byte chunks.
			while ((i = fileInput.read(buffer)) > 0) {
				bs.write(buffer, 0, i);
			}

			byte[] fileBytes = bs.toByteArray();
			return  fileBytes;
		}catch (Exception e) {			
		}finally{
			// Both streams are closed on every exit; on success the byte array was already taken,
			// so closing does not affect the returned value.
			StreamUtil.closeStream(bs);
			StreamUtil.closeStream(fileInput);
		}
		return null;
	}
	/**
	 * Generic XML upload to a caller-given URL; the result is checkResponse's code.
	 */
	public int uploadContactData(String uri, String postBody){
		int serverConnectionStatusCode = uploadContext(
	                uri,
	                postBody);
		return serverConnectionStatusCode;
	}
	/**
	 * Requests cloud-input data as a serialized protobuf and streams the reply into respBody. It
	 * returns DOWNLOAD_DATA_FAIL for a null requestInfo or respBody, or when serialization throws,
	 * and DOWNLOAD_DATA_SUCCESS only when mHc.downloadResponseBody returns 0.
	 */
	public int downloadCloudInputDate(CloudRequestInfo requestInfo, Bundle bundle,CloudAssocData.ServerResponseBody respBody, SogouUrlEncrypt coder){
	    if (requestInfo==null || respBody == null) return DOWNLOAD_DATA_FAIL;
		int result = DOWNLOAD_DATA_FAIL;
		 CloudAssocData.ClientRequestBody requstBody = CloudInputProtocolParser.parseRequestBody(requestInfo, mContext, bundle);
        // The buffer is sized with getSerializedSize(), so writeTo fills it exactly; a smaller
        // buffer would make the write throw and end in the failure return.
        byte[] bodyResult = new byte[requstBody.getSerializedSize()];
        try {
            requstBody.writeTo(CodedOutputByteBufferNano.newInstance(bodyResult));
        } catch (Exception e) {
        	e.printStackTrace();
        	  return result;
        }
	   
        String cmdParam =
              NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(
                      20);

        // StatisticsData start and end times bracket the whole request and body download, giving
        // the total duration for method ID 20.
        StatisticsData.mDurTotalBegin = System.currentTimeMillis();
		   HttpResponse response = getResponseWithEncryptWallRequest(20, coder, cmdParam,
	              bodyResult);
		     // Save the body through parsehandle while download data
		    int downloadBodyResult = mHc.downloadResponseBody(response, coder, 20, respBody);
		    // Disconnects before the result is checked, so the connection is released on success
		    // and on failure.
		    mHc.disConnect();
		    StatisticsData.mDurTotalEnd = System.currentTimeMillis();
			if(downloadBodyResult ==0){
				result = DOWNLOAD_DATA_SUCCESS;
			}
		return result;
		
	}
	
	/**
	 * Shortcut to downloadByte with the URL for method ID 107 as the encoded-request endpoint and
	 * method ID 132 for the target URL and query.
	 */
	public int downloadQuickTypeData(byte[] body,byte[] uri,SogouUrlEncrypt signer){
		return downloadByte(NetWorkSettingInfoManager.getInstance(mContext).getURL(107), body, uri,signer, 132);
	}
	/**
	 * Sends body to the URL for the given method ID (plain) or through url (encoded) and lets
	 * mHc.downloadByte handle the reply with the caller's uri array. It returns DOWNLOAD_DATA_FAIL
	 * for null arrays or a failed read, INTERNET_CONNECTION_FAIL for a non-200 status, and
	 * DOWNLOAD_DATA_SUCCESS when the read returns 0.
	 */
	public int downloadByte(String url, byte[] body,
			byte[] uri, SogouUrlEncrypt coder, int method) {
		if (uri == null || body == null) {
			return DOWNLOAD_DATA_FAIL;
		}
		int result = DOWNLOAD_DATA_FAIL;
		String uriStr = NetWorkSettingInfoManager.getInstance(mContext).getURL(method);
		String getBody = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(
				method);
		HttpResponse response = null;
		// Timing statistics are recorded only for method ID 20, matching downloadCloudInputDate.
		if (method == 20) {
			StatisticsData.mDurTotalBegin = System.currentTimeMillis();
		}
		// Without a coder the query is appended to the method URL, for example "base?k=v", and
		// body is posted as-is. With a coder, url receives the encoded string instead.
		if (coder == null) {
			mHc.setURL(uriStr + ("?") + getBody);
			response = mHc.openConnection(body, null);
		} else {
			mHc.setURL(url);
			String str = coder.encode(uriStr, getBody, body);
			response = mHc.openConnectionWithSogouEncryptWall(str, null);
		}

		// postRequest runs before the status is read, so getResponseCode reflects the sent
		// request.
		mHc.postRequest(null);
		if (mHc.getResponseCode() != 200) {
			mHc.disConnect();
			return INTERNET_CONNECTION_FAIL;
		}

		// return byte result

		byte[] byteRet = uri;
		// The caller's uri array is passed on unchanged; this method only maps the integer result.
		int streamResult = mHc.downloadByte(response, byteRet, coder, method);
		mHc.disConnect();

		if (method == 20) {
			StatisticsData.mDurTotalEnd = System.currentTimeMillis();
		}
		if (streamResult == 0) {
			result = DOWNLOAD_DATA_SUCCESS;
		}
		return result;
	}

	/**
	 * Downloads the flx advertisement white list as an encrypted protobuf and overwrites the local
	 * file when the server offers a newer version. Each failure maps to its own DownloadResult
	 * constant, and the finally block disconnects on every path after the request.
	 */
	public FlxAdWhiteListController.DownloadResult downloadFlxAdvertisementWhiteList(String uri, String name, int version) {
		AthenaHttpBodyProtocol.UpStreamBody upBody = new AthenaHttpBodyProtocol.UpStreamBody();
		AthenaHttpBodyProtocol.UpStream upStream = new AthenaHttpBodyProtocol.UpStream();
		upStream.name = name;
		upStream.version = version;
		upStream.location = 1;
		// A fresh UpStreamBody has no configs, so a one-slot array is created for the single
		// requested config.
		if (upBody.configs == null || upBody.configs.length == 0) {
			upBody.configs = new AthenaHttpBodyProtocol.UpStream[1];
		}
		upBody.configs[0] = upStream;
		// The extra field is a query-style string, for example "h=<android
		// id>&r=<channel>&v=<version name>", built from SettingManager values.
		upBody.extra = "h=" + SettingManager.getInstance(mContext).getAndroidID() + "&r="
				+ SettingManager.getInstance(mContext).getChannel() + "&v="
				+ SettingManager.getInstance(mContext).getVersionName();
		byte[] bodyBytes = new byte[upBody.getSerializedSize()];
		byte[] encryptedBody;
		try {
			upBody.writeTo(CodedOutputByteBufferNano.newInstance(bodyBytes));
			// Serialization and encryption share one try block; a failure in either returns
			// BUILD_UPLOAD_DATA_FAILED before any connection is opened.
			encryptedBody = AthenaProtobufInterface.encryptProto(bodyBytes, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return FlxAdWhiteListController.DownloadResult.BUILD_UPLOAD_DATA_FAILED;
		}
		mHc.setURL(uri);
		mHc.getRequestBuilder().addHeader("Host", "api.example");
		mHc.getRequestBuilder().addHeader("Connection", "close");
		HttpResponse response = mHc.openConnection(encryptedBody, "flxAdvertisementWhiteList");
		if (mHc.getResponseCode() != 200) {
			mHc.disConnect();
			return FlxAdWhiteListController.DownloadResult.CONNECTION_FAILED;
		}
		// A Content-Length of 0, or a negative value for unknown length, is treated as no data,
		// even when a body might follow.
		if (response.getContentLength() <= 0) {
			mHc.disConnect();
			return FlxAdWhiteListController.DownloadResult.DOWNLOAD_DATA_NULL;
		}
		FileOutputStream fileOutput = null;
		try {
			// The body is read fully, decrypted and then parsed. readInputStreamToByte returns
			// null for an empty stream, and the resulting exception lands in the catch and returns
			// CREATE_WHITE_LIST_FILE_FAILED.
			AthenaHttpBodyProtocol.DownStreamBody downBody = AthenaHttpBodyProtocol.DownStreamBody.parseFrom(
					CodedInputByteBufferNano.newInstance(AthenaProtobufInterface.decryptProto(readInputStreamToByte(response.getContent()))));
			// The reply must carry exactly one config, mirroring the single config that was
			// requested.
			if (downBody.configs.length != 1) {
				return FlxAdWhiteListController.DownloadResult.DOWNLOAD_DATA_NUM_WRONG;
			}
			// Only a strictly newer version is accepted. With version 3 passed in, a server
			// version of 3 returns VERSION_WRONG, while 4 is written and reported.
			if (downBody.configs[0] != null && downBody.configs[0].version <= version) {
				return FlxAdWhiteListController.DownloadResult.VERSION_WRONG;
			}
			int newVersion = downBody.configs[0].version;
			File storeDir = new File(Environment.FLX_INTERNAL_TEMPLATE_STORE_PATH);
			File whiteListFile = new File(Environment.FLX_INTERNAL_TEMPLATE_STORE_PATH
					+ Environment.FLX_WHITE_LIST_FILE);
			// The directory and file are created if absent, and the stream is opened with append
			// false, so the old list is fully replaced by the new data.
			if (!storeDir.exists()) {
				storeDir.mkdirs();
			}
			if (!whiteListFile.exists()) {
				whiteListFile.createNewFile();
			}
			fileOutput = new FileOutputStream(whiteListFile, false);
			fileOutput.write(downBody.configs[0].data);
			fileOutput.flush();
			// The enum constant carries the new version through setVersion, so the caller reads it
			// from the returned result.
			FlxAdWhiteListController.DownloadResult result = FlxAdWhiteListController.DownloadResult.DOWNLOAD_SUCCESS;
			result.setVersion(newVersion);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return FlxAdWhiteListController.DownloadResult.CREATE_WHITE_LIST_FILE_FAILED;
		} finally {
			StreamUtil.closeStream(fileOutput);
			mHc.disConnect();
		}
	}

	/**
	 * Reads a whole stream into a byte array in 2048-byte chunks and closes the input on every
	 * path. It returns null for a null stream, an empty stream or an I/O error. For example reads
	 * of 2048, 2048 and 100 bytes give a 4196-byte array.
	 */
	public byte[] readInputStreamToByte(InputStream inputStream) {
		if (inputStream == null) {
			return null;
		}
		BufferedInputStream bufferedInput = null;
		ByteArrayOutputStream output = null;
		try {
			bufferedInput = new BufferedInputStream(inputStream);
			output = new ByteArrayOutputStream();
			byte[] buffer = new byte[2048];
			int total = 0;
			int read;
			while ((read = bufferedInput.read(buffer)) != -1) {
				if (read > 0) {
					output.write(buffer, 0, read);
					total += read;
				}
			}
			// The running total must match the output size and be non-zero; an empty body
			// therefore yields null, not a zero-length array.
			return total > 0 && total == output.size() ? output.toByteArray() : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			StreamUtil.closeStream(bufferedInput);
			StreamUtil.closeStream(output);
			StreamUtil.closeStream(inputStream);
		}
	}
	
	/**
	 * Re-parses the saved temp file for theme widgets without any network call. It returns null
	 * when the file is missing or parsing fails, and on success also refreshes the message map.
	 */
	public ArrayList<BaseXMLHandler.ThemeWidget> parseThemeWidgetXml() {
		try {

			if (!new File(this.mReceiveXMLTempFile).exists()) {
				return null;
			}

			// The handler is reset so that results from an earlier parse do not mix into this one.
			this.mHandler.reset();
			this.mSaxparser.parse(new File(this.mReceiveXMLTempFile),
					this.mHandler);
			this.message = this.mHandler.getMessage();
			this.themeWidgetList = this.mHandler.getThemeWidgetList();

			return themeWidgetList;

		} catch (SAXException e) {
			e.printStackTrace();
		} catch (AbstractMethodError e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Exceptions not caught above, including a null parser, are swallowed and end in the
			// null return.
			e.printStackTrace();
		}catch(Exception e){}

		return null;
	}

	/**
	 * Same re-parse as parseThemeWidgetXml but returns the URL message; only SAX and I/O
	 * exceptions are caught here.
	 */
	public BaseXMLHandler.URLMessage parseURLMessageXML() {
		try {
			if (!new File(this.mReceiveXMLTempFile).exists()) {
				return null;
			}
			this.mHandler.reset();
			this.mSaxparser.parse(new File(this.mReceiveXMLTempFile),
					this.mHandler);
			this.message = this.mHandler.getMessage();
			this.urlMessage = this.mHandler.getURLMessage();
			return urlMessage;
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Downloads uri to localPath, resuming from mStartOffset when break transfer is on, and passes
	 * uriRequest on to mHc. A status other than 200 or 206 disconnects and returns
	 * INTERNET_CONNECTION_FAIL (0).
	 */
	public int breakDownloadFile(String uri, String localPath, Request uriRequest) {
		int result = 0;

		LOGD("=========> downloadFile2 from server, url = " + uri
				+ "  to local path = " + localPath);

		mHc.setURL(uri);
        HttpResponse response = null;
        if(!mUsingBreakTransfer){
        	response = mHc.openConnection(0);
        }else{
        	response = mHc.openConnection(mStartOffset);
        }

		mHc.postRequest(null);

		int status_code = mHc.getResponseCode();
		LOGD("retrurn status code = " + status_code);

		// 206 is accepted along with 200 because a request opened at a non-zero offset is answered
		// with partial content.
		if(status_code != 200 && status_code != 206){
		    mHc.disConnect();
		    return INTERNET_CONNECTION_FAIL;
		}

		LOGD("[[downloadFile]] download file from local now, path = " + localPath);
		int fileResult = mHc.breakDownloadFile(response, localPath, mUsingBreakTransfer, uriRequest, mStartOffset);
		mHc.disConnect();
		
		
        // mHc result 0 is success and 2 is an interruption. Any other value becomes SAVE_FILE_FAIL
        // for request type 37 and DOWNLOAD_FILE_FAIL otherwise, so callers can tell save errors
        // from transfer errors for that type.
        if (fileResult == 0) {
            result = DOWNLOAD_FILE_SUCCESS;
        } else if(fileResult == 2){
            result = DOWNLOAD_FILE_INTERRUPT;
        }else if(uriRequest.mType == 37){
        	result = InternetConnection.SAVE_FILE_FAIL;
        }else {
            result = DOWNLOAD_FILE_FAIL;
        }
		return result;
	}

	public void setBreakDownloadListener(HttpClients.BreakTransferListener breakTransferListener){
		mHc.setBreakDownloadListener(breakTransferListener);
	}

	/**
	 * Affects every later download method, resumed or not, until it is changed again.
	 */
	public void setBreakTransferFlag(boolean breakdownload){
		mUsingBreakTransfer = breakdownload;
	}

	public void setBreakTransferStartOffset(int offset){
		mStartOffset = offset;
	}

	/**
	 * Only opens the connection, from offset 0 or mStartOffset, and returns the status code. It
	 * neither posts, downloads nor disconnects, leaving mHc open for the caller.
	 */
	public int prepareDownloadFile(String uri, String localPath) {
		LOGD("=========> prepare downloadFile from server, url = " + uri
				+ "  to local path = " + localPath);
		mHc.setURL(uri);
		if(!mUsingBreakTransfer){
		    mHc.openConnection(0);
		}else{
		    mHc.openConnection(mStartOffset);
		}
		

		int statusCode = mHc.getResponseCode();

		return statusCode;
	}
	
	/**
	 * Downloads the offline speech file after checking that the announced size fits in free SD
	 * card space. It returns INSUFFICIENT_STORAGE, INTERNET_CONNECTION_FAIL for non-200, or the
	 * download result.
	 */
	public int downloadSpeechOfflineFile(String uri, String localPath){
	    int result = 0;

	    LOGD("=========> downloadFile from server, url = " + uri);

	    mHc.setURL(uri);
	    HttpResponse response = null;
	    if(!mUsingBreakTransfer){
	        response = mHc.openConnection(0);
	    }else{
	        response = mHc.openConnection(mStartOffset);
	    }    

	    mHc.postRequest(null);

	    // A Content-Length of -1 (unknown) is stored as 0, so the space check below always passes
	    // for a reply without a length.
	    mFileTotalSize = response.getContentLength()!= -1?response.getContentLength():0;
	    
	    long currentDiskSize = Environment.getSDCardFreeSize(); 
	    // The space check runs before the status check; for example, a 500 MB body with 300 MB
	    // free returns INSUFFICIENT_STORAGE even if the status is not 200.
	    if (mFileTotalSize > currentDiskSize) {
	    	mHc.disConnect();
	    	return INSUFFICIENT_STORAGE;
	    }

	    int status_code = mHc.getResponseCode();
	    LOGD("retrurn status code = " + status_code);
	    
	    if(status_code != 200){
	        mHc.disConnect();
	        return INTERNET_CONNECTION_FAIL;
	    }

	    {
	        LOGD("[[downloadFile]] download file from local now, path = " + localPath);
	        int fileResult = mHc.downloadFile(response, localPath, mUsingBreakTransfer);
	        mHc.disConnect();
	        if (fileResult == 0) {
	            result = DOWNLOAD_FILE_SUCCESS;
	        } else {
	            result = DOWNLOAD_FILE_FAIL;
	        }
	    }
	    return result;
	}
	
	/**
	 * Plain file download. A non-200 status disconnects and returns 0, which equals
	 * INTERNET_CONNECTION_FAIL. Otherwise it returns DOWNLOAD_FILE_SUCCESS or DOWNLOAD_FILE_FAIL
	 * according to mHc.downloadFile.
	 */
	public int downloadFile(String uri, String localPath) {
		int result = 0;

		LOGD("=========> downloadFile from server, url = " + uri
				+ "  to local path = " + localPath);

		mHc.setURL(uri);
        HttpResponse response = null;
        if(!mUsingBreakTransfer){
        	response = mHc.openConnection(0);
        }else{
        	response = mHc.openConnection(mStartOffset);
        }

		mHc.postRequest(null);

		int status_code = mHc.getResponseCode();
		LOGD("retrurn status code = " + status_code);

		if (status_code != 200) {
			mHc.disConnect();
		}
		// The empty 200 branch falls through to the download block; every other status has already
		// been disconnected above and returns 0.
		if (status_code == 200) {
			
		} else {
			return 0;
		}

		{
			LOGD("[[downloadFile]] download file from local now, path = " + localPath);
			int fileResult = mHc.downloadFile(response, localPath, mUsingBreakTransfer);
			mHc.disConnect();
			if (fileResult == 0) {
				result = DOWNLOAD_FILE_SUCCESS;
			} else {
				result = DOWNLOAD_FILE_FAIL;
			}
		}
		return result;
	}

	/**
	 * Same flow as downloadFile, but the body is fetched by mHc.downloadFileMultiThread with
	 * uriRequest; only 200 is accepted.
	 */
	public int downloadFileMulti(String uri, String localPath, Request uriRequest) {
		int result = 0;

		LOGD("=========> downloadFile from server, url = " + uri
				+ "  to local path = " + localPath);

		mHc.setURL(uri);
        HttpResponse response = null;
        if(!mUsingBreakTransfer){
        	response = mHc.openConnection(0);
        }else{
        	response = mHc.openConnection(mStartOffset);
        }

		mHc.postRequest(null);

		int status_code = mHc.getResponseCode();
		LOGD("retrurn status code = " + status_code);

		if (status_code != 200) {
			mHc.disConnect();
			return 0;
		}

		LOGD("[[downloadFile]] download file from local now, path = " + localPath);
		int fileResult = mHc.downloadFileMultiThread(response, localPath, mUsingBreakTransfer, uriRequest);
		mHc.disConnect();
		if (fileResult == 0) {
			result = DOWNLOAD_FILE_SUCCESS;
		} else {
			result = DOWNLOAD_FILE_FAIL;
		}
		return result;
	}
	
	/**
	 * Uploads the native crash log through the encoded path with ID 54 and deletes the log only
	 * when the result is exactly 200. Without a log file it returns INTERNET_CONNECTION_INVALID
	 * and sends nothing.
	 */
	public int sendNativeCrashLogWithSogouEncryptWall(SogouUrlEncrypt coder) {
        File nativeCrashFile = new File(ErrorTrace.NATIVE_CRASH_LOG_PATH);
        if (nativeCrashFile.exists()) {
            String responseCodeStr = FileOperator.readFileToString(nativeCrashFile);
            int serverConnectionStatusCode = uploadContextWithSogouEncryptWall(54,
            		coder,responseCodeStr);
            if (200 == serverConnectionStatusCode) {
            	nativeCrashFile.delete();
            }
            return serverConnectionStatusCode;
        }
        return INTERNET_CONNECTION_INVALID;
    }
	
	
	/**
	 * Sends one pingback of the given type and returns the raw response code. Type 63 posts the
	 * params map through openSmartConnection and returns -1 when the map is null. Every other type
	 * builds a URL and disconnects before the status is read.
	 */
	public int sendPingback(int pingBackType, String parma,Map<String, String> params,byte[] body,SogouUrlEncrypt coder) {

		StringBuilder builder = new StringBuilder();
		builder.setLength(0);
		if (63 != pingBackType) {
			if (106 == pingBackType
					|| 117 == pingBackType
					|| 134 == pingBackType) {
				// These three types need a non-empty body and return INTERNET_CONNECTION_INVALID
				// before any request otherwise.
				if (body == null || body.length == 0) {
					return INTERNET_CONNECTION_INVALID;
				}
				String uri = NetWorkSettingInfoManager.getInstance(mContext).getURL(pingBackType);
				// Without a coder, parma is added as a query after '?'. With one, the target URL,
				// parma and body are encoded and sent to the URL for method ID 107.
				if (coder == null) {
					if (null != parma) {
						mHc.setURL(uri + "?" + parma);
					} else {
						mHc.setURL(uri);
					}
					mHc.openConnection(body, null);
				} else {
					builder.append(NetWorkSettingInfoManager.getInstance(mContext)
							.getURL(107));
					mConnectFlag = true;
					mHc.setURL(builder.toString());
					String str = coder.encode(uri, parma, body);
					mHc.openConnectionWithSogouEncryptWall(str, null);
				}
			} else if (128 == pingBackType) {
				if (coder != null) {
					builder.append(NetWorkSettingInfoManager.getInstance(mContext)
							.getURL(107));
					mConnectFlag = true;
					mHc.setURL(builder.toString());
					String str = coder.encode(NetWorkSettingInfoManager.getInstance(mContext).getURL(pingBackType),
							parma + "&" + NetWorkSettingInfoManager.getInstance(mContext).getS_COOKIEWhetherEncrypt(false),
							null);
					mHc.openConnectionWithSogouEncryptWall(str, null);
				} else {
					builder.append(NetWorkSettingInfoManager.getInstance(mContext).getURL(pingBackType));
					if (parma != null) {
						builder.append("?");
						builder.append(parma);
					}
					mConnectFlag = true;
					mHc.setURL(builder.toString());
					mHc.openConnection(0);
				}
			} else if (149 == pingBackType
					|| 159 == pingBackType
					|| 160 == pingBackType) {
				if (coder != null) {
					mConnectFlag = true;
					mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(107));
					String str = coder.encode(NetWorkSettingInfoManager.getInstance(mContext).getURL(pingBackType),
							parma, body);
					mHc.openConnectionWithSogouEncryptWall(str, null);
				} else {
					builder.append(NetWorkSettingInfoManager.getInstance(mContext).getURL(pingBackType));
					// Here the '?' is added only for a non-empty parma, so an empty string leaves
					// the bare URL.
					if (!TextUtils.isEmpty(parma)) {
						builder.append("?");
						builder.append(parma);
					}
					mConnectFlag = true;
					mHc.setURL(builder.toString());
					mHc.openConnection(0);
				}
			} else {
				// Other types append parma directly with no '?' separator, so the caller must
				// supply any separator, for example "?a=1".
				builder.append(NetWorkSettingInfoManager.getInstance(mContext).getURL(pingBackType));
				if (parma != null) {
					builder.append(parma);
				}
				mConnectFlag = true;
				mHc.setURL(builder.toString());
				mHc.openConnection(0);
			}
			mHc.disConnect();
		} else {

			if (null == params) {
				return -1;
			}
			builder.append(NetWorkSettingInfoManager.getInstance(mContext)
					.getURL(pingBackType));
			if (null != parma) {
				builder.append(parma);
			}
			mConnectFlag = true;
			mHc.setURL(builder.toString());
			mHc.openSmartConnection(params, true, true,-1);

		}
		// The flag is cleared before the status is returned, so a later check* call does not treat
		// this finished request as still running.
		mConnectFlag = false;
		return mHc.getResponseCode();

	}

	/**
	 * Like checkResponse, but saves the body through receiveXMLFileWithDecode and SAX-parses it
	 * only when the second argument is non-empty. The encoded-request helpers pass their decoded
	 * reply text here, so an empty reply is saved but not parsed.
	 */
	protected int checkResponseWithDecode(int status_code, String encryptPath) {
		if (!mConnectFlag) {
			mHc.disConnect();
			return INTERNET_CONNECTION_CANCELED;
		}

		// Non-200 statuses are returned unchanged after disconnecting, so callers may receive raw
		// HTTP codes such as 404 or 500.
		if (status_code != 200) {
			mHc.disConnect();
			return status_code;
		}

		if (!mHc.isValidResponse()
				|| mHc.receiveXMLFileWithDecode(mReceiveXMLTempFile,encryptPath) != 0) {
			mHc.disConnect();
			return INTERNET_CONNECTION_INVALID;
		}
		// The connection is released before parsing, since the body is already on disk.
		mHc.disConnect();

		try {
			if(encryptPath != null&&!"".equals(encryptPath)){
				mSaxparser.parse(new File(mReceiveXMLTempFile), mHandler);
				message = mHandler.getMessage();
				wordList = mHandler.getWordList();
				this.themeWidgetList = this.mHandler.getThemeWidgetList();
				urlMessage = mHandler.getURLMessage();
			}
		} catch (AbstractMethodError e) {
			e.printStackTrace();
			return PARSE_XML_ERROR;
		} catch (ExceptionInInitializerError eii) {
			eii.printStackTrace();
			return PARSE_XML_ERROR;
		} catch (Exception ex) {
			ex.printStackTrace();
			return PARSE_XML_ERROR;
		}

		// The flag is cleared only on full success; early returns leave it as it was.
		mConnectFlag = false;
		return status_code;
	}

	/**
	 * Common end of most XML requests. The order is cancel check, status check, save to
	 * mReceiveXMLTempFile, disconnect, then parse into message, wordList, themeWidgetList and
	 * urlMessage. Returns 18, the raw status, -1 for an invalid or unsaved body, 37 for a parse
	 * error, or 200.
	 */
	protected int checkResponse(int status_code) {
		if (!mConnectFlag) {
			mHc.disConnect();
			return INTERNET_CONNECTION_CANCELED;
		}

		if (status_code != 200) {
			mHc.disConnect();
			return status_code;
		}

		if (!mHc.isValidResponse()
				|| mHc.receiveXMLFile(mReceiveXMLTempFile) != 0) {
			mHc.disConnect();
			return INTERNET_CONNECTION_INVALID;
		}
		mHc.disConnect();

		try {
			mSaxparser.parse(new File(mReceiveXMLTempFile), mHandler);
			message = mHandler.getMessage();
			wordList = mHandler.getWordList();
			this.themeWidgetList = this.mHandler.getThemeWidgetList();
			urlMessage = mHandler.getURLMessage();
		} catch (AbstractMethodError e) {
			e.printStackTrace();
			return PARSE_XML_ERROR;
		} catch (ExceptionInInitializerError eii) {
			eii.printStackTrace();
			return PARSE_XML_ERROR;
		} catch (Exception ex) {
			LOGD(ex.toString());
			ex.printStackTrace();
			return PARSE_XML_ERROR;
		}

		mConnectFlag = false;
		return status_code;
	}

	/**
	 * JSON counterpart of checkResponse. On 200 it only saves the body to mReceiveXMLTempFile and
	 * leaves parsing to the caller, so the parsed fields keep their old values.
	 */
	protected int checkJsonResponse(int status_code) {
		if (!mConnectFlag) {
			mHc.disConnect();
			return INTERNET_CONNECTION_CANCELED;
		}
		if (status_code != 200) {
			mHc.disConnect();
			return status_code;
		}

		if (!mHc.isValidResponse()
				|| mHc.receiveXMLFile(mReceiveXMLTempFile) != 0) {
			mHc.disConnect();
			return INTERNET_CONNECTION_INVALID;
		}else{
			mHc.disConnect();
			mConnectFlag = false;
			return status_code;
		}
	}

	/**
	 * checkJsonResponse with the body saved through receiveXMLFileWithDecode, together with the
	 * given string.
	 */
	protected int checkJsonRespWithDecode(int status_code, String encryptPath) {
		if (!mConnectFlag) {
			mHc.disConnect();
			return INTERNET_CONNECTION_CANCELED;
		}
		if (status_code != 200) {
			mHc.disConnect();
			return status_code;
		}

		if (!mHc.isValidResponse()
				|| mHc.receiveXMLFileWithDecode(mReceiveXMLTempFile,encryptPath) != 0) {
			mHc.disConnect();
			return INTERNET_CONNECTION_INVALID;
		}else{
			mHc.disConnect();
			mConnectFlag = false;
			return status_code;
		}
	}

	/**
	 * Stops any transfer inside mHc and then clears mConnectFlag through disConnect(). A request
	 * still in progress then returns INTERNET_CONNECTION_CANCELED from its check* method.
	 */
	public void cancelDownload() {
		LOGD("cancelDownload");
		mHc.cancelDownload();
		disConnect();
	}
	public int getRecommendTextViewInfo(String pureText) {
		int serverConnectionStatusCode = uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext).getURL(
						67),
				pureText);
		return serverConnectionStatusCode;
	}
	public int uploadSpeechRecoStatistics(String uploadBody) {
        int serverConnectionStatusCode = uploadContext(
                NetWorkSettingInfoManager.getInstance(mContext).getURL(
                        29),
                        uploadBody);
        return serverConnectionStatusCode;
    }
	
	/**
	 * JSON request for ID 129. The encryptPath argument lands in the varargs inputs and is sent as
	 * a POST parameter; the handler receives the reply as a JSONTokener.
	 */
	public int updateObstacleFree(SogouUrlEncrypt signer,ResponseHandler handle,String encryptPath) { 
        int serverConnectionStatusCode = processInternetWithJson(
                129, signer, handle, null,true,encryptPath);

        return serverConnectionStatusCode;
    }
	
    public int updatePatch(SogouUrlEncrypt signer,ResponseHandler handle,String encryptPath) { 
        int serverConnectionStatusCode = processInternetWithJson(
                121, signer, handle, null,true, encryptPath);

        return serverConnectionStatusCode;
    }
    /**
     * Sends the same request as updateObstacleFree, method ID 129.
     */
    public int updatePlugin(SogouUrlEncrypt signer,ResponseHandler handle,String encryptPath) { 
        int serverConnectionStatusCode = processInternetWithJson(
                129, signer, handle, null,true,encryptPath);

        return serverConnectionStatusCode;
    }

	public int updatePlatformAppInfo() {
		return processInternetByType(31);
	}

	public int checkOpenPlatformNewApps() {
		return processInternetByType(38);
	}

	/**
	 * Opens a GET to the URL for method ID 49 with str appended; it returns nothing and neither
	 * reads, checks nor disconnects the response.
	 */
	public void processInternetForZhuShou(String str) {
		String uri = NetWorkSettingInfoManager.getInstance(mContext).getURL(
				49);

		mConnectFlag = true;
		mHc.setURL(uri + str);
		mHc.openConnection(0);
	}

	/**
	 * recommned pop up window
	 */
	public int getRecommendPopwindowInfo(String uploadBody) {
		int serverConnectionStatusCode = uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext).getURL(
						61),
				uploadBody);

		return serverConnectionStatusCode;
	}

	public int sendInputMethodStatus(String uploadBody) {
		mConnectFlag = true;
		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(
				64));
		mHc.openConnection(uploadBody);

		final int status_code = mHc.getResponseCode();

		return checkResponse(status_code);
	}

	/**
	 * Uploads the hwdata.gz file and deletes it only after a 200. Without the file it returns
	 * INTERNET_CONNECTION_INVALID; the upload helper returns the raw status without parsing.
	 */
	public int sendHwDataCollection() {
		File file = new File(Environment.HW_DATA_UPLOAD_FILE + "hwdata.gz");
		int serverConnectionStatusCode = INTERNET_CONNECTION_INVALID;

		File hwdataGzipFile = file;
		if (hwdataGzipFile.exists()) {
			serverConnectionStatusCode = uploadHwDataGzipFile(
					Environment.HW_DATA_UPLOAD_FILE + "hwdata.gz",
					NetWorkSettingInfoManager.getInstance(mContext).getURL(
							66));
			if (serverConnectionStatusCode == 200) {
				hwdataGzipFile.delete();
			}
		}

		return serverConnectionStatusCode;
	}

	public int sendDimProductDataKP() {

		File file = new File(Environment.DIMPRODUCT_UPLOAD_FILE
				+ "productkp.gz");
		int serverConnectionStatusCode = INTERNET_CONNECTION_INVALID;
		double size = 0;
		if (file.exists()) {
			size = file.length();
		}

		// Files of 512 bytes or less are not sent; for example a 400-byte file returns
		// INTERNET_CONNECTION_INVALID and stays on disk, and a 600-byte file is uploaded and
		// deleted after a 200.
		if (size > 512) {

			// file exist
			serverConnectionStatusCode = uploadDimPKP(
					Environment.DIMPRODUCT_UPLOAD_FILE + "productkp.gz",
					NetWorkSettingInfoManager.getInstance(mContext).getURL(
							52));
			if (serverConnectionStatusCode == 200) {
				file.delete();
			}
		}

		return serverConnectionStatusCode;
	}

	public int getSkinDownloadRankInfo() {
		return processInternetByType(88);
	}

	/**
	 * The search word and paging values are placed into the URL by getURL(34, key, page, size).
	 */
	public int getThemeSearchDetail(String searchWord, int currentPage,
			int pageSize) {
		return processInternetByType(
				34,
				searchWord, currentPage, pageSize);
	}

	public int getThemeSort() {
		return processInternetByType(33);
	}

	public int getThemeSortDetail(String sort, int currentPage, int pageSize) {
		return processInternetByType(
				33, sort,
				currentPage, pageSize);
	}

	/**
	 * The reply is handled as JSON, so it is saved to mReceiveXMLTempFile and not parsed.
	 */
	public int getQQExpressionList(String pcInfo) {
		int serverConnectionStatusCode = uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext).getURL(69),pcInfo,RESPONSE_TYPE_JSON);
		return serverConnectionStatusCode;
	}
	/**
	 * Uploads a copy of the core log so the original is not read while it might change. The .bak
	 * copy is always deleted after the attempt, and the original only after a 200; a missing log
	 * or failed copy returns INTERNET_CONNECTION_INVALID.
	 */
	public int sendCoreLogWithSogouEncryptWall(SogouUrlEncrypt coder) {
        File catlogFile = new File(ErrorTrace.CORE_LOG_MINIFILE_PATH);
        if (catlogFile.exists()) {
            File bak = new File(ErrorTrace.CORE_LOG_MINIFILE_PATH + ".bak");
            FileOperator.copyFile(catlogFile, bak);
            if (bak.exists()) {
                String responseCodeStr = FileOperator.readFileToString(bak);
                int serverConnectionStatusCode = uploadContextWithSogouEncryptWall(131,coder,responseCodeStr);
                bak.delete();
                if (200 == serverConnectionStatusCode) {
                    catlogFile.delete();
                }
                return serverConnectionStatusCode;
            }
        }
        return INTERNET_CONNECTION_INVALID;
    }
	public int getExpressionPopInfo(String pcInfo) {
		int serverConnectionStatusCode = uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext).getURL(74),pcInfo);
		return serverConnectionStatusCode;
	}
	public int getGamePhrasesInfo(SogouUrlEncrypt coder, String... inputs) {
	    return processInternetByTypeWithEncryptWall(138, coder, inputs);
	}

	/**
	 * Encoded request for ID 151 with the inputs in the query string; the decoded reply is saved
	 * and SAX-parsed by checkResponseWithDecode.
	 */
	public int getEmojiUpdateInfo(SogouUrlEncrypt coder, String... inputs) {
	    return processReqWithSEW(151, coder, true, false, inputs);
	}

	public int getMoreThemes() {
		return processInternetByType(10);
	}

	public int getNetNotifications() {
		return processInternetByType(48);
	}

	/**
	 * Posts type as the body to the URL for method ID 48, while the no-argument overload only
	 * sends a GET to it; both parse XML.
	 */
	public int getNetNotifications(String type) {

		mConnectFlag = true;
		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(
				48));
		mHc.openConnection(type);

		final int status_code = mHc.getResponseCode();

		return checkResponse(status_code);
	}

	/**
	 * Sends currentDate as the POST parameter of encoded ID 3; parsed words appear in
	 * getUpdatedWordList() after a 200.
	 */
	public int updateWords(SogouUrlEncrypt coder,String currentDate) {
		int status_code = uploadContextWithSogouEncryptWall(3,coder,
				currentDate);

		return status_code;
	}

	/**
	 * The caller's usid and id land in processInternetForCell's id and listimp slots, with 0L as
	 * its usid.
	 */
	public int updateCellRecoInfo(int usid, int id) {
		return processInternetForCell(
				111, (long)0,
				usid, id);
	}

	public int updateCellProlInfo(int usid, int id) {
		return processInternetForCell(
				112, (long)0,
				usid, id);
	}

	/**
	 * Here the caller's usid is widened to long and fills the usid slot, unlike the two methods
	 * above.
	 */
	public int updateCellCateListlInfo(int usid, int id, int listimp) {
		return processInternetForCell(
				113,
				usid, id, listimp);
	}

	public int getSymbolHotExpressionInfo() {
		return processInternetByType(101);
	}

	public int getSymbolExpressionInfo() {
		return processInternetByType(100);
	}

	public int getNewThemeRecommendNew() {
		return processInternetByType(89);
	}

	public int updateExpressionRecommendXML() {
		return processInternetByType(93);
	}

	public int updateExpressionSpecialtyXML() {
		return processInternetByType(94);
	}

	/**
	 * The base URL comes from getURLByID(68, ID) with URL_String appended, and the same ID is
	 * passed down to openSmartConnection.
	 */
	public int downloadSmartSuggestion(Map<String, String> keyMap,
			DefaultHandler handler, int ID, String URL_String) {
		int serverConnectionStatusCode = downloadSuggestionInfo(
				NetWorkSettingInfoManager.getInstance(mContext).getURLByID(
						68, ID)
						+ URL_String, keyMap, handler, ID);
		return serverConnectionStatusCode;
	}

	/**
	 * Posts keyMap for smart-search suggestions and streams a 200 reply into handler. It returns a
	 * SMART_SEARCH_REQUEST_* code and never a raw status; a null map or handler returns the error
	 * code without a request.
	 */
	public int downloadSuggestionInfo(String uri, Map<String, String> keyMap,
			DefaultHandler handler, int ID) {

		int getRet = SMART_SEARCH_REQUEST_ERROR;
		if (null == keyMap) {
			return getRet;
		}
		if (null == handler) {
			return getRet;
		}

		
		mHc.setURL(uri);

		HttpResponse response = mHc.openSmartConnection(keyMap, true, false,ID);

		getRet = mHc.getResponseCode();

		// The 404 and 501 tests run after the body download, so they test getRet as replaced by
		// downloadSuggestion. A parse result of 0 becomes SUCCESS and any other value ERROR.
		if (getRet == 200 || getRet == 404 || getRet == 501) {
			if (getRet == 200) {
				getRet = mHc.downloadSuggestion(response, handler);
			}

			if (getRet == 404) {
				return SMART_SEARCH_REQUEST_NO_RESULT;
			}

			if (getRet == 501) {
				return SMART_SEARCH_REQUEST_BLOCKED_BY_WHITE_LIST;
			}

			if (getRet == 0) {
				getRet = SMART_SEARCH_REQUEST_SUCCESS;
			} else {
				getRet = SMART_SEARCH_REQUEST_ERROR;
			}

		} else {
			getRet = SMART_SEARCH_REQUEST_ERROR;
		}

		return getRet;
	}

	/**
	 * Same as processInternetByType but with a gzip header added to the request first.
	 */
	public int checkThemeRecommend() {
		return processGzipInternetByType(42);
	}

	/**
	 * A null file throws here on getAbsolutePath; an absent file returns RECOMMEND_DATA_NOT_EXIST
	 * from the upload helper.
	 */
	public int sendRecommendData(File file) {

		int serverConnectionStatusCode = uploadRecommendData(
				file.getAbsolutePath(), NetWorkSettingInfoManager.getInstance(
						mContext).getURL(
						44));

		return serverConnectionStatusCode;
	}

	public int checkExpressionNewPackage() {

		return processInternetByType(46);
	}

	public int checkRecommendData(String pureText) {
		return uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext).getURL(
						43), pureText);
	}

	public int getShortcutphrasesInnerInfo(SogouUrlEncrypt signer) {
		return processReqWithSEW(126,signer,false, true);
	}

	public int getShortcutphrasesRecommendInfo(SogouUrlEncrypt signer) {
        return processReqWithSEW(125,signer,false, true);
		
	}
	
	/**
	 * parameter is appended directly to the URL for ID 36 and the XML reply is parsed.
	 */
	public int sendPapayaClick(String parameter){
		return processInternetByTypeWithParam(36,parameter,true);
	}
	
	/**
	 * Send-only: the encoded request is made, the connection closed and the raw status returned
	 * without reading or parsing the reply.
	 */
	public int uploadServiceStatisticsData(SogouUrlEncrypt coder,String body){
		int serverConnectionStatusCode = uploadContextWithSogouEncryptWallNoCheckResponse(154,coder,body);
		return serverConnectionStatusCode;
	}
	
	public int uploadTestMobileNetData(String body){
        int status_code = uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(22), body);

        return status_code;
    }
	
	public int uploadPersoncenterData(String body){
		return uploadContext(NetWorkSettingInfoManager.getInstance(mContext).getURL(72),body);
	}

	/**
	 * Uploads offlinespeechpb.gz and deletes it after a 200. A missing file returns UPLOAD_FAIL;
	 * the raw status is returned without parsing or disconnecting.
	 */
	public int uploadOfflineSpeechPingback() {
		mConnectFlag = true;
		String filePath = Environment.VOICE_RAW_PATH + "offlinespeechpb.gz";
		File pingbackFile = new File(filePath);
		if (!pingbackFile.exists()) {
			return UPLOAD_FAIL;
		}
		String uri = NetWorkSettingInfoManager.getInstance(mContext).getURL(77);
		mHc.setURL(uri);
		mHc.openConnection(pingbackFile, true);
		int status_code = mHc.getResponseCode();
		if (status_code == 200) {
			pingbackFile.delete();
		}
		return status_code;
	}
	
	public int getLBSNetNotifications(SogouUrlEncrypt encrypter,String... inputs) {
	        return processReqWithSEW(104,encrypter,false,true,inputs);
	}
    
	/**
	 * Non-strict: the encoded request is sent and only the raw status is returned.
	 */
	public int updateAliveInputWithSogouEncryptWall(SogouUrlEncrypt encrypter, String... inputs) {

		int status_code = processInternetByTypeWithParamWithSogouEncryptWall(
				84, encrypter, false, inputs);

		return status_code;
	}
	
	/**
	 * processInternetByTypeWithEncryptWall with type 32 returns the raw status without parsing.
	 */
	public int updateAliveInfoWithSogouEncryptWall(SogouUrlEncrypt encrypter, String... inputs) {

		int status_code = processInternetByTypeWithEncryptWall(
				32, encrypter, inputs);

		return status_code;
	}

	public int updateAliveAppWithSogouEncryptWall(SogouUrlEncrypt encrypter, String... inputs) {

		int status_code = processInternetByTypeWithParamWithSogouEncryptWall(
		        85, encrypter, false, inputs);

		return status_code;
	}
	
	/**
	 * Saves the smart-search config reply into resultConfigFile instead of the shared temp file
	 * and does no parsing. It returns INTERNET_CONNECTION_CANCELED when cancelled, the non-200
	 * status, INTERNET_CONNECTION_INVALID when the body is invalid or not saved, else the status.
	 */
	public int updateSmartSearchConfig(String resultConfigFile, int ID) {
		mConnectFlag = true;
		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURLByID(
				62, ID));
		mHc.openConnectionByType(
				62, null);

		// Checked right after opening so a cancel during connection setup is reported as cancelled
		// rather than as a status code.
		if (!mConnectFlag) {
			// cancelDownload disConnection
			mHc.disConnect();
			return INTERNET_CONNECTION_CANCELED;
		}

		int respCode = mHc.getResponseCode();
		if (respCode != 200) {
			// error disConnnection
			mHc.disConnect();
			return mHc.getResponseCode();
		}

		if (!mHc.isValidResponse()
				|| mHc.receiveXMLFile(resultConfigFile) != 0) {
			// error disConnnection
			mHc.disConnect();
			return INTERNET_CONNECTION_INVALID;
		}
		mHc.disConnect();

		mConnectFlag = false;

		return mHc.getResponseCode();
	}

	public int getThemeSearchKeywords() {
		return processInternetByType(35);
	}

	public int getThemeAdvertisement() {
		return processInternetByType(15);
	}

	public int getSkinPreviewAdInfo(String pureText) {
		int serverConnectionStatusCode = uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext).getURL(
						87),
				pureText);

		return serverConnectionStatusCode;
	}

	public int getExpressionSearchKeyWords() {
		return processInternetByType(47);
	}

	public int getExpressionSearchDetail(String key, int page, int offset) {
		return processInternetByType(
				45, key,
				page, offset);
	}
	
	/**
	 * URL-encodes skinId before appending it, so reserved characters cannot break the query; for
	 * example "a b" becomes "a+b". The XML reply is parsed into the URL message.
	 */
	public int getURLMessage(String skinId) {
		mConnectFlag = true;
		String skinIdUrl = URLEncoder.encode(skinId);
		String encodedString = NetWorkSettingInfoManager.getInstance(mContext)
				.getURL(
						25)
				+ skinIdUrl;
		mHc.setURL(encodedString);
		mHc.openConnection(0);
		final int status_code = mHc.getResponseCode();

		return checkResponse(status_code);
	}

	public int getWebThemeInfo(String  urlEx) {
		return processInternetByTypeWithParam(
				98,"&id=" +urlEx,true);
	}

	/**
	 * The author name is URL-encoded, while the package id in getExpressionDetailInfo is appended
	 * as given.
	 */
	public int getExpressionAuthorInfo(String name) {
		return processInternetByTypeWithParam(
				96,
				"&author_name=" + URLEncoder.encode(name), true);
	}

	public int getExpressionDetailInfo(String id) {
		return processInternetByTypeWithParam(
				95, "&package_id="
						+ id, true);
	}

	public int getExpressionVirtualRecoInfo() {
		return processInternetByType(97);
	}

	public int getExpressionRecommendPicInfo() {
		return processInternetByType(102);
	}

	/**
	 * Opens the connection, from mStartOffset when resuming, only to read the announced size. It
	 * returns Content-Length, or 0 when unknown, without posting or disconnecting.
	 */
	public int checkDataSize(String uri) {

		mHc.setURL(uri);
		HttpResponse response = null;

		if (!mUsingBreakTransfer) {
			response = mHc.openConnection(0);
		} else {
			response = mHc.openConnection(mStartOffset);
		}
		int size = response.getContentLength() != -1 ? response
				.getContentLength() : 0;

		return size;
	}

	public int updateRecommendAppInfo(String category) {
		int serverConnectionStatusCode = uploadContext(
				NetWorkSettingInfoManager.getInstance(mContext).getURL(
						23),
				category);
		return serverConnectionStatusCode;
	}

	/**
	 * Sends an encoded request whose inputs become POST parameters and reports through small
	 * codes: 5 or 6 after writing the reply to jsonPath, 1 or 2 from handler.handleJson, 3 for a
	 * reply with no handler, and 4 for an empty reply.
	 */
	public int processInternetWithJson(int methodID,SogouUrlEncrypt coder,ResponseHandler handler,String jsonPath,Boolean needJsonFlag,String...inputs) {
	    int status_code = -1;
	    mConnectFlag = true;

	    final String getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(methodID);
	    final String postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(methodID, inputs);

    	// The two Strings go to the varargs overload, where inputs[0] is the POST body and
    	// inputs[1] the query string.
    	String responseStr = sogouEncryptWallEncryptRequest(methodID, coder,postParams,getParams);
    	LOGD("responseStr : " + responseStr);
    	// The reply is written to jsonPath even when empty, and the result is then 6. When
    	// needJsonFlag is false the method returns here without disconnecting.
    	if(null!=jsonPath){
	        FileOperator.writeStringToFile(responseStr, jsonPath);
	        status_code = (null!=responseStr&&responseStr.length()!=0)?5:6;
	        if(!needJsonFlag)
	            return status_code;
    	}
    	
    	// With a handler and a non-empty reply, handleJson's boolean gives 1 (true) or 2 (false);
    	// this overrides any 5 or 6 set above.
    	if(null!= handler&& null!=responseStr&&responseStr.length()!=0){
    	    status_code = handler.handleJson(new JSONTokener(responseStr))?1:2;
    	}else if(null!=responseStr&&responseStr.length()!=0){
    	    status_code = 3;
    	}else{
    	    status_code = 4;
    	}
    	LOGD("status : " + status_code);
    	mHc.disConnect();
    	mConnectFlag = false;
	    return status_code;
	}
	
	/**
     * 进行passByte/json下载
     * 
     * @param methodID
     *            参数
     * @param postParam
     *            true: inputs go into the GET parameters
     * @param inputs
     *            参数
     * @return 网络状态
     */
    public int processInternetWithJson(int methodID,SogouUrlEncrypt coder,boolean postParam,ResponseHandler handler,String jsonPath,Boolean needJsonFlag,String...inputs) {
        // Same codes as the overload above. postParam chooses whether the inputs go into the query
        // string or the POST body, and the handler receives the raw string through handleString
        // instead of a JSONTokener.
        int status_code = -1;
        mConnectFlag = true;
        String getParams = null;
        String postParams = null;

        if(postParam){
            getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(methodID,inputs);
            postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(methodID);
        } else {
            getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(methodID);
            postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(methodID, inputs);
        }

        String responseStr = sogouEncryptWallEncryptRequest(methodID, coder,postParams,getParams);
        LOGD("responseStr : " + responseStr);
        if(null!=jsonPath){
            FileOperator.writeStringToFile(responseStr, jsonPath);
            status_code = (null!=responseStr&&responseStr.length()!=0)?5:6;
            if(!needJsonFlag)
                return status_code;
        }
        if(null!= handler&& null!=responseStr&&responseStr.length()!=0){
            status_code = handler.handleString(responseStr)?1:2;
        }else if(null!=responseStr&&responseStr.length()!=0){
            status_code = 3;
        }else{
            status_code = 4;
        }
        LOGD("status : " + status_code);
        mHc.disConnect();
        mConnectFlag = false;
        return status_code;
    }

	/**
	 * Encoded request whose inputs become POST parameters for the given ID. The decoded reply text
	 * is handed to checkResponseWithDecode, so it is saved and SAX-parsed only when non-empty.
	 */
	private int uploadContextWithSogouEncryptWall(int ID,
			SogouUrlEncrypt coder, String... inputs) {
		int status_code = -1;
		mConnectFlag = true;
		String getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(ID);
		final String postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(ID, inputs);
		
		String responseBody=sogouEncryptWallEncryptRequest(ID, coder,postParams,getParams);
		status_code = checkResponseWithDecode(mHc.getResponseCode(),responseBody);

		return status_code;
	}

	public int getExpressionPackageAdInfo() {
		return processInternetByType(92);
	}

	public int updatePublicKey(SogouUrlEncrypt coder,String... inputs) {
		int status_code = processInternetByTypeWithEncryptWall(
				118, coder, inputs);

		return status_code;
	}

	
	/**
	 * Send-only variant: it disconnects and returns the status held by mHc without saving,
	 * decoding or parsing the reply.
	 */
	private int uploadContextWithSogouEncryptWallNoCheckResponse(int ID,
			SogouUrlEncrypt coder, String... inputs) {
		int status_code = -1;
		mConnectFlag = true;
		String getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(ID);
		String postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(ID, inputs);
		sogouEncryptWallEncryptRequest(ID, coder,postParams,getParams);
		// close connect
		mHc.disConnect();
		mConnectFlag = false;
		status_code= mHc.getResponseCode();
		return status_code;
	}

	public int getSogouWallpaperNew() {
		return processInternetByType(80);
	}
	
	/**
	 * GET to the URL for the given method ID with its XML reply parsed.
	 */
	public int getSogouLauncherDownloadUrl(int methodID) {
		mConnectFlag = true;
		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(
				methodID));

		mHc.openConnection(0);
		final int status_code = mHc.getResponseCode();

		return checkResponse(status_code);
	}
	
	/**
	 * Sends one request and returns the reply as text, decoded when a coder is given; inputs[0] is
	 * the POST body and inputs[1] the query string. It returns "" for an empty reply or when
	 * decoding throws or gives null.
	 */
	private  String sogouEncryptWallEncryptRequest(int methodId,
			SogouUrlEncrypt coder, String...inputs) {
		String responseBody="";
		String uriStr=NetWorkSettingInfoManager.getInstance(mContext).getURL(methodId);
		if (coder == null) {
			// Without a coder the query is appended only when non-empty, so an empty inputs[1]
			// leaves the bare URL, and inputs[0] is posted as bytes.
			if (inputs != null && inputs[1] != null &&!"".equals(inputs[1])) {
				mHc.setURL(uriStr + ("?") + inputs[1]);
			} else {
				mHc.setURL(uriStr);
			}
			HttpResponse httpResponse = mHc.openConnection(inputs != null ? inputs[0]
					.getBytes() : null, null);
			responseBody = mHc.getResponseString( httpResponse);
			
		} else {
			// With a coder, the method URL, query and body are encoded together and posted to the
			// URL for method ID 107; the real target is known only from the encoded string.
			mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(
					107));
			String str = coder.encode(uriStr, inputs[1], inputs[0].getBytes());
			HttpResponse httpResponse = mHc.openConnectionWithSogouEncryptWall(str, null);
			String response = mHc.getResponseString(httpResponse);
			if (response != null && !"".equals(response)) {
				// The reply text is turned back into bytes with the default charset before
				// decoding, and the decoded bytes into a String the same way.
				byte[] result = response.getBytes();
				try {
					result = coder.decode(result);
					if(result != null){
						responseBody = new String(result);
					}
				} catch (Exception e) {
					e.printStackTrace();
					
				}

			}
			
		}
		return responseBody;
	}
	
	/**
	 * Same as the String overload, but the POST body is given as raw bytes and the query string
	 * directly.
	 */
	private  String sogouEncryptWallEncryptRequest(int methodId,
	        SogouUrlEncrypt coder, String getParams, byte[] postParams) {
		String responseBody="";
		String uriStr =NetWorkSettingInfoManager.getInstance(mContext).getURL(methodId);
        if (coder == null) {
		    String uri;
		    if(!TextUtils.isEmpty(getParams)){
		        uri = uriStr + ("?") + getParams;
		    }else{
		        uri = uriStr;
		    }
		    mHc.setURL(uri);
		    HttpResponse httpResponse = mHc.openConnection(postParams, null);
		    responseBody = mHc.getResponseString( httpResponse);
		    
		} else {
		    mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(107));
		    String str = coder.encode(uriStr, getParams, postParams);
		    HttpResponse httpResponse = mHc.openConnectionWithSogouEncryptWall(str, null);
		    String response = mHc.getResponseString(httpResponse);
		    if (response != null && !"".equals(response)) {
		        byte[] result = response.getBytes();
		        try {
		            result = coder.decode(result);
		            if(result != null){
		                responseBody = new String(result);
		            }
		        } catch (Exception e) {
		            e.printStackTrace();

		        }
		    }

		}
		return responseBody;
	}
    /**
     * Opens the request, plain or encoded, and returns the open response without reading or
     * disconnecting; the caller must read the body and then call disConnect, as
     * downloadCloudInputDate does.
     */
    public  HttpResponse  getResponseWithEncryptWallRequest(int methodId,
            SogouUrlEncrypt coder, String parameters, byte[] postParams) {
        String uriStr =NetWorkSettingInfoManager.getInstance(mContext).getURL(methodId);
        // When the static HttpClients.setTestUrl is set, requests for method ID 20 go to that host
        // with a fixed path instead of the configured URL.
        if(null!=HttpClients.setTestUrl&&methodId==20){
            uriStr = "http://"+HttpClients.setTestUrl+"/web_ime/mobile_pb.php";
        }
        mConnectFlag = true;
        HttpResponse httpResponse = null;
        if (coder == null) {
            String uri;
            if(!TextUtils.isEmpty(parameters)){
                uri = uriStr + ("?") + parameters;
                mHc.setURL(uri);
            }else{
                uri = uriStr;
                mHc.setURL(uri);
            }
            httpResponse = mHc.openConnection(postParams, null);
        } else {
            mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(107));
            String str = coder.encode(uriStr, parameters, postParams);
            httpResponse = mHc.openConnectionWithSogouEncryptWall(str, null);
        }

        return httpResponse;
    }

    public int searchCellInfo(SogouUrlEncrypt encrypter, String... inputs) {
        return processReqWithSEW(114, encrypter, true, false,inputs);
    }

	/**
	 * Downloads a user dictionary file. 404 is passed through as 404 so callers can tell a missing
	 * dictionary apart; any other non-200 status returns 0, and 200 returns DOWNLOAD_FILE_SUCCESS
	 * or DOWNLOAD_FILE_FAIL.
	 */
	public int downloadUserDictFile(String uri, String localPath) {
		int result = 0;
		mHc.setURL(uri);
        HttpResponse response = null;
        if(!mUsingBreakTransfer){
        	response = mHc.openConnection(0);
        }else{
        	response = mHc.openConnection(mStartOffset);
        }
		mHc.postRequest(null);
		int status_code = mHc.getResponseCode();
		LOGD("downloadUserDictFile return status code = " + status_code);

		if (status_code == 200) {

		} else if (status_code == 404) {
			mHc.disConnect();
			return 404;
		} else {
			mHc.disConnect();
			return 0;
		}
		{
			LOGD("[[downloadUserDictFile]] download file from local now, path = " + localPath);
			int fileResult = mHc.downloadFile(response, localPath, mUsingBreakTransfer);
			mHc.disConnect();
			if (fileResult == 0) {
				result = DOWNLOAD_FILE_SUCCESS;
			} else {
				result = DOWNLOAD_FILE_FAIL;
			}
		}
		return result;
	}
	
	/**
	 * Encoded request helper. postParam true puts the inputs into the query string and false into
	 * the POST body. jsonResponse true routes the decoded reply through checkResponseWithDecode,
	 * which saves and SAX-parses it; false routes it through checkJsonRespWithDecode, which only
	 * saves it.
	 */
	private int processReqWithSEW(int methodID, SogouUrlEncrypt coder, boolean postParam,
	        boolean jsonResponse, String...inputs) {
        int status_code = -1;
        mConnectFlag = true;
        String getParams = null;
        String postParams = null;

        if(postParam){
            getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(methodID,inputs);
            postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(methodID);
        } else {
            getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(methodID);
            postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(methodID, inputs);
        }

        String responseStr = sogouEncryptWallEncryptRequest(methodID, coder, postParams, getParams);
        if(methodID == 32){
            mHc.disConnect();
            mConnectFlag = false;
            return mHc.getResponseCode(); // 只上报，不解析
        }

        status_code = mHc.getResponseCode();
        // The status is read before either check method runs, since both start by testing it and
        // the cancel flag.
        return jsonResponse ? checkResponseWithDecode(status_code, responseStr):
            checkJsonRespWithDecode(status_code, responseStr);
    }
	
	/**
	 * Same flow as processInternetByType, with mHc.addGzipHeader() called before the URL is set.
	 */
	private int processGzipInternetByType(int type){
		int status_code = INTERNET_CONNECTION_INVALID;
		mConnectFlag = true;
		mHc.addGzipHeader();
		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(
				type));
		mHc.openConnection(0);
		if (type == 32) {
			mHc.disConnect();
			mConnectFlag = false;
			return mHc.getResponseCode();
		}
		status_code = mHc.getResponseCode();
		return checkResponse(status_code);
	}

	/**
	 * GET to the URL for the type, from offset 0, with the XML reply saved and parsed by
	 * checkResponse. Type 32 disconnects and returns the raw status without reading the body.
	 */
	private int processInternetByType(int type) {
		int status_code = INTERNET_CONNECTION_INVALID;
		mConnectFlag = true;
		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(
				type));
		mHc.openConnection(0);
		if (type == 32) {
			mHc.disConnect();
			mConnectFlag = false;
			return mHc.getResponseCode();
		}
		status_code = mHc.getResponseCode();

		return checkResponse(status_code);
	}
	
	/**
	 * Appends parameter to the type's URL as given, with no separator, so callers include their
	 * own "&" or "?". strict chooses an XML parse or a raw status return.
	 */
	private int processInternetByTypeWithParam(int type, String parameter, boolean strict) {
		int status_code = INTERNET_CONNECTION_INVALID;
		mConnectFlag = true;
		String url = NetWorkSettingInfoManager.getInstance(mContext).getURL(type);
    	StringBuilder sb = new StringBuilder();
		sb.append(url);
    	if(parameter != null){
    		sb.append(parameter);
    		LOGD("final url:"+sb.toString());
    	}
		mHc.setURL(sb.toString());
		mHc.openConnection(0);
		if (strict) {
			status_code = mHc.getResponseCode();
			return checkResponse(status_code);
		}
		mHc.disConnect();
		mConnectFlag = false;
		return mHc.getResponseCode();
	}
    /**
     * These overloads add no parameter and set strict to true.
     */
    private int processJsonInternetByType(int type) {
        return processJsonInternetByType(type, null, true);
    }
    private int processJsonInternetByType(int type,String parameter) {
        return processJsonInternetByType(type, parameter, true);
    }
    /**
     * Like processInternetByTypeWithParam, but a strict request uses checkJsonResponse, so the
     * reply is only saved to the temp file.
     */
    private int processJsonInternetByType(int type,String parameter,boolean strict) {
        int status_code = INTERNET_CONNECTION_INVALID;
        mConnectFlag = true;
        String url = NetWorkSettingInfoManager.getInstance(mContext).getURL(type);
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if(parameter != null){
            sb.append(parameter);
            LOGD("final url:"+sb.toString());
        }
        mHc.setURL(sb.toString());
        mHc.openConnection(0);
        if (strict) {
            status_code = mHc.getResponseCode();
            return checkJsonResponse(status_code);
        }
        mHc.disConnect();
        mConnectFlag = false;
        return mHc.getResponseCode();
    }

	/**
	 * Cell-data GET whose URL comes from getURL(type, usid, id, listimp); the reply is saved as
	 * JSON, and type 32 returns the raw status unread.
	 */
	private int processInternetForCell(int type, long usid, int id, int listimp) {
		int status_code = INTERNET_CONNECTION_INVALID;
		mConnectFlag = true;
		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(type,
				usid, id, listimp));
		mHc.openConnection(0);
		if (type == 32) {
			mHc.disConnect();
			mConnectFlag = false;
			return mHc.getResponseCode();
		}
		status_code = mHc.getResponseCode();

		return checkJsonResponse(status_code);
	}

	/**
	 * Encoded request with the inputs as POST parameters; type 32 returns the raw status, and
	 * others are saved and parsed by checkResponseWithDecode.
	 */
	private int processInternetByTypeWithEncryptWall(int type,SogouUrlEncrypt coder, String...inputs) {
	    mConnectFlag = true;
	    String getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(type);
	    String postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(type,inputs);
	    String str = sogouEncryptWallEncryptRequest(type, coder,postParams,getParams);
	    if (type == 32) {
	        mHc.disConnect();
	        mConnectFlag = false;
	        return mHc.getResponseCode();
	    }
	    return checkResponseWithDecode(mHc.getResponseCode(), str);
	}

	/**
	 * Encoded request with the inputs as POST parameters; strict parses the decoded reply, and
	 * non-strict returns the raw status after disconnecting.
	 */
	private int processInternetByTypeWithParamWithSogouEncryptWall(int type,
			SogouUrlEncrypt encrypter, boolean strict, String...inputs) {
		mConnectFlag = true;
		 String getParams = NetWorkSettingInfoManager.getInstance(mContext).jointGetParams(type);
		 String postParams = NetWorkSettingInfoManager.getInstance(mContext).jointPostParams(type,inputs);
		 String str = sogouEncryptWallEncryptRequest(type, encrypter,postParams,getParams);
		
		 if(strict){
			return checkResponseWithDecode(mHc.getResponseCode(),str);
		 }
		
		mHc.disConnect();
		mConnectFlag =false;
		return mHc.getResponseCode();
		
	}
	
	/**
	 * Paged variant: key, currentPage and pageSize are placed in the URL by getURL, and the reply
	 * is parsed as XML unless the type is 32.
	 */
	private int processInternetByType(int type, String key, int currentPage,
			int pageSize) {
		int status_code = INTERNET_CONNECTION_INVALID;

		mConnectFlag = true;
		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(type,
				key, currentPage, pageSize));
		mHc.openConnection(0);
		if (type == 32) {
			mHc.disConnect();
			mConnectFlag = false;
			return mHc.getResponseCode();
		}
		status_code = mHc.getResponseCode();

		return checkResponse(status_code);

	}

	/**
	 * Posts a string body and parses the XML reply through checkResponse.
	 */
	private int uploadContext(String uriString, String uploadBody) {
		mConnectFlag = true;
		mHc.setURL(uriString);
		mHc.openConnection(uploadBody);
		final int status_code = mHc.getResponseCode();
		return checkResponse(status_code);
	}

	private int uploadContext(String uriString, String uploadBody, int responseType) {
		mConnectFlag = true;
		mHc.setURL(uriString);
		mHc.openConnection(uploadBody);
		if (responseType == RESPONSE_TYPE_XML) {
			return checkResponse(mHc.getResponseCode());
		}
		if (responseType == RESPONSE_TYPE_JSON) {
			return checkJsonResponse(mHc.getResponseCode());
		}
		if (responseType == RESPONSE_TYPE_NO_CONTENT) {
			mHc.disConnect();
			mConnectFlag = false;
			return mHc.getResponseCode();
		}
		// Reached only for an unknown responseType; the request has already been sent and mHc is
		// not disconnected on this path.
		return INTERNET_CONNECTION_INVALID;
	}

	/**
	 * Passes flag to mHc.openConnection with the body; otherwise it is the same as the
	 * two-argument overload.
	 */
	private int uploadContext(String uriString, String uploadBody, boolean flag) {
		mConnectFlag = true;
		mHc.setURL(uriString);
		mHc.openConnection(uploadBody, flag);
		final int status_code = mHc.getResponseCode();
		return checkResponse(status_code);
	}

	/**
	 * Posts a map of fields and parses the XML reply.
	 */
	private int uploadContext(String uriString, Map<String, String> keywordMap) {
		mConnectFlag = true;
		mHc.setURL(uriString);
		mHc.openConnection(keywordMap);
		final int status_code = mHc.getResponseCode();
		return checkResponse(status_code);
	}

	/**
	 * strict false returns the raw status after disconnecting, without reading the body.
	 */
	private int uploadContext(String uriString, Map<String, String> keywordMap, boolean strict) {
		mConnectFlag = true;
		mHc.setURL(uriString);
		mHc.openConnection(keywordMap);
		if (!strict) {
			mHc.disConnect();
			mConnectFlag = false;
			return mHc.getResponseCode();
		}
		return checkResponse(mHc.getResponseCode());
	}

	/**
	 * File upload helpers share one shape: a missing file returns a method-specific code before
	 * any request, and a null filePath skips the check and passes a null File to mHc. This one
	 * returns ERROR_DIMPRODUCTPK when the file is missing.
	 */
	private int uploadDimPKP(String filePath, String uriString) {
		mConnectFlag = true;
		File updateFile = null;
		if (filePath != null) {
			updateFile = new File(filePath);
			if (!updateFile.exists()) {
				return ERROR_DIMPRODUCTPK;
			}
		}
		mHc.setURL(uriString);
		mHc.openConnection(updateFile, true);
		return checkResponse(mHc.getResponseCode());
	}

	private int uploadGzipFile(String filePath, String uriString) {
		mConnectFlag = true;
		File updateFile = null;
		if (filePath != null) {
			updateFile = new File(filePath);
			if (!updateFile.exists()) {
				return UPLOAD_FAIL;
			}
		}
		mHc.setURL(uriString);
		mHc.openConnection(updateFile, true);
		return checkResponse(mHc.getResponseCode());
	}

	/**
	 * Unlike the other file uploads, this one returns the raw status without checkResponse, so the
	 * reply is neither saved nor parsed.
	 */
	private int uploadHwDataGzipFile(String filePath, String uriString) {
		mConnectFlag = true;
		File updateFile = null;
		if (filePath != null) {
			updateFile = new File(filePath);
			if (!updateFile.exists()) {
				return UPLOAD_FAIL;
			}
		}
		mHc.setURL(uriString);
		mHc.openConnection(updateFile, true);
		return mHc.getResponseCode();
	}

	private int uploadRecommendData(String filePath, String uriString) {
		mConnectFlag = true;
		File updateFile = null;
		if (filePath != null) {
			updateFile = new File(filePath);
			if (!updateFile.exists()) {
				return RECOMMEND_DATA_NOT_EXIST;
			}
		}
		mHc.setURL(uriString);
		mHc.openConnection(updateFile, true);
		return checkResponse(mHc.getResponseCode());
	}

	/**
	 * Passes false as the second argument of openConnection, where the other file uploads pass
	 * true.
	 */
	private int uploadUserDictionary(String filePath, String uriString) {
		mConnectFlag = true;
		File updateFile = null;
		if (filePath != null) {
			updateFile = new File(filePath);
			if (!updateFile.exists()) {
				return USER_DICIONARY_ERROR;
			}
		}
		mHc.setURL(uriString);
		mHc.openConnection(updateFile, false);
		return checkResponse(mHc.getResponseCode());
	}

	/**
	 * A missing file returns USER_INPUT_ERROR, which has the same value, 45, as
	 * NO_NEED_UPDATE_OPEN_PLATFORM_DATA.
	 */
	private int uploadUserInput(String filePath, String uriString) {
		mConnectFlag = true;
		File updateFile = null;
		if (filePath != null) {
			updateFile = new File(filePath);
			if (!updateFile.exists()) {
				return USER_INPUT_ERROR;
			}
		}
		mHc.setURL(uriString);
		mHc.openConnection(updateFile, true);
		return checkResponse(mHc.getResponseCode());
	}

	public int updateNetSwitch() {

		return processInternetByType(28);
	}

	public int updateThemeWidget() {
		return processInternetByType(16);
	}

	public void setUploadListener(HttpClients.UploadListener uploadListener) {
		mHc.setUploadListener(uploadListener);
	}
	public void setDownloadListener(HttpClients.Interfaces.TransferListener tuploadListener) {
		mHc.setDownloadListener(tuploadListener);
	}

	/**
	 * The shortcut is placed in the URL by getURL(59, shortcut, 0, 0) and the XML reply is parsed.
	 */
	public int checkDownloadURLByShortCut(String shortcut) {
		mConnectFlag = true;
		mHc.setURL(NetWorkSettingInfoManager.getInstance(mContext).getURL(
				59, shortcut,
				0, 0));
		mHc.openConnection(0);
		final int status_code = mHc.getResponseCode();
		return checkResponse(status_code);
	}

	public int getThemeRecommend() {
		return processInternetByType(14);
	}

	public int getThemeRecommendNew() {
		return processInternetByType(37);
	}

	public int downloadAPK() {
		return processInternetByType(13);
	}

	public void setDoDowload() {
		mHc.setDoDownload();
	}

	public void interruptUpload() {
		mHc.interruptUpload();
	}

	/**
	 * Clears mConnectFlag before closing mHc, so a check* method that runs afterwards reports
	 * INTERNET_CONNECTION_CANCELED instead of reading a closed connection.
	 */
	public void disConnect() {
		LOGD("disconnect");
		mConnectFlag = false;
		mHc.disConnect();
	}
	
	/**
	 * Posts JSON to url and returns the reply text only when it is a JSON object whose "status" is
	 * "ok". It returns null for null arguments, a non-200 status, a missing or other status, or an
	 * unparsable reply.
	 */
	public String sendMapCollectorData(String url, String json) {
		if (url == null || json == null)
			return null;
		mHc.setURL(url);
		// Uses mHc's no-test-speed connection, so this upload does not go through the speed-test
		// listeners set by the addTestMobileNet* methods.
		HttpResponse response = mHc.openConnectionNoTestSpeed(json);
		mHc.postRequest(null);
		final int status_code = mHc.getResponseCode();
		if (status_code == 200) {
			String rez = mHc.getResponseString(response);
			try {
				JSONObject js = new JSONObject(rez);
				// A missing or JSON-null "status" field is treated as failure, the same as a
				// status other than "ok".
				if ((js.isNull("status"))) {
					mHc.disConnect();
					return null;
				}
				else {
					String status = js.getString("status");
				if (status.equals("ok")) {
					mHc.disConnect();
					return rez;
				}
				mHc.disConnect();
				return null;
			    }
			} catch (JSONException e) {
			}
		}
		// Reached after a non-200 status or a JSONException, so the connection is closed on every
		// path.
		mHc.disConnect();
		return null;
	}
}
