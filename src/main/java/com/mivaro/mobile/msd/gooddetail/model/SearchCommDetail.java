package com.mivaro.mobile.msd.gooddetail.model;

/**
 * The answer of the commodity detail.
 */
public class SearchCommDetail {

    private Comm data;

    public Comm getData() {
        return data;
    }
}
