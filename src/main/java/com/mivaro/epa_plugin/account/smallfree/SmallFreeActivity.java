package com.mivaro.epa_plugin.account.smallfree;

import android.os.Bundle;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;

/**
 * 小额免密支付: picks the amount below which payments need no password (SmallFreePayFragment);
 * the extras (the current "amount") are the fragment's arguments. RESULT_OK with the new amount.
 */
public class SmallFreeActivity extends EPAPluginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_fragment_frame);
        setHeadTitle("小额免密支付");
        if (savedInstanceState == null) {
            SmallFreePayFragment fragment = new SmallFreePayFragment();
            fragment.setArguments(getIntent().getExtras());
            addFragment(fragment, "small_free", false, R.id.frame);
        }
    }
}
