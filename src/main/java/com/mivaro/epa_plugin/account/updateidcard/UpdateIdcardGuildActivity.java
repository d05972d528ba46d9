package com.mivaro.epa_plugin.account.updateidcard;

import android.os.Bundle;
import android.view.View;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;

/**
 * 更新身份证: tells a user whose wallet holds an old 15-digit id number to update it to the
 * 18-digit one. "立即更新" answers RESULT_OK (the caller then opens the account centre); back
 * answers nothing.
 */
public class UpdateIdcardGuildActivity extends EPAPluginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_update_idcard_guide);
        initTitleBar();
        setHeadTitle(getString(R.string.epa_update_idcard_title));
        findViewById(R.id.update_idcard_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
