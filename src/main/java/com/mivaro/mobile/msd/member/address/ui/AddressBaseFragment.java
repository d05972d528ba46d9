package com.mivaro.mobile.msd.member.address.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.service.ebuy.service.user.LoginListener;

/**
 * Base of the pages of the change-address screen (my addresses, nearby places): the loading view,
 * login, toasts, dialogs and click statistics of the host screen.
 */
public class AddressBaseFragment extends BaseFragment2 {

    /** The application context: for strings, also once the page has left its host. */
    public Context getAppContext() {
        return SuningApplication.getInstance().getApplicationContext();
    }

    /** The host screen, or null once the page was detached. */
    public Activity getHostActivity() {
        return getActivity();
    }

    public boolean isLogin() {
        return isUserLogin();
    }

    public void showLoadingView() {
        showLoading();
    }

    public void hideLoadingView() {
        hideLoading();
    }

    public void gotoLogin(LoginListener listener) {
        gotoLoginWithCallback(listener);
    }

    public void displayToast(int resId) {
        showToastRes(resId);
    }

    public void displayDialog(CharSequence title, CharSequence message, CharSequence leftText, View.OnClickListener leftListener,
                              CharSequence rightText, View.OnClickListener rightListener) {
        showDialog(title, message, leftText, leftListener, rightText, rightListener);
    }

    /** eventInfo = {eventCode, eventName}. */
    public void sendClickStatistics(String[] eventInfo) {
        statisticsOnClick(eventInfo);
    }
}
