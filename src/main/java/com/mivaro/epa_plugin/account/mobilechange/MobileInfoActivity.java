/*
 * Shows whether the account has a bound mobile number and starts the bind or change flow. onCreate
 * settles isEmailAccount from the intent extra, forces it true when no mobile number is stored, or
 * restores it from saved state; refreshView then fills the texts and creates the MobileBindApi
 * that later calls use. A button tap passes account checks, then runs checkUnfinishedApply with
 * checkCallback. That callback opens the change home page or the email bind page, or asks
 * updateSupportTypes for check methods through bindCallback. Each page started here with
 * startPluginActivityForResult uses request 203, and an OK result closes this page.
 */
package com.mivaro.epa_plugin.account.mobilechange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.bind.MobileBindApi;
import com.mivaro.epa_plugin.account.bind.MobileBindApi.ApplyStatusCallback;
import com.mivaro.epa_plugin.account.bind.MobileBindApi.CheckMethodCallback;
import com.mivaro.epa_plugin.checkmethods.activity.CheckMethodsActivity;
import com.mivaro.epa_plugin.checkmethods.model.CheckMethodInfo;
import com.mivaro.epa_plugin.checkmethods.model.CheckMethodModel;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ListViewUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.DialogUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改绑定手机 首页
 *
 */
public class MobileInfoActivity extends EPAPluginBaseActivity implements View.OnClickListener {

