package com.mivaro.mobile.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import com.mivaro.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for an activity, which needs to forward nothing: the request runs
 * through a fragment of its own, which hears the answer. Permissions held already are reported
 * at once; for one refused before, an explanation comes first.
 */
public class PermissionHelper {

    private static final String FRAGMENT_TAG = "permission_helper";

    private final Activity mActivity;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public void requestPermissions(final String[] permissions, final int requestCode,
                                   final PermissionListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(permissions)) {
            report(permissions, null, listener);
            return;
        }
        boolean explain = false;
        for (String permission : permissions) {
            explain |= mActivity.shouldShowRequestPermissionRationale(permission);
        }
        if (!explain) {
            request(permissions, requestCode, listener);
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setMessage(R.string.snbase_permission_explain)
                .setCancelable(false)
                .setNegativeButton(R.string.snbase_permission_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogAgreeResult(false);
                    }
                })
                .setPositiveButton(R.string.snbase_permission_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogAgreeResult(true);
                        request(permissions, requestCode, listener);
                    }
                })
                .show();
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void request(String[] permissions, int requestCode, PermissionListener listener) {
        FragmentManager manager = mActivity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.requestCode = requestCode;
        fragment.listener = listener;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    static void report(String[] permissions, int[] grantResults, PermissionListener listener) {
        List<PermissionResultModel> result = new ArrayList<PermissionResultModel>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults == null
                    || (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            result.add(new PermissionResultModel(permissions[i], granted));
        }
        if (listener != null) {
            listener.onPermissionResult(result);
        }
    }

    /**
     * Asks once it is added and reports the answer, then removes itself.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        int requestCode;
        PermissionListener listener;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null && listener != null) {
                requestPermissions(permissions, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] asked, int[] grantResults) {
            if (code == requestCode && listener != null) {
                PermissionListener target = listener;
                listener = null;
                report(permissions, grantResults, target);
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
