package com.mivaro.mobile.faceid;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Face liveness check: it films the user doing actions (blink, open mouth, turn the head) and
 * hands the pictures to the flow through the ILiveness callback. The detector comes with the
 * face recognition library, which this build does not carry, so a check started here only tells
 * the user it is not available and captures nothing; the getters stay empty.
 */
public class LivenessUtil {

    public static final LivenessUtil instance = new LivenessUtil();

    private Context context;
    private ILiveness callback;
    private String delta = "";
    private byte[] image_action1;
    private byte[] image_action2;
    private byte[] image_action3;
    private byte[] image_env;
    private byte[] image_best;

    private LivenessUtil() {
    }

    public void callLiveness(Context context, ILiveness callback) {
        this.context = context;
        this.callback = callback;
        clear();
        if (context != null) {
            Toast.makeText(context, "当前设备不支持人脸识别", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the check again with the same callback.
     */
    public void retryLiveness() {
        callLiveness(context, callback);
    }

    /**
     * Ends the check and forgets its pictures.
     */
    public void closeLive(Context context) {
        clear();
        callback = null;
    }

    private void clear() {
        delta = "";
        image_action1 = null;
        image_action2 = null;
        image_action3 = null;
        image_env = null;
        image_best = null;
    }

    /**
     * The screen the check runs over, for dialogs about it; null when it was started without one.
     */
    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    public String getDelta() {
        return delta;
    }

    public byte[] getImage_action1() {
        return image_action1;
    }

    public byte[] getImage_action2() {
        return image_action2;
    }

    public byte[] getImage_action3() {
        return image_action3;
    }

    public byte[] getImage_env() {
        return image_env;
    }

    public byte[] getImage_best() {
        return image_best;
    }
}
