/*
 * Drives tab switching from one existing ImageView. Each unselect re-targets the button's click
 * listener to that tab index and recolors it, blue for index 0 and red otherwise. willIndicate
 * must run before onTabUnSelected or setStartPager, since both need mToggleButton to have been
 * found in the activity.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator.TabClickListener;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;

public class ToggleIndicator extends BaseIndicator<Decorators> {
    private ImageView mToggleButton;

    public void willIndicate(Activity activity, int viewId) {
        mToggleButton = (ImageView) activity.findViewById(viewId);
    }

    @Override
    public void onTabSelected(int index) {
    }

    @Override
    public void onTabUnSelected(int index) {
        mToggleButton.setOnClickListener(new TabClickListener(this, index));
        mToggleButton.setImageDrawable(new ColorDrawable(index == 0 ? Color.BLUE : Color.RED));
    }

    @Override
    public void onCursorChanged(int from, int to) {
    }

    @Override
    protected void setStartPager(int startPager) {
        // The start tab is first made the click target, then the click is fired through its
        // TabClickListener.
        onTabUnSelected(startPager);
        mToggleButton.performClick();
    }

    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }
}
