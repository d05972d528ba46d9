package com.mivaro.mobile.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.mivaro.mobile.sdk.logger.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.sourceforge.pinyin4j.PinyinHelper;

/** Small helpers used across the app. */
public class FunctionUtils {

    /** Reads the stream to its end as UTF-8 and closes it. */
    public static String inputStream2String(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * The upper case initial that a name is sorted under: a latin letter as it is, a Chinese
     * character by the first letter of its pinyin, anything else '#'.
     */
    public static char getFirstLetter(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toUpperCase(c);
        }
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
                return Character.toUpperCase(pinyin[0].charAt(0));
            }
        } catch (Exception e) {
            LogX.je("FunctionUtils", e);
        }
        return '#';
    }

    /** An id of this device: the Android id, as the device id is not readable without permission. */
    @SuppressLint("HardwareIds")
    public static String getTelphoneIMEI(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Opens the given screen. */
    public static void redirectActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static void redirectActivity(Activity activity, Class<?> target, Intent extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
