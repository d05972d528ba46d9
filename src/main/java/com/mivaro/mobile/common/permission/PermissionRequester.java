package com.mivaro.mobile.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for runtime permissions and tells the callback, for each permission, whether it
 * was granted or rejected (and whether "never ask again" was chosen). The activity hands its
 * {@link Activity#onRequestPermissionsResult} on to {@link #onRequestPermissionsResult}.
 */
public class PermissionRequester {

    private static final int REQUEST_CODE = 0x5E1;

    public interface Callback {
        void onGranted(String permission);

        void onRejected(String permission, boolean never);
    }

    private final Activity mActivity;
    private final List<String> mPermissions;
    private final Callback mCallback;

    private PermissionRequester(Builder builder) {
        mActivity = builder.activity;
        mPermissions = builder.permissions;
        mCallback = builder.callback;
    }

    /** Asks for the permissions not yet granted; those already granted are reported at once. */
    public void request() {
        List<String> wanted = new ArrayList<String>();
        for (String permission : mPermissions) {
            if (isGranted(permission)) {
                granted(permission);
            } else {
                wanted.add(permission);
            }
        }
        if (!wanted.isEmpty()) {
            mActivity.requestPermissions(wanted.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted(permissions[i]);
            } else if (mCallback != null) {
                boolean never = !mActivity.shouldShowRequestPermissionRationale(permissions[i]);
                mCallback.onRejected(permissions[i], never);
            }
        }
    }

    private void granted(String permission) {
        if (mCallback != null) {
            mCallback.onGranted(permission);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final List<String> permissions = new ArrayList<String>();
        private Callback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder permission(String permission) {
            permissions.add(permission);
            return this;
        }

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public PermissionRequester build() {
            return new PermissionRequester(this);
        }
    }
}
