/*
 * Shows the common phrases as a list headed by an "add" entry and lets the user add, edit or
 * delete a phrase through CommonphrasesProvider's static helpers. Tapping a phrase stores it in
 * selectedItem and opens a second level offering update or delete. The chosen action launches
 * CommonphrasesInput or a confirming DialogActivity for a result. onActivityResult then applies
 * the change by request code (1 update, 2 delete, 3 add), announces it and reloads the list.
 */
package com.elvator.inputmethod.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvator.common.CmdListItem;
import com.elvator.common.CommandListItem;
import com.elvator.common.DialogActivity;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.pinyin.InputSettings;

public class CommonphrasesSettings extends ListTouchFormActivity {

	/**
	 * Set on each tap in the phrase list and read in onActivityResult, so it must still hold the
	 * phrase chosen before the action started.
	 */
	private CommandListItem selectedItem = null;

	ListTouchFormActivity.ItemListHandler itemListLoader = new ListTouchFormActivity.ItemListHandler() {
		@Override
		public void doSomethingWithItemList() {
			mItemList.clear();
			// Id -1 marks the add entry; stored phrases have positive autoincrement ids, so the
			// two never collide.
			mItemList.add(new CommandListItem(-1, "添加常用短语"));

			Cursor cursor = CommonphrasesProvider.queryCommonphrases();
			while (cursor.moveToNext()) {
				// Column 0 is id and column 1 is content, following table order.
				int rowId = cursor.getInt(0);
				String content = cursor.getString(1);
				mItemList.add(new CommandListItem(rowId, content));
			}
			cursor.close();
		}
	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectedItem = (CommandListItem) mItemList.get(position);
			if (selectedItem.cmdStrId == -1) {
				// 增加
				CommonphrasesInput.startForResult(CommonphrasesSettings.this, null, 3);
			} else {
				int[] ids = { R.string.update, R.string.delete };
				FormLevel adapter = new FormLevel(ids, actionClickListener, null, null);
				adapter.setStrings(getString(R.string.commonphrases_o), getString(R.string.commonphrases_o) + "，选择修改或删除操作！");
				notifyNewLevelEnter(CommonphrasesSettings.this, adapter);
			}
		}
	};

	AdapterView.OnItemClickListener actionClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// At this level the switch compares cmdStrId to the string resource ids that were
			// passed to FormLevel.
			CmdListItem item = (CmdListItem) mItemList.get(position);
			switch (item.cmdStrId) {
			case R.string.update:
				// 修改
				CommonphrasesInput.startForResult(CommonphrasesSettings.this, selectedItem.cmdStr, 1);
				break;
			case R.string.delete:
				Intent intent = new Intent(CommonphrasesSettings.this, DialogActivity.class);
				intent.putExtra("PromptString", "确定要删除该常用短语吗？");
				startActivityForResult(intent, 2);
				break;
			}
			// Steps back to the phrase list right away, so the list is showing when the result
			// arrives.
			notifyBackToPreviousLevel(CommonphrasesSettings.this);
		}
	};

	public static void start(Context context) {
		Intent intent = new Intent(context, CommonphrasesSettings.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled input or dialog changes nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == 2) {
				// 删除
				CommonphrasesProvider.deleteCommonphrase(selectedItem.cmdStrId);
				InputSettings.getInstance().announce("删除成功");
			} else if (requestCode == 1) {
				// 修改
				String v = data.getStringExtra("result_value");
				CommonphrasesProvider.updateCommonphrase(selectedItem.cmdStrId, v);
				InputSettings.getInstance().announce("修改成功");
			} else if (requestCode == 3) {
				// 增加
				CommonphrasesProvider.addCommonphrase(data.getStringExtra("result_value"));
				InputSettings.getInstance().announce("添加成功");
			}
			// Reloads from the database before notifying, so the adapter shows the changed rows.
			itemListLoader.doSomethingWithItemList();
			mListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// A level of 1 or less means the phrase list is showing, so Back leaves the activity;
		// deeper levels step back one level.
		if (mCurrentLevel <= 1) {
			super.onBackPressed();
		} else {
			notifyBackToPreviousLevel(CommonphrasesSettings.this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FormLevel adapter = new FormLevel(null, itemClickListener, itemListLoader, itemListLoader);
		adapter.setStrings(getString(R.string.commonphrases_v), getString(R.string.commonphrases_v) + "，选择已存在的常用短语可以进行修改和删除，选择添加常用短语进行添加！");
		notifyNewLevelEnter(CommonphrasesSettings.this, adapter);
	}
}
