/*
 * Writes the dialog's text over the user word with the parent's wordId, announces it, and closes
 * the edit screen.
 */
package com.elvator.inputmethod.activities;

import com.elvator.support.Fusion;
import com.elvator.support.app.InputDialog;

class CommonphraseEditHandler implements InputDialog.IInputHandler {

    final CommonphraseEditFragment parent;

    CommonphraseEditHandler(CommonphraseEditFragment parent) {
        this.parent = parent;
    }

    public void onInput(String value) {
        CommonphrasesProvider.updateUserword(parent.wordId, value);
        Fusion.syncForceTTS("修改成功");
        parent.mActivity.back();
    }
}
