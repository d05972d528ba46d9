/*
 * Maps a product-detail JSON response onto a CenterGoodsInfo that is kept on a CommodityInfoSet.
 * parseCommodityInfo first has fillBaseInfo build a new CenterGoodsInfo from top-level fields and
 * set it on the set. fillGoodsInfo and fillCategoryInfo then read that object back through
 * getCenterProductInfo and add item and category fields to it. Because of this, fillBaseInfo must
 * run before the other two. A response without an "itemInfoVo" object still has its base fields
 * stored, but the call reports false.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.helper;

import android.text.TextUtils;

import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;

import org.json.JSONObject;

public class CommodityInfoParser {

    /**
     * Returns true only when "itemInfoVo" is present as a JSON object; fillBaseInfo runs in either
     * case. The response must be non-null, because fillBaseInfo reads from it directly.
     */
    public boolean parseCommodityInfo(JSONObject response, CommodityInfoSet infoSet) {
        boolean isOk = true;
        fillBaseInfo(response, infoSet);
        JSONObject itemInfoVo;
        if ((itemInfoVo = response.optJSONObject("itemInfoVo")) != null) {
            fillGoodsInfo(itemInfoVo, infoSet);

            JSONObject groupInfo;
            // "groupInfoVO" is optional; when it is absent, categoryId and categoryName are left
            // unset.
            if (response.optJSONObject("groupInfoVO") != null) {
                groupInfo = response.optJSONObject("groupInfoVO");
                fillCategoryInfo(groupInfo, infoSet);
            }
            String productType = infoSet.getCenterProductInfo().productType;
        } else {
            isOk = false;
        }
        return isOk;
    }

    /**
     * Creates a fresh CenterGoodsInfo and hands it to the set, so whatever product info the set
     * held before is replaced.
     */
    private void fillBaseInfo(JSONObject productJo, CommodityInfoSet infoSet) {
        CenterGoodsInfo goodsInfo = new CenterGoodsInfo();
        goodsInfo.passPartNumber = productJo.optString("passPartNumber");
        goodsInfo.newDetailFlag = productJo.optString("newDetailFlag");
        goodsInfo.productType = productJo.optString("itemType");
        // The itemType values "4-0" and "4-1" both give isPass "4" and differ only in pptvFlag.
        // For example, "4-1" gives isPass "4" and pptvFlag "1". Any other itemType, such as "2" or
        // a missing value read as "", is copied into isPass with an empty pptvFlag.
        if ("4-0".equals(goodsInfo.productType)) {
            goodsInfo.isPass = "4";
            goodsInfo.pptvFlag = "2";
        } else if ("4-1".equals(goodsInfo.productType)) {
            goodsInfo.isPass = "4";
            goodsInfo.pptvFlag = "1";
        } else {
            goodsInfo.pptvFlag = "";
            goodsInfo.isPass = goodsInfo.productType;
        }

        goodsInfo.catalogId = productJo.optString("catalogId");
        // isbook is true only for the exact catalogId "22001"; a missing catalogId reads as "" and
        // gives false.
        goodsInfo.isbook = "22001".equals(goodsInfo.catalogId);

        goodsInfo.brandZiName = productJo.optString("brandName");
        goodsInfo.brandZiCode = productJo.optString("brandCode");
        goodsInfo.brandUrl = productJo.optString("brandUrl");
        goodsInfo.brandStatus = productJo.optString("brandStatus");
        infoSet.setCenterProductInfo(goodsInfo);
    }

    /**
     * Modifies in place the CenterGoodsInfo that fillBaseInfo stored, so it relies on that call
     * having run first.
     */
    private void fillGoodsInfo(JSONObject itemInfoVo, CommodityInfoSet infoSet) {
        CenterGoodsInfo goodsInfo = infoSet.getCenterProductInfo();
        goodsInfo.goodsCode = itemInfoVo.optString("partNumber");
        goodsInfo.categoryCode = itemInfoVo.optString("categoryCode");
        goodsInfo.goodsName = itemInfoVo.optString("itemDisplayName");
        // Falls back to "itemName" when "itemDisplayName" is missing or empty.
        if (TextUtils.isEmpty(goodsInfo.goodsName)) {
            goodsInfo.goodsName = itemInfoVo.optString("itemName");
        }
        try {
            // A missing "imageCount" defaults to "1", and a non-numeric value such as "abc" makes
            // parseInt throw, which also gives 1.
            String substring = itemInfoVo.optString("imageCount", "1");
            goodsInfo.goodsImageCount = Integer.parseInt(substring);
        } catch (NumberFormatException e) {
            goodsInfo.goodsImageCount = 1;
        }

        // A count of 0 is raised to 1, so a parsed zero still yields one image.
        if (goodsInfo.goodsImageCount == 0) {
            goodsInfo.goodsImageCount = 1;
        }

        // published is set to "1" whatever the response contains.
        goodsInfo.published = "1";
        goodsInfo.sizeAttribute = itemInfoVo.optString("sizeAttribute");
        goodsInfo.brandId = itemInfoVo.optString("brandId");
        goodsInfo.itemPrice = itemInfoVo.optString("itemPrice");
        // These brand fields come from itemInfoVo and are kept apart from brandZiName and
        // brandZiCode, which fillBaseInfo read from the top level; both pairs are stored.
        goodsInfo.brandName = itemInfoVo.optString("brandName");
        goodsInfo.brandCode = itemInfoVo.optString("brandCode");
    }

    private void fillCategoryInfo(JSONObject groupInfo, CommodityInfoSet infoSet) {
        CenterGoodsInfo goodsInfo = infoSet.getCenterProductInfo();
        goodsInfo.categoryId = groupInfo.optString("categoryId");
        goodsInfo.categoryName = groupInfo.optString("categoryName");
    }

}
