package com.mivaro.epa_plugin.home_mobile_charge;

import android.os.Bundle;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;

/**
 * 手机充值: the phone charge page (PhoneChargeFragment), on the tab that "typeCode" names (0 the
 * charge by amount, 1 the data plans).
 */
public class HomeChargeActivity extends EPAPluginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_fragment_frame);
        setHeadTitle("手机充值");
        needLogin = true;
        if (savedInstanceState == null) {
            PhoneChargeFragment fragment = new PhoneChargeFragment();
            Bundle args = new Bundle();
            String typeCode = getIntent().getStringExtra("typeCode");
            args.putInt("mCodeType", "1".equals(typeCode) ? 1 : 0);
            fragment.setArguments(args);
            addFragment(fragment, "HomeChargeActivity", false, R.id.frame);
        }
    }
}
