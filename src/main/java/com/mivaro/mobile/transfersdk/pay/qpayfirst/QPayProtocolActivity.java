/*
 * Shows a protocol page in a WebView. The title comes from the "name" extra, or from a default
 * string when that key is absent. The page comes from the "url" extra and is loaded into the
 * content frame of the base layout.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;

public class QPayProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent()!=null && getIntent().getExtras()!=null) {
            if (getIntent().getExtras().containsKey("name")) {
                setTitleText(getIntent().getExtras().getString("name"));
            } else {
                setTitleRes(R.string.paysdk_qpay_protocol_title);
            }
        }

        // Relies on BaseActivity's layout order: child 1 of the base FrameLayout is a LinearLayout
        // whose child 1 is the content FrameLayout; a different order makes these casts throw
        // ClassCastException.
        FrameLayout baseLayout = (FrameLayout) this.getBaseLayout();
        LinearLayout contentLayout = (LinearLayout)baseLayout.getChildAt(1);
        FrameLayout content = (FrameLayout)contentLayout.getChildAt(1);

        WebView webView = new WebView(this);
        WebSettings setting = webView.getSettings();
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        setting.setSavePassword(false);
        try {
            // removeJavascriptInterface exists from API 11, so the calls are guarded by the SDK
            // check, and any exception from them is caught so the page still loads.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibilityTraversal");
                webView.removeJavascriptInterface("accessibility");
            }
        } catch (Exception e) {

        }
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getExtras().getString("url"));
        content.addView(webView);


    }

}
