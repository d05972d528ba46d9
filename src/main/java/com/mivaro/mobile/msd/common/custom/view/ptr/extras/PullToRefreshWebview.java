package com.mivaro.mobile.msd.common.custom.view.ptr.extras;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.components.view.padding.IPullAction;
import com.mivaro.mobile.components.view.padding.LoadingLayout;
import com.mivaro.mobile.components.view.padding.PullBaseView;
import com.mivaro.mobile.msd.base.webview.customview.BusyWebView;
import com.mivaro.mobile.ucwv.view.ptr.RotateLoadingLayout;

/**
 * The app's web page that reloads when pulled down at its top; the header goes away when the
 * reloaded page has finished.
 */
public class PullToRefreshWebview extends PullBaseView<BusyWebView> {

    private BusyWebView busyWebView;
    private RotateLoadingLayout headerLayout;

    public PullToRefreshWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new IPullAction.OnRefreshListener<BusyWebView>() {
            @Override
            public void onRefresh(BusyWebView refreshView) {
                busyWebView.reloadPage(true);
            }
        });
        busyWebView.setRefreshListener(new PtrRefreshListener() {
            @Override
            public void onRefresh() {
                onPullRefreshCompleted();
            }
        });
    }

    @Override
    protected BusyWebView createContentView(Context context, AttributeSet attrs) {
        busyWebView = new BusyWebView(context, attrs);
        return busyWebView;
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        headerLayout = new RotateLoadingLayout(context);
        return headerLayout;
    }

    @Override
    protected int getRefreshTrigger() {
        return headerLayout == null ? super.getRefreshTrigger() : headerLayout.getRefreshTrigger();
    }

    @Override
    protected boolean isReadyForRefresh() {
        return busyWebView.getCoreView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForLoad() {
        return false;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        setPullRefreshEnabled(enabled);
    }

    public BusyWebView getRefreshableView() {
        return busyWebView;
    }
}
