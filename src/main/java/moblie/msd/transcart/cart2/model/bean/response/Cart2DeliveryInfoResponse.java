package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2DeliveryInfoResponse implements Serializable {
    private String addTag;
    private String adressTag;
    private String deliveryType;
    private String detailAddress;
    private String distanceNoticeMsg;
    private String hasSavedInfo;
    private String hasSavedMethod;
    private String isStoreCode;
    private String isStoreName;
    private String poiId;
    private String poiName;
    private String receiverMobile;
    private String receiverName;
    private String receiverSex;
    private String takeFoodType;
    private List<Cart2TakeFoodTypeResponse> takeFoodTypeList;

    public String getAddTag() {
        return addTag;
    }

    public void setAddTag(String addTag) {
        this.addTag = addTag;
    }

    public String getAdressTag() {
        return adressTag;
    }

    public void setAdressTag(String adressTag) {
        this.adressTag = adressTag;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDistanceNoticeMsg() {
        return distanceNoticeMsg;
    }

    public void setDistanceNoticeMsg(String distanceNoticeMsg) {
        this.distanceNoticeMsg = distanceNoticeMsg;
    }

    public String getHasSavedInfo() {
        return hasSavedInfo;
    }

    public void setHasSavedInfo(String hasSavedInfo) {
        this.hasSavedInfo = hasSavedInfo;
    }

    public String getHasSavedMethod() {
        return hasSavedMethod;
    }

    public void setHasSavedMethod(String hasSavedMethod) {
        this.hasSavedMethod = hasSavedMethod;
    }

    public String getIsStoreCode() {
        return isStoreCode;
    }

    public void setIsStoreCode(String isStoreCode) {
        this.isStoreCode = isStoreCode;
    }

    public String getIsStoreName() {
        return isStoreName;
    }

    public void setIsStoreName(String isStoreName) {
        this.isStoreName = isStoreName;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverSex() {
        return receiverSex;
    }

    public void setReceiverSex(String receiverSex) {
        this.receiverSex = receiverSex;
    }

    public String getTakeFoodType() {
        return takeFoodType;
    }

    public void setTakeFoodType(String takeFoodType) {
        this.takeFoodType = takeFoodType;
    }

    public List<Cart2TakeFoodTypeResponse> getTakeFoodTypeList() {
        return takeFoodTypeList;
    }

    public void setTakeFoodTypeList(List<Cart2TakeFoodTypeResponse> takeFoodTypeList) {
        this.takeFoodTypeList = takeFoodTypeList;
    }
}
