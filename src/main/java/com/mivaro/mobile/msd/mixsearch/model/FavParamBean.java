/*
 * Holds the city code and paging values, all as strings, that a WorthBuyTask request is built
 * from.
 */
package com.mivaro.mobile.msd.mixsearch.model;

/**
 * 商品收藏参数模型
 */
public class FavParamBean {

    private String cityCode;

    private String pageNum;

    /**
     * The page size starts as "20" and stays so unless a caller sets another value.
     */
    private String pageSize = "20";

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

}
