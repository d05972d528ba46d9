/*
 * Turns payment error codes from the cashier into a modal dialog, or for one code a toast, and
 * decides how the SDK exits based on the button the user presses. The first constructor sets up
 * the regular flow with its prepare response bean and fee, and the second sets up the credit flow
 * with the credit bean. handlePayError serves the regular flow and handleWillPayError the credit
 * flow. Both return silently if the activity or fragment behind the soft references has been
 * cleared. forgetPwd, reached from the password dialogs, picks a setup or reset password flow from
 * the code and from which bean is non-null.
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.CashierCreditResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdFlowStarter;

import java.lang.ref.SoftReference;

public class CashierNewPayErrorHandler {

	/**
	 * Held softly so the runtime can reclaim the sheet activity under memory pressure. Both
	 * handlers check it before showing anything.
	 */
	SoftReference<PayBaseSheetActivity> activity;
	private SoftReference<NewPayBaseFragment> fragment;
	private CashierResponseInfoBean cashierPrepaResponseInfoBean;
	/**
	 * Read only by the fallback branch of handlePayError, where zero removes the "select other
	 * payment" button. It keeps its default of 0 when the credit constructor is used.
	 */
	private long feeWithOutTicket;
	/**
	 * Set only by the credit constructor. forgetPwd uses it when cashierPrepaResponseInfoBean is
	 * null.
	 */
	private CashierCreditResponseInfoBean cashierWillPrepaResponseInfoBean;
	/**
	 * Passed to toPayNewChannel when the user chooses another payment. It is read at click time,
	 * so a later setCheckedModel call still affects a dialog that is already showing.
	 */
	int checkedModel;
	/**
	 * Notified only by the retry button in handlePayError's first branch. It may be null, and the
	 * click checks for that.
	 */
	PayErrorHandlerInterface handlerInterface;
    public void setCheckedModel(int checkedModel){
    	this.checkedModel = checkedModel;
    }

    public void setHandlerInterface(PayErrorHandlerInterface handlerInterface){
    	this.handlerInterface = handlerInterface;
    }
	/**
	 * Constructor for the regular flow. It leaves cashierWillPrepaResponseInfoBean null, so
	 * forgetPwd uses the regular bean.
	 */
	public CashierNewPayErrorHandler(NewPayBaseFragment fragment,
			PayBaseSheetActivity context,
			CashierResponseInfoBean cashierPrepaResponseInfoBean,
			long feeWithOutTicket) {
		activity = new SoftReference<>(context);
		this.fragment = new SoftReference<>(fragment);
		this.cashierPrepaResponseInfoBean = cashierPrepaResponseInfoBean;
		this.feeWithOutTicket = feeWithOutTicket;
	}

	// Used for credit payments.
	public CashierNewPayErrorHandler(NewPayBaseFragment fragment,
			PayBaseSheetActivity sheetResultActivity,
			CashierCreditResponseInfoBean cashierWillPrepaResponseInfoBean) {
		// The credit path leaves feeWithOutTicket at 0 and cashierPrepaResponseInfoBean null.
		activity = new SoftReference<>(sheetResultActivity);
		this.fragment = new SoftReference<>(fragment);
		this.cashierWillPrepaResponseInfoBean = cashierWillPrepaResponseInfoBean;
	}

	/**
	 * Chooses the dialog with a chain of literal.equals(errorCode) checks, so a null errorCode
	 * raises no exception and falls through to the final else branch.
	 */
	public void handlePayError(String errorCode, String errorMsg) {

		// Once either reference is cleared, the error is dropped: no dialog is shown and the SDK
		// does not exit.
		if (activity.get() == null) {
			return;
		}
		if (fragment.get() == null) {
			return;
		}
		if ("0214".equals(errorCode)
				|| "0216".equals(errorCode)) {
			// 支付密码错误
			Bundle bundle = new Bundle();
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_retry);
			CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
			CustomDialog.setContent(bundle, errorMsg);
			// Retry only informs handlerInterface and closes the dialog. The SDK stays open so the
			// user can enter the password again.
			CustomDialog.setLeftBtnListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(handlerInterface!=null){
						handlerInterface.onLeftListener();
					}
					CustomDialog.dismissDialog();
				}
			});
			CustomDialog.setRightBtnListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The same code is passed on, and forgetPwd uses it to choose between the
					// setup and reset flows.
					forgetPwd(errorCode);
					CustomDialog.dismissDialog();
				}
			});
			CustomDialog.show(fragment.get().getFragmentManager(), bundle);

		} else if ("0215"
				.equals(errorCode)
				|| "0217"
						.equals(errorCode)) {
			Bundle bundle = new Bundle();
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
			CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_locked_pwd);
			CustomDialog.setContent(bundle, errorMsg);
			CustomDialog.setLeftBtnListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.dismissDialog();
					SDKUtils.exitSDK(SDKResult.FAILURE);
				}
			});
			CustomDialog.setRightBtnListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					forgetPwd(errorCode);
					CustomDialog.dismissDialog();
				}
			});
			// Made non-cancelable so the user must pick one of the two buttons: cancel, which
			// exits as FAILURE, or the password flow.
			CustomDialog.show(fragment.get().getFragmentManager(), bundle).setCancelable(false);

		} else if ("0206".equals(errorCode)) {
			Bundle bundle = new Bundle();
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
			CustomDialog.setContent(bundle, errorMsg);
			CustomDialog.setLeftBtnListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					CustomDialog.dismissDialog();
					// Exits with ABORT, while the other single-button dialogs in this method exit
					// with FAILURE, SUCCESS or ERROR.
					SDKUtils.exitSDK(SDKResult.ABORT);
				}
			});
			CustomDialog.show(fragment.get().getFragmentManager(), bundle).setCancelable(false);
		}
         else if ("0220".equals(errorCode)) {
			Bundle bundle = new Bundle();
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
			CustomDialog.setContent(bundle, errorMsg);
			CustomDialog.setLeftBtnListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The result goes back to the business caller as failed.
					SDKUtils.exitSDK(SDKResult.FAILURE);
					CustomDialog.dismissDialog();
				}
			});
			CustomDialog.show(fragment.get().getFragmentManager(), bundle);
		} else if ("A9001".equals(errorCode)
				|| "A9002".equals(errorCode)
				|| "A9009".equals(errorCode)){
		      Bundle bundle = new Bundle();
				CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
				CustomDialog.setContent(bundle, errorMsg);
				CustomDialog.setLeftBtnListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						SDKUtils.exitSDK(SDKResult.FAILURE);
						CustomDialog.dismissDialog();
					}
				});
				CustomDialog.show(fragment.get().getFragmentManager(), bundle);
			}
        else if("0218".equals(errorCode)){
            // Only a toast is shown here. No dialog appears and the SDK does not exit, so the
            // cashier stays on screen.
            ToastUtil.showMessage(errorMsg);

        } else if ("0234".equals(errorCode)) {
                Bundle bundle = new Bundle();
                CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
                CustomDialog.setContent(bundle, errorMsg);
                CustomDialog.setLeftBtnListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissDialog();
                        // Even though this is the error handler, this code ends the SDK with
                        // SUCCESS.
                        SDKUtils.exitSDK(SDKResult.SUCCESS);
                    }
                });
                CustomDialog.show(fragment.get().getFragmentManager(), bundle).setCancelable(false);
            }
        else if ("0235".equals(errorCode)
                || "0236".equals(errorCode)) {
                Bundle bundle = new Bundle();
                CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
                CustomDialog.setContent(bundle, errorMsg);
                CustomDialog.setLeftBtnListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissDialog();
                        // These two codes end the SDK with ERROR instead of FAILURE.
                        SDKUtils.exitSDK(SDKResult.ERROR);
                    }
                });
                CustomDialog.show(fragment.get().getFragmentManager(), bundle).setCancelable(false);
            } else {
			// errorMsg is used when it is non-empty. Otherwise the generic failure tip is used,
			// with the code appended in parentheses if there is one. For example, an empty message
			// with code "X1" gives the tip followed by "(X1)".
			String errorInfo = "";

			if (TextUtils.isEmpty(errorMsg)) {
				if (!TextUtils.isEmpty(errorCode)) {
					errorInfo = ResUtil
							.getString(R.string.paysdk2_pay_failed_tip)
							+ "("
							+ errorCode
							+ ")";
				} else {
					errorInfo = ResUtil
							.getString(R.string.paysdk2_pay_failed_tip);
				}
			} else {
				errorInfo = errorMsg;
			}
			if (TextUtils.isEmpty(errorCode) && TextUtils.isEmpty(errorInfo)) {
				errorInfo = ResUtil
						.getString(R.string.paysdk2_pay_failed_tip);
			}
			Bundle bundle = new Bundle();
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
			CustomDialog.setLeftBtnListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.dismissDialog();
					SDKUtils.exitSDK(SDKResult.FAILURE);
				}
			});
			// A nonzero fee adds a button to switch payment channel. With zero fee, errorInfo is
			// not shown; the dialog shows the tickets_full_charge_error text and offers only
			// cancel.
			if (feeWithOutTicket != 0) {
				CustomDialog.setContent(bundle, errorInfo);
				CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_select_other_payment);
				CustomDialog.setRightBtnListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The cashier's channel choice opens with checkedModel preselected.
						SDKUtils.toPayNewChannel(activity.get(), checkedModel);
						CustomDialog.dismissDialog();

					}
				});
			} else {
                CustomDialog.setContent(bundle,ResUtil.getString(R.string.tickets_full_charge_error));
			}
			CustomDialog.show(fragment.get().getFragmentManager(), bundle);

		}

	}

	/**
	 * Credit counterpart of handlePayError. Fewer codes get special handling, and every other
	 * code, null included, shows a non-cancelable confirm dialog that exits as FAILURE.
	 */
	public void handleWillPayError(String errorCode, String errorMsg) {
		if (activity.get() == null) {
			return;
		}
		if (fragment.get() == null) {
			return;
		}
		if ("0214".equals(errorCode)
				|| "0216".equals(errorCode)) {
			// 支付密码错误
			Bundle bundle = new Bundle();
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_retry);
			CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
			CustomDialog.setContent(bundle, errorMsg);
			CustomDialog.setLeftBtnListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unlike the regular flow, retry here does not notify handlerInterface; it
					// only closes the dialog.
					CustomDialog.dismissDialog();
				}
			});
			CustomDialog.setRightBtnListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					forgetPwd(errorCode);
					CustomDialog.dismissDialog();
				}
			});
			CustomDialog.show(fragment.get().getFragmentManager(), bundle);

		} else if ("0215"
				.equals(errorCode)
				|| "0217"
						.equals(errorCode)) {
			Bundle bundle = new Bundle();
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
			CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_locked_pwd);
			CustomDialog.setContent(bundle, errorMsg);
			CustomDialog.setLeftBtnListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.dismissDialog();
					SDKUtils.exitSDK(SDKResult.FAILURE);
				}
			});
			CustomDialog.setRightBtnListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					forgetPwd(errorCode);
					CustomDialog.dismissDialog();
				}
			});
			CustomDialog.show(fragment.get().getFragmentManager(), bundle).setCancelable(false);

		} else if ("0234".equals(errorCode)) {
			Bundle bundle = new Bundle();
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
			CustomDialog.setContent(bundle, errorMsg);
			CustomDialog.setLeftBtnListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.dismissDialog();
					SDKUtils.exitSDK(SDKResult.SUCCESS);
				}
			});
			CustomDialog.show(fragment.get().getFragmentManager(), bundle).setCancelable(false);

		} else {
			// The dialog shows errorMsg as it is, with no fallback tip when the message is empty.
			Bundle bundle = new Bundle();
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
			CustomDialog.setContent(bundle, errorMsg);
			CustomDialog.setLeftBtnListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SDKUtils.exitSDK(SDKResult.FAILURE);
					CustomDialog.dismissDialog();
				}
			});
			CustomDialog.show(fragment.get().getFragmentManager(), bundle).setCancelable(false);

		}
	}

	/**
	 * Shows a progress view on the activity, then starts a password flow. Codes 0214 and 0215
	 * start setup, and any other code starts reset. Within each, the regular bean is used when it
	 * is non-null and the credit bean otherwise. For example, code 0216 with a null regular bean
	 * calls startCreditPwdReset.
	 */
	final void forgetPwd(String errorCode) {
		ProgressView.getInstance().showDilaogProgressView(activity.get(), null);
		PwdFlowStarter pwdFlowStarter = new PwdFlowStarter();
		if ("0214".equals(errorCode)
				|| "0215"
						.equals(errorCode)) {
			if (cashierPrepaResponseInfoBean != null) {
				pwdFlowStarter.startPwdSetup(activity.get(),
						cashierPrepaResponseInfoBean);
			} else {
				pwdFlowStarter.startCreditPwdSetup(activity.get(),
						cashierWillPrepaResponseInfoBean);
			}
		}else {
			if (cashierPrepaResponseInfoBean != null) {
				pwdFlowStarter.startPwdReset(activity.get(),
						cashierPrepaResponseInfoBean);
			} else {
				pwdFlowStarter.startCreditPwdReset(activity.get(),
						cashierWillPrepaResponseInfoBean);
			}
		}
	}

	/**
	 * Implemented by the caller to react to the retry button of handlePayError's password dialog.
	 */
	public interface PayErrorHandlerInterface {

	    void onLeftListener();
	}

}
