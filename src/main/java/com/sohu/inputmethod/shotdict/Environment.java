package com.sohu.inputmethod.shotdict;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * In general, environment parameters are set at run-time and will not be
 * changed. Many modules use these parameters. Most of them are static. And
 * other modules just readonly these values.
 */
public class Environment {
	public static final String ASSETS_ROOT_DIR = "";
	public static final String LIB_CODE_NAME = "sogouime";

	// path relative to asset for dict
	public static final String DICT_NAME_IN_ASSET = "raw/";

	// the absolute parent path on sdcard for cell_dict
	@SuppressLint("SdCardPath") public static final String CELL_DICT_SCAN_PATH_SD = "/sdcard/sogou/scel/";
	public static final String CELL_SUBFIX = ".scel";

	public static String FILES_DIR = null;
	public static String SYSTEM_PATH = null;
	public static String CELL_BIN_PATH = null;
	public static InputMethodManager mInputMethodManager;
	// user dict path
	public static String SYSTEM_USER_DICT_FOLDER = null;

	private static Environment gEnvironment = null;

	/**
	 * Created once and shared. Creating it sets the static path fields below.
	 */
	public static synchronized Environment initInstance(Context context) {
		if (gEnvironment == null) {
			gEnvironment = new Environment(context);
		}
		return gEnvironment;
	}

	public static void releaseInstance() {
		// Only drops the instance. The static paths keep their values until the next initInstance
		// recomputes them.
		gEnvironment = null;
	}

	private Environment(Context context) {
		try {
			// If this fails, FILES_DIR keeps its previous value. On first use that is null, and
			// the concatenations below then begin with "null".
			FILES_DIR = context.getFilesDir().getAbsolutePath();
		} catch (Exception e) {
			// do nothing
		}
		SYSTEM_PATH = FILES_DIR + "/.theme/";
		CELL_BIN_PATH = FILES_DIR + "/.dict/";
		SYSTEM_USER_DICT_FOLDER = FILES_DIR + "/dict/";
	}
}
