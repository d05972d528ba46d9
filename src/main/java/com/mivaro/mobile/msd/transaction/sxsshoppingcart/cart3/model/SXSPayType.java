/*
 * A serializable pair of a pay method's code and name. SXSCart3DataModel keeps a list of these as
 * its selectable choices.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model;

import java.io.Serializable;

/**
 * 可支付选择方式
 */
public class SXSPayType implements Serializable{
    private String payCode;

    private String payMethodName;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }
}
