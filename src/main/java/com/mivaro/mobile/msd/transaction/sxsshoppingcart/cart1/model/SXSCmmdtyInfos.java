/*
 * One product entry for an add-to-cart request, pairing the head basic info with the main product
 * line. SXSAddCartParamsModel holds a list of these entries.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;

public class SXSCmmdtyInfos implements Serializable{
    //    商品头部基本信息
    private SXSCmmdtyHeadBasicInfo cmmdtyHeadBasicInfo;

    //    主商品信息
    private SXSMainCmmdtyInfo mainCmmdtyInfo;

    public SXSCmmdtyHeadBasicInfo getCmmdtyHeadBasicInfo() {
        return cmmdtyHeadBasicInfo;
    }

    public void setCmmdtyHeadBasicInfo(SXSCmmdtyHeadBasicInfo cmmdtyHeadBasicInfo) {
        this.cmmdtyHeadBasicInfo = cmmdtyHeadBasicInfo;
    }

    public SXSMainCmmdtyInfo getMainCmmdtyInfo() {
        return mainCmmdtyInfo;
    }

    public void setMainCmmdtyInfo(SXSMainCmmdtyInfo mainCmmdtyInfo) {
        this.mainCmmdtyInfo = mainCmmdtyInfo;
    }
}
