// Stand-in for the UnionPay SDK's PayActivity, which the code names as the payment screen. The
// payment plugin is not there (see UPPayAssistEx), so nothing starts it.
package com.unionpay.uppay;

import android.app.Activity;

public class PayActivity extends Activity {
}
