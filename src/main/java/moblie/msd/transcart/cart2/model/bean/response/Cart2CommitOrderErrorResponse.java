package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2CommitOrderErrorResponse implements Serializable {
    private String cmmdtyImge;
    private String cmmdtyName;
    private String cmmdtyQty;
    private String errorMessage;
    private String isHighlightShow;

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

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getIsHighlightShow() {
        return isHighlightShow;
    }

    public void setIsHighlightShow(String isHighlightShow) {
        this.isHighlightShow = isHighlightShow;
    }
}
