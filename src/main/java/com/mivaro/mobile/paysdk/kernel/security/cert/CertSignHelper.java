package com.mivaro.mobile.paysdk.kernel.security.cert;

import android.content.Context;

import cfca.mobile.constant.CFCAPublicConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a payment with the device certificate: the signed data names the order and the time of
 * signing, so no two payments sign the same text.
 */
public class CertSignHelper {

    private static CertSignHelper instance;

    public static synchronized CertSignHelper getInstance() {
        if (instance == null) {
            instance = new CertSignHelper();
        }
        return instance;
    }

    /**
     * {"payOrderId":…,"timestamp":…} as JSON text.
     */
    public String getSignData(String payOrderId) {
        JSONObject data = new JSONObject();
        try {
            data.put("payOrderId", payOrderId);
            data.put("timestamp", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            return payOrderId;
        }
        return data.toString();
    }

    public String sign(Context context, String pin, String signData, String serialNumber,
                       CFCAPublicConstant.HASH_TYPE hashType, CFCAPublicConstant.SIGN_FORMAT signFormat) {
        return CertSignUtil.sign(context, pin, signData, serialNumber, hashType, signFormat);
    }
}
