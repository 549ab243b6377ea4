/*
 * Shows each folder as one list level. enter records the folder in mFolder and pushes a Level
 * whose loader lists that folder into mFiles and mItemList in matching order. A click looks up
 * mFiles by position and either enters a folder or returns a file. Going back moves mFolder to its
 * parent before the superclass leaves the level.
 */
package com.elvator.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * Lets the user pick a file by list: folders open a level, a file is returned as "FilePathName"
 * with RESULT_OK, back goes up a folder. Extras: "TargetPath" (start folder, default the
 * external storage), "Suffix" (only files ending so, e.g. ".txt"), "InvokeType" (2 or 3 pick a
 * file).
 */
public class FileExplorer extends ListTouchFormActivity {
	private File mFolder;
	private File[] mFiles = new File[0];
	private String mSuffix;

	private final IdsPrepareInterface mLoader = new IdsPrepareInterface() {
		@Override
		public void doSomethingWithItemList() {
			File[] files = mFolder.listFiles();
			if (files == null) {
				files = new File[0];
			}
			// Folders always pass the filter; files must end with the suffix, compared
			// case-insensitively. Folders sort first, then names in String order: with ".txt", a
			// folder "b" and files "a.TXT" and "c.txt" list as b, a.TXT, c.txt.
			mFiles = Arrays.stream(files)
					.filter(f -> f.isDirectory() || mSuffix == null || f.getName().toLowerCase(Locale.ENGLISH).endsWith(mSuffix.toLowerCase(Locale.ENGLISH)))
					.sorted(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName))
					.toArray(File[]::new);
			mItemList.clear();
			for (int i = 0; i < mFiles.length; i++) {
				mItemList.add(new CmdListItem(i, mFiles[i].getName(), mFiles[i].isDirectory() ? "文件夹" : "文件"));
			}
		}
	};

	private final AdapterView.OnItemClickListener mClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position indexes mFiles directly, which holds because the loader adds one item
			// per file in the same order.
			File f = mFiles[position];
			if (f.isDirectory()) {
				enter(f);
			} else {
				setResult(Activity.RESULT_OK, new Intent().putExtra("FilePathName", f.getAbsolutePath()));
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mSuffix = intent.getStringExtra("Suffix");
		String target = intent.getStringExtra("TargetPath");
		File start = target != null ? new File(target) : Util.getExternalStorageDirectory(this);
		// A missing or non-directory start folder falls back to the app's own files directory.
		enter(start != null && start.isDirectory() ? start : getFilesDir());
	}

	private void enter(File folder) {
		mFolder = folder;
		Level level = new Level(null, mClick, mLoader, mLoader);
		level.setStrings("文件浏览：" + folder.getName(), "选择文件，右划确定，左划返回上一级");
		notifyNewLevelEnter(this, level);
	}

	@Override
	public void notifyBackToPreviousLevel(ListTouchFormActivity form, int count) {
		// mFolder moves up only when mCurrentLevel is above count and a parent exists, so at the
		// root it stays where it is.
		File parent = mFolder.getParentFile();
		if (mCurrentLevel > count && parent != null) {
			mFolder = parent;
		}
		super.notifyBackToPreviousLevel(form, count);
	}
}
