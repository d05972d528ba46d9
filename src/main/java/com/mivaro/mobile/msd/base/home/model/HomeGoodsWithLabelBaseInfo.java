/*
 * Carries one goods item's base fields from HomeGoodsBaseInfo plus a label bean and string values
 * for sale count, sale point and cloudDiamond, set and read through plain accessors. Because this
 * class declares Serializable, serializing an instance also writes these four fields.
 */
package com.mivaro.mobile.msd.base.home.model;

import com.mivaro.mobile.msd.commodity.label.model.LabelBean;

import java.io.Serializable;

/**
 * 楼层的商品内容字段信息统一类,包括多计算卖点,销量信息
 */
public class HomeGoodsWithLabelBaseInfo extends HomeGoodsBaseInfo implements Serializable {

    private LabelBean labelBean;//商品标签Bean
    private String saleCount;//售卖数字
    private String salePoint;//计算卖点
    /**
     * cloudDiamond is a String rather than a boolean, so callers test its text, and it stays null
     * until set.
     */
    private String cloudDiamond;//是否有分享赚钻

    @Override
    public String toString() {
        // Only labelBean is appended after the parent's text, so saleCount, salePoint and
        // cloudDiamond never appear in the log output.
        return super.toString() +
                "HomeGoodsWithLabelBaseInfo{" +
                "labelBean=" + labelBean +
                '}';
    }

    public LabelBean getLabelBean() {
        return labelBean;
    }

    public void setLabelBean(LabelBean labelBean) {
        this.labelBean = labelBean;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(String salePoint) {
        this.salePoint = salePoint;
    }

    public String getCloudDiamond() {
        return cloudDiamond;
    }

    public void setCloudDiamond(String cloudDiamond) {
        this.cloudDiamond = cloudDiamond;
    }
}
