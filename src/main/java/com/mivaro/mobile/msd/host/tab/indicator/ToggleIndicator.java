/*
 * Drives a two-page tab from one ImageView. Each click selects the page the listener points at.
 * Each time a page is left, the listener is rebuilt to point back to it, and the image turns blue
 * for page 0 and red otherwise.
 */
package com.mivaro.mobile.msd.host.tab.indicator;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.mivaro.mobile.msd.host.tab.base.BaseTab;
import com.mivaro.mobile.msd.host.tab.base.BaseTabIndicator;
import com.mivaro.mobile.msd.host.tab.base.BaseTabIndicator.TabClickListener;
import com.mivaro.mobile.msd.host.tab.base.OnPageChangedCallback;

/**
 * 切换按钮指示器
 */
public class ToggleIndicator extends BaseTabIndicator {
    private ImageView mToggleButton;

    public ToggleIndicator(BaseTab<? extends OnPageChangedCallback> bindTab) {
        super(bindTab);
    }

    public void bindIndicator(Activity activity, int resourceId) {
        mToggleButton = (ImageView) activity.findViewById(resourceId);
        // The first click targets page 1. Toggling only works if the tab already shows page 0,
        // because selecting 1 from no page never calls onTabUnSelected.
        mToggleButton.setOnClickListener(new TabClickListener(ToggleIndicator.this, 1));
    }

    @Override
    public void onTabSelected(int index) {
        //do nothing
    }

    @Override
    public void onTabUnSelected(int index) {
        mToggleButton.setOnClickListener(new TabClickListener(ToggleIndicator.this, index));
        mToggleButton.setImageDrawable(new ColorDrawable(index == 0 ? Color.BLUE : Color.RED));
    }
}
