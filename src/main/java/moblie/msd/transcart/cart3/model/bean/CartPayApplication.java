package moblie.msd.transcart.cart3.model.bean;

import android.os.Handler;

/**
 * Holds the handler that waits for a third-party pay result: the pay assistant sets it before it
 * hands the order to WeChat or the bank app, and the result's entry activity posts the result
 * code to it (msg.what).
 */
public class CartPayApplication {
    private static final CartPayApplication INSTANCE = new CartPayApplication();

    private Handler mAuthHandler;

    public static CartPayApplication getInstance() {
        return INSTANCE;
    }

    public void setAuthHandler(Handler handler) {
        this.mAuthHandler = handler;
    }

    public Handler getAuthHandler() {
        return mAuthHandler;
    }
}
