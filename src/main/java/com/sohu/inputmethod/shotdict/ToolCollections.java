package com.sohu.inputmethod.shotdict;

import android.content.Context;

import com.sohu.inputmethod.engine.IMEInterface;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ToolCollections {
	private static final String TAG = "ToolCollections";
	private static final boolean DEBUG = false;

	/**
	 * Callers still build the message string even though DEBUG is false. Only the log call is
	 * skipped.
	 */
	private static final void LOGD(final String message) {
		if (DEBUG) {
			com.sohu.inputmethod.sogou.MyDebug.v(TAG, message);
		}
	}

	/**
	 * Inner (non-static) class, so creating one needs an enclosing ToolCollections instance. The
	 * same applies to XMLHandler and WordPair.
	 */
	public class SizeEvent extends EventObject {
		private static final long serialVersionUID = 1L;

		public SizeEvent(final Object object) {
			super(object);
		}

		private int mSize;
		private int totalSize;

		public int getSize() {
			return mSize;
		}

		public int getTotalSize() {
			return totalSize;
		}

		public void setSize(final int size) {
			this.mSize = size;
		}

		public void setTotalSize(final int totalSize) {
			this.totalSize = totalSize;
		}

	}


	public static class DecodeUtils {
		private static final String defaultEncoding;
		private static final char separatorChar = System.getProperty(
				"file.separator", "/").charAt(0);
		static {
			String enc = System.getProperty("file.encoding"); //$NON-NLS-1$
			if (enc != null) {
				try {
					// try to use the default encoding
					"".getBytes(enc); //$NON-NLS-1$
				} catch (Throwable e) {
					// use null default encoding
					enc = null;
				}
			}
			defaultEncoding = enc;
		}
		private static String fixSlashes(final String origPath) {
			// Remove duplicate adjacent separators
			boolean lastWasSlash = false;

			// For example, "//host/x" is converted to "/host/x".
			final int length = origPath.length();
			// A doubled separator is kept only at index start. On '/' systems start is 0, so every
			// run collapses: "a//b" becomes "a/b". Elsewhere start is 2 after a "C:" drive prefix,
			// otherwise 1, so a leading "\\\\" stays.
			int start = separatorChar == '/' ? 0 : length > 2
					&& origPath.charAt(1) == ':' ? 2 : 1;
			final char[] path = origPath.toCharArray();
			int newLength = 0;
			for (int i = 0; i < length; ++i) {
				final char ch = path[i];
				// Where the separator is '\\', both slashes are rewritten to it. On '/' systems a
				// backslash is an ordinary character.
				if (separatorChar == '\\' && ch == '\\' || ch == '/') {
					if (lastWasSlash && i == start || !lastWasSlash) {
						path[newLength++] = separatorChar;
						lastWasSlash = true;
					}
				} else {
					// Only reachable when start is above 0, never on '/' systems.
					if (ch == ':' && start > 0
							&& (newLength == 2 || newLength == 3
									&& path[1] == separatorChar)
							&& path[0] == separatorChar) {
						// Adjust '/D:/myfile' to 'D:/myfile'. For scenario like
						// '/sdcard', NEWLENGTH=2 and path[1] !=
						// separatorChar
						path[0] = path[newLength - 1];
						newLength = 1;
						start = 2;
					}
					path[newLength++] = ch;
					lastWasSlash = false;
				}
			}
			// Drops a trailing separator unless it is the root. "/a/" becomes "/a", but "/" stays
			// "/".
			if (lastWasSlash
					&& (newLength > start + 1
							|| newLength == 2 && path[0] != separatorChar)) {
				--newLength;
			}
			return new String(path, 0, newLength);
		}
		private static byte[] getBytes(final String o) {
			if (defaultEncoding != null) {
				try {
					return o.getBytes(defaultEncoding);
				} catch (UnsupportedEncodingException e) {
					LOGD("error in get Bytes for CH path, MSG = "
					        + e.getMessage());
				}
			}
			return o.getBytes();
		}

		/**
		 * Returns null for empty or relative paths after normalising. A null name throws
		 * NullPointerException.
		 */
		public static byte[] properPath(final String name) {
			final String fixedPath = fixSlashes(name);
			if ((fixedPath.length() > 0)
					&& (fixedPath.charAt(0) == separatorChar)) {
				return getBytes(fixedPath);
			} else {
				return null;
			}
		}
	}
	/**
	 * Matches on localName, so the SAX parser must be namespace-aware; otherwise localName may be
	 * empty and no branch matches.
	 */
	public class XMLHandler extends DefaultHandler {
		private StringBuffer currentValue;
		private String currentKey;
		private String currentIndex;
		private ArrayList<String> mResultList;
		private HashMap<String, String> mMessages;
		private HashMap<String, ArrayList<String>> mWordList;

		private static final boolean DEBUG = false;

		private static final String TAG = "XMLHandler";
		private Context mContext;

		private boolean hasNewWord = false;

		private void LOGD(final String message) {
			if (DEBUG) {
				com.sohu.inputmethod.sogou.MyDebug.v(TAG, message);
			}
		}
		public XMLHandler(final Context context, final int max) {
			mContext = context;
			mResultList = new ArrayList<String>();
			mWordList = new HashMap<String, ArrayList<String>>();
			mMessages = new HashMap<String, String>();
			currentValue = new StringBuffer();
		}

		@Override
		public void characters(final char[] ch, final int start, final int length)
		        throws SAXException {
			super.characters(ch, start, length);
			// Text can arrive in several chunks, so it is appended. Only '\n' is dropped; other
			// whitespace is kept.
			for (int i = start; i < start + length; i++) {
				if (ch[i] != '\n') {
					currentValue.append(ch[i]);
				}
			}
		}

		@Override
		public void endElement(final String uri, final String localName, final String name)
		        throws SAXException {
			LOGD("uri = " + uri + "  localName = " + localName + " name = "
			        + name);
			super.endElement(uri, localName, name);
			if (localName.equals("word")) {
				if (!hasNewWord) {
					LOGD("First Word Comes");
					hasNewWord = true;
				}
				WordPair pair = new WordPair(this);
				pair.pinyin = currentKey;
				// A missing or non-numeric index attribute makes parseInt throw
				// NumberFormatException and ends the parse.
				pair.index = Integer.parseInt(currentIndex);
				pair.word = currentValue.toString();
				mResultList.add(pair.word);
				// Each word is learned as soon as it closes, not at the end of the document.
				IMEInterface.getInstance(mContext).learnWord(pair.word, pair.pinyin, pair.index);
			} else if (!localName.equals("root")) {
				mMessages.put(localName, currentValue.toString());
				// Every key maps to the same mResultList object, so all entries see the full list
				// of words.
				mWordList.put(localName, mResultList);
			} else {
				// The user dictionary is saved once, at the root's end, and only if at least one
				// word was read.
				if (hasNewWord) {
					IMEInterface.getInstance(mContext).saveUserDict();
				}
			}
			// Cleared after every end tag so one element's text does not carry into the next.
			currentValue.delete(0, currentValue.length());
		}

		public HashMap<String, String> getMessage() {
			return mMessages;
		}

		public HashMap<String, ArrayList<String>> getWordList() {
			return mWordList;
		}
 

		@Override
		public void startElement(final String uri, final String localName, final String name,
		        final Attributes attributes) throws SAXException {
			super.startElement(uri, localName, name, attributes);
			currentValue.delete(0, currentValue.length());
			LOGD("uri = " + uri + "  localName = " + localName + " name = "
			        + name);

			if (localName.equals("word")) {
				// Attributes are available only here, so pinyin and index are held until the
				// matching endElement.
				currentKey = attributes.getValue("pinyin");
				currentIndex = attributes.getValue("index");
			} else if (localName.equals("root")) {
				// mResultList and mWordList are not cleared, so they carry over when one handler
				// parses several documents.
				hasNewWord = false;
				mMessages.clear();
			}
		}
	}

	public class WordPair extends EventObject {

		private static final long serialVersionUID = 1L;

		/**
		 * Constructs a prototypical Event.
		 * 
		 * @param source
		 *            The object on which the Event initially occurred.
		 * @throws IllegalArgumentException
		 *             if source is null.
		 */
		private WordPair(final Object source) {
			// EventObject rejects a null source. XMLHandler passes itself.
			super(source);
		}

		public int index;

		public String word;

		public String pinyin;
	}

}
