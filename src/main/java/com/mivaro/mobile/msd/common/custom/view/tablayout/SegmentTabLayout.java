package com.mivaro.mobile.msd.common.custom.view.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.tablayout.listener.TabSelectListener;

import java.util.ArrayList;

/**
 * Tabs as the segments of one rounded bar, the current segment filled. Given fragments, each tab
 * shows its fragment in the container and hides the others.
 */
public class SegmentTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFFF6600;
    private static final int COLOR_TEXT_SELECTED = 0xFFFFFFFF;

    private String[] titles = new String[0];
    private int currentTab;
    private TabSelectListener listener;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        frame.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), COLOR_SELECTED);
        setBackgroundDrawable(frame);
    }

    public void setTabData(String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
        removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        setCurrentTab(position);
                    } else if (position != currentTab) {
                        setCurrentTab(position);
                        listener.onTabSelect(position);
                    } else {
                        listener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    /** The tabs, each switching the container to its fragment. */
    public void setTabData(String[] titles, FragmentActivity activity, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                transaction.add(containerViewId, fragment);
            }
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        setTabData(titles);
        showFragment();
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= titles.length) {
            return;
        }
        this.currentTab = currentTab;
        updateTabs();
        showFragment();
    }

    private void updateTabs() {
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(selected ? COLOR_SELECTED : 0x00000000);
            fill.setCornerRadius(radius);
            tab.setBackgroundDrawable(fill);
            tab.setTextColor(selected ? COLOR_TEXT_SELECTED : COLOR_SELECTED);
            tab.setSelected(selected);
        }
    }

    private void showFragment() {
        if (fragmentManager == null || fragments == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentTab) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
