/*
 * Watches the pay flow's URLs for their step markers. Step 3 URLs that carry an order id are
 * consumed after b2cOrderId is read. Step 4 URLs are consumed and show a dialog whose confirm
 * button opens the order list and closes the host activity. Other URLs return false.
 */
package com.mivaro.mobile.msd.host.webview.redirect;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.mivaro.mobile.msd.host.webview.BusyWebView;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.utils.CustomDialog;
import com.mivaro.mobile.msd.utils.DialogUtils;

/**
 * 订单跳转
 */
public class OrderHelper extends UrlRedirectHelper {
    private static String MOBILE_GO_PAY = "mobileGoPay.tp";
    private static String MOBILE_STEP_THREE = "paystep=3";
    private static String MOBILE_STEP_FOUR = "paystep=4";
    private static String MOBILE_ORDER_ID = "b2cOrderId";

    public OrderHelper(BusyWebView busyWebView) {
        super(busyWebView);
    }

    @Override
    public boolean redirect(WebView webView, String url) {
        boolean result = false;

        String[] array = url.split(":");
        // All three markers may appear anywhere as substrings. Step 3 is tested first, so a URL
        // containing both paystep=3 and paystep=4 is handled as step 3.
        if (url.contains(MOBILE_GO_PAY) && url.contains(MOBILE_STEP_THREE) &&
                url.contains(MOBILE_ORDER_ID)) {
            // Splits the whole URL on "&" and takes the text after the first "=" in the first
            // piece containing b2cOrderId; "...&b2cOrderId=123&x=1" gives "123".
            String[] split = url.split("&");
            String orderId = "";
            for (String str : split) {
                if (str.contains(MOBILE_ORDER_ID)) {
                    orderId = str.split("=")[1];
                    break;
                }
            }
            if (!TextUtils.isEmpty(orderId)) {
            }
            result = true;
        } else if (url.contains(MOBILE_GO_PAY) && url.contains
                (MOBILE_STEP_FOUR) && url.contains(MOBILE_ORDER_ID)) {
            result = true;
            displayDialogAfterSuccess();
        }
        return result;
    }

    private void displayDialogAfterSuccess() {
        CustomDialog customDialog = (CustomDialog) DialogUtils.createDialog(getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order list is started before the host activity is finished, so the
                        // launch comes from a live activity.
                        queryOrder();
                        getActivity().finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

        // The title and both button texts are read from string resources of the host activity.
        DialogUtils.setupDialog(getActivity(), customDialog, null,
                getActivity().getResources().getString(2131166496),
                getActivity().getResources().getString(2131166481),
                getActivity().getResources().getString(2131166467));

        // Returning true for every key consumes all key events, so the back key cannot dismiss the
        // dialog and only its buttons close it.
        customDialog.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

                }
                return true;
            }
        });
    }

    final void queryOrder() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyOrderListActivity.class);
        // CLEAR_TOP reuses an order list already in the task and removes the activities above it.
        // The updateAgain and fromFlag extras travel with the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("updateAgain", true);
        intent.putExtra("fromFlag", "afterSuccess");
        getActivity().startActivity(intent);
    }
}
