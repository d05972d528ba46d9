package com.mivaro.mobile.msd.shelves.model;

import java.io.Serializable;

/**
 * 同级分类: one entry of the same-level catalog list of a store (catalogList in the reply).
 */
public class CatalogInfo implements Serializable {

    private String catalogCode;//分类编码
    private String catalogName;//分类名称
    private String catalogSearch;//分类搜索条件

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogSearch() {
        return catalogSearch;
    }

    public void setCatalogSearch(String catalogSearch) {
        this.catalogSearch = catalogSearch;
    }
}
