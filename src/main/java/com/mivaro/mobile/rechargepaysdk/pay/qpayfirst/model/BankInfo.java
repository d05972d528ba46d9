package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model;

import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.BeanCreator;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.JsonParcelable;

/**
 * A bank that quick pay can sign a card of, with its limits (in fen).
 */
public class BankInfo extends JsonParcelable {

    public static final Creator<BankInfo> CREATOR = new BeanCreator<BankInfo>(BankInfo.class);

    private String bankRescName;
    private String bankIconUrl;
    private String singleLimit;
    private String dayLimit;

    public String getBankRescName() {
        return bankRescName;
    }

    public void setBankRescName(String bankRescName) {
        this.bankRescName = bankRescName;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

}
