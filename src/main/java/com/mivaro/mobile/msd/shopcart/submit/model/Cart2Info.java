/*
 * Builds the top-level checkout model from a server response and answers the queries the submit
 * screen makes of it. The constructor fills the arrival-time slots, header info, delivery info,
 * and the pay, product and error lists. Every list is created even when its JSON array is missing,
 * so the list fields are non-null after construction. The query methods derive their results from
 * that state: the delivery and payment codes sent back to the server, the product payload JSON,
 * the date/time picker data, and the delivery and pay types that all products share, found by
 * intersecting each product's own lists.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.msd.model.SNNameValuePair;
import com.mivaro.mobile.sdk.logger.LogX;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车三期信息头信息数据模型
 * <p/>
 *
 */
public class Cart2Info extends Cart2BaseModel {

    public String msg; // 返回结果信息

    public Cart2BasicInfo basicInfo; // 购物车三期信息头信息数据模型
    public Cart2DeliveryInfo deliveryInfo; // 配送方式数据模型

    public List<Cart2PayInfo> payInfoList; // 支付方式列表
    public List<Cart2ProductInfo> productInfoList; // 商品列表
    public List<Cart2ErrorInfo> errorInfoList; // 提交校验错误信息列表

    /**
     * Time slots grouped by date; this list is read only through getAvailableDateTimeInfo,
     * getDateAndTime and getReceiverTime.
     */
    private List<Cart2ArrivalDateTimeInfo> arrivalDateTimeInfoList; // 上门自提/配送到家数据模型
    private static final String DATE_INDEX_SP = "~"; // 日期节点分割

    public Cart2Info(JSONObject jsonObject) {
        JSONObject subJsonObject;
        JSONArray jsonArray;
        int i;

        // 上门自提/配送到家数据模型
        arrivalDateTimeInfoList = new ArrayList<Cart2ArrivalDateTimeInfo>();
        jsonArray = getJSONArray(jsonObject, "arrivalTime");
        if (null != jsonArray) {
            for (i = 0; i < jsonArray.length(); i++) {
                subJsonObject = getJSONObject(jsonArray, i);
                if (null == subJsonObject) {
                    continue;
                }
                arrivalDateTimeInfoList.add(new Cart2ArrivalDateTimeInfo(subJsonObject));
            }
        }
        // 购物车三期信息头信息数据模型
        subJsonObject = getJSONObject(jsonObject, "cartHeadBasicInfo");
        if (null != subJsonObject) {
            basicInfo = new Cart2BasicInfo(subJsonObject);
        }
        // 配送方式数据模型
        subJsonObject = getJSONObject(jsonObject, "deliveryInfo");
        // An empty deliveryInfo object is treated like a missing one, so deliveryInfo stays null
        // and getDeliveryMode reports "0".
        if (null != subJsonObject && subJsonObject.length() > 0) {
            deliveryInfo = new Cart2DeliveryInfo(subJsonObject);
        }
        // 支付方式列表
        payInfoList = new ArrayList<Cart2PayInfo>();
        jsonArray = getJSONArray(jsonObject, "payInfos");
        if (null != jsonArray) {
            for (i = 0; i < jsonArray.length(); i++) {
                subJsonObject = getJSONObject(jsonArray, i);
                if (null == subJsonObject) {
                    continue;
                }
                Cart2PayInfo cpi = new Cart2PayInfo(subJsonObject);
                payInfoList.add(cpi);

            }
        }
        // 商品列表
        productInfoList = new ArrayList<Cart2ProductInfo>();
        jsonArray = getJSONArray(jsonObject, "cmmdtyInfoItems");
        if (null != jsonArray) {
            for (i = 0; i < jsonArray.length(); i++) {
                subJsonObject = getJSONObject(jsonArray, i);
                if (null == subJsonObject) {
                    continue;
                }
                productInfoList.add(new Cart2ProductInfo(subJsonObject));
            }
        }
        // 提交校验错误信息列表
        errorInfoList = new ArrayList<Cart2ErrorInfo>();
        jsonArray = getJSONArray(jsonObject, "errorInfos");
        if (null != jsonArray) {
            for (i = 0; i < jsonArray.length(); i++) {
                subJsonObject = getJSONObject(jsonArray, i);
                if (null == subJsonObject) {
                    continue;
                }
                errorInfoList.add(new Cart2ErrorInfo(subJsonObject));
            }
        }
    }


