package com.mivaro.epa_plugin.scan_code;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;

import java.util.Map;

/**
 * 向商户付款: a merchant's code was scanned (extra "merchantData"); the user types the amount, an
 * order to the merchant is made and paid at the cashier. RESULT_OK with data once it is paid,
 * RESULT_CANCELED when the user leaves.
 */
public class MerchantActivity extends EPAPluginBaseActivity {

    private ScanCodeTransfer merchant;
    private EditText amountEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_merchant);
        setHeadTitle("付款");
        merchant = (ScanCodeTransfer) getIntent().getSerializableExtra("merchantData");
        if (merchant == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.merchant_name)).setText(merchant.merchantName);
        amountEdit = (EditText) findViewById(R.id.merchant_amount);
        findViewById(R.id.merchant_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    private void createOrder() {
        String amount = amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show("请输入付款金额");
            return;
        }
        ProgressHelper.getInstance().showProgress(activity);
        new ScanCodeManager().createMerchantOrder(merchant.merchantCode, amount, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                ProgressHelper.getInstance().dismissProgress();
                if (ActivityUtils.isActivityInvalid(activity)) {
                    return;
                }
                if ("0000".equals(response.getResponseCode())) {
                    pay(response.getJSONObjectData().optString("merchantOrderId", ""));
                } else if ("5015".equals(response.getResponseCode())) {
                    toLogin();
                } else {
                    ToastUtils.show(response.getResponseMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressHelper.getInstance().dismissProgress();
                ToastUtils.show(NetErrorHelper.getErrorMessage(error));
            }
        });
    }

    private void pay(String merchantOrderId) {
        SNPay.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(SNPay.SDKResult result, Map<String, Object> data) {
                if (ActivityUtils.isActivityInvalid(activity)) {
                    return;
                }
                if (result == SNPay.SDKResult.SUCCESS) {
                    activity.setResult(RESULT_OK, new Intent());
                    finish();
                } else if (result == SNPay.SDKResult.NEEDLOGON) {
                    toLogin();
                }
            }
        });
        Bundle order = new Bundle();
        order.putStringArray("merchantOrderIds", new String[] {merchantOrderId});
        SNPay.getInstance().pay(order, activity);
    }
}
