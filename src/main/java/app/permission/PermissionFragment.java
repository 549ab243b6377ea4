package app.permission;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Headless fragment (tag "EasyPermission") that asks the system for a request's permissions and
 * hands the answer to the request's callback.
 */
public class PermissionFragment extends Fragment {
    private final SparseArray<PermissionRequest> pending = new SparseArray<>();

    void startRequest(PermissionRequest request) {
        pending.put(request.requestCode, request);
        requestPermissions(request.permissions, request.requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = pending.get(requestCode);
        if (request == null) {
            return;
        }
        pending.remove(requestCode);
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        if (granted.size() == request.permissions.length) {
            request.callback.onPermissionsGranted();
        } else {
            // The filter keeps the permissions that were not granted.
            request.callback.onPermissionsDenied(new PermissionFilter(Arrays.asList(request.permissions), granted));
        }
    }
}
