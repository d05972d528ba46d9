/*
 * Login screen that builds a LogonView, feeds it the intent extras from, loginId and toRegister,
 * and reports the outcome. On success it notifies registered callbacks, sends a login-success
 * request, sends message 285 to the static jump handler and finishes. Back presses and a cancelled
 * register flow send message 291 to the same handler instead. Opening the screen clears any
 * existing login first.
 */
package com.mivaro.mobile.msd.login.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.common.callback.ActivityCallbackRegistry;
import com.mivaro.mobile.msd.login.login.request.LoginSuccessRequest;
import com.mivaro.mobile.msd.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.statistics.StatisticsProcessor;

/**
 * 登陆
 */
public class LogonActivity extends BaseFragmentActivity {

    private static final String TAG = LogonActivity.class.getSimpleName();

    boolean isToRister = false;
    private LogonView mLogonView;
    private ImageLoader mImageLoader;
    private String from = null;
    private LogonViewListener logonListener;
    /**
     * Static and assigned outside this class; backRecycle clears it after sending 291, while
     * loginSuccess and onActivityResult leave it set.
     */
    public static Handler mJumpActivityHandler = null;

    public LogonActivity() {
        // Created in the constructor so it already exists when prepareLogonData hands it to the
        // view.
        logonListener = new LogonListener(this);
    }

    /**
     * 登录成功后的返回
     */
    final void loginSuccess() {
        LogX.d(TAG, "loginSuccess START ");

        ActivityCallbackRegistry.getInstance().onLoginSuccess();

        LoginSuccessRequest reqLoginSuc = new LoginSuccessRequest();
        reqLoginSuc.sendRequest();

        if (null != mJumpActivityHandler) { //用于登陆中转
            mJumpActivityHandler.sendEmptyMessage(285);
        }

        LogX.d(TAG, "loginSuccess END ");
        finish(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setContentView, which needs the view that initViews builds.
        initViews();
        setContentView(mLogonView.getView());
        SuningFunctionUtils.cleanDataBeforeLogonAgain();
        prepareLogonData();
        // Any current session is cleared every time this screen opens, after the earlier data
        // cleanup.
        if (Login.isLogin()) {
            Login.clearLoginInfo();
        }
    }

    private void initViews() {
        mImageLoader = new ImageLoader(this);
        mLogonView = new LogonView(this, mImageLoader);
    }

    private void prepareLogonData() {
        mLogonView.setSource(mSource);
        mLogonView.setListener(logonListener);
        String loginId = null;
        if (getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");
            loginId = getIntent().getExtras().getString("loginId");
            isToRister = getIntent().getExtras().getBoolean("toRegister", false);
        }
        // In register mode the register screen is shown and the logon view hidden; a cancelled
        // result from it later closes this activity in onActivityResult.
        if (isToRister) {
            mLogonView.showRegister();
            mLogonView.getView().setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(loginId)) {
            mLogonView.getAccountInput().setText(loginId);
        }
        mLogonView.setFrom(from);

    }

    @Override
    protected void onDestroy() {
        LogX.d(TAG, "");
        super.onDestroy();
        mImageLoader.destory();
    }

    @Override
    protected void onResume() {
        // Skips the refresh while the view is hidden, as in register mode.
        if (mLogonView.getView().getVisibility() == View.VISIBLE) {
            mLogonView.refresh();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int ke, KeyEvent event) {
        switch (ke) {
            case KeyEvent.KEYCODE_BACK:
                if (backRecycle()) {
                    return true;
                } else {
                    return super.onKeyDown(ke, event);
                }

            default:
                break;
        }
        // Keys other than back return false without calling super, so the base activity never
        // receives them.
        return false;
    }

    @Override
    protected boolean backRecycle() {
        // Returns false only when from is "MyEbuyActivity", which sets RESULT_CANCELED and lets
        // onKeyDown fall through to the default back handling. Every other case sends 291 to the
        // jump handler, clears it and finishes. For example, from "SettingActivity" starts the
        // home activity and then still finishes this screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String str = bundle.getString("from");
            if (!TextUtils.isEmpty(str)) {
                if ("SettingActivity".equals(str)) {
                    startHomeActivity(" msd.tabChanedHome");
                }
                if ("lotteryBuyActivity".equals(str)) {
                    setResult(RESULT_CANCELED);
                }
                if ("MyEbuyActivity".equals(str)) {
                    setResult(RESULT_CANCELED);			
                    return false;
                }
            }
        }
        
        if(null != mJumpActivityHandler){
            mJumpActivityHandler.sendEmptyMessage(291);
            mJumpActivityHandler = null;
        }

        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int rc, int result, Intent data) {
        super.onActivityResult(rc, result, data);
        mLogonView.onActivityResult(rc, result, data);

        // Only a cancelled result in register mode closes this activity; its own view was hidden,
        // so staying open would leave a blank screen.
        if (result == RESULT_CANCELED) {

            if (isToRister) {
                if (null != mJumpActivityHandler) {
                    mJumpActivityHandler.sendEmptyMessage(291);
                }
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsProcessor.onPause(LogonActivity.this, "登录页面");
    }
}
