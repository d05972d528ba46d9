/*
 * Collects a phone number for a user who signed in by email and decides the next page from it. The
 * Next button reads the input and goes straight to PaySetPasswordFragment when the number equals
 * the saved mobileNo argument. Otherwise it moves to SmsCheckFragment through goToSmsCheck when
 * ValidateUtil accepts the number. Both routes put the number into the arguments Bundle as
 * activateMobileNo before handing that Bundle on. A PhoneActivationApi is paired with a
 * SendCodeCallback that also calls goToSmsCheck on a successful send.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ValidateUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.widget.EditTextHelper;
import com.mivaro.mobile.rechargepaysdk.pay.activation.phone.PhoneActivationApi;

/**
 * 邮箱登录时，绑定手机号码
 */
public class BindPhoneFragment extends BaseFragment2 {
    public static final String TAG = BindPhoneFragment.class.getSimpleName();

    BaseActivity activity;

    EditText phoneInput;

    Button nextButton;

    private PhoneActivationApi service;

    private SendCodeCallback callback;

    /**
     * The last number read by the Next handler, with spaces removed. goToSmsCheck sends this value
     * on, so it has to be set before that method runs.
     */
    String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recharge_fragment_eppbindphone_layout, container, false);
        setTitle(getString(R.string.paysdk_title_bind_phone));
        interceptClicks(view);
        initViews(view);
        initService();
        return view;
    }

    private void initViews(View rootView) {
        activity = (BaseActivity) getActivity();
        phoneInput = (EditText) rootView.findViewById(R.id.epp_phonenumber);
        ImageView phoneDeleteView = (ImageView) rootView.findViewById(R.id.epp_phonenumber_delete);
        EditTextHelper.bindClearButton(phoneInput, phoneDeleteView);
        nextButton = (Button) rootView.findViewById(R.id.next);
        // A saved number fills the input and enables Next at once, whatever its length. The length
        // watcher is attached later and does not see this setText.
        if (getArguments() != null && getArguments().containsKey("mobileNo")) {
            phoneInput.setText(getArguments().getString("mobileNo"));
            nextButton.setEnabled(true);
        }
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trims and removes every space before any comparison, so "138 0000 0000" becomes
                // "13800000000".
                phone = phoneInput.getText().toString().trim().replaceAll(" ", "");
                // getString returns null when mobileNo is absent, so equals is false and the
                // number goes through validation instead.
                if (getArguments() != null && phone.equals(getArguments().getString("mobileNo"))) {//填写保存的手机号码,直接到设置密码页面
                    PaySetPasswordFragment setPwdFragment = new PaySetPasswordFragment();
                    // Adds activateMobileNo to the arguments before passing them to the password
                    // page, so that page gets it along with the earlier keys.
                    getArguments().putString("activateMobileNo", phone);
                    setPwdFragment.setArguments(getArguments());
                    setPwdFragment.setArguments(getArguments());
                    activity.replaceFragment(setPwdFragment, true);
                } else if (ValidateUtil.isValidPhone(phone)) {
                    goToSmsCheck();
                } else {
                    ToastUtil2.show(ResourceUtil.getString(R.string.paysdk_enter_right_phonenumber));
                }
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables Next only at exactly 13 characters, spaces included, even though the
                // click handler strips spaces later. Any other length disables it again.
                if (phoneInput.getText().length() == 13) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * The callback holds this fragment, so a successful send result leads to goToSmsCheck.
     */
    private void initService() {
        service = new PhoneActivationApi();
        callback = new SendCodeCallback(this);
        service.setSendCodeCallback(callback);
    }

    /**
     * This writes the entered number as activateMobileNo into this fragment's arguments, or a new
     * Bundle when there are none, and hands that Bundle to the SMS page, which sends the code to
     * that number. The SMS page is added under TAG rather than replaced, so SmsCheckFragment can
     * still find this page by tag.
     */
    final void goToSmsCheck() {
        SmsCheckFragment smsCheckFragment = new SmsCheckFragment();
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("activateMobileNo", phone);
        smsCheckFragment.setArguments(args);
        activity.addFragment(smsCheckFragment, TAG, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (service != null) {
            service.register();
        }
    }
}
