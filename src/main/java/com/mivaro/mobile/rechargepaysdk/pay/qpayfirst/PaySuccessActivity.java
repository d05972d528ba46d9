/*
 * Shows the payment success page in PaySuccessFragment and hands it this activity's intent extras.
 * Both the title bar back button and the system back key go through finishWithSuccess. That method
 * calls cancelContract with the 'payOrderId' extra when present and then reports SUCCESS through
 * PayResultNotifier.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery.CardOperations;

/**
 * 支付成功
 *
 */
public class PaySuccessActivity extends BaseActivity {
    private CardOperations payPresenter;
    private Bundle resultExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finishWithSuccess also reads these extras, so the intent must carry extras or back
        // navigation throws.
        resultExtras = getIntent().getExtras();
        payPresenter = new CardOperations();
        setBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishWithSuccess();
            }
        });
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(resultExtras);
        replaceFragment(fragment);

    }

    @Override
    protected void onDestroy() {
        if (payPresenter != null) {
            payPresenter.register();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishWithSuccess();
    }

    final void finishWithSuccess() {
        // Without a payOrderId extra, cancelContract is skipped and only the result is reported.
        if (resultExtras.containsKey("payOrderId")) {
            String order = resultExtras.getString("payOrderId");
            payPresenter.cancelContract(order);
        }
        // 通知来源
        PayResultNotifier.notifyResult(SNRechargePay.SDKResult.SUCCESS);
    }

}
