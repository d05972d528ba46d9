/*
 * Fills the center goods record of a CommodityInfoSet from a product-detail JSON response.
 * parseCommodityInfo is the only public entry point. It requires a "data1" object whose "data"
 * child carries a non-empty itemType, and it hands "data" to CenterProductParser. It then runs
 * private fillers in a fixed order on the top-level response, and every filler writes into the
 * same CenterGoodsInfo. fillCenterGoodsInfo must run before the others, because it derives
 * acticityType, csFlag and hasStorage, and acticityType picks which promotion step follows. A
 * false result means a required section was missing, and parsing stops before any filler runs.
 */
package com.mivaro.mobile.msd.commodity.detail.parser;

import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.data.CenterProductParser;
import com.mivaro.mobile.msd.commodity.detail.model.BigSaleInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.Fareinfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品详情接口解析类2
 */
public class CommodityInfoParser2 {
    /**
     * 商品详情解析
     *
     * @return 返回真表示成功解析，返回错误表示该商品信息不完整
     */
    public boolean parseCommodityInfo(JSONObject jsonObject, CommodityInfoSet productInfo, boolean isArea) {

        // Without a "data1" object the caller's set is not touched at all, and the method reports
        // the info as incomplete.
        JSONObject json;
        if (jsonObject.optJSONObject("data1") == null) {
            return false;
        } else {
            json = jsonObject.optJSONObject("data1");
            if (productInfo != null) {
                // 清除附加数据
                productInfo.clearDataAttache();
            }
        }
        // itemType为空时不解析
        if (TextUtils.isEmpty(json.optJSONObject("data")
                != null ? json.optJSONObject("data").optString("itemType") : "")) {
            // A missing "data" object and an empty itemType both reduce to an empty string here,
            // so either one stops parsing.
            return false;
        }

        // The caller's set goes to CenterProductParser as passed, which may be null. A false
        // result from it aborts before anything else is read.
        if (!new CenterProductParser().parse(json.optJSONObject("data"), productInfo)) {
            return false;
        }
        if (productInfo == null) {
            productInfo = new CommodityInfoSet();
        }
        //中心商品信息SET
        CenterGoodsInfo centerProductInfo = productInfo.mCenterProductInfo;
        // The later steps write into this record, so parsing has to stop here when it is absent.
        if (centerProductInfo == null) {
            return false;
        }

        // 中心商品信息解析
        fillCenterGoodsInfo(jsonObject, productInfo);

        // fillCenterGoodsInfo above has already set acticityType. The "hkprice" section is used
        // only when isArea is true and it is present. Otherwise "price" is used if present, and
        // with neither section no price fields are written.
        if (jsonObject.optJSONObject("hkprice") != null && isArea) {
            fillHkPrice(jsonObject.optJSONObject("hkprice"),
                    productInfo);
        } else if (jsonObject.optJSONObject("price") != null) {
            // 价格信息
            fillPrice(jsonObject.optJSONObject("price"), productInfo);
        }
        if (jsonObject.optString("pcPrice") != null) {
            centerProductInfo.pcPrice = jsonObject.optString(
                    "pcPrice");
        }
        // Worked mapping: a response "activityType" of "2" becomes 3 in fillCenterGoodsInfo and
        // leads to parseBigSale. "1" and "3" become 2 and 4 and are reset to 0 here, so after this
        // switch only 0 or 3 remain.
        switch (centerProductInfo.acticityType) {
            //暂无左耳参与活动
            case 2:
            case 4:
                centerProductInfo.acticityType = 0;
                break;
            case 3:
                // When the "bigPoly" key exists but does not hold an object, null is passed, and
                // parseBigSale then builds nothing.
                if (jsonObject.has("bigPoly")) {
                    parseBigSale(jsonObject.optJSONObject("bigPoly"), productInfo);
                }
                break;
            default:
                break;
        }

        // 运费信息
        if (jsonObject.optJSONObject("freightObj") != null) {
            // Freight and delivery sections are optional. Each one is parsed only when it is
            // present as a JSON object.
            parseFreight(jsonObject.optJSONObject("freightObj"),
                    productInfo);
        }
        // 配送信息
        if (jsonObject.optJSONObject("prescription") != null) {
            parseShipInfo(jsonObject.optJSONObject("prescription"),
                    productInfo);
        }
        if (jsonObject.optString("dressFlag") != null) {
            //服饰鞋包是否显示搭配功能
            centerProductInfo.dressFlag = jsonObject.optString(
                    "dressFlag");
        }

        // The result is true even when the price, freight or delivery sections were absent. Only
        // the checks above report incomplete info.
        return true;
    }

