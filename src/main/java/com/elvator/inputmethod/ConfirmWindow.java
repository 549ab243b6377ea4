/*
 * Makes ConfirmPopuDialog's six-argument dialog available under another class name, passing every
 * constructor argument straight through to the superclass and adding no behaviour.
 */
package com.elvator.inputmethod;

import android.content.Context;

import com.elvator.support.app.FullScreenDialog;

/**
 * 确认浮窗（即 ConfirmPopuDialog 的六参数形式），可在输入法服务中使用
 */
public class ConfirmWindow extends ConfirmPopuDialog {

    public ConfirmWindow(Context context, String content, String okText, String cancelText, String prompt, FullScreenDialog.onResultListener listener) {
        super(context, content, okText, cancelText, prompt, listener);
    }
}
