/*
 * Serializable holder for one shopping card's number, attribute, catalog code and name, type,
 * balance and used amount, all kept as strings with plain getters and setters.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * description：购物卡详情
 */

public class Cart2SaveCardInfoModel implements Serializable{

    /**
     * Card number; Cart2UsedAmountResult.getCardNoList collects these values in list order.
     */
    private String cardNo;
    private String cardAttribute;
    private String cardCatalog;
    private String cardCatalogName;
    private String cardType;
    /**
     * Balance and used amount are stored as text; nothing in this class parses or checks them.
     */
    private String cardBalance;
    private String useAmount;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardAttribute() {
        return cardAttribute;
    }

    public void setCardAttribute(String cardAttribute) {
        this.cardAttribute = cardAttribute;
    }

    public String getCardCatalog() {
        return cardCatalog;
    }

    public void setCardCatalog(String cardCatalog) {
        this.cardCatalog = cardCatalog;
    }

    public String getCardCatalogName() {
        return cardCatalogName;
    }

    public void setCardCatalogName(String cardCatalogName) {
        this.cardCatalogName = cardCatalogName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public String getUseAmount() {
        return useAmount;
    }

    public void setUseAmount(String useAmount) {
        this.useAmount = useAmount;
    }
}
