/*
 * Builds the view for one tab, given its container, its position and the pager adapter.
 */
package com.mivaro.mobile.msd.common.custom.view.smarttablayout;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public interface TabViewProvider {
    /**
     * 实现自定义的tab item
     *
     * @return tabItem
     */
    View createTabView(ViewGroup container, int position, PagerAdapter adapter);
}
