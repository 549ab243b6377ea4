/*
 * Reuses the phrase editor with its own prompts, which ignore add versus edit, and replaces the
 * commit: the trimmed word goes back under addword with RESULT_OK, skipping the base commit.
 */
package com.elvator.inputmethod.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.elvator.support.Fusion;

/**
 * 手动增加自造词：右划保存（空内容不保存），左划取消；结果在 addword 中返回
 */
public class WordAddActivity extends CommonphrasesInput {

	@Override
	protected String getPrompt(boolean adding) {
		return "手动增加自造词，输入完成后右划保存，左划取消";
	}

	@Override
	protected String getEmptyPrompt() {
		return "自造词不能为空";
	}

	@Override
	protected void finishWithCommit() {
		String word = mEditText.getText().toString().trim();
		if (TextUtils.isEmpty(word)) {
			Fusion.syncForceTTS(getEmptyPrompt());
			return;
		}
		setResult(Activity.RESULT_OK, new Intent().putExtra("addword", word));
		finish();
	}
}
