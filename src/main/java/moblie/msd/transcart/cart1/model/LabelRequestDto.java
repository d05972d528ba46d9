package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class LabelRequestDto implements Serializable {
    private String channel;
    private String cmmdtyCode;
    private String labelScene;
    private String storeCode;
    private String supplierCode;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getLabelScene() {
        return labelScene;
    }

    public void setLabelScene(String labelScene) {
        this.labelScene = labelScene;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }
}
