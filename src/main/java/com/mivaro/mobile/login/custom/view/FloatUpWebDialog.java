/*
 * Bottom-anchored dialog that shows one web page. The constructor only stores the context and URL;
 * onCreate inflates the web view layout, loads the URL through WebviewStatisticsUtils, wires the
 * close button and sizes the window.
 */
package com.mivaro.mobile.login.custom.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.mivaro.mobile.ebuy.snsdk.statistics.WebviewStatisticsUtils;
import com.mivaro.mobile.login.R;

/**
 * 从底部弹出的网页对话框
 */
public class FloatUpWebDialog extends Dialog{

    private Context context;
    private String url;

    public FloatUpWebDialog(Context context, String url) {
        super(context, R.style.dialog_float_up);
        this.context = context;
        this.url = url;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_float_up_webview, null, false);
        final WebView webView = (WebView) content.findViewById(R.id.wv_dialog_float_up);
        // removeJavascriptInterface exists only from Honeycomb on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            }
        WebviewStatisticsUtils.loadUrl(webView, url);
        content.findViewById(R.id.btn_dialog_float_up_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while showing, so extra taps after closing do nothing.
                if(isShowing()){
                    dismiss();
                }
            }
        });
        setContentView(content);
        WindowManager.LayoutParams window = getWindow().getAttributes();
        window.gravity = Gravity.BOTTOM;
        // Integer math multiplies before dividing: a 1920-pixel-tall display gives 17280 / 10 =
        // 1728 pixels.
        window.height = context.getResources().getDisplayMetrics().heightPixels * 9 / 10;
        // Touching outside the window also cancels the dialog.
        setCanceledOnTouchOutside(true);
    }
}
