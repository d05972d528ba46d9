/*
 * Runs the SMS verification step of a cashier payment: it sends or resends a verification code,
 * reads the typed code and submits the payment with it. onCreate picks the chosen pay mode from
 * the CashierPrepareResponseBean singleton by the checkedModel index, then builds the request
 * sender and the two callbacks. initViews wires the buttons, starts the 60-second resend timer
 * when a code was already sent, and registers an SMS observer that fills in the code
 * automatically. Clicks send request 3 to get a code or request 4 to pay, each with order and
 * pay-mode fields from the shared singletons, or open a popup with the no-SMS notice.
 */
package com.mivaro.mobile.paysdk.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.constant.RemindUrls;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.payment.CashierPaySmsBean;
import com.mivaro.mobile.paysdk.model.payment.CashierPayment;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.model.sdk.EppAccountStampBean;
import com.mivaro.mobile.paysdk.model.sms.SdkSendSmsBean;
import com.mivaro.mobile.paysdk.model.smspay.CashierSmsPay;
import com.mivaro.mobile.paysdk.sms.SmsListener;
import com.mivaro.mobile.paysdk.sms.SmsObserver;
import com.mivaro.mobile.paysdk.ui.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.ui.request.RequestSenderImpl;
import com.mivaro.mobile.paysdk.util.KeyboardUtil;
import com.mivaro.mobile.paysdk.util.PasswordUtils;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.util.SmsCodeTimer;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.view.ProtocolPopupWindow;

public class SmsCheckFragment3 extends BaseFragment2 implements OnClickListener {

    public static final String TAG = SmsCheckFragment3.class.getSimpleName();

    private BaseActivity activity;
    private CashierPrepareResponseBean prepareResponse;
    private EppAccountStampBean payModeStamp;

    /**
     * Sender used by onClick for both the code request (type 3) and the payment request (type 4).
     */
    BaseCashierRequest smsReaderCallback;

    private Button getSmsButton;// 获取短信验证码
    // 下一步
    private Button nextButton;
    EditText smsCodeInput;
    TextView tipText;
    // 短信验证码
    private String smsCode;
    Bundle arguments;
    private TextView noSmsProtocolText;

    private NetDataListener<SdkSendSmsBean> sendSmsListener;
    private NetDataListener<CashierSmsPay> smsPayListener;
    /**
     * When set, supplies the session id for the payment request ahead of the one held by
     * CashierPayment.
     */
    SdkSendSmsBean sendSmsBean;

    SmsCodeTimer countDownTimer;

    private int screenHeight;
 // 最后一次点中的付款方式下标
    int checkedModelIndex;

    private View rootView;

	SmsObserver smsReader = new SmsObserver();

