/*
 * Receives the search text. A plain search shows its results at once. Replace mode first opens a
 * second one-line input for the replacement and shows results only after that is entered.
 */
package com.elvator.editor;

import com.elvator.support.app.InputDialog;

/**
 * 查找内容输入完成：查找时直接列出结果，替换时再输入替换的内容
 */
class SearchInputHandler implements InputDialog.IInputHandler {
	private final ContentDetailEditor editor;
	private final boolean isMulti;
	private final MenuDialog menu;

	SearchInputHandler(ContentDetailEditor editor, boolean isMulti, MenuDialog menu) {
		this.editor = editor;
		this.isMulti = isMulti;
		this.menu = menu;
	}

	@Override
	public void onInput(final String s) {
		if (!isMulti) {
			editor.showSearchResults(menu, false, s, null);
			return;
		}
		// The inner handler captures s, so both strings reach showSearchResults together.
		InputDialog.openInput(editor, "请输入替换的内容", null, null, 1, InputDialog.DefaultValidator,
				new InputDialog.IInputHandler() {
					@Override
					public void onInput(String newS) {
						editor.showSearchResults(menu, true, s, newS);
					}
				});
	}
}
