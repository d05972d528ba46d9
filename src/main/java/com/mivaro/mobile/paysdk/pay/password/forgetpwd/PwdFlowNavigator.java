/*
 * Drives the screens around the password steps of the payment flow. requestRegister shows a
 * loading view and sends a simple-password registration through SimplePwdRegisterRequest. When the
 * reply arrives it either shows the opening tip dialog or, on failure, moves to the success screen
 * or exits the SDK. The fragment given to requestRegister is kept in a field that
 * showOpenTipDialog later reads for its fragment manager, so the dialog depends on requestRegister
 * having run first. The remaining methods start the mobile password activity, put the setup
 * fragment in place, or choose where to go after a password change succeeds.
 */
package com.mivaro.mobile.paysdk.pay.password.forgetpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayBaseFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPaySuccessFragment;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.password.MobilePayPwdActivity;
import com.mivaro.mobile.paysdk.pay.password.PwdSetFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;

/**
 * 密码流程跳转：简单密码注册、开通提示、设置页、成功后导航。
 */
public class PwdFlowNavigator {

    /**
     * Public so callers can reach the pending request; each requestRegister call replaces it with
     * a new instance.
     */
    public SimplePwdRegisterRequest registerRequest;
    /**
     * Set by requestRegister and read by showOpenTipDialog; it stays null until the first
     * registration call.
     */
    private Fragment fragment;

    public void requestRegister(Bundle bundle, final Fragment fragment) {
        // Shown before the request is queued; both callback branches dismiss it before doing
        // anything else.
        ProgressView.getInstance().showProgressView(fragment.getActivity(),
                ResUtil.getString(R.string.paysdk_loading));
        this.fragment = fragment;
        registerRequest = new SimplePwdRegisterRequest();
        registerRequest.setCallback(new PwdFlowCallback() {
            @Override
            public void onSuccess() {
                ProgressView.getInstance().dismissProgress();
                // The reply comes back after a network round trip, so the UI is touched only while
                // ActivityUtil.isFragmentDestory reports the fragment as alive; otherwise the
                // result is dropped.
                if (!ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                    showOpenTipDialog();
                }
            }

            @Override
            public void onFailure(String msg) {
                ProgressView.getInstance().dismissProgress();
                if (!ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                    ToastUtil.showMessage(msg);
                    // Even on failure the flow still ends as a success: inside the sheet cashier
                    // the success fragment is pushed, otherwise the SDK exits with
                    // SDKResult.SUCCESS. The cast assumes a NewPayBaseFragment is hosted by a
                    // PayBaseSheetActivity.
                    if (fragment instanceof NewPayBaseFragment) {
                        ((PayBaseSheetActivity) fragment.getActivity()).addFragment(new NewPaySuccessFragment(),
                                NewPaySuccessFragment.class.getSimpleName(), true);
                    } else {
                        SDKUtils.exitSDK(SDKResult.SUCCESS);
                    }
                }
            }
        });
        registerRequest.registerSimplePwd(bundle);
    }

    /**
     * Builds HTML content from the title, two line breaks and the tip wrapped in a grey font tag.
     */
    final void showOpenTipDialog() {
        Bundle args = new Bundle();
        CustomDialog.setLeftBtnTxt(args, ResUtil.getString(R.string.paysdk_confrim));
        StringBuilder sb = new StringBuilder();
        sb.append(ResUtil.getString(R.string.paysdk_mobile_pwd_open_title))
                .append("<br><br>")
                .append("<font color=\"#bbbbbb\">")
                .append(ResUtil.getString(R.string.paysdk_mobile_pwd_open_tip))
                .append("</font>");
        // Html.fromHtml turns the markup into styled text, so the tip shows grey below the title.
        CustomDialog.setContent(args, Html.fromHtml(sb.toString()));
        // The dialog's single button closes it and ends the SDK with SUCCESS.
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SDKResult.SUCCESS);
            }
        });
        // Made non-cancelable, so back or an outside tap cannot close it and the button is the
        // only way out.
        CustomDialog.show(fragment.getFragmentManager(), args).setCancelable(false);
    }

    /**
     * Opens MobilePayPwdActivity from the fragment, carrying every entry of the caller's bundle as
     * extras, including payOrderId and uuid.
     */
    public void openMobilePwdPage(Bundle bundle, final Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), MobilePayPwdActivity.class);
        bundle.putString("payOrderId", bundle.getString("payOrderId"));
        bundle.putString("uuid", bundle.getString("uuid"));
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * The bundle becomes the PwdSetFragment's arguments; the activity must be a BaseActivity for
     * the cast to succeed.
     */
    public void showSetupFragment(Bundle data, Activity activity) {
        PwdSetFragment frag = new PwdSetFragment();
        frag.setArguments(data);
        ((BaseActivity) activity).replaceFragment(frag, PwdSetFragment.TAG, true);
    }

    /**
     * PaySuccessActivity opens only when rtnCode is non-empty, isPwd is false and isResetMobilePwd
     * is true; for example rtnCode "X" with false and true opens it, while an empty rtnCode falls
     * through to the sheet success fragment or an SDK exit with SUCCESS.
     */
    public void navigateAfterSuccess(Activity activity, String rtnCode, boolean isPwd, boolean isResetMobilePwd, Bundle bundle) {
        if (!TextUtils.isEmpty(rtnCode) && !isPwd && isResetMobilePwd) {
            Intent intent = new Intent(activity, PaySuccessActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            if (activity instanceof PayBaseSheetActivity) {
                ((PayBaseSheetActivity) activity).addFragment(new NewPaySuccessFragment(), NewPaySuccessFragment.class.getSimpleName(), true);
            } else {
                SDKUtils.exitSDK(SDKResult.SUCCESS);
            }
        }
    }
}
