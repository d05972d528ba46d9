/*
 * Handles the reply to the payment-password check. On success it opens the payment entry screen
 * through the owning fragment and then closes the current activity. On any other code it passes
 * the code, the message and the input view to the owner's showErrorDialog, which may clear that
 * view.
 */
package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.view.View;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

/**
 * 支付密码校验请求的结果监听
 */
public class PayResponseListener implements NetDataListener {
	final PayBaseFragment owner;
	View view;

	public PayResponseListener(PayBaseFragment owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
    public void onUpdate(Object response) {
        CashierBean cashierBean = (CashierBean) response;
        handlePayResponse(cashierBean);
    }

    public void handlePayResponse(CashierBean cashierBean) {
        // The progress view is dismissed before either branch, so it closes even when the page has
        // already been left.
        ProgressView.getInstance().dismissProgress();

        String code = cashierBean.getResponseCode();
        
        if ("0000".equals(code)) {
            if (owner.getActivity() == null) { //页面已离开
                return;
            }
			CashierResponseInfoBean responseInfoBean = (CashierResponseInfoBean) cashierBean.getResponseData();
            owner.gotoPayEntry(responseInfoBean); //前往支付页面
            // The current activity is finished after the entry activity starts, so going back does
            // not return to the password page.
            owner.getActivity().finish();
        } else { //失败
        	//错误码显示弹窗
        	owner.showErrorDialog(cashierBean.getResponseMsg(), code, view);
        }
    }
}
