package com.mivaro.service.ebuy.service.statistics;

import android.os.Bundle;

/**
 * Static entry to the statistics back ends that StatisticsManager holds. Each call does nothing
 * while no back end is built.
 */
public final class StatisticsTools {

    private StatisticsTools() {
    }

    private static IStatistics sa() {
        return StatisticsManager.getInstance().getSAStatistics();
    }

    private static IStatistics ct() {
        return StatisticsManager.getInstance().getCTStatistics();
    }

    /**
     * A click on the element with that click number.
     */
    public static void setClickEvent(String clickNo) {
        customEvent("click", "clickno", clickNo);
    }

    /**
     * A click on a page element named by page, module and element ids, with an optional
     * product and shop.
     */
    public static void setSPMClick(String pageId, String modId, String eleId, String prdId,
                                   String shopId) {
        customEvent("spmclick", "pageid$@$modid$@$eleid$@$prdid$@$shopid",
                pageId + "$@$" + modId + "$@$" + eleId + "$@$" + (prdId == null ? "" : prdId)
                        + "$@$" + (shopId == null ? "" : shopId));
    }

    /**
     * A custom event with its field names and values.
     */
    public static void customEvent(String eventName, String names, String values) {
        IStatistics sa = sa();
        if (sa != null) {
            Bundle bundle = new Bundle();
            bundle.putString("eventname", eventName);
            bundle.putString("names", names);
            bundle.putString("valus", values);
            sa.customEvent(bundle);
        }
    }

    public static void location(String province, String city, String district, String street,
                                String latitude, String longitude) {
        Bundle bundle = new Bundle();
        bundle.putString("province", province);
        bundle.putString("city_list", city);
        bundle.putString("district", district);
        bundle.putString("street", street);
        bundle.putString("latitude", latitude);
        bundle.putString("longitude", longitude);
        IStatistics sa = sa();
        if (sa != null) {
            sa.location(bundle);
        }
        IStatistics ct = ct();
        if (ct != null) {
            ct.location(bundle);
        }
    }

    /**
     * bundle: "loginName", "membershipNumber", "userId".
     */
    public static void login(Bundle bundle) {
        IStatistics sa = sa();
        if (sa != null) {
            sa.login(bundle);
        }
        IStatistics ct = ct();
        if (ct != null) {
            ct.login(bundle);
        }
    }

    public static void loginOut() {
        IStatistics sa = sa();
        if (sa != null) {
            sa.loginOut(null);
        }
        IStatistics ct = ct();
        if (ct != null) {
            ct.loginOut(null);
        }
    }

    public static void order(String orderId, String orderDetail) {
        IStatistics sa = sa();
        if (sa instanceof ISAStatistics) {
            Bundle bundle = new Bundle();
            bundle.putString("order", orderId);
            bundle.putString("orderDetail", orderDetail);
            ((ISAStatistics) sa).order(bundle);
        }
    }
}
