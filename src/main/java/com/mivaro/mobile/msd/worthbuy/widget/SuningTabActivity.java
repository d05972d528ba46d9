/*
 * Gives subclasses a fragment tab screen. onCreate sets the layout, sets up the tab host with the
 * fragment manager and the container, then adds one tab for each TabInfo returned by getTabs, in
 * list order.
 */
package com.mivaro.mobile.msd.worthbuy.widget;

import android.os.Bundle;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;

import java.util.List;

/**
 * fragmentTabhost的封装类
 */
public abstract class SuningTabActivity extends BaseFragmentActivity {

    private SuningTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worthbuy_activity_essential);

        tabHost = (SuningTabHost) findViewById(android.R.id.tabhost);
        // Setup must come before any addTab, since it gives the host the fragment manager and the
        // container that tab fragments go into.
        tabHost.setup(this, getFragmentManager(), R.id.container);
        List<TabInfo> data = getTabs();

        // A null or empty list leaves the host set up but with no tabs; getTabs runs inside
        // super.onCreate, before any subclass code that follows that call.
        if (data == null || data.isEmpty()) {
            return;
        }
        for (TabInfo d : data) {
            tabHost.addTab(d.getTabSpec(),
                    d.getFragmentClass(), d.getArguments());
        }

    }


    /**
     * 获取所有的tab
     */
    protected abstract List<TabInfo> getTabs();
}
