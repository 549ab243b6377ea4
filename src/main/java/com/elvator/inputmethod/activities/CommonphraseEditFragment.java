/*
 * Offers edit and delete for one stored user word. Edit opens an input dialog prefilled with the
 * current word and restricted to Chinese characters, and hands the result to
 * CommonphraseEditHandler, which updates by wordId. Delete asks for confirmation, removes the row
 * by wordId and returns to the list.
 */
package com.elvator.inputmethod.activities;

import android.text.TextUtils;

import com.elvator.common.CmdItem;
import com.elvator.common.CommonItem;
import com.elvator.support.Fusion;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.InputDialog;
import com.elvator.support.app.InputValidator;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;
import java.util.regex.Pattern;

class CommonphraseEditFragment extends CommonListFragment {
    /**
     * word is only the dialog's prefill text, while wordId is the provider row id used by both
     * update and delete.
     */
    final String word;
    final int wordId;

    CommonphraseEditFragment(CommonphraseListFragment parent, CommonListActivity activity, String word, int wordId) {
        super(activity);
        this.word = word;
        this.wordId = wordId;
    }

    @Override
    public void fillListView(List<CommonItem> commonItems) {
        commonItems.add(new CmdItem(0, "修改"));
        commonItems.add(new CmdItem(1, "删除"));
    }

    @Override
    public String getPromptText() {
        return "修正操作界面";
    }

    @Override
    public void onCmdItemClicked(CmdItem cmdItem) {
        switch (cmdItem.cmdStrId) {
            case 0:
                InputDialog.openInput(this, "请输入修正词", word, 1, new InputValidator(1, 8, false) {
                            @Override
                            public String getLimitString() {
                                // Adds the Chinese-only rule to the base limit text, so the prompt
                                // matches the extra check in isValid.
                                return super.getLimitString() + "并且只能包含汉字";
                            }

                            @Override
                            public String isValid(String text) {
                                // The base check runs first, and an empty result means it passed.
                                // Only then is the pattern tried, so a base error message wins
                                // over the Chinese-only one.
                                String str =  super.isValid(text);
                                if (TextUtils.isEmpty(str)) {
                                    // The range matches the common CJK ideographs, so text such as
                                    // "ab" or a word containing a digit is rejected.
                                    if (!Pattern.matches("^[一-龥]+$", text)) {
                                        return "内容不能包含非汉字字符";
                                    }
                                }
                                return str;
                            }
                        },
                        new CommonphraseEditHandler(this));
                break;

            case 1:
                // On a false result nothing is changed and this screen stays open.
                ConfirmDialog.open(mActivity, "确定要删除该修正词吗？", success -> {
                    if (success) {
                        CommonphrasesProvider.deleteUserword(wordId);
                        Fusion.syncForceTTS("删除成功");
                        // Leaves the screen because the word it edits no longer exists.
                        mActivity.back();
                    }
                });
                break;
        }
    }
}
