/*
 * Sends GET and POST requests through a shared request builder and turns each response into a
 * file, a byte buffer, a string, a protobuf message or SAX events. Each openConnection variant
 * puts a new HttpClient (or a shared static keep-alive one) in mSHURLc and lets
 * NetWorkSettingInfoManager fill headers or body on mRequestBuilder. It then runs the request and
 * stores the result in mHURLResponse, which the caller passes to one of the download or parse
 * methods. setURL and any header calls must come before the open call, and receiveXMLFile,
 * getResponseCode and getDownloadSize read mHURLResponse directly. Progress goes to a
 * TransferListener for whole-file downloads, a BreakTransferListener for resumable ones and
 * SizeListeners for XML receives.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.util.Log;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import app.http.client.HttpClient;
import app.http.client.HttpRequest2;
import app.http.client.HttpResponse;
import app.http.client.RedirectPolicy;
import com.evrovan.encryptwall.SogouUrlEncrypt;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData;
import com.sohu.inputmethod.util.ExpandableByteArray;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HttpClients {
	private final static String TAG = "HttpClients";

	private HttpURLConnection mHURLc;
	private Context mContext;

	private SAXParser mSaxParser;

	private volatile static HttpClients mHc = null;
	/**
	 * Keep-alive clients kept in static fields, so every instance shares them. openSmartConnection
	 * creates them on first use, and closeKeepAliveConnection disconnects them and sets them to
	 * null so the next keep-alive request builds new ones.
	 */
	private static HttpClient mKeepAliveHc;
	private static HttpClient mPingbackKeepAliveHc;
	/**
	 * Set to true by openSmartConnection after each keep-alive request, whether or not that
	 * request succeeded; this class never sets it back to false.
	 */
	public static boolean mSmartSearchAlive;

	/**
	 * Running byte count of the current XML receive. receiveXMLFile and receiveXMLFileWithDecode
	 * reset it to zero before reading and pass it to SizeListeners after each chunk.
	 */
	private int size;

	/**
	 * Raw set of SizeListener objects. It is guarded by synchronizing on the set itself, and
	 * handleSizeChanged iterates over a copy.
	 */
	private Set listeners;

	/**
	 * Limit of 3 * 1024 * 1024 = 3,145,728 bytes for bodies read into memory, applied by
	 * handleStreamForByteArrayWithLimit, the ExpandableByteArray downloadByte and
	 * downloadResponseBody.
	 */
	private static final int DOWNLOAD_FILE_MAX_SIZE = 3 * 1024 * 1024;

	/**
	 * Result codes of the download methods; breakDownloadFile can also return
	 * DOWNLOAD_FILE_INTERRUPT when fewer bytes than expected were written.
	 */
	public static final int SAVE_FILE_FAILED = 1;
	public static final int SAVE_FILE_SUCCESS = 0;
	
	private BreakTransferListener mBreakTransferListener;
	public static final int DOWNLOAD_TYPE_SAVE_FILE = 1;
	public static final int DOWNLOAD_TYPE_DIRECT_PARSE = 0;
	
    public static final int DOWNLOAD_FILE_INTERRUPT = 2;
    
    public static int fanlingxiDownloadType;

    public static String setTestUrl;
    private TestMobileNetDownListener mTestMobileNetDownListener;
    private TestMobileNetUpListener mTestMobileNetUpListener;
    
    /**
     * doDownload is the run flag of downloadFile's copy loop: cancelDownload clears it,
     * setDoDownload sets it, and downloadFile sets and clears it itself.
     */
    private boolean doUpload = false;
    private boolean doDownload = false;
    /**
     * Client of the most recent request. Each open call replaces it, and getSogouHttpURLConnection
     * and disConnect act on whichever client is current.
     */
    private HttpClient mSHURLc;
    
    /**
     * One builder holds the URL, method, headers and body for every request this instance makes.
     * Headers added by addGzipHeader, the Range and keep-alive paths and setQrAPKDownloadUA are
     * added and never removed in this class, except the Host removal in the redirect policy, so
     * they carry over to later requests.
     */
    private HttpRequest2.Builder mRequestBuilder;
    
    /**
     * Response of the last open call, or null if that call failed.
     */
    private HttpResponse mHURLResponse;

	private int code = -1;
	private byte[] mBuffer = null;
	private byte[] mResultBuffer = null;
    
	public static boolean useEncryptWall = true;

	/**
	 * Creates the shared builder and a first client bound to it, plus the SAX parser that
	 * downloadSuggestion uses.
	 */
	public HttpClients(Context context){
		mContext = context;
		size = 0;
		listeners = new HashSet();
		mRequestBuilder = new HttpRequest2.Builder();
		mSHURLc = new HttpClient(mContext,mRequestBuilder);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				// Turns off external general and parameter entities, so parsed XML cannot make the
				// parser load outside entities.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// the parser does not support these features; keep its defaults
			}
			// If the factory or parser cannot be created, the exception is only printed and
			// mSaxParser stays null, which downloadSuggestion needs to be non-null.
			mSaxParser = factory.newSAXParser();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setSetTestUrl (String url) {
	    setTestUrl = url;
	}
	
	public static void switchFanlingxiType (int type) {
	    fanlingxiDownloadType = type;
	}
	
	/**
	 * Receives a SizeEvent after each chunk written by receiveXMLFile or receiveXMLFileWithDecode.
	 * The event holds the running byte count and the total from getDownloadSize.
	 */
	public interface SizeListener extends EventListener {
		public void onSizeChanged (SizeEvent event);
	}
	
	/**
	 * The body is empty, so every LOGD message is dropped, though the string concatenation in each
	 * argument still runs.
	 */
	private void LOGD(String msg) {
    }
	
	private static final boolean DEBUG = false;

	/**
	 * Disconnects and clears both shared static clients. Exceptions are swallowed, so if the first
	 * disconnect throws, the pingback client is left as it is.
	 */
	public static void closeKeepAliveConnection () {
        try {
            if (mKeepAliveHc != null) {
                mKeepAliveHc.disconnect();
                mKeepAliveHc = null;
            }
            if (mPingbackKeepAliveHc != null) {
                mPingbackKeepAliveHc.disconnect();
                mPingbackKeepAliveHc = null;
            }
        } catch (Exception e) {}
    }

	/**
	 * The client is not bound to the builder. The "Connection: Keep-Alive" header goes onto the
	 * shared mRequestBuilder, so later requests from this instance send it too.
	 */
	private HttpClient createKeepAliveHttpClient() {
		HttpClient httpClient = new HttpClient(mContext);
		mRequestBuilder.addHeader("Connection", "Keep-Alive");
		return httpClient;
	}
	
	/**
	 * Same steps as createKeepAliveHttpClient; openSmartConnection uses this one for the
	 * non-bypass shared client.
	 */
	private HttpClient createThreadSafeKeepAliveHttpClient() {
	    HttpClient httpClient = new HttpClient(mContext);
	    mRequestBuilder.addHeader("Connection", "Keep-Alive");
	    return httpClient;
	}
	
	/**
	 * Returns the input unchanged only if it is made of ASCII digits; null, empty or any other
	 * character gives "0". For example "123" gives "123", "12a" gives "0" and "-5" gives "0".
	 */
	private String validateDigit(String digit) {
		if ((digit == null) || (digit.length() == 0)) {
			digit = "0";
		} else {
			for (int i = 0; i < digit.length(); i++) {
				char c = digit.charAt(i);
				if (c > '9' || c < '0') {
					return "0";
				}
			}
		}
		return digit;
	}

	public void disConnectKeepAlive() {
	}

	/**
	 * Clearing the flag stops downloadFile's loop before its next read; downloadFile then sees
	 * fewer bytes than Content-Length and deletes the partial file.
	 */
	public void cancelDownload() {
		doDownload = false;
	}

	public void setUploadListener(UploadListener l) {
		mUploadListener = l;
	}
	
	public void setQrAPKDownloadUA() {
		mRequestBuilder.addHeader("User-Agent", "Android_QrAPKDownload");
	}

	private void dumpReceiveFile(final String path) {
	}
	
	/**
	 * The listener set is copied under its lock and the callbacks run outside it, so a listener
	 * may call addSizeListener during onSizeChanged without blocking or changing the set being
	 * iterated. Each listener gets its own SizeEvent. The total is Content-Length, or 0 when it is
	 * unknown.
	 */
	private void handleSizeChanged(int size0) {
		int totalSize = getDownloadSize();
		SizeListener listener;
		Iterator iterator;
		synchronized (listeners) {
			iterator = (new HashSet(listeners)).iterator();
		}
		for(;iterator.hasNext();) {
			listener = (SizeListener) iterator.next();
			SizeEvent event = new SizeEvent(this);
			event.setSize(size0);
			event.setTotalSize(totalSize);
			listener.onSizeChanged(event);
		}
	}

	
	// reads the whole stream; returns null if it is empty, exceeds DOWNLOAD_FILE_MAX_SIZE or reading fails
	public byte[] handleStreamForByteArrayWithLimit(InputStream input){
		if(input == null){
			return null;
		}
		// Reads in 128-byte chunks and collects them in a growing ByteArrayOutputStream.
		byte[] buf = new byte[128];
		byte[] resultBuf = null;
		BufferedInputStream in = null;
		ByteArrayOutputStream bufferOut = null;
		int readCount = 0;
		int totalReadCount = 0;
		try {
			in = new BufferedInputStream( input );
			bufferOut = new ByteArrayOutputStream();
			while ( -1 != (readCount = in.read(buf)) ) {
				totalReadCount += readCount;
				// The chunk that crosses the limit is not written, so the counter and the buffer
				// size differ and the check below returns null. For example, a 3,145,800-byte body
				// stops at the chunk that takes the count past 3,145,728.
				if(totalReadCount > DOWNLOAD_FILE_MAX_SIZE){
					break;
				}
				if(readCount >0){
					bufferOut.write(buf, 0, readCount);
				}
			}
			// The size match rejects an over-limit read, and totalReadCount > 0 makes an empty
			// stream return null rather than an empty array.
			if( totalReadCount > 0 && totalReadCount == bufferOut.size() )
				resultBuf = bufferOut.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			// Closing the BufferedInputStream also closes the caller's input stream, so the caller
			// cannot reuse it.
			StreamUtil.closeStream(in);
			StreamUtil.closeStream(bufferOut);
		}
		return resultBuf;
	}
	
	// reads the whole stream; returns null if it is empty or reading fails
	public byte[] handleStreamForByteArrayNoLimit(InputStream input){
		if(input == null){
			return null;
		}
		byte[] buf = new byte[128];
		byte[] resultBuf = null;
		BufferedInputStream in = null;
		ByteArrayOutputStream bufferOut = null;
		int readCount = 0;
		int totalReadCount = 0;
		try {
			in = new BufferedInputStream( input );
			bufferOut = new ByteArrayOutputStream();
			// No size limit here, so memory grows with the body; the encrypted paths of
			// downloadByte and downloadResponseBody read raw bodies this way before any limit is
			// applied.
			while ( -1 != (readCount = in.read(buf)) ) {
				totalReadCount += readCount;
				if(readCount >0){
					bufferOut.write(buf, 0, readCount);
				}
			}
			// Every positive read is written, so the counts match, and only an empty stream or a
			// read error gives null.
			if( totalReadCount > 0 && totalReadCount == bufferOut.size() )
				resultBuf = bufferOut.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			StreamUtil.closeStream(in);
			StreamUtil.closeStream(bufferOut);
		}
		return resultBuf;
	}	

	/**
	 * @ Description : 根据HTTP的response流,直接解析文件
	 **/
	public int downloadFile(HttpResponse urlCon, String filePath, boolean append) {
		InputStream in = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		// Writes the response body to filePath and reports to mDownloadListener. It needs a
		// positive Content-Length: a missing length calls onFinishTransfer(0, 0) and fails, and a
		// zero length fails without any callback.
		File file = new File(filePath);
		try {
			File parentDir = file.getParentFile();
			if (parentDir != null && !parentDir.exists()) {
				parentDir.mkdirs();
			}
			// Any existing file is deleted and an empty one created, so the append flag given to
			// FileOutputStream below cannot keep earlier content.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			int totalSize = 0;
			if (urlCon.getContentLength() == -1) {
				LOGD("[[downloadFile]] not exist header content-length");
				if (mDownloadListener != null) {
					mDownloadListener.onFinishTransfer(0, 0);
				}
				// 删除原来的文件
				if (file.exists()) {
					file.delete();
				}
				return SAVE_FILE_FAILED;
			} else {
				totalSize = urlCon.getContentLength();
				LOGD("[[downloadFile]] get totalSize from header content-length ==== "
						+ totalSize);
				if (totalSize == 0) {
					// 删除原来的文件
					if (file.exists()) {
						file.delete();
					}
					return SAVE_FILE_FAILED;
				}
				if (mDownloadListener != null) {
					mDownloadListener.onStartTransfer(totalSize);
				}
				in = urlCon.getContent();
				bis = new BufferedInputStream(in);
				fos = new FileOutputStream(file, append);
				byte[] array = new byte[10240];
				int nCount = 0;
				int len = 0;
				// For paths ending in ".ssf" the flag is not set here. The loop then runs only if
				// setDoDownload was called earlier and nothing has cleared the flag since;
				// otherwise nothing is read and the empty file is deleted as incomplete.
				if (!filePath.endsWith("." + "ssf")) {
					doDownload = true;
				}
				// Copies up to 10,240 bytes per read and flushes each chunk. onTransfer gets the
				// running byte count; for a 25,000-byte body with full reads it sees 10,240,
				// 20,480 and 25,000.
				while (doDownload && (len = bis.read(array, 0, array.length)) != -1) {
					fos.write(array, 0, len);
					fos.flush();
					nCount += len;
					if (mDownloadListener != null) {
						mDownloadListener.onTransfer(nCount, totalSize);
					}
				}
				// Resets the flag so a later ".ssf" download does not start with a value left over
				// from this one.
				doDownload = false;
				// onFinishTransfer fires only when the count equals Content-Length exactly. If
				// more bytes arrive than announced, no finish callback fires and the method still
				// returns success.
				if (mDownloadListener != null && nCount == totalSize) {
					mDownloadListener.onFinishTransfer(nCount, totalSize);
				}
				if (nCount < totalSize) {
					if (file.exists()) {
						file.delete();
					}
					clearNofity();
					return SAVE_FILE_FAILED;
				}
				return SAVE_FILE_SUCCESS;
			}
		} catch (IOException e) {
			if (file.exists()) {
				file.delete();
			}
			clearNofity();
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} catch (Exception e) {
			if (file.exists()) {
				file.delete();
			}
			clearNofity();
			e.printStackTrace();
		} finally {
			StreamUtil.closeStream(fos);
			StreamUtil.closeStream(bis);
			StreamUtil.closeStream(in);
		}
		return SAVE_FILE_FAILED;
	}

	/**
	 * @ Description : 根据HTTP的response流,直接解析文件
	 **/
	public int downloadFileMultiThread(HttpResponse urlCon, String filePath,
			boolean append, Request request) {
		InputStream in = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		// Same flow as downloadFile, but it does not create parent directories, does not use
		// doDownload, and stops when the request's status becomes 1. A missing directory makes
		// createNewFile throw an IOException, which ends in failure.
		File file = new File(filePath);
		try {
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			int totalSize = 0;
			if (urlCon.getContentLength() == -1) {
				if (mDownloadListener != null) {
					mDownloadListener.onFinishTransfer(0, 0);
				}
				// 删除原来的文件
				if (file.exists()) {
					file.delete();
				}
				return SAVE_FILE_FAILED;
			}

			totalSize = urlCon.getContentLength();
			if (totalSize == 0) {
				// 删除原来的文件
				if (file.exists()) {
					file.delete();
				}
				return SAVE_FILE_FAILED;
			}

			if (mDownloadListener != null) {
				mDownloadListener.onStartTransfer(totalSize);
			}
			in = urlCon.getContent();
			bis = new BufferedInputStream(in);
			fos = new FileOutputStream(file, append);

			byte[] array = new byte[10240];
			int nCount = 0;
			int len = 0;
			// status 1 means the request was cancelled
			while ((request.getStatus() != 1)
					&& (len = bis.read(array, 0, array.length)) != -1) {
				fos.write(array, 0, len);
				fos.flush();
				nCount += len;
				if (mDownloadListener != null) {
					mDownloadListener.onTransfer(nCount, totalSize);
				}
			}
			if (mDownloadListener != null && nCount == totalSize) {
				mDownloadListener.onFinishTransfer(nCount, totalSize);
			}
			if (nCount < totalSize) {
				if (file.exists()) {
					file.delete();
				}
				clearNofity();
				return SAVE_FILE_FAILED;
			}
		} catch (IOException e) {
			if (file.exists()) {
				file.delete();
			}
			clearNofity();
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} catch (Exception e) {
			if (file.exists()) {
				file.delete();
			}
			clearNofity();
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} finally {
			StreamUtil.closeStream(fos);
			StreamUtil.closeStream(bis);
			StreamUtil.closeStream(in);
		}
		// Reached when the byte count is at least Content-Length, including when the server sent
		// more bytes than it announced.
		return SAVE_FILE_SUCCESS;
	}

	public void clearNofity() {
	}

	/**
	 * Keeps reading until len bytes are in buf or the stream ends, and returns how many bytes it
	 * read. For len 1000 on a stream that ends after 600 bytes it returns 600, and callers treat
	 * any count below len as a failure.
	 */
	private static int readFully(InputStream input, byte[] buf, int len) throws IOException {
		int off = 0;
		while (off < len) {
			int n = input.read(buf, off, len - off);
			if (n == -1) {
				break;
			}
			off += n;
		}
		return off;
	}


	/**
	 * @ Description : 解析HTTPStream的data数据
	 **/
	public int downloadByte(HttpResponse urlCon, ExpandableByteArray array, SogouUrlEncrypt encrypter, int type) {
		// Loads the body into the backing array of the ExpandableByteArray, starting at index 0,
		// and on success stores its length in IMEInterface.mCloudDownLen.
		InputStream in = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try {
			// for type 20, remember the ExtVer header
			if (type == 20) {
				List<String> headList = urlCon.getHeader("ExtVer");
				if (headList != null && headList.size() > 0) {
					String extVer = headList.get(0);
					IMEInterface.mCloudExtraDictVersion = extVer;
				}
			}
			
            // Encrypted path: the whole raw body is read without a limit and decoded, and the 3
            // MiB limit is then applied to the decoded length.
            if (encrypter != null) {
                byte[] rawData = handleStreamForByteArrayNoLimit(urlCon.getContent());
                byte[] decryptData = encrypter.decode(rawData);
                if (decryptData == null)
                    return SAVE_FILE_FAILED;
                bis = new BufferedInputStream(new ByteArrayInputStream(decryptData));
                
                // The length is the count of the in-memory decrypted bytes, e.g. 500 decrypted
                // bytes give 500.
                int totalLen = decryptData.length;
                if (totalLen == -1) {
                    totalLen = bis.available();
                }
                if (totalLen < 0 || totalLen > DOWNLOAD_FILE_MAX_SIZE) {
                    return SAVE_FILE_FAILED;
                }
                baos = new ByteArrayOutputStream(totalLen);
                // ensureCapacity comes before array(), so the array fetched next holds at least
                // totalLen bytes.
                array.ensureCapacity(totalLen);
                byte[] result = array.array();
                baos.write(result, 0, bis.read(result, 0, totalLen));
                baos.flush();
                // This records the decrypted length, which the in-memory read above returns in
                // full.
                IMEInterface.mCloudDownLen = totalLen;
                return SAVE_FILE_SUCCESS;
            }
            
			// Plain path: it needs a positive Content-Length, and that length must also fit within
			// DOWNLOAD_FILE_MAX_SIZE.
			if (urlCon.getContentLength() == -1) {
				return SAVE_FILE_FAILED;
			}

			int totalSize = urlCon.getContentLength();
			if (totalSize == 0) {
				return SAVE_FILE_FAILED;
			}
			
			in = urlCon.getContent();
			bis = new BufferedInputStream(in);
			if (totalSize < 0 || totalSize > DOWNLOAD_FILE_MAX_SIZE) {
				return SAVE_FILE_FAILED;
			}
			baos = new ByteArrayOutputStream(totalSize);

			array.ensureCapacity(totalSize);
			byte[] result = array.array();
			// A short read, such as a dropped connection, fails before mCloudDownLen is updated,
			// so that field changes only on a full read.
			int nRead = readFully(bis, result, totalSize);
			if (nRead < totalSize) {
				return SAVE_FILE_FAILED;
			}
			baos.write(result, 0, nRead);
			baos.flush();
			
			IMEInterface.mCloudDownLen = totalSize;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} catch (IOException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} finally {
			StreamUtil.closeStream(baos);
			StreamUtil.closeStream(bis);
			StreamUtil.closeStream(in);
		}

		return SAVE_FILE_SUCCESS;
	}
	
	/**
	 * @ Description : 解析HTTPStream的data数据
	 **/
	public int downloadByte(HttpResponse urlCon, byte[] array, SogouUrlEncrypt encrypter, int type) {
		// The caller's fixed array caps the result: with Content-Length 5,000 and a 4,096-byte
		// array, only the first 4,096 bytes are read and the call still succeeds. This overload
		// has no 3 MiB limit, does not set mCloudDownLen and gives no byte count back.
		InputStream in = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try {
			// for type 20, remember the ExtVer header
			if (type == 20) {
				List<String> headList = urlCon.getHeader("ExtVer");
				if (headList != null && headList.size() > 0) {
					String extVer = headList.get(0);
					IMEInterface.mCloudExtraDictVersion = extVer;
				}
			}
			
            if (encrypter != null) {
                byte[] rawData = handleStreamForByteArrayNoLimit(urlCon.getContent());
                byte[] decryptData = encrypter.decode(rawData);
                if (decryptData == null)
                    return SAVE_FILE_FAILED;
                bis = new BufferedInputStream(new ByteArrayInputStream(decryptData));
                
                // In the encrypted path the length comes from the encrypted response's
                // Content-Length, not from the decoded data; available() is used only when that
                // header is missing.
                int totalLen = urlCon.getContentLength();
                if (totalLen == -1) {
                    totalLen = bis.available();
                }
                if (totalLen < 0) {
                    return SAVE_FILE_FAILED;
                }
                totalLen = Math.min(totalLen, array.length);
                baos = new ByteArrayOutputStream(totalLen);
                // One read from the in-memory stream stores as many decoded bytes as exist up to
                // totalLen. For example, Content-Length 300 with 280 decoded bytes and a
                // 4,096-byte array stores 280.
                baos.write(array, 0, bis.read(array, 0, totalLen));
                baos.flush();
                return SAVE_FILE_SUCCESS;
            }
            
			if (urlCon.getContentLength() == -1) {
				return SAVE_FILE_FAILED;
			}

			int totalSize = urlCon.getContentLength();
			if (totalSize == 0) {
				return SAVE_FILE_FAILED;
			}
			
			in = urlCon.getContent();
			bis = new BufferedInputStream(in);
			if (totalSize < 0) {
				return SAVE_FILE_FAILED;
			}
			// Limits the read to the array, so readFully needs only min(Content-Length,
			// array.length) bytes to succeed.
			totalSize = Math.min(totalSize, array.length);
			baos = new ByteArrayOutputStream(totalSize);

			int nRead = readFully(bis, array, totalSize);
			if (nRead < totalSize) {
				return SAVE_FILE_FAILED;
			}
			baos.write(array, 0, nRead);
			baos.flush();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} catch (IOException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} finally {
			StreamUtil.closeStream(baos);
			StreamUtil.closeStream(bis);
			StreamUtil.closeStream(in);
		}

		return SAVE_FILE_SUCCESS;
	}

	public int downloadResponseBody(HttpResponse urlCon,
			SogouUrlEncrypt encrypter, int type,
			CloudAssocData.ServerResponseBody responseBody0) {
		// Decodes the body if an encrypter is given and merges it into responseBody0 with
		// mergeFrom, so fields already set in the message are merged rather than cleared.
		InputStream in = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try {
			if (urlCon != null && encrypter != null) {
                byte[] rawData = handleStreamForByteArrayNoLimit(urlCon
                        .getContent());
                byte[] decryptData = encrypter.decode(rawData);
                if (decryptData == null)
                    return SAVE_FILE_FAILED;
                in = new ByteArrayInputStream(decryptData);
            } else {
                if (urlCon.getContentLength() == -1) {
                    return SAVE_FILE_FAILED;
                }

                int totalSize = urlCon.getContentLength();
                if (totalSize == 0) {
                    return SAVE_FILE_FAILED;
                }

                in = urlCon.getContent();
            }

			bis = new BufferedInputStream(in);
			// In the encrypted case, as without Content-Length, the decrypted byte count is used.
			int totalSize = (encrypter != null) ? -1 : urlCon.getContentLength();
			if (totalSize == -1) {
				// available() on a buffer over a ByteArrayInputStream returns every remaining
				// byte, so this is the full decoded length.
				totalSize = bis.available();
			}
			if (totalSize < 0 || totalSize > DOWNLOAD_FILE_MAX_SIZE) {
				return SAVE_FILE_FAILED;
			}
			baos = new ByteArrayOutputStream(totalSize);

			// The array is sized exactly to totalSize, so mergeFrom parses only the body bytes
			// with no trailing zeros.
			byte[] dataBlob = new byte[totalSize];
			int nRead = readFully(bis, dataBlob, totalSize);
			if (nRead < totalSize) {
				return SAVE_FILE_FAILED;
			}
			baos.write(dataBlob, 0, nRead);
			baos.flush();
			// Malformed protobuf data makes mergeFrom throw an IOException subclass, which the
			// catch below turns into SAVE_FILE_FAILED.
			responseBody0.mergeFrom(CodedInputByteBufferNano.newInstance(dataBlob));
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} catch (IOException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} finally {
			StreamUtil.closeStream(baos);
			StreamUtil.closeStream(bis);
			StreamUtil.closeStream(in);
		}

		return SAVE_FILE_SUCCESS;
	}

	public void setBreakDownloadListener(
			BreakTransferListener breakDownloadListener) {
		mBreakTransferListener = breakDownloadListener;
	}

	// 断点续传下载文件
	public int breakDownloadFile(HttpResponse urlCon, String filePath, boolean append, Request request, int range) {
		// Resumes a download into filePath, keeping any existing file. range is the number of
		// bytes already on disk; when append is true the response is taken to carry the rest, as
		// after openConnection(int) sent a Range header. For example, 4,000 bytes on disk and a
		// Content-Length of 6,000 give totalSize 10,000, and progress counts up from 4,000.
		InputStream in = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		File file = new File(filePath);
		try {
			// onPrepareTransfer fires before anything else, even when a later step fails or
			// returns early.
			if (mBreakTransferListener != null) {
				mBreakTransferListener.onPrepareTransfer();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			int totalSize = 0;
			// Without Content-Length the whole block is skipped and the method returns failure
			// with no callback after onPrepareTransfer.
			if (urlCon.getContentLength() != -1) {
				totalSize = urlCon.getContentLength();
				if (totalSize == 0) {
					return SAVE_FILE_FAILED;
				}

				if (append) {
					totalSize += range;
				}
				if (mBreakTransferListener != null) {
					// A listener that returns 0 from onStartTransfer stops the download before any
					// body bytes are read.
					if (mBreakTransferListener.onStartTransfer(totalSize) == 0) {
						return SAVE_FILE_FAILED;
					}
				}
				in = urlCon.getContent();
				bis = new BufferedInputStream(in);
				fos = new FileOutputStream(file, append);

				byte[] array = new byte[10240];
				int len = 0;
				// Without append the count restarts at zero, and FileOutputStream truncates the
				// file.
				if(!append){
					range = 0;
				}
				// status bit 0x1 means cancelled, bit 0x10 means paused
				while (((request.getStatus() & 1) == 0)
						&& ((request.getStatus() & 0x10) == 0)
						&& (len = in.read(array)) != -1) {
					fos.write(array, 0, len);
					fos.flush();
					range += len;
					if (mBreakTransferListener != null) {
						mBreakTransferListener.onTransfer(range, totalSize);
					}
				}

				// Pause is checked before cancel, so if both bits are set only onPauseTransfer
				// fires. After a normal loop exit exactly one of pause, cancel, finish or error is
				// reported; finish requires the byte count to equal totalSize exactly.
				if ((request.getStatus() & 0x10) != 0) {
					if (mBreakTransferListener != null) {
						mBreakTransferListener.onPauseTransfer(range, totalSize);
					}
				} else if ((request.getStatus() & 1) != 0) {
					if (mBreakTransferListener != null) {
						mBreakTransferListener.onCancelTransfer();
					}
				} else {
					if (range == totalSize) {
						if (mBreakTransferListener != null) {
							mBreakTransferListener.onFinishTransfer(range, totalSize);
						}
					} else {
						if (mBreakTransferListener != null) {
							mBreakTransferListener.onErrorTransfer(range, totalSize);
						}
					}
				}
				// Any short count, paused and cancelled transfers included, returns
				// DOWNLOAD_FILE_INTERRUPT; an equal or larger count returns success.
				if (range < totalSize) {
					return DOWNLOAD_FILE_INTERRUPT;
				} else {
					return SAVE_FILE_SUCCESS;
				}
			}
		} catch (SocketTimeoutException e) {
			return SAVE_FILE_FAILED;
		} catch (SocketException e) {
			return SAVE_FILE_FAILED;
		} catch (IOException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtil.closeStream(fos);
			StreamUtil.closeStream(bis);
			StreamUtil.closeStream(in);
		}
		return SAVE_FILE_FAILED;
	}

	public HttpResponse openConnectionByType (int type, Map<String, String> cookies) {
		// GET with a new client each time. Only type 62 gets headers from
		// NetWorkSettingInfoManager; other types use whatever URL and headers the builder already
		// holds.
		mSHURLc = new HttpClient(mContext);

		try {
			if(type == 62) {
				NetWorkSettingInfoManager.getInstance(mContext).setHeaderByType(mRequestBuilder, type);
			}
			mRequestBuilder.setMethod("GET");
			
			HttpRequest2 request = mRequestBuilder.build(); 
			HttpURLConnection con = mSHURLc.openConnection2(request);
			
			mHURLResponse = mSHURLc.executeGet(con,request);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mHURLResponse = null;
		} catch (AbstractMethodError e){
			e.printStackTrace();
			mHURLResponse = null;
		} catch (NullPointerException e) {
            e.printStackTrace();
            mHURLResponse = null;
        } catch (Exception e) {
			e.printStackTrace();
			mHURLResponse = null;
		}
		return mHURLResponse;
	}

	// every response is treated as valid
	public boolean isValidResponse() {
		return true;
	}

	/**
	 * Get Response Code
	 * 
	 * @return : response code ;
	 */
	public int getResponseCode() {
		LOGD("####  getResonseCode()......this.code ===== " + code);
		// The status code of the last response wins; with no response it falls back to code, so
		// after a failed open it returns -1.
		int resultCode = -1;
		if (code != -1) {
			resultCode = code;
		}

		if (mHURLResponse != null) {
			resultCode = mHURLResponse.getStatusCode();
			LOGD("####  getResonseCode()......getStatusLine().getStatusCode() ===== "
					+ resultCode);
		}
		return resultCode;
	}

	public String getResponseString(HttpResponse urlCon) {
		if (urlCon == null) {
			return null;
		}
		// The body is decoded with the platform default charset. A read error is only printed, so
		// the result is whatever was read before it, possibly an empty string; null is returned
		// only for a null response.
		StringBuilder data = new StringBuilder();
		InputStream in = null;
		BufferedInputStream bis = null;

		try {
			// 建立字节先缓冲
			char[] array = new char[10240];
			in = urlCon.getContent();
			bis = new BufferedInputStream(in);
			InputStreamReader reader = new InputStreamReader(bis);
			int len = 0;
			while ((len = reader.read(array, 0, array.length)) != -1) {
				if (len > 0) {
					data.append(array, 0, len);
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtil.closeStream(bis);
			StreamUtil.closeStream(in);
		}
		return data.toString();
	}

	public HttpClient getSogouHttpURLConnection() {
		return mSHURLc;
	}

	public void setDoDownload() {
		doDownload = true;
	}

	public byte[] getResponseByteArray( HttpResponse urlCon ) {
		byte[] data = null;
		InputStream in = null;
		ByteArrayOutputStream baos = null;
		try {
			// 建立字节先缓冲
			byte[] array = new byte[10240];
			in = urlCon.getContent();
			baos = new ByteArrayOutputStream();
			int len = 0;
			// read() returns 0 only for a zero-length buffer, so with this 10,240-byte buffer the
			// loop ends only at the end of the stream.
			while ((len = in.read(array)) > 0) {
				baos.write(array, 0, len);
			}
			data = baos.toByteArray();
		} catch (Exception e) {
			// keep whatever was read before the failure
			if (baos != null) {
				data = baos.toByteArray();
			}
		} finally {
			StreamUtil.closeStream(baos);
			StreamUtil.closeStream(in);
		}
		return data;
	}

	/**
	 *	HttpUrlConnection开启连接 ,断点续传， 支持header的RANGE；
	 * @param resumePos
	 */ 			
	public HttpResponse openConnection(int resumePos) {
		// GET with a new client. A positive resumePos adds a Range header: 4,000 gives
		// "bytes=4000-", which asks for byte 4,000 onwards and matches the range argument of
		// breakDownloadFile. Zero or a negative value sends no Range header.
		mSHURLc = new HttpClient(mContext);
		try {
			NetWorkSettingInfoManager.getInstance(mContext).setGetHeader(mRequestBuilder);
			if (resumePos > 0) { 
				mRequestBuilder.addHeader(
						"Range", "bytes=" + resumePos + "-"); 
			}

			mRequestBuilder.setMethod("GET");
			
			HttpRequest2 request = mRequestBuilder.build(); 
			HttpURLConnection con = mSHURLc.openConnection2(request);
			
			mHURLResponse = mSHURLc.executeGet(con,request);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mHURLResponse = null;
		} catch (AbstractMethodError e){
			e.printStackTrace();
			mHURLResponse = null;
		} catch (NullPointerException e) {
            e.printStackTrace();
            mHURLResponse = null;
        } catch (Exception e) {
			e.printStackTrace();
			mHURLResponse = null;
		}
		return mHURLResponse;

	}

	public HttpResponse openConnection(File file, boolean canTestSpeed) {
		// POST whose headers come from the setHeader overload that takes the file and the
		// canTestSpeed flag; any failure gives a null response.
		mSHURLc = new HttpClient(mContext);
		try {
			NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, file, canTestSpeed);
			mRequestBuilder.setMethod("POST");
			
			HttpRequest2 request = mRequestBuilder.build(); 
			HttpURLConnection con = mSHURLc.openConnection2(request);
			
			mHURLResponse = mSHURLc.executePost(con,request);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mHURLResponse = null;
		} catch (AbstractMethodError e){
			e.printStackTrace();
			mHURLResponse = null;
		} catch (NullPointerException e) {
            e.printStackTrace();
            mHURLResponse = null;
        } catch (Exception e) {
			e.printStackTrace();
			mHURLResponse = null;
		}
		return mHURLResponse;
	}

	/**
	 * HttpUrlConnection开启连接 ,非断点续传，
	 */ 			
	public HttpResponse openConnection(String data) {
		// Same as openConnection(data, true) except that failures are not printed.
		mSHURLc = new HttpClient(mContext);
		try {
			NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, data, true);
			mRequestBuilder.setMethod("POST");
			
			HttpRequest2 request = mRequestBuilder.build(); 
			HttpURLConnection con = mSHURLc.openConnection2(request);
			
			mHURLResponse = mSHURLc.executePost(con,request);
		} catch (Exception e) {
			code = -1;
			mHURLResponse = null;
		}
		return mHURLResponse;
	}
	
    public HttpResponse openConnection(Map<String, String> cookies) {
        // POST whose headers are set from the cookie map; failure prints the exception, resets
        // code to -1 and returns null.
        mSHURLc = new HttpClient(mContext);

        try {
            NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, cookies);
            mRequestBuilder.setMethod("POST");
            
			HttpRequest2 request = mRequestBuilder.build(); 
			HttpURLConnection con = mSHURLc.openConnection2(request);
			
			mHURLResponse = mSHURLc.executePost(con,request);
        } catch (Exception e) {
            e.printStackTrace();
            code = -1;
            mHURLResponse = null;
        }
        return mHURLResponse;
    }
    
    public HttpResponse openConnection(final byte[] cookie,String name) {
            // Unlike the other open calls, this client is bound to mRequestBuilder, and the setup
            // steps run outside the try, so exceptions thrown by them reach the caller.
            mSHURLc = new HttpClient(mContext,mRequestBuilder);
            mRequestBuilder.setMethod("POST");
            NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder,cookie);

        // for this request, a 301/302 response drops the Host header and asks for a redirect
        if ("flxAdvertisementWhiteList".equals(name)) {
    		mSHURLc.setRedirectPolicy(new RedirectPolicy() {  
    			@Override
    			public boolean isRedirectRequested(HttpResponse response,  Context context) {
    				boolean isRedirected = false;
    				switch (response.getStatusCode()) {
    					case 301:  
    					case 302:
    						// The Host header is removed from the shared builder, so it stays
    						// absent on later requests from this instance unless something adds it
    						// again.
    						mRequestBuilder.removeHeader("Host");
    						isRedirected = true;
    						break;
    				} 
    			return isRedirected;
    			}
    		});
        } 
        
        try {
			HttpRequest2 request = mRequestBuilder.build(); 
			HttpURLConnection con = mSHURLc.openConnection2(request);
			// Turns off HttpURLConnection's own redirect handling, so a 301 or 302 comes back as a
			// response instead of being followed by the platform.
			con.setInstanceFollowRedirects(false);
			LOGD("[[ openConnection(byteArray) ]] " + request.getUrl());
			
			mHURLResponse = mSHURLc.executePost(con,request);
        } catch (NoSuchMethodError e) {
        		e.printStackTrace();
        		mHURLResponse = null;
        } catch (Exception e) {
        		mHURLResponse = null;
        }
        return mHURLResponse;
    }
    
	/**
	 * HttpUrlConnection开启连接 ,非断点续传，
	 */ 			
	public HttpResponse openConnection(String data, boolean canTestSpeed) {
		// The canTestSpeed flag is passed on to NetWorkSettingInfoManager.setHeader; failure
		// prints the exception, resets code and returns null.
		mSHURLc = new HttpClient(mContext);
		try {
			NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, data, canTestSpeed);
			mRequestBuilder.setMethod("POST");
			
			HttpRequest2 request = mRequestBuilder.build(); 
			HttpURLConnection con = mSHURLc.openConnection2(request);
			
			mHURLResponse = mSHURLc.executePost(con,request);
		} catch (Exception e) {
			e.printStackTrace();
			code = -1;
			mHURLResponse = null;
		}
		return mHURLResponse;
	}
	
    // sends a POST request with the given header data; the response is null on failure
    public HttpResponse openConnectionWithSogouEncryptWall(String headerWithGP, Object shouldBypass) {
    		mSHURLc = (shouldBypass == null) ? new HttpClient(mContext) : new HttpClient(mContext); 	
    		try {
            NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, headerWithGP);
            mRequestBuilder.setMethod("POST");
            
			HttpRequest2 request = mRequestBuilder.build(); 
			HttpURLConnection con = mSHURLc.openConnection2(request);
			
			LOGD("[[ openConnection(byteArray) ]] " + request.getUrl());
			mHURLResponse = mSHURLc.executePost(con,request);
        } catch (NoSuchMethodError e) {
        	mHURLResponse = null;
        } catch (Exception e) {
        	mHURLResponse = null;
        }
        return mHURLResponse;
    }

	
	public HttpResponse openConnectionNoTestSpeed(String data) {
		// Same as openConnection(data, false) except that code is not reset on failure.
		mSHURLc = new HttpClient(mContext);
		try {
			NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, data, false);
			mRequestBuilder.setMethod("POST");
			
			HttpRequest2 request = mRequestBuilder.build(); 
			HttpURLConnection con = mSHURLc.openConnection2(request);
			
			mHURLResponse = mSHURLc.executePost(con,request);
		} catch (Exception e) {
			e.printStackTrace();
			mHURLResponse = null;
		}
		return mHURLResponse;
	}

	@SuppressWarnings("deprecation")
	public int receiveXMLFile(String path) {
		InputStream in = null;
		FileOutputStream fos = null;
		GZIPInputStream gzipStream = null;

		try {
			LOGD(">>>>>>>>>>>> begin save the received xml file <<<<<<<<<");
			if (path == null) {
				return SAVE_FILE_FAILED;
			} else {
				File file = new File(path);
				
				boolean ret = file.exists();
				if (ret == false) {
					file.createNewFile();
				}
				fos = new FileOutputStream(path, false);
				in = mHURLResponse.getContent();
				size = 0;
				boolean bGzip = false;
				List<String> list = mHURLResponse.getHeader("Content-Encoding");
	
				if (null != list) {
					for (String str : list)
						if (null != str && str.contains("gzip"))
							bGzip = true;
				}
				byte[] buffer = new byte[10240];
				int len = 0;

				// Timing runs only when a speed listener is set and Content-Length is known;
				// otherwise fileSize stays 0 and no speed is reported.
				long beginTimeStamp = 0L;
				long overheadTimeStamp = 0L;
				int fileSize = 0;
				if (mTestMobileNetDownListener != null && mHURLResponse.getContentLength() != -1) {
					beginTimeStamp = System.currentTimeMillis();
					fileSize = mHURLResponse.getContentLength();
				}
				
				if (bGzip) {
					gzipStream = new GZIPInputStream(in);
					while ((len = gzipStream.read(buffer, 0, buffer.length)) != -1) {
						if (mTestMobileNetDownListener != null) {
							overheadTimeStamp = System.currentTimeMillis(); 
						}
						// size is reset at the start of each download, so it counts this
						// response only.
						size += len;
						handleSizeChanged(size);
						fos.write(buffer, 0, len);
						fos.flush();
						if (mTestMobileNetDownListener != null) {
							// Moves the start time forward by the time spent on listener callbacks
							// and file writes, so the total mostly measures network reads. For
							// example, 3,000 ms overall with 500 ms of writes gives 2,500 ms.
							beginTimeStamp += (System.currentTimeMillis() - overheadTimeStamp);
						}
					}
				} else {
					while ((len = in.read(buffer, 0, buffer.length)) != -1) {
						if (mTestMobileNetDownListener != null) {
							overheadTimeStamp = System.currentTimeMillis();
						}
						size += len;
						handleSizeChanged(size);
						fos.write(buffer, 0, len);
						fos.flush();
						if (mTestMobileNetDownListener != null) {
							beginTimeStamp += (System.currentTimeMillis() - overheadTimeStamp);
						}
					}
				}
				
				if (mTestMobileNetDownListener != null) {
					long totalTimeStamp = System.currentTimeMillis() - beginTimeStamp;
					if (fileSize > 0) {
						DecimalFormat df = new DecimalFormat("0.000");
						// Speed in KB/s, computed from Content-Length, which for a gzip body is
						// the compressed size. For example, 51,200 bytes in 2,000 ms gives 50 / 2
						// = "25.000".
						String sDownVelocity = df.format((float)((float)fileSize/1024.0f)/(float) ((float)totalTimeStamp/1000.0f));
						LOGD("########## downLen = " + fileSize + "bytes, downTime = " + totalTimeStamp + "ms, downVelocity = " + sDownVelocity);
						mTestMobileNetDownListener.setDownVelocity(sDownVelocity);
					}
				}
				LOGD("<<<<<<<<< begin dump the received xml file >>>>>>>>>>>");
				dumpReceiveFile(path);
			}
		} catch (IOException e) {
			LOGD(e.toString());
			return SAVE_FILE_FAILED;
		} catch (NullPointerException e) {
			LOGD(e.toString());
			return SAVE_FILE_FAILED;
		} catch (Exception e) {
			LOGD(e.toString());
			return SAVE_FILE_FAILED;
		} finally {
			StreamUtil.closeStream(gzipStream);
			StreamUtil.closeStream(in);
			StreamUtil.closeStream(fos);
		}
		return SAVE_FILE_SUCCESS;
	}

	@SuppressWarnings("deprecation")
    public int receiveXMLFileWithDecode(String path, String cloudinput) {
        FileOutputStream fos = null;
        InputStream in = null;
        
        if (path == null) {
            return SAVE_FILE_FAILED;
        }
        try {
            File file = new File(path);
            if (file.exists() == false) {
                file.createNewFile();
            }
            fos = new FileOutputStream(path, false);
            byte[] buffer = new byte[10240];
            in = new ByteArrayInputStream(cloudinput.getBytes());
            size = 0;

            int len = 0;
            
            long beginTimeStamp = 0L;
            long overheadTimeStamp = 0L;
            int fileSize = 0;
            if (mTestMobileNetDownListener != null && mHURLResponse.getContentLength() != -1) {
                beginTimeStamp = System.currentTimeMillis();
                fileSize = mHURLResponse.getContentLength();
            }
            
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                if (mTestMobileNetDownListener != null) {
                    overheadTimeStamp = System.currentTimeMillis(); 
                }
                size += len;
                // SizeEvents here count bytes of the string, while their total still comes from
                // the response's Content-Length.
                handleSizeChanged(size);
                fos.write(buffer, 0, len);
                fos.flush();
                if (mTestMobileNetDownListener != null) {
                    beginTimeStamp += (System.currentTimeMillis() - overheadTimeStamp);
                }
            }
            
            if (mTestMobileNetDownListener != null) {
                long totalTimeStamp = System.currentTimeMillis() - beginTimeStamp;
                if (fileSize > 0) {
                    DecimalFormat df = new DecimalFormat("0.000");
                    String sDownVelocity = df.format((float)((float)fileSize/1024.0f)/(float) ((float)totalTimeStamp/1000.0f));
                    mTestMobileNetDownListener.setDownVelocity(sDownVelocity);
                }
            }

            dumpReceiveFile(path);

        } catch (IOException e) {

            return SAVE_FILE_FAILED;
        } catch (NullPointerException e) {
            return SAVE_FILE_FAILED;
        } catch (Exception e) {
            return SAVE_FILE_FAILED;
        } finally {
            StreamUtil.closeStream(in);
            StreamUtil.closeStream(fos);
        }

        return SAVE_FILE_SUCCESS;
    }
    
	public int downloadSuggestion(final HttpResponse urlCon, DefaultHandler handler) {
		// Parses the body as GBK-encoded XML into handler. Only the first Content-Encoding value
		// is checked, and it must equal "gzip" ignoring case, which is stricter than the substring
		// test in receiveXMLFile.
		InputStream in = null;
		try {
			in = urlCon.getContent();
			Log.d(TAG, "content length----------------------"
					+ urlCon.getContentLength() + " bytes");
			List<String> list = urlCon.getHeader("Content-Encoding");
			if (null != list && list.size() >0 ){
			    if (list.get(0) != null){
			         if(list.get(0) != null && "gzip".equals(list.get(0).toLowerCase())){
			            in = new GZIPInputStream(in);
			         }
			    }
			}
			InputStreamReader inr = new InputStreamReader(in, "GBK");
			InputSource is = new InputSource(inr);
			mSaxParser.parse(is, handler);

			return SAVE_FILE_SUCCESS;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} catch (IOException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} catch (SAXException e) {
			e.printStackTrace();
			return SAVE_FILE_SUCCESS;
		} finally {
			StreamUtil.closeStream(in);
		}
		return SAVE_FILE_FAILED;
	}
	
	/**
	 * Gets the download speed string that receiveXMLFile and receiveXMLFileWithDecode format.
	 */
	public static abstract interface TestMobileNetDownListener {
		public void setDownVelocity(String downVelocity);
	}
	
	public static abstract interface TestMobileNetUpListener {
	    public void setUpVelocity(String upVelocity);
	}
	
	public void setTestMobileNetDownListener(
			TestMobileNetDownListener t) {
		mTestMobileNetDownListener = t;
	}
	
    public void setTestMobileNetUpListener(
            TestMobileNetUpListener u) {
        mTestMobileNetUpListener = u;
    }

	/**
	 * Callbacks from breakDownloadFile, in this order: onPrepareTransfer, onStartTransfer (a
	 * return of 0 aborts), onTransfer for each chunk, then one end callback when the loop ends
	 * normally.
	 */
	public interface BreakTransferListener extends EventListener {
		public void onPrepareTransfer();

		public int onStartTransfer(int totalSize);

		public void onTransfer(int nCount, int totalSize);

		public void onPauseTransfer(int nCount, int totalSize);

		public void onCancelTransfer();

		public void onFinishTransfer(int nCount, int totalSize);

		public void onErrorTransfer(int nCount, int totalSize);

	}
	
	public static class Interfaces {

		/**
		 * Used by downloadFile and downloadFileMultiThread. Despite the parameter name, onTransfer
		 * and onFinishTransfer receive byte counts, not percentages.
		 */
		public interface TransferListener extends EventListener {
			public void onStartTransfer(int totalSize);
			
			public void onTransfer(int percent, int totalSize);

			public void onFinishTransfer(int percent, int totalSize);
	    }

	}

	public void addSizeListener (SizeListener listener) {
		// A HashSet, so adding the same listener twice has no effect.
		synchronized (listeners) {
			listeners.add(listener);
		}
	}
	
	public int getDownloadSize() { // 获取下载文件总大小
	    // Content-Length of the last response, or 0 when there is no response or no length.
	    int totalSize = 0;
	    
		if (mHURLResponse == null || mHURLResponse.getContentLength() == -1) {
			return totalSize;
		}
		totalSize = mHURLResponse.getContentLength();
		return totalSize;
	}
	
    // asks the server for a gzip/deflate encoded response
    public void addGzipHeader() {
    	// Only receiveXMLFile and downloadSuggestion decompress gzip, so the other readers get the
    	// encoded bytes if the server honours this header.
    	mRequestBuilder.addHeader("Accept-Encoding", "gzip,deflate");
    }
    
    /**
     * An inner class, so each event refers to the HttpClients instance, which is also its source.
     */
    public class SizeEvent extends EventObject {
    	private int mSize;
    	private int totalSize;
    	public SizeEvent (Object source) {
    		super (source);
    	}
    	
    	public int getSize() {
    		return mSize;
    	}
    	
    	public int getTotalSize() {
    		return totalSize;
    	}
    	
    	public void setSize (int size) {
    		mSize = size;
    	}
    	
    	public void setTotalSize (int totalSize) {
    		this.totalSize = totalSize;
    	}
    }
	
    public interface UploadListener extends EventListener {
        public void onStartUpload(long totalSize);

        public void onUpload(long nCount, long totalSize);

        public void onUploadSpeed(long nCount, long totalSize, long fileSize);

        public void onFinishUpload(long nCount, long totalSize);
    }

    private UploadListener mUploadListener;
    private Interfaces.TransferListener mDownloadListener;

    public void interruptUpload(){
        this.doUpload = false;
    }
    
	public void postRequest(final String url) {

	}

	public void setURL(String url) {
		// Removes spaces and tabs and turns each newline into "*", so "a b\nc" becomes "ab*c". A
		// malformed URL leaves the builder's previous URL in place; a null url throws a
		// NullPointerException to the caller.
		URL toUrl = null;
		try {
			String urlstr = url.replace(" ", "");
			urlstr = urlstr.replace("\n", "*");
			urlstr = urlstr.replace("\t", "");
			toUrl = new URL(urlstr);
			
			mRequestBuilder.setUrl(toUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	public void setDownloadListener(Interfaces.TransferListener listener) {
		mDownloadListener = listener;
	}
	
	/**
	 * Changes made to the returned builder apply to the next request from this instance.
	 */
	public HttpRequest2.Builder getRequestBuilder() {
		return mRequestBuilder;
	}

	public HttpResponse openSmartConnection(Map<String, String> data, boolean isKeepAliveSearch, boolean isBypass, int type) {
	    // A client is chosen per call: a new one for non-keep-alive requests, otherwise the static
	    // bypass or regular keep-alive client, created on first use and shared across instances.
	    HttpClient httpClient;
	    if (!isKeepAliveSearch) {
            httpClient = new HttpClient(mContext);
        } else if (isBypass) {
            if (mPingbackKeepAliveHc == null) {
                mPingbackKeepAliveHc = createKeepAliveHttpClient();
            }
            httpClient = mPingbackKeepAliveHc;
        } else {
            if (mKeepAliveHc == null) {
                mKeepAliveHc = createThreadSafeKeepAliveHttpClient();
            }
            httpClient = mKeepAliveHc;
        }
	    mSHURLc = httpClient;
	    try {
	        // setEntity fills the POST body from the data map, with isBypass passed on.
	        NetWorkSettingInfoManager.getInstance(mContext).setEntity(mRequestBuilder, data, isBypass);
	        mRequestBuilder.setMethod("POST");
	        
			HttpRequest2 request = mRequestBuilder.build(); 
			HttpURLConnection con = mSHURLc.openConnection2(request);
			
			mHURLResponse = mSHURLc.executePost(con,request);
	    } catch (NoSuchMethodError nsme) {
	        nsme.printStackTrace();
            mHURLResponse = null;
	    } catch (Exception e) {
	        mHURLResponse = null;
	    } finally {
	        // The flag is set in finally, so it becomes true even when the request failed.
	        if (isKeepAliveSearch) {
	            mSmartSearchAlive = true;
	        }
	    }

	    return mHURLResponse;
	}

	public void disConnect() {
		// Disconnects only the current client, and only if it holds a connection. After a
		// keep-alive request that client is a shared static one; this call disconnects it but
		// leaves the static field set.
		if (mSHURLc != null && mSHURLc.getConnection() != null) {
			mSHURLc.disconnect();
		}
	}
}
