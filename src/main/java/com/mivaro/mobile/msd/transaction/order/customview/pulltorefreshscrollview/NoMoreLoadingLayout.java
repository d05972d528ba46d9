/*
 * Footer shown when a list has no more data to load. It only inflates a fixed layout and reports
 * its size. Every pull-state callback is empty, so the view stays the same whatever state is
 * reported.
 */
package com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * 没有更多数据时的加载布局
 */
public class NoMoreLoadingLayout extends LoadingLayout {

    private LinearLayout innerLayout;

    private TextView subHeaderView;

    static final Interpolator linearInterpolator = new LinearInterpolator();

    public NoMoreLoadingLayout(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        innerLayout = (LinearLayout) findViewById(R.id.fl_inner);
        subHeaderView = (TextView) findViewById(R.id.mSubHeaderText);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied.
        return LayoutInflater.from(context).inflate(R.layout.home_include_nomore, null);
    }

    @Override
    public int getContentSize() {
        int dimens = (int) (60 * getResources().getDisplayMetrics().density);
        // Falls back to 60 dp in pixels when the inner layout is missing or not yet measured
        // (height 0). At density 3.0 that gives 180 px, so callers get a nonzero size even before
        // layout.
        return innerLayout != null && innerLayout.getHeight() != 0 ? innerLayout.getHeight() : dimens;
    }

    @Override
    protected void onStateChanged(State curState, State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {

    }

    @Override
    protected void onReleaseToRefresh() {

    }

    @Override
    protected void onPullToRelease() {

    }

    @Override
    protected void onRefreshing() {

    }

    @Override
    public void onPull(float scale) {
        float angle = scale * 180f;
    }

}
