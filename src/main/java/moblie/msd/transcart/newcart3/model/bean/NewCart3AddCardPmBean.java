package moblie.msd.transcart.newcart3.model.bean;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp.PayModeAddCardCampInfo;
import java.io.Serializable;
import java.util.List;

public class NewCart3AddCardPmBean implements Serializable {
    private List<PayModeAddCardCampInfo> activityInfoList;
    private boolean showAddCardCheck;

    public List<PayModeAddCardCampInfo> getActivityInfoList() {
        return activityInfoList;
    }

    public void setActivityInfoList(List<PayModeAddCardCampInfo> activityInfoList) {
        this.activityInfoList = activityInfoList;
    }

    public boolean isShowAddCardCheck() {
        return showAddCardCheck;
    }

    public void setShowAddCardCheck(boolean showAddCardCheck) {
        this.showAddCardCheck = showAddCardCheck;
    }
}