    // 配送传值 0:显示未选 1:配送到家 2:上门自提
    public String getDeliveryMode() {
        // This null check must come first: isShip returns true for a null deliveryInfo, so without
        // the check an unset delivery would be reported as "1".
        if (deliveryInfo == null)
            return "0";
        return isShip() ? "1" : "2";
    }

    public String getPayment()// 支付传值 0:显示未选 1.网上支付 2.货到付款/线下POS 3.门店支付
    {
        // Maps the two-digit type of the first pay entry to the one-digit code used here; for
        // example, "03" and "04" both become "2", and an unknown type gives "0".
        String payType = getCurrentPayMode();
        if (TextUtils.isEmpty(payType))
            return "0";

        // Adding "" to a char gives a one-character string, so '1' + "" is just "1".
        return Cart2PayInfo.PAYMENT_ONLINE.equals(payType) ? '1' + ""
                : (Cart2PayInfo.PAYMENT_POS.equals(payType) || Cart2PayInfo.PAYMENT_CASH.equals(payType)) ? '2' + ""
                        : Cart2PayInfo.PAYMENT_STORE.equals(payType) ? '3' + "" : "0";
    }

    public String getShopInfos() {
        return "";
    }

    /**
     * Each product becomes an object with a productHeader (activity line number, type and id) and
     * a mainProduct (line, product, shop, quantity as a string, prices, location, sales org and
     * supplier); a null or empty product list gives "".
     */
    public String getProductList() {
        String resultStr = "";
        if (productInfoList != null && !productInfoList.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = null;
            JSONObject headerObject = null;
            JSONObject detailObject = null;
            for (Cart2ProductInfo item : productInfoList) {
                try {
                    headerObject = new JSONObject();
                    jsonObject = new JSONObject();
                    headerObject.put("itemNo", item.activityItemNo);
                    headerObject.put("activityType", item.activityType);
                    headerObject.put("activityId", item.activityId);
                    jsonObject.put("productHeader", headerObject);

                    detailObject = new JSONObject();
                    detailObject.put("itemNo", item.itemNo);
                    detailObject.put("cmmdtyCode", item.cmmdtyCode);
                    detailObject.put("shopCode", item.shopCode);
                    detailObject.put("cmmdtyQty", String.valueOf(item.cmmdtyQty));
                    detailObject.put("salesPrice", item.salesPrice);
                    detailObject.put("salesAmount", item.salesAmount);
                    detailObject.put("locatCode", item.locatCode);
                    detailObject.put("saleOrg", item.saleOrg);
                    detailObject.put("supplierCode", item.supplierCode);
                    jsonObject.put("mainProduct", detailObject);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    LogX.e(this, e.getMessage());
                }
            }
            // If any product threw a JSONException, the array is shorter than the list and the
            // method returns "" instead of a partial payload; for example, two products with one
            // failure give length 1, which is not 2, so the result is "".
            if (jsonArray.length() == productInfoList.size()) {
                resultStr = jsonArray.toString();
            }
        }
        return resultStr;
    }

    //返回可以选择的日期时间列表
    public List<Cart2ArrivalDateTimeInfo> getAvailableDateTimeInfo() {
        return arrivalDateTimeInfoList;
    }

