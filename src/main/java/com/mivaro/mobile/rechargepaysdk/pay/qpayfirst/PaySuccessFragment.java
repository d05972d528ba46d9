/*
 * Shows the payment-success screen. It inflates the layout and sets the title, then writes the
 * "totalFee" argument into a sentence. The amount is formatted by AmountUtils and drawn in a
 * highlighted colour.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.AmountUtils;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;

/**
 * 支付成功
 */

public class PaySuccessFragment extends BaseFragment2 {
    public static final String TAG = PaySuccessFragment.class.getSimpleName();
    private TextView tipView;
    private Bundle payBundle;
    private Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recharge_fragment_paysuccess_layout, container, false);
        // interceptClicks comes from BaseFragment2 and is applied to the root before initView
        // wires the child views.
        interceptClicks(rootView);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        setTitle(ResourceUtil.getString(R.string.paysdk_small_pay_headtitle));
        // Arguments are required: a null Bundle throws NullPointerException at the getString call
        // below, before anything is shown.
        payBundle = getArguments();
        tipView = (TextView) rootView.findViewById(R.id.tv_pay_success);
        String totalFee = AmountUtils.formatAmount(payBundle.getString("totalFee"));
        // Html.fromHtml lets only the amount take the font colour, while the surrounding text
        // keeps the TextView's own style.
        tipView.setText(Html.fromHtml("成功支付<font color=\"#ff5a00\">" + totalFee + "</font>元"));

        nextButton = (Button) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
