/*
 * Switcher that changes no views and, on each tab change, hands the new position to an optional
 * callback that reloads data.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseSwitcher;

public class DataSwitcher extends BaseSwitcher {

    private OnTabChangedCallback mCallback;

    public DataSwitcher setOnTabChangedCallback(OnTabChangedCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override protected void updatePage(int previousPos, int currentPos) {
        // A negative position is dropped, so the callback never receives one; previousPos is not
        // used.
        if (currentPos < 0) {
            return;
        }
        if (mCallback != null) {
            mCallback.updateData(currentPos);
        }
    }

    public interface OnTabChangedCallback {
        void updateData(int position);
    }
}
