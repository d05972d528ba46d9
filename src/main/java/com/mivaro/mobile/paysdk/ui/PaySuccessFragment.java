/*
 * Shows the amount just paid and a button that opens the activation screen. It reads the total fee
 * from the shared prepare bean and keeps its arguments in a package-private field so
 * ActivateClickListener can pass them to EppActivateActivity.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.util.AmountFormatter;

/**
 * 支付成功界面
 */
public class PaySuccessFragment extends BaseFragment2 {
    public static final String TAG = PaySuccessFragment.class.getSimpleName();

    /**
     * The prepare bean.
     */
    private CashierPrepareResponseBean prepareBean;

    /**
     * The arguments.
     */
    Bundle arguments;

    /**
     * The text - paySuccess.
     */
    private TextView paySuccessText;

    /**
     * The button - next.
     */
    private Button nextButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sdk_fragment_paysuccess_layout, container, false);
        interceptClicks(rootView);
        initViews(rootView);
        return rootView;
    }

    /**
     * Initialize the views.
     */
    private void initViews(View rootView) {
        setTitle(getString(R.string.sdk_small_pay_headtitle));
        arguments = getArguments();
        // The prepare bean is a shared instance, the same one the payment screens read the order
        // from.
        prepareBean = CashierPrepareResponseBean.getInstance();
        paySuccessText = (TextView) rootView.findViewById(R.id.tv_pay_success);
        // Without a prepare bean, "0.00" is passed to the formatter in place of the total fee.
        String amount = AmountFormatter.formatAmount(
                prepareBean != null ? prepareBean.getOrderInfo().getTotalFee() : "0.00");
        // The amount is wrapped in a font tag so Html.fromHtml colours it; the text around it is
        // fixed.
        paySuccessText.setText(Html.fromHtml("成功支付" + "<font color=\"#ff5a00\">" + amount + "</font>" + "元"));
        nextButton = (Button) rootView.findViewById(R.id.next);
        // arguments is assigned above, before this listener can fire, since the listener forwards
        // that bundle.
        nextButton.setOnClickListener(new ActivateClickListener(this));
    }

}
