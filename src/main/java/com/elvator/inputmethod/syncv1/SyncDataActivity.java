/*
 * Entry screen for the syncv1 phrase sync page. onCreate checks the login state through
 * AccountLoginManager and either enters the page at once or starts a cloud login through NewDAuth,
 * entering only on status 200. The page's restore and backup lambdas pass the chosen backup id, or
 * the backup request, to PhraseSync.
 */
package com.elvator.inputmethod.syncv1;

import android.content.Context;
import android.os.Bundle;

import com.elvator.intelligentpanel.AccountLoginManager;
import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.auth.IDAuthTask;
import com.elvator.support.auth.NewDAuth;
import com.elvator.support.auth.syncv1.SyncFragment;
import com.elvator.support.auth.syncv1.SyncType;
import com.elvator.support.ui.CommonListActivity;

public class SyncDataActivity extends CommonListActivity {

    private static void enterSyncFragment(final CommonListActivity activity) {
        activity.enter(new SyncFragment(activity, SyncType.INPUT_WORD,
                (file) -> PhraseSync.restorePhrasesFromCloud(activity, NewDAuth.getInstance().getAuthToken(), file.getId()),
                (type) -> PhraseSync.uploadPhrasesToCloud(activity, NewDAuth.getInstance().getAuthToken())));
    }

    private void loginAndEnter() {
        // The login state comes from AccountLoginManager, while the login itself and the token go
        // through NewDAuth.
        if (!AccountLoginManager.getInstance().isLoggedIn()) {
            setPrompt("输入法云同步界面！");
            NewDAuth.getInstance().loginCloud(this, getPackageName(), new IDAuthTask() {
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
