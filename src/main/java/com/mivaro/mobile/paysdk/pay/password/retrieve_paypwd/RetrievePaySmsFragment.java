/*
 * Screen where the user enters an ID number and SMS code to verify identity before setting a new
 * payment password. initData links an SmsVerifyRequest to two listeners: an inline one for sending
 * the code, which starts the 60-second countdown on success, and PayPwdVerifyListener for the
 * final check. initView wires the ID field to a secure keyboard popup and a delete icon. It starts
 * the countdown at once when the previous step reported the SMS as already sent. Tapping next
 * sends the card number and order id from the arguments, together with the lowercased ID and the
 * code.
 */
package com.mivaro.mobile.paysdk.pay.password.retrieve_paypwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.TimeCount;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.common.utils.view.EditTextUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.password.PwdResultBean;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.SmsVerifyRequest;

public class RetrievePaySmsFragment extends BaseFragment implements View.OnClickListener {

    EditText idCardEdit;
    EditText smsCodeEdit;
    Button nextBtn;


    private Button getSmsBtn;
    private SmsVerifyRequest smsRequest;
    private ImageView deleteBtn;
    /**
     * Kept in a field; its handleResult reads this fragment's arguments and calls getIdNo.
     */
    private PayPwdVerifyListener verifyListener;
    private InputWatcher inputWatcher;
    String findType;

    private boolean isSendSms;
    TimeCount timeCount;

    private NewPaySafeKeyboardPopWindow keyboardWindow;
    private RetrievePayPwdActivity hostActivity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_retrieve_paypwd_sms, null);
        interceptViewClickListener(view);
        // Read before initView, which uses it to decide whether to start the countdown.
        isSendSms = getArguments().getBoolean("isSendSMS");
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        hostActivity = (RetrievePayPwdActivity)getActivity();
        // The cast requires this fragment to be hosted by RetrievePayPwdActivity, whose back flag
        // is cleared each time this view is created.
        hostActivity.setBackPressed(false);
        inputWatcher = new InputWatcher(this);
        smsRequest = new SmsVerifyRequest();
        verifyListener = new PayPwdVerifyListener(this);
        smsRequest.setValidateListener(verifyListener);
        smsRequest.setSmsListener(new NetDataListener() {
            @Override
            public void onUpdate(Object obj) {
                PwdResultBean mResultBean = (PwdResultBean) obj;
                ProgressView.getInstance().dismissProgress();
                // Responses that arrive after the screen is gone are dropped; the spinner has
                // already been hidden above.
                if (getActivity() == null || getActivity().isFinishing() || isDetached())
                    return;
                if ("0000".equals(mResultBean.getResponseCode())) {
                    timeCount.start();
                } else {
                    ToastUtil.showMessage(mResultBean.getResponseMsg());
                }
            }
        });
    }

    /**
     * 初始化组件
     */
    private void initView(View view) {
        deleteBtn = (ImageView) view.findViewById(R.id.paysdk_delete);
        idCardEdit = (EditText) view.findViewById(R.id.paysdk_IdCard);

        keyboardWindow = new NewPaySafeKeyboardPopWindow(getActivity(),idCardEdit,1);
        EditTextUtils.editTextAndDelBtn(idCardEdit, deleteBtn);

        smsCodeEdit = (EditText) view.findViewById(R.id.paysdk_sms_code_edit);
        getSmsBtn = (Button) view.findViewById(R.id.paysdk_sms_get_verify_btn);
        getSmsBtn.setOnClickListener(this);
        // Runs for 60,000 ms in 1,000 ms ticks, shown on the get-code button.
        timeCount = new TimeCount(60000, 1000, getSmsBtn);
        if (isSendSms) {
            timeCount.start();
        }
        nextBtn = (Button) view.findViewById(R.id.paysdk_next);
        nextBtn.setOnClickListener(this);

        idCardEdit.addTextChangedListener(inputWatcher);
        smsCodeEdit.addTextChangedListener(inputWatcher);
        bindFocusListener(idCardEdit, deleteBtn,keyboardWindow);



    }

    private void bindFocusListener(final EditText editText, final View contentEditRight, final NewPaySafeKeyboardPopWindow keyboardPopWindow) {


        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Losing focus closes the secure keyboard.
                if (!view.hasFocus()) {
                    keyboardPopWindow.dismiss();
                }

                // The delete icon shows only while the field has focus and holds text.
                if (b && !TextUtils.isEmpty(editText.getText().toString())) {
                    contentEditRight.setVisibility(View.VISIBLE);
                } else {
                    contentEditRight.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.paysdk_sms_get_verify_btn) {
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
            smsRequest.sendSmsCode();
        } else if (id == R.id.paysdk_next) {
            keyboardWindow.dismiss();
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
            Bundle bundle = getArguments();
            findType = bundle.getString("findType");
            // quickCardNo is put into the arguments only by BankQueryListener; in the direct flow
            // the key is absent and null is sent.
            String cardNo = bundle.getString("quickCardNo");
            String orderId = bundle.getString("payOrderId");
            String code = smsCodeEdit.getText().toString();
            // The ID goes out with spaces removed and in lower case, so "1234 5X" is sent as
            // "12345x".
            smsRequest.validateCertNoAndSms(cardNo, orderId, getIdNo().toLowerCase(), code);
        }
    }

    @Override
    public void onResume() {
        setHeadTitle("找回支付密码");
        StatisticsDispatcher.onResume(getActivity(), ResUtil.getString(R.string.sdk_static_pay_findpwd_msg));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResUtil.getString(R.string.sdk_static_pay_findpwd_msg));
        super.onPause();
        // The keyboard popup is closed whenever the screen pauses.
        keyboardWindow.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so it does not keep updating the button after the view is gone.
        timeCount.cancel();
        super.onDestroyView();
    }

    /**
     * Spaces are removed but case is kept; onClick lowercases the result, while
     * PayPwdVerifyListener stores it as entered.
     */
    final String getIdNo(){
        return idCardEdit.getText().toString().replace(" ","");
    }
}
