/*
 * Describes one item in an add-to-cart request, pairing a WMCmmdtyHeadBasicInfo with the
 * WMMainCmmdtyInfo details and a page type of its own. Instances are collected into the list held
 * by WMAddCartParamsModel, and all three fields start null.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 新增购物车的具体商品信息
 */
public class WMCmmdtyInfos implements Serializable {
    private WMCmmdtyHeadBasicInfo cmmdtyHeadBasicInfo;
    private WMMainCmmdtyInfo mainCmmdtyInfo;
    /**
     * This per-item page type is separate from the one in WMAddCartHeadInfo, so the two can differ
     * within one request.
     */
    private String sourcePageType;

    public String getSourcePageType() {
        return sourcePageType;
    }

    public void setSourcePageType(String sourcePageType) {
        this.sourcePageType = sourcePageType;
    }

    public WMCmmdtyHeadBasicInfo getCmmdtyHeadBasicInfo() {
        return cmmdtyHeadBasicInfo;
    }

    public void setCmmdtyHeadBasicInfo(WMCmmdtyHeadBasicInfo cmmdtyHeadBasicInfo) {
        this.cmmdtyHeadBasicInfo = cmmdtyHeadBasicInfo;
    }


    public WMMainCmmdtyInfo getMainCmmdtyInfo() {
        return mainCmmdtyInfo;
    }

    public void setMainCmmdtyInfo(WMMainCmmdtyInfo mainCmmdtyInfo) {
        this.mainCmmdtyInfo = mainCmmdtyInfo;
    }


}
