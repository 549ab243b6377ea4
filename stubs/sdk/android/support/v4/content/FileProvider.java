/*
 * Stand-in for the support library's FileProvider (android.support.v4, not served by a registry
 * here): getUriForFile, the member that the content editor calls, gives content://<authority>/root
 * followed by the file's absolute path, and the provider opens such a file read-only for the app
 * that is granted the Uri.
 */
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {
	private static final String ROOT = "root";

	public static Uri getUriForFile(Context context, String authority, File file) {
		return new Uri.Builder().scheme("content").authority(authority)
				.encodedPath(Uri.encode(ROOT + file.getAbsolutePath(), "/")).build();
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		String path = uri.getPath();
		if (path == null || !path.startsWith("/" + ROOT + "/")) {
			throw new FileNotFoundException(String.valueOf(uri));
		}
		return ParcelFileDescriptor.open(new File(path.substring(ROOT.length() + 1)), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
