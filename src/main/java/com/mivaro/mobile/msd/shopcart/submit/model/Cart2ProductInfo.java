/*
 * Parses one product line of the cart response and exposes what checkout needs from it. Product
 * fields come from the nested "mainCmmdtyHeadInfo" object, and activity fields come from the
 * sibling "cmmdtyHeadInfo" object. The allowed delivery and pay types come from the
 * "availDeliveryTypes" and "availPayTypes" arrays on the line itself. Cart2Info intersects those
 * type lists across products and copies the activity and product fields into its submission
 * payload.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import com.mivaro.mobile.msd.gooddetail.util.CommodityUtils;
import com.mivaro.mobile.msd.utils.SuningFunctionUtils;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品数据模型
 *
 */
public class Cart2ProductInfo extends Cart2BaseModel {

    public String itemNo; //商品唯一性标识
    //cmmdtyHeadInfo
    public String activityType; //活动类型
    //cmmdtyHeadInfo
    public String activityId;//活动ID
    //cmmdtyHeadInfo
    public String activityItemNo;//活动商品行项目号

    //mainCmmdtyHeadInfo
    public String cmmdtyCode; //商品编码
    public String cmmdtyName; //商品描述
    public String cmmdtyGroup; //商品组
    public String cmmdtySpec; //商品规格
    public String cmmdtyCategory; //商品类别

    public String shopCode;// 门店编码
    /**
     * Quantity is the only numeric field; it is read with getInt, while every other field is kept
     * as text.
     */
    public int cmmdtyQty; //商品数量
    public String salesPrice; //销售价格
    public String salesAmount; //销售金额
    public String freightAmount; //运费
    public String swlFlag; //用户组共享标志
    public String supplierCode; // 供货商编码

    public String locatCode;//配送周转库  下单需要
    public String saleOrg;//销售组织  下单需要
    public String commdtySpec; //规格

    public String imageFlag;//是否使用默认图片
    public String cmmdtyBrand; //商品brand
    public String goodsSize;//商品尺寸
    /**
     * Both lists stay null when "mainCmmdtyHeadInfo" is absent, and Cart2Info's intersection then
     * skips this product.
     */
    public List<String> availableDeliveryTypeList; //可用配送方式  下单需要
    public List<String> availablePayTypeList; //可用支付方式  下单需要

    public Cart2ProductInfo(JSONObject jsonObject){
        parserProduct(jsonObject);
    }

    private void parserProduct(JSONObject jsonObject) {

        JSONObject subJsonObjectTwo;
        JSONArray jsonArray;
        JSONObject subJsonObject;
        int i=0;

        // Only lines that carry "mainCmmdtyHeadInfo" are parsed; on any other line every field
        // keeps its default, with null strings and a quantity of zero.
        if(jsonObject.has("mainCmmdtyHeadInfo")){
            // 商品信息 //区分主品/加价购商品
            subJsonObjectTwo = getJSONObject(jsonObject,"mainCmmdtyHeadInfo");
            // Activity data is read from the outer line object, not from the main product object.
            parserActivity(jsonObject);

            itemNo = getString(subJsonObjectTwo, "itemNo");//商品唯一性标识供行项目唯一信息标识
            cmmdtyCode = getString(subJsonObjectTwo, "cmmdtyCode");
            cmmdtyName = getString(subJsonObjectTwo, "cmmdtyName");
            cmmdtyCategory = getString(subJsonObjectTwo, "cmmdtyCategory");
            shopCode = getString(subJsonObjectTwo, "shopCode"); //店铺编码
            freightAmount = getString(subJsonObjectTwo, "freightAmount");
            cmmdtyQty = getInt(subJsonObjectTwo, "cmmdtyQty"); //商品数量
            commdtySpec = getString(subJsonObjectTwo, "commdtySpec");
            cmmdtyBrand = getString(subJsonObjectTwo, "cmmdtyBrand");
            cmmdtyGroup = getString(subJsonObjectTwo, "cmmdtyGroup");
            salesPrice= getString(subJsonObjectTwo, "salesPrice");//商品单价
            salesAmount = getString(subJsonObjectTwo, "salesAmount");
            swlFlag = getString(subJsonObjectTwo, "swlFlag");
            locatCode = getString(subJsonObjectTwo, "locatCode");
            goodsSize = getString(subJsonObjectTwo,"goodsSize");
            saleOrg = getString(subJsonObjectTwo, "saleOrg");
            supplierCode = getString(subJsonObjectTwo, "supplierCode");
            imageFlag = getString(subJsonObjectTwo, "imageFlag");

            // 可选配送方式
            availableDeliveryTypeList = new ArrayList<String>();
            jsonArray = getJSONArray(jsonObject, "availDeliveryTypes");

            if (null != jsonArray) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    subJsonObject = getJSONObject(jsonArray, j);
                    if (null == subJsonObject) {
                        continue;
                    }
                    // Each object entry adds its "availableDeliveryType" string; entries that are
                    // not objects are skipped, and duplicates are kept.
                    availableDeliveryTypeList.add(getString(subJsonObject, "availableDeliveryType"));
                }
            }

            availablePayTypeList = new ArrayList<String>();
            // 可选支付方式
            jsonArray = getJSONArray(jsonObject, "availPayTypes");
            if (null != jsonArray) {
                for (i = 0; i < jsonArray.length(); i++) {
                    subJsonObject = getJSONObject(jsonArray, i);
                    if (null == subJsonObject) {
                        continue;
                    }
                    // Pay types are collected the same way, from each entry's "availablePayType"
                    // string.
                    availablePayTypeList.add(getString(subJsonObject, "availablePayType"));
                }
            }
        }
    }

    /**
     * 活动信息
     * @param jsonObject
     */
    private void parserActivity(JSONObject jsonObject) {
        JSONObject itemInfo = getJSONObject(jsonObject, "cmmdtyHeadInfo");
        if (null != itemInfo){
            // The activity's own line number goes into activityItemNo so it does not overwrite the
            // main product's itemNo; getProductList sends it as the header itemNo.
            activityItemNo = getString(itemInfo, "itemNo");//商品唯一性标识供行项目唯一信息标识
            activityType = getString(itemInfo, "activityType");
            activityId = getString(itemInfo, "activityId");
        }
    }

    /**
     * Builds the image URL from the product code and imageFlag parsed to an int, requesting size
     * "200" when high quality is on and "160" otherwise.
     */
    public String getImageUrl() {
        return SuningFunctionUtils.isGetHighQuality() ? ImageUrlBuilder.buildImageUrl(cmmdtyCode, 1, "200", CommodityUtils.parseInt(imageFlag)) :
                ImageUrlBuilder.buildImageUrl(cmmdtyCode, 1, "160", CommodityUtils.parseInt(imageFlag));
    }

}
