/*
 * Builds the list page for one sync type. Every fill starts with the backup row. On the first fill
 * mFiles is still null, so load() fetches the list in the background and the fill stops there.
 * When the fetch succeeds, the result is stored and refreshListView() fills the page again, this
 * time with one row per backup. A click on a backup row finds that backup by id, asks for
 * confirmation and then calls the recover handler.
 */
package com.elvator.support.auth.sync;

import com.elvator.common.CommandItem;
import com.elvator.common.CommonItem;
import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.IAsyncTask;
import com.elvator.support.auth.NewDAuth;
import com.elvator.support.text.Formatter;
import com.elvator.support.ui.CommandListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The cloud backups of one type: the first row makes a new backup (backup handler), each further
 * row is a backup on the server that the recover handler restores after a confirmation. The list
 * is fetched from the server when the page is first filled.
 */
public class SyncFragment extends CommonListFragment {
    /**
     * Kept apart from the backup rows, which use the server's ids as row ids. The "no backup" row
     * uses -2, so clicking it matches no file and does nothing.
     */
    private static final int CMD_BACKUP = -1;

    protected final SyncType mType;
    private final IOnRecoverHandler mRecoverHandler;
    private final IOnBackupHandler mBackupHandler;
    /**
     * Null until a fetch succeeds. It stays null after a failure or a cancel, so the next fill
     * tries again.
     */
    private List<SyncFile> mFiles;
    /**
     * Stops a second fetch from starting when the page fills again while one is still running.
     */
    private boolean mLoading;

    public SyncFragment(CommonListActivity activity, SyncType type, IOnRecoverHandler recoverHandler,
                        IOnBackupHandler backupHandler) {
        super(activity);
        mType = type;
        mRecoverHandler = recoverHandler;
        mBackupHandler = backupHandler;
    }

    @Override
    public void fillListView(List<CommonItem> list) {
        list.add(new CommandListItem(CMD_BACKUP, "备份到云端", "把本机的数据备份到云端"));
        if (mFiles == null) {
            load();
            return;
        }
        if (mFiles.isEmpty()) {
            list.add(new CommandListItem(-2, "云端暂无备份"));
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA);
        // The server lists the newest backup last, so the loop runs backwards to show it first;
        // with three backups, rows come from index 2, 1, 0.
        for (int i = mFiles.size() - 1; i >= 0; i--) {
            SyncFile file = mFiles.get(i);
            // The row id is the backup's id, which onCmdItemClicked matches against mFiles.
            list.add(new CommandListItem(file.getId(), "恢复" + format.format(new Date(file.getCdate())) + "的备份",
                    Formatter.formatSize(file.getSize())));
        }
    }

    private void load() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        // The token is read here on the UI thread, before the background work starts.
        final String token = NewDAuth.getInstance().getAuthToken();
        AsyncTaskDialog.open(mActivity, null, "获取云端备份", new IAsyncTask() {
            private List<SyncFile> files;

            @Override
            public Integer doInBackground(AsyncTaskDialog dialog) {
                try {
                    files = Sync.list(token, mType);
                    return 200;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }

            @Override
            public boolean onSuccess() {
                // mLoading is cleared in all three outcomes (success, failure, cancel), so a later
                // fill can fetch again.
                mLoading = false;
                mFiles = files;
                // mFiles is no longer null, so this refill lists the backups instead of calling
                // load().
                refreshListView();
                Fusion.syncTTS(files.isEmpty() ? "云端暂无备份" : "云端共有" + files.size() + "个备份");
                return true;
            }

            @Override
            public boolean onFail(int status) {
                mLoading = false;
                Fusion.syncForceTTS("获取云端备份失败,请您稍后再试");
                return true;
            }

            @Override
            public void onCanceled() {
                mLoading = false;
            }
        });
    }

    @Override
    public String getPromptText() {
        return "云同步界面";
    }

    @Override
    public void onCmdItemClicked(CommandItem item) {
        if (item.cmdStrId == CMD_BACKUP) {
            mBackupHandler.run(mType);
            return;
        }
        // Clicks that arrive before the list is loaded are ignored.
        if (mFiles == null) {
            return;
        }
        // Matches by id. The recover handler runs only when the confirmation dialog answers yes.
        for (final SyncFile file : mFiles) {
            if (file.getId() == item.cmdStrId) {
                ConfirmDialog.open(this, "恢复后本机的数据将被云端备份覆盖，确定要恢复吗？", ok -> {
                    if (ok) {
                        mRecoverHandler.run(file);
                    }
                });
                return;
            }
        }
    }
}
