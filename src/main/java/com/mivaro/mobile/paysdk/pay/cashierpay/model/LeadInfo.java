package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * What the server suggests after a payment (leadType names the guide to show).
 */
public class LeadInfo extends JsonParcelable {

    public static final Creator<LeadInfo> CREATOR = new BeanCreator<LeadInfo>(LeadInfo.class);

    private String leadType;
    private String leadUrl;
    private String leadMsg;

    public String getLeadType() {
        return leadType;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public String getLeadUrl() {
        return leadUrl;
    }

    public void setLeadUrl(String leadUrl) {
        this.leadUrl = leadUrl;
    }

    public String getLeadMsg() {
        return leadMsg;
    }

    public void setLeadMsg(String leadMsg) {
        this.leadMsg = leadMsg;
    }

}
