package moblie.msd.transcart.cart4.model.bean.response;

import java.io.Serializable;

public class LocalCMSData implements Serializable {
    private String bgColor;
    private String bgCouponPicUrl;
    private String bgRewardPicUrl;
    private String bgRewardTxt;
    private String jrBgCouponPicUrl;
    private String jrLinkUrl;
    private String linkUrl;
    private String onlyBouns5Color;
    private String onlyBouns6Color;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgCouponPicUrl() {
        return bgCouponPicUrl;
    }

    public void setBgCouponPicUrl(String bgCouponPicUrl) {
        this.bgCouponPicUrl = bgCouponPicUrl;
    }

    public String getBgRewardPicUrl() {
        return bgRewardPicUrl;
    }

    public void setBgRewardPicUrl(String bgRewardPicUrl) {
        this.bgRewardPicUrl = bgRewardPicUrl;
    }

    public String getBgRewardTxt() {
        return bgRewardTxt;
    }

    public void setBgRewardTxt(String bgRewardTxt) {
        this.bgRewardTxt = bgRewardTxt;
    }

    public String getJrBgCouponPicUrl() {
        return jrBgCouponPicUrl;
    }

    public void setJrBgCouponPicUrl(String jrBgCouponPicUrl) {
        this.jrBgCouponPicUrl = jrBgCouponPicUrl;
    }

    public String getJrLinkUrl() {
        return jrLinkUrl;
    }

    public void setJrLinkUrl(String jrLinkUrl) {
        this.jrLinkUrl = jrLinkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getOnlyBouns5Color() {
        return onlyBouns5Color;
    }

    public void setOnlyBouns5Color(String onlyBouns5Color) {
        this.onlyBouns5Color = onlyBouns5Color;
    }

    public String getOnlyBouns6Color() {
        return onlyBouns6Color;
    }

    public void setOnlyBouns6Color(String onlyBouns6Color) {
        this.onlyBouns6Color = onlyBouns6Color;
    }
}
