/*
 * Lets version-1 screens open the cloud backup page with their own SyncType. The constructor
 * converts it to the sync type of the same name and passes everything else through to
 * auth.sync.SyncFragment unchanged.
 */
package com.elvator.support.auth.syncv1;

import com.elvator.support.auth.sync.IOnBackupHandler;
import com.elvator.support.auth.sync.IOnRecoverHandler;
import com.elvator.support.ui.CommonListActivity;

/**
 * The version-1 name of the cloud backup page; it is auth.sync.SyncFragment.
 */
public class SyncFragment extends com.elvator.support.auth.sync.SyncFragment {

    public SyncFragment(CommonListActivity activity, SyncType type, IOnRecoverHandler recoverHandler,
                        IOnBackupHandler backupHandler) {
        super(activity, type.toSyncType(), recoverHandler, backupHandler);
    }
}
