/*
 * Keeps a process-wide undo stack of snapshots of the focused editor's text, and on undo replaces
 * the whole field with an earlier snapshot. A SoftKeyboard must be set first, because reading and
 * committing text go through its current InputConnection. onInputStarted clears the stack and
 * records a first snapshot when focus moves to a field with a different id. Later saveSnapshot
 * calls push the current state, and undo drops the top entry and restores the one beneath it.
 * Snapshot saves are skipped while UniversalEditer reports it is active.
 */
package com.elvator.inputmethod;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.elvator.inputmethod.activities.UniversalEditer;
import com.elvator.inputmethod.candidate.BaseGestureHandler;
import com.elvator.inputmethod.pinyin.InputSettings;

import java.util.Stack;

public class UndoHistory {

    /**
     * Created eagerly when the class loads and shared by every caller.
     */
    private static final UndoHistory instance = new UndoHistory();
    /**
     * One default request, reused for every extraction with flags 0.
     */
    private final ExtractedTextRequest extractRequest = new ExtractedTextRequest();
    private final Stack<ExtractedText> undoStack = new Stack<ExtractedText>();
    private SoftKeyboard keyboard;
    private EditorInfo editorInfo;

    private boolean isSameField(EditorInfo newEditor) {
        // Compares only fieldId. A null on either side counts as a different field, which forces a
        // reset.
        return editorInfo != null && newEditor != null && editorInfo.fieldId == newEditor.fieldId;
    }

    public static UndoHistory getInstance() {
        return instance;
    }

    public CharSequence getCurrentText() {
        ExtractedText text = getExtractedText();
        return text != null ? text.text : null;
    }

    /**
     * Returns the plain text of the first clip item. It returns null when there is no clip, when
     * the item carries a URI or has no text, or when any exception is thrown.
     */
    public String getClipboardText(Context context) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null && item.getUri() == null && item.getText() != null) {
                    return item.getText().toString();
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public void setKeyboard(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Replaces the entire field by selecting all existing text and then committing over it. Empty
     * or null text instead sends a delete key that removes the selection. Does nothing when no
     * keyboard is set or there is no connection.
     */
    public void commitText(CharSequence text) {
        if (keyboard != null) {
            InputConnection connection = keyboard.getCurrentInputConnection();
            if (connection != null) {
                ExtractedText extractedText = getExtractedText();
                if (extractedText != null && !TextUtils.isEmpty(extractedText.text)) {
                    connection.setSelection(0, extractedText.text.length());
                }
                if (!TextUtils.isEmpty(text)) {
                    // Cursor position 1 leaves the cursor just after the committed text.
                    connection.commitText(text, 1);
                } else {
                    // Nothing to commit: delete the selected text
                    keyboard.sendDownUpKeyEvents(android.view.KeyEvent.KEYCODE_DEL);
                }
                // Resets the shared gesture selection start once the field content has been
                // replaced.
                BaseGestureHandler.selectionStart = -1;
            }
        }
    }

    /**
     * Records a snapshot with the cursor collapsed at the given position.
     */
    public void pushSnapshot(CharSequence text, int position) {
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = text;
        extractedText.selectionStart = position;
        extractedText.selectionEnd = position;
        undoStack.push(extractedText);
    }

    public ExtractedText getExtractedText() {
        // Needs keyboard to be set; unlike commitText, this method does not check it.
        InputConnection editor = keyboard.getCurrentInputConnection();
        if (editor != null) {
            return editor.getExtractedText(extractRequest, 0);
        }
        return null;
    }

    public void undo() {
        // Holds the stack lock across the pop-then-peek sequence.
        synchronized (undoStack) {
            // At least two entries are needed, because the top is the current state and the one
            // below it is the target. For example, [A,B,C] pops C and restores B, leaving [A,B].
            // With one entry the baseline is kept.
            if (undoStack.size() > 1) {
                undoStack.pop(); // Returns a state that already exists in the UI.
                // Revert to the previous state.
                ExtractedText extractedText = undoStack.peek();
                // A snapshot is null when no connection was available at save time. Then nothing
                // is restored, but the entry stays on top and the prompt is still shown.
                if (extractedText != null) {
                    // The commit leaves the cursor at the end of the text, so the saved selection
                    // is applied afterwards.
                    commitText(extractedText.text);
                    InputConnection connection = keyboard.getCurrentInputConnection();
                    if (connection != null) {
                        connection.setSelection(
                                extractedText.selectionStart, extractedText.selectionEnd);
                    }
                }
                InputSettings.getInstance().prompt("已撤销!");
            } else {
                InputSettings.getInstance().prompt("已到第一步了！");
            }
        }
    }

    public void saveSnapshot() {
        // Do not store undo states while UniversalEditer is changing the text
        if (UniversalEditer.isActive()) {
            return;
        }
        undoStack.push(getExtractedText());
    }

    public void onInputStarted() {
        if (UniversalEditer.isActive()) {
            return;
        }
        EditorInfo newEditor = keyboard.getCurrentInputEditorInfo();
        // Restarting input in the same field keeps its history; only a field change resets it.
        if (!isSameField(newEditor)) {
            editorInfo = newEditor;
            undoStack.clear();
            saveSnapshot();
        }
    }

}
