package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

/**
 * One item the bank asks for when a card is signed (elementKey: fullName, credentialsNo,
 * cellPhone, CVV2, expiration...), with the value the server already knows and its rule.
 */
public class BankSignInfo {

    private String elementKey;
    private String defultVale;
    private String validateRule;

    public String getElementKey() {
        return elementKey;
    }

    public void setElementKey(String elementKey) {
        this.elementKey = elementKey;
    }

    public String getDefultVale() {
        return defultVale;
    }

    public void setDefultVale(String defultVale) {
        this.defultVale = defultVale;
    }

    public String getValidateRule() {
        return validateRule;
    }

    public void setValidateRule(String validateRule) {
        this.validateRule = validateRule;
    }

}
