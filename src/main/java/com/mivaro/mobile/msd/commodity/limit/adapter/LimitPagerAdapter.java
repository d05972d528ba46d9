/*
 * Supplies one tab view and one LimitGoodsFragment per activity in actInfos. Each fragment gets
 * its LimitActInfo as the Serializable argument "actInfo". Each tab shows the activity's start
 * time as HH:mm and a tip chosen by actStatus. setActInfos rebuilds the page items, and because
 * getItemPosition returns -2 every page is recreated. Created fragments are held through soft
 * references in fragmentCache, keyed by position; they are added in onFragmentCreated and removed
 * in destroyItem.
 */
package com.mivaro.mobile.msd.commodity.limit.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.home.utils.v4.FragmentPagerItem;
import com.mivaro.mobile.msd.base.home.utils.v4.FragmentPagerItems;
import com.mivaro.mobile.msd.commodity.limit.model.LimitActInfo;
import com.mivaro.mobile.msd.commodity.limit.ui.LimitGoodsFragment;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.IndicatorController;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LimitPagerAdapter extends IndicatorController.PagerTabAdapter {
    private FragmentPagerItems pagerItems;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Soft references let cached fragments be reclaimed under memory pressure; the entry for a
     * position is dropped when its page is destroyed.
     */
    private final SparseArrayCompat<SoftReference<Fragment>> fragmentCache;
    private ArrayList<LimitActInfo> actInfos;
    /**
     * Incoming times must match this full pattern; the tab shows only hours and minutes, so a
     * start at ten in the morning reads "10:00".
     */
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public LimitPagerAdapter(FragmentManager fm, ArrayList<LimitActInfo> actInfos) {
        super(fm);
        this.fragmentManager = fm;
        context = SuningApplication.getInstance().getApplicationContext();
        fragmentCache = new SparseArrayCompat<>();
        this.actInfos = actInfos;
        initItems();
    }

    public void setActInfos(ArrayList<LimitActInfo> limitActInfos) {
        this.actInfos = limitActInfos;
        initItems();
        notifyDataSetChanged();
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager discards every
     * current page and asks getItem again.
     */
    @Override
    public int getItemPosition(Object object) {
        // 数据变化时重建所有页面
        return -2;
    }

    /**
     * One FragmentPagerItems instance is reused and cleared first, so repeated calls never
     * duplicate pages; a null or empty list leaves zero items.
     */
    private void initItems() {
        if (pagerItems == null) {
            pagerItems = new FragmentPagerItems(context);
        }
        pagerItems.clear();
        if (null == actInfos || actInfos.isEmpty()) return;
        for (LimitActInfo info : actInfos) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("actInfo", info);
            pagerItems.add(FragmentPagerItem.of(info.getActName(), LimitGoodsFragment.class, bundle));
        }
    }

    @Override
    public int getCount() {
        // Counts actInfos, which is the same list initItems builds pagerItems from, so the tab and
        // page counts match.
        return actInfos == null ? 0 : actInfos.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        LinearLayout layout;
        // A recycled tab view is reused, and only its texts are rewritten below.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            layout = (LinearLayout) layoutInflater.inflate(R.layout.limit_page_tab_layout, container, false);
        } else {
            layout = (LinearLayout) convertView;
        }
        TextView tvTime = (TextView) layout.findViewById(R.id.tv_time);
        TextView tvTip = (TextView) layout.findViewById(R.id.tv_time_tip);
        LimitActInfo info = actInfos.get(position);
        Date start = parseDate(info.getStarttime());
        Date end = parseDate(info.getEndtime());
        Date serviceTime = parseDate(info.getCurrentTime());
        // parseDate returns null for empty or unparsable text, and the time is then blanked rather
        // than left from a recycled tab.
        if (start != null) {
            tvTime.setText(timeFormat.format(start).toString());
        } else {
            tvTime.setText("");
        }
        // Status "0", "1" and "2" pick the begin-soon, in-progress and ended tips; any other value
        // clears the tip.
        if ("0".equals(info.getActStatus())) {
            tvTip.setText(context.getString(R.string.act_limit_begin_in_a_minute));
        } else if ("1".equals(info.getActStatus())) {
            tvTip.setText(context.getString(R.string.act_limit_begining));
        } else if ("2".equals(info.getActStatus())) {
            tvTip.setText(context.getString(R.string.act_limit_begined));
        } else {
            tvTip.setText("");
        }
        return layout;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on each call, using the item's class and the bundle built in
        // initItems.
        return pagerItems == null ? null : pagerItems.get(position).createFragment(context, position);
    }

    @Override
    public void onFragmentCreated(int position, Fragment fragment) {
        fragmentCache.put(position, new SoftReference<>(fragment));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        try {
            fragmentCache.remove(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null for empty input and when parsing throws; the exception is swallowed.
     */
    private Date parseDate(String str) {
        Date date = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                date = fullDateFormat.parse(str);
            } catch (Exception ex) {
            }
        }

        return date;
    }
}
