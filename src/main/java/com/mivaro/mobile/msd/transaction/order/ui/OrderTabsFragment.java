/*
 * Hosts three OrderListFragment tabs in a ViewPager with a tab strip, and gives each tab its own
 * status argument. onCreateView only inflates; the views are bound in onActivityCreated. The pages
 * are built once the user is logged in, either at once or after the login flow. The starting tab
 * comes from the "sxs_order_status" argument and then follows the user's page selections.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.home.utils.v4.FragmentPagerItem;
import com.mivaro.mobile.msd.base.home.utils.v4.FragmentPagerItemAdapter;
import com.mivaro.mobile.msd.base.home.utils.v4.FragmentPagerItems;
import com.mivaro.mobile.msd.common.custom.view.smarttablayout.SmartTabLayout;
import com.mivaro.service.ebuy.service.user.LoginListener;

/**
 * 订单页面，顺心送订单
 */
public class OrderTabsFragment extends BaseFragment2 implements
        android.support.v4.view.ViewPager.OnPageChangeListener {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;
    private View rootView;
    private Context context;

    private int selectedTab;
    private SuningActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An earlier view is detached from its parent, then a new one is always inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        rootView = inflater.inflate(R.layout.fragment_sxs_order_tabs, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindTabs();
        // Without login the pages wait for the login result: 1 builds them, 3 closes the activity,
        // and any other result leaves the pager empty.
        if (isUserLogin()) {
            setupPages();
        } else {
            gotoLoginWithCallback(new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    if (result == 1) {
                        setupPages();
                    } else if (result == 3) {
                        activity.finish();
                    }
                }
            });
        }
    }

    private void initViews() {
        activity = getSuningActivity();
        context = SuningApplication.getInstance().getApplicationContext();
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.stl_order);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_order_list);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        if (getArguments() != null) {
            selectedTab = getArguments().getInt("sxs_order_status", 0);
        } else {
            selectedTab = 0;
        }
        // Only indices 0 to 2 exist, so a larger value falls back to the first tab.
        if (selectedTab > 2) {
            selectedTab = 0;
        }
    }

    /**
     * Items and adapter are created once, and clearing the items before adding keeps a repeated
     * call from adding the tabs twice. Each tab passes its status under the "status" key that
     * OrderListFragment reads.
     */
    private void setupPages() {
        if (pagerItems == null) {
            pagerItems = FragmentPagerItems.with(context).getItems();
        }
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
        }
        pagerItems.clear();
        Bundle bundle0 = new Bundle();
        bundle0.putString("status", "ALL");
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "10");
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "20");
        pagerItems.add(FragmentPagerItem.of(context.getString(R.string.all_order_list), OrderListFragment.class, bundle0));
        pagerItems.add(FragmentPagerItem.of(context.getString(R.string.wait_for_pay), OrderListFragment.class, bundle1));
        pagerItems.add(FragmentPagerItem.of(context.getString(R.string.send_delivery), OrderListFragment.class, bundle2));
        // The adapter is set before the current item is chosen, and the tab layout is bound after
        // both.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab);
        tabLayout.setViewPager(viewPager);
    }

    private void bindTabs() {
        // The listener is set through the tab layout. onPageSelected records the position, so a
        // later setupPages reopens the last selected tab.
        tabLayout.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectedTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
