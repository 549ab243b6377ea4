/*
 * Opens the input-method settings fragment as the first screen, and in the same onCreate asks for
 * microphone and contacts access with request code 100, handing the outcome to
 * PermissionResultListener.
 */
package com.elvator.inputmethod.activities;

import android.Manifest;
import android.os.Bundle;

import com.elvator.support.ui.CommonListActivity;

import app.permission.PermissionHelper;
import app.permission.PermissionRequest;

/**
 * 启动界面：进入输入法设置，并申请语音输入与通讯录词库所需的权限
 */
public class MainActivity extends CommonListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enter(new InputMethodSettingsFragment(this));
		PermissionRequest.Builder request = PermissionHelper.with(this);
		request.setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS);
		request.start(100, new PermissionResultListener(this));
	}
}
