package com.mivaro.mobile.faceid.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.Toast;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.mivaro.mobile.faceid.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the ID card scan screen: the detector's model, the guide tips and the picture data.
 */
public class GuideUtil {

    private static Toast guideToast;

    /**
     * The card detector's model (raw resource idcardmodel); null when it cannot be read.
     */
    public static byte[] readModel(Context context) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.idcardmodel);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
    }

    /**
     * A guide for the user in the middle of the screen; it replaces the one showing.
     */
    public static void showGuide(Activity activity, String guide) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (guideToast != null) {
            guideToast.cancel();
        }
        guideToast = Toast.makeText(activity, guide, Toast.LENGTH_SHORT);
        guideToast.setGravity(Gravity.CENTER, 0, 0);
        guideToast.show();
    }

    /**
     * The guide for a frame the detector turned down.
     */
    public static String getFailedTip(IDCardQualityResult.IDCardFailedType type, IDCardAttr.IDCardSide side) {
        String card = IDCardAttr.IDCardSide.IDCARD_SIDE_BACK == side ? "身份证反面" : "身份证正面";
        return "请将" + card + "放入框内，保持清晰、无反光";
    }

    /**
     * The picture as JPEG data for the upload; null for no picture.
     */
    public static byte[] encodeImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * Tells the user both sides are taken.
     */
    public static void onScanComplete(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showGuide(activity, "拍摄完成");
            }
        });
    }
}
