package com.mivaro.mobile.msd.base.entrance.ui;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab host of fragments that asks its {@link TabChangeListener} before it changes tab.
 */
public class SuningTabHost extends FragmentTabHost {

    /** Asked on each tab choice, the current tab's too: true keeps the current tab. */
    public interface TabChangeListener {
        boolean onPreTabChanged(String tabTag);
    }

    private TabChangeListener tabChangeListener;
    private final List<String> tags = new ArrayList<>();

    public SuningTabHost(Context context) {
        super(context);
    }

    public SuningTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreTabChangedListener(TabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    @Override
    public void setCurrentTab(int index) {
        if (tabChangeListener != null && index >= 0
                && index < getTabWidget().getTabCount()) {
            String tag = tagAt(index);
            if (tag != null && tabChangeListener.onPreTabChanged(tag)) {
                return;
            }
        }
        super.setCurrentTab(index);
    }

    @Override
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tags.add(tabSpec.getTag());
        super.addTab(tabSpec, clss, args);
    }

    @Override
    public void clearAllTabs() {
        tags.clear();
        super.clearAllTabs();
    }

    String tagAt(int index) {
        return index < tags.size() ? tags.get(index) : null;
    }
}
