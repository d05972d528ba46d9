/*
 * Shows a prompt to turn on small-amount password-free payment, with its wording taken from the
 * hosting activity's intent. onCreateView binds the views first and then fills them from the
 * extras "tipMsg" and "jotPayAgreement". Each clickable view leads somewhere different. Skipping
 * exits the SDK. Declining permanently stores a preference flag and then exits. The main button
 * hands off to PasswordLauncher, and the tip label opens a dialog showing the agreement text.
 */
package com.mivaro.mobile.paysdk.pay.password.flashingpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.password.launcher.PasswordLauncher;

public class FlashingPayFragment extends BaseFragment implements View.OnClickListener {
    private TextView jotPayLabel;
    private TextView jotPayTipLabel;
    private TextView missLabel;
    private TextView noAskLabel;
    private Button jotPayButton;
    /**
     * Agreement text for the tip dialog. After initData it is never null, holding "" when the
     * extra is missing or empty.
     */
    private String jotPayAgreement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.paysdk2_fragment_jotpay, null);
        interceptViewClickListener(fragView);
        initViews(fragView);
        // Must come after initViews, because initData writes into jotPayLabel and that field is
        // null until it is bound.
        initData();
        return fragView;
    }

    private void initViews(View fragView) {
        jotPayLabel = (TextView) fragView.findViewById(R.id.paysdk_jotpay_lab);
        jotPayTipLabel = (TextView) fragView.findViewById(R.id.paysdk_jotpay_tip_lab);
        missLabel = (TextView) fragView.findViewById(R.id.paysdk_miss_lab);
        noAskLabel = (TextView) fragView.findViewById(R.id.paysdk_noask_lab);
        jotPayButton = (Button) fragView.findViewById(R.id.paysdk_jotpay_btn);
        jotPayTipLabel.setOnClickListener(this);
        missLabel.setOnClickListener(this);
        noAskLabel.setOnClickListener(this);
        jotPayButton.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        String jotPayTip = intent.getStringExtra("tipMsg");
        String jotPayAgreementStr = intent.getStringExtra("jotPayAgreement");
        // Turns both a missing extra and an empty string into "", so setContent later always gets
        // a non-null value.
        if (TextUtils.isEmpty(jotPayAgreementStr)) {
            jotPayAgreement = "";
        } else {
            jotPayAgreement = jotPayAgreementStr;
        }
        // A missing or empty tipMsg falls back to a built-in default line about the 500 yuan
        // limit.
        if (!TextUtils.isEmpty(jotPayTip)) {
            jotPayLabel.setText(jotPayTip);
        } else {
            jotPayLabel.setText("开启小额免密,单笔≤500元免输支付密码");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.paysdk_miss_lab) {
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        } else if (v.getId() == R.id.paysdk_noask_lab) {
            // The "flashingPaySwitch" flag is written as true before exiting, so the choice is
            // already saved when the SDK closes.
            SdkPreferenceUtil.putBoolean(CashierApplication.getInstance(), "flashingPaySwitch", true);
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        } else if (v.getId() == R.id.paysdk_jotpay_btn) {
            // Unlike the other options, this branch does not exit the SDK here. It passes true and
            // this fragment to PasswordLauncher, which continues the flow.
            new PasswordLauncher().openJotPayPassword(true, this);
        } else if (v.getId() == R.id.paysdk_jotpay_tip_lab) {
            Bundle bundle = new Bundle();
            // The dialog is set up through static setters on a Bundle and has one left button
            // labelled from a string resource.
            CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_flashing_pay_tip_confirm_text);
            CustomDialog.setContent(bundle, jotPayAgreement);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.dismissDialog();
                }
            });
            // With setCancelable(false), back and outside taps are ignored, so the dialog only
            // closes through its button, which calls dismissDialog.
            CustomDialog.show(getFragmentManager(), bundle).setCancelable(false);
        }
    }
}
