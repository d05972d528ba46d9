package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 售后申请结果
 */
public class ApplyReturnedResult implements Serializable {

    /** "1"为申请成功 */
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
