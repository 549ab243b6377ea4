/*
 * Opens the dictionary sync page, logging the user in first when needed. onCreate calls
 * loginAndEnter, which either enters the page at once or runs the cloud login and enters only when
 * the final status is 200. The page is a SyncFragment for INPUT_WORD, and its recover and backup
 * callbacks forward to DictSync with the auth token.
 */
package com.elvator.inputmethod.sync;

import android.content.Context;
import android.os.Bundle;

import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.auth.DAuth;
import com.elvator.support.auth.IDAuthTask;
import com.elvator.support.auth.sync.IOnBackupHandler;
import com.elvator.support.auth.sync.IOnRecoverHandler;
import com.elvator.support.auth.sync.SyncFile;
import com.elvator.support.auth.sync.SyncFragment;
import com.elvator.support.auth.sync.SyncType;
import com.elvator.support.ui.CommonListActivity;

public class SyncDataActivity extends CommonListActivity {

    private static void enterSyncFragment(final CommonListActivity activity) {
        activity.enter(new SyncFragment(activity, SyncType.INPUT_WORD,
                new IOnRecoverHandler() {

                    @Override
                    public void run(SyncFile file) {
                        // The token is read from DAuth each time a callback fires, not when the
                        // fragment is built, so each restore or backup uses the token current at
                        // that moment.
                        DictSync.restoreDictFromCloud(activity, DAuth.getInstance().getAuthToken(),
                                        file.getId());
                    }

                }, new IOnBackupHandler() {

                    @Override
                    public void run(com.elvator.support.auth.sync.SyncType type) {
                        DictSync.uploadDictToCloud(activity, DAuth.getInstance().getAuthToken());
                    }
                }));
    }

    private void loginAndEnter() {
        if (!DAuth.isLogin()) {
            setPrompt("输入法词库云同步界面！");
            // runAfter adds no work and always reports 200. postTask enters the sync page only on
            // status 200; otherwise it speaks that an account login is required and leaves the
            // page closed.
            DAuth.getInstance().loginCloud(this, getPackageName(), new IDAuthTask() {
                @Override
                public int runAfter(Context context, AsyncTaskDialog dialog, String errMsg) {
                    return 200;
                }

                @Override
                public void postTask(Context context, int status, String errMsg) {
                    if (status == 200) {
                        enterSyncFragment(SyncDataActivity.this);
                    } else {
                        Fusion.syncTTS("您需要登陆一个晨星账户,之后才能进行同步输入法词库");
                    }
                }
            });
        } else {
            enterSyncFragment(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginAndEnter();
    }
}
