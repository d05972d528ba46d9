/*
 * Shows the payment-success screen and ends the SDK with a success result when its button is
 * tapped. onCreateView inflates the layout, then initView reads the "totalFee", "salesDesc" and
 * "uuid" values from the fragment arguments and uses them to fill the amount line, an optional
 * sales line and a tip. Arguments must be set before the view is created, because initView reads
 * them with no null check.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;

public class PaySuccessFragment extends BaseFragment {
    public static final String TAG = PaySuccessFragment.class.getSimpleName();
    private Button mNext;
    private TextView mTvPaySuccess;
    private TextView mTextViewTip;
    Bundle mBundle;
    /**
     * Starts empty, so a missing or empty fee puts an empty amount in the message instead of the
     * text "null".
     */
    private String totalFee = "";
    private TextView mTextViewSales;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View paySuccessView = inflater.inflate(R.layout.paysdk_fragment_paysuccess_layout, container, false);
        interceptViewClickListener(paySuccessView);
        initView(paySuccessView);
        return paySuccessView;
    }

    private void initView(View convertView) {
        setHeadTitle(ResUtil.getString(R.string.paysdk_small_pay_headtitle));
        mBundle = getArguments();
        mTvPaySuccess = (TextView) convertView.findViewById(R.id.tv_pay_success);
        mTextViewTip = (TextView) convertView.findViewById(R.id.tv_pay_success_tip);
        mTextViewSales = (TextView) convertView.findViewById(R.id.tv_sales);
        if (!TextUtils.isEmpty(mBundle.getString("totalFee"))) {
            // The raw argument is converted with StringUtil.fenToYuan before display. The field
            // keeps its default when the argument is absent.
            totalFee = StringUtil.fenToYuan(mBundle.getString("totalFee"));
        }
        if (!TextUtils.isEmpty(mBundle.getString("salesDesc"))) {
            mTextViewSales.setVisibility(View.VISIBLE);
            mTextViewSales.setText(mBundle.getString("salesDesc"));
        } else {
            mTextViewSales.setVisibility(View.GONE);
        }
        String tipStr = "";
        // The tip depends only on whether a "uuid" argument is present and non-empty. Its value is
        // never shown.
        if (!TextUtils.isEmpty(mBundle.getString("uuid"))) {
            tipStr = ResUtil.getString(R.string.paysdk_mobile_pwd_sucess_tip);
        } else {
            tipStr = ResUtil.getString(R.string.paysdk_setting_password_tip);
        }
        // Html.fromHtml renders the amount in an orange font inside the fixed sentence.
        mTvPaySuccess.setText(Html.fromHtml("成功支付<font color=\"#ff5a00\">" + totalFee + "</font>元"));
        mTextViewTip.setText(tipStr);
        mNext = (Button) convertView.findViewById(R.id.next);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the whole SDK with SUCCESS rather than just closing this fragment.
                SDKUtils.exitSDK(SDKResult.SUCCESS);
            }
        });
    }
}
