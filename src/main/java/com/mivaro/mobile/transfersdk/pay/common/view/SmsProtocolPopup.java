/*
 * Bottom popup that shows a protocol page in a WebView under a title. The base constructor
 * inflates the layout and runs initViews and initListeners; loadProtocol then sets the title and
 * loads the page while a progress bar tracks loading, and a tap on the bottom area or on the
 * content root dismisses the popup.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;

/**
 * 
 * 短信协议Popup
 */
public class SmsProtocolPopup extends BasePopupWindow implements View.OnClickListener {


    private RelativeLayout bottomLayout;
    private TextView titleText;
    private WebView webView;
    ProgressBar progressBar;

    public SmsProtocolPopup(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.transfer_sms_pop_fragment, null), width, height);
    }

    @Override
    public void initViews() {
        bottomLayout = (RelativeLayout) getView(R.id.sdk2_pop_bottom);
        titleText = (TextView) getView(R.id.sdk_protol_title);
        webView = (WebView) getView(R.id.sdk_wv_pop_sdk);
        progressBar = (ProgressBar) getView(R.id.sdk_pb_pop_loading);
    }

    @Override
    public void initListeners() {
        bottomLayout.setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Each call installs a new WebChromeClient, replacing the previous one, and makes the WebView
     * full width with its height following the page content.
     */
    public void loadProtocol(String protocolUrl, String title) {
        titleText.setText(title);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 shows and updates the bar, so 40 shows it filled to 40;
                // exactly 100 hides it.
                if (newProgress != 100) {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // 设置进度值
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        webView.loadUrl(protocolUrl);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
    /**
     * Anchors the popup to the bottom of the parent's window with no offset.
     */
    public void showAtBottom(View parent){
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    
    

}
