package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class ArriveHomeVip implements Serializable {
    public static class PurchaseGuideInfo implements Serializable {
        private String guideSwitch;

        public String getGuideSwitch() {
            return guideSwitch;
        }

        public void setGuideSwitch(String guideSwitch) {
            this.guideSwitch = guideSwitch;
        }
    }
}
