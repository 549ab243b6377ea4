/*
 * Shows a warning dialog when the hosting Activity lacks a runtime permission. The dialog either
 * tells the user to enable the permission in settings, or explains why it is needed and then asks
 * for it again. Each constructor picks the message from the permission string and sets
 * mNeedExplain, and showWarningDialog builds one of two button layouts from that flag. In the
 * explain layout, Next calls Activity.requestPermissions with the stored request code, so the
 * grant result goes back to that Activity. The SogouDialog is created lazily in showWarningDialog
 * and dropped again by closeSogouDialog and the explain-mode buttons.
 */
package com.sohu.inputmethod.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.sogou.SogouDialog;
import com.sohu.inputmethod.util.PermissionRequestUtil;

public class RequestPermissionSogouDialog {

    /**
     * Created on the first showWarningDialog call and reused until closeSogouDialog or an
     * explain-mode button sets it back to null. The next show then builds a fresh dialog that has
     * none of the listeners set on the old one.
     */
    private SogouDialog mAlertDialog = null;

    private Activity mActivity;

    /**
     * The single permission used by the first two constructors. Next requests it when
     * mIsMultiPermission is false, and the MIUI SMS check compares against it.
     */
    private String mDenyPermission;

    /**
     * Set only by the multi-permission constructor and passed whole to requestPermissions.
     */
    private String[] mDenyPermissions;

    /**
     * Passed to requestPermissions. It stays 0 for the settings-only constructor, whose layout
     * never requests anything.
     */
    private int mRequestCode;

    /**
     * Defaults to true. When set, Cancel, OK and the black-click listener also finish mActivity
     * after dismissing.
     */
    private boolean mFinishWhenCancel;

    private String mDialogMessage;

    /**
     * Chooses the button layout: false gives a single OK button, and true gives Cancel plus a Next
     * button that requests the permission again.
     */
    private boolean mNeedExplain;

    /**
     * Public so callers can tell after dismissal whether Cancel was used. Cancel sets it to true
     * and Next resets it to false, except on the MIUI SMS path, which leaves it untouched.
     */
    public boolean mIsCancelBtnClicked;

    private boolean mIsMultiPermission;

