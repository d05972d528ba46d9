package com.mivaro.mobile.paysdk.pay.cashierpay.model.sdklogin;

import java.io.Serializable;

/**
 * A bank card bound to the account, by which the payment password can be found again.
 */
public class CardBinItemInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bankName;
    private String cardNo;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

}
