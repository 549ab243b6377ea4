package com.elvator.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.elvator.common.SessionManager;
import com.elvator.phoneapp.SpeakServiceForApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PositionStoreTest {

	@After
	public void tearDown() {
		SessionManager.getInstance().setSpeakService(null, null, null);
	}

	@Test
	public void keepsTheFiftyLatestFilesWithTheirPositionsInTheCompanionSettings() {
		Application app = RuntimeEnvironment.getApplication();
		SessionManager.getInstance().setSpeakService(SpeakServiceForApp.install(app), app, null);
		PositionStore store = new PositionStore();
		store.addHistory("/sdcard/0.txt");
		store.savePosition(new File("/sdcard/0.txt"), 0, 100, 7);
		store.addHistory("/sdcard/1.txt");
		store.savePosition(new File("/sdcard/1.txt"), 0, 100, 9);
		for (int i = 2; i <= 50; i++) {
			store.addHistory("/sdcard/" + i + ".txt");
		}
		store.addHistory("/sdcard/1.txt");

		PositionStore reread = new PositionStore();
		assertEquals(50, reread.getHistorys().size());
		assertEquals("/sdcard/1.txt", reread.getHistorys().get(0));
		assertEquals("/sdcard/50.txt", reread.getHistorys().get(1));
		assertNull(reread.getPosition(new File("/sdcard/0.txt")));
		assertArrayEquals(new int[]{0, 100, 9}, reread.getPosition(new File("/sdcard/1.txt")));
	}
}
