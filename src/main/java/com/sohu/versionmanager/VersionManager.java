/*
 * Records per-item version codes (default, latest, using) and save paths in a private preferences
 * file, for shared libraries, the dex, ordinary files and the patch entry. It uses those records
 * to pick which file to load and to roll updates back. Each stored key is the item name plus a
 * suffix, and every setter commits at once through one shared editor. A latest code of "0" means
 * no update is recorded, so lookups fall back to the default file. hasPatch compares the patch's
 * recorded default with the app's build id and rolls everything back when they differ.
 */
package com.sohu.versionmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.inputmethod.sdk.base.R;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VersionManager keeps the version records of updated shared object files (*.so),
 * the dex file, ordinary files and the patch.
 */
public class VersionManager {

    public static final String VERSION_MANAGER = "version_manager";

    //SharedPreferences keywords
    public static final String CHECK_CODE = "check_code";
    /**
     * Suffixes appended to an item name to form a key, e.g. DEX + SAVE_PATH gives "dex_save_path".
     */
    public static final String SAVE_PATH = "_save_path";
    public static final String DEFAULT_VERSION = "_default_version";
    public static final String USING_VERSION = "_using_version";
    public static final String LATEST_VERSION = "_latest_version";
    public static final String SO_LIST = "shared_object_list";
    public static final String FILE_LIST = "ordinary_file_list";

    //list item
    public static final String APP_VERSION = "app_version";
    public static final String PATCH = "magic";
    public static final String DEX = "dex";

    private SharedPreferences mSharedPreferences;
    /**
     * Shared by every setter; each write is committed immediately, so a failed commit shows up as
     * a false return.
     */
    private SharedPreferences.Editor mEditor;

    private Context mContext;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile VersionManager instance = null;

    public static final String DEFAULT_VERSION_CODE = "0";
    public static final String DEFAULT_PATH = "";

