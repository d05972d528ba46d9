/*
 * Lists coupons in a vertical RecyclerView with default item animations, and the adapter reports
 * get and use actions back to this activity.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.shelves.adapter.CouponAdapter;

/**
 * 优惠券页面
 */
public class ShelvesCouponActivity extends SuningActivity implements CouponAdapter.OnCouponActionListener {

    private RecyclerView recyclerView;

    private RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shelves_coupon, true);
        setHeaderTitle(R.string.shelves_coupon);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The activity serves as both the context and the listener for the adapter's coupon get
        // and use actions.
        adapter = new CouponAdapter(this, this);
        recyclerView.setAdapter(adapter);
        loadCoupons();
    }

    private void loadCoupons() {

    }

    @Override
    public void onCouponGet() {
    }

    @Override
    public void onCouponUse() {
    }

}