	private SmsListener smsReaderCallback2 = new SmsListener() {

		@Override
		public void onSmsReceived(Cursor cursor, int msgType, String sender) {
			// Only inbox messages with non-empty sender text are examined. After the first code is
			// extracted the observer is unregistered, so later messages cannot overwrite the input
			// box.
			if (msgType == Telephony.Sms.MESSAGE_TYPE_INBOX) {
				if (!TextUtils.isEmpty(sender)) {
					String code = smsReader.extractVerifyCode(sender);
					if (!TextUtils.isEmpty(code)) {
						smsCodeInput.setText(code);
						smsReader.unregister();
					}

				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		// Index into the prepare response's pay-mode list. onClick reads the same index again to
		// fetch the payMode string.
		checkedModelIndex = arguments.getInt("checkedModel");
		if (arguments.getBoolean("sendSmsCodeSucces")) {
			ToastUtils.showToast(R.string.sdk_sms_send_succ);
		}
		activity = (BaseActivity) getActivity();

		screenHeight = getResources().getDisplayMetrics().heightPixels;

		prepareResponse = CashierPrepareResponseBean.getInstance();
		payModeStamp = prepareResponse.getPayModeStamp().get(checkedModelIndex);

		smsReaderCallback = new RequestSenderImpl<SdkSendSmsBean>();

		// Both callbacks receive this fragment, so the request results come back to it.
		smsPayListener = new SmsPayCallback(this);
		sendSmsListener = new SmsSendCallback(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.sdk_fragment_eppsmscheck_layout, container, false);
		setTitle(getString(R.string.title_phone_sms));
		interceptClicks(rootView);
		initViews(rootView);
		initListeners();
		return rootView;
	}

    @Override
    public void onDestroy() {
    	// If no code was auto-read, the observer is still registered at this point and is released
    	// here.
    	smsReader.unregister();
        super.onDestroy();
    }

	private void initViews(View view) {
		activity = (BaseActivity) getActivity();
		tipText = (TextView) view.findViewById(R.id.sms_check_tip);

		// The masked phone appears only when CashierPayment reports an earlier successful send;
		// otherwise the tip is formatted with an empty string.
		if (CashierPayment.getInstance().isSendSmsCodeSucces()) {
			showSmsTip();
		} else {
			tipText.setText(ResourceUtils.getFormattedString(R.string.sdk_sms_check_tip, ""));
		}
		smsCodeInput = (EditText) view.findViewById(R.id.epp_sms_code);

		getSmsButton = (Button) view.findViewById(R.id.epp_getsms_code);
		nextButton = (Button) view.findViewById(R.id.next);
		noSmsProtocolText = (TextView) view.findViewById(R.id.sdk2_no_sms_protoy);
		getSmsButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		noSmsProtocolText.setOnClickListener(this);
		// Runs 60000 ms in 1000 ms ticks, which is 60 ticks on the get-code button. It starts only
		// when the arguments report that the first code was already sent.
		countDownTimer = new SmsCodeTimer(60000L, 1000L, getSmsButton);
		if (arguments.getBoolean("sendSmsCodeSucces")) {
			countDownTimer.start();
		}
		// Registered on each view creation; a successful read and onDestroy are the only places
		// that unregister it.
		smsReader.register(smsReaderCallback2);
	}

	private void showSmsTip() {
		if (!TextUtils.isEmpty(CashierPayment.getInstance().getSmsInfo().getMaskPhone())) {
			tipText.setText(ResourceUtils.getFormattedString(R.string.sdk_sms_check_tip, CashierPayment
					.getInstance().getSmsInfo().getMaskPhone()));
		} else {
			tipText.setText(ResourceUtils.getFormattedString(R.string.sdk_sms_check_tip, ""));
		}
	}

	private void initListeners() {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.epp_getsms_code) {
			ProgressDialogManager.getInstance().showProgress(this.getActivity(),
					ResourceUtils.getString4(R.string.sdk_loading));
			// Builds request 3. smsType is always set; the order ids only when orderInfo exists;
			// payMode only when the stamp list exists; and authPK and bankRescId only for the
			// QuickPay mode.
			Bundle bundle = new Bundle();
			bundle.putString("smsType", CashierPayment.getInstance().getSmsInfo().getSmsType());
			if (CashierPrepareResponseBean.getInstance().getOrderInfo() != null) {
				bundle.putString("tradeOrderId", CashierPrepareResponseBean.getInstance()
						.getOrderInfo().getTradeOrderId());
				bundle.putString("payOrderId", CashierPrepareResponseBean.getInstance()
						.getOrderInfo().getPayOrderId());
				bundle.putString("orderType", CashierPrepareResponseBean.getInstance()
						.getOrderInfo().getOrderType());
			}
			if (CashierPrepareResponseBean.getInstance().getPayModeStamp() != null) {
				bundle.putString("payMode", CashierPrepareResponseBean.getInstance()
						.getPayModeStamp().get(arguments.getInt("checkedModel")).getPayMode());
			}
			// payModeStamp is the stamp fixed in onCreate, while the payMode key above is read
			// again from the singleton with the same index.
			if (payModeStamp != null && payModeStamp.getPayMode().equals("QuickPay")) {
				bundle.putString("authPK", payModeStamp.getQpayStamp().getAuthPK());
				bundle.putString("bankRescId", payModeStamp.getQpayStamp().getBankRescId());
			}
			smsReaderCallback.request(bundle, 3, sendSmsListener,
					SdkSendSmsBean.class);
		} else if (id == R.id.next) {
			smsCode = smsCodeInput.getText().toString().trim();
			KeyboardUtil.hideKeyboard(activity);
			// For example, "12a4" fails isDigitsOnly and shows sdk_sms_error_tip. An all-digit
			// code that fails isValidPin shows sdk2_sms_error_tip instead. Only a code passing
			// both checks goes on to payment.
			if (!PasswordUtils.isDigitsOnly(smsCode)) {
				ToastUtils.showToast(ResourceUtils.getString4(R.string.sdk_sms_error_tip));
				return;
			} else if (PasswordUtils.isValidPin(smsCode)) {
				ProgressDialogManager.getInstance().showProgress(this.getActivity(),
						ResourceUtils.getString4(R.string.sdk_paying_str));
				Bundle bundle2 = new Bundle();
				// The argument key installments is sent under the request key instalments.
				bundle2.putString("instalments", arguments.getString("installments"));
				if (CashierPrepareResponseBean.getInstance().getOrderInfo() != null) {
					bundle2.putString("payOrderId", CashierPrepareResponseBean.getInstance()
							.getOrderInfo().getPayOrderId());
					bundle2.putString("tradeOrderId", CashierPrepareResponseBean.getInstance()
							.getOrderInfo().getTradeOrderId());
					bundle2.putString("orderType", CashierPrepareResponseBean.getInstance()
							.getOrderInfo().getOrderType());
				}
				if (CashierPrepareResponseBean.getInstance().getPayModeStamp() != null) {
					bundle2.putString("payMode", CashierPrepareResponseBean.getInstance()
							.getPayModeStamp().get(arguments.getInt("checkedModel")).getPayMode());
				}
				bundle2.putString("smsValideCode", smsCode);
				bundle2.putString("securityStr", CashierPayment.getInstance().getSecurityStr());
				// The session id comes from sendSmsBean when it is set, otherwise from
				// CashierPayment's SMS info, and otherwise stays the empty string.
				String smsSessionId = "";
				if (sendSmsBean != null) {
					smsSessionId = sendSmsBean.getData().getSmsSessionId();
				} else {
					if (CashierPayment.getInstance().getSmsInfo() != null) {
						smsSessionId = CashierPayment.getInstance().getSmsInfo().getSmsSessionId();
					}
				}
				bundle2.putString("smsSessionId", smsSessionId);
				if (payModeStamp != null && payModeStamp.getPayMode().equals("QuickPay")) {
					bundle2.putString("authPK", payModeStamp.getQpayStamp().getAuthPK());
					bundle2.putString("bankRescId", payModeStamp.getQpayStamp().getBankRescId());
				}
				smsReaderCallback.request(bundle2, 4, smsPayListener,
						CashierSmsPay.class);
			} else {
				ToastUtils.showToast(ResourceUtils.getString4(R.string.sdk2_sms_error_tip));
			}
		} else if (id == R.id.sdk2_no_sms_protoy) {

			// Integer math sets the popup height; for example, a 1920-pixel screen gives 1920 * 4
			// / 5 = 1536. The static field is assigned before the popup is constructed.
			ProtocolPopupWindow.instanceCount = screenHeight * 4 / 5;
			ProtocolPopupWindow pop = new ProtocolPopupWindow(activity, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			pop.loadProtocol(getSmsNoticeType(), ResourceUtils.getString4(R.string.sdk_no_sms_tip));
			pop.showAtBottom(rootView);
		}
	}
	/**
	 * @fun 获取短信协议url
	 * */
	private String getSmsNoticeType(){
		// Defaults to bankMobileUrl, which is also kept when there is no SMS info or for any
		// unlisted smsType. An empty smsType gives eppMobileUrl. "SDK" gives bankMobileUrl under
		// QuickPay and eppMobileUrl for any other pay mode.
		CashierPaySmsBean smsBean = CashierPayment.getInstance().getSmsInfo();
		String url = RemindUrls.bankMobileUrl;
		if(smsBean != null){
			if(smsBean.getSmsType().equals("")){
				url = RemindUrls.eppMobileUrl;
			}else if(smsBean.getSmsType().equals("SDK")){//SDK
				url = payModeStamp.getPayMode().equalsIgnoreCase("QuickPay")?RemindUrls.bankMobileUrl:RemindUrls.eppMobileUrl;
			}
		}
		return url;
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When BindPhoneFragment is still held by the fragment manager, its title is restored as
        // this screen goes away.
        if (getFragmentManager().findFragmentByTag(BindPhoneFragment.TAG) != null) {
            setTitle(getString(R.string.title_bind_phone));
        }
    }
}
