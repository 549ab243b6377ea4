package com.elvator.common.security;

import com.sohu.inputmethod.util.CoreString;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of files, as lower-case hex.
 */
public class MD5 {
	/** The file's MD5 as 32 hex digits, or "" when it cannot be read. */
	public static String md5sum(String path) {
		try {
			return CoreString.getMD5(new File(path));
		} catch (IOException | NoSuchAlgorithmException e) {
			return "";
		}
	}
}
