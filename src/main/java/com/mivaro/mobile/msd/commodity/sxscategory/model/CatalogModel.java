package com.mivaro.mobile.msd.commodity.sxscategory.model;

import java.io.Serializable;

/**
 * The category tree of a store: resultCode "0" is success, resultData the first-level
 * categories of each business (one hour, fresh, supermarket, su fresh).
 */
public class CatalogModel implements Serializable {
    private String resultCode;
    private String msg;
    private CatalogResultData resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CatalogResultData getResultData() {
        return resultData;
    }

    public void setResultData(CatalogResultData resultData) {
        this.resultData = resultData;
    }
}
