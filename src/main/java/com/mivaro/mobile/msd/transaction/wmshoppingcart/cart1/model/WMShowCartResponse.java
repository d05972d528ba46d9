/*
 * Holds the cart response: head totals, error entries, discount entries and item entries. It
 * derives sorted lists, maps and counts from the item list. Every derived method walks
 * cmmdtyInfos, skips entries whose main info or detail block is null, and reads status, tick flag
 * and quantity from WMShowMainCmmdtyDetailInfoResponse. getCloudCartQuntity writes the badge count
 * to the "wm_cloudy_cart_count" preference, and the first getMapProductInfo reads that key back,
 * so calling it first makes the map carry this response's count. Error entries are joined to items
 * by item code.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购车接口
 *
 */
public class WMShowCartResponse implements Serializable {

    /**
     * Head block; both getMapProductInfo variants copy the pay amount from it only when it is
     * non-null.
     */
    private WMShowCartHeadInfoResponse cartHeadInfo;

    /**
     * Per-item errors, matched to items by cmmdtyCode in getMapProductInfo().
     */
    private List<WMShowErrorInfosResponse> errorInfos;

    private List<WMShowDiscountInfosResponse> discountInfos;

    /**
     * Item list in server order; the derived methods read it but never reorder or replace it.
     */
    private List<WMShowCmmdtyInfosResponse> cmmdtyInfos;

    public WMShowCartResponse() {
    }

