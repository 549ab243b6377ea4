/*
 * Keeps mItemList as the one row model that CommonListDfAdapter shows in the gesture list view,
 * and keeps mLevelList as a stack whose last element is the level on screen. showLevel fills the
 * rows, installs that level's click and showing listeners, refreshes the adapter, selects a
 * clamped position and speaks the level. A push saves the outgoing level's cursor and a pop
 * restores it. Up, down, center and enter keys go to the list view on key up.
 */
package com.elvator.common;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.elvator.common.view.CommonGestureListView;
import com.elvator.common.view.CommonListDfAdapter;
import com.elvator.common.view.CommonListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A touch form that shows one spoken list and walks through levels of it: each Level names its
 * rows (string ids, or a loader that fills mItemList), what a click does, and what is said on
 * entering. notifyNewLevelEnter pushes a level, notifyBackToPreviousLevel pops levels and the form
 * closes when none is left.
 */
public class ListTouchFormActivity extends TouchFormActivity {
	/**
	 * Stored values of the "ListTouchFormSet" setting; getListTheme falls back to THEME_1 when the
	 * setting is unset.
	 */
	public static final int LISTTOUCHFORMTHEME_1 = 1;
	public static final int LISTTOUCHFORMTHEME_2 = 2;
	/** The list theme in force; the rows' default styling reads it. */
	public static int LISTTOUCHFORMTHEME = LISTTOUCHFORMTHEME_1;

	/** The user's list theme, setting "ListTouchFormSet". */
	public static int getListTheme(Context context) {
		return SessionManager.getInstance().GInt("ListTouchFormSet", LISTTOUCHFORMTHEME_1);
	}

	/** Fills mItemList for a level (and refills it on return to that level). */
	public interface IdsPrepareInterface {
		void doSomethingWithItemList();
	}

	/**
	 * These subinterfaces add no members, so any of them can be passed wherever a Level expects an
	 * IdsPrepareInterface.
	 */
	public interface ItemListHandler extends IdsPrepareInterface {
	}

	public interface ItemListLoader extends IdsPrepareInterface {
	}

	public interface ItemListProvider extends IdsPrepareInterface {
	}

	public interface ListTouchAdapter extends IdsPrepareInterface {
	}

	/** One level of the list. */
	public static class Level {
		final int[] ids;
		final AdapterView.OnItemClickListener listener;
		final IdsPrepareInterface prepare;
		final IdsPrepareInterface reload;
		String enterString = null;
		String helpString = null;
		/**
		 * Set by the notifyNewLevelEnter overloads; while either is non-null, each row shown in
		 * the list is passed to it.
		 */
		CmdListItem.TouchActionInterface touchAction = null;
		CmdListItem.PreviewDelegate previewDelegate = null;
		/**
		 * Saved from the list view when a deeper level is pushed, and used as the cursor when the
		 * user comes back to this level.
		 */
		int selectedPosition = 0;

		/**
		 * ids: the rows as string ids (CmdListItem(id, text)), or null for prepare to fill
		 * mItemList; reload refills it on return to the level (the ids are read again if null).
		 */
		public Level(int[] ids, AdapterView.OnItemClickListener listener, IdsPrepareInterface prepare, IdsPrepareInterface reload) {
			this.ids = ids;
			this.listener = listener;
			this.prepare = prepare;
			this.reload = reload;
		}

		public Level(AdapterView.OnItemClickListener listener, IdsPrepareInterface prepare, IdsPrepareInterface reload) {
			this(null, listener, prepare, reload);
		}

		/** enter: spoken on entering the level; help: the form's help text there. */
		public void setStrings(String enter, String help) {
			enterString = enter;
			helpString = help;
		}
	}

	/**
	 * Each Level subclass here only forwards to the Level constructor and adds no behavior.
	 */
	public static class LevelAdapter extends Level {
		public LevelAdapter(int[] ids, AdapterView.OnItemClickListener listener, IdsPrepareInterface prepare, IdsPrepareInterface reload) {
			super(ids, listener, prepare, reload);
		}
	}

	public static class LevelCreator extends Level {
		public LevelCreator(int[] ids, AdapterView.OnItemClickListener listener, IdsPrepareInterface prepare, IdsPrepareInterface reload) {
			super(ids, listener, prepare, reload);
		}
	}

	public static class LevelInfo extends Level {
		public LevelInfo(int[] ids, AdapterView.OnItemClickListener listener, IdsPrepareInterface prepare, IdsPrepareInterface reload) {
			super(ids, listener, prepare, reload);
		}
	}

	public static class MenuLevel extends Level {
		public MenuLevel(int[] ids, AdapterView.OnItemClickListener listener, IdsPrepareInterface prepare, IdsPrepareInterface reload) {
			super(ids, listener, prepare, reload);
		}
	}

	public static class FormLevel extends Level {
		public FormLevel(int[] ids, AdapterView.OnItemClickListener listener, IdsPrepareInterface prepare, IdsPrepareInterface reload) {
			super(ids, listener, prepare, reload);
		}
	}

