package com.mivaro.mobile.paysdk.pay.sdklogin.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.TimeCount;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.SDKLoginBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with the phone number and an SMS code, the second tab of the cashier's sign-in.
 */
public class SmsLoginFragment extends BaseFragment implements View.OnClickListener {

    private EditText phoneInput;
    private EditText codeInput;
    private Button getCodeButton;
    private Button loginButton;
    private TimeCount timeCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_sms_login_fragment, container, false);
        phoneInput = (EditText) view.findViewById(R.id.paysdk2_sms_login_phone_et);
        codeInput = (EditText) view.findViewById(R.id.paysdk2_sms_login_code_et);
        getCodeButton = (Button) view.findViewById(R.id.paysdk2_sms_login_get_code);
        loginButton = (Button) view.findViewById(R.id.paysdk2_sms_login_btn);
        timeCount = new TimeCount(60000, 1000, getCodeButton);
        loginButton.setEnabled(false);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginButton.setEnabled(phoneInput.length() > 0 && codeInput.length() > 0);
            }
        };
        phoneInput.addTextChangedListener(watcher);
        codeInput.addTextChangedListener(watcher);
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        timeCount.cancel();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        String phone = phoneInput.getText().toString().trim().replace(" ", "");
        if (!EpaInputRuleUtil.isMobileNo(phone)) {
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_enter_right_phonenumber));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNo", phone);
        if (v.getId() == R.id.paysdk2_sms_login_get_code) {
            send("login/sendLoginSms.do", params, false, phone);
        } else {
            String code = codeInput.getText().toString().trim();
            if (!EpaInputRuleUtil.isVerifyCode(code)) {
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_sms_error_tip));
                return;
            }
            params.put("smsCode", code);
            send("login/sdkSmsLogin.do", params, true, phone);
        }
    }

    private void send(String path, Map<String, String> params, final boolean login, final String phone) {
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST, PayConfig.getInstance().cashierUrl + path,
                params, new Response.Listener<CashierBean>() {
            @Override
            public void onResponse(CashierBean response) {
                ProgressView.getInstance().dismissProgress();
                if (ActivityUtil.isFragmentDestory(getActivity(), SmsLoginFragment.this) || response == null) {
                    return;
                }
                SDKLoginBean bean = JSON.parseObject(response.getOriginalJson().toString(), SDKLoginBean.class);
                if (!"success".equals(bean.getResponseCode())) {
                    ToastUtil.showMessage(TextUtils.isEmpty(bean.getResponseMsg())
                            ? ResUtil.getString(R.string.paysdk_loginfailure) : bean.getResponseMsg());
                } else if (login) {
                    SDKUtils.loginAccount = phone;
                    ((SdkLoginActivity) getActivity()).setLoginResult(bean);
                } else {
                    ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
                    timeCount.start();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressView.getInstance().dismissProgress();
                ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }
}
