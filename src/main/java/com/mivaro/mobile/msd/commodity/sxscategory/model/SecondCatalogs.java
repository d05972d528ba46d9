package com.mivaro.mobile.msd.commodity.sxscategory.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A second-level category and its third-level categories. The child list starts empty, so
 * callers can add to it at once.
 */
public class SecondCatalogs implements Serializable {
    private String catalogCode;
    private String catalogName;
    private String parentCode;
    private String sort;
    private List<ThreeCatalogs> childCatalogs = new ArrayList<ThreeCatalogs>();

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

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<ThreeCatalogs> getChildCatalogs() {
        return childCatalogs;
    }

    public void setChildCatalogs(List<ThreeCatalogs> childCatalogs) {
        this.childCatalogs = childCatalogs;
    }
}
