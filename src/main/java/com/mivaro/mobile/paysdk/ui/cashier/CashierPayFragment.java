/*
 * Shows the payment confirmation screen for one pay mode and collects the payment password in the
 * form the security flags require, then submits the payment. onCreate reads the shared
 * CashierPrepareResponseBean and picks the pay mode by the "checkedModel" argument. onCreateView
 * builds the views. Every onResume calls showPasswordInput, which picks one of three input modes
 * and records it in the static payStep. Submission bundles the order data, the password and the
 * chosen installment count and sends them through prepareLoader to PrepareResultListener, and
 * failure codes are shown through showPayError. For credit pay, tapping the installment tip
 * queries options through installmentLoader, and InstallmentListener fills installmentItems and
 * calls openInstallmentPage.
 */
package com.mivaro.mobile.paysdk.ui.cashier;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.BaseDialogActivity;
import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.config.AccessApp;
import com.mivaro.mobile.paysdk.config.SdkConfig;
import com.mivaro.mobile.paysdk.core.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.creditpay.Installment;
import com.mivaro.mobile.paysdk.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.model.payment.CashierPaymentPrepare;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.model.sdk.EppAccountStampBean;
import com.mivaro.mobile.paysdk.ui.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.ui.request.RequestSenderImpl;
import com.mivaro.mobile.paysdk.util.AmountFormatter;
import com.mivaro.mobile.paysdk.util.CashierHelper;
import com.mivaro.mobile.paysdk.util.KeyboardUtil;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.util.SoftInputTimer;
import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.ui2.ButtonStyler;
import com.mivaro.mobile.paysdk.view.OnPasswordCompleteListener;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.view.ProtocolPopupWindow;
import com.mivaro.mobile.paysdk.view.SecurityPasswordEditText;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the close image, confirm button, channel text, channel layout
 * and protocol text, and onClick dispatches on the view id.
 */
public class CashierPayFragment extends BaseFragment2 implements OnClickListener {


    /**
     * Cast from getActivity in onCreate, and used for titles, adding fragments, progress dialogs
     * and window state.
     */
    BaseDialogActivity activity;
    private View rootView;


    /**
     * 选择支付方式
     */
    private TextView changeChannelText;
    private LinearLayout changeChannelLayout;
    private TextView payChannelName;
    private TextView protocolText;
    /**
     * Stays empty until updateProtocol finds a URL, and showProtocol loads whatever is stored
     * here.
     */
    private String protocolUrl = "";
    private TextView payMoneyText;
    
    /**
     * Shared singleton read in onCreate, and again through getInstance in showPayInfo.
     */
    private CashierPrepareResponseBean prepareResponse;
    /**
     * Set only when the "checkedModel" argument is present, and most view-setup methods
     * dereference it.
     */
    private EppAccountStampBean selectedPayMode;
    
    private BaseCashierRequest<CashierPaymentPrepare> prepareLoader;
    private NetDataListener<CashierPaymentPrepare> prepareCallback;
    

    /**
     * 密码输入部分
     */
    private LinearLayout freePwdLayout;
    //是否需要支付密码
    private boolean reqPaymentPwd;
    //是否启用手机密码
    boolean phonePwdOpen;

    //独立密码
    SecurityPasswordEditText simplePwdEdit;


    //密集密码键盘
    private LinearLayout densePwdLayout;
    EditText densePwdEdit;
    private SoftInputTimer countDownTimer;

    Button confirmButton;

