/*
 * Screen that lists limited-time sale activities as tabs, with one goods page per activity.
 * onCreate reads an optional activity id from the launching Intent, wires the scroll indicator to
 * the ViewPager, then requests the activity list. onNetResult fills the list shared with the pager
 * adapter and jumps to the tab whose id matches, or shows an empty area with a retry button.
 * selectedActId follows the user's page changes, so later reloads land on the same activity. When
 * a goods page's countdown ends it calls onComplete, which drops every fragment and loads the list
 * again.
 */
package com.mivaro.mobile.msd.commodity.limit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.limit.adapter.LimitPagerAdapter;
import com.mivaro.mobile.msd.commodity.limit.api.LimitActListTask;
import com.mivaro.mobile.msd.commodity.limit.callback.LimitCallback;
import com.mivaro.mobile.msd.commodity.limit.model.LimitActInfo;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.IndicatorController;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.LayoutScrollBar;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.ScrollBar;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.ScrollIndicatorView;

import java.util.ArrayList;

public class LimitActivity extends SuningActivity implements LimitCallback {
    /**
     * Starts as the "actId" Intent extra, follows page changes, and is read by findSelectedIndex
     * after each load; null or empty selects the first tab.
     */
    private String selectedActId;
    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    private LinearLayout emptyArea;
    private TextView retryView;
    private IndicatorController indicatorPresenter;
    /**
     * The same list instance is handed to the adapter, so results clear and refill it rather than
     * replace it.
     */
    private ArrayList<LimitActInfo> actInfoList;
    private LimitPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit, true);
        // Runs before the first load so the requested activity id is known when the list arrives.
        readIntent();
        setHeaderTitle(R.string.title_buy_limit);
        setSatelliteMenuVisible(false);
        initViews();
        loadActList();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            selectedActId = intent.getStringExtra("actId");
        }
    }

    private void initViews() {
        indicatorView = (ScrollIndicatorView) findViewById(R.id.view_time);
        viewPager = (ViewPager) findViewById(R.id.vp_goods);
        indicatorPresenter = new IndicatorController(indicatorView, viewPager);
        // The listener installed here ignores every scroll callback.
        indicatorView.setOnPageScrollListener(new LimitTransitionListener());
        LayoutScrollBar scrollBar = new LayoutScrollBar(this, R.layout.layout_limit_indicator_bar,
                ScrollBar.Gravity.CENTENT_BACKGROUND);
        indicatorPresenter.setScrollBar(scrollBar);
        indicatorPresenter.setOnPageSelectListener(new IndicatorController.OnPageSelectListener() {
            @Override
            public void onPageSelected(int preItem, int currentItem) {
                // Guards against a selection index the current list does not hold.
                if (actInfoList != null && actInfoList.size() > currentItem) {
                    selectedActId = actInfoList.get(currentItem).getActId();
                }
            }
        });
        actInfoList = new ArrayList<>();
        pagerAdapter = new LimitPagerAdapter(getSupportFragmentManager(), actInfoList);
        indicatorPresenter.setPagerAdapter(pagerAdapter);
        emptyArea = (LinearLayout) findViewById(R.id.ll_empty_area);
        retryView = (TextView) findViewById(R.id.tv_retry);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same request; the empty area stays visible until a new result
                // replaces it.
                loadActList();
            }
        });
    }

    public void loadActList() {
        LimitActListTask task = new LimitActListTask(SuningApplication.getInstance().getPoiService().getPoiId());
        // Id 1 lets onNetResult tell this reply apart from other tasks finished by this screen.
        task.setId(1);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        hideLoadingView();
        if (task != null && result != null) {
            if (1 == task.getId()) {
                // Success with null data, which occurs when the reply has no "result" array, falls
                // into the same empty state as a failure.
                if (result.isSuccess() && result.getData() != null) {
                    ArrayList<LimitActInfo> limitActInfos = (ArrayList<LimitActInfo>) result.getData();
                    if (limitActInfos != null && !limitActInfos.isEmpty()) {
                        // Clearing and refilling keeps the adapter's reference valid; setActInfos
                        // is then called with that same list.
                        actInfoList.clear();
                        actInfoList.addAll(limitActInfos);
                        pagerAdapter.setActInfos(actInfoList);
                        emptyArea.setVisibility(View.GONE);
                        // Runs after the adapter holds the new list so the index from
                        // findSelectedIndex is within range.
                        indicatorPresenter.setCurrentItem(findSelectedIndex(), false);
                        indicatorView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty but successful list shows the empty area and hides the tabs.
                        emptyArea.setVisibility(View.VISIBLE);
                        indicatorView.setVisibility(View.GONE);
                    }
                } else {
                    emptyArea.setVisibility(View.VISIBLE);
                    indicatorView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * No super call, so nothing, including the framework's view and fragment state, is written to
     * outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Returns the position of the first entry whose actId equals selectedActId, else 0; entries
     * with an empty id are skipped. With ids "a", "b", "c" and selection "b" the result is 1; with
     * selection "x" or no selection it is 0.
     */
    private int findSelectedIndex() {
        int index = 0;
        if (!TextUtils.isEmpty(selectedActId)) {
            if (actInfoList != null && !actInfoList.isEmpty()) {
                int size = actInfoList.size();
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.isEmpty(actInfoList.get(i).getActId())) {
                        if (selectedActId.equals(actInfoList.get(i).getActId())) {
                            index = i;
                            break;
                        }
                    }
                }
            }
        }
        return index;
    }

    /**
     * Called through LimitCallback by a goods page whose countdown has finished, and skipped while
     * the activity is finishing. The fragment list is copied so removal does not iterate the
     * manager's own list, and commitAllowingStateLoss is used because the timer can fire after
     * state has been saved. loadActList then rebuilds the tabs from fresh server data.
     */
    @Override
    public void onComplete() {
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            ArrayList<Fragment> fragments = new ArrayList<>(fragmentManager.getFragments());
            if (fragments.size() > 0) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
            loadActList();
        }
    }
}
