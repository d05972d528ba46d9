/*
 * Hosts a web view for the WAP payment flow. It is started by PayAssistant.handleEppWapResult with
 * the order form HTML, order id, price and a cancel flag; if the intent or its extras are missing,
 * it finishes at once. It first loads a passport trust-login URL whose target is the configured
 * WAP pay URL, and page events go to EppWapPageLoadListener. buildOrderHtml wraps the received
 * form so that it submits itself. The back key and the quit button lead to the exit dialog or its
 * listeners, and onDestroy tears down the web view.
 */
package com.mivaro.mobile.msd.payselect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.tabhost.SuningTabActivity;
import com.mivaro.mobile.msd.host.webview.BusyWebView;
import com.mivaro.mobile.msd.model.SNNameValuePair;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.sdk.webview.SuningWebView;

import java.net.URLEncoder;
import java.util.ArrayList;

public class EppWapPayActivity extends BaseFragmentActivity {
    SuningWebView webView;

    PayAssistant payAssistant;

    ArrayList<SNNameValuePair> productIds;
    boolean finishIfCancel;

    private String orderInfo;
    String orderId;
    String orderPrice;

    @Override
    public void handleMessage(Message message) {
        if (payAssistant != null) {
            payAssistant.dispatchMessage(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.epp_wap_pay);
        setIsUseSatelliteMenu(false);

        Button btnQuit = (Button) findViewById(R.id.btn_quit);
        btnQuit.setOnClickListener(new EppWapButtonListener(this));
        TextView tvHeader = (TextView) findViewById(R.id.tv_header);
        tvHeader.setText(getString(R.string.home_pay_ing));
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }

        orderInfo = extras.getString("order_info");
        orderId = extras.getString("order_id");
        orderPrice = extras.getString("order_price");
        // True only when PayAssistant was started from PayFrom.ORDER.
        finishIfCancel = extras.getBoolean("finish_if_cancel");
        productIds = extras.getParcelableArrayList("product_ids_str");

        webView = (BusyWebView) findViewById(R.id.web_epp_wap_pay);
        webView.setOnPageLoadListener(new EppWapPageLoadListener(this));
        StringBuilder sbUrl = new StringBuilder();
        SuningEBuyConfig config = SuningEBuyConfig.getInstance();
        // targetUrl is URL-encoded so that the pay URL's own '?' and '&' do not split the outer
        // query string.
        sbUrl.append(config.mHttpsPassPortPrefix)
        .append("trustLogin?sysCode=epp&targetUrl=")
        .append(URLEncoder.encode(config.wapEppPayUrl))
        .append("&mode=restrict&cancelOptimize=true");
        webView.loadUrl(sbUrl.toString());
    }

    /**
     * Wraps the server's form markup in a page that submits the first form on load, then removes
     * every backslash, so escaped quotes like \" become ". A null orderInfo is inserted as the
     * text "null".
     */
    final String buildOrderHtml() {
        String data = "<html> <body onload=\"document.forms[0].submit()\">"
            + orderInfo + "</body> </html>";
        return data.replace("\\", "");
    }

    final void goToHome() {
        Intent intent = new Intent(" msd.tabChanedHome");
        intent.setClass(this, SuningTabActivity.class);
        // CLEAR_TOP finishes the activities above an existing tab host, this one included, and
        // returns to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Unlike Cart4Activity.openOrderList, this sets no CLEAR_TOP flag, so a new order list is
     * stacked on top.
     */
    final void goToOrderList() {
        Intent intent = new Intent();
        intent.setClass(this, MyOrderListActivity.class);
        intent.putExtra("updateAgain", true);
        intent.putExtra("fromFlag", "afterSuccess");
        startActivity(intent);
    }

    /**
     * Asks before leaving payment; ExitConfirmListener and ExitCancelListener receive this
     * activity and handle the two buttons.
     */
    final void showExitDialog() {
        DialogUtils.showDialog(this, DialogUtils.buildDialog(this, new ExitConfirmListener(this),
            new ExitCancelListener(this)), null,
            getString(R.string.alert_pay_abort), getString(R.string.continue_pay), getString(R.string.exit_pay));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Teardown order: clear the cache, detach from the parent, drop the children, then
            // destroy. Any exception, such as a null parent, is swallowed so that super.onDestroy
            // still runs.
            try {
                webView.clearCache(true);
                ((ViewGroup) webView.getParent()).removeAllViews();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // The first back press opens the exit dialog and consumes the event; all other keys get
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            showExitDialog();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
