/*
 * Notified when a permission request ends: either everything was granted, or some permissions were
 * denied and passed on with a filter.
 */
package app.permission;

public interface PermissionCallback {
    void onPermissionsGranted();

    void onPermissionsDenied(PermissionFilter filter);
}
