package com.mivaro.mobile.permission;

/**
 * Whether one permission is granted.
 */
public class PermissionResultModel {

    private final String permission;
    private final boolean grant;

    public PermissionResultModel(String permission, boolean grant) {
        this.permission = permission;
        this.grant = grant;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isGrant() {
        return grant;
    }
}
