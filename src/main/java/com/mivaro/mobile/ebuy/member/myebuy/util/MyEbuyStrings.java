package com.mivaro.mobile.ebuy.member.myebuy.util;

import com.mivaro.mobile.ebuy.member.myebuy.AppHolder;

/**
 * The member module's strings, for code that has no context at hand.
 */
public final class MyEbuyStrings {

    private MyEbuyStrings() {
    }

    public static String getString(int resId) {
        return AppHolder.getInstance().getContext().getString(resId);
    }
}
