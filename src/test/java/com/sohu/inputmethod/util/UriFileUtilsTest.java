/*
 * Checks that UriFileUtils.getFiledUri turns a file in the app's cache directory into a content
 * Uri and sets the read-grant flag on the intent it is given. It also checks that the app's own
 * content resolver can open that Uri and return the file's bytes.
 */
package com.sohu.inputmethod.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.elvator.phoneapp.CompanionTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** A file handed to another app goes as a content Uri of the app's file provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class UriFileUtilsTest {

	@Test
	public void handsTheFileAsAReadableContentUri() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File apk = new File(app.getCacheDir(), "update.apk");
		// Known bytes go in first, so the read at the end shows that the Uri leads to this very
		// file.
		Files.write(apk.toPath(), new byte[] {1, 2, 3});
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = UriFileUtils.getFiledUri(app, intent, apk);
		assertEquals("content", uri.getScheme());
		// The flag is read from the intent passed in, so getFiledUri has to set it on that object.
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream in = app.getContentResolver().openInputStream(uri)) {
			assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
		}
	}
}
