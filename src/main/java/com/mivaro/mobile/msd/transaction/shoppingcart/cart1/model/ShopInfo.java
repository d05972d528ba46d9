/*
 * Serializable bean for a small shop's code, phone number, delivery fee, name and delivery-fee
 * rule. All five are held as unparsed strings, and the plain getters and setters do no checking or
 * conversion.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 小店信息
 *
 */
public class ShopInfo implements Serializable {
    /***小店编码*/
    private String shopCode;
    /***小店电话*/
    private String shopTel;
    /***小店配送费*/
    private String shopDeliveryFee;
    /***小店名*/
    private String shopName;
    /*** 小店配送费规则*/
    private String shopDeliveryFeeRule;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }


    public String getShopTel() {
        return shopTel;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    /**
     * The fee is returned exactly as stored, so callers that need a number must parse it
     * themselves and handle null.
     */
    public String getShopDeliveryFee() {
        return shopDeliveryFee;
    }

    public void setShopDeliveryFee(String shopDeliveryFee) {
        this.shopDeliveryFee = shopDeliveryFee;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    public String getShopDeliveryFeeRule() {
        return shopDeliveryFeeRule;
    }

    public void setShopDeliveryFeeRule(String shopDeliveryFeeRule) {
        this.shopDeliveryFeeRule = shopDeliveryFeeRule;
    }
}
