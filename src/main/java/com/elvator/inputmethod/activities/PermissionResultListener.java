/*
 * Permission callback for MainActivity: a grant does nothing, and a denial shows a short toast,
 * since the literal 0 passed to makeText equals Toast.LENGTH_SHORT.
 */
package com.elvator.inputmethod.activities;

import android.widget.Toast;

import app.permission.PermissionCallback;
import app.permission.PermissionFilter;

class PermissionResultListener implements PermissionCallback {

    final MainActivity activity;

    PermissionResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPermissionsGranted() {
    }

    @Override
    public void onPermissionsDenied(PermissionFilter deniedResult) {
        Toast.makeText(this.activity, "权限未允许", 0).show();
    }
}
