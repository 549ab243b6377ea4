package com.elvator.support.auth.syncv1;

import android.app.Activity;

import java.io.File;

/**
 * The version-1 name of the cloud backup; hands on to auth.sync.Sync.
 */
public class Sync extends com.elvator.support.auth.sync.Sync {

    public static void upload(Activity activity, String token, SyncType type, File zip) {
        upload(activity, token, type.toSyncType(), zip);
    }

    public static void restore(Activity activity, String token, SyncType type, int id, IRestoreHandler handler) {
        restore(activity, token, type.toSyncType(), id, handler);
    }
}
