/*
 * Reads the package name, version name, version code and icon from an APK archive on disk.
 * getInstance records the file length and then runs parse, which uses reflection on the platform's
 * hidden PackageParser to get the archive's ApplicationInfo. It then builds a Resources object
 * over an AssetManager that points at the archive, so the icon id can be resolved. Version data
 * comes from PackageManager.getPackageArchiveInfo. Results are stored in fields that the getters
 * return, and the setters overwrite those fields without parsing again.
 */
package com.elvator.common.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads the package name, version and icon of an APK file.
 */
public class ApkPackageParser {
	
	private Context context;
	private File apkFile;
	/**
	 * Together with versionCode, packageName and drawable, this is assigned only at the end of a
	 * parse that succeeds; otherwise it stays null or 0.
	 */
	private String versionName;
	private int versionCode;
	private String packageName;
	private long size;
	private Drawable drawable;
	
	private ApkPackageParser(Context context, String apkFilePath) {
		this.context = context;
		this.apkFile = new File(apkFilePath);
		// The size is read once here; File.length gives 0 for a path that does not exist.
		this.size = apkFile.length();
	}
	
	/**
	 * Parsing runs before this returns, and a failed parse does not throw, so callers can only
	 * detect failure by getPackageName being null.
	 */
	public static ApkPackageParser getInstance(Context context, String apkFilePath) {
		ApkPackageParser pp = new ApkPackageParser(context, apkFilePath);
		pp.parse();
		return pp;
	}
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public File getApkFile() {
		return apkFile;
	}

	public void setApkFile(File apkFile) {
		this.apkFile = apkFile;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	/**
	 * Any step that returns early or throws leaves all four parsed fields unset, because they are
	 * written together only at the end.
	 */
	private void parse() {
        String PATH_PackageParser = "android.content.pm.PackageParser";
        String PATH_AssetManager = "android.content.res.AssetManager";
		try {
			Class<?> pkgParserCls = Class.forName(PATH_PackageParser);
			Class<?>[] typeArgs = new Class[1];
			typeArgs[0] = String.class;
			Constructor<?> pkgParserCt = null;
			Object[] valueArgs = null;
			Object pkgParser = null;
			Method pkgParser_parsePackageMtd = null;
			// Older PackageParser: constructed with the archive path
			try {
				// If the one-String constructor is missing, NoSuchMethodException is caught and
				// pkgParserCt stays null, which selects the fallback below.
				pkgParserCt = pkgParserCls.getConstructor(typeArgs);
				valueArgs = new Object[1];
				valueArgs[0] = apkFile.getPath();
				pkgParser = pkgParserCt.newInstance(valueArgs);
				// Default display metrics and flags 0 are the arguments this form of parsePackage
				// expects.
				DisplayMetrics metrics = new DisplayMetrics();
				metrics.setToDefaults();
				typeArgs = new Class[4];
				typeArgs[0] = File.class;
				typeArgs[1] = String.class;
				typeArgs[2] = DisplayMetrics.class;
				typeArgs[3] = Integer.TYPE;
				pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod("parsePackage",
								typeArgs);
				valueArgs = new Object[4];
				valueArgs[0] = apkFile;
				valueArgs[1] = apkFile.getPath();
				valueArgs[2] = metrics;
				valueArgs[3] = 0;
			} catch (NoSuchMethodException e) {
			}
			if (pkgParserCt == null) {
				// Newer PackageParser: no-arg constructor, parsePackage(File, int)
				pkgParserCt = pkgParserCls.getConstructor();
				pkgParser = pkgParserCt.newInstance();
				typeArgs = new Class[2];
				typeArgs[0] = File.class;
				typeArgs[1] = Integer.TYPE;
				pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod("parsePackage",
								typeArgs);
				valueArgs = new Object[2];
				valueArgs[0] = apkFile;
				valueArgs[1] = 0;
			}
			// A null result means the parser could not read the archive.
			Object pkg = pkgParser_parsePackageMtd.invoke(pkgParser, valueArgs);
			if (null == pkg) {
				return;
			}
			// The package object's applicationInfo field is read reflectively, since its class is
			// not public API.
			Field app_field = pkg.getClass().getDeclaredField("applicationInfo");
			if (null == app_field.get(pkg)) {
				return;
			}
			ApplicationInfo info = (ApplicationInfo) app_field.get(pkg);
			// Load the APK's resources through its own AssetManager
			Class<?> assetMagCls = Class.forName(PATH_AssetManager);
			Object assetMagCt = assetMagCls.newInstance();
			typeArgs = new Class[1];
			typeArgs[0] = String.class;
			Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod("addAssetPath", typeArgs);
			valueArgs = new Object[1];
			valueArgs[0] = apkFile.getPath();
			// Registering the archive path makes the resource ids in info (icon, label) resolve
			// against the APK rather than against the running app.
			assetMag_addAssetPathMtd.invoke(assetMagCt, valueArgs);

			Resources res = context.getResources();
			typeArgs = new Class[3];
			// The constructor lookup uses the runtime classes of these objects, so it needs an
			// exact match with a public Resources constructor.
			typeArgs[0] = assetMagCt.getClass();
			typeArgs[1] = res.getDisplayMetrics().getClass();
			typeArgs[2] = res.getConfiguration().getClass();
			Constructor<?> resCt = Resources.class.getConstructor(typeArgs);
			valueArgs = new Object[3];
			valueArgs[0] = assetMagCt;
			valueArgs[1] = res.getDisplayMetrics();
			valueArgs[2] = res.getConfiguration();
			// This uses the current app's display metrics and configuration, so drawables are
			// picked for this device's density.
			res = (Resources) resCt.newInstance(valueArgs);

			String label = null;
			PackageManager pm = context.getPackageManager();
			if (null == info) {return;}
			Drawable icon = null;
			// An icon id of 0 means the application declares no icon, and drawable stays null.
			if (info.icon != 0) { // get icon
				icon = res.getDrawable(info.icon);
			}
			String pkgName = null;
			if (info.labelRes != 0) { // get label
				label = res.getText(info.labelRes).toString();
			} else {
				label = info.loadLabel(pm).toString();
				if ((null == label) || ("".equals(label))) {
					label = apkFile.getName();
				}
			}
			// version name&version code
			pkgName = info.packageName;
			String strVersionName = null;
			int versionCode = 0;
			// If the archive info is null, versionName stays null and versionCode stays 0.
			PackageInfo packInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
			if (null != packInfo) {
				strVersionName = packInfo.versionName;
				versionCode = packInfo.versionCode;
			}
			this.packageName = pkgName;
			this.versionName = strVersionName;
			this.versionCode = versionCode;
			this.drawable = icon;
		} catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	public void deleteFile() {
		apkFile.delete();
	}
}
