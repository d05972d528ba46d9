package com.mivaro.mobile.msd.commodity.sxslist.model;

import java.io.Serializable;

/**
 * One hot search word; paramInfo is the word shown and searched.
 */
public class SXSHotData implements Serializable {
    private String paramInfo;

    public String getParamInfo() {
        return paramInfo;
    }

    public void setParamInfo(String paramInfo) {
        this.paramInfo = paramInfo;
    }
}
