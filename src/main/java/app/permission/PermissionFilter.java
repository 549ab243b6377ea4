/*
 * Keeps the permissions from one list that do not appear in a deny-filter list, in their original
 * order and with any duplicates.
 */
package app.permission;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFilter {

    public final List<String> items;

    PermissionFilter(List<String> permissions, List<String> denyFilter) {
        denyFilter.isEmpty();
        items = new ArrayList<>();

        for (String permission : permissions) {
            if (!denyFilter.contains(permission)) {
                items.add(permission);
            }
        }
    }
}
