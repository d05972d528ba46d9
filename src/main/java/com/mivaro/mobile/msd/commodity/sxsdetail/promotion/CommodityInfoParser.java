/*
 * Fills a CommodityInfoSet's CenterGoodsInfo from a commodity-detail JSON response. parseCommodity
 * first hands the nested data1.data object to the parser in the helper package, then reads base
 * flags, price, activity extras, freight and shipping blocks from the top-level object through the
 * private methods, all of which write into the same CenterGoodsInfo. The order of calls matters:
 * parseBaseInfo sets acticityType, curTime and stillChance before the activity switch and
 * parseBigSale read them, and the price step runs after it, so where both write (shopCode,
 * isCshop) the price block's value wins.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.promotion;

import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.BigSaleInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.Fareinfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no fields, so each call works only on the JSON and the set it is given, and one instance
 * can be reused.
 */
public class CommodityInfoParser {

    /**
     * Returns true only when data1 exists, data1.data carries a non-empty itemType, the helper
     * parse succeeds and a center product info is present; every optional block after that is
     * skipped when absent.
     */
    public boolean parseCommodity(JSONObject jsonObject, CommodityInfoSet mInfoSet
            , boolean isginfo) {
        // Returns before clearing anything, so a set passed in keeps its earlier data when data1
        // is missing.
        if (jsonObject.optJSONObject("data1") == null) {
            return false;
        }
        JSONObject result = jsonObject.optJSONObject("data1");

        // Attachments are cleared before the helper parse refills the set, so stale extras from an
        // earlier commodity do not survive.
        if (mInfoSet != null) {
            mInfoSet.clearDataAttache();
        }
        String type = "";
        if (result.optJSONObject("data") != null) {
            type = result.optJSONObject("data").optString("itemType");
        }

        // A missing data object also yields an empty type, which ends in the final false after the
        // set was already cleared.
        if (!TextUtils.isEmpty(type)) {
            if (!new com.mivaro.mobile.msd.commodity.sxsdetail.helper.CommodityInfoParser().parseCommodityInfo(result.optJSONObject("data"), mInfoSet)) {
                return false;
            }

            // A set created here stays local to this call, and the null check below returns false
            // unless it already holds center product info.
            if (mInfoSet == null) {
                mInfoSet = new CommodityInfoSet();
            }
            CenterGoodsInfo productInfo = mInfoSet.mCenterProductInfo;
            if (productInfo == null) {
                return false;
            }

            // Base fields are read from the top-level response, not from data1.
            parseBaseInfo(jsonObject, mInfoSet);

            // The hkprice block is used only when isginfo is true and the block exists; otherwise
            // the regular price block is parsed, and its boolean result is not checked.
            if (jsonObject.optJSONObject("hkprice") != null && isginfo) {
                parseHkPrice(jsonObject.optJSONObject("hkprice"), mInfoSet);
            } else {
                if (jsonObject.optJSONObject("price") != null) {
                    parsePrice(jsonObject.optJSONObject("price"), mInfoSet);
                }
            }
            /** 处理pc价格接收 **/
            if (jsonObject.optString("pcPrice") != null) {
                mInfoSet.mCenterProductInfo.pcPrice = jsonObject.optString("pcPrice");
            }
            // Example: activityType "1" becomes 2 in parseBaseInfo and is reset to 0 here, but
            // csFlag stays "N"; only activityType "2" keeps 3 and reads bigPoly.
            switch (productInfo.acticityType) {
                case 2:
                    productInfo.acticityType = 0;
                    break;
                case 3:
                    if (jsonObject.has("bigPoly")) {
                        parseBigSale(jsonObject.optJSONObject("bigPoly"), mInfoSet);
                    }
                    break;
                case 4:
                    productInfo.acticityType = 0;
                    break;
                default:
                    break;
            }

            if (jsonObject.optJSONObject("freightObj") != null) {
                parseFreight(jsonObject.optJSONObject("freightObj"), mInfoSet);
            }

            if (jsonObject.optJSONObject("prescription") != null) {
                parseShipInfo(jsonObject.optJSONObject("prescription"), mInfoSet);
            }

            if (jsonObject.optString("dressFlag") != null) {
                mInfoSet.mCenterProductInfo.dressFlag = jsonObject.optString("dressFlag");
            }

            return true;
        }

        return false;
    }

