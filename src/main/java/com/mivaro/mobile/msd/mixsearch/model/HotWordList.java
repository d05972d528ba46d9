package com.mivaro.mobile.msd.mixsearch.model;

import java.io.Serializable;
import java.util.List;

/**
 * The hot search words that the search page offers, most searched first.
 */
public class HotWordList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
