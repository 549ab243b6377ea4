/*
 * Adds an EditText under the prompt and closes with OK only when the current Validator accepts the
 * text. openInput wires a hint, the initial text, the validator, the input type and an
 * IInputHandler that receives the text on OK, then shows the dialog. show speaks the prompt with
 * the validator's limit and any current text, then focuses the field. When back-confirm is on and
 * the text has changed, Back first asks through a ConfirmDialog.
 */
package com.elvator.support.app;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elvator.support.Fusion;
import com.elvator.support.ui.CommonListFragment;

/**
 * A full-screen text entry. OK (right fling, Enter or the editor's done action) checks the text
 * with the validator: a refused entry speaks the reason and the dialog stays; a good one closes
 * the dialog with OK. Left fling or Back cancels.
 */
public class InputDialog extends FullScreenDialog {

    public interface IInputHandler {
        void onInput(String input);
    }

    /**
     * Public and static, so replacing it changes the validator of later dialogs that get none of
     * their own; the default accepts any non-empty single-line text.
     */
    public static Validator DefaultValidator = new InputValidator();

    /** When set, Back on a changed entry asks before the entry is dropped. */
    private static boolean sBackConfirm;

    private final String mPrompt;
    private final EditText mEditText;
    private Validator mValidator = DefaultValidator;
    private String mCancelText = "取消";
    /**
     * The baseline that Back compares the text against; only setInput changes it.
     */
    private String mInitial = "";

    public InputDialog(Context context, String prompt) {
        super(context);
        mPrompt = prompt;
        setText(prompt);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_NULL) {
                // Hardware Enter can arrive as IME_NULL on both key down and key up, so only the
                // up event, or an action with no event, triggers OK; both are consumed.
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    onFlingRight();
                }
                return true;
            }
            return false;
        });
        mRootView.addView(mEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static void setBackConfirm(boolean backConfirm) {
        sBackConfirm = backConfirm;
    }

    public static InputDialog openInput(CommonListFragment fragment, String prompt, String initial, int inputType,
                                        Validator validator, IInputHandler handler) {
        return openInput(fragment.mActivity, prompt, null, initial, inputType, validator, handler);
    }

    public static InputDialog openInput(Context context, String prompt, String hint, String initial, int inputType,
                                        Validator validator, IInputHandler handler) {
        final InputDialog dialog = new InputDialog(context, prompt);
        if (hint != null) {
            dialog.mEditText.setHint(hint);
        }
        // setValidator reapplies the multi-line flag to the current type, and setInputType then
        // applies the requested type with the same flag, so the flag follows the validator
        // whichever call comes last.
        dialog.setInput(initial == null ? "" : initial);
        dialog.setValidator(validator);
        dialog.setInputType(inputType);
        // The handler runs only on OK and reads the text after the dialog has been dismissed.
        dialog.setOnResultListener(ok -> {
            if (ok && handler != null) {
                handler.onInput(dialog.getInput());
            }
        });
        dialog.show();
        return dialog;
    }

    public void setInput(String input) {
        mInitial = input == null ? "" : input;
        mEditText.setText(mInitial);
        // Puts the cursor after the last character.
        mEditText.setSelection(mEditText.getText().length());
    }

    public String getInput() {
        return mEditText.getText().toString();
    }

    public void setValidator(Validator validator) {
        mValidator = validator == null ? DefaultValidator : validator;
        applyInputType(mEditText.getInputType());
    }

    public void setInputType(int inputType) {
        applyInputType(inputType);
    }

    private void applyInputType(int inputType) {
        // Example: TYPE_CLASS_TEXT with a multi-line validator becomes TYPE_CLASS_TEXT |
        // TYPE_TEXT_FLAG_MULTI_LINE; a single-line validator clears that bit even when the caller
        // set it.
        if (mValidator.isMultiLine()) {
            inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        } else {
            inputType &= ~InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }
        mEditText.setInputType(inputType);
    }

    /** Spoken on cancel; null says nothing. */
    public void setCancelText(String cancelText) {
        mCancelText = cancelText;
    }

    @Override
    protected String getEnteringText() {
        // Example: prompt "名称", the default validator and text "abc" give "名称，输入内容不能为空，当前内容：abc".
        StringBuilder text = new StringBuilder(mPrompt == null ? "" : mPrompt);
        String limit = mValidator.getLimitString();
        if (!TextUtils.isEmpty(limit)) {
            text.append("，").append(limit);
        }
        if (!TextUtils.isEmpty(getInput())) {
            text.append("，当前内容：").append(getInput());
        }
        return text.toString();
    }

    @Override
    public void show() {
        super.show();
        mEditText.requestFocus();
    }

    @Override
    public void onFlingRight() {
        // Enter, the editor's done action and the right fling all pass through this check; a
        // refused entry keeps the dialog open.
        String error = mValidator.isValid(getInput());
        if (!TextUtils.isEmpty(error)) {
            Fusion.syncForceTTS(error);
            return;
        }
        finishWithResult(true);
    }

    @Override
    public void onFlingLeft() {
        if (!TextUtils.isEmpty(mCancelText)) {
            Fusion.syncForceTTS(mCancelText);
        }
        finishWithResult(false);
    }

    @Override
    public void onBackPressed() {
        // Only a changed entry asks. OK on the confirm dialog cancels this one, while cancelling
        // the confirm dialog leaves this dialog open with its text.
        if (sBackConfirm && !TextUtils.equals(mInitial, getInput())) {
            ConfirmDialog.open(getContext(), "内容已经修改，确定要放弃修改吗？", ok -> {
                if (ok) {
                    onFlingLeft();
                }
            });
            return;
        }
        onFlingLeft();
    }
}
