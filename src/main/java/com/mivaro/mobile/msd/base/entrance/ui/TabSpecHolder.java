/*
 * Bundles a TabHost tab spec with the content class and argument Bundle for that tab, set once in
 * the constructor and exposed only through getters.
 */
package com.mivaro.mobile.msd.base.entrance.ui;

import android.os.Bundle;
import android.widget.TabHost;

public class TabSpecHolder {
    private TabHost.TabSpec tabSpec;

    private Class<?> contentClass;

    private Bundle args;

    public TabSpecHolder(TabHost.TabSpec tabSpec, Class<?> contentClass, Bundle args) {
        this.tabSpec = tabSpec;

        this.contentClass = contentClass;

        this.args = args;
    }

    public TabHost.TabSpec getTabSpec() {
        return tabSpec;
    }

    public Class<?> getContentClass() {
        return contentClass;
    }

    public Bundle getArgs() {
        return args;
    }
}
