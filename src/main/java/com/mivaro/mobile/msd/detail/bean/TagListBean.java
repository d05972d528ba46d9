package com.mivaro.mobile.msd.detail.bean;

import java.io.Serializable;

/**
 * 商品的一个促销标签：类型（"01" 满减、"04" 折扣、"05" 已售等）和文字。
 */
public class TagListBean implements Serializable {
    private String tagType;
    private String tagDesc;

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }
}
