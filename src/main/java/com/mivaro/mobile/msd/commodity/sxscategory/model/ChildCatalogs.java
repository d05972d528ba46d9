/*
 * Serializable catalog entry holding a code, name, image link, sort key, parent code, and
 * promotion link and image, plus a nested list of SecondCatalogs children. All values are plain
 * strings set and read through getters and setters, with no checks or parsing here. Serializing an
 * instance with a non-empty child list also needs SecondCatalogs to be serializable.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.model;

import java.io.Serializable;
import java.util.List;

/**
 * 品类别信息
 */
public class ChildCatalogs implements Serializable {
    private String catalogCode;
    private String catalogName;
    private String imgUrl;
    /**
     * Kept as text; nothing in this class parses or compares it.
     */
    private String sort;
    private String parentCode;

    private String promotionUrl;
    private String promotionImg;

    /**
     * Null until set; the getter hands back this same list, so changes made through it change this
     * object.
     */
    private List<SecondCatalogs> childCatalogs;

    public List<SecondCatalogs> getChildCatalogs() {
        return childCatalogs;
    }

    public void setChildCatalogs(List<SecondCatalogs> childCatalogs) {
        this.childCatalogs = childCatalogs;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public String getPromotionImg() {
        return promotionImg;
    }

    public void setPromotionImg(String promotionImg) {
        this.promotionImg = promotionImg;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
}