    private TextView tipView;
    private TextView titleView;
    private TextView mobileNumView;
    private TextView changeButton;
    private ImageView tipImage;
    /**
     * True when the page offers first-time binding instead of changing an existing number; it is
     * saved under the key emailAccountBind so a recreated activity keeps the same mode.
     */
    private boolean isEmailAccount = false;
    /**
     * Created in refreshView, so it is null until onCreate has run; onClick, onActivityResult and
     * both callbacks reach the API through it.
     */
    private MobileBindApi mobilePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_binded);
        setHeadTitle("绑定手机");
        setStatisticsPageName(getString(R.string.statisticsdata0024));
        setStatisticsPageTitle(getString(R.string.statisticsdata0024));

        // Only a fresh start reads the intent; a recreated activity takes the flag saved in
        // onSaveInstanceState, so the mobile-number fallback is not evaluated again.
        if (null == savedInstanceState) {
            isEmailAccount = this.getIntent().getBooleanExtra("emailAccountBind", false);
            // An account with no stored mobile number is treated as an email account even if the
            // caller did not say so: extra false and an empty mobile number give isEmailAccount
            // true.
            if ((!isEmailAccount) && TextUtils.isEmpty(AccountUtils.getMobileNo())) {
                isEmailAccount = true;
            }
        } else {
            isEmailAccount = savedInstanceState.getBoolean("emailAccountBind");
        }

        // initViews must run before refreshView, which writes into the views it looks up.
        initViews();
        refreshView();
    }

    /**
     * 绑定邮箱的用户没绑定手机
     */
    private void refreshView() {
        if (isEmailAccount) {
            titleView.setText("您的账号暂未绑定手机");
            mobileNumView.setText("绑定后使用更方便");

            tipView.setVisibility(View.GONE);
            changeButton.setText("立即绑定");
            tipImage.setImageResource(R.drawable.mobile_bind);
        } else {//手机号绑定账号
            titleView.setText("你的绑定手机号");
            mobileNumView.setText(ListViewUtils.maskMobileNo(AccountUtils.getMobileNo()));

            tipView.setVisibility(View.VISIBLE);
            changeButton.setText("修改绑定手机");
            tipImage.setImageResource(R.drawable.mobile_change);
        }

        mobilePresenter = new MobileBindApi();
    }

    private void initViews() {
        mobileNumView = (TextView) findViewById(R.id.mobileNum);
        changeButton = (TextView) findViewById(R.id.change_mobile);
        changeButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tip1);
        tipView = (TextView) findViewById(R.id.tip2);
        tipImage = (ImageView) findViewById(R.id.image_tip);
    }

    @Override
    public void onClick(View v) {

        // Three outcomes: a logon id without "@" and with no mobile number is refused with a
        // toast; a mobile-bound account whose auth level is "01" must first pass identity
        // verification from the dialog; every other case shows progress and asks the server for an
        // unfinished application.
        if ((!AccountUtils.getLogonId().contains("@"))
                && (TextUtils.isEmpty(AccountUtils.getMobileNo()))) {
            ToastUtils.showToast("账号不合法，请联系客服：555-0100");
        } else if ((!isEmailAccount) && ("01".equals(AccountUtils.getAuthLevel()))) {
            DialogUtils.showDialog(getFragmentManager(), false
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Request code 110 brings the verification result back to
                            // onActivityResult, which reruns the unfinished-application check on
                            // success.
                            startIdentityVerify(110);
                            DialogUtils.dismissDialog();
                        }
                    }, null);

        } else {
            ProgressHelper.getInstance().showProgress(this);
            mobilePresenter.checkUnfinishedApply(checkCallback);
        }
    }

    /**
     * Runs after checkUnfinishedApply; the progress shown before that call is dismissed here on
     * every branch but the security-check one, where bindCallback dismisses it later.
     */
    private ApplyStatusCallback checkCallback = new ApplyStatusCallback() {
        @Override
        public void onSuccess() {
            // The reply can arrive after the activity is gone, so no page is started then.
            if (!ActivityUtils.isActivityDestroyed(MobileInfoActivity.this)) {
                if (isEmailAccount) {
                    if (!AccountUtils.isSecurityCheckNeeded()) {
                        ProgressHelper.getInstance().dismissProgress();
                        startEmailBindMobile();
                    } else {
                        mobilePresenter.updateSupportTypes("0", "1", bindCallback);
                    }

                } else {
                    ProgressHelper.getInstance().dismissProgress();
                    startMobileBindHome();
                }
            }
        }

        @Override
        public void onFailure(String respCode2) {
            // The failure text from the API is shown as the toast without change.
            ProgressHelper.getInstance().dismissProgress();
            ToastUtils.showToast(respCode2);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 203 is shared by the bind-home, email-bind, new-mobile and check-methods pages. An OK from
        // any of them is passed on to this page's caller, and the page closes.
        if (203 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                activity.setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (110 == requestCode && Activity.RESULT_OK == resultCode) {
            PluginHelper.showCustomToast(getResources().getString(R.string.sn270002));
            ProgressHelper.getInstance().showProgress(this);
            mobilePresenter.checkUnfinishedApply(checkCallback);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is written before the superclass saves its state, so onCreate can read it back
        // from savedInstanceState.
        outState.putBoolean("emailAccountBind", isEmailAccount);
        super.onSaveInstanceState(outState);
    }


    private CheckMethodCallback bindCallback = new CheckMethodCallback() {
        @Override
        public void onSuccess(CheckMethodInfo checkMethodInfo) {
            if (!ActivityUtils.isActivityDestroyed(MobileInfoActivity.this)) {
                ProgressHelper.getInstance().dismissProgress();
                // needValidate chooses between the verification page with the returned methods and
                // going straight to the new-mobile page.
                if (checkMethodInfo.needValidate) {
                    //需要验证
                    startCheckMethods(checkMethodInfo.checkMethods);
                } else {
                    //不需要验证，直接绑定新手机
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // With no verification step, the new-mobile page still gets a sessionJson
                        // extra, here holding only code "000000".
                        jsonObject.put("code", "000000");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(activity, MobileBindNewAcitivity.class);
                    intent.putExtra("sessionJson", jsonObject.toString());
                    startPluginActivityForResult(intent, 203);
                }
            }
        }

        @Override
        public void onFailure(String respCode) {
            ProgressHelper.getInstance().dismissProgress();
            ToastUtils.showToast(respCode);
        }
    };

    /**
     * 手机号绑定账号
     */
    private void startMobileBindHome() {
        //跳转到修改手机页面
        Intent intent = new Intent(activity, MobileBindHomeActivity.class);
        startPluginActivityForResult(intent, 203);
    }

    /**
     * 邮箱绑定账号
     */
    private void startEmailBindMobile() {
        //直接去绑定手机
        Intent intent = new Intent(activity, EmailAccountBindMobileActivity.class);
        startPluginActivityForResult(intent, 203);
    }

    /**
     * 去验证页面
     */
    private void startCheckMethods(ArrayList<CheckMethodModel> checkMethods) {

        Intent startCheckMethods = new Intent(activity, CheckMethodsActivity.class);
        // The class loader is set so the CheckMethodModel parcelables in the list can be
        // unmarshalled from the extras.
        startCheckMethods.setExtrasClassLoader(CheckMethodModel.class.getClassLoader());
        startCheckMethods.putParcelableArrayListExtra("checkmethods", checkMethods);
        startPluginActivityForResult(startCheckMethods, 203);
    }

}
