/*
 * Lists the stored user words, using each row's database id as the item id. An Add row with id -1
 * is shown first while fewer than 100 words exist. Add opens a Chinese-only input dialog whose
 * result CommonphraseAddHandler stores before refreshing this list. Tapping a word opens
 * CommonphraseEditFragment for it.
 */
package com.elvator.inputmethod.activities;

import android.database.Cursor;
import android.text.TextUtils;

import com.elvator.common.CmdItem;
import com.elvator.common.CommonItem;
import com.elvator.support.app.InputDialog;
import com.elvator.support.app.InputValidator;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;
import java.util.regex.Pattern;

class CommonphraseListFragment extends CommonListFragment {

    CommonphraseListFragment(VoiceInputSettingsFragment voiceInputSettingsFragment, CommonListActivity activity) {
        super(activity);
    }

    private void openEditor(int wordId, String word) {
        mActivity.enter(new CommonphraseEditFragment(this, mActivity, word, wordId));
    }

    @Override
    public void fillListView(List<CommonItem> commonItems) {
        // Column 0 is read as the id and column 1 as the word. The cursor is closed only after the
        // loop and the count check, because the check still reads it.
        Cursor cursor = CommonphrasesProvider.queryUserwords();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String word = cursor.getString(1);
            commonItems.add(new CmdItem(id, word));
        }
        // The 100-word limit is enforced only by hiding Add. With 99 words the row still shows;
        // with 100 it does not. Index 0 keeps it at the top.
        if (cursor.getCount() < 100) {
            commonItems.add(0, new CmdItem(-1, "添加"));
        }

        cursor.close();
    }

    @Override
    public String getPromptText() {
        return "修正列表，最多可添加100条";
    }

    @Override
    public void onCmdItemClicked(CmdItem cmdItem) {
        switch (cmdItem.cmdStrId) {
            // -1 is the id given to the Add row in fillListView.
            case -1:
                // A null prefill opens an empty field, unlike the edit screen, which prefills the
                // current word.
                InputDialog.openInput(this, "请输入修正词", null, 1,
                        new InputValidator(1, 8, false) {
                            @Override
                            public String getLimitString() {
                                return super.getLimitString() + "并且只能包含汉字";
                            }
                            @Override
                            public String isValid(String text) {
                                String str =  super.isValid(text);
                                if (TextUtils.isEmpty(str)) {
                                    if (!Pattern.matches("^[一-龥]+$", text)) {
                                        return "内容不能包含非汉字字符";
                                    }
                                }
                                return str;
                            }
                        },
                        new CommonphraseAddHandler(this));
                break;

            default:
                // Any other id is a word row, where cmdStrId is its database id and cmdStr its
                // text.
                openEditor(cmdItem.cmdStrId, cmdItem.cmdStr);
                break;
        }
    }
}
