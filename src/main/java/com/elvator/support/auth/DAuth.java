package com.elvator.support.auth;

import android.app.Activity;

/**
 * The older name of the cloud sign-in; it hands on to NewDAuth, so both names share one state.
 */
public class DAuth {

    private static DAuth sInstance;

    public static synchronized DAuth getInstance() {
        if (sInstance == null) {
            sInstance = new DAuth();
        }
        return sInstance;
    }

    public static boolean isLogin() {
        return NewDAuth.isLogin();
    }

    public String getAuthToken() {
        return NewDAuth.getInstance().getAuthToken();
    }

    public void loginCloud(Activity activity, String applicant, IDAuthTask task) {
        NewDAuth.getInstance().loginCloud(activity, applicant, task);
    }
}