    private VersionManager(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(VERSION_MANAGER, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public static VersionManager getInstance(Context context) {
        // The context is used only when the instance is first built; later calls ignore their
        // argument.
        if (instance == null) {
            synchronized (VersionManager.class) {
                if (instance == null) {
                    instance = new VersionManager(context);
                }
            }
        }
        return instance;
    }

    public static void releaseInstance() {
        // The next getInstance call builds a fresh instance with whatever context it is given.
        instance = null;
    }

    private boolean saveOrdFileKeyword(String keyword) {
        Set<String> keywords = getOrdFileList();
        if (keywords == null) {
            keywords = new HashSet<String>();
        }
        if (keywords.contains(keyword)) {
            // Already listed: returns true without writing.
            return true;
        }
        // Copies before adding, since the set returned by getStringSet must not be modified.
        keywords = new HashSet<String>(keywords);
        keywords.add(keyword);
        mEditor.putStringSet(FILE_LIST, keywords);
        return mEditor.commit();
    }

    private boolean saveSharedObjectKeyword(String keyword) {
        Set<String> keywords = getSharedObjectList();
        if (keywords == null) {
            keywords = new HashSet<String>();
        }
        if (keywords.contains(keyword)) {
            return true;
        }
        keywords = new HashSet<String>(keywords);
        keywords.add(keyword);
        mEditor.putStringSet(SO_LIST, keywords);
        return mEditor.commit();
    }

    /**
     * save new pushed ordinary file to shared preferences
     */
    public void bindLatestOrdFile(String savePath, String filename, String customerVersion) {
        // A null savePath is accepted and stored as the empty path by setSavePath.
        if (filename == null || customerVersion == null) {
            return;
        }
        setSavePath(filename, savePath);
        saveOrdFileKeyword(filename);
        setLatestVersionCode(filename, customerVersion);
    }

    /**
     * save using dex information
     */
    public void bindUsingDexFile(String savePath, String usingVersion) {
        if (savePath == null || usingVersion == null) {
            return;
        }
        // Ensures a trailing '/' so later savePath + name concatenation forms a path; an empty
        // savePath makes charAt(-1) throw StringIndexOutOfBoundsException.
        if (savePath.charAt(savePath.length() - 1) != '/') {
            savePath = savePath + '/';
        }
        setSavePath(DEX, savePath);

        // Default is written first, so in the "0" branch below defaultVersion equals usingVersion.
        // E.g. latest "0", usingVersion "12" sets default, latest and using to "12"; a stored
        // latest "15" instead makes using "15".
        setDefaultVersionCode(DEX, usingVersion);
        String latestVersion = getLatestVersionCode(DEX);
        String defaultVersion = getDefaultVersionCode(DEX);

        if (DEFAULT_VERSION_CODE.equals(latestVersion)) {
            String dexUsedVersion;
            dexUsedVersion = defaultVersion;
            setLatestVersionCode(DEX, usingVersion);
            setUsingVersionCode(DEX, dexUsedVersion);
        } else {
            setUsingVersionCode(DEX, latestVersion);
        }
    }

    /**
     * save using patch build
     */
    public void bindUsingPatchBuild(String usingVersion) {
        if (usingVersion == null) {
            return;
        }

        // Same rule as for the dex: with no recorded latest patch, latest and using both become
        // usingVersion; otherwise using follows the stored latest.
        setDefaultVersionCode(PATCH, usingVersion);
        String latestVersion = getLatestVersionCode(PATCH);
        String defaultVersion = getDefaultVersionCode(PATCH);

        if (DEFAULT_VERSION_CODE.equals(latestVersion)) {
            String patchUsedVersion;
            patchUsedVersion = defaultVersion;
            setLatestVersionCode(PATCH, usingVersion);
            setUsingVersionCode(PATCH, patchUsedVersion);
        } else {
            setUsingVersionCode(PATCH, latestVersion);
        }
    }

    /**
     * save using so customerVersion
     */
    public void bindUsingSoFile(String filename, String savedPath) {
        if (filename == null || savedPath == null) {
            return;
        }
        String usedSoVersion = null;
        // Reads the version from a path such as "/lib/libfoo.so.r7": with filename "libfoo.so",
        // the substring after the match plus two chars (".r") gives "7". A name with nothing after
        // ".r" yields "", and a path without ".r" falls back to the stored default.
        int pos = savedPath.indexOf(filename + ".r");
        if (pos == -1) {
            usedSoVersion = getDefaultVersionCode(filename);
        } else if (pos + filename.length() + 2 < savedPath.length()) {
            usedSoVersion = savedPath.substring(pos + filename.length() + 2);
        } else {
            usedSoVersion = "";
        }
        setUsingVersionCode(filename, usedSoVersion);
    }

    /**
     * return true if success
     */
    public boolean clearPatchToBaseVersion() {
        String latestVersion = getLatestVersionCode(PATCH);
        String defaultVersion = getDefaultVersionCode(PATCH);
        String currentBuild = mContext.getString(R.string.build_id);

        // already recovered
        if ((DEFAULT_VERSION_CODE.equals(defaultVersion) || currentBuild.equals(defaultVersion))
                && (defaultVersion.equals(latestVersion) || DEFAULT_VERSION_CODE.equals(latestVersion))) {
            return true;
        }

        // These recoveries read the save paths, versions and file lists, so they must run before
        // the clear below wipes them.
        recoverBaseSharedObject();
        recoverBaseDex();
        recoverBaseOrdFile();

        // clear removes every key in this preferences file, including both file lists and all save
        // paths.
        return mEditor.clear().commit();
    }

    //获取需要更新的Dex文件
    public String findPatchDexFile() {
        String latestVersionCode = getLatestVersionCode(DEX);
        String defaultVersionCode = getDefaultVersionCode(DEX);
        // Returns "_" when no dex update is recorded; a latest code "15" gives "15.jar".
        if (defaultVersionCode.equals(latestVersionCode) || DEFAULT_VERSION_CODE.equals(latestVersionCode)) {
            return "_";
        }
        return latestVersionCode + ".jar";
    }

    /**
     * 根据设置和已有的版本信息返回动态链接库的文件路径 参数无效时返回空字符串;
     */
    public String findSoFilePath(String savePath, String filename,
                                 String defVersion) {
        String filePath;
        if (savePath == null || filename == null) {
            filePath = DEFAULT_PATH;
        } else {
            // Each call re-registers the name and rewrites its save path. A null defVersion leaves
            // the stored default unchanged.
            saveSharedObjectKeyword(filename);
            setSavePath(filename, savePath);
            if (null != defVersion)
                setDefaultVersionCode(filename, defVersion);

            String latestVersion = getLatestVersionCode(filename);

            // With no recorded update, the caller's default becomes the latest. If defVersion is
            // null, "0" is stored but the local value stays null, so the candidate name below ends
            // in ".rnull".
            if (DEFAULT_VERSION_CODE.equals(latestVersion)) {
                latestVersion = defVersion;
                setLatestVersionCode(filename, latestVersion);
            }

            // E.g. savePath "/x/", filename "libfoo.so", latest "7" returns "/x/libfoo.so.r7" if
            // that file exists, else "/x/libfoo.so". savePath is concatenated directly, so it must
            // end with a separator.
            String fileName = filename + ".r" + latestVersion;
            if (!new File(savePath + fileName).exists()) {
                filePath = savePath + filename;
            } else {
                filePath = savePath + fileName;
            }
        }
        return filePath;
    }

    /**
     * All getters fall back to "0" for versions and "" for paths when nothing is stored.
     */
    public String getDefaultVersionCode(String key) {
        return mSharedPreferences.getString(key + DEFAULT_VERSION, DEFAULT_VERSION_CODE);
    }

    public String getLatestVersionCode(String key) {
        return mSharedPreferences.getString(key + LATEST_VERSION, DEFAULT_VERSION_CODE);
    }

    public Set<String> getOrdFileList() {
        // Null, not an empty set, when no list has been stored yet.
        return mSharedPreferences.getStringSet(FILE_LIST, null);
    }

    public String getSavePath(String key) {
        return mSharedPreferences.getString(key + SAVE_PATH, DEFAULT_PATH);
    }

    public Set<String> getSharedObjectList() {
        return mSharedPreferences.getStringSet(SO_LIST, null);
    }

    public String getUsingVersionCode(String key) {
        return mSharedPreferences.getString(key + USING_VERSION, DEFAULT_VERSION_CODE);
    }

    /**
     * return true if patch available
     */
    public boolean hasPatch() {
        String latestVersion = getLatestVersionCode(PATCH);
        String defaultVersion = getDefaultVersionCode(PATCH);

        // No patch when latest is unset or equals the default.
        if (defaultVersion.equals(latestVersion) || DEFAULT_VERSION_CODE.equals(latestVersion)) {
            return false;
        }
        // A changed build makes the stored patch stale, so everything is rolled back and no patch
        // is reported.
        if (isNewVersion()) {
            clearPatchToBaseVersion();
            return false;
        }
        return true;
    }

    public boolean isNewVersion() {
        String lastAppVersion = getDefaultVersionCode(PATCH);
        // A missing recorded patch default counts as a new version.
        if (DEFAULT_VERSION_CODE.equals(lastAppVersion)) {
            return true;
        }

        String currentBuild = mContext.getString(R.string.build_id);

        return !currentBuild.equals(lastAppVersion);
    }

    /**
     * delete patch dex file recover base dex version
     */
    public void recoverBaseDex() {
        String savePath = getSavePath(DEX);
        String latestVersionCode = getLatestVersionCode(DEX);
        String defaultVersionCode = getDefaultVersionCode(DEX);

        if (defaultVersionCode.equals(latestVersionCode) || DEFAULT_VERSION_CODE.equals(latestVersionCode)) {
            return;
        }

        // Both the jar and its dex output are named after the latest code and deleted from the dex
        // save path.
        String fileName = savePath + latestVersionCode + ".jar";
        String dexName = savePath + latestVersionCode + ".dex";
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        file = new File(dexName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * recover all ordinary files to their base version
     */
    public void recoverBaseOrdFile() {
        Set<String> fileSet = getOrdFileList();
        if (fileSet == null) {
            return;
        }
        for (String f : fileSet) {
            recoverSingleOrdFIle(f);
        }
    }

    /**
     * recover all shared object files to their base version
     */
    public void recoverBaseSharedObject() {
        Set<String> soSet = getSharedObjectList();
        if (soSet == null) {
            return;
        }

        for (String s : soSet) {
            recoverSingleSharedObject(s);
        }
    }

    public void recoverSingleOrdFIle(String filename) {
        String path = getSavePath(filename);
        // The base copy is kept as filename + "r0" (no dot) and, if present, is renamed back to
        // the plain name.
        File file = new File(path, filename + "r0");
        if (file.exists()) {
            file.renameTo(new File(path, filename));
        }
    }

    /**
     * delete the updated version of the given shared object file
     */
    public void recoverSingleSharedObject(String filename) {
        String savePath = getSavePath(filename);
        // Asks findSoFilePath (null default) for the file currently picked, then strips the
        // directory. replaceAll treats savePath as a regular expression.
        String currentFile = findSoFilePath(savePath, filename, null).replaceAll(savePath, "");

        // The plain name is the base file and is never deleted; only a versioned ".r" file is
        // removed.
        if (!filename.equals(currentFile)) {
            File file = new File(savePath + currentFile);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public boolean setDefaultVersionCode(String key, String defaultVersion) {
        // Null is stored as "0", so passing null resets the item to "no version recorded".
        if (defaultVersion == null)
            defaultVersion = DEFAULT_VERSION_CODE;
        mEditor.putString(key + DEFAULT_VERSION, defaultVersion);
        return mEditor.commit();
    }

    public boolean setLatestVersionCode(String key, String latestVersion) {
        if (latestVersion == null)
            latestVersion = DEFAULT_VERSION_CODE;
        mEditor.putString(key + LATEST_VERSION, latestVersion);
        return mEditor.commit();
    }

    public boolean setSavePath(String key, String path) {
        // Null is stored as the empty path.
        if (path == null)
            path = DEFAULT_PATH;
        mEditor.putString(key + SAVE_PATH, path);
        return mEditor.commit();
    }

    public boolean setUsingVersionCode(String key, String usingVersion) {
        if (usingVersion == null)
            usingVersion = DEFAULT_VERSION_CODE;
        mEditor.putString(key + USING_VERSION, usingVersion);
        return mEditor.commit();
    }

    public String toJsonString() {
        // Holds the three patch records under keys such as "magic_default_version"; a
        // JSONException leaves the empty string.
        String jsonString = "";
        try {
            JSONObject object = new JSONObject();

            object.put(PATCH + DEFAULT_VERSION, getDefaultVersionCode(PATCH));
            object.put(PATCH + USING_VERSION, getUsingVersionCode(PATCH));
            object.put(PATCH + LATEST_VERSION, getLatestVersionCode(PATCH));

            jsonString = object.toString();

        } catch (JSONException e) {

        }

        return jsonString;
    }
}
