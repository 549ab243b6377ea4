package app.permission;

/**
 * One runtime permission request: the permissions, the request code and the callback that hears
 * the outcome. Made with PermissionHelper.with(activity).setPermissions(...).start(code, callback).
 */
public class PermissionRequest {
    final String[] permissions;
    final int requestCode;
    final PermissionCallback callback;

    private PermissionRequest(Builder builder, int requestCode, PermissionCallback callback) {
        this.permissions = builder.permissions;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public static class Builder {
        private final PermissionHelper helper;
        private String[] permissions = new String[0];

        Builder(PermissionHelper helper) {
            this.helper = helper;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Asks for the permissions still denied; the callback hears the outcome. */
        public void start(int requestCode, PermissionCallback callback) {
            helper.requestPermissions(new PermissionRequest(this, requestCode, callback));
        }
    }
}
