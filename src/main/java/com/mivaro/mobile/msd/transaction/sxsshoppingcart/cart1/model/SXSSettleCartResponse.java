/*
 * Reply to a settle-cart call: a list of error entries and a result whose type comes from another
 * cart model package. getSaleException picks out the first error whose item number is "0".
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.SettleResultResponse;

import java.io.Serializable;
import java.util.List;

public class SXSSettleCartResponse implements Serializable{
    private List<SXSShowErrorInfosResponse> errorInfos;
    private SettleResultResponse result;//响应结果集

    public List<SXSShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<SXSShowErrorInfosResponse> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public SettleResultResponse getResult() {
        return result;
    }

    public void setResult(SettleResultResponse result) {
        this.result = result;
    }

    // 返回第一条 itemNo 为 "0" 的错误信息，没有则返回空串
    public String getSaleException() {
        // A null or empty list skips the loop. Given the entries ("1","A"), ("0","B"), ("0","C"),
        // the loop returns "B" and ignores the later match.
        if (errorInfos != null && !errorInfos.isEmpty()) {
            for (SXSShowErrorInfosResponse errorInfosResponse : errorInfos) {
                // Putting the constant first means an entry with a null itemNo is skipped instead
                // of throwing.
                if ("0".equals(errorInfosResponse.getItemNo())) {
                    return errorInfosResponse.getErrorMessage();
                }
            }
        }
        return "";
    }
}