    /**
     * Copies flat top-level strings into the center record, then derives acticityType, csFlag,
     * isCshop and hasStorage. These derived values depend on fields assigned earlier in this
     * method and on published and productType already present on the record.
     */
    private void fillCenterGoodsInfo(JSONObject jsonObject, CommodityInfoSet productInfo) {

        CenterGoodsInfo centerProductInfo = productInfo.getCenterProductInfo();

        centerProductInfo.isOpenrenxingf = jsonObject.optString(
                "isOp");
        centerProductInfo.isNeedNetPrice = jsonObject.optString(
                "isnpri");
        centerProductInfo.snsltDesc = jsonObject.optString("snsltDesc");
        centerProductInfo.snsltLable = jsonObject.optString("snsltLable");
        // 自提标签
        centerProductInfo.ziti = jsonObject.optString("zitiLable");
        centerProductInfo.zitiDesc = jsonObject.optString("zitiDesc");
        //每人限购数量
        centerProductInfo.limitCount = jsonObject.optString("limit");
        // 限购数量说明
        centerProductInfo.limitDesc = jsonObject.optString("limitDesc");
        // 商家卖家编码
        centerProductInfo.shopCode = jsonObject.optString("vendor");

        centerProductInfo.invStatus = jsonObject.optString("invStatus");

        // optLong yields 0 when "nowTime" is missing or not numeric. parseBigSale later forwards
        // this value as text.
        centerProductInfo.curTime = jsonObject.optLong("nowTime"); // 活动倒计时中，记录当前系统时间
        // 更多经销商信息
        centerProductInfo.isMoreShop = jsonObject.optString("omFlag");
        // WYG营销活动内容
        String activityType = jsonObject.optString("activityType");

        // 定金首付距发货时间差 -->
        centerProductInfo.bookOffSet = jsonObject.optString("bookOffSet");
        // csFlag is copied here first and then forced to "N" below for activity codes "1" to "3",
        // so this assignment must stay before that chain.
        centerProductInfo.csFlag = jsonObject.optString("csFlag");
        // 免运费提示信息
        centerProductInfo.mianText = jsonObject.optString("myfdesc");
        // 海外购商品税费
        centerProductInfo.hwgTax = jsonObject.optString("hwgTax");
        // 税费文案
        centerProductInfo.shuiText = jsonObject.optString("hwgMsg");
        // 保存图片版本号
        centerProductInfo.imgVersion = jsonObject.optString("imgVersion");

        centerProductInfo.footFlag = jsonObject.optString("footFlag");

        // 即速版显示
        centerProductInfo.jisuflag = jsonObject.optString("jsdTitle");
        centerProductInfo.jisuContext = jsonObject.optString("jsdDesc");
        centerProductInfo.juLogin = jsonObject.optString("juLogin");

        centerProductInfo.hdfkTitle = jsonObject.optString("hdfkTitle");
        centerProductInfo.hdfkDesc = jsonObject.optString("hdfkDesc");
        String lowSknStockStatues = jsonObject.optString("stillChance");
        centerProductInfo.stillChance = lowSknStockStatues;
        centerProductInfo.luaItemType = jsonObject.optString("luaItemType");
        centerProductInfo.isParamCateFlag = jsonObject.optString("isParamCateFlag");

        // Worked mapping: "0" gives 0 with csFlag kept, "1" gives 2, "2" gives 3 and "3" gives 4.
        // Any other value, including an empty string, gives 0.
        if ("0".equals(activityType)) {
            centerProductInfo.acticityType = 0;// 未参加活动
        } else if ("1".equals(activityType)) {
            centerProductInfo.csFlag = "N";
            centerProductInfo.acticityType = 2;// 社区团购
        } else if ("2".equals(activityType)) {
            centerProductInfo.csFlag = "N";
            centerProductInfo.acticityType = 3;// 大聚惠(正价)
        } else if ("3".equals(activityType)) {
            centerProductInfo.csFlag = "N";
            centerProductInfo.acticityType = 4;// WYG群组团购
        } else {
            centerProductInfo.acticityType = 0;// 未参加活动
        }
        // Only the exact string "Y" makes the record a C-shop here. fillHkPrice may later
        // overwrite this flag with a looser test.
        centerProductInfo.isCshop = "Y".equals(jsonObject.optString("isCShop"));
        // hasStorage depends on invStatus, which was copied above. Example: published "0", not a
        // C-shop and productType "3" gives "X" whatever invStatus is. productType "1" with
        // invStatus "2" gives "N", and with an empty invStatus gives "Z".
        if ("1".equals(centerProductInfo.published)
                || centerProductInfo.isCshop
                || "1".equals(centerProductInfo.productType)
                || "2".equals(centerProductInfo.productType)) {
            if ("1".equals(centerProductInfo.invStatus)) {
                centerProductInfo.hasStorage = "Y";
            } else if ("2".equals(centerProductInfo.invStatus)) {
                centerProductInfo.hasStorage = "N";
            } else {
                centerProductInfo.hasStorage = "Z";
            }
        } else {
            centerProductInfo.hasStorage = "X";
        }
    }

