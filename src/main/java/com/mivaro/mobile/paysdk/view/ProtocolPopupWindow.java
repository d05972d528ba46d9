package com.mivaro.mobile.paysdk.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.R;

/**
 * A sheet from the bottom of the screen showing an agreement or help page with its title. Tapping
 * outside the page or the close button closes it.
 */
public class ProtocolPopupWindow extends PopupWindow {

    /**
     * Height in pixels the next sheet's page gets; 0 lets the page take the height it needs.
     */
    public static int instanceCount;

    private final TextView titleView;
    private final WebView webView;
    private final ProgressBar progressBar;

    public ProtocolPopupWindow(Activity activity, int width, int height) {
        super(LayoutInflater.from(activity).inflate(R.layout.sdk2_popup_window, null), width, height, true);
        View root = getContentView();
        titleView = (TextView) root.findViewById(R.id.sdk_protol_title);
        webView = (WebView) root.findViewById(R.id.sdk_wv_pop_sdk);
        progressBar = (ProgressBar) root.findViewById(R.id.sdk_pb_pop_loading);
        webView.getSettings().setSavePassword(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        if (instanceCount > 0) {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.height = instanceCount;
            webView.setLayoutParams(params);
        }
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        root.setOnClickListener(close);
        root.findViewById(R.id.sdk2_pop_bottom).setOnClickListener(close);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.PopupAnimBottom);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                webView.stopLoading();
                webView.destroy();
            }
        });
    }

    public void loadProtocol(String url, String title) {
        titleView.setText(title);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress > 90) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.loadUrl(url);
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