    /**
     * Index into getPayModeStamp, passed on unchanged as "checkedModel" when the channel list is
     * opened.
     */
    int checkedIndex;
    int screenHeight;
    private String payTipFormat;
    private String tailFormat;
    /**分期相关*/
    private TextView installmentTips;
    /**
     * Filled by InstallmentListener with a default one-installment entry at index 0, followed by
     * the server's options.
     */
    ArrayList<InstallmentItem> installmentItems;
    private int installmentIndex = 0;
    /**
     * Installment count as a string, sent as "instalments" on every submit. It starts as "1" and
     * is replaced by the server value or by selectInstallment.
     */
    String installments = "1";
    private NetDataListener<Installment> installmentCallback;
    private BaseCashierRequest<Installment> installmentLoader;
    /**
     * 当前支付步骤，用于恢复标题.
     */
    private static int payStep = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Any exception here, such as an out-of-range checkedModel index, ends the cashier with
    	// FAILURE.
    	try {
			super.onCreate(savedInstanceState);
			activity = (BaseDialogActivity) getActivity();
			prepareResponse = CashierPrepareResponseBean.getInstance();
			// These two flags decide which of the three input modes showPasswordInput shows.
			reqPaymentPwd = prepareResponse.getSecurity().isIsReqPaymentPwd();
			phonePwdOpen = prepareResponse.getSecurity().isIsOpenPhonePwd();
			prepareLoader = new RequestSenderImpl<CashierPaymentPrepare>();
			prepareCallback = new PrepareResultListener(this);
			installmentLoader = new RequestSenderImpl<Installment>();
			installmentCallback = new InstallmentListener(this);
			if (null != prepareResponse && null != getArguments()
					&& getArguments().containsKey("checkedModel")) {
				checkedIndex = getArguments().getInt("checkedModel");
				selectedPayMode = prepareResponse.getPayModeStamp().get(
						checkedIndex);
			}
			payTipFormat = ResourceUtils.getString4(R.string.sdk2_str_pay_tip);
			tailFormat = ResourceUtils.getString4(R.string.sdk2_str_format_tail);
		} catch (Exception e) {
			Logger.verbose("sdk1.0_result","CashierPayFragment onCreate:"+e.getMessage());
			CashierHelper.finishCashier(SDKResult.FAILURE);
		}
    	// Runs after the try block, so it also logs when setup failed and selectedPayMode is still
    	// null.
    	Logger.info("paydev", "CashierPayFragment oncreat"+selectedPayMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	try {
			// Inflated with no parent, so the root is not attached to the container.
			rootView = inflater.inflate(R.layout.sdk2_simple_pwd_fragment,
					null);
			interceptClicks(rootView);
			// The close image reports clicks to this fragment, and onClick treats the id
			// sdk2_top_img_left as an abort.
			activity.setLeftImage(R.drawable.sdk2_close, this);
			activity.setTitleText(R.string.sdk2_head_title_pay);
			initViews();
			screenHeight = getResources().getDisplayMetrics().heightPixels;
			Logger.info("paydev", "CashierPayFragment onCreateView");
		} catch (Exception e) {
			Logger.verbose("sdk1.0_result", "CashierPayFragment onCreateView:"+e.getMessage());
			CashierHelper.finishCashier(SDKResult.FAILURE);
		}
        // Returns null if inflation threw before rootView was assigned.
        return rootView;
    }

    private void initViews() {

		changeChannelText = (TextView) rootView
				.findViewById(R.id.sdk2_change_channel_tv);
		confirmButton = (Button) rootView.findViewById(R.id.sdk2_confirm_btn);
		payChannelName = (TextView) rootView
				.findViewById(R.id.sdk2_pay_channel_name);
		protocolText = (TextView) rootView.findViewById(R.id.sdk2_broken_protol);
		payMoneyText = (TextView) rootView.findViewById(R.id.sdk2_pay_money);

		simplePwdEdit = (SecurityPasswordEditText) rootView
				.findViewById(R.id.skd2_pwd_simple_edit);
		densePwdLayout = (LinearLayout) rootView.findViewById(R.id.skd2_pwd_dense_edit);
		freePwdLayout = (LinearLayout) rootView.findViewById(R.id.sdk2_pwd_free_edit);

		densePwdEdit = (EditText) rootView.findViewById(R.id.sdk2_pwd_edit_dense);
		changeChannelLayout = (LinearLayout) rootView.findViewById(R.id.sdk_pay_change_layout);
		confirmButton.setOnClickListener(this);
		changeChannelText.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		changeChannelLayout.setOnClickListener(this);
		// pwdWatcher switches the confirm button's look as the dense password grows.
		densePwdEdit.addTextChangedListener(pwdWatcher);
		/**初始化分期相关的View*/
		initInstallmentTips();
		showPayInfo();
		showInstallmentInfo();
		updateProtocol();
    }

    /**初始化分期提示*/
	final void initInstallmentTips() {
		installmentTips = (TextView) rootView.findViewById(R.id.sdk2_installment_tips);
		installmentTips.setVisibility(View.GONE);
		installmentTips.setOnClickListener(installmentTipListener);
	}

