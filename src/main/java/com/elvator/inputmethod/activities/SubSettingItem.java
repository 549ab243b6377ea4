/*
 * Describes one setting whose value is stored in SessionManager under saveName, with option labels
 * and option values kept in parallel arrays. addItems turns a list of command string ids into rows
 * on a ListTouchFormActivity and shows each matched setting's current value as the row's second
 * text. enter pushes a new list level of options; picking one stores the matching value and
 * returns to the previous level.
 */
package com.elvator.inputmethod.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.elvator.common.CmdListItem;
import com.elvator.common.ListItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common2.ShortCutDefine;
import com.elvator.inputmethod.R;
import com.elvator.common.SessionManager;

public class SubSettingItem {
	public static final int BOOL_VALUE = 0;
	public static final int INT_VALUE = 1;
	/**
	 * SessionManager key, also used as the prefix for the App and CallSomeOne keys read in
	 * addItems.
	 */
	String saveName;
	/**
	 * Option labels, index-aligned with optionIntValues or optionBoolValues. For a boolean
	 * setting, addItems uses index 0 as the label for true and index 1 for false.
	 */
	int[] optionStrRscId;
	int tagStrRscId;
	int intOrBoolValue;
	/**
	 * Used as an index into optionBoolValues for boolean settings, but passed directly as the
	 * default stored value for int settings.
	 */
	int defaultOption;
	int[] optionIntValues;
	boolean[] optionBoolValues;
	int enterStrId;
	String helpString;
	AdapterView.OnItemClickListener itemSetListener;

	public SubSettingItem(int tagStrRscId, 
							int intOrBoolValue, 
							int defaultOption, 
							String saveName, 
							int[] optionStrRscId, 
							int[] optionIntValues, 
							boolean[] optionBoolValues,
							int strId, 
							String helpString) {
		this.tagStrRscId = tagStrRscId;
		this.intOrBoolValue = intOrBoolValue;
		this.optionStrRscId = optionStrRscId;
		this.defaultOption = defaultOption;
		this.saveName = saveName;
		this.optionIntValues = optionIntValues;
		this.optionBoolValues = optionBoolValues; 
		this.enterStrId = strId;
		this.helpString = helpString;	
	}

