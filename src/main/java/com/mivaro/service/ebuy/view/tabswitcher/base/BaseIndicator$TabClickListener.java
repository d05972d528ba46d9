/*
 * Handles a click on the tab at a fixed index: it first notifies the base decorator's click
 * listener, if one is set, then reports the change to the indicator's mediator.
 */
package com.mivaro.service.ebuy.view.tabswitcher.base;

import android.view.View;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.BaseDecorator$TabClickListener;

public class BaseIndicator$TabClickListener implements View.OnClickListener {
    private int index;
    final BaseIndicator indicator;

    public BaseIndicator$TabClickListener(BaseIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = 0;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        BaseDecorator$TabClickListener l = indicator.mDecorators.getBaseDecorator().getTabClickListener();
        if (l != null) {
            l.onTabClick(index);
        }
        // This runs even when no listener is set, so a click always switches tabs.
        indicator.mTabsSwitcherMediator.onTabChanged(index);
    }
}
