/*
 * Shows the credit-pay screen in a bottom-sheet activity. The credit cashier response bean comes
 * from saved state when the activity is recreated, or from the SNPay singleton on a fresh start; a
 * fresh start without a bean exits the SDK with ERROR. initCreditFragment picks one of three
 * credit fragments from the bean's simplePass value, and a result for request 11 can change that
 * value and rebuild the screen. Back presses go to the fragments first and end the SDK with ABORT
 * when none handles them.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.CashierCreditResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.creditPay.CreditDenseFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.creditPay.CreditPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.creditPay.CreditSimpleFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager.BackHandlerHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

public class CreditPayEnteryActivity extends PayBaseSheetActivity {

    /**
     * Response bean read by every method. It is saved under "cashierBean" so recreation can
     * restore it without going back to the singleton.
     */
    private CashierCreditResponseInfoBean cashierPrepaResponseInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            cashierPrepaResponseInfoBean = savedInstanceState.getParcelable("cashierBean");
            initCreditFragment();
        } else {
            cashierPrepaResponseInfoBean = SNPay.getInstance().getWillResponseInfoBean();
            if (cashierPrepaResponseInfoBean != null) {
                initCreditFragment();
            } else {
                SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
            }
        }

    }

    /**
     * 根据返回数据判断显示信用卡展示页面
     */

    public void initCreditFragment() {

        // Each branch tags the new fragment with its class simple name and uses the same slide-up
        // animation resource.
        String simplePass = cashierPrepaResponseInfoBean.getSimplePass();

        //1取简单 2取密集 其他走默认页面
        if (simplePass.equals("1")) {
            CreditSimpleFragment newCreditFragment = new CreditSimpleFragment();
            replaceFragmentWithAnim(newCreditFragment, CreditSimpleFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
        } else if (simplePass.equals("2")) {
            CreditDenseFragment newCreditFragment = new CreditDenseFragment();
            replaceFragmentWithAnim(newCreditFragment, CreditDenseFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
        } else {
            CreditPayFragment newCreditFragment = new CreditPayFragment();
            replaceFragmentWithAnim(newCreditFragment, CreditPayFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.i("jone", "onSaveInstanceState");
        outState.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
    }

    /**
     * Activity响应返回按钮后调用此方法，在此方法中判断Fragment的返回栈
     */
    @Override
    public void onBackPressed() {
        // handleBackPress returns false when no fragment consumed the back press; only then is the
        // whole SDK closed with ABORT.
        if (!BackHandlerHelper.handleBackPress(this)) {
            SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 11 that carries a SpecialSecurityInfoBean is
        // used. Its simplePass overwrites the bean's, and initCreditFragment then shows the
        // matching fragment, for example "2" switches to CreditDenseFragment.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getParcelableExtra("specialSecurityInfoBean") != null) {
                SpecialSecurityInfoBean specialSecurityInfoBean = data.getParcelableExtra("specialSecurityInfoBean");
                cashierPrepaResponseInfoBean.setSimplePass(specialSecurityInfoBean.getSimplePass());
                initCreditFragment();
            }
        }
    }
}