	/**
	 * For each command id, the first SubSettingItem with the same tagStrRscId decides the row. Ids
	 * with no match get a label-only row from the check after the inner loop.
	 */
	public static void addItems(ListTouchFormActivity context, int[] cmdStrIds, SubSettingItem[] subSettingItem) {
		for (int i = 0; i < cmdStrIds.length; i++) {
			int j = 0;
			for (j = 0; j < subSettingItem.length; j++) {
				if (cmdStrIds[i] == subSettingItem[j].tagStrRscId) {
					// With option arrays, the row shows the current option's label. Without them,
					// an int setting shows its raw stored number and a boolean setting adds no row
					// at all.
					if (null != subSettingItem[j].optionBoolValues || null != subSettingItem[j].optionIntValues) {
						if (subSettingItem[j].intOrBoolValue == SubSettingItem.BOOL_VALUE) {
							boolean bValue = SessionManager.getInstance().GBool(
									subSettingItem[j].saveName, 
									subSettingItem[j].optionBoolValues[subSettingItem[j].defaultOption]);
							context.mItemList.add(new CmdListItem(cmdStrIds[i], 
									context.getString(cmdStrIds[i]), 
									context.getString(subSettingItem[j].optionStrRscId[bValue ? 0 : 1])));
							
						} else {
							int iValue = SessionManager.getInstance().GInt(
									subSettingItem[j].saveName, 
									subSettingItem[j].defaultOption);
							// Shown when the stored int matches none of optionIntValues, for
							// example a stored 7 with values {0,1,2}.
							String str = "未定义";
							int strId = -1;
							for (int k = 0; k < subSettingItem[j].optionIntValues.length; k++) {
								if (subSettingItem[j].optionIntValues[k] == iValue) {
									strId = subSettingItem[j].optionStrRscId[k];
									break;
								}
							}
							if (strId != -1) {
								// App-launch options show the chosen app. The stored value is
								// split on '#' and its first field follows the launch prefix, so
								// "A#b" gives the prefix plus "A"; an empty value keeps the
								// placeholder.
								if (strId == R.string.st_open_dm_apps
										|| strId == R.string.st_open_system_apps) {
									String strDefValue = ShortCutDefine.getAlpsDm2016LaunchAppDefaultString(subSettingItem[j].saveName);
									String value = SessionManager.getInstance().GString(subSettingItem[j].saveName + "App", strDefValue);
									if (!TextUtils.isEmpty(value)) {
										str = "启动" + value.split("#")[0];
									}
								} else if (strId == R.string.st_call_someone) {
									String strDefValue = ShortCutDefine.getAlpsDm2016LaunchAppDefaultString(subSettingItem[j].saveName);
									String value = SessionManager.getInstance().GString(subSettingItem[j].saveName + "CallSomeOne", strDefValue);
									if (!TextUtils.isEmpty(value)) {
										String[] keyMap = value.split("#");
										if (keyMap.length > 2) {
											str = "拨打电话给:" + keyMap[2];
										} else {
											str = "拨打电话给:" + keyMap[1];
										}
									} else {
										str = context.getString(strId);
									}
									
									// This row is added here with its own speech text. The break
									// then leaves the setting loop, so the generic add below is
									// skipped.
									ListItem item = new CmdListItem(cmdStrIds[i], context.getString(cmdStrIds[i]), str) {
										
										@Override
										protected String getSpeakString() {
											String ret = super.getSpeakString();
											ret = ret.replace("拨打电话给:", "拨打电话给:[n1]");
											return ret;
										}
									};
									context.mItemList.add(item);
									break;
								} else {
									str = context.getString(strId);
								}
							}
							context.mItemList.add(new CmdListItem(cmdStrIds[i], 
									context.getString(cmdStrIds[i]), str));
						}
						break;
					} else {
						if (subSettingItem[j].intOrBoolValue == SubSettingItem.INT_VALUE) {
							context.mItemList.add(new CmdListItem(cmdStrIds[i], 
									context.getString(cmdStrIds[i]), String.valueOf(SessionManager.getInstance().GInt(
									subSettingItem[j].saveName, 
									subSettingItem[j].defaultOption))));
						}
						break;
					}
				}
			}	
			// j reaches the end only when no setting matched, because every matching branch breaks
			// out early.
			if (j == subSettingItem.length) {
				context.mItemList.add(new CmdListItem(cmdStrIds[i], context.getString(cmdStrIds[i])));
			}
		}	
	}

	public void enter(ListTouchFormActivity context) {
		enter(context, null);
	}
	
	public void enter(ListTouchFormActivity context, ListTouchFormActivity.IdsPrepareInterface idsPrepareInterface) {
		enter(context, idsPrepareInterface, null);
	}
	
	public void enter(final ListTouchFormActivity context, ListTouchFormActivity.IdsPrepareInterface idsPrepareInterface,
			CmdListItem.TouchActionInterface touchActionInterface) {
		// Looks up the clicked row's id among the option labels and stores the value at that
		// index. A row that matches nothing stores nothing, and either way the level closes.
		itemSetListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CmdListItem listItem = (CmdListItem) context.mItemList.get(position);
				int i = 0;
				for (i = 0; i < optionStrRscId.length; i++) {
					if (optionStrRscId[i] == listItem.cmdStrId) {
						if (intOrBoolValue == BOOL_VALUE) {
							SessionManager.getInstance().PBool(saveName, 
									optionBoolValues[i]);
						} else {
							SessionManager.getInstance().PInt(saveName, 
									optionIntValues[i]);
						}
						break;
					}
				}
				SessionManager.getInstance().speakNowToEnd("返回");
				context.notifyBackToPreviousLevel(context);
			}
        };
        
        ListTouchFormActivity.Level level;
        // With an interface, the level gets no fixed ids and the interface supplies them.
        // Otherwise the option labels themselves are the rows. The click lookup matches rows by
        // these label ids, so supplied ids must use them for anything to be stored.
        if (idsPrepareInterface != null) {
        	level = new ListTouchFormActivity.Level(null, 
            		itemSetListener, 
            		idsPrepareInterface, 
                    idsPrepareInterface);
        } else {
        	level = new ListTouchFormActivity.Level(optionStrRscId, 
            		itemSetListener, 
            		null, 
                    null);
        }
        // The title is the entry label, and the help text is that label followed by helpString.
        level.setStrings(context.getString(enterStrId),
                context.getString(enterStrId) + helpString);
        context.notifyNewLevelEnter(context, level, touchActionInterface);
	}
}
