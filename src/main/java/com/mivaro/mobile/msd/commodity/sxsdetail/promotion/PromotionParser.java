/*
 * Turns a product-detail JSON response into fields on a CommodityInfoSet and its product info, and
 * builds the grouped promotion list shown with the product. parseProductInfo is the main entry: it
 * copies shop, shop-list and return data first, then parses "newman" entries and hands them to
 * parseSalesPromotion. parseSalesPromotion merges them with "activityList" and the gift array,
 * then groups everything through composePromotionList. parsePromotions is a second entry for a
 * separate "promotions" array and groups it with summarizePromotions. parseGiftList and
 * composePromotionList share the gift count through the giftTotal field, so two parses running on
 * one instance at the same time would mix their counts.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.promotion;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterPromotionInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.GiftInfo;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionParser {

    /**
     * Sum of giftNumberOnetime over the last gift array parsed. parseGiftList resets and refills
     * it, and composePromotionList reads it for the gift entry's text, so its value only fits the
     * gift list from the same parseSalesPromotion call.
     */
    private int giftTotal = 0;

    /**
     * Fills commodityInfoSet from one product-detail object; a section is skipped when its key is
     * missing. Order matters here. parseReturnInfo must set accountAmt before parseSalesPromotion
     * tests it, and "newman" must be parsed before "salesPromotion" so its entries join the same
     * promotion list.
     */
    public void parseProductInfo(JSONObject dataObj, CommodityInfoSet commodityInfoSet) {
        // Stays null when there is no "newman" array; parseSalesPromotion accepts null and then
        // works only from "activityList" and gifts.
        ArrayList<CenterPromotionInfo> newuserPromotions = null;
        // 拥有店铺数据
        if (dataObj.optJSONObject("itemShopInfo") != null) {
            parseShopInfo(dataObj.optJSONObject("itemShopInfo"), commodityInfoSet.mCenterProductInfo);
        }
        // 商品拥有的shopList
        if (dataObj.optJSONObject("shopLists") != null) {
            // lowPrice and shopCount are kept as strings; optString gives an empty string for a
            // missing key, so an absent value replaces an earlier one with empty text.
            commodityInfoSet.mCenterProductInfo.lowPrice = dataObj.optJSONObject("shopLists").optString("lowPrice");
            commodityInfoSet.mCenterProductInfo.shopCount = dataObj.optJSONObject("shopLists").optString("shopCount");
            commodityInfoSet.setShopList(dataObj.optJSONObject("shopLists").optJSONArray("shopList"));
        }
        // 解析退货信息
        if (dataObj.optJSONArray("dealMsg") != null && dataObj.optJSONArray("dealMsg").length() > 0) {
            // Only the first "dealMsg" element is read, and an empty array is skipped entirely.
            parseReturnInfo(dataObj.optJSONArray("dealMsg").optJSONObject(0), commodityInfoSet.mCenterProductInfo);
        }
        // optString returns an empty string rather than null for a missing key, so this branch
        // always runs and luaLq becomes empty when the key is absent.
        if (dataObj.optString("luaLq") != null) {
            commodityInfoSet.mCenterProductInfo.luaLq = dataObj.optString("luaLq");
        }
        //新人促销活动
        if (dataObj.optJSONArray("newman") != null) {
            // Each new-user link gets the product's city code appended, and the set's new-user
            // flag turns on when the array has at least one element.
            newuserPromotions = parseNewUserPromotions(commodityInfoSet, dataObj.optJSONArray("newman"), commodityInfoSet.getCenterProductInfo().cityLesCode);
        }
        //判断是否有促销活动
        if (dataObj.optJSONObject("salesPromotion") != null) {
            // Passing the new-user list here places those entries ahead of the "activityList"
            // entries before grouping.
            parseSalesPromotion(dataObj.optJSONObject("salesPromotion"), commodityInfoSet, newuserPromotions);
        }
        //限购描述为空且返回了commLimitDesc
        if (TextUtils.isEmpty(commodityInfoSet.mCenterProductInfo.limitDesc) && dataObj.has("commLimitDesc")) {
            commodityInfoSet.mCenterProductInfo.limitCount = dataObj.optString("commLimit");
            commodityInfoSet.mCenterProductInfo.limitDesc = dataObj.optString("commLimitDesc");
        }
        // Only has() gates this copy, because optString never hands back null.
        if (dataObj.has("freenessMsg") && dataObj.optString("freenessMsg") != null){
            commodityInfoSet.mCenterProductInfo.freenessMsg = dataObj.optString("freenessMsg");
        }

    }

    /**
     * Reads a standalone "promotions" array, which uses the keys "activityType" and "activityDesc"
     * instead of the "activityList" keys, and replaces the set's promotion list with the
     * summarized groups. When the array is missing or empty the existing list is left as it was.
     */
    public void parsePromotions(JSONObject promotionResult, CommodityInfoSet commodityInfoSet) {
        ArrayList<CenterPromotionInfo> promotionInfoList = new ArrayList<>();
        if (promotionResult.optJSONArray("promotions") != null) {
            JSONArray jsonArray = promotionResult.optJSONArray("promotions");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                CenterPromotionInfo tPromotionInfo = new CenterPromotionInfo();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                tPromotionInfo.activityTypeId = jsonObject.optString("activityType");
                tPromotionInfo.activityId = jsonObject.optString("activityId");
                tPromotionInfo.activityDescription = jsonObject.optString("activityDesc");
                tPromotionInfo.activityLink = jsonObject.optString("activityLink");
                // optDouble gives NaN for a missing or non-numeric value, so absent prices show up
                // as NaN rather than 0.
                tPromotionInfo.promotionPrice = jsonObject.optDouble("promotionPrice");
                final String couponStartTime = jsonObject.optString("couponStartTime");
                final String couponEndTime = jsonObject.optString("couponEndTime");
                tPromotionInfo.couponEndTime = couponEndTime;
                tPromotionInfo.couponStartTime = couponStartTime;
                // The range is built only when both ends are present, e.g. start "10:00" and end
                // "12:00" give "10:00-12:00"; if either is empty, effectiveTime keeps its default.
                if (!TextUtils.isEmpty(couponStartTime) && !TextUtils.isEmpty(couponEndTime)) {
                    tPromotionInfo.effectiveTime = couponStartTime + "-" + couponEndTime;
                }
                tPromotionInfo.salesPrice = jsonObject.optDouble("salesPrice");
                tPromotionInfo.startPrice = jsonObject.optDouble("startPrice");
                tPromotionInfo.discountAmount = jsonObject.optDouble("discountAmount");
                promotionInfoList.add(tPromotionInfo);
            }
        }

        SuningLog.d("test", "getPromotionData(): " + promotionInfoList);

        // setPromotionList runs only when at least one entry was read. summarizePromotions can
        // still return an empty list when no entry has type "1" or "2", and that empty list then
        // replaces the old one.
        if (promotionInfoList.size() > 0) {
            commodityInfoSet.setPromotionList(summarizePromotions(promotionInfoList));
        }
    }

    /**
     * 对活动类型进行转化并汇总
     */
    private ArrayList<CenterPromotionInfo> summarizePromotions(ArrayList<CenterPromotionInfo> promotionInfoList) {
        ArrayList<CenterPromotionInfo> promotionInfolist = new ArrayList<CenterPromotionInfo>();
        CenterPromotionInfo youhuiInfo = new CenterPromotionInfo();
        CenterPromotionInfo zengsongInfo = new CenterPromotionInfo();
        boolean youhuiPromotion = false;
        boolean zenspPromotion = false;
        // A null input counts as empty; the result is then an empty list, and an empty activity-id
        // string is still reported.
        int length = promotionInfoList == null ? 0 : promotionInfoList.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            CenterPromotionInfo promotion = promotionInfoList.get(i);
            // Only types "2" and "1" are kept. "2" entries merge into one entry of type "5" and
            // "1" entries into one of type "4"; all other types are dropped. Descriptions join
            // with ";" and the last merged link wins. Example: [2/A/"x", 1/B/"y", 2/C/"z"] gives
            // [type 4 "y", type 5 "x;z" with C's link] and ids "A#B#C".
            if ("2".equals(promotion.activityTypeId)) {
                youhuiPromotion = true;
                youhuiInfo.activityTypeId = "5";
                youhuiInfo.activityLink = promotion.activityLink;
                if (!TextUtils.isEmpty(youhuiInfo.activityDescription)) {
                    youhuiInfo.activityDescription = youhuiInfo.activityDescription + ";" + promotion.activityDescription;
                } else {
                    youhuiInfo.activityDescription = promotion.activityDescription;
                }
                // "#" is added only once the builder holds text, so ids come out "#"-separated
                // with no leading separator; an empty first id means no separator goes before the
                // next one.
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("#");
                }
                builder.append(promotion.activityId);
            } else if ("1".equals(promotion.activityTypeId)) {
                zenspPromotion = true;
                zengsongInfo.activityTypeId = "4";
                zengsongInfo.activityLink = promotion.activityLink;
                if (!TextUtils.isEmpty(zengsongInfo.activityDescription)) {
                    zengsongInfo.activityDescription = zengsongInfo.activityDescription + ";" + promotion.activityDescription;
                } else {
                    zengsongInfo.activityDescription = promotion.activityDescription;
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("#");
                }
                builder.append(promotion.activityId);
            }
        }
        // One statistics event carries all kept activity ids; it is sent even when the string is
        // empty.
        StatisticsTools.customEvent("fourpage", "activityId", builder.toString());
        // The type "4" entry always precedes the type "5" entry, whatever the input order.
        if (zenspPromotion) {
            promotionInfolist.add(zengsongInfo);
        }
        if (youhuiPromotion) {
            promotionInfolist.add(youhuiInfo);
        }
        return promotionInfolist;
    }

    /**
     * 解析shopinfo
     */
    private void parseShopInfo(JSONObject shopObj,
                               CenterGoodsInfo infoObj) {
        // Shop data is copied only when "shopExist" is the string "0"; any other value, or a
        // missing key, leaves infoObj unchanged.
        if (shopObj != null && shopObj.has("shopExist") && "0".equals(shopObj.optString("shopExist"))) {
            infoObj.goodsSelling = shopObj.optString("poromotionPointVo");
            infoObj.poromotionPoint = shopObj.optString("poromotionPointCu");
            infoObj.poromotionPointUrl = shopObj.optString("poromotionPointUrl");
            infoObj.itemSource = shopObj.optString("itemSource");
            // 店铺信息
            if (shopObj.has("shopInfo")) {
                JSONObject shopInfoObj = shopObj
                        .optJSONObject("shopInfo");
                infoObj.shopName = shopInfoObj.optString("shopName");
                infoObj.logoUrl = shopInfoObj.optString("logoUrl");
                infoObj.companyName = shopInfoObj.optString("companyName");
                infoObj.shopStatus = shopInfoObj.optString("shopStatus");
                infoObj.shopTelphone = shopInfoObj.optString("telphone");
                infoObj.shopDomain = shopInfoObj.optString("shopDomain");
                infoObj.vendorName = shopInfoObj.optString("vendorName");
                infoObj.categoryName = shopInfoObj.optString("categoryName");
                infoObj.isCToZi = shopInfoObj.optString("businessType");
                // vendorType is filled only while still empty, so a value set earlier wins. "1",
                // "2" and "3" map to fixed labels; "2" also sets isSWL and "3" sets isGwHwg to
                // "1". Any other value leaves vendorType empty.
                if (TextUtils.isEmpty(infoObj.vendorType)) {
                    String vendorType = shopInfoObj.optString("vendorType");
                    if ("1".equalsIgnoreCase(vendorType)) {
                        infoObj.vendorType = "921C店";
                    } else if ("2".equalsIgnoreCase(vendorType)) {
                        infoObj.isSWL = true;
                        infoObj.vendorType = "925SWL";
                    } else if ("3".equalsIgnoreCase(vendorType)) {
                        infoObj.isGwHwg = "1";
                        infoObj.vendorType = "927HWG1";

                    }
                }
            }
        }
    }

    /**
     * Builds one promotion per "newman" element, each forced to type "7" and label "V0", reading
     * the description from the key "activityDescription".
     */
    private ArrayList<CenterPromotionInfo> parseNewUserPromotions(CommodityInfoSet commodityInfoSet, JSONArray jsonArray, String cityCode) {

        final ArrayList<CenterPromotionInfo> newuserInfoList = new ArrayList<CenterPromotionInfo>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            CenterPromotionInfo promotionInfo = new CenterPromotionInfo();
            promotionInfo.activityId = jsonArray.optJSONObject(i).optString("activityId");
            // String concatenation appends the city code as is; a null cityCode puts the text
            // "null" into the link.
            promotionInfo.activityLink = jsonArray.optJSONObject(i).optString("activityLink") + "&cityId=" + cityCode;
            final String couponStartTime = jsonArray.optJSONObject(i).optString("couponStartTime");
            final String couponEndTime = jsonArray.optJSONObject(i).optString("couponEndTime");
            promotionInfo.couponEndTime = couponEndTime;
            promotionInfo.couponStartTime = couponStartTime;
            if (!TextUtils.isEmpty(couponStartTime) && !TextUtils.isEmpty(couponEndTime)) {
                promotionInfo.effectiveTime = couponStartTime + "-" + couponEndTime;
            }
            // Unlike the optDouble reads elsewhere, a missing or non-numeric "salesPrice" yields 0
            // here. optString gives an empty string, parseDouble throws, and the catch stores 0.
            try {
                promotionInfo.salesPrice = Double.parseDouble(jsonArray.optJSONObject(i)
                        .optString("salesPrice"));
            } catch (NumberFormatException e) {
                promotionInfo.salesPrice = 0;
            }
            promotionInfo.activityDescription = jsonArray.optJSONObject(i)
                    .optString("activityDescription");
            // In composePromotionList, type "7" sends these entries into the type "8" group when
            // cxFlag is "0". Under any other cxFlag they merge into baoyouInfo.
            promotionInfo.activityTypeId = "7";
            promotionInfo.promotionLabel = "V0";

            // The flag is set inside the loop, so it turns on only when the array has at least one
            // element; nothing here turns it off.
            commodityInfoSet.setShowNewUserFlag(true);
            newuserInfoList.add(promotionInfo);
        }
        return newuserInfoList;
    }


    /**
     * 解析促销活动
     */
    private void parseSalesPromotion(JSONObject promotionResult,
                                     CommodityInfoSet commodityInfoSet, ArrayList<CenterPromotionInfo> newuserInfo) {

        // Starts empty so the size checks below still work when "giftInfoList" is missing.
        ArrayList<GiftInfo> mGiftInfoList = new ArrayList<GiftInfo>();
        final ArrayList<CenterPromotionInfo> promotionInfoList = new ArrayList<CenterPromotionInfo>();
        // A missing "cxFlag" counts as "0", which selects the first code table in
        // composePromotionList.
        commodityInfoSet.mCenterProductInfo.cxFlag = promotionResult.optString("cxFlag", "0");

        // New-user entries are added first, so they come first inside whatever group they fall
        // into.
        if(newuserInfo != null && newuserInfo.size() > 0){
            promotionInfoList.addAll(newuserInfo);
        }

        //--解析赠品信息
        if (promotionResult.optJSONArray("giftInfoList") != null) {
            // Besides building the list, parseGiftList resets and recomputes giftTotal, which
            // composePromotionList reads below.
            mGiftInfoList = parseGiftList(promotionResult
                    .optJSONArray("giftInfoList"));
        }
        if (promotionResult.optJSONArray("activityList") != null) {
            JSONArray jsonArray = promotionResult.optJSONArray("activityList");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                CenterPromotionInfo tPromotionInfo = new CenterPromotionInfo();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                tPromotionInfo.activityTypeId = jsonObject.optString("activityTypeId");
                tPromotionInfo.activityId = jsonObject.optString("activityId");
                tPromotionInfo.activityDescription = jsonObject.optString("activityDescription");
                tPromotionInfo.activityLink = jsonObject.optString("activityLink");
                tPromotionInfo.promotionPrice = jsonObject.optDouble("promotionPrice");
                // An entry counts as new-user when its "promotionLabel" contains the localized
                // new-user tag or its type is "1060". It then gets label "V0" and switches on the
                // set-wide new-user flag.
                if (jsonObject.optString("promotionLabel").contains(SuningApplication.getInstance().getString(R.string.act_goods_detail_newuser_v0_tag)) || "1060".equals(tPromotionInfo.activityTypeId)) {
                    tPromotionInfo.promotionLabel = "V0";
                    commodityInfoSet.setShowNewUserFlag(true);
                }

                final String couponStartTime = jsonObject.optString("couponStartTime");
                final String couponEndTime = jsonObject.optString("couponEndTime");
                tPromotionInfo.couponEndTime = couponEndTime;
                tPromotionInfo.couponStartTime = couponStartTime;
                if (!TextUtils.isEmpty(couponStartTime) && !TextUtils.isEmpty(couponEndTime)) {
                    tPromotionInfo.effectiveTime = couponStartTime + "-" + couponEndTime;
                }
                // These prices use optDouble, so missing values become NaN, unlike the 0 used for
                // "newman" entries.
                tPromotionInfo.salesPrice = jsonObject.optDouble("salesPrice");
                tPromotionInfo.startPrice = jsonObject.optDouble("startPrice");
                tPromotionInfo.discountAmount = jsonObject.optDouble("discountAmount");
                promotionInfoList.add(tPromotionInfo);
            }
        }
        // The list is replaced when there is any accountAmt text, promotion or gift. With
        // accountAmt "0" and nothing else, an empty list is still set, because
        // composePromotionList skips a "0" amount.
        if (!TextUtils.isEmpty(commodityInfoSet.getCenterProductInfo().accountAmt) || promotionInfoList.size() > 0 || mGiftInfoList.size() > 0) {
            commodityInfoSet.setPromotionList(composePromotionList(promotionInfoList, mGiftInfoList, commodityInfoSet));
        }
    }

    /**
     * Folds raw activities into display entries, one per kind, plus built-in entries for the
     * accountAmt text, energySubsidies and gifts. Same-kind descriptions join with ";" and the
     * last link wins. cxFlag picks between two code tables. The output order is fixed: z, 7, 4,
     * 41, 6, 9, 8, zp, 11, 5, jn, each present only when it has content.
     */
    private ArrayList<CenterPromotionInfo> composePromotionList(ArrayList<CenterPromotionInfo> promotionInfoList,
                                                                ArrayList<GiftInfo> mGiftInfoList, CommodityInfoSet commodityInfoSet) {

        ArrayList<CenterPromotionInfo> promotionInfolist = new ArrayList<CenterPromotionInfo>();

        CenterPromotionInfo returnInfo = new CenterPromotionInfo();
        CenterPromotionInfo zenspInfo = new CenterPromotionInfo();
        CenterPromotionInfo youhuiInfo = new CenterPromotionInfo();
        CenterPromotionInfo baoyouInfo = new CenterPromotionInfo();
        CenterPromotionInfo manjianInfo = new CenterPromotionInfo();
        CenterPromotionInfo newuserInfo = new CenterPromotionInfo();
        CenterPromotionInfo giftInfo = new CenterPromotionInfo();
        CenterPromotionInfo energySubsidy = new CenterPromotionInfo();
        CenterPromotionInfo storeInfo = new CenterPromotionInfo();

        ArrayList<CenterPromotionInfo> manjiansInfolist = new ArrayList<CenterPromotionInfo>();
        ArrayList<CenterPromotionInfo> ticketsInfolist = new ArrayList<CenterPromotionInfo>();

        boolean hasReturnInfo = false;
        boolean hasYouhuiInfo = false;
        boolean hasZengspInfo = false;
        boolean hasBaoYouInfo = false;
        boolean hasGiftInfo = false;
        boolean hasManjianInfo = false;
        boolean hasNewuserInfo = false;
        boolean hasSubsidy = false;
        boolean hasStoreInfo = false;
        // A null list counts as empty, so only the built-in entries can appear.
        int length = promotionInfoList == null ? 0 : promotionInfoList.size();

        // The accountAmt entry needs accountAmt non-empty and not "0", and isGwHwg not "2".
        // Example: accountAmt "20" gives the buy_can_return string, then "20", then the integral
        // string, under type "z".
        if ((!TextUtils.isEmpty(commodityInfoSet.getCenterProductInfo().accountAmt)) && (!"0".equals(commodityInfoSet.getCenterProductInfo().accountAmt)) && !"2".equals(commodityInfoSet.getCenterProductInfo().isGwHwg)) {
            String buyCanReturn = SuningApplication.getInstance().getBaseContext().getString(R.string.buy_can_return);
            String Integrtl = SuningApplication.getInstance().getBaseContext().getString(R.string.act_shake_integral_sign_gcp3);
            hasReturnInfo = true;
            returnInfo.activityDescription = buyCanReturn + commodityInfoSet.getCenterProductInfo().accountAmt + Integrtl;
            returnInfo.activityTypeId = "z";
        }

        StringBuilder builder1 = new StringBuilder();
        for (int i = 0; i < length; i++) {
            CenterPromotionInfo promotion = promotionInfoList.get(i);
            // When cxFlag is "0", incoming server codes are mapped here: 2→5, 1→4, 4→7, 6→9,
            // 23→11, 41 kept, 7 and 1060 grouped under 8, 5 grouped under 6. Only this branch
            // records activity ids for statistics.
            if ("0".equals(commodityInfoSet.mCenterProductInfo.cxFlag)) {
                if ("2".equals(promotion.activityTypeId)) {
                    hasYouhuiInfo = true;
                    youhuiInfo.activityTypeId = "5";
                    youhuiInfo.activityLink = promotion.activityLink;

                    if (!TextUtils.isEmpty(youhuiInfo.activityDescription)) {
                        youhuiInfo.activityDescription = youhuiInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        youhuiInfo.activityDescription = promotion.activityDescription;
                    }
                    if (!TextUtils.isEmpty(builder1.toString())) {
                        builder1.append("#");
                    }
                    builder1.append(promotion.activityId);
                } else if ("1".equals(promotion.activityTypeId)) {
                    hasZengspInfo = true;
                    zenspInfo.activityTypeId = "4";
                    zenspInfo.activityLink = promotion.activityLink;
                    if (!TextUtils.isEmpty(zenspInfo.activityDescription)) {
                        zenspInfo.activityDescription = zenspInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        zenspInfo.activityDescription = promotion.activityDescription;
                    }
                    if (!TextUtils.isEmpty(builder1.toString())) {
                        builder1.append("#");
                    }
                    builder1.append(promotion.activityId);
                } else if ("4".equals(promotion.activityTypeId)) {
                    hasBaoYouInfo = true;
                    baoyouInfo.activityTypeId = "7";
                    if (!TextUtils.isEmpty(baoyouInfo.activityDescription)) {
                        baoyouInfo.activityDescription = baoyouInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        baoyouInfo.activityDescription = promotion.activityDescription;
                    }
                    baoyouInfo.activityLink = promotion.activityLink;
                    // Any merged entry whose link is "1" sets quanChangFare to "0", and later
                    // entries do not undo it, even though the link itself is overwritten each
                    // time.
                    if ("1".equals(baoyouInfo.activityLink)) {
                        commodityInfoSet.getCenterProductInfo().quanChangFare = "0";
                    }
                    if (!TextUtils.isEmpty(builder1.toString())) {
                        builder1.append("#");
                    }
                    builder1.append(promotion.activityId);
                } else if ("7".equals(promotion.activityTypeId)) {
                    // Type "7" entries are kept whole rather than merged, and later wrapped in one
                    // type "8" entry through mPromotionInfolist.
                    manjiansInfolist.add(promotion);
                    if (!TextUtils.isEmpty(builder1.toString())) {
                        builder1.append("#");
                    }
                    builder1.append(promotion.activityId);
                } else if ("5".equals(promotion.activityTypeId)) {
                    // Type "5" entries are kept whole and later wrapped in one type "6" entry.
                    ticketsInfolist.add(promotion);
                    if (!TextUtils.isEmpty(builder1.toString())) {
                        builder1.append("#");
                    }
                    builder1.append(promotion.activityId);
                } else if ("41".equals(promotion.activityTypeId)) {
                    hasNewuserInfo = true;
                    newuserInfo.activityTypeId = "41";
                    newuserInfo.activityLink = promotion.activityLink;
                    if (!TextUtils.isEmpty(newuserInfo.activityDescription)) {
                        newuserInfo.activityDescription = newuserInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        newuserInfo.activityDescription = promotion.activityDescription;
                    }
                    if (!TextUtils.isEmpty(builder1.toString())) {
                        builder1.append("#");
                    }
                    builder1.append(promotion.activityId);
                } else if ("6".equals(promotion.activityTypeId)) {
                    hasManjianInfo = true;
                    manjianInfo.activityTypeId = "9";
                    manjianInfo.activityLink = promotion.activityLink;
                    if (!TextUtils.isEmpty(manjianInfo.activityDescription)) {
                        manjianInfo.activityDescription = manjianInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        manjianInfo.activityDescription = promotion.activityDescription;
                    }
                    if (!TextUtils.isEmpty(builder1.toString())) {
                        builder1.append("#");
                    }
                    builder1.append(promotion.activityId);
                } else if ("23".equals(promotion.activityTypeId)) {
                    hasStoreInfo = true;
                    storeInfo.activityTypeId = "11";
                    storeInfo.activityLink = promotion.activityLink;
                    if (!TextUtils.isEmpty(storeInfo.activityDescription)) {
                        storeInfo.activityDescription = storeInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        storeInfo.activityDescription = promotion.activityDescription;
                    }
                    if (!TextUtils.isEmpty(builder1.toString())) {
                        builder1.append("#");
                    }
                    builder1.append(promotion.activityId);
                } else if ("1060".equals(promotion.activityTypeId)) {
                    // "1060" joins the same group as "7", so entries marked new-user by that type
                    // show inside the type "8" group.
                    manjiansInfolist.add(promotion);
                    if (!TextUtils.isEmpty(builder1.toString())) {
                        builder1.append("#");
                    }
                    builder1.append(promotion.activityId);
                }
            } else {
                // For any other cxFlag the incoming codes already match the display codes. 5, 4,
                // 7, 9, 11 and 41 merge, and 8 and 6 are grouped. No ids are recorded, so the
                // event below carries an empty string.
                if ("5".equals(promotion.activityTypeId)) {
                    hasYouhuiInfo = true;
                    youhuiInfo.activityTypeId = "5";
                    youhuiInfo.activityLink = promotion.activityLink;
                    if (!TextUtils.isEmpty(youhuiInfo.activityDescription)) {
                        youhuiInfo.activityDescription = youhuiInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        youhuiInfo.activityDescription = promotion.activityDescription;
                    }
                } else if ("4".equals(promotion.activityTypeId)) {
                    hasZengspInfo = true;
                    zenspInfo.activityTypeId = "4";
                    zenspInfo.activityLink = promotion.activityLink;
                    if (!TextUtils.isEmpty(zenspInfo.activityDescription)) {
                        zenspInfo.activityDescription = zenspInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        zenspInfo.activityDescription = promotion.activityDescription;
                    }
                } else if ("7".equals(promotion.activityTypeId)) {
                    hasBaoYouInfo = true;
                    baoyouInfo.activityTypeId = "7";
                    if (!TextUtils.isEmpty(baoyouInfo.activityDescription)) {
                        baoyouInfo.activityDescription = baoyouInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        baoyouInfo.activityDescription = promotion.activityDescription;
                    }
                    baoyouInfo.activityLink = promotion.activityLink;
                    if ("1".equals(baoyouInfo.activityLink)) {
                        commodityInfoSet.getCenterProductInfo().quanChangFare = "0";
                    }
                } else if ("8".equals(promotion.activityTypeId)) {
                    manjiansInfolist.add(promotion);
                } else if ("6".equals(promotion.activityTypeId)) {
                    ticketsInfolist.add(promotion);
                } else if ("41".equals(promotion.activityTypeId)) {
                    hasNewuserInfo = true;
                    newuserInfo.activityTypeId = "41";
                    newuserInfo.activityLink = promotion.activityLink;
                    if (!TextUtils.isEmpty(newuserInfo.activityDescription)) {
                        newuserInfo.activityDescription = newuserInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        newuserInfo.activityDescription = promotion.activityDescription;
                    }
                } else if ("9".equals(promotion.activityTypeId)) {
                    hasManjianInfo = true;
                    manjianInfo.activityTypeId = "9";
                    manjianInfo.activityLink = promotion.activityLink;
                    if (!TextUtils.isEmpty(manjianInfo.activityDescription)) {
                        manjianInfo.activityDescription = manjianInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        manjianInfo.activityDescription = promotion.activityDescription;
                    }
                } else if ("11".equals(promotion.activityTypeId)) {
                    hasStoreInfo = true;
                    storeInfo.activityTypeId = "11";
                    storeInfo.activityLink = promotion.activityLink;
                    if (!TextUtils.isEmpty(storeInfo.activityDescription)) {
                        storeInfo.activityDescription = storeInfo.activityDescription + ";" + promotion.activityDescription;
                    } else {
                        storeInfo.activityDescription = promotion.activityDescription;
                    }
                }

            }
        }
        // Sent once per call, after the loop, even when no ids were collected.
        StatisticsTools.customEvent("fourpage", "activityId", builder1.toString());

        // energySubsidies text, when present, becomes its own entry of type "jn", which goes last.
        if (!TextUtils.isEmpty(commodityInfoSet.mCenterProductInfo.energySubsidies)) {
            hasSubsidy = true;
            energySubsidy.activityTypeId = "jn";
            energySubsidy.activityDescription = commodityInfoSet.mCenterProductInfo.energySubsidies;
        }

        if (mGiftInfoList != null && mGiftInfoList.size() > 0) {
            String str1 = SuningApplication.getInstance().getBaseContext().getString(R.string.act_goods_detail_gift_str1);
            String str2 = SuningApplication.getInstance().getBaseContext().getString(R.string.act_goods_detail_gift_str2);
            hasGiftInfo = true;
            giftInfo.activityTypeId = "zp";
            // Example: gifts with giftNumberOnetime "2", "x" and "1" give giftTotal 3, so the text
            // is str1 + "3" + str2; the entry also carries the full gift list.
            giftInfo.activityDescription = new StringBuffer().append(str1).append(giftTotal).append(str2).toString();
            giftInfo.mGiftInfoList = mGiftInfoList;
        }
        if (hasReturnInfo) {
            promotionInfolist.add(returnInfo);
        }
        if (hasBaoYouInfo) {
            promotionInfolist.add(baoyouInfo);
            // The joined baoyouInfo description is also copied to mFreeFareText on the product
            // info.
            commodityInfoSet.getCenterProductInfo().mFreeFareText = baoyouInfo.activityDescription;
        }
        if (hasZengspInfo) {
            promotionInfolist.add(zenspInfo);
        }
        if (hasNewuserInfo) {
            promotionInfolist.add(newuserInfo);
        }
        if (ticketsInfolist.size() > 0) {
            CenterPromotionInfo ticketInfo = new CenterPromotionInfo();
            // The wrapper keeps the raw ticket entries in their input order.
            ticketInfo.activityTypeId = "6";
            ticketInfo.mPromotionInfolist = ticketsInfolist;
            promotionInfolist.add(ticketInfo);
        }
        if (hasManjianInfo) {
            promotionInfolist.add(manjianInfo);
        }
        if (manjiansInfolist.size() > 0) {
            CenterPromotionInfo manjiansInfo = new CenterPromotionInfo();
            manjiansInfo.activityTypeId = "8";
            manjiansInfo.mPromotionInfolist = manjiansInfolist;
            promotionInfolist.add(manjiansInfo);
        }
        if (hasGiftInfo) {
            promotionInfolist.add(giftInfo);
        }
        if (hasStoreInfo) {
            promotionInfolist.add(storeInfo);
        }
        if (hasYouhuiInfo) {
            promotionInfolist.add(youhuiInfo);
        }
        if (hasSubsidy) {
            promotionInfolist.add(energySubsidy);
        }

        return promotionInfolist;
    }

    /**
     * Builds a GiftInfo from each element's string fields and sums their giftNumberOnetime values
     * into giftTotal. A null array gives an empty list and a total of 0.
     */
    private ArrayList<GiftInfo> parseGiftList(JSONArray jsonArray) {
        ArrayList<GiftInfo> mList = new ArrayList<GiftInfo>();
        // Reset first so an earlier parse's count never carries into this one.
        giftTotal = 0;
        if (null != jsonArray) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                GiftInfo giftInfo = new GiftInfo();
                giftInfo.setGiftId(jsonArray.optJSONObject(i).optString(
                        "giftId"));
                giftInfo.setGiftName(jsonArray.optJSONObject(i).optString(
                        "giftName"));
                giftInfo.setGiftPrice(jsonArray.optJSONObject(i).optString(
                        "giftPrice"));
                giftInfo.setGiftNumberOnetime(jsonArray.optJSONObject(i).optString(
                        "giftNumberOnetime"));
                giftInfo.setGiftProductType(jsonArray.optJSONObject(i).optString(
                        "giftProductType"));
                giftInfo.setInvEnough(jsonArray.optJSONObject(i).optString(
                        "invEnough"));
                giftInfo.setRemainGiftNumber(jsonArray.optJSONObject(i).optString(
                        "remainGiftNumber"));

                mList.add(giftInfo);
                int giftNum = 0;
                // Empty or non-numeric counts add 0 instead of failing the whole list.
                try {
                    giftNum = Integer.parseInt(giftInfo.getGiftNumberOnetime());
                } catch (NumberFormatException e) {
                    giftNum = 0;
                }
                giftTotal = giftTotal + giftNum;
            }
        }
        return mList;
    }

    /**
     * 退货信息
     */
    private void parseReturnInfo(JSONObject infoObj,
                                 CenterGoodsInfo returnObj) {
        // Copies the return, product-note and oldForNew fields as strings. The accountAmt set here
        // is what parseSalesPromotion and composePromotionList later test, and the key "yzdesc"
        // lands in zhuanText.
        if (infoObj != null) {
            returnObj.unSupReturn = infoObj
                    .optString("unSupReturn");
            returnObj.unSupReturnDesc = infoObj
                    .optString("unSupReturnDesc");
            returnObj.returnCate = infoObj
                    .optString("returnCate");
            returnObj.accountAmt = infoObj.optString("accountAmt");
            returnObj.returnDesc = infoObj.optString("returnDesc");
            returnObj.rxfDesc = infoObj.optString("rxfDesc");
            returnObj.hwgDesc = infoObj.optString("hwgDesc");
            returnObj.freeDesc = infoObj.optString("freeDesc");
            returnObj.zhuanText = infoObj.optString("yzdesc");
            returnObj.lcFlag = infoObj.optString("lcFlag");
            returnObj.productDesc = infoObj
                    .optString("productDesc");
            returnObj.productNote = infoObj.optString("productNote");
            returnObj.oldForNew = infoObj.optString("oldForNew");
            returnObj.oldForNewDesc = infoObj
                    .optString("oldForNewDesc");
            returnObj.oldForNewUrl = infoObj
                    .optString("oldForNewUrl");
        }
    }
}
