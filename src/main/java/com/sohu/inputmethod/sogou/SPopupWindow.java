/*
 * PopupWindow subclass whose dismiss, showAtLocation and update print exceptions instead of
 * throwing them, and whose showAtLocation skips showing unless the parent has a window token with
 * a live binder. setWindowLayoutType goes to a static helper that writes PopupWindow's private
 * mWindowLayoutType field by reflection; that helper accepts any PopupWindow.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SPopupWindow extends PopupWindow {

    private static final String TAG = "SPopupWindow";

    private static final boolean DEBUG = false;

    public SPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public SPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public SPopupWindow(View contentView) {
        super(contentView);
    }

    public SPopupWindow(Context context) {
        super(context);
    }

    /**
     * 通过反射设置 PopupWindow 的 mWindowLayoutType，出现异常时忽略。
     */
    public static void setPopupWindowLayoutType(PopupWindow window, int type) {
        // A null window is a no-op, and any reflection failure is swallowed, so the layout type
        // silently stays unchanged.
        if (window == null) return;
        try {
            Field field;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                field = PopupWindow.class.getDeclaredField("mWindowLayoutType");
                field.setAccessible(true);
                field.set(window, type);
            } else {
                // From API 28 the field lookup invokes Class.getDeclaredField through
                // Method.invoke instead of calling it directly; both branches then write the same
                // field.
                Method method = Class.class.getDeclaredMethod("getDeclaredField", String.class);
                field = (Field) method.invoke(PopupWindow.class, "mWindowLayoutType");
                field.setAccessible(true);
                field.set(window, type);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWindowLayoutType(int layoutType) {
        // Overriding the public setter routes every layout type change through the reflection
        // helper instead of the superclass.
        setPopupWindowLayoutType(SPopupWindow.this, layoutType);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            // A parent not yet attached to a window has no token, so the popup silently does not
            // appear and must be shown again after attachment.
            if (parent != null && parent.getWindowToken() != null && parent.getWindowToken().isBinderAlive()) {
                super.showAtLocation(parent, gravity, x, y);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        try {
            super.update(x, y, width, height, force);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
