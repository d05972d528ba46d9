/*
 * Shows the face-identification agreement, stored as an HTML asset, in a WebView after reading it
 * as UTF-8 text.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivaro.mobile.advancedauth.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class AdvancedAuthTreatyActivity extends AdvancedAuthBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advanced_auth_treaty);

        WebView webView = (WebView) findViewById(R.id.webView);
        // Single-column layout, and the WebView saves neither passwords nor form data.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);

        String context = readAssetText("FaceIdentifyProtocol.html");

        // The HTML is passed inline with an empty base URL and history URL.
        webView.loadDataWithBaseURL("", context, "text/html", "utf-8", "");
    }

    /**
     * Reads into a buffer sized by available(), using a single read call. If opening or reading
     * throws, it returns the empty initial result, and the stream is closed in every case it was
     * opened.
     */
    public String readAssetText(String path) {

        String result = "";
        InputStream in = null;

        try {
            in = getResources().getAssets().open(path);

            byte[] buffer = new byte[in.available()];

            in.read(buffer);

            result = EncodingUtils.getString(buffer, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
