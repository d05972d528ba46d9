package com.mivaro.mobile.msd.base.webview.customview;

import com.mivaro.mobile.msd.base.webview.model.MenuItem;

public interface MenuItemListener {

    void onItemSelected(MenuItem item);
}
