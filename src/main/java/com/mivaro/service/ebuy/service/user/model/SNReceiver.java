package com.mivaro.service.ebuy.service.user.model;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A receiver of the member's address book: who receives, the address (province, city, district)
 * and the street detail. One JSON form for the server's lists and for what is kept in the
 * preferences: {"addressNo", "receiverName", "receiverMobile", "addressContent", "defaultFlag",
 * "address": {SNAddress}}.
 */
public class SNReceiver {

    private String addressNo;
    private String receiverName;
    private String receiverMobile;
    private String addressContent;
    private boolean defaultReceiver;
    private SNAddress address;

    private SNReceiver() {
    }

    /**
     * The receiver of the JSON text, or null for an empty or unreadable text.
     */
    public static SNReceiver getSNReceiver(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return getSNReceiver(new JSONObject(json));
        } catch (JSONException e) {
            SuningLog.e("SNReceiver", e);
            return null;
        }
    }

    public static SNReceiver getSNReceiver(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        SNReceiver receiver = new SNReceiver();
        receiver.addressNo = obj.optString("addressNo");
        receiver.receiverName = obj.optString("receiverName");
        receiver.receiverMobile = obj.optString("receiverMobile");
        receiver.addressContent = obj.optString("addressContent");
        receiver.defaultReceiver = "1".equals(obj.optString("defaultFlag"));
        receiver.address = SNAddress.fromJSON(obj.optJSONObject("address"));
        return receiver;
    }

    public String toJSONString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("addressNo", addressNo);
            obj.put("receiverName", receiverName);
            obj.put("receiverMobile", receiverMobile);
            obj.put("addressContent", addressContent);
            obj.put("defaultFlag", defaultReceiver ? "1" : "0");
            if (address != null) {
                obj.put("address", address.toJSON());
            }
        } catch (JSONException e) {
            SuningLog.e("SNReceiver", e);
        }
        return obj.toString();
    }

    /**
     * A receiver that can't be delivered to: no address number, no name, or an address without
     * city or district code.
     */
    public boolean isIllegal() {
        return TextUtils.isEmpty(addressNo) || TextUtils.isEmpty(receiverName) || address == null
                || TextUtils.isEmpty(address.getCityB2CCode())
                || TextUtils.isEmpty(address.getDistrictB2CCode());
    }

    public boolean isDefaultReceiver() {
        return defaultReceiver;
    }

    public String getAddressNo() {
        return addressNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getAddressContent() {
        return addressContent;
    }

    public SNAddress getAddress() {
        return address;
    }

    /**
     * Province, city, district and street detail in one text.
     */
    public String getTotalAddress() {
        StringBuilder sb = new StringBuilder();
        if (address != null) {
            append(sb, address.getProvinceName());
            // municipalities name the city like the province
            if (!TextUtils.equals(address.getProvinceName(), address.getCityName())) {
                append(sb, address.getCityName());
            }
            append(sb, address.getDistrictName());
        }
        append(sb, addressContent);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (!TextUtils.isEmpty(part)) {
            sb.append(part);
        }
    }
}
