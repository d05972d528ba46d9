/*
 * Shows the logistics trail of one order in a pull-to-refresh list. onCreateView inflates the
 * layout and binds widgets into OrderFollowViews, then loadOrderFollow reads "orderId" from the
 * arguments, sends the user to login if needed, binds a new adapter over followList and queries
 * the order service. OrderFollowDataCallback hands the answer to showFollowResult or showError,
 * and OrderFollowRefreshListener queries again on each pull. The adapter calls back onStatusClick
 * and onPhoneClick.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshLoadingLayout;
import com.mivaro.mobile.msd.transaction.order.adapter.SXSOrderFollowAdapter;
import com.mivaro.mobile.msd.transaction.order.callback.OrderRequester;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.util.OrderDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流跟踪页面
 */
public class OrderFollowFragment3 extends BaseFragment2 implements SXSOrderFollowAdapter.FollowClickListener {

    // 物流跟踪接口
    private OrderRequester orderService = SuningApplication.getInstance().getOrderService();

    /**
     * The inflater is kept because loadOrderFollow can run later from the login callback and must
     * still build the adapter.
     */
    private LayoutInflater inflater;

    // 订单号
    String orderId;
    // 图片异步加载
    private ImageLoader imageLoader;
    // 快递跟踪
    List<OrderFollowBean> followList = new ArrayList<OrderFollowBean>();

    /**
     * OrderFollowRefreshListener reads this adapter; it stays null until loadOrderFollow passes
     * the login check.
     */
    SXSOrderFollowAdapter followAdapter;

    private OrderFollowViews views;

    // 显示页面
    private View rootView;
    // 分页
    public int pageIndex = 0;
    public int pageCount = 0;

    private String orderType = "all";

    private String orderSourceTag = "sxs_shop_order";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view kept from an earlier call is detached from its old parent first. If no
        // activity is attached, that old view, or null on the first call, is returned unchanged.
        if (rootView != null) {
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (vg != null) {
                vg.removeView(rootView);
            }
        }

        if (getActivity() == null) {
            return rootView;
        }

        // The layout is inflated with attachToRoot false because the fragment manager adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_order_follow, container, false);
        imageLoader = new ImageLoader(getActivity(), R.drawable.ministore_home_product_default);
        this.inflater = inflater;