    //填充可选择的日期列表及对应的时间段列表
    public void getDateAndTime(Context context, List<String> mChooseDateList, List<List<String>> mChooseTimeList) {
        // For each date, appends its display label (getCn) to mChooseDateList and its slot labels
        // to mChooseTimeList, keeping the two lists index-aligned; the caller's lists are appended
        // to, not cleared.
        if (null != arrivalDateTimeInfoList && !arrivalDateTimeInfoList.isEmpty() && null != mChooseDateList && null != mChooseTimeList) {
            int dateSize = arrivalDateTimeInfoList.size();
            List<String> timeTempList;
            for (int i = 0; i < dateSize; i++) {
                // Stops at the first null date or date with no slots: dates before it stay in the
                // output and all later dates are dropped.
                if (null == arrivalDateTimeInfoList.get(i) || null == arrivalDateTimeInfoList.get(i).getTimeList()
                        || arrivalDateTimeInfoList.get(i).getTimeList().isEmpty())
                    return;
                timeTempList = new ArrayList<String>();
                for (Cart2ArrivalTimeInfo timeTemp : arrivalDateTimeInfoList.get(i).getTimeList()) {
                    // A slot whose flag is "0" is shown with a fixed string from context.getString
                    // instead of its own time text.
                    if ("0".equals(timeTemp.getFlg()))
                        timeTempList.add(context.getString(2131165871));
                    else
                        timeTempList.add(timeTemp.getTime());
                }
                mChooseDateList.add(arrivalDateTimeInfoList.get(i).getCn());
                mChooseTimeList.add(timeTempList);
            }
        }
    }

    /**
     * Joins the raw date of the chosen entry and the chosen slot's time with one space, using the
     * same positions that getDateAndTime produced; missing data or an index past the end gives "".
     */
    public String getReceiverTime(int indexDate, int indexTime) {
        if (arrivalDateTimeInfoList == null || arrivalDateTimeInfoList.isEmpty())
            return "";
        if (indexDate >= arrivalDateTimeInfoList.size())
            return "";

        List<Cart2ArrivalTimeInfo> timeList = arrivalDateTimeInfoList.get(indexDate).getTimeList();
        if (timeList == null || timeList.isEmpty())
            return "";
        if (indexTime >= timeList.size())
            return "";
        return new StringBuffer(arrivalDateTimeInfoList.get(indexDate).getDate()).append(" ").append(timeList.get(indexTime).getTime()).toString();
    }

    //获取可以用的支付方式列表 获取所有商品支持支付方式的交集
    public List<String> getAvailablePayTypeList() {
        // The result starts empty. The first product with a non-empty list seeds it, and each
        // later product removes the types it lacks; products with null or empty lists do not
        // narrow it. Example: [01,02,03], then [01,03], then [02] gives [01,03], then empty.
        List<String> availPayTypes = new ArrayList<String>();
        if (null != productInfoList) {
            for (Cart2ProductInfo productInfo : productInfoList) {
                addAllKeepSame(productInfo.availablePayTypeList, availPayTypes);
                // Once a product that has types empties the intersection, the loop must stop;
                // otherwise addAllKeepSame would see an empty result and reseed it from the next
                // product.
                if (availPayTypes.isEmpty() && productInfo.availablePayTypeList != null && !productInfo.availablePayTypeList.isEmpty())
                    break;
            }
        }
        return availPayTypes;
    }

    //获取可以用的配送方式列表 获取所有商品支持配送方式的交集
    public List<String> getAvailableDeliveryTypeList() {
        List<String> availDeliverys = new ArrayList<String>();
        if (null != productInfoList) {
            for (Cart2ProductInfo productInfo : productInfoList) {
                // Uses the same intersection and early stop as getAvailablePayTypeList, applied to
                // delivery types.
                addAllKeepSame(productInfo.availableDeliveryTypeList, availDeliverys);
                if (availDeliverys.isEmpty() && productInfo.availableDeliveryTypeList != null && !productInfo.availableDeliveryTypeList.isEmpty())
                    break;
            }
        }
        return availDeliverys;
    }

