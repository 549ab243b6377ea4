/*
 * Runs the update check twice against the market data served by ScreensServers. The first time the
 * market offers a newer version: the confirm dialog is accepted, the download completes, and the
 * installer intent's content must match the APK file in ScreensServers.DATA. After the market's
 * code is set to 1, the same check speaks that the app is current.
 */
package com.elvator.inputmethod.activities;

import static com.elvator.support.TestSpeech.await;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvator.inputmethod.R;
import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.support.TestSpeech;
import com.elvator.support.app.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import screens.stubs.ScreensServers;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

/** A newer version is offered, downloaded and handed to the installer; the same version is current. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class CheckUpdateTest {
	private ScreensServers servers;

	@Before
	public void setUp() throws Exception {
		servers = ScreensServers.start();
	}

	@After
	public void tearDown() throws Exception {
		servers.stop();
	}

	/**
	 * getNextStartedActivity consumes the queue, so any non-VIEW intents before the installer are
	 * dropped; returns null if no VIEW intent was started.
	 */
	private static Intent installerIntent(MainActivity main) {
		Intent intent;
		while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				return intent;
			}
		}
		return null;
	}

	@Test
	public void newerVersionIsInstalledSameVersionIsCurrent() throws Exception {
		SpeakServiceForApp speech = TestSpeech.speech();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivityTest.click(main, R.string.check_update);
		await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
		((ConfirmDialog) ShadowDialog.getLatestDialog()).onFlingRight();
		// A right fling accepts the dialog, which starts the download; success is spoken before
		// the installer intent is queued.
		await(() -> spoke(speech, "下载成功"));
		Intent install = installerIntent(main);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer's content URI is read through the resolver, so this compares the bytes the
		// app saved, not the server file with itself.
		try (InputStream apk = main.getContentResolver().openInputStream(install.getData())) {
			assertEquals(new String(Files.readAllBytes(new File(ScreensServers.DATA, "market/dminputmethod-1.1.apk").toPath())),
					new String(apk.readAllBytes()));
		}

		// The market now holds the installed version (code 1).
		servers.market.getJSONObject("inputmethod").put("code", 1);
		// With the market code equal to the installed version, the check finds nothing newer.
		MainActivityTest.click(main, R.string.check_update);
		await(() -> spoke(speech, "已是最新版本"));
	}
}
