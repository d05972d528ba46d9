/*
 * Shows one category of the member's coupons, picked by the "couponRemark" argument, in a
 * pull-to-refresh list that loads lazily. Loading waits on three flags: view built, fragment
 * visible, data not yet loaded. onCreateView, setUserVisibleHint and onTabSelected each update
 * their flag and then call loadIfReady, so the load runs after whichever of them completes the
 * set. Server replies come back through onTaskResult and are told apart by task id: 1 is the
 * coupon list and 3 is the terminal names for a tapped coupon, which are shown in an alert. The
 * fragment registers with CouponTypeRegistry from onCreate to onDestroy, so terminal-type tab
 * changes reach onTabSelected.
 */
package com.mivaro.mobile.msd.member.info.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.LoadingLayout2;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.member.info.coupon.CouponTypeRegistry;
import com.mivaro.mobile.msd.member.info.coupon.OnCouponTabListener;
import com.mivaro.mobile.msd.member.info.adapter.CouponsAdapter;
import com.mivaro.mobile.msd.member.info.task.CouponCategoryTask;
import com.mivaro.mobile.msd.member.info.task.CouponTerminalNameTask;
import com.mivaro.mobile.msd.member.info.model.CouponInfo;
import com.mivaro.mobile.msd.member.info.model.CouponNumEvent;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class CouponListFragment extends BaseFragment2 implements View.OnClickListener, PullToRefreshBase.OnRefreshListener, OnCouponTabListener {
    /**
     * Activity captured in onCreateView; used for strings, the adapter's inflater and the detail
     * Intent.
     */
    private Context context;

    /**
     * Inflated once and kept, so list contents and listeners survive repeated onCreateView calls.
     */
    private View rootView;
    private boolean viewInitialized;
    private boolean dataLoaded;
    /**
     * Mirrors the user-visible hint; it can be set before the view exists, in which case
     * onCreateView triggers the deferred load.
     */
    protected boolean visibleToUser;

    private PullToRefreshListView refreshListView;
    private CouponsAdapter couponAdapter;
    private LinearLayout emptyLayout;
    private TextView emptyHintText;
    /**
     * Defaults to "1" but is overwritten by the argument. Bundle.getString returns null for a
     * missing key, which selects the third empty-hint text.
     */
    private String couponRemark = "1";
    /**
     * Terminal type sent with each list request, passed to the adapter and forwarded to the detail
     * screen.
     */
    private int tabType = 0;
    /**
     * The same list instance is handed to the adapter. It is only cleared and appended, never
     * replaced, so notifyDataSetChanged sees the new rows.
     */
    private List<CouponInfo> couponList = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CouponTypeRegistry.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Only the first call builds views and may start a load. Later calls just reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_coupon, container, false);
            Bundle arguments = getArguments();
            if (arguments != null) {
                couponRemark = arguments.getString("couponRemark");
            }
            initViews();
            if (couponList == null) {
                couponList = new ArrayList<>();
            }
            couponList.clear();
            initListView();
            viewInitialized = true;
            loadIfReady();
        }
        // A cached view may still be attached to its previous container. Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefresh);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.llEmptyCouponLayout);
        emptyHintText = (TextView) rootView.findViewById(R.id.empty_hint_text);
        // The empty-state message depends on the coupon category: "1", "2", or anything else.
        if ("1".equals(couponRemark)) {
            emptyHintText.setText(context.getString(R.string.act_coupon_none1));
        } else if ("2".equals(couponRemark)) {
            emptyHintText.setText(context.getString(R.string.act_coupon_none2));
        } else {
            emptyHintText.setText(context.getString(R.string.act_coupon_none3));
        }
    }

    private void initListView() {
        // Configures the bottom loading layout without an icon and with pull, refreshing and
        // release labels.
        LoadingLayout2 footerLoadingLayout = refreshListView.getLoadingLayoutProxy(false, true);
        footerLoadingLayout.setLoadingDrawable((Drawable) null);
        footerLoadingLayout.setPullLabel(context.getString(R.string.pull_to_refresh_from_bottom_pull_label));
        footerLoadingLayout.setRefreshingLabel(context.getString(R.string.pull_to_refresh_refreshing_label));
        footerLoadingLayout.setReleaseLabel(context.getString(R.string.pull_to_refresh_from_bottom_release_label));
        couponAdapter = new CouponsAdapter(LayoutInflater.from(context), couponList);
        couponAdapter.setClickListener(couponClickListener);
        couponAdapter.setTabType(tabType);
        refreshListView.getRefreshableView().setAdapter(couponAdapter);
        refreshListView.setOnRefreshListener(CouponListFragment.this);
        refreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of couponList indexes. For example, position 3
                // opens couponList.get(2).
                if (couponList.size() > position - 1) {
                    Intent intent = new Intent(context, CouponDetailActivity.class);
                    intent.putExtra("couponType", tabType);
                    intent.putExtra("couponInfo", (Serializable) couponList.get(position - 1));
                    CouponListFragment.this.startActivity(intent);
                }

            }
        });
    }

    /**
     * Central gate for the initial load. Pull-down refresh bypasses it by calling loadCouponList
     * directly.
     */
    private void loadIfReady() {
        if (viewInitialized && visibleToUser && !dataLoaded) {
            loadCouponList();
        }
    }

    /**
     * Appends the batch to the shared list and reports the batch size in a CouponNumEvent tagged
     * with couponRemark. The empty view is then chosen from the whole list. A null batch leaves
     * the list as it was and only ends the refresh.
     */
    private void showCoupons(List<CouponInfo> couponLists) {
        if (couponLists != null) {
            couponList.addAll(couponLists);
            couponAdapter.notifyDataSetChanged();

            CouponNumEvent event = new CouponNumEvent(couponLists.size(), couponRemark);
            EventBusProvider.postEvent(event);
        }
        refreshListView.onRefreshComplete();
        if (couponList == null || couponList.isEmpty()) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
    }

    void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            refreshListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            refreshListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Clears first so the reply replaces the rows instead of duplicating them. dataLoaded is left
     * unchanged.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        couponList.clear();
        loadCouponList();
    }

    /**
     * Pull-up requests nothing, so the list holds only what one request returns.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CouponTypeRegistry.getInstance().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the stored hint after super updates it. Becoming visible may start the first
        // load, and becoming hidden only blocks future gated loads.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
        }
    }

    /**
     * Called through CouponTypeRegistry when the terminal tab changes. Resetting dataLoaded forces
     * a fresh request, either now if the fragment is visible with its view built, or later when it
     * becomes visible.
     */
    @Override
    public void onTabSelected(int type) {
        tabType = type;
        Log.e("", "[onCouponTypeChanged] - type = " + type);
        if (couponAdapter != null) {
            couponAdapter.setTabType(type);
        }
        if (couponList != null && !couponList.isEmpty()) {
            couponList.clear();
        }
        dataLoaded = false;
        loadIfReady();
    }

    /**
     * Id 1 routes the reply to the first case of onTaskResult.
     */
    private void loadCouponList() {
        CouponCategoryTask couponCategoryTask = new CouponCategoryTask();
        couponCategoryTask.setTerminalType(tabType);
        couponCategoryTask.setCouponRemark(couponRemark);
        couponCategoryTask.setId(1);
        executeJsonTask(couponCategoryTask);
    }

    @Override
    public void onTaskResult(SuningJsonTask referenceTask, SuningNetResult result) {
        switch (referenceTask.getId()) {
            case 1:
                hideLoading();
                // dataLoaded is set only on success, so a failed load is retried on the next gated
                // trigger.
                if (result.isSuccess()) {
                    dataLoaded = true;
                    showCoupons((List<CouponInfo>) result.getData());
                } else {
                    showToastRes(R.string.network_withoutnet);
                    // On failure the spinner is stopped only if a pull refresh is running, and the
                    // current rows stay as they are.
                    if (refreshListView.isRefreshing()) {
                        refreshListView.onRefreshComplete();
                    }
                }
                break;
            case 3:
                hideLoading();
                if (result.isSuccess()) {
                    // The alert text is the prefix string, each terminal name in order, then the
                    // suffix string. For ["A","B"] that gives prefix + "A" + "B" + suffix. No
                    // alert appears when the name list is null.
                    StringBuilder hint = new StringBuilder(getString(R.string.my_coupon_terminal_hint_a));
                    List<String> list = (List<String>) result.getData();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            hint.append(list.get(i));
                            if (i != list.size() - 1) {
                                hint.append("");
                            }
                        }
                        hint.append(getString(R.string.my_coupon_terminal_hint_b));
                        showAlert(hint.toString(), "");
                    }

                } else {
                    showToastRes(R.string.network_withoutnet);
                }
                break;
        }
    }

    /**
     * Asks which terminals the tapped coupon applies to. Id 3 routes the reply to the second case
     * of onTaskResult, and the member id comes from the logged-in user's info.
     */
    private void sendCouponToTerminal(CouponInfo couponInfo) {
        CouponTerminalNameTask couponTerminalNameTask = new CouponTerminalNameTask();
        couponTerminalNameTask.setCouponNo(couponInfo.getCouponId());
        couponTerminalNameTask.setCouponRulesId(couponInfo.getCouponRuleId());
        couponTerminalNameTask.setSourceSystem(couponInfo.getSourceChannel());
        couponTerminalNameTask.setMemberId(getUserService2().getUserInfo().userId);
        couponTerminalNameTask.setPartScopeQuantityLimitNumber("6");
        couponTerminalNameTask.setId(3);
        executeJsonTask(couponTerminalNameTask);
    }

    /**
     * The adapter calls this when a coupon's own control is tapped, which is separate from the row
     * click that opens the detail screen.
     */
    private CouponsAdapter.OnCouponClickListener couponClickListener = new CouponsAdapter.OnCouponClickListener() {
        @Override
        public void onCouponClick(CouponInfo couponInfo) {
            sendCouponToTerminal(couponInfo);
        }
    };

}
