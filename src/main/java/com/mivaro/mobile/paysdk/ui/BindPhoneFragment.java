/*
 * Lets the user enter the phone number to bind and leads to the next step. A number equal to the
 * retained one in the arguments skips straight to EppPasswordSetFragment with the same arguments.
 * Any other number must pass the mobile-number rule and is sent to UserInfoHelper, whose reply
 * reaches BindPhoneDataListener, which calls goToSmsCheck on success. The views are wired before
 * the requester exists, which works because clicks only arrive after onCreateView has returned.
 */
package com.mivaro.mobile.paysdk.ui;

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

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.ui.quickpay.UserInfoHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.ui2.EditTextHelper;

public class BindPhoneFragment extends BaseFragment2 {

    public static final String TAG = BindPhoneFragment.class.getSimpleName();
    EditText phoneInput;
    UserInfoHelper requester;
    Button nextButton;
    
    private BindPhoneDataListener listener;
    BaseActivity activity;
    /**
     * Set on each click of the next button with spaces removed, then read by goToSmsCheck once the
     * code has been sent.
     */
    String phoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sdk_fragment_eppbindphone_layout, container, false);
        setTitle(getString(R.string.title_bind_phone));
        interceptClicks(view);
        initViews(view);
        initPresenter();
        return view;
    }

    private void initViews(View view) {
        activity = (BaseActivity) getActivity();
        phoneInput = (EditText) view.findViewById(R.id.epp_phonenumber);
        ImageView deleteView = (ImageView) view.findViewById(R.id.epp_phonenumber_delete);
        EditTextHelper.bindClearable(phoneInput, deleteView);
        nextButton = (Button) view.findViewById(R.id.next);
        if(getArguments() != null) {
            // The prefilled number enables the button directly; the text watcher is attached
            // afterwards, so it does not react to this setText.
            phoneInput.setText(getArguments().getString("retainPhoneNo"));
            nextButton.setEnabled(true);
        }

        nextButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Spaces are stripped, so a typed "123 4567 8901" is compared and validated as
                // "12345678901".
                phoneNumber = phoneInput.getText().toString().trim().replaceAll(" ", "");
                // The already bound number needs no new verification code
                if (null != getArguments() && phoneNumber.equals(getArguments().getString("retainPhoneNo"))) {
                    EppPasswordSetFragment eppPasswordSetFragment = new EppPasswordSetFragment();
                    eppPasswordSetFragment.setArguments(getArguments());
                    activity.replaceFragment(eppPasswordSetFragment, true);
                } else if (EpaInputRuleUtil.isMobileNo(phoneNumber)) {
                    requester.sendPhoneValidateCode(phoneNumber);
                } else {
                    ToastUtils.showToast("请输入正确的手机号码");
                }
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts every character, spaces included, so the button is enabled at
                // exactly 13 characters and disabled at 12 or 14, independent of the check done on
                // click.
                if (phoneInput.getText().length() == 13) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
        
    }

    private void initPresenter() {
        // Registers BindPhoneDataListener so the reply to sendPhoneValidateCode comes back to
        // goToSmsCheck through this fragment.
        requester = new UserInfoHelper();
        listener = new BindPhoneDataListener(BindPhoneFragment.this);
        requester.setSendPhoneCodeListener(listener);
    }

    /**
     * This writes into the existing arguments Bundle, or a new one when there are no arguments. The
     * phone number is added to that Bundle, which is then shared with the new fragment.
     */
    final void goToSmsCheck() {
        SmsCheckFragment smsCheckFragment = new SmsCheckFragment();
        Bundle data = getArguments();
        if (data == null) {
            data = new Bundle();
        }
        data.putString("cellPhoneNum", phoneNumber);
        smsCheckFragment.setArguments(data);
        // The phone number reaches SmsCheckFragment as cellPhoneNum, which that screen needs to
        // mask the number and to resend or verify the code.
        activity.addFragment(smsCheckFragment, TAG, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
