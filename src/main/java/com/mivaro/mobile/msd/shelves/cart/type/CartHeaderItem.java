package com.mivaro.mobile.msd.shelves.cart.type;

/**
 * 支付成功头部: the amount paid, the amount the promotions saved, and the order type that picks
 * the header's action ("6" and "7" scan again).
 */
public class CartHeaderItem implements CartType {

    private String money;//实付金额
    private String promotionPrice;//优惠金额
    private String successType;//订单类型

    public CartHeaderItem(String money, String promotionPrice, String successType) {
        this.money = money;
        this.promotionPrice = promotionPrice;
        this.successType = successType;
    }

    public String getMoney() {
        return money;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getSuccessType() {
        return successType;
    }

    /**
     * 头部类型
     */
    @Override
    public int getCartType() {
        return 1;
    }
}
