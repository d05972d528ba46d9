package com.mivaro.mobile.msd.display.search.bean.specModel;

import java.io.Serializable;
import java.util.List;

/**
 * 一件多规格商品的规格：各规格项和每款（子码）的价格。
 */
public class SpecModel implements Serializable {
    private String goodsCode;
    private List<SpecItem> specList;
    private List<SkuPrice> priceList;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public List<SpecItem> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecItem> specList) {
        this.specList = specList;
    }

    public List<SkuPrice> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<SkuPrice> priceList) {
        this.priceList = priceList;
    }

    /** 一个规格项（如"重量"）和它的取值。 */
    public static class SpecItem implements Serializable {
        private String specName;
        private List<String> specValues;

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public List<String> getSpecValues() {
            return specValues;
        }

        public void setSpecValues(List<String> specValues) {
            this.specValues = specValues;
        }
    }

    /** 一款的子码、规格值和价格。 */
    public static class SkuPrice implements Serializable {
        private String childCode;
        private String specValue;
        private String price;

        public String getChildCode() {
            return childCode;
        }

        public void setChildCode(String childCode) {
            this.childCode = childCode;
        }

        public String getSpecValue() {
            return specValue;
        }

        public void setSpecValue(String specValue) {
            this.specValue = specValue;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
