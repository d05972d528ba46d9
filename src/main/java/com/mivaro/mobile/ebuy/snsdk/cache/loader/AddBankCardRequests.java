package com.mivaro.mobile.ebuy.snsdk.cache.loader;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The image loader's network load: fetches the bytes of an image url.
 */
public class AddBankCardRequests {

    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * The bytes at url, as a QuickAuthResponse; unsuccessful for an empty url, an http error or a
     * failed connection.
     */
    public Object load(String url) {
        if (url == null || url.length() == 0) {
            return new QuickAuthResponse(false, null);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.startsWith("//") ? "https:" + url : url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() / 100 != 2) {
                return new QuickAuthResponse(false, null);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return new QuickAuthResponse(true, out.toByteArray());
        } catch (IOException e) {
            SuningLog.e("AddBankCardRequests", e);
            return new QuickAuthResponse(false, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
