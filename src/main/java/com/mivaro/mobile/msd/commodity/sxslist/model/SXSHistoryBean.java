/*
 * Serializable search-history entry holding a word and a retail format name.
 */
package com.mivaro.mobile.msd.commodity.sxslist.model;

import java.io.Serializable;

import org.json.JSONObject;

public class SXSHistoryBean implements Serializable {
    /**
     * Keep this value fixed so instances serialized earlier can still be deserialized.
     */
    private static final long serialVersionUID = 499523163911056168L;
    private String historyWord;
    private String retailFormatTypesName;

    public String getRetailFormatTypesName() {
        return retailFormatTypesName;
    }

    public void setRetailFormatTypesName(String retailFormatTypesName) {
        this.retailFormatTypesName = retailFormatTypesName;
    }

    /**
     * Reads only keyname, which optString turns into "" when absent; the retail format name stays
     * null.
     */
    public SXSHistoryBean(JSONObject jo) {
        historyWord = jo.optString("keyname");
    }

    public SXSHistoryBean() {
    }

    public String getHistoryWord() {
        return historyWord;
    }

    public void setHistoryWord(String historyWord) {
        this.historyWord = historyWord;
    }
}
