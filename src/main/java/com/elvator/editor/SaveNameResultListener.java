/*
 * Turns a confirmed name dialog into a save. The name is the typed input, or else a title derived
 * from the editor text, or else the fallback s. A title is saved as a note. A file name gets
 * ".txt" appended before a directory is picked.
 */
package com.elvator.editor;

import android.content.Intent;
import android.text.TextUtils;

import com.elvator.support.app.FullScreenDialog;
import com.elvator.support.app.InputDialog;
import com.elvator.support.file.DirectorySelector;

/**
 * 输入标题或文件名之后：标题保存为记事，文件名则选择保存的目录（结果码 3，保存后退出为 5）
 */
class SaveNameResultListener implements FullScreenDialog.onResultListener {
	private final ContentDetailEditor editor;
	private final InputDialog inputDialog;
	private final String s;
	private final boolean isTitle;
	private final boolean finish;

	SaveNameResultListener(ContentDetailEditor editor, InputDialog inputDialog, String s, boolean isTitle,
			boolean finish) {
		this.editor = editor;
		this.inputDialog = inputDialog;
		this.s = s;
		this.isTitle = isTitle;
		this.finish = finish;
	}

	@Override
	public void onResult(boolean ok) {
		if (!ok) {
			return;
		}
		String name = inputDialog.getInput();
		if (TextUtils.isEmpty(name)) {
			name = editor.reader.getDefaultTitle(editor.editText);
		}
		// If the text yields no title either, s is the last fallback, so name stays empty only
		// when s is empty or null.
		if (TextUtils.isEmpty(name)) {
			name = s;
		}
		if (isTitle) {
			editor.saveAsNote(name, finish);
		} else {
			editor.defaultFileName = name + ".txt";
			// The file name waits in defaultFileName until the directory comes back. Request code
			// 5 is used when finish is set, and 3 otherwise.
			editor.startActivityForResult(new Intent(editor, DirectorySelector.class), finish ? 5 : 3);
		}
	}
}
