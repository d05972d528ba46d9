package com.mivaro.mobile.common.permission;

import com.mivaro.mobile.ebuy.snsdk.permission.system.AndroidSystem;

/** Hands out the one {@link AndroidSystem} that opens the system settings screens. */
public class AndroidSystemProvider {

    private static final AndroidSystem SYSTEM = new AndroidSystem();

    public static AndroidSystem get() {
        return SYSTEM;
    }
}
