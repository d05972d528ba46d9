package com.mivaro.epa_plugin.scan_code;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.mobile.epa.advancedauth.ui.IAdvancedAuth;
import com.mivaro.mobile.epa.advancedauth.ui.view.AuthView;

/**
 * 高级实名认证: reached from an advanced auth code. "authStatus" true tells an account that is
 * advanced authenticated already; else its button starts the advanced authentication.
 */
public class ScanToAdvacedAuthActivity extends EPAPluginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_scan_advanced_auth);
        setHeadTitle("高级实名认证");
        boolean authed = getIntent().getBooleanExtra("authStatus", false);
        TextView status = (TextView) findViewById(R.id.advanced_auth_status);
        View start = findViewById(R.id.advanced_auth_start);
        if (authed) {
            status.setText("您已完成高级实名认证");
            start.setVisibility(View.GONE);
        } else {
            status.setText("完成高级实名认证，享受更高的支付额度");
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuthView.setCallback(new IAdvancedAuth() {
                        @Override
                        public void onAuthResult(AuthResult result) {
                            if (!ActivityUtils.isActivityInvalid(activity)) {
                                finish();
                            }
                        }
                    });
                    AuthView.start("1", activity);
                }
            });
        }
    }
}
