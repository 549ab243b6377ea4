/*
 * Edits one common phrase in a single text field. startForResult passes any existing text as
 * initial_value, and onCreate fills and focuses the field, then speaks a prompt that depends on
 * whether text was passed. It also installs a gesture handler: action 3 finishes with no commit,
 * and action 4 goes to finishWithCommit. That commit path refuses text that is blank after
 * trimming and otherwise defers to the base form activity.
 */
package com.elvator.inputmethod.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.elvator.common.InputTouchFormActivity;
import com.elvator.common.gesture.GestureTouchHandler;
import com.elvator.inputmethod.R;
import com.elvator.support.Fusion;

/**
 * 常用短语的输入界面：右划保存（空内容不保存），左划取消；结果在 result_value 中返回
 */
public class CommonphrasesInput extends InputTouchFormActivity {

	public static void startForResult(Activity activity, String initial, int requestCode) {
		Intent intent = new Intent(activity, CommonphrasesInput.class);
		intent.putExtra("initial_value", initial);
		activity.startActivityForResult(intent, requestCode);
	}

	protected String getPrompt(boolean adding) {
		return (adding ? "添加常用短语" : "修改常用短语") + "，输入完成后右划保存，左划取消";
	}

	protected String getEmptyPrompt() {
		return "常用短语不能为空";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.universal_editor_layout);
		EditText editText = (EditText) findViewById(R.id.name);
		String initial = getIntent().getStringExtra("initial_value");
		if (initial != null) {
			editText.setText(initial);
			editText.setSelection(initial.length());
		}
		editText.requestFocus();
		bindEditText(editText);
		// A null extra means adding, so only a missing extra gives the add wording; an
		// empty-string extra still counts as editing.
		mEnterString = getPrompt(initial == null);
		Fusion.syncForceTTS(mEnterString);
		new GestureTouchHandler(this, (RelativeLayout) findViewById(R.id.RelativeLayout)) {
			@Override
			protected void dispatchAction(int action, MotionEvent event) {
				if (action == 3) {
					finish();
				} else if (action == 4) {
					finishWithCommit();
				}
			}
		};
	}

	@Override
	protected void finishWithCommit() {
		if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
			Fusion.syncForceTTS(getEmptyPrompt());
			return;
		}
		super.finishWithCommit();
	}
}
