/*
 * Holds in one object the separate pieces of a commodity detail page: product, center product,
 * price, big sale, evaluation, logistics and fare, article, labels, shop list, a new-user flag and
 * promotions. Each piece is set on its own, through its setter or, for the public fields, by
 * direct assignment, so any piece may be null until something fills it. clearDataAttache later
 * drops most pieces in one call but keeps the product info and the new-user flag.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.model;

import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 集中所有数据实体
 */
public class CommodityInfoSet {

    /**
     * 商品信息
     */
    public GoodsDetailInfo mProductInfo;
    /**
     * 商品详情中的商品实体
     */
    public CenterGoodsInfo mCenterProductInfo;
    /**
     * 商品价格
     */
    public CommdtyPriceInfo mCommdtyPriceInfo;
    /**
     * 大促
     */
    public BigSaleInfo mBigSaleInfo;
    /**
     * 评价
     */
    public EveluateGeneralInfo mEveluateGeneralInfo;
    /**
     * 运费
     */
    public LogisticsAndFareInfo mLogisticsInfo;

    /**
     * 商品详情
     */
    public CmmdtyArticleInfo mArticleInfo;
    /**
     * 标签
     */
    public List <LabelBean> mPopLabels;
    /**
     * 店铺列表
     */
    private JSONArray mShopList;
    /**
     * 是否显示新手标签
     */
    private boolean isShowNewUserFlag = false;
    /**
     * Promotion list with no doc comment; it is private and, like the labels, is emptied in place
     * by clearDataAttache before its reference is dropped.
     */
    private ArrayList <CenterPromotionInfo> mPromotionList;

    /**
     * Accessors pass stored references straight through with no copy or null check; the eight
     * public fields can also be read or assigned directly, bypassing them.
     */
    public GoodsDetailInfo getProductInfo() {
        return mProductInfo;
    }

    public void setProductInfo(GoodsDetailInfo mProductInfo) {
        this.mProductInfo = mProductInfo;
    }

    public CenterGoodsInfo getCenterProductInfo() {
        return mCenterProductInfo;
    }

    public void setCenterProductInfo(CenterGoodsInfo mCenterProductInfo) {
        this.mCenterProductInfo = mCenterProductInfo;
    }

    public CommdtyPriceInfo getCommdtyPriceInfo() {
        return mCommdtyPriceInfo;
    }

    public void setCommdtyPriceInfo(CommdtyPriceInfo mCommdtyPriceInfo) {
        this.mCommdtyPriceInfo = mCommdtyPriceInfo;
    }

    public BigSaleInfo getBigSaleInfo() {
        return mBigSaleInfo;
    }

    public void setBigSaleInfo(BigSaleInfo mBigSaleInfo) {
        this.mBigSaleInfo = mBigSaleInfo;
    }

    public EveluateGeneralInfo getEveluateGeneralInfo() {
        return mEveluateGeneralInfo;
    }

    public void setEveluateGeneralInfo(EveluateGeneralInfo mEveluateGeneralInfo) {
        this.mEveluateGeneralInfo = mEveluateGeneralInfo;
    }

    public LogisticsAndFareInfo getLogisticsInfo() {
        return mLogisticsInfo;
    }

    public void setLogisticsInfo(LogisticsAndFareInfo mLogisticsInfo) {
        this.mLogisticsInfo = mLogisticsInfo;
    }

    public CmmdtyArticleInfo getmArticleInfo() {
        return mArticleInfo;
    }

    public void setmArticleInfo(CmmdtyArticleInfo mArticleInfo) {
        this.mArticleInfo = mArticleInfo;
    }

    public List <LabelBean> getPopLabels() {
        return mPopLabels;
    }

    /**
     * The caller's list object itself is kept, so a later clearDataAttache empties that same list
     * for anyone else still holding it.
     */
    public void setPopLabels(List <LabelBean> mPopLabels) {
        this.mPopLabels = mPopLabels;
    }

    public JSONArray getShopList() {
        return mShopList;
    }

    public void setShopList(JSONArray mShopList) {
        this.mShopList = mShopList;
    }

    public boolean isShowNewUserFlag() {
        return isShowNewUserFlag;
    }

    public void setShowNewUserFlag(boolean showNewUserFlag) {
        isShowNewUserFlag = showNewUserFlag;
    }

    public ArrayList <CenterPromotionInfo> getPromotionList() {
        return mPromotionList;
    }

    public void setPromotionList(ArrayList <CenterPromotionInfo> mPromotionList) {
        this.mPromotionList = mPromotionList;
    }

    /**
     * Resets the price, logistics, evaluation, article, labels, center product, big sale, shop
     * list and promotions to null, leaving mProductInfo and isShowNewUserFlag as they were;
     * calling it again is harmless because every step is guarded by a null check.
     */
    public void clearDataAttache() {
        if (mCommdtyPriceInfo != null) {
            mCommdtyPriceInfo = null;
        }
        if (mLogisticsInfo != null) {
            mLogisticsInfo = null;
        }
        if (mEveluateGeneralInfo != null) {
            mEveluateGeneralInfo = null;
        }
        if (mArticleInfo != null) {
            mArticleInfo = null;
        }
        // Clearing before nulling means a list shared through setPopLabels is emptied for its
        // other holders too, not merely detached here.
        if (mPopLabels != null) {
            mPopLabels.clear();
            mPopLabels = null;
        }
        if (mCenterProductInfo != null) {
            mCenterProductInfo = null;
        }
        if (mBigSaleInfo != null) {
            mBigSaleInfo = null;
        }
        if (mShopList != null) {
            mShopList = null;
        }
        // Same order as the labels: the shared ArrayList is emptied first, then the reference
        // dropped.
        if (mPromotionList != null) {
            mPromotionList.clear();
            mPromotionList = null;
        }
    }
}