        // 获取控件
        initViews();
        // loadOrderFollow uses the views that initViews has just bound, so these two calls must
        // keep this order.
        loadOrderFollow();
        return rootView;
    }

    /**
     * 页面控件属性设置
     *
     */
    private void initViews() {
        views = new OrderFollowViews(this);

        views.errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
        views.errorText = (TextView) rootView.findViewById(R.id.tv_order_error);
        views.errorImage = (ImageView) rootView.findViewById(R.id.goods_icon_error);
        views.pullList = (PullToRefreshListView) rootView.findViewById(R.id.order_list);
        initPullList();
    }

    // 上拉加载，下拉刷新初始化
    private void initPullList() {
        // The header proxy is fetched but not changed. Only the footer, the pull-up part, gets its
        // loading drawable removed and its labels set.
        this.views.pullList.getLoadingLayoutProxy(true, false);
        PullToRefreshLoadingLayout layoutFooter = this.views.pullList.getLoadingLayoutProxy(false, true);
        layoutFooter.setLoadingDrawable((Drawable) null);
        layoutFooter.setPullLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_release_label));
        layoutFooter.setRefreshingLabel(getString(R.string.pull_to_refresh_footer_refreshing_label));
        layoutFooter.setReleaseLabel(getSuningActivity().getResources().getString(R.string.pull_to_refresh_footer_release_label));
    }

    /**
     * 加载订单跟踪
     *
     */
    final void loadOrderFollow() {
        if (getActivity() == null) {
            return;
        }
        // Without arguments there is no order id to show, so the whole activity is closed.
        if (this.getArguments() == null) {
            getActivity().finish();
            return;
        }
        orderId = this.getArguments().getString("orderId");
        // If the user is not logged in, the work stops here. OrderFollowLoginListener calls
        // loadOrderFollow again after a successful login, which reads the arguments again.
        if (!isUserLogin()) {
            gotoLoginWithCallback(new OrderFollowLoginListener(this));
            return;
        }
        // A new adapter is built on each load, bound to followList. The fragment receives its
        // onStatusClick and onPhoneClick calls.
        followAdapter = new SXSOrderFollowAdapter(SuningApplication.getInstance().getApplicationContext(),
                followList, inflater, this);
        // The adapter is set on the ListView wrapped inside the pull widget, not on the pull
        // widget itself.
        ListView listView = views.pullList.getRefreshableView();
        listView.setAdapter(followAdapter);
        // 下拉刷新监听
        views.pullList.setOnRefreshListener(new OrderFollowRefreshListener(this));

        queryOrderFollow(orderId);
    }

    /**
     * 请求查询物流信息
     * 
     */
    void queryOrderFollow(String orderId) {
        // The loading indicator starts before the request. Each callback path hides it again
        // unless the activity has gone.
        showLoading();
        orderService.queryFollowListByType(orderId, new OrderFollowDataCallback(this));

    }

    /**
     * 返回列表结果展示
     * 
     */
    void showFollowResult(List<OrderFollowBean> followListTemps) {
        // Rows are replaced, as the trail comes whole with no page (load more sends the same
        // request); a null or empty result leaves the current rows unchanged.
        if (followListTemps != null && followListTemps.size() > 0) {
            followList.clear();
            followList.addAll(followListTemps);
            followAdapter.notifyDataSetChanged();
        }
        // onRefreshComplete is called even for an empty answer, so the pull spinner always stops.
        views.pullList.onRefreshComplete();

        updatePullMode(followListTemps);

        // The list is shown and the error panel hidden even when the answer was empty.
        views.pullList.setVisibility(View.VISIBLE);
        views.errorLayout.setVisibility(View.GONE);
    }

    /**
     * 更新上拉下拉状态
     * 
     */
    private void updatePullMode(List<OrderFollowBean> followListTemps) {
        // The mode depends on how many rows are now shown. With 0 rows only pull-down is allowed.
        // With a multiple of ten, such as 10 or 20, both directions are allowed. Otherwise, such
        // as 7 rows, only pull-down is allowed and the footer labels say there is no more data.
        int mCurrentCount = this.followList.size();
        if (mCurrentCount == 0) {
            this.views.pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (mCurrentCount % 10 == 0) {
            this.views.pullList.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            this.views.pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.views.pullList.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
            this.views.pullList.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
            this.views.pullList.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有更多数据");
        }

        // A null or empty answer forces pull-down only. For example, 10 kept rows after an empty
        // reply first get BOTH from the count check above, and this step turns that back off.
        if (followListTemps == null || followListTemps.size() < 1) {
            this.views.pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.views.pullList.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
            this.views.pullList.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
            this.views.pullList.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有更多数据");
        }
    }

    /**
     * 显示系统异常
     * 
     */
    final void showError() {
        // The list is hidden and the panel filled with the network error text and icon each time
        // it is shown.
        views.pullList.setVisibility(View.GONE);
        views.errorLayout.setVisibility(View.VISIBLE);
        views.errorText.setText(getResources().getString(R.string.activity_net_error_text));
        views.errorImage.setImageResource(R.drawable.sp_error_icon);
    }

    @Override
    public void onStatusClick() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // A status click opens UrlConfig.SERVICE_URL in a web view, but only while the
            // activity is still alive.
            new PageNavigator(getActivity()).openWebView(UrlConfig.SERVICE_URL);
        }
    }

    @Override
    public void onPhoneClick(String value) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The call dialog is given the value the adapter passes in.
            OrderDialogs.showCallDialog(getActivity(), value);
        }
    }
}
