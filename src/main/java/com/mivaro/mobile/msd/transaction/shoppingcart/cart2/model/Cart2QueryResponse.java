/*
 * Holds the result of a cart query as Android Parcelable data: header, delivery, invoice, payment,
 * card, coupon, discount, shop, product-line and error lists. Most helpers scan cmmdtyInfoItems
 * through each line's main head info. They count quantities, detect product kinds, group lines by
 * combined relation, or match error entries to lines by itemNo. updateDelAndIns changes the header
 * and matching product lines in place from a JSON payload. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel is read back by position.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.msd.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cart2QueryResponse implements Parcelable {
    /**
     * 优惠券信息
     */
    private List<QueryCouponDiscountInfos> discountInfos;
    /***
     *卡券使用信息
     */
    private List<QueryCartCardUseInfosResponse> cardUseInfos;
    /**
     * 支付方式信息
     */
    private List<QueryCartPayInfosResponse> payInfos;
    /***
     * 配送信息
     */
    private QueryCartDeliveryInfoResponse deliveryInfo;
    /**
     * 发票信息
     */
    private QueryCartInvoiceInfoResponse invoiceInfo;
    /**
     * header信息
     */
    private QueryCartHeadInfoResponse cartHeadBasicInfo;
    /***
     *商品行信息
     */
    private List<QueryCartCmmdtyInfoItemsResponse> cmmdtyInfoItems;
    /**
     * 已使用或错误的优惠券信息返回
     */
    private List<QueryCartCouponUseInfos> couponUseInfos;
    /**
     * 订单校验返回的错误信息
     */
    private List<Cart2ErrorInfo> errorInfos;

    /**
     * Per-shop entries; in the parcel they sit between discountInfos and cmmdtyInfoItems.
     */
    private List<QueryCartShopInfosResponse>shopInfos;

    public List<QueryCartShopInfosResponse> getShopInfos() {
        return shopInfos;
    }

    public void setShopInfos(List<QueryCartShopInfosResponse> shopInfos) {
        this.shopInfos = shopInfos;
    }

    public QueryCartHeadInfoResponse getCartHeadBasicInfo() {
        return cartHeadBasicInfo;
    }

    public void setCartHeadBasicInfo(QueryCartHeadInfoResponse cartHeadBasicInfo) {
        this.cartHeadBasicInfo = cartHeadBasicInfo;
    }

    public List<QueryCartCmmdtyInfoItemsResponse> getCmmdtyInfoItems() {
        return cmmdtyInfoItems;
    }

    public void setCmmdtyInfoItems(List<QueryCartCmmdtyInfoItemsResponse> cmmdtyInfoItems) {
        this.cmmdtyInfoItems = cmmdtyInfoItems;
    }

    public List<QueryCouponDiscountInfos> getDiscountInfos() {
        return discountInfos;
    }

    public void setDiscountInfos(List<QueryCouponDiscountInfos> discountInfos) {
        this.discountInfos = discountInfos;
    }

    public List<QueryCartCardUseInfosResponse> getCardUseInfos() {
        return cardUseInfos;
    }

    public void setCardUseInfos(List<QueryCartCardUseInfosResponse> cardUseInfos) {
        this.cardUseInfos = cardUseInfos;
    }

    public QueryCartInvoiceInfoResponse getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(QueryCartInvoiceInfoResponse invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public List<QueryCartPayInfosResponse> getPayInfos() {
        return payInfos;
    }

    public void setPayInfos(List<QueryCartPayInfosResponse> payInfos) {
        this.payInfos = payInfos;
    }

    public QueryCartDeliveryInfoResponse getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(QueryCartDeliveryInfoResponse deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public List<QueryCartCouponUseInfos> getCouponUseInfos() {
        return couponUseInfos;
    }

    public void setCouponUseInfos(List<QueryCartCouponUseInfos> couponUseInfos) {
        this.couponUseInfos = couponUseInfos;
    }

    public List<Cart2ErrorInfo> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<Cart2ErrorInfo> errorInfos) {
        this.errorInfos = errorInfos;
    }

    /**
     * Adds up the cmmdtyQty string of each line's main head info, parsed by
     * StringUtils.parseIntByString. Lines without head info add nothing, and a null or empty list
     * gives 0. For example, quantities "2" and "3" give 5.
     */
    public int getProdcutSize() {
        int size = 0;
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (QueryCartCmmdtyInfoItemsResponse info : cmmdtyInfoItems) {
                if (info.getMainCmmdtyHeadInfo() != null) {
                    size = size + StringUtils.parseIntByString(info.getMainCmmdtyHeadInfo().getCmmdtyQty());
                }
            }
        }
        return size;
    }

    /**
     * When there is no delivery info this reports true; otherwise deliveryInfo decides.
     */
    public boolean isShip() {

        return deliveryInfo == null || deliveryInfo.isShip();
    }

    /**
     * 合并配送类型，缺省为"0"
     */
    public String getCombDelType() {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to "0", as does a missing
        // header.
        return cartHeadBasicInfo == null || TextUtils.isEmpty(cartHeadBasicInfo.getCombineDeliveryType()) ? "0" : cartHeadBasicInfo.getCombineDeliveryType();
    }

    /**
     * Anything that is not a JSONObject is ignored. The header's combine type is updated first.
     * Then each entry in deliveryAndInstallInfos is applied to the first Sn product line whose
     * main itemNo equals the entry's savedInfo.itemNo. The head info, the line and its arrival
     * time are all updated from that same JSON object.
     */
    public void updateDelAndIns(Object deliveryInfos) {
        if (deliveryInfos instanceof JSONObject) {
            JSONObject obj = (JSONObject) deliveryInfos;
            if (cartHeadBasicInfo != null) {
                // optString gives "" when the key is absent, which getCombDelType then reports as
                // "0".
                cartHeadBasicInfo.setCombineDeliveryType(obj.optString("combineDeliveryType"));
            }
            JSONArray deliveryAndInstallInfos = obj.optJSONArray("deliveryAndInstallInfos");
            // With no entries, only the header update above takes effect.
            if (deliveryAndInstallInfos == null || deliveryAndInstallInfos.length() == 0) {
                return;
            }
            // Only lines that getSnProductInfoList returns can receive an entry.
            List<QueryCartCmmdtyInfoItemsResponse> infos = getSnProductInfoList();
            String itemNo = "";
            for (int j = 0; j < deliveryAndInstallInfos.length(); j++) {
                JSONObject del = deliveryAndInstallInfos.optJSONObject(j);
                // Reset for each entry, so an entry without savedInfo is not matched using the
                // previous entry's itemNo.
                itemNo = "";
                if (del != null) {
                    JSONObject data = del.optJSONObject("savedInfo");
                    if (data != null) {
                        itemNo = data.optString("itemNo");
                    }
                }
                for (QueryCartCmmdtyInfoItemsResponse info : infos) {
                    if (info.getMainCmmdtyHeadInfo()!=null&&itemNo.equals(info.getMainCmmdtyHeadInfo().getItemNo())) {
                        info.getMainCmmdtyHeadInfo().updateDelAndIns(del);
                        info.updateDelAndIns(del);
                        info.getArrivalTime().updateDelAndIns(del);
                        // Stops at the first match, so if two lines share an itemNo only the
                        // earlier one is updated.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Keeps, in list order, the lines whose main head info reports isSn. It iterates
     * cmmdtyInfoItems directly, so that list must be set.
     */
    public List<QueryCartCmmdtyInfoItemsResponse> getSnProductInfoList() {
        List<QueryCartCmmdtyInfoItemsResponse> infos = new ArrayList<>();
        for (QueryCartCmmdtyInfoItemsResponse info : cmmdtyInfoItems) {
            if (info.getMainCmmdtyHeadInfo()!=null&&info.getMainCmmdtyHeadInfo().isSn()) {
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Keeps, in list order, the lines whose main head shopCode equals shopCode. The shop code is
     * compared with equals, and a line without head info is skipped.
     */
    public List<QueryCartCmmdtyInfoItemsResponse> getCShopProductInfoList(String shopCode) {
        List<QueryCartCmmdtyInfoItemsResponse> infos = new ArrayList<>();
        for (QueryCartCmmdtyInfoItemsResponse info : cmmdtyInfoItems) {
            if (info.getMainCmmdtyHeadInfo()!=null&&info.getMainCmmdtyHeadInfo().getShopCode().equals(shopCode)) {
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Returns true at the first line flagged isCShop. Null lines and lines without head info are
     * skipped, and a null or empty list gives false.
     */
    public boolean hasCShop() {
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (QueryCartCmmdtyInfoItemsResponse info : cmmdtyInfoItems) {
                if (info != null && info.getMainCmmdtyHeadInfo()!=null&&info.getMainCmmdtyHeadInfo().isCShop()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Same scan as hasCShop, testing isFresh instead.
     */
    public boolean hasFreshShop() {
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (QueryCartCmmdtyInfoItemsResponse info : cmmdtyInfoItems) {
                if (info != null && info.getMainCmmdtyHeadInfo()!=null&&info.getMainCmmdtyHeadInfo().isFresh()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * A line counts if its main head info reports either isSn or isSwl.
     */
    public boolean hasSn() {
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (QueryCartCmmdtyInfoItemsResponse info : cmmdtyInfoItems) {

                if (info != null && info.getMainCmmdtyHeadInfo()!=null&&(info.getMainCmmdtyHeadInfo().isSn()||info.getMainCmmdtyHeadInfo().isSwl())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Because of the else-if, a line that is Sn or Swl is never also counted as CShop, so two
     * different lines are needed. It returns as soon as both kinds are seen. For example, [Sn, Sn,
     * CShop] returns true on the third line, and [Sn, Swl] returns false.
     */
    public boolean hasSnAndCShop() {
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            boolean hasSn = false;
            boolean hasCShop = false;
            for (QueryCartCmmdtyInfoItemsResponse info : cmmdtyInfoItems) {
                if(info!=null&&info.getMainCmmdtyHeadInfo()!=null){
                    if (info.getMainCmmdtyHeadInfo().isSn()||info.getMainCmmdtyHeadInfo().isSwl()) {
                        hasSn = true;
                    } else if (info.getMainCmmdtyHeadInfo().isCShop()) {
                        hasCShop = true;
                    }
                    if(hasSn&&hasCShop){
                        return true;
                    }
                }
            }
            return hasSn && hasCShop;
        }
        return false;
    }

    public List<Cart2ProductSet> parseProductList() {
        List<QueryCartCmmdtyInfoItemsResponse> responses = getSnProductInfoList();
        List<Cart2ProductSet> sets = new ArrayList<>();
        Set<String> set = new HashSet<>();
        for (QueryCartCmmdtyInfoItemsResponse item : responses) {
            if (item.getMainCmmdtyHeadInfo()==null||item.getMainCmmdtyHeadInfo().isCShop()) {
                continue;
            }
            if (!set.contains(item.getMainCmmdtyHeadInfo().getCombinedRelation())) {
                Cart2ProductSet productSet = new Cart2ProductSet(item.getMainCmmdtyHeadInfo().getCombinedRelation());
                productSet.add(item);
                sets.add(productSet);
                set.add(item.getMainCmmdtyHeadInfo().getCombinedRelation());
            } else {
                for (Cart2ProductSet productSet : sets) {
                    // Matches on the set's stored relation, so it finds the set created when that
                    // relation was first added to the HashSet.
                    if (productSet.combinedRelation.equals(item.getMainCmmdtyHeadInfo().getCombinedRelation())) {
                        productSet.add(item);
                        break;
                    }
                }
            }
        }
        return sets;
    }

    /**
     * False when the header is missing; otherwise the header decides.
     */
    public boolean isSuccess() {
        return cartHeadBasicInfo != null && cartHeadBasicInfo.isSuccess();
    }

    public boolean hasRemark() {
        if (shopInfos != null && shopInfos.isEmpty()) {

        }
        return false;
    }

    public String getCShopRemark() {
        if (shopInfos != null && !shopInfos.isEmpty()) {

        }
        return "";
    }

    /**
     * True only when the list is non-empty and every line reports isPickUp. A single line that is
     * not pick-up makes it false, and a null or empty list also gives false.
     */
    public boolean isPickUp() {
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (int i = 0; i < cmmdtyInfoItems.size(); i++) {
                if (!cmmdtyInfoItems.get(i).isPickUp()) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * For each error flagged noStock, finds the line with that itemNo through getMainProductInfo.
     * Errors with no matching line are dropped. errorInfos must be set, because it is iterated
     * directly.
     */
    public List<QueryCartCmmdtyInfoItemsResponse> getErrorProducts() {
        List<QueryCartCmmdtyInfoItemsResponse> products = new ArrayList<>();
        for (Cart2ErrorInfo info : errorInfos) {
            if (info.noStock()) {
                QueryCartCmmdtyInfoItemsResponse itemsResponse = getMainProductInfo(info.itemNo);
                if (itemsResponse != null) {
                    products.add(itemsResponse);
                }
            }
        }
        return products;
    }

    /**
     * Returns the first line whose main head itemNo equals itemNo, or null when none matches or
     * the list is null or empty. itemNo must be non-null, because equals is called on it.
     */
    public QueryCartCmmdtyInfoItemsResponse getMainProductInfo(String itemNo) {

        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (QueryCartCmmdtyInfoItemsResponse info : cmmdtyInfoItems) {
                if (info.getMainCmmdtyHeadInfo()!=null&&itemNo.equals(info.getMainCmmdtyHeadInfo().getItemNo())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Only the first error's message is shown; "" when there are no errors.
     */
    public String getErrorMessage() {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            return errorInfos.get(0).errorMessage;
        }
        return "";
    }

    public int getUsedCouponNum() {

        // Number of coupon-use entries, 0 when the list is null.
        return couponUseInfos == null ? 0 : couponUseInfos.size();
    }

    /**
     * Otherwise, returns false as soon as a line with both head infos that is not a change-buy
     * line has no error entry with the same itemNo. Lines lacking either head info, and change-buy
     * lines, are not checked.
     */
    public boolean isAllItemInvalid() {
        if (cmmdtyInfoItems.size() == 1) {
            return true;
        }
        for (QueryCartCmmdtyInfoItemsResponse itemsResponse : cmmdtyInfoItems) {
            if (itemsResponse.getMainCmmdtyHeadInfo() != null && itemsResponse.getCmmdtyHeadInfo() != null) {
                if (!itemsResponse.getCmmdtyHeadInfo().isChangeBuy()) {
                    boolean contains = false;
                    for (Cart2ErrorInfo errorInfo : errorInfos) {
                        // An empty or null itemNo never matches, so such a line counts as having
                        // no error.
                        if (!TextUtils.isEmpty(itemsResponse.getMainCmmdtyHeadInfo().getItemNo()) && itemsResponse.getMainCmmdtyHeadInfo().getItemNo().equals(errorInfo.itemNo)) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order written here is head, delivery, pay, invoice, card, discount, shop, product,
        // coupon, error. The Parcel constructor reads in exactly this order.
        dest.writeParcelable(this.cartHeadBasicInfo, flags);
        dest.writeParcelable(this.deliveryInfo, flags);
        dest.writeTypedList(this.payInfos);
        dest.writeParcelable(this.invoiceInfo, flags);
        dest.writeTypedList(this.cardUseInfos);
        dest.writeTypedList(this.discountInfos);
        dest.writeTypedList(this.shopInfos);
        dest.writeTypedList(this.cmmdtyInfoItems);
        dest.writeTypedList(this.couponUseInfos);
        dest.writeTypedList(this.errorInfos);
    }

    public Cart2QueryResponse() {
    }

    /**
     * Reads in the order writeToParcel writes; if one side is reordered, fields are read into the
     * wrong types.
     */
    protected Cart2QueryResponse(Parcel in) {
        this.cartHeadBasicInfo = in.readParcelable(QueryCartHeadInfoResponse.class.getClassLoader());
        this.deliveryInfo = in.readParcelable(QueryCartDeliveryInfoResponse.class.getClassLoader());
        this.payInfos = in.createTypedArrayList(QueryCartPayInfosResponse.CREATOR);
        this.invoiceInfo = in.readParcelable(QueryCartInvoiceInfoResponse.class.getClassLoader());
        this.cardUseInfos = in.createTypedArrayList(QueryCartCardUseInfosResponse.CREATOR);
        this.discountInfos = in.createTypedArrayList(QueryCouponDiscountInfos.CREATOR);
        this.shopInfos = in.createTypedArrayList(QueryCartShopInfosResponse.CREATOR);
        this.cmmdtyInfoItems = in.createTypedArrayList(QueryCartCmmdtyInfoItemsResponse.CREATOR);
        this.couponUseInfos = in.createTypedArrayList(QueryCartCouponUseInfos.CREATOR);
        this.errorInfos = in.createTypedArrayList(Cart2ErrorInfo.CREATOR);
    }

    /**
     * Rebuilds instances through the Parcel constructor when the object is unparcelled.
     */
    public static final Parcelable.Creator<Cart2QueryResponse> CREATOR = new Parcelable.Creator<Cart2QueryResponse>() {
        @Override
        public Cart2QueryResponse createFromParcel(Parcel source) {
            return new Cart2QueryResponse(source);
        }

        @Override
        public Cart2QueryResponse[] newArray(int size) {
            return new Cart2QueryResponse[size];
        }
    };
}
