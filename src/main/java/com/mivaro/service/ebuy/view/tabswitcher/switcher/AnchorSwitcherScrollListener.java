/*
 * Passes the vertical scroll position of an AnchorScrollView to its AnchorSwitcher; the horizontal
 * position and the old vertical position are not used.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import com.mivaro.service.ebuy.view.tabswitcher.view.AnchorScrollView;

class AnchorSwitcherScrollListener implements AnchorScrollView.OnScrollChangedListener {

    final AnchorSwitcher switcher;

    AnchorSwitcherScrollListener(AnchorSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override public void onScrollChanged(int lPos, int tPos, int oldTPos) {
        switcher.updateOnScroll(tPos);
    }
}
