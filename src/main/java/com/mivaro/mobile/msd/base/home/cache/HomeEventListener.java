/*
 * Callbacks for home tab switches carrying a Bundle, and for clicks given by category, id and an
 * optional detail.
 */
package com.mivaro.mobile.msd.base.home.cache;

import android.os.Bundle;

public interface HomeEventListener {
    void onTabEvent(int index, Bundle args);

    void onClickEvent(String category, String id);

    void onClickEventDetail(String category, String id, String detail);
}
