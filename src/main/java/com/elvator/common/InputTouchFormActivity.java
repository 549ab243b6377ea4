package com.elvator.common;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

/**
 * A touch form around one edit field; finishing with commit returns the field's text as
 * "result_value" with RESULT_OK.
 */
public class InputTouchFormActivity extends TouchFormActivity {
	protected EditText mEditText = null;

	public void bindEditText(EditText editText) {
		mEditText = editText;
	}

	protected void finishWithCommit() {
		Intent data = new Intent();
		if (mEditText != null) {
			data.putExtra("result_value", mEditText.getText().toString());
		}
		setResult(Activity.RESULT_OK, data);
		finish();
	}
}
