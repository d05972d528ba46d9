package com.mivaro.mobile.msd.commodity.sxslist.model;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search words of a city. resultCode "1" is success; the first word also serves as the hint
 * of the search box.
 */
public class SXSHotWordList implements Serializable {
    private String resultCode;
    private List<SXSHotData> resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<SXSHotData> getResultData() {
        return resultData;
    }

    public void setResultData(List<SXSHotData> resultData) {
        this.resultData = resultData;
    }
}
