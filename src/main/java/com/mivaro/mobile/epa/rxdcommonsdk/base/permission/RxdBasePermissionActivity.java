/*
 * Base activity that passes every runtime permission result to the shared PermissionHelper, then
 * runs the normal activity handling.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.base.permission;

import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity;
import com.mivaro.mobile.epa.rxdcommonsdk.util.permission.PermissionHelper;

/**
 * [Activity处理PermissionHelper申请权限回调]
 * 继承这个Activity后，权限申请结果自动交给PermissionHelper分发
 */

public abstract class RxdBasePermissionActivity extends RxdBaseActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When either array is null, the helper is skipped, but the superclass still gets the
        // call.
        if (permissions != null && grantResults != null) {
            PermissionHelper.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
