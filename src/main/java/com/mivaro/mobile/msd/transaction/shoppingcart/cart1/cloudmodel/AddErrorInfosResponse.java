package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

/**
 * 加购失败的错误信息（AddCartResponse 的 errorInfos）
 */
public class AddErrorInfosResponse implements Serializable {

    private String itemNo;
    private String cmmdtyCode;
    private String errorCode;
    private String errorMessage;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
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
