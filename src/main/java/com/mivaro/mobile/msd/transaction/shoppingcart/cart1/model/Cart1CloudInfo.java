/*
 * Holds one parsed shopping-cart response and the operations a cart screen performs on it:
 * selecting, counting, totalling, regrouping and removing product rows. The JSON constructor fills
 * the header, center info, error list, product list and activity list in that order. Most other
 * methods read or change productInfoList in place, and getProducts returns that same list, so
 * callers and this model share one set of product objects. goMegreProductInfoList must run after
 * parsing, and again after any change to the product or activity lists, because it is the only
 * method that fills mergeProductInfoList. updHeadInfo recomputes totals locally, and only when the
 * user is not logged in.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudErrorInfo;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.ArithUtil;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cart1CloudInfo extends Cart1BaseModel {
    /**
     * Tag for the start and end parse log lines, which carry millisecond timestamps so the parse
     * time can be read from the log.
     */
    private static final String TAG = Cart1CloudInfo.class.getSimpleName();

    //头部信息
    public Cart1CloudHeadInfo headInfo;
    //中心仓
    public CenterInfo centerInfo;
    //商品列表
    public LinkedList<Cart1CloudProductInfo> productInfoList;
    //错误信息列表
    public List<Cart1CloudErrorInfo> errorInfoList;
    /**
     * Shops whose products were kept during parsing; it is only rebuilt when the response contains
     * a shopInfos array.
     */
    public List<Cart1CloudShopInfo> shopInfoList;
    //优惠信息
    public List<Cart1CloudActivityInfo> activityList;

    /**
     * 重新组织商品信息
     */
    public List<List<Cart1CloudProductInfo>> mergeProductInfoList;

    /**
     * Empty model with every field non-null, so callers can use the lists and header without null
     * checks before any response arrives.
     */
    public Cart1CloudInfo() {
        headInfo = new Cart1CloudHeadInfo();
        centerInfo = new CenterInfo();
        shopInfoList = new ArrayList<>();
        productInfoList = new LinkedList<>();
        errorInfoList = new ArrayList<>();
        mergeProductInfoList = new ArrayList<>();
        activityList = new ArrayList<>();
    }

    /**
     * In this constructor the fields begin as null, so any list or object the parse methods do not
     * assign stays null; this is why the accessors below null-check. parseErrorInfo must run
     * before parseProductInfo, because every product is built with errorInfoList.
     */
    public Cart1CloudInfo(JSONObject data) {
        SuningLog.d(TAG, "Cart1CloudInfo parse start " + System.currentTimeMillis());

        this.clear();
        parseHeadInfo(data);
        parseCenterInfo(data);
        parseErrorInfo(data);
        parseProductInfo(data);
        parseActicvityInfo(data);
        SuningLog.d(TAG, "Cart1CloudInfo parse end " + System.currentTimeMillis());
    }

    /**
     * headInfo is only replaced when cartHeadInfo is present; otherwise it keeps its prior value.
     */
    private void parseHeadInfo(JSONObject data) {
        JSONObject headJson = getJSONObject(data, "cartHeadInfo");
        if (headJson != null) {
            headInfo = new Cart1CloudHeadInfo(headJson);
        }
    }

    /**
     * 组装优惠信息
     *
     * @param data
     */
    private void parseActicvityInfo(JSONObject data) {
        // The list is always replaced, so a response without activityList leaves an empty list
        // rather than stale activities.
        activityList = new ArrayList<Cart1CloudActivityInfo>();
        JSONArray activitInfos = getJSONArray(data, "activityList");
        if (activitInfos != null) {
            for (int i = 0; i < activitInfos.length(); i++) {
                JSONObject obj = getJSONObject(activitInfos, i);
                if (obj != null) {
                    activityList.add(new Cart1CloudActivityInfo(obj));
                }
            }
        }
    }

    /**
     * 获取中心仓、平邮商品信息
     *
     * @param data
     */
    private void parseCenterInfo(JSONObject data) {
        JSONObject centerInfoJson = getJSONObject(data, "centerInfo");
        if (centerInfoJson != null) {
            // Replaced only when the response has a centerInfo object.
            centerInfo = new CenterInfo(centerInfoJson);
        }
    }

    /**
     * 获取失效商品信息
     *
     * @param data
     */
    private void parseErrorInfo(JSONObject data) {
        // Always rebuilt, so it is non-null before parseProductInfo passes it to each product.
        errorInfoList = new ArrayList<Cart1CloudErrorInfo>();
        JSONArray productErrorInfos = getJSONArray(data, "errorInfos");
        if (productErrorInfos != null) {
            for (int i = 0; i < productErrorInfos.length(); i++) {
                JSONObject obj = getJSONObject(productErrorInfos, i);
                if (obj != null) {
                    errorInfoList.add(new Cart1CloudErrorInfo(obj));
                }
            }
        }
    }

    /**
     * 解析商品列表
     *
     * @param data
     */
    private void parseProductInfo(JSONObject data) {
        JSONArray shopInfo = getJSONArray(data, "shopInfos");
        if (shopInfo != null) {
            // Shops are filtered by the literal shop code below; shops with any other code add
            // neither a shop entry nor products.
            shopInfoList = new ArrayList<Cart1CloudShopInfo>();
            for (int i = 0; i < shopInfo.length(); i++) {
                JSONObject shopJson = getJSONObject(shopInfo, i);
                String shopNo = shopJson.optString("shopCode");
                // 只获取店铺编码为 0000000000 的商品信息
                String shopName = shopJson.optString("shopName");
                if ("0000000000".equals(shopNo)) {

                    Cart1CloudShopInfo shopInfoItem = new Cart1CloudShopInfo(shopNo, shopName);
                    shopInfoList.add(shopInfoItem);

                    // Each matching shop assigns a new product list, so the list reflects the
                    // products parsed for that shop.
                    productInfoList = new LinkedList<Cart1CloudProductInfo>();
                    JSONArray productInfoJsonArray = getJSONArray(shopJson, "cmmdtyInfos");
                    if (productInfoJsonArray != null) {
                        for (int j = 0; j < productInfoJsonArray.length(); j++) {
                            JSONObject obj = getJSONObject(productInfoJsonArray, j);
                            if (obj != null) {
                                Cart1CloudProductInfo productInfo = new Cart1CloudProductInfo(obj, shopNo, shopName, errorInfoList);
                                // Rows with salesType "2" are dropped at parse time;
                                // filterEbuyGoods and the grouping in goMegreProductInfoList apply
                                // the same exclusion.
                                if (!"2".equals(productInfo.salesType)) productInfoList.add(productInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first error whose code passes the pattern check through StringUtil.stringToType
     * and whose itemNo equals the toast's, and only when toast.normal is true; otherwise null.
     */
    public Cart1CloudErrorInfo getErrorInfo(Cart1Toast toast) {
        if (errorInfoList != null && !errorInfoList.isEmpty()) {
            for (Cart1CloudErrorInfo info : errorInfoList) {
                if (StringUtil.stringToType(info.errorCode, "^cmwstps-[0-9]{2}-0001$") && toast.itemNo.equals(info.itemNo) && toast.normal) return info;
            }
        }
        return null;
    }

    /**
     * Returns the message of the first error with this itemNo, or an empty string when none
     * matches or the list is null.
     */
    public String getErrorDesc(String itemNo) {
        if (errorInfoList != null) {
            for (Cart1CloudErrorInfo bean : errorInfoList) {
                if (itemNo.equals(bean.itemNo)) return bean.errorMessage;
            }
        }
        return "";
    }

    /**
     * Resets the header's quantity to "0" and its amounts to empty strings, and empties the shop,
     * product, error and merged lists in place; activityList and centerInfo are left unchanged.
     */
    public void clear() {
        if (headInfo != null) {
            headInfo.cartTotalQty = "0";
            headInfo.totalAmount = "";
            headInfo.promotionAmount = "";
            headInfo.salesAmount = "";
            headInfo.freeShippingCode = "";
            headInfo.freeShippingAmount = "";
            headInfo.deliveryFeeAmount = "";
            headInfo.payAmount = "";
        }

        if (shopInfoList != null) {
            shopInfoList.clear();
        }

        if (productInfoList != null) {
            productInfoList.clear();
        }

        if (errorInfoList != null) {
            errorInfoList.clear();
        }

        if (mergeProductInfoList != null) {
            mergeProductInfoList.clear();
        }
    }

    /**
     * isEdit chooses which flag is read: the edit-mode check when true, the normal purchase check
     * when false. Null rows are skipped, and a new list is returned, so removing from it does not
     * touch the cart.
     */
    public List<Cart1CloudProductInfo> getCheckedProducts(boolean isEdit) {
        List<Cart1CloudProductInfo> list = new ArrayList<>();
        if (productInfoList != null) {
            for (Cart1CloudProductInfo p : productInfoList) {
                if (p != null) {
                    if (isEdit) {
                        if (p.isEditChecked()) list.add(p);
                    } else if (p.isChecked()) {
                        list.add(p);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取商品列表
     */
    public List<Cart1CloudProductInfo> getProducts() {
        // Returns the live list, not a copy, so changes made through it change this model.
        return productInfoList;
    }

    public List<List<Cart1CloudProductInfo>> getMergeProductInfoList() {
        return mergeProductInfoList;
    }

    /**
     * Replaces a null error list with an empty one, so callers always receive a usable list.
     */
    public List<Cart1CloudErrorInfo> getErrorInfo() {
        if (errorInfoList == null) {
            errorInfoList = new ArrayList<Cart1CloudErrorInfo>();
        }
        return errorInfoList;
    }

    /**
     * 设置编辑时选择状态
     *
     * @param isChecked
     */
    public void setEditCheck(boolean isChecked, String status) {
        // An empty status means every row; otherwise a row changes only when it matches the type
        // filter and getStatus is true.
        for (Cart1CloudProductInfo productInfo : productInfoList) {
            if (TextUtils.isEmpty(status) || (productInfo.getCmmdtyType(status) && productInfo.getStatus()))
                productInfo.setEditCheck(isChecked);
        }
    }

    /**
     * 设置选择状态
     *
     * @return 被设置了选择状态的商品
     */
    public List<Cart1CloudProductInfo> setCheck(boolean ischecked, String status) {
        List<Cart1CloudProductInfo> info = new ArrayList<Cart1CloudProductInfo>();
        for (Cart1CloudProductInfo productInfo : productInfoList) {
            // getStatus is always required here, unlike in setEditCheck, where an empty status
            // bypasses it; the returned list lets the caller send only the changed rows.
            if (productInfo.getStatus() && (TextUtils.isEmpty(status) || productInfo.getCmmdtyType(status))) {
                productInfo.setChecked(ischecked);
                info.add(productInfo);
            }
        }
        return info;
    }

    /**
     * 获取选中的商品数量
     */
    public int getCheckedNum(String status) {
        int num = 0;
        if (productInfoList == null || productInfoList.isEmpty()) return num;
        for (Cart1CloudProductInfo productInfo : productInfoList) {
            // Unlike getEditCheckedNum, an empty status is not treated as all rows; it is passed
            // directly to getCmmdtyType.
            if (productInfo.isChecked() && productInfo.getCmmdtyType(status)) {
                // Sums quantities rather than counting rows: two checked rows with quantities 2
                // and 3 give 5.
                num += productInfo.getQuantity();
            }
        }
        return num;
    }

    /**
     * 获取编辑时选中的商品数量
     */
    public int getEditCheckedNum(String status) {
        int num = 0;
        if (productInfoList == null || productInfoList.isEmpty()) return num;
        for (Cart1CloudProductInfo productInfo : productInfoList) {
            if (TextUtils.isEmpty(status)) {
                // Counts rows, not quantities: three edit-checked rows give 3, whatever their
                // quantities.
                if (productInfo.isEditChecked()) num++;
            } else {
                if (productInfo.isEditChecked() && productInfo.getCmmdtyType(status)) num++;
            }
        }
        return num;
    }

    /**
     * 未登录时本地计算选中商品的金额和数量
     */
    public void updHeadInfo(String payType) {
        // Logged-in carts keep the totals from the server response; this local sum is only for the
        // logged-out case.
        if (SuningApplication.getInstance().getUserService().isLogin()) return;
        if (productInfoList == null || productInfoList.isEmpty()) {
            // An empty cart gets a fresh default header, which drops any totals left from before.
            headInfo = new Cart1CloudHeadInfo();
            return;
        }
        double payAmount = 0.00;
        int num = 0;

        for (Cart1CloudProductInfo p : productInfoList) {
            if (p.isChecked() && p.getCmmdtyType("")) {
                // Unparseable prices or quantities count as 0. For example, "12.50" with quantity
                // 2 plus "3.00" with quantity 1 gives 28.0 and a count of 3.
                double price = StringUtil.stringToDouble(p.salesPrice, 0.00);
                double qty = StringUtil.stringToDouble(String.valueOf(p.modifyQty), 0.00);
                payAmount = ArithUtil.add(payAmount, ArithUtil.mul(price, qty));
                num += p.modifyQty;
            }
        }
        if (headInfo != null) {
            // payType selects the field that receives the sum: "0" payAmount, "1" prePayAmount,
            // "2" centerInfo.centerTotalAmount (creating centerInfo if needed), and any other
            // value totalPayAmount. String.valueOf gives text like "28.0".
            if ("0".equals(payType)) {
                headInfo.payAmount = String.valueOf(payAmount);
                SuningLog.e("payAmount", "" + headInfo.payAmount);
            } else if ("1".equals(payType)) {
                headInfo.prePayAmount = String.valueOf(payAmount);
                SuningLog.e("prePayAmount", "" + headInfo.prePayAmount);
            } else if ("2".equals(payType)) {
                if (centerInfo == null) {
                    centerInfo = new CenterInfo();
                }
                centerInfo.centerTotalAmount = String.valueOf(payAmount);
            } else {
                headInfo.totalPayAmount = String.valueOf(payAmount);
            }
            // The item count is written in every payType branch, but only when headInfo exists.
            headInfo.cartTotalQty = String.valueOf(num);
        }
    }

    /**
     * 重组排序：普通商品，预售，其他。根据 activityList 中 sharingDetailList 的商品信息，
     * 将同一优惠活动的商品排在一起
     */
    public void goMegreProductInfoList() {
        // The stored sales_type preference decides whether normal rows or reserve rows come first
        // in the merged result; it defaults to "0", normal first.
        String sortType = SuningSP.getInstance().getPreferencesVal("sales_type", "0");
        // A non-empty outer list is cleared in place, so a reference from getMergeProductInfoList
        // sees the rebuild.
        if (mergeProductInfoList != null && !mergeProductInfoList.isEmpty()) {
            mergeProductInfoList.clear();
        } else {
            mergeProductInfoList = new ArrayList<List<Cart1CloudProductInfo>>();
        }
        if (productInfoList != null && !productInfoList.isEmpty()) {
            List<Cart1CloudProductInfo> normalList = new ArrayList<Cart1CloudProductInfo>();// 普通商品
            List<Cart1CloudProductInfo> reserveList = new ArrayList<Cart1CloudProductInfo>();// 定销

            List<Cart1CloudProductInfo> elseList = new ArrayList<Cart1CloudProductInfo>(); // 其他

            for (int i = 0; i < productInfoList.size(); i++) {
                Cart1CloudProductInfo info = productInfoList.get(i);
                // Rows with status "1" go to normal (salesType "0") or reserve (salesType "1"),
                // and other sales types in that status are left out; rows in any other status go
                // to elseList unless salesType is "2".
                if ("1".equals(info.cmmdtyStatus)) {
                    // 有效商品分为 普通 、定销商品
                    if ("0".equals(info.salesType)) {
                        normalList.add(info);
                    }
                    if ("1".equals(info.salesType)) {
                        reserveList.add(info);
                    }

                } else {
                    if (!"2".equals(info.salesType)) {
                        elseList.add(info);
                    }
                }
            }

            if (activityList != null && activityList.size() > 0) {

                Map<String, PreferentialActivity> preferentialActivityMap = new HashMap<String, PreferentialActivity>();

                // Maps each shared item id to its activity. An item listed under two activities
                // keeps the one seen later, because put overwrites.
                for (Cart1CloudActivityInfo sharingDetail : activityList) {
                    if (sharingDetail != null && sharingDetail.sharingDetailList != null && sharingDetail.sharingDetailList.size() > 0) {

                        for (SharingDetailInfo detailInfo : sharingDetail.sharingDetailList) {
                            PreferentialActivity pre = new PreferentialActivity();
                            pre.setActivityId(sharingDetail.activityId);
                            pre.setActivityDesc(sharingDetail.activityDesc);
                            pre.setItemNo(detailInfo.itemId);
                            preferentialActivityMap.put(detailInfo.itemId, pre);
                        }
                    }
                }

                // 过滤
                if (preferentialActivityMap.size() > 0 && elseList != null && elseList.size() > 0) {
                    // Items in elseList are removed from the map, so they get no activity
                    // grouping.
                    for (Cart1CloudProductInfo info : elseList) {
                        if (preferentialActivityMap.containsKey(info.itemNo)) {
                            preferentialActivityMap.remove(info.itemNo);
                        }
                    }
                }
                if (preferentialActivityMap != null && preferentialActivityMap.size() > 0) {
                    // 普通商品和定销重组
                    Map<String, String> fillItemKeyMap = new HashMap<String, String>();// 记录置顶的
                    if (normalList.size() > 0) {
                        List<Cart1CloudProductInfo> list = new ArrayList<Cart1CloudProductInfo>();
                        for (int i = 0; i < normalList.size(); i++) {
                            // Every normal row gets its activity object from the map, or null when
                            // it has none; the inner loop below groups rows by that field.
                            normalList.get(i).preferentialActivity = preferentialActivityMap.get(normalList.get(i).itemNo);
                        }
                        // Walks rows in order. A promoted row not yet placed is marked first and
                        // added, then every later row with the same activityId follows it, and the
                        // last row added is marked end. Rows without a promotion are added where
                        // they fall. For example, A(act1), B(none), C(act1), D(act2) becomes A, C,
                        // B, D, with A and D marked first and C and D marked end.
                        for (Cart1CloudProductInfo info : normalList) {
                            if (preferentialActivityMap.containsKey(info.itemNo)) {
                                if (info.preferentialActivity != null && preferentialActivityMap.get(info.itemNo) != null) {
                                    String activityId = TextUtils.isEmpty(preferentialActivityMap.get(info.itemNo).getActivityId()) ? "" : preferentialActivityMap.get(info.itemNo).getActivityId();
                                    if (!TextUtils.isEmpty(activityId)) {
                                        // fillItemKeyMap is keyed by itemNo and stops a row that
                                        // was already pulled into a group from being added again.
                                        if (!fillItemKeyMap.containsKey(info.itemNo)){
                                            info.preferentialActivity.setFirst(true);
                                            list.add(info);// 排序优惠商品
                                            fillItemKeyMap.put(info.itemNo, info.itemNo);
                                        }
                                        for (int i = 0; i < normalList.size(); i++) {
                                            Cart1CloudProductInfo fillItem = normalList.get(i);
                                            if (fillItem != null && fillItem.preferentialActivity != null && !TextUtils.isEmpty(fillItem.preferentialActivity.getActivityId())) {
                                                if (activityId.equals(fillItem.preferentialActivity.getActivityId())) {
                                                    if (!fillItemKeyMap.containsKey(fillItem.itemNo)) {
                                                        list.add(fillItem);// 排序优惠商品
                                                        fillItemKeyMap.put(fillItem.itemNo, fillItem.itemNo);
                                                    }
                                                }
                                            }
                                        }
                                        // The null check keeps a plain row at the tail from being
                                        // touched when an already placed promoted row is
                                        // revisited.
                                        if (list != null && list.size() > 0 && list.get(list.size() - 1).preferentialActivity != null) {
                                            list.get(list.size() - 1).preferentialActivity.setEnd(true);
                                        }
                                    }
                                }
                            } else {
                                if (!fillItemKeyMap.containsKey(info.itemNo)) {
                                    list.add(info);// 排序优惠商品
                                    fillItemKeyMap.put(info.itemNo, info.itemNo);
                                }
                            }
                        }
                        normalList = list;// 置顶之后的
                    }

                    // Cleared so that grouping of the reserve list is not blocked by item numbers
                    // placed in the normal list.
                    fillItemKeyMap.clear();
                    if (reserveList.size() > 0) {
                        List<Cart1CloudProductInfo> list = new ArrayList<Cart1CloudProductInfo>();
                        for (int i = 0; i < reserveList.size(); i++) {
                            // Same grouping as for normal rows, applied to reserve rows on their
                            // own, so groups never mix the two lists.
                            reserveList.get(i).preferentialActivity = preferentialActivityMap.get(reserveList.get(i).itemNo);
                        }
                        for (Cart1CloudProductInfo info : reserveList) {
                            if (preferentialActivityMap.containsKey(info.itemNo)) {
                                if (info.preferentialActivity != null && preferentialActivityMap.get(info.itemNo) != null) {
                                    String activityId = TextUtils.isEmpty(preferentialActivityMap.get(info.itemNo).getActivityId()) ? "" : preferentialActivityMap.get(info.itemNo).getActivityId();
                                    if (!TextUtils.isEmpty(activityId)) {
                                        if (!fillItemKeyMap.containsKey(info.itemNo)){
                                            info.preferentialActivity.setFirst(true);
                                            list.add(info);// 排序优惠商品
                                            fillItemKeyMap.put(info.itemNo, info.itemNo);
                                        }
                                        for (int i = 0; i < reserveList.size(); i++) {
                                            Cart1CloudProductInfo fillItem = reserveList.get(i);
                                            if (fillItem != null && fillItem.preferentialActivity != null && !TextUtils.isEmpty(fillItem.preferentialActivity.getActivityId())) {
                                                if (activityId.equals(fillItem.preferentialActivity.getActivityId())) {
                                                    if (!fillItemKeyMap.containsKey(fillItem.itemNo)) {
                                                        list.add(fillItem);// 排序优惠商品
                                                        fillItemKeyMap.put(fillItem.itemNo, fillItem.itemNo);
                                                    }
                                                }
                                            }
                                        }
                                        if (list != null && list.size() > 0 && list.get(list.size() - 1).preferentialActivity != null) {
                                            list.get(list.size() - 1).preferentialActivity.setEnd(true);
                                        }
                                    }
                                }
                            } else {
                                if (!fillItemKeyMap.containsKey(info.itemNo)) {
                                    list.add(info);// 排序优惠商品
                                    fillItemKeyMap.put(info.itemNo, info.itemNo);
                                }
                            }
                        }
                        reserveList = list;// 置顶之后的
                    }
                    fillItemKeyMap.clear();
                }
                preferentialActivityMap.clear();
            }

            // Empty sublists are skipped, so the merged list has between zero and three groups,
            // and elseList is always last.
            if ("0".equals(sortType)) {
                if (normalList.size() > 0) {
                    mergeProductInfoList.add(normalList);// 普通
                }
                if (reserveList.size() > 0) {
                    mergeProductInfoList.add(reserveList);// 定销
                }
            } else {
                if (reserveList.size() > 0) {
                    mergeProductInfoList.add(reserveList);// 定销
                }
                if (normalList.size() > 0) {
                    mergeProductInfoList.add(normalList);// 普通
                }
            }
            if (elseList.size() > 0) {
                mergeProductInfoList.add(elseList);// 其他
            }
        } else {
            // With no products the merged list stays empty, and a null product list becomes an
            // empty one.
            productInfoList = new LinkedList<Cart1CloudProductInfo>();
        }
    }

    /**
     * 过滤易购商品
     */
    public void filterEbuyGoods() {
        if (productInfoList == null || productInfoList.isEmpty()) {
            return;
        }
        // Copies first and then refills the same list object, so references handed out by
        // getProducts see the filtered rows in their original order.
        LinkedList<Cart1CloudProductInfo> temps = new LinkedList<Cart1CloudProductInfo>();
        temps.addAll(productInfoList);
        productInfoList.clear();
        for (Cart1CloudProductInfo p : temps) {
            if (!"2".equals(p.salesType)) {
                productInfoList.add(p);
            }
        }
    }

    /**
     * Returns "" for an empty cart and otherwise the sum of modifyQty over rows with status "1";
     * quantities 2 and 4 give "6".
     */
    public String getTotalGoodsCount() {
        if (productInfoList == null || productInfoList.isEmpty()) {
            return "";
        }
        int totalGoodsNum = 0;
        for (Cart1CloudProductInfo product : productInfoList) {
            if ("1".equals(product.cmmdtyStatus)) {
                totalGoodsNum += product.modifyQty;
            }
        }
        return String.valueOf(totalGoodsNum);
    }

    /**
     * 获取总的金额
     */
    public String getAllAmount() {
        // Returns "0" when the header is missing or payAmount is "-1"; otherwise payAmount goes to
        // StringUtil.formatePrice.
        String amount = headInfo == null ? "0" : "-1".equals(headInfo.payAmount) ? "0" : headInfo.payAmount;
        return StringUtil.formatePrice(amount);
    }

    /**
     * 所有商品都已经选中
     */
    public boolean editCheck() {
        // allMatch on an empty stream returns true, so an empty cart counts as fully edit-checked.
        return productInfoList.stream().allMatch(Cart1CloudProductInfo::isEditChecked);
    }

    /**
     * 所有商品都已经选中
     */
    public boolean editCheck(String status) {
        // Only rows that match the type filter and have getStatus true are considered; when none
        // match, the result is true.
        return productInfoList.stream().filter(p -> p.getCmmdtyType(status) && p.getStatus()).allMatch(Cart1CloudProductInfo::isEditChecked);
    }

    /**
     * 是否有商品被选中
     */
    public boolean editHasCheck() {
        // False for an empty cart, because anyMatch over no rows returns false.
        return productInfoList.stream().anyMatch(Cart1CloudProductInfo::isEditChecked);
    }

    /**
     * 失效商品不能选
     */
    public boolean canntCheck() {
        // True when every row cannot be checked; an empty list also gives true, because 0 equals
        // the size.
        long canntCheck = productInfoList.stream().filter(Cart1CloudProductInfo::isCanntCheck).count();
        return canntCheck == productInfoList.size();
    }

    /**
     * 失效商品不能选
     */
    public boolean canntCheck(List<Cart1CloudProductInfo> productInfoList) {
        // Same test applied to a caller's list, which hides the field of the same name inside this
        // method.
        long canntCheck = productInfoList.stream().filter(Cart1CloudProductInfo::isCanntCheck).count();
        return canntCheck == productInfoList.size();
    }

    /**
     * 所有商品都已经选中
     */
    public boolean isChecked() {
        if (productInfoList != null) {
            for (Cart1CloudProductInfo productInfo : productInfoList) {
                // Rows with getStatus false are ignored; a null or empty list gives true.
                if (productInfo.getStatus() && !productInfo.isChecked()) return false;
            }
        }
        return true;
    }

    /**
     * 所有商品都已经选中
     */
    public boolean isChecked(List<Cart1CloudProductInfo> productInfos) {
        if (productInfos != null) {
            for (Cart1CloudProductInfo productInfo : productInfos) {
                if (productInfo.getStatus() && !productInfo.isChecked()) return false;
            }
        }
        return true;
    }

    /**
     * 删除商品
     */
    public boolean removeProduct(Cart1CloudProductInfo productInfo) {
        // Short-circuits to false on a null argument or an empty list; otherwise it returns
        // whether List.remove found an element equal to the argument.
        return productInfo != null && productInfoList != null && !productInfoList.isEmpty() && productInfoList.remove(productInfo);
    }

    /**
     * 删除商品
     */
    public List<Cart1CloudProductInfo> removeCheckedProduct() {
        List<Cart1CloudProductInfo> plist = new ArrayList<Cart1CloudProductInfo>();
        if (productInfoList != null) {
            // Locks on the list object, so it only excludes code that also synchronizes on that
            // list. Iterator.remove allows removal during iteration without a
            // ConcurrentModificationException.
            synchronized (productInfoList) {
                Iterator<Cart1CloudProductInfo> iterator = productInfoList.iterator();
                while (iterator.hasNext()) {
                    Cart1CloudProductInfo productInfo = iterator.next();
                    if (productInfo != null && productInfo.isEditChecked()) {
                        plist.add(productInfo);
                        iterator.remove();
                    }
                }
            }
        }
        // Holds the removed rows in their original order, for example to send to a delete request.
        return plist;
    }

    /**
     * 移除无效商品
     */
    public List<Cart1CloudProductInfo> removeUneffectProduct() {
        List<Cart1CloudProductInfo> plist = new ArrayList<Cart1CloudProductInfo>();
        if (productInfoList != null) {
            synchronized (productInfoList) {
                Iterator<Cart1CloudProductInfo> iterator = productInfoList.iterator();
                while (iterator.hasNext()) {
                    Cart1CloudProductInfo productInfo = iterator.next();
                    // Removes rows whose cmmdtyStatus is "0" and returns them in the order they
                    // were found.
                    if (productInfo != null && "0".equals(productInfo.cmmdtyStatus)) {
                        plist.add(productInfo);
                        iterator.remove();
                    }
                }
            }
        }
        return plist;
    }

    /**
     * 更新商品
     */
    public boolean updProduct(Cart1CloudProductInfo p) {
        boolean findIt = false;
        // Requires a non-empty cmmdtyCode and a non-empty cart; indexOf finds the stored row by
        // equals, which need not be the same object as p.
        if (p == null || TextUtils.isEmpty(p.cmmdtyCode) || productInfoList == null || productInfoList.isEmpty()) return findIt;
        int index = productInfoList.indexOf(p);
        if (index >= 0) {
            findIt = true;
            Cart1CloudProductInfo cloudpItem = productInfoList.get(index);
            cloudpItem.modifyQty = p.modifyQty;
            cloudpItem.tickStatus = p.tickStatus;
            // The stored error is cleared only when stock is known (not -1) and the new quantity
            // fits it: stock 5 with quantity 3 clears it, while stock -1 keeps it.
            if (cloudpItem.inventoryQty > -1 && cloudpItem.modifyQty <= cloudpItem.inventoryQty) {
                cloudpItem.errorCode = "";
                cloudpItem.errorDesc = "";
            }
        }
        return findIt;
    }

    public String getDeliveryAmount() {
        // Empty string when there is no header.
        return headInfo != null ? headInfo.deliveryAmount : "";
    }

    public String getManJianAmount() {
        return headInfo != null ? headInfo.manjianDiscountAmount : "";
    }

    @Override
    public String toString() {
        // Leaves out shops, center info, activities and the merged groups, so a log line shows
        // only the header, products and errors.
        return "Cart1CloudInfo{" + "headInfo=" + headInfo + ", productInfoList=" + productInfoList + ", errorInfoList=" + errorInfoList + '}';
    }
}
