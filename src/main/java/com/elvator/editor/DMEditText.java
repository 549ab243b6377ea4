package com.elvator.editor;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The editor's text view. It reads while its input type is TYPE_NULL (as it starts) and edits
 * otherwise; while reading, keys go on to the activity. Leaving the edit state commits the edit to
 * the listener.
 */
public class DMEditText extends EditText {

	public interface EditActionListener {
		void onSelectionChanged(int selStart, int selEnd);

		void onEditCommitted();

		void onTextChanged(CharSequence s, int start, int before, int count);
	}

	private EditActionListener listener;
	/** Set while append puts text in: loading a file is no edit. */
	private boolean loading;

	public DMEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_NULL);
	}

	public void setEditActionListener(EditActionListener listener) {
		this.listener = listener;
	}

	public boolean isInputActive() {
		return getInputType() != InputType.TYPE_NULL;
	}

	@Override
	public void setInputType(int type) {
		boolean wasActive = isInputActive();
		super.setInputType(type);
		if (wasActive && type == InputType.TYPE_NULL && listener != null) {
			listener.onEditCommitted();
		}
	}

	@Override
	public void append(CharSequence text, int start, int end) {
		loading = true;
		super.append(text, start, end);
		loading = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return isInputActive() && super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return isInputActive() && super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		if (listener != null) {
			listener.onSelectionChanged(selStart, selEnd);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (listener != null && !loading) {
			listener.onTextChanged(text, start, lengthBefore, lengthAfter);
		}
	}
}
