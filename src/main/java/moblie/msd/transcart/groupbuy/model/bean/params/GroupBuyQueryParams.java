package moblie.msd.transcart.groupbuy.model.bean.params;

import java.io.Serializable;

public class GroupBuyQueryParams implements Serializable {
    private String autoSaveInvoice;
    private String cartNo;
    private String operationEquipment;
    private String operationTerminal;
    private String source;
    private String terminal;
    private String version;

    public String getAutoSaveInvoice() {
        return autoSaveInvoice;
    }

    public void setAutoSaveInvoice(String autoSaveInvoice) {
        this.autoSaveInvoice = autoSaveInvoice;
    }

    public String getCartNo() {
        return cartNo;
    }

    public void setCartNo(String cartNo) {
        this.cartNo = cartNo;
    }

    public String getOperationEquipment() {
        return operationEquipment;
    }

    public void setOperationEquipment(String operationEquipment) {
        this.operationEquipment = operationEquipment;
    }

    public String getOperationTerminal() {
        return operationTerminal;
    }

    public void setOperationTerminal(String operationTerminal) {
        this.operationTerminal = operationTerminal;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
