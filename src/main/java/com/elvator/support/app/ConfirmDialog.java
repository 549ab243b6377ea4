/*
 * Asks a yes/no question by voice on a full-screen dialog and reports the answer through the base
 * class's result listener. The shown prompt joins the message with right-fling and left-fling
 * hints unless a hint string replaces them. When the dialog appears only the message is spoken,
 * and a tap speaks the whole prompt. A right fling speaks the OK word and ends with true; a left
 * fling, or Back through the base class, speaks the cancel word and ends with false.
 */
package com.elvator.support.app;

import android.content.Context;

import com.elvator.support.Fusion;
import com.elvator.support.ui.CommonListFragment;

/**
 * A spoken yes/no question. Right fling answers OK (speaking onOkText()), left fling cancels
 * (speaking the cancel word). Subclasses change the spoken words through the opt* methods.
 */
public class ConfirmDialog extends FullScreenDialog {

    protected final String mMessage;
    private String mOkText = "确定";
    private String mCancelText = "取消";
    private String mHint;

    public ConfirmDialog(Context context, String message) {
        super(context);
        mMessage = message;
    }

    public ConfirmDialog(Context context, String message, String okText, String cancelText, String hint,
                         onResultListener listener) {
        this(context, message);
        mOkText = okText;
        mCancelText = cancelText;
        mHint = hint;
        setOnResultListener(listener);
    }

    public static ConfirmDialog open(Context context, String message, onResultListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context, message);
        dialog.setOnResultListener(listener);
        dialog.show();
        return dialog;
    }

    public static ConfirmDialog open(Context context, String message, final String okText, onResultListener listener) {
        // Overrides both the word spoken on OK and the OK hint, so with okText "删除" the prompt
        // reads the message followed by "右划删除,左划取消".
        ConfirmDialog dialog = new ConfirmDialog(context, message) {
            @Override
            protected String onOkText() {
                return okText;
            }

            @Override
            public String optOkText() {
                return "右划" + okText;
            }
        };
        dialog.setOnResultListener(listener);
        dialog.show();
        return dialog;
    }

    public static ConfirmDialog open(CommonListFragment fragment, String message, onResultListener listener) {
        return open(fragment.mActivity, message, listener);
    }

    /** Spoken when the user answers OK. */
    protected String onOkText() {
        return mOkText;
    }

    /** The OK hint of the prompt. */
    public String optOkText() {
        // With a hint string set, both built-in hints are empty.
        return mHint != null ? "" : "右划" + mOkText;
    }

    /** The cancel hint of the prompt. */
    public String optCancelText() {
        return mHint != null ? "" : "左划" + mCancelText;
    }

    /** The whole prompt: message and hints. */
    public String optPromptText() {
        if (mHint != null) {
            return mMessage + "\n" + mHint;
        }
        // Example: message "删除吗" with the defaults gives "删除吗右划确定,左划取消"; with hint "请选择" it gives
        // the message, a line break, then the hint.
        return mMessage + optOkText() + "," + optCancelText();
    }

    /** Spoken when the dialog appears. */
    public String optEnteringText() {
        return mMessage;
    }

    @Override
    protected String getEnteringText() {
        return optEnteringText();
    }

    @Override
    protected void onTap() {
        Fusion.syncForceTTS(optPromptText());
    }

    @Override
    public void show() {
        // The text is built here rather than in the constructor because the four-argument
        // constructor sets its words after this(...) runs, and subclass overrides of the opt*
        // methods must also be in place.
        setText(optPromptText());
        super.show();
    }

    @Override
    public void onFlingRight() {
        speak(onOkText());
        finishWithResult(true);
    }

    @Override
    public void onFlingLeft() {
        speak(mCancelText);
        finishWithResult(false);
    }

    private static void speak(String text) {
        if (!Fusion.isEmpty(text)) {
            Fusion.syncForceTTS(text);
        }
    }
}
