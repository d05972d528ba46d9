/*
 * Base for tab indicators: holds the decoration settings and the mediator that clicks report to,
 * and turns selection and cursor updates into callbacks while skipping negative positions.
 * Subclasses supply the default decorators and the start page.
 */
package com.mivaro.service.ebuy.view.tabswitcher.base;

import android.content.Context;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;

public abstract class BaseIndicator<ExDecorators extends Decorators> implements OnIndicatorChangedCallback {
    /**
     * Must be non-null before any tab click, because the click listener reads the base decorator
     * from it.
     */
    protected ExDecorators mDecorators;
    protected TabsSwitcherMediator mTabsSwitcherMediator;

    protected abstract ExDecorators getDefaultDecorators(Context context);

    /**
     * 设置Decorators
     */
    public BaseIndicator<ExDecorators> setDecorators(ExDecorators decorators) {
        if (decorators != null) {
            // A null argument leaves the current decorators in place.
            mDecorators = decorators;
        }
        return this;
    }

    public void setTabsMediator(TabsSwitcherMediator mTabsSwitcherMediator) {
        this.mTabsSwitcherMediator = mTabsSwitcherMediator;
    }

    protected void updateTab(int unSelectedIndex, int selectIndex) {
        // A negative index means no tab, so updateTab(-1, 2) only selects tab 2.
        if (unSelectedIndex >= 0) {
            onTabUnSelected(unSelectedIndex);
        }
        if (selectIndex >= 0) {
            onTabSelected(selectIndex);
        }
    }

    protected void updateCursor(int startPosition, int endPosition) {
        // The cursor callback fires only when both positions are non-negative.
        if (startPosition >= 0 && endPosition >= 0) {
            onCursorChanged(startPosition, endPosition);
        }
    }

    protected void onPageScrolled(int page, float positionOffset) {

    }

    protected abstract void setStartPager(int position);
}
