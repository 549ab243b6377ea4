/*
 * Lists the clipboard history with a clear-all entry at the top and asks for confirmation before
 * deleting one clip or all of them. The last tapped row is kept in a field so the confirmation
 * result knows what to delete. Request code 2 means delete one clip and 3 means clear all, and
 * after either is confirmed the list is reloaded from the provider.
 */
package com.elvator.inputmethod.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvator.common.CommandListItem;
import com.elvator.common.DialogActivity;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.inputmethod.R;
import com.elvator.support.Fusion;

/**
 * 剪贴板历史的管理界面：列出历史剪贴板，逐条删除或全部清空
 */
public class ClipsSettings extends ListTouchFormActivity {

	/**
	 * Set on every tap in the main list and read in onActivityResult, so it must still point to
	 * the row chosen before the confirmation dialog opened.
	 */
	private CommandListItem selectedItem = null;

	ListTouchFormActivity.ItemListHandler itemListLoader = new ListTouchFormActivity.ItemListHandler() {
		@Override
		public void doSomethingWithItemList() {
			mItemList.clear();
			// Id -1 marks the clear-all row; the click handler tells it apart from real clips by
			// this value.
			mItemList.add(new CommandListItem(-1, "清空剪贴板历史"));
			Cursor cursor = CommonphrasesProvider.queryClips();
			while (cursor.moveToNext()) {
				// Column 0 of the cursor is read as the clip id and column 1 as its text.
				mItemList.add(new CommandListItem(cursor.getInt(0), cursor.getString(1)));
			}
			cursor.close();
		}
	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectedItem = (CommandListItem) mItemList.get(position);
			if (selectedItem.cmdStrId == -1) {
				confirm("确定要清空剪贴板历史吗？", 3);
			} else {
				// The sub-level has a single delete action; picking it leads to
				// actionClickListener, which goes back a level and asks for confirmation.
				FormLevel adapter = new FormLevel(new int[] { R.string.delete }, actionClickListener, null, null);
				adapter.setStrings("剪贴板操作界面", "剪贴板操作界面，选择删除操作！");
				notifyNewLevelEnter(ClipsSettings.this, adapter);
			}
		}
	};

	AdapterView.OnItemClickListener actionClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The sub-level is left before the dialog opens, so the user returns to the main list
			// whatever they answer.
			notifyBackToPreviousLevel(ClipsSettings.this);
			confirm("确定要删除该条剪贴板吗？", 2);
		}
	};

	public static void start(Context context) {
		Intent intent = new Intent(context, ClipsSettings.class);
		// NEW_TASK allows starting this screen from a non-activity context, and SINGLE_TOP reuses
		// an instance that is already on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	private void confirm(String prompt, int requestCode) {
		Intent intent = new Intent(ClipsSettings.this, DialogActivity.class);
		intent.putExtra("PromptString", prompt);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled dialog changes nothing, and the list is not reloaded.
		if (resultCode == RESULT_OK) {
			if (requestCode == 2) {
				CommonphrasesProvider.deleteClip(selectedItem.cmdStrId);
				Fusion.syncForceTTS("删除成功");
			} else if (requestCode == 3) {
				CommonphrasesProvider.clearClips();
				Fusion.syncForceTTS("已清空");
			}
			// Reloading rebuilds the whole list, clear-all row included, and the adapter is then
			// told to redraw it.
			itemListLoader.doSomethingWithItemList();
			mListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FormLevel adapter = new FormLevel(null, itemClickListener, itemListLoader, itemListLoader);
		adapter.setStrings("剪贴板历史界面", "剪贴板历史界面，选择一条剪贴板可以删除，选择清空剪贴板历史删除全部！");
		notifyNewLevelEnter(ClipsSettings.this, adapter);
	}
}
