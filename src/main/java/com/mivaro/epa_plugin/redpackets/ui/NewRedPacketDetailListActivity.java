/*
 * Hosts the red-packet income and expense detail screen, which appears only after trust login
 * succeeds. onCreate either starts login with loginCallback registered or calls loginCallback with
 * true at once. The callback then adds RedPacketDetailFragment with the activity's extras, or
 * shows a login dialog that restarts login.
 */
package com.mivaro.epa_plugin.redpackets.ui;

import android.os.Bundle;
import android.view.View;

import com.mivaro.BaseFragment2;
import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.custom_view.LoginDialogHelper;

/**
 * 红包收支明细列表
 */
public class NewRedPacketDetailListActivity extends EPAPluginBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.epaplugin_activity_new_redpacket_detail_list);
		setHeadTitle("收支明细");
		setStatisticsPageName(getString(R.string.statisticsdata10070));
		setStatisticsPageTitle(getString(R.string.statisticsdata10070));
		initTitleBar();
        // The listener must be set before login starts so that the result reaches loginCallback.
        // The field is already assigned here because field initializers run before onCreate.
        if (!TrustLoginManager.loginSucceeded) {
            setTrustLoginListener(loginCallback);
            startTrustLogin();
        } else {
            loginCallback.onResult(true);
        }
	}

    private TrustLoginManager.LoginResultListener loginCallback = new TrustLoginManager.LoginResultListener() {
        @Override
        public void onResult(boolean result) {
            // A result that arrives after the activity has finished is dropped, so no fragment or
            // dialog is added to a closed activity.
            if (!ActivityUtils.isActivityFinished(mActivity)) {
                if (result) {
                    BaseFragment2 fragment = new RedPacketDetailFragment();
                    fragment.setArguments(getIntent().getExtras());
                    addFragment(fragment, "", true, R.id.new_redpkg_detail_list_container);
                } else {
                    // The dialog button registers the same callback again before restarting login,
                    // so a failed login can be retried any number of times.
                    LoginDialogHelper.showLoginDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoginDialogHelper.dismissLoginDialog();
                            setTrustLoginListener(loginCallback);
                            startTrustLogin();
                        }
                    }, getFragmentManager(), true);
                }
            }
        }
    };
}
