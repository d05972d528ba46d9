package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2DeliverySaveDisableCmmdty implements Serializable {
    private String cmmdtyImge;
    private String cmmdtyName;
    private String cmmdtyQty;
    private String reason;

    public String getCmmdtyImge() {
        return cmmdtyImge;
    }

    public void setCmmdtyImge(String cmmdtyImge) {
        this.cmmdtyImge = cmmdtyImge;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
