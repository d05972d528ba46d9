/*
 * Shows the payment result page: a title, the paid amount taken from the arguments, an optional
 * sales description and a next button.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.utils.BundleUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;

public class PaySuccessFragment extends BaseFragment2 {
    public static final String TAG = PaySuccessFragment.class.getSimpleName();

    private TextView successText;
    private TextView salesView;

    private Button nextButton;

    /**
     * Arguments Bundle read in initViews; it must carry totalFee and may carry salesDesc.
     */
    private Bundle args;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.transfer_fragment_paysuccess_layout, container, false);
        interceptClicks(rootView);
        initViews(rootView);
        return rootView;
    }

    /**
     * 初始化界面控件。
     */
    private void initViews(View rootView) {
        setTitleText(ResourceUtils.getString(R.string.paysdk_small_pay_headtitle));
        args = getArguments();
        successText = (TextView) rootView.findViewById(R.id.tv_pay_success);
        salesView = (TextView) rootView.findViewById(R.id.tv_sales);
        // The sales line is shown only for a non-empty salesDesc; null or "" hides it.
        if (!TextUtils.isEmpty(args.getString("salesDesc"))) {
            salesView.setVisibility(View.VISIBLE);
            salesView.setText(args.getString("salesDesc"));
        } else {
            salesView.setVisibility(View.GONE);
        }
        String totalFee = args.getString("totalFee");
        String formattedFee = BundleUtils.formatAmount(totalFee);
        // Html.fromHtml turns the font tag into styled text, so only the formatted amount is drawn
        // in color #ff5a00, between the fixed text around it.
        successText.setText(Html.fromHtml("成功支付<font color=\"#ff5a00\">" + formattedFee + "</font>元"));

        nextButton = (Button) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }
}
