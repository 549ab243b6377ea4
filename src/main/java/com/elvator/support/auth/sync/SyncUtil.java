package com.elvator.support.auth.sync;

import android.content.Context;

import java.io.File;

/**
 * Folders of the synchronised data.
 */
public class SyncUtil {

    /** The app's folder of that name (files/name), created when missing. */
    public static File syncDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