    public WMShowCartHeadInfoResponse getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(WMShowCartHeadInfoResponse cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<WMShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<WMShowErrorInfosResponse> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public List<WMShowDiscountInfosResponse> getDiscountInfos() {
        return discountInfos;
    }

    public void setDiscountInfos(List<WMShowDiscountInfosResponse> discountInfos) {
        this.discountInfos = discountInfos;
    }

    public List<WMShowCmmdtyInfosResponse> getCmmdtyInfos() {
        return cmmdtyInfos;
    }

    public void setCmmdtyInfos(List<WMShowCmmdtyInfosResponse> cmmdtyInfos) {
        this.cmmdtyInfos = cmmdtyInfos;
    }

    /**
     * 云home购物车，把失效商品排到数组最后
     */
    public List<WMShowCmmdtyInfosResponse> getCombineCmmdtyInfos(){
        // Returns null, not an empty list, when cmmdtyInfos is null or empty, so callers must
        // check before iterating.
        List<WMShowCmmdtyInfosResponse> combineCmmdtys = null;
        if(cmmdtyInfos != null && ! cmmdtyInfos.isEmpty()){
            combineCmmdtys = new ArrayList<>();
            List<WMShowCmmdtyInfosResponse> normalCmmdtys = new ArrayList<>();
            List<WMShowCmmdtyInfosResponse> unNormalCmmdtys = new ArrayList<>();
            for(int i=0; i<cmmdtyInfos.size(); i++){
                WMShowCmmdtyInfosResponse cmmdty = cmmdtyInfos.get(i);
                // Entries whose status matches neither expiredFlags entry go into neither list and
                // are left out, so the result can be shorter than cmmdtyInfos.
                if(cmmdty!=null && cmmdty.getMainCmmdtyInfo()!=null &&
                        cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo()!=null){
                    String cmmdtyStauts = cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getCmmdtyStatus();

                    if(TransactionConstants.expiredFlags[1].equals(cmmdtyStauts))
                        normalCmmdtys.add(cmmdty);
                    if(TransactionConstants.expiredFlags[0].equals(cmmdtyStauts))
                        unNormalCmmdtys.add(cmmdty);
                }
            }
            // Valid items are appended first and keep their relative order, then the invalid ones
            // follow in theirs.
            if(normalCmmdtys.size()>0)
                for(WMShowCmmdtyInfosResponse cmmdty : normalCmmdtys){
                    combineCmmdtys.add(cmmdty);
                }
            if(unNormalCmmdtys.size()>0){
                for(int i=0;i<unNormalCmmdtys.size();i++){
                    WMShowCmmdtyInfosResponse cmmdty = unNormalCmmdtys.get(i);
                    // Only the first invalid entry is flagged true and the rest are set false,
                    // marking where the invalid group starts. For example, 2 valid and 3 invalid
                    // items give a list of 5 whose third element is flagged.
                    cmmdty.setUnNormal(i == 0);
                    combineCmmdtys.add(cmmdty);
                }
            }
        }
        return combineCmmdtys;
    }

    /**
     * Maps item code to a WMProductInfo for each entry with a detail block. Returns null when
     * cmmdtyInfos is null or empty, and an empty map when every entry is skipped.
     */
    public Map<String, WMProductInfo> getMapProductInfo() {
        Map<String, WMProductInfo> map = new HashMap<String, WMProductInfo>();
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            for (WMShowCmmdtyInfosResponse cmmdty : cmmdtyInfos) {
                if (cmmdty != null && cmmdty.getMainCmmdtyInfo() != null
                        && cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    WMShowMainCmmdtyDetailInfoResponse mainCmmdty = cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    WMProductInfo productInfo = new WMProductInfo();
                    productInfo.commdtyCode = mainCmmdty.cmmdtyCode;
                    productInfo.modifyQty = mainCmmdty.cmmdtyQty;
                    productInfo.itemNo = mainCmmdty.itemNo;
                    // The reported arrival quantity is the smaller of the parsed availableQty and
                    // arrivalQty. For example, available 5 and arrival 3 give "3".
                    int availableQty = StringUtils.parseIntByString(mainCmmdty.availableQty);

                    int arrivalQty = StringUtils.parseIntByString(mainCmmdty.arrivalQty);
                    productInfo.arrivalQty = availableQty > arrivalQty ? String.valueOf(arrivalQty) : String.valueOf(availableQty);
                    // A status of "0" overrides that minimum and forces "0" whatever the stock.
                    if ("0".equals(mainCmmdty.cmmdtyStatus)) {
                        productInfo.arrivalQty = "0";
                    }
                    if (cartHeadInfo != null) {
                        // The cart count comes from the preference that getCloudCartQuntity
                        // writes, falling back to "0", not from the head block. It is read only
                        // when cartHeadInfo is non-null.
                        productInfo.cartCounts = SuningSP.getInstance().getPreferencesVal("wm_cloudy_cart_count","0");
                        productInfo.cartTotalPrice = cartHeadInfo.getPayAmount();
                    }
                    if (errorInfos != null && errorInfos.size() > 0) {
                        for (WMShowErrorInfosResponse errorInfosTemp : errorInfos) {
                            if (errorInfosTemp == null) {
                                continue;
                            }
                            // Each error with a matching code is applied in turn, so when several
                            // match, the last one in errorInfos wins.
                            if (!TextUtils.isEmpty(errorInfosTemp.getCmmdtyCode()) && errorInfosTemp.getCmmdtyCode().equals(productInfo.commdtyCode)) {
                                productInfo.errorCode = errorInfosTemp.getErrorCode();
                                productInfo.errorMsg = errorInfosTemp.getErrorMessage();
                            }
                        }
                    }
                    // Items sharing a code overwrite each other, keeping the later one.
                    map.put(productInfo.commdtyCode, productInfo);
                    // Overwritten on every pass, so this key ends up pointing at the last
                    // processed item. That item carries the same cart count and total as every
                    // other.
                    map.put("BANLANCE_INFO", productInfo);
                }
            }
        } else {
            map = null;
        }

        return map;
    }

