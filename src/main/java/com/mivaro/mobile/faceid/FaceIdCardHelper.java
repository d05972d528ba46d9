package com.mivaro.mobile.faceid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Runs the ID card scan (IDCardScanActivity) for a flow and keeps what it captured: both sides as
 * bitmaps and as JPEG data. The scan screen stays open after the back side is taken, so the flow
 * can show its progress there; clearIdImages / release close it.
 */
public class FaceIdCardHelper {

    public static final FaceIdCardHelper instance = new FaceIdCardHelper();

    /** Broadcast action that closes the scan screen. */
    static final String ACTION_FINISH = "com.mivaro.mobile.faceid.IDCardScanActivity.finish";

    public static Bitmap frontImage;
    public static byte[] frontImageData;
    public static Bitmap backImage;
    public static byte[] backImageData;

    /** The flow's callback, read by the scan screen when it opens. */
    public FaceIdConfirmCallback confirmCallback;
    /** The open scan screen, null when none. */
    public IDCardScanActivity scanActivity;
    private Activity starter;

    private FaceIdCardHelper() {
    }

    /**
     * Drops the captured pictures.
     */
    public static void reset() {
        frontImage = null;
        frontImageData = null;
        backImage = null;
        backImageData = null;
    }

    public byte[] getIdFrontImage() {
        return frontImageData;
    }

    public byte[] getIdBackImage() {
        return backImageData;
    }

    /**
     * Drops the pictures and closes the scan screen.
     */
    public void clearIdImages(Context context) {
        reset();
        if (context != null) {
            context.sendBroadcast(new Intent(ACTION_FINISH).setPackage(context.getPackageName()));
        }
    }

    /**
     * Opens the scan; callback runs when the user confirms both sides.
     */
    public void confirmFaceId(Context context, FaceIdConfirmCallback callback) {
        confirmCallback = callback;
        starter = context instanceof Activity ? (Activity) context : null;
        Intent intent = new Intent(context, IDCardScanActivity.class);
        intent.putExtra("needfinish", false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The scan screen while it is open, else the screen that started the scan.
     */
    public Activity getActivity() {
        return scanActivity != null ? scanActivity : starter;
    }

    /**
     * The scan as web pages use it: start, read both sides, retry, release.
     */
    public static class Session {

        public static void startCapture(Context context, FaceIdConfirmCallback callback) {
            instance.confirmFaceId(context, callback);
        }

        public static Activity getActivity() {
            return instance.getActivity();
        }

        public static byte[] getIdentityFront() {
            return frontImageData;
        }

        public static byte[] getIdentityBack() {
            return backImageData;
        }

        /**
         * Starts the scan again from the front side.
         */
        public static void retry() {
            if (instance.scanActivity != null) {
                instance.scanActivity.retry();
            }
        }

        public static void release(Context context) {
            instance.clearIdImages(context);
            instance.confirmCallback = null;
        }
    }
}
