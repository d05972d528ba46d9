/*
 * Builds the request for saving claimed coupons: the coupon numbers to apply plus the commodity
 * lines they apply to. City, store, source system and app fields are set by plain setters. The two
 * request builders do the same work and differ only in input: one reads numbers from
 * BestCouponList objects, the other takes the numbers as strings. Each builder replaces
 * useCouponList and cmmdtys with new lists, so calling both leaves only the second call's data.
 */
package com.mivaro.mobile.msd.shelves.cart.model;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.BestCouponList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 保存领券接口需要传入的请求参数
 */

public class SaveCouponParams implements Serializable {
    private String cityId;
    /**
     * Preset for every instance and left unchanged by all methods here.
     */
    private String channelId = "54";// 固定
    private String sourceSystemNo;
    private String appVersion;
    private String storeCode;
    private String app;
    private List<UseCouponModel> useCouponList;
    private List<CouponCmmdtysModel> cmmdtys;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public List<UseCouponModel> getUseCouponList() {
        return useCouponList;
    }

    public void setUseCouponList(List<UseCouponModel> useCouponList) {
        this.useCouponList = useCouponList;
    }

    public List<CouponCmmdtysModel> getCmmdtys() {
        return cmmdtys;
    }

    public void setCmmdtys(List<CouponCmmdtysModel> cmmdtys) {
        this.cmmdtys = cmmdtys;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getSourceSystemNo() {
        return sourceSystemNo;
    }

    public void setSourceSystemNo(String sourceSystemNo) {
        this.sourceSystemNo = sourceSystemNo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * When productModelList has entries, all three maps must be non-null, since they are read
     * without checks. A null or empty couponList gives an empty useCouponList rather than null. A
     * null or empty productModelList gives an empty cmmdtys with no weighed lines at all, because
     * the weighed loop sits inside that check.
     */
    public void setRequestParams(List<BestCouponList> couponList, List<ShelvesCart1Model> productModelList, Map<String, Double> weightTypeQty, Map<String, Double> weightPriceMap, Map<String, ShelvesCart1Model> weightGradeProductMap) {
        /*添加保存券接口需要的请求参数*/
        // 已领取的券信息
        useCouponList = new ArrayList<>();
        // 已领取券信息
        if (couponList != null && couponList.size() > 0) {
            for (BestCouponList model : couponList) {
                UseCouponModel couponModel = new UseCouponModel();
                couponModel.setCouponNo(model.getCouponNumber());// 券号
                useCouponList.add(couponModel);
            }
        }

        // cmmdtys lists non-weighed lines first, in product order, then weighed lines in the key
        // iteration order of weightTypeQty.
        cmmdtys = new ArrayList<>();
        // 商品信息
        if (productModelList != null && productModelList.size() > 0) {
            for (ShelvesCart1Model model : productModelList) {
                // Weighed products are skipped here because they are added below from the weight
                // maps, with quantity and amount taken from those maps.
                if (model.isWeightProduct()) {// 重量商品不在此列表中
                    continue;
                }
                CouponCmmdtysModel cmmdtysModel = new CouponCmmdtysModel();
                cmmdtysModel.setItemNo("");
                cmmdtysModel.setCmmdtyCode(model.getCmmdtyCode());// 编码
                // The int count becomes text, so 3 is sent as "3". itemNo is an empty string on
                // every non-weighed line.
                cmmdtysModel.setCmmdtyQty(String.valueOf(model.getCmmdtyQty()));// 数量
                cmmdtys.add(cmmdtysModel);
            }

            // 重量商品参数
            for (String weightKey : weightTypeQty.keySet()) {
                ShelvesCart1Model model = weightGradeProductMap.get(weightKey);
                CouponCmmdtysModel cmmdtysModel = new CouponCmmdtysModel();
                if (model != null) {
                    // For a grade product, the flag set here stays, because setGradeParams does
                    // not touch it; setWeightParams below overwrites it with "1" regardless.
                    // Double values print with a decimal point, so a quantity of 2.0 is sent as
                    // "2.0".
                    cmmdtysModel.setIsWeightCmmdty(model.isWeightProduct() ? "1" : "0");// 是否是称重商品，默认0。注：必传
                    if (model.isGradeProduct()) {// 分档商品
                        cmmdtysModel.setGradeParams(model.getCmmdtyCode(), String.valueOf(weightTypeQty.get(weightKey)), String.valueOf(weightPriceMap.get(weightKey)), model.getGradeCode(), model.getGradeName(), model.getCmmdtyMark());
                    } else {// 称重商品
                        cmmdtysModel.setWeightParams(model.getCmmdtyCode(), String.valueOf(weightTypeQty.get(weightKey)), String.valueOf(weightPriceMap.get(weightKey)));
                    }
                    cmmdtys.add(cmmdtysModel);
                }
            }
        }

    }

    /**
     * Same steps as setRequestParams, but each string is taken as the coupon number directly; a
     * null string becomes an entry with a null number.
     */
    public void setRequestParam(List<String> couponList, List<ShelvesCart1Model> productModelList, Map<String, Double> weightTypeQty, Map<String, Double> weightPriceMap, Map<String, ShelvesCart1Model> weightGradeProductMap) {
        /*添加保存券接口需要的请求参数*/
        // 已领取的券信息
        useCouponList = new ArrayList<>();
        // 已领取券信息
        if (couponList != null && couponList.size() > 0) {
            for (String strCouponNumber : couponList) {
                UseCouponModel couponModel = new UseCouponModel();
                couponModel.setCouponNo(strCouponNumber);// 券号
                useCouponList.add(couponModel);
            }
        }

        cmmdtys = new ArrayList<>();
        // 商品信息
        if (productModelList != null && productModelList.size() > 0) {
            for (ShelvesCart1Model model : productModelList) {
                if (model.isWeightProduct()) {// 重量商品不在此列表中
                    continue;
                }
                CouponCmmdtysModel cmmdtysModel = new CouponCmmdtysModel();
                cmmdtysModel.setItemNo("");
                cmmdtysModel.setCmmdtyCode(model.getCmmdtyCode());// 编码
                cmmdtysModel.setCmmdtyQty(String.valueOf(model.getCmmdtyQty()));// 数量
                cmmdtys.add(cmmdtysModel);
            }

            // 重量商品参数
            for (String weightKey : weightTypeQty.keySet()) {
                ShelvesCart1Model model = weightGradeProductMap.get(weightKey);
                CouponCmmdtysModel cmmdtysModel = new CouponCmmdtysModel();
                if (model != null) {
                    cmmdtysModel.setIsWeightCmmdty(model.isWeightProduct() ? "1" : "0");// 是否是称重商品，默认0。注：必传
                    if (model.isGradeProduct()) {// 分档商品
                        cmmdtysModel.setGradeParams(model.getCmmdtyCode(), String.valueOf(weightTypeQty.get(weightKey)), String.valueOf(weightPriceMap.get(weightKey)), model.getGradeCode(), model.getGradeName(), model.getCmmdtyMark());
                    } else {// 称重商品
                        cmmdtysModel.setWeightParams(model.getCmmdtyCode(), String.valueOf(weightTypeQty.get(weightKey)), String.valueOf(weightPriceMap.get(weightKey)));
                    }
                    cmmdtys.add(cmmdtysModel);
                }
            }
        }

    }
}
