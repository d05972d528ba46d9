package com.mivaro.mobile.common.e;

import com.mivaro.mobile.common.utils.ClickUtils;

/** Tells a double tap from a deliberate one. */
public class ClickGuard {

    /** True when this click comes too soon after the last one, so it should be ignored. */
    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }
}
