/*
 * A response holder pairing one RefundHeader with a list of QueryApplyError entries; both are set
 * and returned exactly as given, with no checks or defaults.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 查询退货消息 返回数据
 *
 */
public class RefundHistoryModel implements Serializable {
    private RefundHeader refundHeader;
    /**
     * Stays null unless set.
     */
    private List<QueryApplyError> errorInfos;

    public RefundHeader getRefundHeader() {
        return refundHeader;
    }

    public void setRefundHeader(RefundHeader refundHeader) {
        this.refundHeader = refundHeader;
    }

    public List<QueryApplyError> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<QueryApplyError> errorInfos) {
        this.errorInfos = errorInfos;
    }
}
