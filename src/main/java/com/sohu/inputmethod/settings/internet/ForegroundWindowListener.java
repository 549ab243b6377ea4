package com.sohu.inputmethod.settings.internet;

/**
 * A foreground window (activity or tab) that follows a network request: the request calls these
 * as it is created, started and stopped, and onWindowStop carries the request's result code.
 */
public interface ForegroundWindowListener {
    void onWindowCreate();

    void onWindowStart();

    void onWindowResume();

    void onWindowStop(int result);

    void onWindowHide();

    void onWindowDestory();
}
