/*
 * Hosts the pay-password retrieval flow and picks its first step from the launch extras. When
 * isQuickCard is true it opens RetrieveBankFragment with any passed card list, the flow type and
 * the cashier bean. Otherwise it opens RetrievePaySmsFragment directly with method "direct", the
 * SMS flag and the order id. A back press goes first to a PwdSetFragment if one is found, and
 * falls through to the default behaviour only when that fragment does not consume it.
 */
package com.mivaro.mobile.paysdk.pay.password.retrieve_paypwd;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.password.PwdSetFragment;

import java.io.Serializable;

public class RetrievePayPwdActivity extends BaseActivity {

    /** 快捷支付找回密码 */
    private boolean quickCard;
    /** 是否发送短信 接口返回 */
    private boolean sendSms;
    /** 找回密码方式 */
    private String findType;
    private CashierResponseInfoBean cashierBean;

    /**
     * Set when back falls through to the default handling, and cleared by RetrievePaySmsFragment
     * through setBackPressed.
     */
    private boolean backPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dismissHeadLeftBtn();
        setHeadTitle("找回支付密码");

        Intent intent = getIntent();
        // The extras bundle is read without a null check, so the activity must be started with
        // extras.
        Bundle extras = intent.getExtras();
        quickCard = extras.getBoolean("isQuickCard");
        sendSms = extras.getBoolean("isSendSMS");
        findType = extras.getString("findType");
        cashierBean = extras.getParcelable("cashierBean");


        if (quickCard) {
            Bundle bundle = new Bundle();
            // 是否带飞cardList的绑卡列表
            if (intent.getExtras().get("cardList") != null) {
                bundle.putSerializable("cardList", (Serializable) intent.getExtras().get("cardList"));
            }
            bundle.putString("findType", findType);
            if(cashierBean != null){
                bundle.putParcelable("cashierBean", cashierBean);
            }

            RetrieveBankFragment fragment = new RetrieveBankFragment();
            fragment.setArguments(bundle);
            initFragment(fragment);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("method", "direct");
            bundle.putString("findType", findType);
            bundle.putBoolean("isSendSMS",sendSms);
            // Same order id rule as the card screen: the cashier bean first, otherwise SNPay's
            // pending response.
            if(cashierBean != null ){
                bundle.putString("payOrderId",cashierBean.getOrderInfo().getPayOrderId());
            }else {
                bundle.putString("payOrderId", SNPay.getInstance().getWillResponseInfoBean().getOrderInfo().getPayOrderId());
            }
            RetrievePaySmsFragment fragment = new RetrievePaySmsFragment();
            fragment.setArguments(bundle);
            initFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        PwdSetFragment tag = (PwdSetFragment) mFragmentManager.findFragmentByTag(PwdSetFragment.TAG);
        // Example: on the password setup screen, if handleBackPressed returns true the press is
        // consumed there and the activity stays open.
        if (null == tag || !tag.handleBackPressed()) {
            backPressed = true;
            super.onBackPressed();
        }
    }

    public void setBackPressed(boolean backPressed) {
        this.backPressed = backPressed;
    }
}
