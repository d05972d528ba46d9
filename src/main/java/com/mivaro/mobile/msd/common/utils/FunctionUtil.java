package com.mivaro.mobile.msd.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Small helpers of the goods and order screens: the call dialog, dip conversion, phone number
 * check, md5 and the cart's sales type.
 */
public final class FunctionUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private FunctionUtil() {
    }

    /**
     * Asks before calling tel: the left button closes the dialog, the right one opens the dialer.
     * The eventTag names the call in the log.
     */
    public static void dialdialog(final Context context, final String tel, String message,
                                  String leftText, String rightText, final String eventTag) {
        if (context == null || TextUtils.isEmpty(tel)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(leftText, null)
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SuningLog.d("FunctionUtil", "dial " + eventTag);
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel.trim()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Whether s is a mobile phone number. */
    public static boolean checkingPhone(String s) {
        return !TextUtils.isEmpty(s) && MOBILE.matcher(s.trim()).matches();
    }

    /** The lower-case hex md5 of s. */
    public static String getMD5Str(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((s == null ? "" : s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /** The cart's sales type of a goods type code: "10" or none is 0, "11" is 1, "20" is 2. */
    public static String getSalesType(String code) {
        if (TextUtils.isEmpty(code) || "10".equals(code)) {
            return "0";
        } else if ("11".equals(code)) {
            return "1";
        } else if ("20".equals(code)) {
            return "2";
        }
        return code;
    }
}
