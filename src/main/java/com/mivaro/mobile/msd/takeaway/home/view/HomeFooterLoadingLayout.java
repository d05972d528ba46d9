package com.mivaro.mobile.msd.takeaway.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.msd.R;

/**
 * Footer whose state callbacks change nothing on screen; it only supplies its layout and height.
 */
public class HomeFooterLoadingLayout extends LoadingLayout {


    private LinearLayout footerContainer;
    /**
     * Constructor.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public HomeFooterLoadingLayout(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        // 设置footerview布局
        View view = LayoutInflater.from(context).inflate(R.layout.home_footer_loading_nomore, null);
        return view;
    }

    /**
     * 初始化子控件
     */
    private void initViews(Context context) {
        // 初始化底部布局
        footerContainer = (LinearLayout) findViewById(R.id.fl_inner);
    }

    @Override
    public int getContentHeight() {
        // The actual height, so 0 before layout, when HomePullBaseView uses the measured height
        // instead.
        return getHeight();
    }

    /**
     * Callback when the state has changed.
     */
    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    protected void onReset() {

    }

    /**
     * Callback when the pulled state is ready to refresh.
     */
    protected void onReleaseToRefresh() {
    }

    protected void onPullToRefresh() {

    }

    /**
     * Callback when the state should be Refreshing.
     */
    protected void onRefreshing() {
    }

    public void onPull(float scaleOfLayout) {
        final float angle = scaleOfLayout * 180f;
    }
}
