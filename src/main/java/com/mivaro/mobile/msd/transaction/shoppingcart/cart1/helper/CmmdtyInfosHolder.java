/*
 * Assembles an SXSCmmdtyInfos, the payload type that addSxsCmmdty in CartOperations accepts, from
 * a head record and a main record. Each builder creates both records once in its constructor. The
 * two fill methods set their fields in any order, and build wraps those same record instances in a
 * new SXSCmmdtyInfos.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.helper;

import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSCmmdtyHeadBasicInfo;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSCmmdtyInfos;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSMainCmmdtyInfo;

public class CmmdtyInfosHolder {

    public static class CmmdtyInfosBuilder {

        private SXSCmmdtyHeadBasicInfo fillHeadInfo;
        private SXSMainCmmdtyInfo mainInfo;
        public CmmdtyInfosBuilder() {
            fillHeadInfo = new SXSCmmdtyHeadBasicInfo();
            mainInfo = new SXSMainCmmdtyInfo();
        }

        public void fillHeadInfo(String itemNo, String activityType, String activityId) {
            fillHeadInfo.setItemNo(itemNo);
            fillHeadInfo.setActivityId(activityId);
            fillHeadInfo.setActivityType(activityType);
        }

        /**
         * Every field, the quantity included, is passed through as a string.
         */
        public void fillMainInfo(String itemNo, String tickStatus, String cmmdtyCode, String shopCode, String cmmdtyQty, String servicesdesc, String sourcePageType) {
            mainInfo.setItemNo(itemNo);
            mainInfo.setTickStatus(tickStatus);
            mainInfo.setCmmdtyCode(cmmdtyCode);
            mainInfo.setShopCode(shopCode);
            mainInfo.setCmmdtyQty(cmmdtyQty);
            mainInfo.setServicesdesc(servicesdesc);
            mainInfo.setSourcePageType(sourcePageType);
        }

        public SXSCmmdtyInfos build() {
            SXSCmmdtyInfos infos = new SXSCmmdtyInfos();
            infos.setCmmdtyHeadBasicInfo(fillHeadInfo);
            infos.setMainCmmdtyInfo(mainInfo);
            return infos;
        }
    }
}