	/**显示分期信息*/
	private void showInstallmentInfo() {
		// Any other pay mode, or credit pay without isCanInstallment, leaves the tip hidden and
		// installments at its current value.
		if ("CreditPay".equals(selectedPayMode.getPayMode())) {
			Logger.debug("installment", "user choose CreditCard");
			if(selectedPayMode.isCanInstallment()) {
				installmentTips.setVisibility(View.VISIBLE);
				// installments keeps its current value when the server sends none. The tip text is
				// only set for a value other than "1"; otherwise the tip shows with its layout text.
				String serverInstallments = selectedPayMode.getInstallments();
				if (!TextUtils.isEmpty(serverInstallments)) {
					installments = serverInstallments;
					if (!"1".equals(selectedPayMode.getInstallments())) {
						String tips = ResourceUtils.getString4(R.string.sdk2_installment_pay_tips);
						installmentTips.setText(String.format(tips, selectedPayMode.getInstallments()));
					}
				}
			}
		}
	}
        
	/**
	 * Hides the keyboard, then starts the installment query, whose result arrives in
	 * InstallmentListener.
	 */
	OnClickListener installmentTipListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			KeyboardUtil.hideSoftInput(getActivity());
			loadInstallments();
		}
	};
    
    private TextWatcher pwdWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Six or more characters give the blue state; for example, five characters stay black
			// and the sixth turns the button blue. The check uses the untrimmed text, while
			// submission trims it.
			if(s.toString().length() > 5) {
				ButtonStyler.applyBlueState(confirmButton, true);
				confirmButton.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_blue));
			} else {
				ButtonStyler.applyBlueState(confirmButton, false);
				confirmButton.setTextColor(ResourceUtils.getColor2(R.color.sdk2_color_black));
			}
		}
	};

 
    /**更新协议内容*/
    private void updateProtocol() {
        // With a protocol URL present, the protocol text is shown, the change-channel layout stops
        // taking clicks, and the URL is kept for showProtocol.
        if (!TextUtils.isEmpty(selectedPayMode.getProtocolUrl())){
            protocolText.setVisibility(View.VISIBLE);
            changeChannelLayout.setClickable(false);
            protocolUrl = selectedPayMode.getProtocolUrl();
        }else {
            protocolText.setVisibility(View.GONE);
            changeChannelLayout.setClickable(true);
        }
        // Credit pay with autoRepayStatus "00" overrides the check above: the protocol text is
        // hidden and the layout is clickable again, though protocolUrl keeps any stored value.
        if ("CreditPay".equals(selectedPayMode.getPayMode())) {
        	if ("00".equals(selectedPayMode.getAutoRepayStatus())) {
        		protocolText.setVisibility(View.GONE);
                changeChannelLayout.setClickable(true);
        	}
		}
    }
    
    /**更新分期信息*/
	public void selectInstallment(int index) {
		installmentIndex = index;
		installments = installmentItems.get(index).getInstalments();
		installmentTips.setVisibility(View.VISIBLE);
		if (index == 0) {
			String tips = ResourceUtils.getString4(R.string.sdk2_installment_payment);
			installmentTips.setText(tips);
		} else {
			String tips = ResourceUtils.getString4(R.string.sdk2_installment_pay_tips);
			installmentTips.setText(String.format(tips,
					installmentItems.get(index).getInstalments()));
		}
	}
	
	/**
	 * Shows a progress dialog that InstallmentListener dismisses on every response, then queries
	 * options for the order id and total fee as request type 5.
	 */
	final void loadInstallments() {
		ProgressDialogManager.getInstance().showProgressInContent(getActivity(),
				ResourceUtils.getString4(R.string.sdk_loading));
		Bundle bundle = new Bundle();
		bundle.putString("payOrderId", prepareResponse
				.getOrderInfo().getPayOrderId());
		bundle.putString("amount", prepareResponse
				.getOrderInfo().getTotalFee());
		installmentLoader.request(bundle, 5,
				installmentCallback, Installment.class);
	}

	/** 拉起分期详情页面 */
	final void openInstallmentPage() {
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("installment",
				 installmentItems);

		for (int i = 0; i < installmentItems.size(); i++) {
			if (installments.equals(installmentItems.get(i).getInstalments())) {
				installmentIndex = i;
				break;
			}
		}
		bundle.putInt("index", installmentIndex);
		InstallmentFragment fragment = new InstallmentFragment();
		fragment.setArguments(bundle);
		activity.addFragment(fragment, InstallmentFragment.class.getSimpleName(), true);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.hide(this);
		transaction.commit();
	}
	
	/** 显示密码输入 */
	public void showPasswordInput() {
		// 不使用支付密码，直接确认支付
		if (!reqPaymentPwd) {
			ButtonStyler.applyBlueState(confirmButton, true);
			freePwdLayout.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_blue));
			activity.setTitleText(R.string.sdk_confrim_pay);
			// The two ifs are exclusive because reqPaymentPwd does not change between them.
			payStep = 1;
		}

		if (reqPaymentPwd) {
			// 支付密码、手机密码
			if (phonePwdOpen) {
				simplePwdEdit.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
				// A new timer is created on every call, and this method runs on each onResume and
				// after a retry.
				countDownTimer = new SoftInputTimer(600, 300,
						simplePwdEdit.getEditText(), InputType.TYPE_CLASS_NUMBER, getActivity());
				countDownTimer.start();
				activity.setTitleText(R.string.sdk2_head_title_pay_phone);
				payStep = 2;

				simplePwdEdit.setOnPasswordCompleteListener(new OnPasswordCompleteListener() {
					@Override
					public void onPasswordComplete(String pwd) {
						 ProgressDialogManager.getInstance
						 ().showProgressInContent(activity, ResourceUtils.getString4(R.string.sdk_paying_str));
						submitPayment(pwd);
					}
				});

			} else {
				// 只使用支付密码
				activity.setTitleText(R.string.sdk2_head_title_pay);
				// In dense-password mode the confirm button stays visible, and pwdWatcher controls
				// its look.
				payStep = 3;
				confirmButton.setVisibility(View.VISIBLE);
				densePwdLayout.setVisibility(View.VISIBLE);
				countDownTimer = new SoftInputTimer(600, 300,
						densePwdEdit, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, getActivity());
				countDownTimer.start();
			}
		}
	}
	
    private void showPayInfo() {
		// With a quick-pay stamp, the label is bank name plus type plus tailFormat applied to the
		// card end number, wrapped in payTipFormat. Otherwise the label is the mode's name.
		if (selectedPayMode.getQpayStamp() != null) {
			StringBuilder payInfo = new StringBuilder();
			payInfo.append(selectedPayMode.getQpayStamp().getBankName()
					+ selectedPayMode.getQpayStamp().getTypecn()).append(
					String.format(tailFormat, selectedPayMode.getQpayStamp()
							.getEndNum()));
			payChannelName.setText(String.format(payTipFormat,
					payInfo.toString()));
		} else {
			payChannelName.setText(String.format(payTipFormat,
					selectedPayMode.getName()));
		}
		// 支付金额
		String moneyFormat = ResourceUtils.getString4(R.string.sdk_money_rmb);
		// Amount comes from the order total fee through AmountFormatter, placed into the money
		// format string.
		String amount = AmountFormatter.formatAmount(CashierPrepareResponseBean
				.getInstance().getOrderInfo().getTotalFee());
		payMoneyText.setText(String.format(moneyFormat, amount));

	}

    @Override
    public void onClick(View view) {
    	int id = view.getId();
		// Both the channel text and the channel layout open the same channel list.
		if (id == R.id.sdk2_top_img_left) {
			CashierHelper.finishCashier(SDKResult.ABORT);
		} else if (id == R.id.sdk2_change_channel_tv) {
			openChangeChannel();
		} else if (id == R.id.sdk2_confirm_btn) {
			// 显示支付中进度
			 ProgressDialogManager.getInstance().showProgressInContent(activity,
			 ResourceUtils.getString4(R.string.sdk_paying_str));
			// The progress dialog is shown before the request, and the keyboard is hidden after it
			// is sent.
			submitPayment(densePwdEdit.getEditableText().toString().trim());
			KeyboardUtil.hideSoftInput(getActivity());
		} else if (id == R.id.sdk2_broken_protol) {
			KeyboardUtil.hideSoftInput(getActivity());
			showProtocol();
		} else if (id == R.id.sdk_pay_change_layout) {
			openChangeChannel();
		}
    }
    
    private void showProtocol() {
		// A full-screen popup anchored at the bottom of rootView, loading protocolUrl.
		ProtocolPopupWindow window = new ProtocolPopupWindow(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		window.loadProtocol(protocolUrl, ResourceUtils.getString4(R.string.sdk2_borken_protcol_tip));
		window.showAtBottom(rootView);
	}
  
	/** 拉起其他支付方式列表 */
	private void openChangeChannel() {
		// Passes the current index on, adds the channel list, and hides this fragment with
		// commitAllowingStateLoss, so it works even after state is saved.
		Bundle bundle = new Bundle();
		bundle.putInt("checkedModel", checkedIndex);
		CheckedChannelFragment fragment = new CheckedChannelFragment();
		fragment.setArguments(bundle);
		activity.addFragment(fragment,
				CheckedChannelFragment.class.getSimpleName(), true);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.hide(this);
		transaction.commitAllowingStateLoss();
		// Closes the keyboard only when the window's input mode is exactly the visible state.
		hideKeyboard();
	}

	/** 提交支付 */
	private void submitPayment(String payPwd) {
		// The bundle carries pay mode, order id, order type, trade order id and the password.
		// QuickPay also adds authPK and bankRescId from the quick-pay stamp.
		Bundle bundle = new Bundle();
		bundle.putString("payMode", selectedPayMode.getPayMode());
		bundle.putString("payOrderId", prepareResponse
				.getOrderInfo().getPayOrderId());
		bundle.putString("orderType", prepareResponse
				.getOrderInfo().getOrderType());
		bundle.putString("tradeOrderId", prepareResponse
				.getOrderInfo().getTradeOrderId());
		bundle.putString("payPwd",payPwd);
		if (selectedPayMode.getPayMode().equals("QuickPay")) {
			bundle.putString("authPK", selectedPayMode
					.getQpayStamp().getAuthPK());
			bundle.putString("bankRescId",
					selectedPayMode.getQpayStamp().getBankRescId());
		}
		bundle.putString("instalments", installments);
		// Request type 2, with the result delivered to PrepareResultListener.
		prepareLoader.request(bundle, 2,
				prepareCallback, CashierPaymentPrepare.class);
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("paydev", "CashiePayment onDestroyView");
    }

	@Override
	public void onResume() {
		super.onResume();
		// The input mode, title and payStep are set up again each time the fragment resumes.
		showPasswordInput();
	}

	/**
	 * 支付异常
	 */
	void showPayError(final String payReturnCode, String message) {
		// Codes PAY006 and PAY004 offer a retry, which clears both password fields and reruns
		// showPasswordInput, or forget-password through handlePayResult.
		if ("PAY006".equals(payReturnCode)
				|| "PAY004".equals(payReturnCode)) {
			// 密码错误
			Bundle data = new Bundle();
			CustomDialogFragment.setLeftButtonText(data, R.string.sdk_retry);
			CustomDialogFragment.setRightButtonText(data,
					R.string.sdk_forget_pwd);

			CustomDialogFragment.setContent(data, message);
			CustomDialogFragment.setLeftListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialogFragment.dismissDialog();
					simplePwdEdit.clearPassword();
					densePwdEdit.setText("");
					showPasswordInput();
				}
			});
			CustomDialogFragment.setRightListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialogFragment.dismissDialog();
					handlePayResult(payReturnCode);
				}
			});
			CustomDialogFragment.show2(getFragmentManager(), data);
		} else if ("PAY003".equals(payReturnCode)
				|| "PAY005".equals(payReturnCode)) {
			Bundle data = new Bundle();
			CustomDialogFragment.setLeftButtonText(data, R.string.sdk_cancel);
			CustomDialogFragment.setRightButtonText(data,
					R.string.sdk_locked_pwd);
			CustomDialogFragment.setContent(data, message);
			CustomDialogFragment.setLeftListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialogFragment.dismissDialog();
					CashierHelper.finishCashier(SDKResult.FAILURE);
				}
			});
			CustomDialogFragment.setRightListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialogFragment.dismissDialog();
					handlePayResult(payReturnCode);
				}
			});
			CustomDialogFragment.show2(getFragmentManager(), data)
					.setCancelable(false);
		} else if ("PAY008".equals(payReturnCode)) {
			Bundle data = new Bundle();
			CustomDialogFragment.setLeftButtonText(data, R.string.sdk_confrim);
			CustomDialogFragment.setContent(data, message);
			CustomDialogFragment.setLeftListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialogFragment.dismissDialog();
					CashierHelper.finishCashier(SDKResult.ABORT);
				}
			});
			CustomDialogFragment.show2(getFragmentManager(), data)
					.setCancelable(false);
		} else if ("GW_0030".equals(payReturnCode)) {
			Bundle data = new Bundle();
			CustomDialogFragment.setLeftButtonText(data, R.string.sdk_confrim);
			CustomDialogFragment.setContent(data, message);

			CustomDialogFragment.setLeftListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					CustomDialogFragment.dismissDialog();
				}
			});
			CustomDialogFragment.show2(getFragmentManager(), data);
		} else {
			Bundle data = new Bundle();
			CustomDialogFragment.setLeftButtonText(data, R.string.sdk_cancel);
			CustomDialogFragment.setRightButtonText(data,
					R.string.sdk_select_other_payment);
			CustomDialogFragment.setContent(data, message);
			CustomDialogFragment.setLeftListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialogFragment.dismissDialog();
					CashierHelper.finishCashier(SDKResult.FAILURE);
				}
			});
			CustomDialogFragment.setRightListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialogFragment.dismissDialog();
					CashierHelper.startChannelActivity(getActivity());
				}
			});
			CustomDialogFragment.show2(getFragmentManager(), data);
		}
	}
    
    final void handlePayResult(String payReturnCode) {
		// In the EPA host app, PAY006 and PAY003 go to the forget-payment-password flow and every
		// other code to the forget-mobile-password flow. Elsewhere the app named by sdk_epp_name
		// is launched if installed, otherwise the download URI is opened, and the cashier then
		// ends with FAILURE either way.
		if (SdkConfig.getInstance().getApp() == AccessApp.EPA) {
			if ("PAY006".equals(payReturnCode)
					|| "PAY003".equals(payReturnCode)) {
				CashierHelper.onForgetPayPwd();
			} else {
				CashierHelper.onForgetMobilePwd();
			}
		} else {
			// 已安装则直接打开，否则跳转下载地址
			Intent launchIntent = isPackageInstalled(getActivity(),
					ResourceUtils.getString4(R.string.sdk_epp_name)) ? getActivity().getPackageManager()
						.getLaunchIntentForPackage(
								ResourceUtils.getString4(R.string.sdk_epp_name)) : null;
			if (null != launchIntent) {
				startActivity(launchIntent);
			} else {
				Uri uri = Uri.parse(ResourceUtils.getString4(R.string.sdk_epp_download_uri));  
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
				getActivity().startActivity(intent);
			}
			CashierHelper.finishCashier(SDKResult.FAILURE);
		}
	}
    
	/** 判断第三方应用程序是否已安装 */
	public boolean isPackageInstalled(Context context, String packageName) {
		// A null or empty package name counts as not installed, and so does NameNotFoundException.
		if (null == packageName || "".equals(packageName)) {
			return false;
		}
		try {
			android.content.pm.ApplicationInfo info = context
					.getPackageManager().getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			return (null == info ? false : true);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 键盘处于显示状态时将其收起 */
	private void hideKeyboard() {
		int mode = activity.getWindow().getAttributes().softInputMode;
		// Compares the whole softInputMode value, so a visible state combined with an adjust flag
		// does not match.
		if (mode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
			KeyboardUtil.hideSoftInput(activity);
		}
	}

	/** 返回本页面时恢复标题并重新显示 */
	public void restoreTitle() {
		// Installs a fresh close listener that ends with ABORT in place of this fragment as
		// listener.
		activity.setLeftImage(R.drawable.sdk2_close, new OnClickListener() {
			@Override
			public void onClick(View v) {
				CashierHelper.finishCashier(SDKResult.ABORT);
			}
		});
		// payStep picks the title last set by showPasswordInput, and 0 leaves the current title
		// unchanged.
		switch (payStep) {
		case 1:
			setTitle(R.string.sdk_confrim_pay);
			break;
		case 2:
			setTitle(R.string.sdk2_head_title_pay_phone);
			break;
		case 3:
			setTitle(R.string.sdk2_head_title_pay);
			break;
		default:
			break;
		}
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		// Shows this fragment again after openChangeChannel or openInstallmentPage hid it.
		transaction.show(this);
		transaction.commitAllowingStateLoss();
	}

}