    /**
     * Same walk as getMapProductInfo() but without stock capping or error matching. arrivalQty is
     * copied as text, and the cart count comes from cartHeadInfo.getCartTotalQty() instead of the
     * preference.
     */
    public Map<String, WMProductInfo> getMapProductInfo(String str) {
        Map<String, WMProductInfo> map = new HashMap<String, WMProductInfo>();
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            for (WMShowCmmdtyInfosResponse cmmdty : cmmdtyInfos) {
                if (cmmdty != null && cmmdty.getMainCmmdtyInfo() != null
                        && cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    WMShowMainCmmdtyDetailInfoResponse mainCmmdty = cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    WMProductInfo productInfo = new WMProductInfo();
                    productInfo.commdtyCode = mainCmmdty.cmmdtyCode;
                    productInfo.modifyQty = mainCmmdty.cmmdtyQty;
                    productInfo.arrivalQty = mainCmmdty.arrivalQty;
                    productInfo.itemNo = mainCmmdty.itemNo;
                    if (cartHeadInfo != null) {
                        productInfo.cartCounts = cartHeadInfo.getCartTotalQty();
                        productInfo.cartTotalPrice = cartHeadInfo.getPayAmount();
                    }
                    map.put(productInfo.commdtyCode, productInfo);
                    map.put("BANLANCE_INFO", productInfo);
                }
            }
        } else {
            map = null;
        }

        return map;
    }

    /**
     * 选中的商品件数
     */
    public int getCheckedNum() {
        // Counts ticked entries, not their quantities: two ticked entries with quantities 3 and 4
        // give 2.
        int num = 0;
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            for (WMShowCmmdtyInfosResponse cmmdty : cmmdtyInfos) {
                if (cmmdty != null && cmmdty.getMainCmmdtyInfo() != null
                        && cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    WMShowMainCmmdtyDetailInfoResponse mainCmmdty = cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    if(TransactionConstants.pushFlags[1].equals(mainCmmdty.getTickStatus()))
                        num ++;
                }
            }
        }
        return num;
    }

    /**
     * Sums cmmdtyQty over entries that getStatus() reports valid, ticked or not. For example,
     * valid quantities 2 and 5 plus an invalid 9 give "7".
     */
    public String getCartCount() {
        int num = 0;
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            for (WMShowCmmdtyInfosResponse cmmdty : cmmdtyInfos) {
                if (cmmdty != null && cmmdty.getMainCmmdtyInfo() != null
                        && cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    WMShowMainCmmdtyDetailInfoResponse mainCmmdty = cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    if(mainCmmdty.getStatus())
                        num += StringUtils.parseIntByString(mainCmmdty.cmmdtyQty);
                }
            }
        }
        return String.valueOf(num);
    }
    /**
     * 统计有效且勾选的商品件数，并写入缓存
     * @return
     */
    public String getCloudCartQuntity() {
        String quantity;

        //列表为空时返回0
        if (cmmdtyInfos == null || cmmdtyInfos.isEmpty()) {
            // A null or empty list returns "0" and leaves the stored preference untouched.
            quantity = String.valueOf(0);
        } else {
            int count = 0;

            for (int i = 0; i < cmmdtyInfos.size(); i++) {
                WMShowCmmdtyInfosResponse cmmdty = cmmdtyInfos.get(i);
                if (cmmdty != null && cmmdty.getMainCmmdtyInfo() != null && cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    WMShowMainCmmdtyDetailInfoResponse mainCmmdtyDetailInfo = cmmdty.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();

                    // An entry counts only if it is both valid and ticked; ticking is tested
                    // through isTickStatus().
                    if (TransactionConstants.expiredFlags[1].equals(mainCmmdtyDetailInfo.getCmmdtyStatus()) && mainCmmdtyDetailInfo.isTickStatus()) {
                        int qty = StringUtil.parseIntByString(mainCmmdtyDetailInfo.getCmmdtyQty());
                        count += qty;
                    }

                }
            }

            if (count > 0) {
                // Above 99 the returned text is capped at "99+" while the preference stores "100".
                // For example, ticked quantities 60 and 50 give 110, which returns "99+".
                if (count > 99) {
                    quantity = "99+";
                    SuningSP.getInstance().putPreferencesVal("wm_cloudy_cart_count", "100");
                } else {
                    quantity = String.valueOf(count);
                    SuningSP.getInstance().putPreferencesVal("wm_cloudy_cart_count", String.valueOf(count));
                }
            } else {
                // A non-empty list with nothing counted returns an empty string rather than "0"
                // and also stores "" in the preference.
                quantity = "";
                SuningSP.getInstance().putPreferencesVal("wm_cloudy_cart_count", "");
            }

        }

        return quantity;
    }

}
