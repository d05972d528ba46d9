package com.mivaro.mobile.msd.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一件商品的角标图片。
 */
public class GoodsLableBean implements Serializable {
    private String goodsCode;
    private List<LabelListBean> labelList;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    /** 一个角标：图片地址和放置的位置（如 "1000" 左上、"0100" 右上、"0010" 左下、"0001" 右下）。 */
    public static class LabelListBean implements Serializable {
        private String labelCode;
        private String labelPath;
        private String labelPlaceArea;

        public String getLabelCode() {
            return labelCode;
        }

        public void setLabelCode(String labelCode) {
            this.labelCode = labelCode;
        }

        public String getLabelPath() {
            return labelPath;
        }

        public void setLabelPath(String labelPath) {
            this.labelPath = labelPath;
        }

        public String getLabelPlaceArea() {
            return labelPlaceArea;
        }

        public void setLabelPlaceArea(String labelPlaceArea) {
            this.labelPlaceArea = labelPlaceArea;
        }
    }
}
