/*
 * SAX handler that turns one downloaded XML reply into results. Word elements are streamed to a
 * WordDownloadListener as WordPair events. Blacklist words go into add and delete lists, theme
 * widgets into a list, a QR URL into a URLMessage, and most other leaf elements into a
 * name-to-text message map. startElement stashes attributes in fields, characters accumulates text
 * in the shared currentValue, and endElement assembles results when the element closes, then
 * clears that text. A root start tag clears the first-word flag and the message map, and its end
 * tag reports the last word, so a listener must be set before any word element is parsed.
 */
package com.sohu.inputmethod.internet;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BaseXMLHandler extends DefaultHandler {
    private static final String TAG="BaseXMLHandler";
    private static final boolean DEBUG = false;

    /**
     * Set by the first word element and cleared when a root element starts, so onFirstWord fires
     * once per root and onLastWord only if some word arrived.
     */
    private boolean hasNewWord = false;

    /**
     * Word texts in arrival order; the same list is stored under the key "text" in mWordList when
     * a text element ends.
     */
    private ArrayList<String> mResultList = new ArrayList<String>();
    /**
     * Returned by getWordList; keys written here are KEY_ADD_BLACK_WORD, KEY_DEL_BLACK_WORD and
     * "text".
     */
    private HashMap<String, ArrayList<String>> mWordList = new HashMap<String, ArrayList<String>>();

    private ArrayList<String> mAddBlackList = new ArrayList<String>();
    private ArrayList<String> mDelBlackList = new ArrayList<String>();
    
    protected HashMap<String, String> mMessages = new HashMap<String, String>();
    protected HashMap<String, String> message;
    private ArrayList<ThemeWidget> mThemeWidgetList = new ArrayList<ThemeWidget>();

    /**
     * Holds the current element's text. SAX may deliver it in several chunks, so it is cleared
     * when an element ends and when a word element starts.
     */
    protected StringBuffer currentValue = new StringBuffer();

    public static final String KEY_ADD_BLACK_WORD = "addword";
    public static final String KEY_DEL_BLACK_WORD = "delword";

    public static final String RECOMMENDTHEMEDATE = "themerecom_date";
    public static final String CELLDICTURL = "celldictURL";
    public static final String CELLDICTMD5 = "celldictmd5";
    public static final String CELLDICTNAME = "celldictname";
    public static final String CELLDICTTYPE = "celldicttype";

    private String url_name;
    private String isSafe;
    private String urlLogo;
    private String urlDetailMsg;
    
    public String appName;
    public String appIconUrl;
    public String appBriefDesc;
    public String appDetailDesc;
    public String appDetailImages;
    public String appDownloadUrl;
    public String appSize;
    public int    appStatus;
    public String appType;
    public float  appLevel;
    public String packageName;
    public int    versionCode;
    public String versionName;

    public String dialogTitle;
    public String dialogContent;
    
    /**
     * The pinyin and index attributes of the open word element, read back when that element ends.
     */
    private String currentKey;
    private String currentIndex;

    private String showName;
    private String ssfUrl;
    private String squarePicUrl;
    private String showRecommend;
    private String recommendThemeDate;
    
    public String cellDictURL;
    public String cellDictMD5;
    public String cellDictName;
    public String cellDictType;
    
    private URLMessage urlMessage;
    
    private WordDownloadListener wordDownloadListener;
    
    /**
     * Each builder is null between groups; every child package name is appended with "|" between
     * them, and the joined string is stored when the group element closes.
     */
    private StringBuilder platformNewAppsStringBuilder;
    private StringBuilder expressionNewPackageStringBuilder;

    private HashMap<String , ArrayList<String>> wordList;

    private void LOGD(String msg){
	if (DEBUG){
	    Log.d(TAG, msg);
	}
    }

    public BaseXMLHandler(int type){
        super();
    }
    
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
    	super.characters(ch, start, length);
    	// Appends rather than replaces because the parser may split one text node across several
    	// calls.
    	for(int i=start;i<start + length;i++){
    	    currentValue.append(ch[i]);
        }
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
    	LOGD("uri = " + uri + "  localName = " + localName + " name = " + name);
        super.endElement(uri, localName, name);       

        if (localName.equals("word")) {
        	
        	
        	// The first word triggers onFirstWord before that same word is passed to onWordComing.
        	if (hasNewWord == false) {
        		LOGD("First Word Comes");
        		hasNewWord = true;
        		wordDownloadListener.onFirstWord();
            }

            WordPair pair = new WordPair(this);
            pair.pinyin = currentKey;
            // Integer.parseInt throws NumberFormatException when the index attribute is absent or
            // not a number, and that exception leaves the parser.
            pair.index = Integer.parseInt(currentIndex);
            pair.word = currentValue.toString();
            mResultList.add(pair.word);
            wordDownloadListener.onWordComing(pair);

        } else if(localName.equals("celldict")) {
            // Copies the four attribute values saved by startElement; any missing attribute is
            // stored as null.
            mMessages.put(CELLDICTURL, cellDictURL);
            mMessages.put(CELLDICTMD5, cellDictMD5);
            mMessages.put(CELLDICTNAME, cellDictName);
            mMessages.put(CELLDICTTYPE, cellDictType);
        }else if (localName.equals(KEY_ADD_BLACK_WORD)) {
            // Blacklist words are trimmed, so surrounding whitespace or newlines in the XML are
            // dropped.
            mAddBlackList.add(currentValue.toString().trim());
        }else if (localName.equals(KEY_DEL_BLACK_WORD)) {
            mDelBlackList.add(currentValue.toString().trim());
        }else if (localName.equals("blacklist")) {
            // A list is put into the map only when non-empty, so an empty blacklist leaves no key.
            // The map holds the same list objects that later add calls extend.
            if (mAddBlackList.size() > 0)
                mWordList.put(KEY_ADD_BLACK_WORD, mAddBlackList);
            if (mDelBlackList.size() > 0)
                mWordList.put(KEY_DEL_BLACK_WORD, mDelBlackList);
        }else if (localName.equals("themewidget")) {
            // Built from the attributes saved at the start tag; bm stays null here.
            ThemeWidget widget = new ThemeWidget();
            widget.showname = showName;
            widget.picurl = squarePicUrl;
            widget.ssfurl = ssfUrl;
            mThemeWidgetList.add(widget);
	}else if (localName.equals("qrurl")){
	    // Each qrurl element replaces the previous URLMessage, so only the last one is kept.
	    urlMessage = new URLMessage();
	    urlMessage.url_name     = url_name;
	    urlMessage.isSafe       = isSafe;
	    urlMessage.urlLogo      = urlLogo;
	    urlMessage.urlDetailMsg = urlDetailMsg;
        }else if (localName.equals("qrapk")){
            // apk details are read from the attributes in startElement
        }else if (localName.equals("text")){
            // Stored untrimmed, unlike the generic branch below.
            String message = currentValue.toString();
            mMessages.put(localName, message);
	    mWordList.put(localName, mResultList);
        }else if (localName.equals("platformnewapp")) {
            // Example: two platformnewapp children with package names a.b and c.d yield "a.b|c.d"
            // under "platformnewapps".
            if (platformNewAppsStringBuilder == null) {
                platformNewAppsStringBuilder = new StringBuilder();
            } else {
                platformNewAppsStringBuilder.append("|");
            }
            platformNewAppsStringBuilder.append(packageName);
        }else if (localName.equals("platformnewapps")) {
            // A group with no children writes no entry.
            if (platformNewAppsStringBuilder != null) {
                mMessages.put("platformnewapps", platformNewAppsStringBuilder.toString());
                platformNewAppsStringBuilder = null;
            }
        }else if (localName.equals("newexpression")){
            if (expressionNewPackageStringBuilder == null) {
                expressionNewPackageStringBuilder = new StringBuilder();
            } else {
                expressionNewPackageStringBuilder.append("|");
            }
            expressionNewPackageStringBuilder.append(packageName);
        }else if (localName.equals("newexpressions")) {
            if (expressionNewPackageStringBuilder != null) {
                mMessages.put("newexpressions", expressionNewPackageStringBuilder.toString());
                expressionNewPackageStringBuilder = null;
            }
        }else if (localName.equals("themerecommend")) {
	    // Both values come from the element's attributes, not its text.
	    mMessages.put(RECOMMENDTHEMEDATE, recommendThemeDate);
	    mMessages.put("show_recommend", showRecommend);
        }else if (!localName.equals("root")){
	    String message = currentValue.toString().trim();
            mMessages.put(localName, message);
        }else{
            // onLastWord is reported only when at least one word arrived since the root started.
            if (hasNewWord) {
                wordDownloadListener.onLastWord();
            }
        }
        // Clearing after every end tag makes the next element start from empty text.
        currentValue.delete(0, currentValue.length());
        
    }

    public HashMap<String, String> getMessage() {
        return mMessages;
    }

    public URLMessage getURLMessage(){
        return urlMessage;
    }
    
    public HashMap< String , ArrayList<String> > getWordList(){
    	return mWordList;
    }

    /**
     * Clears all results collected so far.
     * */
    public void reset(){
    	mResultList = new ArrayList<String>();
    	mWordList = new HashMap<String, ArrayList<String>>();
    	mAddBlackList = new ArrayList<String>();
    	mDelBlackList = new ArrayList<String>();
    	mMessages = new HashMap<String , String >();
    	currentValue = new StringBuffer();
    	mThemeWidgetList = new ArrayList<ThemeWidget> ();
    }
    
    public void setWordDownloadListener(WordDownloadListener l) {
    	wordDownloadListener = l;
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        LOGD("uri = " + uri + "  localName = " + localName + " name = " + name);
        if (localName.equals("word")) {
            // Drops whitespace gathered between elements, so the word text holds only this
            // element's content.
            currentValue.delete(0, currentValue.length());
            currentKey = attributes.getValue("pinyin");
            currentIndex = attributes.getValue("index");
        } else if (localName.equals("celldict")) {
            cellDictURL = attributes.getValue("cell_url");
            cellDictMD5 = attributes.getValue("cell_md5");
            cellDictName = attributes.getValue("cell_name");
            cellDictType = attributes.getValue("cell_type");
        } else if (localName.equals("themewidget")) {
            showName = attributes.getValue("showname");
            ssfUrl = attributes.getValue("ssfdownloadurl");
            squarePicUrl = attributes.getValue("picdownloadurl");
        } else if(localName.equals("qrurl")){
            url_name    = attributes.getValue("show_name");
            isSafe      = attributes.getValue("safty");
            urlLogo     = attributes.getValue("URL_logo_url");
            urlDetailMsg= attributes.getValue("URL_detail_message");
        } else if (localName.equals("qrapk")){
            appName = attributes.getValue("apk_name");
            appIconUrl = attributes.getValue("apk_logo_url");
            appDetailDesc = attributes.getValue("apk_detail_message");
            appType = attributes.getValue("apk_type");
            // A missing or unparsable apk_level becomes -1; versionCode below is handled the same
            // way.
            try{
                appLevel = Float.parseFloat(attributes.getValue("apk_level"));
            }catch(Exception e){
                appLevel = -1;
            }
            packageName = attributes.getValue("apk_packagename");
            try{
                versionCode = Integer.parseInt(attributes.getValue("apk_versioncode"));
            }catch(Exception e){
                versionCode = -1;
            }
        } else if (localName.equals("platformnewapp")) {
            // packageName is shared by qrapk, platformnewapp and newexpression; endElement reads
            // it when the child element closes.
            packageName = attributes.getValue("package_name");
        } else if (localName.equals("newexpression")) {
            packageName = attributes.getValue("name");
        } else if (localName.equals("themerecommend")) {
            recommendThemeDate = attributes.getValue("themerecom_date");
            showRecommend = attributes.getValue("show_recommend");
        } else if (localName.equals("root")) {
            // Only hasNewWord and mMessages are reset here; word, blacklist and widget lists keep
            // growing across roots until reset is called.
            hasNewWord = false;
            mMessages.clear();
        }
    }

    public ArrayList<ThemeWidget> getThemeWidgetList() {
        return mThemeWidgetList;
    }
    
    /**
     *Used to store one pair of pinyin and word
     */
    public class WordPair extends EventObject{
    	public String pinyin;
    	public int index;
    	public String word;

		/**
		 * Constructs a WordPair. It saves a reference to this class which is used to construct the
		 * inner class of WordPair
		 * @param source	This Object is used to initial outer class reference
		 */
		private WordPair(Object source) {
			super(source);
		}
    }

    public class ThemeWidget {
        public String showname;
        public String ssfurl;
        public String picurl;
        public Bitmap bm;
    }

    public class URLMessage {
        public String url_name;
        public String isSafe;
        public String urlLogo;
        public String urlDetailMsg;
    }

}
