/*
 * Holds one cart query result and answers questions about it for the cart screens: item counts,
 * which kinds of goods are present, grouping of goods, out-of-stock items and delivery updates.
 * Most helpers scan cmmdtyInfoItems and read each entry's main head info, which carries its
 * quantity, itemNo, shop code and Sn, Swl or CShop flags. The object also travels as a Parcelable,
 * so the protected Parcel constructor and writeToParcel must handle the ten fields in the same
 * order. updateDelAndIns changes these nested items in place, so callers holding lists from
 * getSnProductInfoList see the new values.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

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

public class WMCart2QueryResponse implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<WMCart2QueryResponse> CREATOR = new Creator<WMCart2QueryResponse>() {
        @Override
        public WMCart2QueryResponse createFromParcel(Parcel in) {
            return new WMCart2QueryResponse(in);
        }

        @Override
        public WMCart2QueryResponse[] newArray(int size) {
            return new WMCart2QueryResponse[size];
        }
    };
    private List<WMQueryCartShopInfosResponse> shopInfos;
    private WMQueryCartHeadInfoResponse cartHeadBasicInfo;
    /**
     * Main source for every count and lookup below; entries without main head info are skipped by
     * those helpers.
     */
    private List<WMQueryCartCmmdtyInfoItemsResponse> cmmdtyInfoItems;
    private List<WMQueryCouponDiscountInfos> discountInfos;
    private List<WMQueryCartCardUseInfosResponse> cardUseInfos;
    private WMQueryCartInvoiceInfoResponse invoiceInfo;
    private List<WMQueryCartPayInfosResponse> payInfos;
    private WMQueryCartDeliveryInfoResponse deliveryInfo;
    private List<WMQueryCartCouponUseInfos> couponUseInfos;
    /**
     * Matched by itemNo against main head itemNo in getErrorProducts and isAllItemInvalid;
     * getErrorMessage reads only its first entry.
     */
    private List<WMCart2ErrorInfo> errorInfos;

    /**
     * Leaves every field null; the helpers that check for null treat this as an empty cart.
     */
    public WMCart2QueryResponse() {
    }


    /**
     * Reads in the exact order writeToParcel writes, which is not the field declaration order;
     * reordering either side alone shifts every later field.
     */
    protected WMCart2QueryResponse(Parcel in) {
        cartHeadBasicInfo = in.readParcelable(WMQueryCartHeadInfoResponse.class.getClassLoader());
        deliveryInfo = in.readParcelable(WMQueryCartDeliveryInfoResponse.class.getClassLoader());
        payInfos = in.createTypedArrayList(WMQueryCartPayInfosResponse.CREATOR);
        invoiceInfo = in.readParcelable(WMQueryCartInvoiceInfoResponse.class.getClassLoader());
        cardUseInfos = in.createTypedArrayList(WMQueryCartCardUseInfosResponse.CREATOR);
        discountInfos = in.createTypedArrayList(WMQueryCouponDiscountInfos.CREATOR);
        shopInfos = in.createTypedArrayList(WMQueryCartShopInfosResponse.CREATOR);
        cmmdtyInfoItems = in.createTypedArrayList(WMQueryCartCmmdtyInfoItemsResponse.CREATOR);
        couponUseInfos = in.createTypedArrayList(WMQueryCartCouponUseInfos.CREATOR);
        errorInfos = in.createTypedArrayList(WMCart2ErrorInfo.CREATOR);
    }

    /**
     * Object fields go through writeParcelable and lists through writeTypedList, so each read must
     * use the matching readParcelable or createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cartHeadBasicInfo, flags);
        dest.writeParcelable(deliveryInfo, flags);
        dest.writeTypedList(payInfos);
        dest.writeParcelable(invoiceInfo, flags);
        dest.writeTypedList(cardUseInfos);
        dest.writeTypedList(discountInfos);
        dest.writeTypedList(shopInfos);
        dest.writeTypedList(cmmdtyInfoItems);
        dest.writeTypedList(couponUseInfos);
        dest.writeTypedList(errorInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<WMQueryCartShopInfosResponse> getShopInfos() {
        return shopInfos;
    }

    public void setShopInfos(List<WMQueryCartShopInfosResponse> shopInfos) {
        this.shopInfos = shopInfos;
    }

    public WMQueryCartHeadInfoResponse getCartHeadBasicInfo() {
        return cartHeadBasicInfo;
    }

    public void setCartHeadBasicInfo(WMQueryCartHeadInfoResponse cartHeadBasicInfo) {
        this.cartHeadBasicInfo = cartHeadBasicInfo;
    }

    public List<WMQueryCartCmmdtyInfoItemsResponse> getCmmdtyInfoItems() {
        return cmmdtyInfoItems;
    }

    public void setCmmdtyInfoItems(List<WMQueryCartCmmdtyInfoItemsResponse> cmmdtyInfoItems) {
        this.cmmdtyInfoItems = cmmdtyInfoItems;
    }

    public List<WMQueryCouponDiscountInfos> getDiscountInfos() {
        return discountInfos;
    }

    public void setDiscountInfos(List<WMQueryCouponDiscountInfos> discountInfos) {
        this.discountInfos = discountInfos;
    }

    public List<WMQueryCartCardUseInfosResponse> getCardUseInfos() {
        return cardUseInfos;
    }

    public void setCardUseInfos(List<WMQueryCartCardUseInfosResponse> cardUseInfos) {
        this.cardUseInfos = cardUseInfos;
    }

    public WMQueryCartInvoiceInfoResponse getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(WMQueryCartInvoiceInfoResponse invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public List<WMQueryCartPayInfosResponse> getPayInfos() {
        return payInfos;
    }

    public void setPayInfos(List<WMQueryCartPayInfosResponse> payInfos) {
        this.payInfos = payInfos;
    }

    public WMQueryCartDeliveryInfoResponse getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(WMQueryCartDeliveryInfoResponse deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public List<WMQueryCartCouponUseInfos> getCouponUseInfos() {
        return couponUseInfos;
    }

    public void setCouponUseInfos(List<WMQueryCartCouponUseInfos> couponUseInfos) {
        this.couponUseInfos = couponUseInfos;
    }

    public List<WMCart2ErrorInfo> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<WMCart2ErrorInfo> errorInfos) {
        this.errorInfos = errorInfos;
    }

    /**
     * Return the total quantity of the main products.
     */
    public int getProdcutSize() {
        // Sums the main head quantities, so items with quantities "2" and "3" give 5; entries
        // without main head info add nothing.
        int size = 0;
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (WMQueryCartCmmdtyInfoItemsResponse items : cmmdtyInfoItems) {
                if (items.getMainCmmdtyHeadInfo() != null) {
                    size += StringUtils.parseIntByString(items.getMainCmmdtyHeadInfo().getCmmdtyQty());
                }
            }
        }
        return size;
    }

    /**
     * Is ship; true when there is no delivery info.
     */
    public boolean isShip() {
        // With no delivery info the result is true; otherwise the delivery object decides.
        return deliveryInfo == null || deliveryInfo.isShip();
    }

    /**
     * Return combine type, "0" when not set.
     */
    public String getCombDelType() {
        // A null or empty combine delivery type both fall back to "0".
        if (cartHeadBasicInfo != null && !TextUtils.isEmpty(cartHeadBasicInfo.getCombineDeliveryType())) {
            return cartHeadBasicInfo.getCombineDeliveryType();
        }
        return "0";
    }

    /**
     * Update delivery and installation data.
     */
    public void updateDelAndIns(Object data) {
        // Any argument that is not a JSONObject leaves the cart untouched.
        if (data instanceof JSONObject) {
            JSONObject object = (JSONObject) data;
            // optString yields an empty string when the key is absent, so a missing value
            // overwrites the stored type rather than keeping it.
            if (cartHeadBasicInfo != null)
                cartHeadBasicInfo.setCombineDeliveryType(object.optString("combineDeliveryType"));
            JSONArray array = object.optJSONArray("deliveryAndInstallInfos");
            if (array == null || array.length() == 0)
                return;
            // Only Sn items are candidates, so entries naming other items are ignored.
            List<WMQueryCartCmmdtyInfoItemsResponse> responses = getSnProductInfoList();
            String itemNo = "";
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // Reset for each entry so an entry without savedInfo cannot reuse the itemNo of
                // the one before it.
                itemNo = "";
                if (obj != null) {
                    JSONObject savedInfo = obj.optJSONObject("savedInfo");
                    if (savedInfo != null)
                        itemNo = savedInfo.optString("itemNo");
                }
                // Stops at the first item whose itemNo matches; the main head, the item and its
                // arrival time are each updated from the same entry.
                for (WMQueryCartCmmdtyInfoItemsResponse response : responses) {
                    if (response.getMainCmmdtyHeadInfo() != null
                            && itemNo.equals(response.getMainCmmdtyHeadInfo().getItemNo())) {
                        response.getMainCmmdtyHeadInfo().updateDelAndIns(obj);
                        response.updateDelAndIns(obj);
                        response.getArrivalTime().updateDelAndIns(obj);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Return the product info list of SN.
     */
    public List<WMQueryCartCmmdtyInfoItemsResponse> getSnProductInfoList() {
        // Keeps the original order and skips items whose main head is missing or not flagged Sn.
        List<WMQueryCartCmmdtyInfoItemsResponse> list = new ArrayList<>();
        for (WMQueryCartCmmdtyInfoItemsResponse objects : cmmdtyInfoItems) {
            if (objects.getMainCmmdtyHeadInfo() == null || !objects.getMainCmmdtyHeadInfo().isSn())
                continue;
            list.add(objects);
        }
        return list;
    }

    /**
     * Return product info list of shop.
     */
    public List<WMQueryCartCmmdtyInfoItemsResponse> getCShopProductInfoList(String shopCode) {
        List<WMQueryCartCmmdtyInfoItemsResponse> list = new ArrayList<>();
        // Matches the main head shop code exactly against the argument; items without main head
        // info are left out.
        for (WMQueryCartCmmdtyInfoItemsResponse items : cmmdtyInfoItems) {
            if (items.getMainCmmdtyHeadInfo() != null && items.getMainCmmdtyHeadInfo().getShopCode().equals(shopCode)) {
                list.add(items);
            }
        }
        return list;
    }

    /**
     * Is there a CShop product in the cart.
     */
    public boolean hasCShop() {
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (WMQueryCartCmmdtyInfoItemsResponse responses : cmmdtyInfoItems) {
                // Returns at the first CShop item; null entries and entries without main head info
                // are skipped.
                if (responses != null && responses.getMainCmmdtyHeadInfo() != null && responses.getMainCmmdtyHeadInfo().isCShop()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Is there a SN or SWL product in the cart.
     */
    public boolean hasSn() {
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (WMQueryCartCmmdtyInfoItemsResponse responses : cmmdtyInfoItems) {
                // Swl items count as well as Sn items.
                if (responses != null && responses.getMainCmmdtyHeadInfo() != null && (responses.getMainCmmdtyHeadInfo().isSn() || responses.getMainCmmdtyHeadInfo().isSwl())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Is there SN and CShop in the cart.
     */
    public boolean hasSnAndCShop() {
        boolean hasSnCmmdty = false;
        boolean hasCShopCmmdty = false;
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (WMQueryCartCmmdtyInfoItemsResponse responses : cmmdtyInfoItems) {
                if (responses != null && responses.getMainCmmdtyHeadInfo() != null) {
                    // Because of the else-if, an item flagged both Sn and CShop counts only toward
                    // the Sn side.
                    if (responses.getMainCmmdtyHeadInfo().isSn() || responses.getMainCmmdtyHeadInfo().isSwl()) {
                        hasSnCmmdty = true;
                    } else if (responses.getMainCmmdtyHeadInfo().isCShop()) {
                        hasCShopCmmdty = true;
                    }
                    // Stops scanning once both kinds have been seen.
                    if (hasSnCmmdty && hasCShopCmmdty) {
                        return true;
                    }
                }
            }
            return hasSnCmmdty && hasCShopCmmdty;
        }

        return false;
    }

    /**
     * Group the SN products that are not CShop products by their combined relation.
     */
    public List<WMCart2ProductSet> parseProductList() {
        // Groups are built in order of first appearance: relations A, B, A give two sets, A
        // holding the first and third items and B the second.
        List<WMQueryCartCmmdtyInfoItemsResponse> responses = getSnProductInfoList();
        List<WMCart2ProductSet> productSets = new ArrayList<>();

        // Remembers which combined relations already have a set, so a new set is made only for the
        // first item of each relation.
        Set<String> indexSet = new HashSet<>();
        for (WMQueryCartCmmdtyInfoItemsResponse goodsSetInfo : responses) {
            if (goodsSetInfo.getMainCmmdtyHeadInfo() == null) {
                continue;
            }
            if (goodsSetInfo.getMainCmmdtyHeadInfo().isCShop())
                continue;
            if (!indexSet.contains(goodsSetInfo.getMainCmmdtyHeadInfo().getCombinedRelation())) {
                WMCart2ProductSet productSet = new WMCart2ProductSet(goodsSetInfo.getMainCmmdtyHeadInfo().getCombinedRelation());
                productSet.add(goodsSetInfo);
                productSets.add(productSet);
                String relation = goodsSetInfo.getMainCmmdtyHeadInfo().getCombinedRelation();
                indexSet.add(relation);
            } else {
                // Appends the item to the set created earlier for its relation.
                for (WMCart2ProductSet set : productSets) {
                    if (set.combinedRelation.equals(goodsSetInfo.getMainCmmdtyHeadInfo().getCombinedRelation())) {
                        set.add(goodsSetInfo);
                        break;
                    }
                }

            }
        }
        return productSets;
    }

    /**
     * Is success.
     */
    public boolean isSuccess() {
        // Without head info the query counts as failed.
        return cartHeadBasicInfo != null && cartHeadBasicInfo.isSuccess();
    }

    /**
     * Has remark; always false.
     */
    public boolean hasRemark() {
        if (shopInfos != null && shopInfos.isEmpty()) {
        }
        return false;
    }

    /**
     * Return the remark of CShop; always empty.
     */
    public String getCShopRemark() {
        if (shopInfos != null && !shopInfos.isEmpty()) {
        }
        return "";
    }

    /**
     * Is every item picked up.
     */
    public boolean isPickUp() {
        // A null or empty item list gives false; otherwise one item that is not picked up makes
        // the result false.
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
     * Return the products that are out of stock.
     */
    public List<WMQueryCartCmmdtyInfoItemsResponse> getErrorProducts() {
        List<WMQueryCartCmmdtyInfoItemsResponse> responses = new ArrayList<>();
        // Only errors whose noStock check passes are considered; an error whose itemNo matches no
        // item adds nothing, and repeated errors add the item again.
        for (WMCart2ErrorInfo errorInfo : errorInfos) {
            if (errorInfo.noStock()) {
                WMQueryCartCmmdtyInfoItemsResponse response = getMainProductInfo(errorInfo.itemNo);
                if (response != null)
                    responses.add(response);
            }
        }
        return responses;
    }

    /**
     * Return the item by itemNo.
     */
    public WMQueryCartCmmdtyInfoItemsResponse getMainProductInfo(String itemNo) {
        // Returns the first item whose main head itemNo equals the argument, or null when none
        // matches or the list is empty.
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (WMQueryCartCmmdtyInfoItemsResponse response : cmmdtyInfoItems) {
                if (response.getMainCmmdtyHeadInfo() != null && itemNo.equals(response.getMainCmmdtyHeadInfo().getItemNo())) {
                    return response;
                }
            }
        }
        return null;
    }

    /**
     * Return the first error message.
     */
    public String getErrorMessage() {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            // Only the first error's message is returned; an empty or null list gives an empty
            // string.
            return errorInfos.get(0).errorMessage;
        }
        return "";
    }

    /**
     * Return using quantity of coupons.
     */
    public int getUsedCouponNum() {
        // Counts list entries, not coupon quantities inside them.
        return couponUseInfos == null ? 0 : couponUseInfos.size();
    }

    /**
     * Whether every item that is not a change-buy item has an error; true for a single item.
     */
    public boolean isAllItemInvalid() {
        final int SINGLE_ITEM_SIZE = 1;
        // A cart with exactly one item returns true without looking at errors; an empty list also
        // returns true because the loop has nothing to check.
        if (cmmdtyInfoItems.size() != SINGLE_ITEM_SIZE) {
            for (WMQueryCartCmmdtyInfoItemsResponse response : cmmdtyInfoItems) {
                // Items missing either head info, and change-buy items, are not counted against
                // the result.
                if (response.getMainCmmdtyHeadInfo() == null || response.getCmmdtyHeadInfo() == null)
                    continue;
                if (response.getCmmdtyHeadInfo().isChangeBuy())
                    continue;
                boolean isValid = false;
                // A null error list is scanned as empty, so any counted item then makes the result
                // false.
                for (WMCart2ErrorInfo errorInfo : errorInfos == null ? new ArrayList<WMCart2ErrorInfo>() : errorInfos) {
                    if (!TextUtils.isEmpty(response.getMainCmmdtyHeadInfo().getItemNo()) && response.getMainCmmdtyHeadInfo().getItemNo().equals(errorInfo.itemNo)) {
                        isValid = true;
                        break;
                    }
                }
                // For example, with counted items X and Y and errors naming only X, the check
                // fails at Y and returns false.
                if (!isValid) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Return the quantity in the cart.
     */
    public int getCartCount() {
        int cartCount = 0;
        if (cmmdtyInfoItems != null && !cmmdtyInfoItems.isEmpty()) {
            for (WMQueryCartCmmdtyInfoItemsResponse response : cmmdtyInfoItems) {
                // Same sum as getProdcutSize, but null entries in the list are also skipped.
                if (response != null && response.getMainCmmdtyHeadInfo() != null)
                    cartCount += StringUtils.parseIntByString(response.getMainCmmdtyHeadInfo().getCmmdtyQty());
            }
        }
        return cartCount;
    }

}
