/*
 * Handles the answer to an overwrite prompt for an existing file: only a confirmed answer calls
 * the editor's saveToFile with false as its second argument, and a cancel leaves the file
 * untouched.
 */
package com.elvator.editor;

import com.elvator.support.app.FullScreenDialog;

import java.io.File;

/**
 * 文件已存在时的覆盖确认；确认后不再检查文件是否存在
 */
class OverwriteResultListener implements FullScreenDialog.onResultListener {
	private final ContentDetailEditor editor;
	private final File file;
	private final boolean finish;

	OverwriteResultListener(ContentDetailEditor editor, File file, boolean finish, boolean isSave) {
		this.editor = editor;
		this.file = file;
		this.finish = finish;
	}

	@Override
	public void onResult(boolean ok) {
		if (ok) {
			editor.saveToFile(file, false, finish);
		}
	}
}
