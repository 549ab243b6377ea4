/*
 * Browses the dictionary categories served by ScreensServers, opens the first category and
 * downloads its first entry. ThesaurusTypeActivity starts ThesaurusActivity with the category
 * intent, which the test builds itself; the download is checked by the spoken message and the file
 * written under external storage.
 */
package com.elvator.inputmethod.activities;

import static com.elvator.support.TestSpeech.await;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.support.TestSpeech;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import screens.stubs.ScreensServers;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

/** Browse the dictionary categories and items, download one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class ThesaurusTest {
	/**
	 * Started per test and stopped in tearDown.
	 */
	private ScreensServers servers;

	@Before
	public void setUp() throws Exception {
		servers = ScreensServers.start();
	}

	@After
	public void tearDown() throws Exception {
		servers.stop();
	}

	@Test
	public void browseCategoryThenDownloadADictionary() throws Exception {
		SpeakServiceForApp speech = TestSpeech.speech();
		ThesaurusTypeActivity types = Robolectric.buildActivity(ThesaurusTypeActivity.class).setup().get();
		// Categories load asynchronously; the test waits for all twelve before reading titles.
		await(() -> types.mItemList.size() == 12);
		assertEquals("城市信息", types.mItemList.get(0).getCommonTitle());

		types.mListView.setSelectedPosition(0);
		types.mListView.clickItemOnScreen();
		// Peeking waits without consuming the intent, which is then taken to build the items
		// screen.
		await(() -> shadowOf(types).peekNextStartedActivity() != null);
		Intent intent = shadowOf(types).getNextStartedActivity();

		ThesaurusActivity items = Robolectric.buildActivity(ThesaurusActivity.class, intent).setup().get();
		// Two entries plus the load-more row at index 2.
		await(() -> items.mItemList.size() == 3);
		assertEquals("北京地名 [未下载]", items.mItemList.get(0).getCommonTitle());
		assertEquals("加载更多", items.mItemList.get(2).getCommonTitle());

		items.mListView.setSelectedPosition(0);
		items.mListView.clickItemOnScreen();
		// The download is written as its title plus .scel under sogou/scel in external storage.
		await(() -> spoke(speech, "北京地名.scel下载完成"));
		File scel = new File(android.os.Environment.getExternalStorageDirectory(), "sogou/scel/北京地名.scel");
		assertTrue(scel.length() > 0);
	}
}
