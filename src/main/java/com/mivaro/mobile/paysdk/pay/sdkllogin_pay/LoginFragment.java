package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sdklogin.SDKLogin;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkLoginlNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;

/**
 * The account step of signing in to pay: the wallet account is checked, then the page for the
 * password the account pays with follows (selectPwdFragment). "Register" opens the wallet's
 * registration page.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    BaseActivity activity;
    EditText accountInput;
    Fragment nextFragment;
    private Button nextButton;
    private SdkLoginlNetHelper<SDKLogin> netHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        netHelper = new SdkLoginlNetHelper<SDKLogin>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_login_layout, container, false);
        interceptViewClickListener(view);
        accountInput = (EditText) view.findViewById(R.id.sdk_login_account_et);
        nextButton = (Button) view.findViewById(R.id.sdk_login_next_btn);
        nextButton.setEnabled(false);
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                nextButton.setEnabled(s.toString().trim().length() > 0);
            }
        });
        nextButton.setOnClickListener(this);
        TextView register = (TextView) view.findViewById(R.id.sdk_login_register_tv);
        String text = ResUtil.getString(R.string.paysdk_login_pwd_register);
        SpannableString link = new SpannableString(text);
        link.setSpan(new LinkSpan(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.content.Intent intent = new android.content.Intent(getActivity(), SdkAccountWapActivity.class);
                intent.putExtra("isRegist", true);
                startActivity(intent);
            }
        }), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        register.setText(link);
        register.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onClick(View v) {
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        Bundle params = new Bundle();
        params.putString("logonId", accountInput.getText().toString().trim());
        netHelper.sendNetRequest(params, 1006, new LoginResponseListener(this), SDKLogin.class);
    }

    /**
     * The page for the password the account pays with; the six-digit password page serves both
     * kinds.
     */
    final void selectPwdFragment(String pwdType) {
        nextFragment = new SimplePwdFragment();
    }
}
