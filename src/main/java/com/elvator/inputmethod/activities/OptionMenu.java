/*
 * Describes one option setting: a preference key, its choices and the resource id of each choice's
 * label. buildItems turns a list of setting ids into list items that show each setting's current
 * value. show opens a sub-level where choosing an item writes the matching value to the preference
 * and returns to the previous level. type 0 means a boolean setting, and any other type means an
 * int setting.
 */
package com.elvator.inputmethod.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.keymap.KeyShortcutMap;

import com.elvator.common.CmdListItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.pinyin.InputSettings;

public class OptionMenu {
	int cmdId;
	int type;
	String key;
	/**
	 * Used as the default when reading the preference: as an index into boolValues for booleans,
	 * or directly as the default int value.
	 */
	int index;
	/**
	 * Parallel arrays: cmdIds[i] is the label for values[i] (int settings) or boolValues[i]
	 * (boolean settings).
	 */
	int cmdIds[];
	int values[];
	boolean boolValues[];
	String description;
	int titleId;
	AdapterView.OnItemClickListener itemClickListener;
	
	public OptionMenu(int cmdId, int type, int index, String key, 
			int[] cmdIds, int[] values, boolean[] boolValues, int titleId, String description) {
		this.cmdId = cmdId;
		this.type = type;
		this.cmdIds = cmdIds;
		this.index = index;
		this.key = key;
		this.values = values;
		this.boolValues = boolValues;
		this.titleId = titleId;
		this.description = description;
	}
	
	public static void buildItems(ListTouchFormActivity t, int selectedSettings[], OptionMenu keymaps[]){
		for(int i = 0; i < selectedSettings.length; i++){
			int j = 0;
			// Finds the first OptionMenu whose cmdId equals the selected setting id. When none
			// matches, j ends at keymaps.length and a plain item without a value is added after
			// the loop.
			for(; j < keymaps.length; j++){
				if(selectedSettings[i] != keymaps[j].cmdId)continue;
				else {
					if (keymaps[j].boolValues != null || keymaps[j].values != null) {
						if (keymaps[j].type == 0) {
							boolean setting = InputSettings.getInstance().getBoolean(keymaps[j].key, keymaps[j].boolValues[keymaps[j].index]);
							// A true value shows the label cmdIds[0], and false shows cmdIds[1].
							t.mItemList.add(new CmdListItem(selectedSettings[i], t.getString(selectedSettings[i]), t.getString(keymaps[j].cmdIds[setting ? 0 : 1])));
						}
						else {
							int value = InputSettings.getInstance().getInt(keymaps[j].key, keymaps[j].index);
							String name = t.getString(selectedSettings[i]);
							String des = "未定义";
							int index = -1;
							// Maps the stored value to its label. For example, with values
							// {0,1,2}, cmdIds {A,B,C} and a stored value of 2, the label is C; a
							// value not in the list keeps "未定义".
							for (int k = 0; k < keymaps[j].values.length; k++) {
								if (keymaps[j].values[k] == value) {
									index = keymaps[j].cmdIds[k];
									break;
								}
							}
							if (index != -1) {
								if (index == R.string.st_open_dm_apps || index == R.string.st_open_system_apps) {
									String defApp = KeyShortcutMap.getTargetForKey(keymaps[j].key);
									String api = InputSettings.getInstance().getString(keymaps[j].key + "App", defApp);
									if (!TextUtils.isEmpty(api)) {
										// Only the part before the first "#" is used as the app
										// name.
										String s[] = api.split("#");
										des = "启动" + s[0];
									}
								} 
								else if (index == R.string.st_call_someone) {
									String defCall = KeyShortcutMap.getTargetForKey(keymaps[j].key);
									String call = InputSettings.getInstance().getString(keymaps[j].key + "CallSomeOne", defCall);
									if (!TextUtils.isEmpty(call)) {
										// The stored string is split on "#"; the third part is
										// shown when it exists, otherwise the second.
										String s[] = call.split("#");
										if (s.length > 2)des = "拨打电话给:" + s[2];
										else des = "拨打电话给:" + s[1];
									}
									else des = t.getString(index);
									t.mItemList.add(new CmdListItem(selectedSettings[i], name, des) {
										@Override
										protected String getSpeakString() {
											// The spoken text gets a "[n1]" marker after the call
											// prefix, while the displayed text stays as it is.
											return super.getSpeakString().replace("拨打电话给:", "拨打电话给:[n1]");
										}
									});
									// Leaves the keymaps loop after adding the call item, so
									// neither the generic item below nor the unmatched fallback is
									// added as well.
									break;
								}
								else des = t.getString(index);
							}
							t.mItemList.add(new CmdListItem(selectedSettings[i], name, des));
						}
					}
					else if (keymaps[j].type == 1) {
						// Reached only when the setting has neither values nor boolValues; the raw
						// int is shown as its value.
						int value = InputSettings.getInstance().getInt(keymaps[j].key, keymaps[j].index);
						t.mItemList.add(new CmdListItem(selectedSettings[i], t.getString(selectedSettings[i]), String.valueOf(value)));
					}
					break;
				}
			}
			//说明在选面中没有配置开关项目
			if(j==keymaps.length)t.mItemList.add(new CmdListItem(selectedSettings[i], t.getString(selectedSettings[i])));
		}
	}
	
	public void show(ListTouchFormActivity t){
		show(t, null);
	}
	
	public void show(final ListTouchFormActivity t, ListTouchFormActivity.ListTouchAdapter listTouchAdapter){
		show(t, listTouchAdapter, null);
	}
	
	public void show(final ListTouchFormActivity t, ListTouchFormActivity.ListTouchAdapter listTouchAdapter, CmdListItem.PreviewDelegate previewDelegate){
		itemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int id, long arg3) {
				// The click position is used as the index into mItemList, so the list is expected
				// to match the adapter order.
				CmdListItem item = (CmdListItem)(t.mItemList.get(id));
				for(int i = 0; i < cmdIds.length; i++){
					if(cmdIds[i]==item.cmdStrId){
						if(type==0){
							// The clicked item is matched by its label id, and the value at the
							// same position is saved. An item with no match saves nothing but
							// still returns.
							InputSettings.getInstance().setBoolean(key, boolValues[i]);
						}
						else
							InputSettings.getInstance().setInt(key, values[i]);
						break;
					}
				}
				InputSettings.getInstance().speak("返回");
				t.notifyBackToPreviousLevel(t);
			}
		};
		ListTouchFormActivity.LevelCreator optionSettingsCreator;
		// With an adapter, the level is built from that adapter instead of from the cmdIds labels.
		if(listTouchAdapter != null)
			optionSettingsCreator = new ListTouchFormActivity.LevelCreator(null, itemClickListener, listTouchAdapter, listTouchAdapter);
		else
			optionSettingsCreator = new ListTouchFormActivity.LevelCreator(cmdIds, itemClickListener, null, null);
		// The spoken or secondary title is the title with the description appended.
		optionSettingsCreator.setStrings(t.getString(titleId), t.getString(titleId) + description);
		t.notifyNewLevelEnter(t, optionSettingsCreator, previewDelegate);
	}
}
