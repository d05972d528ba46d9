package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;

public class Cart2QueryParams implements Serializable {
    private String autoSaveInvoice;
    private String cart2No;
    private String deliveryFare;
    private String dfpToken;
    private String operationEquipment;
    private Cart2RiskCtlInfo riskCtlInfo;
    private String source;
    private String terminal;
    private String userLat;
    private String userLng;
    private String version;

    public String getAutoSaveInvoice() {
        return autoSaveInvoice;
    }

    public void setAutoSaveInvoice(String autoSaveInvoice) {
        this.autoSaveInvoice = autoSaveInvoice;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public String getDeliveryFare() {
        return deliveryFare;
    }

    public void setDeliveryFare(String deliveryFare) {
        this.deliveryFare = deliveryFare;
    }

    public String getDfpToken() {
        return dfpToken;
    }

    public void setDfpToken(String dfpToken) {
        this.dfpToken = dfpToken;
    }

    public String getOperationEquipment() {
        return operationEquipment;
    }

    public void setOperationEquipment(String operationEquipment) {
        this.operationEquipment = operationEquipment;
    }

    public Cart2RiskCtlInfo getRiskCtlInfo() {
        return riskCtlInfo;
    }

    public void setRiskCtlInfo(Cart2RiskCtlInfo riskCtlInfo) {
        this.riskCtlInfo = riskCtlInfo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getUserLat() {
        return userLat;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    public String getUserLng() {
        return userLng;
    }

    public void setUserLng(String userLng) {
        this.userLng = userLng;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
