package com.mivaro.epa_plugin.account.smallfree;

import org.json.JSONObject;

/**
 * Whether the user pays small amounts without the pay password ("usedFlag" "1") and up to which
 * amount, in cents ("amount", e.g. "50000" for 500 yuan).
 */
public class SmallFreeInfo {

    private final String usedFlag;
    private final String amount;

    public SmallFreeInfo(JSONObject json) {
        usedFlag = json.optString("usedFlag", "0");
        amount = json.optString("amount", "");
    }

    public String getUsedFlag() {
        return usedFlag;
    }

    public String getAmount() {
        return amount;
    }
}