    /**
     * Copies flat string flags from the top-level object, then derives acticityType, isCshop and
     * hasStorage from them.
     */
    private void parseBaseInfo(JSONObject jsonObject, CommodityInfoSet mInfoSet) {
        CenterGoodsInfo productInfo = mInfoSet.getCenterProductInfo();
        JSONObject result;
        result = jsonObject;

        // 该商品的任性付标识
        productInfo.isOpenrenxingf = result.optString("isOp");
        // 标识是否是非购
        productInfo.isNeedNetPrice = result.optString("isnpri");
        // 苏鲜购标签文案
        productInfo.snsltDesc = result.optString("snsltDesc");
        // 苏鲜购标签标题
        productInfo.snsltLable = result.optString("snsltLable");
        // 自提lable
        productInfo.ziti = result.optString("zitiLable");
        // 自提Desc
        productInfo.zitiDesc = result.optString("zitiDesc");
        // 限购数量
        productInfo.limitCount = result.optString("limit");
        // 限购文案
        productInfo.limitDesc = result.optString("limitDesc");
        // 商家编码
        productInfo.shopCode = result.optString("vendor");
        // 库存状态
        productInfo.invStatus = result.optString("invStatus");
        // 当前时间
        productInfo.curTime = result.optLong("nowTime");
        productInfo.isMoreShop = result.optString("omFlag");// 判断是否是多商家
        // 活动类型
        String activityType = result.optString("activityType");
        productInfo.bookOffSet = result.optString("bookOffSet");
        // 可服务标志
        productInfo.csFlag = result.optString("csFlag");
        // 免的文案
        productInfo.mianText = result.optString("myfdesc");
        // 含税文案
        productInfo.hwgTax = result.optString("hwgTax");
        // 含税文案
        productInfo.shuiText = result.optString("hwgMsg");
        // 图片版本
        productInfo.imgVersion = result.optString("imgVersion");
        // 定位到详情的标示
        productInfo.footFlag = result.optString("footFlag");

        // 极速购活动标题
        productInfo.jisuflag = result.optString("jsdTitle");
        // 极速购活动文案描述
        productInfo.jisuContext = result.optString("jsdDesc");
        // 是否需要重新登陆
        productInfo.juLogin = result.optString("juLogin");
        // 货到付款标题
        productInfo.hdfkTitle = result.optString("hdfkTitle");
        // 货到付款描述
        productInfo.hdfkDesc = result.optString("hdfkDesc");
        // 质保续保状态
        productInfo.stillChance = result.optString("stillChance");
        // 质保续保标签
        productInfo.luaItemType = result.optString("luaItemType");
        // 是否参加跨境参数必填
        productInfo.isParamCateFlag = result.optString("isParamCateFlag");
        // Maps the server's activityType string to an internal code: "1"→2, "2"→3, "3"→4, anything
        // else, missing included, →0; the three non-zero cases also force csFlag to "N".
        if ("0".equals(activityType)) {
            productInfo.acticityType = 0;
        } else if ("1".equals(activityType)) {
            // 抢购中
            productInfo.csFlag = "N";
            productInfo.acticityType = 2;
        } else if ("2".equals(activityType)) {
            // 收聚道
            productInfo.csFlag = "N";
            productInfo.acticityType = 3;
            // 终端预约
        } else if ("3".equals(activityType)) {
            productInfo.csFlag = "N";// 不可服务
            productInfo.acticityType = 4;
        } else {// 默认
            productInfo.acticityType = 0;
        }
        // Only an exact "Y" marks a small shop; missing or any other value gives false, unlike
        // parseHkPrice, which treats everything but "N" as true.
        if ("Y".equals(result.optString("isCShop"))) {
            // 标识是否是有小店
            productInfo.isCshop = true;
        } else {
            productInfo.isCshop = false;
        }


        // published and productType are not set in this method, so they carry whatever earlier
        // parsing left. Example: productType "2" with invStatus "2" gives "N"; published "0", not
        // a small shop and productType "3" gives "X" whatever invStatus is.
        if ("1".equals(productInfo.published) || productInfo.isCshop
                || "1".equals(productInfo.productType) || "2".equals(productInfo.productType)) {
            if ("1".equals(productInfo.invStatus)) {
                productInfo.hasStorage = "Y";
            } else if ("2".equals(productInfo.invStatus)) {
                productInfo.hasStorage = "N";
            } else {
                productInfo.hasStorage = "Z";
            }
        } else {
            productInfo.hasStorage = "X";
        }
    }


