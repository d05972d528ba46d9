/*
 * Holds one cart query response (error entries, a header, commodity entries and discount entries)
 * and adds helpers that scan the commodity list by following each entry's main commodity detail.
 * Most helpers skip entries whose main commodity info or detail is null. The edit-mode helpers
 * read or write each detail's edit tick flag, and getCheckedNum reads its tick status string.
 * getEditProducts and getOperationInfos turn entries into UpdateOperationInfo rows.
 * getDisCountInfo matches an item number against the discount list and builds display text from
 * string resources.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询购物车
 *
 */
public class ShowCartResponse implements Serializable {
    /**
     * Within this class, errorInfos and cartHeadInfo are only reached through their getters and
     * setters, the commodity helpers read cmmdtyInfos, and only getDisCountInfo reads
     * discountInfos.
     */
    private List<ShowErrorInfosResponse> errorInfos;//错误信息
    //购物车头部信息
    private ShowCartHeadInfoResponse cartHeadInfo;
    //商品信息
    private List<ShowCmmdtyInfosResponse> cmmdtyInfos;

    //满减促销信息
    private List<ShowDiscountInfosResponse> discountInfos;

    public List<ShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<ShowErrorInfosResponse> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public ShowCartHeadInfoResponse getCartHeadInfo() {
        return cartHeadInfo;
    }


    public void setCartHeadInfo(ShowCartHeadInfoResponse cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<ShowCmmdtyInfosResponse> getCmmdtyInfos() {
        return cmmdtyInfos;
    }

    public void setCmmdtyInfos(List<ShowCmmdtyInfosResponse> cmmdtyInfos) {
        this.cmmdtyInfos = cmmdtyInfos;
    }

    public List<ShowDiscountInfosResponse> getDiscountInfos() {
        return discountInfos;
    }

    public void setDiscountInfos(List<ShowDiscountInfosResponse> discountInfos) {
        this.discountInfos = discountInfos;
    }

    /**
     * 编辑状态，是否全选了
     */
    public boolean editCheck() {
        // Returns true only when every entry that has a main commodity detail is ticked in edit
        // mode. Entries lacking that detail are skipped, so a list made only of such entries gives
        // true, while a null or empty list gives false.
        if (cmmdtyInfos == null || cmmdtyInfos.isEmpty()) return false;
        for (ShowCmmdtyInfosResponse tempSCIR : cmmdtyInfos) {
            if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                    && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                if (!tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isEditTickStatus()) {
                    return false;
                }
            }
        }
        return true;

    }


