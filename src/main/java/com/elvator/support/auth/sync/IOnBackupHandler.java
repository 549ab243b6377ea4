package com.elvator.support.auth.sync;

/**
 * Makes and uploads a new backup of the type.
 */
public interface IOnBackupHandler {
    void run(SyncType type);
}
