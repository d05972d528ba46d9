package com.mivaro.mobile.permission;

import java.util.List;

/**
 * Hears how a permission request went.
 */
public interface PermissionListener {

    /**
     * One result a permission asked for, in the order asked.
     */
    void onPermissionResult(List<PermissionResultModel> result);

    /**
     * The answer to the explanation shown before asking again for a permission once refused.
     */
    void onDialogAgreeResult(boolean isAgree);
}