    /**
     * isCshop is true here for any value other than "N", including a missing key. A record that is
     * not a C-shop gets the same default vendor code that fillPrice uses.
     */
    private void fillHkPrice(JSONObject jsonObject, CommodityInfoSet productInfo) {
        CenterGoodsInfo centerProductInfo = productInfo.getCenterProductInfo();
        if (jsonObject != null) {
            centerProductInfo.bttext = jsonObject.optString("bttext");
            centerProductInfo.sellingPrice = jsonObject.optString("price");
            centerProductInfo.shipOffSetText = jsonObject.optString(
                    "wlsxtext");
            centerProductInfo.isCshop = !"N".equals(jsonObject.optString("isCShop"));
            if (!centerProductInfo.isCshop) {
                centerProductInfo.vendorCode = "0000000000";
            }
        }

    }

    /**
     * Reads only the first entry of "saleInfo". Returns false and leaves every price field
     * untouched when "price" lacks a non-empty "saleInfo" array.
     */
    private boolean fillPrice(JSONObject jsonObject, CommodityInfoSet productInfo) {
        CenterGoodsInfo centerProductInfo = productInfo.getCenterProductInfo();
        if (jsonObject != null && jsonObject.has("saleInfo")) {
            JSONArray array = jsonObject.optJSONArray("saleInfo");
            if (array != null && array.length() > 0) {
                JSONObject saleObject = array.optJSONObject(0);
                centerProductInfo.shopCode = saleObject.optString("vendor");
                centerProductInfo.vendorCode = saleObject.optString("vendorCode");
                // An empty vendorCode is replaced by the default, so this path never leaves the
                // code empty.
                if (TextUtils.isEmpty(centerProductInfo.vendorCode)) {
                    centerProductInfo.vendorCode = "0000000000";
                }
                centerProductInfo.vendorType = saleObject.optString("vendorType");
                centerProductInfo.priceType = saleObject.optString("priceType");
                // For productType "1" the promotion price may be a range. parseTmSpacePrice splits
                // it and sets isTmSpacePrice, which the range formatting below checks.
                if ("1".equals(centerProductInfo.productType)) {
                    parseTmSpacePrice(saleObject.optString("promotionPrice"), centerProductInfo);
                }
                // sellingText keeps the raw promotion price even when sellingPrice is rewritten as
                // a formatted range further down.
                centerProductInfo.sellingPrice = saleObject.optString("promotionPrice");
                centerProductInfo.sellingText = centerProductInfo.sellingPrice;
                centerProductInfo.netPrice = saleObject.optString("netPrice");

                centerProductInfo.sendCityId = saleObject.optString("sendCityId");
                centerProductInfo.deptNo = saleObject.optString("deptNo");
                centerProductInfo.manageInvFlag = saleObject.optString("manageInvFlag");

                centerProductInfo.ownerPlace = saleObject.optString("ownerPlace");
                centerProductInfo.sitesCode = saleObject.optString("cityId");
                centerProductInfo.accountPlace = saleObject.optString("accountPlace");
                centerProductInfo.sendAvalidTime = saleObject.optString("sendAvalidTime");

                centerProductInfo.salesOrg = saleObject.optString("salesOrg");
                centerProductInfo.referencePrice = saleObject.optString("refPrice");
                centerProductInfo.bookPrice = saleObject.optString("bookPrice");
                centerProductInfo.bookActionID = saleObject.optString("bookActionID");
                centerProductInfo.purChaseType = saleObject.optString("purChaseType");
                centerProductInfo.bookGoodID = saleObject.optString("bookGoodID");
                centerProductInfo.finalPayment = saleObject.optString("finalPayment");
                centerProductInfo.bookPriceSwell = saleObject.optString("bookPriceSwell");
                centerProductInfo.lowHasstore = saleObject.optString("onLineStatus");

                // The reference price falls back to this entry's netPrice only when priceType is
                // neither "0" nor empty, refPrice is empty and the isbook flag already on the
                // record is false.
                if (!"0".equals(centerProductInfo.priceType)
                        && !"".equals(centerProductInfo.priceType)) {// priceType==0||priceType为空时不显示参考价格
                    if (TextUtils.isEmpty(centerProductInfo.referencePrice)) {
                        if (!centerProductInfo.isbook) {
                            // 预约时没有市场价
                            centerProductInfo.referencePrice = array.optJSONObject(0).optString(
                                    "netPrice");
                        }
                    }
                }


                // 获取工厂发货标识
                centerProductInfo.factorySendFlag = array.optJSONObject(0).optString(
                        "factorySendFlag");
                // 获取聚惠ID
                centerProductInfo.juId = array.optJSONObject(0).optString("juId");

                // An empty juId clears isJuhuiId and is stored as an empty string, so the flag
                // matches whether an ID was sent.
                if (!TextUtils.isEmpty(centerProductInfo.juId)) {
                    centerProductInfo.isJuhuiId = true;
                } else {
                    centerProductInfo.isJuhuiId = false;
                    centerProductInfo.juId = "";
                }
                // 区间价格
                if ("1".equals(centerProductInfo.productType)
                        && centerProductInfo.isTmSpacePrice) {
                    // Worked example: low "12.00" and high "30.50". The low part contains ".00"
                    // and is cut at its first dot, giving "12". The high part is kept as it is, so
                    // sellingPrice becomes "12-30.50".
                    StringBuffer buffer = new StringBuffer();
                    //高位为00时，去掉小数位
                    if (centerProductInfo.tmLowSellingPrice.contains(".00")) {
                        buffer.append(centerProductInfo.tmLowSellingPrice.substring(0, centerProductInfo.tmLowSellingPrice.indexOf(".")));
                    } else {
                        buffer.append(centerProductInfo.tmLowSellingPrice);
                    }

                    buffer.append("-");
                    //高位为00时，去掉小数位
                    if (centerProductInfo.tmHighSellingPrice.contains(".00")) {
                        buffer.append(centerProductInfo.tmHighSellingPrice.substring(0, centerProductInfo.tmHighSellingPrice.indexOf(".")));
                    } else {
                        buffer.append(centerProductInfo.tmHighSellingPrice);
                    }

                    centerProductInfo.sellingPrice = buffer.toString();
                }
                // Checked in order and the first match wins. The first three comparisons ignore
                // case, and the last compares exactly against a string resource. These flags are
                // only ever set here, never cleared.
                if ("925SWL".equalsIgnoreCase(centerProductInfo.vendorType)) {
                    centerProductInfo.isSWL = true;
                } else if ("927HWG".equalsIgnoreCase(centerProductInfo.vendorType)) {
                    centerProductInfo.isGwHwg = "2";
                } else if ("927HWG1".equalsIgnoreCase(centerProductInfo.vendorType)) {
                    centerProductInfo.isGwHwg = "1";
                } else if (SuningApplication.getInstance().getString(R.string.act_commotity_lianyin)
                        .equals(centerProductInfo.vendorType)) {
                    centerProductInfo.isLy = true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 解析区间价格
     */
    private void parseTmSpacePrice(String price, CenterGoodsInfo centerProductInfo) {
        // Only a split into exactly two parts counts. "99-199" gives low "99" and high "199". "99"
        // or "1-2-3" leave both fields and isTmSpacePrice as they were.
        if (null != price) {
            String priceArray[] = price.split("-");
            if (priceArray.length == 2) {
                centerProductInfo.tmLowSellingPrice = priceArray[0];
                centerProductInfo.tmHighSellingPrice = priceArray[1];
                centerProductInfo.isTmSpacePrice = true;
            }
        }
    }

    /**
     * 解析大聚惠信息
     */
    private void parseBigSale(JSONObject jsonObject, CommodityInfoSet productInfo) {
        // A BigSaleInfo is built from the whole "bigPoly" object. This happens only when
        // "bigPolyInfo" exists, its status is not "0" and it carries "bigPolyPreResponseDTO".
        // Otherwise the set's big-sale info is left alone.
        BigSaleInfo mBigSaleInfo = null;
        if (jsonObject != null && jsonObject.has("bigPolyInfo")) {
            JSONObject bigPolyObject = jsonObject.optJSONObject("bigPolyInfo");
            if (bigPolyObject != null && !"0"
                    .equals(bigPolyObject.optString("status"))
                    && bigPolyObject.has("bigPolyPreResponseDTO")) {
                mBigSaleInfo = new BigSaleInfo(jsonObject);
                productInfo.setBigSaleInfo(mBigSaleInfo);
            }
        }

        CenterGoodsInfo centerProductInfo = productInfo.mCenterProductInfo;

        // This step copies priceType, curTime and stillChance, which the earlier fillers put on
        // the center record, plus "juBuyCount". It runs only when a limit-buy number is present,
        // and that number then replaces the limitCount read from "limit".
        if (mBigSaleInfo != null && !TextUtils.isEmpty(mBigSaleInfo.getLimitBuyNum()) && centerProductInfo != null) {
            mBigSaleInfo.setAttractType(centerProductInfo.priceType);
            mBigSaleInfo.setCurTime(String.valueOf(centerProductInfo.curTime));
            mBigSaleInfo.setSaleNum(
                    jsonObject.optString("juBuyCount"));
            mBigSaleInfo.setStillChance(centerProductInfo.stillChance);
            if (!TextUtils.isEmpty(mBigSaleInfo.getLimitBuyNum())) {
                centerProductInfo.limitCount = mBigSaleInfo.getLimitBuyNum();// 如果为大聚惠，商品限购时展示大聚惠限购
            }
        }
    }

    /**
     * 解析运费信息
     */
    private void parseFreight(JSONObject jsonObject, CommodityInfoSet productInfo) {
        // snslt and fare come from the section itself. The "freight" array adds per-vendor
        // entries, and each element is read as an object in array order.
        CenterGoodsInfo centerProductInfo = productInfo.mCenterProductInfo;
        centerProductInfo.snslt = jsonObject.optString("snslt");
        centerProductInfo.fare = jsonObject.optString("fare");
        JSONArray freightArray = jsonObject.optJSONArray("freight");
        // A new list replaces FareinfoList only when "freight" has entries. An absent or empty
        // array leaves the existing list in place.
        if (freightArray != null && freightArray.length() > 0) {
            int count = freightArray.length();
            centerProductInfo.FareinfoList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Fareinfo fareinfo = new Fareinfo();
                fareinfo.fare = freightArray.optJSONObject(i).optString("fare");
                fareinfo.vendorCode = freightArray.optJSONObject(i).optString("vendorCode");
                fareinfo.snslt = freightArray.optJSONObject(i).optString("snslt");
                fareinfo.partNumber = freightArray.optJSONObject(i).optString("partNumber");
                centerProductInfo.FareinfoList.add(fareinfo);
            }
        }

    }

    /**
     * 解析配送信息
     */
    private void parseShipInfo(JSONObject jsonObject, CommodityInfoSet productInfo) {
        CenterGoodsInfo centerProductInfo = productInfo.mCenterProductInfo;
        centerProductInfo.sendCityName = jsonObject.optString("sendCityName");
        centerProductInfo.shipOffSetText = jsonObject.optString("shipOffSetText");
        centerProductInfo.inventoryText = jsonObject.optString("inventoryText");
        centerProductInfo.bigPromotionDesc = jsonObject.optString("bigPromotionDesc");
        String shipOffSet = jsonObject.optString("shipOffSet");
        // Worked example: "3" gives 3, while a missing key (an empty string) or "2.5" throws
        // NumberFormatException and is stored as -1.
        try {
            centerProductInfo.shipOffSet = Integer.parseInt(shipOffSet);
        } catch (NumberFormatException e) {
            centerProductInfo.shipOffSet = -1;
        }
    }
}
