/*
 * Serializable container for the response to an after-sales quantity query: a switch flag, a list
 * of error entries and a result object, each set and read through its own getter and setter.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 查询申请售后的购买数量和已售后的计算信息数据模型
 */
public class ApplyReturnedData implements Serializable {

    /**
     * 售后功能开关 0无效，1有效
     */
    private String openStatus;
    /**
     * 错误提示信息
     */
    private List<QueryApplyError> errorInfos;

    private ApplyReturnedResult result;

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set.
     */
    public List<QueryApplyError> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<QueryApplyError> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public ApplyReturnedResult getResult() {
        return result;
    }

    public void setResult(ApplyReturnedResult result) {
        this.result = result;
    }
}
