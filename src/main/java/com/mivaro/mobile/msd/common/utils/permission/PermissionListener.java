/*
 * Receives the outcome of a permission request: allow or forbid.
 */
package com.mivaro.mobile.msd.common.utils.permission;

public interface PermissionListener {

    public void allow();

    public void forbid();
}
