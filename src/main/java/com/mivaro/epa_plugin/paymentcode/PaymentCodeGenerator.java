package com.mivaro.epa_plugin.paymentcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * The payment code: its number and its pictures (a CODE-128 bar code and a QR code).
 */
public class PaymentCodeGenerator {

    /**
     * The number a cashier scans for the user's payment authorisation: the authorisation id and a
     * counter of the current minute, so the number changes each minute.
     */
    public static String setSessionId(String payAuthId) {
        long minute = System.currentTimeMillis() / 60000L;
        String counter = String.valueOf(minute % 1000000L);
        while (counter.length() < 6) {
            counter = "0" + counter;
        }
        return payAuthId + counter;
    }

    public static Bitmap generateBarCode(String code, int width, int height) {
        return encode(code, BarcodeFormat.CODE_128, width, height);
    }

    public static Bitmap generateQrCode(String code, int width, int height) {
        return encode(code, BarcodeFormat.QR_CODE, width, height);
    }

    private static Bitmap encode(String code, BarcodeFormat format, int width, int height) {
        if (TextUtils.isEmpty(code) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(code, format, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
