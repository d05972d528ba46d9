/*
 * Holds one search-history word, taken from the "keyname" field of a JSON object or set through
 * the setter; the class is Serializable.
 */
package com.mivaro.mobile.msd.mixsearch.model;

import java.io.Serializable;

import org.json.JSONObject;

public class HistoryBean implements Serializable {

    private static final long serialVersionUID = 499523163911056168L;

    private String historyWord;

    public HistoryBean(JSONObject jsonObject) {
        // A missing key gives optString's default rather than throwing, unlike getString.
        this.historyWord = jsonObject.optString("keyname");
    }

    public HistoryBean() {
    }

    public String getHistoryWord() {
        return historyWord;
    }

    public void setHistoryWord(String history_word) {
        this.historyWord = history_word;
    }

}
