package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 订单红包/返现资格
 */
public class OrderPermissionResultModel implements Serializable {

    /** "1"为返现订单 */
    private String isBackMoney;
    private ShareRedResultModel shareRedResultModel;

    public String getIsBackMoney() {
        return isBackMoney;
    }

    public void setIsBackMoney(String isBackMoney) {
        this.isBackMoney = isBackMoney;
    }

    public ShareRedResultModel getShareRedResultModel() {
        return shareRedResultModel;
    }

    public void setShareRedResultModel(ShareRedResultModel shareRedResultModel) {
        this.shareRedResultModel = shareRedResultModel;
    }
}
