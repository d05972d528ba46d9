/*
 * Holds the paging state of a review list request, together with the product filter, the status
 * and the items loaded so far.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 请求数据列表
 */
public class EvaListRequestParam implements Serializable {

    public int loadedPageNum;
    public int totalPageNum;

    public EvaluateProduct mEvaluateProduct;
    public String mStatus;

    public List<EvaListItemInfo> mDataList;

    public EvaListRequestParam(int loadedPageNum, int totalPageNum, EvaluateProduct evaluateProduct, String status, List<EvaListItemInfo> dataList) {
        this.loadedPageNum = loadedPageNum;
        this.totalPageNum = totalPageNum;
        mEvaluateProduct = evaluateProduct;
        mStatus = status;
        this.mDataList = dataList;
    }

    /**
     * More pages exist while loadedPageNum is below totalPageNum: 2 of 5 gives true, and 5 of 5
     * gives false.
     */
    public boolean canRequestMore() {
        return loadedPageNum < totalPageNum;
    }
}
