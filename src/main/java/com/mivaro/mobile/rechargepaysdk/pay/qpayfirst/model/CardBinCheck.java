package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model;

import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.BeanCreator;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.JsonParcelable;

/**
 * What the card number's BIN tells: the bank and card type, and the channel a first quick payment
 * goes through.
 */
public class CardBinCheck extends JsonParcelable {

    public static final Creator<CardBinCheck> CREATOR = new BeanCreator<CardBinCheck>(CardBinCheck.class);

    private String bankName;
    private String bankRescId;
    private String cardType;
    private String cardTypeCn;
    private String bankIconUrl;
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankRescId() {
        return bankRescId;
    }

    public void setBankRescId(String bankRescId) {
        this.bankRescId = bankRescId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeCn() {
        return cardTypeCn;
    }

    public void setCardTypeCn(String cardTypeCn) {
        this.cardTypeCn = cardTypeCn;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

}
