package com.mivaro.mobile.msd.base.entrance.ui;

import android.os.Bundle;
import android.widget.TabHost;

/**
 * One tab of a {@link SuningTabActivity}: its spec, the fragment class it shows and the
 * fragment's arguments.
 */
public class TabEntry extends TabSpecHolder {

    public TabEntry(TabHost.TabSpec tabSpec, Class<?> contentClass, Bundle args) {
        super(tabSpec, contentClass, args);
    }
}
