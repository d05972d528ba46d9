/*
 * Deserialized cart response holding a header, error list, discount list and item list, plus
 * helpers that derive display text and request data from the items. Most helpers walk cmmdtyInfos,
 * skip entries whose main info or detail is missing, and compare each detail's status or tick
 * status against elements of shared constant arrays. The normal tick status drives counts and
 * balance text, while a separate edit tick status drives delete text and the delete operation
 * list. getCombineCmmdtyInfos changes marks on item objects, and getCloudCartQuntity writes its
 * total to shared preferences, so both have effects beyond their return values.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车模块 获取购物车数据返回JAVA BEAN
 */

public class SXSShowCartResponse implements Serializable {
    // 购物车信息
    private SXSShowCartHeadInfoResponse cartHeadInfo;
    // 错误信息提示
    private List<SXSShowErrorInfosResponse> errorInfos;
    // 优惠信息
    private List<SXSShowDiscountInfosResponse> discountInfos;
    // 商品信息
    private List<SXSShowCmmdtyInfosResponse> cmmdtyInfos;

    public SXSShowCartHeadInfoResponse getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(SXSShowCartHeadInfoResponse cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<SXSShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<SXSShowErrorInfosResponse> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public List<SXSShowDiscountInfosResponse> getDiscountInfos() {
        return discountInfos;
    }

    public void setDiscountInfos(List<SXSShowDiscountInfosResponse> discountInfos) {
        this.discountInfos = discountInfos;
    }

    public List<SXSShowCmmdtyInfosResponse> getCmmdtyInfos() {
        return cmmdtyInfos;
    }

    public void setCmmdtyInfos(List<SXSShowCmmdtyInfosResponse> cmmdtyInfos) {
        this.cmmdtyInfos = cmmdtyInfos;
    }

    /**
     * 获得拼团排前的商品
     */
    public List<SXSShowCmmdtyInfosResponse> getCombineCmmdtyInfos() {
        // Stays null when the item list is null or empty, so callers must handle null as well as
        // an empty list. Example: items A and B with status expiredFlags[1], items C and D with
        // expiredFlags[0], and a type "5" discount listing B produce B, A, C, D, with only C
        // marked unNormal.
        List<SXSShowCmmdtyInfosResponse> dataList = null;
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            dataList = new ArrayList<>();
            List<SXSShowCmmdtyInfosResponse> dataSelectedList = new ArrayList<>();
            List<SXSShowCmmdtyInfosResponse> dataUnNormalStatusList = new ArrayList<>();
            // Each item goes into at most one bucket according to its status. Items with any other
            // status, or with missing main info or detail, are left out of the result entirely.
            for (int i = 0; i < cmmdtyInfos.size(); i++) {
                SXSShowCmmdtyInfosResponse response = cmmdtyInfos.get(i);
                if (response != null && response.getMainCmmdtyInfo() != null
                        && response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    String status = response.getMainCmmdtyInfo()
                            .getMainCmmdtyDetailInfo().getCmmdtyStatus();
                    if (TransactionConstants.expiredFlags[1].equals(status)) {
                        dataSelectedList.add(response);
                    }
                    if (TransactionConstants.expiredFlags[0].equals(status)) {
                        dataUnNormalStatusList.add(response);
                    }
                }
            }
            List<SXSShowCmmdtyInfosResponse> groupDiscount = new ArrayList<>();
            List<SXSShowCmmdtyInfosResponse> groupNone = new ArrayList<>();
            List<SXSCmmdtyLineInfos> discountList = new ArrayList<>();
            // Collects every line item of discounts whose promotion type is "5". An entry without
            // detail gets type "" and contributes nothing. Order follows the discount list, and
            // that order later sets the order of the discounted group.
            if (discountInfos != null && discountInfos.size() > 0) {
                for (SXSShowDiscountInfosResponse response : discountInfos) {
                    if (response != null && response.getCmmdtyLineInfos() != null
                            && response.getCmmdtyLineInfos().size() > 0) {
                        List<SXSCmmdtyLineInfos> cmmdtyLineInfos = response.getCmmdtyLineInfos();
                        SXSShowDiscountDetailInfoResponse discountDetailInfo = response.getDiscountDetailInfo();
                        String type = "";
                        if (discountDetailInfo != null) {
                            type = discountDetailInfo.getPromotionType();
                        }
                        for (SXSCmmdtyLineInfos res : cmmdtyLineInfos) {
                            if ("5".equals(type)) {
                                discountList.add(res);
                            }
                        }
                    }
                }
            }
            // Keyed by item number; if two items that can be selected share a number, the later
            // one wins the map entry.
            Map<String, SXSShowCmmdtyInfosResponse> dataSelectedMap = new HashMap<String, SXSShowCmmdtyInfosResponse>();
            for (int i = 0; i < dataSelectedList.size(); i++) {
                dataSelectedMap.put(dataSelectedList.get(i).getMainCmmdtyInfo()
                        .getMainCmmdtyDetailInfo().getItemNo(),
                        dataSelectedList.get(i));
            }
            // An item listed under more than one type "5" discount is added once per listing, so
            // it can appear more than once in the result.
            for (int i = 0; i < discountList.size(); i++) {
                if (dataSelectedMap.get(discountList.get(i).getItemNo()) != null) {
                    groupDiscount.add(dataSelectedMap.get(discountList.get(i).getItemNo()));
                }
            }
            Map<String, SXSShowCmmdtyInfosResponse> discountMap = new HashMap<String, SXSShowCmmdtyInfosResponse>();
            for (int i = 0; i < groupDiscount.size(); i++) {
                discountMap.put(groupDiscount.get(i).getMainCmmdtyInfo()
                        .getMainCmmdtyDetailInfo().getItemNo(),
                        groupDiscount.get(i));
            }
            // The remaining selectable items keep their cart order. Membership is tested by item
            // number, so an item that shares a number with a discounted item is left out here as
            // well.
            for (int i = 0; i < dataSelectedList.size(); i++) {
                if (discountMap.get(dataSelectedList.get(i).getMainCmmdtyInfo()
                        .getMainCmmdtyDetailInfo().getItemNo()) == null) {
                    groupNone.add(dataSelectedList.get(i));
                }
            }
            if (groupDiscount.size() > 0) {
                for (SXSShowCmmdtyInfosResponse res : groupDiscount) {
                    dataList.add(res);
                }
            }
            if (groupNone.size() > 0) {
                for (SXSShowCmmdtyInfosResponse res : groupNone) {
                    dataList.add(res);
                }
            }
            // Items with status expiredFlags[0] go last. setUnNormal is called on the shared item
            // objects: it marks only the first one true and resets all others to false, so calling
            // this method again gives the same marks.
            if (dataUnNormalStatusList.size() > 0) {
                for (int i = 0; i < dataUnNormalStatusList.size(); i++) {
                    SXSShowCmmdtyInfosResponse cmmdtyInfo = dataUnNormalStatusList.get(i);
                    cmmdtyInfo.setUnNormal(i == 0);
                    dataList.add(cmmdtyInfo);
                }
            }
        }
        return dataList;
    }

