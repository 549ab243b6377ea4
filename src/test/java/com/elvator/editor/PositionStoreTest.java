/*
 * Checks that PositionStore keeps a history limited to 50 files, most recent first, with each
 * file's saved position, and that a fresh instance reads the same data back. Files 0 to 50 make 51
 * entries. Re-adding 1 moves it to the front, so 0, the oldest, is dropped together with its
 * position. 50 becomes the second entry, and 1 keeps its position array {0, 100, 9}.
 */
package com.elvator.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvator.phoneapp.CompanionTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class PositionStoreTest {

	@Test
	public void keepsTheFiftyLatestFilesWithTheirPositionsInTheCompanionSettings() {
		// Drains the looper first so the test application finishes binding the speech service
		// before the store is used.
		shadowOf(Looper.getMainLooper()).idle(); // the app binds the speech service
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
