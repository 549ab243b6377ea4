package com.sohu.inputmethod.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class UriFileUtils {

    /**
     * The file's Uri for an intent that hands it to another app, with read permission granted.
     */
    public static Uri getFiledUri(Context context, Intent intent, File file) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Uri.fromFile(file);
    }
}
