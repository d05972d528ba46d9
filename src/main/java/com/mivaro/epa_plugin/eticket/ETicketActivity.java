/*
 * Shows a three-page ticket pager whose pages are ETicketListFragment instances that differ only
 * in their couponStatus argument. The tabs and the pager stay in step in both directions. Tapping
 * a tab moves the pager, and onPageSelected then marks the matching tab and clears the other two.
 * The fragments list built in initPager is shared with the pager adapter, so list positions 0–2
 * must match the tab indexes and the status codes chosen in createTicketFragment.
 */
package com.mivaro.epa_plugin.eticket;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.adapter.FragmentPagerBase;

import java.util.ArrayList;
import java.util.List;

public class ETicketActivity extends EPAPluginBaseActivity implements ViewPager.OnPageChangeListener {

    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager ticketPager;
    private TextView unusedTab;
    private TextView usedTab;
    private TextView overdueTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_ticket);
        setHeadTitle(getString(R.string.electronic_ticket));
        setStatisticsPageName(getString(R.string.statisticsdata0010));
        setStatisticsPageTitle(getString(R.string.statisticsdata0010));

        unusedTab = (TextView) this.findViewById(R.id.tab_unused);
        usedTab = (TextView) this.findViewById(R.id.tab_used);
        overdueTab = (TextView)this.findViewById(R.id.tab_overdue);

        ticketPager = (ViewPager) this.findViewById(R.id.list_pager);

        // Set by hand because the page-change listener is registered only after setCurrentItem(0),
        // so the first page never reaches onPageSelected.
        unusedTab.setSelected(true);
        unusedTab.setOnClickListener(tabClickListener);
        usedTab.setOnClickListener(tabClickListener);
        overdueTab.setOnClickListener(tabClickListener);

        initPager();
    }

    private void initPager() {
        // A limit of 3 exceeds the two neighbours a three-page pager can have, so all fragments
        // stay alive while switching tabs.
        ticketPager.setOffscreenPageLimit(3);
        fragments.add(createTicketFragment(0));
        fragments.add(createTicketFragment(1));
        fragments.add(createTicketFragment(2));
        // The adapter shares this list rather than a copy, so it must be filled before setAdapter.
        TicketPagerAdapter adapter = new TicketPagerAdapter(this.getFragmentManager(), fragments);
        ticketPager.setAdapter(adapter);
        ticketPager.setCurrentItem(0);
        ticketPager.setOnPageChangeListener(this);
        
    }

    /**
     * Position 0 maps to "2", 1 to "4" and 2 to "5"; any other position yields an empty status.
     * These are the same codes ETicketAdapter switches on.
     */
    public ETicketListFragment createTicketFragment(int position) {
        String couponStatus = "";
        switch (position) {
            case 0:
                couponStatus = "2";
                break;
            case 1:
                couponStatus = "4";
                break;
            case 2:
                couponStatus = "5";
            default:
                break;
        }
        ETicketListFragment fragment = new ETicketListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("couponStatus", couponStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // A position outside 0–2 leaves every tab's selection unchanged.
        switch (position) {
            case 0:
                unusedTab.setSelected(true);
                usedTab.setSelected(false);
                overdueTab.setSelected(false);
                break;
            case 1:
                unusedTab.setSelected(false);
                usedTab.setSelected(true);
                overdueTab.setSelected(false);
                break;
            case 2:
                unusedTab.setSelected(false);
                usedTab.setSelected(false);
                overdueTab.setSelected(true);
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    class TicketPagerAdapter extends FragmentPagerBase {

        private List<Fragment> fragments;

        public TicketPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // A null list gives a null page and a count of 0.
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Defaults to 0, so a click from any other view selects the first page.
            int index = 0;
            switch (view.getId()) {
                case R.id.tab_unused:
                    index = 0;
                    break;
                case R.id.tab_used:
                    index = 1;
                    break;
                case R.id.tab_overdue:
                    index = 2;
                default:
                    break;
            }
            // Only moves the pager; the resulting onPageSelected updates tab selection. If the
            // page is already current, the tabs already match.
            ticketPager.setCurrentItem(index);
        }
    };
}
