/*
 * Drives a results list built from precomputed items, where each item's cmdStrId is an offset in
 * the text. In find mode, a tap closes the list and scrolls the editor to that offset. In replace
 * mode, taps toggle selection, and confirming gathers the selected offsets into one replaceAt
 * call.
 */
package com.elvator.editor;

import com.elvator.common.CommandItem;
import com.elvator.common.CommonItem;
import com.elvator.support.Fusion;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找结果界面：点击跳转到该处；替换时点击选中，右划替换选中的各处
 */
class SearchResultCallbacks extends MenuDialog.Callbacks {
	private final ContentDetailEditor editor;
	private final boolean isMulti;
	private final List<CommandItem> items;
	private final String s;
	private final String newS;
	private final MenuDialog menu;

	SearchResultCallbacks(ContentDetailEditor editor, boolean isMulti, List<CommandItem> items, String s,
			String newS, MenuDialog menu) {
		this.editor = editor;
		this.isMulti = isMulti;
		this.items = items;
		this.s = s;
		this.newS = newS;
		this.menu = menu;
	}

	@Override
	public void onMenuCreate(List<CommonItem> list) {
		list.addAll(items);
	}

	@Override
	public String onCreateListTitle() {
		return isMulti ? "替换结果界面，点击选中，右划替换选中的内容" : "查找结果界面";
	}

	@Override
	public void onMenuComplete(MenuDialog dialog, CommandItem item) {
		if (isMulti) {
			item.setMultiSelected(!item.isMultiSelected());
			Fusion.syncTTS(item.isMultiSelected() ? "已选中" : "取消选中");
			menu.refresh();
		} else {
			menu.dismiss();
			editor.scrollToPosition(item.cmdStrId);
		}
	}

	@Override
	public void onConfirmPressed() {
		if (!isMulti) {
			return;
		}
		// Offsets are collected in the order of items, so indexes follows list order rather than
		// sorting.
		List<Integer> positions = new ArrayList<Integer>();
		for (CommandItem item : items) {
			if (item.isMultiSelected()) {
				positions.add(item.cmdStrId);
			}
		}
		// With nothing selected, the list stays open and only a spoken notice is given.
		if (positions.isEmpty()) {
			Fusion.syncTTS("您还未选中任何内容");
			return;
		}
		int[] indexes = new int[positions.size()];
		for (int i = 0; i < indexes.length; ++i) {
			indexes[i] = positions.get(i);
		}
		// The list is dismissed before replaceAt runs, so it is never refreshed with stale
		// offsets.
		menu.dismiss();
		editor.replaceAt(s, newS, indexes);
	}
}
