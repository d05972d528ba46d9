/*
 * Base class for the payment fragments in the SDK login flow. Subclasses create the network helper
 * and the listener, and a response listener calls back into the two shared actions.
 * showErrorDialog turns a server code into either a one-button dialog or a toast. gotoPayEntry
 * starts the payment entry activity and passes it the cashier response.
 */
package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SecurityPasswordEditText;

public class PayBaseFragment extends BaseFragment {

	/**
	 * Created by subclasses; SimplePwdFragment uses an SdkLoginlNetHelper to send the
	 * payment-password check.
	 */
	protected SdkNetDataHelperBuilder<CashierResponseInfoBean> netHelper;
	/**
	 * Set by subclasses to the listener that receives the request result. It has to be assigned
	 * before the request is sent.
	 */
	protected NetDataListener<CashierBean> netListener;
	
	/**
	 * 显示错误弹窗
	 * @param msg
	 * @param code
	 */
	protected void showErrorDialog(String msg, String code, final View view) {

		boolean show = true;
		String buttonStirng = "";
		View.OnClickListener listener = null;

		// Codes 0214 and 0216 get a retry button that closes the dialog and empties the input view
		// so the user can type again. Codes 0215 and 0217 get a confirm button that ends the SDK
		// with a failure result.
		if ("0214".equals(code) || "0216".equals(code)) {
			buttonStirng = "重试";
			listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CustomDialog.dismissDialog();
					// 清空输入内容
					if (view instanceof EditText) {
						((EditText) view).setText("");
					}
					
					// The password widget has its own clearing method, so it is checked on its own
					// and is not handled through the EditText branch.
					if (view instanceof SecurityPasswordEditText) {
						((SecurityPasswordEditText)view).clearSecurityEdit();
					}
				}
			};
		} else if ("0215".equals(code) || "0217".equals(code)) {
			buttonStirng = "确认";
			listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CustomDialog.dismissDialog();
					SDKUtils.exitSDK(SDKResult.FAILURE);
				}
			};
		} else {
			// Any other code, null included, shows no dialog. The message is shown as a toast only
			// when it is not empty.
			if (!TextUtils.isEmpty(msg)) {
				ToastUtil.showMessage(msg);
			}
			show = false;
		}

		if(show) {
			Bundle bundle = new Bundle();
			// The dialog cannot be cancelled, so the single button set below is the only way to
			// close it.
			bundle.putBoolean("isCancelable", false);
			CustomDialog.setLeftBtnTxt(bundle, buttonStirng);
			CustomDialog.setContent(bundle, msg);
			CustomDialog.setLeftBtnListener(listener);
			CustomDialog.show(getFragmentManager(), bundle);
		}
	}
	
	/**
	 * 前往支付页面
	 */
	protected void gotoPayEntry(CashierResponseInfoBean responseInfoBean) {
		Intent intent = new Intent(getActivity(), NewPayEnteryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("cashierBean", responseInfoBean);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
}
