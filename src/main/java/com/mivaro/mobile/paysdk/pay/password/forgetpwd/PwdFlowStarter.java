/*
 * Starts a password setup or reset by creating a new PwdResetRequest, attaching a listener for the
 * validation-rule reply, and requesting the rule for the order's pay order id. The cashier
 * variants also copy the merchant order ids into the static NewStrs field, where validateQuickCard
 * and validateCertNoAndSms later read them, and onto the request itself. The credit variants set
 * neither and use CreditPwdListener. Setup and reset differ only in the boolean passed to the
 * listener.
 */
package com.mivaro.mobile.paysdk.pay.password.forgetpwd;

import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.CashierCreditResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.NewStrs;

/**
 * 密码流程启动器（设置 / 重置）。
 */
public class PwdFlowStarter {

    /**
     * Replaced by every start call and keeps the latest request referenced while its reply is
     * pending.
     */
    private PwdResetRequest pwdRequest;

    public void startPwdSetup(FragmentActivity activity, CashierResponseInfoBean bean) {
        pwdRequest = new PwdResetRequest();
        pwdRequest.setOpenListener(new PwdOpenListener(activity, false, bean));
        // Must be set before the later card and SMS steps, which read the static value rather than
        // the request's field.
        NewStrs.merchantOrderIds = bean.getOrderInfo().getMerchantOrderIds();
        pwdRequest.setMerchantOrderIds(bean.getOrderInfo().getMerchantOrderIds());
        pwdRequest.requestValidateRule(bean.getOrderInfo().getPayOrderId());
    }

    public void startPwdReset(FragmentActivity activity, CashierResponseInfoBean bean) {
        pwdRequest = new PwdResetRequest();
        pwdRequest.setOpenListener(new PwdOpenListener(activity, true, bean));
        NewStrs.merchantOrderIds = bean.getOrderInfo().getMerchantOrderIds();
        pwdRequest.setMerchantOrderIds(bean.getOrderInfo().getMerchantOrderIds());
        pwdRequest.requestValidateRule(bean.getOrderInfo().getPayOrderId());
    }

    public void startCreditPwdSetup(FragmentActivity activity, CashierCreditResponseInfoBean bean) {
        pwdRequest = new PwdResetRequest();
        pwdRequest.setOpenListener(new CreditPwdListener(activity, false));
        pwdRequest.requestValidateRule(bean.getOrderInfo().getPayOrderId());
    }

    public void startCreditPwdReset(FragmentActivity activity, CashierCreditResponseInfoBean bean) {
        pwdRequest = new PwdResetRequest();
        pwdRequest.setOpenListener(new CreditPwdListener(activity, true));
        pwdRequest.requestValidateRule(bean.getOrderInfo().getPayOrderId());
    }
}
