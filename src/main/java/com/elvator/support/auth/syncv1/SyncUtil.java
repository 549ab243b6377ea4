package com.elvator.support.auth.syncv1;

/**
 * The version-1 name of auth.sync.SyncUtil.
 */
public class SyncUtil extends com.elvator.support.auth.sync.SyncUtil {
}