    /**
     * Overwrites sellingPrice, bttext, shipOffSetText and isCshop; a missing isCShop key yields
     * true here.
     */
    private void parseHkPrice(JSONObject jsonObject, CommodityInfoSet mInfoSet) {
        CenterGoodsInfo centerGoodsInfo = mInfoSet.getCenterProductInfo();
        if (jsonObject != null) {
            centerGoodsInfo.bttext = jsonObject.optString("bttext");
            centerGoodsInfo.sellingPrice = jsonObject.optString("price");
            centerGoodsInfo.shipOffSetText = jsonObject.optString("wlsxtext");
            centerGoodsInfo.isCshop = !"N".equals(jsonObject.optString("isCShop"));
            if (!centerGoodsInfo.isCshop) {
                // Without a small shop the vendor code is set to the same fixed value parsePrice
                // uses when the price data gives none.
                centerGoodsInfo.vendorCode = "0000000000";
            }
        }
    }

    /**
     * Returns false when saleInfo is missing or empty, true otherwise; only the first saleInfo
     * entry is read.
     */
    private boolean parsePrice(JSONObject jsonObject, CommodityInfoSet mInfoSet) {
        boolean isor = false;

        CenterGoodsInfo centerGoodsInfo = mInfoSet.getCenterProductInfo();
        if (jsonObject != null && jsonObject.has("saleInfo")) {
            JSONArray saleinfoarr = jsonObject.optJSONArray("saleInfo");
            if(saleinfoarr == null || saleinfoarr.length() <=0){
                return false;
            }
            JSONObject saleinfo = saleinfoarr.optJSONObject(0);
            centerGoodsInfo.shopCode = saleinfo.optString("vendor");
            centerGoodsInfo.vendorCode = saleinfo.optString("vendorCode");
            // Keeps vendorCode non-empty for later readers by falling back to the fixed code.
            if (TextUtils.isEmpty(centerGoodsInfo.vendorCode)) {
                centerGoodsInfo.vendorCode = "0000000000";
            }

            /*
             * 供应商类型，专用标识，苏宁国际POP类型
             */
            centerGoodsInfo.vendorType = saleinfo.optString("vendorType");
            centerGoodsInfo.priceType = saleinfo.optString("priceType");

            // For productType "1" a range-style promotionPrice is split first; the raw string is
            // still stored as sellingPrice below and replaced by the formatted range further down.
            if ("1".equals(centerGoodsInfo.productType)) {
                parseSpacePrice(saleinfo.optString("promotionPrice"), centerGoodsInfo);
            }
            centerGoodsInfo.sellingPrice = saleinfo.optString("promotionPrice");
            centerGoodsInfo.sellingText = centerGoodsInfo.sellingPrice;
            centerGoodsInfo.netPrice = saleinfo.optString("netPrice");
            centerGoodsInfo.sendCityId = saleinfo.optString("sendCityId");
            centerGoodsInfo.deptNo = saleinfo.optString("deptNo");
            centerGoodsInfo.manageInvFlag = saleinfo.optString("manageInvFlag");
            centerGoodsInfo.ownerPlace = saleinfo.optString("ownerPlace");// 所有地
            centerGoodsInfo.sitesCode = saleinfo.optString("cityId");
            centerGoodsInfo.accountPlace = saleinfo.optString("accountPlace");
            centerGoodsInfo.sendAvalidTime = saleinfo.optString("sendAvalidTime");
            centerGoodsInfo.salesOrg = saleinfo.optString("salesOrg");
            centerGoodsInfo.referencePrice = saleinfo.optString("refPrice");
            centerGoodsInfo.bookPrice = saleinfo.optString("bookPrice");
            centerGoodsInfo.bookActionID = saleinfo.optString("bookActionID");
            centerGoodsInfo.purChaseType = saleinfo.optString("purChaseType");
            centerGoodsInfo.bookGoodID = saleinfo.optString("bookGoodID");
            centerGoodsInfo.finalPayment = saleinfo.optString("finalPayment");
            centerGoodsInfo.bookPriceSwell = saleinfo.optString("bookPriceSwell");
            centerGoodsInfo.lowHasstore = saleinfo.optString("onLineStatus");


            // With a non-zero, non-empty priceType, no refPrice and a non-book item, the net price
            // serves as reference price; isbook comes from earlier parsing.
            if (!"0".equals(centerGoodsInfo.priceType) && !"".equals(centerGoodsInfo.priceType)
                    && TextUtils.isEmpty(centerGoodsInfo.referencePrice)
                    && !centerGoodsInfo.isbook) {
                centerGoodsInfo.referencePrice = jsonObject.optJSONArray("saleInfo").optJSONObject(0)
                        .optString("netPrice");
            }
            centerGoodsInfo.factorySendFlag = jsonObject.optJSONArray("saleInfo").optJSONObject(0).optString("factorySendFlag");
            centerGoodsInfo.juId = jsonObject.optJSONArray("saleInfo").optJSONObject(0).optString("juId");
            // A non-empty juId marks the item as taking part in that sale; otherwise the id is
            // normalised to an empty string.
            if (!TextUtils.isEmpty(centerGoodsInfo.juId)) {
                centerGoodsInfo.isJuhuiId = true;
            } else {
                centerGoodsInfo.isJuhuiId = false;
                centerGoodsInfo.juId = "";
            }
            // Rebuilds the displayed range, cutting each bound at its first dot when it contains
            // ".00". Example: low "99.00", high "199.50" gives "99-199.50".
            if ("1".equals(centerGoodsInfo.productType) && centerGoodsInfo.isTmSpacePrice) {
                StringBuilder builder = new StringBuilder();
                if (centerGoodsInfo.tmLowSellingPrice.contains(".00")) {
                    builder.append(centerGoodsInfo.tmLowSellingPrice.substring(0, centerGoodsInfo.tmLowSellingPrice.indexOf(".")));
                } else {
                    builder.append(centerGoodsInfo.tmLowSellingPrice);
                }
                builder.append("-");
                if (centerGoodsInfo.tmHighSellingPrice.contains(".00")) {
                    builder.append(centerGoodsInfo.tmHighSellingPrice.substring(0, centerGoodsInfo.tmHighSellingPrice.indexOf(".")));
                } else {
                    builder.append(centerGoodsInfo.tmHighSellingPrice);
                }
                centerGoodsInfo.sellingPrice = builder.toString();
            }
            // These vendor types return early, so the later isLy check is not reached; their
            // matches ignore case while the isLy comparison below is exact.
            if ("925SWL".equalsIgnoreCase(centerGoodsInfo.vendorType)) {
                centerGoodsInfo.isSWL = true;
                return true;
            }
            if ("927HWG".equalsIgnoreCase(centerGoodsInfo.vendorType)) {
                centerGoodsInfo.isGwHwg = "2";
                return true;
            }
            if ("927HWG1".equalsIgnoreCase(centerGoodsInfo.vendorType)) {
                centerGoodsInfo.isGwHwg = "1";
                return true;
            }
            if (SuningApplication.getInstance().getString(R.string.act_commotity_lianyin).equals(centerGoodsInfo.vendorType)) {
                centerGoodsInfo.isLy = true;
            }
            isor = true;
        }
        if (isor) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Example: "99.00-199.00" sets low "99.00", high "199.00" and the range flag; "99.00" or
     * "1-2-3" leave all three fields unchanged.
     */
    private void parseSpacePrice(String priceLine, CenterGoodsInfo centerGoodsInfo) {
        if (priceLine == null) {
            return;
        }
        String[] priceArray = priceLine.split("-");
        if (priceArray.length == 2) {
            centerGoodsInfo.tmLowSellingPrice = priceArray[0];
            centerGoodsInfo.tmHighSellingPrice = priceArray[1];
            centerGoodsInfo.isTmSpacePrice = true;
        }
    }

    /**
     * Attaches big-sale data only when bigPolyInfo exists, its status is not "0" and it carries
     * bigPolyPreResponseDTO; the BigSaleInfo is built from the outer bigPoly object.
     */
    private void parseBigSale(JSONObject jsonObject, CommodityInfoSet mInfoSet) {
        BigSaleInfo bigSaleInfo = null;
        if (jsonObject != null && jsonObject.has("bigPolyInfo")) {
            JSONObject jobj = jsonObject.optJSONObject("bigPolyInfo");
            if ((jobj != null)) {
                if (!"0".equals(jobj.optString("status"))
                        && jobj.has("bigPolyPreResponseDTO")) {
                    bigSaleInfo = new BigSaleInfo(jsonObject);
                    mInfoSet.setBigSaleInfo(bigSaleInfo);
                }
            }
        }
        CenterGoodsInfo centerProductInfo = mInfoSet.mCenterProductInfo;
        // A big-sale without a limit-buy number stays attached to the set but gets none of the
        // product values below.
        if (bigSaleInfo == null || TextUtils.isEmpty(bigSaleInfo.getLimitBuyNum())) {
            return;
        }

        // Copies priceType, curTime and stillChance from the product, so parseBaseInfo and the
        // price step must have run first; the big-sale limit then replaces the base limitCount.
        if (centerProductInfo != null) {
            bigSaleInfo.setAttractType(centerProductInfo.priceType);
            bigSaleInfo.setCurTime(String.valueOf(centerProductInfo.curTime));
            bigSaleInfo.setSaleNum(jsonObject.optString("juBuyCount"));
            bigSaleInfo.setStillChance(centerProductInfo.stillChance);

            if (!TextUtils.isEmpty(bigSaleInfo.getLimitBuyNum())) {
                // 取bigsale中limitCount
                centerProductInfo.limitCount = bigSaleInfo.getLimitBuyNum();
            }
        }
    }

    /**
     * Expects a center product info to exist; fare and snslt come from the block's top level,
     * per-item values from the freight array.
     */
    private void parseFreight(JSONObject jsonObject, CommodityInfoSet mInfoSet) {
        CenterGoodsInfo cProductInfo = mInfoSet.mCenterProductInfo;
        /** 运费 **/
        cProductInfo.snslt = jsonObject.optString("snslt");
        cProductInfo.fare = jsonObject.optString("fare");
        JSONArray array = jsonObject.optJSONArray("freight");
        // A new list is created only for a non-empty array, so an absent or empty array leaves any
        // earlier list in place; each entry is read as a JSON object.
        if (array != null && array.length() > 0) {
            int length = array.length();
            cProductInfo.FareinfoList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                Fareinfo fareinfo = new Fareinfo();
                fareinfo.fare = array.optJSONObject(i).optString("fare");
                fareinfo.vendorCode = array.optJSONObject(i).optString("vendorCode");
                fareinfo.snslt = array.optJSONObject(i).optString("snslt");
                fareinfo.partNumber = array.optJSONObject(i).optString("partNumber");
                cProductInfo.FareinfoList.add(fareinfo);
            }
        }
    }

    /**
     * Copies display texts for the shipping block and converts shipOffSet to an int.
     */
    private void parseShipInfo(JSONObject jsonObject, CommodityInfoSet mInfoSet){
        CenterGoodsInfo cProductInfo = mInfoSet.mCenterProductInfo;
        cProductInfo.sendCityName = jsonObject.optString("sendCityName");// 送货地
        // 送货时间
        cProductInfo.shipOffSetText = jsonObject.optString("shipOffSetText");
        cProductInfo.inventoryText = jsonObject.optString("inventoryText");
        // 大促
        cProductInfo.bigPromotionDesc = jsonObject.optString("bigPromotionDesc");
        String shiptime = jsonObject.optString("shipOffSet");
        // A missing key gives an empty string, so it lands in the catch like any non-numeric text:
        // "3" gives 3, "" or "two" gives -1.
        try {
            cProductInfo.shipOffSet = Integer.parseInt(shiptime);
        } catch (NumberFormatException e) {
            cProductInfo.shipOffSet = -1;
        }
    }
}
