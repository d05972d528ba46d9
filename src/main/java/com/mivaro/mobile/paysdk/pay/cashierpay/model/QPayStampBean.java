package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * A signed quick-pay card of a channel: its bank, kind and card tail.
 */
public class QPayStampBean extends JsonParcelable {

    public static final Creator<QPayStampBean> CREATOR = new BeanCreator<QPayStampBean>(QPayStampBean.class);

    private String quikAuthId;
    private String quickAuthType;
    private String bankName;
    private String bankRescId;
    private String typecn;
    private String endNum;

    public String getQuikAuthId() {
        return quikAuthId;
    }

    public void setQuikAuthId(String quikAuthId) {
        this.quikAuthId = quikAuthId;
    }

    public String getQuickAuthType() {
        return quickAuthType;
    }

    public void setQuickAuthType(String quickAuthType) {
        this.quickAuthType = quickAuthType;
    }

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

    public String getTypecn() {
        return typecn;
    }

    public void setTypecn(String typecn) {
        this.typecn = typecn;
    }

    public String getEndNum() {
        return endNum;
    }

    public void setEndNum(String endNum) {
        this.endNum = endNum;
    }

}