    /**
     * Intersects result with add in place, except that an empty result is filled with all of add;
     * a null or empty add leaves result unchanged.
     */
    private void addAllKeepSame(List<String> add, List<String> result) {
        if (add == null || add.isEmpty() || result == null)
            return;
        if (result.isEmpty()) {
            result.addAll(add);
            return;
        }
        // Items are collected first and removed afterwards, because removing from result while
        // iterating over it would throw ConcurrentModificationException.
        List<String> remove = new ArrayList<String>();
        for (String item : result) {
            if (!add.contains(item))
                remove.add(item);
        }
        result.removeAll(remove);
    }

    //当前支付方式 取第一个支付信息的支付类型
    public String getCurrentPayMode() {
        // Only the first pay entry counts; with no pay entries this returns null, which getPayment
        // turns into "0".
        return payInfoList != null && payInfoList.size() > 0 ? payInfoList.get(0).payType : null;
    }

    public String getPayPeriods() {
        // getCurrentPayMode can return "09" only when payInfoList has an entry, so get(0) cannot
        // fail here; any other type gives "".
        if ("09".equals(getCurrentPayMode())) {
            return payInfoList.get(0).payPeriods;
        }
        return "";
    }

    //选取支付方式文案
    public int getCurrentPayModeResId() {
        // Picks one of four fixed ids by the first pay type; online pay, an unknown type and no
        // pay entry all fall through to the last id.
        String payTypeTemp = getCurrentPayMode();
        if (Cart2PayInfo.PAYMENT_CASH.equals(payTypeTemp))
            return 2131165293;
        else if (Cart2PayInfo.PAYMENT_POS.equals(payTypeTemp))
            return 2131165299;
        else if (Cart2PayInfo.PAYMENT_STORE.equals(payTypeTemp))
            return 2131165302;
        else
            return 2131165296;
    }

    public int getProductSize() {
        return productInfoList == null ? 0 : productInfoList.size();
    }

    public Cart2ProductInfo getProduct(int pos) {
        // Returns null instead of throwing when pos is at or past the end.
        return productInfoList == null || productInfoList.size() <= pos ? null : productInfoList.get(pos);
    }

    /**
     * 商品所属门店列表 {名：门店编码 shopCode；值：商品编码 cmmdtyCode}
     */
    public ArrayList<SNNameValuePair> getshopProductCodeList() {
        // Adds one pair per non-null product, so a shop with several products appears once for
        // each of them.
        ArrayList<SNNameValuePair> shops = new ArrayList<SNNameValuePair>();
        if (productInfoList == null || productInfoList.size() == 0) {
            return shops;
        }
        for (Cart2ProductInfo pro : productInfoList) {
            if (pro != null) {
                shops.add(new SNNameValuePair(pro.shopCode, pro.cmmdtyCode));
            }
        }
        return shops;
    }

    // 判断配送方式是否为配送到家
    public boolean isShip() {
        // With no delivery info this reports home delivery; when info is present, only
        // deliveryType "01" counts.
        return deliveryInfo == null ? true : "01".equals(deliveryInfo.deliveryType);
    }

    // 是否可以上门自提
    public boolean canPick() {
        // Pickup is possible only when "02" survives the intersection of every product's delivery
        // types, and that list is recomputed on each call.
        List<String> temp = getAvailableDeliveryTypeList();
        for (String deliveryType : temp) {
            if ("02".equals(deliveryType))
                return true;
        }
        return false;
    }

    /**
     * 可用支付方式中在线支付﹑门店支付﹑货到付款﹑线下POS的数量
     */
    public int availablePayTypeSize() {
        // Counts only the four known pay codes in the shared pay-type list and ignores any other
        // code; for example, [01,03,09] gives 2.
        int payCount = 0;
        for (String temp : getAvailablePayTypeList()) {
            if (Cart2PayInfo.PAYMENT_ONLINE.equals(temp)) {
                payCount++;
            } else if (Cart2PayInfo.PAYMENT_STORE.equals(temp)) {
                payCount++;
            } else if (Cart2PayInfo.PAYMENT_CASH.equals(temp)) {
                payCount++;
            } else if (Cart2PayInfo.PAYMENT_POS.equals(temp)) {
                payCount++;
            }
        }
        return payCount;
    }
}
