package com.mivaro.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The slider captcha an action needs before it may go on. The captcha is served by the captcha
 * service of the environment; this build has no captcha service, so each init reports
 * snDialogOnError to the listener (which is set right after init) and the action does not go on.
 */
public final class SnCaptchaApp {

    public interface SnListener {
        /** The captcha was solved; result goes with the retried request. */
        void snGetDialogResult(String result);

        void snDialogReady();

        void snDialogClose();

        void snDialogOnError();

        void snDialogSuccess();

        void snCancelDialog();
    }

    private static final String TAG = "SnCaptchaApp";
    private static final SnCaptchaApp instance = new SnCaptchaApp();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SnListener listener;

    private SnCaptchaApp() {
    }

    public static SnCaptchaApp getInstance() {
        return instance;
    }

    /**
     * Asks for the captcha of notifyId in the environment env (width and height 0 for the
     * default size).
     */
    public void init(Context context, String notifyId, int width, int height, String env) {
        Log.w(TAG, "no captcha service for " + env + ", captcha " + notifyId + " not shown");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.snDialogOnError();
                }
            }
        });
    }

    public void setSnListener(SnListener listener) {
        this.listener = listener;
    }
}
