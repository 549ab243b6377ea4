/*
 * Backs up a phrase and a voice correction to a local BackupServer through SyncDataActivity, then
 * deletes both. It restores them from a second SyncDataActivity and checks the phrase database and
 * the correction list. NewDAuth's token and account are cleared around the test so state from
 * another test cannot answer the login check. Progress is read from the spoken texts, and await
 * keeps idling the main looper so results posted from worker threads arrive.
 */
package com.elvator.inputmethod.syncv1;

import static com.elvator.support.TestSpeech.await;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvator.inputmethod.VoiceInputRevisionManager;
import com.elvator.inputmethod.activities.CommonphrasesProvider;
import com.elvator.inputmethod.correction.CorrectionEntry;
import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.phoneapp.account.DMAccountAuthenticator;
import com.elvator.phoneapp.account.DMAccountAuthenticator;
import com.elvator.support.TestSpeech;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.auth.NewDAuth;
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
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

/** The phrases and voice corrections are backed up to the cloud and restored (syncv1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class PhraseSyncTest {
	private BackupServer server;

	@Before
	public void setUp() throws Exception {
		NewDAuth.getInstance().setAuthToken(null);
		server = BackupServer.start();
	}

	@After
	public void tearDown() throws Exception {
		NewDAuth.getInstance().setAuthToken(null);
		NewDAuth.getInstance().setAuthAccount(null);
		server.shutdown();
	}

	/**
	 * Selects the row first, because the click acts on whichever row is selected.
	 */
	private static void click(CommonListActivity activity, int position) {
		activity.mListView.setSelectedPosition(position);
		activity.mListView.clickItemOnScreen();
	}

	/**
	 * Does nothing unless a ConfirmDialog is showing, so it can be called on every await poll
	 * before the dialog appears.
	 */
	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof ConfirmDialog && dialog.isShowing()) {
			((ConfirmDialog) dialog).onFlingRight();
		}
	}

	/**
	 * Counts rows by opening db_commonphrases read-only and querying it directly, rather than
	 * going through the provider.
	 */
	private static int phrases(String content) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("db_commonphrases").getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select count(*) from commonphrases where content = ?", new String[] {content});
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		db.close();
		return n;
	}

	/**
	 * Reads the id from the first column of the provider query's first row; the test takes that
	 * row to be the phrase it added.
	 */
	private static int latestPhraseId() {
		Cursor c = CommonphrasesProvider.queryCommonphrases();
		c.moveToFirst();
		int id = c.getInt(0);
		c.close();
		return id;
	}

	@Test
	public void backUpThenRestorePhrasesAndCorrections() throws Exception {
		SpeakServiceForApp speech = TestSpeech.speech();
		Robolectric.setupContentProvider(CommonphrasesProvider.class, "com.elvator.inputmethod");
		CommonphrasesProvider.addCommonphrase("云端备份的短语");
		VoiceInputRevisionManager.getInstance().clearRevisions();
		VoiceInputRevisionManager.getInstance().addRevision(new CorrectionEntry("星城", "星辰", true));

		CommonListActivity screen = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
		// Both rows, backup at 0 and restore at 1, must be listed and the empty-cloud message
		// spoken before the first click.
		await(() -> screen.mItemList.size() == 2 && spoke(speech, "云端暂无备份"));
		assertTrue(NewDAuth.isLogin()); // signed in through the companion's authenticator
		assertEquals(1, AccountManager.get(RuntimeEnvironment.getApplication())
				.getAccountsByType(DMAccountAuthenticator.ACCOUNT_TYPE).length);
		click(screen, 0);
		// Confirming on each poll covers a dialog that appears only after a later idle; the loop
		// ends once the server holds one backup.
		await(() -> {
			confirm();
			return server.getBackups().size() == 1;
		});
		await(() -> spoke(speech, "备份成功"));
		// The stored backup must carry the token the app signed in with.
		assertEquals(NewDAuth.getInstance().getAuthToken(), server.getBackups().get(0).token);

		CommonphrasesProvider.deleteCommonphrase(latestPhraseId());
		VoiceInputRevisionManager.getInstance().clearRevisions();
		assertEquals(0, phrases("云端备份的短语"));

		// A fresh screen is built so the server's list is read again, now holding one backup.
		CommonListActivity again = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
		await(() -> again.mItemList.size() == 2 && spoke(speech, "云端共有1个备份"));
		click(again, 1);
		confirm();
		await(() -> spoke(speech, "恢复数据成功"));
		assertEquals(1, phrases("云端备份的短语"));
		assertEquals("星辰", VoiceInputRevisionManager.getInstance().getRevisions().get(0).getCorrection());
	}
}
