package com.sohu.inputmethod.util;

import java.io.UnsupportedEncodingException;

public class FilePathUtils {

	private static final char separatorChar;
	static {
		// Only the first character of the property is used; '/' when it is unset.
		separatorChar = System.getProperty("file.separator", "/").charAt(0);
	}
	
	
	private final static String defaultEncoding; 
	static {
		// A trial encoding is run once; any failure leaves defaultEncoding null, so getBytes uses
		// the platform default.
		String fileEncoding = System.getProperty("file.encoding");
		if (fileEncoding != null) {
			try {
				"".getBytes(fileEncoding);
			} catch (Throwable t) {
				fileEncoding = null;
			}
		}
		defaultEncoding = fileEncoding;
	}
	/**
	 * Turns '/' (and '\\' when that is the separator) into separatorChar, collapses runs and drops
	 * a trailing one. With '/', "a//b/" becomes "a/b" and "/" stays "/".
	 */
	static private String fixSlashes(String origPath) {
		int length = origPath.length();

		// Remove duplicate separators
		int newLength = 0;
		boolean lastWasSlash = false;
		char[] newPath = origPath.toCharArray();

		// if there is a double slash at the beginning of the path
		// keep them. UNC paths begin with //
		int start = separatorChar == '/' ? 0 : 1;
		if (separatorChar != '/' && length > 2 && origPath.charAt(1) == ':') {
			// Drive letter path of the form c:/blah
			start = 2;
		}
		for (int i = 0; i < length; ++i) {
			char newChar = newPath[i];
			if ((separatorChar == '\\' && newChar == '\\') || newChar == '/') {
				// A repeated separator is kept only at index start, which keeps a leading UNC
				// pair.
				if ((lastWasSlash && i == start) || !lastWasSlash) {
					newPath[newLength++] = separatorChar;
					lastWasSlash = true;
				}
			} else {
				if (newChar == ':' && start > 0
						&& (newLength == 2 || (newLength == 3 && newPath[1] == separatorChar))
						&& newPath[0] == separatorChar) {
					// Remove leading separator in paths of the form /c:/blah
					newPath[0] = newPath[--newLength]; // relying on the fact
													   // that we will never
													   // write a separator char
													   // before!
					newLength = 1;
					start = 2;
				}
				newPath[newLength++] = newChar;
				lastWasSlash = false;
			}
		}
		// Remove trailing slashes, since the path is guaranteed not to
		// end w/ a slash.
		// But be sure to keep the initial slash if it's a Unix absolute path
		// and keep the 2 initial slashes if it's a UNC path.
		if (lastWasSlash
				&& (newLength > start + 1 || (newLength == 2 && newPath[0] != separatorChar))) {
			--newLength;
		}
		return new String(newPath, 0, newLength);
	}
	
	
	private static byte[] getBytes(String s) {
		String encoding = defaultEncoding;
		if (encoding != null) {
			try {
				return s.getBytes(encoding);
			} catch (UnsupportedEncodingException e) {
				// ignore
			}
		}
		return s.getBytes();
	}

	public static byte[] properPath(String path) {
		String fixPath = fixSlashes(path);
		// Empty and relative paths give null.
		if ( fixPath.length() > 0 && fixPath.charAt(0) == separatorChar) {
			return getBytes(fixPath);
		}
		return null;
	}
	
}
