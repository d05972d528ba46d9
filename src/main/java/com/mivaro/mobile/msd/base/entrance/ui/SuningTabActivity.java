package com.mivaro.mobile.msd.base.entrance.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.mivaro.mobile.msd.SuningActivity;

import java.util.List;

/**
 * An activity of tabs along the bottom, each showing a fragment. Subclasses give the tabs
 * ({@link #getTabList()}).
 */
public abstract class SuningTabActivity extends SuningActivity {

    private SuningTabHost tabHost;
    private int tabHeight;
    /** True while the tabs are being built or replaced. */
    protected boolean isTabsUpdateing;

    protected abstract List<TabEntry> getTabList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabHost = new SuningTabHost(this);
        tabHost.setId(android.R.id.tabhost);

        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.tabcontent);
        root.addView(content, new LinearLayout.LayoutParams(0, 0, 0));

        FrameLayout realContent = new FrameLayout(this);
        realContent.setId(android.R.id.custom);
        root.addView(realContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TabWidget tabWidget = new TabWidget(this);
        tabWidget.setId(android.R.id.tabs);
        tabWidget.setOrientation(LinearLayout.HORIZONTAL);
        tabWidget.setDividerDrawable(null);
        root.addView(tabWidget, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, tabHeight > 0 ? tabHeight : ViewGroup.LayoutParams.WRAP_CONTENT));

        tabHost.addView(root, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(tabHost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.custom);
        updateTabs();
    }

    /** Builds the tabs again from {@link #getTabList()}. */
    protected void updateTabs() {
        isTabsUpdateing = true;
        tabHost.clearAllTabs();
        List<TabEntry> tabs = getTabList();
        if (tabs != null) {
            for (TabEntry tab : tabs) {
                tabHost.addTab(tab.getTabSpec(), tab.getContentClass(), tab.getArgs());
            }
        }
        isTabsUpdateing = false;
    }

    /** The fragment of the tab shown now, or null before it was created. */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(getCurrentTabTag());
    }

    /** The fragment of the tab at the index, or null when that tab was never shown. */
    public Fragment getTabFragmentByIndex(int index) {
        String tag = tabHost.tagAt(index);
        return tag == null ? null : getSupportFragmentManager().findFragmentByTag(tag);
    }

    public TabHost.TabSpec createTabSpec(String tag) {
        return tabHost.newTabSpec(tag);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
        if (tabHost != null) {
            TabWidget widget = tabHost.getTabWidget();
            ViewGroup.LayoutParams params = widget.getLayoutParams();
            params.height = height;
            widget.setLayoutParams(params);
        }
    }

    public int getTabHeight() {
        return tabHeight;
    }

    public void setOnPreTabChangedListener(SuningTabHost.TabChangeListener listener) {
        tabHost.setOnPreTabChangedListener(listener);
    }

    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        tabHost.setOnTabChangedListener(listener);
    }

    public int getCurrentTab() {
        return tabHost.getCurrentTab();
    }

    public String getCurrentTabTag() {
        return tabHost.getCurrentTabTag();
    }

    public void setCurrentTab(int index) {
        tabHost.setCurrentTab(index);
    }

    public void setCurrentTabByTag(String tag) {
        tabHost.setCurrentTabByTag(tag);
    }

    public SuningTabHost getTabHost() {
        return tabHost;
    }

    /** The indicator view of tab idx, or null. */
    public View getTabContentView(int idx) {
        TabWidget widget = tabHost.getTabWidget();
        if (idx < 0 || idx >= widget.getTabCount()) {
            return null;
        }
        return widget.getChildTabViewAt(idx);
    }

    /** Shows the two pictures as tab idx's icon: normal, and active when selected. */
    public void setTab(int idx, Bitmap normal, Bitmap active) {
        View view = getTabContentView(idx);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(getStateListDrawable(
                    new BitmapDrawable(getResources(), normal), new BitmapDrawable(getResources(), active)));
        }
    }

    protected Drawable getStateListDrawable(Drawable normal, Drawable active) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, active);
        drawable.addState(new int[]{android.R.attr.state_pressed}, active);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
