/*
 * Finishes a dictionary upload after the metered-network prompt. On confirm it sends the task's
 * archive with the task's token, and on decline it does nothing.
 */
package com.elvator.inputmethod.sync;

import com.elvator.support.app.FullScreenDialog;
import com.elvator.support.auth.sync.Sync;
import com.elvator.support.auth.sync.SyncType;

class UploadConfirmListener implements FullScreenDialog.onResultListener {

    final DictUploadTask task;
    
    UploadConfirmListener(DictUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            Sync.upload(task.activity, task.token, SyncType.INPUT_WORD, task.zipFile);
        }
    }
}
