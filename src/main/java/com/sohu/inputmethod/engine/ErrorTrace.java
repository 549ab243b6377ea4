/*
 * Prepares crash and ANR trace data for collection and passes collection settings to native code.
 * The static block initialises Environment with the shared BaseInterfaceImpl context before it
 * derives the file paths. The ANR helpers read a trace file line by line: one copies it up to its
 * end marker and inserts app and version details after a matching command line, one extracts the
 * dump time, and one checks the first lines for the package names. The last two methods hand the
 * keyboard state and switch values to IMEInterface.
 */
package com.sohu.inputmethod.engine;

import android.content.Context;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.util.StreamUtil;
import com.sohu.versionmanager.VersionManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ErrorTrace {
    public static final String NATIVE_CRASH_LOG_PATH;
    public static final String ANR_TRACE_LOCAL_PATH;
    public static final String NATIVE_CRASH_TIME_FILE_PATH;
    public static final int NATIVE_CRASH_COLLECT_SWITCH = 1;
    public static final int ANR_COLLECT_SWITCH = 2;
    public static final boolean DEFAULT_COLLECT_CORE_LOG_ON = false;
    public static final boolean DEFAULT_COLLECT_NATIVE_CRASH_ON = true;
    public static final boolean DEFAULT_COLLECT_ANR_ON = true;
    public static final String CORE_LOG_SDCARD_PATH;
    public static final String CORE_LOG_MINIFILE_PATH;
    public static final String CORE_LOG_BIGFILE_PATH;

    static {
        Context context = BaseInterfaceImpl.sBaseInterfaceImplContext;
        Environment.initInstance(context);
        // paths depend on Environment being initialized first
        NATIVE_CRASH_LOG_PATH = Environment.FILES_DIR + "/native_crash.txt";
        ANR_TRACE_LOCAL_PATH = Environment.FILES_DIR + "/sogou_anr.txt";
        NATIVE_CRASH_TIME_FILE_PATH = Environment.FILES_DIR
                + "/crash_time.txt";
        // The core-log directory path ends with a slash, so file names are appended to it
        // directly.
        CORE_LOG_SDCARD_PATH = Environment.mExternalStoragePath
                + "/sogou/corelog/";
        CORE_LOG_MINIFILE_PATH = CORE_LOG_SDCARD_PATH + "activity_mini.txt";
        CORE_LOG_BIGFILE_PATH = CORE_LOG_SDCARD_PATH + "activity.txt";
    }

    /**
     * Copies the trace up to and including the first line containing "-- end". After the first
     * "Cmd line" line that names this package or either of the two other package strings, it
     * inserts a marker line and a block with the app, platform, core, dictionary and build
     * versions and the theme name. Errors are printed, the streams are closed, and a partial copy
     * may remain in the target file.
     */
    public static void copySysANRFile(File anrTraceSourceFile, File copyANRTraceToFile) {
        FileReader reader = null;
        BufferedReader bufReader = null;
        FileWriter writer = null;
        BufferedWriter bufWriter = null;
        try {
            Context context = BaseInterfaceImpl.sBaseInterfaceImplContext;
            String packName = context.getPackageName();
            reader = new FileReader(anrTraceSourceFile);
            bufReader = new BufferedReader(reader);
            writer = new FileWriter(copyANRTraceToFile);
            bufWriter = new BufferedWriter(writer);
            String line = null;
            boolean hasIMEInfo = false;
            String imeInfo = null;
            while ((line = bufReader.readLine()) != null) {
                bufWriter.write(line);
                bufWriter.write("\n");
                // hasIMEInfo limits the block to one insertion even when several command lines
                // match.
                if (!hasIMEInfo
                        && line.contains("Cmd line")
                        && (line.contains(packName) || line.contains("com.sohu.inputmethod.status") || line
                                .contains("sogou.mobile.explorer.hotwords"))) {
                    bufWriter.write("copy by OnCreate check!\n");
                    imeInfo = "\n[App version] "
                            + SettingManager.getInstance(context).getVersionName()
                            + "  [Android version] "
                            + SettingManager.getInstance(context).getPlatformName() + "\n[Core version] "
                            + VersionManager.getInstance(context).getUsingVersionCode("sogouime_sdk")
                            + "  [Dict version] "
                            + SettingManager.getInstance(context).getDictVersion() + "\n[App bulid] "
                            + VersionManager.getInstance(context).getUsingVersionCode("magic")
                            + "\n[Theme name] "
                            + SettingManager.getInstance(context).getCurrentUseThemeName() + "\n";
                    bufWriter.write("ime info : ");
                    bufWriter.write(imeInfo);
                    hasIMEInfo = true;
                }
                if (line.contains("-- end")) {
                    break;
                }
            }
            bufWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeStream(bufWriter);
            StreamUtil.closeStream(writer);
            StreamUtil.closeStream(bufReader);
            StreamUtil.closeStream(reader);
        }
    }

    /**
     * Returns the time text from the first line shaped like "----- pid N at YYYY-MM-DD hh:mm:ss
     * -----". Returns null when no line matches, the file is null or reading fails.
     */
    public static String getANRFileTime(File anrFile) {
        if (anrFile == null) {
            return null;
        }
        FileReader fr = null;
        BufferedReader br = null;
        String timeStr = null;
        try {
            fr = new FileReader(anrFile);
            br = new BufferedReader(fr);
            String line = null;
            // The space between the date and the time is optional, so the group also matches a
            // date and time written together.
            Pattern ps = Pattern
                    .compile(".*-{2}\\spid\\s*\\d+\\s*at\\s*(\\d{4}-\\d{2}-\\d{2}\\s?\\d{2}:\\d{2}:\\d{2})\\s*-{2}.*");
            while ((line = br.readLine()) != null) {
                Matcher match = ps.matcher(line);
                if (match.matches()) {
                    timeStr = match.group(1);
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            StreamUtil.closeStream(br);
            StreamUtil.closeStream(fr);
        }
        return timeStr;
    }

    /**
     * Returns true when one of the first 11 lines (lineCount 0 through 10) contains this package
     * name or one of the two other package strings. A read error or a null file gives false.
     */
    public static boolean isANRFileContainIMEInfo(File anrFile) {
        if (anrFile == null) {
            return false;
        }
        FileReader fr = null;
        BufferedReader br = null;
        try {
            Context context = BaseInterfaceImpl.sBaseInterfaceImplContext;
            String packName = context.getPackageName();
            fr = new FileReader(anrFile);
            br = new BufferedReader(fr);
            String line = null;
            int lineCount = 0;
            while ((line = br.readLine()) != null && lineCount <= 10) {
                if (line.contains(packName) || line.contains("com.sohu.inputmethod.status")
                        || line.contains("sogou.mobile.explorer.hotwords")) {
                    return true;
                }
                lineCount++;
            }
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtil.closeStream(br);
            StreamUtil.closeStream(fr);
        }
        return false;
    }

    /**
     * Looks up the IMEInterface instance for the shared context on every call and forwards the
     * state to it.
     */
    public static void postKeyboardShownStateToNative(int state) {
        Context context = BaseInterfaceImpl.sBaseInterfaceImplContext;
        IMEInterface imeInterface = IMEInterface.getInstance(context);
        imeInterface.postKeyboardShownStateToNative(state);
    }

    public static void setNativeCollectSwitch(int type, boolean on) {
        Context context = BaseInterfaceImpl.sBaseInterfaceImplContext;
        IMEInterface imeInterface = IMEInterface.getInstance(context);
        imeInterface.setNativeCollectSwitch(type, on);
    }
}
