/*
 * Verifies the SMS code sent to the phone number passed in the cellPhoneNum argument. The
 * countdown timer starts and the SMS reader registers as soon as the views exist, since the screen
 * is reached after a code was sent; an incoming message can fill in the code field. One
 * UserInfoHelper routes the resend button to SmsSendDataListener and the next button to
 * SmsVerifyDataListener. Both listeners read this fragment's fields, such as smsCode, bundle,
 * countDownTimer and smsReader.
 */
package com.mivaro.mobile.paysdk.ui;

import android.database.Cursor;
import android.os.Bundle;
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
import com.mivaro.mobile.paysdk.config.EnvConfig;
import com.mivaro.mobile.paysdk.ui.quickpay.UserInfoHelper;
import com.mivaro.mobile.paysdk.util.PasswordUtils;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.util.SmsCodeTimer;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.sms.SmsListener;
import com.mivaro.mobile.paysdk.sms.SmsObserver;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.view.ProtocolPopupWindow;

public class SmsCheckFragment extends BaseFragment2 implements OnClickListener {
    public final static String TAG = SmsCheckFragment.class.getSimpleName();
    EditText smsCodeInput;
    private Button getSmsButton;
    private Button nextButton;
    private TextView tipView;
    private TextView protocolView;
    private UserInfoHelper requester;
    private SmsSendDataListener listener;
    BaseActivity activity;
    Bundle bundle;
    /**
     * Kept so that SmsVerifyDataListener can put the code that was verified into the next
     * fragment's arguments.
     */
    String smsCode;
    SmsCodeTimer countDownTimer;
    private SmsVerifyDataListener verifyListener;
    SmsObserver smsReader = new SmsObserver();
    private View rootView;
    /**
     * Reacts only when layDirection is 1 and the body is not empty. Once a code is extracted the
     * reader unregisters, so later messages cannot overwrite the field, and SmsSendDataListener
     * registers it again after a resend.
     */
    SmsListener smsObserver = new SmsListener() {
        @Override
        public void onSmsReceived(Cursor cursor, int layDirection,
				String msgBody) {
			// Fill in the code from an incoming message automatically
			if (layDirection == 1
					&& !TextUtils.isEmpty(msgBody)) {
				String code = smsReader.extractVerifyCode(msgBody);
				if(!TextUtils.isEmpty(code)){
					smsCodeInput.setText(code);
					smsReader.unregister();
				}
			}
		}
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sdk_fragment_eppsmscheck_layout,
                container, false);
        setTitle(getString(R.string.title_phone_sms));
        interceptClicks(rootView);
        initViews(rootView);
        initPresenter();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests and unregisters the SMS reader when the fragment is
        // destroyed; the requester is null-checked because it is created only in onCreateView.
        if (requester != null) {
            requester.cancelPendingRequests();
        }
        smsReader.unregister();
        super.onDestroy();
    }

    private void initViews(View view) {
        activity = (BaseActivity) getActivity();
        bundle = getArguments();
        tipView = (TextView) view.findViewById(R.id.sms_check_tip);
        protocolView = (TextView) view.findViewById(R.id.sdk2_no_sms_protoy);
        // Mask the middle digits of the phone number
        StringBuffer stringBuffer = new StringBuffer();
        // Requires a cellPhoneNum of at least 8 characters: the first 3 are kept, six stars
        // follow, and the rest from index 8 is appended, so "12345678901" shows as "123******901".
        stringBuffer.append(bundle.getString("cellPhoneNum")
                .substring(0, 3));
        stringBuffer.append("******");
        stringBuffer.append(bundle.getString("cellPhoneNum")
                .substring(8));
        tipView.setText(ResourceUtils.getFormattedString(R.string.sdk_sms_check_tip,
                                                         stringBuffer.toString()));
        smsCodeInput = (EditText) view.findViewById(R.id.epp_sms_code);
        getSmsButton = (Button) view.findViewById(R.id.epp_getsms_code);
        nextButton = (Button) view.findViewById(R.id.next);
        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        // Built with 60000, 1000 and the resend button, and started at once; SmsSendDataListener
        // restarts it after each successful resend.
        countDownTimer = new SmsCodeTimer(60000, 1000, getSmsButton);
        countDownTimer.start();
        smsReader.register(smsObserver);
    }

    private void initPresenter() {
        requester = new UserInfoHelper();
        listener = new SmsSendDataListener(SmsCheckFragment.this);
        verifyListener = new SmsVerifyDataListener(SmsCheckFragment.this);
        requester.setSendPhoneCodeListener(listener);
        requester.setValidateBindPhoneListener(verifyListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            // The loading dialog shown here is dismissed by the listener that receives the reply.
            ProgressDialogManager.getInstance().showProgress(getActivity(),
                                                             ResourceUtils.getString4(R.string.sdk_loading));
            requester.sendPhoneValidateCode(bundle
                    .getString("cellPhoneNum"));
        } else if (id == R.id.next) {
            smsCode = smsCodeInput.getText().toString().trim();
            // The code is trimmed and must pass isValidPin before any request is made; otherwise
            // an error toast appears and nothing is sent.
            if (PasswordUtils.isValidPin(smsCode)) {
                ProgressDialogManager.getInstance().showProgress(getActivity(),
                                                                 ResourceUtils.getString4(R.string.sdk_loading));
                requester.validateBindPhoneCode(bundle
                        .getString("cellPhoneNum"), smsCode);
            } else {
                ToastUtils.showToast("请输入正确的验证码");
            }
        } else if (id == R.id.sdk2_no_sms_protoy) {
            // The popup loads the remind URL from EnvConfig and is shown at the bottom of this
            // fragment's root view.
            ProtocolPopupWindow popupWindow = new ProtocolPopupWindow(activity,
                                                                      LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            popupWindow.loadProtocol(EnvConfig.getInstance().remindUrl,
                                     ResourceUtils.getString4(R.string.sdk_no_sms_tip));
            popupWindow.showAtBottom(rootView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When a fragment tagged BindPhoneFragment.TAG is still in the manager, the title goes
        // back to the bind-phone title as this view is torn down.
        if (getFragmentManager()
                .findFragmentByTag(BindPhoneFragment.TAG) != null) {
            setTitle(getString(R.string.title_bind_phone));
        }
    }

}
