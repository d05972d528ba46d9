package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class ShopCartGoodsBaseInfo implements Serializable {
    private String activityId;
    private String activityType;
    private String cmmdtyCode;
    private String cmmdtyQty;
    private String cmmdtyWarmUpStatus;
    private String isNew;
    private String itemNo;
    private String serviceType;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getCmmdtyWarmUpStatus() {
        return cmmdtyWarmUpStatus;
    }

    public void setCmmdtyWarmUpStatus(String cmmdtyWarmUpStatus) {
        this.cmmdtyWarmUpStatus = cmmdtyWarmUpStatus;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
