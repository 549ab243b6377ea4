package com.elvator.common;

/**
 * The number of this app among the companion's apps, and the "[dmN]" prefix that marks its
 * spoken texts. SessionManager.setSpeakService fills both.
 */
public class DMApkIds {
	public static int apkId = -1;
	public static String apkPrefix = null;

	public static int getApkId(String pkg) {
		return PackageRegistry.indexOf(pkg);
	}

	/** "" until the prefix is set. */
	public static String getApkPrefix() {
		return apkPrefix == null ? "" : apkPrefix;
	}
}
