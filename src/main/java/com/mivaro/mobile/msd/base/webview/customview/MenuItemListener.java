/*
 * Callback that the popup menu invokes with the item the user tapped.
 */
package com.mivaro.mobile.msd.base.webview.customview;

import com.mivaro.mobile.ucwv.ui.title.MenuItem;

public interface MenuItemListener {

    void onItemSelected(MenuItem item);
}
