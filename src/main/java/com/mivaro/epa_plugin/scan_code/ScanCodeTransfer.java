package com.mivaro.epa_plugin.scan_code;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * What the wallet gateway made of a scanned code: the kind of code (serviceType: "qrpay",
 * "qrpospay", "walletPayQRcodeService", "mcCode", "advancedRealauthQRCode", "scanOpenFacepay"),
 * the order it stands for, the merchant of a merchant code, and a tip for codes it can't serve.
 */
public class ScanCodeTransfer implements Serializable {
    public String responseCode;
    public String responseMsg;
    public String serviceType;
    public String payOrderId;
    public String payExtra;
    public String merchantOrderId;
    public String tipMsg;
    public String tunnelDate;
    public String storeCode;
    public String merchantCode;
    public String merchantName;

    public ScanCodeTransfer(JSONObject json) {
        responseCode = json.optString("responseCode", "");
        responseMsg = json.optString("responseMsg", null);
        serviceType = json.optString("serviceType", "");
        payOrderId = json.optString("payOrderId", "");
        payExtra = json.optString("payExtra", "");
        merchantOrderId = json.optString("merchantOrderId", "");
        tipMsg = json.optString("tipMsg", "");
        tunnelDate = json.optString("tunnelData", "");
        storeCode = json.optString("storeCode", "");
        merchantCode = json.optString("merchantCode", "");
        merchantName = json.optString("merchantName", "");
    }
}
