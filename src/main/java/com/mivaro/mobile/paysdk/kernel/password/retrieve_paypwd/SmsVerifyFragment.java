/*
 * Middle step of recovery: the user enters an ID number with the SafeKeyboard plus an SMS code,
 * and the server checks both together. The screen is reached from FindMethodCallback with
 * arguments holding quickCardNo, payOrderId, findType and isSendSMS. SmsValidateRequest is given
 * two callbacks: SendSmsCallback starts the countdown after a code is sent, and VerifyCodeCallback
 * moves on to NewPayPwdFragment on success. The fragment handles clicks for both buttons itself,
 * and InputTextWatcher, EditFocusListener and the callbacks share its package-visible fields.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment2;
import com.mivaro.mobile.paysdk.kernel.password.request.SmsValidateRequest;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeCountDownTimer;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;

public class SmsVerifyFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Holds the ID number, typed with the SafeKeyboard; getCardNo removes its spaces.
     */
    EditText idCardEdit;
    EditText smsCodeEdit;
    private Button sendCodeButton;
    Button nextButton;
    private ImageView deleteIcon;
    private SafeKeyboard keyboard;
    private SmsValidateRequest presenter;
    private boolean isSendSms;
    private RetrievePayPwdActivity activity = null;
    /**
     * Shared with SendSmsCallback, which starts it after each successful send.
     */
    SmsCodeCountDownTimer countDownTimer;
    private VerifyCodeCallback smsCallback;
    private InputTextWatcher textWatcher;
    String findType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_retrieve_paypwd_sms, null);
        initHeader(view);
        // Read before initViews, because initViews decides from it whether to start the countdown.
        // Arguments must be present.
        isSendSms = getArguments().getBoolean("isSendSMS");
        // initPresenter must run before initViews, because it creates the textWatcher that
        // initViews registers.
        initPresenter();
        initViews(view);
        return view;
    }

    private void initPresenter() {
        // The host must be a RetrievePayPwdActivity; setBackEnabled(false) is called on it for
        // this step.
        activity = (RetrievePayPwdActivity) getActivity();
        activity.setBackEnabled(false);
        textWatcher = new InputTextWatcher(this);
        presenter = new SmsValidateRequest();
        smsCallback = new VerifyCodeCallback(this);
        presenter.setCertValidateCallback(smsCallback);
        presenter.setSmsCallback(new SendSmsCallback(this));
    }

    private void initViews(View view) {
        deleteIcon = (ImageView) view.findViewById(R.id.paysdk_delete);
        idCardEdit = (EditText) view.findViewById(R.id.paysdk_IdCard);
        keyboard = new SafeKeyboard(getActivity(), idCardEdit, 1);
        EditTextUtils2.bindDeleteIcon(idCardEdit, deleteIcon);
        smsCodeEdit = (EditText) view.findViewById(R.id.paysdk_sms_code_edit);
        sendCodeButton = (Button) view.findViewById(R.id.paysdk_sms_get_verify_btn);
        sendCodeButton.setOnClickListener(this);
        // The timer is built in every case, but it starts here only when isSendSMS is true;
        // otherwise it waits for a successful send.
        countDownTimer = new SmsCodeCountDownTimer(60000, 1000, sendCodeButton);
        if (isSendSms) {
            countDownTimer.start();
        }
        nextButton = (Button) view.findViewById(R.id.paysdk_next);
        nextButton.setOnClickListener(this);
        // One watcher instance listens to both fields.
        idCardEdit.addTextChangedListener(textWatcher);
        smsCodeEdit.addTextChangedListener(textWatcher);
        // Links the clear icon and keyboard hiding to the ID field's focus changes.
        bindFocusListener(idCardEdit, deleteIcon, keyboard);
    }

    private void bindFocusListener(EditText mEditText, View deleteIcon, SafeKeyboard mKeyboard) {
        mEditText.setOnFocusChangeListener(new EditFocusListener(this, mKeyboard, mEditText, deleteIcon));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, since this fragment is the click listener for both buttons.
        int viewId = v.getId();
        if (viewId == R.id.paysdk_sms_get_verify_btn) {
            // 获取验证码
            ProgressOverlay.getInstance().show(getActivity(),
                    ResourceUtils.getString5(R.string.paysdk_loading));
            // SendSmsCallback hides the overlay when the reply comes in.
            presenter.requestSmsCode();

        } else if (viewId == R.id.paysdk_next) {
            // 下一步
            keyboard.hideKeyboard();
            ProgressOverlay.getInstance().show(getActivity(),
                    ResourceUtils.getString5(R.string.paysdk_loading));
            Bundle bundle = getArguments();
            // Stored on the fragment; VerifyCodeCallback reads it again from the same arguments.
            findType = bundle.getString("findType");
            String quickCardNo = bundle.getString("quickCardNo");
            String payOrderId = bundle.getString("payOrderId");
            // getCardNo strips the spaces, and the result is lowercased before it is sent.
            String getCardNo = getCardNo().toLowerCase();
            String smsCode = smsCodeEdit.getText().toString();
            // Null when the arguments hold no such key; the bundle built by FindMethodCallback
            // does not include it.
            String[] merchantOrderIds = bundle.getStringArray("merchantOrderIds");
            presenter.validateCertAndSms(quickCardNo, payOrderId, getCardNo, smsCode, merchantOrderIds);
        }
    }

    @Override
    public void onResume() {
        // The header title is set again on every resume.
        setHeadTitle("");
        StatisticsDispatcher.onResume(getActivity(), ResourceUtils.getString5(R.string.sdk_static_pay_findpwd_msg));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResourceUtils.getString5(R.string.sdk_static_pay_findpwd_msg));
        super.onPause();
        // The keyboard is hidden once the page is paused, so it is not left open when the user
        // leaves.
        keyboard.hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        // The countdown is cancelled before the view is torn down; the timer was built with this
        // view's send button.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Shared with VerifyCodeCallback; only spaces are removed and the case is kept.
     */
    final String getCardNo() {
        return idCardEdit.getText().toString().replace(" ", "");
    }
}
