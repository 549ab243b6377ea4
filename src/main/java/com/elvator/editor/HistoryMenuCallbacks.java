/*
 * Lists each path from store.getHistorys() as a row named by its file name, with the full path as
 * its description. Choosing a row pushes a second menu onto the same MenuDialog with open,
 * delete-record and clear-all actions. Opening successfully dismisses the menu with its dismiss
 * listener cleared and finishes the editor. Both delete actions go to editor.confirmDeleteHistory.
 */
package com.elvator.editor;

import com.elvator.common.CommandItem;
import com.elvator.common.CommonItem;
import com.elvator.support.Fusion;

import java.io.File;
import java.util.List;

/**
 * 打开历史界面：点击一条历史进入它的操作菜单（打开、删除该记录、清空所有历史）
 */
class HistoryMenuCallbacks extends MenuDialog.Callbacks {
	private final ContentDetailEditor editor;
	private final PositionStore store;
	private final MenuDialog menu;

	HistoryMenuCallbacks(ContentDetailEditor editor, PositionStore store, MenuDialog menu) {
		this.editor = editor;
		this.store = store;
		this.menu = menu;
	}

	@Override
	public void onMenuCreate(List<CommonItem> list) {
		for (String path : store.getHistorys()) {
			list.add(new CommandItem(0, new File(path).getName(), path));
		}
	}

	@Override
	public String onCreateListTitle() {
		return "打开历史界面";
	}

	@Override
	public void onMenuComplete(MenuDialog dialog, CommandItem item) {
		// The full path travels in cmdDes and is captured by the nested callbacks below.
		final String path = item.cmdDes;
		menu.push(new MenuDialog.Callbacks() {
			@Override
			public void onMenuCreate(List<CommonItem> list) {
				list.add(new CommandItem(0, "打开"));
				list.add(new CommandItem(1, "删除该记录"));
				list.add(new CommandItem(2, "清空所有历史"));
			}

			@Override
			public String onCreateListTitle() {
				return new File(path).getName() + "操作界面";
			}

			@Override
			public void onMenuComplete(MenuDialog dialog, CommandItem action) {
				if (action.cmdStrId == 0) {
					// On success, the dismiss listener is cleared before dismissing, so closing
					// the menu here does not run its usual dismiss handling; on failure an install
					// prompt is spoken.
					if (store.openFile(editor, path)) {
						menu.setOnDismissListener(null);
						menu.dismiss();
						editor.finish();
					} else {
						Fusion.syncTTS("请安装新版示例记事后再试！");
					}
				} else {
					// Id 1 passes this row's path; any other id, here 2, passes null instead.
					editor.confirmDeleteHistory(menu, store,
							action.cmdStrId == 1 ? path : null);
				}
			}
		});
	}
}
