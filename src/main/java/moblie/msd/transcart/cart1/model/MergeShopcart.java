package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class MergeShopcart implements Serializable {
    private String arrivalQty;
    private String cmmdtyQty;
    private boolean isSpecGood;
    private String isTicket;
    private String itemNo;
    private String specCmmdtyAllQty;

    public String getArrivalQty() {
        return arrivalQty;
    }

    public void setArrivalQty(String arrivalQty) {
        this.arrivalQty = arrivalQty;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public boolean getIsSpecGood() {
        return isSpecGood;
    }

    public void setIsSpecGood(boolean isSpecGood) {
        this.isSpecGood = isSpecGood;
    }

    public String getIsTicket() {
        return isTicket;
    }

    public void setIsTicket(String isTicket) {
        this.isTicket = isTicket;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getSpecCmmdtyAllQty() {
        return specCmmdtyAllQty;
    }

    public void setSpecCmmdtyAllQty(String specCmmdtyAllQty) {
        this.specCmmdtyAllQty = specCmmdtyAllQty;
    }
}
