package com.elvator.inputmethod.activities;

import com.elvator.support.app.DefaultAsyncTask;

/**
 * 检查更新的后台任务：查到新版本后下载安装包，交给 ApkDownloadTask 安装
 */
abstract class DownloadFragment extends DefaultAsyncTask {
}
