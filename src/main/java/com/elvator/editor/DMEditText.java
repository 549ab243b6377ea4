package com.elvator.editor;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The editor's text view. It reads while its input type is TYPE_NULL and edits otherwise; leaving
 * the edit state commits the edit to the listener.
 */
public class DMEditText extends EditText {

	public interface EditActionListener {
		void onSelectionChanged(int selStart, int selEnd);

		void onEditCommitted();

		void onTextChanged(CharSequence s, int start, int before, int count);
	}

	private EditActionListener listener;

	public DMEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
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
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		if (listener != null) {
			listener.onSelectionChanged(selStart, selEnd);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (listener != null) {
			listener.onTextChanged(text, start, lengthBefore, lengthAfter);
		}
	}
}
