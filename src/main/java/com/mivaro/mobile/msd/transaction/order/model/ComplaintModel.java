package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 投诉理由
 */
public class ComplaintModel implements Serializable {

    /** 投诉理由编码 */
    private String reasonCode;
    /** 投诉理由 */
    private String reason;
    /** "1"为已选 */
    private String flag;

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
