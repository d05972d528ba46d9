package moblie.msd.transcart.cart3.model.bean;

import java.io.Serializable;

public class NSStatisticsModel implements Serializable {
    private String cartndno;
    private String merchantcode;
    private String orderid;
    private String ordertype;
    private String poiid;
    private String storecode;
    private String triggertype;

    public String getCartndno() {
        return cartndno;
    }

    public void setCartndno(String cartndno) {
        this.cartndno = cartndno;
    }

    public String getMerchantcode() {
        return merchantcode;
    }

    public void setMerchantcode(String merchantcode) {
        this.merchantcode = merchantcode;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public String getStorecode() {
        return storecode;
    }

    public void setStorecode(String storecode) {
        this.storecode = storecode;
    }

    public String getTriggertype() {
        return triggertype;
    }

    public void setTriggertype(String triggertype) {
        this.triggertype = triggertype;
    }
}
