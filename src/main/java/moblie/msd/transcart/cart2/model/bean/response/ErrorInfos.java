package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class ErrorInfos implements Serializable {
    private String couponNo;
    private String errorCode;
    private String errorMessage;

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
