package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

/**
 * A signed quick-pay card of a channel: its authorisation id (quikAuthId, as the server spells it), bank,
 * card type in words and last digits.
 */
public class QPayStampBean extends JsonParcelable {

    public static final Creator<QPayStampBean> CREATOR = new BeanCreator<QPayStampBean>(QPayStampBean.class);

    private String quikAuthId;
    private String bankName;
    private String typecn;
    private String endNum;
    private String bankRescId;

    public String getQuikAuthId() {
        return quikAuthId;
    }

    public void setQuikAuthId(String quikAuthId) {
        this.quikAuthId = quikAuthId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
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

    public String getBankRescId() {
        return bankRescId;
    }

    public void setBankRescId(String bankRescId) {
        this.bankRescId = bankRescId;
    }

}
