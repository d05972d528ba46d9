/*
 * Starts the real-name authentication flow for a host app and defines the value types it reports
 * back with. startRealNameAuth checks its inputs, asks SwitchProxy for feature switches, and stops
 * with a toast when the "realNameVerify" switch read from PrimaryRealNameHelper has status
 * "close". Otherwise it stores the caller's parameters and callback in PrimaryRealNameHelper and
 * exchanges a random number through ExchangeRmdNumUtil. On success it saves the returned interface
 * and opens RealNameAuthActivity. Failures and logon demands go straight to the callback, and
 * later screens such as FPOpenActivity read the callback and source type back from the helper.
 */
package com.mivaro.mobile.epa.primaryrealname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.activity.RealNameAuthActivity;
import com.mivaro.mobile.epa.primaryrealname.util.PrimaryRealNameHelper;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;
import com.mivaro.mobile.epa.switchmodule.model.SwitchItem;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;

/**
 * 实名认证服务入口
 */
public class PrimaryRealNameProxy {
	/**
	 * Identifies the calling client. Its string value is handed on to the switch and exchange
	 * modules, which look up their own SourceType by the same text.
	 */
	public enum SourceType {
		SDK_ANDROID("SDK_ANDROID"),
		EPP_ANDROID("EPP_ANDROID"),
		SN_ANDROID("SN_ANDROID"),
		OTHER_ANDROID("OTHER_ANDROID");

		SourceType(String value) {
			this.value = value;
		}

		/**
		 * Looks up by exact value: "SN_ANDROID" gives SN_ANDROID, while "sn_android" or any
		 * unknown string gives null.
		 */
		public static SourceType fromString(String value) {
			return sourceTypeMap.get(value);
		}

		public String getResult() {
			return this.value;
		}

		public String toString() {
			return this.value;
		}

		private String value;

		/**
		 * Filled once by the static block below, keyed by each constant's toString, which returns
		 * the same text as the constructor argument.
		 */
		private static final Map<String, SourceType> sourceTypeMap = new HashMap<>();

		static {
			SourceType[] sourceTypes = SourceType.values();
			for (SourceType sourceType : sourceTypes)
				sourceTypeMap.put(sourceType.toString(), sourceType);
		}
	}

	/**
	 * Outcome passed to PrimaryRealNameCallback; NEED_LOGON carries the text "5015" rather than a
	 * word.
	 */
	public enum PrimaryRealNameResult {
		SUCCESS("success"),
		FAIL("fail"),
		CANCEL("cancel"),
		NEED_LOGON("5015");

		PrimaryRealNameResult(String value) {
			this.value = value;
		}

		public String getResult() {
			return this.value;
		}

		public String toString() {
			return this.value;
		}

		private String value;
	}

	/**
	 * 实名认证结果回调
	 */
	public interface PrimaryRealNameCallback {
		/**
		 * At every call site shown here isSetPayPwd comes from
		 * PrimaryRealNameHelper.getAuthFlag(), and errorMsg is null for NEED_LOGON.
		 */
		void onResult(PrimaryRealNameResult resultCode, boolean isSetPayPwd, String errorMsg);
	}

	/**
	 * The same callback under the name some hosts use.
	 */
	public interface OnRealNameResultListener extends PrimaryRealNameCallback {
	}

	/**
	 * Same as the full overload, with flowSource passed as null.
	 */
	public static void startRealNameAuth(final String bizId, final SourceType sourceType, final String token, final Context context,
										 final CookieStore cookieStore, final String channel, final String bankName, final boolean ocrFlag, final PrimaryRealNameCallback callback) {
		startRealNameAuth(bizId, sourceType, token, context, cookieStore, channel, bankName, null, ocrFlag, callback);
	}

	public static void startRealNameAuth(final String bizId, final SourceType sourceType, final String token, final Context context,
                                         final CookieStore cookieStore, final String channel, final String bankName, final String flowSource, final boolean ocrFlag, final PrimaryRealNameCallback callback) {
		// Returns without calling the callback when the token is empty or context or sourceType is
		// null, so the caller gets no result in these cases.
		if (TextUtils.isEmpty(token) || context == null || sourceType == null) return;
		//查询开关
		SwitchProxy.querySwitch(bizId, SwitchProxy.SourceType.fromString(sourceType.getResult()), token, "PRN_SDK", "1.4.0", context, cookieStore, new SwitchProxy.ResultCallback() {
			@Override
			public void onResult(SwitchProxy.QuerySwitchResult resultCode, Map<String, SwitchItem> switchMap, String errorMsg) {
				// Only a successful query hands its map to PrimaryRealNameHelper; a failed query
				// leaves whatever the helper already holds.
				if (resultCode == SwitchProxy.QuerySwitchResult.SUCCESS) {
					//保存开关map
					PrimaryRealNameHelper.saveSwitchMap(switchMap);
				}
			}
		});
		// A missing item, or any status other than "close", lets the flow go on.
		SwitchItem item = PrimaryRealNameHelper.getSwitchItem("realNameVerify");
		if (item != null && "close".equals(item.getStatus())) {
			ToastUtil.showMessage(context, item.getMessage());
			return;
		}
		// The progress dialog needs an Activity, so a plain Context runs the exchange without one;
		// the exchange callback dismisses it on every result.
		if (context instanceof Activity)
			ProgressViewDialog.getInstance().showProgressDialog((Activity) context);
		// Parameters and callback are stored before the exchange so the activities started
		// afterwards can read them from the helper; flowSource goes only to the exchange.
		PrimaryRealNameHelper.saveAuthParams(bizId, sourceType, token, channel, bankName, ocrFlag, callback);
		PrimaryRealNameHelper.setAuthInProgress(false);
		//兑换随机数
		ExchangeRmdNumUtil.exchangeRmdNum(bizId, ExchangeRmdNumUtil.SourceType.fromString(sourceType.getResult()), token, flowSource, context, cookieStore, new ExchangeRmdNumUtil.ExchangeRmdNumListener() {
			@Override
			public void callBack(ExchangeRmdNumUtil.ExchangeRmdNumResult resultCode, ExchangeRmdNumInterface exchangeRmdNumInterface, String errorMsg) {
				// Dismissed before the switch so that no result path leaves the dialog showing.
				ProgressViewDialog.getInstance().dismissProgressDialog();
				switch (resultCode) {
					case FAIL:  //兑换随机数失败
						LogUtils.e("PrimaryRealNameProxy", "ExchangeRmdNumListener FAIL");
						// FAIL forwards the exchange's error message to the host.
						if (callback != null)
							callback.onResult(PrimaryRealNameResult.FAIL, PrimaryRealNameHelper.getAuthFlag(), errorMsg);
						break;
					case NEED_LOGON:    //需要登录
						LogUtils.d("PrimaryRealNameProxy", "ExchangeRmdNumListener NEED_LOGON");
						if (callback != null)
							callback.onResult(PrimaryRealNameResult.NEED_LOGON, PrimaryRealNameHelper.getAuthFlag(), null);
						break;
					case SUCCESS:
						// No callback is made on success; RealNameAuthActivity starts only while
						// the context's activity is still alive, and otherwise nothing further
						// happens.
						if (!ActivityLifeCycleUtil.isActivityDestory(context)) {
							PrimaryRealNameHelper.saveExchangeInterface(exchangeRmdNumInterface);
							Intent intent = new Intent(context, RealNameAuthActivity.class);
							context.startActivity(intent);
						}
						break;
                    // Any other exchange result is dropped without notifying the callback.
                    default:
                        break;
                }
            }
        });
    }
}
