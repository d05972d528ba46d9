package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一件商品的标签：价签和主图券标。
 */
public class GlobalLabel implements Serializable {
    private List<PriceDiscountTag> priceTabList;
    private MainPicCoupon mainPicCoupon;

    public List<PriceDiscountTag> getPriceTabList() {
        return priceTabList;
    }

    public void setPriceTabList(List<PriceDiscountTag> priceTabList) {
        this.priceTabList = priceTabList;
    }

    public MainPicCoupon getMainPicCoupon() {
        return mainPicCoupon;
    }

    public void setMainPicCoupon(MainPicCoupon mainPicCoupon) {
        this.mainPicCoupon = mainPicCoupon;
    }

    /** 一个价签：类型（P1 到 P5）和文字。 */
    public static class PriceDiscountTag implements Serializable {
        private String priceTabType;
        private String priceTabDesc;

        public String getPriceTabType() {
            return priceTabType;
        }

        public void setPriceTabType(String priceTabType) {
            this.priceTabType = priceTabType;
        }

        public String getPriceTabDesc() {
            return priceTabDesc;
        }

        public void setPriceTabDesc(String priceTabDesc) {
            this.priceTabDesc = priceTabDesc;
        }
    }

    /** 主图上的券标：券类型和内容。 */
    public static class MainPicCoupon implements Serializable {
        private String couponType;
        private String couponContent;

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCouponContent() {
            return couponContent;
        }

        public void setCouponContent(String couponContent) {
            this.couponContent = couponContent;
        }
    }
}
