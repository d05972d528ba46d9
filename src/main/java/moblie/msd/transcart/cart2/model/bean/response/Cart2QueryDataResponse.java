package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2QueryDataResponse implements Serializable {
    private Cart2BonusUseInfosResponse bonusUseInfo;
    private Cart2DeliveryInfoResponse deliveryInfo;
    private List<Cart2ErrorInfoResponse> errorOriginList;
    private Cart2IntegralInfoResponse integralInfo;
    private List<Cart2ShopInfosResponse> merchantInfos;
    private Cart2OcpayInfo ocpayInfo;
    private Cart2HeadInfoResponse shoppingCartHeader;
    private Cart2CardInfosResponse snCardInfo;
    private List<Cart2CardUseInfosResponse> useCardInfos;
    private List<Cart2CouponUseInfosResponse> useCouponInfos;

    public Cart2BonusUseInfosResponse getBonusUseInfo() {
        return bonusUseInfo;
    }

    public void setBonusUseInfo(Cart2BonusUseInfosResponse bonusUseInfo) {
        this.bonusUseInfo = bonusUseInfo;
    }

    public Cart2DeliveryInfoResponse getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(Cart2DeliveryInfoResponse deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public List<Cart2ErrorInfoResponse> getErrorOriginList() {
        return errorOriginList;
    }

    public void setErrorOriginList(List<Cart2ErrorInfoResponse> errorOriginList) {
        this.errorOriginList = errorOriginList;
    }

    public Cart2IntegralInfoResponse getIntegralInfo() {
        return integralInfo;
    }

    public void setIntegralInfo(Cart2IntegralInfoResponse integralInfo) {
        this.integralInfo = integralInfo;
    }

    public List<Cart2ShopInfosResponse> getMerchantInfos() {
        return merchantInfos;
    }

    public void setMerchantInfos(List<Cart2ShopInfosResponse> merchantInfos) {
        this.merchantInfos = merchantInfos;
    }

    public Cart2OcpayInfo getOcpayInfo() {
        return ocpayInfo;
    }

    public void setOcpayInfo(Cart2OcpayInfo ocpayInfo) {
        this.ocpayInfo = ocpayInfo;
    }

    public Cart2HeadInfoResponse getShoppingCartHeader() {
        return shoppingCartHeader;
    }

    public void setShoppingCartHeader(Cart2HeadInfoResponse shoppingCartHeader) {
        this.shoppingCartHeader = shoppingCartHeader;
    }

    public Cart2CardInfosResponse getSnCardInfo() {
        return snCardInfo;
    }

    public void setSnCardInfo(Cart2CardInfosResponse snCardInfo) {
        this.snCardInfo = snCardInfo;
    }

    public List<Cart2CardUseInfosResponse> getUseCardInfos() {
        return useCardInfos;
    }

    public void setUseCardInfos(List<Cart2CardUseInfosResponse> useCardInfos) {
        this.useCardInfos = useCardInfos;
    }

    public List<Cart2CouponUseInfosResponse> getUseCouponInfos() {
        return useCouponInfos;
    }

    public void setUseCouponInfos(List<Cart2CouponUseInfosResponse> useCouponInfos) {
        this.useCouponInfos = useCouponInfos;
    }
}
