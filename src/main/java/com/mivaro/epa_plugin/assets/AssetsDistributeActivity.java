package com.mivaro.epa_plugin.assets;

import android.os.Bundle;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;

/**
 * 资产分布: the asset analysis (AssetsAnalysisFragment) of the tab in extra "tab": "0" the total
 * assets, another value the income.
 */
public class AssetsDistributeActivity extends EPAPluginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_fragment_frame);
        initTitleBar();
        setHeadTitle(getString(R.string.epa_assets_distribute));
        if (savedInstanceState == null) {
            String tab = getIntent().getStringExtra("tab");
            Bundle args = new Bundle();
            args.putString("index", tab == null ? "0" : tab);
            AssetsAnalysisFragment fragment = new AssetsAnalysisFragment();
            fragment.setArguments(args);
            addFragment(fragment, "assets", false, R.id.frame);
        }
    }
}
