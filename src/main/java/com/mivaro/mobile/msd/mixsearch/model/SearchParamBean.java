package com.mivaro.mobile.msd.mixsearch.model;

/**
 * What a search asks for: the keyword in a store.
 */
public class SearchParamBean {

    private String keyWord;
    private String storeId;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