    /**
     * Settings-only mode: maps the permission to a message asking the user to enable it in system
     * settings. Both location permissions share one message, and a permission not listed here
     * leaves mDialogMessage null.
     */
    public RequestPermissionSogouDialog(Activity activity, String permission) {
        this.mFinishWhenCancel = true;
        this.mIsCancelBtnClicked = false;
        this.mIsMultiPermission = false;
        this.mActivity = activity;
        this.mDenyPermission = permission;
        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permission_check_permission_in_settings_storage);
        } else if ("android.permission.READ_CONTACTS".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permission_check_permission_in_settings_contact);
        } else if ("android.permission.CAMERA".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permission_check_permission_in_settings_camera);
        } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permission_check_permission_in_settings_record_audio);
        } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permission) || "android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permission_check_permission_in_settings_location);
        } else if ("android.permission.READ_SMS".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permission_check_permission_in_settings_read_sms);
        }
        this.mNeedExplain = false;
    }

    /**
     * Explain mode: the message says why the permission is needed, and Next will request it with
     * requestCode. Camera fills the generic base message with the camera name instead of using a
     * dedicated string, and unlisted permissions leave the message null.
     */
    public RequestPermissionSogouDialog(Activity activity, String permission, int requestCode) {
        this.mFinishWhenCancel = true;
        this.mIsCancelBtnClicked = false;
        this.mIsMultiPermission = false;
        this.mActivity = activity;
        this.mDenyPermission = permission;
        this.mRequestCode = requestCode;
        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permission_check_permission_explain_storage);
        } else if ("android.permission.READ_CONTACTS".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permission_check_permission_explain_contact);
        } else if ("android.permission.CAMERA".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permissions_message_base, this.mActivity.getString(R.string.permission_camera));
        } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permission_check_permission_explain_audio);
        } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permission) || "android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permission_check_permission_explain_location);
        } else if ("android.permission.READ_SMS".equals(permission)) {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permission_check_permission_explain_read_sms);
        }
        this.mNeedExplain = true;
    }

    /**
     * Multi-permission mode: joins the display names of the permissions with '/' and formats them
     * into messageResId, or into the base message when messageResId is Integer.MIN_VALUE. For
     * example, {CAMERA, RECORD_AUDIO} gives the camera name, '/', then the audio name. A
     * permission outside the five listed, READ_SMS included, adds no name but still gets its
     * separator.
     */
    public RequestPermissionSogouDialog(Activity activity, String[] permissions, int messageResId, int requestCode) {
        this.mFinishWhenCancel = true;
        this.mIsCancelBtnClicked = false;
        this.mIsMultiPermission = false;
        this.mActivity = activity;
        this.mDenyPermissions = permissions;
        this.mRequestCode = requestCode;
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < permissions.length; index++) {
            String permission = permissions[index];
            if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                sb.append(this.mActivity.getString(R.string.permission_storage));
            } else if ("android.permission.READ_CONTACTS".equals(permission)) {
                sb.append(this.mActivity.getString(R.string.permission_contace));
            } else if ("android.permission.CAMERA".equals(permission)) {
                sb.append(this.mActivity.getString(R.string.permission_camera));
            } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
                sb.append(this.mActivity.getString(R.string.permission_record_audio));
            } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permission) || "android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
                sb.append(this.mActivity.getString(R.string.permission_location));
            }
            // The separator is skipped after the last entry, so a one-element array produces no
            // '/'.
            if (index < permissions.length - 1) {
                sb.append("/");
            }
        }
        // Integer.MIN_VALUE means no custom message resource was given
        if (messageResId != Integer.MIN_VALUE) {
            this.mDialogMessage = this.mActivity.getString(messageResId, sb.toString());
        } else {
            this.mDialogMessage = this.mActivity.getString(R.string.request_permissions_message_base, sb.toString());
        }
        this.mNeedExplain = true;
        // Makes Next send the whole mDenyPermissions array instead of mDenyPermission.
        this.mIsMultiPermission = true;
    }

    /**
     * Read when a button is clicked, so it can still be changed after showWarningDialog.
     */
    public void setFinishWhenCancel(boolean finishWhenCancel) {
        this.mFinishWhenCancel = finishWhenCancel;
    }

    /**
     * Ignored when no dialog exists yet: before the first showWarningDialog, or after
     * closeSogouDialog or an explain-mode button has cleared it. A null listener is ignored too.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        Dialog dialog = this.mAlertDialog;
        if (dialog != null && onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * Reuses an existing dialog, but resets the title, text, buttons and listeners on every call
     * before showing it.
     */
    public void showWarningDialog() {
        if (this.mAlertDialog == null) {
            this.mAlertDialog = new SogouDialog(this.mActivity);
        }
        this.mAlertDialog.setTitle(R.string.title_warning_dialog);
        this.mAlertDialog.setContentText(this.mDialogMessage);
        if (this.mNeedExplain) {
            this.mAlertDialog.setButtonLeftText(R.string.cancel);
            this.mAlertDialog.setHomeStyle();
            this.mAlertDialog.setWindowParam();
            this.mAlertDialog.setOnClickButtonLeftListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    try {
                        // The flag is set before dismiss, so it is already true when any dismiss
                        // listener runs.
                        RequestPermissionSogouDialog.this.mIsCancelBtnClicked = true;
                        if (RequestPermissionSogouDialog.this.mAlertDialog != null && RequestPermissionSogouDialog.this.mAlertDialog.isShowing()) {
                            RequestPermissionSogouDialog.this.mAlertDialog.dismiss();
                        }
                        // Dropping the reference makes the next showWarningDialog build a new
                        // dialog.
                        RequestPermissionSogouDialog.this.mAlertDialog = null;
                        if (RequestPermissionSogouDialog.this.mFinishWhenCancel) {
                            RequestPermissionSogouDialog.this.mActivity.finish();
                        }
                    } catch (Exception unused) {
                    }
                }
            });
            this.mAlertDialog.setButtonRightText(R.string.btn_next);
            this.mAlertDialog.setOnClickButtonRightListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    try {
                        // On MIUI, SMS permission has to be granted from the app detail settings page
                        if ("android.permission.READ_SMS".equals(RequestPermissionSogouDialog.this.mDenyPermission) && Environment.isMiui()) {
                            PermissionRequestUtil.getAppDetailSettingIntent(RequestPermissionSogouDialog.this.mActivity);
                            // This path dismisses without clearing mAlertDialog or
                            // mIsCancelBtnClicked, and without calling requestPermissions.
                            RequestPermissionSogouDialog.this.mAlertDialog.dismiss();
                            return;
                        }
                        // Reset before dismiss, so a dismiss listener sees that Next was used.
                        RequestPermissionSogouDialog.this.mIsCancelBtnClicked = false;
                        if (RequestPermissionSogouDialog.this.mAlertDialog != null && RequestPermissionSogouDialog.this.mAlertDialog.isShowing()) {
                            RequestPermissionSogouDialog.this.mAlertDialog.dismiss();
                        }
                        RequestPermissionSogouDialog.this.mAlertDialog = null;
                        // requestPermissions exists only from API 23. On older releases Next only
                        // closes the dialog.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (RequestPermissionSogouDialog.this.mIsMultiPermission) {
                                RequestPermissionSogouDialog.this.mActivity.requestPermissions(RequestPermissionSogouDialog.this.mDenyPermissions, RequestPermissionSogouDialog.this.mRequestCode);
                            } else {
                                RequestPermissionSogouDialog.this.mActivity.requestPermissions(new String[]{RequestPermissionSogouDialog.this.mDenyPermission}, RequestPermissionSogouDialog.this.mRequestCode);
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
            });
        } else {
            // Settings-only layout: OK on the right and no Cancel. Unlike the explain buttons,
            // these listeners dismiss but keep mAlertDialog for reuse.
            this.mAlertDialog.hideButtonLeft();
            this.mAlertDialog.setHomeStyle();
            this.mAlertDialog.setWindowParam();
            this.mAlertDialog.setButtonRightText(R.string.ok);
            this.mAlertDialog.setOnClickButtonRightListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (RequestPermissionSogouDialog.this.mAlertDialog != null && RequestPermissionSogouDialog.this.mAlertDialog.isShowing()) {
                        RequestPermissionSogouDialog.this.mAlertDialog.dismiss();
                    }
                    try {
                        if (RequestPermissionSogouDialog.this.mFinishWhenCancel) {
                            RequestPermissionSogouDialog.this.mActivity.finish();
                        }
                    } catch (Exception unused) {
                    }
                }
            });
            // Does the same as OK: dismiss if showing, then finish mActivity when
            // mFinishWhenCancel is set.
            this.mAlertDialog.setOnBlackClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (RequestPermissionSogouDialog.this.mAlertDialog != null && RequestPermissionSogouDialog.this.mAlertDialog.isShowing()) {
                        RequestPermissionSogouDialog.this.mAlertDialog.dismiss();
                    }
                    try {
                        if (RequestPermissionSogouDialog.this.mFinishWhenCancel) {
                            RequestPermissionSogouDialog.this.mActivity.finish();
                        }
                    } catch (Exception unused) {
                    }
                }
            });
        }
        // Installed in both layouts. The back key press and every other key return false and get
        // the dialog's default handling.
        this.mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override // android.content.DialogInterface.OnKeyListener
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Swallow the back key release so the dialog cannot be dismissed with it
                if (keyCode == 4 && keyEvent.getAction() == 1) {
                    return true;
                }
                return false;
            }
        });
        this.mAlertDialog.show();
    }

    /**
     * Dismisses only if showing, but always drops the reference, so it can be called when the
     * dialog was never shown or is already closed.
     */
    public void closeSogouDialog() {
        Dialog dialog = this.mAlertDialog;
        if (dialog != null && dialog.isShowing()) {
            this.mAlertDialog.dismiss();
        }
        this.mAlertDialog = null;
    }
}