	public List<CommonItem> mItemList = new ArrayList<CommonItem>();
	public BaseAdapter mListAdapter = null;
	public CommonGestureListView mListView = null;
	/** Number of levels entered, the top one included. */
	public int mCurrentLevel = 0;
	private ArrayList<Level> mLevelList = new ArrayList<Level>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is read before the adapter is built, so the rows take their styling from the
		// current setting.
		LISTTOUCHFORMTHEME = getListTheme(this);
		setContentView(LayoutIds.list);
		mListView = (CommonGestureListView) findViewById(ViewIds.list);
		mListView.setExtendsTouchFormActivity(true);
		mListAdapter = new CommonListDfAdapter(this, mItemList);
		mListView.setAdapter(mListAdapter);
		// Keeps an mEnterString that is already set and only falls back to the starter's extra.
		if (getIntent() != null && mEnterString == null) {
			mEnterString = getIntent().getStringExtra("EnterString");
		}
	}

	public List<CommonItem> getListModel() {
		return mItemList;
	}

	public void notifyNewLevelEnter(ListTouchFormActivity form, Level level) {
		if (!mLevelList.isEmpty()) {
			// Stores the outgoing level's cursor before the new level replaces the rows.
			mLevelList.get(mLevelList.size() - 1).selectedPosition = mListView.getSelectedPosition();
		}
		mLevelList.add(level);
		// mCurrentLevel always mirrors the stack size and is what onBackPressed tests.
		mCurrentLevel = mLevelList.size();
		showLevel(level, false, 0);
	}

	public void notifyNewLevelEnter(ListTouchFormActivity form, Level level, CmdListItem.TouchActionInterface touchAction) {
		level.touchAction = touchAction;
		notifyNewLevelEnter(form, level);
	}

	public void notifyNewLevelEnter(ListTouchFormActivity form, Level level, CmdListItem.PreviewDelegate previewDelegate) {
		level.previewDelegate = previewDelegate;
		notifyNewLevelEnter(form, level);
	}

	public void notifyBackToPreviousLevel(ListTouchFormActivity form) {
		notifyBackToPreviousLevel(form, 1);
	}

	/** Leaves count levels; with none left the form closes. */
	public void notifyBackToPreviousLevel(ListTouchFormActivity form, int count) {
		// The loop stops once the stack is empty: with count 3 and 2 levels, both are popped and
		// the form finishes.
		for (int i = 0; i < count && !mLevelList.isEmpty(); i++) {
			mLevelList.remove(mLevelList.size() - 1);
		}
		mCurrentLevel = mLevelList.size();
		if (mLevelList.isEmpty()) {
			finish();
			return;
		}
		Level level = mLevelList.get(mLevelList.size() - 1);
		// again is true, so the level's reload loader is used, and its saved cursor is reselected.
		showLevel(level, true, level.selectedPosition);
	}

	private void fillItems(Level level, boolean again) {
		// When ids is set, prepare and reload are ignored.
		if (level.ids != null) {
			// Only this branch clears mItemList; a loader has to clear or replace the rows itself.
			mItemList.clear();
			for (int id : level.ids) {
				mItemList.add(new CmdListItem(id, getString(id)));
			}
		} else {
			// When there is no reload loader, a return to the level runs prepare again.
			IdsPrepareInterface loader = again && level.reload != null ? level.reload : level.prepare;
			if (loader != null) {
				loader.doSomethingWithItemList();
			}
		}
	}

	private void showLevel(final Level level, boolean again, int position) {
		fillItems(level, again);
		// Both strings are overwritten even when the level's values are null.
		mEnterString = level.enterString;
		mContextHelpString = level.helpString;
		mListView.setOnItemClickListener(level.listener);
		// The listener skips positions outside mItemList and rows that are not CmdListItem.
		mListView.setOnItemShowingListener(level.touchAction == null && level.previewDelegate == null ? null
				: new CommonListView.OnItemShowingListener() {
					@Override
					public void onItemShowing(int pos, boolean isFling) {
						if (pos < 0 || pos >= mItemList.size() || !(mItemList.get(pos) instanceof CmdListItem)) {
							return;
						}
						CmdListItem item = (CmdListItem) mItemList.get(pos);
						if (level.touchAction != null) {
							level.touchAction.doSomething(item);
						}
						if (level.previewDelegate != null) {
							level.previewDelegate.preview(item);
						}
					}
				});
		mListAdapter.notifyDataSetChanged();
		// Clamps the cursor to the rows: position 5 with 3 rows gives 2, and an empty list gives
		// max(0, -1) = 0.
		int pos = Math.max(0, Math.min(position, mItemList.size() - 1));
		mListView.setSelectedPosition(pos);
		// An empty level speaks the empty-list notice instead of reading a row.
		String row = mItemList.isEmpty() ? getString(StringResIds.clv_ntf_empty_list) : mListView.getItemSpeakString(pos);
		// The enter text is spoken before the selected row, joined by a full-width comma.
		SessionManager.getInstance().speakNow(level.enterString == null ? row : level.enterString + "，" + row);
	}

	/** Fills the current level's rows again and shows them. */
	public void refreshListView() {
		// Nothing happens before the first level is entered.
		if (mLevelList.isEmpty()) {
			return;
		}
		// Refills with again set to true, but neither reselects a row nor speaks.
		fillItems(mLevelList.get(mLevelList.size() - 1), true);
		mListAdapter.notifyDataSetChanged();
	}

	public void refreshFragment() {
		refreshListView();
	}

	@Override
	public void onBackPressed() {
		// Only a nested level pops; at the top level the default back behaviour closes the
		// activity.
		if (mCurrentLevel > 1) {
			SessionManager.getInstance().speakNow("返回");
			notifyBackToPreviousLevel(this);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// List keys are consumed on key down and handled once, on key up, by the list view.
		if (isListKey(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (isListKey(keyCode)) {
			return mListView.onKeyUp(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}

	private boolean isListKey(int keyCode) {
		// The codes come from overridable getters, so a subclass that remaps its keys changes
		// which keys the list takes.
		return keyCode == getUpKeyCode() || keyCode == getDownKeyCode() || keyCode == getCenterKeyCode() || keyCode == getEnterKeyCode();
	}
}
