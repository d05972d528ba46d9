/*
 * Shows orders as three swipeable tabs, each an OrderListFragment given its own status string.
 * Creating the view inflates a fresh layout. Once the activity exists, the views are looked up,
 * the starting tab is read from the arguments, and the pages are built either at once or after
 * login. The selected index follows the user's swipes, so the next page build reopens that tab.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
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

public class OrderTabFragment extends BaseFragment2 implements OnPageChangeListener {
    SuningActivity activity;
    private View rootView;
    private Context context;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private int selectedTab;
    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Detaches a view kept from an earlier call from its parent before a new layout replaces
        // it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_orders, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindTabListener();
        // The pages are built only here. If login is needed, a result of 1 builds them, 3 finishes
        // the activity, and any other value leaves the tabs without pages.
        if (isUserLogin()) {
            setupPages();
        } else {
            gotoLoginWithCallback(new LoginListener() {
                @Override
                public void onLoginResult(int i) {
                    if (i != 1) {
                        if (i == 3) {
                            activity.finish();
                        }
                    } else {
                        setupPages();
                    }
                }
            });
        }
    }


    /**
     * Must run after onCreateView, since every lookup here reads rootView.
     */
    private void initViews() {
        activity = getSuningActivity();
        context = SuningApplication.getInstance().getApplicationContext();
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // One page on each side stays alive, so with three tabs the middle one keeps all pages
        // loaded.
        viewPager.setOffscreenPageLimit(1);
        if (getArguments() != null) {
            selectedTab = getArguments().getInt("sxs_order_status", 0);
        } else {
            selectedTab = 0;
        }
        // Only tab indices up to 2 are kept; for example, an argument of 5 falls back to the first
        // tab.
        if (selectedTab > 2) {
            selectedTab = 0;
        }
    }

    /**
     * The item list and adapter are created once and reused. Clearing the list first means a
     * second call still yields three tabs, not six.
     */
    private void setupPages() {
        if (pagerItems == null) {
            pagerItems = FragmentPagerItems.with(context).getItems();
        }
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                    pagerItems);
        }
        pagerItems.clear();
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "ALL");
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "10");
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "20");
        // Tab order fixes the indices: 0 is "ALL", 1 is "10", 2 is "20", matching the range
        // checked in initViews.
        pagerItems.add(FragmentPagerItem.of(context.getString(R.string.filter_total), OrderListFragment.class, bundle1));
        pagerItems.add(FragmentPagerItem.of(context.getString(R.string.sxs_2hours_order), OrderListFragment.class, bundle2));
        pagerItems.add(FragmentPagerItem.of(context.getString(R.string.daily_delivery_order), OrderListFragment.class, bundle3));

        // The adapter is set before setCurrentItem and before the tab strip is bound, because the
        // strip builds its tabs from the pager's adapter.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab);
        tabLayout.setViewPager(viewPager);
    }

    private void bindTabListener() {
        // The listener goes on the tab layout, which passes the pager's page events on to it once
        // setViewPager has run.
        tabLayout.setOnPageChangeListener((OnPageChangeListener) this);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the position so a later call to setupPages restores this tab.
        selectedTab = position;
    }

    /**
     * Only the selection is tracked; scroll progress and scroll state are ignored.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}
