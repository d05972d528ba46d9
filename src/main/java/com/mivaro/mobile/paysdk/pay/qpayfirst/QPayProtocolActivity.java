/*
 * Shows a protocol page in a zoomable WebView placed inside the base activity's content frame. The
 * title comes from the "name" extra, or from a default string when that key is missing. The page
 * address comes from the "url" extra.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.statistics.tools.SNInstrumentation;

public class QPayProtocolActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("name")) {
                setHeadTitle(getIntent().getExtras().getString("name"));
            } else {
                setHeadTitle(R.string.paysdk_qpay_protocol_title);
            }
        }
        FrameLayout top_frame = (FrameLayout) getTopView();
        // Depends on BaseActivity's view layout: child 1 of the top FrameLayout is a LinearLayout,
        // and that layout's child 1 is the content frame. A change to that layout breaks these
        // casts.
        LinearLayout contentView = (LinearLayout) top_frame.getChildAt(1);

        FrameLayout contentFrame = (FrameLayout) contentView
                .getChildAt(1);

        // The WebView is created in code and sized to fill the content frame.
        WebView viewById = new WebView(this);
        WebSettings setting = viewById.getSettings();
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        viewById.setLayoutParams(params);
        // The URL is read from the "url" extra and loaded through SNInstrumentation.loadUrl.
        SNInstrumentation.loadUrl(viewById, getIntent().getExtras().getString("url"));
        contentFrame.addView(viewById);
    }
}
