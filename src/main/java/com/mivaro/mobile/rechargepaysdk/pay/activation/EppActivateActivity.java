/*
 * Starts the activation flow. It reads the launching intent's extras, sets activateMobileNo to
 * userName and code to an empty string, and picks the first page from userName, isBindPhone,
 * isNeedBankPhone and mobileNo. Each page opened here gets the extras Bundle as its arguments.
 * Back navigation pops the fragment back stack until it is empty and then asks for confirmation.
 * Confirming may cancel a contract through CardOperations and then reports SUCCESS through
 * PayResultNotifier.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay.SDKResult;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery.CardOperations;

public class EppActivateActivity extends BaseActivity {
    Bundle extras;

    CardOperations activator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras and userName must be present, or the calls below throw NullPointerException.
        extras = getIntent().getExtras();

        String userName = extras.getString("userName");

        // These defaults mean the password page has both keys even when no SMS check runs.
        extras.putString("activateMobileNo", extras.getString("userName"));
        extras.putString("code", "");

        // Example: a name containing "@" with isBindPhone false opens BindPhoneFragment. A name
        // without "@" with both isBindPhone and isNeedBankPhone false opens the SMS check.
        if (userName.contains("@")) {// 邮箱
            if (extras.getBoolean("isBindPhone")) {// 绑定了手机则直接修改密码/激活宝
                openActivateFragment();
            } else {// 否则去绑定手机号码
                openBindPhone();
            }

        } else {
            if (extras.getBoolean("isBindPhone")) {// 绑定了手机则直接修改密码/激活宝
                openActivateFragment();
            } else {// 判断是否是需要银行结算手机号
                if (extras.getBoolean("isNeedBankPhone")) {
                    // Reached only when isNeedBankPhone is true, and mobileNo must then be
                    // present. When it matches the login name, no SMS check is needed.
                    if (extras.getString("mobileNo").equals(extras.getString("userName"))) {// 银行手机号=
                        // 登录账号
                        openActivateFragment();
                    } else {
                        openSmsCheck();
                    }
                } else {// 否则用手机号认证激活
                    openSmsCheck();
                }

            }
        }

        // Created after the first page is chosen. The exit dialog and onDestroy are the only
        // places that use it.
        activator = new CardOperations();

        setBackListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    /**
     * 打开绑定手机号码
     */
    private void openBindPhone() {
        BindPhoneFragment phoneFragment = new BindPhoneFragment();
        phoneFragment.setArguments(extras);
        replaceFragment(phoneFragment);
    }

    private void openActivateFragment() {
        PaySetPasswordFragment setPwdFragment = new PaySetPasswordFragment();
        setPwdFragment.setArguments(extras);
        replaceFragment(setPwdFragment);

    }

    /**
     * 打开激活宝短信认证页面
     */
    private void openSmsCheck() {
        SmsCheckFragment smsCheckFragment = new SmsCheckFragment();
        // Puts userName back as activateMobileNo, which is the number SmsCheckFragment requests
        // its code for.
        extras.putString("activateMobileNo", extras.getString("userName"));
        smsCheckFragment.setArguments(extras);
        replaceFragment(smsCheckFragment, SmsCheckFragment.TAG, true);
    }

    @Override
    public void onBackPressed() {
        // A non-empty back stack is popped one entry at a time, so the exit dialog appears only
        // when nothing is left to pop.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            confirmExit();
        }
    }

    @Override
    protected void onDestroy() {
        if (activator != null) {
            activator.register();
        }
        super.onDestroy();
    }

    final void confirmExit() {
        Bundle args = new Bundle();
        args.putString("content", "是否放弃完善资料?");
        args.putString("leftTxt", ResourceUtil.getString(R.string.paysdk_no));
        args.putString("rightTxt", ResourceUtil.getString(R.string.paysdk_yes));
        CustomDialogFragment.putLeftButtonText(args, ResourceUtil.getString(R.string.paysdk_no));
        CustomDialogFragment.putRightButtonText(args, ResourceUtil.getString(R.string.paysdk_yes));
        // Both listeners are set through static calls before showDialog.
        CustomDialogFragment.setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
            }
        });
        CustomDialogFragment.setRightClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                // The contract is cancelled only when the extras carry payOrderId. In either case
                // the flow then reports SDKResult.SUCCESS.
                if (extras.containsKey("payOrderId")) {
                    String orderId = extras.getString("payOrderId");
                    activator.cancelContract(orderId);
                }
                PayResultNotifier.notifyResult(SDKResult.SUCCESS);
            }
        });
        CustomDialogFragment.showDialog(getSupportFragmentManager(), args);
    }
}
