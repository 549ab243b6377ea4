/*
 * Checks and requests Android runtime permissions through a headless fragment attached to an
 * activity. with() builds a helper that reuses or adds the fragment tagged "EasyPermission" and
 * hands the helper to a request builder. Later, requestPermissions either passes the request to
 * that fragment or calls the granted callback directly. The static helpers filter permission lists
 * by grant state or by rationale need, and they check grants only on Android M and later.
 */
package app.permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private PermissionFragment fragment;

    private PermissionHelper(Activity activity) {
        // Looking the fragment up by tag means repeated helpers on one activity share a single
        // fragment instead of stacking new ones.
        fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("EasyPermission");

        boolean needToCreate = fragment == null;

        if (needToCreate) {
            fragment = new PermissionFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction().add(fragment, "EasyPermission").commit();
            // Runs the add right away, so the fragment is attached and has a context before
            // requestPermissions uses it.
            fragmentManager.executePendingTransactions();
        }
    }

    public static PermissionRequest.Builder with(Activity activity) {
        return new PermissionRequest.Builder(new PermissionHelper(activity));
    }

    public static List<String> getPermissionsNeedingRationale(Activity host, String... perms) {
        List<String> needRationale = new ArrayList<>();

        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                needRationale.add(perm);
            }
        }
        return needRationale;
    }

    /**
     * @param context 上下文
     * @param perms   权限列表
     * @return 未授予的权限
     */
    public static List<String> getDeniedPermissions(Context context, String... perms) {
        List<String> ret = new ArrayList<>();
        for (String perm : perms) {
            if (!hasPermission(context, perm)) {
                ret.add(perm);
            }
        }
        return ret;
    }

    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermission(Context context, String perm) {
        // Below Android M every permission counts as granted, so getDeniedPermissions returns an
        // empty list there.
        return !isOverMarshmallow() || PermissionChecker.checkSelfPermission(context, perm) == PermissionChecker.PERMISSION_GRANTED;
    }

    public static String[] toStringArray(List<String> list) {
        return list.toArray(new String[list.size()]);
    }

    void requestPermissions(PermissionRequest request) {
        PermissionCallback callback = request.callback;
        // 是否需要对权限，做进行详细分析
        if (isOverMarshmallow()) {
            String[] permissions = request.permissions;
            List<String> deniedPermissions = getDeniedPermissions(fragment.getContext(), permissions);

            //发现未授予的权限，进行征询收权限！
            if (!deniedPermissions.isEmpty()) {
                // The fragment receives the whole request, including every permission and not only
                // the denied ones, and the callback is not invoked here.
                fragment.startRequest(request);
                return;
            }
        }
        //已经通过了所有的权限，执行回调，跳过后面的流程！
        callback.onPermissionsGranted();
    }

}
