package com.elvator.inputmethod.activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elvator.common.Config;

/**
 * Asks for the microphone permission that voice input needs (the keyboard service cannot ask for
 * it itself), says the answer and closes.
 */
public class PermissionActivity extends Activity {
	private static final int REQUEST_RECORD_AUDIO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
			finish();
			return;
		}
		Config.getInstance().speak("语音输入需要麦克风权限");
		requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, REQUEST_RECORD_AUDIO);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
		Config.getInstance().speak(granted ? "已允许使用麦克风，请重新开始语音输入" : "未允许使用麦克风，无法语音输入");
		finish();
	}
}
