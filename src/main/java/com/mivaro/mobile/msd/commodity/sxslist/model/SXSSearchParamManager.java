/*
 * Holds the parameters of one search request as plain strings, each read and written through a
 * getter and setter pair with no checks or conversion. Numeric values such as page number and page
 * size are kept as text, so callers must parse or format them. Most fields start as empty strings,
 * pageSize starts at "10", and storeCode and catalogSearch start as null.
 */
package com.mivaro.mobile.msd.commodity.sxslist.model;

public class SXSSearchParamManager {
    private String catalogCode = "";
    private String keyword = "";
    /**
     * pageNum starts as an empty string rather than a number, so code that parses it must handle
     * the unset case.
     */
    private String pageNum = "";
    /**
     * This is the only field with a non-empty default: getPageSize before any setPageSize call
     * returns "10" rather than an empty string.
     */
    private String pageSize = "10";
    private String formats = "";
    private String orderBy = "";
    private String orderAsc = "";
    private String callback = "";
    private String retailFormatTypes = "";
    /**
     * storeCode and catalogSearch have no initializer, so their getters return null until set,
     * unlike the empty-string defaults above.
     */
    private String storeCode;
    private String catalogSearch;
    private String fastArriva = "";

    public String getRetailFormatTypes() {
        return retailFormatTypes;
    }

    public void setRetailFormatTypes(String retailFormatTypes) {
        this.retailFormatTypes = retailFormatTypes;
    }

    public String getCatalogSearch() {
        return catalogSearch;
    }

    public void setCatalogSearch(String catalogSearch) {
        this.catalogSearch = catalogSearch;
    }

    public String getFormats() {
        return formats;
    }

    public void setFormats(String formats) {
        this.formats = formats;
    }


    public String getFastArriva() {
        return fastArriva;
    }

    public void setFastArriva(String fastArriva) {
        this.fastArriva = fastArriva;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }


    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }


    public String getOrderAsc() {
        return orderAsc;
    }

    public void setOrderAsc(String orderAsc) {
        this.orderAsc = orderAsc;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }



    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }


    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }
}
