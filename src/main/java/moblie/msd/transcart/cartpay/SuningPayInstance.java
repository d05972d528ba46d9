/*
 * Lazily created singleton whose goToPay builds a fresh SuningPayUtils per call from the activity,
 * bundle and listener, then starts the payment. destory clears the shared reference, so the next
 * getInstance creates a new object.
 */
package moblie.msd.transcart.cartpay;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.msd.service.trans.TransPayService;

public class SuningPayInstance {

    private static SuningPayInstance suningPayInstance = null;

    private SuningPayInstance() {

    }

    public void destory() {
        suningPayInstance = null;
    }

    public synchronized static SuningPayInstance getInstance() {
        if (suningPayInstance == null) {
            suningPayInstance = new SuningPayInstance();
        }
        return suningPayInstance;
    }

    public void goToPay(Activity activity, Bundle bundle, TransPayService.OnPayResultListener listener) {

        SuningPayUtils suningPayUtils = new SuningPayUtils(activity, bundle, listener);
        suningPayUtils.skipToSdkApp();

    }

}
