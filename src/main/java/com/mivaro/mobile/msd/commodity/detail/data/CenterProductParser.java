/*
 * Fills the center product info of a CommodityInfoSet from one product JSON response. parse first
 * builds a new CenterGoodsInfo from top-level fields and stores it in the set. Then, only if an
 * "itemInfoVo" object is present, it adds goods base fields to that stored object, and it adds
 * category fields too when "groupInfoVO" is present. The later steps fetch their target through
 * getCenterProductInfo, so they rely on parseCenterInfo having run first. A missing "itemInfoVo"
 * makes parse return false, but the top-level fields are already stored by then.
 */
package com.mivaro.mobile.msd.commodity.detail.data;

import android.text.TextUtils;

import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;

import org.json.JSONObject;

/**
 * 解析中台Product接口数据
 */
public class CenterProductParser {

    public boolean parse(JSONObject object, CommodityInfoSet commodityInfoSet) {
        boolean isSuccess = true;
        parseCenterInfo(object, commodityInfoSet);

        // 接口失败，没有次节点
        if (object.optJSONObject("itemInfoVo") != null) {
            parseProductBase(object.optJSONObject("itemInfoVo"), commodityInfoSet);

            if (object.optJSONObject("groupInfoVO") != null) {
                parseCategory(object.optJSONObject("groupInfoVO"), commodityInfoSet);
            }

            String typeStr = commodityInfoSet.getCenterProductInfo().productType;

        } else {
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * 解析Center的Product接口数据
     */
    private void parseCenterInfo(JSONObject object, CommodityInfoSet commodityInfoSet) {
        CenterGoodsInfo centerGoodsInfo = new CenterGoodsInfo();
        centerGoodsInfo.passPartNumber = object.optString("passPartNumber");
        // 是否显示新版详情页
        centerGoodsInfo.newDetailFlag = object.optString("newDetailFlag");

        // 如果商品类型是PPTV，状态为4
        centerGoodsInfo.productType = object.optString("itemType");
        // Item type "4-0" maps to isPass "4" with pptvFlag "2", and "4-1" maps to isPass "4" with
        // pptvFlag "1". Any other value, including "" when the key is absent, is copied into
        // isPass with an empty pptvFlag.
        if ("4-0".equals(centerGoodsInfo.productType)) {
            centerGoodsInfo.isPass = "4";
            centerGoodsInfo.pptvFlag = "2";
        } else if ("4-1".equals(centerGoodsInfo.productType)) {
            centerGoodsInfo.isPass = "4";
            centerGoodsInfo.pptvFlag = "1";
        } else {
            centerGoodsInfo.pptvFlag = "";
            centerGoodsInfo.isPass = centerGoodsInfo.productType;
        }

        centerGoodsInfo.catalogId = object.optString("catalogId");
        // True only for an exact "22001" match; a missing key yields "" and so false.
        centerGoodsInfo.isbook = "22001".equals(centerGoodsInfo.catalogId);

        centerGoodsInfo.brandZiName = object.optString("brandName");
        centerGoodsInfo.brandZiCode = object.optString("brandCode");
        centerGoodsInfo.brandUrl = object.optString("brandUrl");
        centerGoodsInfo.brandStatus = object.optString("brandStatus");
        // 储存
        commodityInfoSet.setCenterProductInfo(centerGoodsInfo);
    }

    /**
     * 解析Center的Product接口中关于商品基本信息的数据
     */
    private void parseProductBase(JSONObject object, CommodityInfoSet commodityInfoSet) {
        CenterGoodsInfo centerGoodsInfo = commodityInfoSet.getCenterProductInfo();

        centerGoodsInfo.goodsCode = object.optString("partNumber");
        centerGoodsInfo.categoryCode = object.optString("categoryCode");
        centerGoodsInfo.goodsName = object.optString("itemDisplayName");
        // optString returns "" for an absent key, so a display name that is either missing or
        // empty falls back to itemName.
        if (TextUtils.isEmpty(centerGoodsInfo.goodsName)) {
            centerGoodsInfo.goodsName = object.optString("itemName");
        }
        // 商品图片数量，假如为null则默认为1
        try {
            // An absent "imageCount" reads as "1", unparsable text is caught and set to 1, and 0
            // is lifted to 1 below; for example "abc" and "0" both give 1, while a negative value
            // such as "-2" is kept.
            centerGoodsInfo.goodsImageCount = Integer.parseInt(object.optString("imageCount", "1"));
        } catch (NumberFormatException e) {
            centerGoodsInfo.goodsImageCount = 1;
        }
        if (centerGoodsInfo.goodsImageCount == 0) {
            centerGoodsInfo.goodsImageCount = 1;
        }
        // 标识商品是否上架 1:上架
        centerGoodsInfo.published = "1";
        centerGoodsInfo.sizeAttribute = object.optString("sizeAttribute");
        // 品牌Id
        centerGoodsInfo.brandId = object.optString("brandId");
        centerGoodsInfo.itemPrice = object.optString("itemPrice");
        // 品牌名称
        centerGoodsInfo.brandName = object.optString("brandName");
        // 品牌Code
        centerGoodsInfo.brandCode = object.optString("brandCode");
    }

    /**
     * 解析Center的Product接口中关于商品分类的数据
     */
    private void parseCategory(JSONObject object, CommodityInfoSet commodityInfoSet) {
        CenterGoodsInfo centerGoodsInfo = commodityInfoSet.getCenterProductInfo();
        // 分类Id
        centerGoodsInfo.categoryId = object.optString("categoryId");
        // 分类名称
        centerGoodsInfo.categoryName = object.optString("categoryName");
    }
}
