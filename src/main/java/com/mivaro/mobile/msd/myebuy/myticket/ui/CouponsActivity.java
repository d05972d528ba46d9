/*
 * Lists the signed-in user's coupons in a pull-to-refresh list. onCreate builds the views and
 * binds a CouponsAdapter to couponList. It then either requests coupons with messageHandler or,
 * when not logged in, shows the login view with that same handler. Results arrive in
 * onCouponsLoaded, which replaces the list contents, switches between the list and the empty tip,
 * and advances pageNo.
 */
package com.mivaro.mobile.msd.myebuy.myticket.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.myebuy.myticket.adapter.CouponsAdapter;
import com.mivaro.mobile.msd.myebuy.myticket.model.CouponBean;
import com.mivaro.mobile.msd.shopcart.submit.task.CouponListTask;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Context context;

    private TextView searchButton;

    private EditText searchInput;

    private CouponsAdapter couponsAdapter = null;
    /**
     * Handed to the adapter in initListView; onCouponsLoaded changes it in place rather than
     * reassigning it, so the adapter keeps working on the same list object.
     */
    private List<CouponBean> couponList = new ArrayList<CouponBean>();

    PullToRefreshListView listView;

    /**
     * Starts at 1 and grows by one after each non-empty result; an empty result leaves it
     * unchanged.
     */
    int pageNo = 1;

    private int pageSize = 10;

    private LinearLayout emptyLayout;

    /**
     * Passed to CouponListTask and showLoginView, so their replies come back through
     * CouponsHandler.
     */
    Handler messageHandler = new CouponsHandler(this);

    /**
     * Example: a refresh returning three coupons ends the refresh, replaces the old entries with
     * those three, shows the list and moves pageNo from 1 to 2; an empty result shows the empty
     * tip instead.
     */
    private void  onCouponsLoaded(List<CouponBean> couponListData){
        // Ends a pull-down refresh in progress; a load started from onCreate has no refresh to
        // end.
        if (listView.isRefreshing()) { // finish the running refresh
            listView.onRefreshComplete();
        }
        couponList.clear();
        couponList.addAll(couponListData);
        if (couponList != null && !couponList.isEmpty()) {
            showEmptyView(false);
            pageNo++;
        } else {
            showEmptyView(true);
        }

        couponsAdapter.notifyDataSetChanged();

    }

    void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        context = this;
        // emptyLayout and listView must exist before any reply can reach onCouponsLoaded.
        initViews();
        initListView();

        if (Login.isLogin()) {
            requestCoupons(pageNo);
            displayInnerLoadView();
        } else {
            showLoginView(messageHandler);
        }


    }



    private void initViews() {
        setPageTitle(R.string.myebuy_my_coupons);
        setBackBtnVisibility(View.VISIBLE);
        setIsUseSatelliteMenu(false);
        emptyLayout = (LinearLayout) findViewById(R.id.coupons_empty_tip);

        searchButton = (TextView) findViewById(R.id.myebuy_coupons_search);
        searchInput = (EditText) findViewById(R.id.myebuy_coupons_edit);
        searchButton.setOnClickListener(this);
    }

    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.myebuy_coupons_listview);

        // Only a pull down from the top triggers a refresh; further pages go through the load-more
        // listener set below.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        couponsAdapter = new CouponsAdapter(context, couponList);
        listView.getRefreshableView().setAdapter(couponsAdapter);

        listView.setOnScrollListener(new CouponsScrollListener(this));

        listView.setOnRefreshListener(new CouponsRefreshListener(this));

        listView.setOnLoadMoreListener(new CouponsLoadMoreListener(this));
    }


    private void requestCoupons(int pageNo) {
        new CouponListTask(messageHandler).sendRequest();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
