package moblie.msd.transcart.newcart3.model.bean.CMS;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp.PayModeMainCampInfo;
import java.io.Serializable;
import java.util.List;

public class NewCart3MainPmBean implements Serializable {
    private List<PayModeMainCampInfo> snPayActivityTips;
    private String snPayOperatingTips;

    public List<PayModeMainCampInfo> getSnPayActivityTips() {
        return snPayActivityTips;
    }

    public void setSnPayActivityTips(List<PayModeMainCampInfo> snPayActivityTips) {
        this.snPayActivityTips = snPayActivityTips;
    }

    public String getSnPayOperatingTips() {
        return snPayOperatingTips;
    }

    public void setSnPayOperatingTips(String snPayOperatingTips) {
        this.snPayOperatingTips = snPayOperatingTips;
    }
}
