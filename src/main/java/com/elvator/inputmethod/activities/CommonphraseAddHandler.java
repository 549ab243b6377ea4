/*
 * Takes the text accepted by the add-word dialog, stores it as a new user word, reloads the parent
 * list so the row appears, and announces success.
 */
package com.elvator.inputmethod.activities;

import com.elvator.support.Fusion;
import com.elvator.support.app.InputDialog;

class CommonphraseAddHandler implements InputDialog.IInputHandler {

    final CommonphraseListFragment parent;

    CommonphraseAddHandler(CommonphraseListFragment parent) {
        this.parent = parent;
    }

    public void onInput(String value) {
        CommonphrasesProvider.addUserword(value);
        parent.refreshListView();
        Fusion.syncForceTTS("添加成功");
    }
}
