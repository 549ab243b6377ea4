package com.sohu.inputmethod.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class UriFileUtils {

    /**
     * The file's Uri for an intent that hands it to another app, with read permission granted:
     * a content Uri of the app's file provider from Android 7 on, a file Uri before.
     */
    public static Uri getFiledUri(Context context, Intent intent, File file) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
