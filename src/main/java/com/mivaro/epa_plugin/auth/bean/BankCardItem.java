package com.mivaro.epa_plugin.auth.bean;

import org.json.JSONObject;

/**
 * A row of the supported bank list: a letter heading (category) or a bank with its limits per
 * payment (creditLimit) and per day (debitLimit), as the answer's singleLimit and dayLimit.
 */
public class BankCardItem {
    public String category;
    public String bankName;
    public String iconUrl;
    public String creditLimit;
    public String debitLimit;
    /** The last bank of its group: no divider under it. */
    public boolean isLastItem;

    public BankCardItem(String category) {
        this.category = category;
    }

    public BankCardItem(JSONObject json) {
        bankName = json.optString("bankName", "");
        iconUrl = json.optString("iconUrl", "");
        creditLimit = json.optString("singleLimit", "");
        debitLimit = json.optString("dayLimit", "");
    }
}
