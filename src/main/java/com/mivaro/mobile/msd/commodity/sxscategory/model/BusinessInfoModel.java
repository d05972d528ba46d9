package com.mivaro.mobile.msd.commodity.sxscategory.model;

import java.io.Serializable;

/**
 * The business notice of a store (resultData, shown as the page subtitle): resultCode "0" is
 * success. retailFormatType is the format that was asked, set by the task.
 */
public class BusinessInfoModel implements Serializable {
    private String resultCode;
    private String resultData;
    private String retailFormatType;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

    public String getRetailFormatType() {
        return retailFormatType;
    }

    public void setRetailFormatType(String retailFormatType) {
        this.retailFormatType = retailFormatType;
    }
}
