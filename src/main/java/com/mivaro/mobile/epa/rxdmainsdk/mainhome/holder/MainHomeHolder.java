/*
 * Keeps the home page's CreditQuota and three HomeItemInfo entries in public static fields, so
 * every caller sees the same values until they are replaced or cleared. This holds whether the
 * caller goes through INSTANCE or reads the fields directly. The instance getters and setters only
 * read and write those statics.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.holder;

import com.mivaro.mobile.epa.rxdmainsdk.mainhome.state.HomeItemInfo;
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.model.CreditQuota;

/**
 * Description : 首页数据的静态持有类
 */
public final class MainHomeHolder {

    /**
     * The private constructor makes INSTANCE the only instance, but the data lives in statics, so
     * it is shared no matter which reference is used.
     */
    public static final MainHomeHolder INSTANCE = new MainHomeHolder();
    public static CreditQuota homeData;
    public static HomeItemInfo topData;
    public static HomeItemInfo bottomData;
    public static HomeItemInfo floatData;

    private MainHomeHolder() {
    }

    public final CreditQuota getHomeData() {
        return homeData;
    }

    public final void setHomeData(CreditQuota homeData) {
        MainHomeHolder.homeData = homeData;
    }

    public final void setTopData(HomeItemInfo topData) {
        MainHomeHolder.topData = topData;
    }

    public final HomeItemInfo getTopData() {
        return topData;
    }

    public final void setBottomData(HomeItemInfo bottomData) {
        MainHomeHolder.bottomData = bottomData;
    }

    public final HomeItemInfo getBottomData() {
        return bottomData;
    }

    /**
     * floatData has a setter but no getter here, so it is read through the public static field.
     */
    public final void setFloatData(HomeItemInfo floatData) {
        MainHomeHolder.floatData = floatData;
    }

    /**
     * Resets all four fields to null, so every getter returns null until the matching setter runs
     * again.
     */
    public final void clear() {
        homeData = null;
        topData = null;
        bottomData = null;
        floatData = null;
    }
}
