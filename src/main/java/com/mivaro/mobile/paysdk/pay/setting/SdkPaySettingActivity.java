/*
 * Shows a payment settings screen with a title bar and one switch. Position 0 on the title bar
 * closes the screen, and other positions are ignored. The switch sets its own starting state
 * through initSdkSwitchStatus. Each change is then saved as the boolean preference "sdkSwitch"
 * through the application instance.
 */
package com.mivaro.mobile.paysdk.pay.setting;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SdkSwitchView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkTitleBar;

public class SdkPaySettingActivity extends BaseActivity {
    private SdkSwitchView switchView;
    private SdkTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk2_pay_setting);
        initViews();
    }

    private void initViews() {
        switchView = (SdkSwitchView) getView(R.id.sdk2_setting_switch);
        titleBar = (SdkTitleBar) getView(R.id.sdk_setting_titlebar);
        titleBar.initTitleBar(R.string.paysdk_pay_setting);
        titleBar.setTitleBarInterface(new SdkTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int position) {
                // Only position 0 is handled; any other position has no effect.
                switch (position) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
        switchView.initSdkSwitchStatus();
        switchView.setSwitchOffInterface(new SdkSwitchView.SwitchOffInterface() {
            @Override
            public void onSwitchOffChanged(boolean isOff) {
                // Saves isOff, which is true when the switch is off, under the key "sdkSwitch".
                SdkPreferenceUtil.putBoolean(CashierApplication.getInstance(), "sdkSwitch", isOff);
            }
        });
    }
}
