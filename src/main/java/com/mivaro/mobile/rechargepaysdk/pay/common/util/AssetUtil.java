package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the SDK's files from the app's assets.
 */
public class AssetUtil {

    /** Provinces, cities and districts for the address picker. */
    private static final String CITY_FILE = "rechargesdk_city.json";

    /**
     * The city list as JSON text ({"citylist":[{"p":..,"c":[{"n":..,"a":[{"s":..}]}]}]}), or ""
     * when it cannot be read.
     */
    public static String readCityJson(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(CITY_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.printStackTrace(e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
