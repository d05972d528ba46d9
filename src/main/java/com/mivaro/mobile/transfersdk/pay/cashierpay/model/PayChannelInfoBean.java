package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

/**
 * A way to pay that the cashier offers: the balance, a signed quick-pay card (qpayStamp), ...;
 * amounts and limits in fen.
 */
public class PayChannelInfoBean extends JsonParcelable implements Comparable<PayChannelInfoBean> {

    public static final Creator<PayChannelInfoBean> CREATOR = new BeanCreator<PayChannelInfoBean>(PayChannelInfoBean.class);

    private String name;
    private String payTypeCode;
    private String payChannelCode;
    private String providerCode;
    private String rcsCode;
    private String balance;
    private String singleLimit;
    private String dayLimit;
    private String monthSumLimit;
    private String tips;
    private String highlightTips;
    private String protocolUrl;
    private String bankNotice;
    private boolean isUsable;
    private boolean isChecked;
    private QPayStampBean qpayStamp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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

    public String getMonthSumLimit() {
        return monthSumLimit;
    }

    public void setMonthSumLimit(String monthSumLimit) {
        this.monthSumLimit = monthSumLimit;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getHighlightTips() {
        return highlightTips;
    }

    public void setHighlightTips(String highlightTips) {
        this.highlightTips = highlightTips;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getBankNotice() {
        return bankNotice;
    }

    public void setBankNotice(String bankNotice) {
        this.bankNotice = bankNotice;
    }

    public boolean isIsUsable() {
        return isUsable;
    }

    public void setIsUsable(boolean isUsable) {
        this.isUsable = isUsable;
    }

    public boolean isIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public QPayStampBean getQpayStamp() {
        return qpayStamp;
    }

    public void setQpayStamp(QPayStampBean qpayStamp) {
        this.qpayStamp = qpayStamp;
    }

    /**
     * Usable channels first, then the new-card entry (pay type "2007"), then the unusable ones; the
     * server's order is kept within each group (Collections.sort is stable).
     */
    @Override
    public int compareTo(PayChannelInfoBean other) {
        return rank() - other.rank();
    }

    private int rank() {
        if ("2007".equals(payTypeCode)) {
            return 1;
        }
        return isUsable ? 0 : 2;
    }

}
