/*
 * Shows the verification guide screen. It reads the verification state, target url and optional
 * tip from the hosting activity's intent, then sets the label and button text. A button press
 * either closes the activity with result 2 or opens one of two web verification flows through
 * AuthManager. Setup has a fixed order: views are looked up before the intent is read, because
 * reading it writes text into them.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment2;

/**
 * 实名认证引导界面Fragment
 *
 */
public class AuthGuideFragment extends BaseFragment2 {

    /**
     * Both default to false when the extras are absent, and performAuth checks verifying before
     * newAuth, so verifying wins when both are set.
     */
    private boolean verifying, newAuth; // 判断是否在审核中/是否是新版认证
    private TextView authLabel;     // 提示语
    private Button authButton;      // 界面按钮
    private String url;             // 跳转的url

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null parent means the container's layout params are not applied to the root view.
        View authGuideView = inflater.inflate(R.layout.pay_kernel_fragment_authguide, null);
        setupRootView(authGuideView);
        authButton = (Button) authGuideView.findViewById(R.id.paysdk_auth_btn);
        authLabel = (TextView) authGuideView.findViewById(R.id.paysdk_auth_lab);

        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAuth();
            }
        });

        // This must come after the findViewById calls, since loadIntentData sets text on authLabel
        // and authButton.
        loadIntentData();

        return authGuideView;
    }

    /**
     * 读取Intent中的参数并初始化界面
     */
    private void loadIntentData() {
        Intent intent = getActivity().getIntent();
        verifying = intent.getBooleanExtra("isVerifying", false);
        newAuth = intent.getBooleanExtra("isNewAuth", false);
        url = intent.getStringExtra("url");
        String tip = intent.getStringExtra("tipMsg");
        // A missing or empty tip leaves the label text from the layout unchanged.
        if (!TextUtils.isEmpty(tip)) {
            authLabel.setText(tip);
        }
        if (verifying) {
            authButton.setText(R.string.paysdk_kernel_back_text);
        } else {
            authButton.setText(R.string.paysdk_kernel_auth_text);
        }
    }

    /**
     * 审核中则返回，否则跳转至认证页面
     */
    final void performAuth() {
        if (verifying) {
            // Result 2 matches the code the hosting activity sets on back, so the caller treats
            // both the same way.
            getActivity().setResult(2);
            getActivity().finish();
        }else if(newAuth){
            AuthManager.getInstance().startNewAuthWap(getActivity(), url);
        }else{
            AuthManager.getInstance().startAuthWap(getActivity(), url);
        }
    }
}
