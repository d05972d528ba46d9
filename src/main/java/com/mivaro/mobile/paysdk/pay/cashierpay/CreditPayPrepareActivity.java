/*
 * Shows a three-dot loading indicator while a GET request fetches credit-pay preparation data,
 * then either opens CreditPayEnteryActivity or leaves the SDK with a result code. The request
 * parameters in paramBundle come from the Intent or the saved state, decide the app id stored in
 * StringUtil, and are resent unchanged on a retry. A response goes through PrepareCashier into
 * onUpdateAction, while a failure goes to errorListener, which allows one resend for server,
 * auth-failure and timeout errors. Pending requests are cancelled on destroy and on back, and back
 * also exits with ABORT.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.view.loading.dots.ThreeDotsDrawable;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.CashierCreditResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkCreditNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.CreditPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

/**
 * 信用付准备页面
 */
public class CreditPayPrepareActivity extends BaseActivity {

	/** 加载 */
	private LoadingIndicatorView loadingIndicatorView;

	/** 准备-网络助手 */
	SdkNetDataHelperBuilder<CashierCreditResponseInfoBean> mPrepareNetDataHelperBuilder;

	/** 准备-网络监听 */
	NetDataListener<CashierBean> mPrepareCashier;

	/** 判断是否准备重新请求 */
	boolean isRepeatRequest = false;

	/**
	 * Parameters for both the first request and the single retry; they are written to the saved
	 * state under "paramBundle" so that a re-created activity sends the same request.
	 */
	Bundle paramBundle;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.paysdk_activity_prepare);
		// On first creation the parameters come from the launching Intent's extras. On re-creation
		// the bundle kept in the saved state is used instead. Either way, this bundle is sent as the request
		// parameters.
		if (null == paramBundle) {
			this.paramBundle = getIntent().getExtras();
		} else {
			this.paramBundle = paramBundle.getBundle("paramBundle");
		}

		// Both branches set an id, so StringUtil holds an app id before the request is sent; the
		// literal in the else branch is used only when the extras carry no "appId" key.
		if(this.paramBundle.containsKey("appId")){
			StringUtil.setAppId(this.paramBundle.getString("appId"));
		}else{
			StringUtil.setAppId("YOUR_APP_ID");
		}

		initView();
	}

	/**
	 * 初始化页面控件
	 */
	private void initView() {
		loadingIndicatorView = (LoadingIndicatorView) findViewById(R.id.sheet_pay_init_pb);
		ThreeDotsDrawable threeDotsDrawable = new ThreeDotsDrawable();
		// The dot spacing is 6 dp converted to pixels with the application's display metrics, so
		// on a screen with density 3.0 the gap is 18 px.
		threeDotsDrawable.setSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, CashierApplication.getInstance().getResources().getDisplayMetrics()));
		loadingIndicatorView.setIndicator(threeDotsDrawable);

		mPrepareNetDataHelperBuilder = new SdkCreditNetHelper<CashierCreditResponseInfoBean>();
		mPrepareCashier = new PrepareCashier(CreditPayPrepareActivity.this);
		// The request is sent as soon as the views exist; nothing on this page hides the
		// indicator, which stays until a callback opens the entry page or exits the SDK.
		mPrepareNetDataHelperBuilder.sendNetRequestWithErrorListener(paramBundle, Request.Method.GET, mPrepareCashier, errorListener, CashierCreditResponseInfoBean.class);
	}

	@Override
	protected void onDestroy() {
		// The null check covers a destroy that comes before initView created the helper;
		// cancelling stops pending requests from outliving the page.
		if (null != mPrepareNetDataHelperBuilder) {
			mPrepareNetDataHelperBuilder.cancelPendingRequests();
		}
		super.onDestroy();
	}

	/**
	 * A static nested class has no implicit outer reference, so it holds the activity explicitly
	 * and skips the callback once ActivityUtil reports that activity destroyed.
	 */
	static class PrepareCashier implements NetDataListener<CashierBean> {

		final CreditPayPrepareActivity activity;

		PrepareCashier(CreditPayPrepareActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onUpdate(CashierBean bean) {
			if (!ActivityUtil.isActivityDestory(activity)) {
				activity.onUpdateAction(bean);
			}
		}

	}

	/**
	 * 准备网络请求回调
	 * @param cashierBean
	 */
	final void onUpdateAction(CashierBean cashierBean) {
		// A null bean is handled like a failed response: a message is set and the SDK exits with
		// ERROR.
		if (null == cashierBean) {
			SNPay.getInstance().setPayErrorMsg("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
			return;
		}

		// Only response code "0000" continues; the data is cast to CashierCreditResponseInfoBean,
		// the class given to the request. Its reset-password flag and the whole bean are stored
		// before CreditPayEnteryActivity starts, and finish() keeps back from returning here. Any
		// other code exits with ERROR and the server's message.
		if ("0000".equals(cashierBean.getResponseCode())) {
			CashierCreditResponseInfoBean info = (CashierCreditResponseInfoBean) cashierBean.getResponseData();
			StringUtil.setShowResetPayPwd(info.isShowResetPayPwd());
			SNPay.getInstance().setWillResponseInfoBean(info);
			startActivity(new Intent(this, CreditPayEnteryActivity.class));
			finish();
		} else {
			SNPay.getInstance().setPayErrorMsg(cashierBean.getResponseMsg());
			SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
		}
	}

	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Example: a first TimeoutError sets isRepeatRequest and resends the same GET; a
			// second ServerError, AuthFailureError or TimeoutError finds the flag set and exits
			// with FAILURE. The flag is never cleared, so each instance retries at most once.
			if (error instanceof ServerError || error instanceof AuthFailureError || error instanceof TimeoutError) {
				LogUtils.i("jone", "isRepeatRequest>>> " + isRepeatRequest);
				if (!isRepeatRequest) {
					isRepeatRequest = true;
					mPrepareNetDataHelperBuilder.sendNetRequestWithErrorListener(
							paramBundle,
							Request.Method.GET,
							mPrepareCashier,
							errorListener,
							CashierCreditResponseInfoBean.class);
				} else {
					SNPay.getInstance().setPayErrorMsg(VolleyErrorHelper.getMessage(error));
					SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
				}
			} else if(error instanceof NeedLogonError){
				SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
			}else {
				SNPay.getInstance().setPayErrorMsg(VolleyErrorHelper.getMessage(error));
				SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
			}
		}
	};

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; back cancels any pending request and then leaves the
		// SDK with ABORT.
		if (null != mPrepareNetDataHelperBuilder) {
			mPrepareNetDataHelperBuilder.cancelPendingRequests();
		}
		SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same key that onCreate reads when it gets a non-null saved bundle.
		outState.putBundle("paramBundle", paramBundle);
	}
}
