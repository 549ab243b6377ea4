package com.elvator.support.auth.syncv1;

/**
 * The kinds of backed-up data, as the version-1 screens name them; each matches the sync type of
 * the same name.
 */
public enum SyncType {
    INPUT_WORD;

    com.elvator.support.auth.sync.SyncType toSyncType() {
        return com.elvator.support.auth.sync.SyncType.valueOf(name());
    }
}