    /**
     * 为所有商品增加编辑CheckBox状态
     */
    public void setEditCheck(boolean isCheck) {
        // Applies the same flag to every item that has a detail object. Entries without one are
        // skipped, and a null or empty list does nothing.
        if (cmmdtyInfos != null && cmmdtyInfos.size() > 0) {
            for (int i = 0; i < cmmdtyInfos.size(); i++) {
                if (cmmdtyInfos.get(i) != null && cmmdtyInfos.get(i).getMainCmmdtyInfo() != null && cmmdtyInfos.get(i).getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    cmmdtyInfos.get(i).getMainCmmdtyInfo().getMainCmmdtyDetailInfo().setEditCheck(isCheck);
                }
            }
        }
    }

    /**
     * 购物车操作集合
     */
    public List<SXSUpdateOperationInfo> getOperationInfos(String supplierShopCode, String tickStatus) {
        // Returns null for a null or empty cart, and an empty list when no item has a detail or
        // none matches the shop.
        List<SXSUpdateOperationInfo> operationInfos = null;
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            // An empty or null shop code selects every item; otherwise only items whose detail
            // shop code equals it are selected. Each operation carries the item's number and
            // current quantity, delete flag "N", and the caller's tick status.
            if (TextUtils.isEmpty(supplierShopCode)) {
                operationInfos = new ArrayList<>();
                for (SXSShowCmmdtyInfosResponse response : cmmdtyInfos) {
                    if (response != null && response.getMainCmmdtyInfo() != null && response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                        SXSShowMainCmmdtyDetailInfoResponse cmmdtyDetailInfo = response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                        SXSUpdateOperationInfo info = new SXSUpdateOperationInfo();
                        info.setItemNo(cmmdtyDetailInfo.getItemNo());
                        info.setDeleteFlag("N");
                        info.setTickStatus(tickStatus);
                        info.setRequestQty(cmmdtyDetailInfo.getCmmdtyQty());
                        operationInfos.add(info);
                    }
                }
            } else {
                operationInfos = new ArrayList<>();
                for (SXSShowCmmdtyInfosResponse response : cmmdtyInfos) {
                    if (response != null && response.getMainCmmdtyInfo() != null && response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                            && supplierShopCode.equals(response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getShopCode())) {
                        SXSShowMainCmmdtyDetailInfoResponse cmmdtyDetailInfo = response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                        SXSUpdateOperationInfo info = new SXSUpdateOperationInfo();
                        info.setItemNo(cmmdtyDetailInfo.getItemNo());
                        info.setDeleteFlag("N");
                        info.setTickStatus(tickStatus);
                        info.setRequestQty(cmmdtyDetailInfo.getCmmdtyQty());
                        operationInfos.add(info);
                    }
                }
            }
        }
        return operationInfos;
    }
    /** 判断编辑状态 */
    public boolean editCheck() {
        // True only when every item with a detail is edit-ticked. Entries without a detail are
        // ignored, so a list holding only such entries also gives true, while a null or empty list
        // gives false.
        if (cmmdtyInfos != null &&!cmmdtyInfos.isEmpty()) {
            for (SXSShowCmmdtyInfosResponse cmmdtyInfo : cmmdtyInfos) {
                if (cmmdtyInfo != null && cmmdtyInfo.getMainCmmdtyInfo() != null && cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                        && !cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isEditTickStatus()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断编辑状态
     */
    public boolean editHasCheck() {
        // Stops at the first edit-ticked item; a null or empty list gives false.
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            for (SXSShowCmmdtyInfosResponse cmmdtyInfo : cmmdtyInfos) {
                if (cmmdtyInfo != null && cmmdtyInfo.getMainCmmdtyInfo() != null && cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                        && cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isEditTickStatus()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取云仓删除按钮文案
     */
    public String getCloudEditDeleteText() {
        // Counts edit-ticked item lines, not quantities. Example: 5 ticked lines give the
        // choose_goods string filled with "5", 100 give the fixed choose_goods_99 string, and 0
        // leave the result null.
        String result = null;
        int editCheckedNum = getEditCheckedNum();
        if (editCheckedNum > 99) {
            result = SuningApplication.getInstance().getString(R.string.choose_goods_99);
        } else if (editCheckedNum > 0) {
            result = SuningApplication.getInstance().getString(R.string.choose_goods, String.valueOf(editCheckedNum));
        }
        return result;
    }

    /**
     * 判断商品是否全部不可勾选
     */
    public boolean canntCheck() {
        // True only when every list entry is an item reporting isCanntCheck. A null entry, or one
        // without a detail, still counts toward the size, so it makes the result false. A null or
        // empty list gives false.
        int canntCheckCount = 0;
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {

            for (SXSShowCmmdtyInfosResponse cmmdtyInfo : cmmdtyInfos) {
                if (cmmdtyInfo != null && cmmdtyInfo.getMainCmmdtyInfo() != null && cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                        && cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isCanntCheck()) {
                    canntCheckCount++;
                }
            }
            if (canntCheckCount == cmmdtyInfos.size()) {
                return true;
            }
        }
        return false;
    }
    /**
     * 判断当前的商品是否全部选中
     */
    public boolean isChecked() {
        // Only items whose getStatus() is true must be checked; the others are ignored. A null or
        // empty list counts as all checked and returns true.
        if (cmmdtyInfos != null && cmmdtyInfos.size() > 0) {
            for (SXSShowCmmdtyInfosResponse m : cmmdtyInfos) {
                if (m != null && m.getMainCmmdtyInfo() != null && m.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    if (m.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getStatus() && !m.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isChecked()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取需要修改的商品
     */
    public List<SXSUpdateOperationInfo> getEditProducts() {
        // Builds delete requests: each edit-ticked item becomes an operation with delete flag "Y",
        // its own tick status and its quantity. Returns null for a null or empty cart, and an
        // empty list when nothing is edit-ticked.
        List<SXSUpdateOperationInfo> operationInfos = null;
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            operationInfos = new ArrayList<>();
            for (SXSShowCmmdtyInfosResponse response : cmmdtyInfos) {
                if (response != null && response.getMainCmmdtyInfo() != null && response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null &&
                         response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isEditTickStatus()) {
                    SXSShowMainCmmdtyDetailInfoResponse cmmdtyDetailInfo = response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    SXSUpdateOperationInfo info = new SXSUpdateOperationInfo();
                    info.setItemNo(cmmdtyDetailInfo.getItemNo());
                    info.setDeleteFlag("Y");
                    info.setTickStatus(cmmdtyDetailInfo.getTickStatus());
                    info.setRequestQty(cmmdtyDetailInfo.getCmmdtyQty());
                    operationInfos.add(info);
                }
            }
        }
        return operationInfos;
    }

    /**
     * 获取选中商品的数量文案
     */
    public String getCloudBalanceText() {
        // Sums quantities, not lines, of items that are both ticked (pushFlags[1]) and of status
        // expiredFlags[1]. Example: ticked items with quantities 2 and 3 give "5". A total over 99
        // gives the shoppingcart_tab_num_more_99 string, and 0 or an empty cart gives "".
        String result = "";
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            int totalCount = 0;
            for (int i = 0; i < cmmdtyInfos.size(); i++) {
                SXSShowCmmdtyInfosResponse response = cmmdtyInfos.get(i);
                if (response != null && response.getMainCmmdtyInfo() != null && response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    SXSShowMainCmmdtyDetailInfoResponse cmmdtyDetailInfo = response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    if (TransactionConstants.pushFlags[1].equals(cmmdtyDetailInfo.getTickStatus())
                            && TransactionConstants.expiredFlags[1].equals(cmmdtyDetailInfo.getCmmdtyStatus())) {
                        totalCount += StringUtil.parseIntByString(cmmdtyDetailInfo.getCmmdtyQty());
                    }
                }
            }
            if (totalCount > 99) {
                result = SuningApplication.getInstance().getString(R.string.shoppingcart_tab_num_more_99);
            } else if (totalCount > 0) {
                result = String.valueOf(totalCount);
            }
        }
        return result;
    }
    /**
     * 编辑状态下 选中商品数量
     */
    public int getEditCheckedNum() {
        // Counts edit-ticked item lines regardless of their quantities; getCloudEditDeleteText
        // builds its text from this count.
        int count = 0;
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            for (SXSShowCmmdtyInfosResponse cmmdtyInfo : cmmdtyInfos) {
                if (cmmdtyInfo != null && cmmdtyInfo.getMainCmmdtyInfo() != null && cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                        && cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isEditTickStatus()) {
                    count++;
                }
            }
        }
        return count;
    }
    /**
     * 获得单品的优惠集合文本描述
     */
    public String getDisCountInfo(String itemNo, Context mContext) {
        // itemNo must not be null once any discount passes the filter, because equals is called on
        // it. Returns "" when no discount matches.
        String result = "";
        if (discountInfos != null && !discountInfos.isEmpty()) {
            for (int i = 0; i < discountInfos.size(); i++) {
                SXSShowDiscountInfosResponse response = discountInfos.get(i);
                if (response != null && response.getCmmdtyLineInfos() != null && response.getCmmdtyLineInfos().size() > 0
                        && response.getDiscountDetailInfo() != null) {
                    for (int k = 0; k < response.getCmmdtyLineInfos().size(); k++) {
                        // Only the first line item of each discount is compared, and only type "5"
                        // discounts can match. The first matching discount in list order decides
                        // the text.
                        if (k == 0 && itemNo.equals(response.getCmmdtyLineInfos().get(k).getItemNo())
                                && "5".equals(response.getDiscountDetailInfo().getPromotionType())) {
                            // With show flag "T", an empty bonus classifier type gives the shared
                            // template filled with the description. "1" prefixes the
                            // twice_buy_yuan text and "2" or "3" prefix the twice_buy_jian text,
                            // each filled with the distance value, before the should_share text.
                            // Any other value adds no prefix.
                            if ("T".equals(response.getDiscountDetailInfo().getShowFlag())) {
                                String isSuining = response.getDiscountDetailInfo().getBonusClassifierType();
                                if (TextUtils.isEmpty(isSuining)) {
                                    return mContext.getResources().getString(R.string.shared, response.getDiscountDetailInfo().getPromotionDesc());
                                }
                                String suiningMoneyStr = "";
                                if ("1".equals(isSuining)) {
                                    suiningMoneyStr = mContext.getResources().getString(R.string.twice_buy_yuan, response.getDiscountDetailInfo().getDistanceValue());
                                } else if ("2".equals(isSuining) || "3".equals(isSuining)) {
                                    suiningMoneyStr = mContext.getResources().getString(R.string.twice_buy_jian, response.getDiscountDetailInfo().getDistanceValue());
                                }
                                return suiningMoneyStr + mContext.getResources().getString(R.string.should_share, response.getDiscountDetailInfo().getPromotionDesc());
                            } else {
                                // Any show flag other than "T" returns the plain promotion
                                // description.
                                return response.getDiscountDetailInfo().getPromotionDesc();
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获得被选中商品数量
     */
    public int getCheckedNum() {
        // Counts ticked item lines (pushFlags[1]), ignoring quantities and item status.
        int num = 0;
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            for (SXSShowCmmdtyInfosResponse response : cmmdtyInfos) {
                if (response != null && response.getMainCmmdtyInfo() != null && response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                        && TransactionConstants.pushFlags[1].equals(response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getTickStatus())) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * 获取当前购物车商品的总数量
     */
    public String getCartCount() {
        // Sums quantities of items whose getStatus() is true and returns the total as a string, or
        // "0" for a null or empty list. Example: quantities 1 and 4, plus a false-status item of
        // 2, give "5".
        if (cmmdtyInfos == null || cmmdtyInfos.isEmpty()) {
            return String.valueOf(0);
        }
        int cmmdtyCount = 0;
        for (SXSShowCmmdtyInfosResponse bean : cmmdtyInfos) {
            if (bean != null && bean.getMainCmmdtyInfo() != null && bean.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                SXSShowMainCmmdtyDetailInfoResponse mainDetailDetails = bean.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                if (mainDetailDetails.getStatus()) {
                    cmmdtyCount += StringUtils.parseIntByString(mainDetailDetails.getCmmdtyQty());
                }
            }
        }
        return String.valueOf(cmmdtyCount);
    }

    /**
     * 获取云仓商品总数量
     */
    public String getCloudCartQuntity() {
        // Sums quantities of items of status expiredFlags[1] regardless of tick state, and copies
        // the result into the sxs_cloudy_cart_count preference.
        String result = "";
        if (cmmdtyInfos != null && !cmmdtyInfos.isEmpty()) {
            int cmmdtyCount = 0;
            for (int i = 0; i < cmmdtyInfos.size(); i++) {
                SXSShowCmmdtyInfosResponse response = cmmdtyInfos.get(i);
                if (response != null && response.getMainCmmdtyInfo() != null && response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    SXSShowMainCmmdtyDetailInfoResponse cmmdtyDetailInfo = response.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    if (TransactionConstants.expiredFlags[1].equals(cmmdtyDetailInfo.getCmmdtyStatus())) {
                        cmmdtyCount += StringUtil.parseIntByString(cmmdtyDetailInfo.getCmmdtyQty());
                    }
                }
            }
            if (cmmdtyCount > 0) {
                // Over 99, the text is capped at "99+" while the stored preference is "100". A
                // total of 0 stores and returns "", but an empty cart returns "0" and leaves the
                // preference untouched.
                if (cmmdtyCount > 99) {
                    result = "99+";
                    SuningSP.getInstance().putPreferencesVal("sxs_cloudy_cart_count", "100");
                } else {
                    result = String.valueOf(cmmdtyCount);
                    SuningSP.getInstance().putPreferencesVal("sxs_cloudy_cart_count", String.valueOf(cmmdtyCount));
                }
            } else {
                result = "";
                SuningSP.getInstance().putPreferencesVal("sxs_cloudy_cart_count", "");
            }
        } else {
            result = String.valueOf(0);
        }
        return result;
    }

}
