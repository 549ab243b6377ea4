/*
 * Robolectric tests of the daily update check, run against a local MarketServer that serves the
 * build's own resource APK as version 1.1. Each test starts the market, builds a plain host
 * Activity, runs AutoUpdate.upgrade() and waits through await() until the confirm request appears.
 * The first test then calls apkDownloader() as the user's OK and follows the install Intent back
 * to the cached file. The third makes the market announce a different digest and expects a spoken
 * failure instead. Every test stops the market in a finally block, so a failed assertion does not
 * leave the server running into the next test.
 */
package com.elvator.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.phoneapp.SpeakServiceForApp;

import common.stubs.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** The daily update check asks, downloads, verifies and installs the new APK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class AutoUpdateTest {

	/**
	 * Polls up to 500 times with a 10 ms sleep, about five seconds, and drains the main looper on
	 * each pass so callbacks posted from worker threads get to run. The closing assertion turns a
	 * timeout into a test failure rather than a silent pass.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The market offers the build's own resource APK, an APK of this package, as version 1.1. */
	private MarketServer startMarket() throws Exception {
		// Drains the looper before anything else so the test application finishes its startup
		// work, such as binding the speech service.
		shadowOf(Looper.getMainLooper()).idle();
		Properties config = new Properties();
		// The Android Gradle test setup writes this properties file, and its android_resource_apk
		// entry gives the path of an APK that is known to exist.
		config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
		File apk = new File(config.getProperty("android_resource_apk"));
		return MarketServer.start("inputmethod", "1.1", 2, "修复了已知问题", apk);
	}

	@Test
	public void checksOnceADayAsksDownloadsVerifiesAndInstalls() throws Exception {
		MarketServer market = startMarket();
		SpeakServiceForApp speech = SpeakServiceForApp.installed();
		try {
			Activity host = Robolectric.buildActivity(Activity.class).setup().get();
			ShadowActivity shadow = shadowOf(host);
			AutoUpdate update = new AutoUpdate("update.apk", null, host);
			update.upgrade();
			// The check runs off the main thread, so the dialog request appears only after a few
			// polls.
			await(() -> shadow.peekNextStartedActivityForResult() != null);
			ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
			assertEquals(DialogActivity.class.getName(), ask.intent.getComponent().getClassName());
			assertEquals(AutoUpdate.UPGRADE_RESULT, ask.requestCode);
			// The prompt joins the offered version and the market's release note, then asks
			// whether to upgrade.
			assertEquals("检测到新版本1.1,\n修复了已知问题您确定要升级吗？", ask.intent.getStringExtra("PromptString"));

			update.upgrade(); // checked today already: no second request
			// Gives a second request time to reach the market, so the count of one shows that none
			// was sent.
			Thread.sleep(100);
			assertEquals(1, market.checks);

			shadow.clearNextStartedActivities();
			update.apkDownloader(); // the user answered OK
			await(() -> shadow.peekNextStartedActivity() != null);
			Intent install = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals(host.getPackageName() + ".fileprovider", install.getData().getAuthority());
			try (InputStream in = host.getContentResolver().openInputStream(install.getData())) {
				// The bytes read through the content URI must equal the update.apk saved in the
				// cache directory, which shows that the provider serves the downloaded file
				// itself.
				assertArrayEquals(Files.readAllBytes(new File(host.getCacheDir(), "update.apk").toPath()), in.readAllBytes());
			}
			assertNotNull(speech.lastUtterance());
			// The spoken texts are the failure message, so a wrong utterance can be diagnosed from
			// the report.
			assertTrue(speech.getSpokenTexts().toString(), speech.lastUtterance().text.endsWith("下载成功,开始安装..."));
		} finally {
			market.stop();
		}
	}

	@Test
	public void asksTheMarketOverTls() throws Exception {
		MarketServer market = startMarket();
		try {
			Activity host = Robolectric.buildActivity(Activity.class).setup().get();
			new AutoUpdate("update.apk", null, host).upgrade();
			await(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
			// One check reached the market and no plain lookups did.
			assertEquals(1, market.checks);
			assertEquals(0, market.clearLookups);
		} finally {
			market.stop();
		}
	}

	@Test
	public void refusesADownloadWhoseMd5DiffersFromTheMarkets() throws Exception {
		MarketServer market = startMarket();
		// Only the announced digest changes. The served APK stays the same, so the download's
		// digest cannot match.
		market.announcedMd5 = "00000000000000000000000000000000";
		SpeakServiceForApp speech = SpeakServiceForApp.installed();
		try {
			Activity host = Robolectric.buildActivity(Activity.class).setup().get();
			AutoUpdate update = new AutoUpdate("update.apk", null, host);
			update.upgrade();
			await(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
			shadowOf(host).clearNextStartedActivities();
			update.apkDownloader();
			// The spoken verification failure marks the end of the download attempt.
			await(() -> speech.lastUtterance().text.endsWith("下载失败，文件校验失败，请稍候再试！"));
			assertEquals(null, shadowOf(host).getNextStartedActivity());
			// A download that fails verification is removed from the cache, not left behind for a
			// later install.
			assertTrue(!new File(host.getCacheDir(), "update.apk").exists());
		} finally {
			market.stop();
		}
	}
}
