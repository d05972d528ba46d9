package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 频道页的一层（CMS 楼层）：楼层编码和它的内容（tag）。
 */
public class CmsModel implements Serializable {
    private String modelFullCode;
    private String modelName;
    private List<CmsContent> tag;

    public String getModelFullCode() {
        return modelFullCode;
    }

    public void setModelFullCode(String modelFullCode) {
        this.modelFullCode = modelFullCode;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public List<CmsContent> getTag() {
        return tag;
    }

    public void setTag(List<CmsContent> tag) {
        this.tag = tag;
    }

    /** 楼层里的一项内容：图片、文字、链接、颜色，以及券、商品和投放城市等扩展字段。 */
    public static class CmsContent implements Serializable {
        private String elementName;
        private String elementDesc;
        private String picUrl;
        private String linkUrl;
        private String color;
        private String name;
        /** 背景色。 */
        private String xdsz;
        /** 副标题，或投放的城市、门店编码（逗号分隔）。 */
        private String xdwzms;
        private String xdimageUrl;
        private String xdimageUrls;
        /** 分享的小程序路径。 */
        private String xdzsgz;
        /** 券类型："1" 普通券，"0" 金融券。 */
        private String couponType;
        private String pageCode;
        private String positionCode;
        private String storeCode;
        private String activityCode;
        /** 商品类型："1" 自营。 */
        private String ccGoodsType;
        private String ccPartNumber;
        private String ccSupplierCode;

        public String getElementName() {
            return elementName;
        }

        public void setElementName(String elementName) {
            this.elementName = elementName;
        }

        public String getElementDesc() {
            return elementDesc;
        }

        public void setElementDesc(String elementDesc) {
            this.elementDesc = elementDesc;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getXdsz() {
            return xdsz;
        }

        public void setXdsz(String xdsz) {
            this.xdsz = xdsz;
        }

        public String getXdwzms() {
            return xdwzms;
        }

        public void setXdwzms(String xdwzms) {
            this.xdwzms = xdwzms;
        }

        public String getXdimageUrl() {
            return xdimageUrl;
        }

        public void setXdimageUrl(String xdimageUrl) {
            this.xdimageUrl = xdimageUrl;
        }

        public String getXdimageUrls() {
            return xdimageUrls;
        }

        public void setXdimageUrls(String xdimageUrls) {
            this.xdimageUrls = xdimageUrls;
        }

        public String getXdzsgz() {
            return xdzsgz;
        }

        public void setXdzsgz(String xdzsgz) {
            this.xdzsgz = xdzsgz;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getPageCode() {
            return pageCode;
        }

        public void setPageCode(String pageCode) {
            this.pageCode = pageCode;
        }

        public String getPositionCode() {
            return positionCode;
        }

        public void setPositionCode(String positionCode) {
            this.positionCode = positionCode;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public String getCcGoodsType() {
            return ccGoodsType;
        }

        public void setCcGoodsType(String ccGoodsType) {
            this.ccGoodsType = ccGoodsType;
        }

        public String getCcPartNumber() {
            return ccPartNumber;
        }

        public void setCcPartNumber(String ccPartNumber) {
            this.ccPartNumber = ccPartNumber;
        }

        public String getCcSupplierCode() {
            return ccSupplierCode;
        }

        public void setCcSupplierCode(String ccSupplierCode) {
            this.ccSupplierCode = ccSupplierCode;
        }
    }
}
