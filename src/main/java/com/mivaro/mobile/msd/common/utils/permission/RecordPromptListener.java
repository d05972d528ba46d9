/*
 * Maps the record prompt's two buttons onto a PermissionListener: the negative button allows
 * access and the positive button forbids it.
 */
package com.mivaro.mobile.msd.common.utils.permission;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

final class RecordPromptListener implements DialogOnClickListener {
    final PermissionListener permissionListener;

    RecordPromptListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public void negative(boolean prompt) {
        // A stored true makes perRecord skip the dialog on later calls.
        SuningSP.getInstance().putPreferencesVal(PermissionContants.ON_RECORD, prompt);
        this.permissionListener.allow();
    }

    public void positive() {
        this.permissionListener.forbid();
    }
}
