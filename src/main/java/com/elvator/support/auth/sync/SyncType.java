package com.elvator.support.auth.sync;

/**
 * The kinds of data that are backed up to the cloud.
 */
public enum SyncType {
    INPUT_WORD
}
