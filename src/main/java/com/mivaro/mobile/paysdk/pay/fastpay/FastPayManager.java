package com.mivaro.mobile.paysdk.pay.fastpay;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.LeadCompletionInfo;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;

/**
 * Offers fast (single-click) pay after a payment.
 */
public class FastPayManager {

    private static final FastPayManager instance = new FastPayManager();

    public static FastPayManager getInstance() {
        return instance;
    }

    /**
     * Shows the fast pay guide for the suggestion the server made (leadType) with its texts.
     */
    public void showLeadGuide(Activity activity, String leadType, LeadCompletionInfo leadInfo) {
        Intent intent = new Intent(activity, FastPayGuideActivity.class);
        intent.putExtra("leadType", leadType);
        intent.putExtra("singleClickPayLeadInfo", leadInfo);
        activity.startActivity(intent);
    }
}
