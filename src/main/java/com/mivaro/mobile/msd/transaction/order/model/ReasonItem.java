package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 售后申请原因
 */
public class ReasonItem implements Serializable {

    /** 原因编码 */
    private String reasonKey;
    /** 原因描述 */
    private String reasonValue;

    public String getReasonKey() {
        return reasonKey;
    }

    public void setReasonKey(String reasonKey) {
        this.reasonKey = reasonKey;
    }

    public String getReasonValue() {
        return reasonValue;
    }

    public void setReasonValue(String reasonValue) {
        this.reasonValue = reasonValue;
    }
}
