package com.mivaro.epa_plugin.auth.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * What the gateway knows of a card number (its card bin check): the card, its bank and the
 * channel a quick pay signing goes through.
 */
public class CardBin implements Serializable {
    public String cardNum;
    public String bankName;
    public String bankRescId;
    public String payChannelCode;
    public String payTypeCode;
    public String providerCode;
    /** "1" debit card, "2" credit card. */
    public String cardType;
    public String cardHolderName;
    /** The security code of a credit card, as the user types it. */
    public String cvv2;

    public CardBin(JSONObject json) {
        cardNum = json.optString("cardNo", "");
        bankName = json.optString("bankName", "");
        bankRescId = json.optString("rcsCode", "");
        payChannelCode = json.optString("payChannelCode", "");
        payTypeCode = json.optString("payTypeCode", "");
        providerCode = json.optString("providerCode", "");
        cardType = json.optString("cardType", "");
        cardHolderName = json.optString("cardHolderName", "");
    }
}
