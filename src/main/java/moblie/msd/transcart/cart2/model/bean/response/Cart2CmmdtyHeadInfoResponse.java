package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2CmmdtyHeadInfoResponse implements Serializable {
    private String activityId;
    private String activityName;
    private String activityShowMsg;
    private String itemNo;
    private List<String> promotionShowMsgList;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityShowMsg() {
        return activityShowMsg;
    }

    public void setActivityShowMsg(String activityShowMsg) {
        this.activityShowMsg = activityShowMsg;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public List<String> getPromotionShowMsgList() {
        return promotionShowMsgList;
    }

    public void setPromotionShowMsgList(List<String> promotionShowMsgList) {
        this.promotionShowMsgList = promotionShowMsgList;
    }
}
