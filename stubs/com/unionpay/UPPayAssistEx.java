// Stand-in for the UnionPay SDK's UPPayAssistEx. The UnionPay payment plugin is not there:
// startPayByJAR starts nothing and answers PLUGIN_NOT_FOUND.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
