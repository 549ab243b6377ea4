/*
 * Sends the user to the system screen that allows this app to install packages, then installs an
 * APK once that is permitted. startAction passes the file path as an extra; onCreate stores it,
 * shows a hint toast and opens Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES for this package.
 * onActivityResult checks canRequestPackageInstalls, starts an ACTION_VIEW install intent when
 * allowed, and closes the activity.
 */
package com.sohu.inputmethod.sogou;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.util.UriFileUtils;

import java.io.File;

// 为了申请安装未知来源应用的权限
public class InstallApkPermissionActiviity extends Activity {

    private static final String FILE_PATH = "file_path";
    /**
     * Matches the settings screen's result to the request made in onCreate; other request codes
     * only lead to finish().
     */
    private static final int REQUEST_CODE = 0x2711;
    private String filePath;

    private void installAPK(Context context, String filePath) {
        // A null or empty path, such as when the activity starts without the extra, installs
        // nothing.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        Uri uri = UriFileUtils.getFiledUri(context, installAPKIntent, file);
        // The package-archive MIME type routes the view intent to an installer.
        installAPKIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        installAPKIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installAPKIntent);
    }

    public static void startAction(Context context, String filePath) {
        Intent intent = new Intent(context, InstallApkPermissionActiviity.class);
        intent.putExtra(FILE_PATH, filePath);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every outcome ends in finish(). Installing happens only with the permission actually
        // granted, whatever the result code. Any other result for this request code shows the
        // failure toast.
        if(resultCode == RESULT_OK || getPackageManager().canRequestPackageInstalls()){
            if (requestCode == REQUEST_CODE) {
                boolean canInstall = getPackageManager().canRequestPackageInstalls();
                if(canInstall) {
                    installAPK(this, filePath);
                } else {
                    // The duration 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(this, R.string.request_permission_check_permission_in_settings_read_install_package_fail,0).show();
                }
            }
        }else{
            if (requestCode == REQUEST_CODE) {
                Toast.makeText(this, R.string.request_permission_check_permission_in_settings_read_install_package_fail, Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the starting intent lacks the extra; installAPK then returns without doing
        // anything.
        filePath = getIntent().getStringExtra(FILE_PATH);
        Toast.makeText(this, R.string.request_permission_check_permission_in_settings_read_install_package, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE);
    }
}
