/*
 * Runs the verification step of a red-packet withdrawal. It reads the order from the extras, asks
 * for either the pay password or an SMS code in a dialog, and submits the input through
 * RedPacketWithdrawService. On success withdrawCallback finishes with RESULT_OK; otherwise it
 * posts a numbered message to resultHandler. The handler switches to an SMS fragment or shows an
 * error dialog whose buttons retry, cancel, or open pay-password recovery with request code 142.
 * Only one of pwdDialog and smsVerifyDialog is created, which is why many branches test pwdDialog
 * first.
 */
package com.mivaro.epa_plugin.redpackets.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mivaro.BaseFragment2;
import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.redpackets.net.RedPacketWithdrawService;
import com.mivaro.epa_plugin.redpackets.net.bean.NewRedPacketWithdrawOrderInfoBean;
import com.mivaro.epa_plugin.retrievePayPwd.activity.PayPwdTransferActivity;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.custom_view.DialogUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;

/**
 * 新红包验证流程（密码或者短信)
 */
public class NewRedPacketPwdCheckActivity extends EPAPluginBaseActivity {

	/**
	 * Set only when the order requires the pay password; otherwise it stays null.
	 */
	private RedPacketPwdDialog pwdDialog;
	/**
	 * Set only when the order uses SMS verification instead of a password.
	 */
	private RedPacketVerifyDialog smsVerifyDialog;
	private RedPacketWithdrawService withdrawService;
	/**
	 * Read from the extra "orderInfo". Its amount and consumeNo go with every withdrawal attempt,
	 * and the SMS fragment reuses consumeNo.
	 */
	private NewRedPacketWithdrawOrderInfoBean orderInfo;
	/**
	 * A Handler built without a Looper argument binds to the thread that creates the activity,
	 * which is the main thread. Dialog and fragment changes below therefore run there, whatever
	 * thread delivered the service callback.
	 */
	private Handler resultHandler = new Handler () {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				switch (msg.what) {
					// msg.obj carries the verify id. The fragment receives the account phone
					// number, that id and the order's consumeNo, and it is added before the
					// current input dialog is dismissed.
					case 101:// 需要短信验证
						if (orderInfo != null && msg.obj != null && msg.obj instanceof String) {
							BaseFragment2 fragment = new RedPacketSmsVerifyFragment();
							Bundle bundle = new Bundle();
							bundle.putString("new_repkg_sms_phoneno", AccountUtils.getPhoneNumber());
							bundle.putString("new_repkg_sms_verifyid", (String)msg.obj);
							bundle.putString("new_repkg_sms_consumno", orderInfo.consumeNo);
							fragment.setArguments(bundle);
							addFragment(fragment, "",false, R.id.new_redpkg_pwdcheck_container);
						}
						if (pwdDialog != null) {// 隐藏密码校验
							pwdDialog.dismiss();
						} else if (smsVerifyDialog != null) {// 隐藏短信验证码校验
							smsVerifyDialog.dismiss();
						}
						break;
					case 102:// 超过尝试次数，弹窗提示(4001)
						if (msg.obj != null && msg.obj instanceof String) {
							// Retry here uses retryFirstListener, which clears only a password
							// dialog's input; an SMS dialog keeps what was typed.
							DialogUtils.showDialog((String)msg.obj, "重试", "找回密码", retryFirstListener, forgetPwdListener, getFragmentManager(), false);
						}
						break;
					case 103:// 密码/短信验证码不正确，弹窗提示
						if (msg.obj != null && msg.obj instanceof String) {
							DialogUtils.showDialog((String)msg.obj, "重试", "找回密码", retrySecondListener, forgetPwdListener, getFragmentManager(), false);
						}
						break;
					case 104:// 冻卡/挂失/锁定，弹窗提示(7405)
						if (msg.obj != null && msg.obj instanceof String) {
							// Cancel here closes the input dialog and finishes the activity
							// without setting a result.
							DialogUtils.showDialog((String)msg.obj, "取消", "找回密码", cancelListener, forgetPwdListener, getFragmentManager(), false);
						}
						break;
				}
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.epaplugin_activity_new_redpacket_pwdcheck);
		initTitleBar();
        // When login has already succeeded, the callback runs synchronously here, before the
        // statistics names below are set.
        if (!TrustLoginManager.loginSucceeded) {
            setTrustLoginListener(loginCallback);
            startTrustLogin();
        } else {
            loginCallback.onResult(true);
        }
        setStatisticsPageName(getString(R.string.statisticsdata10069));
		setStatisticsPageTitle(getString(R.string.statisticsdata10069));
	}

    private TrustLoginManager.LoginResultListener loginCallback = new TrustLoginManager.LoginResultListener() {
        @Override
        public void onResult(boolean result) {
            // The result flag is not read here. While the activity is alive, only the order extra
            // decides whether the flow continues.
            if (!ActivityUtils.isActivityFinished(mActivity)) {
                if (getIntent() != null && getIntent().getExtras() != null
                        && getIntent().getExtras().getParcelable("orderInfo") != null) {
                    orderInfo = getIntent().getExtras().getParcelable("orderInfo");
                }

                if (orderInfo == null) {
                    finish();
                } else {
                    // The service is created before any dialog is shown, so the submit listeners
                    // never see a null service.
                    withdrawService = new RedPacketWithdrawService();
                    // Example: if isPayPwdRequired() is true, pwdDialog is set and smsVerifyDialog
                    // stays null; if false, the reverse happens.
                    if (orderInfo.isPayPwdRequired()) {// 密码验证
                        pwdDialog = RedPacketPwdDialog.newInstance();
                        pwdDialog.show(getFragmentManager(), pwdDialogCallback, pwdDialogSubmit, pwdDialogRetry);
                    } else {
                        smsVerifyDialog = RedPacketVerifyDialog.newInstance();
                        smsVerifyDialog.show(getFragmentManager(), smsDialogCallback, smsDialogSubmit, smsDialogRetry);
                    }
                }
            }
        }
    };
	
	/**
	 * Shared as the second button of every error dialog: it closes the error dialog and opens
	 * pay-password recovery.
	 */
	private View.OnClickListener forgetPwdListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DialogUtils.dismissDialog();
			launchPayPwdTransfer();
		}
	};
	
	private View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DialogUtils.dismissDialog();
			if (pwdDialog != null) {
				pwdDialog.dismiss();
			} else if (smsVerifyDialog != null) {
				smsVerifyDialog.dismiss();
			}
			finish();
		}
	};
	
	/**
	 * Used only after the attempt limit is exceeded. For an SMS dialog it does nothing beyond
	 * closing the error dialog.
	 */
	private View.OnClickListener retryFirstListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DialogUtils.dismissDialog();
			if (pwdDialog != null) {
				pwdDialog.clearInput();
			}
		}
	};
	
	/**
	 * This is the retry for the wrong-code dialog. It clears the input of whichever dialog exists.
	 */
	private View.OnClickListener retrySecondListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DialogUtils.dismissDialog();
			if (pwdDialog != null) {
				pwdDialog.clearInput();
			} else if (smsVerifyDialog != null) {
				smsVerifyDialog.clearInput();
			}
		}
	};
	
	/**
	 * Cancelling either input dialog ends the activity without setting a result.
	 */
	private RedPacketPwdDialog.OnCancelListener pwdDialogCallback = new RedPacketPwdDialog.OnCancelListener() {
        @Override
        public void onCancel() {
        	finish();
        }
    };
	
    /**
     * Submits the entered password with the order's amount and consumeNo; the outcome arrives on
     * withdrawCallback.
     */
    private RedPacketPwdDialog.OnSubmitListener pwdDialogSubmit = new RedPacketPwdDialog.OnSubmitListener() {
		@Override
		public void onSubmit(String verifyPwd) {
			withdrawService.withdrawByPwd(verifyPwd, orderInfo.amount, orderInfo.consumeNo, withdrawCallback);
		}
    };
    
    /**
     * The input dialogs' retry action opens recovery rather than sending again, the same as the
     * error dialogs' second button.
     */
    private RedPacketPwdDialog.OnRetryListener pwdDialogRetry = new RedPacketPwdDialog.OnRetryListener() {
		@Override
		public void onRetry() {
			launchPayPwdTransfer();
		}
    };
	
	private RedPacketVerifyDialog.OnVerifyCancelListener smsDialogCallback = new RedPacketVerifyDialog.OnVerifyCancelListener() {
		@Override
		public void onCancel() {
			finish();
		}
	};
	
    private RedPacketVerifyDialog.OnVerifyPwdListener smsDialogSubmit = new RedPacketVerifyDialog.OnVerifyPwdListener() {
		@Override
		public void onSubmit(String verifyPwd) {
			// The SMS path calls withdrawBySms with the entered code in place of a password.
			withdrawService.withdrawBySms(verifyPwd, orderInfo.amount, orderInfo.consumeNo, withdrawCallback);
		}
    };
    
    private RedPacketVerifyDialog.OnVerifyRetryListener smsDialogRetry = new RedPacketVerifyDialog.OnVerifyRetryListener() {
		@Override
		public void onRetry() {
			launchPayPwdTransfer();
		}
    };
	
	/**
	 * Each callback drops its result once the activity has finished, so late responses do not
	 * touch a closed screen.
	 */
	private RedPacketWithdrawService.WithdrawCallback withdrawCallback = new RedPacketWithdrawService.WithdrawCallback() {
		@Override
		public void onSuccess() {
			if (!ActivityUtils.isActivityFinished(mActivity)) {
				// The result must be set before finish() so that a caller that started this
				// activity for a result receives RESULT_OK.
				mActivity.setResult(RESULT_OK);
				finish();// 提现成功，finish掉
			}
		}

		@Override
		public void onSmsRequired(String verifyId) {
			if (!ActivityUtils.isActivityFinished(mActivity)) {
				// Removing pending messages of the same kind first leaves at most one queued
				// message per kind, and that message carries the newest data.
				resultHandler.removeMessages(101);
				Message msg = resultHandler.obtainMessage(101);
				msg.obj = verifyId;
				resultHandler.sendMessage(msg);
			}
		}

		@Override
		public void onError(String code, String msg) {
			if (!ActivityUtils.isActivityFinished(mActivity)) {
				// Error codes map to messages as follows: 7404 to 103, 4001 to 102, and 7405 or
				// 4002 to 104. Any other code is ignored, and the input dialog stays as it is.
				if ("7404".equals(code)) {// 密码错误
					resultHandler.removeMessages(103);
					Message reMsg = resultHandler.obtainMessage(103);
					reMsg.obj = msg;
					resultHandler.sendMessage(reMsg);
				} else if ("4001".equals(code)) {// 超过尝试次数
					resultHandler.removeMessages(102);
					Message rsMg = resultHandler.obtainMessage(102);
					rsMg.obj = msg;
					resultHandler.sendMessage(rsMg);
				} else if ("7405".equals(code) || "4002".equals(code)) {// 冻卡/挂失/锁定
					resultHandler.removeMessages(104);
					Message rMg = resultHandler.obtainMessage(104);
					rMg.obj = msg;
					resultHandler.sendMessage(rMg);
				}
			}
		}
	};
	
	/**
	 * 跳转到找回密码页
	 */
	private void launchPayPwdTransfer() {
		// Records the click for statistics before opening recovery; the outcome returns to
		// onActivityResult with code 142.
		PluginHelper.reportClickByResId(mActivity, R.string.sn530003);
		Intent intent = new Intent(mActivity, PayPwdTransferActivity.class);
		startPluginActivityForResult(intent, 142);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 142:
				// After recovery succeeds, a password dialog is cleared for a new attempt. The SMS
				// flow is dismissed instead, and the activity finishes without setting a result.
				if (resultCode == RESULT_OK) {
					if (pwdDialog != null) {
						pwdDialog.clearInput();
					} else if (smsVerifyDialog != null) {
						smsVerifyDialog.dismiss();
            			finish();
					}
				} else {
					// When recovery was not completed, the current dialog is only cleared so that
					// the user can enter the input again.
					if (pwdDialog != null) {
						pwdDialog.clearInput();
					} else if (smsVerifyDialog != null) {
						smsVerifyDialog.clearInput();
					}
				}
				break;
			default:
				break;
		}
	}
}
