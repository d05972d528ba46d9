/*
 * Carries the state of cart2 as a plain Serializable bean: header totals, normal and error item
 * lists, the chosen delivery address, and shop, coupon, invoice and arrival-time data, each read
 * and written through a matching getter and setter. No setter validates or copies its argument, so
 * every field stays null until set, and a list is shared with whoever passed it in. getCmmdtyCodes
 * is the one method that derives a value, and it reads only the first entry of the normal item
 * list.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ArrivalTimeInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfoItems;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CouponUseInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.InvoiceInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ShopInfo;

import java.io.Serializable;
import java.util.List;

public class Cart2DataModel implements Serializable {
    /**
     * 钻石地址
     */
    private CloudDiamondResult result;
    /**
     *  Cart2头部信息
     */
    private Cart2HeadBasicInfo cartHeadBasicInfo;
    /**
     *  异常商品信息
     */
    private List<ErrorInfos> errorInfos;
    /**
     *  Cart2正常商品列表
     */
    private List<CmmdtyInfoItems> cmmdtyInfoItems;
    /**
     *  所选地址
     */
    private SaveAdressParam deliveryInfo;
    /**
     *  店铺相关信息
     */
    private ShopInfo shopInfo;
    /**
     * Coupon usage entries; like the other lists, this one is stored exactly as set and may be
     * null, so readers must check it before iterating.
     */
    private List<CouponUseInfos> couponUseInfos;
    /**
     *  发票信息
     */
    private InvoiceInfo invoiceInfo;
    /**
     *  购物车商品到货时间集合
     */
    private List<ArrivalTimeInfos> arrivalTimeInfos;

    public CloudDiamondResult getResult() {
        return result;
    }

    public void setResult(CloudDiamondResult result) {
        this.result = result;
    }

    public Cart2HeadBasicInfo getCartHeadBasicInfo() {
        return cartHeadBasicInfo;
    }

    public void setCartHeadBasicInfo(Cart2HeadBasicInfo cartHeadBasicInfo) {
        this.cartHeadBasicInfo = cartHeadBasicInfo;
    }

    public List<ErrorInfos> getErrorInfos() {
        return errorInfos;
    }

    /**
     * Stores the caller's list reference itself, so adding to or clearing that list later also
     * changes what getErrorInfos returns.
     */
    public void setErrorInfos(List<ErrorInfos> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public List<CmmdtyInfoItems> getCmmdtyInfoItems() {
        return cmmdtyInfoItems;
    }

    public void setCmmdtyInfoItems(List<CmmdtyInfoItems> cmmdtyInfoItems) {
        this.cmmdtyInfoItems = cmmdtyInfoItems;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public List<CouponUseInfos> getCouponUseInfos() {
        return couponUseInfos;
    }

    public void setCouponUseInfos(List<CouponUseInfos> couponUseInfos) {
        this.couponUseInfos = couponUseInfos;
    }

    public InvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public SaveAdressParam getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(SaveAdressParam deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public List<ArrivalTimeInfos> getArrivalTimeInfos() {
        return arrivalTimeInfos;
    }

    public void setArrivalTimeInfos(List<ArrivalTimeInfos> arrivalTimeInfos) {
        this.arrivalTimeInfos = arrivalTimeInfos;
    }

    /**上报用的商品编码*/
    public String getCmmdtyCodes(){
        // The buffer starts empty, so when cmmdtyInfoItems is null or has no entries the method
        // returns an empty string rather than null.
        StringBuffer sb = new StringBuffer();
        if(cmmdtyInfoItems != null){
            // Only index 0 is read even when more items exist: items with codes A, B and C produce
            // just A, so no separator is ever added.
            if(cmmdtyInfoItems.size()>0) //只取第1个商品上报
                sb.append(cmmdtyInfoItems.get(0).getCmmdtyCode());
        }
        return sb.toString();
    }
}
