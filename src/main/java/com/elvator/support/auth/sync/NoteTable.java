package com.elvator.support.auth.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * The notes table of the external notepad (inside the toolbox app when that is installed).
 * Columns: id, category, cdate, title, del, content, mdate.
 */
public class NoteTable {

    public static final String PATH = "notes";

    public static Uri getContentUri(Context context) {
        String pkg = "com.elvator.notepad";
        try {
            context.getPackageManager().getPackageInfo("com.elvator.toolbox", 0);
            pkg = "com.elvator.toolbox";
        } catch (PackageManager.NameNotFoundException e) {
            // the notepad app holds the notes
        }
        return Uri.parse("content://" + pkg + ".notepad/" + PATH);
    }
}
