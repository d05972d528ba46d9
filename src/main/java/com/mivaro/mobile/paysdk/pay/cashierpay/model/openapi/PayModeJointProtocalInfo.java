package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * The protocol an instalment asks the payer to agree to: its title and link.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PayModeJointProtocalInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String protocolTitle;
    private String protocolLink;

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public void setProtocolTitle(String protocolTitle) {
        this.protocolTitle = protocolTitle;
    }

    public String getProtocolLink() {
        return protocolLink;
    }

    public void setProtocolLink(String protocolLink) {
        this.protocolLink = protocolLink;
    }

}