    /**
     * 编辑，是否全选了
     */
    public boolean editCheck(String shopCode) {
        // A per-shop form of editCheck(). shopCode must be non-null because equals is called on
        // it.
        if (cmmdtyInfos == null || cmmdtyInfos.isEmpty()) return false;
        for (ShowCmmdtyInfosResponse tempSCIR : cmmdtyInfos) {
            if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                    && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                // Only an unticked entry of the given shop can fail the check. An unticked entry
                // of another shop is ignored, so a list with no entries for that shop returns
                // true.
                if (!tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isEditTickStatus()
                        && shopCode.equals(tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getShopCode())) {
                    return false;
                }
            }
        }
        return true;

    }

    public boolean editHasCheck() {
        // Stops at the first edit-ticked entry and returns true. A null or empty list, or one with
        // nothing ticked, gives false.
        if (cmmdtyInfos == null || cmmdtyInfos.isEmpty()) return false;
        for (ShowCmmdtyInfosResponse tempSCIR : cmmdtyInfos) {
            if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                    && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                if (tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isEditTickStatus()) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 购物车中被选中的商品数量(编辑)
     */
    public int getEditCheckedNum() {
        int selectNum = 0;
        // Counts the edit-ticked entries. For example, five entries with two ticked and one
        // lacking its detail give 2.
        if (cmmdtyInfos == null || cmmdtyInfos.isEmpty()) return 0;
        for (ShowCmmdtyInfosResponse tempSCIR : cmmdtyInfos) {
            if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                    && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                    && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isEditTickStatus()) {
                selectNum += 1;
            }
        }
        return selectNum;
    }

    /**
     * 购物车中被选中的商品数量
     */
    public int getCheckedNum() {
        int selectNum = 0;
        if (cmmdtyInfos == null || cmmdtyInfos.isEmpty()) return 0;
        for (ShowCmmdtyInfosResponse tempSCIR : cmmdtyInfos) {
            // Reads the detail's tick status string rather than the edit flag. Because the
            // constant is on the left of equals, a null tick status counts as unticked. For
            // example, three entries with two matching pushFlags[1] give 2.
            if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                    && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                    && TransactionConstants.pushFlags[1].equals(tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getTickStatus())) {
                selectNum += 1;
            }
        }
        return selectNum;
    }


    /**
     * 购物车编辑，勾选或取消的commoditys
     */
    public List<UpdateOperationInfo> getEditProducts() {
        List<UpdateOperationInfo> requestEditCommoditys;
        // A null or empty cart gives null. A cart with nothing edit-ticked gives an empty list, so
        // callers must handle both cases.
        if (cmmdtyInfos == null || cmmdtyInfos.isEmpty()) return null;
        requestEditCommoditys = new ArrayList<>();
        for (ShowCmmdtyInfosResponse tempSCIR : cmmdtyInfos) {
            if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                    && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                if (tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isEditTickStatus()) {
                    ShowMainCmmdtyDetailInfoResponse tempCDI = tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    UpdateOperationInfo tempUOI = new UpdateOperationInfo();
                    tempUOI.setItemNo(tempCDI.getItemNo());
                    // Rows built here carry delete flag "Y", whereas getOperationInfos sends "N".
                    // Tick status and quantity are copied unchanged from the detail.
                    tempUOI.setDeleteFlag("Y");
                    tempUOI.setTickStatus(tempCDI.getTickStatus());
                    tempUOI.setRequestQty(tempCDI.getCmmdtyQty());
                    requestEditCommoditys.add(tempUOI);
                }
            }
        }
        return requestEditCommoditys;
    }

    /**
     * 是否都不能勾选
     */
    public boolean canntCheck() {
        // An empty or null list gives false here, unlike canntCheck(list), which gives true for an
        // empty list.
        if (cmmdtyInfos == null || cmmdtyInfos.isEmpty()) return false;
        int tempNum = 0;
        for (ShowCmmdtyInfosResponse tempSCIR : cmmdtyInfos) {
            if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                    && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                    && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isCanntCheck()) {
                tempNum++;
            }
        }
        // Entries that are null or lack a detail still count toward size() but are never counted
        // in tempNum. So any such entry makes the result false. For example, three entries with
        // two flagged give 2 != 3, which is false.
        if (tempNum == cmmdtyInfos.size()) return true;
        return false;
    }

    /**
     * 判断是否全选了
     */
    public boolean isChecked() {
        // Only entries whose detail getStatus() is true are judged, and the first such unchecked
        // entry gives false. A null or empty list gives true, the opposite of editCheck().
        if (cmmdtyInfos != null && cmmdtyInfos.size() > 0) {
            for (ShowCmmdtyInfosResponse tempSCIR : cmmdtyInfos) {
                if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                        && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                        && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getStatus()) {
                    if (!tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isChecked()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Same rule as isChecked() applied to a caller-supplied list. A null or empty list, or one
     * whose entries all have a false status, gives true.
     */
    public boolean isChecked(List<ShowCmmdtyInfosResponse> list) {
        if (list != null && list.size() > 0) {
            for (ShowCmmdtyInfosResponse tempSCIR : list) {
                if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                        && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                        && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getStatus()) {
                    if (!tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isChecked()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public boolean canntCheck(List<ShowCmmdtyInfosResponse> list) {
        if (list == null) return false;
        int tempNum = 0;
        // An empty list skips the loop and leaves tempNum at 0, which equals size() 0, so the
        // method returns true. Only a null list gives false.
        if (list.size() > 0) {
            for (ShowCmmdtyInfosResponse tempSCIR : list) {
                if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                        && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                        && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().isCanntCheck()) {
                    tempNum++;
                }
            }
        }
        if (tempNum == list.size()) return true;
        return false;
    }

    /**
     * 编辑模式下全选操作
     */
    public void setEditCheck(boolean isChecked) {
        // Calls setEditCheck on every detail, leaving entries that lack main info or detail
        // untouched. A null or empty list does nothing.
        if (cmmdtyInfos != null && cmmdtyInfos.size() > 0) {
            for (int i = 0; i < cmmdtyInfos.size(); i++) {
                if (cmmdtyInfos.get(i) != null && cmmdtyInfos.get(i).getMainCmmdtyInfo() != null
                        && cmmdtyInfos.get(i).getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    cmmdtyInfos.get(i).getMainCmmdtyInfo().getMainCmmdtyDetailInfo().setEditCheck(isChecked);
                }
            }
        }
    }


    /**
     * 编辑模式下按门店全选操作
     */
    public void setEditCheck(boolean isChecked, String shopCode) {
        // Same as the one-argument form, but limited to details whose shop code equals shopCode,
        // which must be non-null.
        if (cmmdtyInfos != null && cmmdtyInfos.size() > 0) {
            for (int i = 0; i < cmmdtyInfos.size(); i++) {
                if (cmmdtyInfos.get(i) != null && cmmdtyInfos.get(i).getMainCmmdtyInfo() != null
                        && cmmdtyInfos.get(i).getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                        && shopCode.equals(cmmdtyInfos.get(i).getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getShopCode())) {
                    cmmdtyInfos.get(i).getMainCmmdtyInfo().getMainCmmdtyDetailInfo().setEditCheck(isChecked);
                }
            }
        }
    }

    /**
     * 购物车全选，不全选|| 门店全选，不全选接口使用
     */
    public List<UpdateOperationInfo> getOperationInfos(String shopCode, String state) {
        // The list is built before the emptiness check, yet a null or empty cart still returns
        // null. A shop with no matching entries returns an empty list.
        List<UpdateOperationInfo> items = new ArrayList<>();
        if (cmmdtyInfos == null || cmmdtyInfos.isEmpty()) return null;
        // A null or empty shopCode selects the whole cart. Any other value selects only that
        // shop's entries.
        if (TextUtils.isEmpty(shopCode)) {
            //全选
            for (ShowCmmdtyInfosResponse tempSCIR : cmmdtyInfos) {
                if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                        && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    ShowMainCmmdtyDetailInfoResponse tempCDI = tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    UpdateOperationInfo tempUOI = new UpdateOperationInfo();
                    tempUOI.setItemNo(tempCDI.getItemNo());
                    // Tick status comes from the state argument, not from the item's current
                    // status. Quantity is copied and the delete flag is "N".
                    tempUOI.setDeleteFlag("N");
                    tempUOI.setTickStatus(state);
                    tempUOI.setRequestQty(tempCDI.getCmmdtyQty());
                    items.add(tempUOI);
                }
            }
        } else {
            //门店全选
            for (ShowCmmdtyInfosResponse tempSCIR : cmmdtyInfos) {
                if (tempSCIR != null && tempSCIR.getMainCmmdtyInfo() != null
                        && tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                        && shopCode.equals(tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getShopCode())) {
                    ShowMainCmmdtyDetailInfoResponse tempCDI = tempSCIR.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    UpdateOperationInfo tempUOI = new UpdateOperationInfo();
                    tempUOI.setItemNo(tempCDI.getItemNo());
                    tempUOI.setDeleteFlag("N");
                    tempUOI.setTickStatus(state);
                    tempUOI.setRequestQty(tempCDI.getCmmdtyQty());
                    items.add(tempUOI);
                }
            }
        }
        return items;
    }

    /**
     * 获取商品对应的促销描述
     */
    public String getDisCountInfo(String itemNo, Context context) {
        String discounted = "";
        // With no discounts the method returns an empty string. itemNo must be non-null because
        // equals is called on it.
        if (discountInfos == null || discountInfos.isEmpty()) return "";
        for (int j = 0; j < discountInfos.size(); j++) {
            ShowDiscountInfosResponse bean = discountInfos.get(j);
            // Discounts with no commodity lines or no detail are skipped.
            if (bean == null || bean.getCmmdtyLineInfos() == null || bean.getCmmdtyLineInfos().size() <= 0
                    || bean.getDiscountDetailInfo() == null) continue;
            for (int i = 0; i < bean.getCmmdtyLineInfos().size(); i++) {
                // Only index 0 is examined, so an item matches a discount only when it is that
                // discount's first commodity line. For example, for lines [A, B], item B never
                // matches that discount.
                if (0 != i) continue;
                if (itemNo.equals(bean.getCmmdtyLineInfos().get(i).getItemNo())) {
                    // Only promotion type "5" produces text and ends the scan. A matching discount
                    // of any other type is passed over, and the loop moves on to the next
                    // discount.
                    if ("5".equals(bean.getDiscountDetailInfo().getPromotionType())) {
                        if ("T".equals(bean.getDiscountDetailInfo().getShowFlag())) {
                            String classifierType = bean.getDiscountDetailInfo().getBonusClassifierType();
                            // With show flag "T" and no classifier type, the text is the shared
                            // string formatted with the promotion description.
                            if (TextUtils.isEmpty(classifierType)) {
                                discounted = context.getResources().getString(R.string.shared,
                                        bean.getDiscountDetailInfo().getPromotionDesc());
                            } else {
                                String text = "";
                                // Classifier "1" uses twice_buy_yuan, and "2" or "3" use
                                // twice_buy_jian, each formatted with the distance value. Any
                                // other value leaves the prefix empty, so only the should_share
                                // text remains.
                                if ("1".equals(classifierType)) {
                                    text = context.getResources().getString(R.string.twice_buy_yuan, bean.getDiscountDetailInfo().getDistanceValue());
                                } else if ("2".equals(classifierType) || "3".equals(classifierType)) {
                                    text = context.getResources().getString(R.string.twice_buy_jian, bean.getDiscountDetailInfo().getDistanceValue());
                                }
                                discounted = text + context.getResources().getString(R.string.should_share, bean.getDiscountDetailInfo().getPromotionDesc());
                            }
                        } else {
                            // With any show flag other than "T", the raw promotion description is
                            // returned without formatting.
                            discounted = bean.getDiscountDetailInfo().getPromotionDesc();
                        }
                        return discounted;
                    }
                }
            }
        }
        // Reached when no type "5" discount has itemNo as its first line, and still holds the
        // empty string.
        return discounted;
    }

}
