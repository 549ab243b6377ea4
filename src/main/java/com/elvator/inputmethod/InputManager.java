/*
 * Keeps an undo history of the focused text field's contents for the input method and restores
 * earlier states on request. onInputStart resets the history whenever the editor's fieldId changes
 * and records the field's current text as the base entry. onInputAction records later snapshots,
 * and inputRevoke drops the newest one and writes the one below it back through the SoftKeyboard's
 * input connection. A SoftKeyboard must be set through setmSoftKeyboard before these calls, since
 * they read its connection without a null check. It also reads plain text from the clipboard.
 */
package com.elvator.inputmethod;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.elvator.inputmethod.activities.UniversalEditer;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.methods.BaseInputMethod;

import java.util.Stack;

public class InputManager {

    /**
     * Single shared instance, so the undo history is the same for every caller.
     */
    private static final InputManager INSTANCE = new InputManager();

    public static InputManager getInstance() {
        return INSTANCE;
    }

    private SoftKeyboard mSoftKeyboard;
    private EditorInfo mLasEditorInfo;

    /**
     * Reused default request, passed with flags 0 each time a snapshot is read.
     */
    private final ExtractedTextRequest mExtractedTextRequest = new ExtractedTextRequest();

    public SoftKeyboard getmSoftKeyboard() {
        return mSoftKeyboard;
    }

    public void setmSoftKeyboard(SoftKeyboard mSoftKeyboard) {
        this.mSoftKeyboard = mSoftKeyboard;
    }

    public void onInputStart() {
        if (UniversalEditer.isActive())
            return;

        EditorInfo editorInfo = mSoftKeyboard.getCurrentInputEditorInfo();
        // A null on either side counts as a new editor, so the first start after launch always
        // clears and seeds the history.
        if (!isSameEditor(editorInfo)) {
            mLasEditorInfo = editorInfo;
            inputSteps.clear();
            onInputAction();
        }
    }

    private boolean isSameEditor(EditorInfo editorInfo) {
        if (null == mLasEditorInfo || null == editorInfo) {
            return false;
        } else {
            return mLasEditorInfo.fieldId == editorInfo.fieldId;
        }
    }

    public void onInputAction() {
        if (UniversalEditer.isActive()) {
            return;
        }
        // The snapshot is null when there is no input connection; it is still pushed, and undoing
        // to it leaves the editor unchanged.
        inputSteps.push(getCurrentExtractedText());
    }

    /**
     * Records a state supplied by the caller instead of reading the editor, with the selection
     * collapsed to a caret at cursorPos.
     */
    public void onInputAction(CharSequence text, int cursorPos) {
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = text;
        extractedText.selectionStart = cursorPos;
        extractedText.selectionEnd = cursorPos;
        inputSteps.push(extractedText);
    }

    private final Stack<ExtractedText> inputSteps = new Stack<ExtractedText>();

    public void inputRevoke() {
        synchronized (inputSteps) {
            // The bottom entry is the base state and is never popped. Example: with snapshots A,
            // B, C, undo pops C and restores B with B's selection; a second undo restores A; a
            // third only announces that the first step is reached.
            if (inputSteps.size() > 1) {
                inputSteps.pop();
                ExtractedText text = inputSteps.peek();
                if (text != null) {
                    setCurrentEditorText(text.text);
                    InputConnection inputConnection = mSoftKeyboard
                            .getCurrentInputConnection();
                    if (inputConnection != null) {
                        inputConnection.setSelection(text.selectionStart,
                                text.selectionEnd);
                    }
                }
                IMSessionManager.getInstance().speakNow("已撤销!");
            } else {
                IMSessionManager.getInstance().speakNow("已到第一步了！");
            }
        }
    }

    public ExtractedText getCurrentExtractedText() {
        InputConnection inputConnection = mSoftKeyboard
                .getCurrentInputConnection();
        if (inputConnection != null) {
            ExtractedText text = inputConnection.getExtractedText(
                    mExtractedTextRequest, 0);
            return text;
        }
        return null;
    }

    public void setCurrentEditorText(CharSequence text) {
        if (mSoftKeyboard != null) {
            InputConnection inputConnection = mSoftKeyboard
                    .getCurrentInputConnection();
            if (inputConnection != null) {
                // Selecting everything first makes commitText replace the whole field; when the
                // new text is empty, a delete key erases that selection instead.
                ExtractedText extractedText = getCurrentExtractedText();
                if (extractedText != null) {
                    if (!TextUtils.isEmpty(extractedText.text)) {
                        inputConnection.setSelection(0,
                                extractedText.text.length());
                    }
                }

                if (!TextUtils.isEmpty(text)) {
                    inputConnection.commitText(text, 1);
                } else {
                    mSoftKeyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
                }

                // Reset after every replacement, whether text was committed or deleted.
                BaseInputMethod.copyStartPos = -1;
            }
        }
    }

    public CharSequence getCurrentEditorText() {
        ExtractedText text = getCurrentExtractedText();
        if (text != null) {
            return text.text;
        }
        return null;
    }

    public String getClipboardContent(Context context) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (!clipboard.hasPrimaryClip()) {
                return null;
            }
            ClipData clip = clipboard.getPrimaryClip();
            // Only the first clip item is read; a URI item, a missing clip, or any exception, such
            // as an item with no text, gives null.
            ClipData.Item item = clip.getItemAt(0);
            // Gets the content of the clipboard as text.
            if (item.getUri() == null) {

                String content = item.getText().toString();
                return content;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
