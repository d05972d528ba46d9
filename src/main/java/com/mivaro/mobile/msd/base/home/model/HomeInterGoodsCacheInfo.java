/*
 * Holds a goods list and its CMS content object together as one serializable unit, read and
 * written through accessors.
 */
package com.mivaro.mobile.msd.base.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * intergoods补充cache用途数据类
 */
public class HomeInterGoodsCacheInfo implements Serializable {
    /**
     * Both fields are package-private, so same-package code can bypass the accessors.
     */
    List<HomeGoodsBaseInfo> mGoodsList;
    HomeModelContent cmsInfo;

    public List<HomeGoodsBaseInfo> getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(List<HomeGoodsBaseInfo> goodsList) {
        this.mGoodsList = goodsList;
    }

    public HomeModelContent getCmsInfo() {
        return cmsInfo;
    }

    public void setCmsInfo(HomeModelContent cmsInfo) {
        this.cmsInfo = cmsInfo;
    }
}
