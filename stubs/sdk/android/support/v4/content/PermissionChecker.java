package android.support.v4.content;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the support library's PermissionChecker (not served here): the members the app
 * calls, handed on to the framework.
 */
public final class PermissionChecker {
    public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;

    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
