/*
 * Shows the editor settings list backed by a TextReader created in onCreate, with each row showing
 * the reader's current value. Clicking a row opens a numeric input checked by RangeValidator,
 * toggles a setting and speaks the result, or enters a sub-screen. After a change, refreshFragment
 * rebuilds the list so the shown values follow the reader. open passes a boolean extra; when true,
 * the list is skipped and the voice engine settings for TextReader.inVoicePreference are entered
 * directly.
 */
package com.elvator.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import com.elvator.common.CommandItem;
import com.elvator.common.CommonItem;
import com.elvator.support.Fusion;
import com.elvator.support.app.InputDialog;
import com.elvator.support.app.InputValidator;
import com.elvator.support.tts.InVoiceEngineSettingsFragment;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

/**
 * 超级编辑器设置：字号、跳过空白行、拆分方案的启用、提词器间隔和提词器语音（TextReader 的设置项）。
 * open(activity, true) 直接进入提词器语音设置。
 */
public class DMEditorSettings extends CommonListActivity {
	/**
	 * These ids are the cmdStrId values matched in onCmdItemClicked, so each must stay distinct.
	 */
	private static final int TEXT_SIZE = 1;
	private static final int SKIP_EMPTY_LINE = 2;
	private static final int SPLITS = 3;
	private static final int DELAY = 4;
	private static final int VOICE = 5;

	private TextReader reader;

	public static void open(Activity activity, boolean voiceSettings) {
		Intent intent = new Intent(activity, DMEditorSettings.class);
		// The extra key must match the one read in onCreate, where a missing extra means false.
		intent.putExtra("voiceSettings", voiceSettings);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every row reads and writes through this reader, so it must exist before any fragment
		// fills its list.
		reader = new TextReader(true);
		if (getIntent().getBooleanExtra("voiceSettings", false)) {
			enter(new InVoiceEngineSettingsFragment(this, TextReader.inVoicePreference));
			// Returning here keeps the main list from being entered on top of the voice settings.
			return;
		}
		enter(new CommonListFragment(this) {
			@Override
			public void fillListView(List<CommonItem> list) {
				list.add(new CommandItem(TEXT_SIZE, "字号", String.valueOf(reader.getTextSize())));
				list.add(new CommandItem(SKIP_EMPTY_LINE, "跳过空白行", reader.isSkipEmptyLine() ? "已开启" : "已关闭"));
				list.add(new CommandItem(SPLITS, "拆分方案"));
				list.add(new CommandItem(DELAY, "提词器间隔",
						reader.getTeleprompterDelayDes(reader.getTeleprompterDelayLevel())));
				list.add(new CommandItem(VOICE, "提词器语音"));
			}

			@Override
			public String getPromptText() {
				return "编辑器设置界面";
			}

			@Override
			public void onCmdItemClicked(CommandItem item) {
				switch (item.cmdStrId) {
				case TEXT_SIZE:
					// The dialog is prefilled with the current size, and RangeValidator limits
					// accepted input to 8 through 40 inclusive.
					InputDialog.openInput(DMEditorSettings.this, "请输入字号，范围8到40", null,
							String.valueOf(reader.getTextSize()), InputType.TYPE_CLASS_NUMBER,
							new RangeValidator(8, 40), input -> {
								reader.setTextSize(Integer.parseInt(input));
								refreshFragment();
							});
					break;
				case SKIP_EMPTY_LINE:
					// Speaks 已开启 when the toggle returns true, otherwise 已关闭, then refreshes so
					// the row shows the same state.
					Fusion.syncTTS(reader.toggleSkipEmptyLine() ? "已开启" : "已关闭");
					refreshFragment();
					break;
				case SPLITS:
					enter(new SplitsFragment());
					break;
				case DELAY:
					// Same pattern as the text size, with levels 0 through 20; the row shows the
					// level's description, not the number.
					InputDialog.openInput(DMEditorSettings.this, "请输入提词器间隔等级，范围0到20", null,
							String.valueOf(reader.getTeleprompterDelayLevel()), InputType.TYPE_CLASS_NUMBER,
							new RangeValidator(0, 20), input -> {
								reader.setTeleprompterDelayLevel(Integer.parseInt(input));
								refreshFragment();
							});
					break;
				case VOICE:
					enter(new InVoiceEngineSettingsFragment(DMEditorSettings.this, TextReader.inVoicePreference));
					break;
				}
			}
		});
	}

	/**
	 * 拆分方案列表，点击启用或停用
	 */
	private class SplitsFragment extends CommonListFragment {
		SplitsFragment() {
			super(DMEditorSettings.this);
		}

		@Override
		public void fillListView(List<CommonItem> list) {
			// The reader's split items are listed directly, so flipping one below changes the
			// reader's own item.
			list.addAll(reader.getSplits());
		}

		@Override
		public String getPromptText() {
			return "拆分方案界面，点击启用或停用";
		}

		@Override
		public void onDataItemClicked(CommonItem item) {
			// The cast requires every data row here to be a SplitItem, which holds as long as
			// fillListView adds only the reader's splits.
			SplitItem split = (SplitItem) item;
			split.setValid(!split.isValid());
			// Saved right after each flip, before the new state is spoken and the list refreshed.
			reader.saveSpiltModes();
			Fusion.syncTTS(split.isValid() ? "已启用" : "已停用");
			refreshFragment();
		}
	}

	/**
	 * Returns null for accepted input, otherwise a message; bounds are inclusive, e.g. with 0 to
	 * 20, "21" gives 超出范围 and "abc" or an empty string gives 输入不合法 through the parse exception.
	 */
	private static class RangeValidator extends InputValidator {
		private final int min;
		private final int max;

		RangeValidator(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public String isValid(String input) {
			try {
				int value = Integer.parseInt(input);
				return value >= min && value <= max ? null : "超出范围";
			} catch (Exception e) {
				return "输入不合法";
			}
		}
	}
}
