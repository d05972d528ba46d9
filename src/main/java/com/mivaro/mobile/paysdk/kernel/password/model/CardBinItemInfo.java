package com.mivaro.mobile.paysdk.kernel.password.model;

import java.io.Serializable;

/**
 * A quick-pay card bound to the account: its bank and the masked card number.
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
