/*
 * Confirm dialog with a fixed edit label on its OK button. Its entering announcement repeats the
 * prompt text, and its OK hint adds a swipe-right cue unless DeviceUtil.isNonTouchMode() returns
 * true; the fragment argument is not kept.
 */
package com.elvator.inputmethod.activities;

import android.content.Context;

import com.elvator.common.DeviceUtil;
import com.elvator.support.app.ConfirmDialog;

class EditConfirmDialog extends ConfirmDialog {

    EditConfirmDialog(InputMethodSettingsFragment inputMethodSettingsFragment, Context context, String promptText) {
        super(context, promptText);
    }

    @Override
    protected String onOkText() {
        return "修改";
    }

    @Override
    public String optEnteringText() {
        return this.optPromptText();
    }

    @Override
    public String optOkText() {
        return DeviceUtil.isNonTouchMode() ? "修改" : "右滑修改";
    }
}
