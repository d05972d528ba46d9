/*
 * Verifies the number in the activateMobileNo argument by SMS code. When its activity is created,
 * it builds a 60-second countdown and requests a code. ResendCodeCallback starts that countdown
 * and listens for the incoming SMS, and the code taken from that SMS is filled into the input.
 * Next sends the entered code for checking, and VerifyCodeCallback then reads the code, arguments
 * and activity fields to open the password page. These fields, along with timer, smsReader and
 * smsListener, are package-visible because the callbacks use them directly.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.SmsCountDownTimer;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ValidateUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.sms.SmsListener;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.sms.SmsObserverHelper;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.PopupDialog;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayConfig;
import com.mivaro.mobile.rechargepaysdk.pay.activation.phone.PhoneActivationApi;

public class SmsCheckFragment extends BaseFragment2 implements OnClickListener {
    public static final String TAG = SmsCheckFragment.class.getSimpleName();

    // 短信数据库观察者
    SmsObserverHelper smsReader = new SmsObserverHelper();

    // 验证码发送提示
    private TextView tipText;

    // 短信提示
    private TextView noSmsLink;

    // 验证码
    EditText smsCodeInput;

    // 下一步
    private Button nextButton;

    // 验证码按钮事件
    private Button getSmsButton;

    // 参数
    Bundle arguments;

    BaseActivity activity;

    String code;

    private View rootView;

    private ResendCodeCallback sendCallback;

    private VerifyCodeCallback verifyCallback;

    private PhoneActivationApi service;

    /**
     * 读接收箱
     */
    SmsListener smsListener = new SmsListener() {
        @Override
        public void onSmsReceived(Cursor receiveCursor, int smsRetrieveID, String smsBody) {
            // Acts only on messages with smsRetrieveID 1 and a non-empty body. Once a code is
            // extracted, it is written into the input and the observer is unregistered.
            // ResendCodeCallback calls registerListener again after a successful resend.
            if (smsRetrieveID == 1 && !TextUtils.isEmpty(smsBody)) {
                String smsCode = smsReader.extractCode(smsBody);
                if (!TextUtils.isEmpty(smsCode)) {
                    smsCodeInput.setText(smsCode);// 设置到editText控件上，可以进行下一步的操作了。
                    smsReader.unregisterObserver();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached before any view exists because initViews, onClick and VerifyCodeCallback all read
        // these fields.
        arguments = getArguments();
        activity = (BaseActivity) getActivity();
        initService();

        smsReader.registerListener(smsListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recharge_fragment_eppsmscheck_layout, container, false);
        setTitle(getString(R.string.paysdk_title_phone_sms));
        interceptClicks(rootView);
        initViews(rootView);
        return rootView;
    }

    SmsCountDownTimer timer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The countdown runs 60,000 ms in 1,000 ms steps and is tied to the get-code button. It is
        // created before the send below so that ResendCodeCallback can start it.
        timer = new SmsCountDownTimer(60 * 1000L, 1000L, getSmsButton);
        ProgressDialogHelper.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
        service.sendValidateCode(arguments.getString("activateMobileNo"));

    }

    @Override
    public void onDestroy() {
        // Unregisters the SMS observer, which may still be active if no code was ever filled in
        // automatically.
        if (service != null) {
            service.register();
        }
        smsReader.unregisterObserver();
        super.onDestroy();
    }

    private void initViews(View rootView) {
        tipText = (TextView) rootView.findViewById(R.id.sms_check_tip);
        noSmsLink = (TextView) rootView.findViewById(R.id.paysdk2_no_sms_protoy);

        // Masks the middle of the number: "13812345678" keeps characters 0 to 2 and 8 onward,
        // giving "138******678". The value must be non-null and at least 8 characters long, or
        // substring throws.
        String phoneText = new StringBuffer().append(arguments.getString("activateMobileNo").substring(0, 3)).append("******").append(arguments.getString("activateMobileNo").substring(8)).toString();
        // 提示中显示打码后的手机号
        tipText.setText(ResourceUtil.getFormattedString(R.string.paysdk_sms_check_tip, phoneText));

        smsCodeInput = (EditText) rootView.findViewById(R.id.epp_sms_code);
        getSmsButton = (Button) rootView.findViewById(R.id.epp_getsms_code);
        nextButton = (Button) rootView.findViewById(R.id.next);
        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsLink.setOnClickListener(this);// 收不到验证码提示框
    }

    /**
     * One send callback serves both the first request and the get-code button, since both call
     * sendValidateCode on this service.
     */
    private void initService() {
        service = new PhoneActivationApi();
        sendCallback = new ResendCodeCallback(this);
        verifyCallback = new VerifyCodeCallback(this);
        service.setSendCodeCallback(sendCallback);
        service.setValidateCallback(verifyCallback);
    }

    /**
     * 按钮事件：获取验证码、下一步和收不到验证码提示
     */
    @Override
    public void onClick(View view) {
        int btnId = view.getId();
        if (btnId == R.id.epp_getsms_code) {// 发送验证码,同onActivityCreated的发送
            ProgressDialogHelper.getInstance().show(getActivity(),ResourceUtil.getString(R.string.paysdk_loading));
            service.sendValidateCode(arguments.getString("activateMobileNo"));
        } else if (btnId == R.id.next) {// 校验输入的短信验证码
            // Kept in the code field because VerifyCodeCallback passes it to the password page.
            // The request itself reads the input text again.
            code = smsCodeInput.getText().toString();
            if (ValidateUtil.isValidSmsCode(code)) {
                ProgressDialogHelper.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
                service.validatePhoneCode(arguments.getString("activateMobileNo"), smsCodeInput.getText().toString());
            } else {
                ToastUtil2.show(ResourceUtil.getString(R.string.paysdk2_sms_error_tip));
            }
        } else if (btnId == R.id.paysdk2_no_sms_protoy) {
            PopupDialog popupDialog = new PopupDialog(activity, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupDialog.setContent(PayConfig.getInstance().noSmsTipTitle, ResourceUtil.getString(R.string.paysdk_no_sms_tip));
            popupDialog.attachTo(rootView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // timer is null if the view goes away before onActivityCreated ran.
        if (timer != null) {
            timer.cancel();
        }
        // onCreateView replaced the title, so the bind-phone title is put back while that page is
        // still found under its tag.
        if (getFragmentManager().findFragmentByTag(BindPhoneFragment.TAG) != null) {
            setTitle(getString(R.string.paysdk_title_bind_phone));
        }
    }
}
