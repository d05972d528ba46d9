package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2HeadInfoResponse implements Serializable {
    private String cardAmount;
    private String couponAmount;
    private String freightInsuranceMsg;
    private String isShowCardInfo;
    private String paidNo;
    private String promotionAmount;
    private String protocalUrl;
    private List<Cart2SendFareCouponInfos> sendFareCouponInfos;
    private String showCouponInfoFlag;

    public String getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getFreightInsuranceMsg() {
        return freightInsuranceMsg;
    }

    public void setFreightInsuranceMsg(String freightInsuranceMsg) {
        this.freightInsuranceMsg = freightInsuranceMsg;
    }

    public String getIsShowCardInfo() {
        return isShowCardInfo;
    }

    public void setIsShowCardInfo(String isShowCardInfo) {
        this.isShowCardInfo = isShowCardInfo;
    }

    public String getPaidNo() {
        return paidNo;
    }

    public void setPaidNo(String paidNo) {
        this.paidNo = paidNo;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public String getProtocalUrl() {
        return protocalUrl;
    }

    public void setProtocalUrl(String protocalUrl) {
        this.protocalUrl = protocalUrl;
    }

    public List<Cart2SendFareCouponInfos> getSendFareCouponInfos() {
        return sendFareCouponInfos;
    }

    public void setSendFareCouponInfos(List<Cart2SendFareCouponInfos> sendFareCouponInfos) {
        this.sendFareCouponInfos = sendFareCouponInfos;
    }

    public String getShowCouponInfoFlag() {
        return showCouponInfoFlag;
    }

    public void setShowCouponInfoFlag(String showCouponInfoFlag) {
        this.showCouponInfoFlag = showCouponInfoFlag;
    }
}
