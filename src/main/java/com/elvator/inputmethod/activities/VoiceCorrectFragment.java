/*
 * Manages the speech-input correction entries kept in a shared store. The screen speaks every
 * result through Fusion and offers five tasks: turning all corrections on or off, adding or
 * editing an entry, switching single entries on and off, deleting entries one at a time or in
 * bulk, and importing or exporting them as .txt files. The main list holds three command rows
 * followed by the store's entries, and clicks, right flings and activity results arrive through
 * the overridden callbacks. multiSelectMode is the state shared by these paths: it changes both
 * what the list contains and what a tap or fling does. Sub-screens are anonymous
 * CommonListFragments pushed with mActivity.enter and popped with back.
 */
package com.elvator.inputmethod.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.permission.PermissionCallback;
import app.permission.PermissionFilter;
import app.permission.PermissionHelper;
import app.permission.PermissionRequest;

import com.elvator.common.CommandListItem;
import com.elvator.common.CommonItem;
import com.elvator.common.FileExplorer;
import com.elvator.common.GestureThresholds;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.VoiceInputRevisionManager;
import com.elvator.inputmethod.correction.CorrectionEntry;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.DefaultAsyncTask;
import com.elvator.support.app.InputDialog;
import com.elvator.support.app.InputValidator;
import com.elvator.support.file.DirectorySelector;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VoiceCorrectFragment extends CommonListFragment {

    /**
     * The store is read again through getRevisions() on every use instead of being cached in this
     * fragment, so each list rebuild reflects whatever the store holds at that moment.
     */
    private final VoiceInputRevisionManager correctionStore = VoiceInputRevisionManager.getInstance();

    /**
     * Selection flags live on the shared CorrectionEntry objects held by the store, so marks left
     * from an earlier visit are cleared before this screen shows them.
     */
    public VoiceCorrectFragment(CommonListActivity activity) {
        super(activity);


        for (CorrectionEntry voiceCorrection : this.correctionStore.getRevisions()) {
            voiceCorrection.setSelected(false);
        }
    }

    /**
     * When false, the list is the three command rows plus the entries, a tap flips an entry's
     * enabled flag and a fling opens the per-entry menu. When true, index 0 is a select-all
     * toggle, a tap flips selection and a fling deletes the selection. Only toggleMultiSelect and
     * a confirmed bulk delete change it.
     */
    protected boolean multiSelectMode = false;

    /**
     * Head row shown in multi-select while at least one entry is unselected. onCmdItemClicked
     * recognises it by reference, so it must be this exact instance that sits in the list.
     */
    protected final CommandListItem selectAllItem = new CommandListItem(R.string.select_all, this.mActivity.getString(R.string.select_all)) {
        @Override
        public boolean isInMultiMode() {
            return true;
        }

        @Override
        public boolean isLongClickable() {
            return true;
        }

        @Override
        public boolean isMultiSelectable() {
            return true;
        }
    };

    /**
     * Takes selectAllItem's place at index 0 once every entry is selected. Like selectAllItem, it
     * is matched by reference.
     */
    protected final CommandListItem quitSelectAllItem = new CommandListItem(R.string.quit_select_all, this.mActivity.getString(R.string.quit_select_all)) {
        @Override
        public boolean isInMultiMode() {
            return true;
        }

        @Override
        public boolean isLongClickable() {
            return true;
        }

        @Override
        public boolean isMultiSelectable() {
            return true;
        }
    };

    /**
     * Switches between normal and multi-select mode. It does nothing while the store has no
     * entries, so multi-select is never entered on an empty list.
     */
    public void toggleMultiSelect() {
        List<CorrectionEntry> dataList = correctionStore.getRevisions();
        if (dataList.isEmpty()) {
            return;
        }

        List<CommonItem> allList = getListModel();
        // Entering multi-select rebuilds the list from the corrections alone, dropping the three
        // command rows, so every row after index 0 is a CorrectionEntry.
        if (!multiSelectMode) {
            allList.clear();
            allList.addAll(dataList);
        }
        // The flag is flipped after the rebuild so that the loop below makes every row selectable
        // exactly when entering, and clears and unmarks every row when leaving.
        multiSelectMode = !multiSelectMode;
        for (CommonItem item : allList) {
            item.setSelected(false);
            item.setSelectable(multiSelectMode);
        }
        // Index 0 is always the head toggle while in multi-select; leaving removes whichever of
        // the two toggle items is there now and rebuilds the list with the three command rows.
        if (multiSelectMode) {
            // The head toggle is inserted after the loop, so its own selectable state is left
            // untouched by this pass.
            allList.add(0, selectAllItem);
        } else {
            allList.remove(0);
            refreshListView();
        }

        Fusion.syncTTS(multiSelectMode ? "进入多选，点击一条修正可选中或取消选中，右滑删除选中条目。" : "退出多选模式");

        // The list model was changed in place above, so the view is refreshed to show the new
        // rows.
        refreshModel();
    }


    /**
     * Valid only in multi-select, where the list is the head toggle followed by entries. For
     * example, with four rows, indices 1 to 3 are set and the toggle keeps its state.
     */
    protected void setAllSelected(boolean select) {
        List<CommonItem> allList = getListModel();
        // Index 0 holds the select-all toggle item
        for (int i = 1; i < allList.size(); i++) {
            allList.get(i).setSelected(select);
        }
    }

    @Override
    public void fillListView(List<CommonItem> menuList) {
        if (!multiSelectMode) {
            // A missing setting counts as enabled, so a fresh install shows and behaves as "on".
            boolean enabled = InputSettings.getInstance().getBoolean("voice_input_correct_enable", true);
            menuList.add(new CommandListItem(R.string.voice_input_correct, this.mActivity.getString(R.string.voice_input_correct), (enabled ? "开启" : "关闭") + "，" + " 控制所有语音输入修正是否生效，可长按进入多选。"));

            menuList.add(new CommandListItem(0, "添加", "点击添加一条修正"));
            menuList.add(new CommandListItem(1, "导入导出", "可将添加的修正导出备份或分享，也可导入自己备份或来自他人的修正文本；"));
        }
        List<CorrectionEntry> dataList = correctionStore.getRevisions();
        // Entries are shared objects, so flags left from an earlier multi-select session are reset
        // before they are shown as plain rows.
        if (!multiSelectMode) {
            for (CorrectionEntry item : dataList) {
                item.setSelectable(false);
                item.setSelected(false);
            }
        }
        // The store's own objects are added, not copies made here, so later flag changes on these
        // rows act on the entries themselves.
        menuList.addAll(dataList);
    }

    @Override
    public String getPromptText() {
        return "语音输入修正管理";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4444 is the request issued when asking for all-files access. resultCode is ignored
        // because the permission state is checked directly, and import/export opens only if access
        // was actually granted.
        if (requestCode == 4444) {
            if (Environment.isExternalStorageManager()) {
                this.enterImportExport();
            }
        }
    }


    @Override
    public void onCmdItemClicked(CommandListItem item) {
        // The two head toggles are handled before the switch. Their command ids are resource
        // strings that the switch does not handle.
        if (item == selectAllItem) {
            setAllSelected(true);
            getListModel().set(0, quitSelectAllItem);
            Fusion.syncTTS("已全部选中");
            refreshModel();
            return;
        }
        if (item == quitSelectAllItem) {
            setAllSelected(false);
            getListModel().set(0, selectAllItem);
            Fusion.syncTTS("已取消全部选中");
            refreshModel();
            return;
        }
        switch (item.cmdStrId) {
            case 0:
                final CorrectionEditFragment fragment1 = new CorrectionEditFragment(this.mActivity);
                this.mActivity.enter(fragment1);
                // Passing true chains the prompts: source text first, then replacement text, then
                // focus on the save row.
                fragment1.runCommand(0, true);
                return;
            case 1:
                // On API 30 and above, storage access means all-files access granted in system
                // settings, and the answer returns through onActivityResult with 4444. Below that,
                // runtime read and write permissions are requested with code 110.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (!android.os.Environment.isExternalStorageManager()) {
                        ConfirmDialog.open(this, "为了能够保存导出文件，我们会申请管理所有文件的权限。是否进行授权？", confirmed -> {
                            if (confirmed) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:" + this.mActivity.getPackageName()));
                                this.mActivity.startActivityForResult(intent, 4444);
                            }
                        });
                        return;
                    }
                    this.enterImportExport();
                } else {
                    // Only the write permission is tested, but both read and write are requested
                    // together.
                    if (!PermissionHelper.hasPermission(this.mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                        PermissionRequest.Builder builder = PermissionHelper.with(this.mActivity);
                        builder.setPermissions(permissions);
                        builder.start(110, new PermissionCallback() {
                            @Override
                            public void onPermissionsGranted() {
                                enterImportExport();
                            }

                            @Override
                            public void onPermissionsDenied(PermissionFilter permissionFilter) {
                                // On denial the user is only told by speech; the screen stays
                                // where it is and import/export is not opened.
                                Fusion.syncTTS("请允许青禾键盘读写存储卡权限！");
                            }
                        });
                        return;
                    }

                    this.enterImportExport();
                }
                return;
            case R.string.voice_input_correct:
                // Inverts the stored flag using the same default of true. For example, when the
                // setting is unset, enabled reads true, false is stored and "已关闭" is spoken.
                boolean enabled = InputSettings.getInstance().getBoolean("voice_input_correct_enable", true);
                InputSettings.getInstance().setBoolean("voice_input_correct_enable", !enabled);
                Fusion.syncTTS(enabled ? "已关闭" : "已开启");
                // A full refresh rebuilds the switch row so its subtitle shows the new on or off
                // state.
                refreshFragment();
                return;

        }
    }

    /**
     * Pushes a two-row menu. Import picks a .txt file through FileExplorer with request 2222.
     * Export opens a form with file name, folder and a save row.
     */
    private void enterImportExport() {
        final CommonListFragment f = new CommonListFragment(this.mActivity) {
            @Override
            public void fillListView(List<CommonItem> menuList) {
                menuList.add(new CommandListItem(0, "导入"));
                menuList.add(new CommandListItem(1, "导出"));
            }

            @Override
            public String getPromptText() {
                return "导入导出界面";
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, final Intent data) {
                // Runs only for an OK result from the import picker. The chosen path comes back in
                // the FilePathName extra.
                if (requestCode == 2222 && resultCode == mActivity.RESULT_OK) {
                    String pathName = data.getStringExtra("FilePathName");

                    final File from = new File(pathName);

                    // Parsing and duplicate detection happen in doInBackground. The results are
                    // kept in the two fields below for onSuccess and applyImport, which runs only
                    // after the user confirms.
                    AsyncTaskDialog.open(this.mActivity, null, "检查导入文件", new DefaultAsyncTask() {
                        private List<CorrectionEntry> parsed;
                        // Stays null when parsing yields nothing. It is assigned a list only on
                        // the path that returns 200.
                        private List<CorrectionEntry> duplicates;

                        // duplicates holds the very objects taken from parsed, so removeAll drops
                        // them, and only the remaining new entries reach the store. The spoken
                        // count is taken after the removal.
                        private void applyImport() {
                            if (null != this.duplicates) {
                                this.parsed.removeAll(duplicates);
                            }
                            correctionStore.addRevisions(parsed);
                            Fusion.syncForceTTS("导入完成，共导入" + parsed.size() + "条");
                        }

                        @Override
                        public Integer doInBackground(AsyncTaskDialog dlg) {
                            this.parsed = correctionStore.parseRevisions(from);
                            // A null or empty parse returns -1 and skips the duplicate scan.
                            if (parsed == null || parsed.isEmpty()) {
                                return -1;
                            }
                            this.duplicates = new ArrayList<>();

                            List<CorrectionEntry> now = correctionStore.getRevisions();
                            // An imported entry counts as a duplicate only if both its source and
                            // its correction match an existing entry. A changed correction for a
                            // known source is treated as new. TextUtils.equals also counts two
                            // nulls as equal.
                            for (CorrectionEntry item : parsed) {
                                for (CorrectionEntry voiceCorrection : now) {
                                    if (TextUtils.equals(item.getSource(), voiceCorrection.getSource()) &&
                                            TextUtils.equals(item.getCorrection(), voiceCorrection.getCorrection())) {
                                        this.duplicates.add(item);
                                        // Stops at the first match, so each parsed entry is added
                                        // to duplicates at most once, even if several stored
                                        // entries match it.
                                        break;
                                    }
                                }
                            }
                            return 200;
                        }

                        @Override
                        public boolean onFail(int errCode) {
                            Fusion.syncForceTTS("导入失败，文件不正确");
                            return true;
                        }

                        @Override
                        public boolean onSuccess() {
                            if (!this.duplicates.isEmpty()) {
                                // If every parsed entry is already present, nothing can be added,
                                // so no confirmation is shown. For example, 3 parsed and 3
                                // duplicates only speaks that the content repeats.
                                if (this.duplicates.size() == this.parsed.size()) {
                                    Fusion.syncForceTTS("内容重复，没有可替换的修正!");
                                    return true;
                                }
                                // For example, 5 parsed entries with 2 duplicates asks about
                                // "2条重复，3条新增", and confirming stores the 3 new entries.
                                ConfirmDialog.open(mActivity,
                                        "有" + this.duplicates.size() + "条重复，" + (this.parsed.size() - this.duplicates.size()) + "条新增，确定导入吗？",
                                        "导入",

                                        confirmed -> {
                                            if (confirmed) {
                                                applyImport();
                                            }
                                        });
                            } else {

                                ConfirmDialog.open(mActivity,
                                        "共" + this.parsed.size() + "条修正，确定导入吗？",
                                        "导入",

                                        confirmed -> {
                                            if (confirmed) {
                                                applyImport();
                                            }
                                        });

                            }
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onCmdItemClicked(CommandListItem item) {
                 switch (item.cmdStrId) {
                    case 0: {

                        Fusion.syncTTS("请选择要导入的文件");

                        Intent intent = new Intent(this.mActivity, FileExplorer.class);
                        // Opens the file picker limited to the .txt suffix. The chosen path
                        // returns through onActivityResult with request 2222.
                        intent.putExtra("InvokeType", 3);
                        intent.putExtra("Suffix", ".txt");
                        this.mActivity.startActivityForResult(intent, 2222);
                    }
                    break;
                    case 1:
                        // Export is refused when the store holds no entries, so an empty backup
                        // file is never written.
                        if (VoiceInputRevisionManager.getInstance().getRevisions().isEmpty()) {
                            Fusion.syncTTS("无语音输入修正内容！");
                        } else {
                            final CommonListFragment f2 = new CommonListFragment(this.mActivity) {
                                // The default name is built when the form is created, and the
                                // folder defaults to a subfolder of the app storage directory.
                                // Both can be changed before saving.
                                private String fileName = defaultFileName();
                                private String storageDir = (GestureThresholds.getStorageDir((Context) mActivity).getAbsolutePath() + File.separator + "语音修正备份");

                                private String defaultFileName() {
                                    // The pattern uses a 24-hour clock down to the second. The
                                    // non-ASCII characters are not pattern letters, so they are
                                    // copied into the name as literal text.
                                    return new SimpleDateFormat("语音输入修正-备份（yyyyMMdd.HH.mm.ss)").format(new Date(System.currentTimeMillis()));
                                }

                                @Override
                                public void fillListView(List<CommonItem> menuList) {
                                    menuList.add(new CommandListItem(0, "文件名", this.fileName));
                                    menuList.add(new CommandListItem(1, "存储位置", this.storageDir));
                                    menuList.add(new CommandListItem(2, "保存"));
                                }

                                @Override
                                public String getPromptText() {
                                    return "导出界面";
                                }

                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    // 3333 is the folder picker request. A path that is not an
                                    // existing directory is rejected with speech, and the previous
                                    // folder is kept.
                                    if (requestCode == 3333 && resultCode == this.mActivity.RESULT_OK) {
                                        String str = data.getStringExtra("FilePathName");
                                        if (str != null) {
                                            File selected = new File(str);
                                            if (selected.isDirectory()) {
                                                this.storageDir = str;
                                                this.refreshFragment();
                                            } else {
                                                Fusion.syncForceTTS("无法写入选择的目录");
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onCmdItemClicked(CommandListItem item2) {
                                    switch (item2.cmdStrId) {
                                        case 0: {
                                            // The typed name replaces fileName as it is. ".txt" is
                                            // appended only when saving, so the name should be
                                            // entered without an extension.
                                            InputDialog.openInput(this.mActivity, "输入文件名", null, null,
                                                    1, InputDialog.DefaultValidator, value -> {
                                                        fileName = value;
                                                        refreshFragment();
                                                    });
                                            break;
                                        }

                                        case 1:
                                            Intent intent = new Intent(this.mActivity, DirectorySelector.class);
                                            this.mActivity.startActivityForResult(intent, 3333);
                                            break;
                                        case 2: {
                                            // The target file is storageDir joined with fileName
                                            // plus ".txt".
                                            File file = new File(storageDir, fileName + ".txt");
                                            try {
                                                // On IOException the failure is spoken and the form
                                                // stays open, so the name or folder can be changed
                                                // and saving retried.
                                                correctionStore.exportRevisions(file);
                                                Fusion.syncForceTTS("导出成功，文件存储在:" + file.getPath());

                                                this.mActivity.notifyBackToPreviousLevel(this.mActivity, 2);

                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                Fusion.syncForceTTS("保存失败");
                                            }
                                            break;
                                        }
                                    }
                                }
                            };
                            this.mActivity.enter(f2);
                        }
                        break;
                }

            }
        };
        this.mActivity.enter(f);
    }

    @Override
    public void onDataItemClicked(CommonItem dataItem) {


        final CorrectionEntry item = (CorrectionEntry) dataItem;
        if (multiSelectMode) {
            boolean selected = item.isSelected();
            item.setSelected(!selected);
            Fusion.syncTTS(selected ? "取消选中" : "已选中");

            // The head item offers "select all" while anything is still unselected
            boolean unselectAll = false;
            List<CommonItem> list = getListModel();
            for (CommonItem i : list) {
                if (i instanceof CorrectionEntry) {
                    if (!((CorrectionEntry) i).isSelected()) {
                        unselectAll = true;
                        break;
                    }
                }
            }
            // Recomputed after every tap. For example, with three entries and two selected, the
            // head stays select-all; selecting the third swaps in quitSelectAllItem.
            list.set(0, unselectAll ? selectAllItem : quitSelectAllItem);
        } else {
            boolean enabled = item.isEnabled();
            item.setEnabled(!enabled);
            Fusion.syncTTS(enabled ? "未启用" : "已启用");
            // The new enabled state is written back through the store, not just left on the row
            // object.
            correctionStore.updateRevision(item);
        }

        refreshModel();
    }

    @Override
    public void onRightFling() {
        if (multiSelectMode) {
            final List<CorrectionEntry> toDeleteList = new ArrayList<>();
            final List<CommonItem> list = getListModel();
            // Selected entries are collected before the dialog opens, so the confirmation acts on
            // the selection made at the time of the fling.
            for (CommonItem item : list) {
                if (item instanceof CorrectionEntry) {
                    CorrectionEntry vc = (CorrectionEntry) item;
                    if (vc.isSelected()) {
                        toDeleteList.add(vc);
                    }
                }
            }
            if (toDeleteList.isEmpty()) {
                Fusion.syncTTS("您还未选中任何一条修正！");
                return;
            }
            ConfirmDialog.open(this.mActivity, "确认删除所选修正吗？", "删除", confirmed -> {
                if (confirmed) {
                    // Flags on all rows are cleared and the mode is reset directly instead of
                    // through toggleMultiSelect. refreshFragment then rebuilds the list with the
                    // command rows, leaving no stale head toggle.
                    for (CommonItem i : list) {
                        if (i instanceof CorrectionEntry) {
                            CorrectionEntry vc = (CorrectionEntry) i;
                            vc.setSelectable(false);
                            vc.setSelected(false);
                        }
                    }
                    this.multiSelectMode = false;
                    correctionStore.removeRevisions(toDeleteList);
                    Fusion.syncForceTTS("删除成功");
                    this.refreshFragment();
                }
            });
            return;
        }

        // Outside multi-select the fling acts only when the focused row is an entry. Command rows
        // are ignored.
        final CommonItem dataItem = mActivity.mListView.getSelectedListItem();
        if (dataItem instanceof CorrectionEntry) {
            final CorrectionEntry item = (CorrectionEntry) dataItem;
            CommonListFragment f = new CommonListFragment(this.mActivity) {
                @Override
                public void fillListView(List<CommonItem> menuList) {
                    menuList.add(new CommandListItem(0, "编辑"));
                    menuList.add(new CommandListItem(1, "删除"));
                    menuList.add(new CommandListItem(2, "清空"));
                }

                @Override
                public String getPromptText() {
                    return "修正操作菜单";
                }

                @Override
                public void onCmdItemClicked(CommandListItem item2) {
                    switch (item2.cmdStrId) {
                        case 0: {
                            // The edit screen receives the existing entry. After a successful save
                            // it steps back twice, out of itself and out of this menu.
                            CorrectionEditFragment f0 = new CorrectionEditFragment(this.mActivity, item);
                            this.mActivity.enter(f0);
                            break;
                        }

                        case 1: {
                            ConfirmDialog.open(this.mActivity, "是否要删除这条修正？", "删除", confirmed -> {
                                if (confirmed) {
                                    correctionStore.removeRevision(item);
                                    Fusion.syncForceTTS("删除成功");
                                    this.mActivity.back();
                                }
                            });
                            break;
                        }

                        case 2: {
                            // Clearing removes every entry in the store, not only the one this
                            // menu was opened for.
                            ConfirmDialog.open(this.mActivity, "是否要清空所有修正？", "清空", confirmed -> {
                                if (confirmed) {
                                    correctionStore.clearRevisions();
                                    Fusion.syncForceTTS("清空成功");
                                    this.mActivity.back();
                                }
                            });
                            break;
                        }
                    }
                }
            };

            this.mActivity.enter(f);
        }
    }


    /**
     * Edits either a fresh CorrectionEntry (add) or an existing one in place (edit). Values stay
     * in presetText and replaceText and reach the correction only when save passes validation.
     */
    class CorrectionEditFragment extends CommonListFragment {

        /**
         * In add mode this is a new entry; in edit mode it is the store's own object. Its fields
         * change only after every save check passes.
         */
        private final CorrectionEntry correction;
        /**
         * Decides three things: whether the duplicate-source check runs, whether save calls update
         * or add, and how many screens save steps back.
         */
        private final boolean isEditing;

        private String presetText;
        private String replaceText;

        /**
         * presetText and replaceText start as null, so both rows show no value and save is refused
         * until both are filled.
         */
        CorrectionEditFragment(CommonListActivity activity) {
            super(activity);
            this.correction = new CorrectionEntry();
            this.isEditing = false;
        }

        CorrectionEditFragment(CommonListActivity activity, CorrectionEntry correction) {
            super(activity);
            this.correction = correction;

            this.presetText = correction.getSource();
            this.replaceText = correction.getCorrection();

            this.isEditing = true;
        }

        /**
         * cmdId matches the row ids: 0 edits the source, 1 edits the replacement, 2 saves.
         * continueNext decides whether one prompt leads into the next.
         */
        void runCommand(int cmdId, final boolean continueNext) {
            switch (cmdId) {
                case 0: {
                    // Both validators accept any input. Emptiness and the 5000-character limit are
                    // enforced only when saving.
                    InputDialog.openInput(this.mActivity, "请输入预替换的内容", null, presetText, 1, new InputValidator() {
                        @Override
                        public String getLimitString() {
                            return null;
                        }

                        @Override
                        public String isValid(String input) {
                            return null;
                        }
                    }, value -> {
                        presetText = value;
                        refreshFragment();
                        if (continueNext) {
                            // The replacement prompt is queued 100 ms later on the list view, so
                            // it opens after this callback has returned.
                            mActivity.mListView.postDelayed(() -> runCommand(1, true), 100);
                        }
                    });

                }
                break;
                case 1: {
                    InputDialog.openInput(this.mActivity, "请输入用于替换的内容", null, replaceText, 1, new InputValidator() {
                        @Override
                        public String getLimitString() {
                            return null;
                        }

                        @Override
                        public String isValid(String input) {
                            return null;
                        }

                        // Only the replacement prompt allows multi-line input; the source prompt
                        // stays single-line.
                        @Override
                        public boolean isMultiLine() {
                            return true;
                        }
                    }, value -> {
                        replaceText = value;
                        refreshFragment();
                        if (continueNext) {
                            // Moves focus to the save row at index 2 but does not save. The user
                            // still has to activate it.
                            mActivity.mListView.postDelayed(() -> mActivity.mListView.focusItem(2, true, true), 100);
                        }
                    });

                }
                break;
                case 2: {
                    // The checks run in order and the first failure speaks and returns without
                    // writing anything. Length counts Java chars, so a text of exactly 5000 passes
                    // and 5001 is rejected.
                    if (TextUtils.isEmpty(presetText)) {
                        Fusion.syncTTS("预修正内容不能为空");
                        return;
                    }
                    if (presetText.length() > 5000) {
                        Fusion.syncTTS("预替换的内容不可超出5000字！");
                        return;
                    }
                    // The duplicate check compares the source only and runs only when adding, so
                    // an edit may keep its own source unchanged.
                    if (!isEditing && correctionStore.hasRevision(presetText)) {
                        Fusion.syncTTS("该预修正内容已存在，不可重复添加！");
                        return;
                    }
                    if (TextUtils.isEmpty(replaceText)) {
                        Fusion.syncTTS("用于替换的内容不能为空");
                        return;
                    }
                    if (replaceText.length() > 5000) {
                        Fusion.syncTTS("用于替换的内容不可超出5000字！");
                        return;
                    }
                    correction.setSource(presetText);
                    correction.setCorrection(replaceText);

                    if (isEditing) {
                        correctionStore.updateRevision(correction);
                    } else {
                        // New entries always start enabled; an edited entry keeps its existing
                        // enabled flag.
                        correction.setEnabled(true);
                        correctionStore.addRevision(correction);
                    }

                    Fusion.syncForceTTS("保存成功");
                    // Add mode steps back once to the main list. Edit mode steps back a second
                    // time to also leave the fling action menu it came from.
                    this.mActivity.back();
                    if (isEditing) {
                        this.mActivity.back();
                    }
                }
            }
        }

        @Override
        public void fillListView(List<CommonItem> menuList) {
            menuList.add(new CommandListItem(0, "预替换的内容", presetText));
            menuList.add(new CommandListItem(1, "用于替换的内容", replaceText));
            menuList.add(new CommandListItem(2, " 保存"));
        }

        @Override
        public String getPromptText() {
            return isEditing ? "编辑修正界面" : "添加修正界面";
        }

        @Override
        public void onCmdItemClicked(CommandListItem item) {
            // Row clicks pass false, so changing a single field does not chain into the next
            // prompt.
            runCommand(item.cmdStrId, false);
        }
    }

}
