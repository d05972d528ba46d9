/*
 * Holds the settlement reply, a WMSettleResultResponse plus a list of error entries, and pulls the
 * sale exception message out of those entries.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;
import java.util.List;

/**
 * 结算接口的返回实体类
 */
public class WMSettleCartResponse implements Serializable {

    private WMSettleResultResponse result;
    private List<WMShowErrorInfosResponse> errorInfos;

    public WMSettleResultResponse getResult() {
        return result;
    }

    public void setResult(WMSettleResultResponse result) {
        this.result = result;
    }

    public List<WMShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<WMShowErrorInfosResponse> errorInfos) {
        this.errorInfos = errorInfos;
    }

    /**
     * Returns the message of the first entry whose itemNo is exactly "0", or an empty string when
     * the list is null, empty or has no such entry. For entries "2", "0" (message A) and "0"
     * (message B) it returns A. A null itemNo never matches.
     */
    public String getSaleException() {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            for (WMShowErrorInfosResponse errorObject : errorInfos) {
                if ("0".equals(errorObject.getItemNo())) {
                    return errorObject.getErrorMessage();
                }
            }
        }
        return "";
    }
}
