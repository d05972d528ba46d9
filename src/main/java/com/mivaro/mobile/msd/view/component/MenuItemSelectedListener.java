package com.mivaro.mobile.msd.view.component;

import com.mivaro.dl.ebuy.view.MenuItem;

/** Told which item of a PopupMenu was chosen. */
public interface MenuItemSelectedListener {
    void onItemSelected(MenuItem item);
}
