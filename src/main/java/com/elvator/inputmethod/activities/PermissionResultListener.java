package com.elvator.inputmethod.activities;

import android.widget.Toast;

import app.permission.a_2;
import app.permission.c;

/**
 * Only the overload that takes a result shows anything; the no-argument one does nothing.
 */
class PermissionResultListener implements c {

    final MainActivity activity;

    PermissionResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(a_2 deniedResult) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "权限未允许", 0).show();
    }
}
