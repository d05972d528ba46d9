/*
 * Hosts the fragments of the real-name authentication flow and picks the first one from
 * PrimaryRealNameHelper's user info. When the info is full, it shows the fill-info fragment. When
 * it is complete, it hands off to IdInfoSubmitActivity and closes. In every other case it shows
 * the simple-password fragment. The back key is resolved in order: the result screen reports
 * SUCCESS, and an empty back stack reports CANCEL. Otherwise an authenticated user reports SUCCESS
 * and leaves, and anything else pops a fragment. Key presses go to the progress dialog first.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.fragment.PrnActiveFillInfoFragment;
import com.mivaro.mobile.epa.primaryrealname.fragment.PrnResultFragment;
import com.mivaro.mobile.epa.primaryrealname.fragment.PrnSetSimplePwdFragment;
import com.mivaro.mobile.epa.primaryrealname.util.PrimaryRealNameHelper;

/**
 * @Desc      : fragment管理界面
 */
public class RealNameAuthActivity extends BaseActivity {

    public boolean flowEnabled = true;


    @Override
    public void onBackPressed() {
        LogUtils.d("RealNameAuthActivityonBackPressed ");
        // Once the result fragment is showing, back always ends the flow as SUCCESS, even though
        // the activity is finished before the callback runs.
        if (getFragmentManager().findFragmentByTag(PrnResultFragment.companion) != null) {
            finish();
            PrimaryRealNameHelper.getCallback().onResult(PrimaryRealNameProxy.PrimaryRealNameResult.SUCCESS
                    , PrimaryRealNameHelper.getAuthFlag(), null);
        } else if (getFragmentManager().findFragmentByTag("PrnActiveFillInfo") != null
                && PrimaryRealNameHelper.getUserInfo() != null && PrimaryRealNameHelper.getUserInfo().isUserInfoFull()) {
            PrimaryRealNameHelper.getCallback().onResult(PrimaryRealNameProxy.PrimaryRealNameResult.CANCEL
                    , PrimaryRealNameHelper.getAuthFlag(), null);
            finish();
        } else if (getFragmentManager().findFragmentByTag("PrnActiveFillInfo") != null
                && getFragmentManager().findFragmentByTag(PrnResultFragment.companion) == null) {
            super.onBackPressed();
        } else if (getFragmentManager().getBackStackEntryCount() == 0) {
            PrimaryRealNameHelper.getCallback().onResult(PrimaryRealNameProxy.PrimaryRealNameResult.CANCEL
                    , PrimaryRealNameHelper.getAuthFlag(), null);
            finish();
        } else {
            if(PrimaryRealNameHelper.getUserInfo() == null){
                finish();
                return;
            }
            // For an authenticated user the flow is done, so back reports SUCCESS instead of
            // walking back through earlier fragments.
            if (PrimaryRealNameHelper.getUserInfo().isAuthStatus()) {
                PrimaryRealNameHelper.getCallback().onResult(PrimaryRealNameProxy.PrimaryRealNameResult.SUCCESS
                        , PrimaryRealNameHelper.getAuthFlag(), null);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setTitle(R.string.prn_sdk_title_name);
        titleView.showBackButton();
        titleView.setBackButtonVisible(false);
        if (PrimaryRealNameHelper.getUserInfo() == null) {
            finish();
            return;
        } else if (PrimaryRealNameHelper.getUserInfo().isUserInfoFull()) {
            addFragment(new PrnActiveFillInfoFragment(), "");
        } else if(PrimaryRealNameHelper.getUserInfo().isCompleteInfo()){
            Intent intent = new Intent(this,IdInfoSubmitActivity.class);
            startActivity(intent);
            finish();
        } else {
            addFragment(new PrnSetSimplePwdFragment(), "SetSimplePwd");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the progress dialog consumes the key (its onKeyDown returns false), the activity
        // returns false and does not pass the key to its own handling.
        if (!ProgressViewDialog.getInstance().onKeyDown(keyCode, event)) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

}
