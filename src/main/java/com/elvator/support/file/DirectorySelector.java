/*
 * Runs a folder picker as a stack of FolderFragment levels, one per folder, starting at TargetPath
 * or external storage. Each fill reads that folder's sub-folders again and sorts them, under a
 * first row that picks the folder itself. Picking it sets RESULT_OK with the absolute path and
 * closes the activity. A sub-folder row enters a new level for that folder.
 */
package com.elvator.support.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.elvator.common.CommandItem;
import com.elvator.common.CommonItem;
import com.elvator.support.ui.CommandListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a folder: each level lists the sub-folders of one folder, under a first row that chooses
 * the folder itself. The choice returns RESULT_OK with its path in the extra "FilePathName".
 * The extra "TargetPath" (optional) is the folder to start in; else external storage.
 */
public class DirectorySelector extends CommonListActivity {
    public static final String EXTRA_PATH = "FilePathName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent or a TargetPath extra, the picker starts at the external storage root.
        String start = getIntent() == null ? null : getIntent().getStringExtra("TargetPath");
        File root = start != null ? new File(start) : Environment.getExternalStorageDirectory();
        enter(new FolderFragment(this, root));
    }

    private static class FolderFragment extends CommonListFragment {
        private final File mFolder;
        private File[] mChildren;

        FolderFragment(CommonListActivity activity, File folder) {
            super(activity);
            mFolder = folder;
        }

        @Override
        public void fillListView(List<CommonItem> list) {
            list.add(new CommandListItem(-1, "选择当前文件夹", mFolder.getName()));
            // listFiles gives null when the folder can't be listed or isn't a directory. The empty
            // array then leaves only the "choose this folder" row.
            File[] children = mFolder.listFiles(File::isDirectory);
            mChildren = children == null ? new File[0] : children;
            // File's natural order compares pathnames, so the sub-folders are listed by path.
            Arrays.sort(mChildren);
            for (int i = 0; i < mChildren.length; i++) {
                // The row id is the index into mChildren, which is read back on click.
                list.add(new CommandListItem(i, mChildren[i].getName(), "文件夹"));
            }
        }

        @Override
        public String getPromptText() {
            return "选择文件夹界面，当前位置" + mFolder.getName();
        }

        @Override
        public void onCmdItemClicked(CommandItem item) {
            if (item.cmdStrId == -1) {
                mActivity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, mFolder.getAbsolutePath()));
                mActivity.finish();
            } else if (item.cmdStrId >= 0 && item.cmdStrId < mChildren.length) {
                mActivity.enter(new FolderFragment(mActivity, mChildren[item.cmdStrId]));
            }
        }
    }
}
