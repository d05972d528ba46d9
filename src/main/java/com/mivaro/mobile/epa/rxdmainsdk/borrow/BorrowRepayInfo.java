/*
 * Holds a borrow's repay date and total amount, both kept as strings read from JSON.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow;

import org.json.JSONException;
import org.json.JSONObject;

public final class BorrowRepayInfo {

    private String repayDate;
    private String totalAmount;

    public final String getRepayDate() {
        return repayDate;
    }

    public final String getTotalAmount() {
        return totalAmount;
    }

    public final void parseFromJson(JSONObject json) throws JSONException {
        // A null object leaves both fields as they were; optString turns missing keys into empty
        // strings instead of null.
        if (json != null) {
            repayDate = json.optString("repayDate");
            totalAmount = json.optString("totalAmount");
        }
    }
}
