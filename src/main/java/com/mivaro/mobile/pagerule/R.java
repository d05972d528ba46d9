package com.mivaro.mobile.pagerule;

/**
 * @类名：R
 */
public final class R {
    public static final class string {

        public static final int app_name = 2131231080;
    }
}
