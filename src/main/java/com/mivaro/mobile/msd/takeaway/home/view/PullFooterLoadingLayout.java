/*
 * Footer shown under the home list during pull-to-load-more. It inflates its own layout, and its
 * state callbacks leave its look unchanged.
 */
package com.mivaro.mobile.msd.takeaway.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.view.pading.ILoadingLayout.State;
import com.mivaro.mobile.ebuy.snsdk.view.pading.LoadingLayout;
import com.mivaro.mobile.msd.R;

public class PullFooterLoadingLayout extends LoadingLayout {

    private LinearLayout contentLayout;

    public PullFooterLoadingLayout(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        // Inflating with a null root means the layout_ attributes on the XML root are ignored.
        View container = LayoutInflater.from(context).inflate(R.layout.pull_refresh_home_footer, null);
        return container;
    }

    private void initViews(Context context) {
        // This lookup runs after super(context) returns. It finds the container only if the view
        // from createLoadingView is attached by then.
        contentLayout = (LinearLayout) findViewById(R.id.home_loadmore_container);
    }


    /**
     * Returns the laid-out height of the whole footer, which is 0 until the first layout pass.
     */
    public int getContentHeight() {
        return this.getHeight();
    }

    protected void onStateChanged(State curState, State oldState) {
        super.onStateChanged(curState, oldState);
    }

    protected void onReset() {

    }

    protected void onPullToRefresh() {

    }

    protected void onReleaseToRefresh() {

    }

    protected void onRefreshing() {

    }

    public void onPull(float scaleOfLayout) {
        float angle = scaleOfLayout * 180f;

    }
}
