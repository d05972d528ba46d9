/*
 * Gathers the separately loaded parts of one commodity detail view into one mutable container:
 * price, promotions, logistics and fare, evaluation summary, article, labels, shop list, store
 * activities and a new-user flag. Each part has a getter and setter that store or return the
 * reference as given, with no copying or checks. Most fields are also public, so callers may
 * assign them directly. clearDataAttache sets every part to null except mProductInfo and the
 * new-user flag, and empties the three Java lists before dropping them.
 */
package com.mivaro.mobile.msd.commodity.detail.model;

import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CommodityInfoSet {
    /**
     * Starts false and changes only through setShowNewUserFlag; clearDataAttache leaves it
     * unchanged.
     */
    private boolean isShowNewUserFlag = false ;
    /**
     * A public field and its setter write the same slot, so a direct assignment is also seen by
     * the getter.
     */
    public GoodsDetailInfo mProductInfo;
    public CenterGoodsInfo mCenterProductInfo;
    public CommdtyPriceInfo mCommdtyPriceInfo;
    public BigSaleInfo mBigSaleInfo;
    public EveluateGeneralInfo mEveluateGeneralInfo;
    public LogisticsAndFareInfo mLogisticsInfo;
    public CmmdtyArticleInfo mArticleInfo;
    /**
     * Kept as the raw JSON array; nothing here parses it into typed objects.
     */
    private JSONArray mShopList;
    public List<LabelBean>  mPopLabels;
    private ArrayList<CenterPromotionInfo> mPromotionList;
    private ArrayList<StoreActivityInfo> mStoreActivityList;

    public GoodsDetailInfo getProductInfo() {
        return mProductInfo;
    }

    public void setProductInfo(GoodsDetailInfo productInfo) {
        mProductInfo = productInfo;
    }

    public CenterGoodsInfo getCenterProductInfo() {
        return mCenterProductInfo;
    }

    public void setCenterProductInfo(CenterGoodsInfo centerProductInfo) {
        mCenterProductInfo = centerProductInfo;
    }

    public CommdtyPriceInfo getCommdtyPriceInfo() {
        return mCommdtyPriceInfo;
    }

    public void setCommdtyPriceInfo(CommdtyPriceInfo commdtyPriceInfo) {
        mCommdtyPriceInfo = commdtyPriceInfo;
    }

    public BigSaleInfo getBigSaleInfo() {
        return mBigSaleInfo;
    }

    public void setBigSaleInfo(BigSaleInfo bigSaleInfo) {
        mBigSaleInfo = bigSaleInfo;
    }

    public EveluateGeneralInfo getEveluateGeneralInfo() {
        return mEveluateGeneralInfo;
    }

    public void setEveluateGeneralInfo(EveluateGeneralInfo eveluateGeneralInfo) {
        mEveluateGeneralInfo = eveluateGeneralInfo;
    }

    public LogisticsAndFareInfo getLogisticsInfo() {
        return mLogisticsInfo;
    }

    public void setLogisticsInfo(LogisticsAndFareInfo logisticsInfo) {
        mLogisticsInfo = logisticsInfo;
    }

    public CmmdtyArticleInfo getmArticleInfo() {
        return mArticleInfo;
    }

    public void setmArticleInfo(CmmdtyArticleInfo articleInfo) {
        mArticleInfo = articleInfo;
    }

    public List<LabelBean> getPopLabels() {
        return mPopLabels;
    }

    /**
     * The list is stored by reference, so a later clearDataAttache empties the caller's own list.
     * A list that does not support clear would make that call throw.
     */
    public void setPopLabels(List<LabelBean> popLabels) {
        mPopLabels = popLabels;
    }

    public JSONArray getShopList() {
        return mShopList;
    }

    public void setShopList(JSONArray shopList) {
        this.mShopList = shopList;
    }

    public boolean isShowNewUserFlag() {
        return isShowNewUserFlag;
    }

    public void setShowNewUserFlag(boolean showNewUserFlag) {
        isShowNewUserFlag = showNewUserFlag;
    }

    public ArrayList<CenterPromotionInfo> getPromotionList() {
        return mPromotionList;
    }

    /**
     * Stored by reference like the labels; clearDataAttache clears this same ArrayList.
     */
    public void setPromotionList(ArrayList<CenterPromotionInfo> promotionList) {
        this.mPromotionList = promotionList;
    }

    public ArrayList<StoreActivityInfo> getStoreActivityList() {
        return mStoreActivityList;
    }

    public void setStoreActivityList(ArrayList<StoreActivityInfo> storeActivityList) {
        this.mStoreActivityList = storeActivityList;
    }

    /**
     * Can be called more than once, because each step checks for null and a second call finds
     * nothing to do. Afterwards most getters return null until their setters run again, so readers
     * must expect null.
     */
    public void clearDataAttache(){
        if(mCommdtyPriceInfo != null){
            mCommdtyPriceInfo = null;
        }
        if (mLogisticsInfo != null){
            mLogisticsInfo = null;
        }
        if (mEveluateGeneralInfo!=null){
            mEveluateGeneralInfo = null;
        }
        if (mArticleInfo!=null){
            mArticleInfo = null;
        }
        if (mPopLabels!=null){
            // Clearing before dropping the reference empties the list for any other object still
            // holding it, not only for this one.
            mPopLabels.clear();
            mPopLabels = null;
        }
        if (mCenterProductInfo!=null){
            mCenterProductInfo = null;
        }
        if (mBigSaleInfo!=null){
            mBigSaleInfo = null;
        }
        if (mShopList!=null){
            mShopList = null;
        }
        if (mPromotionList!=null){
            mPromotionList.clear();
            mPromotionList = null;
        }
        if (mStoreActivityList != null){
            mStoreActivityList.clear();
            mStoreActivityList = null;
        }
    }
}
