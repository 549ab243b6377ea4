/*
 * Decides whether an add-on feature can be used and which package should serve it. An installed
 * toolbox package passes every check, whatever its version. Otherwise the feature's own package
 * must report a version code at or above the caller's minimum. When a check fails and aPrompt is
 * true, a fixed install prompt is spoken through SessionManager. Music, book and news resolve to
 * the toolbox package only once its version reaches MIN_TOOLBOX_VERSION_WITH_ENTERTAINMENT.
 */
package com.elvator.common;

import android.content.Context;

public class ToolBoxUtil {
    public static final String PKG_TOOLBOX = "com.elvator.toolbox";
    public static final String PKG_NOTEPAD = "com.elvator.notepad";
    public static final String PKG_BOOK = "com.elvator.book";
    public static final String PKG_STOCK = "com.elvator.stock";
    public static final String PKG_MUSIC = "com.elvator.music";
    public static final String PKG_NEWS = "com.elvator.news";
    public static final String PKG_CALCULATOR = "com.elvator.calculator";
    public static final String PKG_REMOTECONTROLLER = "com.elvator.remotecontroller";
    public static final String PKG_FILEMANAGER = "com.elvator.filemanager";
    public static final String PKG_ACCOUNTINT = "com.elvator.accounting";
    public static final String PKG_RECORDER = "com.elvator.recorder";
    public static final String PKG_GAME = "com.elvator.game";
    /**
     * A toolbox version code of 4221 or higher sends music, book and news to the toolbox package.
     */
    public static final int MIN_TOOLBOX_VERSION_WITH_ENTERTAINMENT = 4221;

    public static boolean isRecorderInstall(Context context, int aMinToolBoxVersionCode, boolean aPrompt) {
        return checkPackageVersion(context, PKG_RECORDER, aMinToolBoxVersionCode, aPrompt);
    }

    public static boolean isAccountingInstall(Context context, int aMinToolBoxVersionCode, boolean aPrompt) {
        return checkPackageVersion(context, PKG_ACCOUNTINT, aMinToolBoxVersionCode, aPrompt);
    }

    public static boolean isToolBoxInstall(Context context) {
        return Util.isAppInstalled(context, PKG_TOOLBOX);
    }

    public static boolean isRemoteControllerInstall(Context context, int aMinToolBoxVersionCode, boolean aPrompt) {
        return checkPackageVersion(context, PKG_REMOTECONTROLLER, aMinToolBoxVersionCode, aPrompt);
    }

    public static boolean isFileManagerInstall(Context context, int aMinToolBoxVersionCode, boolean aPrompt) {
        return checkPackageVersion(context, PKG_FILEMANAGER, aMinToolBoxVersionCode, aPrompt);
    }

    public static boolean isCalculatorInstall(Context context, int aMinToolBoxVersionCode, boolean aPrompt) {
        return checkPackageVersion(context, PKG_CALCULATOR, aMinToolBoxVersionCode, aPrompt);
    }

    public static boolean isNotepadInstall(Context context, int aMinToolBoxVersionCode, boolean aPrompt) {
        return checkPackageVersion(context, PKG_NOTEPAD, aMinToolBoxVersionCode, aPrompt);
    }

    public static String getPackageName(Context context, String aPkgName, int aMinToolBoxVersionCode, boolean aPrompt) {
        // Presence alone is enough here; the toolbox version is not compared with
        // aMinToolBoxVersionCode.
        if (ToolBoxUtil.isToolBoxInstall(context)) {
            return ToolBoxUtil.PKG_TOOLBOX;
        } else if (Util2.getAppVersionCode(context, aPkgName) >= aMinToolBoxVersionCode) {
            return aPkgName;
        } else {
            // Returns null whether or not the prompt is spoken; aPrompt only controls the speech.
            if (aPrompt) {
                SessionManager.getInstance().speakNowToEnd("请安装新版点明工具箱后再试");
            }
        }
        return null;
    }

    public static boolean checkPackageVersion(Context context, String aPkgName, int aMinVersionCode, boolean aPrompt) {
        // getPackageName's rule as a boolean: true if the toolbox is installed or aPkgName reaches
        // aMinVersionCode. Example: with no toolbox, version 10 and minimum 12, it returns false
        // and speaks the prompt if aPrompt is set.
        if (!ToolBoxUtil.isToolBoxInstall(context)
                && Util2.getAppVersionCode(context, aPkgName) < aMinVersionCode) {
            if (aPrompt) {
                SessionManager.getInstance().speakNowToEnd("请安装新版点明工具箱后再试");
            }
            return false;
        }
        return true;
    }

    public static boolean isToolboxWithEntertainment(Context context) {
        // Unlike the checks above, this compares the toolbox's own version, so an older toolbox
        // still yields the standalone package names.
        return Util2.getAppVersionCode(context, ToolBoxUtil.PKG_TOOLBOX) >= MIN_TOOLBOX_VERSION_WITH_ENTERTAINMENT;
    }

    public static String getPkgMusic(Context context) {
        return isToolboxWithEntertainment(context) ? PKG_TOOLBOX : PKG_MUSIC;
    }

    public static String getPkgBook(Context context) {
        return isToolboxWithEntertainment(context) ? PKG_TOOLBOX : PKG_BOOK;
    }

    public static String getPkgNews(Context context) {
        return isToolboxWithEntertainment(context) ? PKG_TOOLBOX : PKG_NEWS;
    }
}
