package com.mivaro.mobile.msd.takeaway.advert.model;

import java.io.Serializable;
import java.util.List;

/**
 * 外卖广告页配置: the page's floors (data), each a model code and its tags. sxs_wm_ad_nav names the
 * page, sxs_wm_ad_img and sxs_wm_ad_title give its pictures, sxs_wm_ad_pro lists its goods.
 */
public class TakeAwayAdvertInfo implements Serializable {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String modelFullCode;//楼层编码
        private List<TagBean> tag;

        public String getModelFullCode() {
            return modelFullCode;
        }

        public void setModelFullCode(String modelFullCode) {
            this.modelFullCode = modelFullCode;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }

        public static class TagBean implements Serializable {

            private String elementName;//名称 (商品编码)
            private String elementDesc;//描述 (店铺编码)
            private String picUrl;//图片地址
            private String linkUrl;//跳转链接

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
        }
    }
}
