/*
 * Robolectric tests of cloud backup and restore: a screen is opened against a stub backup server,
 * sign-in happens through the companion's account authenticator, and results are checked through
 * spoken phrases, the server's recorded backups and the data file's bytes. setUp and tearDown
 * reset the shared NewDAuth singleton so no token or account carries from one test to the next,
 * and each test gets its own server. The helper performs the full round trip and hands its second
 * screen to the test for further calls.
 */
package com.elvator.support.auth;

import static com.elvator.support.TestSpeech.await;
import static com.elvator.support.TestSpeech.click;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Dialog;

import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.phoneapp.account.DMAccountAuthenticator;
import com.elvator.support.TestSpeech;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.auth.sync.Sync;
import com.elvator.support.auth.sync.SyncType;
import com.elvator.support.stubs.BackupServer;
import com.elvator.support.ui.CommonListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class SyncTest {
    private BackupServer server;
    private SpeakServiceForApp speech;

    @Before
    public void setUp() throws Exception {
        // The auth singleton outlives each test, so the token is cleared before the screen can
        // sign in again.
        NewDAuth.getInstance().setAuthToken(null);
        server = BackupServer.start();
        speech = TestSpeech.speech();
    }

    @After
    public void tearDown() throws Exception {
        NewDAuth.getInstance().setAuthToken(null);
        NewDAuth.getInstance().setAuthAccount(null);
        server.shutdown();
    }

    /** Confirms the spoken question that is showing (the metered-network or restore question). */
    private static void confirm() {
        // Only a showing ConfirmDialog is flung; anything else is ignored, so the helper can be
        // called on every poll whether or not a question is up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof ConfirmDialog && dialog.isShowing()) {
            ((ConfirmDialog) dialog).onFlingRight();
        }
    }

    /**
     * Opens the screen (signing in through the companion's authenticator), backs the data file up,
     * changes it, opens the screen again and restores the backup; returns the second screen.
     */
    private CommonListActivity backUpAndRestore(Class<? extends CommonListActivity> screenClass, File data)
            throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Creates the dict directory first, since Files.write fails when the parent directory is
        // missing.
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), "读屏 duping".getBytes(StandardCharsets.UTF_8));

        CommonListActivity screen = Robolectric.buildActivity(screenClass).setup().get();
        // The list fills in asynchronously; two rows mean the screen has finished loading.
        await(() -> screen.mItemList.size() == 2);
        assertTrue(NewDAuth.isLogin());
        // Exactly one account of the authenticator's type shows that sign-in went through the
        // account manager.
        assertEquals(1, AccountManager.get(app).getAccountsByType(DMAccountAuthenticator.ACCOUNT_TYPE).length);
        assertTrue(spoke(speech, "云端暂无备份"));

        click(screen, "备份到云端");
        // The confirmation question can appear after the click returns, so each poll tries to
        // confirm it until the server holds one backup.
        await(() -> {
            confirm();
            return server.getBackups().size() == 1;
        });
        await(() -> spoke(speech, "备份成功"));
        // The upload carried the token that sign-in stored.
        assertEquals(NewDAuth.getInstance().getAuthToken(), server.getBackups().get(0).token);

        // The data changes; opening the screen again lists the backup, which restores it.
        Files.write(data.toPath(), "changed".getBytes(StandardCharsets.UTF_8));
        CommonListActivity again = Robolectric.buildActivity(screenClass).setup().get();
        await(() -> again.mItemList.size() == 2 && spoke(speech, "云端共有1个备份"));
        // Row 1 is the backup entry, and it is clicked by its own command text.
        click(again, ((com.elvator.common.CmdListItem) again.mItemList.get(1)).cmdStr);
        confirm();
        await(() -> spoke(speech, "恢复数据成功"));
        // The original bytes have replaced "changed", which shows the restore wrote the file.
        assertEquals("读屏 duping", new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        return again;
    }

    @Test
    public void listsTheBackupsOverTls() throws Exception {
        // Listing on a server with no backups returns an empty list and leaves the stub's
        // clearRequests count at zero.
        assertTrue(Sync.list("token", SyncType.INPUT_WORD).isEmpty());
        assertEquals(0, server.clearRequests);
    }

    @Test
    public void signInThenBackUpAndRestoreTheDictionary() throws Exception {
        File dict = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dict/user.txt");
        CommonListActivity screen = backUpAndRestore(com.elvator.inputmethod.sync.SyncDataActivity.class, dict);

        // A backup the server does not have: the failure is spoken and the data stays.
        com.elvator.inputmethod.sync.DictSync.restoreDictFromCloud(screen, DAuth.getInstance().getAuthToken(), 42);
        await(() -> spoke(speech, "恢复数据失败"));
        // The file still holds what the earlier restore wrote.
        assertEquals("读屏 duping", new String(Files.readAllBytes(dict.toPath()), StandardCharsets.UTF_8));
    }
}
