/*
 * Hosts the red-packet withdrawal home screen behind trust login. On success it adds
 * RedPacketWithdrawFragment with the activity's extras; on failure it shows a login dialog that
 * restarts login. When request code 666 returns RESULT_OK, it adds RedPacketWithdrawResultFragment
 * to the same container.
 */
package com.mivaro.epa_plugin.redpackets.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.BaseFragment2;
import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.custom_view.LoginDialogHelper;

/**
 * 新版红包提现首页
 */
public class NewRedPacketWithdrawActivity extends EPAPluginBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.epaplugin_activity_new_redpacket_withdraw);
		initTitleBar();
        // If login has already succeeded, the fragment is added synchronously here, before the
        // statistics names below are set.
        if (!TrustLoginManager.loginSucceeded) {
            setTrustLoginListener(loginCallback);
            startTrustLogin();
        } else {
            loginCallback.onResult(true);
        }
        setStatisticsPageName(getString(R.string.statisticsdata10068));
		setStatisticsPageTitle(getString(R.string.statisticsdata10068));

	}
	
	@Override
	public void onBackPressed() {
		// Back always finishes the activity directly instead of running the superclass's default
		// handling.
		finish();
	}
	
    private TrustLoginManager.LoginResultListener loginCallback = new TrustLoginManager.LoginResultListener() {
        @Override
        public void onResult(boolean result) {
            if (!ActivityUtils.isActivityFinished(mActivity)) {
                if (result) {
                    // 实例化提现首页
                    BaseFragment2 withdrawFragment = new RedPacketWithdrawFragment();
                    withdrawFragment.setArguments(getIntent().getExtras());
                    addFragment(withdrawFragment, "", false, R.id.new_redpkg_withdraw_container);
                } else {
                    // The button registers the same callback again before restarting login, so a
                    // failed login can be retried any number of times.
                    LoginDialogHelper.showLoginDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginDialogHelper.dismissLoginDialog();
                            setTrustLoginListener(loginCallback);
                            startTrustLogin();
                        }
                    }, getFragmentManager(), true);
                }
            }
        }
    };

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Any result code other than RESULT_OK for 666 leaves the withdrawal home fragment in
			// place.
			case 666:
				if (resultCode == RESULT_OK) {
					// 实例化提现结果页
					BaseFragment2 resultFragment = new RedPacketWithdrawResultFragment();
					addFragment(resultFragment, "", false, R.id.new_redpkg_withdraw_container);
				}
				break;
			default:
				break;
		}
	}
}
