/*
 * Assembles an SXSCmmdtyInfos from a head basic info and a main commodity info. The builder
 * creates both parts in its constructor. Callers fill activity fields and main commodity fields
 * through two setter methods, then call buildCmmdtyInfos, which attaches the builder's own two
 * instances to a new result object. Either fill step may be skipped, leaving that part with
 * whatever values its constructor gives.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cmmdtyinfo;

import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSCmmdtyHeadBasicInfo;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSCmmdtyInfos;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSMainCmmdtyInfo;

public class CartInfoBuilder {
    private SXSCmmdtyHeadBasicInfo headBasicInfo;
    private SXSMainCmmdtyInfo mainInfo;

    /**
     * Both parts are created up front, so building never hands a null part to the result.
     */
    public CartInfoBuilder() {
        headBasicInfo = new SXSCmmdtyHeadBasicInfo();
        mainInfo = new SXSMainCmmdtyInfo();
    }

    public void setActivityInfo(String itemNo, String activityType, String activityId) {
        // The item number goes into the head info here and separately into the main info in
        // fillMainCmmdtyInfo; nothing here keeps the two in step.
        headBasicInfo.setItemNo(itemNo);
        headBasicInfo.setActivityId(activityId);
        headBasicInfo.setActivityType(activityType);
    }

    public void fillMainCmmdtyInfo(String itemNo, String tickStatus, String cmmdtyCode,
                                   String shopCode, String cmmdtyQty,
                                   String servicesDesc, String sourcePageType) {
        mainInfo.setItemNo(itemNo);
        mainInfo.setTickStatus(tickStatus);

        mainInfo.setCmmdtyCode(cmmdtyCode);
        mainInfo.setShopCode(shopCode);
        mainInfo.setCmmdtyQty(cmmdtyQty);
        // The quantity and the other values are kept as the given strings, with no parsing or
        // range check here.
        mainInfo.setServicesdesc(servicesDesc);
        mainInfo.setSourcePageType(sourcePageType);
    }

    /**
     * Each call creates a new result around the same two part instances, so later fill calls
     * change what those parts hold.
     */
    public SXSCmmdtyInfos buildCmmdtyInfos() {
        SXSCmmdtyInfos cmmdtyInfos = new SXSCmmdtyInfos();
        cmmdtyInfos.setCmmdtyHeadBasicInfo(headBasicInfo);
        cmmdtyInfos.setMainCmmdtyInfo(mainInfo);
        return cmmdtyInfos;
    }
}
